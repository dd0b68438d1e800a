/*
 * Carries one page of firms in data with an isLast flag read through isIsLast(); each ObjectsBean
 * gives a firm's id, name, address, phone, coordinates, website node name, sign time, last visit
 * and last order time and money, last month's count and money, and vip and vipGrade. Every item
 * value is a String, so counts, money and coordinates need parsing, and nothing here writes a
 * field.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class WillToVisitBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ObjectsBean> objects;
        /**
         * isLast defaults to false, so a page where it was never filled reads as having more pages
         * after it.
         */
        private boolean isLast;

        public List<ObjectsBean> getObjects() {
            return objects;
        }

        public boolean isIsLast() {
            return isLast;
        }

        public static class ObjectsBean {
            private String address;
            private String firmName;
            private String id;
            private String lastMonthCount;
            private String lastMonthMoney;
            private String lastOrderMoney;
            private String lastOrderTime;
            private String lastVisitTime;
            private String latitude;
            private String linkTel;
            private String longitude;
            private String signTime;
            /**
             * vip and vipGrade are two separate String fields; this class derives neither from the
             * other.
             */
            private String vip;
            private String vipGrade;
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

            public String getLastMonthCount() {
                return lastMonthCount;
            }

            public String getLastMonthMoney() {
                return lastMonthMoney;
            }

            public String getLastOrderMoney() {
                return lastOrderMoney;
            }

            public String getLastOrderTime() {
                return lastOrderTime;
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

            public String getSignTime() {
                return signTime;
            }

            public String getVip() {
                return vip;
            }

            public String getVipGrade() {
                return vipGrade;
            }

            public String getWebsiteNodeName() {
                return websiteNodeName;
            }
        }
    }
}
