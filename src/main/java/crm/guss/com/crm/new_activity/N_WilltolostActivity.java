/*
 * Shows a paged list of store records for the staff id kept in shared preferences, in an
 * XRecyclerView with pull-to-refresh and load-more. The first page and each refresh go through
 * bookObserver into netCallbackOK, which replaces arrayList; each load-more uses its own
 * subscriber, which appends to arrayList. The adapter and every tap handler share arrayList, so an
 * adapter position indexes straight into it. Row taps open a detail screen, dial a number, open a
 * map, or show a popup of actions. The popup's actions use the row saved in po. Assigning a store
 * to a subordinate is split between startActivityForResult and onActivityResult, with firmid
 * carrying the store id between them.
 */
package crm.guss.com.crm.new_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.Bean.DeleteBean;
import crm.guss.com.crm.Bean.SendToStaffBean;
import crm.guss.com.crm.Bean.WillToLostBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.AddContactActivity;
import crm.guss.com.crm.activity.AddToVisitPlan;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.activity.ImproveInfoActivity;
import crm.guss.com.crm.activity.NextstaffListActivity;
import crm.guss.com.crm.adapter.WillToLostAdapter;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.BaseWebObserver;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.utils.DiaLogUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.utils.UIUtils;

import java.util.ArrayList;

