/*
 * Shows a paged list of stores waiting for review, for the staff member whose id is read from
 * SharePrefrenceUtil. initView sets up the pull-to-refresh list and registers a loading listener.
 * initNetData then calls initData, which resets to page 1 and calls search. A refresh reruns
 * initData, while load-more raises currentPageNo and calls searchLoad to append the next 10 rows.
 * Both request paths share arrayList as the adapter's data and close the progress dialog that
 * initView opens.
 */
package crm.guss.com.crm.activity;

import android.app.ProgressDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.Bean.WillToCheck;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.WilltocheckAdapter;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.utils.SharePrefrenceUtil;

import java.util.ArrayList;

public class WantToCheckActivity extends N_BaseActivity implements WilltocheckAdapter.OnItemClickLitener{


    /**
     * Static, so every instance of this activity shares one page number; it holds the last page
     * requested and is 1 after any refresh.
     */
    private static int currentPageNo;
    @BindView(R.id.cacheRv)
    XRecyclerView mRecyclerView;
    private WilltocheckAdapter mAdapter = new WilltocheckAdapter();

    private String staffId;
    /**
     * Rows currently shown: search replaces its contents, searchLoad appends to it, and the whole
     * list is passed to the adapter after each change.
     */
    private ArrayList<WillToCheck.DataBean.ObjectsBean> arrayList;
    private ProgressDialog dialog;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_willtocheck;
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
        // Shown before any request starts; each callback of search and searchLoad dismisses it.
        dialog = ProgressDialog.show(this, "", "loading...");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setContext(this);
        mAdapter.setOnItemClickLitener(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                // The counter rises before the request, so the page sent is the next one; after
                // page 1 this asks for page 2 with size 10.
                currentPageNo++;
                searchLoad("" + currentPageNo, "10");
            }
        });

        arrayList = new ArrayList<>();

    }

    @Override
    protected void initNetData() {

        initData();

    }

    @Override
    protected void customDestroy() {

    }

    /**
     * Resets paging and reads the staff id again before each first-page request, so a refresh
     * always starts from page 1.
     */
    private void initData() {
        currentPageNo = 1;
        staffId = SharePrefrenceUtil.getStaffId();
       search("1","10");
    }

    private void search(String pagerno, String pagersize) {
        NetWorkRequest.WillToCheck(staffId,pagerno,pagersize, new MySubscriber<WillToCheck>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
               dialog.dismiss();
                Toast("网络出错");
                mRecyclerView.refreshComplete();
                // The empty state shows only if no rows were loaded before, because the list is
                // not cleared on error and a failed refresh keeps earlier rows visible.
                SetNoData(arrayList.size()<=0);
            }

            @Override
            public void onNext(WillToCheck willtoCheckBean) {
                super.onNext(willtoCheckBean);
                // Clearing first makes a refresh replace the rows rather than append, so the
                // empty-state check below reflects the new page alone.
                arrayList.clear();
                arrayList.addAll(willtoCheckBean.getData().getObjects());
                dialog.dismiss();
                mAdapter.setData(arrayList);
                mRecyclerView.refreshComplete();
                SetNoData(arrayList.size()<=0);
            }
        });
    }

    private void searchLoad(String pagerno, String pagersize) {
        NetWorkRequest.WillToCheck(staffId,pagerno,pagersize, new MySubscriber<WillToCheck>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialog.dismiss();
                Toast("网络出错");
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again: if page 2 fails the counter returns to 1, and the retry requests 2.
                currentPageNo--;
                mRecyclerView.loadMoreComplete();
            }

            @Override
            public void onNext(WillToCheck willToLostBean) {
                super.onNext(willToLostBean);
                dialog.dismiss();
                // Appends to the rows already shown, and the adapter receives the whole combined
                // list.
                arrayList.addAll(willToLostBean.getData().getObjects());
                mAdapter.setData(arrayList);
                mRecyclerView.loadMoreComplete();
            }
        });
    }
    @Override
    public void onItemClick(View view, int position) {

    }
}
