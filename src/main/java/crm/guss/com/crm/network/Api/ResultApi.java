package crm.guss.com.crm.network.Api;

import crm.guss.com.crm.Bean.N_PersonalResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 业绩模块
 */



public interface ResultApi {
    /**
     * 业绩 移动端
     */

    @POST("server/crm.do?")
    Observable<N_PersonalResult> getResultInfo(@Query("method") String method,
                                               @Query("staffId") String staffId,
                                               @Query("showType") String showType);

}
