/*
 * Holds one order record with every value as a String: times, money amounts, flags, location,
 * staff and postMan contacts, salesGift data and pay details. Each setter only stores its field
 * and each getter only returns it, so the object keeps no rule between fields; setting orderMoney,
 * for example, never changes realPayMoney. All fields start as null. The class implements no
 * interface, so Java serialization rejects it. Because orderStatus is a String here but an int in
 * CustomerOrderListBean, copying between the two needs a conversion.
 */
package crm.guss.com.netcenter.Bean;

public class FirmOrderListBean {

    /**
     * The time fields (arriveTime, cancelTime, checkTime, createTime, deliveryTime, finishTime,
     * payTime and others) are stored exactly as given and never parsed. Sorting two times as text
     * only works if both use the same fixed-width format, and a format mismatch goes unnoticed
     * until a caller parses them.
     */
    private String arriveTime;
    private String billName;
    private String cancelTime;
    /**
     * newPostCost and postCost are independent fields that nothing here keeps in step. Code
     * reading one must know which one its source filled.
     */
    private String newPostCost;
    private String checkTime;
    private String containGoodsNum;
    /**
     * couponMoney and the other amounts are text, so "10.00".compareTo("9.50") is negative because
     * '1' sorts before '9'. Compare or add them only after parsing, for example with BigDecimal.
     */
    private String couponMoney;
    private String createTime;
    private String staffMobile;
    /**
     * delStatus, isFirstCheck, isBill, isSendMessage and offIsUse are flag-like Strings. Compare
     * them with equals, since == on Strings compares references and can fail for equal text.
     */
    private String delStatus;
    private String deliveryTime;
    private String endTime;
    private String isFirstCheck;
    private String finishTime;
    /**
     * longitude and latitude are text. Double.parseDouble throws NullPointerException when a field
     * was never set and NumberFormatException on non-numeric text, so check before parsing.
     */
    private String longitude;
    private String latitude;
    private String goodsDiscountDesc;
    private String goodsName;
    private String isBill;
    /**
     * id, orderId and orderCode are three separate fields, each with its own setter, and setting
     * one never fills the others.
     */
    private String id;
    private String orderCode;
    /**
     * orderStatus is a String, so an unset status is null rather than 0. A switch on it throws
     * NullPointerException when it is null.
     */
    private String orderStatus;
    private String offIsUse;
    private String orderId;
    private String payTime;
    /**
     * staffId and staffMobile are kept apart from the postMan fields, and each field is set on its
     * own.
     */
    private String staffId;
    private String payWay;
    private String postManId;
    /**
     * payTimeStart and payTimeEnd are separate fields beside payTime. The class does not check
     * that the start comes before the end.
     */
    private String payTimeStart;
    private String websiteNode;
    private String cuserId;
    private String payMethod;
    private String payTimeEnd;
    private String linkOff;
    private String preSendTime;
    private String customMobile;
    /**
     * score is text like the amounts. Integer.parseInt on it throws NumberFormatException for null
     * and also for decimals such as "1.5".
     */
    private String score;
    private String shopEntity;
    private String offItemId;
    private String postCost;
    private String startTime;
    private String customName;
    private String goodsDiscountMoney;
    private String isSendMessage;
    private String vipMoney;
    private String receiveTime;
    /**
     * shouldPayMoney, realPayMoney and vipMoney are separate amounts, and no method derives one
     * from another. A caller that changes one must update the others itself.
     */
    private String shouldPayMoney;
    private String websiteNodeName;
    /**
     * coupon holds plain text rather than a coupon object, so reading anything out of it is up to
     * the caller.
     */
    private String coupon;
    private String salesGiftOff;
    private String orderLogo;
    /**
     * postManId, postManName and postManMobile are set independently. Replacing the postMan needs
     * all three setters called, or the record mixes two people's data.
     */
    private String postManMobile;
    private String postManName;
    private String realPayMoney;
    private String receiveAddress;
    private String sendTime;

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    private String orderType;
    private String customRequest;
    private String linkTel;
    private String  orderMoney;
    private String note;

    public void setSalesGiftOff(String salesGiftOff) {
        this.salesGiftOff = salesGiftOff;
    }

    public void setReadyGoodsTime(String readyGoodsTime) {
        this.readyGoodsTime = readyGoodsTime;
    }

    private String readyGoodsTime;



