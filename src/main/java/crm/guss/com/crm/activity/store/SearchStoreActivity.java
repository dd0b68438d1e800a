/*
 * Searches stores through a paged server query and lists them, with per-row actions that depend on
 * whether the screen was opened for public ("公海") or private ("私海") stores and on whether
 * lookStaffId matches the logged-in staff id. A search is started by the keyboard search action,
 * or after prefilling from the intent's firmName. startRefresh clears the list and requests page
 * 1, startLoadMore requests the next page, and setDataView appends each page to mList. Row taps
 * reach onItemClick, and the "more" button opens a popup whose rows are handled in onClick using
 * the stored position po. Assigning a store to a subordinate is a round trip:
 * startActivityForResult, then onActivityResult, which reads the firmid field.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.adapter.SelfSeaAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.widget.AlertDialog;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Bean.SelfSeaBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the adapter's row listener and the click listener for the cancel button and popup
 * rows, so onClick has to dispatch by view id.
 */
public class SearchStoreActivity extends BaseActivity implements SelfSeaAdapter.OnItemClickLitener, View.OnClickListener {


    /**
     * A new popup is built on every initPopWindow call, and each onClick action dismisses it
     * before running.
     */
    private PopupWindow popuWindow;
    /**
     * Row index of the item whose popup was opened last; every popup action reads mList.get(po),
     * so initPopWindow must set it before any popup row can be clicked.
     */
    private int po;

    private EditText et_search;
    private TextView tv_canel;
    private LinearLayout ll_empty;
    private XRecyclerView cacherv;

    private TextView top;

    /**
     * Copied from the server's last-page flag in setDataView; while it is true, startLoadMore
     * sends no request.
     */
    private boolean isLast = false;

    /**
     * Complete reads these flags to stop the matching XRecyclerView indicator; each is set right
     * after its request is issued.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    /**
     * Pages are 1-based with 10 rows each; a refresh requests page 1, and two load-mores after it
     * request pages 2 and 3.
     */
    private int currentPageNo = 1;
    private int currentPageSize = 10;

    private SelfSeaAdapter selfSeaAdapter;

    /**
     * Rows from every loaded page. The adapter receives this list, so a position reported by the
     * adapter indexes directly into it.
     */
    private List<SelfSeaBean> mList = new ArrayList<>();

    /**
     * Id of the store chosen for removal or reassignment; it is kept in a field because the
     * reassignment result arrives later in onActivityResult.
     */
    public String firmid = "";
    static final int RG_REQUEST = 0;

