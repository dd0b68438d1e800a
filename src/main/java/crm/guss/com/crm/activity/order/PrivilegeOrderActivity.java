/*
 * Shows the payment breakdown of one order, lets the user pick up to four kinds of coupons, then
 * requests a payment code and hands it to PayCodeActivity. Loading runs as a chain: initNetData
 * reads the order code and calls getDetail, whose success fills mOrderInfoBean and calls
 * setDisplayData. That method starts getPayMethod and then either updateData (when isGoToPay is
 * "1") or toJiaZaiCoupon, which loads the four coupon lists and preselects the first entry of
 * each. Coupon choices live in paired id and money string fields shared by the pickers,
 * onActivityResult and the totals, where an id of "-1" and a money of "0" mean nothing is chosen.
 * Tapping a payment method runs checkUsedCoupon, then useCoupon, then payMethodRequestCode, and
 * only a success response to a payment code request reaches goToPay.
 */
package crm.guss.com.crm.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.PayMethodButtonAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.widget.AlertDialog;
import crm.guss.com.netcenter.Bean.CouponList;
import crm.guss.com.netcenter.Bean.CouponList2;
import crm.guss.com.netcenter.Bean.CouponTemp;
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
 * Plugs into BaseActivity through initView, initNetData, customDestroy and getContentLayoutRes,
 * and serves as the click listener for the two expander rows and the four coupon fields.
 */
