/*
 * Declares the Retrofit endpoints for the customer return (退货) module: listing returns, finding
 * orders and their goods to return against, reading coupon money, submitting a return, and
 * fetching or cancelling one return record. Every call posts to the same relative path
 * server/crm.do? and sends its arguments as URL query parameters, so the server action is picked
 * by the method string the caller passes. Each call returns an Observable whose response body is
 * converted to the declared type, and Retrofit leaves out any query parameter whose argument is
 * null.
 */
package crm.guss.com.crm.network.Api;

import crm.guss.com.crm.Bean.CustomerBackGoodsBean;
import crm.guss.com.crm.Bean.CustomerComplaintDetailBean;
import crm.guss.com.crm.Bean.CustomerComplaintListBean;
import crm.guss.com.crm.Bean.CustomerCouponMoneyBean;
import crm.guss.com.crm.Bean.N_OrderListBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 退货模块
 */

public interface CustomerComplaintApi {


    /**
     * 获取退货列表
     * @param method
     * @param staffId
     * @param date
     * @param pageNo
     * @param pageSize
     * @return
     */
    @POST("server/crm.do?")
    Observable<CustomerComplaintListBean> getCustomerComplainList(@Query("method") String method,
                                                                  @Query("staffId") String staffId,
                                                                  @Query("date") String date,
                                                                  @Query("pageNo") String pageNo,
                                                                  @Query("pageSize") String pageSize);

    /**
     * Looks up orders that a return can be raised against; search carries free text alongside the
     * staff id, and pageNo and pageSize page the result the same way as the return list above.
     */
    @POST("server/crm.do?")
    Observable<N_OrderListBean> getBringBackOrder(@Query("method") String method,
                                                  @Query("staffId") String staffId,
                                                  @Query("search") String search,
                                                  @Query("pageNo") String pageNo,
                                                  @Query("pageSize") String pageSize);
    /**
     * Sends only the method and the staff id; no order or goods key is passed for the coupon money
     * lookup.
     */
    @POST("server/crm.do?")
    Observable<CustomerCouponMoneyBean> getCouponMoney(@Query("method") String method,
                                                       @Query("staffId") String staffId);

    /**
     * Fetches the goods of one order, selected by orderCode alone, with no staff id or paging.
     */
    @POST("server/crm.do?")
    Observable<CustomerBackGoodsBean> getBringBackGoods(@Query("method") String method,
                                                        @Query("orderCode") String orderCode);

    /**
     * Submits a return. Every value, including numbers such as size, price, money and couponMoney,
     * travels as a String query parameter, so the caller formats them first. The response is typed
     * as a plain String rather than a bean.
     */
    @POST("server/crm.do?")
    Observable<String> getCustomerComplainAdd(@Query("method") String method,
                                              @Query("staffId") String staffId,
                                              @Query("type") String type,
                                              @Query("orderCode") String orderCode,
                                              @Query("goodsId") String goodsId,
                                              @Query("reason") String reason,
                                              @Query("size") String size,
                                              @Query("price") String price,
                                              @Query("priceUnit") String priceUnit,
                                              @Query("money") String money,
                                              @Query("imgs") String imgs,
                                              @Query("way") String way,
                                              @Query("couponMoney") String couponMoney,
                                              @Query("returnStock") String returnStock,
                                              @Query("returnTime") String returnTime);

    /**
     * Detail and cancel both address a record by customerComplainId and share
     * CustomerComplaintDetailBean as their response type.
     */
    @POST("server/crm.do?")
    Observable<CustomerComplaintDetailBean> getCustomerComplainDetails(@Query("method") String method,
                                                                       @Query("customerComplainId") String customerComplainId);

    @POST("server/crm.do?")
    Observable<CustomerComplaintDetailBean> getCustomerComplainCancel(@Query("method") String method,
                                                                      @Query("customerComplainId") String customerComplainId);
}
