/*
 * Declares the Retrofit contract for a single server endpoint: every method targets the relative
 * path held in rootUrl, and the server picks the operation from the method query value that each
 * call passes first. Retrofit turns each abstract method into one HTTP request. Plain parameters
 * become URL query pairs, while the few form or multipart methods also put a password field or
 * file parts in the body. Most calls also send tokenId, source and sign, and each ends with
 * version. Results come back as RxJava 1 Observables of wrapper types (single item, list, two
 * paged forms) or bare beans, for the caller to subscribe to and unpack.
 */
package crm.guss.com.netcenter.Url;

import crm.guss.com.netcenter.Bean.ActiveBean;
import crm.guss.com.netcenter.Bean.AddressToPublicSeaBean;
import crm.guss.com.netcenter.Bean.Area;
import crm.guss.com.netcenter.Bean.ArrearsBean;
import crm.guss.com.netcenter.Bean.BibleAppBean;
import crm.guss.com.netcenter.Bean.BibleModuleBean;
import crm.guss.com.netcenter.Bean.BibleVideoBean;
import crm.guss.com.netcenter.Bean.CheckTheCustomerBean;
import crm.guss.com.netcenter.Bean.CloseStoreBean;
import crm.guss.com.netcenter.Bean.CouponList;
import crm.guss.com.netcenter.Bean.CouponList2;
import crm.guss.com.netcenter.Bean.CustomerAppealDetailBean;
import crm.guss.com.netcenter.Bean.CustomerAppealListBean;
import crm.guss.com.netcenter.Bean.CustomerBackGoodsBean;
import crm.guss.com.netcenter.Bean.CustomerBackVipBean;
import crm.guss.com.netcenter.Bean.CustomerComplaintDetailBean;
import crm.guss.com.netcenter.Bean.CustomerComplaintListBean;
import crm.guss.com.netcenter.Bean.CustomerCouponMoneyBean;
import crm.guss.com.netcenter.Bean.CustomerOrderListBean;
import crm.guss.com.netcenter.Bean.FirmAuditBean;
import crm.guss.com.netcenter.Bean.FirmAuditListBean;
import crm.guss.com.netcenter.Bean.FirmCouponBean;
import crm.guss.com.netcenter.Bean.FirmInfoBean;
import crm.guss.com.netcenter.Bean.FirmOrderLevelBean;
import crm.guss.com.netcenter.Bean.FirmOrderListBean;
import crm.guss.com.netcenter.Bean.InvoiceDetailBean;
import crm.guss.com.netcenter.Bean.InvoiceFirmListBean;
import crm.guss.com.netcenter.Bean.InvoiceListBean;
import crm.guss.com.netcenter.Bean.InvoiceOrderListBean;
import crm.guss.com.netcenter.Bean.LoginBean;
import crm.guss.com.netcenter.Bean.MainBean;
import crm.guss.com.netcenter.Bean.MyInfomationBean;
import crm.guss.com.netcenter.Bean.NewsBean;
import crm.guss.com.netcenter.Bean.NewsOvertimeDeliveryBean;
import crm.guss.com.netcenter.Bean.NewsWarningBean;
import crm.guss.com.netcenter.Bean.NewsWarningByStaffBean;
import crm.guss.com.netcenter.Bean.NextStaffBean;
import crm.guss.com.netcenter.Bean.OrderDetailBean;
import crm.guss.com.netcenter.Bean.OrderInfo;
import crm.guss.com.netcenter.Bean.OrderListBean;
import crm.guss.com.netcenter.Bean.PayMethodBean;
import crm.guss.com.netcenter.Bean.PlanDetailBean;
import crm.guss.com.netcenter.Bean.ProtocolBean;
import crm.guss.com.netcenter.Bean.PublicSeaBean;
import crm.guss.com.netcenter.Bean.QRCodeBean;
import crm.guss.com.netcenter.Bean.RankBean;
import crm.guss.com.netcenter.Bean.RemoveStoreBean;
import crm.guss.com.netcenter.Bean.ResultAchBean;
import crm.guss.com.netcenter.Bean.ResultMonBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.ResultsList;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Bean.ResultsListToPagination2;
import crm.guss.com.netcenter.Bean.ReviewClosedStoreBean;
import crm.guss.com.netcenter.Bean.ReviewWaitStoreBean;
import crm.guss.com.netcenter.Bean.SafetyDescBean;
import crm.guss.com.netcenter.Bean.SelfSeaAroundShopsBean;
import crm.guss.com.netcenter.Bean.SelfSeaBean;
import crm.guss.com.netcenter.Bean.SendBean;
import crm.guss.com.netcenter.Bean.SendToStaffBean;
import crm.guss.com.netcenter.Bean.StoreClassificationBean;
import crm.guss.com.netcenter.Bean.StoreDropComingBean;
import crm.guss.com.netcenter.Bean.StoreDropHistoryBean;
import crm.guss.com.netcenter.Bean.StreetBean;
import crm.guss.com.netcenter.Bean.SystemConfigBean;
import crm.guss.com.netcenter.Bean.TemplateDetailsBean;
import crm.guss.com.netcenter.Bean.TemplateListBean;
import crm.guss.com.netcenter.Bean.TemplateSubjectBean;
import crm.guss.com.netcenter.Bean.VersionBean;
import crm.guss.com.netcenter.Bean.VisitBean;
import crm.guss.com.netcenter.Bean.VisitOrderBean;
import crm.guss.com.netcenter.Bean.VisitPercentBean;
import crm.guss.com.netcenter.Bean.VisitPlanBean;
import crm.guss.com.netcenter.Bean.VisitPlanRecordListBean;
import crm.guss.com.netcenter.Bean.VisitStaffBean;
import crm.guss.com.netcenter.Bean.WillCloseBean;
import crm.guss.com.netcenter.Bean.WillToVisitBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds a proxy for this interface from a base URL, and each proxy call yields one
 * request description. All methods share one path, so the compiler cannot tie the method string to
 * the declared response type. Each caller must pass the operation name whose reply has the shape
 * of that method's generic type.
 */
public interface ApiService {

    /**
     * Interface fields are implicitly public static final, so this compile-time constant can be
     * used inside the annotations below. It has no leading slash, so Retrofit resolves it relative
     * to the base URL's path. With a base path of /app/, requests go to /app/server/crm.do,
     * whereas a leading slash would resolve from the host root and drop the app segment.
     */
    String rootUrl = "server/crm.do";


    /**
     * 升级新门店添加
     * @return
     */
    @POST(ApiService.rootUrl)
    @Multipart
    Observable<ResultsData<Object>> addStore(
            @Query("method") String method,     // 方法名
            @Query("staffId") String staffId,   // 员工id（用户id）
            @Query("firmName") String firmName,   // 公司名称（门店名称）
            @Query("linkMan") String linkMan,   // 联系人
            @Query("linkTel") String linkTel,   // 联系电话
            @Query("county") String county,  // 地址（区）
            @Query("street") String street, // 地址（街道）
            @Query("address") String address, // 地址（详细地址）
            @Query("longitude") String longitude, // 经度
            @Query("latitude") String latitude, // 纬度
            @Query("deliveryTime") String deliveryTime, // 配送时间
            @Query("shopExperience") String shopExperience, // 购物体验
            @Query("businessScope") String businessScope, // 经营范围
            @Query("geographicPosition") String geographicPosition, // 地理位置
            @Query("characteristics") String characteristics, // 特点
            @Part MultipartBody.Part file,     // 门头照
            @Query("tokenId") String tokenId,  // 唯一标识
            @Query("source") String source,    // 平台
            @Query("sign") String sign, // 返回数据签名
           @Query("version") String version
    );

