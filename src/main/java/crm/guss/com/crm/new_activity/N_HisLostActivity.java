/*
 * Shows a paged list of dropped stores for the staff id saved in preferences, ten per page, in a
 * single vertical column with pull-to-refresh and load-more. initView sets up the list and a
 * progress dialog, then fetches page 1 through initData and search. search replaces arrayList and
 * handles both the first load and refresh. searchLoad appends each next page for load-more. Both
 * methods pass the whole list to HisLostAdapter through setData. Row taps come back to onItemClick
 * as the tapped view plus a position into arrayList.
 */
package crm.guss.com.crm.new_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.Bean.HisLostBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.adapter.HisLostAdapter;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.utils.SharePrefrenceUtil;

import java.util.ArrayList;

public class N_HisLostActivity extends N_BaseActivity implements XRecyclerView.LoadingListener, HisLostAdapter.OnItemClickLitener {

    /**
     * This field has the same name as its class, so in expressions such as HisLostAdapter.setData
     * the name refers to this instance.
     */
    HisLostAdapter HisLostAdapter = new HisLostAdapter();
    @BindView(R.id.cacheRv)
    XRecyclerView cacherv;
    @BindView(R.id.top)
    TextView top;
    /**
     * Static, so it is shared by every instance of this activity. initData sets it back to 1.
     */
    private static int currentPageNo;
    private String staffId;

    /**
     * Holds the rows of every page loaded so far. Positions passed to onItemClick index into this
     * list.
     */
    private ArrayList<HisLostBean.DataBean.ObjectsBean> arrayList;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_hislost;
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    protected void initView() {
        setTitle("掉落门店历史");
        setBackAndLeftTitle("门店").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Blocks the screen until the first search answers. Both search callbacks dismiss it.
        dialog = ProgressDialog.show(this, "", "加载...");
        staffId = SharePrefrenceUtil.getStaffId();
        // A staggered grid with one span produces a plain vertical list.
        cacherv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        cacherv.setRefreshProgressStyle(22);
        cacherv.setLoadingMoreProgressStyle(7);
        cacherv.setArrowImageView(R.drawable.iconfont_downgrey);
        HisLostAdapter.setOnItemClickLitener(this);
        cacherv.setAdapter(HisLostAdapter);
        cacherv.setLoadingListener(this);
        arrayList = new ArrayList<>();
        // Page 1 is fetched here, and initNetData does nothing on this screen.
        initData();
    }

    private void initData() {
        currentPageNo = 1;
        // The page number is sent as a string. For example, page 1 is sent as "1".
        String pagerNo = currentPageNo + "";
        String pageSize = "10";
        search(pagerNo, pageSize);
    }

    @Override
    protected void initNetData() {


    }

    private void search(String pagerno, String pagersize) {
        NetWorkRequest.HisLost(staffId, pagerno, pagersize, new MySubscriber<HisLostBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialog.dismiss();
                Toast("网络状况出错");
                cacherv.refreshComplete();
                // The empty state shows only when no rows exist, so a failed refresh leaves the
                // old list on screen.
                SetNoData(arrayList.size() <= 0);
            }

            @Override
            public void onNext(HisLostBean hisLostBean) {
                super.onNext(hisLostBean);
                // search only ever asks for page 1, so its result replaces everything loaded
                // before.
                arrayList.clear();
                arrayList.addAll(hisLostBean.getData().getObjects());
                dialog.dismiss();
                // The adapter receives the whole accumulated list each time, not just the new
                // page.
                HisLostAdapter.setData(arrayList);
                // search stops only the refresh indicator, and searchLoad stops only the load-more
                // indicator.
                cacherv.refreshComplete();
                top.setText("掉落门店历史数量:  " + hisLostBean.getData().getTotal());
                SetNoData(arrayList.size() <= 0);

            }
        });
    }

    private void searchLoad(String pagerno, String pagersize) {
        NetWorkRequest.HisLost(staffId, pagerno, pagersize, new MySubscriber<HisLostBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Moves back the page that onLoadMore advanced, so the next load-more requests it
                // again. For example, a failed page 3 returns currentPageNo to 2.
                currentPageNo--;
                cacherv.loadMoreComplete();

            }

            @Override
            public void onNext(HisLostBean hisLostBean) {
                super.onNext(hisLostBean);
                // New rows are added after the existing ones, so the list grows by up to 10 rows
                // per successful load.
                arrayList.addAll(hisLostBean.getData().getObjects());
                HisLostAdapter.setData(arrayList);
                cacherv.loadMoreComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh goes through initData, which resets the page to 1 before calling search.
        initData();
    }

    @Override
    public void onLoadMore() {
        currentPageNo++;
        String pagerNo = currentPageNo + "";
        String pageSize = "10";
        searchLoad(pagerNo, pageSize);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter reports which child view was tapped. callto opens the dialer, location opens
        // the map when coordinates exist, and ll opens the store detail. Any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.callto:
                Intent intent_phone = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL fills in the number in the dialer but does not place the call.
                Uri data = Uri.parse("tel:" + arrayList.get(position).getLinkTel());
                intent_phone.setData(data);
                startActivity(intent_phone);
                break;
            case R.id.location:
                //地图俞放，定位。
                if (arrayList.get(position).getLatitude().isEmpty()) {
                    Toast("坐标异常，无法获取位置信息。");
                } else {
                    Intent nIntent = new Intent(this, DisplayMapActivity.class);
                    nIntent.putExtra("latitude", arrayList.get(position).getLatitude());
                    nIntent.putExtra("longitude", arrayList.get(position).getLongitude());
                    nIntent.putExtra("shopAddress", arrayList.get(position).getAddress());
                    nIntent.putExtra("firmName", arrayList.get(position).getFirmName());
                    startActivity(nIntent);
                }
                break;
            case R.id.ll:
                Intent intent = new Intent(this, N_FirmDetailActivity.class);
                // Concatenating with an empty string sends firmId as a String extra.
                intent.putExtra("firmId", arrayList.get(position).getFirmId() + "");
                startActivity(intent);
                break;
        }
    }
}
