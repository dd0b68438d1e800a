package crm.guss.com.crm.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;

/**
 * 收款码：显示支付方式、订单号和付款码（qrCode）供客户支付
 */
public class PayCodeActivity extends BaseActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_pay_code;
    }

    @Override
    protected void initView() {
        setTitle("收款码");
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        TextView tv_pay_type = findViewById(R.id.tv_pay_type);
        TextView tv_pay_order_code = findViewById(R.id.tv_pay_order_code);
        TextView tv_pay_qr_code = findViewById(R.id.tv_pay_qr_code);
        tv_pay_type.setText(getPayTypeName(intent.getStringExtra("payType")));
        tv_pay_order_code.setText(intent.getStringExtra("orderCode"));
        tv_pay_qr_code.setText(intent.getStringExtra("qrCode"));
    }

    private String getPayTypeName(String payType) {
        if ("ali".equals(payType)) {
            return "支付宝";
        } else if ("wx".equals(payType)) {
            return "微信";
        } else if ("lakala".equals(payType) || "yibao".equals(payType)) {
            return "收银台";
        }
        return payType == null ? "" : payType;
    }

    @Override
    protected void initNetData() {
    }

    @Override
    protected void customDestroy() {
    }
}