    /**
     * 升级客户详情接口
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<FirmInfoBean>> GetFirmInfo(
            @Query("method") String method,  //方法名
            @Query("firmId") String firmId, //门店Id
            @Query("tokenId") String tokenId,   //唯一标识
            @Query("source") String source, //平台
            @Query("sign") String sign,     //返回数据签名
            @Query("version") String version
    );

    /**
     * All edited store fields travel in the query string. With no body annotation, Retrofit still
     * issues a POST, with an empty body. A null argument leaves its key out of the URL entirely,
     * while an empty string sends the key with no value, so choose deliberately when a field
     * should be cleared rather than left unchanged. The reply uses the same wrapper and bean type
     * as GetFirmInfo.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<FirmInfoBean>> SaveFirmInfo(
            @Query("method") String method, //方法名
            @Query("firmId") String firmId, //门店Id
            @Query("customers") String customers,   //客户人数
            @Query("aLiCount") String aLiCount,     //装备数量
            @Query("status") String status,         //经营状态
            @Query("deliveryTime") String deliveryTime, //配送时间
            @Query("latitude") String latitude,     //纬度
            @Query("longitude") String longitude,   //经度
            @Query("shopExperience") String shopExperience, //购物体验
            @Query("businessScope") String businessScope,   //经营范围
            @Query("geographicPosition") String geographicPosition, //地理位置
            @Query("characteristics") String characteristics, //特点
            @Query("tokenId") String tokenId, //唯一标识
            @Query("source") String source, //平台
            @Query("sign") String sign, //返回数据签名
            @Query("version") String version
    );

    /**
     * Carries 23 positional String parameters, so swapping two adjacent arguments at a call site
     * compiles without complaint and silently sends values under the wrong keys. Unlike addStore,
     * there is no file part here: the storefront picture is only referenced by the faceImgUrl
     * string. Province and city are sent as well, which addStore does not take.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<Object>>updateStore( //修改客户信息（升级）
            @Query("method") String method,     // 方法名
            @Query("staffId") String staffId,   // 员工Id
            @Query("firmId") String firmId, //门店id
            @Query("firmName") String firmName,//门店名字
            @Query("linkMan") String linkMan, //联系人
            @Query("linkTel") String linkTel,   //联系人手机
            @Query("province") String province, //省
            @Query("city") String city, //市
            @Query("county") String county, //区
            @Query("street") String street, //街道
            @Query("address") String address, //全部地址
            @Query("deliveryTime") String deliveryTime, //配送时间
            @Query("faceImgUrl") String faceImgUrl, //门头图片
            @Query("shopExperience") String shopExperience, //购物体验
            @Query("businessScope") String businessScope, // 经营范围
            @Query("geographicPosition") String geographicPosition, //地理位置
            @Query("characteristics") String characteristics, //特点
            @Query("isPayOnDelivery") String isPayOnDelivery, //是否货到付款
            @Query("note") String note,  //备注
            @Query("tokenId") String tokenId,  // 唯一标识
            @Query("source") String source,    // 平台
            @Query("sign") String sign, // 返回数据签名
            @Query("version") String version
    );








    /**
     * 登录
     *
     * @param method   //方法名
     * @param mobile   //手机号
     * @param password //登录密码
     * @param version  //版本号
     * @return 返回封装
     */
    @POST(ApiService.rootUrl)
    @FormUrlEncoded
    Observable<ResultsData<LoginBean>> Login(@Query("method") String method,
                                             @Query("mobile") String mobile,
                                             @Field("password") String password,
                                             @Query("version") String version);

    /**
     * 检查用户手机号接口
     *
     * @return
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<Object>> checkUserMobile(@Query("method") String method,
                                                    @Query("mobile") String mobile,
                                                    @Query("tokenId") String tokenId, @Query("source") String source,
                                                    @Query("sign") String sign, @Query("version") String version);

    /**
     * Sends only staffId besides the shared identification fields, with no pageNo or pageSize. The
     * reply is declared as the unpaged ResultsList wrapper, so whatever the server returns arrives
     * in this one response.
     */
    @POST(ApiService.rootUrl)
    /**
     * 抢客户接口
     */
    Observable<ResultsList<AddressToPublicSeaBean>> GetAddressList(@Query("method") String method,
                                                                   @Query("staffId") String staffId,
                                                                   @Query("tokenId") String tokenId,
                                                                   @Query("source") String source,
                                                                   @Query("sign") String sign,
                                                                   @Query("version") String version);

    /**
     * firmIds is a single String, and Retrofit sends it as one query value. Several ids must
     * therefore already be joined by the caller in whatever separator the server expects. For
     * example, passing "7,9" produces firmIds=7%2C9 or firmIds=7,9 depending on encoding, never
     * two firmIds keys.
     */
    @POST(ApiService.rootUrl)
    /**
     * 招募圣经大使
     */
    Observable<ResultsData<Object>> prepayFirmAdd(@Query("method") String method,
                                                  @Query("staffId") String staffId,
                                                  @Query("firmIds") String firmIds,
                                                  @Query("tokenId") String tokenId,
                                                  @Query("source") String source,
                                                  @Query("sign") String sign,
                                                  @Query("version") String version);


    /**
     * 校对登陆状态
     *
     * @param method  //方法名
     * @param mobile  //手机号
     * @param tokenId //校验
     * @param version //版本号
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<LoginBean>> AutoLogin(@Query("method") String method,
                                                 @Query("mobile") String mobile,
                                                 @Query("tokenId") String tokenId,
                                                 @Query("source") String source,
                                                 @Query("sign") String sign,
                                                 @Query("version") String version);

    /**
     * 版本更新
     *
     * @param method
     * @param tokenId
     * @param source
     * @param sign
     * @param version
     * @return
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<VersionBean>> CheckVersion(@Query("method") String method,
                                                      @Query("tokenId") String tokenId,
                                                      @Query("source") String source,
                                                      @Query("sign") String sign, @Query("version") String version);

    /**
     * 登出
     *
     * @param method
     * @param tokenId
     * @param source
     * @param sign
     * @param version
     * @return
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<String>> LogOut(
            @Query("method") String method,
            @Query("tokenId") String tokenId,
            @Query("source") String source,
            @Query("sign") String sign,
            @Query("version") String version);

    /**
     * The payload is typed String, not a number. Any arithmetic or badge display needs the caller
     * to parse it and to handle null or non-numeric text. A payload of "3" parses to 3, while an
     * absent payload leaves the wrapper's data null.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<String>> UnReadMsgNum(@Query("method") String method,
                                                 @Query("staffId") String staffId,
                                                 @Query("tokenId") String tokenId,
                                                 @Query("source") String source,
                                                 @Query("sign") String sign,
                                                 @Query("version") String version);

    /**
     * 获取主页信息
     *
     * @param method  //方法名
     * @param tokenId //唯一标识
     * @param source  //平台
     * @param sign    //返回数据签名
     * @param version //版本号
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsList<MainBean>> GetMainData(@Query("method") String method,
                                                  @Query("staffId") String staffId,
                                                  @Query("tokenId") String tokenId,
                                                  @Query("source") String source,
                                                  @Query("sign") String sign,
                                                  @Query("version") String version);

    /**
     * 获取协议
     *
     * @param method  //方法名
     * @param tokenId //唯一标识
     * @param source  //平台
     * @param sign    //返回数据签名
     * @param version //版本号
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<ProtocolBean>> GetProtocol(@Query("method") String method,
                                                      @Query("code") String code,
                                                      @Query("tokenId") String tokenId,
                                                      @Query("source") String source,
                                                      @Query("sign") String sign,
                                                      @Query("version") String version);


    /**
     * Has exactly the same parameters and result type as subBusinessstaff2 further down; only the
     * method string passed by the caller tells the two apart. A change to NextStaffBean therefore
     * affects both calls, and websiteNode is omitted from the URL when passed null.
     */
    @POST(ApiService.rootUrl)
    /**
     * 获得业务员列表
     */
    Observable<ResultsList<NextStaffBean>> GetNextStaffList(@Query("method") String method,
                                                            @Query("staffId") String staffId,
                                                            @Query("websiteNode") String websiteNode,
                                                            @Query("tokenId") String tokenId,
                                                            @Query("source") String source,
                                                            @Query("sign") String sign,
                                                            @Query("version") String version);

