/*
 * Holds one order-detail reply as plain mutable state: a status code and status text on the outer
 * object, a DataEntity with the order's header values, and inside it a list of
 * OrderDetailsListEntity line items. No method computes, converts or checks anything; each setter
 * stores the value it is given and each getter returns what was stored. A field therefore reads
 * null, or 0 for the two int fields, until something sets it. Apart from orderStatus and buyCount,
 * which are int, every scalar field is a String, so amounts, times and coordinates stay as text
 * for callers to parse. Both nested types are non-static inner classes, so a DataEntity is made
 * through an OrderDetailBean instance and a line item through a DataEntity instance.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

/**
 * The implicit no-argument constructor leaves statusStr, statusCode and data all null. Code that
 * calls getData() and then descends into the result has to handle a bean whose data was never set.
 */
public class OrderDetailBean {
    /**
     * Kept beside statusCode and never derived from it. Writing one leaves the other untouched, so
     * after setStatusCode alone, statusStr still holds its previous value or null.
     */
    private String statusStr;

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getStatusStr() {
        return statusStr;
    }

    /**
     * One order per bean rather than a list. setData replaces the reference, and any line items
     * created from the earlier DataEntity keep their hidden link to that earlier instance.
     */
    private DataEntity data;
    /**
     * Held as text, so testing it against a code needs equals or a parse, because == compares
     * String references and can be false for equal content. Calling equals on the literal rather
     * than on this field avoids a NullPointerException while the field is unset.
     */
    private String statusCode;

