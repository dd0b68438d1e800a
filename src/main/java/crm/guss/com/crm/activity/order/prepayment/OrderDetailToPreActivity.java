/*
 * Shows the details of one prepaid order fetched from the server, and lets the user expand the
 * freight and settlement breakdowns and open a refund detail sheet. initView binds all views and
 * lists, and initNetData reads the order code from the launching intent. Every onResume calls
 * getDatail, which requests the order and, on status code "100000", stores it in orderDetailBean
 * and calls setDataView to fill the screen. setDataView picks the status label and decides which
 * payment, refund and discount rows to show from orderStatus, refundStatus, isGoToPay and the sign
 * of realPayMoney. refundDetailDialog and the click handlers read the same orderDetailBean, so
 * they depend on a load having finished first.
 */
package crm.guss.com.crm.activity.order.prepayment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.OrderDetailAdapter;
import crm.guss.com.crm.adapter.OrderDetailToLuckyBagAdapter;
import crm.guss.com.crm.adapter.PreOrderPaymentRecordAdapter;
import crm.guss.com.crm.adapter.PreOrderRefundRecordAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.netcenter.Bean.OrderDetailBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情  *
 */

public class OrderDetailToPreActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order code from the "orderCode" intent extra; read in initNetData, sent with every detail
     * request and forwarded to PrivilegeOrderToPreActivity.
     */
    private String mOrderCode;
    private TextView tv_order_number;
    private TextView tv_order_status;
    private TextView tv_order_time;
    private TextView tv_order_goodsMoney;
    private TextView tv_order_totalMoney;
    private TextView tv_order_postMoney;
    private TextView tv_basicFreight, tv_weightServiceCharge;
    private LinearLayout ll_payment;
    private TextView tv_order_remarks;
    private TextView tv_order_name;
    private TextView tv_order_customName;
    private TextView tv_order_customMobile;
    private TextView tv_order_address;
    private TextView tv_order_driver;
    private TextView tv_order_preMoney, tv_order_preMoney2;
    private RecyclerView rv_preMoney;

    private TextView tv_prementDesc, tv_prementMoney;
    private ImageView iv_show_post;
    private LinearLayout ll2_post;
    private LinearLayout ll1_post;

    private LinearLayout ll1_belong_to_normal;
    private LinearLayout ll2_belong_to_normal;
    private View line3_belong_to_normal;
    private ImageView iv1_show_normal;
    private TextView tv1_realPayMoney;
    private TextView tv2_shouldPayMoney, tv2_goodsMoney, tv2_deliveryCost, tv2_goodsDiscountMoney, tv2_offMoney, tv2_vipMoney, tv2_couponMoney, tv2_discountAmount, tv2_goodsCouponMoney,
            tv2_goodsTypeCouponMoney, tv2_postCouponMoney;
    private LinearLayout ll2_goodsDiscountMoney, ll2_offMoney, ll2_vipMoney, ll2_couponMoney, ll2_goodsCouponMoney, ll2_goodsTypeCouponMoney, ll2_postCouponMoney;

    private RecyclerView mRecyclerView;
    private OrderDetailAdapter mAdapter;

    /**
     * Backing list handed to OrderDetailAdapter in initView; setDataView refills this same
     * instance instead of assigning a new list, so the adapter keeps seeing it.
     */
    private List<OrderDetailBean.OrderDetailsListEntity> mList = new ArrayList<>();
    /**
     * Initial flags for OrderDetailAdapter's constructor; both stay false here, and later changes
     * go through mAdapter.setNotPay and mAdapter.setOK, not through these fields.
     */
    private boolean isNotPay = false, isOK = false;

    /**
     * Last order loaded by getDatail; null until the first successful response, and read by
     * setDataView and refundDetailDialog.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Expanded state of the freight section and the settlement section; both start true, so the
     * first tap on each header collapses it.
     */
    private boolean isShowPost = true, isShowNormal = true;
    private LinearLayout ll_reject;
    private TextView tv_refundMoney,tv_refundMethod,tv_refundStatus,tv_refundTime,tv_refundDetail,tv_rejectReason;
    private LinearLayout ll_rejectReason;

    private View line_payment;
    private RecyclerView rv_luckyBagList;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_order_detail_to_pre;
    }

    @Override
    protected void initView() {
        showGotoHome();
        setTitle("订单详情");
        // The left back button simply finishes this activity.
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        tv_order_status = (TextView) findViewById(R.id.tv_order_status);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_order_goodsMoney = (TextView) findViewById(R.id.tv_order_goodsMoney);
        tv_order_totalMoney = (TextView) findViewById(R.id.tv_order_totalMoney);
        tv_order_postMoney = (TextView) findViewById(R.id.tv_order_postMoney);
        tv_basicFreight = (TextView) findViewById(R.id.tv_basicFreight);
        tv_weightServiceCharge = (TextView) findViewById(R.id.tv_weightServiceCharge);

        iv_show_post = (ImageView) findViewById(R.id.iv_show_post);
        // Tapping the freight header row toggles ll2_post in onClick; iv_show_post shows the
        // matching arrow.
        ll1_post = (LinearLayout) findViewById(R.id.ll1_post);
        ll1_post.setOnClickListener(this);
        ll2_post = (LinearLayout) findViewById(R.id.ll2_post);
        ll1_belong_to_normal = (LinearLayout) findViewById(R.id.ll1_belong_to_normal);
        // Same toggle pattern for the settlement section, handled in onClick with isShowNormal.
        ll1_belong_to_normal.setOnClickListener(this);
        tv1_realPayMoney = (TextView) findViewById(R.id.tv1_realPayMoney);
        iv1_show_normal = (ImageView) findViewById(R.id.iv1_show_normal);
        ll2_belong_to_normal = (LinearLayout) findViewById(R.id.ll2_belong_to_normal);
        tv2_shouldPayMoney = (TextView) findViewById(R.id.tv2_shouldPayMoney);
        tv2_goodsMoney = (TextView) findViewById(R.id.tv2_goodsMoney);
        tv2_deliveryCost = (TextView) findViewById(R.id.tv2_deliveryCost);
        tv2_discountAmount = (TextView) findViewById(R.id.tv2_discountAmount);
        tv2_goodsDiscountMoney = (TextView) findViewById(R.id.tv2_goodsDiscountMoney);
        tv2_offMoney = (TextView) findViewById(R.id.tv2_offMoney);
        tv2_vipMoney = (TextView) findViewById(R.id.tv2_vipMoney);
        tv2_couponMoney = (TextView) findViewById(R.id.tv2_couponMoney);
        tv2_goodsCouponMoney = (TextView) findViewById(R.id.tv2_goodsCouponMoney);
        tv2_goodsTypeCouponMoney = (TextView) findViewById(R.id.tv2_goodsTypeCouponMoney);
        tv2_postCouponMoney = (TextView) findViewById(R.id.tv2_postCouponMoney);
        ll2_goodsDiscountMoney = (LinearLayout) findViewById(R.id.ll2_goodsDiscountMoney);
        ll2_offMoney = (LinearLayout) findViewById(R.id.ll2_offMoney);
        ll2_vipMoney = (LinearLayout) findViewById(R.id.ll2_vipMoney);
        ll2_couponMoney = (LinearLayout) findViewById(R.id.ll2_couponMoney);
        ll2_goodsCouponMoney = (LinearLayout) findViewById(R.id.ll2_goodsCouponMoney);
        ll2_goodsTypeCouponMoney = (LinearLayout) findViewById(R.id.ll2_goodsTypeCouponMoney);
        ll2_postCouponMoney = (LinearLayout) findViewById(R.id.ll2_postCouponMoney);

        line3_belong_to_normal = findViewById(R.id.line3_belong_to_normal);
        tv_order_remarks = (TextView) findViewById(R.id.tv_order_remarks);
        tv_order_name = (TextView) findViewById(R.id.tv_order_name);
        tv_order_customName = (TextView) findViewById(R.id.tv_order_customName);
        tv_order_customMobile = (TextView) findViewById(R.id.tv_order_customMobile);
        tv_order_address = (TextView) findViewById(R.id.tv_order_address);
        tv_order_driver = (TextView) findViewById(R.id.tv_order_driver);
        ll_rejectReason = (LinearLayout) findViewById(R.id.ll_rejectReason);
        tv_rejectReason = (TextView) findViewById(R.id.tv_rejectReason);


        tv_order_preMoney = (TextView) findViewById(R.id.tv_order_preMoney);
        tv_order_preMoney2 = (TextView) findViewById(R.id.tv_order_preMoney2);
        rv_preMoney = (RecyclerView) findViewById(R.id.rv_preMoney);
        // This layout manager refuses vertical scrolling, and nested scrolling and focus are
        // switched off below, so the list never scrolls or takes focus by itself and scroll
        // gestures are left to the surrounding views.
        rv_preMoney.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_preMoney.setNestedScrollingEnabled(false);
        rv_preMoney.setHasFixedSize(true);
        rv_preMoney.setFocusable(false);

        ll_reject = (LinearLayout) findViewById(R.id.ll_reject);
        tv_refundMoney = (TextView) findViewById(R.id.tv_refundMoney);
        tv_refundMethod = (TextView) findViewById(R.id.tv_refundMethod);
        tv_refundStatus = (TextView) findViewById(R.id.tv_refundStatus);
        tv_refundTime = (TextView) findViewById(R.id.tv_refundTime);
        tv_refundDetail = (TextView) findViewById(R.id.tv_refundDetail);
        // Opens the refund detail sheet; it reads orderDetailBean, so it depends on a completed
        // load.
        tv_refundDetail.setOnClickListener(this);

        ll_payment=(LinearLayout) findViewById(R.id.ll_payment);
        tv_prementMoney = (TextView) findViewById(R.id.tv_prementMoney);
        tv_prementDesc=(TextView) findViewById(R.id.tv_prementDesc);
        line_payment=findViewById(R.id.line_payment);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Starts over the empty mList with both flags false; rows only appear after setDataView
        // refills mList and notifies the adapter.
        mAdapter = new OrderDetailAdapter(mList,isNotPay,isOK);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);

        rv_luckyBagList = (RecyclerView) findViewById(R.id.rv_luckyBagList);
        // Until setDataView swaps in an OrderDetailToLuckyBagAdapter, this list shares mAdapter
        // with mRecyclerView and so draws the same data.
        rv_luckyBagList.setAdapter(mAdapter);
        rv_luckyBagList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_luckyBagList.setNestedScrollingEnabled(false);
        rv_luckyBagList.setHasFixedSize(true);
        rv_luckyBagList.setFocusable(false);
    }

    @Override
    protected void customDestroy() {

    }

    /**
     * Only captures the order code; the request itself is made from onResume so it repeats on
     * every return to the screen.
     */
    @Override
    protected void initNetData() {
        mOrderCode = getIntent().getStringExtra("orderCode");
    }

    @Override
    protected void onResume() {
        // Reloading on every resume means coming back from PrivilegeOrderToPreActivity shows the
        // refreshed status and amounts; the request uses mOrderCode, so initNetData must have run
        // first.
        super.onResume();
        getDatail();
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in initView reach here; any other id falls through with
        // no effect.
        switch (v.getId()) {
            case R.id.ll1_post:
                // The flag is flipped first and then applied: expanded shows ll2_post with an up
                // arrow, collapsed sets it GONE so it takes no space and shows a down arrow.
                isShowPost = !isShowPost;
                if (isShowPost) {
                    ll2_post.setVisibility(View.VISIBLE);
                    iv_show_post.setImageResource(R.mipmap.arrow_up_gray);
                } else {
                    ll2_post.setVisibility(View.GONE);
                    iv_show_post.setImageResource(R.mipmap.arrow_down_gray);
                }
                break;
            case R.id.tv_refundDetail:
                refundDetailDialog();
                break;
            case R.id.ll1_belong_to_normal:
                // Mirrors the freight toggle for the settlement detail block ll2_belong_to_normal.
                isShowNormal = !isShowNormal;
                if (isShowNormal) {
                    ll2_belong_to_normal.setVisibility(View.VISIBLE);
                    iv1_show_normal.setImageResource(R.mipmap.arrow_up_gray);
                } else {
                    ll2_belong_to_normal.setVisibility(View.GONE);
                    iv1_show_normal.setImageResource(R.mipmap.arrow_down_gray);
                }
                break;
        }
    }

    /**
     * Builds a bottom sheet with the refund application of the loaded order, its status and the
     * refunded goods; it dereferences orderDetailBean and its refund fields, so it must only run
     * after getDatail has filled them.
     */
    private void refundDetailDialog(){
        WindowManager wm = (WindowManager)getActivity().getSystemService( Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        View view_refund = LayoutInflater.from(getActivity()).inflate(R.layout.view_refund_detail, null);
        // Giving the inflated view the default display's width as its minimum makes the sheet span
        // the screen.
        view_refund.setMinimumWidth(display.getWidth());// 设置最小宽度
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.ActionSheetDialogStyle).create();
        dialog.setView(view_refund);

        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero x and y offsets pins the window to the bottom edge, which
        // together with the full width gives an action-sheet look.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        // Touches outside the sheet do not dismiss it; the close icon wired below calls dismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The views are looked up on view_refund, which is already inflated, so finding them after
        // show() works.
        ImageView iv_close=(ImageView) view_refund.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // These locals share names with the activity's fields but point at views inside the sheet,
        // not on the page.
        TextView tv_refundMoney,tv_refundStatus,tv_applyTime,tv_receiveTime,tv_zfbName,tv_zfbAccount,tv_rejectReason;
        RelativeLayout rl_zfb;
        LinearLayout ll_rejectReason;
        tv_refundMoney=(TextView) view_refund.findViewById(R.id.tv_refundMoney);
        tv_refundStatus=(TextView) view_refund.findViewById(R.id.tv_refundStatus);
        tv_applyTime=(TextView) view_refund.findViewById(R.id.tv_applyTime);
        tv_receiveTime=(TextView) view_refund.findViewById(R.id.tv_refundTime);
        rl_zfb=(RelativeLayout) view_refund.findViewById(R.id.rl_refund_zfb);
        tv_zfbName=(TextView) view_refund.findViewById(R.id.tv_zfbName);
        tv_zfbAccount=(TextView) view_refund.findViewById(R.id.tv_zfbAccount);
        ll_rejectReason=(LinearLayout) view_refund.findViewById(R.id.ll_rejectReason);
        tv_rejectReason=(TextView) view_refund.findViewById(R.id.tv_rejectReason);

        Gson gson = new Gson();
        // Gson round trip: whatever getRefundApply returns is serialised and parsed back as a
        // RefundApplyBean.
        String jsonStr = gson.toJson(orderDetailBean.getRefundApply());
        if (!TextUtils.isEmpty(jsonStr)) {
            OrderDetailBean.RefundApplyBean refund = gson.fromJson(jsonStr, OrderDetailBean.RefundApplyBean.class);

            tv_refundMoney.setText(DisplayUtils.formatDoule(refund.getRefundMoney()));
            tv_applyTime.setText(refund.getApplyTime());
            tv_receiveTime.setText(TextUtils.isEmpty(refund.getRefundTime())?"--":refund.getRefundTime());

            // Any refund way other than "1" shows the recipient name and account row; equals is
            // called on getRefundWay, so that value must be non-null.
            if (refund.getRefundWay().equals("1")) {
                //1-原支付账户
                rl_zfb.setVisibility(View.GONE);
            } else {
                rl_zfb.setVisibility(View.VISIBLE);
                tv_zfbName.setText(refund.getRealName());
                tv_zfbAccount.setText(refund.getAccount());
            }

            // The status arrives as a string and is parsed as a double, so "2" and "2.0" both
            // match 2; 1 and 2 read as in progress, 3 as refunded, -1 as rejected and also reveals
            // the reason row, and any other value leaves the status text as inflated.
            double refundStatus = Double.parseDouble(orderDetailBean.getRefundStatus());
            if(refundStatus==1||refundStatus==2){
                tv_refundStatus.setText("退款中");
            }else if(refundStatus==3){
                tv_refundStatus.setText("已退款");
            }else if(refundStatus==-1){
                tv_refundStatus.setText("拒绝退款");
                ll_rejectReason.setVisibility(View.VISIBLE);
                tv_rejectReason.setText(refund.getRejectReason());
            }


            // Same round trip with a TypeToken to get a typed list of refunded goods.
            String newGoodsInfo = gson.toJson(orderDetailBean.getRefundOrder());
            if (!TextUtils.isEmpty(newGoodsInfo)) {
                List<OrderDetailBean.RefundOrderBean> refundOrders = gson.fromJson(newGoodsInfo,
                        new TypeToken<List<OrderDetailBean.RefundOrderBean>>() {
                        }.getType());

                RecyclerView rv=(RecyclerView) view_refund.findViewById(R.id.rv_refund);
                // A staggered grid with one span behaves as a plain vertical list.
                rv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                rv.setAdapter(new PreOrderRefundRecordAdapter(refundOrders));
            }
        }

    }

    /**
     * Fills the page from orderDetailBean after each successful load, so it runs again on every
     * resume; views shown by an earlier run stay shown unless a branch sets them otherwise.
     */
    private void setDataView() {
        // Handled statuses are 1, 2, 3, 4 and -1; any other value leaves the status label
        // untouched but still fills the rest of the page.
        final int orderStatus = orderDetailBean.getOrderStatus();
        if (orderStatus == 1) {
            tv_order_status.setText("预-今日新建");
            tv_order_status.setTextColor(getResources().getColor(R.color.red));
        } else if (orderStatus == 2) {
            tv_order_status.setText("预-待核单");
            tv_order_status.setTextColor(getResources().getColor(R.color.red));
        } else if (orderStatus == 3) {
            String statusStr="";

            // Empty isGoToPay counts as 0; otherwise the string is parsed as a double and
            // truncated, so "1" or "1.0" gives 1.
            int isGoToPay=TextUtils.isEmpty(orderDetailBean.getIsGoToPay())?0:(int) Double.parseDouble(orderDetailBean.getIsGoToPay());
            if(isGoToPay==1){
                // With isGoToPay 1, a positive realPayMoney is the amount still owed: "12.5" gives
                // 12.5 > 0, so the owed row shows formatDoule(12.5) + "元"; at zero or below
                // statusStr stays "" and the label is blank.
                double balanceMoney = Double.parseDouble(orderDetailBean.getRealPayMoney());
                if (balanceMoney > 0) {
                    statusStr = "预-已结算-待补款";
                    ll_payment.setVisibility(View.VISIBLE);
                    line_payment.setVisibility(View.VISIBLE);
                    tv_prementDesc.setText("待补缴金额");
                    tv_prementMoney.setText(DisplayUtils.formatDoule(balanceMoney) + "元");
                }
            }else{
                // Any isGoToPay other than 1 labels the order as awaiting settlement.
                statusStr = "预-待结算";
            }
            // Set before mList is refilled and notifyDataSetChanged is called further down, so the
            // rows bind with the flag already applied.
            mAdapter.setNotPay(true);
            tv_order_status.setText(statusStr);
            tv_order_status.setTextColor(getResources().getColor(R.color.red));

            // The view returned by setPaymentBtn opens PrivilegeOrderToPreActivity with the order
            // code and status; click callbacks already run on the main thread, so runOnUiThread
            // executes the Runnable straight away.
            setPaymentBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(OrderDetailToPreActivity.this, PrivilegeOrderToPreActivity.class);
                            intent.putExtra("orderCode", mOrderCode);
                            intent.putExtra("orderStatus", orderStatus);
                            startActivity(intent);
                        }
                    });
                }
            });
        } else if (orderStatus == 4) {
            //已完成
            setPaymentBtn().setVisibility(View.GONE);
            tv_order_status.setTextColor(getResources().getColor(R.color.black));
            String statusStr = "预-已完成";

            // Double.parseDouble throws NumberFormatException on an empty string, so refundStatus
            // and realPayMoney must be numeric strings whenever the status is 4.
            double refundStatus = Double.parseDouble(orderDetailBean.getRefundStatus());
            double balanceMoney = Double.parseDouble(orderDetailBean.getRealPayMoney());
            // The sign of realPayMoney splits a completed order: negative means money goes back to
            // the customer, zero or positive means money was paid in.
            if(balanceMoney<0){
                // Refund status 3 keeps the plain completed label; 1, 2 and -1 get their own
                // labels, and every other value, such as 0, falls to the final branch.
                if(refundStatus==1||refundStatus==2){
                    statusStr = "预-已结算-退款中";
                }else if(refundStatus==3){
                    //已退款

                }else if(refundStatus==-1){
                    //拒绝退款
                    tv_order_status.setTextColor(getResources().getColor(R.color.red));
                    statusStr = "预-已结算-拒绝退款";
                    // Only the reason row is revealed here; its text is filled in the refund block
                    // further down.
                    ll_rejectReason.setVisibility(View.VISIBLE);
                }else{
                    // No refund applied yet: the amount shown is the absolute balance, so -8
                    // becomes 8, and the payment view is given a click handler that opens the same
                    // screen as status 3.
                    statusStr = "预-已结算-申请退款";
                    //申请退款
                    ll_payment.setVisibility(View.VISIBLE);
                    line_payment.setVisibility(View.VISIBLE);
                    tv_prementDesc.setText("退款金额");
                    tv_prementMoney.setText(DisplayUtils.formatDoule(Math.abs(balanceMoney)) + "元");
                    setPaymentBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(OrderDetailToPreActivity.this, PrivilegeOrderToPreActivity.class);
                                    intent.putExtra("orderCode", mOrderCode);
                                    intent.putExtra("orderStatus", orderStatus);
                                    startActivity(intent);
                                }
                            });
                        }
                    });
                }
            }else {
                //已补款
                ll_payment.setVisibility(View.VISIBLE);
                // Reached for a balance of zero or more, so a zero balance still shows a paid
                // amount of formatDoule(0).
                line_payment.setVisibility(View.VISIBLE);
                tv_prementDesc.setText("已补缴金额");
                tv_prementMoney.setText(DisplayUtils.formatDoule(balanceMoney) + "元");
            }

            // As with setNotPay, this flag is set before the rows are rebound below.
            mAdapter.setOK(true);
            tv_order_status.setText(statusStr);
        } else if (orderStatus == -1) {
            //已取消
            tv_order_status.setTextColor(getResources().getColor(R.color.black));
            String statusStr = "预-已取消";
            // Cancelled orders refine the label by refund status; values outside 1, 2, 3 and -1
            // keep the plain cancelled label.
            double refundStatus = Double.parseDouble(orderDetailBean.getRefundStatus());

            if(refundStatus==1||refundStatus==2){
                statusStr = "预-已取消-退款中";
            }else if(refundStatus==3){
                //已退款
                statusStr = "预-已取消-已退款";
            }else if(refundStatus==-1){
                //拒绝退款
                statusStr = "预-已取消-拒绝退款";
                tv_order_status.setTextColor(getResources().getColor(R.color.red));
                ll_rejectReason.setVisibility(View.VISIBLE);
            }
            tv_order_status.setText(statusStr);
        }

        mList.clear();
        // mAdapter was built over mList, so the list is cleared and refilled in place before the
        // adapter is notified.
        mList.addAll(orderDetailBean.getOrderDetailsList());
        mAdapter.notifyDataSetChanged();

        // Replaces the shared mAdapter on the lucky bag list with its own adapter; orderStatus is
        // passed along with the bag data.
        rv_luckyBagList.setAdapter(new OrderDetailToLuckyBagAdapter(orderDetailBean.getLuckyBag(),orderStatus));

        tv_order_number.setText(orderDetailBean.getOrderCode());
        tv_order_time.setText(orderDetailBean.getCreateTime());
        tv_order_goodsMoney.setText(DisplayUtils.formatDoule(orderDetailBean.getGoodsMoney()) + "元");
        tv_order_totalMoney.setText(DisplayUtils.formatDoule(orderDetailBean.getOrderMoney()) + "元");
        tv_order_postMoney.setText(DisplayUtils.formatDoule(orderDetailBean.getPostCost()) + "元");
        // Base freight and weight service charge are shown without the "元" suffix that the other
        // money fields get.
        tv_basicFreight.setText(DisplayUtils.formatDoule(orderDetailBean.getBasePostCost()));
        tv_weightServiceCharge.setText(DisplayUtils.formatDoule(orderDetailBean.getWeightPostCost()));
        tv_order_remarks.setText(orderDetailBean.getCustomRequest());
        tv_order_name.setText(orderDetailBean.getShopEntityName());
        tv_order_customName.setText(orderDetailBean.getCustomName());
        tv_order_customMobile.setText(orderDetailBean.getCustomMobile());
        tv_order_address.setText(orderDetailBean.getReceiveAddress());
        tv_order_driver.setText(orderDetailBean.getPostManName());

        // The same prepaid amount is written to two text views.
        tv_order_preMoney.setText(DisplayUtils.formatDoule(orderDetailBean.getPrepayMoney()) + "元");
        tv_order_preMoney2.setText(DisplayUtils.formatDoule(orderDetailBean.getPrepayMoney()) + "元");

        Gson gson = new Gson();
        // Gson round trip into a typed list of prepayment records; a new adapter is set on each
        // load.
        String prepayJsonStr = gson.toJson(orderDetailBean.getPrepayOrder());
        if (!TextUtils.isEmpty(prepayJsonStr)) {
            List<OrderDetailBean.PrepayOrderBean> prepayOrder = gson.fromJson(prepayJsonStr, new TypeToken<List<OrderDetailBean.PrepayOrderBean>>() {
            }.getType());
            rv_preMoney.setAdapter(new PreOrderPaymentRecordAdapter(prepayOrder));
        }

        // The refund block appears only for cancelled or completed orders whose refund status is
        // non-zero; for other orders its visibility is left as inflated.
        if(orderStatus==-1 || orderStatus==4){
            double refundStatus = Double.parseDouble(orderDetailBean.getRefundStatus());
            if(refundStatus!=0){
                ll_reject.setVisibility(View.VISIBLE);
                //已取消或已完成，退款详细
                String refundApplyJsonStr = gson.toJson(orderDetailBean.getRefundApply());
                if (!TextUtils.isEmpty(refundApplyJsonStr)) {
                    OrderDetailBean.RefundApplyBean refund = gson.fromJson(refundApplyJsonStr, OrderDetailBean.RefundApplyBean.class);

                    tv_refundMoney.setText(DisplayUtils.formatDoule(refund.getRefundMoney()));
                    // "1" is shown as the original payment account and every other value as a
                    // designated account.
                    tv_refundMethod.setText(refund.getRefundWay().equals("1")?"原支付账户":"指定账户");
                    tv_refundTime.setText(TextUtils.isEmpty(refund.getRefundTime())?"--":refund.getRefundTime());
                    // Same status mapping as the sheet; the reject reason text is filled only for
                    // -1, and its row was made visible in the status branches above.
                    if(refundStatus==1||refundStatus==2){
                        tv_refundStatus.setText("退款中");
                    }else if(refundStatus==3){
                        tv_refundStatus.setText("已退款");
                    }else if(refundStatus==-1){
                        tv_refundStatus.setText("拒绝退款");
                        tv_rejectReason.setText(refund.getRejectReason());
                    }

                }

            }
        }


        // The settlement section is shown only for statuses 3 and 4; for other statuses it keeps
        // its inflated visibility.
        if(orderStatus==3||orderStatus==4) {
            //待结算和已完成，展示以下段落
            ll1_belong_to_normal.setVisibility(View.VISIBLE);
            ll2_belong_to_normal.setVisibility(View.VISIBLE);
            line3_belong_to_normal.setVisibility(View.VISIBLE);
            tv1_realPayMoney.setText(DisplayUtils.formatDoule(orderDetailBean.getRealPayMoney()));
            tv2_shouldPayMoney.setText(DisplayUtils.formatDoule(orderDetailBean.getShouldPayMoney()));
            tv2_goodsMoney.setText(DisplayUtils.formatDoule(orderDetailBean.getGoodsMoneyChecked()));
            // Delivery cost is written as the raw string, unlike the neighbouring fields, which go
            // through formatDoule.
            tv2_deliveryCost.setText(orderDetailBean.getPostCost());
            // The total discount is computed by DisplayUtils.calYouHuiMoney from the whole bean.
            tv2_discountAmount.setText(DisplayUtils.calYouHuiMoney(orderDetailBean));

            // Each discount row below follows one rule: shown only when its string is non-empty
            // and parses to a non-zero value, so "0" or "0.00" hides it while a negative amount
            // still shows.
            if (!TextUtils.isEmpty(orderDetailBean.getGoodsDiscountMoney())) {
                if (Double.parseDouble(orderDetailBean.getGoodsDiscountMoney()) != 0) {
                    ll2_goodsDiscountMoney.setVisibility(View.VISIBLE);
                    tv2_goodsDiscountMoney.setText(DisplayUtils.formatDoule(orderDetailBean.getGoodsDiscountMoney()));
                } else {
                    ll2_goodsDiscountMoney.setVisibility(View.GONE);
                }
            } else {
                ll2_goodsDiscountMoney.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderDetailBean.getOffMoney())) {
                if (Double.parseDouble(orderDetailBean.getOffMoney()) != 0) {
                    ll2_offMoney.setVisibility(View.VISIBLE);
                    tv2_offMoney.setText(DisplayUtils.formatDoule(orderDetailBean.getOffMoney()));
                } else {
                    ll2_offMoney.setVisibility(View.GONE);
                }
            } else {
                ll2_offMoney.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderDetailBean.getVipMoney())) {
                if (Double.parseDouble(orderDetailBean.getVipMoney()) != 0) {
                    ll2_vipMoney.setVisibility(View.VISIBLE);
                    tv2_vipMoney.setText(DisplayUtils.formatDoule(orderDetailBean.getVipMoney()));
                } else {
                    ll2_vipMoney.setVisibility(View.GONE);
                }
            } else {
                ll2_vipMoney.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderDetailBean.getCouponMoney())) {
                if (Double.parseDouble(orderDetailBean.getCouponMoney()) != 0) {
                    ll2_couponMoney.setVisibility(View.VISIBLE);
                    tv2_couponMoney.setText(DisplayUtils.formatDoule(orderDetailBean.getCouponMoney()));
                } else {
                    ll2_couponMoney.setVisibility(View.GONE);
                }
            } else {
                ll2_couponMoney.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderDetailBean.getGoodsCouponMoney())) {
                if (Double.parseDouble(orderDetailBean.getGoodsCouponMoney()) != 0) {
                    ll2_goodsCouponMoney.setVisibility(View.VISIBLE);
                    tv2_goodsCouponMoney.setText(DisplayUtils.formatDoule(orderDetailBean.getGoodsCouponMoney()));
                } else {
                    ll2_goodsCouponMoney.setVisibility(View.GONE);
                }
            } else {
                ll2_goodsCouponMoney.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(orderDetailBean.getGoodsTypeCouponMoney())) {
                if (Double.parseDouble(orderDetailBean.getGoodsTypeCouponMoney()) != 0) {
                    ll2_goodsTypeCouponMoney.setVisibility(View.VISIBLE);
                    tv2_goodsTypeCouponMoney.setText(DisplayUtils.formatDoule(orderDetailBean.getGoodsTypeCouponMoney()));
                } else {
                    ll2_goodsTypeCouponMoney.setVisibility(View.GONE);
                }
            } else {
                ll2_goodsTypeCouponMoney.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(orderDetailBean.getPostCouponMoney())) {
                if (Double.parseDouble(orderDetailBean.getPostCouponMoney()) != 0) {
                    ll2_postCouponMoney.setVisibility(View.VISIBLE);
                    // Shows the smaller of delivery cost and delivery coupon: cost 5 with coupon 8
                    // shows 5, cost 10 with coupon 8 shows 8, and equal values show the cost.
                    if(Double.parseDouble(orderDetailBean.getPostCost())<=Double.parseDouble(orderDetailBean.getPostCouponMoney())){
                        tv2_postCouponMoney.setText(DisplayUtils.formatDoule(orderDetailBean.getPostCost()));
                    }else{
                        tv2_postCouponMoney.setText(DisplayUtils.formatDoule(orderDetailBean.getPostCouponMoney()));
                    }
                } else {
                    ll2_postCouponMoney.setVisibility(View.GONE);
                }
            } else {
                ll2_postCouponMoney.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests the order detail for mOrderCode with the "order_details" action plus the session
     * token, source, sign and app version; the results arrive through the Response callbacks
     * below.
     */
    private void getDatail() {
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetOrderDetailInfo("order_details"
                , mOrderCode, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                final ResultsData results = (ResultsData) o;
                // "100000" is the success code; the payload is cast to OrderDetailBean before the
                // page is filled.
                if (results.getStatusCode().equals("100000")) {
                    orderDetailBean = (OrderDetailBean) results.getData();
                    setDataView();
                } else {
                    // Any other code shows the server's status text and leaves the previous data
                    // on screen.
                    showToast(results.getStatusStr());
                }
            }

            @Override
            public void Complete() {

            }

            // A failed request does nothing here, so orderDetailBean and the views keep their last
            // values.
            @Override
            public void Fail(Throwable throwable) {

            }
        });
    }

}
