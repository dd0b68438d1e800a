/*
 * Shows the paged list of stores that the server returns for the firm_list_droped action and the
 * signed-in staffId, ten rows per request, with pull-to-refresh and load-more. initNetData
 * requests the page in currentPageNo; on status "100000", setDataView appends the rows to mList,
 * which row clicks index by position. A failed request rolls the page number back and stops the
 * spinner. Rows open the store detail, dial the contact or show the store on a map.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.adapter.StoreDropHistoryAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.widget.AlertDialog;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Bean.StoreDropHistoryBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店：掉落门店历史
 */

public class StoreDropHistoryActivity extends BaseActivity implements XRecyclerView.LoadingListener, StoreDropHistoryAdapter.OnItemClickLitener{

    /**
     * List whose refresh and load-more gestures call onRefresh and onLoadMore on this activity.
     */
    private XRecyclerView cacheRv;
    private StoreDropHistoryAdapter dropHistoryAdapter;

    private TextView top;
    /**
     * Read from shared preferences in initView and sent with every list request.
     */
    private String staffId;

    /**
     * Paging state: isLast comes from the server, the refresh and load-more flags tell Complete
     * which spinner to stop, and pages are one-based, ten rows each.
     */
    private boolean isLast = false;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int currentPageNo = 1;
    private int currentPageSize = 10;

    /**
     * Every row loaded so far, in adapter order; click positions index into it.
     */
    private List<StoreDropHistoryBean> mList = new ArrayList<>();
    private AlertDialog myDialog;


    protected void initView() {
        setTitle("掉落门店历史");
        setBackAndLeftTitle("门店").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myDialog = new AlertDialog(this).builder();
        staffId = SharedPreferencesUtils.getStringValue(SpCode.staffId);

        top = findViewById(R.id.top);

        cacheRv = findViewById(R.id.cacheRv);
        cacheRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        cacheRv.setRefreshProgressStyle(22);
        cacheRv.setLoadingMoreProgressStyle(7);
        cacheRv.setArrowImageView(R.drawable.iconfont_downgrey);

        dropHistoryAdapter = new StoreDropHistoryAdapter(this);
        dropHistoryAdapter.setOnItemClickLitener(this);
        cacheRv.setAdapter(dropHistoryAdapter);
        cacheRv.setLoadingListener(this);

    }

    /**
     * Builds the request from the action name, staffId, page and size (as strings), token, source,
     * sign and app version. Only status "100000" is treated as success; any other status is shown
     * as a toast.
     */
    @Override
    protected void initNetData() {
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).StoreDropHistory("firm_list_droped",staffId,currentPageNo+"",currentPageSize+"",MyApplication.getTokenId(),MyApplication.getSource(),MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsListToPagination<StoreDropHistoryBean> resultsListToPagination = (ResultsListToPagination) o;
                if(resultsListToPagination.getStatusCode().equals("100000")){
                    setDataView(resultsListToPagination);
                }else {
                    showToast(resultsListToPagination.getStatusStr());
                }
            }

            // Undoes the increment from onLoadMore so the next pull retries the same page; page 1
            // is never decremented. Example: if page 3 fails, the page goes back to 2 and the next
            // pull asks for 3 again. Complete is then called directly to stop the spinner.
            @Override
            public void Fail(Throwable e) {
                if(currentPageNo > 1){
                    currentPageNo--;
                }
                Complete();
            }

            @Override
            public void Complete() {
                if(isRefresh) {
                    cacheRv.refreshComplete();
                }
                if(isLoadMore){
                    cacheRv.loadMoreComplete();
                }

            }
        });
    }

    /**
     * Clears the rows and notifies the adapter before reloading from page 1, so setDataView
     * applies its empty-list check.
     */
    @Override
    public void onRefresh() {
        mList.clear();
        dropHistoryAdapter.notifyDataSetChanged();
        currentPageNo = 1;
        initNetData();
        isRefresh = true;

    }

    /**
     * On the last page, stops the spinner directly because no request will run Complete.
     */
    @Override
    public void onLoadMore() {
        if(isLast){
            showToast("当前已经没有更多数据了");
            cacheRv.loadMoreComplete();
        }else {
            currentPageNo++;
            initNetData();
            isLoadMore = true;
        }

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_drop_history;
    }

    /**
     * A row tap passes the firm id as a string extra, made by concatenating it with an empty
     * string.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()){
            case R.id.ll:
                Intent intent = new Intent(this,FirmDetailActivity.class);
                intent.putExtra("firmId",""+mList.get(position).getFirmId());
                startActivity(intent);
                break;
            case R.id.callto:
                DisplayUtils.callPhone(mList.get(position).getLinkTel(),this);
                break;
            // An empty latitude string stops here with a toast, before the map screen opens.
            case R.id.location:
                if(mList.get(position).getLatitude().isEmpty()){
                    showToast("坐标异常，无法获取位置信息。");
                    return;
                }
                Intent intent2 = new Intent(this,DisplayMapActivity.class);
                intent2.putExtra("latitude",mList.get(position).getLatitude());
                intent2.putExtra("longitude",mList.get(position).getLongitude());
                intent2.putExtra("shopAddress",mList.get(position).getAddress());
                intent2.putExtra("firmName",mList.get(position).getFirmName());
                startActivity(intent2);
                break;
        }
    }

    /**
     * Hands copy requests to the base class's copy popup, with -1 as the position.
     */
    @Override
    public void onCopyClick(View view, String content, String type) {
        initPopWindowCopy(view,-1,content,type);
    }
    /**
     * Updates the header total and isLast. On page 1, an empty or null result hides the list,
     * shows the no-data view and returns; otherwise the page is appended and the full list is
     * passed to the adapter.
     */
    private void setDataView(ResultsListToPagination<StoreDropHistoryBean> resultsListToPagination){
        // 掉落门店历史
        top.setText("掉落门店历史数量:  "+resultsListToPagination.getData().getTotal());

        //加载更多标识
        this.isLast = resultsListToPagination.getData().isIsLast();
        List<StoreDropHistoryBean> mlist = resultsListToPagination.getData().getObjects();
        if(currentPageNo==1){
            if(mlist == null || mlist.size() == 0){
                cacheRv.setVisibility(View.GONE);
                setNoData(true);
                return;
            }else {
                cacheRv.setVisibility(View.VISIBLE);
                setNoData(false);
            }
        }

        mList.addAll(mlist);
        dropHistoryAdapter.setData(mList);
    }

    @Override
    protected void customDestroy() {

    }


}
