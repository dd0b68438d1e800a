/*
 * Lists the stores awaiting audit for the staff member stored under SpCode.staffId, ten per page,
 * in an XRecyclerView with pull-to-refresh and load-more. getList requests page currentPageNo.
 * setDataView replaces mList when that page is 1 and otherwise appends, then passes mList to the
 * adapter. The click, copy, call and map callbacks index into the same mList by position. onResume
 * resets to page 1, so the list reloads after the user comes back from an audit.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.adapter.StoreReviewToWaitToStaffAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.FirmAuditListBean;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

public class StoreReviewToWaitToStaffActivity extends BaseActivity implements StoreReviewToWaitToStaffAdapter.OnItemClickLitener {
    private String staffId;
    /**
     * 待审核门店数
     */
    private TextView tv_store_count;
    private XRecyclerView mRecyclerView;
    private StoreReviewToWaitToStaffAdapter mAdapter;
    /**
     * Page numbers start at 1. Load-more advances the page and a failed request moves it back, as
     * long as it is above 1.
     */
    private int currentPageNo = 1;
    private int currentPageSize = 10;
    /**
     * Taken from the server on each response. While true, load-more only shows a toast and stops
     * the indicator.
     */
    private boolean isLast = false;

    /**
     * These flags are set to true and never set back to false in this code, so after the first
     * refresh or load-more, Complete ends that indicator on every later response.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Rows are read from this list by position in every callback, and the adapter is given this
     * same list.
     */
    private List<FirmAuditListBean> mList = new ArrayList<>();


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_review_wait_staff;
    }

    @Override
    protected void initView() {
        setTitle("待审核门店"+"[业务员]");
        setBackAndLeftTitle("门店").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        staffId = SharedPreferencesUtils.getStringValue(SpCode.staffId);
        tv_store_count = findViewById(R.id.tv_store_count);
        mRecyclerView = findViewById(R.id.cacheRv);
        mAdapter = new StoreReviewToWaitToStaffAdapter();

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager2);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setContext(StoreReviewToWaitToStaffActivity.this);
        mAdapter.setOnItemClickLitener(this);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing the list first removes old rows at once, and page 1 makes setDataView
                // rebuild the list from the first page.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                currentPageNo = 1;
                getList();
                isRefresh = true;
            }

            @Override
            public void onLoadMore() {
                if (isLast){
                    showToast("当前已经没有更多数据了");
                    mRecyclerView.loadMoreComplete();
                } else {
                    // The page is increased before the request, so setDataView appends the result.
                    currentPageNo++;
                    getList();
                    isLoadMore = true;
                }
            }
        });


    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 makes the reply replace the list instead of appending to it.
        currentPageNo = 1;
        getList();
    }

    @Override
    public void onItemClick(View v, int pos) {
        //审核门店
        Intent intent = new Intent(this, StoreReviewToWaitToDetailsActivity.class);
        // pos must be a valid index into mList.
        intent.putExtra("firmId",mList.get(pos).getId());
        startActivity(intent);
    }

    /**
     * 复制
     * @param view
     * @param type
     * @param content
     */
    @Override
    public void onCopyClick(View view, String type, String content) {
        initPopWindowCopy(view, -1, type, content);
    }

    /**
     * 打电话
     * @param pos
     */
    @Override
    public void callClick(int pos) {
        //打电话
        DisplayUtils.callPhone(mList.get(pos).getLinkTel(),StoreReviewToWaitToStaffActivity.this);
    }

    /**
     * 地图
     * @param pos
     */
    @Override
    public void locationClick(int pos) {
        //地图
        Intent intent = new Intent( this, DisplayMapActivity.class);
        intent.putExtra("latitude",mList.get(pos).getLatitude() );
        intent.putExtra("longitude",mList.get(pos).getLongitude() );
        intent.putExtra("shopAddress",mList.get(pos).getAddress() );
        intent.putExtra("firmName",mList.get(pos).getFirmName());
        startActivity(intent);
    }

    @Override
    protected void customDestroy() {

    }

    private void setDataView(ResultsListToPagination<FirmAuditListBean> result){
        // Shows the server's total count, not the number of rows loaded so far.
        tv_store_count.setText(""+result.getData().getTotal());
        isLast = result.getData().isIsLast();
        List<FirmAuditListBean> objects = result.getData().getObjects();
        // An empty first page hides the list, shows the no-data view and returns before the
        // adapter is updated. On later pages the objects are appended without this check.
        if (currentPageNo==1){
            mList.clear();
            if (objects==null||objects.size()==0){
                mRecyclerView.setVisibility(View.GONE);
                setNoData(true);
                return;
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                setNoData(false);
            }
        }
        mList.addAll(objects);
        mAdapter.setData(mList);
    }

    /**
     * 请求列表
     */
    private void getList() {
        // Page number and page size are sent as strings.
        getNetCenter().GetNetCenter(this,RetrofitBuilder.CreateApi(MyApplication.isHttps).StoreReviewToWait2("firm_list_to_audit2",staffId,""+currentPageNo,""+currentPageSize,
                MyApplication.getTokenId(),MyApplication.getSource(),MyApplication.getSign(),DeviceUtils.getVersionName(StoreReviewToWaitToStaffActivity.this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsListToPagination result = (ResultsListToPagination) o;
                if (result.getStatusCode().equals("100000")){
                    setDataView(result);
                } else {
                    showToast(result.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable e) {
                showToast("网络出错");
                // For example, if load-more to page 3 fails, the page goes back to 2, so the next
                // load-more asks for page 3 again. Complete is then called directly to stop the
                // indicators.
                if (currentPageNo > 1) {
                    currentPageNo--;
                }
                Complete();
            }

            @Override
            public void Complete() {
                if (isRefresh){//刷新
                    mRecyclerView.refreshComplete();
                }
                if (isLoadMore){//加载
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
    }
}
