/*
 * Shows the settlement breakdown for one order and, depending on the server's isGoToPay flag,
 * either lets staff pick coupons and settle, or pick a payment channel and open a payment QR code.
 * The order code and orderStatus come from the intent. Status 3 loads an OrderInfo through
 * select_coupon into setDisplayData, and status 4 loads an OrderDetailBean through order_details
 * into the read-only setDataView. In coupon mode, four coupon kinds each keep a count, an id and a
 * money string that the picker results and server refreshes overwrite, and their sum is subtracted
 * from realPayMoney for display. Pressing the button posts the chosen ids and reopens this screen
 * for any amount still due. In pay mode, the pay-method list is fetched, and tapping a method
 * requests a QR code that PayCodeActivity shows.
 */
package crm.guss.com.crm.activity.order.prepayment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.order.PayCodeActivity;
import crm.guss.com.crm.activity.order.QuanActivity1;
import crm.guss.com.crm.activity.order.QuanActivity2;
import crm.guss.com.crm.adapter.PayMethodButtonAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.widget.AlertDialog;
import crm.guss.com.netcenter.Bean.CouponList;
import crm.guss.com.netcenter.Bean.CouponList2;
import crm.guss.com.netcenter.Bean.CouponTemp;
import crm.guss.com.netcenter.Bean.OrderDetailBean;
import crm.guss.com.netcenter.Bean.OrderInfo;
import crm.guss.com.netcenter.Bean.PayMethodBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.ResultsList;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that the single onClick below handles the button, both
 * collapsible headers and the four coupon rows, all registered with this in initView.
 */
public class PrivilegeOrderToPreActivity extends BaseActivity implements View.OnClickListener {

    private Button fukuan3;
    private TextView tv_ordermoney;
    private TextView tv_aftervouchingmoney;
    private TextView tv_order_postMoney;
    private TextView tv_basicFreight;
    private TextView tv_weightServiceCharge;
    private TextView tv1_discountAmount;//优惠金额
    private TextView tv_goodsDiscountMoney;//商品折扣金额
    private TextView tv_offMoney;//抹零优惠
    private TextView tv_vipMoney;//会员优惠
    private TextView tv_rangemoney;
    private TextView tv_costmoney;
    private TextView tv_prePayMoney; // 已付定金
    private TextView tv_moneydesc; // 需补缴/退款金额
    private TextView tv_othermoney; // 金额
    private TextView tv_refund_desc; // “补缴/退款金额=实量金额 - 【已付定金 +优惠券减免】之和

    private TextView tv_orderCode;
    /**
     * Set only by getDetail, which is the status-3 path. setDisplayData, goToPay and the
     * postage-coupon caps read it, so they assume that response has arrived; the status-4 path
     * never fills it.
     */
    private OrderInfo mOrderInfoBean;
    /**
     * Comes from the intent extra and is sent with every request this screen makes, so a missing
     * extra makes all of them run with null.
     */
    private String orderCode;
    /**
     * Copied from the order in setDisplayData. Only the exact string "1" selects pay mode, and the
     * checks use "1".equals, so null or any other value falls to coupon mode.
     */
    private String isGoToPay; // 0 优惠 1 补缴
    /**
     * Copied from the order in setDisplayData and passed with each of the four QR-code requests.
     */
    private String postManId;
    /**
     * Parsed from the order's realPayMoney in setDisplayData and stays 0 until then. Every total
     * shown in coupon mode is this value minus youhuijine.
     */
    private double realPayMoney;
    /**
     * The adapter is built on this same list, so the pay-method responses refill it in place with
     * clear and addAll rather than assigning a new list.
     */
    private List<PayMethodBean> payMethodList = new ArrayList<>();

    private RecyclerView rv_pay_method;
    private PayMethodButtonAdapter payMethodAdapter;
    /**
     * The last tapped pay method; payMethodRequestCode does nothing while it is null.
     */
    private PayMethodBean choosedPayMethodBean;

    private TextView tv_youhuiquan;//优惠券
    private TextView tv_postage_youhuiquan;// 运费券
    private TextView tv_product_youhuiquan;//产品
    private TextView tv_special_youhuiquan;

    /**
     * Kept from the last obtain_coupon_list_two response; its four lists are copied into the
     * fields below.
     */
    private CouponList mCouponList;
    /**
     * The four lists start empty so that size() works before any response; server responses
     * replace them wholesale rather than filling them.
     */
    private List<CouponTemp> useableData = new ArrayList<>();
    private List<CouponTemp> productData = new ArrayList<>();
    private List<CouponTemp> specialData = new ArrayList<>();
    private List<CouponTemp> postageData = new ArrayList<>();

    /**
     * Each coupon kind keeps a triplet. The count gates whether its picker opens. An id of "-1"
     * means nothing is chosen, and the money is a decimal string later summed with
     * Double.parseDouble, so it must stay numeric, with "0" meaning no deduction.
     */
    private int couponCount = 0;
    private String couponId = "-1";
    private String couponMoney = "0";

    private int couponProductCount = 0;
    private String couponProductId = "-1";
    private String couponProductMoney = "0";

    private int couponSpecialCount = 0;
    private String couponSpecialId = "-1";
    private String couponSpecialMoney = "0";

    /**
     * Postage-coupon triplet; its money is also capped at the order's postCost wherever it is set
     * from a coupon.
     */
    private int postageCount = 0;
    private String postageId = "-1";
    private String postageMoney = "0";

    /**
     * Sum of the four coupon money strings. For example, realPayMoney 100 with coupons of 10, 5, 0
     * and 8 gives 23, and the cost row shows 77.
     */
    private double youhuijine;

    private LinearLayout ll1_post;
    private LinearLayout ll2_post;
    private ImageView iv_show_post;
    /**
     * Overwritten from the order in setDisplayData. It is sent to both pay-method requests and
     * forwarded to PayCodeActivity.
     */
    private String websiteNode = "3301";
    private boolean isShowPost = true; //是否展开金额信息
    private LinearLayout ll1_youhui;
    private LinearLayout ll2_youhui;
    private LinearLayout ll_goodsDiscountMoney;//商品折扣
    private LinearLayout ll_offMoney;//抹零优惠
    private LinearLayout ll_vipMoney;//会员优惠
    private ImageView iv1_show_discount_amount;
    private boolean isShowdiscountAmount = true; //是否展开优惠券
    /**
     * Defaults to 3 when the extra is missing; only 3 and 4 trigger a load, so any other value
     * leaves the screen unfilled.
     */
    private int orderStatus;

