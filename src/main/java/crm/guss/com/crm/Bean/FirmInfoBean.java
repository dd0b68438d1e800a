/*
 * Describes one firm in detail: DataBean carries its address, name, id, contact man and number,
 * coordinates, delivery time, int status and vip grade, a website node name, a customers String,
 * an aLiCount String and a list of linked user entries. Each CuserInfoListBean entry holds a
 * mobile, an isMain String and an int status. No constructor or setter assigns any field, so
 * callers see nulls and zeros until the object is filled from outside.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class FirmInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        private List<CuserInfoListBean> cuserInfoList;
        private String customers;
        private String deliveryTime;
        private String firmName;
        private String id;
        private String latitude;
        private String linkMan;
        private String linkTel;
        private String longitude;
        private int status;
        private int vipGrade;
        private String websiteNodeName;
        /**
         * aLiCount is read through getaLiCount(), with a lower-case a after get, matching the
         * field name as written.
         */
        private String aLiCount;

        public String getAddress() {
            return address;
        }

        public List<CuserInfoListBean> getCuserInfoList() {
            return cuserInfoList;
        }

        public String getCustomers() {
            return customers;
        }

        public String getDeliveryTime() {
            return deliveryTime;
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

        public String getLinkMan() {
            return linkMan;
        }

        public String getLinkTel() {
            return linkTel;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getStatus() {
            return status;
        }

        public int getVipGrade() {
            return vipGrade;
        }

        public String getWebsiteNodeName() {
            return websiteNodeName;
        }

        public String getaLiCount() {
            return aLiCount;
        }

        public static class CuserInfoListBean {
            /**
             * isMain is a String rather than a boolean, so any check on it compares text.
             */
            private String isMain;
            private String mobile;
            private int status;

            public String getIsMain() {
                return isMain;
            }

            public String getMobile() {
                return mobile;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
