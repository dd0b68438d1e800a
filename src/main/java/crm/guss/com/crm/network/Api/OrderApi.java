package crm.guss.com.crm.network.Api;

import crm.guss.com.crm.Bean.OrderDetailBean;
import crm.guss.com.crm.Bean.OrderListBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 订单模块
 */

public interface OrderApi {


    /**
     * 根据订单状态查询订单
     * @param method
     * @param type
     * @param status
     * @param staffMobile
     * @param pageNo
     * @param pageSize
     * @return
     */
    @POST("server/crm.do?")
    Observable<OrderListBean> getOrderListByOrderStatus(@Query("method") String method,
                                                        @Query("type") String type,
                                                        @Query("status") String status,
                                                        @Query("staffMobile") String staffMobile,
                                                        @Query("pageNo") String pageNo,
                                                        @Query("pageSize") String pageSize);

    /**
     * 根据订单付款状态查询订单
     * @param method
     * @param type
     * @param moneyType
     * @param staffMobile
     * @param pageNo
     * @param pageSize
     * @return
     */
    @POST("server/crm.do?")
    Observable<OrderListBean> getOrderListByMoneyType(@Query("method") String method,
                                          @Query("type") String type,
                                          @Query("moneyType") String moneyType,
                                          @Query("staffMobile") String staffMobile,
                                          @Query("pageNo") String pageNo,
                                          @Query("pageSize") String pageSize);
    /**
     * 根据订单发货状态查询订单
     * @param method
     * @param type
     * @param firmType
     * @param staffMobile
     * @param pageNo
     * @param pageSize
     * @return
     */
    @POST("server/crm.do?")
    Observable<OrderListBean> getOrderListByFirmType(@Query("method") String method,
                                        @Query("type") String type,
                                        @Query("firmType") String firmType,
                                        @Query("staffMobile") String staffMobile,
                                        @Query("pageNo") String pageNo,
                                        @Query("pageSize") String pageSize);

    /**
     * 订单详情接口
     * @param method
     * @param orderCode
     * @return
     */
    @POST("server/crm.do?")
    Observable<OrderDetailBean> getOrderDetailInfo(@Query("method") String method,
                                                   @Query("orderCode") String orderCode);
}