    @Override
    protected int getContentLayoutRes() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.activity_privilegeorder_to_pre;
    }

    @Override
    protected void customDestroy() {

    }

    /**
     * Binds every view once. The coupon rows get click listeners here that setDataView and
     * setDisplayData may later remove to lock the bound coupons.
     */
    @Override
    protected void initView() {
        setTitle("结算明细");
        // The back entry just closes this screen, with no confirmation.
        setBackAndLeftTitle("订单详情").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fukuan3 = (Button) findViewById(R.id.fukuan3);
        tv_orderCode = (TextView) findViewById(R.id.tv_orderCode);
        tv_ordermoney = (TextView) findViewById(R.id.tv_ordermoney);  // 订单金额
        tv_rangemoney = (TextView) findViewById(R.id.tv_rangemoney);  // 修改项目金额
        tv_aftervouchingmoney = (TextView) findViewById(R.id.tv_aftervouchingmoney);  // 修改后金额
        tv_order_postMoney = (TextView) findViewById(R.id.tv_order_postMoney);  // 运费金额
        tv_basicFreight = (TextView) findViewById(R.id.tv_basicFreight);  // 基础运费
        tv_weightServiceCharge = (TextView) findViewById(R.id.tv_weightServiceCharge);  // 重量附加费
        tv_costmoney = (TextView) findViewById(R.id.tv_costmoney);  // 实际付款
        tv_prePayMoney = (TextView) findViewById(R.id.tv_prePayMoney);  // 已付金额
        tv_moneydesc = (TextView) findViewById(R.id.tv_moneydesc);  // 退款/付款金额
        tv_othermoney = (TextView) findViewById(R.id.tv_othermoney);  // 退款/付款金额
        tv_refund_desc = (TextView) findViewById(R.id.tv_refund_desc);  //“补缴/退款金额=实量金额 - 【已付定金 +优惠券减免】之和


        // Tapping this header toggles ll2_post in onClick; the section starts expanded, which
        // matches isShowPost starting true.
        ll1_post = (LinearLayout) findViewById(R.id.ll1_post);
        ll1_post.setOnClickListener(this);
        ll2_post = (LinearLayout) findViewById(R.id.ll2_post);
        iv_show_post = (ImageView) findViewById(R.id.iv_show_post);

        ll1_youhui = (LinearLayout) findViewById(R.id.ll1_youhui);
        ll1_youhui.setOnClickListener(this);
        ll2_youhui = (LinearLayout) findViewById(R.id.ll2_youhui);
        tv1_discountAmount = (TextView) findViewById(R.id.tv1_discountAmount);  // 优惠金额
        iv1_show_discount_amount = (ImageView) findViewById(R.id.iv1_show_discount_amount);
        tv_goodsDiscountMoney = (TextView) findViewById(R.id.tv_goodsDiscountMoney);
        tv_offMoney = (TextView) findViewById(R.id.tv_offMoney);
        tv_vipMoney = (TextView) findViewById(R.id.tv_vipMoney);
        ll_goodsDiscountMoney = (LinearLayout) findViewById(R.id.ll_goodsDiscountMoney);
        ll_offMoney = (LinearLayout) findViewById(R.id.ll_offMoney);
        ll_vipMoney = (LinearLayout) findViewById(R.id.ll_vipMoney);


        tv_postage_youhuiquan = (TextView) findViewById(R.id.tv_postage_youhuiquan);  // 运费券
        tv_youhuiquan = (TextView) findViewById(R.id.tv_youhuiquan);  // 通用券
        tv_product_youhuiquan = (TextView) findViewById(R.id.tv_product_youhuiquan);  // 产品券
        tv_special_youhuiquan = (TextView) findViewById(R.id.tv_special_youhuiquan);  // 专项券

        // The four coupon rows and the button all route to onClick; which picker opens depends on
        // the view id.
        fukuan3.setOnClickListener(this);
        tv_postage_youhuiquan.setOnClickListener(this);
        tv_youhuiquan.setOnClickListener(this);
        tv_product_youhuiquan.setOnClickListener(this);
        tv_special_youhuiquan.setOnClickListener(this);

        rv_pay_method = (RecyclerView) this.findViewById(R.id.rv_pay_method);
        rv_pay_method.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        payMethodAdapter = new PayMethodButtonAdapter(payMethodList, this);
        rv_pay_method.setAdapter(payMethodAdapter);
        // The list is shown only in pay mode, so checkUsedCoupon goes straight to
        // payMethodRequestCode, and one tap both selects the method and requests its QR code.
        payMethodAdapter.setOnItemClickListener(new PayMethodButtonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                choosedPayMethodBean = payMethodList.get(position);
                checkUsedCoupon();
            }
        });
    }

    /**
     * Reads the extras from the new intent rather than getIntent(), which keeps returning the
     * original intent unless setIntent is called. When this screen is reused, it reloads the order
     * passed in by useCoupon.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        orderCode = intent.getStringExtra("orderCode");
        orderStatus = intent.getIntExtra("orderStatus", 3);
        if (orderStatus == 3) {
            getDetail();
        } else if (orderStatus == 4) {
            getDatail4();
        }
    }

    /**
     * First load; the same status switch as onNewIntent picks which endpoint and which display
     * method to use.
     */
    @Override
    protected void initNetData() {
        orderCode = getIntent().getStringExtra("orderCode");
        orderStatus = getIntent().getIntExtra("orderStatus", 3);
        if (orderStatus == 3) {
            getDetail();
        } else if (orderStatus == 4) {
            getDatail4();
        }

    }

    /**
     * Dispatches by view id. Unknown ids fall to default and do nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fukuan3:
                checkUsedCoupon();
                break;
            case R.id.ll1_post:
                // Flips the flag first, so the new state decides visibility and the arrow icon;
                // for example, true to false hides ll2_post and shows the down arrow.
                isShowPost = !isShowPost;
                if (isShowPost) {
                    ll2_post.setVisibility(View.VISIBLE);
                    iv_show_post.setImageResource(R.mipmap.arrow_up_gray);
                } else {
                    ll2_post.setVisibility(View.GONE);
                    iv_show_post.setImageResource(R.mipmap.arrow_down_gray);
                }
                break;
            case R.id.ll1_youhui:
                isShowdiscountAmount = !isShowdiscountAmount;
                if (isShowdiscountAmount) {
                    ll2_youhui.setVisibility(View.VISIBLE);
                    iv1_show_discount_amount.setImageResource(R.mipmap.arrow_up_gray);
                } else {
                    ll2_youhui.setVisibility(View.GONE);
                    iv1_show_discount_amount.setImageResource(R.mipmap.arrow_down_gray);
                }
                break;
            // Each picker uses its own request code (1000 general, 1300 postage, 1100 product,
            // 1200 special), which onActivityResult matches. The current money and id are passed
            // so the picker can show the existing choice.
            case R.id.tv_youhuiquan:
                if (couponCount == 0) {
                    showToast("暂无券可用");
                } else {
                    Intent detail = new Intent(PrivilegeOrderToPreActivity.this, QuanActivity1.class);
                    detail.putExtra("title", "优惠劵（单选）");
                    detail.putExtra("quanType", "1");
                    detail.putExtra("chooseMonry", couponMoney);
                    detail.putExtra("chooseId", couponId);
                    // List itself is not Serializable, so the cast selects the putExtra(String,
                    // Serializable) overload; this depends on the runtime list type being
                    // serializable.
                    detail.putExtra("useable", (Serializable) useableData);
                    startActivityForResult(detail, 1000);
                }
                break;
            case R.id.tv_postage_youhuiquan:
                if (postageCount == 0) {
                    showToast("暂无券可用");
                } else {
                    Intent detail = new Intent(PrivilegeOrderToPreActivity.this, QuanActivity1.class);
                    detail.putExtra("title", "运费劵（单选）");
                    detail.putExtra("quanType", "4");
                    detail.putExtra("chooseMonry", postageMoney);
                    detail.putExtra("chooseId", postageId);
                    detail.putExtra("useable", (Serializable) postageData);
                    startActivityForResult(detail, 1300);
                }
                break;
            // Product and special coupons use the multi-select picker and send no quanType, unlike
            // the two single-select rows.
            case R.id.tv_product_youhuiquan:
                if (couponProductCount == 0) {
                    showToast("暂无券可用");
                } else {
                    Intent product = new Intent(PrivilegeOrderToPreActivity.this, QuanActivity2.class);
                    product.putExtra("title", "商品劵（多选）");
                    product.putExtra("chooseMonry", couponProductMoney);
                    product.putExtra("chooseId", couponProductId);
                    product.putExtra("useable", (Serializable) productData);
                    startActivityForResult(product, 1100);
                }
                break;
            case R.id.tv_special_youhuiquan:
                if (couponSpecialCount == 0) {
                    showToast("暂无券可用");
                } else {
                    Intent special = new Intent(PrivilegeOrderToPreActivity.this, QuanActivity2.class);
                    special.putExtra("title", "专项类目劵（多选）");
                    special.putExtra("chooseMonry", couponSpecialMoney);
                    special.putExtra("chooseId", couponSpecialId);
                    special.putExtra("useable", (Serializable) specialData);
                    startActivityForResult(special, 1200);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Applies a picker result to the matching coupon triplet and then recomputes the displayed
     * cost. Only result code 1001 is treated as a selection; any other result leaves the triplets
     * as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The money and id are read from the same "chooseMonry" and "chooseId" keys that onClick
        // sent.
        if (requestCode == 1000 && resultCode == 1001) {
            couponMoney = data.getStringExtra("chooseMonry");
            couponId = data.getStringExtra("chooseId");
            // Either "0" money or "-1" id counts as no coupon chosen. The row then shows the
            // picker's returned available count, or the empty text when that count is 0 or
            // missing.
            if (couponMoney.equals("0") || couponId.equals("-1")) {
                int youhuiquanCount = data.getIntExtra("youhuiquanCount", 0);
                if (youhuiquanCount == 0) {
                    tv_youhuiquan.setText("暂无券可用");
                } else {
                    tv_youhuiquan.setText("有" + youhuiquanCount + "张可用");
                }
            } else {
                tv_youhuiquan.setText("已选：-" + DisplayUtils.formatDoule(couponMoney) + "元");
            }

        }
        if (requestCode == 1100 && resultCode == 1001) {
            couponProductMoney = data.getStringExtra("chooseMonry");
            couponProductId = data.getStringExtra("chooseId");
            if (couponProductMoney.equals("0") || couponProductId.equals("-1")) {
                int youhuiquanCount = data.getIntExtra("youhuiquanCount", 0);
                if (youhuiquanCount == 0) {
                    tv_product_youhuiquan.setText("暂无券可用");
                } else {
                    tv_product_youhuiquan.setText("有" + youhuiquanCount + "张可用");
                }
            } else {
                tv_product_youhuiquan.setText("已选：-" + DisplayUtils.formatDoule(couponProductMoney) + "元");
            }
        }
        if (requestCode == 1200 && resultCode == 1001) {
            couponSpecialMoney = data.getStringExtra("chooseMonry");
            couponSpecialId = data.getStringExtra("chooseId");
            if (couponSpecialMoney.equals("0") || couponSpecialId.equals("-1")) {
                int youhuiquanCount = data.getIntExtra("youhuiquanCount", 0);
                if (youhuiquanCount == 0) {
                    tv_special_youhuiquan.setText("暂无券可用");
                } else {
                    tv_special_youhuiquan.setText("有" + youhuiquanCount + "张可用");
                }
            } else {
                tv_special_youhuiquan.setText("已选：-" + DisplayUtils.formatDoule(couponSpecialMoney) + "元");
            }
        }
        if (requestCode == 1300 && resultCode == 1001) {
            postageMoney = data.getStringExtra("chooseMonry");
            // Caps the postage coupon at the order's freight. For example, postCost 8 with a 10
            // coupon stores "8", so the deduction never exceeds the freight; the comparison parses
            // both strings.
            if (Double.parseDouble(mOrderInfoBean.postCost) <=Double.parseDouble(postageMoney)) {
                postageMoney=mOrderInfoBean.postCost;
            }

            postageId = data.getStringExtra("chooseId");
            if (postageMoney.equals("0") || postageId.equals("-1")) {
                int youhuiquanCount = data.getIntExtra("youhuiquanCount", 0);
                if (youhuiquanCount == 0) {
                    tv_postage_youhuiquan.setText("暂无券可用");
                } else {
                    tv_postage_youhuiquan.setText("有" + youhuiquanCount + "张可用");
                }
            } else {
                tv_postage_youhuiquan.setText("已选：-" + DisplayUtils.formatDoule(postageMoney) + "元");
            }
            // Sends the chosen postage coupon to the server. Its response replaces the other three
            // lists and their selections through showCouponDetailData.
            usePostCoupon();
        }
        // Runs after every returned request, even an unmatched one, with whatever values the
        // triplets hold now. After a postage pick, usePostCoupon's response recomputes the total
        // again.
        youhuijine = Double.parseDouble(couponMoney) + Double.parseDouble(couponProductMoney) +
                Double.parseDouble(couponSpecialMoney) + Double.parseDouble(postageMoney);
        tv_costmoney.setText(DisplayUtils.formatDoule(realPayMoney - youhuijine) + "元");

    }

    /**
     * In coupon mode, settles the selected coupons, first asking for confirmation if some are
     * available but unchosen. In pay mode, it requests a QR code for the chosen method instead.
     */
    private void checkUsedCoupon() {
        if (!"1".equals(isGoToPay)) {
            // Only product and special coupons trigger the reminder; an unused general or postage
            // coupon does not. Only the confirm button continues to useCoupon.
            if ((couponProductCount > 0 && couponProductId.equals("-1"))
                    || (couponSpecialCount > 0 && couponSpecialId.equals("-1"))) {
                new AlertDialog(PrivilegeOrderToPreActivity.this).builder()
                        .setGone()
                        .setCanceledOnTouchOutside(false)
                        .setTitle("支付提醒")
                        .setMsg("您还有优惠券未使用，是否确认支付?")
                        .setNegativeButton("取消", R.color.main_color, null)
                        .setPositiveButton("确认", R.color.main_color, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                useCoupon();
                            }
                        }).show();
            } else {
                useCoupon();
            }
        } else {
            payMethodRequestCode();
        }

    }

    /**
     * Maps the chosen method to one of four QR-code requests; a type that matches none of the
     * branches does nothing.
     */
    private void payMethodRequestCode() {

        if (choosedPayMethodBean != null) {
            String type = choosedPayMethodBean.getType();
            int channel = choosedPayMethodBean.getChannel();
            // For "ali" and "wx", channel 2 routes to the Lakala request and channel 8 to the
            // YiBao request. Any other channel uses get_pay_qr_code for "ali" or
            // get_sand_yl_qr_code for "wx".
            if (type.equals("ali")) {
                if (channel == 2) {
                    getPaymentCodeToLakala();
                } else if (channel == 8) {
                    getPaymentCodeToYiBao();
                } else {
                    getPaymentCode();
                }
            } else if (type.equals("wx")) {
                if (channel == 2) {
                    getPaymentCodeToLakala();
                } else if (channel == 8) {
                    getPaymentCodeToYiBao();
                } else {
                    getPaymentCodeToWX();
                }
            } else if (type.equals("lakala")) {
                getPaymentCodeToLakala();
            } else if (type.equals("yibao")) {
                getPaymentCodeToYiBao();
            }
        }

    }

    /**
     * Hands the QR code string to PayCodeActivity. The order code comes from mOrderInfoBean rather
     * than the orderCode field, and the pay type comes from the chosen method, which must be
     * non-null here.
     */
    private void goToPay(String imgPath) {
        Intent intent = new Intent(PrivilegeOrderToPreActivity.this, PayCodeActivity.class);
        intent.putExtra("orderCode", mOrderInfoBean.orderCode);
        intent.putExtra("websiteNode", websiteNode);
        intent.putExtra("qrCode", imgPath);
        intent.putExtra("payType", choosedPayMethodBean.getType());
        startActivity(intent);
        // Closing this screen means going back from the payment screen skips the breakdown.
        finish();
    }


    /**
     * Read-only display for status-4 orders. It shows the amounts and the coupons already bound,
     * presents the balance as a refund, and leaves the button visible but disabled.
     */
    private void setDataView(OrderDetailBean orderDetailBean) {
        tv_orderCode.setText(orderDetailBean.getOrderCode());
        tv_ordermoney.setText(DisplayUtils.formatDoule(orderDetailBean.getOrderMoney())
                + "元");   // 订单金额
        tv_rangemoney.setText(DisplayUtils.formatDoule(orderDetailBean.getUpdateSomeMoney()) + "元");  // 修改项目金额
        tv_aftervouchingmoney.setText(DisplayUtils.formatDoule(orderDetailBean.getShouldPayMoney())
                + "元");  // 修改后金额
        tv_order_postMoney.setText(DisplayUtils.formatDoule(orderDetailBean.getPostCost())
                + "元");  // 订单运费
        tv_basicFreight.setText(DisplayUtils.formatDoule(orderDetailBean.getBasePostCost()));  // 基础运费
        tv_weightServiceCharge.setText(DisplayUtils.formatDoule(orderDetailBean.getWeightPostCost()));  // 重量附加费

        // The discount total comes back as a string that must parse as a number. Zero hides the
        // discount header, and otherwise each of the three sub-rows appears only when its field is
        // non-empty and non-zero.
        String discountAmount = DisplayUtils.calYouHuiMoney2(orderDetailBean);//优惠金额
        tv1_discountAmount.setText(discountAmount);//优惠金额
        if (Double.parseDouble(discountAmount) == 0) {
            ll1_youhui.setVisibility(View.GONE);
        } else {
            ll1_youhui.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(orderDetailBean.getGoodsDiscountMoney())) {//商品折扣
                if (Double.parseDouble(orderDetailBean.getGoodsDiscountMoney()) != 0) {
                    ll_goodsDiscountMoney.setVisibility(View.VISIBLE);
                    tv_goodsDiscountMoney.setText(DisplayUtils.formatDoule(orderDetailBean.getGoodsDiscountMoney()));
                } else {
                    ll_goodsDiscountMoney.setVisibility(View.GONE);
                }
            } else {
                ll_goodsDiscountMoney.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderDetailBean.getOffMoney())) {//抹零优惠
                if (Double.parseDouble(orderDetailBean.getOffMoney()) != 0) {
                    ll_offMoney.setVisibility(View.VISIBLE);
                    tv_offMoney.setText(DisplayUtils.formatDoule(orderDetailBean.getOffMoney()));
                } else {
                    ll_offMoney.setVisibility(View.GONE);
                }
            } else {
                ll_offMoney.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderDetailBean.getVipMoney())) { // 会员优惠
                if (Double.parseDouble(orderDetailBean.getVipMoney()) != 0) {
                    ll_vipMoney.setVisibility(View.VISIBLE);
                    tv_vipMoney.setText(DisplayUtils.formatDoule(orderDetailBean.getVipMoney()));
                } else {
                    ll_vipMoney.setVisibility(View.GONE);
                }
            } else {
                ll_vipMoney.setVisibility(View.GONE);
            }

        }
        // Removing the listeners locks the coupon rows, because onClick never fires for them, so
        // bound coupons cannot be changed from this state.
        tv_youhuiquan.setOnClickListener(null);
        tv_postage_youhuiquan.setOnClickListener(null);
        tv_product_youhuiquan.setOnClickListener(null);

        tv_special_youhuiquan.setOnClickListener(null);
        tv_youhuiquan.setText("已绑定：-" + DisplayUtils.formatDoule(orderDetailBean.getCouponMoney())
                + "元");  // 通用券
        tv_product_youhuiquan.setText("已绑定：-" + DisplayUtils.formatDoule(orderDetailBean.getGoodsCouponMoney())
                + "元");  // 产品券
        tv_special_youhuiquan.setText("已绑定：-" + DisplayUtils.formatDoule(orderDetailBean.getGoodsTypeCouponMoney())
                + "元");  // 专项券
        // Shows the bound postage coupon capped at the freight. For example, freight 6 and coupon
        // 10 displays -6, while freight 12 and coupon 10 displays -10.
        String postCouponMoney = DisplayUtils.formatDoule(orderDetailBean.getPostCouponMoney());
        if (Double.parseDouble(orderDetailBean.getPostCost()) <= Double.parseDouble(postCouponMoney)) {
            tv_postage_youhuiquan.setText("已绑定：-" + DisplayUtils.formatDoule(orderDetailBean.getPostCost())
                    + "元");  // 运费券
        } else {
            tv_postage_youhuiquan.setText("已绑定：-" + postCouponMoney + "元");
        }

        tv_costmoney.setText(DisplayUtils.formatDoule(orderDetailBean.getRealPayMoney())
                + "元"); // 实际付款
        tv_prePayMoney.setText(DisplayUtils.formatDoule(orderDetailBean.getPrepayMoney())
                + "元"); // 已付定金
        // The label is fixed to refund, and Math.abs drops the sign. For example, realPayMoney
        // -12.5 displays 12.5.
        tv_moneydesc.setText("退款金额");//补缴/退款金额
        double real = Double.parseDouble(orderDetailBean.getRealPayMoney());
        tv_othermoney.setText(DisplayUtils.formatDoule(Math.abs(real)) + "元");//退款金额


        tv_refund_desc.setVisibility(View.VISIBLE);

        // The button stays visible but is disabled with a gray background, and the pay-method list
        // is hidden.
        fukuan3.setVisibility(View.VISIBLE);
        fukuan3.setText("生成收款码");
        fukuan3.setEnabled(false);
        fukuan3.setBackgroundResource(R.drawable.shape_arc_gray);

        rv_pay_method.setVisibility(View.GONE);


    }

    /**
     * Fills the screen from the status-3 OrderInfo and copies websiteNode, postManId and
     * isGoToPay, which the later pay requests read. It then switches to pay mode or coupon mode.
     */
    private void setDisplayData() {
        websiteNode = mOrderInfoBean.websiteNode;
        postManId = mOrderInfoBean.postManId;
        isGoToPay = mOrderInfoBean.isGoToPay;
        tv_orderCode.setText(orderCode);
        tv_ordermoney.setText(DisplayUtils.formatDoule(mOrderInfoBean.orderMoney)
                + "元");   // 订单金额
        tv_rangemoney.setText(DisplayUtils.formatDoule(mOrderInfoBean.updateSomeMoney) + "元");  // 修改项目金额
        tv_aftervouchingmoney.setText(DisplayUtils.formatDoule(mOrderInfoBean.shouldPayMoney)
                + "元");  // 修改后金额
        tv_order_postMoney.setText(DisplayUtils.formatDoule(mOrderInfoBean.postCost)
                + "元");  // 订单运费
        tv_basicFreight.setText(DisplayUtils.formatDoule(mOrderInfoBean.basePostCost));  // 基础运费
        tv_weightServiceCharge.setText(DisplayUtils.formatDoule(mOrderInfoBean.weightPostCost));  // 重量附加费


        String discountAmount = DisplayUtils.calYouHuiMoney2(mOrderInfoBean);//优惠金额
        tv1_discountAmount.setText(discountAmount);//优惠金额
        // Unlike setDataView, a zero discount hides the expandable body ll2_youhui here, and
        // ll1_youhui stays visible.
        if (Double.parseDouble(discountAmount) == 0) {
            ll2_youhui.setVisibility(View.GONE);
        } else {
            ll2_youhui.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mOrderInfoBean.goodsDiscountMoney)) {
                if (Double.parseDouble(mOrderInfoBean.goodsDiscountMoney) != 0) {
                    ll_goodsDiscountMoney.setVisibility(View.VISIBLE);
                    tv_goodsDiscountMoney.setText(DisplayUtils.formatDoule(mOrderInfoBean.goodsDiscountMoney));
                } else {
                    ll_goodsDiscountMoney.setVisibility(View.GONE);
                }
            } else {
                ll_goodsDiscountMoney.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mOrderInfoBean.offMoney)) {
                if (Double.parseDouble(mOrderInfoBean.offMoney) != 0) {
                    ll_offMoney.setVisibility(View.VISIBLE);
                    tv_offMoney.setText(DisplayUtils.formatDoule(mOrderInfoBean.offMoney));
                } else {
                    ll_offMoney.setVisibility(View.GONE);
                }
            } else {
                ll_offMoney.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mOrderInfoBean.vipMoney)) {
                if (Double.parseDouble(mOrderInfoBean.vipMoney) != 0) {
                    ll_vipMoney.setVisibility(View.VISIBLE);
                    tv_vipMoney.setText(DisplayUtils.formatDoule(mOrderInfoBean.vipMoney));
                } else {
                    ll_vipMoney.setVisibility(View.GONE);
                }
            } else {
                ll_vipMoney.setVisibility(View.GONE);
            }

        }
        // Parsed once here; the coupon recomputations subtract from this value and never from the
        // label text.
        realPayMoney = Double.parseDouble(mOrderInfoBean.realPayMoney);
        tv_costmoney.setText(DisplayUtils.formatDoule(realPayMoney) + "元");
        tv_prePayMoney.setText(DisplayUtils.formatDoule(mOrderInfoBean.prepayMoney) + "元");
        // Pay mode hides the button, shows the pay methods and fetches them. It then locks and
        // shows the bound coupons the same way setDataView does, and shows realPayMoney as the
        // amount to collect.
        if ("1".equals(isGoToPay)) {
            fukuan3.setVisibility(View.GONE);
            rv_pay_method.setVisibility(View.VISIBLE);
            getPayMethod();

            tv_youhuiquan.setOnClickListener(null);
            tv_postage_youhuiquan.setOnClickListener(null);
            tv_product_youhuiquan.setOnClickListener(null);

            tv_special_youhuiquan.setOnClickListener(null);
            tv_youhuiquan.setText("已绑定：-" + DisplayUtils.formatDoule(mOrderInfoBean.couponMoney)
                    + "元");  // 通用券
            tv_product_youhuiquan.setText("已绑定：-" + DisplayUtils.formatDoule(mOrderInfoBean.goodsCouponMoney)
                    + "元");  // 产品券
            tv_special_youhuiquan.setText("已绑定：-" + DisplayUtils.formatDoule(mOrderInfoBean.goodsTypeCouponMoney)
                    + "元");  // 专项券
            // Same freight cap as setDataView, this time on the OrderInfo fields.
            String postMoney = DisplayUtils.formatDoule(mOrderInfoBean.postCouponMoney);
            if (Double.parseDouble(mOrderInfoBean.postCost) <= Double.parseDouble(postMoney)) {
                tv_postage_youhuiquan.setText("已绑定：-" + DisplayUtils.formatDoule(mOrderInfoBean.postCost)
                        + "元");  // 运费券
            } else {
                tv_postage_youhuiquan.setText("已绑定：-" + postMoney + "元");
            }


            tv_moneydesc.setText("补缴金额");//补缴/退款金额
            tv_othermoney.setText(DisplayUtils.formatDoule(realPayMoney) + "元");
        } else {
            // Coupon mode loads the available coupons, which preselects them and updates the cost.
            // The balance row shows "--元", since nothing in coupon mode writes tv_othermoney
            // again.
            toJiaZaiCoupon();

            tv_moneydesc.setText("补缴/退款金额");//补缴/退款金额
            tv_othermoney.setText("--元");

            fukuan3.setVisibility(View.VISIBLE);
            rv_pay_method.setVisibility(View.GONE);
        }
    }

    /**
     * After the first coupon load, preselects the first entry of each of the four lists, sets each
     * count, and recomputes the cost. An empty list sets that kind's money to "0" and shows the
     * empty text.
     */
    private void setDataAboutCoupon() {

        couponCount = useableData.size();
        if (couponCount > 0) {
            couponMoney = useableData.get(0).couponMoney;
            couponId = useableData.get(0).id;
            tv_youhuiquan.setText("已选：-" + DisplayUtils.formatDoule(couponMoney) + "元");
        } else {
            couponMoney = "0";
            tv_youhuiquan.setText("暂无券可用");
        }
        postageCount = postageData.size();
        if (postageCount > 0) {
            postageMoney = postageData.get(0).couponMoney;
            // Caps the preselected postage coupon at the freight, as in onActivityResult.
            if (Double.parseDouble(mOrderInfoBean.postCost)<= Double.parseDouble(postageMoney)) {
                postageMoney=mOrderInfoBean.postCost;
            }
            postageId = postageData.get(0).id;
            tv_postage_youhuiquan.setText("已选：-" + DisplayUtils.formatDoule(postageMoney) + "元");
        } else {
            postageMoney = "0";
            tv_postage_youhuiquan.setText("暂无券可用");
        }
        couponProductCount = productData.size();
        if (couponProductCount > 0) {
            couponProductMoney = productData.get(0).couponMoney;
            couponProductId = productData.get(0).id;
            tv_product_youhuiquan.setText("已选：-" + DisplayUtils.formatDoule(couponProductMoney) + "元");
        } else {
            couponProductMoney = "0";
            tv_product_youhuiquan.setText("暂无券可用");
        }
        couponSpecialCount = specialData.size();
        if (couponSpecialCount > 0) {
            couponSpecialMoney = specialData.get(0).couponMoney;
            couponSpecialId = specialData.get(0).id;
            tv_special_youhuiquan.setText("已选：-" + DisplayUtils.formatDoule(couponSpecialMoney) + "元");
        } else {
            couponSpecialMoney = "0";
            tv_special_youhuiquan.setText("暂无券可用");
        }
        // For example, realPayMoney 50 with a general coupon of 5 and a capped postage coupon of 6
        // shows 39.
        youhuijine = Double.parseDouble(couponMoney) + Double.parseDouble(couponProductMoney)
                + Double.parseDouble(couponSpecialMoney) + Double.parseDouble(postageMoney);
        tv_costmoney.setText(DisplayUtils.formatDoule(realPayMoney - youhuijine) + "元");
    }

    /**
     * Applies the lists refreshed after a postage pick. The first entry of each list is chosen
     * again, and an empty list resets its id to "-1". The postage triplet is left as just set in
     * onActivityResult but is still included in the total.
     */
    private void showCouponDetailData() {
        couponCount = useableData.size();
        if (couponCount > 0) {
            couponMoney = useableData.get(0).couponMoney;
            couponId = useableData.get(0).id;
            tv_youhuiquan.setText("已选：-" + DisplayUtils.formatDoule(couponMoney) + "元");
        } else {
            couponMoney = "0";
            couponId = "-1";
            tv_youhuiquan.setText("暂无券可用");
        }
        couponProductCount = productData.size();
        if (couponProductCount > 0) {
            couponProductMoney = productData.get(0).couponMoney;
            couponProductId = productData.get(0).id;
            tv_product_youhuiquan.setText("已选：-" + DisplayUtils.formatDoule(couponProductMoney) + "元");
        } else {
            couponProductMoney = "0";
            couponProductId = "-1";
            tv_product_youhuiquan.setText("暂无券可用");
        }
        couponSpecialCount = specialData.size();
        if (couponSpecialCount > 0) {
            couponSpecialMoney = specialData.get(0).couponMoney;
            couponSpecialId = specialData.get(0).id;
            tv_special_youhuiquan.setText("已选：-" + DisplayUtils.formatDoule(couponSpecialMoney) + "元");
        } else {
            couponSpecialMoney = "0";
            couponSpecialId = "-1";
            tv_special_youhuiquan.setText("暂无券可用");
        }
        youhuijine = Double.parseDouble(couponMoney) + Double.parseDouble(couponProductMoney)
                + Double.parseDouble(couponSpecialMoney) + Double.parseDouble(postageMoney);
        tv_costmoney.setText(DisplayUtils.formatDoule(realPayMoney - youhuijine) + "元");
    }

    /**
     * 订单详情
     */
    private void getDetail() {
        // Loads the status-3 order through select_coupon and casts the response data straight to
        // OrderInfo before filling the screen.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps)
                .SelectCoupon("select_coupon", orderCode, MyApplication.getTokenId(), MyApplication.getSource(),
                        MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object object) {
                ResultsData result = (ResultsData) object;
                // Only status code "100000" counts as success; any other code shows the server's
                // status text.
                if (result.getStatusCode().equals("100000")) {
                    mOrderInfoBean = (OrderInfo) result.getData();
                    setDisplayData();

                } else {
                    showToast(result.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable e) {
                // On failure it only logs, so the screen stays empty.
                Log.e("SelectCoupon Fail", String.valueOf(e.getMessage()));
            }

            @Override
            public void Complete() {
            }
        });
    }

    /**
     * 订单详情
     */
    private void getDatail4() {
        // Loads the status-4 order through order_details; only a "100000" response reaches
        // setDataView.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetOrderDetailInfo("order_details",
                orderCode, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object object) {
                ResultsData result = (ResultsData) object;
                if (result.getStatusCode().equals("100000")) {
                    OrderDetailBean orderDetailBean=(OrderDetailBean)result.getData();
                    setDataView(orderDetailBean);
                } else {
                    showToast(result.getStatusStr());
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

    /**
     * 获取可用券列表
     */
    private void toJiaZaiCoupon() {
        // Fetches the coupons the order can use. On success it replaces all four list fields and
        // runs setDataAboutCoupon, which preselects from them.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps)
                .CouponList("obtain_coupon_list_two", orderCode, MyApplication.getTokenId(), MyApplication.getSource(),
                        MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object object) {
                ResultsData result = (ResultsData) object;
                if (result.getStatusCode().equals("100000")) {
                    mCouponList = (CouponList) result.getData();
                    // The response names the lists cis, gcis, tcis and pcis; they map to the
                    // general, product, special and postage rows in that order.
                    useableData = mCouponList.cis;
                    productData = mCouponList.gcis;
                    specialData = mCouponList.tcis;
                    postageData = mCouponList.pcis;
                    setDataAboutCoupon();
                } else {
                    showToast(result.getStatusStr());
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

    /**
     * 选择运费券操作
     */
    public void usePostCoupon() {
        // Tells the server which postage coupon is chosen. The response carries the still usable
        // lists for every kind, under different field names than the first coupon load.
        getNetCenter().GetNetCenter(getActivity(), RetrofitBuilder.CreateApi(MyApplication.isHttps)
                .usePostCoupon("use_post_coupon", MyApplication.getTokenId(),
                        orderCode, postageId, MyApplication.getSource(),
                        MyApplication.getSign(), DeviceUtils.getVersionName(getActivity())), new Response() {
            @Override
            public void OK(Object object) {
                ResultsData result = (ResultsData) object;
                if (!result.getStatusCode().equals("100000")) {
                    showToast(result.getStatusStr());
                    return;
                }
                // On success the four lists are replaced and showCouponDetailData reselects from
                // them; a non-success code returns before touching any state.
                CouponList2 data = (CouponList2) result.getData();
                useableData = data.useable;
                productData = data.guseable;
                specialData = data.tuseable;
                postageData = data.posteable;
                showCouponDetailData();
            }

            @Override
            public void Complete() {

            }

            @Override
            public void Fail(Throwable e) {
            }
        });
    }

    /**
     * 使用所选优惠券并结算
     */
    private void useCoupon() {
        // Shows a modal waiting dialog before the request. Complete dismisses it, and touching
        // outside cannot close it.
        Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final View layout = LayoutInflater.from(this).inflate(R.layout.view_payment_calculated_amount, null);
        final androidx.appcompat.app.AlertDialog finalDialog = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.AlertDialogStyle).create();
        finalDialog.setView(layout, 0, 0, 0, 0);
        finalDialog.setCanceledOnTouchOutside(false);
        finalDialog.show();
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.ll_layout);
        // The dialog content is 70 percent of the display width; for example, a 1080 px wide
        // display gives 756 px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(params);

        // Sends all four ids, where "-1" marks a kind with no coupon chosen.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).UsedCoupon("use_coupon_three", orderCode,
                postageId, couponId, couponProductId, couponSpecialId,
                MyApplication.getTokenId(), MyApplication.getSource(),
                MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object object) {
                ResultsData result = (ResultsData) object;
                if (result.getStatusCode().equals("100000")) {
                    Gson gson = new Gson();
                    // The response data is not cast directly as in getDetail. Serializing it and
                    // parsing it again builds an OrderInfo from whatever object the response
                    // carries, and an empty JSON string skips the rest.
                    String jsonStr = gson.toJson(result.getData());// 先转成 JSON 再解析为 OrderInfo
                    if (!TextUtils.isEmpty(jsonStr)) {
                        OrderInfo orderBean = gson.fromJson(jsonStr, OrderInfo.class);
                        double realPayMoney = Double.parseDouble(orderBean.realPayMoney);
                        // A remaining amount of 0 means nothing is left to collect, so the screen
                        // just closes.
                        if (realPayMoney == 0) {
                            finish();
                        } else {
                            // Otherwise this screen is opened again with the returned code and
                            // status, which reach onNewIntent or initNetData and reload the
                            // remaining balance; this instance is not finished.
                            Intent intent = new Intent(PrivilegeOrderToPreActivity.this, PrivilegeOrderToPreActivity.class);
                            intent.putExtra("orderCode", orderBean.orderCode);
                            intent.putExtra("orderStatus", orderBean.orderStatus);
                            PrivilegeOrderToPreActivity.this.startActivity(intent);
                        }
                    }
                } else {
                    showToast(result.getStatusStr());
                }
            }

            @Override
            public void Complete() {
                // The dialog is dismissed whatever the result, so it never outlives the request's
                // completion.
                if (finalDialog != null) {
                    finalDialog.dismiss();
                }
            }

            @Override
            public void Fail(Throwable e) {
            }
        });

    }

    /**
     * 差价结算时，获取收银台渠道类型
     */
    private void getPayMethod() {
        // Fetches the pay methods for websiteNode. It collapses duplicate channel entries into one
        // and falls back to the default list if any entry has a channel the routing does not know.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps)
                .PayMethod("pay_method_new", websiteNode, MyApplication.getTokenId(), MyApplication.getSource(),
                        MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object object) {

                ResultsList<PayMethodBean> resultsList = (ResultsList<PayMethodBean>) object;
                List<PayMethodBean> list = resultsList.getData();

                // When the first two entries share channel 2, or both have channel 8, the whole
                // list becomes one merged entry typed "lakala" or "yibao". For example, channels
                // [2, 2, 4] become a single "lakala" entry.
                if (list.size() >= 2) {
                    PayMethodBean bean = list.get(0);
                    PayMethodBean bean1 = list.get(1);
                    if (bean.getChannel() == 2 && bean1.getChannel() == 2) {
                        PayMethodBean bean0 = new PayMethodBean();
                        bean0.setChannel(2);
                        bean0.setType("lakala");
                        bean0.setDesc("收银台收款（lkl）");
                        list.clear();
                        list.add(bean0);
                    } else if (list.get(0).getChannel() == 8 && list.get(1).getChannel() == 8) {
                        PayMethodBean bean0 = new PayMethodBean();
                        bean0.setChannel(8);
                        bean0.setType("yibao");
                        bean0.setDesc("收银台收款（yb）");
                        list.clear();
                        list.add(bean0);
                    }
                }
                // Any channel other than 1, 2, 4 or 8 triggers one default request; break stops a
                // second one. The current list is still shown until the default response replaces
                // it.
                for (PayMethodBean bean : list) { // 渠道信息不正确
                    int channel = bean.getChannel();
                    if (channel != 1 && channel != 2 && channel != 4 && channel != 8) {
                        getPayMethodDefault();
                        break;
                    }
                }
                // Refilling the shared list, then calling setList, updates the adapter that the
                // click listener indexes into.
                payMethodList.clear();
                payMethodList.addAll(list);
                payMethodAdapter.setList(payMethodList);
            }

            @Override
            public void Complete() {
            }

            @Override
            public void Fail(Throwable e) {
            }
        });
    }

    /**
     * 获取默认的收银台收款渠道
     */
    private void getPayMethodDefault() {
        // Same request and merge as getPayMethod, but with pay_method_default and no channel
        // check, so it cannot loop back into itself.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps)
                .PayMethod("pay_method_default", websiteNode, MyApplication.getTokenId(), MyApplication.getSource(),
                        MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object object) {

                ResultsList<PayMethodBean> resultsList = (ResultsList<PayMethodBean>) object;
                List<PayMethodBean> list = resultsList.getData();

                // Same merge of the first two entries as in getPayMethod.
                if (list.size() >= 2) {
                    PayMethodBean bean = list.get(0);
                    PayMethodBean bean1 = list.get(1);
                    if (bean.getChannel() == 2 && bean1.getChannel() == 2) {
                        PayMethodBean bean0 = new PayMethodBean();
                        bean0.setChannel(2);
                        bean0.setType("lakala");
                        bean0.setDesc("收银台收款（lkl）");
                        list.clear();
                        list.add(bean0);
                    } else if (list.get(0).getChannel() == 8 && list.get(1).getChannel() == 8) {
                        PayMethodBean bean0 = new PayMethodBean();
                        bean0.setChannel(8);
                        bean0.setType("yibao");
                        bean0.setDesc("收银台收款（yb）");
                        list.clear();
                        list.add(bean0);
                    }
                }

                // Replaces whatever getPayMethod showed, so the user picks again from the default
                // list.
                payMethodList.clear();
                payMethodList.addAll(list);
                payMethodAdapter.setList(payMethodList);
            }

            @Override
            public void Complete() {
            }

            @Override
            public void Fail(Throwable e) {
            }
        });
    }

    private void getPaymentCode() {

        // Requests a QR code through get_pay_qr_code. On success the data is the QR string that
        // goToPay forwards.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps)
                .GetPaymentCode("get_pay_qr_code", orderCode, postManId, MyApplication.getTokenId(),
                        MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object object) {
                ResultsData result = (ResultsData) object;
                // "100000" opens the payment screen. "100101" reloads the default pay methods so
                // another can be chosen. Any other code shows the status text.
                if (result.getStatusCode().equals("100000")) {
                    goToPay((String) result.getData());
                } else if (result.getStatusCode().equals("100101")) {
                    getPayMethodDefault();
                } else {
                    showToast(result.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable e) {
                // The error message is shown on screen.
                showToast(e.getMessage());
            }

            @Override
            public void Complete() {
            }
        });
    }

    private void getPaymentCodeToWX() {

        // Same handling as getPaymentCode, but through get_sand_yl_qr_code, the route for "wx"
        // methods whose channel is neither 2 nor 8.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps)
                .GetPaymentCode("get_sand_yl_qr_code", orderCode, postManId, MyApplication.getTokenId(),
                        MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object object) {
                ResultsData result = (ResultsData) object;
                if (result.getStatusCode().equals("100000")) {
                    goToPay((String) result.getData());
                } else if (result.getStatusCode().equals("100101")) {
                    getPayMethodDefault();
                } else {
                    showToast(result.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            public void Complete() {
            }
        });
    }

    /**
     * 获取拉卡拉二维码
     */
    private void getPaymentCodeToLakala() {
        // Requested for channel 2 and for the merged "lakala" entry. The success and "100101"
        // handling match getPaymentCode.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetPaymentCode("lkl_pay", orderCode,
                postManId, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object object) {
                ResultsData result = (ResultsData) object;
                if (result.getStatusCode().equals("100000")) {
                    goToPay((String) result.getData());
                } else if (result.getStatusCode().equals("100101")) {
                    getPayMethodDefault();
                } else {
                    showToast(result.getStatusStr());
                }
            }

            @Override
            public void Complete() {

            }

            // Unlike getPaymentCode, a failure here shows nothing on screen.
            @Override
            public void Fail(Throwable e) {
            }
        });
    }

    /**
     * 获取易宝二维码
     */
    private void getPaymentCodeToYiBao() {
        // Requested for channel 8 and for the merged "yibao" entry, with the same response
        // handling as the Lakala request and the same silent failure.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetPaymentCode("yb_pay", orderCode,
                postManId, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object object) {
                ResultsData result = (ResultsData) object;
                if (result.getStatusCode().equals("100000")) {
                    goToPay((String) result.getData());
                } else if (result.getStatusCode().equals("100101")) {
                    getPayMethodDefault();
                } else {
                    showToast(result.getStatusStr());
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
}
