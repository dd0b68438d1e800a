/*
 * Holds the full detail of one complaint: order and goods data, price and money amounts as text,
 * the reason, the image field and three role notes. It also has type, way, status and returnStock
 * as ints that default to 0. Every field has a getter and none has a setter. The refund part is
 * declared as Object, so the parser takes it in whatever JSON form it arrives and callers convert
 * it themselves.
 */
package crm.guss.com.netcenter.Bean;

public class CustomerComplaintDetailBean {

    private String firmName;
    private String orderCode;
    private String createTime;
    private String staffName;
    private String goodsName;
    private String size;
    private String price;
    private String priceUnit;
    private String money;
    private String imgs;
    private String reason;
    private String realPayMoney;
    private String couponMoney;
    private int type;
    private int way;
    private int status;
    private int returnStock;
    /**
     * Three separate notes, one each for the city manager, the market manager and the operator.
     */
    private String cityManagerNote;
    private String marketManagerNote;
    private String operatorNote;
    /**
     * Stays null when the response has no refundApply key.
     */
    private Object refundApply;  // callers re-parse it with Gson into CustomerComplaintListBean.RefundApplyBean

    public String getFirmName() {
        return firmName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSize() {
        return size;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getMoney() {
        return money;
    }

    public String getImgs() {
        return imgs;
    }

    public String getReason() {
        return reason;
    }

    public String getRealPayMoney() {
        return realPayMoney;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public int getType() {
        return type;
    }

    public int getWay() {
        return way;
    }

    public int getStatus() {
        return status;
    }

    public int getReturnStock() {
        return returnStock;
    }

    public String getCityManagerNote() {
        return cityManagerNote;
    }

    public String getMarketManagerNote() {
        return marketManagerNote;
    }

    public String getOperatorNote() {
        return operatorNote;
    }

    public Object getRefundApply() {
        return refundApply;
    }
}
