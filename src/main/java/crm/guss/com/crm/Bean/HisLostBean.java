/*
 * Carries a paged list of dropped firms: DataBean gives the list and a String total, and each
 * ObjectsBean gives the firm's id, name, address, phone, coordinates, drop reason and time, and
 * last visit time. No code here writes a field, so every getter returns null until the object is
 * filled from outside.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class HisLostBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ObjectsBean> objects;
        /**
         * total is text, not an int, and need not equal objects.size(), since nothing here ties
         * the two together.
         */
        private String total;

        public List<ObjectsBean> getObjects() {
            return objects;
        }

        public String getTotal() {
            return total;
        }

        public static class ObjectsBean {
            private String address;
            private String dropReason;
            private String dropTime;
            private String firmId;
            private String firmName;
            private String lastVisitTime;
            private String latitude;
            private String linkTel;
            private String longitude;

            public String getAddress() {
                return address;
            }

            public String getDropReason() {
                return dropReason;
            }

            public String getDropTime() {
                return dropTime;
            }

            public String getFirmId() {
                return firmId;
            }

            public String getFirmName() {
                return firmName;
            }

            public String getLastVisitTime() {
                return lastVisitTime;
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
        }
    }
}