    /**
     * 获取跟订单
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsList<FirmOrderLevelBean>> GetOrderLevelList(@Query("method") String method,
                                                                  @Query("staffId") String staffId,
                                                                  @Query("tokenId") String tokenId,
                                                                  @Query("source") String source,
                                                                  @Query("sign") String sign,
                                                                  @Query("version") String version);

    /**
     * 订单列表
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<OrderListBean>> GetOrderList(@Query("method") String method,
                                                                    @Query("staffId") String staffId,
                                                                    @Query("orderStatus") String orderStatus,
                                                                    @Query("firstOrder") String firstOrder,
                                                                    @Query("cashAlipayStatus") String cashAlipayStatus,
                                                                    @Query("sort") String sort,
                                                                    @Query("pageNo") String pageNo,
                                                                    @Query("pageSize") String pageSize,
                                                                    @Query("tokenId") String tokenId,
                                                                    @Query("source") String source,
                                                                    @Query("sign") String sign,
                                                                    @Query("version") String version);

    /**
     * 获取付款码
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<Object>> GetPaymentCode(@Query("method") String method,
                                                   @Query("orderCode") String orderCode,
                                                   @Query("postManId") String postManId,
                                                   @Query("tokenId") String tokenId,
                                                   @Query("source") String source,
                                                   @Query("sign") String sign,
                                                   @Query("version") String version);

    /**
     * 提取门店
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<PublicSeaBean>> GetPublicSea(@Query("method") String method,
                                                                    @Query("staffId") String staffId,
                                                                    @Query("sort") int sort,    //排序方式
                                                                    @Query("orderBy") int orderBy,    //排序字段
                                                                    @Query("timeType") int timeType,    //排序时间周期
                                                                    @Query("prepayType") String prepayType,
                                                                    @Query("levelId") String levelId,
                                                                    @Query("vipType") String vipType,
                                                                    @Query("code") String code,
                                                                    @Query("pageNo") String pageNo,
                                                                    @Query("pageSize") String pageSize,
                                                                    @Query("tokenId") String tokenId,
                                                                    @Query("source") String source,
                                                                    @Query("sign") String sign,
                                                                    @Query("version") String version);

    /**
     * 获取支付方式
     *
     * @param method  //方法名
     * @param tokenId //唯一标识
     * @param source  //平台
     * @param sign    //返回数据签名
     * @param version //版本号
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsList<PayMethodBean>> PayMethod(@Query("method") String method,
                                                     @Query("websiteNode") String websiteNode,
                                                     @Query("tokenId") String tokenId,
                                                     @Query("source") String source,
                                                     @Query("sign") String sign,
                                                     @Query("version") String version);

    /**
     * 弃客
     */
    @GET(ApiService.rootUrl)
    Observable<ResultsData<CloseStoreBean>> CloseStore(@Query("method") String method,
                                                       @Query("staffId") String staffId,
                                                       @Query("firmId") String firmId,
                                                       @Query("reason") String reason,
                                                       @Query("tokenId") String tokenId,
                                                       @Query("source") String source,
                                                       @Query("sign") String sign,
                                                       @Query("version") String version);

    /**
     * 添加拜访计划
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<VisitBean>> AddToVisitPlan(@Query("method") String method,
                                                      @Query("staffId") String staffId,
                                                      @Query("firmId") String firmId,
                                                      @Query("visitTime") String visitTime,
                                                      @Query("visitReason") String visitReason,
                                                      @Query("visitMethod") String visitMethod,
                                                      @Query("visitContent") String visitContent,
                                                      @Query("tokenId") String tokenId,
                                                      @Query("source") String source,
                                                      @Query("sign") String sign,
                                                      @Query("version") String version);

    /**
     * Pairs one firmId with a subStaffId. No staffId of the acting user is sent as an explicit
     * parameter here, unlike most staff-scoped calls in this interface. Its result type,
     * SendToStaffBean, is shared with AddFirmContact, so changing that bean affects both replies.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<SendToStaffBean>> SendToNext(@Query("method") String method,
                                                        @Query("firmId") String firmId,
                                                        @Query("subStaffId") String subStaffId,
                                                        @Query("tokenId") String tokenId,
                                                        @Query("source") String source,
                                                        @Query("sign") String sign,
                                                        @Query("version") String version);

    /**
     * 恢复取客
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<RemoveStoreBean>> RemoveToStore(@Query("method") String method,
                                                           @Query("firmId") String firmId,
                                                           @Query("tokenId") String tokenId,
                                                           @Query("source") String source,
                                                           @Query("sign") String sign,
                                                           @Query("version") String version);

    /**
     * 门店拜访记录
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<VisitPlanRecordListBean>> GetVisitPlanRecordList(@Query("method") String method,
                                                                                        @Query("staffId") String staffId,
                                                                                        @Query("pageNo") String pageNo,
                                                                                        @Query("pageSize") String pageSize,
                                                                                        @Query("tokenId") String tokenId,
                                                                                        @Query("source") String source,
                                                                                        @Query("sign") String sign,
                                                                                        @Query("version") String version);

    /**
     * 拜访计划列表
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<VisitPlanBean>> GetVisitPlanList(@Query("method") String method,
                                                                        @Query("staffId") String staffId,
                                                                        @Query("status") String status,
                                                                        @Query("pageNo") String pageNo,
                                                                        @Query("pageSize") String pageSize,
                                                                        @Query("tokenId") String tokenId,
                                                                        @Query("source") String source,
                                                                        @Query("sign") String sign,
                                                                        @Query("version") String version);

    /**
     * 拜访计划详情
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<PlanDetailBean>> GetVisitPlanDetail(@Query("method") String method,
                                                               @Query("planId") String planId,
                                                               @Query("tokenId") String tokenId,
                                                               @Query("source") String source,
                                                               @Query("sign") String sign,
                                                               @Query("version") String version);


    /**
     * 微信支付接口
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<Object>> ShowWxPay(@Query("method") String method,
                                              @Query("websiteNode") String websiteNode,
                                              @Query("tokenId") String tokenId,
                                              @Query("source") String source,
                                              @Query("sign") String sign,
                                              @Query("version") String version);

    /**
     * 订单提交
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<Object>> UsedCoupon(@Query("method") String method,
                                               @Query("orderCode") String orderCode,
                                               @Query("postCouponId") String postCouponId,
                                               @Query("couponId") String couponId,
                                               @Query("goodsCouponId") String goodsCouponId,
                                               @Query("goodsTypeCouponId") String goodsTypeCouponId,
                                               @Query("tokenId") String tokenId,
                                               @Query("source") String source,
                                               @Query("sign") String sign,
                                               @Query("version") String version);

    /**
     * status and staffGrade are plain strings passed through unchecked, so this interface does not
     * limit them to any set of values. note may be null, in which case it is left out of the URL.
     * The reply payload is a String.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<String>> StoreReviewCloseSubmit(@Query("method") String method,
                                                           @Query("firmCloseApplyId") String firmCloseApplyId,
                                                           @Query("staffGrade") String staffGrade,
                                                           @Query("status") String status,
                                                           @Query("note") String note,
                                                           @Query("tokenId") String tokenId,
                                                           @Query("source") String source,
                                                           @Query("sign") String sign,
                                                           @Query("version") String version);

    /**
     * 签到接口
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<Object>> CheckLocation(@Query("method") String method,
                                                  @Query("firmId") String firmId,
                                                  @Query("longitude") String longitude,
                                                  @Query("latitude") String latitude,
                                                  @Query("tokenId") String tokenId,
                                                  @Query("source") String source,
                                                  @Query("sign") String sign,
                                                  @Query("version") String version);

    /**
     * Fetches one template by templateId and returns a single TemplateDetailsBean. The paged
     * template list comes from goods_template_list, which uses the ResultsListToPagination2
     * wrapper rather than ResultsListToPagination.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<TemplateDetailsBean>> goods_template_detail(@Query("method") String method,
                                                                       @Query("templateId") String templateId,
                                                                       @Query("tokenId") String tokenId,
                                                                       @Query("source") String source,
                                                                       @Query("sign") String sign,
                                                                       @Query("version") String version);


    /**
     * One of only two GET methods here, the other being CloseStore, so no request body is produced
     * at all. The result is a bare StreetBean with no ResultsData wrapper around it. Any status
     * the server sends back must be read from StreetBean itself.
     */
    @GET(ApiService.rootUrl)
    Observable<StreetBean> GetStreet(@Query("method") String method, @Query("code") String code,
                                     @Query("tokenId") String tokenId, @Query("source") String source,
                                     @Query("sign") String sign, @Query("version") String version);