public class N_WilltolostActivity extends N_BaseActivity implements XRecyclerView.LoadingListener, BaseWebObserver.WebData_CallBack<WillToLostBean>, WillToLostAdapter.OnItemClickLitener, View.OnClickListener {
    private AMapLocation amapLocation;
    /**
     * Static, so every instance of this activity shares it. ininData resets it to 1, onLoadMore
     * increments it before requesting, and a failed load-more decrements it again.
     */
    private static int currentPageNo;
    WillToLostAdapter WillToLostAdapter = new WillToLostAdapter();
    /**
     * Holds every page loaded so far and is the list handed to the adapter. It is created in
     * initView, so initView must run before any network callback touches it.
     */
    private ArrayList<WillToLostBean.DataBean.ObjectsBean> arrayList;
    @BindView(R.id.cacheRv)
    XRecyclerView cacherv;
    @BindView(R.id.top)
    TextView top;
    /**
     * Receives the first-page and refresh responses and passes them to netCallbackOK or
     * netCallbackError through the WebData_CallBack interface.
     */
    private BaseWebObserver<WillToLostBean> bookObserver;
    private String staffId;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_willtolost;
    }


    @Override
    protected void initView() {
        bookObserver = new BaseWebObserver<>(this);
        setTitle("即将掉落门店");
        setBackAndLeftTitle("门店").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // dialog is inherited from N_BaseActivity. Only the first-page callbacks dismiss it; the
        // load-more path never shows or closes it.
        dialog = ProgressDialog.show(this, "", "loading...");
        cacherv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        cacherv.setRefreshProgressStyle(22);
        cacherv.setLoadingMoreProgressStyle(7);
        cacherv.setArrowImageView(R.drawable.iconfont_downgrey);
        cacherv.setAdapter(WillToLostAdapter);
        WillToLostAdapter.setOnItemClickLitener(this);
        cacherv.setLoadingListener(this);
        arrayList = new ArrayList<>();
    }

    /**
     * Used for both the first load and pull-to-refresh. It resets paging, re-reads the staff id
     * from preferences on each call, and asks for page "1" with 10 rows.
     */
    private void ininData() {
        currentPageNo = 1;
        staffId = SharePrefrenceUtil.getStaffId();
        search("1", "10");
    }

    /**
     * The response goes to bookObserver, so the list is replaced rather than extended.
     */
    private void search(String pagerno, String pagersize) { //即将掉落门店
        NetWorkRequest.WillToLostby(staffId,pagerno, pagersize, bookObserver);
    }

    /**
     * Uses a separate subscriber so that a later page is appended to arrayList instead of
     * replacing it.
     */
    private void searchLoad(String pagerno, String pagersize) { //加载更多
        NetWorkRequest.WillToLostby(staffId, pagerno, pagersize, new MySubscriber<WillToLostBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast("网络出错");
                // Rolls back the page counter so the next scroll asks for the same page again. For
                // example, if page 2 fails, currentPageNo returns to 1, and the next onLoadMore
                // raises it back to 2.
                currentPageNo--;
                cacherv.loadMoreComplete();
                SetNoData(arrayList.size() == 0);
            }

            @Override
            public void onNext(WillToLostBean willToLostBean) {
                super.onNext(willToLostBean);
                top.setText("即将掉落门店数： " + willToLostBean.getData().getTotal());
                // Appends the new page to the same list instance the adapter already holds, then
                // passes it back through setData.
                arrayList.addAll(willToLostBean.getData().getObjects());
                WillToLostAdapter.setData(arrayList);
                cacherv.loadMoreComplete();
                SetNoData(arrayList.size() == 0);
            }
        });
    }


    @Override
    protected void initNetData() {
        ininData();
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onRefresh() {
        ininData();
    }

    @Override
    public void onLoadMore() {
        // After the first page the counter is 1, so the first load-more requests page "2", the
        // next one page "3", and so on.
        currentPageNo++;
        searchLoad("" + currentPageNo, "10");
    }

    @Override
    public void onItemClick(View view, int position) {
        // The view id tells which part of the row was tapped, and position indexes arrayList for
        // that row.
        switch (view.getId()) {
            case R.id.ll_item_recy:
                Intent mIntent = new Intent(N_WilltolostActivity.this, N_FirmDetailActivity.class);
                mIntent.putExtra("firmId", arrayList.get(position).getId());
                // The detail screen receives its menu as a comma-separated label string, with a
                // trailing comma after the last label.
                mIntent.putExtra("menu","加入拜访计划,完善门店信息,添加联系人,移出我的私海,分配给下属,");
                startActivity(mIntent);
                break;
            case R.id.callto:
                DiaLogUtils.callTo(N_WilltolostActivity.this, arrayList.get(position).getLinkTel());
                break;
            case R.id.location:
                Intent nIntent = new Intent(this, DisplayMapActivity.class);
                nIntent.putExtra("latitude", "");
                nIntent.putExtra("longitude", "");
                startActivity(nIntent);
                break;
            case R.id.more:
                // Acts as a toggle: a visible popup is dismissed, and otherwise a new popup is
                // built for the tapped row.
                if (null != popuWindow) {
                    if (popuWindow.isShowing()) {
                        popuWindow.dismiss();
                    } else {
                        initPopWindow(position);
                    }
                }else {
                    initPopWindow(position);
                }
                break;
        }
    }

    @Override
    public void netCallbackOK(WillToLostBean willToLostBean) {
        top.setText("即将掉落门店数： " + willToLostBean.getData().getTotal());
        // Clears the list before adding, so a refresh shows only page 1. It then stops the refresh
        // spinner and shows the empty state when no rows came back.
        arrayList.clear();
        arrayList.addAll(willToLostBean.getData().getObjects());
        dialog.dismiss();
        WillToLostAdapter.setData(arrayList);
        cacherv.refreshComplete();
        SetNoData(arrayList.size() == 0);
    }

    @Override
    public void netCallbackError(Throwable e) {
        // Keeps the rows already loaded. The empty state appears only if nothing was loaded before
        // the error.
        dialog.dismiss();
        Toast("网络环境出错");
        cacherv.refreshComplete();
        SetNoData(arrayList.size() == 0);
    }


    private PopupWindow popuWindow;

    /**
     * Inflates a new popup on every call and stores position in po, so the actions apply to the
     * row that opened the popup.
     */
    private void initPopWindow(int position) {
        po = position;
        View mview = getLayoutInflater().inflate(R.layout.pup_selfsea_item, null);
        popuWindow = new PopupWindow(mview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setFocusable(true);
        popuWindow.setAnimationStyle(R.style.popusanima_style);  //弹出动画
        // A background drawable together with setOutsideTouchable lets a tap outside the popup
        // dismiss it.
        popuWindow.setBackgroundDrawable(new ColorDrawable());
        LinearLayout plan = (LinearLayout) mview.findViewById(R.id.plan); //添加拜访计划 显示
        LinearLayout infor = (LinearLayout) mview.findViewById(R.id.infor); //完善门店信息 显示
        LinearLayout linkpeo = (LinearLayout) mview.findViewById(R.id.linkpeo); //添加联系人 显示
        LinearLayout selfseadelete = (LinearLayout) mview.findViewById(R.id.selfseadelete); //移出我的私海
        LinearLayout tostaff = (LinearLayout) mview.findViewById(R.id.tostaff); //分配给下属
        LinearLayout quxiao = (LinearLayout) mview.findViewById(R.id.quxiao);
        LinearLayout get = (LinearLayout) mview.findViewById(R.id.get);
        LinearLayout complete_shop_info = (LinearLayout) mview.findViewById(R.id.complete_shop_info); //完善门店信息桉钮

        plan.setVisibility(View.VISIBLE);
        complete_shop_info.setVisibility(View.VISIBLE);
        linkpeo.setVisibility(View.VISIBLE);
        tostaff.setVisibility(View.VISIBLE);
        plan.setVisibility(View.VISIBLE);
        selfseadelete.setVisibility(View.VISIBLE);
        quxiao.setVisibility(View.VISIBLE);


        get.setOnClickListener(this);
        plan.setOnClickListener(this);
        infor.setOnClickListener(this);
        linkpeo.setOnClickListener(this);
        quxiao.setOnClickListener(this);
        selfseadelete.setOnClickListener(this);
        tostaff.setOnClickListener(this);
        complete_shop_info.setOnClickListener(this);
        // Dims the activity to 0.4 alpha while the popup is open. The dismiss listener registered
        // below restores it to 1 however the popup closes.
        UIUtils.setBackgroundAlpha(this, 0.4f);
        popuWindow.showAtLocation(cacherv, Gravity.BOTTOM, 0, 0);
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtils.setBackgroundAlpha(N_WilltolostActivity.this, 1f);
            }
        });
    }

    /**
     * Written by initPopWindow and read by onClick, linking each popup action to its row in
     * arrayList.
     */
    private int po;

    /**
     * Handles clicks on the popup rows. Each action looks up its store with arrayList.get(po).
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quxiao:
                popuWindow.dismiss();
                break;
            case R.id.plan:
                Intent intent = new Intent(this, AddToVisitPlan.class);
                intent.putExtra("firmId", arrayList.get(po).getId());
                startActivity(intent);
                popuWindow.dismiss();
                break;
            case R.id.linkpeo:
                Intent mmIntent = new Intent(this, AddContactActivity.class);
                mmIntent.putExtra("firmId", arrayList.get(po).getId());
                startActivity(mmIntent);
                popuWindow.dismiss();
                break;
            case R.id.selfseadelete:
                // The request only reports its outcome in a toast; arrayList is not changed here.
                // The popup is dismissed at once, without waiting for the response.
                NetWorkRequest.deleteStore(arrayList.get(po).getId(), new MySubscriber<DeleteBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast("移除出错");
                    }

                    @Override
                    public void onNext(DeleteBean deleteBean) {
                        super.onNext(deleteBean);
                        Toast("移除成功");
                    }
                });
                popuWindow.dismiss();
                break;
            case R.id.tostaff:
                // The store id is saved here because the chosen subordinate only arrives later, in
                // onActivityResult.
                firmid = arrayList.get(po).getId();
                Intent nintent = new Intent();
                nintent.setClass(getContext(), NextstaffListActivity.class);
                startActivityForResult(nintent, RG_REQUEST);
                popuWindow.dismiss();
                break;
            case R.id.complete_shop_info:
                popuWindow.dismiss();
                ImproveInfoActivity.startIntent(arrayList.get(po).getId());
                break;
        }
    }

    /**
     * Holds the store being assigned between the tostaff click and the result callback.
     */
    public String firmid = "";
    static final int RG_REQUEST = 0;

    /**
     * 接收分配给下属的结果
     **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for request code 0. It then sends the saved firmid together
        // with the "staffid" extra from the returned intent.
        if (requestCode == RG_REQUEST && resultCode == RESULT_OK) {
            String nextstaffid = data.getStringExtra("staffid");
            NetWorkRequest.sendnextstaff(firmid, nextstaffid, new MySubscriber<SendToStaffBean>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Toast("分配失败");
                }

                @Override
                public void onNext(SendToStaffBean sendToStaffBean) {
                    super.onNext(sendToStaffBean);
                    Toast("分配成功");
                }
            });
        }
    }
}
