/*
 * Collects a customer complaint request from a form and uploads it with photos as one multipart
 * call. The user picks an order, then a product from that order, through child screens opened with
 * startActivityForResult, and the results fill the shared fields chooseOrderCode, chooseGoodsId
 * and goodsBean. Most other controls refuse to act until both an order and a product are chosen.
 * Weight goes in through a bottom-sheet number pad, which also works out the line total. Photos
 * are kept in imagePaths alongside a "+" placeholder entry. The submit button checks every field,
 * removes the placeholder and passes the values to addComplaint.
 */
package crm.guss.com.crm.activity.customer;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.ShowPicActivity;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.GlideEngine;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.utils.TimeUtils;
import crm.guss.com.crm.widget.ActionSheetDialog;
import crm.guss.com.crm.widget.VirtualKeyboardView;
import crm.guss.com.netcenter.Bean.CustomerBackGoodsBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.NetCenter;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Description：添加客诉申请
 */
public class CustomerComplaintAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Text views for the form. The paired ones (normal/special type, the two units, the two
     * compensation ways, return/no return) act as toggle buttons, and each pair is restyled
     * together by one of the isChoose* helpers.
     */
    private TextView tv_normal_customer, tv_special_customer,
            tv_commodity_unit1, tv_commodity_unit2,
            tv_type_coupon, tv_type_refund,
            tv_return_warehouse, tv_not_return_warehouse,
            tv_choose_order_number, tv_choose_order_name, tv_choose_order_time, tv_choose_order_money, tv_payMethod_desc,
            tv_choose_goods_name,
            tv_choose_coupon_money, tv_choose_return_time, tv_input_weight,
            tv_goods_weight_desc, tv_goods_price_desc, tv_goods_price, tv_goods_total_price;
    private LinearLayout ll_choose_order, ll_choose_goods, ll_choose_coupon, ll_choose_return_time;
    private EditText et_input_reason, et_input_money;
    private Button btn_add_customer;
    //选择时间控件
    private TimePickerView timePicker;

    /**
     * Views inside the number-pad dialog. They are looked up again every time initKeyBoard runs,
     * so they always refer to the dialog built most recently.
     */
    private TextView input_confirm;                //确定
    private EditText input;                        //输入框
    private VirtualKeyboardView keyboard_idcard;//自定义键盘
    /**
     * The number pad's grid and the key data it exposes. Each map's "name" entry is the text that
     * a digit or dot key appends to the input.
     */
    private GridView gridView;
    private ArrayList<Map<String, String>> valueList;

    /**
     * The horizontal photo list and its adapter. The adapter is built over imagePaths itself, so
     * changing that list and then calling notifyDataSetChanged is enough to redraw the list.
     */
    private RecyclerView rv;
    private CommonAdapter imageAdapter;
    private boolean isHavaAdd = false;
    /**
     * Path of the last photo returned by the picker. add() reads it and writes it into the list.
     */
    private String imagePath = "";
    /**
     * Index of the photo cell that was last tapped, either to add or to delete. add() and del()
     * act at this index, so it must be set before they run.
     */
    private int imagePsition;                                                         //当前正在操作的图片下标
    /**
     * Picked photo paths, with the string "+" marking the add-photo cell. initPictureView seeds it
     * with one "+", and it never holds more than four entries.
     */
    private List<String> imagePaths = new ArrayList<>();//用于接收、传值的图片集合

    /**
     * Form state that is filled as the user makes choices. The empty-string defaults on the order
     * and goods ids are what the "choose first" guards check for.
     */
    private String chooseOrderCode = "", chooseGoodsId = "", payMethod = "", reason, size, price, priceUnit, money, returnTime = "", couponMoney = "";
    /**
     * Request codes sent to the server. type is 1 for normal and 2 for special. way is 1 for the
     * tv_type_coupon choice and 2 for tv_type_refund. returnStock is 1 for returning to the
     * warehouse and -1 for not returning.
     */
    private int type = 1, way = 1, returnStock = 1;
    /**
     * The product returned by the goods picker. It supplies the unit and both price fields, and
     * clearGoodsInfo resets it to null whenever a new order is chosen.
     */
    private CustomerBackGoodsBean goodsBean;

    //自定义的键盘
    private Dialog bottomDialog;
    //键盘监听
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Keys below 11, other than 9, are digits and append their "name". Key 9 is the
            // decimal point and key 11 is backspace. Keys above 11 fall through and do nothing.
            if (position < 11 && position != 9) {    //点击0~9按钮
                // Every branch rebuilds the text and then moves the cursor to the end, so a key
                // press always acts on the end of the number.
                String amount = input.getText().toString().trim();
                amount = amount + valueList.get(position).get("name");
                input.setText(amount);

                Editable ea = input.getText();
                input.setSelection(ea.length());
            } else {
                if (position == 9) {      //点击.
                    String amount = input.getText().toString().trim();
                    // Allows only one decimal point. For example, "2.5" followed by "." stays
                    // "2.5".
                    if (!amount.contains(".")) {
                        amount = amount + valueList.get(position).get("name");
                        input.setText(amount);

                        Editable ea = input.getText();
                        input.setSelection(ea.length());
                    }
                }


                if (position == 11) {      //点击退格键
                    String amount = input.getText().toString().trim();
                    // Backspace on an empty field is ignored, because substring would otherwise go
                    // out of range.
                    if (amount.length() > 0) {
                        amount = amount.substring(0, amount.length() - 1);
                        input.setText(amount);

                        Editable ea = input.getText();
                        input.setSelection(ea.length());
                    }
                }
            }
        }
    };

    @Override
    protected int getContentLayoutRes() {
        // Layout that holds every view looked up in initView.
        return R.layout.activity_customer_complaint_add;
    }

    @Override
    protected void initView() {
        // Binds all form views, sends their clicks to onClick, builds the date picker and sets up
        // the photo list. It must run before any handler that touches these fields.
        setTitle("提交申请");
        // The left title acts as a back button and closes the screen without saving anything.
        setBackAndLeftTitle("客诉申请").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_normal_customer = findViewById(R.id.tv_normal_customer);
        tv_special_customer = findViewById(R.id.tv_special_customer);
        tv_commodity_unit1 = findViewById(R.id.tv_commodity_unit1);
        tv_commodity_unit2 = findViewById(R.id.tv_commodity_unit2);
        tv_type_coupon = findViewById(R.id.tv_type_coupon);
        tv_type_refund = findViewById(R.id.tv_type_refund);
        tv_return_warehouse = findViewById(R.id.tv_return_warehouse);
        tv_not_return_warehouse = findViewById(R.id.tv_not_return_warehouse);
        ll_choose_order = findViewById(R.id.ll_choose_order);
        tv_choose_order_number = findViewById(R.id.tv_choose_order_number);
        tv_choose_order_name = findViewById(R.id.tv_choose_order_name);
        tv_choose_order_time = findViewById(R.id.tv_choose_order_time);
        tv_choose_order_money = findViewById(R.id.tv_choose_order_money);
        tv_payMethod_desc = findViewById(R.id.tv_payMethod_desc);
        ll_choose_goods = findViewById(R.id.ll_choose_goods);
        tv_choose_goods_name = findViewById(R.id.tv_choose_goods_name);
        ll_choose_coupon = findViewById(R.id.ll_choose_coupon);
        tv_choose_coupon_money = findViewById(R.id.tv_choose_coupon_money);
        ll_choose_return_time = findViewById(R.id.ll_choose_return_time);
        tv_choose_return_time = findViewById(R.id.tv_choose_return_time);
        tv_input_weight = findViewById(R.id.tv_input_weight);
        et_input_reason = findViewById(R.id.et_input_reason);
        et_input_money = findViewById(R.id.et_input_money);
        btn_add_customer = findViewById(R.id.btn_add_customer);
        tv_goods_weight_desc = findViewById(R.id.tv_goods_weight_desc);
        tv_goods_price_desc = findViewById(R.id.tv_goods_price_desc);
        tv_goods_price = findViewById(R.id.tv_goods_price);
        tv_goods_total_price = findViewById(R.id.tv_goods_total_price);


        // All toggle chips and selector rows share this activity's onClick, which tells them apart
        // by view id.
        tv_normal_customer.setOnClickListener(this);
        tv_special_customer.setOnClickListener(this);
        tv_commodity_unit1.setOnClickListener(this);
        tv_commodity_unit2.setOnClickListener(this);
        tv_type_coupon.setOnClickListener(this);
        tv_type_refund.setOnClickListener(this);
        tv_return_warehouse.setOnClickListener(this);
        tv_not_return_warehouse.setOnClickListener(this);
        ll_choose_order.setOnClickListener(this);
        ll_choose_goods.setOnClickListener(this);
        ll_choose_coupon.setOnClickListener(this);
        ll_choose_return_time.setOnClickListener(this);
        btn_add_customer.setOnClickListener(this);

        //选择退货时间
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = TimeUtils.getTimeToDay(date);
                tv_choose_return_time.setText(time);
            }

        }).isDialog(true)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleBgColor(getResources().getColor(R.color.main_color))
                .setCancelColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.white))
                .build();

        // Pins the picker dialog to the bottom at full width, with a slide animation and a light
        // dim. Each step is skipped if the dialog or its window is absent.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

        //输入重量
        tv_input_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weight entry needs an order and a product, because confirming the weight
                // multiplies it by the unit price that the product fills in.
                if (chooseOrderCode.equals("")) {
                    showToast("请先选择订单");
                } else if (chooseGoodsId.equals("")) {
                    showToast("请先选择商品");
                } else {
                    initKeyBoard(tv_input_weight.getText().toString().trim());
                }
            }
        });
        // The photo list is set up last and starts with a single "+" cell.
        initPictureView();
    }

    @Override
    protected void initNetData() {

    }

    @Override
    public void onClick(View view) {
        // Routes every form click by view id. Unit, compensation and coupon choices all wait until
        // chooseOrderCode and chooseGoodsId are both set.
        switch (view.getId()) {
            case R.id.tv_normal_customer:         //普通客诉
                // The normal type shows the money input, and the special type shows the coupon
                // selector instead. Submission reads couponMoney from whichever of the two matches
                // type.
                type = 1;
                isChooseNormalCustomerComplaint(true);
                break;
            case R.id.tv_special_customer:        //特殊客诉
                type = 2;
                isChooseNormalCustomerComplaint(false);
                break;
            case R.id.tv_commodity_unit1:
                if (chooseOrderCode.equals("")) {
                    showToast("请先选择订单");
                } else if (chooseGoodsId.equals("")) {
                    showToast("请先选择商品");
                } else {
                    // Switches to pricing by jin. The weight and total are cleared by
                    // isChooseUnitPrice, so a total worked out under the other unit cannot remain.
                    isChooseUnitPrice(true);
                    tv_goods_weight_desc.setText("重量（斤）");
                    tv_goods_price_desc.setText("单价（元/斤）");
                    // Goods priced per jin use gssPrice. Other goods use gssPrice2 as their
                    // per-jin price, shown as "0" when that field is empty.
                    if (!goodsBean.getPriceUnit().equals("斤"))
                        if (TextUtils.isEmpty(goodsBean.getGssPrice2()))
                            tv_goods_price.setText("0");
                        else tv_goods_price.setText(goodsBean.getGssPrice2());
                    else tv_goods_price.setText(goodsBean.getGssPrice());
                    // priceUnit is sent to the server exactly as shown: "斤" or "件".
                    priceUnit = "斤";
                }
                break;
            case R.id.tv_commodity_unit2:
                if (chooseOrderCode.equals("")) {
                    showToast("请先选择订单");
                } else if (chooseGoodsId.equals("")) {
                    showToast("请先选择商品");
                } else {
                    // Switches to pricing by piece, using gssPrice labelled with the product's own
                    // unit.
                    isChooseUnitPrice(false);
                    tv_goods_weight_desc.setText("重量（件）");
                    tv_goods_price_desc.setText("单价（元/" + goodsBean.getPriceUnit() + "）");
                    tv_goods_price.setText(goodsBean.getGssPrice());
                    priceUnit = "件";
                }
                break;
            case R.id.tv_type_coupon:           //现金补偿
                if (chooseOrderCode.equals("")) {
                    showToast("请先选择订单");
                } else if (chooseGoodsId.equals("")) {
                    showToast("请先选择商品");
                } else {
                    // way only changes here after an order and product are chosen. Otherwise it
                    // keeps its last value, which starts at 1.
                    way = 1;
                    isChooseCouponOrRefund(true);
                }
                break;
            case R.id.tv_type_refund:           //优惠券补偿
                if (chooseOrderCode.equals("")) {
                    showToast("请先选择订单");
                } else if (chooseGoodsId.equals("")) {
                    showToast("请先选择商品");
                } else {
                    way = 2;
                    isChooseCouponOrRefund(false);
                }
                break;
            case R.id.tv_return_warehouse:      //退货入仓
                // Returning to the warehouse makes a return time required at submission, and
                // isChooseReturnWarehouse turns the time row's click handler back on.
                returnStock = 1;
                isChooseReturnWarehouse(true);
                break;
            case R.id.tv_not_return_warehouse:  //不退货
                // Not returning removes the time row's click handler and strikes through its
                // label, so no time is collected or required.
                returnStock = -1;
                isChooseReturnWarehouse(false);
                break;
            case R.id.ll_choose_order:          //选择申请订单
                // Passes the current code so the list can show the current choice. The result
                // comes back under request code 201.
                Intent intent0 = new Intent(this, CustomerOrderListActivity.class);
                intent0.putExtra("chooseOrderCode", chooseOrderCode);
                startActivityForResult(intent0, 201);
                break;
            case R.id.ll_choose_goods:          //选择客诉退货商品
                // Goods come from a chosen order, so the goods list cannot open without one. The
                // result comes back under request code 202.
                if (chooseOrderCode.equals("")) {
                    showToast("请先选择订单");
                    return;
                }
                Intent intent1 = new Intent(this, CustomerGoodsListActivity.class);
                intent1.putExtra("chooseOrderCode", chooseOrderCode);
                intent1.putExtra("chooseGoodsId", chooseGoodsId);
                startActivityForResult(intent1, 202);
                break;
            case R.id.ll_choose_coupon:          //选择优惠券
                if (chooseOrderCode.equals("")) {
                    showToast("请先选择订单");
                } else if (chooseGoodsId.equals("")) {
                    showToast("请先选择客诉商品");
                } else {
                    // Passes the current amount to the coupon list. The chosen value comes back
                    // under request code 203.
                    Intent intent2 = new Intent(this, CustomerCouponListActivity.class);
                    intent2.putExtra("chooseCouponMoney", couponMoney);
                    startActivityForResult(intent2, 203);
                }
                break;
            case R.id.ll_choose_return_time:    //退货入仓时间
                // Avoids opening the picker again while it is already showing.
                if (timePicker != null && !timePicker.isShowing()) {
                    timePicker.show();
                }
                break;
            case R.id.btn_add_customer:         //提交客诉申请
                // Checks run in screen order, and the first failure shows a toast and returns
                // without sending anything.
                if (chooseOrderCode.equals("")) {
                    showToast("请先选择订单");
                    return;
                }
                if (chooseGoodsId.equals("")) {
                    showToast("请先选择客诉商品");
                    return;
                }
                if (goodsBean == null) {
                    showToast("请先选择客诉商品");
                    return;
                }
                //数据校验
                reason = et_input_reason.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    showToast("请填写原因");
                    return;
                }
                // Weight and total are read from the labels that the number-pad confirm step
                // filled in.
                size = tv_input_weight.getText().toString().trim();
                if (TextUtils.isEmpty(size)) {
                    showToast("请输入重量");
                    return;
                }
                // Price and total are taken as displayed text, so they are sent in the form
                // DisplayUtils produced.
                price = tv_goods_price.getText().toString().trim();
                money = tv_goods_total_price.getText().toString().trim();

                Log.e("add之前", imagePaths.toString());
                // Removes the "+" placeholder so that only real photo paths are uploaded. For
                // example, [a, b, "+"] becomes [a, b].
                List<String> list = new ArrayList<>();
                for (int i = 0; i < imagePaths.size(); i++) {
                    if (!imagePaths.get(i).equals("+"))
                        list.add(imagePaths.get(i));
                }
                Log.e("add之后", list.toString());
                if (list.size() == 0) {
                    showToast("至少添加一张图片");
                    return;
                }

                // Type 1 takes the typed amount, and type 2 takes the amount chosen in the coupon
                // list. In both cases the amount cannot be empty.
                if (type == 1) couponMoney = et_input_money.getText().toString().trim();
                else couponMoney = tv_choose_coupon_money.getText().toString().trim();
                if (TextUtils.isEmpty(couponMoney)) {
                    showToast("请输入金额");
                    return;
                }
                returnTime = tv_choose_return_time.getText().toString().trim();
                // A return time is needed only when returnStock is 1.
                if (returnStock == 1 && TextUtils.isEmpty(returnTime)) {
                    showToast("请输入返回时间");
                    return;
                }
                // Logs every value about to be sent, one per line, under a shared tag.
                Log.e("TAG-------", "客诉类型：type=" + type);
                Log.e("TAG-------", "订单编号：orderCode=" + chooseOrderCode);
                Log.e("TAG-------", "商品ID：goodsId=" + chooseGoodsId);
                Log.e("TAG-------", "原因：reason=" + reason);
                Log.e("TAG-------", "商品数量：size=" + size);
                Log.e("TAG-------", "商品单件：price=" + price);
                Log.e("TAG-------", "商品单位：priceUnit=" + priceUnit);
                Log.e("TAG-------", "商品总金额：money=" + money);
                Log.e("TAG-------", "图片：imgs=" + list.toString());
                Log.e("TAG-------", "客诉补劵：way=" + way);
                Log.e("TAG-------", "补劵金额：couponMoney=" + couponMoney);
                Log.e("TAG-------", "是否退回仓库：returnStock=" + returnStock);
                Log.e("TAG-------", "退回时间：returnStock=" + returnTime);

                /**
                 *  type：客诉类型（1：普通客诉，2：特殊客诉）
                 *  orderCode：订单编号
                 *  goodsId：商品ID
                 *  reason：原因
                 *  size：商品数量
                 *  price：商品单价
                 *  priceUnit: 商品单位（斤/件）
                 *  money：商品总金额
                 *  imgs：图片（最多4张）
                 *  way：客诉补偿方式
                 *  couponMoney：补偿金额
                 *  returnStock：是否退回仓库（-1：不退回，1：退回）
                 *  returnTime：退回时间（是否退回仓库=1时为必填）
                 */
                addComplaint(type + "", chooseOrderCode, chooseGoodsId, reason, size,
                        price, priceUnit, way + "", money, couponMoney, returnStock + "", returnTime, list);
                // All values are sent as strings, so the numeric codes are joined with "" before
                // the call.
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Children report success with result code 200. Any other result, such as backing out,
        // leaves the form unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200) {
            if (requestCode == 201) {
                // A new order makes the earlier product invalid, so clearGoodsInfo runs after the
                // order fields are filled.
                chooseOrderCode = data.getStringExtra("orderCode");
                payMethod = data.getStringExtra("payMethod");

                tv_choose_order_number.setText(data.getStringExtra("orderCode"));
                tv_choose_order_name.setText(data.getStringExtra("shopEntityName"));
                tv_choose_order_time.setText(data.getStringExtra("createTime"));
                tv_choose_order_money.setText(DisplayUtils.formatDoule(data.getStringExtra("realPayMoney")));
                // Shows cash when the payMethod code is "5" and online for any other code.
                tv_payMethod_desc.setText(payMethod.equals("5") ? "现金支付" : "线上支付");
                clearGoodsInfo();
            } else if (requestCode == 202) {
                // Clears the weight, price and total before the new product's values are shown, so
                // totals from the earlier product do not remain.
                updateGoodsInfo();
                goodsBean = (CustomerBackGoodsBean) data.getSerializableExtra("goodsBean");
                chooseGoodsId = goodsBean.getGoodsId();
                tv_choose_goods_name.setText(goodsBean.getGoodsName());

                // Goods sold by the jin show only the jin chip. Other goods show both chips, with
                // jin selected and priced from gssPrice2, or "0" when that field is empty.
                if (goodsBean.getPriceUnit().equals("斤")) {
                    tv_commodity_unit1.setVisibility(View.VISIBLE);
                    tv_commodity_unit2.setVisibility(View.GONE);
                    tv_commodity_unit1.setTextColor(getResources().getColor(R.color.main_color));
                    tv_commodity_unit1.setBackgroundResource(R.drawable.shape_arc_blue_blue);
                    tv_goods_weight_desc.setText("重量（斤）");
                    tv_goods_price_desc.setText("单价（元/" + goodsBean.getPriceUnit() + "）");
                    tv_goods_price.setText(DisplayUtils.formatDoule(goodsBean.getGssPrice()));
                } else {
                    tv_commodity_unit1.setVisibility(View.VISIBLE);
                    tv_commodity_unit2.setVisibility(View.VISIBLE);
                    tv_commodity_unit1.setTextColor(getResources().getColor(R.color.main_color));
                    tv_commodity_unit1.setBackgroundResource(R.drawable.shape_arc_blue_blue);
                    tv_commodity_unit2.setTextColor(getResources().getColor(R.color.black_444444));
                    tv_commodity_unit2.setBackgroundResource(R.drawable.shape_arc_gray_white);
                    tv_goods_weight_desc.setText("重量（斤）");
                    tv_goods_price_desc.setText("单价（元/" + goodsBean.getPriceUnit() + "）");
                    if (!goodsBean.getPriceUnit().equals("斤"))
                        if (TextUtils.isEmpty(goodsBean.getGssPrice2()))
                            tv_goods_price.setText("0");
                        else
                            tv_goods_price.setText(goodsBean.getGssPrice2());
                    else tv_goods_price.setText(goodsBean.getGssPrice());
                }
                // Each branch starts the product in jin mode, matching the jin chip being
                // selected.
                priceUnit = "斤";
            } else if (requestCode == 203) {
                // Keeps the chosen amount both in the field and on screen. Submission for type 2
                // reads it back from the label.
                couponMoney = data.getStringExtra("chooseCouponMoney");
                tv_choose_coupon_money.setText(couponMoney);
            }
        }
    }

    /**
     * 在当前界面弹出对话框
     */
    private  void choosePictureDialog(){
        // Offers a camera or album source. Each path checks its permissions first, and if any is
        // missing it requests them and waits for onRequestPermissionsResult to start the picker.
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("照相机", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The camera path needs camera, audio recording and storage permissions,
                        // and the request goes out under code 311.
                        if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED)
                                || (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED)
                                || (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)) {
                            ActivityCompat.requestPermissions(getActivity(), new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 311);
                            // Shows the base activity's permission notice while the system prompt
                            // is open. It is hidden again in onRequestPermissionsResult.
                            setPermissionNotice().setVisibility(View.VISIBLE);
                        } else {
                            //有权限
                            EasyPhotos.createCamera(CustomerComplaintAddActivity.this)
                                    .start(callback);
                        }
                    }
                }).addSheetItem("本地相册",ActionSheetDialog.SheetItemColor.Blue , new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The album path needs storage and camera permissions, and the request goes out
                // under code 322.
                if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
                        || (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(getActivity(), new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, 322);
                    setPermissionNotice().setVisibility(View.VISIBLE);
                } else {
                    //有权限
                    EasyPhotos.createAlbum(CustomerComplaintAddActivity.this, false, GlideEngine.getInstance())
                            .enableSingleCheckedBack(true)
                            .start(callback);
                }
            }
        }).show();
    }

    //权限返回结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches the request code to the source that asked, then starts that picker when the
        // first requested permission comes back granted.
        if (requestCode == 311) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EasyPhotos.createCamera(this)
                        .start(callback);
            } else {
                Toast.makeText(this, "获取权限失败，请手动打开手机相机权限和读取手机存储权限", Toast.LENGTH_LONG).show();
            }
            // The notice is hidden whether or not the grant succeeded.
            setPermissionNotice().setVisibility(View.GONE);
        }else if(requestCode == 322){
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EasyPhotos.createAlbum(CustomerComplaintAddActivity.this, false, GlideEngine.getInstance())
                        .enableSingleCheckedBack(true)
                        .start(callback);
            } else {
                Toast.makeText(this, "获取权限失败，请手动打开手机相机权限和读取手机存储权限", Toast.LENGTH_LONG).show();
            }
            setPermissionNotice().setVisibility(View.GONE);
        }
    }

    /**
     * Shared result handler for both camera and album. It keeps the first path and hands it to
     * add(), which places it at imagePsition.
     */
    private SelectCallback callback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
            // An empty result only shows a toast, and the photo list stays as it was.
            if (paths.size() > 0) {
                imagePath = paths.get(0);//接收裁切图片地址
                Log.e("截图成功的图片", imagePath);
                // An empty path string is ignored, so no blank entry reaches the list.
                if (!TextUtils.isEmpty(imagePath))
                    add();
            } else {
                showToast("图片没有拿到，可反馈技术部");
            }
        }
    };


    protected void initPictureView() {
        // Seeds the single add cell before the adapter is built on the same list.
        imagePaths.add("+");
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // A "+" entry shows the add icon with its delete button hidden. Any other entry loads the
        // image from its path through Glide, with a grey icon while it loads and if it fails.
        imageAdapter = new CommonAdapter<String>(this, R.layout.item_picture, imagePaths) {
            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {
                if (s.equals("+")) {
                    holder.setVisible(R.id.rl, true);
                    holder.setVisible(R.id.iv_del, false);
                    holder.setImageResource(R.id.iv, R.mipmap.img_add);
                } else {
                    holder.setVisible(R.id.rl, true);
                    holder.setVisible(R.id.iv_del, true);
                    ImageView imageView = holder.getView(R.id.iv);
                    Glide.with(CustomerComplaintAddActivity.this)
                            .load(s)
                            .placeholder(R.mipmap.gss_gray_icon)           //占位图
                            .error(R.mipmap.gss_gray_icon)
                            .into(imageView);
                }
                // Records the tapped index before acting, because add() and del() both work from
                // imagePsition.
                holder.setOnClickListener(R.id.iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imagePsition = position;
                        // Tapping the add cell opens the source chooser. Tapping a photo opens it
                        // in full view.
                        if (s.equals("+")) {
                            choosePictureDialog();
                        } else {
                            Intent intent = new Intent(CustomerComplaintAddActivity.this, ShowPicActivity.class);
                            intent.putExtra("imagePath", s);
                            startActivity(intent);
                        }
                    }
                });
                // Delete is shown only on real photos, so del() always removes a picked image.
                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imagePsition = position;
                        del();
                    }
                });
            }
        };
        rv.setAdapter(imageAdapter);
    }

    private void add() {
        // While there are fewer than four entries, filling the "+" cell adds a new "+" at the end
        // first. For example, [+] becomes [+, +] and then [img, +]. With [a, b, c, +] nothing is
        // added, which gives four photos and no add cell.
        if (imagePaths.size() < 4)                          //小于4张的时候需要有【+】
            if (imagePaths.get(imagePsition).equals("+"))   //当前位置是【+】的时候，才自动追加新的【+】
                imagePaths.add("+");
        // Replaces the tapped cell with the picked path.
        imagePaths.set(imagePsition, imagePath);            //当前位置替换为新图片
        imageAdapter.notifyDataSetChanged();
    }

    private void del() {
        // Removes the tapped photo, then puts back a "+" at the end if the list is now full of
        // photos.
        imagePaths.remove(imagePsition);                            //删除当前图片
        // Three entries left without a trailing "+" means the list held four photos. For example,
        // deleting b from [a, b, c, d] gives [a, c, d], which then becomes [a, c, d, +].
        if (imagePaths.size() == 3) {                               //剩余3项时检查最后一项
            try {
                if (!imagePaths.get(2).equals("+")) {               //如果最后一张不是【+】，则删除的时候需要有【+】
                    imagePaths.add("+");
                    isHavaAdd = true;
                }
            } catch (Exception e) {
                imagePaths.add("+");
                isHavaAdd = true;
            }
        } else if (imagePaths.size() == 2) {                        //剩余2项时检查最后一项
            try {
                if (!imagePaths.get(1).equals("+")) {               //如果最后一张不是【+】，则删除的时候需要有【+】
                    imagePaths.add("+");
                    isHavaAdd = true;
                }
            } catch (Exception e) {
                imagePaths.add("+");
                isHavaAdd = true;
            }
        }
        // Redraws the list from the changed imagePaths.
        imageAdapter.notifyDataSetChanged();
    }

    //是否选择普通客诉
    private void isChooseNormalCustomerComplaint(boolean b) {
        // Styles the type chips and swaps the money entry: normal shows both compensation chips
        // and the typed amount, while special hides the refund chip and the typed amount and shows
        // the coupon selector.
        if (b) {
            tv_normal_customer.setTextColor(getResources().getColor(R.color.main_color));
            tv_normal_customer.setBackgroundResource(R.drawable.shape_arc_blue_blue);
            tv_special_customer.setTextColor(getResources().getColor(R.color.black_444444));
            tv_special_customer.setBackgroundResource(R.drawable.shape_arc_gray_white);

            tv_type_coupon.setVisibility(View.VISIBLE);
            tv_type_refund.setVisibility(View.VISIBLE);
            et_input_money.setVisibility(View.VISIBLE);
            ll_choose_coupon.setVisibility(View.GONE);
        } else {
            tv_normal_customer.setTextColor(getResources().getColor(R.color.black_444444));
            tv_normal_customer.setBackgroundResource(R.drawable.shape_arc_gray_white);
            tv_special_customer.setTextColor(getResources().getColor(R.color.main_color));
            tv_special_customer.setBackgroundResource(R.drawable.shape_arc_blue_blue);

            tv_type_coupon.setVisibility(View.VISIBLE);
            tv_type_refund.setVisibility(View.GONE);
            et_input_money.setVisibility(View.GONE);
            ll_choose_coupon.setVisibility(View.VISIBLE);
        }
    }

    //是否选择按斤计价
    private void isChooseUnitPrice(boolean b) {
        // Both unit chips are made visible here, even for goods sold by the jin that showed only
        // one chip before.
        tv_commodity_unit1.setVisibility(View.VISIBLE);
        tv_commodity_unit2.setVisibility(View.VISIBLE);
        if (b) {
            tv_commodity_unit1.setTextColor(getResources().getColor(R.color.main_color));
            tv_commodity_unit1.setBackgroundResource(R.drawable.shape_arc_blue_blue);
            tv_commodity_unit2.setTextColor(getResources().getColor(R.color.black_444444));
            tv_commodity_unit2.setBackgroundResource(R.drawable.shape_arc_gray_white);
        } else {
            tv_commodity_unit1.setTextColor(getResources().getColor(R.color.black_444444));
            tv_commodity_unit1.setBackgroundResource(R.drawable.shape_arc_gray_white);
            tv_commodity_unit2.setTextColor(getResources().getColor(R.color.main_color));
            tv_commodity_unit2.setBackgroundResource(R.drawable.shape_arc_blue_blue);
        }
        // Clears the weight and total, since a total from the other unit's price would no longer
        // match.
        tv_input_weight.setText("");
        tv_goods_total_price.setText("");
    }

    //优惠券
    private void isChooseCouponOrRefund(boolean b) {
        // Only restyles the compensation chips. The caller sets way.
        if (b) {
            tv_type_coupon.setTextColor(getResources().getColor(R.color.main_color));
            tv_type_coupon.setBackgroundResource(R.drawable.shape_arc_blue_blue);
            tv_type_refund.setTextColor(getResources().getColor(R.color.black_444444));
            tv_type_refund.setBackgroundResource(R.drawable.shape_arc_gray_white);
        } else {
            tv_type_coupon.setTextColor(getResources().getColor(R.color.black_444444));
            tv_type_coupon.setBackgroundResource(R.drawable.shape_arc_gray_white);
            tv_type_refund.setTextColor(getResources().getColor(R.color.main_color));
            tv_type_refund.setBackgroundResource(R.drawable.shape_arc_blue_blue);
        }
    }

    //退货入仓
    private void isChooseReturnWarehouse(boolean b) {
        // Switches the return-time row between active and struck-through. The label is cleared in
        // both cases, so an earlier date never carries over.
        if (b) {
            tv_return_warehouse.setTextColor(getResources().getColor(R.color.main_color));
            tv_return_warehouse.setBackgroundResource(R.drawable.shape_arc_blue_blue);
            tv_not_return_warehouse.setTextColor(getResources().getColor(R.color.black_444444));
            tv_not_return_warehouse.setBackgroundResource(R.drawable.shape_arc_gray_white);
            // Re-attaching the activity as the listener restores the date picker on this row.
            ll_choose_return_time.setOnClickListener(this);
            tv_choose_return_time.setText("");
            tv_choose_return_time.getPaint().setFlags(0); //取消设置的的划线
        } else {
            tv_return_warehouse.setTextColor(getResources().getColor(R.color.black_444444));
            tv_return_warehouse.setBackgroundResource(R.drawable.shape_arc_gray_white);
            tv_not_return_warehouse.setTextColor(getResources().getColor(R.color.main_color));
            tv_not_return_warehouse.setBackgroundResource(R.drawable.shape_arc_blue_blue);
            // With no listener, taps on the time row do nothing while not returning.
            ll_choose_return_time.setOnClickListener(null);
            tv_choose_return_time.setText("");
            tv_choose_return_time.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        }
    }

    //清空商品数据
    private void clearGoodsInfo() {
        // Resets every product-dependent field to empty and returns the unit chips to the jin
        // state. After this, the goods guards in onClick block actions again until a product is
        // chosen.
        tv_choose_goods_name.setText("请选择客诉商品");
        tv_input_weight.setText("");
        tv_goods_price.setText("");
        tv_goods_total_price.setText("");
        chooseGoodsId = "";
        goodsBean = null;
        // Also clears the weight and total a second time, which keeps the chips in their default
        // state.
        isChooseUnitPrice(true);
    }

    private void updateGoodsInfo() {
        // Clears only the amounts. It runs just before a newly chosen product fills them again.
        tv_input_weight.setText("");
        tv_goods_price.setText("");
        tv_goods_total_price.setText("");
    }

    //初始化键盘
    private void initKeyBoard(String weight) {
        // Builds a new bottom dialog every time the weight is tapped, filled with the number-pad
        // layout and sized to the full screen width.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_keyboard_dialog, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // The dialog is shown before its inner views are wired up. Setup below runs while it is
        // already on screen.
        keyBoardShow();

        // These fields are replaced on every call, so the shared key listener always edits the
        // current dialog's input.
        input = contentView.findViewById(R.id.input);
        input_confirm = contentView.findViewById(R.id.input_confirm);
        keyboard_idcard = contentView.findViewById(R.id.keyboard_idcard);

        // Starts from the weight already shown, so editing continues from that number.
        input.setText(weight);
        Editable ea = input.getText();
        input.setSelection(ea.length());
        input_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回
                size = input.getText().toString().trim();//重量
                price = tv_goods_price.getText().toString().trim();
                // An empty entry keeps the dialog open and shows a toast.
                if (size.equals("")) {
                    showToast("请输入数量");
                    return;
                }
                double total;
                try {
                    // Works out the total as weight times the shown unit price, for example 2.5 ×
                    // 4.0 = 10.0. If either value does not parse, a toast is shown and the dialog
                    // stays open.
                    total = Double.parseDouble(size) * Double.parseDouble(price);
                } catch (NumberFormatException e) {
                    showToast("请输入正确的数量");
                    return;
                }
                // On success, closes the pad and writes both the weight and the formatted total
                // back to the form.
                keyBoardDismiss();
                tv_input_weight.setText(size);
                tv_goods_total_price.setText(DisplayUtils.formatDoule(total + ""));
            }
        });

        // Stops the system keyboard so that only the custom pad edits the input. Old API levels
        // use a null input type, and newer ones hide the soft input and turn off show-on-focus.
        if (Build.VERSION.SDK_INT <= 10) {
            input.setInputType(InputType.TYPE_NULL);
        } else {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setSoftInputShownOnFocus;
                // setShowSoftInputOnFocus is looked up by reflection and set to false. Any failure
                // is printed and the setup carries on.
                setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(input, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Connects the pad's grid to the shared key handler, which uses this valueList to know
        // what each key appends.
        valueList = keyboard_idcard.getValueList();
        gridView = keyboard_idcard.getGridView();
        gridView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 添加客诉申请
     */
    private void addComplaint(String type, String orderCode, String goodsId, String reason,
                              String size, String price, String priceUnit, String way, String money,
                              String couponMoney, String returnStock, String returnTime, List<String> imgList) {
        List<MultipartBody.Part> photoPart = new ArrayList<>();//图片集合
        for (String url : imgList) {
            File file = new File(url);
            RequestBody filePart = RequestBody.create(MediaType.parse("image/*"), file);//图片部分
            MultipartBody.Part imgPart = MultipartBody.Part.createFormData("imgs", file.getName()//图片名称
                    .replace(":", "")//去掉文件名称中的":"
                    .replace("jpeg", "png")//jpeg改为png
                    , filePart);//图片
            photoPart.add(imgPart);
        }

        // Sends every form value, the staff id from shared preferences and the app's token,
        // source, sign and version name to the complaint endpoint under the
        // "customer_complain_add" action.
        new NetCenter<ResultsData>().GetNetCenter(this,
                RetrofitBuilder.CreateApi(MyApplication.isHttps).addCustomerComplaint(
                        "customer_complain_add", SharedPreferencesUtils.getStringValue(SpCode.staffId), type, orderCode, goodsId, reason,
                        size, price, priceUnit, way, money, couponMoney, returnStock, returnTime,
                        photoPart, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)),
                new Response() {
                    @Override
                    public void OK(Object o) {
                        ResultsData data = (ResultsData) o;
                        // Only status code "100000" counts as success. Any other status shows the
                        // server's status text and keeps the form open, so the user can try again.
                        if (data.getStatusCode().equals("100000")) {
                            showToast("添加成功，请等待审核！");
                            Intent intent = new Intent(CustomerComplaintAddActivity.this, CustomerComplaintListActivity.class);
                            // Returns result code 200, which the launching screen can check before
                            // refreshing.
                            setResult(200, intent);
                            finish();
                        } else
                            showToast(data.getStatusStr());
                    }

                    @Override
                    public void Complete() {
                    }

                    @Override
                    public void Fail(Throwable error) {
                    }
                });
    }

    //自定义键盘
    private void keyBoardShow() {
        // Shows the pad only if it has been built.
        if (bottomDialog != null) {
            bottomDialog.show();
        }
    }

    private void keyBoardDismiss() {
        // Closes the pad only if it is on screen, so calling this twice does nothing more.
        if (bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
    }

    @Override
    protected void customDestroy() {

    }

}
