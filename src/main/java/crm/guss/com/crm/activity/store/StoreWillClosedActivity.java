/*
 * Shows a paged list of stores waiting to be closed, with a total count above it. initView builds
 * an adapter over the shared mList and registers the activity as the pull-to-refresh and load-more
 * listener. initNetData requests the current page, and setDataView appends the returned rows to
 * mList and redraws. onRefresh and onLoadMore change currentPageNo before each request and set the
 * flags that Complete reads to stop the matching spinner.
 */
package crm.guss.com.crm.activity.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Bean.WillCloseBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

public class StoreWillClosedActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    private Context context;
    private TextView top;
    private XRecyclerView cacheRv;
    private CommonAdapter<WillCloseBean> willCAdapter;
    /**
     * Taken from the last page response; when true, onLoadMore sends no further request.
     */
    private boolean isLast = false;//是否是末页
    /**
     * Read in Complete to decide whether the pull-to-refresh spinner must be stopped.
     */
    private boolean isRefresh = false;//是否正在刷新
    /**
     * Read in Complete to decide whether the load-more spinner must be stopped.
     */
    private boolean isLoadMore = false;//是否正在加载更多
    /**
     * One-based page sent to the server; set to 1 by onRefresh and advanced by onLoadMore before
     * the request goes out.
     */
    private int currentPageNo = 1;
    private int currentPageSize = 10;
    /**
     * The same list object is handed to the adapter, so rows change when it is cleared or appended
     * to and notifyDataSetChanged is called.
     */
    private List<WillCloseBean> mList = new ArrayList<>();
    /**
     * Screen width in pixels, read once in initView and used by every row to work out how wide the
     * store name may be.
     */
    private int screenWidth = 0;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_will_closed;
    }

    @Override
    protected void initView() {
        setTitle("待关闭门店");
        setBackAndLeftTitle("门店").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        context = this;
        // Must be set before any row binds, because convert subtracts the icon widths from it.
        screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();

        top = findViewById(R.id.top);
        cacheRv = findViewById(R.id.cacheRv);
        // Binds one WillCloseBean per row and counts how many icons are shown left of the name, so
        // the name's width can be limited afterwards.
        willCAdapter = new CommonAdapter<WillCloseBean>(this, R.layout.item_close_store_towill, mList) {
            @Override
            protected void convert(ViewHolder holder, final WillCloseBean item, int pos) {
                holder.setText(R.id.storename, item.getFirmName());
                //vip图标
                int leftIconCount = 0;
                // A grade icon appears only when vip parses to 1; grades 1 to 4 each show their
                // own icon and add one to leftIconCount, and any other grade hides it.
                if (!TextUtils.isEmpty(item.getVip()) && Integer.parseInt(item.getVip()) == 1) {
                    switch (item.getVipGrade()) {
                        case 1:
                            holder.setVisible(R.id.vip_icon, true);
                            holder.setImageResource(R.id.vip_icon, R.mipmap.icon_vip1_act_square);
                            leftIconCount++;
                            break;
                        case 2:
                            holder.setVisible(R.id.vip_icon, true);
                            holder.setImageResource(R.id.vip_icon, R.mipmap.icon_vip2_act_square);
                            leftIconCount++;
                            break;
                        case 3:
                            holder.setVisible(R.id.vip_icon, true);
                            holder.setImageResource(R.id.vip_icon, R.mipmap.icon_vip3_act_square);
                            leftIconCount++;
                            break;
                        case 4:
                            holder.setVisible(R.id.vip_icon, true);
                            holder.setImageResource(R.id.vip_icon, R.mipmap.icon_vip4_act_square);
                            leftIconCount++;
                            break;
                        default:
                            holder.setVisible(R.id.vip_icon, false);
                            break;
                    }
                } else {
                    holder.setVisible(R.id.vip_icon, false);
                }
                //客户等级
                switch (item.getNowLevel()) {
                    case "L6":
                        leftIconCount++;
                        holder.setVisible(R.id.order_level, true);
                        holder.setImageResource(R.id.order_level, R.mipmap.lv6);
                        break;
                    case "L5":
                        leftIconCount++;
                        holder.setVisible(R.id.order_level, true);
                        holder.setImageResource(R.id.order_level, R.mipmap.lv5);
                        break;
                    case "L4":
                        leftIconCount++;
                        holder.setVisible(R.id.order_level, true);
                        holder.setImageResource(R.id.order_level, R.mipmap.lv4);
                        break;
                    case "L3":
                        leftIconCount++;
                        holder.setVisible(R.id.order_level, true);
                        holder.setImageResource(R.id.order_level, R.mipmap.lv3);
                        break;
                    case "L2":
                        leftIconCount++;
                        holder.setVisible(R.id.order_level, true);
                        holder.setImageResource(R.id.order_level, R.mipmap.lv2);
                        break;
                    case "L1":
                        leftIconCount++;
                        holder.setVisible(R.id.order_level, true);
                        holder.setImageResource(R.id.order_level, R.mipmap.lv1);
                        break;
                    case "L0":
                        leftIconCount++;
                        holder.setVisible(R.id.order_level, true);
                        holder.setImageResource(R.id.order_level, R.mipmap.lv0);
                        break;
                    default:
                        holder.setVisible(R.id.order_level, false);
                        break;
                }

                // The prepayment and new-customer icons each add one more to the count when shown.
                if (item.isPrepayFirm()) {
                    leftIconCount++;
                    holder.setVisible(R.id.prepayment_icon, true);
                } else {
                    holder.setVisible(R.id.prepayment_icon, false);
                }
                if (item.isNewRegister()) {
                    leftIconCount++;
                    holder.setVisible(R.id.newCustomer_icon, true);
                } else {
                    holder.setVisible(R.id.newCustomer_icon, false);
                }
                //左边一边动态计算宽
                int leftLength = DisplayUtils.dp2px(context, 50) * leftIconCount;
                int rightLength = DisplayUtils.dp2px(context, 55);
                int centerLength = screenWidth - leftLength - rightLength - DisplayUtils.dp2px(context, 40);
                TextView tv_item_name = (TextView) holder.getView(R.id.storename);
                Paint paint = new Paint();
                paint.setTextSize(tv_item_name.getTextSize());
                // Measures the name in pixels with the TextView's own text size, so the result
                // matches what will be drawn.
                int length = (int) paint.measureText(tv_item_name.getText().toString());
                // A name wider than the space left is given exactly centerLength; a shorter one
                // gets its own measured width. With 495 available, a 600-pixel name is held to 495
                // and a 300-pixel name to 300.
                if (length >= centerLength) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(centerLength, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.getView(R.id.storename).setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(length, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.getView(R.id.storename).setLayoutParams(params);
                }


                holder.setText(R.id.close_reason, item.getReasonClose());
                // An empty last-month count is shown as "--" instead of a blank.
                if (item.getLastMonthCount().isEmpty()) {
                    holder.setText(R.id.Month_count, "--");
                } else {
                    holder.setText(R.id.Month_count, item.getLastMonthCount());
                }
                // Status 1, 2 and 3 map to the three review labels; any other value shows "--".
                switch (item.getStatus()) {
                    case 1:
                        holder.setText(R.id.audit, "审核中");
                        break;
                    case 2:
                        holder.setText(R.id.audit, "已通过");
                        break;
                    case 3:
                        holder.setText(R.id.audit, "审核不通过");
                        break;
                    default:
                        holder.setText(R.id.audit, "--");
                        break;
                }

                holder.setOnLongClickListener(R.id.storename, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Opens the copy popup for this store's id and name. Returning false
                        // leaves the long-press unconsumed.
                        initPopWindowCopy(v, -1, item.getId(), item.getFirmName());
                        return false;
                    }
                });

                holder.setOnClickListener(R.id.callto, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DisplayUtils.callPhone(item.getLinkTel(), StoreWillClosedActivity.this);
                    }
                });

                holder.setOnClickListener(R.id.location, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the store's coordinates, address and name to the map screen.
                        Intent intent5 = new Intent(StoreWillClosedActivity.this, DisplayMapActivity.class);
                        intent5.putExtra("latitude",item.getLatitude());
                        intent5.putExtra("longitude",item.getLongitude());
                        intent5.putExtra("shopAddress",item.getAddress());
                        intent5.putExtra("firmName",item.getFirmName());
                        startActivity(intent5);
                    }
                });

                // The more button is hidden on every row.
                holder.setVisible(R.id.more, false);

                // A tap on any other part of the row opens the store detail. The menu extra is a
                // single comma-separated string of action labels.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(StoreWillClosedActivity.this, FirmDetailActivity.class);
                        intent.putExtra("firmId", item.getId());
                        intent.putExtra("menu", "加入拜访计划,完善门店信息,添加联系人,移出我的私海,分配给下属");
                        startActivity(intent);
                    }
                });

            }
        };
        cacheRv.setAdapter(willCAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        cacheRv.setLayoutManager(layoutManager);
        // Pull and load-more gestures call back into onRefresh and onLoadMore on this activity.
        cacheRv.setLoadingListener(this);
    }

    @Override
    protected void initNetData() {
        // Sends the list action name, the logged-in staff id from preferences, and page number and
        // size as strings, followed by the session token, source, sign and app version.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).StoreWillClosed("firm_list_to_close",
                SharedPreferencesUtils.getStringValue(SpCode.staffId),
                currentPageNo + "", currentPageSize + "",
                MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object result) {
                ResultsListToPagination data = (ResultsListToPagination) result;
                // Only status code "100000" counts as success; any other code shows the server's
                // message and leaves the list unchanged.
                if (data.getStatusCode().equals("100000")) {
                    setDataView(data);
                } else {
                    showToast(data.getStatusStr());
                }
            }

            @Override
            public void Complete() {
                // Runs after a response, and stops whichever spinner the flags show as active.
                if (isRefresh) {
                    cacheRv.refreshComplete();
                }
                if (isLoadMore) {
                    cacheRv.loadMoreComplete();
                }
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
    public void onRefresh() {
        // The list is cleared and the page reset before the request, so setDataView treats the
        // response as page 1 and does not append to old rows.
        mList.clear();
        willCAdapter.notifyDataSetChanged();
        currentPageNo = 1;
        initNetData();
        isRefresh = true;
    }

    @Override
    public void onLoadMore() {
        // On the last page the spinner is ended right away, without sending a request.
        if (isLast) {
            showToast("当前已经没有更多数据了");
            cacheRv.loadMoreComplete();
        } else {
            // The page number is raised first, so initNetData asks for the next page.
            currentPageNo++;
            initNetData();
            isLoadMore = true;
        }
    }

    private void setDataView(ResultsListToPagination<WillCloseBean> data) {
        //待关闭门店数量
        top.setText("待关闭门店数量：" + " " + data.getData().getTotal());
        //分页数据
        isLast = data.getData().isIsLast();
        List<WillCloseBean> pageData = data.getData().getObjects();
        // Only the first page decides between the list and the no-data view. An empty later page
        // leaves the view as it is.
        if (currentPageNo == 1) {
            if (pageData == null || pageData.size() == 0) {
                cacheRv.setVisibility(View.GONE);
                setNoData(true);
                return;
            } else {
                cacheRv.setVisibility(View.VISIBLE);
                setNoData(false);
            }
        }
        // Rows are appended, so pages accumulate in the order they arrive.
        mList.addAll(pageData);
        willCAdapter.notifyDataSetChanged();
    }
}
