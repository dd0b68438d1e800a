/*
 * Lists the staff member's VIP customers with grade badges and returns the tapped customer's id
 * and name to the caller. initView reads the current choice from the intent and builds the adapter
 * over containListData, reusing the goods-list layout and its rv view. initNetData requests the
 * list for the stored staff id, and when the status is "100000" setDataView appends the customers
 * and redraws the list. Tapping a row returns "chooseFirmId" and "chooseFirmName" with result code
 * 200 and closes the screen.
 */
package crm.guss.com.crm.activity.customer;

import android.content.Intent;
import android.view.View;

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
import crm.guss.com.netcenter.Bean.CustomerBackVipBean;
import crm.guss.com.netcenter.Bean.ResultsList;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

public class CustomerVIPListActivity extends BaseActivity {



    private CommonAdapter containAdapter;
    private RecyclerView rv;

    /**
     * Shared by the adapter, the click handler and setDataView; row positions index straight into
     * it.
     */
    private List<CustomerBackVipBean> containListData = new ArrayList<>();

    /**
     * These empty defaults are replaced in initView by whatever the launching intent carries.
     */
    private String chooseFirmName = "";
    private String chooseFirmId = "";

    @Override
    protected void customDestroy() {
    }

    @Override
    protected int getContentLayoutRes() {
        // Reuses the goods list layout, so setAdapter finds the same rv view in it.
        return R.layout.activity_customer_goods_list;
    }


    @Override
    protected void initView() {
        setTitle("选择客户");
        setBackAndLeftTitle("取消").setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        finish();
                    }
                });

        Intent intent = getIntent();
        chooseFirmId = intent.getStringExtra("chooseFirmId");
        chooseFirmName = intent.getStringExtra("chooseFirmName");

        setAdapter();
    }

    @Override
    protected void initNetData() {
        // The request carries the fixed method name "firm_info_vip_list", the stored staff id and
        // the app's token, source, sign and version name.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetAppealVipList("firm_info_vip_list",
                SharedPreferencesUtils.getStringValue(SpCode.staffId),
                MyApplication.getTokenId(),
                MyApplication.getSource(),
                MyApplication.getSign(),
                DeviceUtils.getVersionName(this)), new Response() {

            @Override
            public void OK(Object data) {
                // The cast assumes this request delivers a ResultsList of VIP beans.
                ResultsList<CustomerBackVipBean> resultsList = (ResultsList<CustomerBackVipBean>) data;
                if (resultsList.getStatusCode().equals("100000")) {
                    setDataView(resultsList.getData());
                } else {
                    showToast(resultsList.getStatusStr());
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
        rv = findViewById(R.id.rv);

        containAdapter = new CommonAdapter<CustomerBackVipBean>(CustomerVIPListActivity.this, R.layout.item_customer_vip, containListData) {
            @Override
            protected void convert(ViewHolder holder, CustomerBackVipBean customerVipBean, int position) {


                // Only an exact match between the customer id and chooseFirmId gets the blue icon;
                // every other row is set to gray.
                if (chooseFirmId.equals(customerVipBean.getId())) {
                    holder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose_blue);
                } else {
                    holder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose_gray);
                }

                holder.setText(R.id.tv_firm_name, customerVipBean.getFirmName());
                holder.setText(R.id.tv_link_name, customerVipBean.getLinkMan());
                holder.setText(R.id.tv_link_tel, customerVipBean.getLinkTel());
                customerVipBean.getVip();
                // Grades "1" to "4" each pick their own square badge; any other value sets no
                // badge in this call.
                String vipGrade = customerVipBean.getVipGrade();

                if (vipGrade.equals("1")) {
                    holder.setImageResource(R.id.iv_vip_grade, R.mipmap.icon_vip1_act_square);
                } else if (vipGrade.equals("2")) {
                    holder.setImageResource(R.id.iv_vip_grade, R.mipmap.icon_vip2_act_square);
                } else if (vipGrade.equals("3")) {
                    holder.setImageResource(R.id.iv_vip_grade, R.mipmap.icon_vip3_act_square);
                } else if (vipGrade.equals("4")) {
                    holder.setImageResource(R.id.iv_vip_grade, R.mipmap.icon_vip4_act_square);
                }


            }
        };

        containAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // No header row here, so the adapter position indexes containListData directly.
                CustomerBackVipBean customerBackVipBean = containListData.get(position);
                Intent intent = new Intent(CustomerVIPListActivity.this, CustomerAppealAddActivity.class);
                intent.putExtra("chooseFirmId", customerBackVipBean.getId());
                intent.putExtra("chooseFirmName", customerBackVipBean.getFirmName());

                // Result code 200 with the id and firm name extras is what the opening screen
                // receives before this one closes.
                setResult(200, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rv.setAdapter(containAdapter);
        rv.setLayoutManager(new LinearLayoutManager(CustomerVIPListActivity.this, LinearLayoutManager.VERTICAL, false));

    }

    private void setDataView(List<CustomerBackVipBean> vipBeans) {
        // An empty list shows a toast and passes true to the base class's setNoData; the adapter
        // list is left unchanged.
        if (vipBeans.size() == 0) {
            showToast("当前暂无vip客户");
            setNoData(true);
            return;
        }
        // Appends rather than replaces, so each successful response adds its customers after any
        // already shown.
        containListData.addAll(vipBeans);
        containAdapter.notifyDataSetChanged();
    }

}
