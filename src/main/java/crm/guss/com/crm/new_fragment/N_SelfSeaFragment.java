/*
 * Shows the current staff member's self-sea stores in a paged list that supports pull-to-refresh
 * and has sortable headers and actions for each store. initData sets up the XRecyclerView and
 * requests the first page. search replaces the list with page 1, and searchLoad appends the next
 * page; both feed the shared arrayList to the adapter. Header clicks set orderBy and toggle a
 * direction through changeState. SORT remembers the last direction so that refresh and load-more
 * reuse it. Item clicks open other screens or a bottom popup whose MyOnClick acts on the tapped
 * position, and assigning a store to a subordinate goes through startActivityForResult and
 * onActivityResult, with the store id carried in firmid.
 */
package crm.guss.com.crm.new_fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.Bean.DeleteBean;
import crm.guss.com.crm.Bean.FirmStatisticsSelfBean;
import crm.guss.com.crm.Bean.SelfSea;
import crm.guss.com.crm.Bean.SendToStaffBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.AddContactActivity;
import crm.guss.com.crm.activity.AddToVisitPlan;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.activity.ImproveInfoActivity;
import crm.guss.com.crm.activity.NextstaffListActivity;
import crm.guss.com.crm.fragment.BaseFragment;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.new_activity.N_CloseReasonActivity;
import crm.guss.com.crm.new_activity.N_FirmDetailActivity;
import crm.guss.com.crm.new_activity.N_SelfSeaAroundShopsActivity;
import crm.guss.com.crm.new_adapter.N_SelfSeaAdapter;
import crm.guss.com.crm.utils.DiaLogUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.utils.UIUtils;
import crm.guss.com.crm.widget.MyItemAnimator;

import java.util.ArrayList;

public class N_SelfSeaFragment extends BaseFragment implements N_SelfSeaAdapter.OnItemClickLitener, View.OnClickListener {
    @BindView(R.id.top)
    TextView top;
    @BindView(R.id.s3)
    TextView s3;
    @BindView(R.id.near_30)
    TextView near_30;
    @BindView(R.id.sign_time)
    TextView sign_time;
    @BindView(R.id.s2_2)
    ImageView s2_2;
    @BindView(R.id.s1_1)
    ImageView s1_1;
    @BindView(R.id.cacheRv)
    XRecyclerView cacherv;
    private ProgressDialog dialog;
    /**
     * Sent with every list request. clickEvent sets it to 1, 2 or 3 according to which header was
     * tapped.
     */
    private int orderBy = 1;
    /**
     * Static, so its value is shared across fragment instances. Only search writes it, and always
     * with 1 or -1.
     */
    private static int SORT = -1;//升序降序(1 -1)
    private String staffId;
    /**
     * Static as well. search resets it to 1 and onLoadMore increments it before each append
     * request.
     */
    private static int currentPageNo;//当前页码
    /**
     * Holds every loaded row in display order. The positions reported by the adapter index
     * directly into this list.
     */
    private ArrayList<SelfSea.DataBean.ObjectsBean> arrayList;//数据源
    N_SelfSeaAdapter selfSeaAdapter = new N_SelfSeaAdapter();
    /**
     * Starts at 1. When the other header is tapped, the value is first moved into that header's
     * pair, so each header keeps its own alternation.
     */
    private int changeState = 1;//s1排序状态为0/1，s2排序状态为2/3
    private int currentSlectedItem;
    private PopupWindow popuWindow;
    private TextView btditu;
    private String s1;
    private String s2;
    private int position = 0;

    @Override
    protected View initView() {
        // The layout is inflated only once, and later calls return the same view.
        if (view == null) {
            view = View.inflate(UIUtils.getActivity(), R.layout.fragment_selfsea, null);
        }
        return view;
    }

    @OnClick(R.id.pos_btn)
    void posBtn() {
        Intent intent = new Intent(getActivity(), N_SelfSeaAroundShopsActivity.class);
        startActivity(intent);
    }

