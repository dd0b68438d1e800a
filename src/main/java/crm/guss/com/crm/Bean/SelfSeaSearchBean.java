/*
 * Wraps a page of SelfSeaSer.DataBean items with an isLast flag read through isLast(), which is
 * false when unset.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class SelfSeaSearchBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SelfSeaSer.DataBean> objects;
        private boolean isLast;

        public List<SelfSeaSer.DataBean> getObjects() {
            return objects;
        }

        public boolean isLast() {
            return isLast;
        }
    }
}