    /**
     * goodsMoney, offMoney and updateSomeMoney are amounts held as text. No method here sums them
     * into orderMoney or realPayMoney, so any total must be computed and set by the caller.
     */
    private String goodsMoney;
    /**
     * orderDetailsList is a String, not a List. Its contents reach the caller as raw text and must
     * be parsed there before items can be read.
     */
    private String orderDetailsList;
    private String payId;
    private String payName;
    /**
     * The salesGift fields (Score, Coupon, Money, Goods and Off) are five separate Strings with
     * nothing tying them together, so each must be set on its own.
     */
    private String salesGiftScore;
    private String salesGiftCoupon;
    private String salesGiftMoney;
    /**
     * firmIds is a single String; if it carries several ids, splitting them is left to the caller.
     */
    private String firmIds;
    /**
     * containGoodsNum and containGoodsWeight are text, so totals across orders need parsing.
     * Integer.parseInt on a weight such as "2.5" throws NumberFormatException.
     */
    private String containGoodsWeight;
    private String updateSomeMoney;
    private String salesGiftGoods;
    private String offMoney;

    public String getOrderType() {
        return orderType;
    }

    public String getSalesGiftOff() {
        return salesGiftOff;
    }

    public String getReadyGoodsTime() {
        return readyGoodsTime;
    }

    /**
     * The setters are not in field order. Each assigns only its own field, so they can be called
     * in any order, and calling one twice keeps the last value.
     */
    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * shopEntityName and shopEntity are separate fields, and setting shopEntity does not fill in
     * the name.
     */
    private String shopEntityName;

