/*
 * Shows a pull-to-refresh list of stores for the current staff member, fetched in pages of ten
 * using the staff id and "used" value read from shared preferences. A refresh replaces the rows in
 * arrayList, and a load-more appends the next page to them. The adapter and all row actions index
 * into that same list. Tapping a row opens store details, dials the contact or opens a map.
 * Tapping "more" opens a bottom popup whose actions read the row saved in po. The
 * assign-to-subordinate action saves firmid, starts a picker for a result, and sends the
 * assignment once onActivityResult receives the chosen staff id.
 */
package crm.guss.com.crm.fragment;

import android.app.ProgressDialog;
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

import crm.guss.com.crm.Bean.ActivityBean;
import crm.guss.com.crm.Bean.DeleteBean;
import crm.guss.com.crm.Bean.SendToStaffBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.AddContactActivity;
import crm.guss.com.crm.activity.AddToVisitPlan;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.activity.ImproveInfoActivity;
import crm.guss.com.crm.activity.NextstaffListActivity;
import crm.guss.com.crm.adapter.ActivityAdapter;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.new_activity.N_FirmDetailActivity;
import crm.guss.com.crm.utils.DiaLogUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.utils.UIUtils;

import java.util.ArrayList;

/**
 * Acts as the listener for its own popup clicks, for list refresh and load-more, and for row
 * clicks from the adapter.
 */
public class ActiveFragment extends BaseFragment implements View.OnClickListener, XRecyclerView.LoadingListener, ActivityAdapter.OnItemClickLitener {
    @BindView(R.id.data_less_layout)
    LinearLayout data_less_layout;
    @BindView(R.id.cacheRv)
    XRecyclerView cacheRv;
    private ProgressDialog dialog;
    /**
     * Last page requested: it is reset to 1 on refresh and raised before each load-more, so two
     * load-mores after a refresh request page 3. Being static, its value is shared by every
     * instance of this fragment.
     */
    private static int currentPageNo;
    ActivityAdapter mActivityAdapter = new ActivityAdapter();
    ActivityAdapter activityAdapter = new ActivityAdapter();
    private String staffId;
    private String used;
    /**
     * Row index captured when the popup opens, so the popup's actions in onClick know which store
     * they apply to.
     */
    private int po;
    private PopupWindow popuWindow;
    /**
     * Request code for the staff picker, matched again in onActivityResult.
     */
    static final int RG_REQUEST = 0; //请求码
    /**
     * Backing rows handed to the adapter; click positions from the adapter index directly into
     * this list.
     */
    private ArrayList<ActivityBean.DataBean.ObjectsBean> arrayList;
    @BindView(R.id.top)
    TextView top;
    /**
     * Store id kept across the picker round trip, because the result intent carries only the
     * chosen staff id.
     */
    public String firmid = "";

    @Override
    protected View initView() {
        // Reuses the view if it was already inflated, so the layout is built once per fragment
        // instance.
        if (view == null) {
            view = View.inflate(UIUtils.getActivity(), R.layout.fragment_activity, null);
        }
        return view;
    }

    @Override
    protected void initData() {
        // Blocking progress dialog shown before the first request; each request callback dismisses
        // it.
        dialog = ProgressDialog.show(getActivity(), "", "loading...");
        // A staggered grid with one span lays rows out as a single vertical column.
        cacheRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        cacheRv.setRefreshProgressStyle(22);
        cacheRv.setLoadingMoreProgressStyle(7);
        cacheRv.setArrowImageView(R.drawable.iconfont_downgrey);
        cacheRv.setAdapter(mActivityAdapter);
        mActivityAdapter.setOnItemClickLitener(this);
        cacheRv.setLoadingListener(this);
        // The list must exist before init runs, because the request callbacks read and fill it.
        arrayList = new ArrayList<>();
        init();
    }

    private void init() {
        currentPageNo = 1;
        search("1");
    }

