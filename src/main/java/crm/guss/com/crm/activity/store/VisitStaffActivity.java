/*
 * Shows a paged list of per-staff visit and order counts, with header totals, fetched from the
 * server for a chosen day and sort order. initView wires the views, the XRecyclerView refresh and
 * load-more listener, and item clicks. startRefresh and startLoadMore set currentPageNo and call
 * initNetData, whose success callback hands the response to setDataView, which updates the header
 * counts and appends rows to mList for the adapter. The fields visitTime, sortType and sort are
 * shared by every request; the date picker and the two sort headers change them and reload from
 * page one.
 */
package crm.guss.com.crm.activity.store;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.VisitStaffAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.utils.TimeUtils;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.VisitStaffBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描述：拜访下单统计
 */
public class VisitStaffActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_finish;
    private ImageView iv_filtrate;

    private TextView tvTitle;
    private RelativeLayout rlMyself;
    private RelativeLayout rlOrder;
    private TextView tvMyself;
    private TextView tvOrder;
    private ImageView ivMyselfSort;
    private ImageView ivOrderSort;
    private XRecyclerView cacherv;

    private LinearLayout ll_public1;
    private LinearLayout ll_public2;
    private LinearLayout ll_empty;

    /**
     * Copied from the page's isLastPage on each successful response; startLoadMore checks it
     * before requesting another page.
     */
    private boolean isLast = false;
    /**
     * This flag and isLoadMore are set after a request starts and read in Complete to pick which
     * spinner to stop; neither is cleared in the code shown, so once both kinds of request have
     * run, each Complete stops both.
     */
    private boolean isRefresh = false;    //是否是刷新操作
    private boolean isLoadMore = false;    //是否是加载更多操作
    /**
     * One-based page index: startRefresh resets it to 1, startLoadMore increments it, and Fail
     * steps it back for pages above 1.
     */
    private int currentPageNo = 1;
    private int currentPageSize = 10;
    /**
     * Holds every page loaded since the last refresh; the adapter is given this list, and item
     * clicks index into it by position.
     */
    private List<VisitStaffBean.PageBean.ListBean> mList = new ArrayList<>();
    private VisitStaffAdapter staffAdapter = new VisitStaffAdapter();

    /**
     * Read once in initView and sent with every request.
     */
    private String staffId;

    private TextView tv_count1;
    private TextView tv_count11;
    private TextView tv_count2;
    private TextView tv_count22;

    private TimePickerView timePicker;
    /**
     * Empty until a day is picked; sent unchanged in each request, while item clicks substitute
     * the current date when it is empty.
     */
    private String visitTime = "";
    /**
     * "1" is chosen by the rlMyself header and "2" by the rlOrder header.
     */
    private String sortType = "1";
    /**
     * Each header tap flips this between "-1" and "1"; starting at "-1", the first tap sets "1"
     * and shows the sort2 icon, and a second tap sets "-1" and shows sort1.
     */
    private String sort = "-1";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_visit_staff;
    }

    @Override
    protected void initView() {
        setShowTitle(false);
        staffId = SharedPreferencesUtils.getStringValue(SpCode.staffId);

        //关闭
        ll_finish = (LinearLayout) findViewById(R.id.ll_finish);
        ll_finish.setOnClickListener(this);

        iv_filtrate = (ImageView) findViewById(R.id.iv_filtrate);
        iv_filtrate.setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        rlMyself = (RelativeLayout) findViewById(R.id.rlMyself);
        rlMyself.setOnClickListener(this);
        rlOrder = (RelativeLayout) findViewById(R.id.rlOrder);
        rlOrder.setOnClickListener(this);
        tvMyself = (TextView) findViewById(R.id.tvMyself);
        tvOrder = (TextView) findViewById(R.id.tvOrder);
        ivMyselfSort = (ImageView) findViewById(R.id.ivMyselfSort);
        ivOrderSort = (ImageView) findViewById(R.id.ivOrderSort);
        ll_public1 = (LinearLayout) findViewById(R.id.ll_public1);
        ll_public2 = (LinearLayout) findViewById(R.id.ll_public2);
        tv_count1 = (TextView) findViewById(R.id.tv_count1);
        tv_count11 = (TextView) findViewById(R.id.tv_count11);
        tv_count2 = (TextView) findViewById(R.id.tv_count2);
        tv_count22 = (TextView) findViewById(R.id.tv_count22);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        cacherv = (XRecyclerView) findViewById(R.id.cacheRv);
        // One span with orientation 1 (vertical), so rows form a single-column list.
        cacherv.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        cacherv.setRefreshProgressStyle(22);
        cacherv.setLoadingMoreProgressStyle(7);
        cacherv.setArrowImageView(R.drawable.iconfont_downgrey);
        cacherv.setAdapter(staffAdapter);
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
        staffAdapter.setOnItemClickLitener(new VisitStaffAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes mList directly, so mList must match the rows the adapter shows.
                VisitStaffBean.PageBean.ListBean listBean = mList.get(position);
                Intent intent = new Intent(VisitStaffActivity.this, VisitOrderActivity.class);
                intent.putExtra("title", "访问下单[业务员]");
                intent.putExtra("backTitle", "返回");
                intent.putExtra("lookStaffId", listBean.getStaffId());
                intent.putExtra("lookStaffName", listBean.getStaffName());
                // With no day picked, the detail screen gets today's date from TimeUtils.
                intent.putExtra("visitTime", visitTime.isEmpty() ? TimeUtils.getCurrentDate1() : visitTime);
                intent.putExtra("currentOrder",""); //当前业务员拜访下单数
                intent.putExtra("currentVisit","");
                intent.putExtra("currentNew","");
                startActivity(intent);
            }
        });
        // The title comes from the launching intent's "title" extra.
        tvTitle.setText(getIntent().getStringExtra("title"));
        // Hides or shows the two public-pool header rows depending on the stored sideline flag.
        isShowHandbook();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.iv_filtrate:
                // The picker is built once and reused, so later taps only show it again, and its
                // range keeps the day on which it was first built as its upper limit.
                if (timePicker != null) {
                    if (!timePicker.isShowing()) {
                        timePicker.show();
                    }
                    return;
                }
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();//默认选中的日期
                // The wheel's initial selection is derived from the current visitTime.
                startDate.setTime(TimeUtils.setYearMonthDayToDate(visitTime));
                Calendar endDate = Calendar.getInstance();//可选范围的起始时间
                // Despite its name, endDate is the lower bound: month 0 is January, so the
                // earliest selectable day is 1 January 2015.
                endDate.set(2015, 0, 1);
                Calendar endDate2 = Calendar.getInstance();//可选范围的终止时间（今天）
                // The upper bound is today's year, month and day, taken from selectedDate.
                endDate2.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
                // Only the year, month and day wheels are enabled; a selection is formatted to a
                // day string, stored in visitTime, and triggers a reload from page one.
                timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        String selectTime = TimeUtils.getTimeToDay(date);
                        visitTime = selectTime;
                        startRefresh();
                    }
                })
                        .isDialog(true)
                        .setOutSideCancelable(true)
                        .isCyclic(false)
                        .setRangDate(endDate, endDate2)
                        .setDate(startDate)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setTitleBgColor(getResources().getColor(R.color.main_color))
                        .setCancelColor(getResources().getColor(R.color.white))
                        .setSubmitColor(getResources().getColor(R.color.white))
                        .build();
                // When the picker runs as a dialog, its container is stretched to full width at
                // the bottom and the window slides in from the bottom over a 30% dim.
                Dialog dialog = timePicker.getDialog();
                if (dialog != null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM);
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    timePicker.getDialogContainerLayout().setLayoutParams(params);
                    Window dialogWindow = dialog.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                        dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                        dialogWindow.setDimAmount(0.3f);
                    }
                }
                timePicker.show();
                break;
            // Selects sort type 1, greys the order header, then flips sort. The value is shared
            // with the order header, so after this sets "1", a tap on rlOrder sets "-1".
            case R.id.rlMyself:
                sortType = "1";
                //设置排序的颜色
                tvOrder.setTextColor(getResources().getColor(R.color.gray));
                ivOrderSort.setImageDrawable(getResources().getDrawable(R.mipmap.sort0));
                if (sort.equals("1")) {
                    //降序
                    tvMyself.setTextColor(getResources().getColor(R.color.main_color));
                    ivMyselfSort.setImageDrawable(getResources().getDrawable(R.mipmap.sort1));
                    sort = "-1";
                } else {
                    //升序
                    tvMyself.setTextColor(getResources().getColor(R.color.main_color));
                    ivMyselfSort.setImageDrawable(getResources().getDrawable(R.mipmap.sort2));
                    sort = "1";
                }
                startRefresh();
                break;
            // Mirrors the rlMyself case for sort type 2, greying the own-visits header and
            // flipping the same shared sort value.
            case R.id.rlOrder:
                sortType = "2";
                //设置排序的颜色
                tvMyself.setTextColor(getResources().getColor(R.color.gray));
                ivMyselfSort.setImageDrawable(getResources().getDrawable(R.mipmap.sort0));
                if (sort.equals("1")) {
                    //降序
                    tvOrder.setTextColor(getResources().getColor(R.color.main_color));
                    ivOrderSort.setImageDrawable(getResources().getDrawable(R.mipmap.sort1));
                    sort = "-1";
                } else {
                    //升序
                    tvOrder.setTextColor(getResources().getColor(R.color.main_color));
                    ivOrderSort.setImageDrawable(getResources().getDrawable(R.mipmap.sort2));
                    sort = "1";
                }
                startRefresh();
                break;
        }
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    protected void initNetData() {
        // Page number and size are sent as strings together with the day, sortType and sort; the
        // session token, source and sign come from MyApplication, and the app version from
        // DeviceUtils.
        getNetCenter().GetNetCenter(this,
                RetrofitBuilder.CreateApi(MyApplication.isHttps).visitStaff(
                        "firm_visit_order_all_staff", staffId,
                        currentPageNo + "", currentPageSize + "", visitTime, sortType, sort,
                        MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(),
                        DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object data) {
                ResultsData<VisitStaffBean> mData = (ResultsData<VisitStaffBean>) data;
                // Only status "100000" counts as success; any other code shows the server's status
                // text as a toast.
                if (mData.getStatusCode().equals("100000")) {
                    setDataView(mData);
                } else {
                    showToast(mData.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable error) {
                // Undoes the increment made by startLoadMore so the next attempt asks for the same
                // page; page 1 is never lowered.
                if (currentPageNo > 1) {
                    currentPageNo--;
                }
                // Called here so the spinners stop after a failed request.
                Complete();
            }

            @Override
            public void Complete() {
                if (isRefresh) {
                    cacherv.refreshComplete();
                }
                if (isLoadMore) {
                    cacherv.loadMoreComplete();
                }
            }
        });
    }

    private void isShowHandbook() {
        // A stored value of "1" hides both public rows; any other value shows them.
        if (SharedPreferencesUtils.getStringValue(SpCode.isSideline).equals("1")) {
            ll_public1.setVisibility(View.GONE);
            ll_public2.setVisibility(View.GONE);
        } else {
            ll_public1.setVisibility(View.VISIBLE);
            ll_public2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The header counts are overwritten from every response, including later pages.
     */
    private void setDataView(ResultsData<VisitStaffBean> mData) {
        VisitStaffBean staffBean = mData.getData();
        //头部的数据
        tv_count1.setText(staffBean.getPublicFirmCount());
        tv_count11.setText(staffBean.getPublicOrderCount());
        tv_count2.setText(staffBean.getStaffFirmCount());
        tv_count22.setText(staffBean.getStaffOrderCount());

        VisitStaffBean.PageBean pageBean = staffBean.getPage();
        isLast = pageBean.isLastPage();
        List<VisitStaffBean.PageBean.ListBean> listBeans = pageBean.getList();
        // Page one is handled specially: an empty or null list hides the list, shows the empty
        // view and returns without changing mList.
        if (currentPageNo == 1) {
            if (listBeans == null || listBeans.size() == 0) {
                cacherv.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                return;
            }
            // For sideline users, only the first row whose staff name is "公海" is removed, and only
            // on page one; later pages are not filtered.
            if (SharedPreferencesUtils.getStringValue(SpCode.isSideline).equals("1")) {
                for (int i = 0; i < listBeans.size(); i++) {
                    if (listBeans.get(i).getStaffName().equals("公海")) {
                        listBeans.remove(i);
                        break;
                    }
                }
            }
            cacherv.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
        }
        // Appends this page to the accumulated list and passes the whole list to the adapter
        // again.
        mList.addAll(listBeans);
        staffAdapter.setData(mList);
    }

    /*刷新*/
    private void startRefresh() {
        // Clearing before the request empties the screen while loading and ensures the page-one
        // response is appended to an empty list.
        mList.clear();
        staffAdapter.setData(mList);
        // Resetting to 1 also sends setDataView into its page-one branch for the empty-view check.
        currentPageNo = 1;
        initNetData();
        isRefresh = true;
    }

    /*加载更多*/
    private void startLoadMore() {
        // On the last page no request is made; the toast appears and the load-more spinner is
        // stopped here, since Complete will not run.
        if (isLast) {
            showToast("当前已经没有更多数据了");
            cacherv.loadMoreComplete();
            return;
        }
        // Incremented before the request so initNetData asks for the next page; Fail reverses this
        // if the request fails.
        currentPageNo++;
        initNetData();
        isLoadMore = true;
    }
}