    /**
     * Accepts a DataEntity made from any OrderDetailBean, not only this one. That DataEntity's
     * hidden outer reference still points at whichever bean created it, and null is stored without
     * complaint.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Returns the stored reference itself, so setters called on the result change this bean's data
     * directly. The result is null until setData has run.
     */
    public DataEntity getData() {
        return data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * As a non-static inner class, it gets a compiler-made constructor that takes the enclosing
     * OrderDetailBean. Outside code must therefore write bean.new DataEntity(), and reflective
     * creation through a no-argument constructor fails because none exists. Each instance keeps a
     * reference to its enclosing bean for as long as it lives.
     */
    public class DataEntity {

        /**
         * The order's id, orderId and orderCode are three separate fields with separate setters.
         * None is filled from another, so one being set says nothing about the others.
         */
        private String id;
        private String goodsName;
        private String linkTel;
        private String note;
        private String payId;
        private String payMethod;
        private String customName;
        private String customMobile;
        private String customRequest;
        private String orderType;
        private String offIsUse;
        /**
         * offMoney, like every amount here, is a String. "9.5".compareTo("10") is positive because
         * '9' sorts after '1', so ordering or summing amounts needs a numeric parse first.
         * BigDecimal works for this, and its compareTo treats "12.50" and "12.5" as equal.
         */
        private String offMoney;
        private String offItemId;
        private String postManId;
        private String postManMobile;
        private String postManName;
        private String receiveAddress;
        private String receiveTime;
        private String orderCode;
        /**
         * orderMoney is not recomputed from goodsMoney, postCost, couponMoney or the other
         * amounts. Each arrives through its own setter, so changing one leaves every related
         * amount exactly as it was.
         */
        private String orderMoney;
        private String websiteNode;
        private String billName;
        private String isBill;
        /**
         * latitude and longitude arrive as text. Turning them into numbers with Double.parseDouble
         * throws on null or non-numeric input, so a parse needs a guard for orders where the
         * setters were never called.
         */
        private String latitude;
        private String longitude;
        private String vipMoney;
        private String realPayMoney;
        private String readyGoodsTime;
        private String checkTime;
        private String delStatus;
        /**
         * startTime and endTime are independent strings, and nothing checks that start precedes
         * end. Comparing them as strings orders by characters, which matches time order only when
         * every value shares one fixed-width layout.
         */
        private String endTime;
        private String startTime;
        private String updateSomeMoney;
        private String shouldPayMoney;
        private String coupon;
        private String couponMoney;
        private String firmIds;
        private String newPostCost;
        private String postCost;
        private String score;
        private String goodsDiscountMoney;
        private String arriveTime;
        private String preSendTime;
        private String deliveryTime;
        private String finishTime;
        private String payTime;
        private String cancelTime;
        private String cuserId;
        private String createTime;
        /**
         * payTimeStart and payTimeEnd are stored apart from payTime. No code here checks that
         * payTime lies between them, or that either one is set.
         */
        private String payTimeStart;
        private String payTimeEnd;
        /**
         * One of only two int fields in the file, so an order whose status was never set reads 0,
         * exactly like an explicit status of 0. The two cases cannot be told apart from this field
         * alone.
         */
        private int orderStatus;
        private String goodsMoney;
        private String payWay;
        private String staffMobile;
        private String isFirstCheck;
        /**
         * Holds whatever list reference was handed to setOrderDetailsList and stays null until
         * then. An empty list and a null list are distinct states, so callers check for both.
         */
        private List<OrderDetailsListEntity> orderDetailsList;
        /**
         * As far as this class goes, payName, payWay, payMethod and payId are four unrelated
         * fields; no setter fills one from another.
         */
        private String payName;
        private String websiteNodeName;
        private String isPDAPay;
        private String staffId;
        private String isSendMessage;
        private String orderLogo;
        private String containGoodsNum;
        private String containGoodsWeight;
        private String shopEntityName;
        private String shopEntity;

        /**
         * The salesGift values are opaque strings with no parsing. Whatever text was set,
         * including null, is returned unchanged by the matching getter.
         */
        private String salesGiftOff;
        private String salesGiftCoupon;
        private String salesGiftScore;
        private String salesGiftMoney;
        private String salesGiftGoods;
        private String linkOff;
        private String goodsDiscountDesc;
        /**
         * Separate from id: setting orderId does not touch id, and no code here ties it to the
         * line items' orderNo or orderCode either.
         */
        private String orderId;
        private String sendTime;

        public String getPayName() {
            return payName;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public String getWebsiteNodeName() {
            return websiteNodeName;
        }

        public void setWebsiteNodeName(String websiteNodeName) {
            this.websiteNodeName = websiteNodeName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setLinkTel(String linkTel) {
            this.linkTel = linkTel;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public void setCustomMobile(String customMobile) {
            this.customMobile = customMobile;
        }

        public void setCustomRequest(String customRequest) {
            this.customRequest = customRequest;
        }

        public void setOffIsUse(String offIsUse) {
            this.offIsUse = offIsUse;
        }

        public void setOffMoney(String offMoney) {
            this.offMoney = offMoney;
        }

        public void setOffItemId(String offItemId) {
            this.offItemId = offItemId;
        }

        public void setPostManMobile(String postManMobile) {
            this.postManMobile = postManMobile;
        }

        public void setPostManName(String postManName) {
            this.postManName = postManName;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        /**
         * Stores the text verbatim, with no trimming or format check. "12.5" and "12.50" are each
         * kept as given, so String.equals between two orders' amounts can be false for the same
         * value.
         */
        public void setOrderMoney(String orderMoney) {
            this.orderMoney = orderMoney;
        }

        public void setWebsiteNode(String websiteNode) {
            this.websiteNode = websiteNode;
        }

        public void setBillName(String billName) {
            this.billName = billName;
        }

        /**
         * isBill is a flag kept as text, so a test compares it with equals against the exact
         * string supplied. A null field means the setter was never called or was passed null.
         */
        public void setIsBill(String isBill) {
            this.isBill = isBill;
        }

        /**
         * No range check is applied: any string is stored as is, including one outside -90 to 90
         * or one that is not a number at all.
         */
        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setVipMoney(String vipMoney) {
            this.vipMoney = vipMoney;
        }

        public void setRealPayMoney(String realPayMoney) {
            this.realPayMoney = realPayMoney;
        }

        public void setReadyGoodsTime(String readyGoodsTime) {
            this.readyGoodsTime = readyGoodsTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        /**
         * delStatus is text rather than a boolean, so any test against it is a string comparison
         * that is sensitive to case and whitespace.
         */
        public void setDelStatus(String delStatus) {
            this.delStatus = delStatus;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setUpdateSomeMoney(String updateSomeMoney) {
            this.updateSomeMoney = updateSomeMoney;
        }

        /**
         * shouldPayMoney is not derived from orderMoney minus couponMoney, vipMoney or offMoney;
         * it holds only what the caller sets. The amounts can therefore disagree with each other
         * without any error being raised.
         */
        public void setShouldPayMoney(String shouldPayMoney) {
            this.shouldPayMoney = shouldPayMoney;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }

        public void setFirmIds(String firmIds) {
            this.firmIds = firmIds;
        }

        public void setNewPostCost(String newPostCost) {
            this.newPostCost = newPostCost;
        }

        public void setPostCost(String postCost) {
            this.postCost = postCost;
        }

        public void setGoodsDiscountMoney(String goodsDiscountMoney) {
            this.goodsDiscountMoney = goodsDiscountMoney;
        }

        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public void setPreSendTime(String preSendTime) {
            this.preSendTime = preSendTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        public void setCuserId(String cuserId) {
            this.cuserId = cuserId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setPayTimeStart(String payTimeStart) {
            this.payTimeStart = payTimeStart;
        }

        public void setPayTimeEnd(String payTimeEnd) {
            this.payTimeEnd = payTimeEnd;
        }

        /**
         * Any int is accepted, negative values included, and there is no check against a set of
         * known statuses.
         */
        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setGoodsMoney(String goodsMoney) {
            this.goodsMoney = goodsMoney;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public void setStaffMobile(String staffMobile) {
            this.staffMobile = staffMobile;
        }

        /**
         * Keeps the caller's list rather than a copy, so adding to or clearing that list
         * afterwards changes what getOrderDetailsList returns. Passing null is allowed and puts
         * the field back in its unset state.
         */
        public void setOrderDetailsList(List<OrderDetailsListEntity> orderDetailsList) {
            this.orderDetailsList = orderDetailsList;
        }

        public String getSalesGiftOff() {
            return salesGiftOff;
        }

        public void setSalesGiftOff(String salesGiftOff) {
            this.salesGiftOff = salesGiftOff;
        }

        public String getSalesGiftCoupon() {
            return salesGiftCoupon;
        }

        public void setSalesGiftCoupon(String salesGiftCoupon) {
            this.salesGiftCoupon = salesGiftCoupon;
        }

        public String getSalesGiftScore() {
            return salesGiftScore;
        }

        public void setSalesGiftScore(String salesGiftScore) {
            this.salesGiftScore = salesGiftScore;
        }

        public String getSalesGiftMoney() {
            return salesGiftMoney;
        }

        public void setSalesGiftMoney(String salesGiftMoney) {
            this.salesGiftMoney = salesGiftMoney;
        }

        public String getSalesGiftGoods() {
            return salesGiftGoods;
        }

        public void setSalesGiftGoods(String salesGiftGoods) {
            this.salesGiftGoods = salesGiftGoods;
        }

        public String getLinkOff() {
            return linkOff;
        }

        public void setLinkOff(String linkOff) {
            this.linkOff = linkOff;
        }

        public String getGoodsDiscountDesc() {
            return goodsDiscountDesc;
        }

        public void setGoodsDiscountDesc(String goodsDiscountDesc) {
            this.goodsDiscountDesc = goodsDiscountDesc;
        }

        public String getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getLinkTel() {
            return linkTel;
        }

        public String getNote() {
            return note;
        }

        public String getPayId() {
            return payId;
        }

        public String getPayMethod() {
            return payMethod;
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

        public String getOffIsUse() {
            return offIsUse;
        }

        public String getOffMoney() {
            return offMoney;
        }

        public String getOffItemId() {
            return offItemId;
        }

        public String getPostManMobile() {
            return postManMobile;
        }

        public String getPostManName() {
            return postManName;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public String getWebsiteNode() {
            return websiteNode;
        }

        public String getBillName() {
            return billName;
        }

        public String getIsBill() {
            return isBill;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getVipMoney() {
            return vipMoney;
        }

        public String getRealPayMoney() {
            return realPayMoney;
        }

        public String getReadyGoodsTime() {
            return readyGoodsTime;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public String getDelStatus() {
            return delStatus;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getUpdateSomeMoney() {
            return updateSomeMoney;
        }

        public String getShouldPayMoney() {
            return shouldPayMoney;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public String getFirmIds() {
            return firmIds;
        }

        public String getNewPostCost() {
            return newPostCost;
        }

        public String getPostCost() {
            return postCost;
        }

        public String getGoodsDiscountMoney() {
            return goodsDiscountMoney;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        public String getPreSendTime() {
            return preSendTime;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public String getCuserId() {
            return cuserId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPayTimeStart() {
            return payTimeStart;
        }

        public String getPayTimeEnd() {
            return payTimeEnd;
        }

        /**
         * Returns 0 for an order whose status was never set, since int fields default to zero.
         */
        public int getOrderStatus() {
            return orderStatus;
        }

        public String getGoodsMoney() {
            return goodsMoney;
        }

        public String getPayWay() {
            return payWay;
        }

        public String getStaffMobile() {
            return staffMobile;
        }

        /**
         * Returns the live stored list, so edits made through the result change this DataEntity's
         * items. Check for null before iterating.
         */
        public List<OrderDetailsListEntity> getOrderDetailsList() {
            return orderDetailsList;
        }

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getOrderLogo() {
            return orderLogo;
        }

        public void setOrderLogo(String orderLogo) {
            this.orderLogo = orderLogo;
        }

        public String getShopEntityName() {
            return shopEntityName;
        }

        public void setShopEntityName(String shopEntityName) {
            this.shopEntityName = shopEntityName;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        /**
         * An inner class of the inner DataEntity, so creating one outside needs data.new
         * OrderDetailsListEntity(). Each instance holds a reference to that DataEntity whether or
         * not it is ever added to that DataEntity's orderDetailsList. Several field names repeat
         * the DataEntity's, such as id, orderCode, note, websiteNode and shouldPayMoney. Inside
         * this class the plain name means the line item's own field, and DataEntity.this plus the
         * name reaches the order's field.
         */
        public class OrderDetailsListEntity {
            private String id;
            /**
             * The line's own orderCode. Nothing here copies the parent order's orderCode into it,
             * so a line item can carry a different value or null.
             */
            private String orderCode;
            private String goodsCode;
            private String goodsId;
            private String goodsName;
            private String goodsNum;
            /**
             * The other int field, so a line item whose count was never set reads 0. A line total
             * such as buyCount 3 times normalPrice "4.20" needs the price parsed first; with
             * BigDecimal that gives 12.60.
             */
            private int buyCount;
            private String saleNum;
            private String costMoney;
            private String sourceCity;
            private String createTime;
            private String note;
            private String wholePriceSize;
            private String wholePriceName;
            private String goodsDescribe;
            private String goodsWholeCount;
            private String goodsContext;
            /**
             * normalPrice, gssPrice and their whole-prefixed counterparts are independent strings;
             * none is computed from another or from costMoney.
             */
            private String normalPrice;
            private String gssPrice;
            private String wholeNormalPrice;
            private String wholeGssPrice;
            private String goodsShows;
            private String diameterSize;
            private String weightSize;
            private String numberSize;
            private String goodsLogo;
            private String isNew;
            private String isHot;
            private String onTime;
            private String offTime;
            private String isSale;
            private String setupTags;
            private String priceUnit;
            private String priceUnitName;
            private String initNum;
            private String goodsWeight;
            private String msgScore;
            private String tasteCustom;
            private String tasteRequest;
            private String attentions;
            private String ripeCustom;
            private String ripeRequest;
            private String isRecommend;
            private String types;
            private String orderNo;
            private String orderInfoId;
            private String packageNum;
            private String afterWholePriceSize;
            private String afterWholePriceUnit;
            private String businessType;
            private String score;
            private String beyondKind;
            private String updateSomeMoney;
            private String detailsNote;
            private String websiteNode;
            private String delieverTimeRequest;
            private String orderDetailsId;
            /**
             * The line's shouldPayMoney is kept apart from the order's field of the same name.
             * Setting line values does not update the DataEntity's total, and setting that total
             * does not change any line.
             */
            private String shouldPayMoney;
            private String afterCostMoney;
            /**
             * The line's postManId, postManName and postManMobile are separate from the DataEntity
             * fields of the same names. Setting values at one level leaves the other level
             * unchanged.
             */
            private String postManId;
            private String postManName;
            private String postManMobile;
            /**
             * A single String rather than a collection, returned by getGoodsPics exactly as it was
             * set.
             */
            private String goodsPics;

            public String getPostManId() {
                return postManId;
            }

            public void setPostManId(String postManId) {
                this.postManId = postManId;
            }

            public String getPostManMobile() {
                return postManMobile;
            }

            public void setPostManMobile(String postManMobile) {
                this.postManMobile = postManMobile;
            }

            public String getPostManName() {
                return postManName;
            }

            public void setPostManName(String postManName) {
                this.postManName = postManName;
            }

            public String getShouldPayMoney() {
                return shouldPayMoney;
            }

            public void setShouldPayMoney(String shouldPayMoney) {
                this.shouldPayMoney = shouldPayMoney;
            }

            public void setGoodsPics(String goodsPics) {
                this.goodsPics = goodsPics;
            }

            public void setDetailsNote(String detailsNote) {
                this.detailsNote = detailsNote;
            }

            public void setWebsiteNode(String websiteNode) {
                this.websiteNode = websiteNode;
            }

            public void setPriceUnitName(String priceUnitName) {
                this.priceUnitName = priceUnitName;
            }

            public void setWholeNormalPrice(String wholeNormalPrice) {
                this.wholeNormalPrice = wholeNormalPrice;
            }

            public void setCostMoney(String costMoney) {
                this.costMoney = costMoney;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setSourceCity(String sourceCity) {
                this.sourceCity = sourceCity;
            }

            public void setGoodsDescribe(String goodsDescribe) {
                this.goodsDescribe = goodsDescribe;
            }

            public void setPriceUnit(String priceUnit) {
                this.priceUnit = priceUnit;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setGoodsWholeCount(String goodsWholeCount) {
                this.goodsWholeCount = goodsWholeCount;
            }

            public void setGoodsShows(String goodsShows) {
                this.goodsShows = goodsShows;
            }

            public void setWholeGssPrice(String wholeGssPrice) {
                this.wholeGssPrice = wholeGssPrice;
            }

            public void setGoodsContext(String goodsContext) {
                this.goodsContext = goodsContext;
            }

            public void setDiameterSize(String diameterSize) {
                this.diameterSize = diameterSize;
            }

            public void setNormalPrice(String normalPrice) {
                this.normalPrice = normalPrice;
            }

            public void setWeightSize(String weightSize) {
                this.weightSize = weightSize;
            }

            public void setGoodsLogo(String goodsLogo) {
                this.goodsLogo = goodsLogo;
            }

            public void setMsgScore(String msgScore) {
                this.msgScore = msgScore;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setRipeRequest(String ripeRequest) {
                this.ripeRequest = ripeRequest;
            }

            public void setGoodsWeight(String goodsWeight) {
                this.goodsWeight = goodsWeight;
            }

            public void setAfterWholePriceUnit(String afterWholePriceUnit) {
                this.afterWholePriceUnit = afterWholePriceUnit;
            }

            public void setOnTime(String onTime) {
                this.onTime = onTime;
            }

            public void setAfterWholePriceSize(String afterWholePriceSize) {
                this.afterWholePriceSize = afterWholePriceSize;
            }

            public void setSetupTags(String setupTags) {
                this.setupTags = setupTags;
            }

            public void setDelieverTimeRequest(String delieverTimeRequest) {
                this.delieverTimeRequest = delieverTimeRequest;
            }

            public void setGssPrice(String gssPrice) {
                this.gssPrice = gssPrice;
            }

            public void setOrderDetailsId(String orderDetailsId) {
                this.orderDetailsId = orderDetailsId;
            }

            /**
             * Any int is stored, including zero and negative values.
             */
            public void setBuyCount(int buyCount) {
                this.buyCount = buyCount;
            }

            public void setTasteCustom(String tasteCustom) {
                this.tasteCustom = tasteCustom;
            }

            public void setRipeCustom(String ripeCustom) {
                this.ripeCustom = ripeCustom;
            }

            public void setAttentions(String attentions) {
                this.attentions = attentions;
            }

            public void setUpdateSomeMoney(String updateSomeMoney) {
                this.updateSomeMoney = updateSomeMoney;
            }

            public void setAfterCostMoney(String afterCostMoney) {
                this.afterCostMoney = afterCostMoney;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setNumberSize(String numberSize) {
                this.numberSize = numberSize;
            }

            public void setWholePriceName(String wholePriceName) {
                this.wholePriceName = wholePriceName;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public void setGoodsCode(String goodsCode) {
                this.goodsCode = goodsCode;
            }

            public void setOffTime(String offTime) {
                this.offTime = offTime;
            }

            public void setBeyondKind(String beyondKind) {
                this.beyondKind = beyondKind;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public void setTasteRequest(String tasteRequest) {
                this.tasteRequest = tasteRequest;
            }

            public void setWholePriceSize(String wholePriceSize) {
                this.wholePriceSize = wholePriceSize;
            }

            public String getGoodsPics() {
                return goodsPics;
            }

            public String getDetailsNote() {
                return detailsNote;
            }

            public String getWebsiteNode() {
                return websiteNode;
            }

            public String getPriceUnitName() {
                return priceUnitName;
            }

            public String getWholeNormalPrice() {
                return wholeNormalPrice;
            }

            public String getCostMoney() {
                return costMoney;
            }

            /**
             * Returns the line's id field, which is separate from orderDetailsId and from the
             * order's id; no code links the three.
             */
            public String getId() {
                return id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getSourceCity() {
                return sourceCity;
            }

            public String getGoodsDescribe() {
                return goodsDescribe;
            }

            public String getPriceUnit() {
                return priceUnit;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getGoodsWholeCount() {
                return goodsWholeCount;
            }

            public String getGoodsShows() {
                return goodsShows;
            }

            public String getWholeGssPrice() {
                return wholeGssPrice;
            }

            public String getGoodsContext() {
                return goodsContext;
            }

            public String getDiameterSize() {
                return diameterSize;
            }

            public String getNormalPrice() {
                return normalPrice;
            }

            public String getWeightSize() {
                return weightSize;
            }

            public String getGoodsLogo() {
                return goodsLogo;
            }

            public String getMsgScore() {
                return msgScore;
            }

            public String getNote() {
                return note;
            }

            public String getRipeRequest() {
                return ripeRequest;
            }

            public String getGoodsWeight() {
                return goodsWeight;
            }

            public String getAfterWholePriceUnit() {
                return afterWholePriceUnit;
            }

            public String getOnTime() {
                return onTime;
            }

            public String getAfterWholePriceSize() {
                return afterWholePriceSize;
            }

            public String getSetupTags() {
                return setupTags;
            }

            public String getDelieverTimeRequest() {
                return delieverTimeRequest;
            }

            public String getGssPrice() {
                return gssPrice;
            }

            public String getOrderDetailsId() {
                return orderDetailsId;
            }

            /**
             * Returns 0 when setBuyCount was never called, the same value as an explicit zero
             * count.
             */
            public int getBuyCount() {
                return buyCount;
            }

            public String getTasteCustom() {
                return tasteCustom;
            }

            public String getRipeCustom() {
                return ripeCustom;
            }

            public String getAttentions() {
                return attentions;
            }

            /**
             * Returns this line's own updateSomeMoney. The order-level value with the same name is
             * read through DataEntity.getUpdateSomeMoney, and the two are never synchronized.
             */
            public String getUpdateSomeMoney() {
                return updateSomeMoney;
            }

            public String getAfterCostMoney() {
                return afterCostMoney;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getNumberSize() {
                return numberSize;
            }

            public String getWholePriceName() {
                return wholePriceName;
            }

            /**
             * The line's code, not the value from DataEntity.getOrderCode(). The same method name
             * exists at both levels, so check which object a call is made on.
             */
            public String getOrderCode() {
                return orderCode;
            }

            public String getGoodsCode() {
                return goodsCode;
            }

            public String getOffTime() {
                return offTime;
            }

            public String getBeyondKind() {
                return beyondKind;
            }

            public String getBusinessType() {
                return businessType;
            }

            public String getTasteRequest() {
                return tasteRequest;
            }

            public String getWholePriceSize() {
                return wholePriceSize;
            }
        }
    }
}
