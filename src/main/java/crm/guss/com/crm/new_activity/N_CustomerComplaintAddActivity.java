/*
 * Collects a customer complaint about one goods line of one order, with up to three photos, and
 * submits it as a multipart upload. The user picks an order and then a goods item on child screens
 * started with request codes 201 and 202. Their results fill chooseOrderCode, chooseGoodsId and
 * goodsBean, and the unit, compensation, coupon and weight controls refuse to act until both are
 * set. Weight is typed on an in-app numeric keypad whose confirm step multiplies it by the shown
 * unit price to fill the total. Photos sit in imagePaths, fed by camera (101) or gallery (102)
 * results. Submit validates fields in a fixed order, strips the "+" add-slot markers and posts
 * everything through add(...) and uploadCustomerImg.
 */
package crm.guss.com.crm.new_activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.Bean.CustomerBackGoodsBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.utils.MultipartRequest;
import crm.guss.com.crm.utils.MyApplication;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.utils.UIUtils;
import crm.guss.com.crm.widget.VirtualKeyboardView;
import crm.guss.com.crm.widget.ActionSheetDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in the fields below and in the texts of the bound views. The submit handler
 * reads several values straight from TextViews, so anything that changes a price, weight or total
 * label also changes what gets uploaded.
 */
public class N_CustomerComplaintAddActivity extends N_BaseActivity implements View.OnClickListener {

    private boolean isHavaAdd = false; //最后一张为“+”号图片
    /**
     * Keypad dialog; a new one is built on every initKeyBoard call and replaces the previous
     * reference.
     */
    private Dialog bottomDialog;
    private VirtualKeyboardView keyboard_idcard;
    private EditText input;
    private TextView input_confirm;
    /**
     * Key labels of the keypad grid, indexed by grid position; onItemClickListener appends the
     * "name" entry of the tapped position.
     */
    private ArrayList<Map<String, String>> valueList;
    private GridView gridView;

    private TextView tv_normal_customer, tv_special_customer;
    private TextView tv_commodity_unit1, tv_commodity_unit2;
    private TextView tv_type_coupon, tv_type_refund;
    private TextView tv_return_warehouse, tv_not_return_warehouse;
    private LinearLayout ll_choose_order, ll_choose_goods, ll_choose_coupon, ll_choose_return_time;
    private TextView tv_choose_order_name, tv_choose_order_number, tv_choose_order_time, tv_choose_order_money, tv_choose_goods_name, tv_choose_coupon_money, tv_choose_return_time, tv_input_weight;
    private TextView tv_goods_weight_desc, tv_goods_price_desc, tv_goods_price, tv_goods_total_price;
    private EditText et_input_reason, et_input_money;
    private Button btn_add_customer;
    /**
     * Binds imagePaths to the horizontal photo strip; add() and del() change the list in place and
     * then call notifyDataSetChanged on it.
     */
    private CommonAdapter imageAdapter;
    private int imagePsition; //点击的是第几个item
    private String imagePath = "";  //照片路径
    /**
     * Each entry is either a photo file path or the literal "+" marking the add slot. It starts as
     * ["+"] and add() never grows it past three entries.
     */
    private List<String> imagePaths = new ArrayList<>();  //所有照片路径

    private String chooseOrderCode = ""; //选择的订单号
    private String chooseGoodsId = ""; //选择的商品ID
    /**
     * Filled by the submit handler just before upload; size and price are also overwritten by the
     * keypad confirm step. priceUnit is "斤" or "件" and is set when goods are picked or a unit is
     * tapped.
     */
    private String reason, size, price, priceUnit, money, returnTime;  //上传所需参数
    /**
     * Holds the coupon amount returned by the coupon list (request 203). On submit it is
     * overwritten with the typed amount for type 1 or the shown coupon text for type 2.
     */
    private String couponMoney = "";

    private int type = 1; //客诉类型：1=普通客诉；2=特例客诉
    private int way = 1; //客诉补偿：1=优惠券补偿；2=钱款补偿
    private int returnStock = 1; //是否退回仓库：1=是；-1=不是

