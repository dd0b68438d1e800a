/*
 * Lets the user pick a compensation amount from fixed options, capped by a limit fetched from the
 * server, and returns it to the calling screen. setAdapter fills six preset options, initNetData
 * loads the limit into amount, and setDataView redraws the rows so only options under the limit
 * look selectable. A tap returns the resulting value with result code 200 and closes the screen.
 */
package crm.guss.com.crm.new_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.Bean.CustomerCouponMoneyBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.utils.NetMessageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择补偿金额
 */

public class N_CustomerCouponListActivity extends N_BaseActivity {

  /**
   * Amount chosen earlier, passed in by the caller; the row with the same text gets the blue tick.
   */
  private String chooseCouponMoney;
  private TextView tvAmount;
  private RecyclerView rv;
  private CommonAdapter<String> containAdapter;
  /**
   * Limit from the server; it stays 0 until the response arrives, so before then every row is
   * drawn greyed.
   */
  private int amount = 0;
  private List<String> containListData = new ArrayList<>();

  @Override protected int getContentLayoutRes() {
    return R.layout.n_activity_customer_coupon_list;
  }

  @Override protected void initView() {
    setTitle("选择补偿金额");
    setBackAndLeftTitle("取消").setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    chooseCouponMoney = getIntent().getStringExtra("chooseCouponMoney");

    tvAmount = (TextView) findViewById(R.id.tvAmount);
    rv = (RecyclerView) findViewById(R.id.rv);

    setAdapter();
  }

  @Override protected void initNetData() {

    final ProgressDialog dialog = ProgressDialog.show(this, "", "loading...");

    NetMessageUtils.getInstance()
        .getStaffCouponMoney(new CommonSubscriber.CommonCallback<CustomerCouponMoneyBean>() {
          @Override public void onSuccess(CustomerCouponMoneyBean bean) {
            setDataView(bean);
          }

          @Override public void onFailure(int status, String errorMsg) {
            Log.e("TAG", status + "-----" + errorMsg);
          }

          @Override public void onCompleted() {
            dialog.dismiss();
          }
        });
  }

  @Override protected void customDestroy() {

  }

  private void setAdapter() {

    containListData.add("5");
    containListData.add("10");
    containListData.add("15");
    containListData.add("20");
    containListData.add("30");
    containListData.add("50");

    containAdapter =
        new CommonAdapter<String>(context, R.layout.n_item_customer_coupon, containListData) {


          @Override protected void convert(ViewHolder holder, String money, int position) {
            holder.setText(R.id.tv_goods_name, money + "元");

            // Rows strictly below the limit are black with a tick icon, the rest grey with none.
            // With amount 18, options 5, 10 and 15 are active, 20 and up are grey.
            if (Integer.parseInt(money) < amount) {
              holder.setTextColorRes(R.id.tv_goods_name, R.color.black);
              holder.setVisible(R.id.iv_choose, true);

              if (chooseCouponMoney.equals(money)) {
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
        Intent intent = new Intent(N_CustomerCouponListActivity.this, N_CustomerComplaintAddActivity.class);

        int chooseCouponMoney = Integer.parseInt(containListData.get(position));

        // Grey rows can still be tapped. The value returned is empty while the limit is 0, the
        // limit itself when the tapped option reaches or passes it, and otherwise the option: with
        // amount 18, tapping 20 returns "18" and tapping 15 returns "15".
        if(amount == 0){
          intent.putExtra("chooseCouponMoney", "" );
        }else if (chooseCouponMoney >= amount ) {
          intent.putExtra("chooseCouponMoney", amount+"" );
        }else {
          intent.putExtra("chooseCouponMoney", chooseCouponMoney+"" );
        }

        setResult(200, intent);
        finish();
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });

    rv.setAdapter(containAdapter);
    rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

  }

  //更新数据
  private void setDataView(CustomerCouponMoneyBean bean) {
    // Any exception while reading the response is printed, and the screen keeps its earlier amount
    // and rows.
    try {
      amount = bean.getData();
      tvAmount.setText(amount + "元");
      containAdapter.notifyDataSetChanged();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
