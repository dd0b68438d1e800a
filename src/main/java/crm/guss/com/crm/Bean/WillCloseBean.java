/*
 * Wraps a status code and text around a paged list of firms: DataBean gives the list and a String
 * total, and each ObjectsBean gives a firm's id, name, address, phone, coordinates, last month's
 * count, a close reason and an int status. Nothing here writes a field; Strings read null and
 * status reads 0 until filled.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class WillCloseBean {
    private DataBean data;
    private String statusCode;
    private String statusStr;

    public DataBean getData() {
        return data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public static class DataBean {
        private List<ObjectsBean> objects;
        private String total;

        public List<ObjectsBean> getObjects() {
            return objects;
        }

        public String getTotal() {
            return total;
        }

        public static class ObjectsBean {
            private String address;
            private String firmName;
            private String id;
            private String lastMonthCount;
            private String latitude;
            private String linkTel;
            private String longitude;
            /**
             * reasonClose is free text, and nothing in this class makes its presence depend on
             * status.
             */
            private String reasonClose;
            private int status;

            public String getAddress() {
                return address;
            }

            public String getFirmName() {
                return firmName;
            }

            public String getId() {
                return id;
            }

            public String getLastMonthCount() {
                return lastMonthCount;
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

            public String getReasonClose() {
                return reasonClose;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
