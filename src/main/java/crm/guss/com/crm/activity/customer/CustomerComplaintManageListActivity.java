/*
 * Shows a paginated list of customer complaints filtered by subordinate staff, complaint type and
 * a chosen year-month, and opens a detail screen for any row. initView wires the filter panel, the
 * list adapter and the month picker, which also sets the starting month. initNetData loads the
 * staff, marks every member checked, turns the checked staff and types into comma-joined id
 * strings, and requests page one. Refresh, load-more, a new month and a confirmed filter all go
 * through getComplaintList with the shared page counter and filter strings. setDataView replaces
 * the rows for page one and appends them for later pages.
 */
package crm.guss.com.crm.activity.customer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import crm.guss.com.crm.fragment.store.FiltrateCustomerStaffFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.utils.TimeUtils;
import crm.guss.com.netcenter.Bean.CustomerComplaintListBean;
import crm.guss.com.netcenter.Bean.NextStaffBean;
import crm.guss.com.netcenter.Bean.ResultsList;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

// 客户客诉列表
public class CustomerComplaintManageListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shown in place of the list when page one comes back with no rows.
     */
    private LinearLayout ll_empty;
    private XRecyclerView recyclerview;
    /**
     * Backed by containListData, so every change to that list is followed by notifyDataSetChanged.
     */
    private CommonAdapter containAdapter;
    /**
     * Copied from the server's last-page flag on every successful response; while it is true,
     * onLoadMore makes no request.
     */
    private boolean isLast = false;
    /**
     * These two flags are set after a refresh or load-more request starts and are not cleared in
     * this class; Complete uses them to decide which spinner to stop.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Page that getComplaintList requests. Every new query resets it to 1, so setDataView replaces
     * the rows instead of appending.
     */
    private int currentPageNo = 1;
    private int currentPageSize = 10;
    private List<CustomerComplaintListBean> containListData = new ArrayList<>();
    private TextView tv_date;
    private TextView tv_count;
    private ImageView iv_select_data;
    private TimePickerView timePicker;
    private Calendar calendar;
    /**
     * Formatted date sent as the date filter. getTimePicker sets it to the current date before any
     * list request is made.
     */
    private String time;
    /**
     * Each bean carries a checkStatus, where "1" means selected; the filter panel receives these
     * lists and hands back replacements.
     */
    private List<NextStaffBean> staffList = new ArrayList<>();
    private List<NextStaffBean> typesList = new ArrayList<>();
    /**
     * Comma-joined ids of the checked entries, rebuilt by listToString whenever the lists change
     * and sent with every list request.
     */
    private String staffIdsString = "";
    private String typesString = "";
    /**
     * Non-null only while the filter panel is attached. Both callbacks hide it and reset this to
     * null, so the next tap builds a fresh panel.
     */
    private FiltrateCustomerStaffFragment filtrateFragment = null;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_customer_complaint_manage_list;
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    protected void initView() {
        setShowTitle(false);

        findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.iv_filtrate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps while the panel is already open are ignored.
                if (filtrateFragment == null) {
                    filtrateFragment = new FiltrateCustomerStaffFragment();
                    filtrateFragment.setClickCallBack(new FiltrateCustomerStaffFragment.ClickCallBack() {
                        @Override
                        public void sure(List<NextStaffBean> staffs, List<NextStaffBean> types) {
                            getSupportFragmentManager().beginTransaction().hide(filtrateFragment).commit();
                            filtrateFragment = null;
                            // Adopts the panel's lists, rebuilds both id strings and restarts at
                            // page one; setDataView clears the old rows when that page arrives.
                            staffList = staffs;
                            typesList = types;

                            staffIdsString = listToString(staffList);
                            typesString = listToString(typesList);

                            currentPageNo = 1;
                            getComplaintList();
                            Log.e("筛选", staffIdsString);
                            Log.e("筛选", typesString);


                        }

                        @Override
                        public void hindFrag() {
                            getSupportFragmentManager().beginTransaction().hide(filtrateFragment).commit();
                            filtrateFragment = null;

                        }
                    });

                    // Passes the current selections to the panel as Serializable arguments.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("staffList", (Serializable) staffList);
                    bundle.putSerializable("typesList", (Serializable) typesList);
                    filtrateFragment.setArguments(bundle);

                    // The panel is placed into the fl_filtrate container.
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_filtrate, filtrateFragment).show(filtrateFragment).commit();
                }
            }
        });

        tv_date = findViewById(R.id.tv_date);
        tv_count = findViewById(R.id.tv_count);
        iv_select_data = findViewById(R.id.iv_select_data);
        iv_select_data.setOnClickListener(this);

        //默认全选
        typesList.add(new NextStaffBean("1", "审核中", "1"));
        // Together with the entry above, all four type ids start with checkStatus "1", so
        // listToString turns the default type filter into "1,2,3,4".
        typesList.add(new NextStaffBean("2", "审核成功", "1"));
        typesList.add(new NextStaffBean("3", "审核拒绝", "1"));
        typesList.add(new NextStaffBean("4", "已撤销", "1"));

        setAdapter();
        // Also sets time to the current date, which the first list request sends.
        getTimePicker();
    }

    @Override
    protected void initNetData() {
        // Staff is loaded first; the complaint list is requested only from the staff callback,
        // once the staff ids are known.
        getSubBusinessstaff();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_data:
                // Keeps the picker from being shown twice.
                if (timePicker != null && !timePicker.isShowing()) {
                    timePicker.show();
                }
                break;
        }
    }

    private void setAdapter() {
        ll_empty = findViewById(R.id.ll_empty);
        recyclerview = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared at once, so stale items disappear while page one reloads.
                containListData.clear();
                containAdapter.notifyDataSetChanged();
                currentPageNo = 1;
                getComplaintList();
                isRefresh = true;
            }

            @Override
            public void onLoadMore() {
                // The server has reported the last page, so no request is made and the load-more
                // spinner is stopped here.
                if (isLast) {
                    showToast("当前已经没有更多数据了");
                    recyclerview.loadMoreComplete();
                    return;
                }
                // A failed request leaves the counter already advanced.
                currentPageNo += 1;
                getComplaintList();
                isLoadMore = true;
            }
        });

        containAdapter = new CommonAdapter<CustomerComplaintListBean>(this, R.layout.item_customer_complaint_manage, containListData) {
            @Override
            protected void convert(ViewHolder holder, CustomerComplaintListBean data, final int position) {
                holder.setText(R.id.tv_name, data.getFirmName());
                holder.setText(R.id.tv_reason, data.getReason());
                holder.setText(R.id.tv_time, data.getCreateTime());
                holder.setText(R.id.tv_staff_name, data.getStaffName());
                if (data.getType() == 1) {  // 1：正常客诉，否则特殊客诉
                    holder.setText(R.id.tv_customer_number, data.getOrderCode() + "-正常客诉");
                } else {
                    holder.setText(R.id.tv_customer_number, data.getOrderCode() + "-特殊客诉");
                }

                if (data.getWay() == 1) { // 处理方式  1：补劵，否则退款
                    // Both branches show getCouponMoney formatted through DisplayUtils; only the
                    // coupon or refund label differs.
                    holder.setText(R.id.tv_money, "补劵" + DisplayUtils.formatDoule(data.getCouponMoney() + "") + "元");
                } else {
                    holder.setText(R.id.tv_money, "退款" + DisplayUtils.formatDoule(data.getCouponMoney() + "") + "元");
                }

                // Status codes map to labels: -2 and -1 mean not passed, 0 revoked, 1 and 2 under
                // review, 3 waiting for operations and 4 approved. The pending states 1 to 3 are
                // red and the rest black; any other code sets no label.
                if (data.getStatus() == -2 || data.getStatus() == -1) {
                    holder.setText(R.id.tv_customer_status, "不通过").setTextColorRes(R.id.tv_customer_status, R.color.black);
                } else if (data.getStatus() == 0) {
                    holder.setText(R.id.tv_customer_status, "已撤销").setTextColorRes(R.id.tv_customer_status, R.color.black);
                } else if (data.getStatus() == 1 || data.getStatus() == 2) {
                    holder.setText(R.id.tv_customer_status, "审核中").setTextColorRes(R.id.tv_customer_status, R.color.red);
                } else if (data.getStatus() == 3) {
                    holder.setText(R.id.tv_customer_status, "等待运营处理").setTextColorRes(R.id.tv_customer_status, R.color.red);
                } else if (data.getStatus() == 4) {
                    holder.setText(R.id.tv_customer_status, "审核成功").setTextColorRes(R.id.tv_customer_status, R.color.black);
                }
            }
        };

        containAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(CustomerComplaintManageListActivity.this, CustomerComplaintManageDetailActivity.class);
                // The index is the click position minus one, to allow for the refresh header that
                // XRecyclerView places before the rows.
                intent.putExtra("customerComplainId", containListData.get(position - 1).getId());
                // Request code 100 is what onActivityResult checks for to update the returned row.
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
        // Only result code 200 is acted on. Code 100 comes from an opened detail and marks the
        // returned row revoked; code 101 reloads staff and list from scratch.
        if (resultCode == 200) {
            if (requestCode == 100) {
                // Falls back to index 0 when the extra is missing.
                int position = data.getIntExtra("position", 0);
                updateView(position);
            } else if (requestCode == 101) {
                initNetData();
            }
        }
    }

    /**
     * Joins the ids of entries whose checkStatus is "1" with commas. For example, ids 1, 2 and 4
     * checked with 3 unchecked give "1,2,4"; nothing checked gives an empty string.
     */
    private String listToString(List<NextStaffBean> list) {
        List<NextStaffBean> temp = new ArrayList<>();
        for (NextStaffBean stringBean : list) {
            if (stringBean.getCheckStatus().equals("1")) {
                temp.add(stringBean);
            }
        }
        if (temp.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < temp.size(); i++) {
                // A comma follows every id except the last.
                if (i < temp.size() - 1) {
                    sb.append(temp.get(i).getId() + ",");
                } else {
                    sb.append(temp.get(i).getId());
                }
            }
            return sb.toString();
        }
        return "";
    }

    private void getComplaintList() {
        // Sends the filter strings, the current month, the page number and page size as strings,
        // plus the session token, source, sign and app version.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetCustomerComplainList2("customer_complain_list2", staffIdsString, typesString,
                time, currentPageNo + "", currentPageSize + "", MyApplication.getTokenId(),
                MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsListToPagination pagination = (ResultsListToPagination) o;
                // "100000" is the only status code treated as success. Any other code toasts the
                // server's message and leaves the rows as they are.
                if (pagination.getStatusCode().equals("100000")) {
                    setDataView(pagination);
                } else {
                    showToast(pagination.getStatusStr());
                }
            }

            @Override
            public void Complete() {
                // Stops the refresh or load-more spinner according to the flags set when those
                // requests began.
                if (isRefresh) {
                    recyclerview.refreshComplete();
                }
                if (isLoadMore) {
                    recyclerview.loadMoreComplete();
                }
            }

            @Override
            public void Fail(Throwable e) {

            }
        });
    }

    private void getSubBusinessstaff() {
        // Uses the logged-in staff id and website node stored in SharedPreferences.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).subBusinessstaff2("sub_businessstaff2", SharedPreferencesUtils.getStringValue(SpCode.staffId),
                SharedPreferencesUtils.getStringValue(SpCode.websiteNode), MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsList resultsList = (ResultsList) o;
                if (resultsList.getStatusCode().equals("100000")) {
                    // Every subordinate starts selected, so the first query covers all of them.
                    staffList = resultsList.getData();
                    for (NextStaffBean bean : staffList) {
                        bean.setCheckStatus("1");
                    }
                    staffIdsString = listToString(staffList);
                    typesString = listToString(typesList);
                    getComplaintList();
                }
            }

            @Override
            public void Fail(Throwable e) {
                // A failed staff request sets the no-data state, and no complaint request follows.
                setNoData(true);
            }

            @Override
            public void Complete() {

            }
        });
    }

    private void getTimePicker() {//Dialog 模式下，在底部弹出
        calendar = Calendar.getInstance();
        // The current date is the default filter and is also shown in tv_date.
        time = TimeUtils.getTime(calendar.getTime());
        tv_date.setText(time);

        timePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A picked date clears the rows, restarts at page one and refetches with the new
                // month.
                time = TimeUtils.getTime(date);
                tv_date.setText(time);
                containListData.clear();
                containAdapter.notifyDataSetChanged();
                currentPageNo = 1;
                getComplaintList();
            }
        }).isDialog(true)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setDate(calendar)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleBgColor(getResources().getColor(R.color.main_color))
                .setCancelColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.white))
                .build();

        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {

            // Stretches the picker's container to full width at the bottom, with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // The window is anchored to the bottom, slides with the picker animation and dims
                // the screen behind it by 0.3.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private void setDataView(ResultsListToPagination<CustomerComplaintListBean> pagination) {
        // Shows the server's total count, not the number of rows loaded so far.
        tv_count.setText(pagination.getData().getTotal() + ""); // 总条数
        isLast = pagination.getData().isIsLast();
        List<CustomerComplaintListBean> list = pagination.getData().getObjects();
        // Page one replaces the rows. An empty first page hides the list, shows ll_empty and
        // returns before anything is added; later pages are appended.
        if (currentPageNo == 1) {
            containListData.clear();
            if (list != null && list.size() != 0) {
                recyclerview.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            } else {
                recyclerview.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                return;
            }
        }
        containListData.addAll(list);
        containAdapter.notifyDataSetChanged();
    }

    private void updateView(int position) {
        // Sets status 0, which convert renders as revoked, on the row at the index the detail
        // screen returned.
        CustomerComplaintListBean data = containListData.get(position);
        data.setStatus(0);
        containListData.set(position, data);
        containAdapter.notifyDataSetChanged();
    }

}
