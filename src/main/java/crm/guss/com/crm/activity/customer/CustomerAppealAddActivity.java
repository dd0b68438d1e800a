/*
 * Screen for submitting a customer appeal. Tapping the firm row opens CustomerVIPListActivity with
 * the current choice and waits for its result; result code 200 fills chooseFirmId and
 * chooseFirmName and shows the name. The submit button checks that a firm is chosen and that the
 * trimmed text is not empty, then addAppeal sends both with the session fields. Status code
 * "100000" returns result 200 to the caller and closes the screen; any other code shows the
 * server's message.
 */
package crm.guss.com.crm.activity.customer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

/**
 * 新增客户诉求：选择VIP客户，填写诉求内容后提交
 */
public class CustomerAppealAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code matched in onActivityResult to recognise the reply from the firm picker.
     */
    private static final int REQUEST_CHOOSE_FIRM = 301;
    private LinearLayout ll_choose_firm;
    private TextView tv_choose_firm_name;
    private EditText et_appeal_desc;
    private Button btn_appeal_submit;
    /**
     * An empty string means no firm has been chosen; the submit branch tests this with
     * TextUtils.isEmpty.
     */
    private String chooseFirmId = "";
    private String chooseFirmName = "";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_customer_appeal_add;
    }

    @Override
    protected void initView() {
        setTitle("提交诉求");
        setBackAndLeftTitle("客户诉求").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_choose_firm = findViewById(R.id.ll_choose_firm);
        tv_choose_firm_name = findViewById(R.id.tv_choose_firm_name);
        et_appeal_desc = findViewById(R.id.et_appeal_desc);
        btn_appeal_submit = findViewById(R.id.btn_appeal_submit);
        ll_choose_firm.setOnClickListener(this);
        btn_appeal_submit.setOnClickListener(this);
    }

    @Override
    protected void initNetData() {
    }

    @Override
    protected void customDestroy() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_choose_firm:
                Intent intent = new Intent(this, CustomerVIPListActivity.class);
                // The current selection is sent along; on the first visit both extras are empty
                // strings.
                intent.putExtra("chooseFirmId", chooseFirmId);
                intent.putExtra("chooseFirmName", chooseFirmName);
                startActivityForResult(intent, REQUEST_CHOOSE_FIRM);
                break;
            case R.id.btn_appeal_submit:
                String desc = et_appeal_desc.getText().toString().trim();
                // The firm is checked first, so when both the firm and the text are missing only
                // "请选择客户" is shown.
                if (TextUtils.isEmpty(chooseFirmId)) {
                    showToast("请选择客户");
                } else if (TextUtils.isEmpty(desc)) {
                    showToast("请填写诉求内容");
                } else {
                    addAppeal(desc);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 with data counts; leaving the picker with the back key gives
        // RESULT_CANCELED and keeps the earlier choice.
        if (requestCode == REQUEST_CHOOSE_FIRM && resultCode == 200 && data != null) {
            // A missing extra yields null, which TextUtils.isEmpty treats the same as no choice at
            // submit time.
            chooseFirmId = data.getStringExtra("chooseFirmId");
            chooseFirmName = data.getStringExtra("chooseFirmName");
            tv_choose_firm_name.setText(chooseFirmName);
        }
    }

    /*提交诉求**/
    private void addAppeal(String desc) {
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetCustomerAppealAdd(
                "private_app_record_add", chooseFirmId, desc,
                MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(),
                DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object data) {
                ResultsData results = (ResultsData) data;
                // "100000" is the success code here; the caller receives result 200 with an empty
                // Intent.
                if (results.getStatusCode().equals("100000")) {
                    showToast("提交成功，请等待审核！");
                    setResult(200, new Intent());
                    finish();
                } else {
                    showToast(results.getStatusStr());
                }
            }

            // Fail and Complete are empty, so a failed request leaves the form unchanged and shows
            // no message.
            @Override
            public void Fail(Throwable error) {
            }

            @Override
            public void Complete() {
            }
        });
    }
}
