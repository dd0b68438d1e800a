/*
 * Lets the user pick orders of one firm for an invoice and shows their total. Orders come page by
 * page from invoice_order_list for the firm passed in the intent, and each order's checked state
 * lives on its bean. When opened with from "apply", beans chosen earlier replace matching loaded
 * beans so their selection carries over. refreshBottomMoney rebuilds choosedOrders, sums their
 * real pay money and enables apply only on a positive total. Apply either opens
 * InvoiceApplyActivity (from "store") or returns the list as the result. initNetData must read the
 * extras before getOrderList, because the request uses firmBean.
 */
package crm.guss.com.crm.activity.invoice;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.order.OrderDetailActivity;
import crm.guss.com.crm.activity.order.prepayment.OrderDetailToPreActivity;
import crm.guss.com.crm.adapter.InvoiceChooseOrderAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.netcenter.Bean.InvoiceFirmListBean;
import crm.guss.com.netcenter.Bean.InvoiceOrderListBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.ResultsListToPagination2;
import crm.guss.com.netcenter.Bean.SystemConfigBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InvoiceChooseOrderActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_choosed_all;
    private TextView tv_choosed_money;
    private TextView tv_apply;

    // NestedScrollView
    private NestedScrollView sv_content;
    private LinearLayout ll_not_orders;

    private LinearLayout ll_isLast;
    private TextView tv_days;

    private XRecyclerView rv_orders;
    private InvoiceChooseOrderAdapter orderAdapter;

    /**
     * Loaded orders in page order; the adapter holds this same list, so in-place changes show
     * after notifyDataSetChanged.
     */
    private List<InvoiceOrderListBean> orders = new ArrayList();
    /**
     * isRefresh and isLoadMore are set by the loading listener and read in Complete to end the
     * matching indicator.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Copied from each successful response; when true, load-more makes no request.
     */
    private boolean isLast = false;
    private int pageSize = 10;
    /**
     * One-based page index; refresh resets it to 1, and a page-1 response replaces the list
     * instead of appending.
     */
    private int pageNo = 1;

    // "store" when opened from the store list, "apply" when opened from the apply screen
    private String from = "";
    /**
     * True only while the chosen total is above zero; set in refreshBottomMoney and checked before
     * any apply action.
     */
    private boolean isCanApply = false;

    /**
     * Mirrors whether every loaded order is checked, and decides whether select-all clears or sets
     * all.
     */
    private boolean isAllChoosed = false;

    /**
     * Sum of realPayMoney over choosedOrders, recomputed from zero on every refresh.
     */
    private double choosedMoney = 0;

    /**
     * Read from the intent; its id keys the order request and it is passed on with the chosen
     * list.
     */
    private InvoiceFirmListBean firmBean;

    /**
     * Chosen orders across loaded and unloaded pages; replaced by the intent's list when from is
     * "apply".
     */
    private List<InvoiceOrderListBean> choosedOrders = new ArrayList();

    @Override
    protected void initView() {

        setTitle("\u9009\u62e9\u8ba2\u5355");
        setBackAndLeftTitle("\u8fd4\u56de").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iv_choosed_all = (ImageView) findViewById(R.id.iv_choosed_all);
        tv_choosed_money = (TextView) findViewById(R.id.tv_choosed_money);
        tv_apply = (TextView) findViewById(R.id.tv_apply);

        iv_choosed_all.setOnClickListener(this);
        tv_apply.setOnClickListener(this);

        // NestedScrollView
        sv_content = (NestedScrollView) findViewById(R.id.sv_content);
        ll_not_orders = (LinearLayout) findViewById(R.id.ll_not_orders);

        ll_isLast = (LinearLayout) findViewById(R.id.ll_isLast);
        tv_days = (TextView) findViewById(R.id.tv_days);

        rv_orders = (XRecyclerView) findViewById(R.id.rv_orders);

        orderAdapter = new InvoiceChooseOrderAdapter(InvoiceChooseOrderActivity.this, orders);

        rv_orders.setLayoutManager(new LinearLayoutManager(InvoiceChooseOrderActivity.this, LinearLayoutManager.VERTICAL, false));

        rv_orders.setAdapter(orderAdapter);

        rv_orders.setRefreshProgressStyle(22);
        rv_orders.setLoadingMoreProgressStyle(7);
        rv_orders.setArrowImageView(R.drawable.iconfont_downgrey);

        rv_orders.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                pageNo = 1;
                getOrderList();
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // On the last page only the spinner is stopped; pageNo stays the same and no
                // request is made.
                if (isLast) {
                    showToast("\u5f53\u524d\u5df2\u7ecf\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");

                    if (rv_orders != null) {
                        rv_orders.loadMoreComplete();
                    }
                } else {
                    // pageNo is advanced before the request, so the response is appended rather
                    // than replacing the list.
                    pageNo++;
                    getOrderList();
                }
            }
        });

        orderAdapter.setOnClickListener(new InvoiceChooseOrderAdapter.OnClickListener() {
            @Override
            public void onShow(int position) {

                InvoiceOrderListBean orderBean = orders.get(position);

                Intent intent;
                // Orders of type 3 open OrderDetailToPreActivity and all others
                // OrderDetailActivity; both receive only the order code.
                if (orderBean.getOrderType() == 3) {
                    intent = new Intent(InvoiceChooseOrderActivity.this, OrderDetailToPreActivity.class);
                } else {
                    intent = new Intent(InvoiceChooseOrderActivity.this, OrderDetailActivity.class);
                }
                intent.putExtra("orderCode", orderBean.getOrderCode());
                startActivity(intent);
            }

            @Override
            public void onChoosed(int position) {

                InvoiceOrderListBean orderBean = orders.get(position);
                // Flips the flag on the bean itself, then recomputes the total and the select-all
                // state from all beans.
                orders.get(position).setChoosed(!orderBean.isChoosed());
                orderAdapter.notifyDataSetChanged();

                refreshBottomMoney();
            }
        });
    }

    @Override
    protected void initNetData() {

        from = getIntent().getStringExtra("from");

        firmBean = (InvoiceFirmListBean) getIntent().getSerializableExtra("firmBean");

        // Only the "apply" entry brings earlier choices; from "store" starts with an empty
        // selection.
        if (from.equals("apply")) {
            choosedOrders = (List<InvoiceOrderListBean>) getIntent().getSerializableExtra("orderList");
        }

        // The two requests run independently; the config only fills tv_days.
        getOrderList();

        getSystemConfig();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_choosed_all:
                // Does nothing on an empty list; otherwise clears every order when all are
                // checked, else checks every order.
                if (orders.size() > 0) {
                    if (isAllChoosed) {
                        for (int i = 0; i < orders.size(); i++) {
                            orders.get(i).setChoosed(false);
                        }
                        orderAdapter.notifyDataSetChanged();

                        refreshBottomMoney();
                    } else {
                        for (int i = 0; i < orders.size(); i++) {
                            orders.get(i).setChoosed(true);
                        }
                        orderAdapter.notifyDataSetChanged();

                        refreshBottomMoney();
                    }
                }
                break;

            case R.id.tv_apply:
                if (isCanApply) {
                    // From "store" the apply screen is started and this one stays open; otherwise
                    // the same extras go back as RESULT_OK and this screen closes.
                    if (from.equals("store")) {
                        Intent intent = new Intent(InvoiceChooseOrderActivity.this, InvoiceApplyActivity.class);
                        intent.putExtra("firmBean", firmBean);
                        intent.putExtra("orderList", (Serializable) choosedOrders);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("firmBean", firmBean);
                        intent.putExtra("orderList", (Serializable) choosedOrders);

                        // hand the chosen orders back to the apply screen
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                break;
        }
    }

    /***
     * Recomputes the chosen total, the chosen order list and the bottom bar state.
     */
    private void refreshBottomMoney() {

        // Example: choosedOrders is [A, B] with A unloaded; orders holds B and C, both checked. B
        // is loaded so it is removed, leaving [A]; B and C are added, giving [A, B, C];
        // loadedChoosedCount is 2 and the total is A+B+C. Removing loaded orders first prevents
        // duplicates and drops loaded orders that were unchecked.
        choosedMoney = 0;
        int loadedChoosedCount = 0;

        // keep chosen orders that are not on the loaded pages
        Iterator<InvoiceOrderListBean> iterator = choosedOrders.iterator();
        while (iterator.hasNext()) {
            if (isLoadedOrder(iterator.next())) {
                iterator.remove();
            }
        }

        for (InvoiceOrderListBean orderBean : orders) {
            if (orderBean.isChoosed()) {
                loadedChoosedCount++;
                choosedOrders.add(orderBean);
            }
        }

        for (InvoiceOrderListBean orderBean : choosedOrders) {
            double realPayMoney = 0;
            // An empty realPayMoney counts as zero; any other value must parse as a double.
            if (!TextUtils.isEmpty(orderBean.getRealPayMoney())) {
                realPayMoney = Double.parseDouble(orderBean.getRealPayMoney());
            }

            choosedMoney += realPayMoney;
        }

        tv_choosed_money.setText(DisplayUtils.formatDoule(choosedMoney));
        // A total of zero, such as no choice or only zero-amount orders, keeps apply disabled.
        if (choosedMoney > 0) {
            isCanApply = true;
            tv_apply.setBackgroundResource(R.drawable.shape_arc_blue);
        } else {
            isCanApply = false;
            tv_apply.setBackgroundResource(R.drawable.shape_arc_blue_unselected);
        }

        // With no loaded orders the count 0 equals size 0, so select-all shows as chosen.
        if (loadedChoosedCount == orders.size()) {
            isAllChoosed = true;
            iv_choosed_all.setImageResource(R.mipmap.icon_choosed_blue);
        } else {
            isAllChoosed = false;
            iv_choosed_all.setImageResource(R.mipmap.icon_choosed_gray);
        }
    }

    /**
     * Matches by order code, not by bean identity, scanning every loaded order.
     */
    private boolean isLoadedOrder(InvoiceOrderListBean chooseOrder) {
        for (InvoiceOrderListBean order : orders) {
            if (chooseOrder.getOrderCode().equals(order.getOrderCode())) {
                return true;
            }
        }
        return false;
    }

    private void getOrderList() {

        // Sends the firm id plus the current page and size as strings, along with the session
        // token, source, sign and app version.
        getNetCenter().GetNetCenter(InvoiceChooseOrderActivity.this, RetrofitBuilder.CreateApi(MyApplication.isHttps).invoice_order_list(
                "invoice_order_list",
                firmBean.getId(),
                pageNo + "",
                pageSize + "",
                MyApplication.getTokenId(),
                MyApplication.getSource(),
                MyApplication.getSign(),
                DeviceUtils.getVersionName(InvoiceChooseOrderActivity.this)
        ), new Response() {
            @Override
            public void OK(Object data) {

                ResultsListToPagination2<InvoiceOrderListBean> pagination2 = (ResultsListToPagination2<InvoiceOrderListBean>) data;
                // The page is applied only for status "100000"; any other code shows the status
                // text and leaves the list as it was.
                if (pagination2.getStatusCode().equals("100000")) {

                    isLast = pagination2.getData().isLastPage();
                    if (isLast) {
                        ll_isLast.setVisibility(View.VISIBLE);
                    }

                    List<InvoiceOrderListBean> newList = pagination2.getData().getList();

                    // Page 1 replaces the list, so a refresh discards earlier pages.
                    if (pageNo == 1) {
                        orders.clear();
                    }

                    orders.addAll(newList);

                    // Each earlier-chosen bean replaces the first loaded bean with the same order
                    // code, so its checked flag and data are kept.
                    if (from.equals("apply")) {
                        // swap in the previously chosen beans so their selection is kept

                        if (choosedOrders.size() > 0) {
                            for (int i = 0; i < choosedOrders.size(); i++) {

                                Log.e("\u5faa\u73af", i + "");
                                InvoiceOrderListBean chooseOrder = choosedOrders.get(i);
                                for (int j = 0; j < orders.size(); j++) {
                                    Log.e("\u5faa\u73af", i + "-" + j);
                                    InvoiceOrderListBean order = orders.get(j);

                                    if (chooseOrder.getOrderCode().equals(order.getOrderCode())) {
                                        orders.set(j, chooseOrder);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    orderAdapter.notifyDataSetChanged();

                    // Runs after the merge so the total and select-all reflect both the new page
                    // and the kept choices.
                    refreshBottomMoney();

                    if (orders.size() > 0) {
                        sv_content.setVisibility(View.VISIBLE);
                        ll_not_orders.setVisibility(View.GONE);
                    } else {
                        sv_content.setVisibility(View.GONE);
                        ll_not_orders.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(pagination2.getStatusStr());
                }
            }

            @Override
            public void Complete() {
                // Ends whichever indicator the listener started.
                if (isRefresh) {
                    rv_orders.refreshComplete();
                }

                if (isLoadMore) {
                    rv_orders.loadMoreComplete();
                }
            }

            @Override
            public void Fail(Throwable e) {

            }
        });
    }

    /**
     * Reads the invoice_order_day setting into tv_days, showing "30" when the value is empty.
     */
    private void getSystemConfig() {

        getNetCenter().GetNetCenter(InvoiceChooseOrderActivity.this, RetrofitBuilder.CreateApi(MyApplication.isHttps).system_config(
                "system_config",
                "invoice_order_day",
                MyApplication.getTokenId(),
                MyApplication.getSource(),
                MyApplication.getSign(),
                DeviceUtils.getVersionName(InvoiceChooseOrderActivity.this)
        ), new Response() {
            @Override
            public void OK(Object data) {

                ResultsData<SystemConfigBean> resultsData = (ResultsData<SystemConfigBean>) data;
                if (resultsData.getStatusCode().equals("100000")) {

                    String paramValue = resultsData.getData().getParamValue();

                    // On status "100000" an empty value falls back to "30"; other codes only show
                    // the status text.
                    tv_days.setText(TextUtils.isEmpty(paramValue) ? "30" : paramValue);
                } else {
                    showToast(resultsData.getStatusStr());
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

    @Override
    protected void customDestroy() {

    }

    @Override
    protected int getContentLayoutRes() {
        // Layout that must contain every view id looked up in initView.
        return R.layout.activity_invoice_choose_order;
    }
}