    public void setStaffMobile(String staffMobile) {
        this.staffMobile = staffMobile;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setNewPostCost(String newPostCost) {
        this.newPostCost = newPostCost;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setContainGoodsNum(String containGoodsNum) {
        this.containGoodsNum = containGoodsNum;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelStatus(String delStatus) {
        this.delStatus = delStatus;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsFirstCheck(String isFirstCheck) {
        this.isFirstCheck = isFirstCheck;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setGoodsDiscountDesc(String goodsDiscountDesc) {
        this.goodsDiscountDesc = goodsDiscountDesc;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setIsBill(String isBill) {
        this.isBill = isBill;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOffIsUse(String offIsUse) {
        this.offIsUse = offIsUse;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setPostManId(String postManId) {
        this.postManId = postManId;
    }

    public void setWebsiteNode(String websiteNode) {
        this.websiteNode = websiteNode;
    }

    public void setCuserId(String cuserId) {
        this.cuserId = cuserId;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setLinkOff(String linkOff) {
        this.linkOff = linkOff;
    }

    public void setPreSendTime(String preSendTime) {
        this.preSendTime = preSendTime;
    }

    public void setCustomMobile(String customMobile) {
        this.customMobile = customMobile;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setShopEntity(String shopEntity) {
        this.shopEntity = shopEntity;
    }

    public void setOffItemId(String offItemId) {
        this.offItemId = offItemId;
    }

    public void setPostCost(String postCost) {
        this.postCost = postCost;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setGoodsDiscountMoney(String goodsDiscountMoney) {
        this.goodsDiscountMoney = goodsDiscountMoney;
    }

    public void setIsSendMessage(String isSendMessage) {
        this.isSendMessage = isSendMessage;
    }

    public void setVipMoney(String vipMoney) {
        this.vipMoney = vipMoney;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setShouldPayMoney(String shouldPayMoney) {
        this.shouldPayMoney = shouldPayMoney;
    }

    public void setWebsiteNodeName(String websiteNodeName) {
        this.websiteNodeName = websiteNodeName;
    }

    public void setShopEntityName(String shopEntityName) {
        this.shopEntityName = shopEntityName;
    }

    /**
     * Every getter below returns its field unchanged. A null result means the matching setter was
     * never called or was passed null.
     */
    public String getArriveTime() {
        return arriveTime;
    }

    public String getBillName() {
        return billName;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getNewPostCost() {
        return newPostCost;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getContainGoodsNum() {
        return containGoodsNum;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDelStatus() {
        return delStatus;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIsFirstCheck() {
        return isFirstCheck;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getGoodsDiscountDesc() {
        return goodsDiscountDesc;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getIsBill() {
        return isBill;
    }

    public String getId() {
        return id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOffIsUse() {
        return offIsUse;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getPostManId() {
        return postManId;
    }

    public String getWebsiteNode() {
        return websiteNode;
    }

    public String getCuserId() {
        return cuserId;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getLinkOff() {
        return linkOff;
    }

    public String getPreSendTime() {
        return preSendTime;
    }

    public String getCustomMobile() {
        return customMobile;
    }

    public String getScore() {
        return score;
    }

    public String getShopEntity() {
        return shopEntity;
    }

    public String getOffItemId() {
        return offItemId;
    }

    public String getPostCost() {
        return postCost;
    }

    public String getCustomName() {
        return customName;
    }

    public String getGoodsDiscountMoney() {
        return goodsDiscountMoney;
    }

    public String getIsSendMessage() {
        return isSendMessage;
    }

    public String getVipMoney() {
        return vipMoney;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getShouldPayMoney() {
        return shouldPayMoney;
    }

    public String getWebsiteNodeName() {
        return websiteNodeName;
    }

    public String getShopEntityName() {
        return shopEntityName;
    }

    public String getPayTimeStart() {
        return payTimeStart;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setPayTimeStart(String payTimeStart) {
        this.payTimeStart = payTimeStart;
    }

    public String getPayTimeEnd() {
        return payTimeEnd;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setPayTimeEnd(String payTimeEnd) {
        this.payTimeEnd = payTimeEnd;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderDetailsList(String orderDetailsList) {
        this.orderDetailsList = orderDetailsList;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setSalesGiftScore(String salesGiftScore) {
        this.salesGiftScore = salesGiftScore;
    }

    public void setSalesGiftCoupon(String salesGiftCoupon) {
        this.salesGiftCoupon = salesGiftCoupon;
    }

    public void setSalesGiftMoney(String salesGiftMoney) {
        this.salesGiftMoney = salesGiftMoney;
    }

    public void setCustomRequest(String customRequest) {
        this.customRequest = customRequest;
    }

    public void setFirmIds(String firmIds) {
        this.firmIds = firmIds;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setPostManMobile(String postManMobile) {
        this.postManMobile = postManMobile;
    }

    public void setPostManName(String postManName) {
        this.postManName = postManName;
    }

    public void setRealPayMoney(String realPayMoney) {
        this.realPayMoney = realPayMoney;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public void setOrderLogo(String orderLogo) {
        this.orderLogo = orderLogo;
    }

    public void setOffMoney(String offMoney) {
        this.offMoney = offMoney;
    }

    public void setSalesGiftGoods(String salesGiftGoods) {
        this.salesGiftGoods = salesGiftGoods;
    }

    public void setUpdateSomeMoney(String updateSomeMoney) {
        this.updateSomeMoney = updateSomeMoney;
    }

    public void setContainGoodsWeight(String containGoodsWeight) {
        this.containGoodsWeight = containGoodsWeight;
    }

    public void setGoodsMoney(String goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    /**
     * getCoupon returns the same text that was given to setCoupon and looks up no coupon data.
     */
    public String getCoupon() {
        return coupon;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getLinkTel() {
        return linkTel;
    }
    public String getNote() {
        return note;
    }

    public String getCustomRequest() {
        return customRequest;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getStaffMobile() {
        return staffMobile;
    }

    public String getOrderLogo() {
        return orderLogo;
    }

    public String getPostManMobile() {
        return postManMobile;
    }

    public String getPostManName() {
        return postManName;
    }

    public String getRealPayMoney() {
        return realPayMoney;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getGoodsMoney() {
        return goodsMoney;
    }

    public String getOrderDetailsList() {
        return orderDetailsList;
    }

    public String getPayId() {
        return payId;
    }

    public String getPayName() {
        return payName;
    }

    public String getSalesGiftScore() {
        return salesGiftScore;
    }

    public String getSalesGiftCoupon() {
        return salesGiftCoupon;
    }

    public String getSalesGiftMoney() {
        return salesGiftMoney;
    }

    public String getFirmIds() {
        return firmIds;
    }

    public String getContainGoodsWeight() {
        return containGoodsWeight;
    }

    public String getUpdateSomeMoney() {
        return updateSomeMoney;
    }

    public String getSalesGiftGoods() {
        return salesGiftGoods;
    }

    public String getOffMoney() {
        return offMoney;
    }

    /**
     * isPDAPay is read and written through getIsPDAPay and setIsPDAPay. The is prefix is part of
     * the field name, and the value is a String flag, not a boolean.
     */
    public String getIsPDAPay() {
        return isPDAPay;
    }

    public void setIsPDAPay(String isPDAPay) {
        this.isPDAPay = isPDAPay;
    }

    /**
     * isPDAPay is declared last, after its accessors. Like every field here, it is null until
     * setIsPDAPay runs.
     */
    private String isPDAPay;

}
