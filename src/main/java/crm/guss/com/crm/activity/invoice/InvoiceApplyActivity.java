/*
 * Builds and submits an invoice request for one company and the orders passed in by the previous
 * screen. The orders' paid amounts are summed, the tax rate percentage is fetched from server
 * config, and the amount field is prefilled with the allowed maximum, total times one plus the
 * rate. A text watcher re-validates each edit, updates the tax share shown and sets isCanApply,
 * which gates submission. Removing an order or picking new ones recomputes the total and maximum.
 * A confirmed submit sends everything and opens the new invoice's details.
 */
package crm.guss.com.crm.activity.invoice;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.InvoiceApplyOrderAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.widget.AlertDialog;
import crm.guss.com.netcenter.Bean.InvoiceFirmListBean;
import crm.guss.com.netcenter.Bean.InvoiceListBean;
import crm.guss.com.netcenter.Bean.InvoiceOrderListBean;
import crm.guss.com.netcenter.Bean.InvoiceOrderListBeanCheck;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.SystemConfigBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvoiceApplyActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_notes;
    private TextView tv_order_money_value, tv_tax_rate_value, tv_rate_value;
    private EditText et_input_money;
    private TextView tv_store_name, tv_link_name, tv_link_tel, tv_error_tips;
    private Button btn_add, btn_apply;
    private RecyclerView rv_orders;
    /**
     * Set only by the amount watcher; submission is ignored while it is false, and the button
     * background mirrors it.
     */
    private boolean isCanApply = false;
    private List<InvoiceOrderListBean> choosedOrders = new ArrayList<>();
    /**
     * rateValue is the tax rate as a percentage string, such as "6". It stays null until the
     * config request succeeds, and validation and the maximum refresh return early until then.
     */
    private String from = "", rateValue;
    /**
     * Running sum of realPayMoney over choosedOrders. initNetData adds to it, so it must be zeroed
     * before initNetData is called again.
     */
    private double choosedMoney = 0;
    private InvoiceFirmListBean firmBean;
    private InvoiceApplyOrderAdapter orderAdapter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_invoice_apply;
    }

    @Override
    protected void initView() {
        setTitle("申请开票");
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setActionRightBtn("开票须知", R.color.main_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvoiceApplyActivity.this, InvoiceNotesActivity.class);
                startActivity(intent);
            }
        });

        ll_notes = (LinearLayout) findViewById(R.id.ll_notes);
        et_input_money = (EditText) findViewById(R.id.et_input_money);
        tv_error_tips = (TextView) findViewById(R.id.tv_error_tips);
        btn_add = (Button) findViewById(R.id.btn_add);
        btn_apply = (Button) findViewById(R.id.btn_apply);

        ll_notes.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        btn_apply.setOnClickListener(this);

        tv_order_money_value = (TextView) findViewById(R.id.tv_order_money_value);
        tv_tax_rate_value = (TextView) findViewById(R.id.tv_tax_rate_value);
        tv_rate_value = (TextView) findViewById(R.id.tv_rate_value);

        tv_store_name = (TextView) findViewById(R.id.tv_store_name);
        tv_link_name = (TextView) findViewById(R.id.tv_link_name);
        tv_link_tel = (TextView) findViewById(R.id.tv_link_tel);

        rv_orders = (RecyclerView) findViewById(R.id.rv_orders);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_orders.setLayoutManager(layoutManager);

        et_input_money.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // 校验开票金额：不得超过 订单总额*(1+税率)，且不小于1元
            @Override
            public void afterTextChanged(Editable editable) {
                String inputStr = editable.toString().trim();
                if (TextUtils.isEmpty(rateValue)) {
                    return;
                }
                if (!TextUtils.isEmpty(inputStr) && !".".equals(inputStr)) {
                    // The maximum is the order total grown by the rate, passed through
                    // doubleDownDecimal. With a total of 100 and a rate of "6", the limit is 106:
                    // an input of 107 fails, 0.5 fails the 1-yuan floor, and 50 passes.
                    double limitPrice = Double.parseDouble(DisplayUtils.doubleDownDecimal(choosedMoney * (1 + Double.parseDouble(rateValue) / 100)));
                    double inputMoney = Double.parseDouble(inputStr);
                    if (inputMoney > limitPrice) {
                        isCanApply = false;
                        tv_error_tips.setVisibility(View.VISIBLE);
                        tv_error_tips.setText("开票金额不能大于订单总额*(1+税率)，请重新填写");
                    } else if (inputMoney < 1) {
                        isCanApply = false;
                        tv_error_tips.setVisibility(View.VISIBLE);
                        tv_error_tips.setText("最小金额为1元，请重新填写");
                    } else {
                        isCanApply = true;
                        tv_error_tips.setVisibility(View.GONE);
                    }
                } else {
                    // An empty field or a lone "." cannot be parsed, so it is treated like an
                    // amount below the minimum.
                    isCanApply = false;
                    tv_error_tips.setVisibility(View.VISIBLE);
                    tv_error_tips.setText("最小金额为1元，请重新填写");
                }
                // The tax share and the button look are refreshed on every accepted edit,
                // including the setText calls made by refreshInvoiceMaxMoney.
                amountCalculation();
                changeBtnApplyBg();
            }
        });

        // Both extras come from the launching screen; initNetData reads them, so they must be set
        // before it runs.
        firmBean = (InvoiceFirmListBean) getIntent().getSerializableExtra("firmBean");
        choosedOrders = (List<InvoiceOrderListBean>) getIntent().getSerializableExtra("orderList");
    }

    @Override
    protected void initNetData() {
        tv_store_name.setText(firmBean.getFirmName());
        tv_link_name.setText(firmBean.getLinkMan());
        tv_link_tel.setText(firmBean.getLinkTel());

        // Orders with an empty realPayMoney count as 0. For example, "50.5" and "" sum to 50.5.
        for (int i = 0; i < choosedOrders.size(); i++) {
            InvoiceOrderListBean orderListBean = choosedOrders.get(i);
            double money = TextUtils.isEmpty(orderListBean.getRealPayMoney()) ? 0 : Double.parseDouble(orderListBean.getRealPayMoney());
            choosedMoney += money;
        }

        tv_order_money_value.setText(DisplayUtils.formatDoule(choosedMoney));
        orderAdapter = new InvoiceApplyOrderAdapter(choosedOrders);
        rv_orders.setAdapter(orderAdapter);

        // Deleting an order rebuilds the total from scratch rather than subtracting, then resets
        // the amount field to the new maximum. That reset fires the watcher, which validates the
        // amount again.
        orderAdapter.setOnClickListener(new InvoiceApplyOrderAdapter.OnClickListener() {
            @Override
            public void delToRefresh(int position) {
                AlertDialog dialog = new AlertDialog(InvoiceApplyActivity.this).builder()
                        .setCanceledOnTouchOutside(false)
                        .setMsg("确定删除当前订单")
                        .setNegativeButton("取消", R.color.gray, null)
                        .setPositiveButton("确定", R.color.main_color, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                choosedOrders.remove(position);
                                orderAdapter.notifyDataSetChanged();

                                choosedMoney = 0;
                                for (InvoiceOrderListBean orderListBean : choosedOrders) {
                                    double money_d = TextUtils.isEmpty(orderListBean.getRealPayMoney()) ? 0 : Double.parseDouble(orderListBean.getRealPayMoney());
                                    choosedMoney += money_d;
                                }

                                tv_order_money_value.setText(DisplayUtils.formatDoule(choosedMoney));

                                refreshInvoiceMaxMoney();

                                showToast("删除成功");
                            }
                        });

                dialog.show();
            }
        });

        // The rate is re-requested on every call, including after returning from the order picker.
        // Its success handler fills the amount field with the maximum.
        getSystemConfig();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_notes:
                notesOnInvoicingDialog();
                break;
            case R.id.btn_add:
                // The current firm and orders are handed to the picker so it can start from them;
                // request code 25001 must match the check in onActivityResult.
                Intent intent = new Intent(InvoiceApplyActivity.this, InvoiceChooseOrderActivity.class);
                intent.putExtra("from", "apply");
                intent.putExtra("firmBean", firmBean);
                intent.putExtra("orderList", (Serializable) choosedOrders);
                startActivityForResult(intent, 25001);
                break;
            case R.id.btn_apply:
                if (isCanApply) {
                    // Only each order's code and paid amount are sent. They are serialized to a
                    // JSON array with Gson and passed as one string parameter.
                    List<InvoiceOrderListBeanCheck> strList = new ArrayList<>();
                    for (InvoiceOrderListBean orderListBean : choosedOrders) {
                        InvoiceOrderListBeanCheck orderListBeanCheck = new InvoiceOrderListBeanCheck();
                        orderListBeanCheck.setOrderCode(orderListBean.getOrderCode());
                        orderListBeanCheck.setRealPayMoney(orderListBean.getRealPayMoney());
                        strList.add(orderListBeanCheck);
                    }
                    Gson gson = new Gson();
                    String orderList = gson.toJson(strList);
                    Log.e("orderList", orderList);

                    AlertDialog dialog = new AlertDialog(this).builder()
                            .setCanceledOnTouchOutside(false)
                            .setMsg("确定发票信息无误在提交")
                            .setNegativeButton("取消", R.color.gray, null)
                            .setPositiveButton("确定", R.color.main_color, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    add(orderList);
                                }
                            });

                    dialog.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 25001 && resultCode == Activity.RESULT_OK) {
            firmBean = (InvoiceFirmListBean) data.getSerializableExtra("firmBean");
            choosedOrders = (List<InvoiceOrderListBean>) data.getSerializableExtra("orderList");
            // The total is zeroed here because initNetData accumulates into it; without this, the
            // old orders' sum would be counted twice.
            choosedMoney = 0;
            initNetData();
        }
    }

    /**
     * The tax share is taken out of a tax-inclusive amount: input / (1 + r) * r. For example, 106
     * at a rate of 6 gives 106 / 1.06 * 0.06 = 6. It is only reached from the watcher after
     * rateValue has been checked, so parsing the rate here succeeds.
     */
    private void amountCalculation() {
        String inputStr = et_input_money.getText().toString().trim();
        if (TextUtils.isEmpty(inputStr) || ".".equals(inputStr)) {
            tv_rate_value.setText("0");
        } else {
            double inputMoney = Double.parseDouble(inputStr);
            double rate_d = Double.parseDouble(rateValue) / 100;
            tv_rate_value.setText(DisplayUtils.doubleDownDecimal(inputMoney / (1 + rate_d) * rate_d));
        }
    }

    /**
     * Fills the amount field with the largest allowed amount; for a total of 100 at 6% that is
     * about 106. setText triggers the text watcher, which revalidates the amount and recomputes
     * the tax.
     */
    private void refreshInvoiceMaxMoney() {
        if (TextUtils.isEmpty(rateValue)) {
            return;
        }
        double rate_d = Double.parseDouble(rateValue) / 100;
        et_input_money.setText(DisplayUtils.doubleDownDecimal(choosedMoney * (1 + rate_d)));
    }

    private void changeBtnApplyBg() {
        if (isCanApply) {
            btn_apply.setBackgroundResource(R.drawable.shape_arc_blue);
        } else {
            btn_apply.setBackgroundResource(R.drawable.shape_arc_blue_unselected);
        }
    }

    private void notesOnInvoicingDialog() {
        // The sheet's content view gets the display width as its minimum width, so the dialog
        // spans the screen.
        WindowManager manager = (WindowManager) getSystemService(this.WINDOW_SERVICE);
        Display d = manager.getDefaultDisplay(); // 为获取屏幕宽、高
        LayoutInflater inflater = LayoutInflater.from(this);
        View newView = inflater.inflate(R.layout.view_invoice_notes, null);
        newView.setMinimumWidth(d.getWidth());

        final androidx.appcompat.app.AlertDialog actionSheetDialog = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.ActionSheetDialogStyle).create();
        actionSheetDialog.setView(newView);

        // 设置底部弹出
        Window window = actionSheetDialog.getWindow();
        //设置窗体弹出位置
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        window.setAttributes(wl);
        actionSheetDialog.setCanceledOnTouchOutside(false);
        actionSheetDialog.show();

        ImageView close = (ImageView) newView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSheetDialog.dismiss();
            }
        });
    }

    private void getSystemConfig() {
        // Asks the system config for the invoice_tax_rate parameter. Status "100000" means
        // success; any other status shows the server's message, and rateValue stays unset.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).system_config("system_config", "invoice_tax_rate", MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsData result = (ResultsData) o;
                if (result.getStatusCode().equals("100000")) {
                    SystemConfigBean configBean = (SystemConfigBean) result.getData();
                    rateValue = configBean.getParamValue();
                    // The rate is stored as received and shown with a percent sign, then used to
                    // prefill the maximum amount.
                    tv_tax_rate_value.setText(rateValue + "%");
                    refreshInvoiceMaxMoney();
                } else {
                    showToast(result.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable t) {

            }

            @Override
            public void Complete() {

            }
        });
    }

    /**
     * Submits the totals as the strings currently shown on screen: order total, invoice amount and
     * tax share. The amounts sent therefore match what the user saw.
     */
    private void add(String orderList) {
        String orderMoney = tv_order_money_value.getText().toString().trim();
        String invoiceMoney = et_input_money.getText().toString().trim();
        String rateSum = tv_rate_value.getText().toString().trim();
        getNetCenter().GetNetCenter(getActivity(), RetrofitBuilder.CreateApi(MyApplication.isHttps).invoice_add("invoice_add", SharedPreferencesUtils.getStringValue(SpCode.staffId), SharedPreferencesUtils.getStringValue(SpCode.staffName), firmBean.getId(), firmBean.getFirmName(), firmBean.getWebsiteNode(),
                orderMoney, invoiceMoney, rateValue, rateSum, orderList,
                MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(getActivity())), new Response() {
            @Override
            public void OK(Object o) {
                ResultsData result = (ResultsData) o;
                if (result.getStatusCode().equals("100000")) {
                    // On success, the store and order chooser screens are closed from the app's
                    // stack. The new invoice is then opened by the code the server returns, and
                    // this screen finishes, so back navigation skips the whole application flow.
                    MyApplication.removeAndFinishStack(InvoiceChooseStoreActivity.class.getName());
                    MyApplication.removeAndFinishStack(InvoiceChooseOrderActivity.class.getName());
                    Intent intent = new Intent(InvoiceApplyActivity.this, InvoiceDetailsActivity.class);
                    intent.putExtra("code", ((InvoiceListBean) result.getData()).getCode());
                    startActivity(intent);
                    finish();
                } else {
                    showToast(result.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable t) {

            }

            @Override
            public void Complete() {

            }
        });
    }

    @Override
    protected void customDestroy() {

    }
}
