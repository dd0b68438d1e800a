/*
 * Declares the Retrofit endpoints for the delivery (发货) module: stores about to close, the
 * delivery order list and its filtered form, one store's info, orders and visit records, and
 * saving store info. All calls post to server/crm.do? and the caller's method string selects the
 * server action. Most calls send their arguments as URL query parameters, while saveFirmInfo and
 * searchSendOrderList are form-encoded and put them in the request body. getFirmInfo and
 * saveFirmInfo return a raw ResponseBody that callers read themselves; the other calls are
 * converted to bean types.
 */
package crm.guss.com.crm.network.Api;

import crm.guss.com.crm.Bean.FirmOrderListBean;
import crm.guss.com.crm.Bean.SendBean;
import crm.guss.com.crm.Bean.VisitPlanRecordListBean;
import crm.guss.com.crm.Bean.WillCloseBean;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 发货模块
 */

public interface SendApi {

    /**
     * 获取即将关门门店
     * @param method
     * @param staffId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @POST("server/crm.do?")
    Observable<WillCloseBean> getWillClose(@Query("method") String method,
                                           @Query("staffId") String staffId,
                                           @Query("pageNo") String pageNo,
                                           @Query("pageSize") String pageSize);

    /**
     * 获取发货列表
     * @param method
     * @param staffId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @POST("server/crm.do?")
    Observable<SendBean> getSendOrderList(@Query("method") String method,
                                             @Query("staffId") String staffId,
                                             @Query("pageNo") String pageNo,
                                             @Query("pageSize") String pageSize);

    /**
     * 获取门店信息
     * @param method
     * @param firmId
     * @return
     */
    @POST("server/crm.do?")
    Observable<ResponseBody> getFirmInfo(@Query("method") String method,
                                             @Query("firmId") String firmId);

    /**
     * 发货的Firm订单
     * @param method
     * @param firmId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @POST("server/crm.do?")
    Observable<FirmOrderListBean> getOrderListInSend(@Query("method") String method,
                                                     @Query("firmId") String firmId,
                                                     @Query("pageNo") String pageNo,
                                                     @Query("pageSize") String pageSize);

    /**
     * 发货的拜访记录
     * @param method
     * @param staffId
     * @param firmId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @POST("server/crm.do?")
    Observable<VisitPlanRecordListBean> getVisitRecordListInSend(@Query("method") String method,
                                                                 @Query("staffId") String staffId,
                                                                 @Query("firmId") String firmId,
                                                                 @Query("pageNo") String pageNo,
                                                                 @Query("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("server/crm.do?")
    Observable<ResponseBody> saveFirmInfo(@Field("method") String method,
                                                          @Field("firmId") String firmId,
                                                          @Field("customers") String customers,
                                                          @Field("aLiCount") String aLiCount,
                                                          @Field("status") String status,
                                                          @Field("deliveryTime") String deliveryTime,
                                                          @Field("latitude") String latitude,
                                                          @Field("longitude") String longitude);

    /**
     * Takes the same paging values as getSendOrderList plus a status filter, but sends them in the
     * form body instead of the query string; it returns the same SendBean type as the unfiltered
     * list.
     */
    @FormUrlEncoded
    @POST("server/crm.do?")
    Observable<SendBean> searchSendOrderList(@Field("method") String method,
                                             @Field("staffId") String staffId,
                                             @Field("pageNo") String pageNo,
                                             @Field("pageSize") String pageSize,
                                             @Field("status") String status);


}
