/*
 * Collects a reason for closing a store and submits it as a close request awaiting review.
 * initView reads firmId and staffId from the launching intent and wires the submit button to
 * closeStore. closeStore trims and checks the reason, sends it with both ids, and closes the
 * screen only when the server answers with the success code.
 */
package crm.guss.com.crm.activity.store;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

public class CloseStoreReasonActivity extends BaseActivity {
    private EditText et_reason;
    /**
     * Both ids come from the "staffId" and "firmId" intent extras and are sent as they are, or
     * null if the caller left them out.
     */
    private String staffId;
    private String firmId;
    private Button btn_add;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_close_store_reason;
    }

    @Override
    protected void initView() {
        setTitle("关闭门店");
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        et_reason = (EditText) findViewById(R.id.et_reason);
        btn_add = (Button) findViewById(R.id.btn_add);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击提交关闭申请
                closeStore();
            }
        });
        firmId = getIntent().getStringExtra("firmId");
        staffId = getIntent().getStringExtra("staffId");
    }


    private void closeStore() {
        // Trimming before the empty check rejects a reason made only of spaces, and the trimmed
        // text is also what gets sent.
        String reason = et_reason.getText().toString().trim();
        if (reason.isEmpty()) {
            showToast("原因不能为空！");
            return;
        }
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).CloseStore("firm_to_close", staffId, firmId, reason, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object result) {
                ResultsData data = (ResultsData) result;
                // "100000" means the request was accepted. Any other code toasts the server's
                // status text and keeps the screen open with the reason still typed in for another
                // attempt.
                if (data.getStatusCode().equals("100000")) {
                    showToast("提交成功，请等待审核！");
                    finish();
                } else {
                    showToast(data.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable msg) {
                // A failed request shows a generic error toast and also leaves the screen open.
                showToast("请求出错！");
            }

            @Override
            public void Complete() {

            }
        });
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {

    }
}
