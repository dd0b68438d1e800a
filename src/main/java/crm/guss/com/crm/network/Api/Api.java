/*
 * Retrofit definitions for the CRM server. Every call POSTs to the same server/crm.do path and
 * selects the server operation through the method argument. The other arguments go out as named
 * URL query parameters, except in uploadImage, which is form-encoded and sends its values in the
 * request body. Each call returns an RxJava 1 Observable; with Retrofit's RxJava adapter, the
 * request is sent when the Observable is subscribed. Paging values pageNo and pageSize are
 * strings, while sort and orderBy are ints.
 */
package crm.guss.com.crm.network.Api;

import crm.guss.com.crm.Bean.ActivityBean;
import crm.guss.com.crm.Bean.AddBean;
import crm.guss.com.crm.Bean.ChangeBean;
import crm.guss.com.crm.Bean.CloseShopHistoryBean;
import crm.guss.com.crm.Bean.DeleteBean;
import crm.guss.com.crm.Bean.ERCode;
import crm.guss.com.crm.Bean.ErrorBean;
import crm.guss.com.crm.Bean.FirmStatisticsBean;
import crm.guss.com.crm.Bean.FirmStatisticsSelfBean;
import crm.guss.com.crm.Bean.HisLostBean;
import crm.guss.com.crm.Bean.LoginBean;
import crm.guss.com.crm.Bean.LoginOut;
import crm.guss.com.crm.Bean.MainBean;
import crm.guss.com.crm.Bean.MyInfomation;
import crm.guss.com.crm.Bean.NeedToWatchBean;
import crm.guss.com.crm.Bean.PubSeaserBean;
import crm.guss.com.crm.Bean.PublicSeaBean;
import crm.guss.com.crm.Bean.ReviewClosedStoreApplyBean;
import crm.guss.com.crm.Bean.ReviewClosedStoreBean;
import crm.guss.com.crm.Bean.SelfSea;
import crm.guss.com.crm.Bean.SelfSeaSer;
import crm.guss.com.crm.Bean.SendToStaffBean;
import crm.guss.com.crm.Bean.StaffBean;
import crm.guss.com.crm.Bean.SucessBean;
import crm.guss.com.crm.Bean.ToApplyClose;
import crm.guss.com.crm.Bean.UpPiture;
import crm.guss.com.crm.Bean.VersionBean;
import crm.guss.com.crm.Bean.WaitToDo;
import crm.guss.com.crm.Bean.WillToCheck;
import crm.guss.com.crm.Bean.WillToLostBean;
import crm.guss.com.crm.Bean.WillToVisitBean;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 旧版（NetWorkRequest / NetMessageUtils）的接口
 */
public interface Api {

    /**
     * Sends only the operation name, with no staff id or token.
     */
    @POST("server/crm.do?")
    Observable<ERCode> erCode(@Query("method") String method);

    /**
     * Signs in with mobile and password; checkTokenIdTo returns the same LoginBean shape.
     */
    @POST("server/crm.do?")
    Observable<LoginBean> loginTo(@Query("method") String method, @Query("mobile") String mobile,
                                  @Query("password") String password);

    /**
     * Checks a saved tokenId together with the mobile number instead of a password.
     */
    @POST("server/crm.do?")
    Observable<LoginBean> checkTokenIdTo(@Query("method") String method, @Query("tokenId") String tokenId,
                                         @Query("mobile") String mobile);

    @POST("server/crm.do?")
    Observable<MyInfomation> myInformation(@Query("method") String method, @Query("staffId") String staffId);

    @POST("server/crm.do?")
    Observable<LoginOut> loginOut(@Query("method") String method, @Query("tokenId") String tokenId);

    @FormUrlEncoded
    @POST("server/crm.do?")
    Observable<UpPiture> uploadImage(@Field("method") String method, @Field("staffId") String staffId,
                                     @Field("faceImg") String faceImg);

    /**
     * Pages through the staff member's own stores; sort and orderBy are ints that Retrofit writes
     * as text query values, the same pattern getPubSea uses.
     */
    @POST("server/crm.do?")
    Observable<SelfSea> getMySelfSea(@Query("method") String method, @Query("staffId") String staffId,
                                     @Query("pageNo") String pageNo, @Query("pageSize") String pageSize,
                                     @Query("sort") int sort, @Query("orderBy") int orderBy);

    @POST("server/crm.do?")
    Observable<FirmStatisticsBean> get_firm_statistics(@Query("method") String method, @Query("firmId") String firmId);

    @POST("server/crm.do?")
    Observable<FirmStatisticsSelfBean> get_firm_self_statistics(@Query("method") String method, @Query("firmId") String firmId);

    /**
     * Paged search over stores by searchContent within a websiteNode; it returns the same SelfSea
     * type as getMySelfSea.
     */
    @POST("server/crm.do?")
    Observable<SelfSea> firm_search(@Query("method") String method, @Query("searchContent") String searchContent,
                                    @Query("websiteNode") String websiteNode, @Query("pageNo") String pageNo,
                                    @Query("pageSize") String pageSize, @Query("staffId") String staffId);

    @POST("server/crm.do?")
    Observable<MainBean> GetMainData(@Query("method") String method, @Query("staffId") String staffId);

    /**
     * Sends every field of a new store in the query string; Retrofit leaves out any argument that
     * is null rather than sending it empty.
     */
    @POST("server/crm.do?")
    Observable<AddBean> saveStoreBaseInfo(@Query("method") String method, @Query("staffId") String staffId,
                                          @Query("firmName") String firmName, @Query("linkMan") String linkMan,
                                          @Query("linkTel") String linkTel, @Query("address") String address,
                                          @Query("county") String county);

