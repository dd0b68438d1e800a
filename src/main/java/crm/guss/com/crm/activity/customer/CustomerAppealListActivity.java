/*
 * Shows a paged list of customer appeals for the logged-in staff member, filtered by a date chosen
 * in a year-and-month picker. Pull-to-refresh, load-more, picking a date and returning from the
 * add screen all set currentPageNo and call initNetData, which runs getAppealList. setDataView
 * then replaces the list on page 1 or appends on later pages. containListData is shared by the
 * adapter, the click handlers and updateView. A revoke made here, or one reported back by the
 * detail screen, only marks the local row as revoked and does not fetch the list again.
 */
package crm.guss.com.crm.activity.customer;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.utils.TimeUtils;
import crm.guss.com.crm.widget.AlertDialog;
import crm.guss.com.netcenter.Bean.CustomerAppealListBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Also acts as the click listener for the date icon and the add button; the list and picker
 * callbacks are anonymous classes that share this activity's fields.
 */
public class CustomerAppealListActivity extends BaseActivity implements View.OnClickListener {
    private TimePickerView timePicker;
    private AlertDialog myDialog;
    private Calendar calendar;
    private String time;
    private ImageView iv_select_data;
    private TextView tv_date;
    private XRecyclerView recyclerview;
    private CommonAdapter containAdapter;
    private Button btn_add_customer;
    private LinearLayout ll_empty;

    /**
     * Pages are 1-based and are sent to the server as strings. Each request asks for
     * currentPageSize rows.
     */
    private int currentPageNo = 1, currentPageSize = 10;
    /**
     * Copied from the last successful response. onLoadMore checks it to stop asking for pages
     * beyond the end.
     */
    private boolean isLast = false;
    /**
     * Set after a refresh or load-more request is started. Complete reads them to decide which
     * XRecyclerView indicator to stop.
     */
    private boolean isRefresh = false, isLoadMore = false;
    /**
     * Backing list of the adapter. Adapter positions are one higher than indexes here because of
     * the header row, so click handlers subtract one.
     */
    private List<CustomerAppealListBean> containListData = new ArrayList<>();

    @Override
    protected void initView() {
        setTitle("客户诉求");
        setBackAndLeftTitle("首页").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Built once and reused for every revoke confirmation, so each show sets its message and
        // buttons again.
        myDialog = new AlertDialog(this).builder();
        tv_date = (TextView) findViewById(R.id.tv_date);
        iv_select_data = (ImageView) findViewById(R.id.iv_select_data);
        btn_add_customer = (Button) findViewById(R.id.btn_add_customer);
        iv_select_data.setOnClickListener(this);
        btn_add_customer.setOnClickListener(this);
        setAdapter();//列表适配器
        // Besides building the picker, this sets the initial time filter to the current date,
        // which getAppealList sends.
        getTimePicker();//时间配置

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_customer_complaint_list;
    }

