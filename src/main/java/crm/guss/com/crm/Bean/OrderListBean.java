/*
 * Holds one paged order-list reply in three nested levels. The outer object has a status text and
 * a status code next to a data block. The data block has paging counters and a list of rows, and
 * each row holds the fields of one order. Every class only stores and returns what its setters
 * receive, with no checks, conversions or defaults beyond Java's own, so a reader goes from
 * getData() to getObjects() to each row's getters. The nested classes are not static, so a
 * DataEntity must be created from an OrderListBean and an ObjectsEntity from a DataEntity.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

/**
 * Top-level envelope whose three fields start as null and stay null until the matching setter
 * runs, so anyone reading getData() must allow for a reply that never set a data block.
 */
public class OrderListBean {

    /**
     * statusStr and statusCode are both kept as text, and nothing here compares statusCode with
     * any value, so deciding whether the reply succeeded happens outside this class.
     */
    private String statusStr;
    /**
     * setData stores the very object passed in, so later changes to that object show through
     * getData().
     */
    private DataEntity data;
    private String statusCode;

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    /**
     * No null check: passing null clears the data block again.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public DataEntity getData() {
        return data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Non-static inner class, so creating one outside OrderListBean takes the form outer.new
     * DataEntity(), and each instance keeps a hidden link to the OrderListBean it was made from.
     */
    public class DataEntity {

        /**
         * total, pageNo and pageSize are plain ints, so a counter that was never set reads as 0
         * and looks the same as a real 0; none of the three is checked against the others or
         * against the size of objects.
         */
        private int total;
        /**
         * isLast defaults to false, and under JavaBeans naming the getter isIsLast and the setter
         * setIsLast both map to one property called isLast.
         */
        private boolean isLast;
        private int pageNo;
        /**
         * Rows of the current page. An unset list and an empty page differ: the first reads as
         * null, the second as an empty list.
         */
        private List<ObjectsEntity> objects;
        private int pageSize;

        public void setTotal(int total) {
            this.total = total;
        }

