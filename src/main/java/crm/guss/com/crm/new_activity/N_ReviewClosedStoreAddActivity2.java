/*
 * Lets a reviewer pass or reject one store-closing request and send that decision to the server.
 * initNetData reads the request's id and display texts from the launching Intent and shows them
 * read-only. The two choice views set chooseStatus and restyle themselves as a toggle. The submit
 * button checks the remark and calls submit. On a 100000 status code, submit hands the close id
 * back to the caller and finishes.
 */
package crm.guss.com.crm.new_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import crm.guss.com.crm.Bean.ReviewClosedStoreApplyBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.utils.NetMessageUtils;

/**
 * 审核关闭门店
 */
public class N_ReviewClosedStoreAddActivity2 extends N_BaseActivity implements View.OnClickListener {
    private TextView tv_firm_name, tv_staff_name, tv_close_reason, tv_business_manager_pass,
            tv_business_manager_remark, tv_market_manager_pass, tv_market_manager_nopass;
    private EditText et_market_manager_remark;
    private Button btn_submit;
    private String closeId, firmName, staffName, closeReason, cityStatus, cityReason;
    /**
     * 1 means pass and -1 means reject. It starts at 1, so tapping submit without choosing sends a
     * pass, and no remark is required.
     */
    private int chooseStatus = 1;//选择状态

    @Override
    protected int getContentLayoutRes() {
        return R.layout.n_activity_review_closed_store_add2;
    }

    @Override
    protected void initView() {
        setTitle("审核");
        setBackAndLeftTitle("审核关闭门店").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        tv_firm_name = (TextView) findViewById(R.id.tv_firm_name);
        tv_staff_name = (TextView) findViewById(R.id.tv_staff_name);
        tv_close_reason = (TextView) findViewById(R.id.tv_close_reason);
        tv_business_manager_pass = (TextView) findViewById(R.id.tv_business_manager_pass);
        tv_business_manager_remark = (TextView) findViewById(R.id.tv_business_manager_remark);
        tv_market_manager_pass = (TextView) findViewById(R.id.tv_market_manager_pass);
        tv_market_manager_nopass = (TextView) findViewById(R.id.tv_market_manager_nopass);
        et_market_manager_remark = (EditText) findViewById(R.id.et_market_manager_remark);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        tv_market_manager_pass.setOnClickListener(this);
        tv_market_manager_nopass.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    protected void initNetData() {
        // Every value arrives as a String extra. Only closeId is sent back to the server; the
        // others are just shown.
        closeId = getIntent().getStringExtra("closeId");
        firmName = getIntent().getStringExtra("firmName");
        staffName = getIntent().getStringExtra("staffName");
        closeReason = getIntent().getStringExtra("closeReason");
        cityStatus = getIntent().getStringExtra("cityStatus");
        cityReason = getIntent().getStringExtra("cityReason");
        tv_firm_name.setText(firmName);
        tv_staff_name.setText(staffName);
        tv_close_reason.setText(closeReason);
        tv_business_manager_pass.setText(cityStatus);
        tv_business_manager_remark.setText(cityReason);
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onClick(View view) {
        // Each choice highlights itself and greys the other, so only one looks selected. The hint
        // tells the user whether the remark is required for that choice.
        switch (view.getId()) {
            case R.id.tv_market_manager_pass://通过
                chooseStatus = 1;
                et_market_manager_remark.setHint("（选填）");
                tv_market_manager_pass.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_market_manager_pass.setBackgroundResource(R.drawable.shape_arc_blue_blue_5);
                tv_market_manager_nopass.setTextColor(getResources().getColor(R.color.black_444444));
                tv_market_manager_nopass.setBackgroundResource(R.drawable.shape_arc_gray_white_5);
                break;
            case R.id.tv_market_manager_nopass://不通过
                chooseStatus = -1;
                et_market_manager_remark.setHint("（必填）");
                tv_market_manager_nopass.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_market_manager_nopass.setBackgroundResource(R.drawable.shape_arc_blue_blue_5);
                tv_market_manager_pass.setTextColor(getResources().getColor(R.color.black_444444));
                tv_market_manager_pass.setBackgroundResource(R.drawable.shape_arc_gray_white_5);
                break;
            case R.id.btn_submit://提交
                // Trimming means a remark of only spaces counts as empty.
                String note = et_market_manager_remark.getText().toString().trim();

                // Only a rejection needs a remark. A pass may send an empty note.
                if (chooseStatus == -1) {
                    if (TextUtils.isEmpty(note)) {
                        Toast("请输入备注");
                        // Leaves the switch without calling submit, so nothing is sent until a
                        // remark is entered.
                        break;
                    }
                }
                submit(note);
                break;
        }
    }

    private void submit(String note) {
        // The dialog is closed in onFailure and onCompleted, not in onSuccess.
        final ProgressDialog dialog = ProgressDialog.show(this, "", "提交中...");
        // chooseStatus goes out as the text "1" or "-1".
        NetMessageUtils.getInstance().getReviewCloseStoreSubmit(closeId, chooseStatus + "", note,
                new CommonSubscriber.CommonCallback<ReviewClosedStoreApplyBean>() {
                    @Override
                    public void onSuccess(ReviewClosedStoreApplyBean reviewClosedStoreApplyBean) {
                        Log.e("lixl", "成功");//  提交成功
                        // Only the code 100000 counts as success. Any other code leaves the page
                        // open with no message.
                        if (reviewClosedStoreApplyBean.getStatusCode().equals("100000")) {
                            Toast("提交成功");
                            //关闭成功页面并刷新
                            Intent intent = new Intent(N_ReviewClosedStoreAddActivity2.this, N_ReviewClosedStoreActivity.class);
                            intent.putExtra("closeId", closeId);
                            // Result code 200 plus the closeId tell the previous screen which
                            // request was handled.
                            setResult(200, intent);//给前一个页面传值
                            finish();
                        }

                    }

                    @Override
                    public void onFailure(int status, String errorMsg) {
                        Log.e("lixl", status + errorMsg);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }
                });
    }

}
