/*
 * Shows the goods of one order so the user can choose which item a complaint is about, then
 * returns that item to the caller. initView reads the order code and the currently chosen goods id
 * from the intent, initNetData fetches that order's goods, and setDataView appends them to
 * containListData for the adapter. Tapping a row sends the whole goods bean back with result code
 * 200 and closes the screen.
 */
package crm.guss.com.crm.new_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.Bean.CustomerBackGoodsBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.utils.NetMessageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */

public class N_CustomerGoodsListActivity extends N_BaseActivity {

  /**
   * Order whose goods are requested; read only by initNetData.
   */
  private String chooseOrderCode;
  /**
   * Goods id chosen earlier; the row with the same id gets the blue tick, every other row the grey
   * one.
   */
  private String chooseGoodsId;
  private RecyclerView rv;
  private CommonAdapter containAdapter;

  private List<CustomerBackGoodsBean.DataBean> containListData = new ArrayList<>();


  @Override protected int getContentLayoutRes() {
    return R.layout.n_activity_customer_goods_list;
  }

  @Override protected void initView() {
    setTitle("选择商品");
    setBackAndLeftTitle("取消").setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    chooseOrderCode = getIntent().getStringExtra("chooseOrderCode");
    chooseGoodsId = getIntent().getStringExtra("chooseGoodsId");

    setAdapter();
  }

  @Override protected void initNetData() {
    // The dialog stays until onCompleted, after success or failure; onFailure is empty, so a
    // failed load leaves the list blank with no message.
    final ProgressDialog dialog = ProgressDialog.show(this, "", "loading...");

    NetMessageUtils.getInstance()
        .getBringBackGoods(chooseOrderCode, new CommonSubscriber.CommonCallback<CustomerBackGoodsBean>() {
          @Override public void onSuccess(CustomerBackGoodsBean customerBackGoodsBean) {
            setDataView(customerBackGoodsBean);
          }

          @Override public void onFailure(int status, String errorMsg) {

          }

          @Override public void onCompleted() {
            dialog.dismiss();
          }
        });
  }

  @Override protected void customDestroy() {

  }

  private void setAdapter() {

    rv = (RecyclerView) findViewById(R.id.rv);

    containAdapter =
        new CommonAdapter<CustomerBackGoodsBean.DataBean>(N_CustomerGoodsListActivity.this, R.layout.n_item_customer_goods,
            containListData) {

          @Override protected void convert(ViewHolder holder, CustomerBackGoodsBean.DataBean goodsBean, int position) {
            if (chooseGoodsId.equals(goodsBean.getGoodsId())) {
              holder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose_blue);
            } else {
              holder.setImageResource(R.id.iv_choose, R.mipmap.icon_choose_gray);
            }

            holder.setText(R.id.tv_name, goodsBean.getGoodsName());
            holder.setText(R.id.tv_num, "x" + goodsBean.getBuyCount());
            holder.setText(R.id.tv_money, goodsBean.getGssPrice() + "元");
            holder.setText(R.id.tv_unit, goodsBean.getPriceUnit());
            holder.setText(R.id.tv_totalMooney, goodsBean.getWholeGssPrice() + "元");
            holder.setText(R.id.tv_totalUnit, goodsBean.getWholePriceSize());
            // The total weight line multiplies the per-item whole count, converted to a Double, by
            // the buy count: a whole count of 2.5 and a buy count of 4 shows "2.5x4=10.0" followed
            // by the price unit.
            Double aDouble = Double.valueOf(goodsBean.getGoodsWholeCount());
            holder.setText(R.id.tv_totalWeight,
                goodsBean.getGoodsWholeCount() + "x" + goodsBean.getBuyCount() + "=" + aDouble * goodsBean.getBuyCount()
                    + goodsBean.getPriceUnit());
            holder.setText(R.id.tv_totalAllMoney, goodsBean.getCostMoney() + "元");
            // The container for the after-cost money and weight is shown on every row.
            holder.setVisible(R.id.ll_realContainer, true);
            holder.setText(R.id.tv_realMoney, goodsBean.getAfterCostMoney() + "元");
            holder.setText(R.id.tv_realWeight, goodsBean.getAfterWholePriceSize() + goodsBean.getPriceUnit());

          }
        };

    containAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        // The reported position indexes containListData directly, with no shift.
        CustomerBackGoodsBean.DataBean goodsBean = containListData.get(position);

        Intent intent = new Intent(N_CustomerGoodsListActivity.this, N_CustomerComplaintAddActivity.class);
        // The bean travels as an intent extra, so the caller reads it back from the result intent
        // under "goodsBean".
        intent.putExtra("goodsBean", goodsBean);
        setResult(200, intent);
        finish();
      }

      @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });

    rv.setAdapter(containAdapter);
    rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

  }

  //更新数据
  private void setDataView(CustomerBackGoodsBean customerBackGoodsBean) {

    List<CustomerBackGoodsBean.DataBean> datas = customerBackGoodsBean.getData();
    // An order with no goods only shows a toast; otherwise the rows are appended and the list
    // redrawn.
    if(datas.size() == 0){
      Toast("当前订单暂无商品");
    }else {
      containListData.addAll(datas);
      containAdapter.notifyDataSetChanged();
    }

  }
}
