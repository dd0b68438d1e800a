/*
 * Holds a paged result as plain mutable fields: a status code and message, a DataEntity with
 * paging values, and a list of ObjectsEntity items, each with seventy-six String fields covering
 * codes, times, amounts, people, flags and location. Nothing is computed or checked. Every setter
 * stores the reference it is given, and every getter returns that same reference, so any parsing
 * of numbers, times or flags falls to the caller. The nested types are non-static inner classes,
 * so a DataEntity is created through a SendBean and an ObjectsEntity through a DataEntity.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

/**
 * All three fields start as null and stay null until their setter runs. A caller reading getData()
 * on a result that carried no data must handle null before touching the paging values or the list.
 */
public class SendBean {

    /**
     * statusCode is a String, so check it with equals against the expected code; == compares
     * references and can be false for equal text.
     */
    private String statusCode;
    private DataEntity data;
    /**
     * statusStr is not derived from statusCode, and setting one never changes the other.
     */
    private String statusStr;

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Returns the same DataEntity instance that was set, so changes made through it are seen by
     * everything else holding this SendBean.
     */
    public DataEntity getData() {
        return data;
    }

    public String getStatusStr() {
        return statusStr;
    }

    /**
     * As a non-static inner class, every DataEntity keeps a hidden reference to the SendBean it
     * came from. It can only be built through an existing instance, e.g. bean.new DataEntity().
     */
    public class DataEntity {

