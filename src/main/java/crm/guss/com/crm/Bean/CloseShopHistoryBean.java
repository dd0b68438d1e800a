/*
 * Carries a paged list of closed-shop records: the top level exposes one DataBean with the record
 * list and a total, and each ObjectsBean gives one firm's id, name, contact number, coordinates,
 * reason and check time. No constructor or setter in these classes writes a field, so every getter
 * returns null until something outside fills the object.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class CloseShopHistoryBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ObjectsBean> objects;
        /**
         * total is a String, not a number, so it has to be parsed before any arithmetic.
         */
        private String total;

        public List<ObjectsBean> getObjects() {
            return objects;
        }

        public String getTotal() {
            return total;
        }

        public static class ObjectsBean {
            private String checkTime;
            private String firmId;
            private String firmName;
            private String latitude;
            private String linkTel;
            private String longitude;
            private String reason;

            public String getCheckTime() {
                return checkTime;
            }

            public String getFirmId() {
                return firmId;
            }

            public String getFirmName() {
                return firmName;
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

            public String getReason() {
                return reason;
            }
        }
    }
}
