/*
 * Shows the paged list of stores that the server returns for the dropping_firm_list action and the
 * signed-in staffId, ten rows per request, in an XRecyclerView with pull-to-refresh and load-more.
 * initView wires the list and adapter, and initNetData requests the page in currentPageNo; on
 * status "100000", setDataView appends the rows to mList. The adapter and every click handler
 * index into mList by position. Each row's menu popup records its row in po, and its buttons
 * either open other store screens or send remove and allocate requests for that row's firm id.
 * Allocation first waits for a staff member chosen on a screen started for a result.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.adapter.StoreDropComingAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Bean.StoreDropComingBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店：即将掉落门店
 */

public class StoreDropComingActivity extends BaseActivity implements XRecyclerView.LoadingListener, StoreDropComingAdapter.OnItemClickLitener, View.OnClickListener{

    /**
     * Pull-to-refresh and load-more list whose LoadingListener is this activity, so onRefresh and
     * onLoadMore drive paging.
     */
    private XRecyclerView cacheRv;
    private StoreDropComingAdapter dropComingAdapter;

    /**
     * Header line that shows the total count reported by the server, not the number of rows loaded
     * so far.
     */
    private TextView top;
    /**
     * Read from shared preferences in initView and sent with every list request, so it must be set
     * before initNetData runs.
     */
    private String staffId;

    /**
     * Copied from each page's response; when true, onLoadMore shows a toast instead of requesting
     * another page.
     */
    private boolean isLast = false;
    /**
     * Set by onRefresh and onLoadMore and read in Complete to stop the matching spinner; no shown
     * code sets them back to false.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * One-based page number sent to the server; page 1 is the only page where setDataView checks
     * for an empty result.
     */
    private int currentPageNo = 1;
    private int currentPageSize = 10;

    /**
     * Every row loaded so far, in adapter order; list positions and po index directly into it.
     */
    private List<StoreDropComingBean> mList = new ArrayList<>();


    /**
     * Sets up the title bar, with a back item that finishes the activity, and reads staffId before
     * any request is built.
     */
    protected void initView() {
        setTitle("即将掉落门店");
        setBackAndLeftTitle("门店").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        staffId = SharedPreferencesUtils.getStringValue(SpCode.staffId);

        top = findViewById(R.id.top);

        cacheRv = findViewById(R.id.cacheRv);
        // A one-column vertical staggered grid, which lays the rows out like a plain vertical
        // list.
        cacheRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        cacheRv.setRefreshProgressStyle(22);
        cacheRv.setLoadingMoreProgressStyle(7);
        cacheRv.setArrowImageView(R.drawable.iconfont_downgrey);

        // The adapter reports row and child clicks back to onItemClick and onCopyClick on this
        // activity.
        dropComingAdapter = new StoreDropComingAdapter(this);
        cacheRv.setAdapter(dropComingAdapter);
        dropComingAdapter.setOnItemClickLitener(this);
        cacheRv.setLoadingListener(this);
    }