        /**
         * total, pageNo and pageSize are Strings, so arithmetic needs parsing first. For example,
         * total "25" with pageSize "10" gives ceil(25 / 10) = 3 pages only after Integer.parseInt
         * on both, and parseInt throws NumberFormatException if either is null.
         */
        private String total;
        /**
         * isLast is a primitive boolean, so when it is never set it reads as false rather than
         * null.
         */
        private boolean isLast;
        private String pageNo;
        private String pageSize;
        /**
         * objects is null until setObjects runs, so a caller looping over getObjects() must check
         * for null as well as for an empty list.
         */
        private List<ObjectsEntity> objects;

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Paired with isIsLast below, this setter gives the JavaBeans property name isLast, since
         * both setIsLast and isIsLast decapitalize to it.
         */
        public void setIsLast(boolean isLast) {
            this.isLast = isLast;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Stores the caller's list reference itself, not a copy, so later adds or removes on that
         * list show up here.
         */
        public void setObjects(List<ObjectsEntity> objects) {
            this.objects = objects;
        }

        public String getTotal() {
            return total;
        }

        /**
         * The doubled prefix comes from the field already starting with is. Renaming this getter
         * to isLast would change the derived bean property name from isLast to last.
         */
        public boolean isIsLast() {
            return isLast;
        }

        public String getPageNo() {
            return pageNo;
        }

        public String getPageSize() {
            return pageSize;
        }

        /**
         * Returns the stored list itself, so a caller that modifies it changes the data held in
         * this bean.
         */
        public List<ObjectsEntity> getObjects() {
            return objects;
        }

        /**
         * Each item keeps a reference to its DataEntity, which in turn holds its SendBean, so
         * keeping one item alive keeps the whole result reachable. No equals or hashCode is
         * overridden, so two items with identical fields are still distinct in a list or set.
         */
        public class ObjectsEntity {

            /**
             * None of these Strings is validated, so times, amounts, coordinates and flags stay
             * exactly as set and default to null when absent.
             */
            private String id;
            private String orderCode;
            private String websiteNode;
            /**
             * The time fields from here through finishTime are independent Strings with no
             * ordering between them. A later time may be null while an earlier one is set, and any
             * comparison needs them parsed into a date type first.
             */
            private String deliveryTime;
            private String preSendTime;
            private String arriveTime;
            private String sendTime;
            private String receiveTime;
            private String finishTime;
            /**
             * orderStatus and delStatus are opaque Strings whose allowed values this class does
             * not define; compare them with equals against the values the data source uses.
             */
            private String orderStatus;
            private String delStatus;
            private String checkTime;
            /**
             * isFirstCheck, like isBill, isSendMessage and isPDAPay, is a String rather than a
             * boolean. A truth test is therefore a string comparison, and a missing value is null,
             * not false.
             */
            private String isFirstCheck;
            private String note;
            private String payWay;
            private String postManId;
            /**
             * Money fields are Strings, and String order is not numeric order:
             * "9.50".compareTo("10.00") is positive because '9' sorts after '1'. Sort or compare
             * amounts only after parsing them, for example with new BigDecimal(value).
             */
            private String orderMoney;
            private String offMoney;
            /**
             * The salesGift fields sit beside the other amounts with no link to orderMoney or
             * realPayMoney, and no total is recomputed when any of them is set.
             */
            private String salesGiftMoney;
            private String salesGiftScore;
            private String salesGiftOff;
            private String salesGiftGoods;
            private String salesGiftCoupon;
            private String vipMoney;
            private String isBill;
            private String receiveAddress;
            private String cancelTime;
            private String customRequest;
            private String realPayMoney;
            private String goodsMoney;
            private String newPostCost;
            /**
             * firmIds is one String despite the plural name; splitting it into separate ids is
             * left to the caller.
             */
            private String firmIds;
            private String linkTel;
            private String offItemId;
            private String score;
            private String coupon;
            private String goodsName;
            /**
             * latitude and longitude are separate Strings. Turning them into a position needs both
             * parsed, e.g. with Double.parseDouble, which throws on null.
             */
            private String latitude;
            private String longitude;
            private String updateSomeMoney;
            /**
             * containGoodsNum and containGoodsWeight are both Strings, so the count and the weight
             * each need their own parsing (integer versus decimal) before use.
             */
            private String containGoodsNum;
            private String shouldPayMoney;
            private String containGoodsWeight;
            private String endTime;
            private String payId;
            private String payTime;
            private String websiteNodeName;
            private String cuserId;
            /**
             * payTimeStart and payTimeEnd are set independently of each other and of payTime, and
             * no start-before-end rule is enforced here.
             */
            private String payTimeStart;
            private String payTimeEnd;
            private String payName;
            private String orderType;
            private String customName;
            private String customMobile;
            private String staffId;
            private String staffMobile;
            private String postManName;
            private String postManMobile;
            private String isSendMessage;
            private String orderLogo;
            private String payMethod;
            private String goodsDiscountMoney;
            private String goodsDiscountDesc;
            private String shopEntity;
            private String shopEntityName;
            private String postCost;
            private String readyGoodsTime;
            private String billName;
            private String couponMoney;
            private String createTime;
            private String isPDAPay;
            private String linkOff;
            private String offIsUse;
            /**
             * orderDetailsList is a single String, not a List, so any per-item structure inside it
             * must be parsed by the caller.
             */
            private String orderDetailsList;
            /**
             * orderId is separate from id at the top of the field list. Nothing in this class
             * links the two, so neither can be assumed to equal the other.
             */
            private String orderId;
            private String startTime;

            /**
             * Each setter below stores its argument as given, including null, with no trimming or
             * checks; calling one twice keeps only the last value.
             */
            public void setId(String id) {
                this.id = id;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public void setWebsiteNode(String websiteNode) {
                this.websiteNode = websiteNode;
            }

            public void setDeliveryTime(String deliveryTime) {
                this.deliveryTime = deliveryTime;
            }

            public void setPreSendTime(String preSendTime) {
                this.preSendTime = preSendTime;
            }

            public void setArriveTime(String arriveTime) {
                this.arriveTime = arriveTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public void setReceiveTime(String receiveTime) {
                this.receiveTime = receiveTime;
            }

            public void setFinishTime(String finishTime) {
                this.finishTime = finishTime;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setDelStatus(String delStatus) {
                this.delStatus = delStatus;
            }

            public void setCheckTime(String checkTime) {
                this.checkTime = checkTime;
            }

            public void setIsFirstCheck(String isFirstCheck) {
                this.isFirstCheck = isFirstCheck;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setPayWay(String payWay) {
                this.payWay = payWay;
            }

            public void setPostManId(String postManId) {
                this.postManId = postManId;
            }

            /**
             * orderMoney is stored unchanged; setting it does not adjust realPayMoney,
             * shouldPayMoney or any other amount.
             */
            public void setOrderMoney(String orderMoney) {
                this.orderMoney = orderMoney;
            }

            public void setOffMoney(String offMoney) {
                this.offMoney = offMoney;
            }

            public void setSalesGiftMoney(String salesGiftMoney) {
                this.salesGiftMoney = salesGiftMoney;
            }

            public void setSalesGiftScore(String salesGiftScore) {
                this.salesGiftScore = salesGiftScore;
            }

            public void setSalesGiftOff(String salesGiftOff) {
                this.salesGiftOff = salesGiftOff;
            }

            public void setSalesGiftGoods(String salesGiftGoods) {
                this.salesGiftGoods = salesGiftGoods;
            }

            public void setSalesGiftCoupon(String salesGiftCoupon) {
                this.salesGiftCoupon = salesGiftCoupon;
            }

            public void setVipMoney(String vipMoney) {
                this.vipMoney = vipMoney;
            }

            public void setIsBill(String isBill) {
                this.isBill = isBill;
            }

            public void setReceiveAddress(String receiveAddress) {
                this.receiveAddress = receiveAddress;
            }

            public void setCancelTime(String cancelTime) {
                this.cancelTime = cancelTime;
            }

            public void setCustomRequest(String customRequest) {
                this.customRequest = customRequest;
            }

            public void setRealPayMoney(String realPayMoney) {
                this.realPayMoney = realPayMoney;
            }

            public void setGoodsMoney(String goodsMoney) {
                this.goodsMoney = goodsMoney;
            }

            public void setNewPostCost(String newPostCost) {
                this.newPostCost = newPostCost;
            }

            public void setFirmIds(String firmIds) {
                this.firmIds = firmIds;
            }

            public void setLinkTel(String linkTel) {
                this.linkTel = linkTel;
            }

            public void setOffItemId(String offItemId) {
                this.offItemId = offItemId;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setCoupon(String coupon) {
                this.coupon = coupon;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setUpdateSomeMoney(String updateSomeMoney) {
                this.updateSomeMoney = updateSomeMoney;
            }

            public void setContainGoodsNum(String containGoodsNum) {
                this.containGoodsNum = containGoodsNum;
            }

            public void setShouldPayMoney(String shouldPayMoney) {
                this.shouldPayMoney = shouldPayMoney;
            }

            public void setContainGoodsWeight(String containGoodsWeight) {
                this.containGoodsWeight = containGoodsWeight;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setPayId(String payId) {
                this.payId = payId;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            public void setWebsiteNodeName(String websiteNodeName) {
                this.websiteNodeName = websiteNodeName;
            }

            public void setCuserId(String cuserId) {
                this.cuserId = cuserId;
            }

            public void setPayTimeStart(String payTimeStart) {
                this.payTimeStart = payTimeStart;
            }

            public void setPayTimeEnd(String payTimeEnd) {
                this.payTimeEnd = payTimeEnd;
            }

            public void setPayName(String payName) {
                this.payName = payName;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public void setCustomName(String customName) {
                this.customName = customName;
            }

            public void setCustomMobile(String customMobile) {
                this.customMobile = customMobile;
            }

            public void setStaffId(String staffId) {
                this.staffId = staffId;
            }

            public void setStaffMobile(String staffMobile) {
                this.staffMobile = staffMobile;
            }

            public void setPostManName(String postManName) {
                this.postManName = postManName;
            }

            public void setPostManMobile(String postManMobile) {
                this.postManMobile = postManMobile;
            }

            public void setIsSendMessage(String isSendMessage) {
                this.isSendMessage = isSendMessage;
            }

            public void setOrderLogo(String orderLogo) {
                this.orderLogo = orderLogo;
            }

            public void setPayMethod(String payMethod) {
                this.payMethod = payMethod;
            }

            public void setGoodsDiscountMoney(String goodsDiscountMoney) {
                this.goodsDiscountMoney = goodsDiscountMoney;
            }

            public void setGoodsDiscountDesc(String goodsDiscountDesc) {
                this.goodsDiscountDesc = goodsDiscountDesc;
            }

            public void setShopEntity(String shopEntity) {
                this.shopEntity = shopEntity;
            }

            public void setShopEntityName(String shopEntityName) {
                this.shopEntityName = shopEntityName;
            }

            public void setPostCost(String postCost) {
                this.postCost = postCost;
            }

            public void setReadyGoodsTime(String readyGoodsTime) {
                this.readyGoodsTime = readyGoodsTime;
            }

            public void setBillName(String billName) {
                this.billName = billName;
            }

            public void setCouponMoney(String couponMoney) {
                this.couponMoney = couponMoney;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setIsPDAPay(String isPDAPay) {
                this.isPDAPay = isPDAPay;
            }

            public void setLinkOff(String linkOff) {
                this.linkOff = linkOff;
            }

            public void setOffIsUse(String offIsUse) {
                this.offIsUse = offIsUse;
            }

            /**
             * Takes the details as text; a serialized list passed here is kept whole as one
             * String.
             */
            public void setOrderDetailsList(String orderDetailsList) {
                this.orderDetailsList = orderDetailsList;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            /**
             * The getters below return the stored String reference, so each returns null for any
             * field whose setter was never called.
             */
            public String getId() {
                return id;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getWebsiteNode() {
                return websiteNode;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public String getPreSendTime() {
                return preSendTime;
            }

            public String getArriveTime() {
                return arriveTime;
            }

            public String getSendTime() {
                return sendTime;
            }

            public String getReceiveTime() {
                return receiveTime;
            }

            public String getFinishTime() {
                return finishTime;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getDelStatus() {
                return delStatus;
            }

            public String getCheckTime() {
                return checkTime;
            }

            public String getIsFirstCheck() {
                return isFirstCheck;
            }

            public String getNote() {
                return note;
            }

            public String getPayWay() {
                return payWay;
            }

            public String getPostManId() {
                return postManId;
            }

            /**
             * Returns the amount as text; callers doing arithmetic must parse it and handle null
             * or non-numeric content.
             */
            public String getOrderMoney() {
                return orderMoney;
            }

            public String getOffMoney() {
                return offMoney;
            }

            public String getSalesGiftMoney() {
                return salesGiftMoney;
            }

            public String getSalesGiftScore() {
                return salesGiftScore;
            }

            public String getSalesGiftOff() {
                return salesGiftOff;
            }

            public String getSalesGiftGoods() {
                return salesGiftGoods;
            }

            public String getSalesGiftCoupon() {
                return salesGiftCoupon;
            }

            public String getVipMoney() {
                return vipMoney;
            }

            public String getIsBill() {
                return isBill;
            }

            public String getReceiveAddress() {
                return receiveAddress;
            }

            public String getCancelTime() {
                return cancelTime;
            }

            public String getCustomRequest() {
                return customRequest;
            }

            public String getRealPayMoney() {
                return realPayMoney;
            }

            public String getGoodsMoney() {
                return goodsMoney;
            }

            public String getNewPostCost() {
                return newPostCost;
            }

            public String getFirmIds() {
                return firmIds;
            }

            public String getLinkTel() {
                return linkTel;
            }

            public String getOffItemId() {
                return offItemId;
            }

            public String getScore() {
                return score;
            }

            public String getCoupon() {
                return coupon;
            }

            public String getGoodsName() {
                return goodsName;
            }

            /**
             * Returns the raw coordinate text; no range check such as -90 to 90 is applied.
             */
            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getUpdateSomeMoney() {
                return updateSomeMoney;
            }

            public String getContainGoodsNum() {
                return containGoodsNum;
            }

            public String getShouldPayMoney() {
                return shouldPayMoney;
            }

            public String getContainGoodsWeight() {
                return containGoodsWeight;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getPayId() {
                return payId;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getWebsiteNodeName() {
                return websiteNodeName;
            }

            public String getCuserId() {
                return cuserId;
            }

            public String getPayTimeStart() {
                return payTimeStart;
            }

            public String getPayTimeEnd() {
                return payTimeEnd;
            }

            public String getPayName() {
                return payName;
            }

            public String getOrderType() {
                return orderType;
            }

            public String getCustomName() {
                return customName;
            }

            public String getCustomMobile() {
                return customMobile;
            }

            public String getStaffId() {
                return staffId;
            }

            public String getStaffMobile() {
                return staffMobile;
            }

            public String getPostManName() {
                return postManName;
            }

            public String getPostManMobile() {
                return postManMobile;
            }

            public String getIsSendMessage() {
                return isSendMessage;
            }

            public String getOrderLogo() {
                return orderLogo;
            }

            public String getPayMethod() {
                return payMethod;
            }

            public String getGoodsDiscountMoney() {
                return goodsDiscountMoney;
            }

            public String getGoodsDiscountDesc() {
                return goodsDiscountDesc;
            }

            public String getShopEntity() {
                return shopEntity;
            }

            public String getShopEntityName() {
                return shopEntityName;
            }

            public String getPostCost() {
                return postCost;
            }

            public String getReadyGoodsTime() {
                return readyGoodsTime;
            }

            public String getBillName() {
                return billName;
            }

            public String getCouponMoney() {
                return couponMoney;
            }

            public String getCreateTime() {
                return createTime;
            }

            /**
             * Returns the flag as text. The JavaBeans property name derived from getIsPDAPay is
             * isPDAPay, because only the first letter after get is lowercased.
             */
            public String getIsPDAPay() {
                return isPDAPay;
            }

            public String getLinkOff() {
                return linkOff;
            }

            public String getOffIsUse() {
                return offIsUse;
            }

            /**
             * Returns the details as stored; the String is not split or decoded here.
             */
            public String getOrderDetailsList() {
                return orderDetailsList;
            }

            public String getOrderId() {
                return orderId;
            }

            /**
             * startTime is not tied to endTime, and both are returned exactly as set.
             */
            public String getStartTime() {
                return startTime;
            }
        }
    }
}