    /**
     * Worked example for s1: changeState starts at 1, so the first tap takes the else branch,
     * shows sort2, stores 0 and searches with 1. The second tap sees 0, shows sort1, stores 1 and
     * searches with -1, and the taps keep alternating from there.
     */
    @OnClick({R.id.s1, R.id.s2, R.id.s3})
    void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.s1:
                near_30.setTextColor(getResources().getColor(R.color.n_main_color));
                sign_time.setTextColor(getResources().getColor(R.color.black));
                orderBy = 1;
                // Coming from the s2 pair (2 or 3) resets the value to 0, so the first s1 tap
                // after that searches with -1.
                if (changeState > 1) changeState = 0;
                if (changeState == 0) {
                    s1_1.setImageDrawable(getResources().getDrawable(R.mipmap.sort1));
                    changeState = 1;
                    search("1", -1);
                } else {
                    s1_1.setImageDrawable(getResources().getDrawable(R.mipmap.sort2));
                    changeState = 0;
                    search("1", 1);
                }
                s2_2.setImageDrawable(getResources().getDrawable(R.mipmap.sort0));
                s3.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.s2:
                orderBy = 2;
                // Coming from the s1 pair resets the value to 2, so the first tap searches with -1
                // and stores 3. The next tap sees 3 and searches with 1.
                if (changeState < 2) changeState = 2;
                sign_time.setTextColor(getResources().getColor(R.color.n_main_color));
                near_30.setTextColor(getResources().getColor(R.color.black));
                if (changeState == 2) {
                    s2_2.setImageDrawable(getResources().getDrawable(R.mipmap.sort1));
                    changeState = 3;
                    search("1", -1);
                } else {
                    s2_2.setImageDrawable(getResources().getDrawable(R.mipmap.sort2));
                    changeState = 2;
                    search("1", 1);
                }
                s1_1.setImageDrawable(getResources().getDrawable(R.mipmap.sort0));
                s3.setTextColor(getResources().getColor(R.color.black));
                break;
            // There is no direction toggle for s3: it always searches with 1, resets both arrow
            // icons and leaves changeState as it was.
            case R.id.s3:
                orderBy = 3;
                sign_time.setTextColor(getResources().getColor(R.color.black));
                near_30.setTextColor(getResources().getColor(R.color.black));
                s2_2.setImageDrawable(getResources().getDrawable(R.mipmap.sort0));
                s1_1.setImageDrawable(getResources().getDrawable(R.mipmap.sort0));
                near_30.setTextColor(getResources().getColor(R.color.black));
                s3.setTextColor(getResources().getColor(R.color.n_main_color));
                search("1", 1);
                break;
        }

    }

    /**
     * Only the view with id tv_ditu is handled here. It opens the same around-shops screen as
     * posBtn.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //地图显示所有门店位置
            case R.id.tv_ditu:
                Intent intent = new Intent(getActivity(), N_SelfSeaAroundShopsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initData() {
        arrayList = new ArrayList<>();
        staffId = SharePrefrenceUtil.getStaffId();
        // The dialog is dismissed only in search's callbacks, so it covers the first load and the
        // later page-1 reloads but never load-more.
        dialog = ProgressDialog.show(getActivity(), "", "加载...");
        // A staggered grid with one span lays the rows out as a single vertical column.
        cacherv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        cacherv.setRefreshProgressStyle(22);
        cacherv.setLoadingMoreProgressStyle(7);
        cacherv.setArrowImageView(R.drawable.iconfont_downgrey);
        cacherv.setItemAnimator(new MyItemAnimator());
        cacherv.setAdapter(selfSeaAdapter);
        // The adapter reports taps on child views of each row back to onItemClick.
        selfSeaAdapter.setOnItemClickLitener(this);
        cacherv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // SORT only ever holds 1 or -1, so a refresh always requests page 1 again in the
                // last direction used.
                currentPageNo = 1;
                if (SORT == 1) {
                    search("1", SORT);
                } else if (SORT == -1) {
                    search("1", SORT);
                }
            }

            @Override
            public void onLoadMore() {
                // Example: after the first page, currentPageNo goes from 1 to 2 and page "2" is
                // requested with 15 rows per page.
                currentPageNo++;


                if (SORT == 1) {
                    searchLoad(currentPageNo + "", SORT);
                } else if (SORT == -1) {
                    searchLoad(currentPageNo + "", SORT);
                }
            }
        });
        Data();
    }

    /**
     * 数据加载
     */
    private void Data() {
        // Used for the first load and again after a successful delete. It always restarts at page
        // 1 with direction -1 and keeps the current orderBy.
        currentPageNo = 1;
        search("1", -1);
    }

    /**
     * Stores the direction in SORT and resets the page counter, so the next load-more fetches page
     * 2. Every caller passes "1" as the page.
     */
    private void search(String pagerno, int sort) {
        SORT = sort;
        currentPageNo = 1;
        NetWorkRequest.getSelfSea(
                staffId, pagerno, "15", orderBy, sort, new MySubscriber<SelfSea>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dialog.dismiss();
                        Toast("网络状况出错");
                        // The pull-to-refresh indicator is stopped on failure too, so it does not
                        // keep spinning.
                        cacherv.refreshComplete();
                    }

                    @Override
                    public void onNext(SelfSea selfSeaBean) {
                        super.onNext(selfSeaBean);
                        // The list is cleared before the new rows are added, so page 1 replaces
                        // everything that was loaded before.
                        top.setText("私海门店数量: " + selfSeaBean.getData().getTotal());
                        arrayList.clear();
                        arrayList.addAll(selfSeaBean.getData().getObjects());
                        dialog.dismiss();
                        selfSeaAdapter.setData(arrayList);
                        cacherv.refreshComplete();
                    }
                }
        );
    }

    /**
     * Appends a page and changes neither SORT nor the page counter, which onLoadMore has already
     * advanced.
     */
    private void searchLoad(String pagerno, int sort) {
        NetWorkRequest.getSelfSea(
                staffId, pagerno, "15", orderBy, sort, new MySubscriber<SelfSea>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast("网络状况出错");
                        cacherv.loadMoreComplete();
                    }

                    @Override
                    public void onNext(SelfSea selfSeaBean) {
                        super.onNext(selfSeaBean);
                        top.setText("私海门店数量: " + selfSeaBean.getData().getTotal());
                        // The full, grown list is handed to the adapter again after the rows are
                        // appended.
                        arrayList.addAll(selfSeaBean.getData().getObjects());
                        selfSeaAdapter.setData(arrayList);
                        cacherv.loadMoreComplete();
                    }
                }
        );
    }

    private void firm_statistics_list(String firmid, final int position) {
        NetWorkRequest.get_firm_self_statistics(firmid, new MySubscriber<FirmStatisticsSelfBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                selfSeaAdapter.setData_list(null, position);
            }

            @Override
            public void onNext(FirmStatisticsSelfBean firmStatisticsBean) {
                super.onNext(firmStatisticsBean);
                if ("100000".equals(firmStatisticsBean.getStatusCode())) {
                    selfSeaAdapter.setData_list(firmStatisticsBean.getData(), position);
                } else {
                    selfSeaAdapter.setData_list(null, position);
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.callto:
                DiaLogUtils.callTo(getActivity(), arrayList.get(position).getLinkTel());
                break;
            //定位
            case R.id.location:
                Intent nIntent = new Intent(getActivity(), DisplayMapActivity.class);
                Log.e("这是私海地图显示", "position" + position);
                s1 = arrayList.get(position).getLatitude();
                s2 = arrayList.get(position).getLongitude();
                nIntent.putExtra("latitude", arrayList.get(position).getLatitude());
                nIntent.putExtra("longitude", arrayList.get(position).getLongitude());
                nIntent.putExtra("shopAddress", arrayList.get(position).getAddress());
                nIntent.putExtra("firmName", arrayList.get(position).getFirmName());
                startActivity(nIntent);
                break;
            //更多
            case R.id.more:
                // Tapping "more" while the popup is showing closes it instead of opening a second
                // one.
                if (popuWindow != null && popuWindow.isShowing()) {
                    popuWindow.dismiss();
                    break;
                }
                initPopWindow(position);
                break;
            //门店详情
            case R.id.ll_item_recy_par:
                Intent mIntent = new Intent(getActivity(), N_FirmDetailActivity.class);
                mIntent.putExtra("firmId", arrayList.get(position).getId());
                // The action labels are passed as one comma-separated string that ends with a
                // comma.
                mIntent.putExtra("menu", "加入拜访计划,完善门店信息,添加联系人,移出我的私海,分配给下属,");

                startActivity(mIntent);
                break;
        }


    }

    /**
     * Each call builds a new popup from the layout. A single MyOnClick, bound to the tapped
     * position, handles every entry in it.
     */
    private void initPopWindow(int position) {

        View mview = getActivity().getLayoutInflater().inflate(R.layout.pup_selfsea_item, null);
        popuWindow = new PopupWindow(mview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popuWindow.setOutsideTouchable(true);//使其它控件可以响应点击事件
        popuWindow.setFocusable(true);//获取焦点
        popuWindow.setAnimationStyle(R.style.popusanima_style);//设置动画效果
        // A non-null background lets taps outside the popup and the back key close it on platform
        // versions that require a background for this.
        popuWindow.setBackgroundDrawable(new ColorDrawable());

        TextView title = (TextView) mview.findViewById(R.id.title);
        LinearLayout plan = (LinearLayout) mview.findViewById(R.id.plan);
        LinearLayout infor = (LinearLayout) mview.findViewById(R.id.infor);
        LinearLayout linkpeo = (LinearLayout) mview.findViewById(R.id.linkpeo);
        LinearLayout selfseadelete = (LinearLayout) mview.findViewById(R.id.selfseadelete);
        LinearLayout tostaff = (LinearLayout) mview.findViewById(R.id.tostaff);
        LinearLayout quxiao = (LinearLayout) mview.findViewById(R.id.quxiao);

        LinearLayout close_shop = (LinearLayout) mview.findViewById(R.id.close_shop);//关闭门店
        LinearLayout complete_shop_info = (LinearLayout) mview.findViewById(R.id.complete_shop_info);//完善门店信息

        plan.setVisibility(View.VISIBLE);
        close_shop.setVisibility(View.VISIBLE);
        complete_shop_info.setVisibility(View.VISIBLE);
        linkpeo.setVisibility(View.VISIBLE);
        tostaff.setVisibility(View.VISIBLE);
        plan.setVisibility(View.VISIBLE);
        selfseadelete.setVisibility(View.VISIBLE);
        quxiao.setVisibility(View.VISIBLE);
        MyOnClick click = new MyOnClick(position);
        plan.setOnClickListener(click);
        close_shop.setOnClickListener(click);
        infor.setOnClickListener(click);
        complete_shop_info.setOnClickListener(click);
        linkpeo.setOnClickListener(click);
        quxiao.setOnClickListener(click);
        selfseadelete.setOnClickListener(click);
        tostaff.setOnClickListener(click);
        title.setText(arrayList.get(position).getFirmName());
        // The activity is dimmed to 0.4 alpha here, and the dismiss listener restores 1.0, so
        // every way of closing the popup removes the dimming.
        UIUtils.setBackgroundAlpha(getActivity(), 0.4f);
        //在屏幕底部显示
        popuWindow.showAtLocation(title, Gravity.BOTTOM, 0, 0);
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtils.setBackgroundAlpha(getActivity(), 1.0f);
            }
        });

    }


    /**
     * Holds the row position captured when the popup was opened. Each action reads arrayList at
     * that position.
     */
    class MyOnClick implements View.OnClickListener {
        int po;//位置

        public MyOnClick(int position) {
            po = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_shop://关闭门店
                    popuWindow.dismiss();
                    //启动关闭门店的原因窗口
                    Intent res = new Intent(getContext(), N_CloseReasonActivity.class);
                    res.putExtra("firmId", arrayList.get(po).getId());
                    res.putExtra("staffId", SharePrefrenceUtil.getStaffId());
                    startActivity(res);
                    break;
                case R.id.complete_shop_info://完善门店信息
                    popuWindow.dismiss();
                    ImproveInfoActivity.startIntent(arrayList.get(po).getId());
                    break;
                case R.id.plan://加入拜访计划
                    Intent intent = new Intent(getContext(), AddToVisitPlan.class);
                    intent.putExtra("firmId", arrayList.get(po).getId());
                    startActivity(intent);
                    popuWindow.dismiss();
                    break;
                case R.id.linkpeo://添加联系人
                    Intent mmIntent = new Intent(getContext(), AddContactActivity.class);
                    mmIntent.putExtra("firmId", arrayList.get(po).getId());
                    startActivity(mmIntent);
                    popuWindow.dismiss();

                    break;
                case R.id.quxiao:
                    popuWindow.dismiss();
                    break;
                case R.id.selfseadelete:
                    // The popup is closed right away without waiting for the request to finish. On
                    // success Data reloads page 1, so the removed store drops out of the list.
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
                            Data();
                        }
                    });
                    popuWindow.dismiss();
                    break;
                case R.id.tostaff:
                    // The store id is kept in a field because the chosen staff member only arrives
                    // later, in onActivityResult, which does not receive the position.
                    firmid = arrayList.get(po).getId();
                    Intent nintent = new Intent();
                    nintent.setClass(getContext(), NextstaffListActivity.class);
                    startActivityForResult(nintent, RG_REQUEST);
                    popuWindow.dismiss();
                    break;
            }
        }
    }

    /**
     * Written just before NextstaffListActivity is started and read when its result comes back.
     */
    public String firmid = "";
    static final int RG_REQUEST = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for RG_REQUEST with RESULT_OK sends the assignment, so cancelling the
        // staff list does nothing. The chosen staff id is read from the "staffid" extra.
        if (requestCode == RG_REQUEST && resultCode == Activity.RESULT_OK) {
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
