/*
 * Shows a pull-to-refresh, paged list of stores for the staff id kept in preferences, fetched ten
 * rows at a time with NetWorkRequest.NeedWatch. The first page goes through bookObserver, whose
 * callbacks netCallbackOK and netCallbackError replace the whole list. Later pages go through
 * searchLoad, which appends to the same arrayList and hands it back to the adapter. Row taps open
 * the detail screen, the dialer, the map, or a bottom popup whose actions read the row index saved
 * in po. Assigning a store to a subordinate takes two steps: the store id is kept in firmid while
 * NextstaffListActivity runs for a result, and onActivityResult then sends the assignment.
 */
package crm.guss.com.crm.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.app.Activity;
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.Bean.DeleteBean;
import crm.guss.com.crm.Bean.SendToStaffBean;
import crm.guss.com.crm.Bean.NeedToWatchBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.AddContactActivity;
import crm.guss.com.crm.activity.AddToVisitPlan;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.activity.ImproveInfoActivity;
import crm.guss.com.crm.activity.NextstaffListActivity;
import crm.guss.com.crm.adapter.NeedWatchAdapter;
import crm.guss.com.crm.network.BaseWebObserver;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.new_activity.N_FirmDetailActivity;
import crm.guss.com.crm.utils.DiaLogUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.utils.UIUtils;

import java.util.ArrayList;

public class ArrearsFragment extends BaseFragment implements XRecyclerView.LoadingListener, View.OnClickListener, BaseWebObserver.WebData_CallBack<NeedToWatchBean>, NeedWatchAdapter.OnItemClickLitener {
    /**
     * Static, so one counter is shared by every instance of this fragment. init and onRefresh
     * reset it to 1, and onLoadMore increments it before each request.
     */
    private static int currentPageNo;
    @BindView(R.id.top)
    TextView top;
    @BindView(R.id.cacheRv)
    XRecyclerView cacheRv;
    @BindView(R.id.data_less_layout)
    LinearLayout data_less_layout;
    /**
     * Created with the field so it can be attached in initData. It receives arrayList through
     * setData after every load.
     */
    NeedWatchAdapter mNeedWatchAdapter = new NeedWatchAdapter();
    private ProgressDialog dialog;
    private Context mContext;
    private PopupWindow popuWindow;
    /**
     * Adapter click positions index this list directly, so it must hold the same rows, in the same
     * order, as the data last given to mNeedWatchAdapter.
     */
    private ArrayList<NeedToWatchBean.DataBean.ObjectsBean> arrayList;
    private BaseWebObserver<NeedToWatchBean> bookObserver;
    private String staffId;
    /**
     * Index of the row whose popup is open. initPopWindow sets it and every popup action in
     * onClick reads it.
     */
    private int po;
    /**
     * Id of the store waiting to be assigned. It is set just before NextstaffListActivity starts
     * and read when the result comes back.
     */
    public String firmid="";
    @Override
    protected View initView() {
        // The view is reused once inflated, so rebuilding the view keeps the same hierarchy and
        // its bound widgets.
        if (view == null) {
            view = View.inflate(UIUtils.getActivity(), R.layout.fragment_arrears, null);
        }
        return view;
    }

    @Override
    protected void initData() {
        // The dialog is shown before the first request, and either netCallbackOK or
        // netCallbackError dismisses it.
        dialog = ProgressDialog.show(getActivity(), "", "加载...");
        // bookObserver must exist before init() runs, because search passes it to the request.
        bookObserver = new BaseWebObserver<>(this);
        cacheRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        cacheRv.setRefreshProgressStyle(22);
        cacheRv.setLoadingMoreProgressStyle(7);
        cacheRv.setArrowImageView(R.drawable.iconfont_downgrey);
        cacheRv.setAdapter(mNeedWatchAdapter);
        mNeedWatchAdapter.setOnItemClickLitener(this);
        cacheRv.setLoadingListener(this);
        // The list is created before the first request so the callbacks have something to clear
        // and fill.
        arrayList = new ArrayList<>();
        init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the map intent in onItemClick.
        mContext = context;
    }

