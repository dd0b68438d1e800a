package crm.guss.com.crm.network.Api;

import crm.guss.com.crm.Bean.News;
import crm.guss.com.crm.Bean.QRCodeBean;

import okhttp3.ResponseBody;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 推送消息模块
 */

public interface PushNewsApi {


    /**
     * 获取推送消息列表
     * @param method
     * @param staffId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @POST("server/crm.do?")
    Observable<News> getPushMsgList(@Query("method") String method,
                                    @Query("staffId") String staffId,
                                    @Query("pageNo") String pageNo,
                                    @Query("pageSize") String pageSize);

    /**
     * 获取二维码地址
     * @param method
     * @return
     */
    @POST("server/crm.do?")
    Observable<QRCodeBean> getQR(@Query("method") String method);

    /**
     * 改变消息的已读、未读状态
     * @param method
     * @param notifyMsgId
     * @return
     */
    @POST("server/crm.do?")
    Observable<ResponseBody> changeMsgStatus(@Query("method") String method,
                                             @Query("notifyMsgId") String notifyMsgId);

}