    @Override
    protected void initNetData() {
        getAppealList();
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_data:
                // The isShowing check keeps a second tap from opening the picker again while it is
                // already on screen.
                if (timePicker != null && !timePicker.isShowing()) {
                    timePicker.show();
                }
                break;
            case R.id.btn_add_customer:
                Intent intent = new Intent(CustomerAppealListActivity.this, CustomerAppealAddActivity.class);
                // Request code 101 makes onActivityResult reload from page 1 when the add screen
                // returns result code 200.
                startActivityForResult(intent, 101);
                break;
        }
    }

    private void setAdapter() {
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);

        //可以设置下拉刷新的样式
        recyclerview.setRefreshProgressStyle(22);
        //可以设置加载更多的样式
        recyclerview.setLoadingMoreProgressStyle(7);
        //可以设置箭头图片
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        //监听刷新或者加载更多事件
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 刷新
                containListData.clear();
                // The list is emptied and the adapter told before the new request, so stale rows
                // do not stay visible while page 1 loads.
                containAdapter.notifyDataSetChanged();
                currentPageNo = 1;
                initNetData();
                isRefresh = true;
            }

            @Override
            public void onLoadMore() {
                // 加载更多
                if (isLast) {
                    showToast("当前已经没有更多数据了");
                    recyclerview.loadMoreComplete();
                    return;
                }
                // The page number moves forward before the request; if the call fails, Fail steps
                // it back.
                currentPageNo = currentPageNo + 1;
                initNetData();
                isLoadMore = true;

            }
        });

        // Binds one appeal per row; the item layout holds the firm name, reason, creation time,
        // grade icon, status text and cancel control.
        containAdapter = new CommonAdapter<CustomerAppealListBean>(this, R.layout.item_customer_appeal, containListData) {
            @Override
            protected void convert(ViewHolder holder, CustomerAppealListBean customerComplaintListBean, int position) {
                holder.setText(R.id.tv_firm_name, customerComplaintListBean.getFirmName());
                holder.setText(R.id.tv_reason, customerComplaintListBean.getDesc());
                holder.setText(R.id.tv_createtime, customerComplaintListBean.getCreateTime());
                //客户等级图标
                String vipGrard = customerComplaintListBean.getVipGrard();
                // Grades "1" to "4" each pick a square VIP icon; any other value sets no icon.
                if (vipGrard.equals("1")) {
                    holder.setImageResource(R.id.iv_vip_grade, R.mipmap.icon_vip1_act_square);
                } else if (vipGrard.equals("2")) {
                    holder.setImageResource(R.id.iv_vip_grade, R.mipmap.icon_vip2_act_square);
                } else if (vipGrard.equals("3")) {
                    holder.setImageResource(R.id.iv_vip_grade, R.mipmap.icon_vip3_act_square);
                } else if (vipGrard.equals("4")) {
                    holder.setImageResource(R.id.iv_vip_grade, R.mipmap.icon_vip4_act_square);
                }

                // Status "1" (pending) is the only one that shows ll_status in red; "2", "-2" and
                // "-1" hide it and use black text.
                String status = customerComplaintListBean.getStatus();
                if (status.equals("1")) {//刚诉求，待审核中
                    holder.setVisible(R.id.ll_status, true);
                    holder.setText(R.id.tv_customer_status, getString(R.string.appeal_audit)).setTextColorRes(R.id.tv_customer_status, R.color.red);
                } else if (status.equals("2")) {//审核通过
                    holder.setVisible(R.id.ll_status, false);
                    holder.setText(R.id.tv_customer_status, getString(R.string.appeal_audit_pass)).setTextColorRes(R.id.tv_customer_status, R.color.black);
                } else if (status.equals("-2")) {//审核未通过
                    holder.setVisible(R.id.ll_status, false);
                    holder.setText(R.id.tv_customer_status, getString(R.string.appeal_audit_not_pass)).setTextColorRes(R.id.tv_customer_status, R.color.black);
                } else if (status.equals("-1")) {//诉求已撤销
                    holder.setVisible(R.id.ll_status, false);
                    holder.setText(R.id.tv_customer_status, getString(R.string.appeal_has_revoked)).setTextColorRes(R.id.tv_customer_status, R.color.black);
                }

                // The confirm button is passed as the negative button and cancel as the positive
                // one, each with its own label.
                holder.setOnClickListener(R.id.tv_customer_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog
                                .setGone()
                                .setCanceledOnTouchOutside(false)
                                .setMsg(getString(R.string.appeal_are_revoked))
                                .setNegativeButton("确定", R.color.main_color, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //诉求撤销
                                        int index = position - 1;//要减去一个header
                                        // The remark sent is always an empty string; the index is
                                        // passed on so a successful revoke can update that row.
                                        setRevoke("", containListData.get(index).getId(), index);
                                    }
                                }).setPositiveButton("取消", R.color.main_color, null).show();

                    }
                });
            }
        };

        containAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Converts the wrapped adapter position to a list index, so position 1 becomes
                // index 0.
                position = position - 1;//要减去一个header
                Intent intent = new Intent(CustomerAppealListActivity.this, CustomerAppealDetailActivity.class);
                intent.putExtra("customerAppealId", containListData.get(position).getId());
                // The index is sent along so the detail screen can return it, and onActivityResult
                // then marks that row.
                intent.putExtra("position", position);
                startActivityForResult(intent, 100);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerview.setAdapter(containAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is acted on. Code 100 marks the returned row as revoked, with index
        // 0 if the extra is missing. Code 101 reloads page 1, and setDataView clears the old rows.
        if (resultCode == 200) {
            if (requestCode == 100) {
                int position = data.getIntExtra("position", 0);
                updateView(position);
            } else if (requestCode == 101) {
                currentPageNo = 1;
                initNetData();
            }
        }
    }

    /*客户诉求列表**/
    private void getAppealList() {

        // Sends the action name, staff id from shared preferences, the time filter, page number
        // and size, token, source, sign and app version name.
        getNetCenter().GetNetCenter(
                RetrofitBuilder.CreateApi(MyApplication.isHttps).GetCustomerAppealList(
                        "private_app_record_list",
                        SharedPreferencesUtils.getStringValue(SpCode.staffId),
                        time, "" + currentPageNo, "" + currentPageSize,
                        MyApplication.getTokenId(), MyApplication.getSource(),
                        MyApplication.getSign(),
                        DeviceUtils.getVersionName(CustomerAppealListActivity.this)),
                new Response<ResultsListToPagination<CustomerAppealListBean>>() {
                    @Override
                    public void OK(ResultsListToPagination<CustomerAppealListBean> resultsData) {
                        // Only status code "100000" updates the list; any other code is silently
                        // ignored here.
                        if (resultsData.getStatusCode().equals("100000")) {
                            setDataView(resultsData);
                        }
                    }

                    @Override
                    public void Complete() {
                        // Both flags can be true at once, in which case both the refresh and the
                        // load-more indicator are stopped.
                        if (isRefresh) {
                            recyclerview.refreshComplete();
                        }
                        if (isLoadMore) {
                            recyclerview.loadMoreComplete();
                        }
                    }

                    @Override
                    public void Fail(Throwable e) {
                        // Undoes the increment from onLoadMore: if loading page 3 fails,
                        // currentPageNo goes back to 2, so the next load-more asks for page 3
                        // again. Page 1 is never decremented.
                        if (currentPageNo > 1) {
                            currentPageNo--;
                        }
                        // Called by hand so the spinners stop after a failure as well.
                        Complete();
                    }
                });
    }

    /*撤销诉求**/
    private void setRevoke(String remark, String id, int position) {
        getNetCenter().GetNetCenter(CustomerAppealListActivity.this,
                RetrofitBuilder.CreateApi(MyApplication.isHttps).GetCustomerAppealCancel(
                        "private_app_record_revocation",
                        id,
                        remark, MyApplication.getTokenId(), MyApplication.getSource(),
                        MyApplication.getSign(),
                        DeviceUtils.getVersionName(CustomerAppealListActivity.this)),
                new Response<ResultsData>() {
                    @Override
                    public void OK(ResultsData resultsData) {
                        if (resultsData.getStatusCode().equals("100000")) {
                            showToast("撤销成功");
                            // Marks the local row as revoked instead of fetching the list again;
                            // failure codes only show the server's status text.
                            updateView(position);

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


    private void getTimePicker() {
        calendar = Calendar.getInstance();
        // The picker opens on today's date, and the same date is the first filter sent to the
        // server.
        time = TimeUtils.getTime(calendar.getTime());
        tv_date.setText(time);
        /**时间选择器**/
        timePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                time = TimeUtils.getTime(date);
                tv_date.setText(time);
                // A new date starts over at page 1 with an empty list, so rows from the previous
                // date never mix with the new ones.
                currentPageNo = 1;
                containListData.clear();
                containAdapter.notifyDataSetChanged();
                initNetData();
            }
        }).isDialog(true)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setDate(calendar)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleBgColor(getResources().getColor(R.color.main_color))//标题背景颜色
                .setCancelColor(getResources().getColor(R.color.white))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.white))//确定按钮文字颜色
                .build();

        /*dialog样式*/
        Dialog mDialog = timePicker.getDialog();
        // Stretches the picker's container to full width at the bottom of the screen, with a slide
        // animation and a light dim behind it.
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
    }

    /**
     * 显示数据到页面
     */
    private void setDataView(ResultsListToPagination<CustomerAppealListBean> resultsData) {
        // Updated on every successful response, including empty ones, so load-more stops correctly
        // at the end.
        isLast = resultsData.getData().isIsLast();
        List<CustomerAppealListBean> objects = resultsData.getData().getObjects();
        // On page 1 the list is replaced. An empty or null result shows ll_empty instead of the
        // list and adds nothing. Later pages only append to what is already shown.
        if (currentPageNo == 1) {
            containListData.clear();
            if (objects == null || objects.size() == 0) {
                recyclerview.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                return;
            }
            recyclerview.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
        }

        containListData.addAll(objects);
        containAdapter.notifyDataSetChanged();
    }

    /**
     * Sets status "-1" on the row at this list index, so convert shows the revoked text and hides
     * ll_status. The whole adapter is notified to redraw.
     */
    private void updateView(int position) {
        CustomerAppealListBean customerAppealListBean = containListData.get(position);
        customerAppealListBean.setStatus("-1");
        containListData.set(position, customerAppealListBean);
        containAdapter.notifyDataSetChanged();
    }

}
