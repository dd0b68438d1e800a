/*
 * Lists the stores the current staff member still has to visit, paged with pull-to-refresh and
 * load-more, and offers actions for each row. getWillList fetches page currentPageNo and
 * setDataView appends it to mList while showing the server's total; tapping a row opens the store
 * detail, and the adapter's button callback onClick dials the contact, opens the map, or opens a
 * bottom popup of store actions. Popup choices either launch another screen with the store id, or
 * save the id in firmid for removeStore, or for toStaff once a staff member is picked in
 * NextStaffListActivity and returned through onActivityResult. A successful removal clears the
 * list and reloads page 1.
 */
package crm.guss.com.crm.activity.visit;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.activity.store.AddContactActivity;
import crm.guss.com.crm.activity.store.AddToVisitPlanActivity;
import crm.guss.com.crm.activity.store.CloseStoreReasonActivity;
import crm.guss.com.crm.activity.store.FirmDetailActivity;
import crm.guss.com.crm.activity.store.ImproveStoreInformationActivity;
import crm.guss.com.crm.activity.store.NextStaffListActivity;
import crm.guss.com.crm.adapter.VisitWillAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Bean.WillToVisitBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

public class VisitWillToListActivity extends BaseActivity implements VisitWillAdapter.OnClickLitener {
    private LinearLayout ll_empty;