    /**
     * Takes no user, store or order id, only method, tokenId, source, sign and version. It returns
     * an unpaged ResultsList of QRCodeBean.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsList<QRCodeBean>> GetQRCode(@Query("method") String method, @Query("tokenId") String tokenId,
                                                  @Query("source") String source, @Query("sign") String sign, @Query("version") String version);

    /**
     * Each element of part is added as its own multipart body part in list order, and the many
     * other values stay in the URL query. Retrofit skips a null list and null elements. OkHttp
     * cannot build a multipart body with zero parts, so at least one non-null part must be
     * supplied. Money values such as price, money and couponMoney are strings, so the caller
     * decides formatting, for example "12.50" versus "12.5".
     */
    @POST(ApiService.rootUrl)
    @Multipart
    Observable<ResultsData<Object>> addCustomerComplaint(@Query("method") String method, @Query("staffId") String staffId,
                                                         @Query("type") String type, @Query("orderCode") String orderCode,
                                                         @Query("goodsId") String goodsId, @Query("reason") String reason,
                                                         @Query("size") String size, @Query("price") String price,
                                                         @Query("priceUnit") String priceUnit, @Query("way") String way,
                                                         @Query("money") String money, @Query("couponMoney") String couponMoney,
                                                         @Query("returnStock") String returnStock, @Query("returnTime") String returnTime,
                                                         @Part List<MultipartBody.Part> part,
                                                         @Query("tokenId") String tokenId, @Query("source") String source,
                                                         @Query("sign") String sign, @Query("version") String version);

