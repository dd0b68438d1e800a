/*
 * Shows a staff member's performance dashboard with three independent server-backed sections:
 * current versus previous period totals, two amounts for a chosen month, and a per-staff visit
 * table for a chosen day. slelctView loads the period summary for day, week or month (types 1, 2
 * and 3). getBottomInfo loads the month amounts, and getNum loads the table rows. onResume reruns
 * all three requests with defaults of last month and yesterday, and it rebuilds both date pickers
 * each time. The currentSelected field carries the chosen period across resumes and swipe
 * refreshes. Tapping a count in a table row opens a store or visit screen, using the signed-in
 * staff id when the row's name matches the stored staff name.
 */
package crm.guss.com.crm.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.store.StoreMySelfActivity;
import crm.guss.com.crm.activity.store.VisitOrderActivity;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.utils.TimeUtils;
import crm.guss.com.netcenter.Bean.ResultAchBean;
import crm.guss.com.netcenter.Bean.ResultMonBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.ResultsList;
import crm.guss.com.netcenter.Bean.VisitPercentBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ResultFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_select_day;
    private TextView tv_select_week;
    private TextView tv_select_month;
    private TextView tv_firstTitle;
    private TextView tv_secondTitle;
    private TextView tvTodayOrderCount;
    private TextView tvTodaySaledMoney;
    private TextView tvTodayBackMoney;
    private TextView tvTodayStoreNum;
    private TextView tvTodayVisitStroeNum;
    private TextView tvYestdayOrderCount;
    private TextView tvYestdaySaledMoney;
    private TextView tvYestdayBackMoney;
    private TextView tvYestdayStoreNum;
    private TextView tvYestdayVisitStroeNum;
    private TextView tv_date;
    private TextView tv_tzq_text;
    private TextView tv_wdq_text;
    private ImageView iv_select_data;
    private SwipeRefreshLayout dataRefresh;
    private TextView tv_date2;
    private ImageView iv_select_data2;
    private RecyclerView rv;
    /**
     * Holds the table rows. A successful getNum response replaces the whole list rather than
     * appending to it, and setAdapter is then called to bind a new adapter to that list.
     */
    private List<VisitPercentBean>  containListData = new ArrayList<>();
     /**
      * Rebuilt from scratch on every successful getNum response, so it always points at the latest
      * containListData.
      */
     private CommonAdapter<VisitPercentBean>   containAdapter;
    /**
     * Period code, where 1 is day, 2 is week and 3 is month. Only slelctView writes it, and only
     * for those three values. Because it starts at 1, the first resume loads the day view.
     */
    private  int currentSelected = 1;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_result;
    }

    @Override
    protected void initView(View view) {
        // Binds every view and registers this fragment as the click listener for the three period
        // tabs and both calendar icons. onClick then dispatches on the view id.
        tv_select_day = (TextView) view.findViewById(R.id.tv_select_day);
        tv_select_week = (TextView) view.findViewById(R.id.tv_select_week);
        tv_select_month = (TextView) view.findViewById(R.id.tv_select_month);

        tv_firstTitle = (TextView) view.findViewById(R.id.tv_firstTitle);
        tv_secondTitle = (TextView) view.findViewById(R.id.tv_secondTitle);
        tvTodayOrderCount = (TextView) view.findViewById(R.id.tv_today_orderCount);
        tvTodaySaledMoney = (TextView) view.findViewById(R.id.tv_today_saledMoney);
        tvTodayBackMoney = (TextView) view.findViewById(R.id.tv_today_backMoney);
        tvTodayStoreNum = (TextView) view.findViewById(R.id.tv_today_storeNum);
        tvTodayVisitStroeNum = (TextView) view.findViewById(R.id.tv_today_visitStoreNum);
        tvYestdayOrderCount = (TextView) view.findViewById(R.id.tv_yestday_orderCount);
        tvYestdaySaledMoney = (TextView) view.findViewById(R.id.tv_yestday_saledMoney);
        tvYestdayBackMoney = (TextView) view.findViewById(R.id.tv_yestday_backMoney);
        tvYestdayStoreNum = (TextView) view.findViewById(R.id.tv_yestday_storeNum);
        tvYestdayVisitStroeNum = (TextView) view.findViewById(R.id.tv_yestday_visitStoreNum);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_tzq_text = (TextView) view.findViewById(R.id.tv_tzq_text);
        tv_wdq_text = (TextView) view.findViewById(R.id.tv_wdq_text);
        iv_select_data = (ImageView) view.findViewById(R.id.iv_select_data);
        dataRefresh = (SwipeRefreshLayout) view.findViewById(R.id.dataRefresh);
        tv_date2 = (TextView) view.findViewById(R.id.tv_date2);
        iv_select_data2 = (ImageView) view.findViewById(R.id.iv_select_data2);
        rv = (RecyclerView) view.findViewById(R.id.rv);

        tv_select_day.setOnClickListener(this);
        tv_select_week.setOnClickListener(this);
        tv_select_month.setOnClickListener(this);
        iv_select_data.setOnClickListener(this);
        iv_select_data2.setOnClickListener(this);
    }

    /**
     * Left empty: all loading happens in onResume, so the data is fetched again each time the
     * fragment comes back to the front.
     */
    @Override
    protected void initData() {

    }

    /**
     * Month picker. It is created in onResume and stays null until the first resume, which onClick
     * checks before showing it.
     */
    private TimePickerView timePicker;


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the summary with the last chosen period, so returning to the screen keeps the
        // same tab's data.
        slelctView(currentSelected);
        //选择时间
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Lower bound shared by both pickers. Calendar months are zero-based, so 0 here is
        // January.
        startDate.set(2010, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Upper bound for both pickers is today's date, so neither picker can select a future day.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        //时间选择器
        Calendar pickTimer = Calendar.getInstance();
        // Default month is the previous one. For example, in March this gives February. Calendar
        // rolls the year over, so January becomes December of the year before.
        pickTimer.add(Calendar.MONTH, -1);
        // The same formatted string is shown in tv_date and sent to the server, so the label
        // always matches the data requested.
        String pickTime2 =  TimeUtils.getTime(pickTimer.getTime());
        tv_date.setText( pickTime2);
        getBottomInfo(pickTime2);
        // Month picker. The setType flags {true, true, false, false, false, false} show only the
        // year and month wheels. A confirmed selection updates tv_date and refetches the month
        // amounts.
        timePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                String time1 = TimeUtils.getTime(date);
                tv_date.setText(time1);
                getBottomInfo(time1);
            }
        }).isDialog(true)
                .setOutSideCancelable(true).isCyclic(false).setRangDate(startDate, endDate) //起始终止年月日设定
                .setDate(pickTimer)
                .setType(new boolean[]{true, true, false, false, false, false}).setLabel("年", "月", "日", "时", "分", "秒").setTitleBgColor(getResources().getColor(R.color.main_color)).setCancelColor(getResources().getColor(R.color.white)).setSubmitColor(getResources().getColor(R.color.white)).build();
        // The dialog exists because isDialog(true) was set. The null checks still guard the
        // styling so a missing dialog or window only skips the layout changes.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            // Full-width container with no side margins, anchored to the bottom edge, so the
            // picker reads as a bottom sheet.
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                window.setDimAmount(0.3f);//设置灰度
            }
        }

        // A swipe refresh reloads only the period summary. The month amounts and the table are not
        // refetched. The spinner is stopped by Fail or Complete of whichever request finishes.
        dataRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                    slelctView(currentSelected);
            }
        });

        Calendar pickTimer2 = Calendar.getInstance();
        // Default day is yesterday. Calendar.DATE minus 1 crosses month boundaries, so 1 March
        // becomes the last day of February.
        pickTimer2.add(Calendar.DATE, -1);

        // The text shown in tv_date2 is read back later by the table's click handlers as
        // visitTime, so the detail screens open for the day currently shown.
        String pickTime = TimeUtils.getTimeToDay(pickTimer2.getTime());
        tv_date2.setText(pickTime);
        getNum(pickTime);
        // Day picker. Its flags show the year, month and day wheels, within the same range as the
        // month picker. A confirmed selection updates tv_date2 and reloads the table.
        timePicker2 = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                String time1 = TimeUtils.getTimeToDay(date);
                tv_date2.setText(time1);
                getNum(time1);
            }
        }).isDialog(true)
                .setOutSideCancelable(true).isCyclic(false).setRangDate(startDate, endDate) //起始终止年月日设定
                .setDate(pickTimer2)
                .setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "时", "分", "秒").setTitleBgColor(getResources().getColor(R.color.main_color)).setCancelColor(getResources().getColor(R.color.white)).setSubmitColor(getResources().getColor(R.color.white)).build();
        // Applies the same bottom-sheet styling as the month picker's dialog.
        Dialog mDialog2 = timePicker2.getDialog();
        if (mDialog2 != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker2.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog2.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                window.setDimAmount(0.3f);//设置灰度
            }
        }
    }

    /**
     * Day picker, created in onResume. It is null until the first resume.
     */
    private TimePickerView timePicker2;

    @Override
    public void onClick(View v) {
        // Each tab case paints the chosen tab with white text and its *_selected drawable, and
        // resets the other two to main_color text with their plain drawable. It then loads that
        // period. The codes 1, 2 and 3 must stay in step with slelctView.
        switch (v.getId()) {
            case R.id.tv_select_day:
                tv_select_day.setTextColor(getResources().getColor(R.color.white));
                tv_select_day.setBackgroundResource(R.drawable.shape_arc_blue_left_selected);

                tv_select_week.setTextColor(getResources().getColor(R.color.main_color));
                tv_select_week.setBackgroundResource(R.drawable.shape_arc_blue_middle);

                tv_select_month.setTextColor(getResources().getColor(R.color.main_color));
                tv_select_month.setBackgroundResource(R.drawable.shape_arc_blue_right);
                slelctView(1);
                break;
            case R.id.tv_select_week:
                tv_select_day.setTextColor(getResources().getColor(R.color.main_color));
                tv_select_day.setBackgroundResource(R.drawable.shape_arc_blue_left);

                tv_select_week.setTextColor(getResources().getColor(R.color.white));
                tv_select_week.setBackgroundResource(R.drawable.shape_arc_blue_middle_selected);

                tv_select_month.setTextColor(getResources().getColor(R.color.main_color));
                tv_select_month.setBackgroundResource(R.drawable.shape_arc_blue_right);
                slelctView(2);
                break;
            case R.id.tv_select_month:
                tv_select_day.setTextColor(getResources().getColor(R.color.main_color));
                tv_select_day.setBackgroundResource(R.drawable.shape_arc_blue_left);

                tv_select_week.setTextColor(getResources().getColor(R.color.main_color));
                tv_select_week.setBackgroundResource(R.drawable.shape_arc_blue_middle);

                tv_select_month.setTextColor(getResources().getColor(R.color.white));
                tv_select_month.setBackgroundResource(R.drawable.shape_arc_blue_right_selected);
                slelctView(3);
                break;
            case R.id.iv_select_data: //选择时间
                // Guards against a tap before the first onResume has built the picker, and against
                // showing a picker that is already open.
                if (timePicker != null && !timePicker.isShowing()) {
                    timePicker.show();
                }
                break;
            case R.id.iv_select_data2: //选择时间
                if (timePicker2 != null && !timePicker2.isShowing()) {
                    timePicker2.show();
                }
                break;
            default:

                break;
        }
    }

    private void setAdapter() {
         // Builds a fresh adapter over the current list. For each row, convert fills six text
         // columns and attaches four click handlers that open the detail screens for that row's
         // staff member.
         containAdapter = new CommonAdapter <VisitPercentBean>(getActivity(), R.layout.item_result, containListData) {
            @Override
            protected void convert(ViewHolder holder, final VisitPercentBean bean, int position) {

                holder.setText(R.id.tv_staff_name,bean.getStaffName());
                holder.setText(R.id.tv_clientNum,bean.getClientNum());
                holder.setText(R.id.tv_visitNum,bean.getVisitNum());
                holder.setText(R.id.tv_orderNum,bean.getOrderNum());
                holder.setText(R.id.tv_percent,bean.getPercent());
                holder.setText(R.id.tv_signNum,bean.getRegisterNum());
                // The client count opens the store list. A row whose name equals the stored staff
                // name is treated as the user's own row and sends the stored staff id. Any other
                // row sends the row's own staff id with a different title.
                holder.setOnClickListener(R.id.tv_clientNum, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), StoreMySelfActivity.class);
                        String staffName = SharedPreferencesUtils.getStringValue(SpCode.staffName);

                        if (staffName.equals(bean.getStaffName())) {
                            intent.putExtra("title", "我的私海");
                            intent.putExtra("backTitle", "业绩");
                            intent.putExtra("lookStaffId", SharedPreferencesUtils.getStringValue(SpCode.staffId));
                            startActivity(intent);
                        } else {
                            intent.putExtra("title", "业务员私海");
                            intent.putExtra("backTitle", "业绩");
                            intent.putExtra("lookStaffId", bean.getStaffId());
                            startActivity(intent);
                        }

                    }
                });
                // The visit, order and sign counts all open VisitOrderActivity. The handlers
                // differ only in which of currentOrder, currentVisit and currentNew is set to "1",
                // and exactly one of the three is set in each. This handler sets currentVisit.
                holder.setOnClickListener(R.id.tv_visitNum, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), VisitOrderActivity.class);
                        String staffName = SharedPreferencesUtils.getStringValue(SpCode.staffName);
                        // When the name matches, both the id and the name come from stored
                        // preferences instead of from the row bean.
                        if (staffName.equals(bean.getStaffName())) {
                            intent.putExtra("title", "访问下单[我的]");
                            intent.putExtra("backTitle", "返回");
                            intent.putExtra("lookStaffId", SharedPreferencesUtils.getStringValue(SpCode.staffId));
                            intent.putExtra("lookStaffName", SharedPreferencesUtils.getStringValue(SpCode.staffName));
                        } else {

                            intent.putExtra("title","访问下单[业务员]");
                            intent.putExtra("backTitle","返回");
                            intent.putExtra("lookStaffId",bean.getStaffId());
                            intent.putExtra("lookStaffName",bean.getStaffName());

                        }

                        // Read when the row is tapped, not when the row is bound, so a day picked
                        // after the table loaded is still the one sent. The text is trimmed first.
                        intent.putExtra("visitTime",tv_date2.getText().toString().trim());
                        intent.putExtra("currentOrder","");
                        intent.putExtra("currentVisit","1");
                        intent.putExtra("currentNew","");

                        startActivity(intent);

                    }
                });
                // The order-count handler sets only currentOrder to "1", leaving the other two
                // flags empty.
                holder.setOnClickListener(R.id.tv_orderNum, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), VisitOrderActivity.class);
                        String staffName = SharedPreferencesUtils.getStringValue(SpCode.staffName);

                        if (staffName.equals(bean.getStaffName())) {
                            intent.putExtra("title", "访问下单[我的]");
                            intent.putExtra("backTitle", "返回");
                            intent.putExtra("lookStaffId", SharedPreferencesUtils.getStringValue(SpCode.staffId));
                            intent.putExtra("lookStaffName", SharedPreferencesUtils.getStringValue(SpCode.staffName));
                        } else {
                            intent.putExtra("title","访问下单[业务员]");
                            intent.putExtra("backTitle","返回");
                            intent.putExtra("lookStaffId",bean.getStaffId());
                            intent.putExtra("lookStaffName",bean.getStaffName());

                        }

                        intent.putExtra("visitTime",tv_date2.getText().toString().trim());
                        intent.putExtra("currentOrder","1");
                        intent.putExtra("currentVisit","");
                        intent.putExtra("currentNew","");
                        startActivity(intent);

                    }
                });
                // The sign-count handler uses bean.getRegisterNum's column and sets only
                // currentNew to "1".
                holder.setOnClickListener(R.id.tv_signNum, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), VisitOrderActivity.class);
                        String staffName = SharedPreferencesUtils.getStringValue(SpCode.staffName);
                        if (staffName.equals(bean.getStaffName())) {
                            intent.putExtra("title", "访问下单[我的]");
                            intent.putExtra("backTitle", "返回");
                            intent.putExtra("lookStaffId", SharedPreferencesUtils.getStringValue(SpCode.staffId));
                            intent.putExtra("lookStaffName", SharedPreferencesUtils.getStringValue(SpCode.staffName));
                        } else {
                            intent.putExtra("title","访问下单[业务员]");
                            intent.putExtra("backTitle","返回");
                            intent.putExtra("lookStaffId",bean.getStaffId());
                            intent.putExtra("lookStaffName",bean.getStaffName());

                        }

                        intent.putExtra("visitTime",tv_date2.getText().toString().trim());
                        intent.putExtra("currentOrder","");
                        intent.putExtra("currentVisit","");
                        intent.putExtra("currentNew","1");

                        startActivity(intent);

                    }
                });


            }
        };
        rv.setAdapter(containAdapter);
        // Vertical scrolling is turned off and nested scrolling is disabled. The list therefore
        // moves with the enclosing page instead of scrolling by itself.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        // Keeps the RecyclerView from taking focus.
        rv.setFocusable(false);


    }

    /**
     * 请求业绩数据
     */
    private void slelctView(int selectType) {
        // Maps the period code to the two column titles and records it. A value other than 1, 2 or
        // 3 leaves the titles and currentSelected unchanged, but the request below is still sent
        // with that value.
        switch (selectType) {
            case 1:

                tv_firstTitle.setText("今日");
                tv_secondTitle.setText("昨日");
                currentSelected = 1;
                break;
            case 2:
                tv_firstTitle.setText("本周");
                tv_secondTitle.setText("上周");
                currentSelected = 2;
                break;
            case 3:
                tv_firstTitle.setText("本月");
                tv_secondTitle.setText("上月");
                currentSelected = 3;
                break;
        }


        // Requests staff_achievements for the stored staff id. The period code goes as a string,
        // such as "2" for week, followed by the token, source, sign and app version.
        getNetCenter().GetNetCenter(
                RetrofitBuilder.CreateApi(MyApplication.isHttps)
                        .GetResultAchievements("staff_achievements", SharedPreferencesUtils.getStringValue(SpCode.staffId), selectType + ""
                                , MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(getActivity()))
                , new Response() {
                    @Override
                    public void OK(Object o) {
                        ResultsData dataBeanResultsData = (ResultsData) o;
                        // Only status code "100000" counts as success. Any other code shows the
                        // server's status text and leaves the previous figures on screen.
                        if (dataBeanResultsData.getStatusCode().equals("100000")) {

                            achDataView((ResultAchBean) dataBeanResultsData.getData());
                        } else {
                            showToast(dataBeanResultsData.getStatusStr());
                        }
                    }

                    @Override
                    public void Fail(Throwable e) {
                        // A failure only stops the refresh spinner and shows no message. Complete
                        // stops it as well, so the spinner clears on either outcome.
                        dataRefresh.setRefreshing(false);
                    }

                    @Override
                    public void Complete() {
                        dataRefresh.setRefreshing(false);

                    }
                });

    }

    private void getBottomInfo(String time1) {
        // Requests staff_stage_month for the month string from the month picker. On success it
        // passes the data to monDataView. A non-success status shows the server's status text.
        getNetCenter().GetNetCenter(
                getActivity(),
                RetrofitBuilder.CreateApi(MyApplication.isHttps)
                        .GetResultMonth("staff_stage_month", SharedPreferencesUtils.getStringValue(SpCode.staffId), time1
                                , MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(getActivity()))
                , new Response() {
                    @Override
                    public void OK(Object o) {
                        ResultsData dataBeanResultsData = (ResultsData) o;
                        if (dataBeanResultsData.getStatusCode().equals("100000")) {
                            monDataView((ResultMonBean) dataBeanResultsData.getData());
                        } else {
                            showToast(dataBeanResultsData.getStatusStr());
                        }
                    }

                    @Override
                    public void Fail(Throwable e) {
                        // Both Fail and Complete stop the spinner, even though this request is not
                        // started by swipe refresh.
                        dataRefresh.setRefreshing(false);
                    }

                    @Override
                    public void Complete() {
                        dataRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * Requests order_visit_percent3 for the day string from the day picker. A success replaces the
     * table rows.
     */
    private void getNum(String time) {
        getNetCenter().GetNetCenter(
                getActivity(),
                RetrofitBuilder.CreateApi(MyApplication.isHttps)
                        .GetVisitPercent("order_visit_percent3", SharedPreferencesUtils.getStringValue(SpCode.staffId), time
                                , MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(getActivity()))
                , new Response() {
                    @Override
                    public void OK(Object o) {
                        ResultsList listResultsList = (ResultsList) o;
                        if (listResultsList.getStatusCode().equals("100000")) {
                            // Swaps in the new list reference. The old adapter is still bound to
                            // the old list, which is why a new adapter is built rather than
                            // calling notify on the old one.
                            containListData = listResultsList.getData();
                            setAdapter();
                        } else {
                            showToast(listResultsList.getStatusStr());
                        }
                    }

                    @Override
                    public void Fail(Throwable e) {
                        dataRefresh.setRefreshing(false);
                    }

                    @Override
                    public void Complete() {
                        dataRefresh.setRefreshing(false);
                    }
                });
    }


    /**
     * The first row of figures always comes from getToday and the second from getYesTerday. These
     * beans fill the week and month views too, since slelctView changes only the titles. Counts
     * get a 单 or 个 suffix, and money values pass through formatDoule with a 元 suffix.
     */
    private void achDataView(ResultAchBean resultAchBean) {

        ResultAchBean.TodayBean today = resultAchBean.getToday();

        tvTodayOrderCount.setText(today.getOrderNum() + "单");
        tvTodaySaledMoney.setText(DisplayUtils.formatDoule(today.getSalesMoney()) + "元");
        tvTodayBackMoney.setText(DisplayUtils.formatDoule(today.getBackMoney()) + "元");
        tvTodayStoreNum.setText(today.getOrderFirms() + "个");
        tvTodayVisitStroeNum.setText(today.getVisitFirms() + "个");

        ResultAchBean.YesTerdayBean yesTerday = resultAchBean.getYesTerday();
        tvYestdayOrderCount.setText(yesTerday.getOrderNum() + "单");
        tvYestdaySaledMoney.setText(DisplayUtils.formatDoule(yesTerday.getSalesMoney()) + "元");
        tvYestdayBackMoney.setText(DisplayUtils.formatDoule(yesTerday.getBackMoney()) + "元");
        tvYestdayStoreNum.setText(yesTerday.getOrderFirms() + "个");
        tvYestdayVisitStroeNum.setText(yesTerday.getVisitFirms() + "个");

    }


    /**
     * An empty or null amount shows "0.00元" in place of a formatted value. If reading or
     * formatting either amount throws, both labels are reset to "0.00元", including one that was
     * already set.
     */
    private void monDataView(ResultMonBean bean) {
        try {


            String strTzq = bean.getExpandMoney();
            if (!TextUtils.isEmpty(strTzq)) {
                tv_tzq_text.setText(DisplayUtils.formatDoule(strTzq) + "元");
            }else{
                tv_tzq_text.setText( "0.00"+ "元");
            }
            String strWdq = bean.getSteadyMoney();
            if (!TextUtils.isEmpty(strWdq)) {
                tv_wdq_text.setText(DisplayUtils.formatDoule(strWdq) + "元");
            }else {
                tv_wdq_text.setText( "0.00"+ "元");
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv_tzq_text.setText( "0.00"+ "元");
            tv_wdq_text.setText( "0.00"+ "元");
        }
    }

    /**
     * No teardown is done here: the pickers and the list are left as they are.
     */
    @Override
    protected void customDestroy() {

    }
}
