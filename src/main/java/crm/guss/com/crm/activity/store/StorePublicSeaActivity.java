/*
 * Lists stores page by page from the "firm_list_public5" request and lets the user filter them by
 * region and by prepayment, VIP and order level. It also sorts them by recent order count or by
 * sign time, and claims a store through the "claim_firm" request. Every filter or sort change
 * writes its fields (code, the current* filters, SORT, orderBy, timeType) and calls startRefresh,
 * which resets to page 1 and calls initNetData; scrolling to the end calls startLoadMore, which
 * advances the page instead. initNetData sends all those fields at once, and setDataView either
 * replaces or appends to mList, which the adapter and the item click handlers index by position.
 * Filter panels are fragments added into fl_filtrate, and a non-null fragment field marks a panel
 * as open.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.adapter.PublicSeaAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.fragment.store.FiltrateAddresPublicFragment;
import crm.guss.com.crm.fragment.store.FiltrateNear30Fragment;
import crm.guss.com.crm.fragment.store.FiltratePrepaymentPublicFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.AddressToPublicSeaBean;
import crm.guss.com.netcenter.Bean.PublicSeaBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as click listener for its own header and sort controls and as the adapter's item
 * listener, so onClick and onItemClick each dispatch on the clicked view's id.
 */
public class StorePublicSeaActivity extends BaseActivity implements View.OnClickListener, PublicSeaAdapter.OnItemClickLitener {

    public String firmid="";

    private ImageView pos_btn;
    private ImageView iv_search;
    private ImageView iv_filtrate;
    private ImageView near_sort;
    private ImageView sign_time_sort;
    private ImageView address_sort;
    private TextView tv_address;
    private TextView near_30;
    private TextView sign_time;
    private TextView top;
    private XRecyclerView cacherv;
    private PublicSeaAdapter publicSeaAdapter;
    private LinearLayout ll_back;
    private LinearLayout ll_empty;

    /**
     * Sent as the sort direction and set only to 1 or -1, by the order-count panel and by
     * sign_time. Its default -1, together with orderBy 1 and timeType 1, matches currentNear30Sort
     * 2.
     */
    private int SORT=-1;  // 升序或者降序
    /**
     * Set to 1 by the order-count panel and to 2 by the sign-time button; whichever was chosen
     * last is sent.
     */
    private int orderBy = 1;  // 近30天下单量，签单时间
    private int timeType = 1; // 1.近30天  2近15天
    /**
     * Drives the alternation of sign_time: it starts at 1, is lifted to 2 on the first click, then
     * flips between 3 and 2 on each later click.
     */
    private int changeState = 1;
    /**
     * Copied from the last response; while true, startLoadMore stops without sending a request.
     */
    private boolean isLast = false;
    private boolean isRefresh = false;   //因为下拉刷新和加载更多调用initNetData()方法，
    private boolean isLoadMore = false;   //当刷新或加载更多时给这两个对象赋值，在initNetData()中根据这个值决定刷新还是加载更多
    /**
     * Page number sent with each request; 1 means a fresh list that replaces mList, larger values
     * append to it.
     */
    private int currentPageNo = 1;
    private int currentPageSize = 10;
    /**
     * Backing list for the adapter; item clicks read it by adapter position, so it must stay in
     * the same order as the rows shown.
     */
    private List<PublicSeaBean> mList = new ArrayList<>();
    private String staffId;

    /**
     * Each of these stays null while its panel is closed; onClick builds and adds a panel only
     * when its field is null, so a second click does not stack another copy.
     */
    private FiltrateAddresPublicFragment addresPublicFragment = null;
    private FiltrateNear30Fragment filtrateNear30Fragment = null;
    private FiltratePrepaymentPublicFragment filtratePrepaymentFragment=null;

    /**
     * Kept so the order-count panel opens showing the last choice; the default 2 matches the
     * initial timeType 1 and SORT -1.
     */
    private int currentNear30Sort = 2;  // 1、2=近30天   3、4=近15天
    private String code = "";   //区域  选择的
    private String currentPrepaymentNum="";     //预付费月数
    private String currentVipNum="";     //VIP客户
    private String currentOrderLevel="";     //订单级别