    /**
     * Sends the action name, staffId, page number and page size (both as strings), token, source,
     * sign and app version, then casts the result to a paginated list. Only status "100000" counts
     * as success; any other status shows the server's status text as a toast.
     */
    @Override
    protected void initNetData() {
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).StoreDropComing("dropping_firm_list",staffId,currentPageNo+"",currentPageSize+"",MyApplication.getTokenId(),MyApplication.getSource(),MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsListToPagination<StoreDropComingBean> resultsListToPagination = (ResultsListToPagination) o;
                if(resultsListToPagination.getStatusCode().equals("100000")){
                    setDataView(resultsListToPagination);
                }else {
                    showToast(resultsListToPagination.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable e) {

            }

            // Stops whichever spinner started the request, based on the refresh and load-more
            // flags.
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
     * Clears the rows and notifies the adapter at once, so old rows disappear while the request
     * runs. Resetting to page 1 makes setDataView apply its empty-list check.
     */
    @Override
    public void onRefresh() {
        mList.clear();
        dropComingAdapter.notifyDataSetChanged();
        currentPageNo = 1;
        initNetData();
        isRefresh = true;
    }

    /**
     * When the last page is already loaded, loadMoreComplete is called here because no request
     * will reach Complete. Example: if page 3 came back with isLast true, the next pull shows the
     * toast and the page stays 3.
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

    /**
     * Dispatches on the id of the tapped child view. A row tap opens the store detail with its
     * firmId and a comma-separated list of menu actions.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()){
            case R.id.ll_item_recy:
                Intent intent = new Intent(this,FirmDetailActivity.class);
                intent.putExtra("firmId",mList.get(position).getId());
                intent.putExtra("menu","加入拜访计划,完善门店信息,添加联系人,移出我的私海,分配给下属");
                startActivity(intent);
                break;
            // Status -2 and -1 block the menu with a toast. Any exception during this check is
            // swallowed, so the menu still opens. Tapping while the popup is showing closes it
            // instead of opening a second one.
            case R.id.more:
                try {
                    if(mList.get(position).getStatus() == -2){
                        showToast("店铺注销中");
                        return;
                    }else if(mList.get(position).getStatus() == -1){
                        showToast("店铺已注销");
                        return;
                    }
                }catch (Exception e){

                }
                if(popuWindow != null && popuWindow.isShowing()){
                    popuWindow.dismiss();
                }else {
                    initPopWindow(position);
                }
                break;
            // Passes the row's contact phone to DisplayUtils.callPhone.
            case R.id.callto:
                DisplayUtils.callPhone(mList.get(position).getLinkTel(),this);
                break;
            // Sends the row's coordinates, address and store name to the map screen.
            case R.id.location:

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
     * Updates the header with the server total and stores isLast. On page 1, an empty or null list
     * hides the list, shows the no-data view and returns before anything is appended. Example:
     * page 1 with 10 rows followed by page 2 with 10 rows leaves 20 rows in mList.
     */
    private void setDataView(ResultsListToPagination<StoreDropComingBean> resultsListToPagination){
        // 掉落门店
        top.setText("即将掉落门店数量： "+resultsListToPagination.getData().getTotal());

        //加载更多标识
        this.isLast = resultsListToPagination.getData().isIsLast();
        List<StoreDropComingBean> tempMlist = resultsListToPagination.getData().getObjects();
        if(currentPageNo==1){
            if(tempMlist == null || tempMlist.size() == 0){
                cacheRv.setVisibility(View.GONE);
                setNoData(true);
                return;
            }else {
                cacheRv.setVisibility(View.VISIBLE);
                setNoData(false);
            }
        }

        mList.addAll(tempMlist);
        // Passes the whole accumulated list to the adapter each time, not just the new page.
        dropComingAdapter.setData(mList);
    }

    /**
     * The menu popup most recently built; initPopWindow replaces it on each call.
     */
    private PopupWindow popuWindow;
    /**
     * Row index of the open popup, read by onClick to pick the store it acts on.
     */
    private int po;
    /**
     * Builds a full-width popup at the bottom of the screen and dims the activity to 0.4 alpha;
     * the dismiss listener restores it to 1.
     */
    private void initPopWindow(int position){
        po = position;
        View pup = getLayoutInflater().inflate(R.layout.pup_selfsea_item,null);
        popuWindow = new PopupWindow(pup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击窗口外边窗口消失
        popuWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popuWindow.setFocusable(true);
        // 设置pop窗口显示/消失动画
        popuWindow.setAnimationStyle(R.style.popup_store_style);
        // 设置背景透明
        popuWindow.setBackgroundDrawable(new ColorDrawable());
        // Looks up the six menu entries by id inside the inflated popup layout.
        LinearLayout plan =  pup.findViewById(R.id.plan);
        LinearLayout linkpeo =  pup.findViewById(R.id.linkpeo);
        LinearLayout selfseadelete =  pup.findViewById(R.id.selfseadelete);
        LinearLayout tostaff =  pup.findViewById(R.id.tostaff);
        LinearLayout complete_shop_info =  pup.findViewById(R.id.complete_shop_info);
        LinearLayout quxiao =  pup.findViewById(R.id.quxiao);

        // Makes all six menu entries visible and routes their clicks to this activity's onClick.
        plan.setVisibility(View.VISIBLE);
        plan.setOnClickListener(this);
        linkpeo.setVisibility(View.VISIBLE);
        linkpeo.setOnClickListener(this);
        selfseadelete.setVisibility(View.VISIBLE);
        selfseadelete.setOnClickListener(this);
        tostaff.setVisibility(View.VISIBLE);
        tostaff.setOnClickListener(this);
        complete_shop_info.setVisibility(View.VISIBLE);
        complete_shop_info.setOnClickListener(this);
        quxiao.setVisibility(View.VISIBLE);
        quxiao.setOnClickListener(this);

        DisplayUtils.setBackgroundAlpha(this, 0.4f);
        popuWindow.showAtLocation(cacheRv, Gravity.BOTTOM,0,0);
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(StoreDropComingActivity.this, 1f);
            }
        });
    }
    /**
     * Request code for the staff picker; onActivityResult matches on it.
     */
    static final int RG_REQUEST = 0;
    /**
     * Store id captured when a menu item is tapped and read later by removeStore and toStaff.
     * Allocation needs it because it runs only after the staff picker returns.
     */
    public String firmid = "";
    /**
     * Each menu case dismisses the popup first, then acts on the row at po.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()){
            case R.id.complete_shop_info:
                popuWindow.dismiss();
                intent = new Intent(getContext(),ImproveStoreInformationActivity.class);
                intent.putExtra("id",mList.get(po).getId());
                startActivity(intent);
                break;
            case R.id.plan:
                popuWindow.dismiss();
                intent = new Intent(this,AddToVisitPlanActivity.class);
                intent.putExtra("firmId",mList.get(po).getId());
                startActivity(intent);
                break;
            case R.id.linkpeo:
                popuWindow.dismiss();
                intent = new Intent(this,AddContactActivity.class);
                intent.putExtra("firmId",mList.get(po).getId());
                startActivity(intent);
                break;
            case R.id.quxiao:
                //取消
                popuWindow.dismiss();
                break;
            // Sends the removal request right away, with no confirmation step.
            case R.id.selfseadelete:
                popuWindow.dismiss();
                firmid = mList.get(po).getId();
                removeStore();
                break;
            // Stores the firm id now, then opens the staff picker; allocation continues in
            // onActivityResult.
            case R.id.tostaff:
                popuWindow.dismiss();
                firmid = mList.get(po).getId();
                Intent intent2 =new Intent();
                intent2.setClass(getContext(),NextStaffListActivity.class);
                startActivityForResult(intent2 , RG_REQUEST);
                break;
        }
    }

    /**
     * Only RESULT_OK for the staff-picker request triggers allocation, using the "staffid" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case RG_REQUEST:
                if (resultCode==RESULT_OK) {
                    String id = data.getStringExtra("staffid");
                    toStaff(id);
                }
                break;
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_drop_coming;
    }
    /**
     * Sends drop_private_firm for firmid and shows a success toast or the server's status text.
     * The list is not reloaded afterwards. A failed request shows an error toast.
     */
    private void removeStore() {
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).RemoveToStore("drop_private_firm",firmid,MyApplication.getTokenId(),MyApplication.getSource(),MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsData staticsData = (ResultsData) o;
                if (staticsData.getStatusCode().equals("100000")) {
                    showToast("移除成功");

                } else {
                    showToast(staticsData.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable e) {
                showToast("移除出错");
            }

            @Override
            public void Complete() {

            }
        });
    }

    /**
     * Sends allocate_firm with firmid and the chosen staff id, using the same status handling as
     * removeStore.
     */
    private void toStaff(String id) {
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).SendToNext("allocate_firm", firmid, id, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsData resultsData = (ResultsData) o;
                if (resultsData.getStatusCode().equals("100000")) {
                    showToast("分配成功");

                } else {
                    showToast(resultsData.getStatusStr());
                }

            }

            @Override
            public void Fail(Throwable e) {
                showToast("分配失败");
            }

            @Override
            public void Complete() {

            }
        });

    }

    /**
     * Nothing is released here.
     */
    @Override
    protected void customDestroy() {

    }
}
