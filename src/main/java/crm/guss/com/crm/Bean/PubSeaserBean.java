/*
 * Carries a flat list of firm records in data, each with id, name, address, phone, coordinates and
 * website node name. The same DataBean type is the item type of PublicSeaSearchBean, so changing
 * its fields changes both responses.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class PubSeaserBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        private String firmName;
        private String id;
        private String latitude;
        private String linkTel;
        private String longitude;
        private String websiteNodeName;

        public String getAddress() {
            return address;
        }

        public String getFirmName() {
            return firmName;
        }

        public String getId() {
            return id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLinkTel() {
            return linkTel;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getWebsiteNodeName() {
            return websiteNodeName;
        }
    }
}