    private PopupWindow popuWindow;

    @Override
    protected void initView() {
        setShowTitle(false);
        // Read once here and reused for the list request and the search screen; the claim request
        // reads it from preferences again.
        staffId = SharedPreferencesUtils.getStringValue(SpCode.staffId);

        ll_back = (LinearLayout) findViewById(R.id.ll_close);
        iv_filtrate = (ImageView) findViewById(R.id.iv_filtrate);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        ll_back.setOnClickListener(this);
        iv_filtrate.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_address = (TextView) findViewById(R.id.tv_address);
        address_sort = (ImageView) findViewById(R.id.address_sort);
        near_30 = (TextView) findViewById(R.id.near_30);
        near_sort = (ImageView) findViewById(R.id.near_sort);
        sign_time = (TextView) findViewById(R.id.sign_time);
        sign_time_sort = (ImageView) findViewById(R.id.sign_time_sort);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        top = (TextView) findViewById(R.id.top);
        pos_btn = (ImageView) findViewById(R.id.pos_btn);
        cacherv = (XRecyclerView) findViewById(R.id.cacheRv);
        tv_address.setOnClickListener(this);
        near_30.setOnClickListener(this);
        sign_time.setOnClickListener(this);
        near_sort.setOnClickListener(this);
        sign_time_sort.setOnClickListener(this);
        pos_btn.setOnClickListener(this);
        // A staggered grid with a single span lays the items out as one vertical column.
        cacherv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        cacherv.setRefreshProgressStyle(22);
        cacherv.setLoadingMoreProgressStyle(7);
        cacherv.setArrowImageView(R.drawable.iconfont_downgrey);
        publicSeaAdapter = new PublicSeaAdapter(StorePublicSeaActivity.this);
        cacherv.setAdapter(publicSeaAdapter);
        publicSeaAdapter.setOnItemClickLitener(this);
        // Pull-down and load-more both end in initNetData; the flags set by startRefresh and
        // startLoadMore tell the response callback which spinner to stop.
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
    protected int getContentLayoutRes() {
        return R.layout.activity_publicsea;
    }
    @Override
    protected void customDestroy() {

    }

    @Override
    protected void initNetData() {
        // Sends every current filter and sort field, with page number and page size as strings, so
        // any field changed before startRefresh takes effect in this request.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetPublicSea("firm_list_public5",staffId,SORT,orderBy,timeType,currentPrepaymentNum,currentOrderLevel,currentVipNum,code, "" + currentPageNo, "" + currentPageSize,MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {

            @Override
            public void OK(Object result) {
                ResultsListToPagination rltp = (ResultsListToPagination) result;
                // Only status code "100000" is treated as success; any other code shows the
                // server's message and leaves the list as it was.
                if (rltp.getStatusCode().equals("100000")) {
                    setDataView(rltp);
                } else {
                    showToast(rltp.getStatusStr());
                }
            }
            @Override
            public void Fail(Throwable error) {
                // The page was already advanced by startLoadMore, so a failure steps it back and
                // the next load-more asks for the same page again; page 1 is never lowered.
                if (currentPageNo > 1) {
                    currentPageNo--;
                }
                // Called by hand so the refresh or load-more spinner stops on failure too.
                Complete();
            }
            @Override
            public void Complete() {
                // Each flag stops its own spinner; if both are true, both are told to complete.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pos_btn:
                Intent nearby_intent = new Intent(StorePublicSeaActivity.this, SelfSeaAroundStoreActivity.class);
                nearby_intent.putExtra("type", 1);
                startActivity(nearby_intent);
                break;
            case R.id.iv_filtrate:
                // A new prepayment panel is built only when none is open; its arguments carry the
                // current three choices so the panel can show them.
                if (filtratePrepaymentFragment==null){
                    filtratePrepaymentFragment=new FiltratePrepaymentPublicFragment();
                    filtratePrepaymentFragment.setClickCallBack(new FiltratePrepaymentPublicFragment.ClickCallBack() {
                        @Override
                        public void sure(String prepaymentNum,String vipNum, String orderLevel) {
                            currentOrderLevel=orderLevel;
                            currentPrepaymentNum=prepaymentNum;
                            currentVipNum = vipNum;
                            getSupportFragmentManager().beginTransaction().hide(filtratePrepaymentFragment).commit();
                            filtratePrepaymentFragment=null;
                            startRefresh();
                        }

                        @Override
                        public void hindFrag() {
                            getSupportFragmentManager().beginTransaction().hide(filtratePrepaymentFragment).commit();
                            filtratePrepaymentFragment=null;
                        }
                    });
                    Bundle bundle=new Bundle();
                    bundle.putString("currentPrepaymentNum",currentPrepaymentNum);
                    bundle.putString("currentVipNum",currentVipNum);
                    bundle.putString("currentOrderLevel",currentOrderLevel);
                    filtratePrepaymentFragment.setArguments(bundle);
                    // The panel is added into fl_filtrate each time it opens, while closing only
                    // hides it, so every opening adds a new fragment instance.
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_filtrate, filtratePrepaymentFragment).show(filtratePrepaymentFragment).commit();
                }
                break;
            case R.id.iv_search:
                Intent intent=new Intent(this, SearchStoreActivity.class);
                intent.putExtra("from","公海");
                intent.putExtra("lookStaffId",staffId);
                startActivity(intent);
                break;
            case R.id.tv_address:  // 点击区域选择按钮
                // The region arrow points up while the panel is open and is turned back down in
                // hindFrag.
                address_sort.setImageResource(R.mipmap.sort3_top);
                if (addresPublicFragment == null) {
                    addresPublicFragment = new FiltrateAddresPublicFragment();
                    addresPublicFragment.setClickCallBack(new FiltrateAddresPublicFragment.ClickCallBack() {
                        @Override
                        public void sure(AddressToPublicSeaBean.CountyListBean bean) {
                            code = bean.getCode();
                            tv_address.setText(bean.getName());
                            startRefresh();
                        }

                        @Override
                        public void hindFrag() {
                            address_sort.setImageResource(R.mipmap.sort3_down);
                            getSupportFragmentManager().beginTransaction().hide(addresPublicFragment).commit();
                            addresPublicFragment = null;
                        }
                    });
                    Bundle bundle = new Bundle();
                    bundle.putString("code", code);
                    addresPublicFragment.setArguments(bundle);
                    //显示fragment
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_filtrate, addresPublicFragment).show(addresPublicFragment).commit();
                }

                break;
            case R.id.ll_close:
                finish();
                break;

            case R.id.near_30:
            case R.id.near_sort:  // 近30天下单量
                // The label and its arrow both open the same panel.
                if (filtrateNear30Fragment == null) {
                    filtrateNear30Fragment = new FiltrateNear30Fragment();
                    filtrateNear30Fragment.setClickCallBack(new FiltrateNear30Fragment.ClickCallBack() {
                        @Override
                        public void sure(int sort) {
                            near_sort.setImageResource(R.mipmap.sort3_down);
                            getSupportFragmentManager().beginTransaction().hide(filtrateNear30Fragment).commit();
                            filtrateNear30Fragment = null;
                            currentNear30Sort = sort;
                            if (sort==1) {
                                near_30.setText("近30天下单数");
                                timeType = 1;
                                SORT=1;
                            }else if (sort==2){
                                near_30.setText("近30天下单数");
                                timeType = 1;
                                SORT=-1;
                            } else if (sort==3) {
                                near_30.setText("近15天下单数");
                                timeType = 2;
                                SORT=1;
                            }else if (sort==4){
                                near_30.setText("近15天下单数");
                                timeType = 2;
                                SORT=-1;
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
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentSort", currentNear30Sort);
                    filtrateNear30Fragment.setArguments(bundle);
                    //显示fragment
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_filtrate, filtrateNear30Fragment).show(filtrateNear30Fragment).commit();
                }
                // Runs on every click of the label or arrow, even if the panel was already open:
                // it highlights this sort and resets the sign-time icon to its neutral image.
                // changeState is not reset, so the next sign_time click continues its alternation.
                near_30.setTextColor(getResources().getColor(R.color.main_color));
                near_sort.setImageResource(R.mipmap.sort3_top);
                sign_time.setTextColor(getResources().getColor(R.color.black));
                sign_time_sort.setImageDrawable(getResources().getDrawable(R.mipmap.sort0));
                break;
            case R.id.sign_time: // 签单时间按钮
                  // Each click reverses the sign-time order and refreshes. Trace: changeState 1 is
                  // raised to 2, giving icon sort1, SORT -1 and changeState 3; the next click sees
                  // 3 and gives icon sort2, SORT 1 and changeState 2; the one after returns to
                  // SORT -1.
                  orderBy =2;
                if (changeState < 2) {
                    changeState = 2;
                }
                if (changeState == 2) {
                    sign_time_sort.setImageDrawable(getResources().getDrawable(R.mipmap.sort1));
                    changeState = 3;
                    SORT=-1;
                } else {
                    sign_time_sort.setImageDrawable(getResources().getDrawable(R.mipmap.sort2));
                    changeState = 2;
                    SORT=1;
                }
                sign_time.setTextColor(getResources().getColor(R.color.main_color));
                near_30.setTextColor(getResources().getColor(R.color.black));
                // Greys the order-count arrow so only one sort shows as active.
                near_sort.setImageDrawable(getResources().getDrawable(R.mipmap.sort3_gray));
                startRefresh();
                break;
        }
    }



    @Override
    public void onItemClick(View view, int position) {
        Intent intent;
        switch (view.getId()){
            // A second tap on "more" while the popup is showing closes it instead of opening
            // another.
            case R.id.more:
                if (popuWindow != null && popuWindow.isShowing()) {
                    popuWindow.dismiss();
                } else {

                    initPopWindow(position);
                }

                break;
            case R.id.location:
                intent = new Intent(StorePublicSeaActivity.this, DisplayMapActivity.class);
                // position indexes mList, the same list handed to the adapter in setDataView and
                // startRefresh.
                intent.putExtra("latitude", mList.get(position).getLatitude());
                intent.putExtra("longitude", mList.get(position).getLongitude());
                intent.putExtra("shopAddress",mList.get(position).getAddress());
                intent.putExtra("firmName",mList.get(position).getFirmName());
                startActivity(intent);
                break;
            case R.id.ll_item_recy_par:
                // Opens the store detail with the menu extra set to 认领.
                intent = new Intent(StorePublicSeaActivity.this, FirmDetailActivity.class);
                intent.putExtra("firmId",mList.get(position).getId());
                intent.putExtra("menu","认领");
                startActivity(intent);
                break;
            case R.id.callto:

                DisplayUtils.callPhone(mList.get(position).getLinkTel(),StorePublicSeaActivity.this);
                break;
        }
    }


    @Override
    public void onCopyClick(View v, String firmname, String linkman) {
        // Forwards the tapped view and the two names to initPopWindowCopy with -1 as the width.
        int width = -1;
        initPopWindowCopy(v,width,firmname,linkman);
    }

    /**
     * Binds the popup's buttons to one list position, so the claim and detail actions read the
     * store from mList at click time.
     */
    class MyOnClick implements View.OnClickListener {
        int position;

        public MyOnClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.get:
                    popuWindow.dismiss();
                    // Closes the popup before sending the claim request for that store's id.
                    getStore(mList.get(position).getId());
                    break;
                case R.id.quxiao:  // 取消
                    popuWindow.dismiss();
                    break;
                case R.id.infor: // 资料
                    popuWindow.dismiss();
                    Intent intent = new Intent(StorePublicSeaActivity.this, FirmDetailActivity.class);
                    intent.putExtra("firmId",mList.get(position).getId());
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Builds a fresh popup on each open and stores it in popuWindow, which onItemClick and
     * MyOnClick use to dismiss it.
     */
    private void initPopWindow(int position) {
        View contentView = getLayoutInflater().inflate(R.layout.pup_selfsea_item, null);
        popuWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch together with the background drawable set below lets taps outside the
        // popup dismiss it; focusable lets it take key events such as back.
        popuWindow.setOutsideTouchable(true);
        popuWindow.setFocusable(true);
        popuWindow.setAnimationStyle(R.style.popup_store_style);
        popuWindow.setBackgroundDrawable(new ColorDrawable());
        TextView mTitle = (TextView) contentView.findViewById(R.id.title);
        LinearLayout get = (LinearLayout) contentView.findViewById(R.id.get);
        LinearLayout quxiao = (LinearLayout) contentView.findViewById(R.id.quxiao);
        get.setVisibility(View.VISIBLE);
        quxiao.setVisibility(View.VISIBLE);
        MyOnClick myOnClick = new MyOnClick(position);
        get.setOnClickListener(myOnClick);
        quxiao.setOnClickListener(myOnClick);

        // Dims the activity to 0.4 alpha while the popup shows; the dismiss listener restores it
        // to 1 however the popup is closed.
        DisplayUtils.setBackgroundAlpha(StorePublicSeaActivity.this,0.4f);
        popuWindow.showAtLocation(mTitle, Gravity.BOTTOM, 0, 0);
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(StorePublicSeaActivity.this,1f);
            }
        });
    }