    /**
     * createType and rankType are forwarded as given, with no checking in this layer. The whole
     * ranking arrives in one ResultsData<RankBean> rather than a list or paged wrapper.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<RankBean>> GetRanking(@Query("method") String method,
                                                 @Query("staffId") String staffId,
                                                 @Query("createType") String createType,
                                                 @Query("rankType") String rankType,
                                                 @Query("tokenId") String tokenId,
                                                 @Query("source") String source,
                                                 @Query("sign") String sign,
                                                 @Query("version") String version);

    /**
     * desc is free text placed in the query string, where Retrofit percent-encodes it. Non-ASCII
     * characters are sent as escaped UTF-8 bytes, so a long description lengthens the URL
     * accordingly. The reply reuses CustomerAppealDetailBean, the same type as the cancel and
     * detail calls below.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<CustomerAppealDetailBean>> GetCustomerAppealAdd(@Query("method") String method,
                                                                           @Query("firmId") String firmId,
                                                                           @Query("desc") String desc,
                                                                           @Query("tokenId") String tokenId,
                                                                           @Query("source") String source,
                                                                           @Query("sign") String sign,
                                                                           @Query("version") String version);

    /**
     * Identifies the appeal by id and sends an optional auditRemark, which is omitted from the URL
     * when null. The reply shares CustomerAppealDetailBean with the add and detail calls, so one
     * bean must fit all three responses.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<CustomerAppealDetailBean>> GetCustomerAppealCancel(@Query("method") String method,
                                                                              @Query("id") String id,
                                                                              @Query("auditRemark") String auditRemark,
                                                                              @Query("tokenId") String tokenId,
                                                                              @Query("source") String source,
                                                                              @Query("sign") String sign,
                                                                              @Query("version") String version);

    /**
     * Identical in shape to the cancel call above except that it has no auditRemark. Only the
     * method string decides whether the server reads or changes the appeal.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<CustomerAppealDetailBean>> GetCustomerAppealDetail(@Query("method") String method,
                                                                              @Query("id") String id,
                                                                              @Query("tokenId") String tokenId,
                                                                              @Query("source") String source,
                                                                              @Query("sign") String sign,
                                                                              @Query("version") String version);

    /**
     * Paged with pageNo and pageSize, both passed as strings, for example pageNo "1" and pageSize
     * "20" become pageNo=1&pageSize=20. The date format is whatever the caller supplies, since
     * nothing here parses or validates it.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<CustomerAppealListBean>> GetCustomerAppealList(@Query("method") String method,
                                                                                      @Query("staffId") String staffId,
                                                                                      @Query("date") String date,
                                                                                      @Query("pageNo") String pageNo,
                                                                                      @Query("pageSize") String pageSize,
                                                                                      @Query("tokenId") String tokenId,
                                                                                      @Query("source") String source,
                                                                                      @Query("sign") String sign,
                                                                                      @Query("version") String version);

    /**
     * Looks up a complaint by customerComplainId. Its sibling below has the same parameter list
     * and result type, so the method string alone decides whether the server returns details or
     * cancels.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<CustomerComplaintDetailBean>> GetCustomerComplainDetails(@Query("method") String method,
                                                                                    @Query("customerComplainId") String customerComplainId,
                                                                                    @Query("tokenId") String tokenId,
                                                                                    @Query("source") String source,
                                                                                    @Query("sign") String sign,
                                                                                    @Query("version") String version);

    /**
     * Same signature and CustomerComplaintDetailBean result as the details call above; the two are
     * interchangeable at compile time. A wrong method string at a call site would not be caught
     * until run time.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<CustomerComplaintDetailBean>> GetCustomerComplainCancel(@Query("method") String method,
                                                                                   @Query("customerComplainId") String customerComplainId,
                                                                                   @Query("tokenId") String tokenId,
                                                                                   @Query("source") String source,
                                                                                   @Query("sign") String sign,
                                                                                   @Query("version") String version);
    /**
     * Filters by a single staffId and a date string, and pages with pageNo and pageSize. The
     * plural variant below takes different filter parameters but returns the same paged
     * CustomerComplaintListBean wrapper.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<CustomerComplaintListBean>> GetCustomerComplainList(@Query("method") String method,
                                                                                           @Query("staffId") String staffId,
                                                                                           @Query("date") String date,
                                                                                           @Query("pageNo") String pageNo,
                                                                                           @Query("pageSize") String pageSize,
                                                                                           @Query("tokenId") String tokenId,
                                                                                           @Query("source") String source,
                                                                                           @Query("sign") String sign,
                                                                                           @Query("version") String version);
    /**
     * staffIds and types are each one String, so several values must be joined by the caller
     * before the call. Unlike the singular variant, there is no staffId parameter at all. A null
     * types or date is simply left out of the URL.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<CustomerComplaintListBean>> GetCustomerComplainList2(@Query("method") String method,
                                                                                            @Query("staffIds") String staffIds,
                                                                                            @Query("types") String types,
                                                                                            @Query("date") String date,
                                                                                            @Query("pageNo") String pageNo,
                                                                                            @Query("pageSize") String pageSize,
                                                                                            @Query("tokenId") String tokenId,
                                                                                            @Query("source") String source,
                                                                                            @Query("sign") String sign,
                                                                                            @Query("version") String version);

    /**
     * A staff-scoped paged list whose parameters (staffId, pageNo, pageSize plus the shared
     * fields) match GetArrears, StoreDropComing and several others below. Only the method string
     * and the declared bean type distinguish them.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<WillToVisitBean>> GetVisitWillToList(@Query("method") String method,
                                                                            @Query("staffId") String staffId,
                                                                            @Query("pageNo") String pageNo,
                                                                            @Query("pageSize") String pageSize,
                                                                            @Query("tokenId") String tokenId,
                                                                            @Query("source") String source,
                                                                            @Query("sign") String sign,
                                                                            @Query("version") String version);

    /**
     * Takes a time string but no paging, and returns the unpaged ResultsList wrapper. The caller
     * chooses the time format, since nothing here formats or checks it.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsList<VisitPercentBean>> GetVisitPercent(@Query("method") String method,
                                                              @Query("staffId") String staffId,
                                                              @Query("time") String time,
                                                              @Query("tokenId") String tokenId,
                                                              @Query("source") String source,
                                                              @Query("sign") String sign,
                                                              @Query("version") String version);

    /**
     * Paged by pageNo and pageSize into ResultsListToPagination<ArrearsBean>. The parameter order
     * matches the other staff-scoped lists, so positional arguments at call sites can be copied
     * between them safely as long as the method string changes.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<ArrearsBean>> GetArrears(@Query("method") String method,
                                                                @Query("staffId") String staffId,
                                                                @Query("pageNo") String pageNo,
                                                                @Query("pageSize") String pageSize,
                                                                @Query("tokenId") String tokenId,
                                                                @Query("source") String source,
                                                                @Query("sign") String sign,
                                                                @Query("version") String version);

    /**
     * Returns one ResultMonBean for the given staffId and date string. Any conversion of a
     * calendar value to the date text happens at the call site.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<ResultMonBean>> GetResultMonth(@Query("method") String method,
                                                          @Query("staffId") String staffId,
                                                          @Query("date") String date,
                                                          @Query("tokenId") String tokenId,
                                                          @Query("source") String source,
                                                          @Query("sign") String sign,
                                                          @Query("version") String version);

    /**
     * showType is forwarded as a raw string and selects nothing on the client side. The whole
     * reply comes back as a single ResultAchBean inside ResultsData.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<ResultAchBean>> GetResultAchievements(@Query("method") String method,
                                                                 @Query("staffId") String staffId,
                                                                 @Query("showType") String showType,
                                                                 @Query("tokenId") String tokenId,
                                                                 @Query("source") String source,
                                                                 @Query("sign") String sign,
                                                                 @Query("version") String version);

    /**
     * Sends only staffId and the shared fields, with no paging. The unpaged list of
     * NewsOvertimeDeliveryBean arrives in one response.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsList<NewsOvertimeDeliveryBean>> GetPushMsgToOvertimeDeliveryList(@Query("method") String method,
                                                                                       @Query("staffId") String staffId,
                                                                                       @Query("tokenId") String tokenId,
                                                                                       @Query("source") String source,
                                                                                       @Query("sign") String sign,
                                                                                       @Query("version") String version);

    /**
     * Identifies the staff by staffMobile rather than staffId, and narrows by subTime and goodsId.
     * Null filters are dropped from the URL instead of being sent empty.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsList<NewsWarningByStaffBean>> GetPushMsgToWaringByStaff(@Query("method") String method,
                                                                               @Query("staffMobile") String staffMobile,
                                                                               @Query("subTime") String subTime,
                                                                               @Query("goodsId") String goodsId,
                                                                               @Query("tokenId") String tokenId,
                                                                               @Query("source") String source,
                                                                               @Query("sign") String sign,
                                                                               @Query("version") String version);

    /**
     * Sends pageNo and pageSize, yet declares the plain ResultsList wrapper rather than a
     * pagination wrapper. Any stop condition while paging must be derived from what ResultsList
     * itself holds. The staff is identified by staffMobile, as in the call above.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsList<NewsWarningBean>> GetPushMsgToWaringList(@Query("method") String method,
                                                                     @Query("staffMobile") String staffMobile,
                                                                     @Query("pageNo") String pageNo,
                                                                     @Query("pageSize") String pageSize,
                                                                     @Query("tokenId") String tokenId,
                                                                     @Query("source") String source,
                                                                     @Query("sign") String sign,
                                                                     @Query("version") String version);

    /**
     * Staff-scoped and paged, returning StoreDropComingBean entries. StoreDropHistory right below
     * has an identical parameter list and differs only in the method string and bean type.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<StoreDropComingBean>> StoreDropComing(@Query("method") String method,
                                                                             @Query("staffId") String staffId,
                                                                             @Query("pageNo") String pageNo,
                                                                             @Query("pageSize") String pageSize,
                                                                             @Query("tokenId") String tokenId,
                                                                             @Query("source") String source,
                                                                             @Query("sign") String sign,
                                                                             @Query("version") String version);

    /**
     * Same parameters as StoreDropComing, with entries typed StoreDropHistoryBean. Passing the
     * other call's method string here would hand this converter a reply shaped for a different
     * bean.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<StoreDropHistoryBean>> StoreDropHistory(@Query("method") String method,
                                                                               @Query("staffId") String staffId,
                                                                               @Query("pageNo") String pageNo,
                                                                               @Query("pageSize") String pageSize,
                                                                               @Query("tokenId") String tokenId,
                                                                               @Query("source") String source,
                                                                               @Query("sign") String sign,
                                                                               @Query("version") String version);

    /**
     * Reuses CloseStoreBean, the same type the CloseStore GET returns as a single item, here as
     * paged list entries. Changing that bean therefore affects both calls.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<CloseStoreBean>> StoreClosedHistory(@Query("method") String method,
                                                                           @Query("staffId") String staffId,
                                                                           @Query("pageNo") String pageNo,
                                                                           @Query("pageSize") String pageSize,
                                                                           @Query("tokenId") String tokenId,
                                                                           @Query("source") String source,
                                                                           @Query("sign") String sign,
                                                                           @Query("version") String version);

    /**
     * A paged message list for a staffId. ChangeMsgStatus further down takes a notifyMsgId and
     * returns a raw body instead of a wrapper.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<NewsBean>> GetPushMsgList(@Query("method") String method,
                                                                 @Query("staffId") String staffId,
                                                                 @Query("pageNo") String pageNo,
                                                                 @Query("pageSize") String pageSize,
                                                                 @Query("tokenId") String tokenId,
                                                                 @Query("source") String source,
                                                                 @Query("sign") String sign,
                                                                 @Query("version") String version);

    /**
     * Paged list of WillCloseBean for one staffId. Its parameters follow the common staff-list
     * order: method, staffId, pageNo, pageSize, then tokenId, source, sign, version.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<WillCloseBean>> StoreWillClosed(@Query("method") String method,
                                                                       @Query("staffId") String staffId,
                                                                       @Query("pageNo") String pageNo,
                                                                       @Query("pageSize") String pageSize,
                                                                       @Query("tokenId") String tokenId,
                                                                       @Query("source") String source,
                                                                       @Query("sign") String sign,
                                                                       @Query("version") String version);

    /**
     * Paged list of ReviewClosedStoreBean. StoreReviewCloseSubmit above sends a firmCloseApplyId,
     * and that id is supplied by the caller, not by this interface.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<ReviewClosedStoreBean>> StoreReviewClose(@Query("method") String method,
                                                                                @Query("staffId") String staffId,
                                                                                @Query("pageNo") String pageNo,
                                                                                @Query("pageSize") String pageSize,
                                                                                @Query("tokenId") String tokenId,
                                                                                @Query("source") String source,
                                                                                @Query("sign") String sign,
                                                                                @Query("version") String version);

    /**
     * Has the same parameters as StoreReviewToWait below but declares FirmAuditListBean entries
     * instead of ReviewWaitStoreBean. Keeping the two straight depends entirely on the method
     * string each caller passes.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<FirmAuditListBean>> StoreReviewToWait2(@Query("method") String method,
                                                                              @Query("staffId") String staffId,
                                                                              @Query("pageNo") String pageNo,
                                                                              @Query("pageSize") String pageSize,
                                                                              @Query("tokenId") String tokenId,
                                                                              @Query("source") String source,
                                                                              @Query("sign") String sign,
                                                                              @Query("version") String version);

    /**
     * Fetches one FirmAuditBean by firmId, with no staffId. Note that the method name is spelled
     * Detali, and call sites must use that spelling.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<FirmAuditBean>> StoreReviewToWaitDetali(@Query("method") String method,
                                                                   @Query("firmId") String firmId,
                                                                   @Query("tokenId") String tokenId,
                                                                   @Query("source") String source,
                                                                   @Query("sign") String sign,
                                                                   @Query("version") String version);

    /**
     * A single signature serves whatever audit operation the method string names, with firmId,
     * staffId and reason. A null reason is omitted from the URL, and the reply payload is a
     * String.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<String>> StoreAuditAgreeOrReject(@Query("method") String method,
                                                            @Query("firmId") String firmId,
                                                            @Query("staffId") String staffId,
                                                            @Query("reason") String reason,
                                                            @Query("tokenId") String tokenId,
                                                            @Query("source") String source,
                                                            @Query("sign") String sign,
                                                            @Query("version") String version);

    /**
     * Takes no ids or filters, only the shared fields, and returns the whole classification list
     * unpaged.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsList<StoreClassificationBean>> GetStoreClassificationData(@Query("method") String method,
                                                                                @Query("tokenId") String tokenId,
                                                                                @Query("source") String source,
                                                                                @Query("sign") String sign,
                                                                                @Query("version") String version);

    /**
     * Same parameter list as StoreReviewToWait2 above, with entries typed ReviewWaitStoreBean. The
     * numeric suffix does not imply a paging or version difference in this interface.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<ReviewWaitStoreBean>> StoreReviewToWait(@Query("method") String method,
                                                                               @Query("staffId") String staffId,
                                                                               @Query("pageNo") String pageNo,
                                                                               @Query("pageSize") String pageSize,
                                                                               @Query("tokenId") String tokenId,
                                                                               @Query("source") String source,
                                                                               @Query("sign") String sign,
                                                                               @Query("version") String version);

    /**
     * Looks up coupons for one orderCode. The interface method shares its name with the CouponList
     * bean type used inside ResultsData, so the identifier refers to either the method or the
     * class depending on context.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<CouponList>> CouponList(@Query("method") String method,
                                                   @Query("orderCode") String orderCode,
                                                   @Query("tokenId") String tokenId,
                                                   @Query("source") String source,
                                                   @Query("sign") String sign,
                                                   @Query("version") String version);

    /**
     * Here tokenId comes before orderCode and postCouponId, unlike the usual order. Retrofit
     * appends query pairs in parameter order, and positional arguments at call sites must follow
     * this signature, not the common pattern. The result is wrapped as CouponList2.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<CouponList2>> usePostCoupon(@Query("method") String method,
                                                       @Query("tokenId") String tokenId,
                                                       @Query("orderCode") String orderCode,
                                                       @Query("postCouponId") String postCouponId,
                                                       @Query("source") String source,
                                                       @Query("sign") String sign,
                                                       @Query("version") String version);

    /**
     * Takes only an orderCode and returns an OrderInfo inside ResultsData. UsedCoupon above sends
     * the chosen coupon ids for the same orderCode.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<OrderInfo>> SelectCoupon(@Query("method") String method,
                                                    @Query("orderCode") String orderCode,
                                                    @Query("tokenId") String tokenId,
                                                    @Query("source") String source,
                                                    @Query("sign") String sign,
                                                    @Query("version") String version);

    /**
     * Scoped by firmId instead of staffId, so it lists orders for one store; paging uses pageNo
     * and pageSize strings as elsewhere.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<FirmOrderListBean>> GetOrderListInSend(@Query("method") String method,
                                                                              @Query("firmId") String firmId,
                                                                              @Query("pageNo") String pageNo,
                                                                              @Query("pageSize") String pageSize,
                                                                              @Query("tokenId") String tokenId,
                                                                              @Query("source") String source,
                                                                              @Query("sign") String sign,
                                                                              @Query("version") String version);

    /**
     * Needs both staffId and firmId, plus paging, and returns the same VisitPlanRecordListBean
     * entries as GetVisitPlanRecordList. Only the filtering parameters differ.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<VisitPlanRecordListBean>> GetVisitRecordListInSend(@Query("method") String method,
                                                                                          @Query("staffId") String staffId,
                                                                                          @Query("firmId") String firmId,
                                                                                          @Query("pageNo") String pageNo,
                                                                                          @Query("pageSize") String pageSize,
                                                                                          @Query("tokenId") String tokenId,
                                                                                          @Query("source") String source,
                                                                                          @Query("sign") String sign,
                                                                                          @Query("version") String version);

    /**
     * Records a visit against visitPlanId with contact and content strings. The reply is a
     * PlanDetailBean, the same type GetVisitPlanDetail returns, so both must stay compatible with
     * one bean.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<PlanDetailBean>> AddVisitPlanRecord(@Query("method") String method,
                                                               @Query("visitPlanId") String visitPlanId,
                                                               @Query("linkedMan") String linkedMan,
                                                               @Query("linkedMobile") String linkedMobile,
                                                               @Query("visitContent") String visitContent,
                                                               @Query("visitMethod") String visitMethod,
                                                               @Query("visitReason") String visitReason,
                                                               @Query("status") String status,
                                                               @Query("tokenId") String tokenId,
                                                               @Query("source") String source,
                                                               @Query("sign") String sign,
                                                               @Query("version") String version);

    /**
     * sort, orderBy and timeType are primitive ints, so unlike the String parameters they can
     * never be null and are always sent; passing 0 yields sort=0 in the URL. Compared with
     * GetPublicSea, it lacks vipType and code but returns SelfSeaBean entries.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<SelfSeaBean>> GetMySelfSea(@Query("method") String method,
                                                                  @Query("staffId") String staffId,
                                                                  @Query("sort") int sort,
                                                                  @Query("orderBy") int orderBy,
                                                                  @Query("timeType") int timeType,
                                                                  @Query("prepayType") String prepayType,
                                                                  @Query("levelId") String levelId,
                                                                  @Query("pageNo") String pageNo,
                                                                  @Query("pageSize") String pageSize,
                                                                  @Query("tokenId") String tokenId,
                                                                  @Query("source") String source,
                                                                  @Query("sign") String sign,
                                                                  @Query("version") String version);

    /**
     * Looks up a configuration entry by code and returns one SystemConfigBean. The code value is
     * passed through as given.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<SystemConfigBean>> system_config(@Query("method") String method,
                                                            @Query("code") String code,
                                                            @Query("tokenId") String tokenId,
                                                            @Query("source") String source,
                                                            @Query("sign") String sign,
                                                            @Query("version") String version);

    /**
     * Sends only method, websiteNode and version, with no tokenId, source or sign. A caller can
     * issue it without holding a session token.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<String>> getRequestProtocol(@Query("method") String method,
                                                       @Query("websiteNode") String websiteNode,
                                                       @Query("version") String version);

    /**
     * Returns a bare CustomerCouponMoneyBean rather than a ResultsData wrapper. Any status fields
     * must be read from that bean directly.
     */
    @POST(ApiService.rootUrl)
    Observable<CustomerCouponMoneyBean> GetCouponMoney(@Query("method") String method,
                                                       @Query("staffId") String staffId,
                                                       @Query("tokenId") String tokenId,
                                                       @Query("source") String source,
                                                       @Query("sign") String sign,
                                                       @Query("version") String version);