public class PrivilegeOrderActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_orderCode;//订单号
    private TextView tv_ordermoney;//订单应付金额
    private TextView tv_rangemoney;//调价金额
    private TextView tv_aftervouchingmoney;//调价后金额
    private LinearLayout ll1_post, ll2_post;
    private ImageView iv_show_post;//运费小箭头
    private TextView tv_order_postMoney;//总运费
    private TextView tv_basicFreight;//基础运费
    private TextView tv_weightServiceCharge;//重量服务费

    private LinearLayout ll1_youhui, ll2_youhui;
    private TextView tv1_discountAmount;//优惠金额
    private TextView tv_goodsDiscountMoney;//商品折扣优惠金额
    private TextView tv_offMoney;//满减优惠金额
    private TextView tv_vipMoney;//VIP优惠金额
    private TextView tv_postage_youhuiquan;//运费劵
    private TextView tv_youhuiquan;//优惠券
    private TextView tv_product_youhuiquan;//商品券
    private TextView tv_special_youhuiquan;//专项类目劵
    private TextView tv_costmoney;//实付金额

    //订单详情数据
    private OrderInfo mOrderInfoBean;
    /**
     * Holds the last obtain_coupon_list_two response; only its four lists are read, in
     * toJiaZaiCoupon.
     */
    private CouponList mCouponList;//优惠券列表


    private String orderCode;//订单号
    /**
     * The same list instance is handed to the adapter in initView and is later refilled in place
     * with clear and addAll, so the item click position and the shown rows index the same entries.
     */
    private List<PayMethodBean> payMethodList = new ArrayList<>();//支付列表
    private RecyclerView rv_pay_method;
    private PayMethodButtonAdapter payMethodAdapter;
    /**
     * Copied from the order detail; "1" switches the page into read-only redisplay and makes
     * paying skip use_coupon_three and go straight to the payment code request.
     */
    private String isGoToPay;

    /**
     * Default value used only until setDisplayData overwrites it with the order's own value; it is
     * sent with both payment method requests and passed on to PayCodeActivity.
     */
    private String websiteNode = "3301";
    /**
     * Taken from the order detail and sent with every payment code request.
     */
    private String postManId;
    /**
     * Set by the payment method item click; while it is still null, payMethodRequestCode does
     * nothing.
     */
    private PayMethodBean choosedPayMethodBean;


    /**
     * The four lists hold general, product, special and postage coupons; responses replace them by
     * reference rather than merging, and each is passed whole to its picker as a Serializable
     * extra.
     */
    private List<CouponTemp> useableData = new ArrayList<>();
    private List<CouponTemp> productData = new ArrayList<>();
    private List<CouponTemp> specialData = new ArrayList<>();
    private List<CouponTemp> postageData = new ArrayList<>();

    /**
     * Each count, id and money triplet works the same way: the count is the list size at the last
     * fill and a zero count makes the field show a toast instead of opening the picker, the id
     * "-1" means none chosen, and the money string must stay numeric because every total parses it
     * with Double.parseDouble.
     */
    private int couponCount = 0;
    private String couponId = "-1";
    private String couponMoney = "0";//使用的优惠券金额

    private int couponProductCount = 0;
    private String couponProductId = "-1";
    private String couponProductMoney = "0";//使用的商品券金额

    private int couponSpecialCount = 0;
    private String couponSpecialId = "-1";
    private String couponSpecialMoney = "0";//使用的专项券金额

    /**
     * Postage money is capped at the order's postCost wherever a coupon is chosen, e.g. postCost
     * "8" with a coupon worth "10" stores "8".
     */
    private int postageCount = 0;
    private String postageId = "-1";
    private String postageMoney = "0";//使用的运费券金额

    private LinearLayout ll_goodsDiscountMoney;//商品折扣优惠金额
    private LinearLayout ll_offMoney;//满减优惠金额
    private LinearLayout ll_vipMoney;//VIP优惠金额

    /**
     * Sum of the four coupon money fields, rebuilt each time a selection changes rather than
     * adjusted incrementally.
     */
    private double youhuijine;//总优惠金额
    /**
     * Parsed once from the order detail; the shown cost is this minus youhuijine, e.g. 100 minus
     * (5 + 3 + 0 + 8) shows 84.
     */
    private double realPayMoney;//订单实付金额

    /**
     * Toggled by taps on the row headers; only onClick changes these flags.
     */
    private boolean isShowPost = true;//控制运费条目的显示隐藏，默认显示
    private boolean isShowdiscountAmount = true;//控制优惠金额条目的显示隐藏，默认显示
    private ImageView iv1_show_discount_amount;//优惠金额小箭头


    /**
     * Binds every view and wires the listeners; the four coupon fields get this activity as
     * listener here, and updateData removes those listeners again for orders that are already
     * bound.
     */
    @Override
    protected void initView() {

        setTitle("结算明细");
        // Tapping the back title closes the page without setting any result.
        setBackAndLeftTitle("订单详情").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //订单细节的控件初始化
        tv_orderCode = findViewById(R.id.tv_orderCode);
        tv_ordermoney = findViewById(R.id.tv_ordermoney);
        tv_rangemoney = findViewById(R.id.tv_rangemoney);
        tv_aftervouchingmoney = findViewById(R.id.tv_aftervouchingmoney);

        ll1_post = findViewById(R.id.ll1_post);
        ll1_post.setOnClickListener(this);
        ll2_post = findViewById(R.id.ll2_post);
        iv_show_post = findViewById(R.id.iv_show_post);
        tv_order_postMoney = findViewById(R.id.tv_order_postMoney);
        tv_basicFreight = findViewById(R.id.tv_basicFreight);
        tv_weightServiceCharge = findViewById(R.id.tv_weightServiceCharge);

        ll1_youhui = findViewById(R.id.ll1_youhui);
        ll1_youhui.setOnClickListener(this);
        ll2_youhui = findViewById(R.id.ll2_youhui);
        tv1_discountAmount = findViewById(R.id.tv1_discountAmount);
        iv1_show_discount_amount = findViewById(R.id.iv1_show_discount_amount);
        tv_goodsDiscountMoney = findViewById(R.id.tv_goodsDiscountMoney);
        tv_offMoney = findViewById(R.id.tv_offMoney);
        tv_vipMoney = findViewById(R.id.tv_vipMoney);
        ll_goodsDiscountMoney = findViewById(R.id.ll_goodsDiscountMoney);
        ll_offMoney = findViewById(R.id.ll_offMoney);
        ll_vipMoney = findViewById(R.id.ll_vipMoney);

        tv_postage_youhuiquan = findViewById(R.id.tv_postage_youhuiquan);
        tv_youhuiquan = findViewById(R.id.tv_youhuiquan);
        tv_product_youhuiquan = findViewById(R.id.tv_product_youhuiquan);
        tv_special_youhuiquan = findViewById(R.id.tv_special_youhuiquan);
        tv_costmoney = findViewById(R.id.tv_costmoney);

        tv_postage_youhuiquan.setOnClickListener(this);
        tv_youhuiquan.setOnClickListener(this);
        tv_product_youhuiquan.setOnClickListener(this);
        tv_special_youhuiquan.setOnClickListener(this);


        //支付方式
        rv_pay_method = findViewById(R.id.rv_pay_method);
        // Vertical list of payment methods backed by payMethodList.
        rv_pay_method.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        payMethodAdapter = new PayMethodButtonAdapter(payMethodList, this);
        rv_pay_method.setAdapter(payMethodAdapter);
        // Every tap on a method starts a payment attempt at once; there is no separate confirm
        // button.
        payMethodAdapter.setOnItemClickListener(new PayMethodButtonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes payMethodList, the same list the adapter displays, so the tapped row
                // and the stored bean match.
                choosedPayMethodBean = payMethodList.get(pos);
                checkUsedCoupon();
            }
        });
    }

    /**
     * Every request in this page reuses orderCode, so it must be read from the intent before
     * getDetail runs.
     */
    @Override
    protected void initNetData() {

        orderCode = getIntent().getStringExtra("orderCode");

        getDetail();

    }

    /**
     * Expander rows flip their flag and swap the arrow image; each coupon field opens its picker
     * with the current money and id so the picker can mark the present choice, and the request
     * codes 1000, 1100, 1200 and 1300 let onActivityResult tell the four coupon types apart.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
            case R.id.tv_youhuiquan://优惠券弹窗选择
                // A zero count blocks the picker; return here has the same effect as break because
                // nothing follows the switch.
                if (0 == couponCount) {
                    showToast("暂无券可用");
                    return;
                }
                // General and postage coupons open QuanActivity1 with quanType "1" or "4", while
                // product and special coupons open QuanActivity2 without a quanType.
                Intent intent = new Intent(this, QuanActivity1.class);
                intent.putExtra("title", "优惠劵（单选）");
                intent.putExtra("quanType", "1");
                intent.putExtra("chooseMonry", couponMoney);
                intent.putExtra("chooseId", couponId);
                // The list is cast to Serializable so the whole current list travels as one extra.
                intent.putExtra("useable", (Serializable) useableData);
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_product_youhuiquan://商品券弹窗选择
                if (0 == couponProductCount) {
                    showToast("暂无券可用");
                    return;
                }
                Intent intent2 = new Intent(this, QuanActivity2.class);
                intent2.putExtra("title", "商品劵（多选）");
                intent2.putExtra("chooseMonry", couponProductMoney);
                intent2.putExtra("chooseId", couponProductId);
                intent2.putExtra("useable", (Serializable) productData);
                startActivityForResult(intent2, 1100);
                break;
            case R.id.tv_special_youhuiquan://专项券弹窗选择
                if (0 == couponSpecialCount) {
                    showToast("暂无券可用");
                    return;
                }
                Intent intent3 = new Intent(this, QuanActivity2.class);
                intent3.putExtra("title", "专项类目劵（多选）");
                intent3.putExtra("chooseMonry", couponSpecialMoney);
                intent3.putExtra("chooseId", couponSpecialId);
                intent3.putExtra("useable", (Serializable) specialData);
                startActivityForResult(intent3, 1200);
                break;

            case R.id.tv_postage_youhuiquan://运费券弹窗选择
                if (0 == postageCount) {
                    showToast("暂无券可用");
                    return;
                }
                Intent intent4 = new Intent(this, QuanActivity1.class);
                intent4.putExtra("title", "运费劵（单选）");
                intent4.putExtra("quanType", "4");
                intent4.putExtra("chooseMonry", postageMoney);
                intent4.putExtra("chooseId", postageId);
                intent4.putExtra("useable", (Serializable) postageData);
                startActivityForResult(intent4, 1300);
                break;
        }
    }


    /**
     * Each branch acts only on result code 1001 for its own request code: it stores the returned
     * money and id, and when either one is the nothing-chosen value it shows the youhuiquanCount
     * extra instead of an amount. The total at the end is recomputed after every return, including
     * other result codes, from whatever the fields hold.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (1000 == requestCode && 1001 == resultCode) {//优惠券
            couponMoney = data.getStringExtra("chooseMonry");
            couponId = data.getStringExtra("chooseId");
            // A money of "0" or an id of "-1" counts as no selection; a missing youhuiquanCount
            // extra reads as 0 and shows the no-coupons text.
            if (couponMoney.equals("0") || couponId.equals("-1")) {//用户取消选择
                int youhuiquanCount = data.getIntExtra("youhuiquanCount", 0);
                if (0 == youhuiquanCount) {
                    tv_youhuiquan.setText("暂无券可用");
                } else {
                    tv_youhuiquan.setText("有" + youhuiquanCount + "张可用");
                }
            } else {
                tv_youhuiquan.setText("已选：-" + DisplayUtils.formatDoule(couponMoney) + "元");
            }
        }
        if (1100 == requestCode && 1001 == resultCode) {//商品券
            couponProductMoney = data.getStringExtra("chooseMonry");
            couponProductId = data.getStringExtra("chooseId");

            if (couponProductMoney.equals("0") || couponProductId.equals("-1")) {
                int youhuiquanCount = data.getIntExtra("youhuiquanCount", 0);
                if (0 == youhuiquanCount) {
                    tv_product_youhuiquan.setText("暂无券可用");
                } else {
                    tv_product_youhuiquan.setText("有" + youhuiquanCount + "张可用");
                }
            } else {
                tv_product_youhuiquan.setText("已选：-" + DisplayUtils.formatDoule(couponProductMoney) + "元");
            }
        }

        if (1200 == requestCode && 1001 == resultCode) {//专项券
            couponSpecialMoney = data.getStringExtra("chooseMonry");
            couponSpecialId = data.getStringExtra("chooseId");
            if (couponSpecialMoney.equals("0") || couponSpecialId.equals("-1")) {
                int youhuiquanCount = data.getIntExtra("youhuiquanCount", 0);
                if (0 == youhuiquanCount) {
                    tv_special_youhuiquan.setText("暂无券可用");
                } else {
                    tv_special_youhuiquan.setText("有" + youhuiquanCount + "张可用");
                }
            } else {
                tv_special_youhuiquan.setText("已选：-" + DisplayUtils.formatDoule(couponSpecialMoney) + "元");
            }
        }

        if (1300 == requestCode && 1001 == resultCode) {//运费券
            postageMoney = data.getStringExtra("chooseMonry");

            //对比运费券金额
            if (Double.parseDouble(mOrderInfoBean.postCost) <= Double.parseDouble(postageMoney)) {
                postageMoney = mOrderInfoBean.postCost;
            }

            postageId = data.getStringExtra("chooseId");
            if (postageMoney.equals("0") || postageId.equals("-1")) {
                int youhuiquanCount = data.getIntExtra("youhuiquanCount", 0);
                if (0 == youhuiquanCount) {
                    tv_postage_youhuiquan.setText("暂无券可用");
                } else {
                    tv_postage_youhuiquan.setText("有" + youhuiquanCount + "张可用");
                }

            } else {
                tv_postage_youhuiquan.setText("已选：-" + DisplayUtils.formatDoule(postageMoney) + "元");

            }
            // Sends the new postage id to the server; when its response is handled,
            // showCouponDetailData replaces the general, product and special lists, reselects
            // their first entries and recomputes the total again.
            usePostCoupon();


        }
        // Example: coupon "5", product "3", special "0" and postage "8" give 16, so a realPayMoney
        // of 100 shows 84元.
        youhuijine = Double.parseDouble(couponMoney) + Double.parseDouble(couponProductMoney) +
                Double.parseDouble(couponSpecialMoney) + Double.parseDouble(postageMoney);
        tv_costmoney.setText(DisplayUtils.formatDoule(realPayMoney - youhuijine) + "元");
    }


    /**
     * Warns only when product or special coupons are available but none is chosen; general and
     * postage coupons are not checked. Confirming calls useCoupon, while the cancel button has no
     * listener, so nothing is sent and the user can pick a method again.
     */
    private void checkUsedCoupon() {//未使用优惠券提示对话框
        // When isGoToPay is "1" the coupons are already bound on the order, so the coupon step is
        // skipped.
        if ("1".equals(isGoToPay)) {//如果已经选择过一次支付方式 就不再检查
            payMethodRequestCode();
            return;
        }
        if ((couponProductCount > 0 && couponProductId.equals("-1")) ||
                (couponSpecialCount > 0 && couponSpecialId.equals("-1"))) {
            new AlertDialog(this).builder().setGone().setCanceledOnTouchOutside(false).setTitle("支付提醒").setMsg("您还有优惠券未使用，是否确认支付?")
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

    }


    /**
     * 构造网络请求，申请支付二维码的code
     */
    private void payMethodRequestCode() {
        // Dispatches on type and then channel: "ali" and "wx" go to getPaymentCodeToLakala for
        // channel 2 and to getPaymentCodeToYiBao for channel 8, otherwise to getPaymentCode or
        // getPaymentCodeToWX. The "lakala" and "yibao" types built by getPayMethod go straight to
        // their own method whatever their channel, and any other type sends nothing.
        if (null != choosedPayMethodBean) {
            String payType = choosedPayMethodBean.getType();
            int channel = choosedPayMethodBean.getChannel();
            if (payType.equals("ali")) {
                if (2 == channel) {
                    getPaymentCodeToLakala();
                } else if (8 == channel) {
                    getPaymentCodeToYiBao();
                } else {
                    getPaymentCode();
                }
            } else if (payType.equals("wx")) {
                if (2 == channel) {
                    getPaymentCodeToLakala();
                } else if (8 == channel) {
                    getPaymentCodeToYiBao();
                } else {
                    getPaymentCodeToWX();
                }
            } else if (payType.equals("lakala")) {
                getPaymentCodeToLakala();
            } else if (payType.equals("yibao")) {
                getPaymentCodeToYiBao();
            }
        }
    }


    /**
     * code申请成功，跳转到支付界面
     *
     * @param qrCode
     */
    private void goToPay(String qrCode) {
        // finish after starting PayCodeActivity keeps this page out of the back stack, so
        // returning from the payment screen does not land here.
        Intent intent = new Intent(this, PayCodeActivity.class);
        // The order code comes from mOrderInfoBean here rather than the intent field, and payType
        // from the chosen bean, which is always set on this path because payMethodRequestCode
        // checks it first.
        intent.putExtra("orderCode", mOrderInfoBean.orderCode);
        intent.putExtra("websiteNode", websiteNode);
        intent.putExtra("qrCode", qrCode);
        intent.putExtra("payType", choosedPayMethodBean.getType());
        startActivity(intent);
        finish();
    }


    /**
     * 界面填充数据
     */
    private void setDisplayData() {//填充返回的结果数据
        // websiteNode must be copied before getPayMethod runs because that request sends it, and
        // isGoToPay must be set before the final branch and before any tap reaches
        // checkUsedCoupon.
        websiteNode = mOrderInfoBean.websiteNode;
        postManId = mOrderInfoBean.postManId;
        isGoToPay = mOrderInfoBean.isGoToPay;
        getPayMethod();

        tv_orderCode.setText(orderCode);
        tv_ordermoney.setText(mOrderInfoBean.orderMoney + "元");

        // An empty adjustment amount shows "0元"; anything else is formatted by DisplayUtils.
        if (TextUtils.isEmpty(mOrderInfoBean.updateSomeMoney)) {
            tv_rangemoney.setText("0元");
        } else {
            tv_rangemoney.setText(DisplayUtils.formatDoule(mOrderInfoBean.updateSomeMoney) + "元");

        }

        tv_aftervouchingmoney.setText(mOrderInfoBean.shouldPayMoney + "元");
        tv_order_postMoney.setText(DisplayUtils.formatDoule(mOrderInfoBean.postCost) + "元");
        tv_basicFreight.setText(DisplayUtils.formatDoule(mOrderInfoBean.basePostCost));
        tv_weightServiceCharge.setText(DisplayUtils.formatDoule(mOrderInfoBean.weightPostCost));

        // The total discount string is shown as it is and also parsed; zero hides the whole
        // breakdown. Otherwise each row appears only when its value is non-empty and nonzero, e.g.
        // an offMoney of "0.00" hides ll_offMoney.
        String calYouHuiMoney2 = DisplayUtils.calYouHuiMoney2(mOrderInfoBean);
        tv1_discountAmount.setText(calYouHuiMoney2);
        if (Double.parseDouble(calYouHuiMoney2) == 0) {//如果优惠总金额为 0 则不显示展开项目
            ll2_youhui.setVisibility(View.GONE);
        } else {
            ll2_youhui.setVisibility(View.VISIBLE);
            //商品折扣优惠金额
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

            //满减优惠金额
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

            //VIP优惠金额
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


        // Amounts already bound on the server seed the money fields, with empty strings turned
        // into "0" so later parsing works; updateData shows these, while the toJiaZaiCoupon path
        // overwrites them with its preselection.
        couponMoney = mOrderInfoBean.couponMoney.isEmpty() ? "0" : mOrderInfoBean.couponMoney;
        couponProductMoney = mOrderInfoBean.goodsCouponMoney.isEmpty() ? "0" : mOrderInfoBean.goodsCouponMoney;
        couponSpecialMoney = mOrderInfoBean.goodsTypeCouponMoney.isEmpty() ? "0" : mOrderInfoBean.goodsTypeCouponMoney;
        postageMoney = mOrderInfoBean.postCouponMoney.isEmpty() ? "0" : mOrderInfoBean.postCouponMoney;
        // The cost is first shown without any coupon subtracted; the coupon paths subtract
        // youhuijine later.
        realPayMoney = Double.parseDouble(mOrderInfoBean.realPayMoney);
        tv_costmoney.setText(DisplayUtils.formatDoule(realPayMoney) + "元");


        // Orders with isGoToPay "1" are only redisplayed; all others load the coupon lists so the
        // user can choose.
        if ("1".equals(isGoToPay)) {//已选择过支付方式 页面需要回显
            updateData();
        } else {
            toJiaZaiCoupon();
        }
    }

    /**
     * 选择过支付方式 界面回显
     */
    private void updateData() {

        // Detaching the listeners stops the pickers from opening, so bound coupons cannot be
        // changed from this page.
        tv_youhuiquan.setOnClickListener(null);
        tv_postage_youhuiquan.setOnClickListener(null);
        tv_product_youhuiquan.setOnClickListener(null);
        tv_special_youhuiquan.setOnClickListener(null);

        tv_youhuiquan.setText("已绑定：-" + DisplayUtils.formatDoule(couponMoney) + "元");
        tv_product_youhuiquan.setText("已绑定：-" + DisplayUtils.formatDoule(couponProductMoney) + "元");
        tv_special_youhuiquan.setText("已绑定：-" + DisplayUtils.formatDoule(couponSpecialMoney) + "元");
        // Only the label is capped at postCost; postageMoney itself keeps the bound amount. The
        // cost line below shows realPayMoney with nothing subtracted.
        if (Double.parseDouble(mOrderInfoBean.postCost) <= Double.parseDouble(postageMoney)) {
            tv_postage_youhuiquan.setText("已绑定：-" + DisplayUtils.formatDoule(mOrderInfoBean.postCost) + "元");
        } else {
            tv_postage_youhuiquan.setText("已绑定：-" + DisplayUtils.formatDoule(postageMoney) + "元");
        }
        tv_costmoney.setText(DisplayUtils.formatDoule(realPayMoney) + "元");
    }

    /**
     * 优惠券数据设置
     */
    private void setDataAboutCoupon() {

        //优惠券
        couponCount = useableData.size();
        // Preselects the first entry of each list. On an empty list the money becomes "0" but the
        // id keeps its previous value, which starts as "-1".
        if (couponCount > 0) {
            couponMoney = useableData.get(0).couponMoney;
            couponId = useableData.get(0).id;
            tv_youhuiquan.setText("已选：-" + DisplayUtils.formatDoule(couponMoney) + "元");
        } else {
            couponMoney = "0";
            tv_youhuiquan.setText("暂无券可用");
        }

        //运费券
        postageCount = postageData.size();
        if (postageCount > 0) {
            postageMoney = postageData.get(0).couponMoney;
            //对比运费金额
            if (Double.parseDouble(mOrderInfoBean.postCost) <= Double.parseDouble(postageMoney)) {
                postageMoney = mOrderInfoBean.postCost;
            }
            postageId = postageData.get(0).id;
            tv_postage_youhuiquan.setText("已选：-" + DisplayUtils.formatDoule(postageMoney) + "元");
        } else {
            postageMoney = "0";
            tv_postage_youhuiquan.setText("暂无券可用");
        }

        //商品券
        couponProductCount = productData.size();
        if (couponProductCount > 0) {
            couponProductMoney = productData.get(0).couponMoney;
            couponProductId = productData.get(0).id;
            tv_product_youhuiquan.setText("已选：-" + DisplayUtils.formatDoule(couponProductMoney) + "元");
        } else {
            couponProductMoney = "0";
            tv_product_youhuiquan.setText("暂无券可用");
        }

        //专项券
        couponSpecialCount = specialData.size();
        if (couponSpecialCount > 0) {
            couponSpecialMoney = specialData.get(0).couponMoney;
            couponSpecialId = specialData.get(0).id;
            tv_special_youhuiquan.setText("已选：-" + DisplayUtils.formatDoule(couponSpecialMoney) + "元");
        } else {
            couponSpecialMoney = "0";
            tv_special_youhuiquan.setText("暂无券可用");
        }

        // Total with all four preselections applied, shown as realPayMoney minus their sum.
        youhuijine = Double.parseDouble(couponMoney) + Double.parseDouble(couponProductMoney) +
                Double.parseDouble(couponSpecialMoney) + Double.parseDouble(postageMoney);
        tv_costmoney.setText(DisplayUtils.formatDoule(realPayMoney - youhuijine) + "元");
    }

    /**
     * 显示某些优惠券使用后的数据
     */
    private void showCouponDetailData() {
        //优惠券
        couponCount = useableData.size();
        // Reselects the first general, product and special coupon after a postage choice and,
        // unlike setDataAboutCoupon, resets the id to "-1" when a list is empty. postageData is
        // replaced by usePostCoupon, but postageCount and the postage fields are left as
        // onActivityResult set them, and the postage money still counts in the total.
        if (couponCount > 0) {
            couponMoney = useableData.get(0).couponMoney;
            couponId = useableData.get(0).id;
            tv_youhuiquan.setText("已选：-" + DisplayUtils.formatDoule(couponMoney) + "元");
        } else {
            couponMoney = "0";
            couponId = "-1";
            tv_youhuiquan.setText("暂无券可用");
        }

        //商品券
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

        //专项券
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
        youhuijine = Double.parseDouble(couponMoney) + Double.parseDouble(couponProductMoney) +
                Double.parseDouble(couponSpecialMoney) + Double.parseDouble(postageMoney);
        tv_costmoney.setText(DisplayUtils.formatDoule(realPayMoney - youhuijine) + "元");
    }


    /**
     * 获取当前订单详情 了解优惠金额
     */
    private void getDetail() {
        // Calls select_coupon for orderCode with the session token, source, sign and app version;
        // status "100000" stores the OrderInfo and runs setDisplayData, any other status shows the
        // server's message.
        getNetCenter().GetNetCenter(PrivilegeOrderActivity.this, RetrofitBuilder.CreateApi(MyApplication.isHttps).SelectCoupon("select_coupon",
                orderCode, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsData data = (ResultsData) o;
                if (data.getStatusCode().equals("100000")) {
                    mOrderInfoBean = (OrderInfo) data.getData();
                    setDisplayData();
                } else {
                    showToast(data.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable e) {
                // A transport failure is only logged, so the page keeps its empty views;
                // String.valueOf turns a null message into the text "null".
                Log.e("SelectCoupon Fail", String.valueOf(e.getMessage()));
            }

            @Override
            public void Complete() {

            }
        });


    }

    /**
     * 加载优惠券信息
     */
    private void toJiaZaiCoupon() {
        // Runs only when isGoToPay is not "1". On status "100000" the response lists cis, gcis,
        // tcis and pcis become the general, product, special and postage lists, and
        // setDataAboutCoupon preselects from them.
        getNetCenter().GetNetCenter(PrivilegeOrderActivity.this, RetrofitBuilder.CreateApi(MyApplication.isHttps).CouponList("obtain_coupon_list_two",
                orderCode, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void Fail(Throwable e) {

            }

            @Override
            public void OK(Object o) {
                ResultsData data = (ResultsData) o;
                if (data.getStatusCode().equals("100000")) {
                    mCouponList = (CouponList) data.getData();
                    useableData = mCouponList.cis;
                    productData = mCouponList.gcis;
                    specialData = mCouponList.tcis;
                    postageData = mCouponList.pcis;
                    setDataAboutCoupon();
                } else {
                    showToast(data.getStatusStr());
                }
            }

            @Override
            public void Complete() {

            }
        });
    }

    /**
     * 获取选择运费券后产生的商品券 专项券数据信息
     */
    public void usePostCoupon() {

        // Calls use_post_coupon with the current postageId, so it must run after onActivityResult
        // has stored the new id; the response lists useable, guseable, tuseable and posteable
        // replace all four coupon lists.
        getNetCenter().GetNetCenter(getActivity(), RetrofitBuilder.CreateApi(MyApplication.isHttps).usePostCoupon("use_post_coupon",
                MyApplication.getTokenId(), orderCode, postageId, MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(getActivity())), new Response() {
            @Override
            public void Fail(Throwable e) {

            }

            @Override
            public void OK(Object o) {
                ResultsData data = (ResultsData) o;
                // Any status other than "100000" shows the message and keeps the old lists and
                // selections.
                if (!"100000".equals(data.getStatusCode())) {
                    showToast(data.getStatusStr());
                    return;
                }
                CouponList2 cLpostage = (CouponList2) data.getData();
                useableData = cLpostage.useable;
                productData = cLpostage.guseable;
                specialData = cLpostage.tuseable;
                postageData = cLpostage.posteable;
                showCouponDetailData();
            }


            @Override
            public void Complete() {

            }
        });
    }

    /**
     * 获取使用优惠券的返回状态数据
     */

    private void useCoupon() {
        // Sends all four ids, with "-1" for any type left unselected; only status "100000" moves
        // on to payMethodRequestCode, any other status shows the message and no payment code is
        // requested.
        getNetCenter().GetNetCenter(PrivilegeOrderActivity.this, RetrofitBuilder.CreateApi(MyApplication.isHttps).UsedCoupon("use_coupon_three",
                orderCode, postageId, couponId, couponProductId, couponSpecialId, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void Fail(Throwable e) {

            }

            @Override
            public void OK(Object o) {
                ResultsData data = (ResultsData) o;
                if (data.getStatusCode().equals("100000")) {
                    payMethodRequestCode();
                } else {
                    showToast(data.getStatusStr());
                }

            }

            @Override
            public void Complete() {

            }
        });
    }

    /**
     * 获取支付方式
     */
    private void getPayMethod() {
        // Fetches the methods for websiteNode, collapses a duplicated channel into one entry, and
        // asks for the default list when an unrecognised channel appears.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).PayMethod("pay_method_new",
                websiteNode, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsList data = (ResultsList) o;
                List<PayMethodBean> datas = data.getData();
                // Only the first two entries are checked: if both have channel 2 the whole list
                // becomes one synthetic "lakala" entry, and if both have channel 8 it becomes one
                // "yibao" entry, so [2, 2, 1] ends up as a single "lakala" row.
                // payMethodRequestCode then routes these entries by their type.
                if (datas.size() >= 2) {//如果有两个通道的
                    PayMethodBean payMethodBean1 = datas.get(0);
                    PayMethodBean payMethodBean2 = datas.get(1);
                    if (2 == payMethodBean1.getChannel() && 2 == payMethodBean2.getChannel()) {
                        PayMethodBean fakePayMethodBean = new PayMethodBean();
                        fakePayMethodBean.setChannel(2);
                        fakePayMethodBean.setType("lakala");
                        fakePayMethodBean.setDesc("收银台收款（lkl）");
                        datas.clear();
                        datas.add(fakePayMethodBean);
                    } else if (8 == payMethodBean1.getChannel() && 8 == payMethodBean2.getChannel()) {
                        PayMethodBean fakePayMethodBean = new PayMethodBean();
                        fakePayMethodBean.setChannel(8);
                        fakePayMethodBean.setType("yibao");
                        fakePayMethodBean.setDesc("收银台收款（yb）");
                        datas.clear();
                        datas.add(fakePayMethodBean);
                    }
                }

                //存在未知通道时 去请求默认的接口
                for (PayMethodBean methodBean : datas) {
                    int channel = methodBean.getChannel();
                    if (1 != channel && 2 != channel && 4 != channel && 8 != channel) {
                        getPayMethodDefault();
                        break;
                    }
                }

                // Refilling in place keeps the instance the adapter and the item click handler
                // share.
                payMethodList.clear();
                payMethodList.addAll(datas);
                payMethodAdapter.setList(payMethodList);
            }

            @Override
            public void Fail(Throwable e) {

            }

            @Override
            public void Complete() {

            }
        });
    }

    /**
     * 获取支付方式失败，展示默认支付方式
     */
    private void getPayMethodDefault() {
        // Same collapsing as getPayMethod but without the unknown-channel check, so it never
        // triggers itself again. The payment code handlers also call it on status "100101", which
        // reloads the method list so the user can pick again.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).PayMethod("pay_method_default",
                websiteNode, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsList data = (ResultsList) o;
                List<PayMethodBean> datas = data.getData();

                if (datas.size() >= 2) {//如果有两个通道的
                    PayMethodBean payMethodBean1 = datas.get(0);
                    PayMethodBean payMethodBean2 = datas.get(1);
                    if (2 == payMethodBean1.getChannel() && 2 == payMethodBean2.getChannel()) {
                        PayMethodBean fakePayMethodBean = new PayMethodBean();
                        fakePayMethodBean.setChannel(2);
                        fakePayMethodBean.setType("lakala");
                        fakePayMethodBean.setDesc("收银台收款（lkl）");
                        datas.clear();
                        datas.add(fakePayMethodBean);
                    } else if (8 == payMethodBean1.getChannel() && 8 == payMethodBean2.getChannel()) {
                        PayMethodBean fakePayMethodBean = new PayMethodBean();
                        fakePayMethodBean.setChannel(8);
                        fakePayMethodBean.setType("yibao");
                        fakePayMethodBean.setDesc("收银台收款（yb）");
                        datas.clear();
                        datas.add(fakePayMethodBean);
                    }
                }
                payMethodList.clear();
                payMethodList.addAll(datas);
                payMethodAdapter.setList(payMethodList);
            }

            @Override
            public void Fail(Throwable e) {

            }

            @Override
            public void Complete() {

            }
        });
    }

    /**
     * 获取支付二维码的code
     */
    private void getPaymentCode() {

        // Requests get_pay_qr_code for the order and postManId; on "100000" the data string is
        // passed to goToPay as the QR code, on "100101" the default methods are reloaded, and on
        // any other status the message is shown.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetPaymentCode("get_pay_qr_code",
                orderCode, postManId, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsData data = (ResultsData) o;
                if (data.getStatusCode().equals("100000")) {
                    goToPay((String) data.getData());
                } else if (data.getStatusCode().equals("100101")) {
                    getPayMethodDefault();
                } else {
                    showToast(data.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable e) {
                // A transport failure shows its message, and the user stays on the page to try
                // again.
                showToast(e.getMessage());
            }

            @Override
            public void Complete() {

            }
        });
    }

    /**
     * 获取微信二维码的code
     */
    private void getPaymentCodeToWX() {
        // Same flow as getPaymentCode but with the get_sand_yl_qr_code action, reached for "wx"
        // entries whose channel is neither 2 nor 8.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetPaymentCode("get_sand_yl_qr_code",
                orderCode, postManId, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsData data = (ResultsData) o;
                if (data.getStatusCode().equals("100000")) {
                    goToPay((String) data.getData());
                } else if (data.getStatusCode().equals("100101")) {
                    getPayMethodDefault();
                } else {
                    showToast(data.getStatusStr());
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
     * 获取拉卡拉二维码的code
     */
    private void getPaymentCodeToLakala() {
        // Same flow with the lkl_pay action; used for channel 2 entries and the synthetic "lakala"
        // entry.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetPaymentCode("lkl_pay",
                orderCode, postManId, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsData data = (ResultsData) o;
                if (data.getStatusCode().equals("100000")) {
                    goToPay((String) data.getData());
                } else if (data.getStatusCode().equals("100101")) {
                    getPayMethodDefault();
                } else {
                    showToast(data.getStatusStr());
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
     * 获取易宝支付二维码的code
     */
    private void getPaymentCodeToYiBao() {
        // Same flow with the yb_pay action; used for channel 8 entries and the synthetic "yibao"
        // entry.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetPaymentCode("yb_pay",
                orderCode, postManId, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsData data = (ResultsData) o;
                if (data.getStatusCode().equals("100000")) {
                    goToPay((String) data.getData());
                } else if (data.getStatusCode().equals("100101")) {
                    getPayMethodDefault();
                } else {
                    showToast(data.getStatusStr());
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
     * Nothing is released when the page is destroyed.
     */
    @Override
    protected void customDestroy() {

    }

    /**
     * Layout inflated by BaseActivity; every view id bound in initView must exist in it.
     */
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_privilegeorder;
    }
}