    /*
   设置数据视图
    */
    private void setDataView(ResultsListToPagination<PublicSeaBean> result) {
        // The total comes from the response and is shown even when the page is empty.
        top.setText("公海门店数量: "+""+result.getData().getTotal());
        isLast = result.getData().isIsLast();
        List<PublicSeaBean> objects = result.getData().getObjects();
        // Page 1 replaces the list: it is cleared, and an empty or null result swaps the list for
        // the empty view and returns before the adapter is touched.
        if (currentPageNo == 1) {
            mList.clear();
            if (objects==null||objects.size()==0) {
                cacherv.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                return;
            }
            cacherv.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
        }
        // Later pages are appended, and the adapter is given the whole list together with
        // timeType.
        mList.addAll(objects);
        publicSeaAdapter.setData(mList,timeType);

    }

    /**
     * 开始刷新
     */
    private void startRefresh() {
        // Empties the list and the adapter at once, so old rows are not shown while page 1 loads.
        mList.clear();
        publicSeaAdapter.setData(mList,timeType);
        currentPageNo = 1;
        // isRefresh is set after initNetData returns and is read only in the request's Complete
        // callback.
        initNetData();
        isRefresh = true;
    }

    /**
     * 加载更多
     */
    private void startLoadMore() {

        // When the last page has been reached, it stops the load-more spinner and returns without
        // changing the page.
        if (isLast) {
            showToast("当前已经没有更多数据了");
            cacherv.loadMoreComplete();
            return;
        }
        // The page is advanced before the request, and Fail steps it back if the request fails.
        currentPageNo++;
        initNetData();
        isLoadMore = true;
    }

    /**
     * Claims the store with the given id for the staff id read from preferences; it only shows a
     * message and does not refresh the list.
     */
    private void getStore(String id){
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetRenLin("claim_firm", SharedPreferencesUtils.getStringValue(SpCode.staffId),id, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)),new Response() {
            @Override
            public void OK(Object result) {
                ResultsData resultsData= (ResultsData) result;
                // Uses the same success code as the list request; any other code shows the
                // server's message.
                if (resultsData.getStatusCode().equals("100000")){
                    showToast("认领成功");
                }else {
                    showToast(resultsData.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable error) {
                showToast("认领失败");
            }

            @Override
            public void Complete() {

            }
        });
    }


}
