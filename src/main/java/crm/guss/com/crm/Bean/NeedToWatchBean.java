/*
 * Carries a paged list of firms: DataBean gives the list and a String total, and each ObjectsBean
 * gives a firm's id, name, address, phone, coordinates, last order money and time, last month's
 * count, an orderNumDown value and an int vipGrade. All getters only read; nothing here writes a
 * field.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class NeedToWatchBean {
    private DataBean data;

    public DataBean getData() {
        return data;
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
            private String lastOrderMoney;
            private String lastOrderTime;
            private String latitude;
            private String linkTel;
            private String longitude;
            /**
             * orderNumDown is a String, so comparing or sorting by it needs parsing; compared as
             * text, "10" sorts before "9".
             */
            private String orderNumDown;
            /**
             * vipGrade is an int here while WillToVisitBean keeps its vipGrade as a String, so
             * code shared between the two lists has to convert one of them.
             */
            private int vipGrade;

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

            public String getLastOrderMoney() {
                return lastOrderMoney;
            }

            public String getLastOrderTime() {
                return lastOrderTime;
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

            public String getOrderNumDown() {
                return orderNumDown;
            }

            public int getVipGrade() {
                return vipGrade;
            }
        }
    }
}