    /**
     * Loads page 1 and replaces every current row with it. It also decides whether the empty-data
     * layout is shown.
     */
    private void search(String pagerno) {
        staffId = SharePrefrenceUtil.getStaffId();
        used = SharePrefrenceUtil.getUsed();
        NetWorkRequest.Activity(staffId, pagerno, "10", used, new MySubscriber<ActivityBean>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialog.dismiss();
                cacheRv.refreshComplete();
                // On failure the existing rows are kept, and the empty layout appears only if
                // there were none.
                if (arrayList.size() > 0) {
                    data_less_layout.setVisibility(View.GONE);
                } else {
                    data_less_layout.setVisibility(View.VISIBLE);
                }
                Toast("刷新失败");

            }

            @Override
            public void onNext(ActivityBean activityBean) {
                super.onNext(activityBean);
                // The header shows the server's total count, not the number of rows loaded so far.
                top.setText("需要关注的门店数量: " + activityBean.getData().getTotal());
                // Clearing before adding makes a refresh replace the rows instead of appending to
                // them.
                arrayList.clear();
                arrayList.addAll(activityBean.getData().getObjects());
                dialog.dismiss();
                mActivityAdapter.setData(arrayList);
                cacheRv.refreshComplete();
                if (arrayList.size() > 0) {
                    data_less_layout.setVisibility(View.GONE);
                } else {
                    data_less_layout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Loads a later page and appends it after the rows already shown. It leaves the empty-data
     * layout as it is.
     */
    private void searchLoad(String pagerno) {
        staffId = SharePrefrenceUtil.getStaffId();
        used = SharePrefrenceUtil.getUsed();
        NetWorkRequest.Activity(staffId, pagerno, "10", used, new MySubscriber<ActivityBean>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialog.dismiss();
                Toast("刷新失败");
            }

            @Override
            public void onNext(ActivityBean activityBean) {
                super.onNext(activityBean);
                arrayList.addAll(activityBean.getData().getObjects());
                dialog.dismiss();
                mActivityAdapter.setData(arrayList);
                cacheRv.refreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPageNo = 1;
        search("1");
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request, so the first load-more after a refresh asks
        // for page 2.
        currentPageNo++;
        searchLoad(currentPageNo + "");

    }

    /**
     * Dispatches on the id of the tapped child view; position is the row's index in arrayList.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_item_recy:
                Intent mIntent = new Intent(getActivity(), N_FirmDetailActivity.class);
                mIntent.putExtra("firmId", arrayList.get(position).getId());
                // Comma-separated labels of the actions offered on the detail screen, including a
                // trailing comma.
                mIntent.putExtra("menu", "加入拜访计划,完善门店信息,添加联系人,移出我的私海,分配给下属,");
                startActivity(mIntent);
                break;
            case R.id.callto:
                DiaLogUtils.callTo(getActivity(), arrayList.get(position).getLinkTel());
                break;
            case R.id.location:
                // Only the latitude is tested. An empty latitude shows a toast instead of opening
                // the map.
                if (arrayList.get(position).getLatitude().isEmpty()) {
                    Toast("坐标异常，无法获取位置信息。");

                } else {
                    Intent nIntent = new Intent(getActivity(), DisplayMapActivity.class);
                    nIntent.putExtra("latitude", arrayList.get(position).getLatitude());
                    nIntent.putExtra("longitude", arrayList.get(position).getLongitude());
                    nIntent.putExtra("shopAddress", arrayList.get(position).getAddress());
                    nIntent.putExtra("firmName", arrayList.get(position).getFirmName());
                    startActivity(nIntent);
                }

                break;
            case R.id.more:
                // A second tap on "more" while the popup is showing closes it; otherwise a new
                // popup is built for this row.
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


    /**
     * 点击更多调出菜单
     *
     * @param position 列表位置
     */
    private void initPopWindow(int position) {
        // Saved so that onClick, which receives only the tapped view, can find the store.
        po = position;
        View mview = getActivity().getLayoutInflater().inflate(R.layout.pup_selfsea_item, null);
        // The popup spans the full width and is as tall as its content.
        popuWindow = new PopupWindow(mview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setFocusable(true);
        popuWindow.setAnimationStyle(R.style.popusanima_style);
        // Together with outside-touchable and focusable, the background drawable lets touches
        // outside the popup close it.
        popuWindow.setBackgroundDrawable(new ColorDrawable());
        LinearLayout plan = (LinearLayout) mview.findViewById(R.id.plan);// 拜访计划
        LinearLayout infor = (LinearLayout) mview.findViewById(R.id.infor);// 添加拜访信息
        LinearLayout linkpeo = (LinearLayout) mview.findViewById(R.id.linkpeo);// 联系人
        LinearLayout selfseadelete = (LinearLayout) mview.findViewById(R.id.selfseadelete);// 移出我的私海
        LinearLayout tostaff = (LinearLayout) mview.findViewById(R.id.tostaff);// 分配给下属
        LinearLayout quxiao = (LinearLayout) mview.findViewById(R.id.quxiao);// 取消
        LinearLayout get = (LinearLayout) mview.findViewById(R.id.get);// 领取
        LinearLayout complete_shop_info = (LinearLayout) mview.findViewById(R.id.complete_shop_info); //完善信息
        // Only these items are made visible here. infor and get keep the visibility the layout
        // gives them, although every item gets this fragment as its click listener.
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
        // Dims the activity window while the popup shows; the dismiss listener restores full
        // opacity however the popup closes.
        UIUtils.setBackgroundAlpha(getActivity(), 0.4f);
        // cacheRv serves only as the anchor view that supplies the window; the popup sits at the
        // bottom of the screen.
        popuWindow.showAtLocation(cacheRv, Gravity.BOTTOM, 0, 0);
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtils.setBackgroundAlpha(getActivity(), 1f);
            }
        });
    }

    /**
     * Handles popup menu items, each acting on the store at row po.
     */
    @Override

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quxiao:
                popuWindow.dismiss();// 取消
                break;
            case R.id.plan:
                Intent intent = new Intent(getActivity(), AddToVisitPlan.class);
                intent.putExtra("firmId", arrayList.get(po).getId());
                startActivity(intent);
                popuWindow.dismiss();
                break;
            case R.id.linkpeo:
                Intent mmIntent = new Intent(getActivity(), AddContactActivity.class);
                mmIntent.putExtra("firmId", arrayList.get(po).getId());
                startActivity(mmIntent);
                popuWindow.dismiss();
                break;
            case R.id.selfseadelete:
                // The popup closes immediately without waiting for the reply. On success the row
                // stays in arrayList until the next refresh.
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
                // Saved before starting the picker, since po may change if another popup is opened
                // before the result arrives.
                firmid = arrayList.get(po).getId();
                Intent nintent = new Intent();
                nintent.setClass(getContext(), NextstaffListActivity.class);
                // The chosen staff id comes back through onActivityResult under RG_REQUEST.
                startActivityForResult(nintent, RG_REQUEST);
                popuWindow.dismiss();
                break;
            case R.id.complete_shop_info:
                // The popup is closed first, then ImproveInfoActivity is started through its
                // static helper with the store id.
                popuWindow.dismiss();
                ImproveInfoActivity.startIntent(arrayList.get(po).getId());
                break;
            default:
                break;

        }
    }

    /**
     * 接收分配给下属的结果
     **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for the picker's request code, so a cancelled pick sends
        // nothing.
        if (requestCode == RG_REQUEST && resultCode == Activity.RESULT_OK) {
            // Pairs the picked staff id with the store id saved in firmid when the picker was
            // opened.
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