    /**
     * Staff whose stores are being viewed; comparing it with the stored staffId chooses between
     * the full private-store menu and read-only supervisor access.
     */
    private String lookStaffId;
    /**
     * Source screen label; an empty value is handled the same as "公海" in the search type and the
     * count header.
     */
    private String from = "";
    private String mSearchWord = "";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_search_store;
    }

    @Override
    protected void initView() {
        setShowTitle(false);
        // Both extras are read before any view is used, because initNetData and the menus depend
        // on them.
        from = getIntent().getStringExtra("from");
        lookStaffId = getIntent().getStringExtra("lookStaffId");
        et_search = (EditText) findViewById(R.id.et_search);
        tv_canel = (TextView) findViewById(R.id.tv_canel);
        tv_canel.setOnClickListener(this);
        top = (TextView) findViewById(R.id.top);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        cacherv = (XRecyclerView) findViewById(R.id.search_rv);
        // A staggered grid with one span behaves as a plain vertical list.
        cacherv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        cacherv.setRefreshProgressStyle(22);
        cacherv.setLoadingMoreProgressStyle(7);
        cacherv.setArrowImageView(R.drawable.iconfont_downgrey);
        selfSeaAdapter = new SelfSeaAdapter(this);
        cacherv.setAdapter(selfSeaAdapter);
        selfSeaAdapter.setOnItemClickLitener(this);
        // Pull-to-refresh is off, so new searches come only from the keyboard search action or a
        // successful prepayment update; load-more still fires on scroll.
        cacherv.setPullRefreshEnabled(false);
        cacherv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }

            @Override
            public void onLoadMore() {
                startLoadMore();
            }
        });
        setEditSearch();
        // A prefilled name only sets the search word so that the first request filters by it; it
        // does not start a request here.
        String firmName = getIntent().getStringExtra("firmName");
        if (!TextUtils.isEmpty(firmName)) {
            et_search.setText(firmName);
            mSearchWord = firmName;
        }
    }

    @Override
    protected void customDestroy() {
    }

    @Override
    protected void initNetData() {
        // Public or unlabelled searches send "1" and any other source sends "0".
        String searchType = "0";
        if (from.isEmpty() || from.equals("公海")) {
            searchType = "1";
        }
        // Page number and size go out as strings, for example "2" and "10" on the first load-more.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).SearchStore("firm_search3", lookStaffId, searchType, mSearchWord,
                SharedPreferencesUtils.getStringValue(SpCode.websiteNode),
                currentPageNo + "", currentPageSize + "",
                MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object object) {
                ResultsListToPagination<SelfSeaBean> result = (ResultsListToPagination<SelfSeaBean>) object;
                // "100000" is the success code checked by every request here; any other code shows
                // the server's status text instead.
                if (result.getStatusCode().equals("100000")) {
                    setDataView(result);
                } else {
                    showToast(result.getStatusStr());
                }
            }

            @Override
            public void Complete() {
                // Only the indicators whose flags are set get completed, whether the request
                // succeeded or not.
                if (isRefresh) {
                    cacherv.refreshComplete();
                }
                if (isLoadMore) {
                    cacherv.loadMoreComplete();
                }
            }

            // A failed search shows no message and leaves the list as it was.
            @Override
            public void Fail(Throwable error) {

            }
        });
    }

    @Override
    public void onItemClick(View view, int po) {
        switch (view.getId()) {
            case R.id.location:
                Intent intent = new Intent(SearchStoreActivity.this, DisplayMapActivity.class);
                Log.e("这是私海地图显示", "position" + po);
                intent.putExtra("latitude", mList.get(po).getLatitude());
                intent.putExtra("longitude", mList.get(po).getLongitude());
                intent.putExtra("shopAddress", mList.get(po).getAddress());
                intent.putExtra("firmName", mList.get(po).getFirmName());
                startActivity(intent);
                break;
            case R.id.callto:
                DisplayUtils.callPhone(mList.get(po).getLinkTel(), SearchStoreActivity.this);
                break;
            // Opens store details. An owner viewing private stores gets a comma-separated action
            // list under "menu", a supervisor gets a notice under "delivery" instead, and every
            // other source gets only the claim action.
            case R.id.ll_item_recy_par:
                Intent it = new Intent(this, FirmDetailActivity.class);
                it.putExtra("firmId", mList.get(po).getId());
                it.putExtra("status", mList.get(po).getStatus());
                if (from.equals("私海")) {
                    if (lookStaffId.equals(SharedPreferencesUtils.getStringValue(SpCode.staffId))) {
                        it.putExtra("menu", "加入拜访计划,完善门店信息,添加联系人,移出我的私海,分配给下属");
                    } else {
                        it.putExtra("delivery", "上级只能查看下级业务员的门店详情，但不可以进行任何操作");
                    }
                } else {
                    it.putExtra("menu", "认领");
                }
                startActivity(it);
                break;
            // Tapping "more" again while the popup is showing closes it instead of stacking a
            // second one.
            case R.id.more:
                if (popuWindow != null && popuWindow.isShowing()) {
                    popuWindow.dismiss();
                } else {
                    initPopWindow(po);
                }
                break;
        }
    }



    @Override
    public void onCopyClick(View v, String text, String label) {
        // Passes -1 rather than a row index, and the text and label come from the adapter.
        initPopWindowCopy(v, -1, text, label);
    }

    @Override
    public void onClick(View v) {
        // Popup row ids and the cancel button share this handler, and every popup row uses the po
        // saved when the popup opened.
        switch (v.getId()) {
            case R.id.tv_canel:
                finish();
                break;
            case R.id.get:
                // Dismissing first also runs the dismiss listener, which restores full background
                // alpha before the next screen or request.
                popuWindow.dismiss();
                getStore(mList.get(po).getId());
                break;
            case R.id.complete_shop_info:
                popuWindow.dismiss();
                Intent intent2 = new Intent(SearchStoreActivity.this, ImproveStoreInformationActivity.class);
                intent2.putExtra("id", mList.get(po).getId());
                startActivity(intent2);
                break;
            case R.id.plan:
                popuWindow.dismiss();
                Intent intent3 = new Intent(SearchStoreActivity.this, AddToVisitPlanActivity.class);
                intent3.putExtra("firmId", mList.get(po).getId());
                startActivity(intent3);
                break;
            case R.id.linkpeo:
                popuWindow.dismiss();
                Intent intent4 = new Intent(SearchStoreActivity.this, AddContactActivity.class);
                intent4.putExtra("firmId", mList.get(po).getId());
                startActivity(intent4);
                break;
            case R.id.selfseadelete:
                popuWindow.dismiss();
                // removeStore reads firmid instead of taking a parameter, so it must be set before
                // the call.
                firmid = mList.get(po).getId();
                removeStore();
                break;
            case R.id.tostaff:
                popuWindow.dismiss();
                // Saved now because the chosen subordinate only arrives in onActivityResult.
                firmid = mList.get(po).getId();
                Intent intent5 = new Intent();
                intent5.setClass(this, NextStaffListActivity.class);
                startActivityForResult(intent5, RG_REQUEST);
                break;
            case R.id.close_shop:
                popuWindow.dismiss();
                Intent intent7 = new Intent(this, CloseStoreReasonActivity.class);
                intent7.putExtra("firmId", mList.get(po).getId());
                intent7.putExtra("staffId", lookStaffId);
                startActivity(intent7);
                break;
            case R.id.quxiao:
                popuWindow.dismiss();
                break;
            case R.id.prepayment:
                popuWindow.dismiss();
                // The confirm text "确定" is wired as the negative button and "取消" as the positive
                // one; only confirm has a listener, which runs setPrepayStore.
                new AlertDialog(this)
                        .builder()
                        .setCanceledOnTouchOutside(false)
                        .setTitle("提示")
                        .setMsg("是否设为预支付商家？")
                        .setNegativeButton("确定", R.color.main_color, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // po is read when the button is tapped, giving the row whose popup
                                // opened this dialog.
                                setPrepayStore(mList.get(po).getId());
                            }
                        })
                        .setPositiveButton("取消", R.color.gray, null).show();
                break;
        }
    }

    @Override//分配给所选下属
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful return from the staff picker, whose result intent carries the
        // chosen id under "staffid".
        if (requestCode == RG_REQUEST && resultCode == RESULT_OK) {
            getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).SendToNext("allocate_firm", firmid, data.getStringExtra("staffid"), MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
                @Override
                public void OK(Object object) {
                    ResultsData resultsData = (ResultsData) object;
                    // Shows success or the server's status text, and the list is not reloaded.
                    showToast(resultsData.getStatusCode().equals("100000") ? "分配成功" : resultsData.getStatusStr());
                }

                @Override
                public void Fail(Throwable throwable) {
                    showToast("分配失败");
                }

                @Override
                public void Complete() {
                }
            });
        }
    }

    private void initPopWindow(int po) {
        this.po = po;
        View popContentView = getLayoutInflater().inflate(R.layout.pup_selfsea_item, null);
        // Full width with content height, shown at the bottom of the screen further down.
        popuWindow = new PopupWindow(popContentView, LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popuWindow.setOutsideTouchable(true);
        // Focusable and outside-touchable together with a background drawable let a touch outside
        // the popup dismiss it.
        popuWindow.setFocusable(true);
        popuWindow.setAnimationStyle(R.style.popup_store_style);
        popuWindow.setBackgroundDrawable(new ColorDrawable());
        TextView tv = (TextView) popContentView.findViewById(R.id.title);
        TextView tv_prepayment = (TextView) popContentView.findViewById(R.id.tv_prepayment);
        LinearLayout prepayment = (LinearLayout) popContentView.findViewById(R.id.prepayment);
        LinearLayout get = (LinearLayout) popContentView.findViewById(R.id.get);
        LinearLayout plan = (LinearLayout) popContentView.findViewById(R.id.plan);
        LinearLayout linkpeo = (LinearLayout) popContentView.findViewById(R.id.linkpeo);
        LinearLayout selfseadelete = (LinearLayout) popContentView.findViewById(R.id.selfseadelete);
        LinearLayout tostaff = (LinearLayout) popContentView.findViewById(R.id.tostaff);
        LinearLayout complete_shop_Info = (LinearLayout) popContentView.findViewById(R.id.complete_shop_info);
        LinearLayout close_shop = (LinearLayout) popContentView.findViewById(R.id.close_shop);
        LinearLayout quxiao = (LinearLayout) popContentView.findViewById(R.id.quxiao);
        // Own private stores show edit actions, a supervisor on private stores sees only
        // prepayment, and any other source sees only claim; rows not made visible here keep the
        // layout's default visibility.
        if (getIntent().getStringExtra("from").equals("私海")) {
            if (lookStaffId.equals(SharedPreferencesUtils.getStringValue(SpCode.staffId))) {
                plan.setVisibility(View.VISIBLE);
                linkpeo.setVisibility(View.VISIBLE);
                // A stored isSideline of "1" hides the remove-from-private action; any other value
                // shows it.
                if (SharedPreferencesUtils.getStringValue(SpCode.isSideline).equals("1")) {
                    selfseadelete.setVisibility(View.GONE);//代表兼职
                } else {
                    selfseadelete.setVisibility(View.VISIBLE);//代表全职
                }
                tostaff.setVisibility(View.VISIBLE);
                complete_shop_Info.setVisibility(View.VISIBLE);
                close_shop.setVisibility(View.VISIBLE);
                quxiao.setVisibility(View.VISIBLE);
            } else {
                //上级进来
                prepayment.setVisibility(View.VISIBLE);
                // A store that is already prepay gets the alternate colour and no click listener,
                // so it cannot be set again from this row.
                if(mList.get(po).isPrepayFirm()){
                    tv_prepayment.setTextColor(getResources().getColor(R.color.bg_for_pop2));
                }else{
                    tv_prepayment.setTextColor(getResources().getColor(R.color.bg_for_pop));
                    prepayment.setOnClickListener(this);
                }
            }
        } else {
            get.setVisibility(View.VISIBLE);
        }
        // Listeners are attached to all these rows regardless of visibility, but a hidden row
        // cannot be tapped.
        get.setOnClickListener(this);
        plan.setOnClickListener(this);
        linkpeo.setOnClickListener(this);
        selfseadelete.setOnClickListener(this);
        tostaff.setOnClickListener(this);
        complete_shop_Info.setOnClickListener(this);
        close_shop.setOnClickListener(this);
        quxiao.setOnClickListener(this);
        tv.setText(mList.get(po).getFirmName());
        // Dims the activity to 40% while the popup is open; the dismiss listener below restores it
        // to 1.0.
        DisplayUtils.setBackgroundAlpha(SearchStoreActivity.this, 0.4f);
        popuWindow.showAtLocation(tv, Gravity.BOTTOM, 0, 0);
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(SearchStoreActivity.this, 1.0f);
            }
        });
    }

    void setEditSearch() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The page is reset on every editor action, including ones that are not search.
                currentPageNo = 1;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String cont0 = et_search.getText().toString();
                    // Empty input is ignored, so earlier results stay on screen and the keyboard
                    // stays open.
                    if (!TextUtils.isEmpty(cont0)) {
                        mSearchWord = cont0;
                        DisplayUtils.hintKeyBoard(SearchStoreActivity.this);
                        startRefresh();
                    }
                    // Consuming the search action keeps the default IME handling from running.
                    return true;
                }
                return false;
            }
        });
    }

    private void setDataView(ResultsListToPagination<SelfSeaBean> result) {
        if (from.isEmpty() || from.equals("公海")) {
            // The header shows the server's total match count, not the number of rows loaded so
            // far.
            top.setText("公海门店数量: " + result.getData().getTotal());
        } else {
            top.setText("私海门店数量: " + result.getData().getTotal());
        }
        isLast = result.getData().isIsLast();
        List<SelfSeaBean> list = result.getData().getObjects();
        // An empty first page switches to the empty view and returns before adding rows; an empty
        // later page adds nothing and leaves the list visible.
        if (currentPageNo == 1) {
            if (list == null || list.size() == 0) {
                cacherv.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                return;
            } else {
                cacherv.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            }
        }
        // Appends each page; startRefresh has already cleared the list before page 1 arrives, so
        // no rows are duplicated.
        mList.addAll(list);
        selfSeaAdapter.setData(mList);
    }

    private void startRefresh() {
        // Clearing first means old results disappear even if the new request fails.
        mList.clear();
        selfSeaAdapter.setData(mList);
        currentPageNo = 1;
        initNetData();
        isRefresh = true;
    }

    private void startLoadMore() {
        // On the last page no request is made, so the load-more indicator is stopped here because
        // Complete will never run.
        if (isLast) {
            showToast("当前已经没有更多数据了");
            cacherv.loadMoreComplete();
            return;
        }
        currentPageNo += 1;
        initNetData();
        isLoadMore = true;
    }

    //私海移出
    private void removeStore() {

        // Only toasts the outcome; the removed store stays in the list until the next search.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).RemoveToStore("drop_private_firm", firmid,
                MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object object) {
                ResultsData result = (ResultsData) object;
                if (result.getStatusCode().equals("100000")) {
                    showToast("移除成功");
                } else {
                    showToast(result.getStatusStr());
                }
            }

            @Override
            public void Complete() {

            }

            @Override
            public void Fail(Throwable error) {
                showToast("移除出错");
            }
        });
    }

    //公海认领
    private void getStore(String id) {
        // Claims for the logged-in staff id from preferences, not for lookStaffId.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetRenLin("claim_firm", SharedPreferencesUtils.getStringValue(SpCode.staffId), id,
                MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object object) {
                ResultsData result = (ResultsData) object;
                if (result.getStatusCode().equals("100000")) {
                    showToast("认领成功");
                } else {
                    showToast(result.getStatusStr());
                }

            }

            @Override
            public void Complete() {

            }

            @Override
            public void Fail(Throwable error) {
                showToast("认领失败");
            }
        });
    }

    //设置预支付店铺
    private void setPrepayStore(String id) {
        // Marks the store as prepay for the logged-in staff, then refreshes so the row's
        // isPrepayFirm flag and the popup's prepayment colour change.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).prepayFirmAdd("prepay_firm_add",
                SharedPreferencesUtils.getStringValue(SpCode.staffId), id,
                MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object object) {
                ResultsData result = (ResultsData) object;
                if (result.getStatusCode().equals("100000")) {
                    showToast("操作成功");
                    //重新请求
                    startRefresh();
                } else {
                    showToast(result.getStatusStr());
                }
            }

            @Override
            public void Complete() {

            }

            @Override
            public void Fail(Throwable error) {

            }
        });
    }
}