    @POST("server/crm.do?")
    Observable<PublicSeaBean> getPubSea(@Query("method") String method, @Query("staffId") String staffId,
                                        @Query("pageNo") String pageNo, @Query("pageSize") String pageSize,
                                        @Query("sort") int sort, @Query("orderBy") int orderBy);

    /**
     * Paged, sorted public-sea search. The argument order puts sort before pageNo and pageSize,
     * unlike getPubSea, so callers must pass them in this order.
     */
    @POST("server/crm.do?")
    Observable<PubSeaserBean> getPubSeaSeach3(@Query("method") String method, @Query("staffId") String staffId,
                                              @Query("searchContent") String searchContent,
                                              @Query("websiteNode") String websiteNode, @Query("sort") int sort,
                                              @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * Adds an isUse filter string to the usual staffId and paging values.
     */
    @POST("server/crm.do?")
    Observable<WaitToDo> getWaitToDo(@Query("method") String method, @Query("staffId") String staffId,
                                     @Query("isUse") String isUse, @Query("pageNo") String pageNo,
                                     @Query("pageSize") String pageSize);

    @POST("server/crm.do?")
    Observable<HisLostBean> getHisLost(@Query("method") String method, @Query("staffId") String staffId,
                                       @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @POST("server/crm.do?")
    Observable<WillToLostBean> getwillLost(@Query("method") String method, @Query("staffId") String staffId,
                                           @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @POST("server/crm.do?")
    Observable<WillToCheck> getwillCheck(@Query("method") String method, @Query("staffId") String staffId,
                                         @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @POST("server/crm.do?")
    Observable<NeedToWatchBean> getNeedToWatch(@Query("method") String method, @Query("staffId") String staffId,
                                               @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * The only list call that also sends the staff mobile number alongside staffId and paging.
     */
    @POST("server/crm.do?")
    Observable<ActivityBean> getActivity(@Query("method") String method, @Query("staffId") String staffId,
                                         @Query("pageNo") String pageNo, @Query("pageSize") String pageSize,
                                         @Query("staffMobile") String staffMobile);

    @POST("server/crm.do?")
    Observable<CloseShopHistoryBean> FirmCloseHistory(@Query("method") String method, @Query("staffId") String staffId,
                                                      @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @POST("server/crm.do?")
    Observable<DeleteBean> deleteBean(@Query("method") String method, @Query("firmId") String firmId);

    /**
     * Submits a close request for one store, with the requesting staffId and a free-text reason.
     */
    @POST("server/crm.do?")
    Observable<ToApplyClose> closeStore(@Query("method") String method, @Query("firmId") String firmId,
                                        @Query("staffId") String staffId, @Query("reason") String reason);

    @POST("server/crm.do?")
    Observable<StaffBean> getnextyewuyuan(@Query("method") String method, @Query("staffId") String staffId,
                                          @Query("websiteNode") String websiteNode);

    /**
     * Sends a store's firmId paired with subStaffId; no other values go out besides method.
     */
    @POST("server/crm.do?")
    Observable<SendToStaffBean> senToNext(@Query("method") String method, @Query("firmId") String firmId,
                                          @Query("subStaffId") String subStaffId);

    @POST("server/crm.do?")
    Observable<SucessBean> getRenLin(@Query("method") String method, @Query("firmId") String firmId,
                                     @Query("staffId") String staffId);

    /**
     * Returns the raw ResponseBody instead of a bean, so the subscriber must parse it and close it
     * to free the connection.
     */
    @POST("server/crm.do?")
    Observable<ResponseBody> gettiaokuan(@Query("method") String method, @Query("code") String code);

    /**
     * Takes the same arguments as getSelSeaSeachMessage; the two differ only in the reply type,
     * SelfSeaSer here and ErrorBean there.
     */
    @POST("server/crm.do?")
    Observable<SelfSeaSer> getSelSeaSeach(@Query("method") String method, @Query("staffId") String staffId,
                                          @Query("searchContent") String searchContent);

    @POST("server/crm.do?")
    Observable<ErrorBean> getSelSeaSeachMessage(@Query("method") String method, @Query("staffId") String staffId,
                                                @Query("searchContent") String searchContent);

    /**
     * Unpaged public-sea search without staffId; getPubSeaSeach3 is the paged and sorted form.
     */
    @POST("server/crm.do?")
    Observable<PubSeaserBean> getPubSeaSeach(@Query("method") String method, @Query("searchContent") String searchContent,
                                             @Query("websiteNode") String websiteNode);

    @POST("server/crm.do?")
    Observable<WillToVisitBean> getWillToVisit(@Query("method") String method, @Query("staffId") String staffId,
                                               @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @POST("server/crm.do?")
    Observable<VersionBean> getVersion(@Query("method") String method);

    /**
     * Sends the tokenId with the old password, the new password and its confirmation in one
     * request.
     */
    @POST("server/crm.do?")
    Observable<ChangeBean> changepws(@Query("method") String method, @Query("tokenId") String tokenId,
                                     @Query("oldPassword") String oldPassword, @Query("newPassword") String newPassword,
                                     @Query("confirmPassword") String confirmPassword);

    @POST("server/crm.do?")
    Observable<ReviewClosedStoreBean> reviewCloseStore(@Query("method") String method, @Query("staffId") String staffId,
                                                       @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * Submits a decision on one close application, identified by firmCloseApplyId; staffGrade,
     * status and note are all passed as strings.
     */
    @POST("server/crm.do?")
    Observable<ReviewClosedStoreApplyBean> reviewCloseStoreSubmit(@Query("method") String method,
                                                                  @Query("firmCloseApplyId") String firmCloseApplyId,
                                                                  @Query("staffGrade") String staffGrade,
                                                                  @Query("status") String status,
                                                                  @Query("note") String note);
}
