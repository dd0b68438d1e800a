/*
 * Single-choice coupon picker. The caller passes a title, a serialized list of usable CouponTemp
 * objects and the currently chosen id, and QuanAdapter1 receives that id. Tapping a row returns
 * result code 1001 with chooseMonry, chooseId and youhuiquanCount. Tapping the "not use" view
 * returns the same code with money "0" and id "-1".
 */
package crm.guss.com.crm.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.QuanAdapter1;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.netcenter.Bean.CouponTemp;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券/运费券（单选），结果码1001返回 chooseMonry、chooseId、youhuiquanCount
 */
public class QuanActivity1 extends BaseActivity {
    /**
     * Starts as an empty list, so a missing "useable" extra still gives an empty list and a count
     * of 0.
     */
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
        if (intent.getSerializableExtra("useable") != null) {
            useableData = (List<CouponTemp>) intent.getSerializableExtra("useable");
        }
        String chooseId = intent.getStringExtra("chooseId");
        // A null chosen id is turned into "" before it reaches the adapter.
        QuanAdapter1 adapter = new QuanAdapter1(this, chooseId == null ? "" : chooseId);
        ListView lv_quan = findViewById(R.id.lv_quan);
        lv_quan.setAdapter(adapter);
        adapter.setData(useableData);
        lv_quan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes useableData directly, which is the same list handed to the
                // adapter.
                CouponTemp coupon = useableData.get(position);
                backWithResult(coupon.couponMoney, coupon.id);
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
        // The count is the number of usable coupons, not the number chosen: with 5 usable coupons
        // and one picked, it is 5.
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
