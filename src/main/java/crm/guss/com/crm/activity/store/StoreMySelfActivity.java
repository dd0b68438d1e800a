/*
 * Shows one staff member's private stores ("私海") as a paged list, with sort tabs, filter panels
 * and an action popup for each store. Each sort or filter control changes the shared fields SORT,
 * orderBy, timeType, currentPrepaymentNum and currentOrderLevel, then calls startRefresh.
 * startRefresh resets to page 1 and calls initNetData, which sends all of that state in one
 * request; setDataView then replaces or extends mList and rebinds the adapter. Item callbacks look
 * up stores in mList by position. The remove and allocate actions first store the chosen id in
 * firmid, which removeStore or toStaff reads later, after a confirm dialog or an activity result.
 */
package crm.guss.com.crm.activity.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import crm.guss.com.crm.fragment.store.FiltrateNear30Fragment;
import crm.guss.com.crm.fragment.store.FiltratePrepaymentFragment;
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
 * Acts as the click listener for the header and sort controls, and as the adapter's item-click
 * callback, so both paths share one set of list and sort fields.
 */
public class StoreMySelfActivity extends BaseActivity implements View.OnClickListener, SelfSeaAdapter.OnItemClickLitener {

    private ImageView iv_filtrate ;
    private ImageView iv_search ;
    private LinearLayout ll_back ;
    private TextView tv_back_title ;
    private TextView tv_title ;
    private String title ;
    private String backTitle ;
    private LinearLayout ll_empty ;
    private TextView near_30 ;
    private ImageView near_sort ;
    private TextView sign_time ;
    private ImageView sign_time_sort ;
    private TextView vip_store ;
    private TextView tv_store_count ;
    private XRecyclerView cacherv ;
    private int SORT=-1;//排序 1正序，-1倒叙
    private int orderBy=1;//排序依据 1依据近期下单数2依据首次签到时间3依据vip标签
    private int timeType=1; //时间范围 1代表30天，2代表15天
    /**
     * Used only by the first-sign-in-time tab and flips between 2 and 3 on each tap; the starting
     * value 1 is raised to 2 on the first tap.
     */
    private int changeState=1; //排序状态
    private SelfSeaAdapter selfSeaAdapter;
    private String lookStaffId;
    private ImageView pos_btn;
    /**
     * Updated from the isIsLast flag of each page response; startLoadMore reads it to decide
     * whether another page may be requested.
     */
    private boolean isLast=false; // 是否最后一页
    /**
     * Set once a refresh request has been started; the request's Complete callback checks it to
     * end the pull-down indicator.
     */
    private boolean isRefresh=false; // 是否刷新
    /**
     * Set once a load-more request has been started; Complete checks it to end the bottom loading
     * indicator.
     */
    private boolean isLoadMore=false; // 是否加载
    /**
     * Starts at 1. Refresh sets it back to 1, and load-more adds 1 before the request, so the
     * request always carries the page being fetched.
     */
    private int currentPageNo=1; //当前第几页
    private int currentPageSize=10; // 每页多少条
    /**
     * Request code for the subordinate picker; it is the same 0 that the tostaff action passes to
     * startActivityForResult.
     */
    static final int RG_REQUEST = 0;
    /**
     * The one backing list for the adapter; item positions from the adapter index into it.
     */
    private List<SelfSeaBean> mList= new ArrayList<>();
    /**
     * Id of the store picked in the popup for removal or allocation; removeStore and toStaff send
     * this field, not a parameter.
     */
    private String firmid="";
    /**
     * Kept so a second tap on "more" can detect an open popup and close it; MyOnClick dismisses it
     * through this field.
     */
    private PopupWindow popuWindow;
    /**
     * Null whenever the 30-day panel is closed; a non-null value means it is already shown, so
     * further taps do not add a second copy.
     */
    private FiltrateNear30Fragment filtrateNear30Fragment=null;
    /**
     * Same open or closed marker as the field above, for the prepayment and order-level filter
     * panel.
     */
    private FiltratePrepaymentFragment filtratePrepaymentFragment=null;
    /**
     * Last option chosen in the 30-day panel. The default 2 maps to 30 days descending, which
     * matches the starting timeType=1 and SORT=-1.
     */
    private int currentNear30Sort=2;
    /**
     * Filter values sent with every list request; they stay empty strings until the filter panel
     * is confirmed.
     */
    private String currentPrepaymentNum="";
    private String currentOrderLevel="";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_myselfsea;
    }

    @Override
    protected void initView() {
        setShowTitle(false);
        // lookStaffId is the staff whose private stores are listed; comparing it with the
        // logged-in staffId decides between the full action menu and the read-only view.
        title=getIntent().getStringExtra("title");
        backTitle=getIntent().getStringExtra("backTitle");
        lookStaffId=getIntent().getStringExtra("lookStaffId");
        ll_back = (LinearLayout) findViewById(R.id.ll_close);
        tv_back_title = (TextView) findViewById(R.id.tv_close_title);
        tv_title = (TextView) findViewById(R.id.tv_center_title);
        iv_filtrate = (ImageView) findViewById(R.id.iv_filtrate);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        ll_back.setOnClickListener(this);
        iv_filtrate.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_back_title.setText(backTitle);
        tv_title.setText(title);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        near_30 = (TextView) findViewById(R.id.near_30);
        near_sort = (ImageView) findViewById(R.id.near_sort);
        sign_time = (TextView) findViewById(R.id.sign_time);
        sign_time_sort = (ImageView) findViewById(R.id.sign_time_sort);
        vip_store = (TextView) findViewById(R.id.vip_store);
        tv_store_count = (TextView) findViewById(R.id.tv_store_count);
        pos_btn = (ImageView) findViewById(R.id.pos_btn);
        cacherv = (XRecyclerView) findViewById(R.id.cacheRv);
        near_30.setOnClickListener(this);
        sign_time.setOnClickListener(this);
        near_sort.setOnClickListener(this);
        sign_time_sort.setOnClickListener(this);
        vip_store.setOnClickListener(this);
        pos_btn.setOnClickListener(this);
        // A staggered grid with one vertical span behaves as a single-column list.
        cacherv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        cacherv.setRefreshProgressStyle(22);
        cacherv.setLoadingMoreProgressStyle(7);
        cacherv.setArrowImageView(R.drawable.iconfont_downgrey);
        selfSeaAdapter = new SelfSeaAdapter(StoreMySelfActivity.this);
        cacherv.setAdapter(selfSeaAdapter);
        selfSeaAdapter.setOnItemClickLitener(this);
        // Pull-down calls startRefresh and scrolling to the end calls startLoadMore; both go
        // through initNetData.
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
    }

    @Override
    protected void initNetData() {

        // Sends the current sort, time range, both filters and paging state in one request, with
        // the page number and page size as strings. The response is handled asynchronously through
        // the Response callbacks.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetMySelfSea("private_firm_list4", lookStaffId, SORT,
                orderBy, timeType,currentPrepaymentNum,currentOrderLevel, currentPageNo + "", currentPageSize + "", MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsListToPagination resultsListToPagination = (ResultsListToPagination) o;
                // Status code "100000" is the only one treated as success; any other status shows
                // the server's status text and leaves the list as it was.
                if (resultsListToPagination.getStatusCode().equals("100000")) {
                    setDataView(resultsListToPagination);

                } else {
                    showToast(resultsListToPagination.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable throwable) {

            }

            @Override
            public void Complete() {
                // Ends whichever indicator was started, whether the response succeeded or not.
                if (isRefresh) {
                    cacherv.refreshComplete();
                }
                if (isLoadMore) {
                    cacherv.loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.iv_search:
                Intent intent2 = new Intent(this, SearchStoreActivity.class);
                intent2.putExtra("from","私海");
                intent2.putExtra("lookStaffId", lookStaffId);
                startActivity(intent2);
                break;
            case R.id.pos_btn://地图
                Intent intent3=new Intent(this,SelfSeaAroundStoreActivity.class);
                intent3.putExtra("type", 2);
                startActivity(intent3);

                break;
            case R.id.near_30://近30天下单商家
            case R.id.near_sort://近30天下单商家
                // The panel is built only when none is open; a tap while it is open skips straight
                // to the highlight changes below.
                if(filtrateNear30Fragment==null){
                    filtrateNear30Fragment = new FiltrateNear30Fragment();
                    filtrateNear30Fragment.setClickCallBack(new FiltrateNear30Fragment.ClickCallBack() {
                        @Override
                        public void sure(int sort) {
                            near_sort.setImageResource(R.mipmap.sort3_down);
                            // Hiding the panel and clearing the field means the next tap builds a
                            // fresh panel that receives the newly saved currentSort.
                            getSupportFragmentManager().beginTransaction().hide(filtrateNear30Fragment).commit();
                            filtrateNear30Fragment = null;
                            currentNear30Sort=sort;
                            if (sort == 1) {
                                near_30.setText("近30天下单数");
                                timeType = 1;
                                SORT = 1;
                            } else if (sort == 2) {
                                near_30.setText("近30天下单数");
                                timeType = 1;
                                SORT = -1;
                            } else if (sort == 3) {
                                near_30.setText("近15天下单数");
                                timeType = 2;
                                SORT = 1;
                            }else if (sort == 4) {
                                near_30.setText("近15天下单数");
                                timeType = 2;
                                SORT = -1;
                            }
                            orderBy = 1;
                            startRefresh();
                        }

                        @Override
                        public void hindFrag() {
                            near_sort.setImageResource(R.mipmap.sort3_down);
                            getSupportFragmentManager().beginTransaction().hide(filtrateNear30Fragment).commit();
                            filtrateNear30Fragment = null;
                        }
                    });
                    // Passes the last confirmed option so the panel can open with it preselected.
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentSort",currentNear30Sort);
                    filtrateNear30Fragment.setArguments(bundle);
                    // Puts the panel into the fl_filtrate container that is part of this screen's
                    // layout.
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_filtrate,filtrateNear30Fragment).show(filtrateNear30Fragment).commit();
                }
                // Highlights the 30-day tab and greys the other two whenever the panel is opened;
                // no request is made until the panel's sure callback runs.
                near_30.setTextColor(getResources().getColor(R.color.main_color));
                near_sort.setImageResource(R.mipmap.sort3_top);
                sign_time.setTextColor(getResources().getColor(R.color.black));
                sign_time_sort.setImageDrawable(getResources().getDrawable(R.mipmap.sort0));
                vip_store.setTextColor(getResources().getColor(R.color.black));

                break;
            case R.id.sign_time://首次签到时间
            case R.id.sign_time_sort://首次签到时间
                // Worked toggle: on the first tap, changeState goes from 1 to 2, so the sort1 icon
                // is shown, SORT becomes -1 and changeState becomes 3. On the second tap, state 3
                // shows sort2, sets SORT to 1 and returns changeState to 2, and so on.
                orderBy = 2;
                if (changeState < 2) {
                    changeState = 2;
                }
                if (changeState == 2) {
                    sign_time_sort.setImageDrawable(getResources().getDrawable(R.mipmap.sort1));
                    changeState = 3;
                    SORT = -1;
                } else {
                    sign_time_sort.setImageDrawable(getResources().getDrawable(R.mipmap.sort2));
                    changeState = 2;
                    SORT = 1;
                }
                sign_time.setTextColor(getResources().getColor(R.color.main_color));
                near_30.setTextColor(getResources().getColor(R.color.black));
                near_sort.setImageDrawable(getResources().getDrawable(R.mipmap.sort3_gray));
                vip_store.setTextColor(getResources().getColor(R.color.black));
                startRefresh();
                break;
            case R.id.vip_store://VIP商家
                // The VIP tab has no direction toggle; it always sends orderBy 3 with SORT 1.
                orderBy = 3;
                SORT = 1;
                sign_time.setTextColor(getResources().getColor(R.color.black));
                near_30.setTextColor(getResources().getColor(R.color.black));
                sign_time_sort.setImageDrawable(getResources().getDrawable(R.mipmap.sort0));
                near_sort.setImageDrawable(getResources().getDrawable(R.mipmap.sort3_gray));
                near_30.setTextColor(getResources().getColor(R.color.black));
                vip_store.setTextColor(getResources().getColor(R.color.main_color));
                startRefresh();


                break;

            case R.id.iv_filtrate://预支付商家、订单等级筛选
                // Like the 30-day panel, this one is created only when none is open and is seeded
                // with the current filter values.
                if(filtratePrepaymentFragment==null){
                    filtratePrepaymentFragment = new FiltratePrepaymentFragment();
                    filtratePrepaymentFragment.setClickCallBack(new FiltratePrepaymentFragment.ClickCallBack() {
                        @Override
                        public void sure(String prepayNum,String orderLevel) {
                            // Both filter values are replaced together, and the list restarts from
                            // page 1 with them.
                            currentOrderLevel = orderLevel;
                            currentPrepaymentNum = prepayNum;
                            getSupportFragmentManager().beginTransaction().hide(filtratePrepaymentFragment).commit();
                            filtratePrepaymentFragment = null;
                            startRefresh();
                        }

                        @Override
                        public void hindFrag() {
                            getSupportFragmentManager().beginTransaction().hide(filtratePrepaymentFragment).commit();
                            filtratePrepaymentFragment = null;
                        }
                    });
                    Bundle bundle = new Bundle();
                    bundle.putString("currentPrepaymentNum",currentPrepaymentNum);
                    bundle.putString("currentOrderLevel",currentOrderLevel);
                    filtratePrepaymentFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_filtrate,filtratePrepaymentFragment).show(filtratePrepaymentFragment).commit();
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.callto:
                // Calls the store's linked phone number through DisplayUtils.
                DisplayUtils.callPhone(mList.get(position).getLinkTel(), this);
                break;
            case R.id.ll_item_recy_par:
                Intent intent2 = new Intent(this, FirmDetailActivity.class);
                intent2.putExtra("firmId", mList.get(position).getId());
                intent2.putExtra("status",mList.get(position).getStatus());
                // When the viewer is listing their own stores, the detail screen gets the action
                // menu string. Otherwise it gets only a notice that a superior can view a
                // subordinate's stores but not act on them.
                if (lookStaffId.equals(SharedPreferencesUtils.getStringValue(SpCode.staffId))) {
                    intent2.putExtra("menu", "加入拜访计划,完善门店信息,添加联系人,移出我的私海,分配给下属");
                } else {
                    intent2.putExtra("delivery", "上级只能查看下级业务员的门店详情，但不可以进行任何操作");
                }
                startActivity(intent2);
                break;
            case R.id.location:
                Intent intent = new Intent(this, DisplayMapActivity.class);
                Log.e("这是私海地图显示","position"+position);
                intent.putExtra("latitude", mList.get(position).getLatitude());
                intent.putExtra("longitude", mList.get(position).getLongitude());
                intent.putExtra("shopAddress", mList.get(position).getAddress());
                intent.putExtra("firmName", mList.get(position).getFirmName());
                startActivity(intent);
                break;
            case R.id.more:
                // Status -2 or -1 stops the popup and shows a message instead. Any exception from
                // this check is caught and ignored, so the popup logic below still runs.
                try {
                    if(mList.get(position).getStatus()==-2){
                        showToast("店铺注销中");
                        return;
                    }else if(mList.get(position).getStatus()==-1){
                        showToast("店铺已注销");
                        return;
                    }
                }catch (Exception e){
                }
                // Tapping "more" while the popup is showing only closes it; the next tap opens a
                // new one.
                if(popuWindow!=null&&popuWindow.isShowing()){
                    popuWindow.dismiss();
                }else{
                    initPopWindow(position);
                }

                break;

        }
    }

    @Override
    public void onCopyClick(View view, String content,String msg) {
        // Passes -1 as the position, since copying needs only the given content and message.
        initPopWindowCopy(view, -1,content,msg);
    }

    /**
     * Builds a new bottom popup for the store at position each time it is called and stores it in
     * popuWindow. Which actions are visible and clickable depends on whether the viewer owns the
     * list.
     */
    private void initPopWindow(final int position) {

        View view = getLayoutInflater().inflate(R.layout.pup_selfsea_item, null);
        popuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setFocusable(true);
        popuWindow.setAnimationStyle(R.style.popup_store_style);
        popuWindow.setBackgroundDrawable(new ColorDrawable());
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView tv_prepayment = (TextView) view.findViewById(R.id.tv_prepayment);
        LinearLayout prepayment = (LinearLayout) view.findViewById(R.id.prepayment);
        LinearLayout plan = (LinearLayout) view.findViewById(R.id.plan);
        LinearLayout linkpeo = (LinearLayout) view.findViewById(R.id.linkpeo);
        LinearLayout selfseadelete = (LinearLayout) view.findViewById(R.id.selfseadelete);
        LinearLayout tostaff = (LinearLayout) view.findViewById(R.id.tostaff);
        LinearLayout complete_shop_info = (LinearLayout) view.findViewById(R.id.complete_shop_info);
        LinearLayout close_shop = (LinearLayout) view.findViewById(R.id.close_shop);
        LinearLayout quxiao = (LinearLayout) view.findViewById(R.id.quxiao);
        // A single listener instance carries the position to every option in this popup.
        MyOnClick myOnClick = new MyOnClick(position);
        quxiao.setOnClickListener(myOnClick);

        // The owner gets plan, contact, assign, complete-info and close options. The remove option
        // is added only when the stored isSideline flag is not "1".
        if (lookStaffId.equals(SharedPreferencesUtils.getStringValue(SpCode.staffId))) {
            plan.setVisibility(View.VISIBLE);
            plan.setOnClickListener(myOnClick);
            linkpeo.setVisibility(View.VISIBLE);
            linkpeo.setOnClickListener(myOnClick);
            if (SharedPreferencesUtils.getStringValue(SpCode.isSideline).equals("1")) {
                selfseadelete.setVisibility(View.GONE);
            } else {
                selfseadelete.setVisibility(View.VISIBLE);
                selfseadelete.setOnClickListener(myOnClick);
            }
            tostaff.setVisibility(View.VISIBLE);
            tostaff.setOnClickListener(myOnClick);
            complete_shop_info.setVisibility(View.VISIBLE);
            complete_shop_info.setOnClickListener(myOnClick);
            close_shop.setVisibility(View.VISIBLE);
            close_shop.setOnClickListener(myOnClick);
        } else {
            // A non-owner sees only the prepayment option. If the store is already a prepay firm,
            // the text is recoloured and no listener is attached, so tapping it does nothing.
            prepayment.setVisibility(View.VISIBLE);
            if(mList.get(position).isPrepayFirm()){
                tv_prepayment.setTextColor(getResources().getColor(R.color.bg_for_pop2));
            }else {
                tv_prepayment.setTextColor(getResources().getColor(R.color.bg_for_pop));
                prepayment.setOnClickListener(myOnClick );
            }
        }
        title.setText(mList.get(position).getFirmName());
        // Dims the window to 0.4 alpha while the popup is open; the dismiss listener sets it back
        // to 1 on every close path.
        DisplayUtils.setBackgroundAlpha(StoreMySelfActivity.this, 0.4f);
        popuWindow.showAtLocation(title, Gravity.BOTTOM, 0, 0);
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(StoreMySelfActivity.this, 1f);
            }
        });

    }


    /**
     * Handles the popup options for one store; every branch first dismisses popuWindow before it
     * opens the next screen or dialog.
     */
    class MyOnClick implements View.OnClickListener {
        int position;

        public MyOnClick( int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.quxiao:
                    popuWindow.dismiss();
                    break;
                case R.id.selfseadelete: //移出私海
                    popuWindow.dismiss();
                    // Saves the store id before the confirm dialog opens, because removeStore
                    // reads firmid and takes no argument.
                    firmid=mList.get(position).getId();
                    Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                            .getDefaultDisplay(); //为获取屏幕宽、高
                    View v2 = LayoutInflater.from(StoreMySelfActivity.this).inflate(R.layout.view_selfsea_delete, null);
                    androidx.appcompat.app.AlertDialog del  = new androidx.appcompat.app.AlertDialog.Builder(StoreMySelfActivity.this,R.style.AlertDialogStyle).create();
                    del.setView(v2,0,0,0,0);
                    // With outside touch and back both disabled, the dialog closes only through
                    // its submit or cancel button.
                    del.setCanceledOnTouchOutside(false);
                    del.setCancelable(false);
                    del.show();
                    LinearLayout frameLayout = (LinearLayout) v2.findViewById(R.id.frameLayout);
                    // Sets the dialog content to 70% of the screen width; for example, a 1080 px
                    // wide display gives (int)(1080*0.7) = 756 px.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(d.getWidth()*0.7), FrameLayout.LayoutParams.WRAP_CONTENT);
                    frameLayout.setLayoutParams(params);
                    TextView tv_submit = (TextView) v2.findViewById(R.id.tv_submit);
                    TextView tv_cancel = (TextView) v2.findViewById(R.id.tv_cancel);
                    tv_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            del.dismiss();
                            removeStore();

                        }
                    });
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            del.dismiss();
                        }
                    });
                    break;
                case R.id.close_shop: //关闭门店
                    popuWindow.dismiss();
                    Intent intent5 = new Intent(StoreMySelfActivity.this, CloseStoreReasonActivity.class);
                    intent5.putExtra("firmId",mList.get(position).getId());
                    intent5.putExtra("staffId",lookStaffId);
                    startActivity(intent5);
                    break;
                case R.id.plan: //添加至出访计划
                    popuWindow.dismiss();
                    Intent intent4 = new Intent(StoreMySelfActivity.this,AddToVisitPlanActivity.class);
                    intent4.putExtra("firmId",mList.get(position).getId());
                    startActivity(intent4);
                    break;
                case R.id.tostaff: //指派给下一级员工
                    popuWindow.dismiss();
                    // firmid is kept until the picker returns; onActivityResult then passes the
                    // chosen staff id to toStaff, which sends it together with this firmid.
                    firmid=mList.get(position).getId();
                    Intent intent = new Intent();
                    intent.setClass(StoreMySelfActivity.this, NextStaffListActivity.class);
                    // Request code 0 is the value onActivityResult matches as RG_REQUEST.
                    startActivityForResult(intent, 0);
                    break;
                case R.id.complete_shop_info:
                    popuWindow.dismiss();
                    Intent intent6= new Intent(StoreMySelfActivity.this, ImproveStoreInformationActivity.class);
                    intent6.putExtra("id",mList.get(position).getId());
                    startActivity(intent6);
                    break;
                case R.id.linkpeo:
                    popuWindow.dismiss();
                    Intent intent1= new Intent(StoreMySelfActivity.this, AddContactActivity.class);
                    intent1.putExtra("firmId",mList.get(position).getId());
                    startActivity(intent1);
                    break;
                case R.id.prepayment:
                        popuWindow.dismiss();
                                // The "确定" label is attached through setNegativeButton and runs
                                // setPrepayStore for this row's store. The "取消" button has no
                                // listener, so it only closes the dialog.
                                new AlertDialog(StoreMySelfActivity.this).builder().setCanceledOnTouchOutside(false)
                                        .setTitle("提示")
                                        .setMsg("是否设为预支付商家？")
                                        .setNegativeButton("确定", R.color.main_color,new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                setPrepayStore(mList.get(position).getId());
                                            }
                                        }).setPositiveButton("取消",R.color.gray, null).show();
                    break;

            }

        }
    }

    @Override//分配给所选下属
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case RG_REQUEST:
                if (resultCode == RESULT_OK) {
                    toStaff(data.getStringExtra("staffid"));


                }
                break;

            default:
                break;
        }
    }

    /**
     * Always updates the store-count text and isLast from the response. On page 1 it clears mList
     * and, if no objects came back, shows the empty view and returns without rebinding. Later
     * pages are appended; for example, 10 rows on page 1 plus 3 on page 2 give 13 rows.
     */
    private void setDataView(ResultsListToPagination<SelfSeaBean> resultsListToPagination) {
        tv_store_count.setText("私海门店数量: " + resultsListToPagination.getData().getTotal());
        isLast = resultsListToPagination.getData().isIsLast();
        List<SelfSeaBean> tempList = resultsListToPagination.getData().getObjects();
        if (currentPageNo == 1) {
            mList.clear();
            if (tempList == null || tempList.size() == 0) {
                cacherv.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                return;
            } else {
                cacherv.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            }
        }
        mList.addAll(tempList);
        // timeType is passed along with the list, so the adapter receives the current 30-day or
        // 15-day range with every rebind.
        selfSeaAdapter.setData(mList,timeType);

    }

    /**
     * Empties the list and adapter right away, so old rows are gone before the response arrives.
     * It then requests page 1 with the current sort and filters.
     */
    private void startRefresh() {
        mList.clear();
        selfSeaAdapter.setData(mList,timeType);
        currentPageNo = 1;
        initNetData();
        isRefresh = true;
    }

    /**
     * On the last page no request is sent, and the loading indicator is ended here because
     * Complete will not run. Otherwise the page number is increased first, for example from 2 to
     * 3, so initNetData asks for the next page.
     */
    private void startLoadMore() {
        if (isLast) {
            showToast("当前已经没有更多数据了");
            cacherv.loadMoreComplete();
        } else {
            currentPageNo++;
            initNetData();
            isLoadMore = true;
        }
    }
    //移出
    private void removeStore() {
        // Removes the store in firmid from the private list. On success the list reloads from page
        // 1, so the removed row disappears.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).RemoveToStore("drop_private_firm",firmid, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(),DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object object) {
                ResultsData resultsData =(ResultsData) object;
                if(resultsData.getStatusCode().equals("100000")){
                    showToast("移除成功");
                    startRefresh();
                }else{
                    showToast(resultsData.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable throwable) {
                showToast("移除出错");
            }

            @Override
            public void Complete() {

            }
        });
    }
    //分配
    private void toStaff(String staffid) {
        // Allocates the store in firmid to the chosen subordinate. On success it only shows a
        // toast and does not reload the list.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).SendToNext("allocate_firm",firmid,staffid, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(),DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object object) {
                ResultsData resultsData =(ResultsData) object;
                if(resultsData.getStatusCode().equals("100000")){
                    showToast("分配成功");
                }else{
                    showToast(resultsData.getStatusStr());
                }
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

    //设为预支付商家
    private void setPrepayStore(String firmId){
        // Sends the logged-in staffId from shared preferences, not lookStaffId, with the firm id.
        // On success the list reloads so the store's prepay state is current.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).prepayFirmAdd("prepay_firm_add", SharedPreferencesUtils.getStringValue(SpCode.staffId),firmId, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(StoreMySelfActivity.this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsData resultsData = (ResultsData) o;
                if(resultsData.getStatusCode().equals("100000")){
                    showToast("操作成功");
                    startRefresh();
                }else {
                    showToast(resultsData.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable throwable) {

            }

            @Override
            public void Complete() {

            }
        });
    }
}
