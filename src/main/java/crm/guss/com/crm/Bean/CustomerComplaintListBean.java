/*
 * Carries one page of complaint summaries: DataBean holds the item list and an isLast flag, and
 * each ObjectsBean holds an id, firm, order code, reason, coupon money, time and three int codes.
 * Only status can change after the object is built, through setStatus, so a caller can update one
 * item in place without fetching the page again.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class CustomerComplaintListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ObjectsBean> objects;
        /**
         * isLast is read through isIsLast(); false is also its default, so a page where it was
         * never filled reads as not the last.
         */
        private boolean isLast;

        public List<ObjectsBean> getObjects() {
            return objects;
        }

        public boolean isIsLast() {
            return isLast;
        }

        public static class ObjectsBean {
            private String couponMoney;
            private String createTime;
            private String firmName;
            private String id;
            private String orderCode;
            private String reason;
            private int status;
            private int type;
            private int way;

            public String getCouponMoney() {
                return couponMoney;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getFirmName() {
                return firmName;
            }

            public String getId() {
                return id;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getReason() {
                return reason;
            }

            public int getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }

            public int getWay() {
                return way;
            }

            /**
             * The only setter in these classes; it overwrites the item's status with any int, with
             * no range check.
             */
            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
