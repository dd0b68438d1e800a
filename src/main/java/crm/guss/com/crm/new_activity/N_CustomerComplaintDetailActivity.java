/*
 * Displays one customer complaint and lets the user withdraw it. initView reads the complaint id
 * and list position from the intent and looks up the views. initNetData fetches the details
 * through NetMessageUtils behind a progress dialog, and setDataView fills the fields. The status
 * code drives four displays: the status text, the city manager result, the market department
 * result and whether the revoke row is shown. A revoke calls getCustomerComplainCancel and, on
 * success, returns result code 200 carrying the original position.
 */
package crm.guss.com.crm.new_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import crm.guss.com.crm.Bean.CustomerComplaintDetailBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.utils.UIUtils;

public class N_CustomerComplaintDetailActivity extends N_BaseActivity {

    private TextView tv_customer_type,tv_customer_status,tv_customer_city_status,tv_customer_market_status;
    private TextView tv_customer_ordercode,tv_customer_firmname,tv_customer_ordertime,tv_customer_ordermoney;
    private TextView tv_customer_way;
    private TextView tv_customer_returnWarehouse;
    private TextView tv_customer_goodsname,tv_customer_goodsreason,tv_customer_goodsweight,tv_customer_goodsprice,tv_customer_goodsmoney;
    private ImageView iv1,iv2,iv3;
    private LinearLayout ll_revoke;

    private String customerComplainId;
    private CustomerComplaintDetailBean.DataBean detailBean;

    /**
     * Defaults to 0 when the extra is missing; it is only sent back in the revoke result.
     */
    private int position;//在list中的位置
    @Override
    protected int getContentLayoutRes() {
        return R.layout.n_activity_customer_complaint_detail;
    }

