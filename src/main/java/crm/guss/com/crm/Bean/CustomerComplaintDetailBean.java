/*
 * Describes one customer complaint under a single data object: the firm, order code, goods, price
 * and unit, money, paid and coupon amounts, a reason, an image field and four int codes. All
 * fields are read-only through getters and nothing here writes them, so Strings stay null and ints
 * stay 0 until filled from outside.
 */
package crm.guss.com.crm.Bean;

public class CustomerComplaintDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String couponMoney;
        private String createTime;
        private String firmName;
        private String goodsName;
        /**
         * imgs is one String, not a list; any split into several images has to happen outside this
         * class.
         */
        private String imgs;
        private String money;
        private String orderCode;
        private String price;
        private String priceUnit;
        private String realPayMoney;
        private String reason;
        /**
         * returnStock, status, type and way are ints whose meaning is not defined here; an unset
         * one reads as 0, which cannot be told apart from a real 0.
         */
        private int returnStock;
        private String size;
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

        public String getGoodsName() {
            return goodsName;
        }

        public String getImgs() {
            return imgs;
        }

        public String getMoney() {
            return money;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public String getRealPayMoney() {
            return realPayMoney;
        }

        public String getReason() {
            return reason;
        }

        public int getReturnStock() {
            return returnStock;
        }

        public String getSize() {
            return size;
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
    }
}
