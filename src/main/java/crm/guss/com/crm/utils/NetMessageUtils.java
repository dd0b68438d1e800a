/*
 * Sends every request this app makes to one form-style server endpoint, using three HTTP stacks
 * side by side. Plain OkHttp form posts hand raw responses to a CallBack. Retrofit calls build an
 * RxJava Observable, run it on the io scheduler, deliver results on the Android main thread, and
 * register each subscription in the shared static CompositeSubscription through keep. Static
 * Volley helpers post string forms through a lazily created RequestQueue. Several list methods
 * write straight into the caller's list, adapter, recycler view and result panels. The static
 * OkHttpClient and CompositeSubscription exist only after getInstance has run the private
 * constructor.
 */
package crm.guss.com.crm.utils;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.Bean.CustomerBackGoodsBean;
import crm.guss.com.crm.Bean.CustomerComplaintDetailBean;
import crm.guss.com.crm.Bean.CustomerComplaintListBean;
import crm.guss.com.crm.Bean.CustomerCouponMoneyBean;
import crm.guss.com.crm.Bean.FirmOrderListBean;
import crm.guss.com.crm.Bean.N_OrderListBean;
import crm.guss.com.crm.Bean.N_PersonalResult;
import crm.guss.com.crm.Bean.News;
import crm.guss.com.crm.Bean.OrderDetailBean;
import crm.guss.com.crm.Bean.OrderListBean;
import crm.guss.com.crm.Bean.PlanDetailBean;
import crm.guss.com.crm.Bean.PlanRecordDetailBean;
import crm.guss.com.crm.Bean.QRCodeBean;
import crm.guss.com.crm.Bean.ReviewClosedStoreApplyBean;
import crm.guss.com.crm.Bean.ReviewClosedStoreBean;
import crm.guss.com.crm.Bean.SendBean;
import crm.guss.com.crm.Bean.VisitMethodAndReason;
import crm.guss.com.crm.Bean.VisitPlanBean;
import crm.guss.com.crm.Bean.VisitPlanRecordListBean;
import crm.guss.com.crm.Bean.WillCloseBean;
import crm.guss.com.crm.Bean.WillToVisitBean;
import crm.guss.com.crm.adapter.FirmOrderListAdapter;
import crm.guss.com.crm.adapter.OrderListAdapter;
import crm.guss.com.crm.adapter.SendListAdapter;
import crm.guss.com.crm.adapter.VisitPlanAdapter;
import crm.guss.com.crm.adapter.VisitPlanRecordListAdapter;
import crm.guss.com.crm.network.Api.Api;
import crm.guss.com.crm.network.Api.CustomerComplaintApi;
import crm.guss.com.crm.network.Api.OrderApi;
import crm.guss.com.crm.network.Api.PushNewsApi;
import crm.guss.com.crm.network.Api.ResultApi;
import crm.guss.com.crm.network.Api.SendApi;
import crm.guss.com.crm.network.Api.VisitApi;
import crm.guss.com.crm.network.ChangeNewsStatusSubscriber;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.network.NewsSubscriber;
import crm.guss.com.crm.network.ResultSubscriber;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Instance methods are reached only through getInstance, whose first call runs the constructor
 * that fills the static client and subscription fields shared by all calls.
 */
