/*
 * Payment code screen. It reads payType, orderCode and qrCode from the launching Intent, shows a
 * display name for the pay type and the raw values as text, and draws qrCode as a QR image with
 * ZXing. Nothing is fetched over the network.
 */
package crm.guss.com.crm.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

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
        ((ImageView) findViewById(R.id.iv_pay_qr_code)).setImageBitmap(qrImage(intent.getStringExtra("qrCode")));
    }

    /**
     * Encodes at 400x400 and copies the BitMatrix pixel by pixel: set bits become black and all
     * others white. RGB_565 holds these two colours in half the memory of ARGB_8888. The loops use
     * the matrix size rather than 400, so they cover whatever size encode returns. An empty code
     * makes encode throw IllegalArgumentException, which is caught, so the ImageView receives null
     * and stays blank.
     */
    private Bitmap qrImage(String code) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 400, 400);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * "lakala" and "yibao" both show the cashier label; any other value is shown as it is, and
     * null becomes an empty string.
     */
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
