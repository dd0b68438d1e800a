/*
 * Collects a reason for closing a store and submits it. initView reads firmId and staffId from the
 * launching intent. btnAddClick, wired to btn_add by the generated binder, rejects an empty reason
 * and otherwise sends both ids and the text through NetWorkRequest.closeStore. A status code of
 * "100000" shows a pending-review toast and closes the screen; any other code shows the server's
 * status string.
 */
package crm.guss.com.crm.new_activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import crm.guss.com.crm.Bean.ToApplyClose;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;

public class N_CloseReasonActivity extends N_BaseActivity {


    @BindView(R.id.tv_reason)
    TextView tv_reason;

    private String staffId;
    private String firmId;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_n_close_reason;
    }

    @Override
    protected void initView() {
        setTitle("关闭门店");
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Missing extras come back as null and are passed to closeStore as they are.
        firmId = getIntent().getStringExtra("firmId");
        staffId = getIntent().getStringExtra("staffId");

    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {

    }

    @OnClick(R.id.btn_add)
    void btnAddClick() {
        if (tv_reason.getText().toString().isEmpty()) {
            Toast("原因不能为空！");
        } else {
            NetWorkRequest.closeStore(staffId, firmId, tv_reason.getText().toString(), new MySubscriber<ToApplyClose>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Toast("请求出错！");
                }

                @Override
                public void onNext(ToApplyClose s) {
                    super.onNext(s);
                    // equals is called on the status code, so a null code would throw inside
                    // onNext.
                    if (s.getStatusCode().equals("100000")) {
                        Toast("提交成功，请等待审核！");
                        finish();
                    } else {
                        Toast(s.getStatusStr());
                    }
                }
            });
        }
    }
}