public class NetMessageUtils {
    /**
     * Built once in the constructor. Only the OkHttp form posts, and the Retrofit builders that
     * call .client(client), use it. The other Retrofit calls run on Retrofit's own default client,
     * so the logging interceptor and the timeouts set here do not apply to them.
     */
    private static OkHttpClient client;
    private static NetMessageUtils mUtils;
    /**
     * Sent as the string "15" by the list calls that use it. getOrderListInSend sends 20,
     * getWillCloseShopList sends "10", and getFirmVisitRecordList writes its own literal 15, so
     * changing this constant leaves those three unchanged.
     */
    private static final int PAGESIZE = 15;
    /**
     * Used only by the OkHttp form posts. Their parameters travel in the POST body, so nothing is
     * added after the trailing '?'. The Volley helpers post to the same path written without the
     * '?'.
     */
    public static final String BASEURL = "http://api.example/app/server/crm.do?";
    /**
     * Holds every live Rx request passed through keep. Most Retrofit methods recreate it when null
     * before calling keep; checkLocation does not check, so it relies on the constructor having
     * created it.
     */
    private static CompositeSubscription subscription;
    /**
     * Private, so only getInstance builds an instance. Because it assigns the static fields,
     * building a second instance would replace client and subscription for every caller. The
     * connect timeout is 10 s and the read timeout 20 s.
     */
    private NetMessageUtils() {
        client = new OkHttpClient.Builder()
                .addInterceptor(new LogInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        subscription=new CompositeSubscription();
    }

    //请求结束后把它移出 subscription，不再留着回调和界面
    private static void keep(final Subscription s) {
        // Because subscribeOn(io) makes the call asynchronous, the subscriber is normally still
        // live here. If it has already finished, CompositeSubscription.add ignores it, and the
        // removal action added on the next line runs at once.
        subscription.add(s);
        ((Subscriber<?>) s).add(Subscriptions.create(() -> subscription.remove(s)));
    }


    //回调接口
    public interface CallBack{
        void failed(Call call, Exception e);
        void success(Call call, Response response);
    }


    /**
     * Double-checked creation. The outer null test skips the lock once an instance exists; the
     * inner test stops two threads that both saw null from building two instances, which would
     * each overwrite the static client and subscription.
     */
    public static NetMessageUtils getInstance() {
        if (mUtils==null){
            synchronized (NetMessageUtils.class){
                if (mUtils==null){
                    mUtils=new NetMessageUtils();
                }
            }
        }
        return mUtils;
    }

    /**
     * Posts "staff_ranking" with the stored staff id from SharePrefrenceUtil.getId() plus the two
     * caller strings, unchanged. The result goes to mCallBack without any parsing.
     */
    public void getRankInfo(String createType,String rankType,final CallBack mCallBack){
        FormBody.Builder builder = new FormBody.Builder();
        HashMap<String, String> map = new HashMap<>();
        map.put("method","staff_ranking");
        map.put("staffId", SharePrefrenceUtil.getId());
        map.put("createType",createType);
        map.put("rankType",rankType);
        // HashMap iteration order is unspecified, so the order of the form fields is not fixed;
        // only their names and values are guaranteed.
        Set<Map.Entry<String, String>> entries = map.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();
        while (iterator.hasNext()){
            Map.Entry<String, String> next = iterator.next();
            builder.add(next.getKey(),next.getValue());
        }
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .url(BASEURL)
                .post(body)
                .build();
        // enqueue returns at once; the request runs on OkHttp's dispatcher and the anonymous
        // callback forwards both outcomes unchanged.
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mCallBack.failed(call,e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mCallBack.success(call,response);
            }
        });
    }
    /**
     * Identical to getRankInfo except that the method name is "staff_ranking2". A change to the
     * request building or callback handling in one of the two usually needs the same change in the
     * other.
     */
    public void getRankInfo2(String createType,String rankType,final CallBack mCallBack){
        FormBody.Builder builder = new FormBody.Builder();
        HashMap<String, String> map = new HashMap<>();
        map.put("method","staff_ranking2");
        map.put("staffId", SharePrefrenceUtil.getId());
        map.put("createType",createType);
        map.put("rankType",rankType);
        Set<Map.Entry<String, String>> entries = map.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();
        while (iterator.hasNext()){
            Map.Entry<String, String> next = iterator.next();
            builder.add(next.getKey(),next.getValue());
        }
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .url(BASEURL)
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mCallBack.failed(call,e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mCallBack.success(call,response);
            }
        });
    }
    /**
     * The type is sent as text, for example 2 becomes "2", together with the stored staff id. The
     * Retrofit instance is built anew on each call, without .client, so no logging happens.
     */
    public void getResultInfo(int type, ResultSubscriber.ResultInfoCallback callback){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        ResultApi resultApi= retrofit.create(ResultApi.class);
        Observable<N_PersonalResult> resultInfo = resultApi.getResultInfo("staff_achievements", SharePrefrenceUtil.getId(), String.valueOf(type));
        // Guards keep, which dereferences subscription. The constructor normally sets it, so this
        // branch runs only when the field has been cleared to null.
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        // subscribeOn(io) moves the network call off the main thread; observeOn(mainThread) makes
        // ResultSubscriber and its callback run on the UI thread, where views may be touched.
        keep(resultInfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber(callback)));

    }
    /**
     * The page number and PAGESIZE become strings, so page 3 sends "3" and "15". Results are
     * handed to NewsSubscriber, which passes them on to the callback.
     */
    public void getPushMsgList(int pageNo, NewsSubscriber.NewsCallback callback){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        PushNewsApi mPushNewsApi = retrofit.create(PushNewsApi.class);
        Observable<News> msgList = mPushNewsApi.getPushMsgList("notify_msg_show",SharePrefrenceUtil.getId(),pageNo + "",PAGESIZE+"");
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(msgList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewsSubscriber(callback)));
    }
    /**
     * No Gson converter is registered, which works because the Observable asks for ResponseBody
     * and Retrofit's built-in converters supply that type. The raw body goes to
     * ChangeNewsStatusSubscriber.
     */
    public void changeNewsStatus(int notifyMsgId, ChangeNewsStatusSubscriber.ChangeNewsStatusCallback callback){
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://api.example/app/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        PushNewsApi mPushNewsApi = retrofit.create(PushNewsApi.class);
        Observable<ResponseBody> changeMsgStatus = mPushNewsApi.changeMsgStatus("read_notify_msg", notifyMsgId + "");
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(changeMsgStatus
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChangeNewsStatusSubscriber(callback)));
    }
    /**
     * Sends only the method name, with no staff id. The parsed QRCodeBean goes to the caller's
     * callback through CommonSubscriber.
     */
    public void getQRCode(CommonSubscriber.CommonCallback callback){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        PushNewsApi NewsApi=retrofit.create(PushNewsApi.class);
         Observable<QRCodeBean> observable=  NewsApi.getQR("qr_code_show");
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));
    }

    /**
     * Overload that fills the caller's list itself. It only appends, never clears, so a refresh
     * that should replace rows needs the caller to empty mList before calling.
     */
    public void getVisitPlanList(int pageNo, final List<VisitPlanBean.DataEntity.ObjectsEntity> mList, final XRecyclerView mRecyclerView, final VisitPlanAdapter mAdapter, final boolean isRefresh, final boolean isLoadMore) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        VisitApi visitApi = retrofit.create(VisitApi.class);
        Observable<VisitPlanBean> planList = visitApi.getVisitPlanList("visit_plan_list", SharePrefrenceUtil.getId(), pageNo + "", PAGESIZE + "");
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(planList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new CommonSubscriber.CommonCallback<VisitPlanBean>() {
                    @Override
                    public void onSuccess(VisitPlanBean visitPlanBean) {
                        // Only a statusCode equal to "100000" appends rows. Any other code
                        // silently leaves the list as it was, with no toast. The constant comes
                        // first in equals, so a null status code does not throw.
                        if ("100000".equals(visitPlanBean.getStatusCode())) {
                            List<VisitPlanBean.DataEntity.ObjectsEntity> objects = visitPlanBean.getData().getObjects();
                            mList.addAll(objects);
                        }
                    }

                    @Override
                    public void onFailure(int status, String errorMsg) {
                        // Shows the same fixed short message whatever status and errorMsg contain;
                        // neither value is shown or logged here.
                        Toast.makeText(MyApplication.context, "网络连接超时", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                        // Notifies the adapter after the append, then stops whichever
                        // XRecyclerView indicator the caller started. If both flags are true, both
                        // indicators are ended.
                        mAdapter.notifyDataSetChanged();
                        if (isRefresh) {
                            mRecyclerView.refreshComplete();
                        }
                        if (isLoadMore) {
                            mRecyclerView.loadMoreComplete();
                        }
                    }
                })));
    }


    /**
     * Overload that adds a status filter and a caller-chosen page size, through the
     * N_getVisitPlanList endpoint. Unlike the list-filling overload, it leaves all handling of the
     * result to the caller's callback.
     */
    public void getVisitPlanList(int status,int pageNo, int pageSize,final CommonSubscriber.CommonCallback callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        VisitApi visitApi = retrofit.create(VisitApi.class);
        Observable<VisitPlanBean> recordDetail = visitApi.N_getVisitPlanList("visit_plan_list",SharePrefrenceUtil.getId(), status+"", pageNo + "", pageSize + "");
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(recordDetail
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));
    }

    /**
     * Posts "visit_record_list" with the stored staff id and the caller's page size; the parsed
     * VisitPlanRecordListBean goes to the callback.
     */
    public void getVisitPlanRecordList(int pageNo, int pageSize, final CommonSubscriber.CommonCallback callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        VisitApi visitApi = retrofit.create(VisitApi.class);
        Observable<VisitPlanRecordListBean> recordDetail = visitApi.getVisitPlanRecordList("visit_record_list", SharePrefrenceUtil.getId(), pageNo + "", pageSize + "");
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(recordDetail
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));
    }
    /**
     * Posts "firm_list_to_visit" for the stored staff id and decodes WillToVisitBean. Paging
     * values are sent as text, so pageNo 1 and pageSize 15 become "1" and "15".
     */
    public void getVisitWillToList(int pageNo, int pageSize,final CommonSubscriber.CommonCallback callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        VisitApi visitApi = retrofit.create(VisitApi.class);
        Observable<WillToVisitBean> recordDetail = visitApi.getVisitWillToList("firm_list_to_visit", SharePrefrenceUtil.getId(), pageNo + "", pageSize + "");
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(recordDetail
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));
    }


    /**
     * OkHttp form post for "order_list". Exactly one of orderStatus or firstOrder is sent, chosen
     * as shown below, and sort and the paging values are always sent.
     */
    public void getOrderList(String orderStatus, String firstOrder, String sort,int pageNo,int pageSize,final CallBack mCallBack){
        FormBody.Builder builder = new FormBody.Builder();
        HashMap<String, String> map = new HashMap<>();
        map.put("method","order_list");
        map.put("staffId", SharePrefrenceUtil.getId());
        // TextUtils.isEmpty is true for null and "". With firstOrder "" and orderStatus "2", the
        // form sends orderStatus=2 and no firstOrder; with firstOrder "1", it sends firstOrder=1,
        // and orderStatus is dropped even if given.
        if (TextUtils.isEmpty(firstOrder)) {
            map.put("orderStatus", orderStatus);
        } else {
            map.put("firstOrder", firstOrder);
        }
        map.put("sort",sort);
        map.put("pageNo",pageNo+"");
        map.put("pageSize",pageSize+"");
        Set<Map.Entry<String, String>> entries = map.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();
        while (iterator.hasNext()){
            Map.Entry<String, String> next = iterator.next();
            builder.add(next.getKey(),next.getValue());
        }
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .url(BASEURL)
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mCallBack.failed(call,e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mCallBack.success(call,response);
            }
        });
    }
    /**
     * The date string goes out exactly as the caller formats it, together with the stored staff id
     * and the paging values as text.
     */
    public void getCustomerComplainList(String date, int pageNo, int pageSize,CommonSubscriber.CommonCallback callback){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        CustomerComplaintApi customerComplaintApi = retrofit.create(CustomerComplaintApi.class);
        Observable<CustomerComplaintListBean> recordDetail = customerComplaintApi.getCustomerComplainList("customer_complain_list", SharePrefrenceUtil.getId(), date, pageNo + "", pageSize + "");
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(recordDetail
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));
    }
    /**
     * Looks up one complaint by its id, with no staff id, and decodes the reply as
     * CustomerComplaintDetailBean.
     */
    public void getCustomerComplainDetails(String customerComplainId,CommonSubscriber.CommonCallback callback){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        CustomerComplaintApi customerComplaintApi = retrofit.create(CustomerComplaintApi.class);
        Observable<CustomerComplaintDetailBean> recordDetail = customerComplaintApi.getCustomerComplainDetails("customer_complain_details", customerComplainId);
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(recordDetail
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));

    }
    /**
     * Uses the "customer_complain_cancel" method but decodes the reply into the same
     * CustomerComplaintDetailBean type that the details call uses.
     */
    public void getCustomerComplainCancel(String customerComplainId,CommonSubscriber.CommonCallback callback){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        CustomerComplaintApi customerComplaintApi = retrofit.create(CustomerComplaintApi.class);
        Observable<CustomerComplaintDetailBean> recordDetail = customerComplaintApi.getCustomerComplainCancel("customer_complain_cancel", customerComplainId);
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(recordDetail
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));

    }
    /**
     * The search text is passed unchanged; the matching orders for the stored staff id come back
     * as N_OrderListBean.
     */
    public void getBringBackOrder(String search, int pageNo, int pageSize,CommonSubscriber.CommonCallback callback){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        CustomerComplaintApi customerComplaintApi = retrofit.create(CustomerComplaintApi.class);
        Observable<N_OrderListBean> recordDetail = customerComplaintApi.getBringBackOrder("bring_back_order", SharePrefrenceUtil.getId(), search, pageNo + "", pageSize + "");
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(recordDetail
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));
    }
    /**
     * Fetches the goods of one order by its order code; no staff id is sent.
     */
    public void getBringBackGoods(String orderCode,CommonSubscriber.CommonCallback callback){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        CustomerComplaintApi customerComplaintApi = retrofit.create(CustomerComplaintApi.class);
        Observable<CustomerBackGoodsBean> recordDetail = customerComplaintApi.getBringBackGoods("bring_back_goods", orderCode);
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(recordDetail
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));
    }
    /**
     * Sends only the stored staff id and decodes CustomerCouponMoneyBean for the callback.
     */
    public void getStaffCouponMoney(CommonSubscriber.CommonCallback callback){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        CustomerComplaintApi customerComplaintApi = retrofit.create(CustomerComplaintApi.class);
        Observable<CustomerCouponMoneyBean> recordDetail = customerComplaintApi.getCouponMoney("staff_coupon_money", SharePrefrenceUtil.getId());
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(recordDetail
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));

    }

    /**
     * Unlike the other list calls, the paging values arrive as strings and are sent without
     * conversion, so the caller controls their format.
     */
    public void getReviewCloseStore(String pageNo,String pageSize, CommonSubscriber.CommonCallback callback){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Api api=retrofit.create(Api.class);
        Observable<ReviewClosedStoreBean> recordDetail = api.reviewCloseStore("firm_list_to_check", SharePrefrenceUtil.getId(), pageNo , pageSize );
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(recordDetail
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));
    }
    /**
     * The staff grade from SharePrefrenceUtil is turned into text by appending it to "", and sent
     * with the apply id, the caller's status and the note.
     */
    public void getReviewCloseStoreSubmit(String firmCloseApplyId,String status,String note,CommonSubscriber.CommonCallback callback){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Api api=retrofit.create(Api.class);
        Observable<ReviewClosedStoreApplyBean> recordDetail = api.reviewCloseStoreSubmit("firm_close_check", firmCloseApplyId, SharePrefrenceUtil.getStaffGrade()+"", status, note);
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(recordDetail
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));

    }

    /**
     * One of the few Retrofit calls built with .client(client), so this request is logged by
     * LogInterceptor and uses the 10 s and 20 s timeouts.
     */
    public void getVisitPlanDetail(String planId,CommonSubscriber.CommonCallback callback){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        VisitApi visitApi=retrofit.create(VisitApi.class);
        Observable<PlanDetailBean> recordDetail = visitApi.getVisitPlanDetail("visit_plan_details", planId);
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(recordDetail
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));
    }
    /**
     * Fetches "visit_record_constant" with no parameters beyond the method name and decodes
     * VisitMethodAndReason.
     */
    public void getVisitMethodAndReason(CommonSubscriber.CommonCallback callback){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        VisitApi visitApi=retrofit.create(VisitApi.class);
        Observable<VisitMethodAndReason> methodAndReason = visitApi.getVisitMethodAndReason("visit_record_constant");
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(methodAndReason
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));
    }
    /**
     * Creates the VisitApi proxy inline and asks for one record by visitId, with no staff id.
     */
    public void getVisitPlanRecordDeatil(String visitId,CommonSubscriber.CommonCallback callback){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Observable<PlanRecordDetailBean> recordDetail = retrofit.create(VisitApi.class).getVisitPlanRecordDetal("visit_record_detail", visitId);
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(recordDetail
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));
    }
    /**
     * Overload that fills the caller's list. It sends "firm_detail_visit_records" through the same
     * VisitApi method that the other overload uses with "visit_record_list", so the two differ in
     * server method as well as in how results are handled.
     */
    public void getVisitPlanRecordList(int pageNo, final List<VisitPlanRecordListBean.DataEntity.ObjectsEntity> list, final XRecyclerView recyclerView, final VisitPlanRecordListAdapter adapter, final boolean isRefresh, final boolean isLoadMore) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        VisitApi visitApi = retrofit.create(VisitApi.class);
        Observable<VisitPlanRecordListBean> recordList = visitApi.getVisitPlanRecordList("firm_detail_visit_records", SharePrefrenceUtil.getId(), pageNo + "", PAGESIZE + "");
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(recordList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new CommonSubscriber.CommonCallback<VisitPlanRecordListBean>() {
                    @Override
                    public void onSuccess(VisitPlanRecordListBean listBean) {
                        if ("100000".equals(listBean.getStatusCode())) {
                            list.addAll(listBean.getData().getObjects());
                        }

                    }

                    @Override
                    public void onFailure(int status, String errorMsg) {
                        Toast.makeText(MyApplication.context, "网络连接超时", Toast.LENGTH_SHORT).show();
                        // Besides the toast, the server or transport message is written to the
                        // error log under a fixed tag.
                        Log.e("dddd", errorMsg);
                    }

                    @Override
                    public void onCompleted() {
                        adapter.notifyDataSetChanged();

                        if (isRefresh) {
                            recyclerView.refreshComplete();
                        }
                        if (isLoadMore) {
                            recyclerView.loadMoreComplete();
                        }
                    }
                })));

    }
    /**
     * Search variant that also switches between the caller's result panel and no-result panel.
     * Rows are appended only, so a new search needs the caller to clear the list first.
     */
    public void searchVisitRecordList(int pageNo, String searchContent, final List<VisitPlanRecordListBean.DataEntity.ObjectsEntity> list, final XRecyclerView recyclerView, final VisitPlanRecordListAdapter adapter, final boolean isRefresh, final boolean isLoadMore, final LinearLayout haveResult, final RelativeLayout noResult) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        VisitApi visitApi = retrofit.create(VisitApi.class);
        Observable<VisitPlanRecordListBean> recordList = visitApi.searchVisitRecordList("visit_records_search", SharePrefrenceUtil.getId(), pageNo + "", PAGESIZE + "",searchContent);
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(recordList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new CommonSubscriber.CommonCallback<VisitPlanRecordListBean>() {
                    @Override
                    public void onSuccess(VisitPlanRecordListBean listBean) {
                        if ("100000".equals(listBean.getStatusCode())) {
                            // The empty panel is shown only for an empty first page. An empty page
                            // 2 takes the else branch: haveResult stays visible and nothing is
                            // added, so an empty later page never hides rows already loaded.
                            if (pageNo==1&&listBean.getData().getObjects().size()==0){
                                noResult.setVisibility(View.VISIBLE);
                                haveResult.setVisibility(View.GONE);
                            }else{
                                noResult.setVisibility(View.GONE);
                                haveResult.setVisibility(View.VISIBLE);
                                list.addAll(listBean.getData().getObjects());
                            }
                        }

                    }

                    @Override
                    public void onFailure(int status, String errorMsg) {
                        Toast.makeText(MyApplication.context, "网络连接超时", Toast.LENGTH_SHORT).show();
                        Log.e("dddd", errorMsg);
                    }

                    @Override
                    public void onCompleted() {
                        adapter.notifyDataSetChanged();

                        if (isRefresh) {
                            recyclerView.refreshComplete();
                        }
                        if (isLoadMore) {
                            recyclerView.loadMoreComplete();
                        }
                    }
                })));

    }
    /**
     * No Gson converter is registered, because the reply is taken as a raw ResponseBody. The eight
     * strings are passed in signature order to addVisitPlanRecord2.
     */
    public void addVisitPlanRecord(String visitPlanId, String linkedMan, String linkedMobile, String visitContent, String visitMethod, String visitReason, String status, CommonSubscriber.CommonCallback callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        VisitApi visitApi = retrofit.create(VisitApi.class);
        Observable<ResponseBody> add_visit_record = visitApi.addVisitPlanRecord2("add_visit_record", visitPlanId, linkedMan, linkedMobile, visitContent, visitMethod, visitReason, status);
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(add_visit_record
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));
    }
    /**
     * The coordinates become text by string concatenation, so 121.47 is sent as "121.47", while a
     * value below 0.001, such as 0.0001, is sent as "1.0E-4". This method calls keep without first
     * checking subscription for null.
     */
    public void checkLocation(String firmId,double longtitude,double latitude,CommonSubscriber.CommonCallback callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        VisitApi visitApi = retrofit.create(VisitApi.class);
        Observable<ResponseBody> validate_position = visitApi.checkLocation("validate_position",firmId+"",longtitude+"",latitude+"");
        keep(validate_position
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));
    }

    /**
     * Converts the caller's status into the value the server receives, then appends one page to
     * the caller's list, which is never cleared here.
     */
    public void getOrderListByOrderStatus(int status, int pageNo, final List<OrderListBean.DataEntity.ObjectsEntity> list, final XRecyclerView recyclerView, final OrderListAdapter adapter, final boolean isRefresh, final boolean isLoadMore) {
        int realStatus;
        // Every status except 6 is shifted down by one, so 1 sends "0" and 3 sends "2"; status 6
        // sends "-1".
        if (status != 6) {
            realStatus = status - 1;
        } else {
            realStatus = -1;
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        OrderApi orderApi = retrofit.create(OrderApi.class);

        Log.e("当前状态", realStatus + "");
        // All three order list queries use "order_show" and differ only by the second argument:
        // "1" here, "2" for firm type and "3" for money type. Each sends
        // SharePrefrenceUtil.getUsed() rather than the staff id.
        Observable<OrderListBean> orderList = orderApi.getOrderListByOrderStatus("order_show", "1", realStatus + "", SharePrefrenceUtil.getUsed(), pageNo + "", PAGESIZE + "");
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(orderList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new CommonSubscriber.CommonCallback<OrderListBean>() {
                    @Override
                    public void onSuccess(OrderListBean listBean) {
                        if ("100000".equals(listBean.getStatusCode())) {
                            list.addAll(listBean.getData().getObjects());
                        }

                    }

                    @Override
                    public void onFailure(int status, String errorMsg) {
                        Toast.makeText(MyApplication.context, "网络连接超时", Toast.LENGTH_SHORT).show();
                        Log.e("dddd+" + status, errorMsg);
                    }

                    @Override
                    public void onCompleted() {
                        adapter.notifyDataSetChanged();

                        if (isRefresh) {
                            recyclerView.refreshComplete();
                        }
                        if (isLoadMore) {
                            recyclerView.loadMoreComplete();
                        }
                    }
                })));

    }

    /**
     * Same flow as getOrderListByOrderStatus, but firmType is sent unchanged, with query kind "2".
     */
    public void getOrderListByFirmType(int firmType, int pageNo, final List<OrderListBean.DataEntity.ObjectsEntity> list, final XRecyclerView recyclerView, final OrderListAdapter adapter, final boolean isRefresh, final boolean isLoadMore) {


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        OrderApi orderApi = retrofit.create(OrderApi.class);

        Observable<OrderListBean> orderList = orderApi.getOrderListByFirmType("order_show", "2", firmType + "", SharePrefrenceUtil.getUsed(), pageNo + "", PAGESIZE + "");
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(orderList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new CommonSubscriber.CommonCallback<OrderListBean>() {
                    @Override
                    public void onSuccess(OrderListBean listBean) {
                        if ("100000".equals(listBean.getStatusCode())) {
                            list.addAll(listBean.getData().getObjects());
                        }

                    }

                    @Override
                    public void onFailure(int status, String errorMsg) {
                        Toast.makeText(MyApplication.context, "网络连接超时", Toast.LENGTH_SHORT).show();
                        Log.e("dddd+" + status, errorMsg);
                    }

                    @Override
                    public void onCompleted() {
                        adapter.notifyDataSetChanged();

                        if (isRefresh) {
                            recyclerView.refreshComplete();
                        }
                        if (isLoadMore) {
                            recyclerView.loadMoreComplete();
                        }
                    }
                })));
    }

    /**
     * Takes a plain RecyclerView and adapter, so completion cannot end XRecyclerView refresh or
     * load-more states.
     */
    public void getOrderListByMoneyType(int moneyType, int pageNo, final List<OrderListBean.DataEntity.ObjectsEntity> list, final RecyclerView recyclerView, final RecyclerView.Adapter adapter, final boolean isRefresh, final boolean isLoadMore) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        OrderApi orderApi = retrofit.create(OrderApi.class);

        Observable<OrderListBean> orderList = orderApi.getOrderListByMoneyType("order_show", "3", moneyType + "", SharePrefrenceUtil.getUsed(), pageNo + "", PAGESIZE + "");
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(orderList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new CommonSubscriber.CommonCallback<OrderListBean>() {
                    @Override
                    public void onSuccess(OrderListBean listBean) {
                        if ("100000".equals(listBean.getStatusCode())) {
                            list.addAll(listBean.getData().getObjects());
                        }

                    }

                    @Override
                    public void onFailure(int status, String errorMsg) {
                        Toast.makeText(MyApplication.context, "网络连接超时", Toast.LENGTH_SHORT).show();
                        Log.e("dddd+" + status, errorMsg);
                    }

                    @Override
                    public void onCompleted() {
                        // Only the adapter is notified. The caller stops any refresh or load-more
                        // indicator itself.
                        adapter.notifyDataSetChanged();
                    }
                })));
    }

    /**
     * Creates the OrderApi proxy inline and fetches one order by code; the parsed OrderDetailBean
     * goes to the callback.
     */
    public void getOrderDetailInfo(String orderCode, CommonSubscriber.CommonCallback callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Observable<OrderDetailBean> orderDetail = retrofit.create(OrderApi.class).getOrderDetailInfo("order_details", orderCode);
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(orderDetail
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));

    }

    /**
     * Appends today's dispatch rows for the stored staff id and writes the server total, followed
     * by a unit character, into sendNum.
     */
    public void getSendOrderList(int pageNo, final List<SendBean.DataEntity.ObjectsEntity> list, final XRecyclerView recyclerView, final SendListAdapter adapter, final boolean isRefresh, final boolean isLoadMore, final TextView sendNum) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        SendApi sendApi = retrofit.create(SendApi.class);
        Observable<SendBean> sendOrderList = sendApi.getSendOrderList("dispatch_today", SharePrefrenceUtil.getId(), pageNo + "", PAGESIZE + "");
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(sendOrderList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new CommonSubscriber.CommonCallback<SendBean>() {
                    @Override
                    public void onSuccess(SendBean sendBean) {
                        // On the matching code, the rows are appended and the label is updated
                        // together. Any other code shows the server's statusStr instead, leaving
                        // both unchanged.
                        if ("100000".equals(sendBean.getStatusCode())) {
                            List<SendBean.DataEntity.ObjectsEntity> objects = sendBean.getData().getObjects();
                            list.addAll(objects);
                            sendNum.setText(sendBean.getData().getTotal() + "个");
                        } else {
                            Toast.makeText(MyApplication.context, sendBean.getStatusStr(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int status, String errorMsg) {
                        Toast.makeText(MyApplication.context, "网络连接超时", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                        adapter.notifyDataSetChanged();
                        if (isRefresh) {
                            recyclerView.refreshComplete();
                        }
                        if (isLoadMore) {
                            recyclerView.loadMoreComplete();
                        }
                    }
                })));

    }

    /**
     * Search variant built with the shared client, so it is logged. It sends
     * SharePrefrenceUtil.getStaffId(), not getId() as getSendOrderList does, and adds the caller's
     * status filter.
     */
    public void searchSendOrderList(int pageNo, String status, final List<SendBean.DataEntity.ObjectsEntity> list,
                                    final XRecyclerView recyclerView, final SendListAdapter adapter, final boolean isRefresh, final boolean isLoadMore,
                                    final TextView sendNum, final LinearLayout haveResult, final RelativeLayout noResult,final TextView top) {
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        SendApi sendApi = retrofit.create(SendApi.class);
        Observable<SendBean> sendOrderList = sendApi.searchSendOrderList("dispatch_today", SharePrefrenceUtil.getStaffId(), pageNo + "", PAGESIZE + "", status);
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(sendOrderList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new CommonSubscriber.CommonCallback<SendBean>() {
                    @Override
                    public void onSuccess(SendBean sendBean) {
                        if ("100000".equals(sendBean.getStatusCode())) {
                            List<SendBean.DataEntity.ObjectsEntity> objects = sendBean.getData().getObjects();
                            // The total label is set before the empty check, so it is updated even
                            // when the first page comes back empty.
                            top.setText("今日门店配送数量： "+ sendBean.getData().getTotal());
                            // Same panel rule as searchVisitRecordList: only an empty first page
                            // shows noResult. Any other page shows haveResult and appends its
                            // rows.
                            if (pageNo==1&&sendBean.getData().getObjects().size()==0){
                                noResult.setVisibility(View.VISIBLE);
                                haveResult.setVisibility(View.GONE);
                            }else{
                                noResult.setVisibility(View.GONE);
                                haveResult.setVisibility(View.VISIBLE);
                                list.addAll(objects);
                            }

                        } else {
                            Toast.makeText(MyApplication.context, sendBean.getStatusStr(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int status, String errorMsg) {
                        Toast.makeText(MyApplication.context, "网络连接超时", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                        adapter.notifyDataSetChanged();
                        if (isRefresh) {
                            recyclerView.refreshComplete();
                        }
                        if (isLoadMore) {
                            recyclerView.loadMoreComplete();
                        }
                    }
                })));

    }

    /**
     * Uses the shared client and returns a raw ResponseBody. Retrofit's built-in converters handle
     * that type ahead of Gson, so the registered Gson converter is not used for this call.
     */
    public void getFirmInfo(String firmId, CommonSubscriber.CommonCallback callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Observable<ResponseBody> firmDetailInfo = retrofit.create(SendApi.class).getFirmInfo("firm_details", firmId);
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(firmDetailInfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));

    }

    /**
     * Requests 20 rows per page, not PAGESIZE. The dataLess view is toggled from the final list
     * size after each response.
     */
    public void getOrderListInSend(String firmId, int pageNo, final List<FirmOrderListBean.DataEntity.ObjectsEntity> list, final XRecyclerView recyclerView, final FirmOrderListAdapter adapter, final boolean isRefresh, final boolean isLoadMore, final LinearLayout dataLess) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        SendApi sendApi = retrofit.create(SendApi.class);
        Observable<FirmOrderListBean> detailOrders = sendApi.getOrderListInSend("firm_details_orders", firmId, pageNo + "", 20 + "");
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(detailOrders
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new CommonSubscriber.CommonCallback<FirmOrderListBean>() {
                    @Override
                    public void onSuccess(FirmOrderListBean listBean) {
                        if ("100000".equals(listBean.getStatusCode())) {
                            // Only a first page replaces the list; later pages append. Because the
                            // clear happens inside the success branch, a failed first page keeps
                            // the old rows.
                            if (pageNo == 1) {
                                list.clear();
                            }
                            list.addAll(listBean.getData().getObjects());
                        }
                    }

                    @Override
                    public void onFailure(int status, String errorMsg) {
                        Toast.makeText(MyApplication.context, "网络连接超时", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                        adapter.notifyDataSetChanged();

                        if (isRefresh) {
                            recyclerView.refreshComplete();
                        }
                        if (isLoadMore) {
                            recyclerView.loadMoreComplete();
                        }
                        // Uses the list size after the update, so with page 1 cleared and zero
                        // rows returned, dataLess becomes visible; with any rows kept from earlier
                        // pages, it stays hidden.
                        if (list.size() > 0) {
                            dataLess.setVisibility(View.GONE);
                        } else {
                            dataLess.setVisibility(View.VISIBLE);
                        }

                    }
                })));

    }

    /**
     * The staff id comes from the caller rather than from SharePrefrenceUtil, and the page size is
     * fixed at "10".
     */
    public void getWillCloseShopList(String staffId, int pageNo, CommonSubscriber.CommonCallback<WillCloseBean> back) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        SendApi sendApi = retrofit.create(SendApi.class);
        Observable<WillCloseBean> getWillClose = sendApi.getWillClose("firm_list_to_close", staffId, pageNo + "", "10");
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(getWillClose
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(back)));
    }

    /**
     * Built with the shared client. It mirrors getOrderListInSend: a first page replaces the list,
     * later pages append, and dataLess tracks whether any rows remain.
     */
    public void getFirmVisitRecordList(String firmId, int pageNo, final List<VisitPlanRecordListBean.DataEntity.ObjectsEntity> list, final XRecyclerView recyclerView, final VisitPlanRecordListAdapter adapter, final boolean isRefresh, final boolean isLoadMore, final LinearLayout dataLess) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        SendApi sendApi = retrofit.create(SendApi.class);
        // The 15 here is a literal, not PAGESIZE, so changing the constant does not change this
        // page size.
        Observable<VisitPlanRecordListBean> detailOrders = sendApi.getVisitRecordListInSend("firm_details_visit_records", SharePrefrenceUtil.getId(), firmId, pageNo + "", 15 + "");
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(detailOrders
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new CommonSubscriber.CommonCallback<VisitPlanRecordListBean>() {
                    @Override
                    public void onSuccess(VisitPlanRecordListBean listBean) {
                        if ("100000".equals(listBean.getStatusCode())) {
                            if (pageNo == 1) {
                                list.clear();
                            }
                            list.addAll(listBean.getData().getObjects());
                        }
                    }

                    @Override
                    public void onFailure(int status, String errorMsg) {
                        Toast.makeText(MyApplication.context, "网络连接超时", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                        adapter.notifyDataSetChanged();
                        if (isRefresh) {
                            recyclerView.refreshComplete();
                        }
                        if (isLoadMore) {
                            recyclerView.loadMoreComplete();
                        }
                        if (list.size() > 0) {
                            dataLess.setVisibility(View.GONE);
                        } else {
                            dataLess.setVisibility(View.VISIBLE);
                        }
                    }
                })));

    }


    /**
     * The status argument is not sent in signature order: the API call receives aLiCount and
     * cutomers before status. Anyone adding or reordering parameters has to follow the SendApi
     * order, not this signature.
     */
    public void saveFirmInfo(String firmId, String status, String aLiCount, String cutomers, String deliveryTime, String latitude, String longitude, CommonSubscriber.CommonCallback callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        SendApi sendApi = retrofit.create(SendApi.class);
        Observable<ResponseBody> infoImprove = sendApi.saveFirmInfo("firm_info_improve", firmId, aLiCount, cutomers, status, deliveryTime, latitude, longitude);
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(infoImprove
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));
    }

    /**
     * Posts the new plan for the stored staff id; the five caller strings are forwarded unchanged
     * and the raw reply body reaches the callback.
     */
    public void addToVisitPlan(String firmId, String visitPlanTime, String visitReason, String visitMethod, String visitContent, CommonSubscriber.CommonCallback callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        VisitApi visitApi = retrofit.create(VisitApi.class);
        Observable<ResponseBody> addVisitPlan = visitApi.addToVisitPlan("add_visit_plan", SharePrefrenceUtil.getId(), firmId, visitPlanTime, visitReason, visitMethod, visitContent);
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(addVisitPlan
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));
    }

    /**
     * Adds a contact name and mobile number to a firm and returns the raw reply body.
     */
    public void addFirmContact(String firmId, String realName, String mobile, CommonSubscriber.CommonCallback callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/app/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        Observable<ResponseBody> addCuserInfo = retrofit.create(VisitApi.class).addFirmContact("add_cuser_info", firmId, realName, mobile);
        if (subscription==null){
            subscription=new CompositeSubscription();
        }
        keep(addCuserInfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(callback)));
    }


   //使用Volley
    public static void  getStreetJson(String code, final TempCallBack callBack){
        // Volley form post of "get_street" with the given code. Volley delivers the response
        // string to callBack on the main thread; errors are handled inside getPostString and never
        // reach the callback.
        Map<String,String> map=new HashMap<>();
        map.put("method","get_street");
        map.put("code",code);
        getPostString("http://api.example/app/server/crm.do",map,callBack);
    }
    /**
     * Same as getStreetJson, but the method name is "get_road".
     */
    public static void  getRoadJson(String code, final TempCallBack callBack){
        Map<String,String> map=new HashMap<>();
        map.put("method","get_road");
        map.put("code",code);
        getPostString("http://api.example/app/server/crm.do",map,callBack);
    }
    /**
     * Created on first use by getRequestQueue and shared by both Volley helpers; it is public and
     * static, so other classes can reach it directly.
     */
    public static RequestQueue requestQueue;

    /**
     * Receives only the successful response text; the Volley error path shows a toast and does not
     * call send.
     */
    public interface TempCallBack{
        void send(String s);
    }

    /**
     * Lazy creation without locking, using the application context so that the queue is not tied
     * to any screen.
     */
    public  static RequestQueue getRequestQueue(){
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(MyApplication.context);
        }
        return requestQueue;
    }

    /**
     * Posts the map as a form to url. On success, the body text goes to callBack; on failure, a
     * toast is chosen from the HTTP status code.
     */
    public static void getPostString(String url, final Map<String,String> map, final TempCallBack callBack){
       StringRequest stringRequest=new StringRequest(com.android.volley.Request.Method.POST,
                url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                       callBack.send(s);
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A 404 or a 500 gives the same server-error toast, and any other status
                        // gives the retry toast. When networkResponse is null, the status read
                        // throws, the empty catch swallows it, and no toast appears.
                        try {
                            if (volleyError.networkResponse.statusCode == 404) {
                                Toast.makeText(MyApplication.context, "服务器异常", Toast.LENGTH_SHORT).show();
                            } else if (volleyError.networkResponse.statusCode == 500) {
                                Toast.makeText(MyApplication.context, "服务器异常", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MyApplication.context, "链接超时，请重试", Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){

                        }
                    }
                })  {
           @Override
           protected Map<String, String> getParams() throws AuthFailureError {

                // Volley reads these parameters when it sends the request and form-encodes them as
                // the body, so the caller's map must not change before dispatch.
                return map;
           }
       };
       // add returns the same request, so the policy is set on it: 30000 ms timeout, 0 retries,
       // multiplier 1.0, which means each request is tried exactly once.
       getRequestQueue().add(stringRequest).setRetryPolicy(new  DefaultRetryPolicy(30000,0,1.0f));
   }

   /**
    * Same form post as getPostString, but every error, including a null networkResponse, is passed
    * unchanged to mCallback.failed with no toast.
    */
   public static void getPostString2(String url, final Map<String,String> map, final CheckImageCallBack mCallback)
   {
       StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
               url,new com.android.volley.Response.Listener<String>()
       {
           @Override
           public void onResponse(String response)
           {
               mCallback.success(response);

           }
       }, new com.android.volley.Response.ErrorListener()
       {
           @Override
           public void onErrorResponse(VolleyError error)
           {
               mCallback.failed(error);
           }
       }){
           @Override
           protected Map<String, String> getParams() throws AuthFailureError {
               return map;
           }
       };
       getRequestQueue().add(stringRequest).setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
   }

    /**
     * Callback for getPostString2; Volley calls both methods on the main thread.
     */
    public interface CheckImageCallBack {
        void success(String response);
        void failed(VolleyError error);
    }

    /*************************拦截器**************************************/
    private static class LogInterceptor implements Interceptor{
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The request is logged with its toString before it proceeds down the chain.
            Request request = chain.request();
            Log.i("LogUtils--> ", "request:"+request.toString());
            Response response = chain.proceed(chain.request());

            MediaType mediaType = response.body().contentType();
            // string() reads the whole body into memory and consumes it, since a response body can
            // be read only once.
            String content = response.body().string();
            Log.i("LogUtils--> ", "response body:"+content);
            if (response.body() != null) {
                // The body is rebuilt from the logged text with the original media type, so
                // Retrofit or the CallBack downstream can still read it; without this step, they
                // would get an already-consumed body.
                ResponseBody body = ResponseBody.create(mediaType, content);
                response = response.newBuilder()
                        .body(body)
                        .build();
            }
            return response;
        }
    }
}
