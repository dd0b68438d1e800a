package crm.guss.com.crm.network.Api;

import crm.guss.com.crm.Bean.PlanDetailBean;
import crm.guss.com.crm.Bean.PlanRecordDetailBean;
import crm.guss.com.crm.Bean.VisitMethodAndReason;
import crm.guss.com.crm.Bean.VisitPlanBean;
import crm.guss.com.crm.Bean.VisitPlanRecordListBean;
import crm.guss.com.crm.Bean.WillToVisitBean;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 拜访模块
 */

public interface VisitApi {

    /**
     * 拜访模块 即将拜访签到
     * @param method
     * @param typeId
     * @param lng
     * @param lat
     * @return
     */
    @POST("server/crm.do?")
    Observable<ResponseBody> checkLocation(@Query("method") String method,
                                           @Query("firmId") String typeId,
                                           @Query("longitude") String lng,
                                           @Query("latitude") String lat);

    /**
     * 获取即将拜访列表
     * @param method
     * @param staffId
     * @param pageNo
     * @param pageSize
     * @return
     */


    @POST("server/crm.do?")
    Observable<WillToVisitBean> getVisitWillToList(@Query("method") String method,
                                                      @Query("staffId") String staffId,
                                                      @Query("pageNo") String pageNo,
                                                      @Query("pageSize") String pageSize);



    /**
     * 获取多家门店的拜访计划
     * @param method
     * @param staffId
     * @param status
     * @param pageNo
     * @param pageSize
     * @return
     */


    @POST("server/crm.do?")
    Observable<VisitPlanBean> N_getVisitPlanList(@Query("method") String method,
                                                         @Query("staffId") String staffId,
                                                         @Query("status") String status,
                                                         @Query("pageNo") String pageNo,
                                                         @Query("pageSize") String pageSize);
    /**
     * 获取拜访计划列表
     * @param method
     * @param staffId
     * @param pageNo
     * @param pageSize
     * @return
     *
     */


    @POST("server/crm.do?")
    Observable<VisitPlanBean> getVisitPlanList(@Query("method") String method,
                                                      @Query("staffId") String staffId,
                                             @Query("pageNo") String pageNo,
                                             @Query("pageSize") String pageSize);

    /**
     * 获取多家的拜访记录
     * @param method
     * @param staffId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @POST("server/crm.do?")
    Observable<VisitPlanRecordListBean> getVisitPlanRecordList(@Query("method") String method,
                                                               @Query("staffId") String staffId,
                                                               @Query("pageNo") String pageNo,
                                                               @Query("pageSize") String pageSize);

    /**
     * 获取拜访方式及拜访原因
     * @param method
     * @return
     */

    @POST("server/crm.do?")
    Observable<VisitMethodAndReason> getVisitMethodAndReason(@Query("method") String method);

    /**
     * 拜访记录详情
     * @param method
     * @param recordId 拜访记录ID
     * @return
     */
    @GET("server/crm.do?")
    Observable<PlanRecordDetailBean> getVisitPlanRecordDetal(@Query("method") String method,
                                                             @Query("visitId") String recordId);

    /**
     * 新增拜访记录
     * @param method
     * @param planId
     * @param contact
     * @param contactInfo
     * @param visitCellection
     * @param visitMethodId
     * @param visitReasonId
     * @param complete
     * @return
     */
    @FormUrlEncoded
    @POST("server/crm.do?")
    Observable<ResponseBody> addVisitPlanRecord2(@Field("method") String method,
                                                   @Field("visitPlanId") String planId,
                                                   @Field("linkedMan") String contact,
                                                   @Field("linkedMobile") String contactInfo,
                                                   @Field("visitContent") String visitCellection,
                                                   @Field("visitMethod") String visitMethodId,
                                                   @Field("visitReason") String visitReasonId,
                                                   @Field("status") String complete);

    /**
     * 拜访门店的拜访计划详情
     * @param method
     * @param planId
     * @return
     */
    @POST("server/crm.do?")
    Observable<PlanDetailBean> getVisitPlanDetail(@Query("method") String method,
                                                  @Query("planId") String planId);

    /**
     * 筛选
     * @param method
     * @param staffId
     * @param pageNo
     * @param pageSize
     * @param searchContent
     * @return
     */
    @FormUrlEncoded
    @POST("server/crm.do?")
    Observable<VisitPlanRecordListBean> searchVisitRecordList(@Field("method") String method,
                                                              @Field("staffId") String staffId,
                                                              @Field("pageNo") String pageNo,
                                                              @Field("pageSize") String pageSize,
                                                              @Field("searchContent") String searchContent);


    /**
     * 门店联系人
     * @param method
     * @param firmId
     * @param contact
     * @param contactInfo
     * @return
     */
    @FormUrlEncoded
    @POST("server/crm.do?")
    Observable<ResponseBody> addFirmContact(@Field("method") String method,
                                            @Field("firmId") String firmId,
                                            @Field("realName") String contact,
                                            @Field("mobile") String contactInfo);


    /**
     * 添加拜访计划
     * @param method
     * @param staffId
     * @param firmId
     * @param visitTime
     * @param visitReason
     * @param visitMethod
     * @param visitContent
     * @return
     */
    @FormUrlEncoded
    @POST("server/crm.do?")
    Observable<ResponseBody> addToVisitPlan(@Field("method") String method,
                                            @Field("staffId") String staffId,
                                            @Field("firmId") String firmId,
                                            @Field("visitTime") String visitTime,
                                            @Field("visitReason") String visitReason,
                                            @Field("visitMethod") String visitMethod,
                                            @Field("visitContent") String visitContent);


}