    @Override
    protected void initView() {
        setTitle("详情");
        setBackAndLeftTitle("客诉申请").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        position = getIntent().getIntExtra("position", 0);
        customerComplainId = getIntent().getStringExtra("customerComplainId");

        tv_customer_type = (TextView) findViewById(R.id.tv_customer_type);
        tv_customer_status = (TextView) findViewById(R.id.tv_customer_status);
        tv_customer_city_status = (TextView) findViewById(R.id.tv_customer_city_status);
        tv_customer_market_status = (TextView) findViewById(R.id.tv_customer_market_status);
        tv_customer_ordercode = (TextView) findViewById(R.id.tv_customer_ordercode);
        tv_customer_firmname = (TextView) findViewById(R.id.tv_customer_firmname);
        tv_customer_ordertime = (TextView) findViewById(R.id.tv_customer_ordertime);
        tv_customer_ordermoney = (TextView) findViewById(R.id.tv_customer_ordermoney);
        tv_customer_way = (TextView) findViewById(R.id.tv_customer_way);
        tv_customer_returnWarehouse = (TextView) findViewById(R.id.tv_customer_returnWarehouse);
        tv_customer_goodsname = (TextView) findViewById(R.id.tv_customer_goodsname);
        tv_customer_goodsreason = (TextView) findViewById(R.id.tv_customer_goodsreason);
        tv_customer_goodsweight = (TextView) findViewById(R.id.tv_customer_goodsweight);
        tv_customer_goodsprice = (TextView) findViewById(R.id.tv_customer_goodsprice);
        tv_customer_goodsmoney = (TextView) findViewById(R.id.tv_customer_goodsmoney);

        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv3 = (ImageView) findViewById(R.id.iv3);

        ll_revoke = (LinearLayout) findViewById(R.id.ll_revoke);
        findViewById(R.id.btn_revoke).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRevoke();
            }
        });
    }

    @Override
    protected void initNetData() {
        // The dialog is dismissed only in onCompleted. A failure is just logged, leaving the views
        // as the layout defines them.
        final ProgressDialog dialog = ProgressDialog.show(N_CustomerComplaintDetailActivity.this, "", "loading...");
        NetMessageUtils.getInstance().getCustomerComplainDetails(customerComplainId, new CommonSubscriber.CommonCallback<CustomerComplaintDetailBean>() {
            @Override
            public void onSuccess(CustomerComplaintDetailBean s) {
                setDataView(s);
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                Log.e("TAG",code+"-----"+errorMessage);
            }

            @Override
            public void onCompleted() {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void customDestroy() {

    }

    private void setRevoke() {
        final ProgressDialog dialog = ProgressDialog.show(N_CustomerComplaintDetailActivity.this, "", "loading...");
        NetMessageUtils.getInstance().getCustomerComplainCancel(customerComplainId, new CommonSubscriber.CommonCallback<CustomerComplaintDetailBean>() {
            @Override
            public void onSuccess(CustomerComplaintDetailBean s) {
                // This intent is not used to start anything; setResult only hands its position
                // extra back to the caller.
                Intent intent = new Intent(N_CustomerComplaintDetailActivity.this, N_CustomerComplaintDetailActivity.class);
                intent.putExtra("position", position);
                // The code is 200, not RESULT_OK (-1), so the caller has to test for 200.
                setResult(200, intent);
                finish();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                Log.e("TAG",code+"-----"+errorMessage);
            }

            @Override
            public void onCompleted() {
                dialog.dismiss();
            }
        });
    }

    private void setDataView(CustomerComplaintDetailBean bean){
        detailBean = bean.getData();
        // 客诉类型
        int type = detailBean.getType();
        // Type 1 is a normal complaint; every other value is shown as special.
        if (type == 1){
            tv_customer_type.setText("正常客诉");
        } else {
            tv_customer_type.setText("特殊客诉");
        }

        // Known statuses run from -2 to 4; any other value leaves all four status views unchanged.
        // Example: status 2 shows "市场部门审核中", city "通过", market "--", and the revoke row visible.
        int status = detailBean.getStatus();
        // 自身的状态说明
        showStatusDesc(status);
        // 城市经理审核状态
        showCity(status);
        // 市场部门审核状态
        showMarket(status);
        // 操作撤销
        showRevoke(status);

        tv_customer_ordercode.setText(detailBean.getOrderCode());
        tv_customer_firmname.setText(detailBean.getFirmName());
        tv_customer_ordertime.setText(detailBean.getCreateTime());
        tv_customer_ordermoney.setText(detailBean.getRealPayMoney()+"元");

        int way = detailBean.getWay();
        // Way 1 is a coupon and any other value a refund; both show the getCouponMoney amount.
        if (way == 1){
            tv_customer_way.setText("补劵"+detailBean.getCouponMoney()+"元");
        } else {
            tv_customer_way.setText("退款"+detailBean.getCouponMoney()+"元");
        }

        int returnStock = detailBean.getReturnStock();
        // A returnStock of 1 means the goods go back to the warehouse; any other value means they
        // do not.
        if (returnStock == 1){
            tv_customer_returnWarehouse.setText("退回");
        } else {
            tv_customer_returnWarehouse.setText("不退回");
        }

        tv_customer_goodsname.setText(detailBean.getGoodsName());
        tv_customer_goodsreason.setText(detailBean.getReason());
        // Size and unit are joined with no separator between them.
        tv_customer_goodsweight.setText(detailBean.getSize()+detailBean.getPriceUnit());
        tv_customer_goodsprice.setText(UIUtils.formatDoule(detailBean.getPrice())+"元/"+detailBean.getPriceUnit());
        tv_customer_goodsmoney.setText(UIUtils.formatDoule(detailBean.getMoney())+"元");

        // Split drops trailing empty parts, so "a@b@" gives two images. An empty string still
        // gives one empty element and takes the one-image branch.
        showPicture(detailBean.getImgs().split("@"));
    }

    private void showStatusDesc(int status) {
        switch(status){
            case -2:
                tv_customer_status.setText("市场部门审核不通过");
                break;
            case -1:
                tv_customer_status.setText("城市经理审核不通过");
                break;
            case 0:
                tv_customer_status.setText("已撤销");
                break;
            case 1:
                tv_customer_status.setText("城市经理审核中");
                break;
            case 2:
                tv_customer_status.setText("市场部门审核中");
                break;
            case 3:
                tv_customer_status.setText("等待运营处理");
                break;
            case 4:
                tv_customer_status.setText("审核通过");
                break;
            default:
                break;
        }
    }
    /**
     * City review counts as passed for -2 and 2 to 4, since those statuses come after city
     * approval; -1 is a city rejection, and 0 or 1 show "--".
     */
    private void showCity(int status) {
        switch (status) {
            case -2:
            case 2:
            case 3:
            case 4:
                tv_customer_city_status.setText("通过");
                break;
            case -1:
                tv_customer_city_status.setText("不通过");
                break;
            case 0:
            case 1:
                tv_customer_city_status.setText("--");
                break;
            default:
                break;
        }
    }
    /**
     * The market result is known only at -2 (rejected) or at 3 and 4 (passed); earlier or
     * city-level outcomes show "--".
     */
    private void showMarket(int status) {
        switch (status) {
            case -2:
                tv_customer_market_status.setText("不通过");
                break;
            case -1:
            case 0:
            case 1:
            case 2:
                tv_customer_market_status.setText("--");
                break;
            case 3:
            case 4:
                tv_customer_market_status.setText("通过");
                break;
            default:
                break;
        }
    }
    /**
     * Revoking is offered only while the complaint is still in review, status 1 or 2.
     */
    private void showRevoke(int status) {
        switch (status) {
            case -2:
            case -1:
            case 0:
            case 3:
            case 4:
                ll_revoke.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                ll_revoke.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    /**
     * Only three image slots exist. With 1 to 3 URLs the matching slots are shown and loaded in
     * order; zero URLs or more than three hide all three.
     */
    private void showPicture(String[] imgs) {
        int count = imgs.length;
        switch (count) {
            case 1:
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                Glide.with(this).load(imgs[0]).into(iv1);
                break;
            case 2:
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.GONE);
                Glide.with(this).load(imgs[0]).into(iv1);
                Glide.with(this).load(imgs[1]).into(iv2);
                break;
            case 3:
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                Glide.with(this).load(imgs[0]).into(iv1);
                Glide.with(this).load(imgs[1]).into(iv2);
                Glide.with(this).load(imgs[2]).into(iv3);
                break;
            default:
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                break;
        }
    }
}