    /**
     * Server's last-page flag from the latest response; while true, load-more only shows a toast
     * and stops its spinner.
     */
    private boolean isLast = false;
    private VisitWillAdapter mAdapter;
    private XRecyclerView recyclerview;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * One-based page index shared by the loading listener, the response callbacks and removeStore,
     * which resets it to 1.
     */
    private int currentPageNo = 1;
    private int currentPageSize = 10;
    private TextView top;
    private List<WillToVisitBean> mList = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_visit_will_to_list;
    }

    @Override
    protected void initView() {
        setTitle("待拜访门店");
        setBackAndLeftTitle("拜访").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        top = (TextView) findViewById(R.id.top);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared before page 1 is requested so no stale rows stay visible during
                // the reload.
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
                    recyclerview.loadMoreComplete();
                } else {
                    // Fail lowers this again, so a page whose request failed is asked for once
                    // more on the next load-more.
                    currentPageNo++;
                    initNetData();
                    isLoadMore = true;
                }
            }
        });
        mAdapter = new VisitWillAdapter(this, R.layout.item_sea_box, mList);
        // The activity itself receives clicks on buttons inside rows, through onClick(View, int).
        mAdapter.setOnClickLitener(this);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(VisitWillToListActivity.this, FirmDetailActivity.class);
                // The click position includes the XRecyclerView refresh header at index 0, so one
                // is subtracted to index mList.
                intent.putExtra("firmId", mList.get(position - 1).getId());
                // A comma-separated list of action labels is passed along as the menu extra.
                intent.putExtra("menu", "加入拜访计划,完善门店信息,添加联系人,移出我的私海,分配给下属,关闭门店");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initNetData() {
        getWillList();
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onClick(View view, final int position) {
        // Row positions count the refresh header, so p is the index into mList; every case below
        // uses p.
        int p = position - 1;
        switch (view.getId()) {
            case R.id.more:
                // The more button toggles: a tap while the popup is showing closes it instead of
                // building a new one.
                if (popuWindow != null && popuWindow.isShowing()) {
                    popuWindow.dismiss();
                } else {
                    initPopWindow(p);
                }
                break;
            case R.id.callto:
                String tel = mList.get(p).getLinkTel();
                DisplayUtils.callPhone(tel, this);
                break;
            case R.id.location:
                Intent intent = new Intent(this, DisplayMapActivity.class);

                // Coordinates, address and store name of the row are handed to DisplayMapActivity.
                intent.putExtra("latitude", mList.get(p).getLatitude());
                intent.putExtra("longitude", mList.get(p).getLongitude());
                intent.putExtra("shopAddress", mList.get(p).getAddress());
                intent.putExtra("firmName", mList.get(p).getFirmName());
                startActivity(intent);
                break;
        }
    }

    //发送下属用
    static final int RG_REQUEST = 0;
    /**
     * Only a successful return for RG_REQUEST, which the tostaff popup action starts, is handled:
     * the chosen staff id from the "staffid" extra is sent together with the firmid saved before
     * the picker opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RG_REQUEST && resultCode == RESULT_OK) {

            String str = data.getStringExtra("staffid");
            toStaff(str);

        }
    }

    /**
     * Holds the most recently built popup; MyOnClick dismisses it and onClick checks whether it is
     * showing.
     */
    private PopupWindow popuWindow;

    /**
     * Builds a new popup on every call for the mList row at position, enables its action items and
     * shows it at the bottom of the screen.
     */
    private void initPopWindow(final int position) {

        View view = getLayoutInflater().inflate(R.layout.pup_selfsea_item, null);
        // Full screen width, with height sized to its content.
        popuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setFocusable(true);
        popuWindow.setAnimationStyle(R.style.popup_store_style);
        // Outside touches and focus are enabled together with a background drawable so that
        // tapping outside or pressing back can dismiss the popup.
        ColorDrawable dw = new ColorDrawable();
        popuWindow.setBackgroundDrawable(dw);
        TextView title = (TextView) view.findViewById(R.id.title);
        LinearLayout plan = (LinearLayout) view.findViewById(R.id.plan);
        LinearLayout linkpeo = (LinearLayout) view.findViewById(R.id.linkpeo);
        LinearLayout selfseadelete = (LinearLayout) view.findViewById(R.id.selfseadelete);
        LinearLayout tostaff = (LinearLayout) view.findViewById(R.id.tostaff);
        LinearLayout complete_shop_info = (LinearLayout) view.findViewById(R.id.complete_shop_info);
        LinearLayout close_shop = (LinearLayout) view.findViewById(R.id.close_shop);
        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.quxiao);
        // One listener, bound to this row's index, serves every action item and switches on the
        // clicked view id.
        MyOnClick mc = new MyOnClick(position);

        plan.setVisibility(View.VISIBLE);
        plan.setOnClickListener(mc);
        linkpeo.setVisibility(View.VISIBLE);
        linkpeo.setOnClickListener(mc);
        // When the stored isSideline value is "1" the selfseadelete item stays hidden and gets no
        // listener, so removeStore cannot be reached from this popup.
        if (SharedPreferencesUtils.getStringValue(SpCode.isSideline).equals("1")) {
            selfseadelete.setVisibility(View.GONE);
        } else {
            selfseadelete.setVisibility(View.VISIBLE);
            selfseadelete.setOnClickListener(mc);
        }
        tostaff.setVisibility(View.VISIBLE);
        tostaff.setOnClickListener(mc);
        complete_shop_info.setVisibility(View.VISIBLE);
        complete_shop_info.setOnClickListener(mc);
        close_shop.setVisibility(View.VISIBLE);
        close_shop.setOnClickListener(mc);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(mc);

        // The window behind the popup is dimmed to 0.4 alpha while it shows; the dismiss listener
        // sets it back to 1 however the popup is closed.
        DisplayUtils.setBackgroundAlpha(VisitWillToListActivity.this, 0.4f);
        popuWindow.showAtLocation(title, Gravity.BOTTOM, 0, 0);
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(VisitWillToListActivity.this, 1f);
            }
        });
    }

    /**
     * Click handler for popup items; po is the mList index the popup was opened for, fixed when
     * the handler is built.
     */
    class MyOnClick implements View.OnClickListener {
        int po;

        public MyOnClick(int position) {
            this.po = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.infor:
                    popuWindow.dismiss();
                    Intent intent1 = new Intent(getContext(), FirmDetailActivity.class);
                    intent1.putExtra("firmId", mList.get(po).getId());
                    startActivity(intent1);
                    break;
                case R.id.plan:
                    popuWindow.dismiss();
                    Intent intent3 = new Intent(getContext(), AddToVisitPlanActivity.class);
                    intent3.putExtra("firmId", mList.get(po).getId());
                    startActivity(intent3);
                    break;
                case R.id.complete_shop_info:
                    popuWindow.dismiss();
                    Intent intent2 = new Intent(getContext(), ImproveStoreInformationActivity.class);
                    intent2.putExtra("id", mList.get(po).getId());
                    startActivity(intent2);
                    break;
                case R.id.close_shop:
                    popuWindow.dismiss();
                    Intent intent4 = new Intent(getContext(), CloseStoreReasonActivity.class);
                    intent4.putExtra("firmId", mList.get(po).getId());
                    intent4.putExtra("staffId", SharedPreferencesUtils.getStringValue(SpCode.staffId));
                    startActivity(intent4);
                    break;
                case R.id.linkpeo:
                    popuWindow.dismiss();
                    Intent intent5 = new Intent(getContext(), AddContactActivity.class);
                    intent5.putExtra("firmId", mList.get(po).getId());
                    startActivity(intent5);
                    break;
                case R.id.tostaff:
                    popuWindow.dismiss();
                    // firmid has to be set before the picker starts, because toStaff reads it only
                    // when the result comes back in onActivityResult.
                    firmid = mList.get(po).getId();
                    Intent intent6 = new Intent();
                    intent6.setClass(getContext(), NextStaffListActivity.class);
                    startActivityForResult(intent6, RG_REQUEST);

                    break;
                case R.id.selfseadelete:
                    popuWindow.dismiss();
                    // removeStore takes the store id from firmid, not from a parameter, so the
                    // assignment must come first.
                    firmid = mList.get(po).getId();
                    removeStore();


                    break;
                case R.id.quxiao:
                    popuWindow.dismiss();
                    break;
            }
        }

    }

    /**
     * 获取数据
     */
    private void getWillList() {
        // Requests page currentPageNo, sized currentPageSize, of stores to visit for the staff id
        // in shared preferences, with the app's token, source, sign and version name.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetVisitWillToList("firm_list_to_visit", SharedPreferencesUtils.getStringValue(SpCode.staffId), currentPageNo + "", currentPageSize + "", MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object result) {
                ResultsListToPagination resultsData = (ResultsListToPagination) result;
                // Only status "100000" reaches setDataView; any other code shows the server's
                // status text.
                if (resultsData.getStatusCode().equals("100000")) {
                    setDataView(resultsData);
                } else {
                    showToast(resultsData.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable t) {
                // Undoes the load-more increment so the same page is tried again: a failure on
                // page 4 sets it to 3, and the next load-more asks for 4. Page 1 stays at 1.
                if (currentPageNo > 1) {
                    currentPageNo--;
                }
                // Called directly here so the active spinner also stops after a failure.
                Complete();
            }

            @Override
            public void Complete() {
                if (isRefresh) {
                    recyclerview.refreshComplete();
                }
                if (isLoadMore) {
                    recyclerview.loadMoreComplete();
                }

            }
        });

    }

    private void setDataView(ResultsListToPagination<WillToVisitBean> resultsData) {
        // The header shows the server's total count, rewritten with every page, not the number of
        // rows loaded so far.
        top.setText("待拜访门店数量：" + resultsData.getData().getTotal());
        isLast = resultsData.getData().isIsLast();
        List<WillToVisitBean> objects = resultsData.getData().getObjects();
        // Only page 1 switches between the list and the empty view; an empty first page returns
        // before touching mList.
        if (currentPageNo == 1) {
            if (objects == null || objects.size() == 0) {
                recyclerview.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                return;
            } else {
                recyclerview.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            }
        }
        mList.addAll(objects);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Store id of the row last acted on from the popup, shared by removeStore and toStaff.
     */
    public String firmid = "";

    /**
     * Sends the "drop_private_firm" action for firmid; on success the list is cleared and reloaded
     * from page 1 so the removed store no longer shows.
     */
    private void removeStore() {
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).RemoveToStore("drop_private_firm", firmid, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object result) {
                ResultsData resultsData = (ResultsData) result;
                if (resultsData.getStatusCode().equals("100000")) {
                    showToast("移除成功");
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    currentPageNo = 1;
                    initNetData();
                } else {
                    showToast(resultsData.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable t) {
                showToast("移除出错");
            }

            @Override
            public void Complete() {

            }
        });
    }

    /**
     * Sends the "allocate_firm" action for firmid and the chosen staff id; the outcome is only
     * reported by toast, and the list is not reloaded.
     */
    private void toStaff(String staffid) {
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).SendToNext("allocate_firm", firmid, staffid, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object result) {
                ResultsData resultsData = (ResultsData) result;
                if (resultsData.getStatusCode().equals("100000")) {
                    showToast("分配成功");
                } else {
                    showToast(resultsData.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable t) {
                showToast("分配失败");
            }

            @Override
            public void Complete() {

            }
        });
    }

}
