package crm.guss.com.netcenter.Bean;

/**
 * All fields are public with no accessors, so any holder of the object can overwrite them
 * directly.
 */
public class OrderInfo {

    /**
     * id : 订单goodsId
     * postManMobile : 派送员手机号
     * cancelTime : 取消时间
     * note : 商品备注
     * goodsTypeCouponMoney : 商品优惠金额
     * coupon : 优惠券id
     * couponMoney : 代金卷金额
     * offMoney : VIP免邮优惠券金额
     * offIsUse : VIP免邮券是否使用，1是，2否
     * offItemId : VIP免邮券id
     * vipMoney : VIP价格
     * containGoodsWeight : 重量
     * weightPostCost : 重量费用
     * basePostCost : 基本运费
     * postCost : 总运费
     * postCouponMoney : 邮费券费用
     * containGoodsNum : 商品数量
     * orderMoney : 商品总金额
     * prepayMoney : 预支付（按照后台提供重量支付的支付金额）
     * updateSomeMoney : 修改后的应付金额(如果有修改)
     * shouldPayMoney : 应付金额
     * realPayMoney : 实付金额
     * arriveTime : 送达时间
     * receiveTime : 接单时间
     * sendTime : 派送时间
     * finishTime : 完成时间
     * deliveryTime : 配送时间
     * checkTime : 验货时间
     * preSendTime : 预计派送时间
     * billName : 开发票名字
     * isBill : 是否需要开发票1是 0不是
     * payWay : 支付类型
     * payId : 红包ID wxtransId为微信transaction_id
     * isSendMessage : 是否支付成功，0支付成功，1支付失败
     * isGoToPay : 0准备支付，1去支付
     * linkTel : 取消录音电话
     * linkOff : 转入关闭机或者不需要录音
     * goodsDiscountMoney : 商品优惠总金额
     * goodsMoney : 商品价格汇总
     * goodsCouponMoney : 商品优惠券总金额
     * customRequest : 备注
     * salesGiftScore : 赠送积分
     * staffMobile : 接单员手机号
     * postManName : 派送员姓名
     * staffId : 接单员id
     * websiteNode : 站点node
     * longitude : 经度
     * latitude : 维度
     * isFirstCheck : 新用户是否要验货
     * orderType : 1.普通，2 VIP, 3 新品
     * orderId : 订单id
     * orderStatus : 1待接单，2接单待派送，3 派送中，4 已完成，5 取消订单
     * shopEntity : 实体店商品(所属实体店)
     */

    public String id;
    public String customName;
    public String latitude;
    public String longitude;
    public String customMobile;
    public String shopEntityName;
    public String postManMobile;
    public String postManId;
    public String cancelTime;
    public String note;
    public String goodsName;
    public String cuserId;
    public String createTime;
    public String websiteNode;
    public String goodsTypeCouponMoney;
    public String coupon;
    public String couponMoney;
    public String offMoney;
    /**
     * Flag codes differ between fields: offIsUse uses 1 and 2, isBill uses 1 and 0, and
     * isSendMessage uses 0 for success. Test each flag against its own codes.
     */
    public String offIsUse;
    public String offItemId;
    public String vipMoney;
    public String containGoodsWeight;
    public String weightPostCost;
    public String basePostCost;
    public String postCost;
    public String postCouponMoney;
    public String containGoodsNum;
    /**
     * Money fields are Strings. Parse them before arithmetic, since string order puts "10.00"
     * before "9.00".
     */
    public String orderMoney;
    /**
     * A String, not a list, so whoever reads it has to parse the details.
     */
    public String orderDetailsList;
    public String prepayMoney;
    public String updateSomeMoney;
    public String shouldPayMoney;
    public String realPayMoney;
    public String arriveTime;
    public String receiveTime;
    public String sendTime;
    public String finishTime;
    public String deliveryTime;
    public String checkTime;
    public String preSendTime;
    public String readyGoodsTime;
    public String billName;
    public String isBill;
    public String delStatus;
    public String score;
    public String salesGiftCoupon;
    public String salesGiftGoods;
    public String salesGiftMoney;
    public String salesGiftOff;
    public String salesGiftScore;
    public String payWay;
    public String payId;
    public String isSendMessage;
    public String payTime;
    public String isGoToPay;
    public String isPDAPay;
    public String payMethod;
    public String orderCode;
    public String orderLogo;
    public String receiveAddress;
    public String payTimeStart;
    public String payTimeEnd;
    /**
     * Distinct from id, which the documentation gives as the goodsId of the order.
     */
    public String orderId;
    /**
     * Int codes default to 0, which is outside both documented sets (orderStatus 1 to 5, orderType
     * 1 to 3). A 0 here means the value was never filled.
     */
    public int orderStatus;
    public int orderType;
    public String isFirstCheck;
    public String startTime;
    public String endTime;
    public String staffMobile;
    public String staffId;
    public String postManName;
    public String linkTel;
    public String linkOff;
    public String websiteNodeName;
    public String firmIds;
    public String goodsDiscountDesc;
    public String goodsDiscountMoney;
    public String goodsMoney;
    public String goodsCouponMoney;
    public String customRequest;
    public String shopEntity;
}
