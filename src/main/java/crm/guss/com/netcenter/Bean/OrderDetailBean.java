/*
 * Carries the full detail of one order: customer and delivery text, an int order status, many
 * amount fields, the ordered goods, lucky-bag goods and three loosely typed sub-objects. Three of
 * the nested classes, PrepayOrderBean, RefundApplyBean and RefundOrderBean, are not the type of
 * any field here. They describe the shapes that callers convert the Object fields into. Every
 * value is read through getters only.
 */
package crm.guss.com.netcenter.Bean;

import java.util.List;

public class OrderDetailBean {

    private String orderCode;
    /**
     * orderStatus is an int and defaults to 0 when absent, whereas refundStatus further down is a
     * String, so the two need different comparisons.
     */
    private int orderStatus;
    private String createTime;
    private String customName;
    private String customMobile;
    private String customRequest;
    private String receiveAddress;
    private String shopEntityName;
    private String postManName;
    /**
     * isGoToPay is a String rather than a boolean, so checks must compare its text and treat null
     * as a separate case.
     */
    private String isGoToPay;
    /**
     * Every amount from here down to prepayMoney is a String, and no code here derives one from
     * another. A screen that shows a price breakdown must parse each value itself, because nothing
     * here checks that they agree.
     */
    private String orderMoney;
    private String goodsMoney;
    private String goodsMoneyChecked;
    private String goodsDiscountMoney;
    private String couponMoney;
    private String goodsCouponMoney;
    private String goodsTypeCouponMoney;
    private String offMoney;
    private String vipMoney;
    private String postCost;
    private String basePostCost;
    private String weightPostCost;
    private String postCouponMoney;
    private String shouldPayMoney;
    private String updateSomeMoney;
    private String realPayMoney;
    private String prepayMoney;
    private String refundStatus;
    /**
     * Both lists stay null when the input omits them, so check for null before iterating.
     */
    private List<OrderDetailsListEntity> orderDetailsList;
    private List<LuckyBagBean> luckyBag;
    private Object prepayOrder;  // callers re-parse these three with Gson into the nested beans
    /**
     * Declared as Object so a reflective mapper can store whatever structure arrives. With Gson a
     * JSON object here becomes a map rather than a RefundApplyBean, so a direct cast to the nested
     * bean throws ClassCastException.
     */
    private Object refundApply;
    private Object refundOrder;

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomName() {
        return customName;
    }

    public String getCustomMobile() {
        return customMobile;
    }

    public String getCustomRequest() {
        return customRequest;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getShopEntityName() {
        return shopEntityName;
    }

    public String getPostManName() {
        return postManName;
    }

    public String getIsGoToPay() {
        return isGoToPay;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getGoodsMoney() {
        return goodsMoney;
    }

    public String getGoodsMoneyChecked() {
        return goodsMoneyChecked;
    }

    public String getGoodsDiscountMoney() {
        return goodsDiscountMoney;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public String getGoodsCouponMoney() {
        return goodsCouponMoney;
    }

    public String getGoodsTypeCouponMoney() {
        return goodsTypeCouponMoney;
    }

    public String getOffMoney() {
        return offMoney;
    }

    public String getVipMoney() {
        return vipMoney;
    }

    public String getPostCost() {
        return postCost;
    }

    public String getBasePostCost() {
        return basePostCost;
    }

    public String getWeightPostCost() {
        return weightPostCost;
    }

    public String getPostCouponMoney() {
        return postCouponMoney;
    }

    public String getShouldPayMoney() {
        return shouldPayMoney;
    }

    public String getUpdateSomeMoney() {
        return updateSomeMoney;
    }

    public String getRealPayMoney() {
        return realPayMoney;
    }

    public String getPrepayMoney() {
        return prepayMoney;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public List<OrderDetailsListEntity> getOrderDetailsList() {
        return orderDetailsList;
    }

    public List<LuckyBagBean> getLuckyBag() {
        return luckyBag;
    }

    /**
     * Returns the raw Object untouched. Null means the order carried no such section, and callers
     * must convert it before reading any fields.
     */
    public Object getPrepayOrder() {
        return prepayOrder;
    }

    public Object getRefundApply() {
        return refundApply;
    }

    public Object getRefundOrder() {
        return refundOrder;
    }

    /**
     * One ordered goods line. buyCount is the only int; prices, weights and cost stay strings. The
     * after-prefixed fields are separate strings and are not derived from the originals here.
     */
    public static class OrderDetailsListEntity {

        private String goodsName;
        private int buyCount;
        private String gssPrice;
        private String priceUnit;
        private String wholeGssPrice;
        private String wholePriceSize;
        private String netWeight;
        private String roughWeight;
        private String costMoney;
        private String afterGoodsNum;
        private String afterGoodsWeight;
        private String afterCostMoney;

        public String getGoodsName() {
            return goodsName;
        }

        /**
         * Defaults to 0 if the line omits it.
         */
        public int getBuyCount() {
            return buyCount;
        }

        public String getGssPrice() {
            return gssPrice;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public String getWholeGssPrice() {
            return wholeGssPrice;
        }

        public String getWholePriceSize() {
            return wholePriceSize;
        }

        public String getNetWeight() {
            return netWeight;
        }

        public String getRoughWeight() {
            return roughWeight;
        }

        public String getCostMoney() {
            return costMoney;
        }

        public String getAfterGoodsNum() {
            return afterGoodsNum;
        }

        public String getAfterGoodsWeight() {
            return afterGoodsWeight;
        }

        public String getAfterCostMoney() {
            return afterCostMoney;
        }
    }

    /**
     * Shares most price and weight field names with OrderDetailsListEntity, but has no buy count
     * or cost fields and adds afterWholePriceSize. The two classes are unrelated types, so code
     * cannot pass one where the other is expected.
     */
    public static class LuckyBagBean {

        private String goodsName;
        private String gssPrice;
        private String priceUnit;
        private String wholeGssPrice;
        private String wholePriceSize;
        private String afterWholePriceSize;
        private String netWeight;
        private String roughWeight;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGssPrice() {
            return gssPrice;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public String getWholeGssPrice() {
            return wholeGssPrice;
        }

        public String getWholePriceSize() {
            return wholePriceSize;
        }

        public String getAfterWholePriceSize() {
            return afterWholePriceSize;
        }

        public String getNetWeight() {
            return netWeight;
        }

        public String getRoughWeight() {
            return roughWeight;
        }
    }

    /**
     * Shape for the prepayOrder value: a paid amount and a pay time, both strings.
     */
    public static class PrepayOrderBean {

        private String realPayMoney;
        private String payTime;

        public String getRealPayMoney() {
            return realPayMoney;
        }

        public String getPayTime() {
            return payTime;
        }
    }

    /**
     * Shape for the refundApply value. The refund amount, times, refund way, account holder
     * details and reject reason are all strings and may be null.
     */
    public static class RefundApplyBean {

        private String refundMoney;
        private String applyTime;
        private String refundTime;
        private String refundWay;
        private String realName;
        private String account;
        private String rejectReason;

        public String getRefundMoney() {
            return refundMoney;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public String getRefundWay() {
            return refundWay;
        }

        public String getRealName() {
            return realName;
        }

        public String getAccount() {
            return account;
        }

        public String getRejectReason() {
            return rejectReason;
        }
    }

    /**
     * Shape for the refundOrder value: a total amount and a refund time, both strings.
     */
    public static class RefundOrderBean {

        private String totalMoney;
        private String refundTime;

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getRefundTime() {
            return refundTime;
        }
    }
}
