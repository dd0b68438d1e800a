/*
 * Lets the user pick a make-up coupon amount from fixed options, capped by a limit fetched for the
 * current staff member, and returns the choice to the calling screen. setAdapter fills six
 * options, and initNetData fetches the limit into amount. setDataView then redraws the list, so
 * options up to the limit become selectable. A tap returns result 200 with the chosen amount
 * clamped to the limit.
 */
package crm.guss.com.crm.activity.customer;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.CustomerCouponMoneyBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

// 选择补劵
public class CustomerCouponListActivity extends BaseActivity {

    private TextView tvAmount;
    private RecyclerView rv;
    private CommonAdapter<String> containAdapter;
    private List<String> containListData = new ArrayList<>();
    /**
     * Limit from the server. It stays 0 until the fetch succeeds, and every option is grayed out
     * in the meantime.
     */
    private int amount = 0;
    /**
     * Amount picked earlier, passed in by the caller; the option equal to it gets the blue mark.
     */
    private String chooseCouponMoney;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_customer_coupon_list;
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    protected void initView() {
        setTitle("选择补劵金额");
        setBackAndLeftTitle("取消").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        chooseCouponMoney = getIntent().getStringExtra("chooseCouponMoney");

        tvAmount = findViewById(R.id.tvAmount);
        rv = findViewById(R.id.rv);
        setAdapter();
    }

    @Override
    protected void initNetData() {
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetCouponMoney("staff_coupon_money", SharedPreferencesUtils.getStringValue(SpCode.staffId),
                MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                CustomerCouponMoneyBean customerCouponMoneyBean = (CustomerCouponMoneyBean) o;
                if (customerCouponMoneyBean.getStatusCode().equals("100000")) {
                    setDataView(customerCouponMoneyBean);
                } else {
                    showToast(customerCouponMoneyBean.getStatusStr());
                }
            }

            @Override
            public void Complete() {

            }

            @Override
            public void Fail(Throwable e) {

            }
        });
    }

    private void setAdapter() {
        // Fixed option values, kept as strings and parsed to int wherever they are compared with
        // amount.
        containListData.add("5");
        containListData.add("10");
        containListData.add("15");
        containListData.add("20");
        containListData.add("30");
        containListData.add("50");

        containAdapter = new CommonAdapter<String>(this, R.layout.item_customer_coupon, containListData) {
            @Override
            protected void convert(ViewHolder holder, String data, int position) {
                holder.setText(R.id.tv_goods_name, data + "元");
                int amountInt = Integer.parseInt(data);
                // Options at or below the limit are black and show a choice icon, blue for the
                // earlier pick and gray otherwise. Options above the limit are gray and have no
                // icon.
                if (amountInt <= amount) {
                    holder.setTextColorRes(R.id.tv_goods_name, R.color.black);
                    holder.setVisible(R.id.iv_choose, true);
                    if (chooseCouponMoney.equals(data)) {
                        holder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose_blue);
                    } else {
                        holder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose_gray);
                    }
                } else {
                    holder.setTextColorRes(R.id.tv_goods_name, R.color.gray_gray);
                    holder.setVisible(R.id.iv_choose, false);
                }

            }
        };
        containAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The intent only carries the result back through setResult; it is never started.
                Intent intent = new Intent(CustomerCouponListActivity.this, CustomerComplaintAddActivity.class);
                String data = containListData.get(position);
                int dataInt = Integer.parseInt(data);
                // Gray options can be tapped too, and the value is clamped. With a limit of 20,
                // tapping 30 returns "20" and tapping 15 returns "15". While the limit is still 0,
                // any tap returns "".
                if (amount == 0) {
                    intent.putExtra("chooseCouponMoney", "");
                } else {
                    if (dataInt >= amount) {
                        intent.putExtra("chooseCouponMoney", "" + amount);
                    } else {
                        intent.putExtra("chooseCouponMoney", "" + dataInt);
                    }
                }

                // The picked amount goes back under the extra chooseCouponMoney with result code
                // 200.
                setResult(200, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv.setAdapter(containAdapter);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void setDataView(CustomerCouponMoneyBean bean) {
        try {
            // Any exception while reading or showing the limit is caught and printed, so the
            // options keep their previous state.
            amount = bean.getData();
            tvAmount.setText(amount + "元");
            containAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
