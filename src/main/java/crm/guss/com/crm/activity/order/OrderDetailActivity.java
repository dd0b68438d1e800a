/*
 * Shows the details of one order. The order code comes from the launching Intent, and each time
 * the screen resumes the order is fetched again and written into the views. initView binds the
 * views and sets up two lists that do not scroll. initNetData stores the code, and getDatail's
 * success callback passes the order bean to setDataView. setDataView turns the numeric status into
 * a label, a colour and a payment-button behaviour, fills the payment breakdown, and refills the
 * goods and lucky-bag lists. Two header rows work as toggles that collapse or expand their detail
 * sections.
 */
package crm.guss.com.crm.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.OrderDetailAdapter;
import crm.guss.com.crm.adapter.OrderDetailToLuckyBagAdapter;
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
 * The activity is its own click listener only for the two collapsible header rows; the back button
 * and the payment button use anonymous listeners instead.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_order_number, tv_order_status, tv_order_time, tv_order_goodsMoney,
            tv_order_totalMoney, tv_order_postMoney, tv_basicFreight, tv_weightServiceCharge,
            tv_order_remarks, tv_order_name, tv_order_customName, tv_order_customMobile,
            tv_order_address, tv_order_driver;

    /**
     * Backing list for the goods rows, handed to OrderDetailAdapter at construction; setDataView
     * clears and refills this same instance rather than assigning a new list.
     */
    private List<OrderDetailBean.OrderDetailsListEntity> mList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private OrderDetailAdapter mAdapter;
    /**
     * Both flags are false when the adapter is built and are not changed afterwards in this class;
     * statuses 3 and 4 switch the adapter's state through setNotPay and setOK instead.
     */
    private boolean isNotPay = false;
    private boolean isOK = false;//false 没支付
    /**
     * Read from the Intent's orderCode extra, so it is null if the extra is absent; getDatail
     * sends it to the server and the payment button forwards it to PrivilegeOrderActivity.
     */
    private String mOrderCode;
    private LinearLayout ll1_post, ll2_post;
    private ImageView iv_show_post, iv1_show_normal;
    private LinearLayout ll1_belong_to_normal, ll2_belong_to_normal;
    /**
     * Expanded-state flags for the two toggles; both start true, so the first tap on each header
     * flips its flag to false and collapses that section.
     */
    private boolean isShowPost = true, isShowNormal = true;
    private TextView tv1_realPayMoney, tv2_shouldPayMoney, tv2_goodsMoney, tv2_deliveryCost,
            tv2_discountAmount, tv2_goodsDiscountMoney, tv2_offMoney, tv2_vipMoney, tv2_couponMoney,
            tv2_goodsCouponMoney, tv2_goodsTypeCouponMoney, tv2_postCouponMoney;
    private LinearLayout ll2_goodsDiscountMoney, ll2_offMoney, ll2_vipMoney, ll2_couponMoney,
            ll2_goodsCouponMoney, ll2_goodsTypeCouponMoney, ll2_postCouponMoney;
    private View line3_belong_to_normal;
    /**
     * Holds the lucky-bag entries of the order, filled by setDataView with its own adapter.
     */
    private RecyclerView rv_luckyBagList;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_order_detail;
    }

    /**
     * Binds every view once, wires the back button to finish and the two header rows to onClick,
     * and attaches adapters before any data exists; the lists stay empty until setDataView runs.
     */
    @Override
    protected void initView() {
        showGotoHome();
        setTitle("订单详情");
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
        ll1_post = (LinearLayout) findViewById(R.id.ll1_post);
        ll1_post.setOnClickListener(this);
        ll2_post = (LinearLayout) findViewById(R.id.ll2_post);
        ll1_belong_to_normal = (LinearLayout) findViewById(R.id.ll1_belong_to_normal);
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
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Built from the still-empty mList and the two false flags, so at this point the adapter
        // only knows the unpaid and paid defaults.
        mAdapter = new OrderDetailAdapter(mList, isNotPay, isOK);
        mRecyclerView.setAdapter(mAdapter);
        // Overriding canScrollVertically to return false, together with turning off nested
        // scrolling, makes the list lay out all its rows instead of scrolling inside itself.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        // setHasFixedSize tells RecyclerView that content changes do not alter its own size, so
        // notifyDataSetChanged does not trigger a relayout of the list's bounds.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        rv_luckyBagList = (RecyclerView) findViewById(R.id.rv_luckyBagList);
        // Starts out sharing mAdapter; setDataView later replaces it with an
        // OrderDetailToLuckyBagAdapter built from the response.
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
    protected void initNetData() {
        // Only stores the code; the request itself is made in onResume.
        mOrderCode = getIntent().getStringExtra("orderCode");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDatail();
    }

    /**
     * Each header tap flips its flag, then shows or hides the matching detail section and swaps
     * the arrow icon; up means expanded and down means collapsed.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll1_post:
                isShowPost = !isShowPost;
                if (isShowPost) {
                    ll2_post.setVisibility(View.VISIBLE);
                    iv_show_post.setImageResource(R.mipmap.arrow_up_gray);
                } else {
                    ll2_post.setVisibility(View.GONE);
                    iv_show_post.setImageResource(R.mipmap.arrow_down_gray);
                }
                break;
            case R.id.ll1_belong_to_normal:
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
     * Writes one order response into the screen. Status-specific parts run first, then the parts
     * shared by every status, and the list refresh comes last so any adapter flag set above is
     * already in place when the rows redraw.
     */
    private void setDataView(OrderDetailBean data) {
        //        1-今日新建  2待核单  3待支付  4已支付  -1已作废
        int status = data.getOrderStatus();
        // A status outside the five listed values leaves the label, its colour and the payment
        // button untouched.
        if (status == 1) {
            tv_order_status.setText("今日新建");
            tv_order_status.setTextColor(getResources().getColor(R.color.red));
        } else if (status == 2) {
            tv_order_status.setText("待核单");
            tv_order_status.setTextColor(getResources().getColor(R.color.red));
        } else if (status == 3) {
            // Switched on the adapter before the notifyDataSetChanged at the end of this method,
            // so the refreshed goods rows see the pending-payment state.
            mAdapter.setNotPay(true);
            tv_order_status.setText("待支付");
            tv_order_status.setTextColor(getResources().getColor(R.color.red));
            // setPaymentBtn comes from BaseActivity; for a pending order its click opens
            // PrivilegeOrderActivity with the same order code.
            setPaymentBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent it = new Intent(OrderDetailActivity.this, PrivilegeOrderActivity.class);
                            it.putExtra("orderCode", mOrderCode);
                            startActivity(it);
                        }
                    });
                }
            });
        } else if (status == 4) {
            // Marks the adapter as paid before the list refresh below; the payment button is
            // hidden because a paid order has nothing left to pay.
            mAdapter.setOK(true);
            tv_order_status.setText("已支付");
            tv_order_status.setTextColor(getResources().getColor(R.color.black));
            setPaymentBtn().setVisibility(View.GONE);
        } else if (status == -1) {
            tv_order_status.setText("已作废");
            tv_order_status.setTextColor(getResources().getColor(R.color.black));
        }
        // Payment breakdown is only shown for pending-payment and paid orders
        if (status == 3 || status == 4) {
            ll1_belong_to_normal.setVisibility(View.VISIBLE);
            ll2_belong_to_normal.setVisibility(View.VISIBLE);
            line3_belong_to_normal.setVisibility(View.VISIBLE);
            // Amounts pass through DisplayUtils.formatDoule before display; the breakdown section
            // is shown together with its divider line.
            tv1_realPayMoney.setText(DisplayUtils.formatDoule(data.getRealPayMoney()));
            tv2_shouldPayMoney.setText(DisplayUtils.formatDoule(data.getShouldPayMoney()));
            tv2_goodsMoney.setText(DisplayUtils.formatDoule(data.getGoodsMoneyChecked()));
            // The delivery cost is shown as the raw string from the response, without formatDoule.
            tv2_deliveryCost.setText(data.getPostCost());
            // The combined discount is worked out by DisplayUtils from the whole bean rather than
            // read from a single field.
            tv2_discountAmount.setText(DisplayUtils.calYouHuiMoney(data));
            // The same pattern repeats for each discount row: an empty or null string hides the
            // row, a value that parses to 0 hides it, and any other number shows it. For example,
            // "" or "0" hide the row and "5.5" shows it; a non-empty value must parse as a number
            // or parseDouble throws.
            if (TextUtils.isEmpty(data.getGoodsDiscountMoney())) {
                ll2_goodsDiscountMoney.setVisibility(View.GONE);
            } else {
                if (Double.parseDouble(data.getGoodsDiscountMoney()) != 0) {
                    ll2_goodsDiscountMoney.setVisibility(View.VISIBLE);
                    tv2_goodsDiscountMoney.setText(DisplayUtils.formatDoule(data.getGoodsDiscountMoney()));
                } else {
                    ll2_goodsDiscountMoney.setVisibility(View.GONE);
                }
            }

            if (TextUtils.isEmpty(data.getOffMoney())) {
                ll2_offMoney.setVisibility(View.GONE);
            } else {
                if (Double.parseDouble(data.getOffMoney()) != 0) {
                    ll2_offMoney.setVisibility(View.VISIBLE);
                    tv2_offMoney.setText(DisplayUtils.formatDoule(data.getOffMoney()));
                } else {
                    ll2_offMoney.setVisibility(View.GONE);
                }
            }

            if (TextUtils.isEmpty(data.getVipMoney())) {
                ll2_vipMoney.setVisibility(View.GONE);
            } else {
                if (Double.parseDouble(data.getVipMoney()) != 0) {
                    ll2_vipMoney.setVisibility(View.VISIBLE);
                    tv2_vipMoney.setText(DisplayUtils.formatDoule(data.getVipMoney()));
                } else {
                    ll2_vipMoney.setVisibility(View.GONE);
                }
            }

            if (TextUtils.isEmpty(data.getCouponMoney())) {
                ll2_couponMoney.setVisibility(View.GONE);
            } else {
                if (Double.parseDouble(data.getCouponMoney()) != 0) {
                    ll2_couponMoney.setVisibility(View.VISIBLE);
                    tv2_couponMoney.setText(DisplayUtils.formatDoule(data.getCouponMoney()));
                } else {
                    ll2_couponMoney.setVisibility(View.GONE);
                }
            }

            if (TextUtils.isEmpty(data.getGoodsCouponMoney())) {
                ll2_goodsCouponMoney.setVisibility(View.GONE);
            } else {
                if (Double.parseDouble(data.getGoodsCouponMoney()) != 0) {
                    ll2_goodsCouponMoney.setVisibility(View.VISIBLE);
                    tv2_goodsCouponMoney.setText(DisplayUtils.formatDoule(data.getGoodsCouponMoney()));
                } else {
                    ll2_goodsCouponMoney.setVisibility(View.GONE);
                }
            }

            if (TextUtils.isEmpty(data.getGoodsTypeCouponMoney())) {
                ll2_goodsTypeCouponMoney.setVisibility(View.GONE);
            } else {
                if (Double.parseDouble(data.getGoodsTypeCouponMoney()) != 0) {
                    ll2_goodsTypeCouponMoney.setVisibility(View.VISIBLE);
                    tv2_goodsTypeCouponMoney.setText(DisplayUtils.formatDoule(data.getGoodsTypeCouponMoney()));
                } else {
                    ll2_goodsTypeCouponMoney.setVisibility(View.GONE);
                }
            }

            if (TextUtils.isEmpty(data.getPostCouponMoney())) {
                ll2_postCouponMoney.setVisibility(View.GONE);
            } else {
                if (Double.parseDouble(data.getPostCouponMoney()) != 0) {
                    ll2_postCouponMoney.setVisibility(View.VISIBLE);
                    // The post coupon can't exceed the actual delivery cost
                    if (Double.parseDouble(data.getPostCost()) <= Double.parseDouble(data.getPostCouponMoney())) {
                        // The value shown is the smaller of the delivery cost and the coupon: with
                        // cost 8 and coupon 10 the row shows 8, and with cost 12 and coupon 10 it
                        // shows 10. Here the delivery cost must also parse as a number.
                        tv2_postCouponMoney.setText(DisplayUtils.formatDoule(data.getPostCost()));
                    } else {
                        tv2_postCouponMoney.setText(DisplayUtils.formatDoule(data.getPostCouponMoney()));
                    }
                } else {
                    ll2_postCouponMoney.setVisibility(View.GONE);
                }
            }
        }
        // The header, money summary, customer and driver fields below are filled for every status,
        // not only for pending and paid orders.
        tv_order_number.setText(data.getOrderCode());
        tv_order_time.setText(data.getCreateTime());
        // The order summary amounts get the yuan unit appended as a suffix, unlike the breakdown
        // rows above.
        tv_order_goodsMoney.setText(DisplayUtils.formatDoule(data.getGoodsMoney()) + "元");
        tv_order_totalMoney.setText(DisplayUtils.formatDoule(data.getOrderMoney()) + "元");
        tv_order_postMoney.setText(DisplayUtils.formatDoule(data.getPostCost()) + "元");

        // Base freight and the weight-based charge are shown separately from the total delivery
        // cost above.
        tv_basicFreight.setText(DisplayUtils.formatDoule(data.getBasePostCost()));
        tv_weightServiceCharge.setText(DisplayUtils.formatDoule(data.getWeightPostCost()));
        tv_order_remarks.setText(data.getCustomRequest());
        tv_order_name.setText(data.getShopEntityName());
        tv_order_customName.setText(data.getCustomName());
        tv_order_customMobile.setText(data.getCustomMobile());
        tv_order_address.setText(data.getReceiveAddress());
        tv_order_driver.setText(data.getPostManName());
        // The list is cleared before adding, so a second load on resume replaces the rows instead
        // of duplicating them.
        mList.clear();
        mList.addAll(data.getOrderDetailsList());
        mAdapter.notifyDataSetChanged();
        // A new lucky-bag adapter is created on every load, with the order status passed in
        // alongside the lucky-bag data.
        rv_luckyBagList.setAdapter(new OrderDetailToLuckyBagAdapter(data.getLuckyBag(), status));
    }

    /**
     * Sends the order_details request with the order code, the session token, the source, the sign
     * and the app version name. NetCenter delivers the result to the Response callbacks below.
     */
    private void getDatail() {
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps)
                .GetOrderDetailInfo("order_details",
                        mOrderCode,
                        MyApplication.getTokenId(),
                        MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsData results = (ResultsData) o;
                // The status code "100000" marks success; any other code shows the server's status
                // text as a toast and leaves the views unchanged.
                if (results.getStatusCode().equals("100000")) {
                    setDataView((OrderDetailBean) results.getData());
                } else {
                    showToast(results.getStatusStr());
                }
            }

            // A network failure leaves the screen as it was, with no message shown.
            @Override
            public void Fail(Throwable e) {

            }

            @Override
            public void Complete() {

            }
        });
    }

    /**
     * There is nothing extra to release here, because the request callbacks hold no resources of
     * their own.
     */
    @Override
    protected void customDestroy() {

    }
}
