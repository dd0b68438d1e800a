/*
 * Lets a staff member schedule a visit to one firm: the firm id comes in the launching intent, the
 * firm name is fetched and shown at the top, and the user fills in a date, a visit purpose, a
 * visit way and free-text content. The date comes from a date-only picker anchored at the bottom
 * of the screen, and the purpose comes from a two-item action sheet. Pressing add checks the four
 * fields in order and, once all hold text, posts them with the stored staff id. On success it
 * opens the confirmation screen and closes this one.
 */
package crm.guss.com.crm.activity.store;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.utils.TimeUtils;
import crm.guss.com.crm.widget.ActionSheetDialog;
import crm.guss.com.crm.widget.AlertDialog;
import crm.guss.com.netcenter.Bean.FirmInfoBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.Date;

/**
 * Serves as the single click listener for the add button, the purpose field and the time field,
 * and onClick dispatches on the view id.
 */
public class AddToVisitPlanActivity extends BaseActivity implements  View.OnClickListener {
    private TextView tv_shopName, tv_time, tv_purpose, tv_way;
    private EditText et_plan_content;
    private Button btn_add;
    /**
     * Built once in initData and reused, so each tap on the time field only shows it again.
     */
    private TimePickerView timePicker;//时间选择器
    /**
     * Assigned anew by initVisitPurpose on every tap of the purpose field.
     */
    private ActionSheetDialog purposeDialog;//拜访目的选择器

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_add_to_visit_plan;
    }

    @Override
    protected void initView() {
        setTitle("添加拜访计划");
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_shopName = (TextView) findViewById(R.id.tv_shopName);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_purpose = (TextView) findViewById(R.id.tv_purpose);
        tv_way = (TextView) findViewById(R.id.tv_way);
        et_plan_content = (EditText) findViewById(R.id.et_plan_content);
        btn_add = (Button) findViewById(R.id.btn_add);

        btn_add.setOnClickListener(this);
        tv_purpose.setOnClickListener(this);
        tv_time.setOnClickListener(this);

        // Runs here so that mFirmId and the picker exist before any click can reach onClick.
        initData();
    }

    @Override
    protected void initNetData() {
        // The request sends mFirmId, so initData must already have read it from the intent, or a
        // null id goes out.
        getFirmInfo();
    }

    private void initVisitPurpose() {
        purposeDialog = new ActionSheetDialog(this);
        // Neither back nor an outside touch dismisses the sheet. Each item writes its label into
        // tv_purpose and turns the text black, and that exact label is later sent as the purpose.
        purposeDialog.builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("新客拜访", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tv_purpose.setText("新客拜访");
                        tv_purpose.setTextColor(Color.BLACK);
                    }
                })
                .addSheetItem("客情维护", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tv_purpose.setText("客情维护");
                        tv_purpose.setTextColor(Color.BLACK);
                    }
                }).show();
    }

    /**
     * Id of the firm being planned for, read from the "firmId" intent extra. It is null when the
     * caller did not pass it, and both requests send it unchanged.
     */
    private String mFirmId;

    private void initData() {
        mFirmId = getIntent().getStringExtra("firmId");

        // The boolean array enables year, month and day and hides hour, minute and second, so only
        // a date is picked. The callback formats that Date through TimeUtils.getTimeToDay into
        // tv_time, which is the only place onClick reads the plan time from.
        timePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                String time = TimeUtils.getTimeToDay(date);
                tv_time.setText(time);
            }
        }).isDialog(true)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleBgColor(getResources().getColor(R.color.main_color))
                .setCancelColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.white))
                .build();
        //对话框模式下，让选择器贴底显示
        Dialog mDialog = timePicker.getDialog();
        // A dialog is expected because isDialog(true) was set, and the null check skips the
        // restyling when none is returned.
        if (mDialog != null) {
            // Full width, zero side margins and bottom gravity pin the picker container to the
            // bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the screen behind the picker by 0.3.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    @Override
    protected void customDestroy() {

    }


    @Override
    public void onClick(View v) {
        // Only the three views registered in initView reach this switch, and any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_add:
                //点击添加
                String time = tv_time.getText().toString();
                // Fields are checked in the order time, purpose, way, content. The first empty one
                // shows its own alert and returns, so at most one alert appears per tap and no
                // request is sent until all four hold text.
                if (TextUtils.isEmpty(time)) {
                    new AlertDialog(this).builder()
                            .setMsg("计划时间为空！")
                            .setTitle("示例应用")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                    return;
                }
                String purpose = tv_purpose.getText().toString();
                if (TextUtils.isEmpty(purpose)) {
                    new AlertDialog(this).builder()
                            .setMsg("拜访目的为空！")
                            .setTitle("示例应用")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                    return;
                }
                String way = tv_way.getText().toString();
                if (TextUtils.isEmpty(way)) {
                    new AlertDialog(this).builder()
                            .setMsg("拜访方式为空！")
                            .setTitle("示例应用")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                    return;
                }
                String content = et_plan_content.getText().toString();
                // The content is not trimmed, so text made only of spaces passes this check and is
                // sent as typed.
                if (TextUtils.isEmpty(content)) {
                    new AlertDialog(this).builder()
                            .setMsg("拜访内容为空！")
                            .setTitle("示例应用")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                    return;
                }
                // Values go out exactly as displayed; for example, the purpose is the label "新客拜访"
                // or "客情维护" picked in the sheet.
                addVisitPlan(mFirmId, time, purpose, way, content);
                break;
            case R.id.tv_purpose:
                initVisitPurpose();
                break;
            case R.id.tv_time:
                // The isShowing check keeps a second tap from calling show on a picker that is
                // already open.
                if (timePicker != null && !timePicker.isShowing()) {
                    timePicker.show();
                }
                break;
        }
    }

    private void getFirmInfo() {
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetFirmInfo(
                "firm_details", mFirmId, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(),
                DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object result) {
                ResultsData data = (ResultsData) result;
                // "100000" is the code treated as success. Any other code toasts the server's
                // status text and leaves the shop name unset.
                if (data.getStatusCode().equals("100000")) {
                    // The payload is cast straight to FirmInfoBean, so for this status the call is
                    // expected to carry that type.
                    FirmInfoBean bean = (FirmInfoBean) data.getData();
                    tv_shopName.setText(bean.getFirmName());
                } else {
                    showToast(data.getStatusStr());
                }

            }

            @Override
            public void Fail(Throwable msg) {

            }

            @Override
            public void Complete() {

            }
        });
    }

    private void addVisitPlan(String firmId, String time, String purpose, String way, String content) {
        // The staff id is read from shared preferences under SpCode.staffId rather than from the
        // intent, so it must have been stored there earlier.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).AddToVisitPlan(
                "add_visit_plan", SharedPreferencesUtils.getStringValue(SpCode.staffId), firmId, time, purpose, way,
                content, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object result) {
                ResultsData data = (ResultsData) result;
                if (data.getStatusCode().equals("100000")) {
                    showToast("加入拜访计划成功！");
                    // The confirmation screen is started before finish(), so back from it does not
                    // return to this filled-in form.
                    startActivity(new Intent(AddToVisitPlanActivity.this, AddToVisitPlanSuccessActivity.class));
                    finish();
                } else {
                    showToast(data.getStatusStr());
                    // On a non-success code the user sees both the server's status toast and a
                    // fixed failure alert. Confirming that alert closes this screen as well, so
                    // trying again means opening it anew.
                    new AlertDialog(AddToVisitPlanActivity.this).builder()
                            .setMsg("加入拜访计划失败！")
                            .setTitle("示例应用")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }).show();
                }
            }

            @Override
            public void Fail(Throwable msg) {

            }

            @Override
            public void Complete() {

            }
        });
    }
}
