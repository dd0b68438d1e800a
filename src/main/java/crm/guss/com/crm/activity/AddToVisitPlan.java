/*
 * Collects a visit plan for one firm and submits it to the server. initNetData loads the firm name
 * using the id from the launching intent, builds a date picker and wires its selection into the
 * time label. The purpose comes from an action sheet opened by TvPurposeClick. Clicking the time
 * text or row opens the picker, and the add button checks the time, purpose, way and content
 * fields in that order before sending them with the firm id behind a progress dialog. The fields
 * and click routing come from the view binder's bind call.
 */
package crm.guss.com.crm.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import crm.guss.com.crm.Bean.FirmInfoBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.ui.TimePickerView;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.widget.ActionSheetDialog;
import crm.guss.com.crm.widget.AlertDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddToVisitPlan extends
        N_BaseActivity {

    @BindView(R.id.tv_shopName)
    TextView mTvShopName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_purpose)
    TextView tv_purpose;
    @BindView(R.id.tv_way)
    TextView tv_way;

    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.tv_planName)
    EditText mTvPlanName;
    @BindView(R.id.tv_getFocus)
    EditText mTvGetFocus;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    /**
     * Firm id read from the intent in initData; it is used both to fetch the shop name and in the
     * add request.
     */
    private String mFirmId;
    /**
     * Rebuilt on every purpose click; each click replaces the previous instance.
     */
    private ActionSheetDialog purposeDialog;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.n_activity_add_to_visit_plan;
    }

    /**
     * Builds and shows a sheet with two purposes, with cancel and outside-touch dismissal both
     * turned off. Picking an item writes its text into tv_purpose in black, which lets the purpose
     * check in onClick pass.
     */
    private void initVisitPurpose() {
        purposeDialog = new ActionSheetDialog(this);
        purposeDialog.builder().setCancelable(false).setCanceledOnTouchOutside(false).
                addSheetItem("新客拜访", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                tv_purpose.setText("新客拜访");
                                tv_purpose.setTextColor(Color.BLACK);
                            }
                        }).addSheetItem("客情维护", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tv_purpose.setText("客情维护");
                        tv_purpose.setTextColor(Color.BLACK);
                    }
                }).show();
    }

    @Override
    protected void initView() {
        setTitle("添加拜访计划");
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @OnClick(R.id.tv_purpose)
    void TvPurposeClick() {
        initVisitPurpose();
    }

    @Override
    protected void initNetData() {
        initData();
        // Moves initial focus to the spare field so the content input is not focused on entry.
        mTvGetFocus.requestFocus();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        // The picker exists only after this method runs, which is why the click handlers check
        // timePicker for null. It shows year, month and day, does not wrap around, and can be
        // cancelled.
        timePicker = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        //时间选择后回调
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Log.i("time", date.toString());
                // Stores the chosen day as text in mTvTime; the add button later sends that text
                // as planTime.
                String time = getTime(date);
                mTvTime.setText(time);


            }
        });
    }

    private TimePickerView timePicker;

    /**
     * Formats with yyyy-MM-dd in the default time zone, so month and day are zero-padded; for
     * example, a day of 7 gives 07.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = format.format(date);
        return time;
    }

    @Override
    protected void customDestroy() {


    }

    private void initData() {
        mFirmId = getIntent().getStringExtra("firmId");
        NetMessageUtils.getInstance().getFirmInfo(mFirmId, new CommonSubscriber.CommonCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                try {
                    String json = body.string();

                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("statusCode");
                    // Only status 100000 fills in the shop name. Other statuses, read errors and
                    // bad JSON leave it unchanged, and onFailure does nothing.
                    if ("100000".equals(code)) {

                        Gson gson = new Gson();
                        FirmInfoBean planDetailBean = gson.fromJson(json, FirmInfoBean.class);
                        Log.e("成功", "" + planDetailBean.getData().getFirmName());
                        mTvShopName.setText(planDetailBean.getData().getFirmName());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        });

    }

    /**
     * Handles the three ids the binder routes here and tells them apart by view id. The time text
     * and the time row both open the picker, but only when it exists and is not already showing.
     */
    @OnClick({R.id.tv_time, R.id.ll_time, R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                if (timePicker != null && !timePicker.isShowing()) {
                    timePicker.show();
                }
                break;
            case R.id.btn_add:
                // The checks run in a fixed order (time, purpose, way, content) and stop at the
                // first empty field, which gets its own dialog. For example, with a time chosen
                // but no purpose, only the purpose dialog appears and no request is sent.
                String planTime = mTvTime.getText().toString();
                if (TextUtils.isEmpty(planTime)) {
                    new AlertDialog(this).builder().setMsg("计划时间为空！")
                            .setTitle("果速送CRM")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();

                } else {
                    String planReason = tv_purpose.getText().toString();
                    if (TextUtils.isEmpty(planReason)) {
                        new AlertDialog(this).builder().setMsg("计划目的为空！")
                                .setTitle("果速送CRM")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    } else {
                        String visitMethod = tv_way.getText().toString();
                        if (TextUtils.isEmpty(visitMethod)) {
                            new AlertDialog(this).builder().setMsg("拜访方式为空！")
                                    .setTitle("果速送CRM")
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();
                        } else {
                            String visitContent = mTvPlanName.getText().toString();
                            if (TextUtils.isEmpty(visitContent)) {
                                new AlertDialog(this).builder().setMsg("拜访内容为空！")
                                        .setTitle("果速送CRM")
                                        .setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }).show();
                            } else {
                                // The progress dialog is dismissed only in onCompleted, so it
                                // stays up while the request runs.
                                final ProgressDialog dialog = ProgressDialog.show(this, "", "loading...");
                                // Sends the firm id with the four validated strings exactly as
                                // they appear in their views.
                                NetMessageUtils.getInstance().addToVisitPlan(mFirmId, planTime, planReason, visitMethod, visitContent, new CommonSubscriber.CommonCallback<ResponseBody>() {
                                    @Override
                                    public void onSuccess(ResponseBody body) {
                                        try {
                                            String jsondata = body.string();
                                            Log.e("AddToVisit", jsondata);
                                            JSONObject jsonObject = new JSONObject(jsondata);
                                            // On status 100000 the activity finishes and a success
                                            // toast is shown. Any other status toasts the server's
                                            // statusStr and keeps the form open for another try.
                                            // Errors while reading or parsing are only printed.
                                            String statusCode = jsonObject.optString("statusCode");
                                            String statusStr = jsonObject.optString("statusStr");
                                            //100000:成功
                                            if ("100000".equals(statusCode)) {
                                                finish();
                                                Toast("加入拜访计划成功！");
                                            } else {
                                                Toast(statusStr);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String msg) {
                                        // A transport failure shows a failure dialog whose OK
                                        // closes the activity, unlike the error-status path, which
                                        // keeps it open.
                                        new AlertDialog(AddToVisitPlan.this).builder().setMsg("加入拜访计划失败！")
                                                .setTitle("果速送CRM")
                                                .setPositiveButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        finish();
                                                    }
                                                }).show();
                                    }

                                    @Override
                                    public void onCompleted() {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                }
                break;
            case R.id.ll_time:
                if (timePicker != null && !timePicker.isShowing()) {
                    timePicker.show();
                }
                break;

        }
    }


}
