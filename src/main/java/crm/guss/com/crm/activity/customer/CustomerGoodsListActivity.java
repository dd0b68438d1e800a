/*
 * Shows the goods of one order as a tappable list and hands the tapped goods item back to the
 * screen that opened it. initView reads the order code and the currently chosen goods id from the
 * launching intent and builds the adapter over containListData. initNetData then requests the
 * goods for that order code, so it depends on initView having stored chooseOrderCode first. A
 * response with status "100000" is appended to containListData and the adapter is redrawn; any
 * other status shows the server's status text. Tapping a row returns the whole bean as the
 * "goodsBean" extra with result code 200 and closes the screen.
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
import crm.guss.com.netcenter.Bean.CustomerBackGoodsBean;
import crm.guss.com.netcenter.Bean.ResultsList;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

public class CustomerGoodsListActivity extends BaseActivity {


    /**
     * Backed by containListData, so every change to that list has to be followed by a notify call
     * on this adapter before the rows reflect it.
     */
    private CommonAdapter containAdapter;
    private RecyclerView rv;

    /**
     * The one list shared by the adapter, the click handler and setDataView; row positions index
     * straight into it.
     */
    private List<CustomerBackGoodsBean> containListData = new ArrayList<>();


    /**
     * Compared against each row's goods id during binding to decide which row shows the blue
     * check.
     */
    private String chooseGoodsId;
    /**
     * Sent as the order key of the goods request in initNetData.
     */
    private String chooseOrderCode;


    @Override
    protected void customDestroy() {
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_customer_goods_list;
    }


    @Override
    protected void initView() {
        setTitle("选择商品");
        // Closing here never calls setResult, so the caller gets Android's default cancelled
        // result and no goods extra.
        setBackAndLeftTitle("取消").setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        finish();
                    }
                });

        Intent intent = getIntent();
        chooseOrderCode = intent.getStringExtra("chooseOrderCode");
        chooseGoodsId = intent.getStringExtra("chooseGoodsId");

        setAdapter();
    }

    @Override
    protected void initNetData() {
        // The request carries the fixed method name "bring_back_goods", the chosen order code, and
        // the app's token, source, sign and version name.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetBringBackGoods("bring_back_goods", chooseOrderCode,
                MyApplication.getTokenId(),
                MyApplication.getSource(),
                MyApplication.getSign(),
                DeviceUtils.getVersionName(this)), new Response() {

            @Override
            public void OK(Object data) {
                // The cast assumes this request always delivers a ResultsList; the bean type is
                // not checked here.
                ResultsList resultsList = (ResultsList) data;
                if (resultsList.getStatusCode().equals("100000")) {
                    setDataView(resultsList);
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

        containAdapter = new CommonAdapter<CustomerBackGoodsBean>(CustomerGoodsListActivity.this, R.layout.item_customer_goods, containListData) {
            @Override
            protected void convert(ViewHolder holder, CustomerBackGoodsBean customerBackGoodsBean, int position) {


                // Only an exact string match with chooseGoodsId gets the blue icon; every other
                // row is explicitly set to gray, so recycled holders never keep a stale check.
                if (chooseGoodsId.equals(customerBackGoodsBean.getGoodsId())) {
                    holder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose_blue);
                } else {
                    holder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose_gray);
                }

                holder.setText(R.id.tv_name, customerBackGoodsBean.getGoodsName());
                holder.setText(R.id.tv_num, "x" + customerBackGoodsBean.getBuyCount());

                holder.setText(R.id.tv_money, customerBackGoodsBean.getGssPrice() + "元");
                holder.setText(R.id.tv_unit, customerBackGoodsBean.getPriceUnit());
                holder.setText(R.id.tv_totalMoney, customerBackGoodsBean.getWholeGssPrice() + "元");
                holder.setText(R.id.tv_totalUnit, customerBackGoodsBean.getWholePriceSize());

                // The whole count arrives as a string and is parsed here; a non-numeric value
                // throws NumberFormatException while the row is being bound.
                double single = Double.valueOf(customerBackGoodsBean.getGoodsWholeCount());

                // Builds "count x quantity = product unit"; for example whole count "2.5", buy
                // count 4 and unit "kg" give "2.5x4=10.0kg", the product printing as a double.
                holder.setText(R.id.tv_totalWeight, customerBackGoodsBean.getGoodsWholeCount() + "x" + customerBackGoodsBean.getBuyCount() + "=" + single * customerBackGoodsBean.getBuyCount() + customerBackGoodsBean.getPriceUnit());


                holder.setText(R.id.tv_totalAllMoney, customerBackGoodsBean.getCostMoney() + "元");

                // The real-amount block is made visible on every row, so its two fields below are
                // always shown.
                holder.setVisible(R.id.ll_realContainer, true);

                holder.setText(R.id.tv_realMoney, customerBackGoodsBean.getAfterCostMoney() + "元");
                holder.setText(R.id.tv_realWeight, customerBackGoodsBean.getAfterWholePriceSize() + customerBackGoodsBean.getPriceUnit());

            }
        };

        containAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // This list has no header row, so the adapter position indexes containListData
                // directly.
                CustomerBackGoodsBean customerBackGoodsBean = containListData.get(position);
                Intent intent = new Intent(CustomerGoodsListActivity.this, CustomerComplaintAddActivity.class);
                intent.putExtra("goodsBean", customerBackGoodsBean);
                // Result code 200 together with the "goodsBean" extra is what the opening screen
                // receives.
                setResult(200, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rv.setAdapter(containAdapter);
        rv.setLayoutManager(new LinearLayoutManager(CustomerGoodsListActivity.this, LinearLayoutManager.VERTICAL, false));

    }


    private void setDataView(ResultsList<CustomerBackGoodsBean> resultsList) {
        List<CustomerBackGoodsBean> goodsBeans = resultsList.getData();
        // An empty result only shows a toast; the list stays as it was and the adapter is not
        // notified.
        if (goodsBeans.size() == 0) {
            showToast("当前订单暂无商品");
            return;
        }
        // Appends rather than replaces, so each successful response adds its goods after any
        // already shown.
        containListData.addAll(goodsBeans);
        containAdapter.notifyDataSetChanged();
    }
}
