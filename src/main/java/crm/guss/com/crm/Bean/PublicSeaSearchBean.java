/*
 * Wraps a page of PubSeaserBean.DataBean items with an isLast flag read through isLast(); its
 * false default means an unfilled page reads as not the last.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class PublicSeaSearchBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PubSeaserBean.DataBean> objects;
        private boolean isLast;

        public List<PubSeaserBean.DataBean> getObjects() {
            return objects;
        }

        public boolean isLast() {
            return isLast;
        }
    }
}
