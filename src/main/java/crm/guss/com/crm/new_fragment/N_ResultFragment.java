/*
 * Shows two sets of sales figures for the signed-in staff member: a current-period and
 * previous-period pair, fetched through NetMessageUtils.getResultInfo, and two monthly amounts for
 * a chosen year-month, fetched directly over NoHttp. initView binds the views and click handlers,
 * and initData must run after it because it uses those fields to load the selected period, request
 * the month before the current one, and set up the month picker and pull-to-refresh. The field
 * currentSelected holds the active tab code (1 day, 2 week, 3 month), and refresh re-reads it.
 * tv_date always shows the month whose bottom amounts were last requested.
 */
package crm.guss.com.crm.new_fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import crm.guss.com.crm.Bean.N_PersonalResult;
import crm.guss.com.crm.Bean.ResultBottomResult;
import crm.guss.com.crm.R;
import crm.guss.com.crm.fragment.BaseFragment;
import crm.guss.com.crm.network.ResultSubscriber;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人业绩
 */
public class N_ResultFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cached root view, inflated only once so that repeated initView calls rebind against the same
     * view tree.
     */
    private View view;

    private TextView tv_selectFirst;
    private TextView tv_selectSecond;
    private TextView tv_selectThird;

    private TextView tv_firstTitle;
    private TextView tv_secondTitle;

    /**
     * First column, filled from the today bean for whichever period is selected; its heading is
     * tv_firstTitle.
     */
    private TextView tvTodayOrderCount;
    private TextView tvTodaySaledMoney;
    private TextView tvTodayBackMoney;
    private TextView tvTodayStoreNum;
    private TextView tvTodayVisitStroeNum;

    /**
     * Despite the today_ prefix, these bind to the tv_yestday_* ids and are filled from the
     * yesTerday bean, so they form the previous-period column headed by tv_secondTitle.
     */
    private TextView today_orderCount;
    private TextView today_saledMoney;
    private TextView today_backMoney;
    private TextView today_storeNum;
    private TextView today_visitStoreNum;

    private TextView tv_date;
    private TextView tv_tzq_text;
    private TextView tv_wdq_text;
    private ImageView iv_select_data;
    private TimePickerView timePicker;
    private SwipeRefreshLayout dataRefresh;
    private Activity mActivity;
    /**
     * Tab code used by slelctView; defaults to 1 and changes only when slelctView receives 1, 2 or
     * 3.
     */
    private int currentSelected = 1;

    @Override
    protected View initView() {
        if (view == null) {
            view = View.inflate(UIUtils.getActivity(), R.layout.n_fragment_result, null);
        }
        // Kept for the progress dialog and toast raised from the network callbacks.
        mActivity = getActivity();
        tv_selectFirst = (TextView) view.findViewById(R.id.tv_select_day);
        tv_selectSecond = (TextView) view.findViewById(R.id.tv_select_week);
        tv_selectThird = (TextView) view.findViewById(R.id.tv_select_month);

        tv_firstTitle = (TextView) view.findViewById(R.id.tv_firstTitle);
        tv_secondTitle = (TextView) view.findViewById(R.id.tv_secondTitle);

        tvTodayOrderCount = (TextView) view.findViewById(R.id.tv_today_orderCount);
        tvTodaySaledMoney = (TextView) view.findViewById(R.id.tv_today_saledMoney);
        tvTodayBackMoney = (TextView) view.findViewById(R.id.tv_today_backMoney);
        tvTodayStoreNum = (TextView) view.findViewById(R.id.tv_today_storeNum);
        tvTodayVisitStroeNum = (TextView) view.findViewById(R.id.tv_today_visitStoreNum);


        today_orderCount = (TextView) view.findViewById(R.id.tv_yestday_orderCount);
        today_saledMoney = (TextView) view.findViewById(R.id.tv_yestday_saledMoney);
        today_backMoney = (TextView) view.findViewById(R.id.tv_yestday_backMoney);
        today_storeNum = (TextView) view.findViewById(R.id.tv_yestday_storeNum);
        today_visitStoreNum = (TextView) view.findViewById(R.id.tv_yestday_visitStoreNum);

        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_tzq_text = (TextView) view.findViewById(R.id.tv_tzq_text);
        tv_wdq_text = (TextView) view.findViewById(R.id.tv_wdq_text);

        iv_select_data = (ImageView) view.findViewById(R.id.iv_select_data);

        dataRefresh = (SwipeRefreshLayout) view.findViewById(R.id.dataRefresh);

        tv_selectFirst.setOnClickListener(this);
        tv_selectSecond.setOnClickListener(this);
        tv_selectThird.setOnClickListener(this);

        iv_select_data.setOnClickListener(this);

        return view;
    }

    @Override
    protected void initData() {
        // Loads figures and titles for the default tab; the tab colours are only restyled in
        // onClick.
        slelctView(currentSelected);

        Calendar date = Calendar.getInstance();

        // Calendar.add rolls the year when needed, so January becomes December of the previous
        // year before formatting.
        date.add(Calendar.MONTH, -1);

        String time = getTime(date.getTime());

        tv_date.setText(time);

        getBottomInfo(time);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        timePicker = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);

        // Months from 1990 up to the current year can be chosen, so later months of the current
        // year are still selectable.
        timePicker.setRange(1990, currentYear);

        timePicker.setCyclic(false);

        timePicker.setCancelable(true);

        // Each picked month is formatted as yyyy-MM, shown in tv_date and used for a fresh
        // bottom-amount request.
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Log.i("time", date.toString());

                String time = getTime(date);

                tv_date.setText(time);
                //请求数据
                getBottomInfo(time);
            }
        });

        // A pull only reloads the period figures for currentSelected; the monthly amounts for
        // tv_date are not re-requested.
        dataRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                slelctView(currentSelected);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_data:
                // timePicker is created in initData, so a tap before that does nothing, and a tap
                // while it is already showing opens no second picker.
                if (timePicker != null) {
                    if (!timePicker.isShowing()) {
                        timePicker.show();
                    }
                }
                break;
            case R.id.tv_select_day:
                // Each tab case gives white text and a selected shape to the clicked tab only,
                // resets the other two to the main colour, and then loads that tab's data.
                tv_selectFirst.setTextColor(getResources().getColor(R.color.white));
                tv_selectFirst.setBackgroundResource(R.drawable.shape_arc_blue_left_selected);

                tv_selectSecond.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_selectSecond.setBackgroundResource(R.drawable.shape_arc_blue_middle);

                tv_selectThird.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_selectThird.setBackgroundResource(R.drawable.shape_arc_blue_right);

                slelctView(1);

                break;


            case R.id.tv_select_week:
                tv_selectFirst.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_selectFirst.setBackgroundResource(R.drawable.shape_arc_blue_left);

                tv_selectSecond.setTextColor(getResources().getColor(R.color.white));
                tv_selectSecond.setBackgroundResource(R.drawable.shape_arc_blue_middle_selected);

                tv_selectThird.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_selectThird.setBackgroundResource(R.drawable.shape_arc_blue_right);

                slelctView(2);

                break;

            case R.id.tv_select_month:
                tv_selectFirst.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_selectFirst.setBackgroundResource(R.drawable.shape_arc_blue_left);

                tv_selectSecond.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_selectSecond.setBackgroundResource(R.drawable.shape_arc_blue_middle);

                tv_selectThird.setTextColor(getResources().getColor(R.color.white));
                tv_selectThird.setBackgroundResource(R.drawable.shape_arc_blue_right_selected);

                slelctView(3);

                break;
        }
    }

    /**
     * Sets the column headings, records the tab, shows a progress dialog and requests the figures;
     * any value other than 1 to 3 leaves the headings and currentSelected unchanged but is still
     * passed to the request.
     */
    private void slelctView(int currentSlectedItem) {
        switch (currentSlectedItem) {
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
        // A new dialog is shown on every call, including refreshes, and is dismissed in
        // onCompleted together with the refresh spinner.
        final ProgressDialog dialog = ProgressDialog.show(mActivity, "", "loading...");
        NetMessageUtils.getInstance().getResultInfo(currentSlectedItem, new ResultSubscriber.ResultInfoCallback<N_PersonalResult>() {

            @Override
            public void onSuccess(N_PersonalResult data) {
                Log.e("请求成功的数据", data.toString());
                //设置显示
                setOrRefreshData2View(data);

            }

            @Override
            public void onFailure(int code, String msg) {
                // The same timeout message is shown whatever code and message the failure carries.
                Toast.makeText(mActivity, "网络连接超时", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                dialog.dismiss();
                dataRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Creates a new request queue for each call and sends the method name, the stored staff id and
     * the yyyy-MM month as parameters, handling the reply on the listener below.
     */
    private void getBottomInfo(String time) {
        // 创建一个请求队列，可以多个Reuqest对象请求
        String url = "http://crm-server.example/crm_app//server/crm.do";
        // 创建请求队列
        RequestQueue requestQueue = NoHttp.newRequestQueue();
        // 创建请求
        Request<String> request = NoHttp.createStringRequest(url);
        request.add("method", "staff_stage_month");
        request.add("staffId", SharePrefrenceUtil.getId());
        request.add("date", time);


        // 参数一：请求标识，用来一个RequestQueue取消多个Request
        // 参数二：Request封装数据类
        // 参数三：回调函数
        requestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                Headers responseHeaders = response.getHeaders();
                int responseCode = responseHeaders.getResponseCode();
                // Only a 200 response updates the texts; any other code leaves the previous
                // amounts on screen.
                if (responseCode == 200) {
                    String result = response.get();
                    Log.e("TAG", "result的结果为:" + result);
                    try {
                        JSONObject jb = new JSONObject(result);
                        // optString yields an empty string when "data" is missing, which takes the
                        // else branch and shows 0元 for both amounts.
                        String data = jb.optString("data");
                        if (!TextUtils.isEmpty(data)) {
                            Gson gson = new Gson();
                            ResultBottomResult resultBottomResult = gson.fromJson(data, ResultBottomResult.class);

                            String expandMoney = resultBottomResult.getExpandMoney();

                            // A value such as "1200" is shown as "1200元"; a null or empty value
                            // becomes "0元". steadyMoney below follows the same rule.
                            if (!TextUtils.isEmpty(expandMoney)) {
                                tv_tzq_text.setText(expandMoney + "元");
                            } else {
                                tv_tzq_text.setText("0元");
                            }

                            String steadyMoney = resultBottomResult.getSteadyMoney();

                            if (!TextUtils.isEmpty(steadyMoney)) {
                                tv_wdq_text.setText(steadyMoney + "元");
                            } else {
                                tv_wdq_text.setText("0元");
                            }
                        } else {
                            tv_tzq_text.setText("0元");
                            tv_wdq_text.setText("0元");
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON is only logged, so both amounts keep their
                        // earlier text.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request is only logged; the amounts and tv_date stay as they were.
                Log.e("请求失败", "=======");
            }

            @Override
            public void onFinish(int what) {

            }
        });

    }

    /**
     * Builds a new formatter per call that gives a four-digit year, a hyphen and a two-digit
     * month, the same string shown in tv_date and sent as the date parameter.
     */
    private String getTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String time = sdf.format(date);
        return time;
    }

    /**
     * Writes the today bean to the first column and the yesTerday bean to the second; counts get
     * the 单 or 个 suffix, and money passes through UIUtils.formatDoule before 元 is appended.
     */
    private void setOrRefreshData2View(N_PersonalResult data) {
        N_PersonalResult.DataBean.TodayBean today = data.getData().getToday();

        tvTodayOrderCount.setText(today.getOrderNum() + "单");
        tvTodaySaledMoney.setText(UIUtils.formatDoule(today.getSalesMoney()) + "元");
        tvTodayBackMoney.setText(UIUtils.formatDoule(today.getBackMoney()) + "元");
        tvTodayStoreNum.setText(today.getOrderFirms() + "个");
        tvTodayVisitStroeNum.setText(today.getVisitFirms() + "个");

        N_PersonalResult.DataBean.YesTerdayBean yesTerday = data.getData().getYesTerday();
        today_orderCount.setText(yesTerday.getOrderNum() + "单");
        today_saledMoney.setText(UIUtils.formatDoule(yesTerday.getSalesMoney()) + "元");
        today_backMoney.setText(UIUtils.formatDoule(yesTerday.getBackMoney()) + "元");
        today_storeNum.setText(yesTerday.getOrderFirms() + "个");
        today_visitStoreNum.setText(yesTerday.getVisitFirms() + "个");
    }
}
