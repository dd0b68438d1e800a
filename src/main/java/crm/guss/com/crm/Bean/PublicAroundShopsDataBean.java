/*
 * Wraps one list of PubSeaserBean.DataBean in a field named object; toString defers to the list's
 * own toString and prints null when no list was set.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class PublicAroundShopsDataBean {
    private List<PubSeaserBean.DataBean> object;

    public void setObject(List<PubSeaserBean.DataBean> object) {
        this.object = object;
    }

    public List<PubSeaserBean.DataBean> getObject() {
        return object;
    }

    @Override
    public String toString() {
        return "PublicAroundShopsDataBean{" +
                "object=" + object +
                '}';
    }
}
