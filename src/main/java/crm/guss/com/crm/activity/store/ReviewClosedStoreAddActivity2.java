/*
 * Second review step for a store-closure request: it shows the request and the result of the
 * earlier review, both taken from the Intent, and lets this reviewer pass or reject it. initView
 * finds the views and attaches the listeners, and initNetData then fills those views from the
 * extras, so initView must run first. The pass and reject clicks set chooseStatus, which submit
 * reads. The request and the success handling match the first review screen; only the views and
 * extras differ.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

/**
 * 市场经理审核
 */

public class ReviewClosedStoreAddActivity2 extends BaseActivity implements View.OnClickListener{

    /**
     * tv_business_manager_pass and tv_business_manager_remark only display the earlier review and
     * have no click listener here.
     */
    private TextView tv_firm_name,tv_staff_name,tv_close_reason,tv_business_manager_pass,tv_business_manager_remark;
    private EditText et_market_manager_remark;
    private TextView tv_market_manager_pass,tv_market_manager_nopass;
    /**
     * cityStatus and cityReason carry the earlier reviewer's decision and remark, exactly as the
     * caller passed them.
     */
    private String firmName,staffName,closeReason,closeId,cityStatus,cityReason;
    private Button btn_submit;

    /**
     * Starts at 1, so submitting without tapping either option sends a pass with the remark
     * treated as optional.
     */
    private int chooseStatus=1;  //1代表通过，-1不通过

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_review_closed_add2;
    }

    @Override
    protected void initView() {
        setTitle("审核");
        // Backing out only finishes without calling setResult, so the caller gets Android's
        // default cancelled result rather than 200.
        setBackAndLeftTitle("审核关闭门店").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_firm_name=findViewById(R.id.tv_firm_name);
        tv_staff_name=findViewById(R.id.tv_staff_name);
        tv_close_reason=findViewById(R.id.tv_close_reason);
        tv_business_manager_pass=findViewById(R.id.tv_business_manager_pass);
        tv_business_manager_remark=findViewById(R.id.tv_business_manager_remark);
        tv_market_manager_pass=findViewById(R.id.tv_market_manager_pass);
        tv_market_manager_nopass=findViewById(R.id.tv_market_manager_nopass);
        et_market_manager_remark=findViewById(R.id.et_market_manager_remark);
        btn_submit=findViewById(R.id.btn_submit);

        tv_market_manager_pass.setOnClickListener(this);
        tv_market_manager_nopass.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    protected void initNetData() {
        // Any extra the caller did not put in comes back as null.
        closeId=getIntent().getStringExtra("closeId");
        firmName=getIntent().getStringExtra("firmName");
        staffName=getIntent().getStringExtra("staffName");
        closeReason=getIntent().getStringExtra("closeReason");
        cityStatus=getIntent().getStringExtra("cityStatus");
        cityReason=getIntent().getStringExtra("cityReason");

        tv_firm_name.setText(firmName);
        tv_staff_name.setText(staffName);
        tv_close_reason.setText(closeReason);
        // The earlier decision is shown as the text received, with no conversion from "1" or "-1".
        tv_business_manager_pass.setText(cityStatus);
        tv_business_manager_remark.setText(cityReason);
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onClick(View v) {
        // The two market-manager views act as a toggle: the tapped one gets the main colour and
        // blue shape, and the other is reset to dark grey on the grey shape.
        switch (v.getId()){
            case R.id.tv_market_manager_pass:
                chooseStatus=1;
                et_market_manager_remark.setHint("（选填）");
                tv_market_manager_pass.setTextColor(getResources().getColor(R.color.main_color));
                tv_market_manager_pass.setBackgroundResource(R.drawable.shape_arc_blue_blue);
                tv_market_manager_nopass.setTextColor(getResources().getColor(R.color.black_444444));
                tv_market_manager_nopass.setBackgroundResource(R.drawable.shape_arc_gray_white);
                break;
            case R.id.tv_market_manager_nopass:
                chooseStatus=-1;
                et_market_manager_remark.setHint("（必填）");
                tv_market_manager_nopass.setTextColor(getResources().getColor(R.color.main_color));
                tv_market_manager_nopass.setBackgroundResource(R.drawable.shape_arc_blue_blue);
                tv_market_manager_pass.setTextColor(getResources().getColor(R.color.black_444444));
                tv_market_manager_pass.setBackgroundResource(R.drawable.shape_arc_gray_white);
                break;
            case R.id.btn_submit:
                // Trimming makes a remark of only spaces count as empty for the reject check.
                String remark=et_market_manager_remark.getText().toString().trim();
                // Only a reject needs a remark; with chooseStatus -1 and an empty remark, a toast
                // appears and no request is sent.
                if(chooseStatus==-1) {
                    if (TextUtils.isEmpty(remark)) {
                        showToast("请输入备注");
                        return;
                    }
                }
                submit(remark);
                break;
        }
    }

    private void submit(String remark) {
        // The call is the same one used in the first review step, with "firm_close_check", the
        // closeId and status "1" or "-1". The stored staff grade is the only field here that
        // differs by who is signed in.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).StoreReviewCloseSubmit("firm_close_check",closeId, SharedPreferencesUtils.getStringValue(SpCode.staffGrade),chooseStatus+"",remark, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object data) {
                ResultsData resultsData=(ResultsData) data;
                // Only "100000" counts as success; any other code shows the server's message and
                // keeps the screen open for another try.
                if(resultsData.getStatusCode().equals("100000")){
                    showToast("提交成功");
                    // Result code 200 with the closeId tells the caller which request was decided.
                    Intent intent=new Intent(ReviewClosedStoreAddActivity2.this, StoreReviewToClosedActivity.class);
                    intent.putExtra("closeId",closeId);
                    setResult(200,intent);
                    finish();
                }else{
                    showToast(resultsData.getStatusStr());
                }
            }

            // With Fail and Complete empty, a network error gives no message from here and leaves
            // the screen unchanged.
            @Override
            public void Fail(Throwable e) {

            }

            @Override
            public void Complete() {

            }
        });
    }
}
