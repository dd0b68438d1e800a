/*
 * Holds one row of an order list: customer name, mobile and address, creation time, pay method and
 * the money amounts. Unlike the Serializable beans in this package, it implements no interface, so
 * writing it with ObjectOutputStream throws NotSerializableException.
 */
package crm.guss.com.netcenter.Bean;

public class CustomerOrderListBean {

    private String payMethod;
    private String customName;
    private String receiveAddress;
    private String customMobile;
    private String createTime;
    /**
     * realPayMoney and orderMoney are text, so subtracting one from the other needs parsing first.
     * Note that new BigDecimal((String) null) throws NullPointerException.
     */
    private String realPayMoney;
    /**
     * orderStatus is an int, so an unset status reads as 0 and cannot be told apart from a status
     * whose code is 0. The other fields are Strings and read null until set.
     */
    private int orderStatus;
    private String orderCode;
    private String shopEntityName;
    /**
     * id and orderId are separate fields with separate setters, and setting one leaves the other
     * as it was. Code must read whichever one its source filled.
     */
    private String id;
    private String orderMoney;
    private String orderId;

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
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

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setShopEntityName(String shopEntityName) {
        this.shopEntityName = shopEntityName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getId() {
        return id;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getOrderId() {
        return orderId;
    }
}