    private void init() {
        currentPageNo = 1;
        // Loads page 1 with a page size of 10. onLoadMore continues from this counter.
        search(currentPageNo + "", "10");
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_item_recy:
                Intent mIntent = new Intent(getActivity(), N_FirmDetailActivity.class);
                mIntent.putExtra("firmId", arrayList.get(position).getId());
                // Passes the detail screen a comma-separated list of menu labels, which ends with
                // a comma.
                mIntent.putExtra("menu","加入拜访计划,完善门店信息,添加联系人,移出我的私海,分配给下属,");
                startActivity(mIntent);
                break;
            case R.id.callto:
                DiaLogUtils.callTo(getActivity(), arrayList.get(position).getLinkTel());
                break;
            case R.id.location:
                // Only an empty latitude string is treated as missing coordinates. In that case a
                // toast is shown and no map is opened.
                if (arrayList.get(position).getLatitude().isEmpty()){
                    Toast("坐标异常，无法获取位置信息。");
                }else {
                    Intent nIntent = new Intent(mContext, DisplayMapActivity.class);
                    nIntent.putExtra("latitude", arrayList.get(position).getLatitude());
                    nIntent.putExtra("longitude", arrayList.get(position).getLongitude());
                    nIntent.putExtra("shopAddress", arrayList.get(position).getAddress());
                    nIntent.putExtra("firmName", arrayList.get(position).getFirmName());
                    startActivity(nIntent);
                }
                break;
            case R.id.more:
                // Tapping "more" while a popup is showing closes it instead of opening a second
                // one.
                if (popuWindow != null && popuWindow.isShowing()) {
                    popuWindow.dismiss();
                } else {
                    initPopWindow(position);
                }
                break;
            default:
                break;
        }
    }

    private void initPopWindow(int position) {
        // Saved for onClick, which runs later when a popup entry is tapped.
        po = position;
        View mview = getActivity().getLayoutInflater().inflate(R.layout.pup_selfsea_item, null);
        popuWindow = new PopupWindow(mview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setFocusable(true);
        popuWindow.setAnimationStyle(R.style.popusanima_style);
        popuWindow.setBackgroundDrawable(new ColorDrawable());

        LinearLayout plan = (LinearLayout) mview.findViewById(R.id.plan);
        LinearLayout infor = (LinearLayout) mview.findViewById(R.id.infor);
        LinearLayout linkpeo = (LinearLayout) mview.findViewById(R.id.linkpeo);
        LinearLayout selfseadelete = (LinearLayout) mview.findViewById(R.id.selfseadelete);
        LinearLayout tostaff = (LinearLayout) mview.findViewById(R.id.tostaff);
        LinearLayout quxiao = (LinearLayout) mview.findViewById(R.id.quxiao);
        LinearLayout get = (LinearLayout) mview.findViewById(R.id.get);
        LinearLayout complete_shop_info = (LinearLayout) mview.findViewById(R.id.complete_shop_info);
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

        // Dims the activity to 0.4 alpha while the popup is up. The dismiss listener below sets it
        // back to 1.
        UIUtils.setBackgroundAlpha(getActivity(), 0.4f);
        popuWindow.showAtLocation(cacheRv, Gravity.BOTTOM, 0, 0);
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtils.setBackgroundAlpha(getActivity(), 1f);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Every action that touches a store uses arrayList.get(po), the row chosen when the popup
        // opened.
        switch (v.getId()) {
            case R.id.get:
                break;
            case R.id.quxiao:
                popuWindow.dismiss();
                break;
            case R.id.plan:
                Intent intent = new Intent(getActivity(), AddToVisitPlan.class);
                intent.putExtra("firmId", arrayList.get(po).getId());
                startActivity(intent);
                popuWindow.dismiss();
                break;
            case R.id.infor:
                break;
            case R.id.linkpeo:
                Intent mmIntent = new Intent(getActivity(), AddContactActivity.class);
                mmIntent.putExtra("firmId", arrayList.get(po).getId());
                startActivity(mmIntent);
                popuWindow.dismiss();
                break;
            case R.id.selfseadelete:
                // Only a toast reports the outcome of the delete. The list shown here is not
                // changed by either callback.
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
                // Dismissed right after the request is sent, without waiting for the response.
                popuWindow.dismiss();
                break;
            case R.id.tostaff:
                // Stored in a field because the chosen staff member only arrives later, in
                // onActivityResult.
                firmid = arrayList.get(po).getId();
                Intent nintent = new Intent();
                nintent.setClass(getContext(), NextstaffListActivity.class);
                // RG_REQUEST is the code onActivityResult checks to recognise this result.
                startActivityForResult(nintent, RG_REQUEST);
                popuWindow.dismiss();
                break;
            case R.id.complete_shop_info:
                popuWindow.dismiss();
                ImproveInfoActivity.startIntent(arrayList.get(po).getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh goes back to page 1 through bookObserver, so the list is replaced rather than
        // appended.
        currentPageNo = 1;
        search("1", "10");
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request. For example, after the first page (1) has loaded, load
        // more asks for page "2" of size "10".
        currentPageNo++;
        searchLoad(currentPageNo + "", "10");
    }

    /**
     * Request code shared by startActivityForResult and onActivityResult.
     */
    static final int RG_REQUEST = 0;
    @Override
    public void netCallbackOK(NeedToWatchBean needToWatchBean) {
        // The header shows the server's total count, which can be larger than the number of rows
        // loaded so far.
        top.setText("需要关注的门店数量: " + needToWatchBean.getData().getTotal());
        // Clears and refills the list in place, so the adapter and later appends keep working on
        // the same list object.
        arrayList.clear();
        arrayList.addAll(needToWatchBean.getData().getObjects());
        dialog.dismiss();
        mNeedWatchAdapter.setData(arrayList);
        cacheRv.refreshComplete();
        // The empty-state layout is visible only when the list has no rows.
        if (arrayList.size() > 0)
            data_less_layout.setVisibility(View.GONE);
        else
            data_less_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void netCallbackError(Throwable e) {
        // On error the rows already loaded are kept. The empty-state layout appears only if
        // nothing has been loaded yet.
        dialog.dismiss();
        cacheRv.refreshComplete();
        Toast("刷新失败");
        if (arrayList.size() > 0)
            data_less_layout.setVisibility(View.GONE);
        else
            data_less_layout.setVisibility(View.VISIBLE);
    }

    private void search(String pagerno, String pagersize) {
        // Reads the staff id from preferences on every call, so a changed id applies to the next
        // refresh.
        staffId = SharePrefrenceUtil.getStaffId();
        NetWorkRequest.NeedWatch(staffId, pagerno, pagersize, bookObserver);
    }

    private void searchLoad(String pagerno, String pagersize) {
        String staffId = SharePrefrenceUtil.getStaffId();
        // Uses its own subscriber rather than bookObserver, so the rows are appended instead of
        // replacing the list through netCallbackOK.
        NetWorkRequest.NeedWatch(staffId, pagerno, pagersize, new MySubscriber<NeedToWatchBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast("网络出错");
                cacheRv.loadMoreComplete();
            }

            @Override
            public void onNext(NeedToWatchBean needToWatchBean) {
                super.onNext(needToWatchBean);
                // Appends the new page to the rows already shown, then passes the same list to the
                // adapter again.
                arrayList.addAll(needToWatchBean.getData().getObjects());
                mNeedWatchAdapter.setData(arrayList);
                cacheRv.loadMoreComplete();
            }
        });

    }

    /**
     * 接收分配给下属的结果
     **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this request code with RESULT_OK, and reads the chosen id from the
        // "staffid" extra.
        if (requestCode == RG_REQUEST && resultCode == Activity.RESULT_OK) {
            String nextstaffid = data.getStringExtra("staffid");
            // firmid was set by the "tostaff" popup action before the staff list opened.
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
