/*
 * Represents one row of an order list: customer name, mobile and address, shop entity name, money
 * amounts, identifiers, and the order's type, status, refund and payment state. Amounts such as
 * orderMoney and realPayMoney are Strings, so no arithmetic or rounding happens here. orderType
 * and orderStatus are primitive ints that read 0 until set. The accessors are not kept in pairs,
 * but every field has both a getter and a setter.
 */
package crm.guss.com.netcenter.Bean;

public class OrderListBean {
    private String createTime;
    private String customName;
    private String customMobile;
    private String shopEntityName;
    private String realPayMoney;
    /**
     * Three identifiers sit side by side: id, orderId and orderCode. Each has its own setter, so
     * filling one never fills the others.
     */
    private String id;
    private String orderMoney;
    private String orderId;
    private String orderCode;
    private String receiveAddress;
    private int orderType;
    //订单状态0未付款，4待接单，6派送中，7已完成，8取消订单
    private int orderStatus;
    private String refundStatus; //1退货中，2同意退货
    /**
     * Free text kept independent of refundStatus, so nothing here clears it when the refund state
     * changes.
     */
    private String rejectReason;
    private String isGoToPay; //0准备支付，1去支付，2支付成功,3微信支付失败

    public String getIsGoToPay() {
        return isGoToPay;
    }

    public void setIsGoToPay(String isGoToPay) {
        this.isGoToPay = isGoToPay;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getCustomMobile() {
        return customMobile;
    }

    public void setCustomMobile(String customMobile) {
        this.customMobile = customMobile;
    }

    /**
     * Sets nothing, so every String field starts as null and both int fields start at 0.
     */
    public OrderListBean() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setRealPayMoney(String realPayMoney) {
        this.realPayMoney = realPayMoney;
    }


    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setShopEntityName(String shopEntityName) {
        this.shopEntityName = shopEntityName;
    }


    public String getOrderMoney() {
        return orderMoney;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getId() {
        return id;
    }

    public String getRealPayMoney() {
        return realPayMoney;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getShopEntityName() {
        return shopEntityName;
    }
}
