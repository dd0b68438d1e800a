/*
 * Shows one customer appeal and lets a pending one be revoked. The appeal id and the list position
 * come from the launching Intent. initNetData loads the detail, and setDataView fills the text
 * fields, maps the status code to a string resource and shows the revoke row only for status "1".
 * Revoking first asks for confirmation in an AlertDialog and then sends the revocation request. On
 * status "100000" it returns result 200 with the original position and finishes.
 */
package crm.guss.com.crm.activity.customer;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.widget.AlertDialog;
import crm.guss.com.netcenter.Bean.CustomerAppealDetailBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

/**
 * 客户诉求详情，待审核时可撤销
 */
public class CustomerAppealDetailActivity extends BaseActivity implements View.OnClickListener {
    private String customerAppealId;
    /**
     * Position the appeal was opened from, sent back unchanged after a revoke; it is 0 if the
     * extra is absent.
     */
    private int position;
    private TextView tv_appeal_firm_name, tv_appeal_status, tv_appeal_desc, tv_appeal_createtime, tv_appeal_audit_remark;
    private LinearLayout ll_appeal_revoke;
    private Button btn_appeal_revoke;
    private AlertDialog myDialog;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_customer_appeal_detail;
    }

    @Override
    protected void initView() {
        showGotoHome();
        setTitle("详情");
        setBackAndLeftTitle("客户诉求").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Built once and reused on every tap of the revoke button.
        myDialog = new AlertDialog(this).builder();
        position = getIntent().getIntExtra("position", 0);
        customerAppealId = getIntent().getStringExtra("customerAppealId");
        tv_appeal_firm_name = findViewById(R.id.tv_appeal_firm_name);
        tv_appeal_status = findViewById(R.id.tv_appeal_status);
        tv_appeal_desc = findViewById(R.id.tv_appeal_desc);
        tv_appeal_createtime = findViewById(R.id.tv_appeal_createtime);
        tv_appeal_audit_remark = findViewById(R.id.tv_appeal_audit_remark);
        ll_appeal_revoke = findViewById(R.id.ll_appeal_revoke);
        btn_appeal_revoke = findViewById(R.id.btn_appeal_revoke);
        btn_appeal_revoke.setOnClickListener(this);
    }

    @Override
    protected void initNetData() {
        requestToDetail();
    }

    @Override
    protected void customDestroy() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_appeal_revoke) {
            // The negative button carries the "确定" label and runs setRevoke; the positive button
            // carries the "取消" label and has a null listener.
            myDialog.setGone().setCanceledOnTouchOutside(false).setMsg(getString(R.string.appeal_are_revoked)).
                    setNegativeButton("确定", R.color.main_color, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setRevoke();
                        }
                    }).setPositiveButton("取消", R.color.main_color, null).show();
        }
    }

    /**
     * Loads the detail by customerAppealId. On "100000" the data is cast to
     * CustomerAppealDetailBean and displayed; otherwise the server message is toasted and the
     * fields stay as laid out.
     */
    private void requestToDetail() {
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).
                        GetCustomerAppealDetail("private_app_record_detail", customerAppealId,
                                MyApplication.getTokenId(), MyApplication.getSource(),
                                MyApplication.getSign(), DeviceUtils.getVersionName(this)),
                new Response() {
                    @Override
                    public void OK(Object data) {
                        ResultsData results = (ResultsData) data;
                        if (results.getStatusCode().equals("100000")) {
                            setDataView((CustomerAppealDetailBean) results.getData());
                        } else {
                            showToast(results.getStatusStr());
                        }
                    }

                    @Override
                    public void Fail(Throwable error) {
                    }

                    @Override
                    public void Complete() {
                    }
                });
    }

    /**
     * 撤销
     */
    private void setRevoke() {
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps)
                        .GetCustomerAppealCancel("private_app_record_revocation", customerAppealId, "",
                                MyApplication.getTokenId(), MyApplication.getSource(),
                                MyApplication.getSign(), DeviceUtils.getVersionName(this)),
                new Response() {
                    @Override
                    public void OK(Object data) {
                        ResultsData results = (ResultsData) data;
                        if (results.getStatusCode().equals("100000")) {
                            showToast("撤销成功");
                            // Result 200 carries the position received at launch back to the
                            // caller.
                            Intent i = new Intent();
                            i.putExtra("position", position);
                            setResult(200, i);
                            finish();
                        } else {
                            showToast(results.getStatusStr());
                        }
                    }

                    @Override
                    public void Fail(Throwable error) {
                    }

                    @Override
                    public void Complete() {
                    }
                });
    }

    private void setDataView(CustomerAppealDetailBean bean) {
        tv_appeal_firm_name.setText(bean.getFirmName());
        tv_appeal_desc.setText(bean.getDesc());
        tv_appeal_createtime.setText(bean.getCreateTime());
        tv_appeal_audit_remark.setText(bean.getAuditRemark());
        // Each known code picks a string resource; any other value leaves the status text as it
        // was.
        String status = bean.getStatus();
        if ("1".equals(status)) {//刚诉求，待审核中
            tv_appeal_status.setText(getString(R.string.appeal_audit));
        } else if ("2".equals(status)) {
            tv_appeal_status.setText(getString(R.string.appeal_audit_pass));
        } else if ("-2".equals(status)) {
            tv_appeal_status.setText(getString(R.string.appeal_audit_not_pass));
        } else if ("-1".equals(status)) {
            tv_appeal_status.setText(getString(R.string.appeal_has_revoked));
        }
        // Uses the same "1" test as the pending label, so the revoke button is reachable only for
        // that status.
        ll_appeal_revoke.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
    }
}