    /**
     * search is free text added to the query string and percent-encoded there; when null it is
     * omitted, and the server then receives no search key at all.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<CustomerOrderListBean>> GetBringBackOrder(@Query("method") String method,
                                                                                 @Query("staffId") String staffId,
                                                                                 @Query("search") String search,
                                                                                 @Query("pageNo") String pageNo,
                                                                                 @Query("pageSize") String pageSize,
                                                                                 @Query("tokenId") String tokenId,
                                                                                 @Query("source") String source,
                                                                                 @Query("sign") String sign,
                                                                                 @Query("version") String version);

    /**
     * Fetches one OrderDetailBean by orderCode. GetBringBackGoods below uses the same orderCode
     * key but returns a list of goods.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<OrderDetailBean>> GetOrderDetailInfo(@Query("method") String method,
                                                                @Query("orderCode") String orderCode,
                                                                @Query("tokenId") String tokenId,
                                                                @Query("source") String source,
                                                                @Query("sign") String sign,
                                                                @Query("version") String version);

    /**
     * Staff-scoped and unpaged, returning every CustomerBackVipBean the server includes in a
     * single ResultsList.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsList<CustomerBackVipBean>> GetAppealVipList(@Query("method") String method,
                                                                  @Query("staffId") String staffId,
                                                                  @Query("tokenId") String tokenId,
                                                                  @Query("source") String source,
                                                                  @Query("sign") String sign,
                                                                  @Query("version") String version);

    /**
     * Keyed by orderCode only, with no staffId. The goods list arrives unpaged in one ResultsList.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsList<CustomerBackGoodsBean>> GetBringBackGoods(@Query("method") String method,
                                                                     @Query("orderCode") String orderCode,
                                                                     @Query("tokenId") String tokenId,
                                                                     @Query("source") String source,
                                                                     @Query("sign") String sign,
                                                                     @Query("version") String version);

    /**
     * Declares raw ResponseBody, so Retrofit applies no converter and the subscriber receives the
     * unread body. That body must be read or closed to release the underlying connection.
     */
    @POST(ApiService.rootUrl)
    Observable<ResponseBody> ChangeMsgStatus(@Query("method") String method,
                                             @Query("notifyMsgId") String notifyMsgId,
                                             @Query("tokenId") String tokenId,
                                             @Query("source") String source,
                                             @Query("sign") String sign,
                                             @Query("version") String version);

