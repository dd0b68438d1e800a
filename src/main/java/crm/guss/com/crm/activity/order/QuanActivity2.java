/*
 * Multi-choice coupon picker. The chosen ids arrive as one comma-separated string, and each
 * CouponTemp's isUsed flag is set by matching its id; tapping a row toggles the flag and refreshes
 * that row. The "确定" action sums couponMoney over the flagged coupons with BigDecimal and joins
 * their ids with commas. If nothing is flagged, or if the "not use" view is tapped, it returns "0"
 * and "-1" instead. Result code 1001 carries chooseMonry, chooseId and youhuiquanCount.
 */
package crm.guss.com.crm.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.QuanAdapter2;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.netcenter.Bean.CouponTemp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择商品券/专项类目券（多选），点“确定”以结果码1001返回 chooseMonry（合计）、chooseId（逗号分隔）、youhuiquanCount
 */
public class QuanActivity2 extends BaseActivity {
    private List<CouponTemp> useableData = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_quan_choose;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setActionRightBtn("确定", R.color.main_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BigDecimal avoids binary rounding: "1.10" plus "2.20" gives 3.30, where double
                // addition would give 3.3000000000000003. new BigDecimal throws
                // NumberFormatException if couponMoney is not a decimal number.
                BigDecimal money = BigDecimal.ZERO;
                List<String> ids = new ArrayList<>();
                for (CouponTemp coupon : useableData) {
                    if (coupon.isUsed) {
                        money = money.add(new BigDecimal(coupon.couponMoney));
                        ids.add(coupon.id);
                    }
                }
                if (ids.isEmpty()) {
                    backWithResult("0", "-1");
                } else {
                    // Example: flagged coupons with ids "a1" and "b2" worth "5" and "10" return
                    // "15" and "a1,b2"; toPlainString keeps exponent notation out of the amount.
                    backWithResult(money.toPlainString(), TextUtils.join(",", ids));
                }
            }
        });
        if (intent.getSerializableExtra("useable") != null) {
            useableData = (List<CouponTemp>) intent.getSerializableExtra("useable");
        }
        //已选中的券
        String chooseId = intent.getStringExtra("chooseId");
        // Example: "a1,b2" becomes the list a1, b2; a null id gives an empty list, so every flag
        // ends up false.
        List<String> chosenIds = Arrays.asList(chooseId == null ? new String[0] : chooseId.split(","));
        for (CouponTemp coupon : useableData) {
            // Every coupon's flag is overwritten here, so the starting selection reflects only
            // chooseId.
            coupon.isUsed = chosenIds.contains(coupon.id);
        }
        final QuanAdapter2 adapter = new QuanAdapter2(this);
        ListView lv_quan = findViewById(R.id.lv_quan);
        lv_quan.setAdapter(adapter);
        adapter.setData(useableData);
        lv_quan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CouponTemp coupon = useableData.get(position);
                // The toggle changes the CouponTemp held in useableData, which the "确定" handler
                // reads later; setPositionData then hands the changed item to the adapter.
                coupon.isUsed = !coupon.isUsed;
                adapter.setPositionData(position, coupon);
            }
        });
        findViewById(R.id.tv_quan_not_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backWithResult("0", "-1");//不使用
            }
        });
    }

    private void backWithResult(String money, String id) {
        Intent data = new Intent();
        data.putExtra("chooseMonry", money);
        data.putExtra("chooseId", id);
        // As in the single picker, the count is the size of the usable list, not the number
        // chosen.
        data.putExtra("youhuiquanCount", useableData.size());
        setResult(1001, data);
        finish();
    }

    @Override
    protected void initNetData() {
    }

    @Override
    protected void customDestroy() {
    }
}
