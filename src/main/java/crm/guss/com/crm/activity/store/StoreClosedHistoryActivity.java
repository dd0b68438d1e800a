/*
 * Shows the current staff member's closed stores as a paged list with pull-to-refresh and
 * load-more, fetched from the server. initView reads the screen width and staff id, finds the
 * views and builds the adapter through setListView. Each request in initNetData asks for page
 * currentPageNo. A success response goes to setDataView, which appends to mList, the list the
 * adapter renders. The refresh and load-more listeners change currentPageNo and set isRefresh or
 * isLoadMore before or after calling initNetData, and Complete reads those flags to stop the
 * matching indicator.
 */
package crm.guss.com.crm.activity.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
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
import crm.guss.com.netcenter.Bean.CloseStoreBean;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 关闭门店历史界面
 */
public class StoreClosedHistoryActivity extends BaseActivity {
    private TextView top;
    private XRecyclerView cacheRv;
    private LinearLayout ll_empty;
    private Context context;

    /**
     * Renders mList directly, so every change to mList must be followed by notifyDataSetChanged.
     */
    private CommonAdapter<CloseStoreBean> CloseAdapter;
    /**
     * Taken from the latest response; while true, onLoadMore requests no further page.
     */
    private boolean isLast = false;
    /**
     * Set by the refresh listener and read in Complete to end the pull-to-refresh indicator.
     */
    private boolean isRefresh = false;
    /**
     * Set by the load-more listener and read in Complete to end the load-more indicator.
     */
    private boolean isLoadMore = false;
    /**
     * Page numbers start at 1; refresh resets this to 1 and load-more increments it, and
     * setDataView treats page 1 as the start of a new list.
     */
    private int currentPageNo = 1;
    private int currentPageSize = 10;
    /**
     * Backing list shared with the adapter; each page's objects are appended in arrival order.
     */
    private List<CloseStoreBean> mList = new ArrayList<>();
    /**
     * Screen width in pixels, read once here and used in convert to work out how wide a store name
     * may be.
     */
    private int screenWidth = 0;
    /**
     * Read from shared preferences before any request and sent with every page request.
     */
    private String staffId;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_closed_history;
    }

    @Override
    protected void initView() {
        setTitle("关闭门店历史");
        setBackAndLeftTitle("门店").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        context = this;
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        staffId = SharedPreferencesUtils.getStringValue(SpCode.staffId);
        top = (TextView) findViewById(R.id.top);
        cacheRv = (XRecyclerView) findViewById(R.id.cacheRv);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        // Must run after cacheRv is found, because it attaches the adapter and listeners to it.
        setListView();
    }

    @Override
    protected void initNetData() {
        // Page number and size are sent as strings, together with the action name, the token, the
        // source, the sign and the app version name.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps)
                .StoreClosedHistory("firm_close_history",staffId,"" + currentPageNo,"" + currentPageSize,
                        MyApplication.getTokenId(),
                        MyApplication.getSource(),
                        MyApplication.getSign(),
                        DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsListToPagination<CloseStoreBean> bean = (ResultsListToPagination<CloseStoreBean>) o;
                // Only a status code equal to "100000" counts as success; any other code shows the
                // server's status text and leaves the list unchanged.
                if (bean.getStatusCode().equals("100000")){
                    setDataView(bean);
                }else {
                    showToast(bean.getStatusStr());
                }
            }

            // Failures are ignored here: no toast is shown and the list is left as it was.
            @Override
            public void Fail(Throwable e) {

            }

            @Override
            public void Complete() {
                if (isRefresh) {
                    cacheRv.refreshComplete();
                }
                if (isLoadMore) {
                    cacheRv.loadMoreComplete();
                }
            }
        });

    }

    @Override
    protected void customDestroy() {

    }

    void setListView() {
        CloseAdapter = new CommonAdapter<CloseStoreBean>(this, R.layout.item_close_store, mList) {
            @Override
            protected void convert(ViewHolder holder, final CloseStoreBean bean, int position) {
                holder.setText(R.id.storename, bean.getFirmName());//商店名称

                //vip 1是vip 0不是vip
                int iconCount = 0;
                int leftWidth = 0;
                int rightWidth = 0;
                // The VIP icon appears only when getVip parses to 1 and the grade is 1 to 4. An
                // empty value hides it, and Integer.parseInt throws on a non-numeric string.
                if (!TextUtils.isEmpty(bean.getVip()) && Integer.parseInt(bean.getVip()) == 1) {
                    switch (bean.getVipGrade()) {
                        case 1:
                            holder.setVisible(R.id.vip_icon, true);
                            holder.setImageResource(R.id.vip_icon, R.mipmap.icon_vip1_act_square);
                            iconCount += 1;
                            break;
                        case 2:
                            holder.setVisible(R.id.vip_icon, true);
                            holder.setImageResource(R.id.vip_icon, R.mipmap.icon_vip2_act_square);
                            iconCount += 1;
                            break;
                        case 3:
                            holder.setVisible(R.id.vip_icon, true);
                            holder.setImageResource(R.id.vip_icon, R.mipmap.icon_vip3_act_square);
                            iconCount += 1;
                            break;
                        case 4:
                            holder.setVisible(R.id.vip_icon, true);
                            holder.setImageResource(R.id.vip_icon, R.mipmap.icon_vip4_act_square);
                            iconCount += 1;
                            break;
                        default:
                            holder.setVisible(R.id.vip_icon, false);
                            break;
                    }
                } else {
                    holder.setVisible(R.id.vip_icon, false);
                }
                //客户等级 L0-L6
                switch (bean.getNowLevel()) {
                    case "L0":
                        holder.setVisible(R.id.order_level, true);
                        holder.setImageResource(R.id.order_level, R.mipmap.lv0);
                        iconCount += 1;
                        break;
                    case "L1":
                        holder.setVisible(R.id.order_level, true);
                        holder.setImageResource(R.id.order_level, R.mipmap.lv1);
                        iconCount += 1;
                        break;
                    case "L2":
                        holder.setVisible(R.id.order_level, true);
                        holder.setImageResource(R.id.order_level, R.mipmap.lv2);
                        iconCount += 1;
                        break;
                    case "L3":
                        holder.setVisible(R.id.order_level, true);
                        holder.setImageResource(R.id.order_level, R.mipmap.lv3);
                        iconCount += 1;
                        break;
                    case "L4":
                        holder.setVisible(R.id.order_level, true);
                        holder.setImageResource(R.id.order_level, R.mipmap.lv4);
                        iconCount += 1;
                        break;
                    case "L5":
                        holder.setVisible(R.id.order_level, true);
                        holder.setImageResource(R.id.order_level, R.mipmap.lv5);
                        iconCount += 1;
                        break;
                    case "L6":
                        holder.setVisible(R.id.order_level, true);
                        holder.setImageResource(R.id.order_level, R.mipmap.lv6);
                        iconCount += 1;
                        break;
                    default:
                        holder.setVisible(R.id.order_level, false);
                        break;
                }

                //是否预付
                if (bean.isPrepayFirm()) {
                    holder.setVisible(R.id.prepayment_icon, true);
                    iconCount += 1;
                } else {
                    holder.setVisible(R.id.prepayment_icon, false);
                }
                //是否新客
                if (bean.isNewRegister()) {
                    holder.setVisible(R.id.newCustomer_icon, true);
                    iconCount += 1;
                } else {
                    holder.setVisible(R.id.newCustomer_icon, false);
                }
                // Example: with two icons, a screen width of 1080px and dp2px giving 150, 165 and
                // 120 for 50, 55 and 40dp, the name budget is 1080 − 300 − 165 − 120 = 495px.
                leftWidth = DisplayUtils.dp2px(context, 50) * iconCount;
                rightWidth = DisplayUtils.dp2px(context, 55);
                int orderNameWidth = screenWidth - leftWidth - rightWidth - DisplayUtils.dp2px(context, 40);
                TextView textView = (TextView) holder.getView(R.id.storename);
                // Measures the name in pixels at the TextView's own text size, so the width
                // matches what will be drawn.
                Paint paint = new Paint();
                paint.setTextSize(textView.getTextSize());
                int textLength = (int) (paint.measureText(textView.getText().toString()));
                // Names wider than the budget are held to the budget; shorter names get their
                // measured width. New layout params are set on every bind because holders are
                // reused.
                if (textLength >= orderNameWidth) {
                    holder.getView(R.id.storename).setLayoutParams(new LinearLayout.LayoutParams(orderNameWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    holder.getView(R.id.storename).setLayoutParams(new LinearLayout.LayoutParams(textLength, LinearLayout.LayoutParams.WRAP_CONTENT));
                }

                holder.setText(R.id.reason, bean.getReason());//关闭理由
                holder.setText(R.id.lasttimedotime, bean.getCheckTime());//关闭时间
                holder.setOnLongClickListener(R.id.storename, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Long-pressing the name opens the copy popup with the firm id and name;
                        // returning false leaves the event unconsumed.
                        initPopWindowCopy(v, -1, bean.getFirmId(), bean.getFirmName());
                        return false;
                    }
                });
                //拨打电话
                holder.setOnClickListener(R.id.callto, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials the store's contact number through DisplayUtils with this activity
                        // as context.
                        DisplayUtils.callPhone(bean.getLinkTel(), StoreClosedHistoryActivity.this);
                    }
                });
                //门店地址
                holder.setOnClickListener(R.id.location, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the latitude is checked for emptiness before the map screen opens;
                        // the longitude is passed through as it is.
                        if (bean.getLatitude().isEmpty()) {
                            showToast("坐标异常，无法获取位置信息。");
                        } else {
                            Intent intent = new Intent(StoreClosedHistoryActivity.this, DisplayMapActivity.class);
                            intent.putExtra("latitude", bean.getLatitude());
                            intent.putExtra("longitude", bean.getLongitude());
                            // An empty address is passed, so the map screen receives only the
                            // coordinates and the firm name.
                            intent.putExtra("shopAddress", "");
                            intent.putExtra("firmName", bean.getFirmName());
                            startActivity(intent);
                        }
                    }
                });
                // Tapping anywhere else on the row opens the firm's detail screen, with the firm
                // id passed as a string.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(StoreClosedHistoryActivity.this, FirmDetailActivity.class);
                        intent.putExtra("firmId", "" + bean.getFirmId());
                        startActivity(intent);
                    }
                });
            }
        };
        cacheRv.setAdapter(CloseAdapter);
        // A vertical, non-reversed list.
        cacheRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cacheRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clears the old rows and resets to page 1 before requesting, so setDataView
                // starts a new list and can show the empty view.
                mList.clear();
                CloseAdapter.notifyDataSetChanged();
                currentPageNo = 1;
                initNetData();
                isRefresh = true;
            }

            @Override
            public void onLoadMore() {
                // When the last page has already arrived, only the load-more indicator is ended
                // and no request is sent.
                if (isLast) {
                    showToast("当前已经没有更多数据了");
                    cacheRv.loadMoreComplete();
                } else {
                    // The page number goes up before the request, so initNetData fetches the next
                    // page.
                    currentPageNo++;
                    initNetData();
                    isLoadMore = true;
                }
            }
        });

    }

    /**
     * Updates the header with the server's total, stores whether this is the last page, and then
     * appends the page's rows.
     */
    private void setDataView(ResultsListToPagination<CloseStoreBean> bean) {
        top.setText("关闭门店历史数量 :" + bean.getData().getTotal());//关闭门店个数
        isLast = bean.getData().isIsLast();
        List<CloseStoreBean> getList = bean.getData().getObjects();
        if (currentPageNo == 1) {
            // An empty or null first page hides the list, shows the empty view and returns without
            // touching mList. A non-empty first page restores the list view.
            if (getList == null || getList.size() == 0) {
                cacheRv.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                return;
            } else {
                cacheRv.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            }
        }
        // Later pages are appended to mList as they arrive; the empty view is only switched on
        // page 1.
        mList.addAll(getList);
        CloseAdapter.notifyDataSetChanged();
    }

}