    /**
     * Returns one MyInfomationBean for the staffId. ChangePwd also declares MyInfomationBean as
     * its payload type, so that bean serves both replies.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<MyInfomationBean>> GetMyInformation(@Query("method") String method,
                                                               @Query("staffId") String staffId,
                                                               @Query("tokenId") String tokenId,
                                                               @Query("source") String source,
                                                               @Query("sign") String sign,
                                                               @Query("version") String version);

    /**
     * A multipart request with a single file part. Retrofit skips a null file, and OkHttp cannot
     * build a multipart body with no parts, so a non-null part is required. The staffId scopes the
     * upload, and the returned payload is a String.
     */
    @POST(ApiService.rootUrl)
    @Multipart
    Observable<ResultsData<String>> upLoadHeadImage(@Query("method") String method,
                                                    @Query("staffId") String staffId,
                                                    @Part MultipartBody.Part file,
                                                    @Query("tokenId") String tokenId,
                                                    @Query("source") String source,
                                                    @Query("sign") String sign,
                                                    @Query("version") String version);

    /**
     * Identical to upLoadHeadImage except that it is keyed by firmId instead of staffId. The same
     * rule holds: a non-null part is required for the multipart body to build.
     */
    @POST(ApiService.rootUrl)
    @Multipart
    Observable<ResultsData<String>> upLoadHeadImage3(@Query("method") String method,
                                                    @Query("firmId") String firmId,
                                                    @Part MultipartBody.Part file,
                                                    @Query("tokenId") String tokenId,
                                                    @Query("source") String source,
                                                    @Query("sign") String sign,
                                                    @Query("version") String version);

    /**
     * The three password values go in a form-encoded body, not the URL, while method, tokenId,
     * source, sign and version stay in the query string. confirmPassword is sent along, so this
     * layer does not compare it with newPassword. Null fields are skipped from the form.
     */
    @POST(ApiService.rootUrl)
    @FormUrlEncoded
    Observable<ResultsData<MyInfomationBean>> ChangePwd(@Query("method") String method,
                                                        @Field("oldPassword") String oldPassword,
                                                        @Field("newPassword") String newPassword,
                                                        @Field("confirmPassword") String confirmPassword,
                                                        @Query("tokenId") String tokenId,
                                                        @Query("source") String source,
                                                        @Query("sign") String sign,
                                                        @Query("version") String version);

    /**
     * publicType and searchContent narrow the search, and websiteNode is sent too. The results use
     * SelfSeaBean entries, the same type as GetMySelfSea, so that bean must fit both replies.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<SelfSeaBean>> SearchStore(@Query("method") String method,
                                                                 @Query("staffId") String staffId,
                                                                 @Query("publicType") String publicType,
                                                                 @Query("searchContent") String searchContent,
                                                                 @Query("websiteNode") String websiteNode,
                                                                 @Query("pageNo") String pageNo,
                                                                 @Query("pageSize") String pageSize,
                                                                 @Query("tokenId") String tokenId,
                                                                 @Query("source") String source,
                                                                 @Query("sign") String sign,
                                                                 @Query("version") String version);

    /**
     * lon, lat and dis are passed as strings, so the caller controls precision; a longitude
     * formatted as "121.4737" is sent exactly like that. The reply is a bare
     * SelfSeaAroundShopsBean, not a wrapper.
     */
    @POST(ApiService.rootUrl)
    Observable<SelfSeaAroundShopsBean> ShowAroundStores(@Query("method") String method,
                                                        @Query("staffId") String staffId,
                                                        @Query("lon") String lon,
                                                        @Query("lat") String lat,
                                                        @Query("dis") String dis,
                                                        @Query("type") String type,
                                                        @Query("tokenId") String tokenId,
                                                        @Query("source") String source,
                                                        @Query("sign") String sign,
                                                        @Query("version") String version);

    /**
     * Here status comes after pageSize, unlike GetVisitPlanList where status precedes paging.
     * Positional arguments must follow each signature separately.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<SendBean>> SearchSendOrderList(@Query("method") String method,
                                                                      @Query("staffId") String staffId,
                                                                      @Query("pageNo") String pageNo,
                                                                      @Query("pageSize") String pageSize,
                                                                      @Query("status") String status,
                                                                      @Query("tokenId") String tokenId,
                                                                      @Query("source") String source,
                                                                      @Query("sign") String sign,
                                                                      @Query("version") String version);

    /**
     * Sends staffId and firmId and returns an untyped Object payload. The caller must cast or
     * inspect whatever the converter produces for that data.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<Object>> GetRenLin(@Query("method") String method,
                                              @Query("staffId") String staffId,
                                              @Query("firmId") String firmId,
                                              @Query("tokenId") String tokenId,
                                              @Query("source") String source,
                                              @Query("sign") String sign,
                                              @Query("version") String version);

    /**
     * Sends both staffId and staffMobile; a null for either drops that key from the URL while the
     * other is still sent.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<ActiveBean>> GetActives(@Query("method") String method,
                                                               @Query("staffId") String staffId,
                                                               @Query("staffMobile") String staffMobile,
                                                               @Query("pageNo") String pageNo,
                                                               @Query("pageSize") String pageSize,
                                                               @Query("tokenId") String tokenId,
                                                               @Query("source") String source,
                                                               @Query("sign") String sign,
                                                               @Query("version") String version);

    /**
     * Returns a bare Area object rather than a ResultsData wrapper, filtered only by websiteNode.
     */
    @POST(ApiService.rootUrl)
    Observable<Area> GetProvinces(@Query("method") String method,
                                  @Query("websiteNode") String websiteNode,
                                  @Query("tokenId") String tokenId,
                                  @Query("source") String source,
                                  @Query("sign") String sign,
                                  @Query("version") String version);

