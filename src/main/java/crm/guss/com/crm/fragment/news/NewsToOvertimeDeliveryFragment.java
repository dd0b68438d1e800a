/*
 * Shows one unpaged list of overdue-delivery warnings for the staff id kept in shared preferences.
 * initView sets up a vertical XRecyclerView and binds MyAdapter to listData. That is the same list
 * object initData fills later, so the adapter sees new rows once it is notified. initData makes
 * one request through the base fragment's network helper. On status code 100000 it either shows
 * the empty-state layout or appends the rows and refreshes the adapter. Each row shows order,
 * firm, delivery-time and courier details, with a tap-to-call area only when a courier phone
 * number is present.
 */
package crm.guss.com.crm.fragment.news;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.NewsOvertimeDeliveryBean;
import crm.guss.com.netcenter.Bean.ResultsList;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

public class NewsToOvertimeDeliveryFragment extends BaseFragment {

    private XRecyclerView mRecyclerView;
    private LinearLayout ll_no_data ;
    /**
     * Created with the fragment and shared by reference with MyAdapter. Rows are only ever
     * appended to this instance, so the adapter keeps reading the same list.
     */
    private List<NewsOvertimeDeliveryBean> listData = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(View layout) {
        ll_no_data = layout.findViewById(R.id.ll_no_data) ;
        mRecyclerView = layout.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        // Pull-to-refresh is off and no LoadingListener is registered, so no gesture in this
        // fragment reloads the list.
        mRecyclerView.setPullRefreshEnabled(false);

        // OK calls notifyDataSetChanged on mMyAdapter, so the request callback relies on this
        // assignment having already happened.
        mMyAdapter = new MyAdapter(listData);
        mRecyclerView.setAdapter(mMyAdapter);
    }

    @Override
    protected void initData() {
        // Sends the fixed action name, the stored staff id, then token, source, sign and the app
        // version name. The reply goes to the anonymous Response callback below.
        getNetCenter().GetNetCenter(getActivity(), RetrofitBuilder.CreateApi(MyApplication.isHttps).
                GetPushMsgToOvertimeDeliveryList("staff_warn_notify_list", SharedPreferencesUtils.getStringValue(SpCode.staffId),
                        MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(getActivity())), new Response<ResultsList<NewsOvertimeDeliveryBean>>() {
            @Override
            public void OK(ResultsList<NewsOvertimeDeliveryBean> listResultsList) {
                // Only status code 100000 is acted on. Any other code leaves both the list and the
                // empty-state view as they were.
                if (listResultsList.getStatusCode().equals("100000")) {
                    List<NewsOvertimeDeliveryBean> data = listResultsList.getData();

                    // An empty result hides the list and shows ll_no_data, and listData is left
                    // unchanged in that case.
                    if (data.size() == 0 ){
                        mRecyclerView.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                    }else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                        // Rows are appended to whatever listData already holds. For example, two
                        // earlier rows plus three new ones makes getItemCount return 5.
                        listData.addAll(data);
                        mMyAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void Fail(Throwable e) {

            }

            @Override
            public void Complete() {

            }
        });
    }

    @Override
    protected void customDestroy() {

    }
    /**
     * Assigned in initView and used by OK to redraw after rows are appended.
     */
    private MyAdapter mMyAdapter;
    /**
     * Caches the item_news_overtime_delivery child views so each bind reuses them instead of
     * searching the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_newsTitle,tv_newsSubTime,tv_order_code,tv_firm_name,tv_delivery_time,tv_postman,tv_postman_mobile,tv_isRead,tv_newsTime;
        public  LinearLayout ll_phone ;

        public MyViewHolder(View v) {
            super(v);
            tv_newsTitle = (TextView) v.findViewById(R.id.tv_newsTitle);
            tv_newsSubTime = (TextView) v.findViewById(R.id.tv_newsSubTime);
            tv_order_code = (TextView) v.findViewById(R.id.tv_order_code);
            tv_firm_name = (TextView) v.findViewById(R.id.tv_firm_name);
            tv_delivery_time = (TextView) v.findViewById(R.id.tv_delivery_time);
            tv_postman = (TextView) v.findViewById(R.id.tv_postman);
            tv_postman_mobile = (TextView) v.findViewById(R.id.tv_postman_mobile);
            tv_isRead = (TextView) v.findViewById(R.id.tv_isRead);
            tv_newsTime = (TextView) v.findViewById(R.id.tv_newsTime);
            ll_phone = (LinearLayout)v.findViewById(R.id.ll_phone) ;
        }
    }

    /**
     * Binds each NewsOvertimeDeliveryBean in the shared list to one row, reading the list by
     * reference so appended rows appear after a notify.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        List<NewsOvertimeDeliveryBean> datas;

        public MyAdapter(List<NewsOvertimeDeliveryBean> data) {
            this.datas = data;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_news_overtime_delivery, parent, false);

            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            NewsOvertimeDeliveryBean dataBean = datas.get(position);
            // The title is the same fixed string on every row and is not taken from the bean.
            holder.tv_newsTitle.setText("超时未配送");
            holder.tv_newsSubTime.setText(dataBean.getSubTime());
            holder.tv_newsTime.setText(dataBean.getCreateTime());
            holder.tv_order_code.setText(dataBean.getOrderCode());
            holder.tv_firm_name.setText(dataBean.getFirmName());
            holder.tv_delivery_time.setText(dataBean.getFirmTime());
            holder.tv_postman.setText(dataBean.getPostManName());
            holder.tv_postman_mobile.setText(dataBean.getPostManMobile());
            // ll_phone is hidden for a null or empty mobile. Because holders are recycled, the
            // other branch must set VISIBLE again, or a row reused from an item without a number
            // would stay hidden.
            if (TextUtils.isEmpty(dataBean.getPostManMobile())){
                holder.ll_phone.setVisibility(View.GONE);
            }else {
                holder.ll_phone.setVisibility(View.VISIBLE);
                // The listener reads the dataBean from this bind, so each rebind replaces the old
                // listener with one that calls the current row's number.
                holder.ll_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DisplayUtils.callPhone(dataBean.getPostManMobile(),getActivity());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

    }
}
