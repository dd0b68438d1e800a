/*
 * Shows a paged list of closed stores for the staff id saved in preferences, ten stores per
 * request, with pull-to-refresh and load-more. setListView builds CloseAdapter around arrayList,
 * and initNetData starts the first fetch through DataRequest. Each response replaces the contents
 * of arrayList when it is page 1 and appends to it otherwise. The adapter holds that same list
 * object, so notifyDataSetChanged is enough to redraw it. Refresh sets currentPageNo to 1 and
 * load-more increments it before the request, and a failed request moves it back down.
 */
package crm.guss.com.crm.new_activity;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.Bean.CloseShopHistoryBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.utils.DiaLogUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;

import java.util.ArrayList;

public class N_HisCloseActivity extends N_BaseActivity {
    @BindView(R.id.cacheRv)
    XRecyclerView cacheRv;
    @BindView(R.id.top)
    TextView top;
    /**
     * Created once in setListView. onNext calls it, so it must exist before any response arrives.
     */
    private CommonAdapter<CloseShopHistoryBean.DataBean.ObjectsBean> CloseAdapter;
    /**
     * Page to request, starting at 1. Because it is static, every instance of this activity shares
     * it and it outlives the screen, which is why initView resets it.
     */
    private static int currentPageNo;
    private String staffId;
    /**
     * This list object is handed to the adapter, so it is only cleared and filled in place and
     * never replaced.
     */
    private ArrayList<CloseShopHistoryBean.DataBean.ObjectsBean> arrayList;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_n__his_close;
    }

    @Override
    protected void initView() {
        setTitle("关闭门店历史");
        setBackAndLeftTitle("门店").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        arrayList = new ArrayList<>();
        currentPageNo = 1;
        // Builds the adapter and loading listener here so they are in place before DataRequest's
        // callbacks touch CloseAdapter or cacheRv.
        setListView();
    }

    @Override
    protected void initNetData() {
        DataRequest();
    }

    @Override
    protected void customDestroy() {

    }

    private void DataRequest() {

        // Sends the page number and a page size of 10 as strings. For example, page 3 is sent as
        // "3".
        NetWorkRequest.FirmCloseHistory(SharePrefrenceUtil.getStaffId(), currentPageNo + "", "10", new MySubscriber<CloseShopHistoryBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again. A failed page 3 returns to 2, and page 1 is never lowered to 0.
                if (currentPageNo > 1) currentPageNo--;
                N_HisCloseActivity.this.Toast("数据加载失败");
                // The empty state shows only when no rows have loaded, so rows from earlier pages
                // stay visible after a later page fails.
                if (arrayList.size() <= 0) {
                    SetNoData(true);
                } else {
                    SetNoData(false);
                }
                // One callback serves both refresh and load-more, so both indicators are stopped
                // because either one may be running.
                cacheRv.refreshComplete();
                cacheRv.loadMoreComplete();
            }

            @Override
            public void onNext(CloseShopHistoryBean s) {
                super.onNext(s);
                // Shows the server's total count, which can be larger than the number of rows
                // loaded so far.
                top.setText("关闭门店历史数 :" + s.getData().getTotal());
                // Page 1 means the first load or a pull-to-refresh, so old rows are dropped first.
                // Later pages are added to the end, so after pages 1 and 2 the list holds up to 20
                // rows.
                if (currentPageNo == 1) arrayList.clear();
                arrayList.addAll(s.getData().getObjects());
                CloseAdapter.notifyDataSetChanged();
                cacheRv.refreshComplete();
                cacheRv.loadMoreComplete();
                if (arrayList.size() <= 0) {
                    SetNoData(true);
                } else {
                    SetNoData(false);
                }
            }
        });
    }

    void setListView() {
        // Each row shows the firm name, reason and check time and has three tap targets. callto
        // dials the store's link phone through DiaLogUtils, location opens the map, and tapping
        // the row itself opens the store detail.
        CloseAdapter = new CommonAdapter<CloseShopHistoryBean.DataBean.ObjectsBean>(N_HisCloseActivity.this, R.layout.item_close_store, arrayList) {
            @Override
            protected void convert(final ViewHolder holder, final CloseShopHistoryBean.DataBean.ObjectsBean s, final int position) {
                holder.setText(R.id.storename, s.getFirmName());//门店名称
                holder.setText(R.id.reason, s.getReason());//关闭门店原因
                holder.setText(R.id.lasttimedotime, s.getCheckTime());//最后一次进店时间
                holder.setOnClickListener(R.id.callto, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DiaLogUtils.callTo(N_HisCloseActivity.this, s.getLinkTel());
                    }
                });
                //设置定位点击事件
                holder.setOnClickListener(R.id.location, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //地图俞放，定位。
                        if (s.getLatitude().isEmpty()) {
                            Toast("坐标异常，无法获取位置信息。");
                        } else {
                            Intent nIntent = new Intent(N_HisCloseActivity.this, DisplayMapActivity.class);
                            nIntent.putExtra("latitude", s.getLatitude());
                            nIntent.putExtra("longitude", s.getLongitude());
                            // This screen passes an empty address, so the map screen receives only
                            // the coordinates and the firm name.
                            nIntent.putExtra("shopAddress", "");
                            nIntent.putExtra("firmName", s.getFirmName());
                            startActivity(nIntent);
                        }
                    }
                });
                //跳转门店详情
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(N_HisCloseActivity.this, N_FirmDetailActivity.class);
                        // Concatenating with an empty string sends firmId as a String extra,
                        // whatever type the bean returns.
                        mIntent.putExtra("firmId", s.getFirmId() + "");
                        startActivity(mIntent);
                    }
                });
            }
        };
        cacheRv.setAdapter(CloseAdapter);
        cacheRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cacheRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always starts again from page 1, which makes onNext clear the old rows.
                currentPageNo = 1;
                DataRequest();
            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the request is sent, and onError in DataRequest
                // lowers it again if the request fails.
                currentPageNo++;
                DataRequest();
            }
        });
    }
}