    /**
     * Filters templates by name and pages with pageNo and pageSize, but uses the
     * ResultsListToPagination2 wrapper. Code that reads paging data must use that class's shape,
     * not ResultsListToPagination's.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination2<TemplateListBean>> goods_template_list(@Query("method") String method,
                                                                               @Query("name") String name,
                                                                               @Query("pageNo") String pageNo,
                                                                               @Query("pageSize") String pageSize,
                                                                               @Query("tokenId") String tokenId,
                                                                               @Query("source") String source,
                                                                               @Query("sign") String sign,
                                                                               @Query("version") String version);

    /**
     * Fetches one TemplateSubjectBean by subjectId, alongside goods_template_detail, which fetches
     * by templateId.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<TemplateSubjectBean>> goods_subject_detail(@Query("method") String method,
                                                                      @Query("subjectId") String subjectId,
                                                                      @Query("tokenId") String tokenId,
                                                                      @Query("source") String source,
                                                                      @Query("sign") String sign,
                                                                      @Query("version") String version);

    /**
     * Staff- and firm-scoped coupon list, also on the ResultsListToPagination2 wrapper.
     * GetCouponDetail below returns the same FirmCouponBean as a single item.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination2<FirmCouponBean>> GetFirmCouponList(@Query("method") String method,
                                                                           @Query("staffId") String staffId,
                                                                           @Query("firmId") String firmId,
                                                                           @Query("pageNo") String pageNo,
                                                                           @Query("pageSize") String pageSize,
                                                                           @Query("tokenId") String tokenId,
                                                                           @Query("source") String source,
                                                                           @Query("sign") String sign,
                                                                           @Query("version") String version);

    /**
     * Fetches one FirmCouponBean by couponId. Since the list call above shares this bean type,
     * fields used only in detail replies stay null in list entries unless the server fills them.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<FirmCouponBean>> GetCouponDetail(@Query("method") String method,
                                                                           @Query("couponId") String couponId,
                                                                           @Query("tokenId") String tokenId,
                                                                           @Query("source") String source,
                                                                           @Query("sign") String sign,
                                                                           @Query("version") String version);

    /**
     * All amounts (realPayMoney, invoicedMoney, rate, taxMoney) arrive as caller-formatted
     * strings, and nothing here checks them against one another. orderList is a single String, so
     * any set of orders must be serialized by the caller before the call. The reply is an
     * InvoiceListBean.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<InvoiceListBean>> invoice_add(@Query("method") String method,
                                                         @Query("staffId") String staffId,
                                                         @Query("staffName") String staffName,
                                                         @Query("firmId") String firmId,
                                                         @Query("firmName") String firmName,
                                                         @Query("websiteNode") String websiteNode,
                                                         @Query("realPayMoney") String realPayMoney,
                                                         @Query("invoicedMoney") String invoicedMoney,
                                                         @Query("rate") String rate,
                                                         @Query("taxMoney") String taxMoney,
                                                         @Query("orderList") String orderList,
                                                         @Query("tokenId") String tokenId,
                                                         @Query("source") String source,
                                                         @Query("sign") String sign,
                                                         @Query("version") String version);

    /**
     * Identifies the invoice by code together with staffId, and the reply payload is a String.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<String>> invoice_cancel(@Query("method") String method,
                                                  @Query("staffId") String staffId,
                                                  @Query("code") String code,
                                                  @Query("tokenId") String tokenId,
                                                  @Query("source") String source,
                                                  @Query("sign") String sign,
                                                  @Query("version") String version);

    /**
     * Fetches one InvoiceDetailBean by code, with no staffId.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<InvoiceDetailBean>> invoice_detail(@Query("method") String method,
                                                              @Query("code") String code,
                                                              @Query("tokenId") String tokenId,
                                                              @Query("source") String source,
                                                              @Query("sign") String sign,
                                                              @Query("version") String version);

    /**
     * firmName acts as a filter string; a null value omits it from the URL. Paging uses the
     * ResultsListToPagination2 wrapper.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination2<InvoiceFirmListBean>> invoice_firm_list(@Query("method") String method,
                                                                                @Query("staffId") String staffId,
                                                                                @Query("firmName") String firmName,
                                                                                @Query("pageNo") String pageNo,
                                                                                @Query("pageSize") String pageSize,
                                                                                @Query("tokenId") String tokenId,
                                                                                @Query("source") String source,
                                                                                @Query("sign") String sign,
                                                                                @Query("version") String version);

    /**
     * type is forwarded as a raw string, and paging uses ResultsListToPagination2 with
     * InvoiceListBean entries, the same bean invoice_add returns.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination2<InvoiceListBean>> invoice_list(@Query("method") String method,
                                                                       @Query("staffId") String staffId,
                                                                       @Query("type") String type,
                                                                       @Query("pageNo") String pageNo,
                                                                       @Query("pageSize") String pageSize,
                                                                       @Query("tokenId") String tokenId,
                                                                       @Query("source") String source,
                                                                       @Query("sign") String sign,
                                                                       @Query("version") String version);

    /**
     * Keyed by firmId and paged, returning InvoiceOrderListBean entries. These are the orders a
     * caller can collect before building the orderList string for invoice_add.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination2<InvoiceOrderListBean>> invoice_order_list(@Query("method") String method,
                                                                                  @Query("firmId") String firmId,
                                                                                  @Query("pageNo") String pageNo,
                                                                                  @Query("pageSize") String pageSize,
                                                                                  @Query("tokenId") String tokenId,
                                                                                  @Query("source") String source,
                                                                                  @Query("sign") String sign,
                                                                                  @Query("version") String version);

    /**
     * Same parameter list and return type as GetNextStaffList; only the method string passed in
     * distinguishes the two server operations.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsList<NextStaffBean>> subBusinessstaff2(@Query("method") String method,
                                                                        @Query("staffId") String staffId,
                                                                        @Query("websiteNode") String websiteNode,
                                                                        @Query("tokenId") String tokenId,
                                                                        @Query("source") String source,
                                                                        @Query("sign") String sign,
                                                                        @Query("version") String version);

    /**
     * Sends a realName and mobile for the firmId, and declares SendToStaffBean as its payload, the
     * same type SendToNext uses.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<SendToStaffBean>> AddFirmContact(@Query("method") String method,
                                                                        @Query("firmId") String firmId,
                                                                        @Query("realName") String realName,
                                                                        @Query("mobile") String mobile,
                                                                        @Query("tokenId") String tokenId,
                                                                        @Query("source") String source,
                                                                        @Query("sign") String sign,
                                                                        @Query("version") String version);

    /**
     * Carries paging, time, sortType and sort parameters, yet returns a single VisitStaffBean
     * inside ResultsData. Any page contents and totals live inside that bean rather than in a
     * pagination wrapper.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<VisitStaffBean>> visitStaff(@Query("method") String method,
                                                       @Query("staffId") String staffId,
                                                       @Query("pageNo") String pageNo,
                                                       @Query("pageSize") String pageSize,
                                                       @Query("time") String time,
                                                       @Query("sortType") String sortType,
                                                       @Query("sort") String sort,
                                                       @Query("tokenId") String tokenId,
                                                       @Query("source") String source,
                                                       @Query("sign") String sign,
                                                       @Query("version") String version);

    /**
     * Sends both currentStaffId and staffId, and the flags isOrder, isVisit and isNewGuest travel
     * as strings. Any null flag is dropped from the URL instead of being sent as false.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<VisitOrderBean>> visitOrder2(@Query("method") String method,
                                                        @Query("currentStaffId") String currentStaffId,
                                                        @Query("staffId") String staffId,
                                                        @Query("pageNo") String pageNo,
                                                        @Query("pageSize") String pageSize,
                                                        @Query("time") String time,
                                                        @Query("firm") String firm,
                                                        @Query("isOrder") String isOrder,
                                                        @Query("isVisit") String isVisit,
                                                        @Query("isNewGuest") String isNewGuest,
                                                        @Query("tokenId") String tokenId,
                                                        @Query("source") String source,
                                                        @Query("sign") String sign,
                                                        @Query("version") String version);

    /**
     * Needs no tokenId, source or sign, only descType, appType and version, so it can be issued
     * without a session.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<SafetyDescBean>> gssSafetyDesc(@Query("method") String method,
                                                          @Query("descType") String descType,
                                                          @Query("appType") String appType,
                                                          @Query("version") String version);

    /**
     * allExceptions is placed in the query string, percent-encoded, so its full length adds
     * directly to the request URL. There is no session field, and the payload is an untyped
     * Object.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsData<Object>> UploadException(@Query("method") String method,
                                                    @Query("allExceptions") String allExceptions,
                                                    @Query("version") String version);

    /**
     * Staff-scoped and unpaged. The bibleAppId carried by its entries is what bibleModuleList and
     * bibleVideoList below take as input.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsList<BibleAppBean>> bibleAppList(@Query("method") String method,
                                                        @Query("staffId") String staffId,
                                                        @Query("tokenId") String tokenId,
                                                        @Query("source") String source,
                                                        @Query("sign") String sign,
                                                        @Query("version") String version);

    /**
     * Narrows by bibleAppId within the staff's scope, returning an unpaged module list. The video
     * call below needs both this app id and a module id.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsList<BibleModuleBean>> bibleModuleList(@Query("method") String method,
                                                             @Query("staffId") String staffId,
                                                             @Query("bibleAppId") String bibleAppId,
                                                             @Query("tokenId") String tokenId,
                                                             @Query("source") String source,
                                                             @Query("sign") String sign,
                                                             @Query("version") String version);

    /**
     * Needs bibleAppId and bibleModuleId together with paging, so it sits one level below
     * bibleModuleList. A null id is omitted from the URL rather than sent empty.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<BibleVideoBean>> bibleVideoList(@Query("method") String method,
                                                                       @Query("staffId") String staffId,
                                                                       @Query("bibleAppId") String bibleAppId,
                                                                       @Query("bibleModuleId") String bibleModuleId,
                                                                       @Query("pageNo") String pageNo,
                                                                       @Query("pageSize") String pageSize,
                                                                       @Query("tokenId") String tokenId,
                                                                       @Query("source") String source,
                                                                       @Query("sign") String sign,
                                                                       @Query("version") String version);

    /**
     * Scoped by websiteNode and coordinates plus searchContent, with no staffId. Coordinates are
     * strings, so their formatting and precision are set entirely by the caller.
     */
    @POST(ApiService.rootUrl)
    Observable<ResultsListToPagination<CheckTheCustomerBean>> checkTheCustomer(@Query("method") String method,
                                                                               @Query("websiteNode") String websiteNode,
                                                                               @Query("longitude") String longitude,
                                                                               @Query("latitude") String latitude,
                                                                               @Query("searchContent") String searchContent,
                                                                               @Query("pageNo") String pageNo,
                                                                               @Query("pageSize") String pageSize,
                                                                               @Query("tokenId") String tokenId,
                                                                               @Query("source") String source,
                                                                               @Query("sign") String sign,
                                                                               @Query("version") String version);



}
