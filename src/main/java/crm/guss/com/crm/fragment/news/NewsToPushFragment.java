/*
 * Shows a paged list of push notifications for the stored staff member, with pull-to-refresh and
 * load-more. currentPageNo drives both the request and how the reply is merged. The loading
 * listener resets it to 1 or increments it, then calls initData, whose OK callback clears listData
 * on page 1 and appends otherwise. Complete uses the same page number to choose which spinner to
 * stop. MyAdapter reads listData by reference and labels each row read or unread from its status.
 */
package crm.guss.com.crm.fragment.news;

import android.graphics.Color;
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
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.NewsBean;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

public class NewsToPushFragment extends BaseFragment {

    private XRecyclerView mRecyclerView;
    private LinearLayout ll_no_data;
    private List<NewsBean> listData;
    private MyAdapter mMyAdapter;
    /**
     * The page number starts at 1 and the page size is fixed at 15. Both are sent in the request
     * as strings.
     */
    private int currentPageNo = 1,currentPageSize = 15 ;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(View layout) {
        listData = new ArrayList<>();
        ll_no_data = layout.findViewById(R.id.ll_no_data);
        mRecyclerView = layout.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        // Both callbacks change currentPageNo before calling initData, because the request and its
        // callbacks read it to build the query and merge the result.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                currentPageNo = 1 ;
                initData();

            }

            @Override
            public void onLoadMore() {
                // For example, after the first page a load-more requests page 2, and its rows are
                // appended after the first 15.
                currentPageNo++ ;
                initData();
            }
        });

        mMyAdapter = new MyAdapter(listData);
        mRecyclerView.setAdapter(mMyAdapter);
        mMyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

            }
        });

    }

    @Override
    protected void initData() {
        // Sends the fixed action name, staff id, page number and page size, then token, source,
        // sign and the app version name.
        getNetCenter().GetNetCenter(getActivity(), RetrofitBuilder.CreateApi(MyApplication.isHttps).
                GetPushMsgList("notify_msg_show", SharedPreferencesUtils.getStringValue(SpCode.staffId),
                        currentPageNo+"",currentPageSize+"",MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(getActivity())), new Response<ResultsListToPagination<NewsBean>>() {


            @Override
            public void OK(ResultsListToPagination<NewsBean> listResultsList) {
                if (listResultsList.getStatusCode().equals("100000")) {
                    // The rows sit inside a pagination wrapper and are reached through
                    // getData().getObjects().
                    List<NewsBean> data = listResultsList.getData().getObjects();
                    // Page 1 replaces the list. Clearing first keeps a refresh from duplicating
                    // rows already shown.
                    if (currentPageNo == 1){
                        listData.clear() ;
                        if (data.size() == 0 ){
                            mRecyclerView.setVisibility(View.GONE);
                            ll_no_data.setVisibility(View.VISIBLE);
                            // Returning here skips the append and the adapter notify, because the
                            // list view is hidden in this case.
                            return;
                        }else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            ll_no_data.setVisibility(View.GONE);
                        }
                    }
                    // Pages after 1 reach here without touching the empty-state views, so an empty
                    // later page adds nothing and the list stays visible.
                    listData.addAll(data);
                    mMyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void Fail(Throwable e) {

            }

            @Override
            public void Complete() {
                // The spinner to stop depends on currentPageNo: page 1 means a refresh, and any
                // higher page means a load-more.
                if (currentPageNo == 1){
                    mRecyclerView.refreshComplete();
                }else {
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected void customDestroy() {

    }

    /**
     * Holds the content, time and read-state text views of one item_news row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_content, tv_isRead, tv_news_time;

        public MyViewHolder(View v) {
            super(v);
            tv_content = (TextView) v.findViewById(R.id.tv_newscontent);
            tv_isRead = (TextView) v.findViewById(R.id.tv_isRead);
            tv_news_time = (TextView) v.findViewById(R.id.tv_news_time);
        }
    }


    /**
     * Callback the adapter invokes with the tapped row's view and its bound position.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }


    public class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private List<NewsBean> datas;

        public MyAdapter(List<NewsBean> data) {
            this.datas = data;
        }

        private NewsToPushFragment.OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(NewsToPushFragment.OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_news, parent, false);

            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // A new click listener is set on every bind, and it captures the position passed to
            // that bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until a listener has been registered.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }

                }
            });
            holder.tv_content.setText(datas.get(position).getNotifyMsgContent());
            holder.tv_news_time.setText(datas.get(position).getCreateTime());

            // Status 0 shows a red unread label, and any other status shows a grey read label.
            // Both branches set the text and the colour, so a recycled row never keeps the
            // previous item's state.
            if (datas.get(position).getStatus() == 0) {
                // 未读
                holder.tv_isRead.setText("未读");
                holder.tv_isRead.setTextColor(Color.RED);
            } else {
                holder.tv_isRead.setTextColor(Color.GRAY);
                holder.tv_isRead.setText("已读");
            }

        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

    }
}