        public void setIsLast(boolean isLast) {
            this.isLast = isLast;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        /**
         * Keeps the caller's list itself rather than a copy, so adding or removing rows through
         * either reference changes what getObjects() returns.
         */
        public void setObjects(List<ObjectsEntity> objects) {
            this.objects = objects;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Returns the stored flag as it was set; nothing here works it out from pageNo, pageSize
         * and total.
         */
        public boolean isIsLast() {
            return isLast;
        }

        public int getPageNo() {
            return pageNo;
        }

        /**
         * Returns the live list, not a copy, and it stays null until setObjects is called, so
         * check for null before iterating.
         */
        public List<ObjectsEntity> getObjects() {
            return objects;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * One order row, also a non-static inner class, so each instance is tied to the DataEntity
         * it was created from. Each member is a plain field with a setter and a getter, and none
         * of them computes, validates or formats anything.
         */
        public class ObjectsEntity {

            /**
             * Time fields such as arriveTime, cancelTime, createTime and payTime are kept as raw
             * strings, so no format is enforced, and comparing them as times means the caller must
             * parse them first.
             */
            private String arriveTime;
            private String billName;
            private String cancelTime;
            private String checkTime;
            /**
             * containGoodsNum and containGoodsWeight are ints, so a value that was never set reads
             * as 0 and a fractional weight cannot be held.
             */
            private int containGoodsNum;
            private int containGoodsWeight;
            /**
             * coupon, couponMoney and every other money-named field here (goodsMoney, orderMoney,
             * realPayMoney, shouldPayMoney and so on) are strings. Any arithmetic on them, such as
             * subtracting couponMoney from goodsMoney, has to parse them first, and nothing here
             * keeps them consistent with each other.
             */
            private String coupon;
            private String couponMoney;
            private String createTime;
            /**
             * cuserId, staffId, postManId, payId and offItemId are identifiers held as text;
             * nothing here looks them up or checks that they exist.
             */
            private String cuserId;
            private String customMobile;
            private String customName;
            private String customRequest;
            /**
             * delStatus and isBill are strings, while isFirstCheck, isPDAPay and isSendMessage are
             * ints. So tests differ: the string ones need equals and can be null, and the int ones
             * read as 0 when unset.
             */
            private String delStatus;
            private String deliveryTime;
            private String endTime;
            private String finishTime;
            private String firmIds;
            private String goodsDiscountDesc;
            private String goodsDiscountMoney;
            private String goodsMoney;
            private String goodsName;
            /**
             * id, orderId and orderCode are stored separately and nothing here ties them together,
             * so setting one leaves the others unchanged.
             */
            private String id;
            private String isBill;
            private int isFirstCheck;
            private int isPDAPay;
            private int isSendMessage;
            /**
             * latitude and longitude are strings, so using them as coordinates needs parsing, and
             * an unset one is null rather than 0.
             */
            private String latitude;
            private String linkOff;
            private String linkTel;
            private String longitude;
            private String newPostCost;
            private String note;
            private String offIsUse;
            private String offItemId;
            private String offMoney;
            private String orderCode;
            /**
             * orderDetailsList is a single string, not a list, and its content is stored and
             * returned without parsing.
             */
            private String orderDetailsList;
            private String orderId;
            private String orderLogo;
            private String orderMoney;
            /**
             * orderStatus and orderType are ints with no named constants or range checks here, so
             * any int is accepted and an unset one reads as 0.
             */
            private int orderStatus;
            private int orderType;
            private String payId;
            private String payMethod;
            private String payName;
            private String payTime;
            private String payTimeEnd;
            private String payTimeStart;
            private String payWay;
            private String postCost;
            private String postManId;
            private String postManMobile;
            private String postManName;
            private String preSendTime;
            private String readyGoodsTime;
            private String realPayMoney;
            private String receiveAddress;
            private String receiveTime;
            private String salesGiftCoupon;
            private String salesGiftGoods;
            private String salesGiftMoney;
            private String salesGiftOff;
            private String salesGiftScore;
            /**
             * score is an int, unlike salesGiftScore, which is a string, so the two cannot be
             * compared without parsing.
             */
            private int score;
            private String sendTime;
            /**
             * shopEntity is an int and shopEntityName is a separate string; they are set
             * independently and nothing keeps them matching.
             */
            private int shopEntity;
            private String shopEntityName;
            private String shouldPayMoney;
            private String staffId;
            private String staffMobile;
            private String startTime;
            private String updateSomeMoney;
            private String vipMoney;
            /**
             * websiteNode and websiteNodeName, like shopEntity and shopEntityName, are set
             * independently of each other.
             */
            private String websiteNode;
            private String websiteNodeName;

            /**
             * Each setter below only assigns, so the order of calls does not matter and a later
             * call simply overwrites an earlier one.
             */
            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public void setSalesGiftOff(String salesGiftOff) {
                this.salesGiftOff = salesGiftOff;
            }

            public void setReadyGoodsTime(String readyGoodsTime) {
                this.readyGoodsTime = readyGoodsTime;
            }

            public void setOrderMoney(String orderMoney) {
                this.orderMoney = orderMoney;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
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

            /**
             * Accepts any int, including negative values; no range applies.
             */
            public void setScore(int score) {
                this.score = score;
            }

            public void setPayMethod(String payMethod) {
                this.payMethod = payMethod;
            }

            public void setLinkOff(String linkOff) {
                this.linkOff = linkOff;
            }

            public void setPostCost(String postCost) {
                this.postCost = postCost;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setOffItemId(String offItemId) {
                this.offItemId = offItemId;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setFinishTime(String finishTime) {
                this.finishTime = finishTime;
            }

            public void setSalesGiftMoney(String salesGiftMoney) {
                this.salesGiftMoney = salesGiftMoney;
            }

            /**
             * Any int is stored, including a negative count.
             */
            public void setContainGoodsNum(int containGoodsNum) {
                this.containGoodsNum = containGoodsNum;
            }

            public void setSalesGiftScore(String salesGiftScore) {
                this.salesGiftScore = salesGiftScore;
            }

            public void setReceiveAddress(String receiveAddress) {
                this.receiveAddress = receiveAddress;
            }

            public void setCustomName(String customName) {
                this.customName = customName;
            }

            public void setContainGoodsWeight(int containGoodsWeight) {
                this.containGoodsWeight = containGoodsWeight;
            }

            public void setCustomRequest(String customRequest) {
                this.customRequest = customRequest;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public void setBillName(String billName) {
                this.billName = billName;
            }

            public void setNewPostCost(String newPostCost) {
                this.newPostCost = newPostCost;
            }

            public void setCheckTime(String checkTime) {
                this.checkTime = checkTime;
            }

            public void setStaffMobile(String staffMobile) {
                this.staffMobile = staffMobile;
            }

            public void setCouponMoney(String couponMoney) {
                this.couponMoney = couponMoney;
            }

            public void setRealPayMoney(String realPayMoney) {
                this.realPayMoney = realPayMoney;
            }

            public void setDelStatus(String delStatus) {
                this.delStatus = delStatus;
            }

            public void setWebsiteNodeName(String websiteNodeName) {
                this.websiteNodeName = websiteNodeName;
            }

            public void setPayId(String payId) {
                this.payId = payId;
            }

            public void setOrderLogo(String orderLogo) {
                this.orderLogo = orderLogo;
            }

            public void setPostManMobile(String postManMobile) {
                this.postManMobile = postManMobile;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setPayTimeStart(String payTimeStart) {
                this.payTimeStart = payTimeStart;
            }

            public void setDeliveryTime(String deliveryTime) {
                this.deliveryTime = deliveryTime;
            }

            public void setIsFirstCheck(int isFirstCheck) {
                this.isFirstCheck = isFirstCheck;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            /**
             * The value is stored as given, and no rules about moving from one status to another
             * are enforced here.
             */
            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setSalesGiftGoods(String salesGiftGoods) {
                this.salesGiftGoods = salesGiftGoods;
            }

            public void setOffMoney(String offMoney) {
                this.offMoney = offMoney;
            }

            public void setLinkTel(String linkTel) {
                this.linkTel = linkTel;
            }

            public void setPreSendTime(String preSendTime) {
                this.preSendTime = preSendTime;
            }

            public void setArriveTime(String arriveTime) {
                this.arriveTime = arriveTime;
            }

            public void setShopEntity(int shopEntity) {
                this.shopEntity = shopEntity;
            }

            public void setGoodsDiscountDesc(String goodsDiscountDesc) {
                this.goodsDiscountDesc = goodsDiscountDesc;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setPayName(String payName) {
                this.payName = payName;
            }

            public void setCuserId(String cuserId) {
                this.cuserId = cuserId;
            }

            public void setPostManName(String postManName) {
                this.postManName = postManName;
            }

            public void setCustomMobile(String customMobile) {
                this.customMobile = customMobile;
            }

            public void setPayTimeEnd(String payTimeEnd) {
                this.payTimeEnd = payTimeEnd;
            }

            public void setCoupon(String coupon) {
                this.coupon = coupon;
            }

            public void setOffIsUse(String offIsUse) {
                this.offIsUse = offIsUse;
            }

            public void setGoodsDiscountMoney(String goodsDiscountMoney) {
                this.goodsDiscountMoney = goodsDiscountMoney;
            }

            public void setVipMoney(String vipMoney) {
                this.vipMoney = vipMoney;
            }

            public void setIsPDAPay(int isPDAPay) {
                this.isPDAPay = isPDAPay;
            }

            public void setShouldPayMoney(String shouldPayMoney) {
                this.shouldPayMoney = shouldPayMoney;
            }

            public void setUpdateSomeMoney(String updateSomeMoney) {
                this.updateSomeMoney = updateSomeMoney;
            }

            public void setReceiveTime(String receiveTime) {
                this.receiveTime = receiveTime;
            }

            public void setIsBill(String isBill) {
                this.isBill = isBill;
            }

            public void setGoodsMoney(String goodsMoney) {
                this.goodsMoney = goodsMoney;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCancelTime(String cancelTime) {
                this.cancelTime = cancelTime;
            }

            /**
             * Stores the string reference only; it is not split or decoded into rows.
             */
            public void setOrderDetailsList(String orderDetailsList) {
                this.orderDetailsList = orderDetailsList;
            }

            public void setSalesGiftCoupon(String salesGiftCoupon) {
                this.salesGiftCoupon = salesGiftCoupon;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setFirmIds(String firmIds) {
                this.firmIds = firmIds;
            }

            public void setIsSendMessage(int isSendMessage) {
                this.isSendMessage = isSendMessage;
            }

            public void setStaffId(String staffId) {
                this.staffId = staffId;
            }

            public void setShopEntityName(String shopEntityName) {
                this.shopEntityName = shopEntityName;
            }

            /**
             * The getters return stored values with no defaults added: an unset string comes back
             * null and an unset int comes back 0.
             */
            public int getOrderType() {
                return orderType;
            }

            public String getSalesGiftOff() {
                return salesGiftOff;
            }

            public String getReadyGoodsTime() {
                return readyGoodsTime;
            }

            public String getOrderMoney() {
                return orderMoney;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getPayTime() {
                return payTime;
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

            public int getScore() {
                return score;
            }

            public String getPayMethod() {
                return payMethod;
            }

            public String getLinkOff() {
                return linkOff;
            }

            public String getPostCost() {
                return postCost;
            }

            public String getId() {
                return id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getOffItemId() {
                return offItemId;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getFinishTime() {
                return finishTime;
            }

            public String getSalesGiftMoney() {
                return salesGiftMoney;
            }

            public int getContainGoodsNum() {
                return containGoodsNum;
            }

            public String getSalesGiftScore() {
                return salesGiftScore;
            }

            public String getReceiveAddress() {
                return receiveAddress;
            }

            public String getCustomName() {
                return customName;
            }

            public int getContainGoodsWeight() {
                return containGoodsWeight;
            }

            public String getCustomRequest() {
                return customRequest;
            }

            public String getSendTime() {
                return sendTime;
            }

            public String getBillName() {
                return billName;
            }

            public String getNewPostCost() {
                return newPostCost;
            }

            public String getCheckTime() {
                return checkTime;
            }

            public String getStaffMobile() {
                return staffMobile;
            }

            public String getCouponMoney() {
                return couponMoney;
            }

            /**
             * Returns the raw text, so a caller that needs a number must parse it and handle null
             * or non-numeric text itself.
             */
            public String getRealPayMoney() {
                return realPayMoney;
            }

            public String getDelStatus() {
                return delStatus;
            }

            public String getWebsiteNodeName() {
                return websiteNodeName;
            }

            public String getPayId() {
                return payId;
            }

            public String getOrderLogo() {
                return orderLogo;
            }

            public String getPostManMobile() {
                return postManMobile;
            }

            public String getNote() {
                return note;
            }

            public String getPayTimeStart() {
                return payTimeStart;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public int getIsFirstCheck() {
                return isFirstCheck;
            }

            public String getLatitude() {
                return latitude;
            }

            /**
             * Returns 0 both for an order never given a status and for one explicitly set to 0.
             */
            public int getOrderStatus() {
                return orderStatus;
            }

            public String getSalesGiftGoods() {
                return salesGiftGoods;
            }

            public String getOffMoney() {
                return offMoney;
            }

            public String getLinkTel() {
                return linkTel;
            }

            public String getPreSendTime() {
                return preSendTime;
            }

            public String getArriveTime() {
                return arriveTime;
            }

            public int getShopEntity() {
                return shopEntity;
            }

            public String getGoodsDiscountDesc() {
                return goodsDiscountDesc;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getPayName() {
                return payName;
            }

            public String getCuserId() {
                return cuserId;
            }

            public String getPostManName() {
                return postManName;
            }

            public String getCustomMobile() {
                return customMobile;
            }

            public String getPayTimeEnd() {
                return payTimeEnd;
            }

            public String getCoupon() {
                return coupon;
            }

            public String getOffIsUse() {
                return offIsUse;
            }

            public String getGoodsDiscountMoney() {
                return goodsDiscountMoney;
            }

            public String getVipMoney() {
                return vipMoney;
            }

            public int getIsPDAPay() {
                return isPDAPay;
            }

            public String getShouldPayMoney() {
                return shouldPayMoney;
            }

            public String getUpdateSomeMoney() {
                return updateSomeMoney;
            }

            public String getReceiveTime() {
                return receiveTime;
            }

            public String getIsBill() {
                return isBill;
            }

            public String getGoodsMoney() {
                return goodsMoney;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCancelTime() {
                return cancelTime;
            }

            /**
             * Returns the same string that setOrderDetailsList received, or null if it was never
             * called.
             */
            public String getOrderDetailsList() {
                return orderDetailsList;
            }

            public String getSalesGiftCoupon() {
                return salesGiftCoupon;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getFirmIds() {
                return firmIds;
            }

            public int getIsSendMessage() {
                return isSendMessage;
            }

            public String getStaffId() {
                return staffId;
            }

            /**
             * May be null even when getShopEntity returns a nonzero value, because the two are
             * filled by separate setters.
             */
            public String getShopEntityName() {
                return shopEntityName;
            }
        }
    }
}