    private TimePickerView timePicker;
    /**
     * Goods picked on the goods list screen (request 202); null until then and reset to null
     * whenever a new order is picked. Its price fields drive the unit-price label.
     */
    private CustomerBackGoodsBean.DataBean goodsBean;
    private RecyclerView rv;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.n_activity_customer_complaint_add;
    }

    @Override
    protected void initView() {
        setTitle("提交申请");
        setBackAndLeftTitle("客诉申请").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_normal_customer = (TextView) findViewById(R.id.tv_normal_customer);
        tv_special_customer = (TextView) findViewById(R.id.tv_special_customer);
        tv_commodity_unit1 = (TextView) findViewById(R.id.tv_commodity_unit1);
        tv_commodity_unit2 = (TextView) findViewById(R.id.tv_commodity_unit2);
        tv_type_coupon = (TextView) findViewById(R.id.tv_type_coupon);
        tv_type_refund = (TextView) findViewById(R.id.tv_type_refund);
        tv_return_warehouse = (TextView) findViewById(R.id.tv_return_warehouse);
        tv_not_return_warehouse = (TextView) findViewById(R.id.tv_not_return_warehouse);
        ll_choose_order = (LinearLayout) findViewById(R.id.ll_choose_order);
        tv_choose_order_number = (TextView) findViewById(R.id.tv_choose_order_number);
        tv_choose_order_name = (TextView) findViewById(R.id.tv_choose_order_name);
        tv_choose_order_time = (TextView) findViewById(R.id.tv_choose_order_time);
        tv_choose_order_money = (TextView) findViewById(R.id.tv_choose_order_money);
        ll_choose_goods = (LinearLayout) findViewById(R.id.ll_choose_goods);
        tv_choose_goods_name = (TextView) findViewById(R.id.tv_choose_goods_name);
        ll_choose_coupon = (LinearLayout) findViewById(R.id.ll_choose_coupon);
        tv_choose_coupon_money = (TextView) findViewById(R.id.tv_choose_coupon_money);
        ll_choose_return_time = (LinearLayout) findViewById(R.id.ll_choose_return_time);
        tv_choose_return_time = (TextView) findViewById(R.id.tv_choose_return_time);
        tv_input_weight = (TextView) findViewById(R.id.tv_input_weight);
        et_input_reason = (EditText) findViewById(R.id.et_input_reason);
        et_input_money = (EditText) findViewById(R.id.et_input_money);
        btn_add_customer = (Button) findViewById(R.id.btn_add_customer);

        tv_goods_weight_desc = (TextView) findViewById(R.id.tv_goods_weight_desc);
        tv_goods_price_desc = (TextView) findViewById(R.id.tv_goods_price_desc);
        tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
        tv_goods_total_price = (TextView) findViewById(R.id.tv_goods_total_price);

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

        // The return-date picker allows years from 1990 through the current calendar year only,
        // without wrapping around at either end.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setRange(1990, currentYear); //设置可选范围
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        // The picked date is shown as text only; the submit handler later reads it back from
        // tv_choose_return_time.
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Log.i("time", date.toString());
                String time = getTime(date);
                tv_choose_return_time.setText(time);
            }
        });

        //数字键盘
        tv_input_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weight entry needs a chosen order and goods, because the keypad confirm
                // multiplies by the goods unit price.
                if (chooseOrderCode.equals("")) {
                    Toast("请先选择订单");
                    return;
                }
                if (chooseGoodsId.equals("")) {
                    Toast("请先选择商品");
                    return;
                }
                // The current weight text seeds the keypad input, so editing continues from the
                // last confirmed value.
                initKeyBoard(tv_input_weight.getText().toString().trim());
            }
        });

        // Must run after the view lookups above, since it binds the RecyclerView found in this
        // layout.
        initPictureView();
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_normal_customer: //普通客诉
                type = 1;
                isChooseNormalCustomerComplaint(true);
                break;
            case R.id.tv_special_customer: //特例客诉
                type = 2;
                isChooseNormalCustomerComplaint(false);
                break;
            case R.id.ll_choose_order: //选择客诉订单
                // The current order code is passed along so the order list receives the existing
                // choice; the picked order comes back under request code 201.
                Intent intent = new Intent(N_CustomerComplaintAddActivity.this, N_CustomerOrderListActivity.class);
                intent.putExtra("chooseOrderCode", chooseOrderCode);
                startActivityForResult(intent, 201);
                break;
            case R.id.ll_choose_goods: //选择客诉商品
                // Goods belong to an order, so the goods list cannot be opened before an order is
                // chosen.
                if (chooseOrderCode.equals("")) {
                    Toast("请先选择订单");
                    return;
                }
                Intent intent1 = new Intent(N_CustomerComplaintAddActivity.this, N_CustomerGoodsListActivity.class);
                intent1.putExtra("chooseOrderCode", chooseOrderCode);
                intent1.putExtra("chooseGoodsId", chooseGoodsId);
                startActivityForResult(intent1, 202);
                break;
            case R.id.tv_commodity_unit1: //商品单位：斤
                if (chooseOrderCode.equals("")) {
                    Toast("请先选择订单");
                    return;
                }
                if (chooseGoodsId.equals("")) {
                    Toast("请先选择商品");
                    return;
                }
                // Restyles the unit buttons and also clears the weight and total, so a total
                // computed under the other unit is never kept.
                isChooseUnitPrice(true);
                tv_goods_weight_desc.setText("重量（斤）");
                tv_goods_price_desc.setText("单价（元/斤）");
                // Priced per 斤: goods whose own unit is 斤 use gssPrice, while other goods use
                // gssPrice2. When gssPrice2 is empty the price shows "0", which makes any later
                // total 0.
                if (!goodsBean.getPriceUnit().equals("斤")) {
                    if (TextUtils.isEmpty(goodsBean.getGssPrice2())) {
                        tv_goods_price.setText("0");
                    } else {
                        tv_goods_price.setText(goodsBean.getGssPrice2());
                    }
                } else {
                    tv_goods_price.setText(goodsBean.getGssPrice());
                }
                priceUnit = "斤";
                break;
            case R.id.tv_commodity_unit2: //商品单位：件
                if (chooseOrderCode.equals("")) {
                    Toast("请先选择订单");
                    return;
                }
                if (chooseGoodsId.equals("")) {
                    Toast("请先选择商品");
                    return;
                }
                isChooseUnitPrice(false);
                tv_goods_weight_desc.setText("重量（件）");
                // The per-piece price label names the goods' own unit and always shows gssPrice.
                tv_goods_price_desc.setText("单价（元/" + goodsBean.getPriceUnit() + "）");
                tv_goods_price.setText(goodsBean.getGssPrice());
                priceUnit = "件";
                break;
            case R.id.tv_type_coupon: //客诉补偿：优惠券
                if (chooseOrderCode.equals("")) {
                    Toast("请先选择订单");
                    return;
                }
                if (chooseGoodsId.equals("")) {
                    Toast("请先选择商品");
                    return;
                }
                // way is sent to the server as is: 1 for coupon compensation, 2 for money
                // compensation.
                way = 1;
                isChooseCouponOrRefund(true);
                break;
            case R.id.tv_type_refund: //客诉补偿：钱款
                if (chooseOrderCode.equals("")) {
                    Toast("请先选择订单");
                    return;
                }
                if (chooseGoodsId.equals("")) {
                    Toast("请先选择商品");
                    return;
                }
                way = 2;
                isChooseCouponOrRefund(false);
                break;
            case R.id.ll_choose_coupon: //选择优惠券
                // Unlike the other guarded options, the coupon list receives only the current
                // coupon amount and not the order or goods.
                if (chooseOrderCode.equals("")) {
                    Toast("请先选择订单");
                    return;
                }
                if (chooseGoodsId.equals("")) {
                    Toast("请先选择客诉商品");
                    return;
                }
                Intent intent5 = new Intent(N_CustomerComplaintAddActivity.this, N_CustomerCouponListActivity.class);
                // The coupon amount comes back under request code 203 and is shown in
                // tv_choose_coupon_money.
                intent5.putExtra("chooseCouponMoney", couponMoney);
                startActivityForResult(intent5, 203);
                break;
            case R.id.tv_return_warehouse: //是
                returnStock = 1;
                isChooseReturnWarehouse(true);
                break;
            case R.id.tv_not_return_warehouse: //否
                // Choosing "no" also disables the return-date selector; see
                // isChooseReturnWarehouse.
                returnStock = -1;
                isChooseReturnWarehouse(false);
                break;
            case R.id.ll_choose_return_time: //选择时间
                // isShowing guards against stacking a second picker on repeated taps.
                if (timePicker != null) {
                    if (!timePicker.isShowing()) {
                        timePicker.show(); //显示日期选择
                    }
                }
                break;
            case R.id.btn_add_customer: //添加客诉申请
                // Validation order: order, goods, reason, weight, at least one photo, amount, then
                // return date. The first failure shows a toast and aborts the submit.
                if (chooseOrderCode.equals("")) {
                    Toast("请先选择订单");
                    return;
                }
                if (chooseGoodsId.equals("")) {
                    Toast("请先选择客诉商品");
                    return;
                }
                if (goodsBean == null) {
                    Toast("请先选择客诉商品");
                    return;
                }
                // Reason and weight are trimmed before the emptiness check, so whitespace-only
                // input counts as missing.
                reason = et_input_reason.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    Toast("请填写原因");
                    return;
                }
                // The weight label is set only by the keypad confirm step, which writes the total
                // label at the same time.
                size = tv_input_weight.getText().toString().trim();
                if (TextUtils.isEmpty(size)) {
                    Toast("请输入重量");
                    return;
                }
                // Price and total are not checked here; a unit change clears both weight and total
                // together, so an empty total is always caught by the weight check first.
                price = tv_goods_price.getText().toString().trim();
                money = tv_goods_total_price.getText().toString().trim();

                Log.e("dev之前", imagePaths.toString());
                // "+" entries are add-slot markers, not files, so they are dropped before upload.
                // For example [p1, "+"] becomes [p1].
                List<String> imageList = new ArrayList<>();
                for (int i = 0; i < imagePaths.size(); i++) {
                    if (!imagePaths.get(i).equals("+")) {
                        imageList.add(imagePaths.get(i));
                    }
                }

                Log.e("dev之后", imageList.toString());

                if (imageList.size() == 0) {
                    Toast("至少添加一张图片");
                    return;
                }

                // Normal complaints (type 1) take the typed amount. Special complaints (type 2)
                // hide that field and use the amount chosen from the coupon list.
                if (type == 1) {
                    couponMoney = et_input_money.getText().toString().trim();
                } else {
                    couponMoney = tv_choose_coupon_money.getText().toString().trim();
                }
                if (TextUtils.isEmpty(couponMoney)) {
                    Toast("请输入金额");
                    return;
                }

                returnTime = tv_choose_return_time.getText().toString().trim();
                // A return date is required only when the goods go back to the warehouse
                // (returnStock 1); with -1 the empty string is sent.
                if (returnStock == 1) {
                    if (TextUtils.isEmpty(returnTime)) {
                        Toast("请输入返回时间");
                        return;
                    }
                }

                Log.e("TAG-------", "客诉类型：type=" + type);
                Log.e("TAG-------", "订单编号：orderCode=" + chooseOrderCode);
                Log.e("TAG-------", "商品ID：goodsId=" + chooseGoodsId);
                Log.e("TAG-------", "原因：reason=" + reason);
                Log.e("TAG-------", "商品数量：size=" + size);
                Log.e("TAG-------", "商品单件：price=" + price);
                Log.e("TAG-------", "商品单位：priceUnit=" + priceUnit);
                Log.e("TAG-------", "商品总金额：money=" + money);
                Log.e("TAG-------", "图片：imgs=" + imageList.toString());
                Log.e("TAG-------", "客诉补偿：way=" + way);
                Log.e("TAG-------", "补偿金额：couponMoney=" + couponMoney);
                Log.e("TAG-------", "是否退回仓库：returnStock=" + returnStock);
                Log.e("TAG-------", "退回时间：returnStock=" + returnTime);

                // The type, way, returnStock, order code and goods id fields are read inside
                // add(...) rather than passed in.
                add(reason, size, price, priceUnit, money, couponMoney, returnTime, imageList);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200) {
            if (requestCode == 201) {
                // Picking an order stores its code for later guards and requests, and fills the
                // four order summary labels.
                chooseOrderCode = data.getStringExtra("orderCode");
                tv_choose_order_number.setText(data.getStringExtra("orderCode"));
                tv_choose_order_name.setText(data.getStringExtra("shopEntityName"));
                tv_choose_order_time.setText(data.getStringExtra("createTime"));
                tv_choose_order_money.setText(data.getStringExtra("realPayMoney"));
                // A new order invalidates the previous goods, so goods id, goodsBean, weight,
                // price and total are reset, and the 斤 unit is preselected.
                clearGoodsInfo();
            } else if (requestCode == 202) {
                // Weight, price and total are cleared first, so a total from the previous goods
                // never survives a new pick.
                updateGoodsInfo();
                // The goods arrive as a serialized CustomerBackGoodsBean.DataBean under
                // "goodsBean".
                goodsBean = (CustomerBackGoodsBean.DataBean) data.getSerializableExtra("goodsBean");
                chooseGoodsId = goodsBean.getGoodsId();
                tv_choose_goods_name.setText(goodsBean.getGoodsName());
                // Goods sold by 斤 offer only the 斤 unit, priced with gssPrice. Other goods show
                // both unit buttons with 斤 preselected.
                if (goodsBean.getPriceUnit().equals("斤")) {
                    tv_commodity_unit1.setVisibility(View.VISIBLE);
                    tv_commodity_unit2.setVisibility(View.GONE);
                    tv_commodity_unit1.setTextColor(getResources().getColor(R.color.n_main_color));
                    tv_commodity_unit1.setBackgroundResource(R.drawable.shape_arc_blue_blue_5);
                    tv_goods_weight_desc.setText("重量（斤）");
                    tv_goods_price_desc.setText("单价（元/" + goodsBean.getPriceUnit() + "）");
                    tv_goods_price.setText(goodsBean.getGssPrice());
                } else {
                    tv_commodity_unit1.setVisibility(View.VISIBLE);
                    tv_commodity_unit2.setVisibility(View.VISIBLE);
                    tv_commodity_unit1.setTextColor(getResources().getColor(R.color.n_main_color));
                    tv_commodity_unit1.setBackgroundResource(R.drawable.shape_arc_blue_blue_5);
                    tv_commodity_unit2.setTextColor(getResources().getColor(R.color.black_444444));
                    tv_commodity_unit2.setBackgroundResource(R.drawable.shape_arc_gray_white_5);
                    tv_goods_weight_desc.setText("重量（斤）");
                    tv_goods_price_desc.setText("单价（元/" + goodsBean.getPriceUnit() + "）");

                    // In this branch the goods unit is not 斤, so the 斤 price comes from gssPrice2,
                    // or "0" when it is empty. This matches the tv_commodity_unit1 click path.
                    if (!goodsBean.getPriceUnit().equals("斤")) {
                        if (TextUtils.isEmpty(goodsBean.getGssPrice2())) {
                            tv_goods_price.setText("0");
                        } else {
                            tv_goods_price.setText(goodsBean.getGssPrice2());
                        }
                    } else {
                        tv_goods_price.setText(goodsBean.getGssPrice());
                    }
                }
                // After any goods pick the active unit is 斤, matching the highlighted button.
                priceUnit = "斤";
            } else if (requestCode == 203) {
                // The chosen amount is kept in the field and shown in the label; submit reads the
                // label for special complaints.
                couponMoney = data.getStringExtra("chooseCouponMoney");
                tv_choose_coupon_money.setText(couponMoney);
            }
        }

        // imagePath and imagePsition were set before the camera or gallery was started, so add()
        // knows which strip slot to fill and with which file.
        if (resultCode == RESULT_OK) {
            Log.e("dev", imagePath);
            // Camera results carry no path; the file path was fixed in choosePictureDialog before
            // launch, so only its presence is checked here.
            if (requestCode == 101) {
                if (!TextUtils.isEmpty(imagePath)) {
                    add();
                } else {
                    Toast("找不到图片文件");
                }
            } else if (requestCode == 102) {
                // Gallery results carry a content Uri that must be turned into a file path.
                if (data != null) {
                    Uri uri = data.getData();
                    // The Uri is queried for its MediaStore DATA column, which holds the file
                    // path; that path then feeds the no-argument add().
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    cursor.moveToFirst();
                    imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    cursor.close();
                    add();
                } else {
                    Toast("网络链接异常，清检查网络后再试");
                }
            } else {
                // Reached for any other request code returned with RESULT_OK.
                Toast("没有获取到您所选择的图片");
            }
        }
    }

    /**
     * Formats as four-digit year, two-digit month and two-digit day joined by dashes, the text
     * shown and later sent as returnTime.
     */
    private String getTime(Date date) { //可根据需要自行截取数据显示
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(date);
        return time;
    }

    /**
     * Offers camera or gallery; each path first checks its permission and, if missing, only
     * requests it, so the user has to tap again after granting.
     */
    private void choosePictureDialog() {
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("照相机", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The camera path needs the CAMERA permission; if external storage is not
                        // mounted, nothing happens at all.
                        if (AndPermission.hasPermission(N_CustomerComplaintAddActivity.this, Manifest.permission.CAMERA)) {
                            // 一般情况下，先判断SD卡是否正常插入、可用。
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                // The photo file is named after the current time in milliseconds
                                // and placed in the public Pictures directory.
                                File outFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(), System.currentTimeMillis() + ".png");
                                // The camera app gets a content Uri from the FileProvider whose
                                // authority is the package name plus ".Fileprovider"; the capture
                                // is written to that Uri.
                                Uri photoURI = FileProvider.getUriForFile(N_CustomerComplaintAddActivity.this, getApplicationContext().getPackageName() + ".Fileprovider", outFile);
                                Intent intent = new Intent();
                                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, photoURI);
                                // The path is stored before launch because the camera result
                                // intent does not return it; onActivityResult for 101 relies on
                                // this field.
                                imagePath = outFile.getAbsolutePath();
                                startActivityForResult(intent, 101);
                            }
                        } else {
                            // 100_00 is the int 10000; this only sends the permission request, and
                            // no capture starts here.
                            AndPermission.with(N_CustomerComplaintAddActivity.this)
                                    .permission(Manifest.permission.CAMERA)
                                    .requestCode(100_00)
                                    .send();
                        }
                    }
                })
                .addSheetItem("本地相册", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The gallery path is gated on WRITE_EXTERNAL_STORAGE and otherwise
                        // requests it with code 20000.
                        if (AndPermission.hasPermission(N_CustomerComplaintAddActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, 102);
                        } else {
                            AndPermission.with(N_CustomerComplaintAddActivity.this)
                                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .requestCode(200_00)
                                    .send();
                        }
                    }
                }).show();
    }

    /**
     * Seeds the strip with one "+" slot. Tapping any slot's image opens the picker dialog for that
     * position, and tapping its delete icon removes it.
     */
    protected void initPictureView() {
        imagePaths.add("+");
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // convert runs on every bind, so the listeners below capture the position current at bind
        // time; notifyDataSetChanged after each edit refreshes them.
        imageAdapter = new CommonAdapter<String>(this, R.layout.item_picture_test, imagePaths) {
            @Override
            protected void convert(ViewHolder holder, String image, int position) {
                // The "+" slot shows the add icon with its delete button hidden.
                if (image.equals("+")) {
                    holder.setVisible(R.id.rl, true);
                    holder.setVisible(R.id.iv_del, false);
                    holder.setImageResource(R.id.iv, R.mipmap.img_add);
                } else {
                    // Other entries are drawn only when the path contains "storage", loaded with
                    // Glide and using the app icon both while loading and on error.
                    if (image.contains("storage")) {
                        holder.setVisible(R.id.rl, true);
                        holder.setVisible(R.id.iv_del, true);
                        ImageView img = holder.getView(R.id.iv);
                        Glide.with(N_CustomerComplaintAddActivity.this).load(image).placeholder(R.mipmap.icon).error(R.mipmap.icon).into(img);
                    }
                }
                // Tapping a filled slot also opens the picker, so a new photo replaces the old one
                // at that position.
                holder.setOnClickListener(R.id.iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imagePsition = position;
                        choosePictureDialog();
                    }
                });
                // Delete is hidden on the "+" slot, so only photo slots can be removed.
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

    /**
     * Fills the tapped slot with imagePath and keeps a trailing "+" while room remains. Trace:
     * ["+"] tap 0 becomes [p1,"+"]; tap 1 becomes [p1,p2,"+"]; tap 2 at size 3 adds no marker,
     * giving [p1,p2,p3], the three-photo cap.
     */
    private void add() {
        if (imagePaths.size() < 3) {
            if (imagePaths.get(imagePsition).equals("+")) {
                imagePaths.add("+");
            }
        }
        // Replacing an existing photo lands here directly, because its slot is not "+" and no new
        // marker is added.
        imagePaths.set(imagePsition, imagePath);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the tapped slot and restores the add slot when a full strip loses a photo. Example:
     * [p1,p2,p3] delete 1 gives [p1,p3], and since index 1 is a photo a "+" is appended:
     * [p1,p3,"+"].
     */
    private void del() {
        imagePaths.remove(imagePsition);
        // With [p1,p2,"+"] deleting p1 leaves [p2,"+"], where index 1 is already "+", so nothing
        // is added. A list left with one entry is not touched.
        if (imagePaths.size() == 2) {
            try {
                if (!imagePaths.get(1).equals("+")) {
                    imagePaths.add("+");
                    isHavaAdd = true;
                }
            } catch (Exception e) {
                imagePaths.add("+");
                isHavaAdd = true;
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Normal complaints offer coupon or money compensation with a typed amount. Special ones hide
     * the money option and the amount field and show the coupon selector instead. way itself is
     * not reset here.
     */
    private void isChooseNormalCustomerComplaint(boolean isNormal) {
        if (isNormal) {
            tv_normal_customer.setTextColor(getResources().getColor(R.color.n_main_color));
            tv_normal_customer.setBackgroundResource(R.drawable.shape_arc_blue_blue_5);
            tv_special_customer.setTextColor(getResources().getColor(R.color.black_444444));
            tv_special_customer.setBackgroundResource(R.drawable.shape_arc_gray_white_5);
            tv_type_coupon.setVisibility(View.VISIBLE);
            tv_type_refund.setVisibility(View.VISIBLE);
            et_input_money.setVisibility(View.VISIBLE);
            ll_choose_coupon.setVisibility(View.GONE);
        } else {
            tv_normal_customer.setTextColor(getResources().getColor(R.color.black_444444));
            tv_normal_customer.setBackgroundResource(R.drawable.shape_arc_gray_white_5);
            tv_special_customer.setTextColor(getResources().getColor(R.color.n_main_color));
            tv_special_customer.setBackgroundResource(R.drawable.shape_arc_blue_blue_5);
            tv_type_coupon.setVisibility(View.VISIBLE);
            tv_type_refund.setVisibility(View.GONE);
            et_input_money.setVisibility(View.GONE);
            ll_choose_coupon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows both unit buttons and highlights the chosen one. It then clears weight and total so
     * they are re-entered under the new unit.
     */
    private void isChooseUnitPrice(boolean isUnitPrice) {
        tv_commodity_unit1.setVisibility(View.VISIBLE);
        tv_commodity_unit2.setVisibility(View.VISIBLE);
        if (isUnitPrice) {
            tv_commodity_unit1.setTextColor(getResources().getColor(R.color.n_main_color));
            tv_commodity_unit1.setBackgroundResource(R.drawable.shape_arc_blue_blue_5);
            tv_commodity_unit2.setTextColor(getResources().getColor(R.color.black_444444));
            tv_commodity_unit2.setBackgroundResource(R.drawable.shape_arc_gray_white_5);
        } else {
            tv_commodity_unit1.setTextColor(getResources().getColor(R.color.black_444444));
            tv_commodity_unit1.setBackgroundResource(R.drawable.shape_arc_gray_white_5);
            tv_commodity_unit2.setTextColor(getResources().getColor(R.color.n_main_color));
            tv_commodity_unit2.setBackgroundResource(R.drawable.shape_arc_blue_blue_5);
        }
        // Clearing both labels keeps the total consistent with the weight; the submit handler's
        // weight check relies on this pairing.
        tv_input_weight.setText("");
        tv_goods_total_price.setText("");
    }

    /**
     * Only restyles the two compensation buttons; the caller sets way.
     */
    private void isChooseCouponOrRefund(boolean isCoupon) {
        if (isCoupon) {
            tv_type_coupon.setTextColor(getResources().getColor(R.color.n_main_color));
            tv_type_coupon.setBackgroundResource(R.drawable.shape_arc_blue_blue_5);
            tv_type_refund.setTextColor(getResources().getColor(R.color.black_444444));
            tv_type_refund.setBackgroundResource(R.drawable.shape_arc_gray_white_5);
        } else {
            tv_type_coupon.setTextColor(getResources().getColor(R.color.black_444444));
            tv_type_coupon.setBackgroundResource(R.drawable.shape_arc_gray_white_5);
            tv_type_refund.setTextColor(getResources().getColor(R.color.n_main_color));
            tv_type_refund.setBackgroundResource(R.drawable.shape_arc_blue_blue_5);
        }
    }

    /**
     * "Yes" re-enables the return-date selector. "No" removes its click listener so no date can be
     * picked, clears it and strikes the label through.
     */
    private void isChooseReturnWarehouse(boolean isReturnWarehouse) {
        if (isReturnWarehouse) {
            tv_return_warehouse.setTextColor(getResources().getColor(R.color.n_main_color));
            tv_return_warehouse.setBackgroundResource(R.drawable.shape_arc_blue_blue_5);
            tv_not_return_warehouse.setTextColor(getResources().getColor(R.color.black_444444));
            tv_not_return_warehouse.setBackgroundResource(R.drawable.shape_arc_gray_white_5);

            // Re-attaching the listener is needed because choosing "no" detached it.
            ll_choose_return_time.setOnClickListener(this);
            tv_choose_return_time.setText("");
            // setFlags(0) replaces the whole flag set of the label's Paint with none, which
            // removes the strike-through.
            tv_choose_return_time.getPaint().setFlags(0);
        } else {
            tv_return_warehouse.setTextColor(getResources().getColor(R.color.black_444444));
            tv_return_warehouse.setBackgroundResource(R.drawable.shape_arc_gray_white_5);
            tv_not_return_warehouse.setTextColor(getResources().getColor(R.color.n_main_color));
            tv_not_return_warehouse.setBackgroundResource(R.drawable.shape_arc_blue_blue_5);

            ll_choose_return_time.setOnClickListener(null);
            tv_choose_return_time.setText("");
            tv_choose_return_time.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Resets all goods-dependent state after a new order pick. goodsBean becomes null, so the
     * submit handler's null check blocks submits until goods are picked again.
     */
    private void clearGoodsInfo() {
        tv_choose_goods_name.setText("请选择客诉商品");
        tv_input_weight.setText("");
        tv_goods_price.setText("");
        tv_goods_total_price.setText("");
        chooseGoodsId = "";
        goodsBean = null;
        // Preselects the 斤 unit, which also clears the weight and total once more.
        isChooseUnitPrice(true);
    }

    /**
     * Clears only the labels; the caller then loads the new goodsBean and its price.
     */
    private void updateGoodsInfo() {
        tv_input_weight.setText("");
        tv_goods_price.setText("");
        tv_goods_total_price.setText("");
    }

    /**
     * Builds a bottom, full-width keypad dialog seeded with the current weight. The dialog's own
     * key grid types into its input, and confirm copies the result back to the screen.
     */
    private void initKeyBoard(String number) {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_keyboard_dialog, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the dialog content to the screen width in pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        input = (EditText) contentView.findViewById(R.id.input);
        input_confirm = (TextView) contentView.findViewById(R.id.input_confirm);
        keyboard_idcard = (VirtualKeyboardView) contentView.findViewById(R.id.keyboard_idcard);

        //设置默认值
        input.setText(number);
        //数据更改获取焦点
        input.setSelection(number.length());
        // Confirm computes total = weight × unit price. For example, weight "2.5" and price "12"
        // give 30.0 before UIUtils.formatDoule formats it.
        input_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                size = input.getText().toString().trim();
                // The price is read from the label at confirm time, so it reflects the unit chosen
                // when the keypad was opened.
                price = tv_goods_price.getText().toString().trim();
                if (size.equals("")) {
                    Toast("请输入数量");
                } else {
                    String totalPrice;
                    try {
                        totalPrice = UIUtils.formatDoule("" + Double.parseDouble(size) * Double.parseDouble(price));
                    } catch (NumberFormatException e) {
                        Toast("请输入数量");
                        return;
                    }
                    // The dialog closes and the labels change only after a successful calculation,
                    // so weight and total are always written together.
                    keyBoardDismiss();
                    tv_input_weight.setText(size);
                    tv_goods_total_price.setText(totalPrice);
                }
            }
        });

        // 禁止弹出默认键盘
        if (Build.VERSION.SDK_INT <= 10) {
            // On SDK 10 and below, input type TYPE_NULL stops the system keyboard; newer versions
            // take the branch below.
            input.setInputType(InputType.TYPE_NULL);
        } else {
            //关闭输入法
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // setShowSoftInputOnFocus is looked up and called by name at runtime; if that fails,
            // the stack trace is printed and the system keyboard may appear alongside the custom
            // one.
            try {
                Class<EditText> cls = EditText.class;
                Method setSoftInputShownOnFocus;
                setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(input, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //开始初始化键盘
        valueList = keyboard_idcard.getValueList();
        // Key taps are handled by onItemClickListener, which reads labels from valueList by grid
        // position.
        gridView = keyboard_idcard.getGridView();
        gridView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Shows a blocking progress dialog and posts the complaint. Both success and error dismiss it
     * before showing a toast.
     */
    private void add(String reason, String size, String price, String priceUnit, String money, String couponMoney, String returnTime, List<String> imageList) {
        final ProgressDialog dialog = ProgressDialog.show(this, "", "提交中...");
        uploadCustomerImg(type, chooseOrderCode, chooseGoodsId,
                reason, size, price, priceUnit, money, way, couponMoney, returnStock, returnTime, imageList,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Dismissed first so that every later outcome, including a JSON parse
                        // failure, leaves the screen usable.
                        dialog.dismiss();
                        Log.e("上传头像", "上传结果" + result);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                            Intent mIntent;
                            String statusCode = jsonObject.optString("statusCode");
                            String statusStr = jsonObject.optString("statusStr");
                            // Only statusCode "100000" counts as success: the complaint list opens
                            // and this screen finishes. Any other code shows the server's
                            // statusStr.
                            if ("100000".equals(statusCode)) {  //操作成功
                                Toast.makeText(MyApplication.context, "添加成功，请等待审核！", Toast.LENGTH_SHORT).show();
                                mIntent = new Intent(N_CustomerComplaintAddActivity.this, N_CustomerComplaintListActivity.class);
                                startActivity(mIntent);
                                finish();
                            } else {
                                Toast.makeText(MyApplication.context, statusStr, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e1) {
                            // A response that is not valid JSON ends up here with a retry toast,
                            // and the screen stays open.
                            e1.printStackTrace();
                            Toast.makeText(MyApplication.context, "上传商品图片失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dialog.dismiss();
                        Toast.makeText(MyApplication.context, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Compresses each photo to a file and builds the form fields. It then queues one multipart
     * request with the files under the "imgs" part.
     */
    private void uploadCustomerImg(int type, String orderCode, String goodsId, String reason, String size, String price, String priceUnit, String money, int way, String couponMoney, int returnStock, String returnTime, List<String> imageList,
                                   Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Creates the shared Volley queue on first use and reuses it afterwards.
        if (NetMessageUtils.requestQueue == null)
            NetMessageUtils.requestQueue = Volley.newRequestQueue(MyApplication.context);
        List<File> files = new ArrayList<>();
        for (String path : imageList) {
            // Each path goes through UIUtils.saveBitmapP with 512, and the returned path becomes
            // the uploaded file; the photo order of imageList is kept.
            files.add(new File(UIUtils.saveBitmapP(path, 512)));
        }
        Map<String, String> map = new HashMap<>();
        map.put("method", "customer_complain_add");
        // The staff id comes from SharePrefrenceUtil.getId() and identifies the submitting user in
        // the "customer_complain_add" call.
        map.put("staffId", SharePrefrenceUtil.getId());
        map.put("type", type + "");
        map.put("orderCode", orderCode);
        map.put("goodsId", goodsId);
        map.put("reason", reason);
        map.put("size", size);
        map.put("price", price);
        map.put("priceUnit", priceUnit);
        map.put("money", money);
        map.put("way", way + "");
        map.put("couponMoney", couponMoney);
        map.put("returnStock", returnStock + "");
        map.put("returnTime", returnTime);

        // The listener and error listener passed in are the ones from add(...), so their dialog
        // handling applies to this request.
        MultipartRequest request = new MultipartRequest("https://crm.example/xcrm/server/crm.do?", errorListener, listener, "imgs", files, map);

        // Volley runs the request asynchronously and delivers the result on the main thread, so
        // this method returns at once.
        NetMessageUtils.requestQueue.add(request);
    }

    //数字键盘监听
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Grid positions 0 to 8 and 10 append their key label. Position 9 is the decimal point
            // and 11 is backspace.
            if (position < 11 && position != 9) {    //点击数字按钮
                String amount = input.getText().toString().trim();
                // The typed text is rebuilt from the trimmed input plus the label, and the cursor
                // is then moved to the end.
                amount = amount + valueList.get(position).get("name");

                input.setText(amount);

                Editable ea = input.getText();
                input.setSelection(ea.length());
            } else {
                // The point is added only when none exists yet. For example "2.5" stays "2.5",
                // while "25" becomes "25.".
                if (position == 9) {      //点击小数点，只允许一个
                    String amount = input.getText().toString().trim();
                    if (!amount.contains(".")) {
                        amount = amount + valueList.get(position).get("name");
                        input.setText(amount);
                        Editable ea = input.getText();
                        input.setSelection(ea.length());
                    }
                }
                // Backspace removes the last character; on an empty input nothing happens.
                if (position == 11) {      //点击退格键
                    String amount = input.getText().toString().trim();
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

    /**
     * Re-shows the last built keypad dialog when one exists.
     */
    private void keyBoardShow() {
        if (bottomDialog != null) {
            bottomDialog.show();
        }
    }

    /**
     * Expects bottomDialog to be set, which initKeyBoard does before wiring the confirm button
     * that calls this.
     */
    private void keyBoardDismiss() {
        if (bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
    }

    /**
     * toggleSoftInput with SHOW_FORCED flips the soft keyboard, so the result depends on whether
     * it is currently shown.
     */
    private void hidenKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
