/*
 * Shows a paged, pull-to-refresh list of stores waiting for audit by the current staff member. The
 * loading listener adjusts currentPageNo and calls initNetData; a successful page goes to
 * setDataView, which appends it to mList and hands the whole list to StoreReviewToWaitAdapter,
 * while Complete refreshes the adapter and stops the active indicators. A network failure steps
 * the page number back so the next load-more asks for the same page again. The adapter calls back
 * onCopyClick to open the copy popup for a store.
 */
package crm.guss.com.crm.activity.store;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.StoreReviewToWaitAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Bean.ReviewWaitStoreBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店-审核-待审核门店
 */
public class StoreReviewToWaitActivity extends BaseActivity implements StoreReviewToWaitAdapter.OnItemClickLitener {

    private XRecyclerView mRecyclerView;
    private String staffId;
    private int currentPageNo = 1;
    private int currentPageSize = 10;
    /**
     * Set from each response; when true, load-more shows a toast instead of requesting.
     */
    private boolean isLast = false;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Grows page by page and is passed whole to the adapter in setDataView.
     */
    private List<ReviewWaitStoreBean> mList = new ArrayList<>();
    private StoreReviewToWaitAdapter mAdapter = new StoreReviewToWaitAdapter();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_review_wait;
    }

    @Override
    protected void initView() {
        setTitle("待审核门店");
        setBackAndLeftTitle("门店").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        staffId = SharedPreferencesUtils.getStringValue(SpCode.staffId);
        mRecyclerView = findViewById(R.id.cacheRv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter gets this activity as both its context and its click listener, so
        // onCopyClick and onItemClick receive its events.
        mAdapter.setContext(this);
        mAdapter.setOnItemClickLitener(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Cleared before reloading page 1 because setDataView only appends.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                currentPageNo = 1;
                initNetData();
                isRefresh = true;
            }

            @Override
            public void onLoadMore() {
                if (isLast) {
                    showToast("当前已经没有更多数据了");
                    mRecyclerView.loadMoreComplete();
                    return;
                }
                currentPageNo++;
                initNetData();
                isLoadMore = true;
            }
        });
    }

    @Override
    protected void initNetData() {
        // Same paging request shape as the closure list but for stores awaiting audit; this call
        // also passes the activity itself to the network helper.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).StoreReviewToWait("firm_list_to_audit", staffId, currentPageNo + "", currentPageSize + "", MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsListToPagination response = (ResultsListToPagination) o;
                if (response.getStatusCode().equals("100000")) {
                    setDataView(response);
                } else {
                    showToast(response.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable t) {
                showToast("网络出错");
                // Undoing the increment from onLoadMore lets the next load-more retry the failed
                // page; page 1 is never lowered below 1.
                if (currentPageNo > 1) {
                    currentPageNo--;
                }
                mRecyclerView.loadMoreComplete();
            }

            @Override
            public void Complete() {
                // Notifies the adapter after every request, whether it succeeded or failed.
                mAdapter.notifyDataSetChanged();
                if (isRefresh) {
                    mRecyclerView.refreshComplete();
                }
                if (isLoadMore) {
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onCopyClick(View v, String firmId, String firmName) {
        // Opens the shared copy popup for the given store, passing 0 as the second argument where
        // the closure list passes -1.
        initPopWindowCopy(v, 0, firmId, firmName);
    }

    private void setDataView(ResultsListToPagination<ReviewWaitStoreBean> response) {
        isLast = response.getData().isIsLast();
        List<ReviewWaitStoreBean> temp = response.getData().getObjects();
        // An empty first page hides the list and turns on the base class's no-data view; later
        // pages are appended as given.
        if (currentPageNo == 1) {
            if (temp == null || temp.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                setNoData(true);
                return;
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                setNoData(false);
            }
        }
        mList.addAll(temp);
        // Passes the full accumulated list each time, not just the newly received page.
        mAdapter.setData(mList);
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
