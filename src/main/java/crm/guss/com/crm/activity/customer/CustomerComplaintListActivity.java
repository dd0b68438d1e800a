/*
 * Shows a paged list of customer complaints for the signed-in staff member, filtered by a year and
 * month picked in a time-picker dialog at the bottom of the screen. initView builds the adapter
 * and the picker, then initNetData requests the page named by currentPageNo for the chosen time.
 * setDataView replaces or appends the rows in containListData, which the adapter renders directly.
 * Pull-to-refresh, load-more, picking a month and returning from the add screen each reset or
 * advance currentPageNo before the request, so that field must be set first. A revoke, from a row
 * or from the detail screen, only changes the local item's status to 0 and does not reload.
 */
package crm.guss.com.crm.activity.customer;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.utils.TimeUtils;
import crm.guss.com.crm.widget.AlertDialog;
import crm.guss.com.netcenter.Bean.CustomerComplaintListBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomerComplaintListActivity extends BaseActivity implements View.OnClickListener {

    private XRecyclerView recyclerview;
    private AlertDialog myDialog;
    private CommonAdapter containAdapter;
    /**
     * Copied from the server's last-page flag in setDataView; while it is true, load-more shows a
     * toast and sends no request.
     */
    private boolean isLast = false;
    /**
     * Set by pull-to-refresh so that the list response's Complete callback stops the refresh
     * indicator; isLoadMore does the same for the load-more footer.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * One-based page to request next; on page 1 setDataView replaces the list, on higher pages it
     * appends.
     */
    private int currentPageNo = 1;
    private int currentPageSize = 10;
    /**
     * Backing list shared with containAdapter by reference, so every change here must be followed
     * by notifyDataSetChanged to keep the rows in step.
     */
    private List<CustomerComplaintListBean> containListData = new ArrayList<>();
    private LinearLayout ll_empty;
    private TimePickerView timePicker;
    private TextView tv_date;
    private ImageView iv_select_data;
    private Calendar calendar;
    /**
     * Date filter sent with each list request; it starts as today's date formatted by
     * TimeUtils.getTime and is replaced when a date is picked.
     */
    private String time;
    private Button btn_add_customer;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_customer_complaint_list;
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    protected void initView() {
        setTitle("客诉申请");
        setBackAndLeftTitle("首页").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // One dialog is reused for every revoke confirmation, and each use sets its message and
        // buttons again.
        myDialog = new AlertDialog(this).builder();
        // tv_date is looked up before getTimePicker runs, because that method writes the initial
        // date into it.
        tv_date = (TextView) findViewById(R.id.tv_date);
        iv_select_data = (ImageView) findViewById(R.id.iv_select_data);
        btn_add_customer = (Button) findViewById(R.id.btn_add_customer);
        iv_select_data.setOnClickListener(this);
        btn_add_customer.setOnClickListener(this);

        setAdapter();
        getTimePicker();

    }

    @Override
    protected void initNetData() {
        // Requests whatever page currentPageNo and time currently name, so callers set those
        // fields before calling.
        getComplaintList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select_data://客诉时间
                // A picker that is already showing is not shown again, so repeated taps do
                // nothing.
                if (timePicker != null && !timePicker.isShowing()) {
                    timePicker.show();
                }
                break;
            case R.id.btn_add_customer://添加客诉
                // Request code 101 lets onActivityResult reload from page 1 when the add screen
                // finishes with result 200.
                startActivityForResult(new Intent(this, CustomerComplaintAddActivity.class), 101);
                break;
        }
    }

    private void setAdapter() {
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The rows are cleared and the page is reset before the request, so the response
                // replaces the list instead of adding to old data.
                containListData.clear();
                containAdapter.notifyDataSetChanged();
                currentPageNo = 1;
                initNetData();
                isRefresh = true;
            }

            @Override
            public void onLoadMore() {
                // On the last page no request is sent, but loadMoreComplete still has to run or
                // the footer keeps spinning.
                if (isLast) {
                    showToast("当前已经没有更多数据了");
                    recyclerview.loadMoreComplete();
                } else {
                    // The page is advanced before the request; if the request fails, Fail steps it
                    // back.
                    currentPageNo++;
                    initNetData();
                    isLoadMore = true;
                }
            }
        });

        containAdapter = new CommonAdapter<CustomerComplaintListBean>(this, R.layout.item_customer_complaint, containListData) {

            @Override
            protected void convert(ViewHolder holder, CustomerComplaintListBean bean, int position) {

                // Binds one complaint row: the order code gets a type suffix, the amount line
                // depends on the way the complaint is settled, and the status label depends on the
                // review status.
                holder.setText(R.id.tv_name, bean.getFirmName());
                holder.setText(R.id.tv_reason, bean.getReason());
                holder.setText(R.id.tv_time, bean.getCreateTime());
                // Type 1 is labelled a normal complaint, and any other value is labelled special.
                if (bean.getType() == 1) {//正常客诉
                    holder.setText(R.id.tv_customer_number, bean.getOrderCode() + "-正常客诉");
                } else {//特殊客诉
                    holder.setText(R.id.tv_customer_number, bean.getOrderCode() + "-特殊客诉");
                }
                // Way 1 is shown as a coupon amount with no refund status. Any other way is shown
                // as a refund and shows the refund status field.
                if (bean.getWay() == 1) {//补劵
                    holder.setText(R.id.tv_money, "补劵" + DisplayUtils.formatDoule(bean.getCouponMoney() + "") + "元");
                    holder.setVisible(R.id.tv_refundStatus, false);
                } else {//退款
                    holder.setText(R.id.tv_money, "退款" + DisplayUtils.formatDoule(bean.getCouponMoney() + "") + "元");
                    holder.setVisible(R.id.tv_refundStatus, true);
                    Gson gson = new Gson();

                    // The refund data is written back to JSON and parsed as RefundApplyBean, so
                    // the typed bean is built from whatever object form the field holds.
                    if (TextUtils.isEmpty(bean.getRefundApply().toString())) {
                        holder.setText(R.id.tv_refundStatus, "--");
                    } else {
                        CustomerComplaintListBean.RefundApplyBean refundApplyBean = gson.fromJson(gson.toJson(bean.getRefundApply()), CustomerComplaintListBean.RefundApplyBean.class);
                        // Refund status 1, 2 and 3 each map to a label; any other value shows
                        // "--".
                        if (refundApplyBean.getRefundStatus() == 1) {
                            holder.setText(R.id.tv_refundStatus, "待财务操作");
                        } else if (refundApplyBean.getRefundStatus() == 2) {
                            holder.setText(R.id.tv_refundStatus, "退款中");
                        } else if (refundApplyBean.getRefundStatus() == 3) {
                            holder.setText(R.id.tv_refundStatus, "已退款");
                        } else {
                            holder.setText(R.id.tv_refundStatus, "--");
                        }
                    }
                }
                // Statuses -2 and -1 show as rejected, 0 as revoked and 4 as approved, all in
                // black with ll_status hidden. Statuses 1 to 3 are still under review, so they
                // show in red and keep ll_status, with its cancel button, visible. Other values
                // match no branch, and the label keeps whatever the recycled view already held.
                if (bean.getStatus() == -2 || bean.getStatus() == -1) {//审核不通过
                    holder.setText(R.id.tv_customer_status, "审核不通过").setTextColorRes(R.id.tv_customer_status, R.color.black);
                    holder.setVisible(R.id.ll_status, false);
                } else if (bean.getStatus() == 0) {//已撤销
                    holder.setText(R.id.tv_customer_status, "已撤销").setTextColorRes(R.id.tv_customer_status, R.color.black);
                    holder.setVisible(R.id.ll_status, false);
                } else if (bean.getStatus() == 1) {//城市经理审核中
                    holder.setText(R.id.tv_customer_status, "城市经理审核中").setTextColorRes(R.id.tv_customer_status, R.color.red);
                    holder.setVisible(R.id.ll_status, true);
                } else if (bean.getStatus() == 2) {//市场部门审核中
                    holder.setText(R.id.tv_customer_status, "市场部门审核中").setTextColorRes(R.id.tv_customer_status, R.color.red);
                    holder.setVisible(R.id.ll_status, true);
                } else if (bean.getStatus() == 3) {//等待运营处理
                    holder.setText(R.id.tv_customer_status, "等待运营处理").setTextColorRes(R.id.tv_customer_status, R.color.red);
                    holder.setVisible(R.id.ll_status, true);
                } else if (bean.getStatus() == 4) {//审核成功
                    holder.setText(R.id.tv_customer_status, "审核成功").setTextColorRes(R.id.tv_customer_status, R.color.black);
                    holder.setVisible(R.id.ll_status, false);
                }

                holder.setOnClickListener(R.id.tv_customer_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog's "确定" button is set with setNegativeButton and is the one
                        // that revokes; the "取消" button set with setPositiveButton only closes it.
                        myDialog.setGone()
                                .setCanceledOnTouchOutside(false)
                                .setMsg(getString(R.string.appeal_are_revoked))
                                .setNegativeButton("确定", R.color.main_color, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The adapter position is one ahead of the list index, so
                                        // one is subtracted before indexing; for example, position
                                        // 3 reads containListData index 2.
                                        int i = position - 1;
                                        setRevoke(containListData.get(i).getId(), i);
                                    }
                                })
                                .setPositiveButton("取消", R.color.main_color, null)
                                .show();
                    }
                });
            }
        };
        containAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                // Same one-row offset as in the revoke handler; the resulting index goes to the
                // detail screen and comes back in its result, so the same row can be updated.
                int position = i - 1;
                Intent intent = new Intent(CustomerComplaintListActivity.this, CustomerComplaintDetailActivity.class);
                intent.putExtra("customerComplainId", containListData.get(position).getId());//客诉id
                intent.putExtra("position", position);
                startActivityForResult(intent, 100);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });
        recyclerview.setAdapter(containAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 counts as a change; any other result leaves the list as it is.
        if (resultCode == 200) {
            if (requestCode == 100) {
                // The index returned by the detail screen is the one sent in the click handler; if
                // it is missing, index 0 is used.
                int position = data.getIntExtra("position", 0);
                updateView(position);
            } else if (requestCode == 101) {
                currentPageNo = 1;
                initNetData();
            }
        }
    }

    private void getComplaintList() {
        // The request carries the staff id from shared preferences, the selected time, the page
        // number and page size as strings, plus the token, source, sign and app version.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetCustomerComplainList("customer_complain_list",
                SharedPreferencesUtils.getStringValue(SpCode.staffId), time, currentPageNo + "", currentPageSize + "",
                MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)),
                new Response() {
                    @Override
                    public void OK(Object o) {
                        ResultsListToPagination<CustomerComplaintListBean> bean = (ResultsListToPagination) o;
                        // "100000" is the success code; any other code only shows the server's
                        // status message and leaves the list unchanged.
                        if (bean.getStatusCode().equals("100000")) {
                            setDataView(bean);
                        } else {
                            showToast(bean.getStatusStr());
                        }
                    }

                    @Override
                    public void Complete() {
                        // Stops whichever indicator the user started, pull-to-refresh or
                        // load-more.
                        if (isRefresh) {
                            recyclerview.refreshComplete();
                        }
                        if (isLoadMore) {
                            recyclerview.loadMoreComplete();
                        }
                    }

                    @Override
                    public void Fail(Throwable e) {
                        // Undoes the page advance from load-more so that the next attempt asks for
                        // the same page; for example, a failed page 3 sets the page back to 2, and
                        // the next load-more asks for 3 again. Page 1 is never lowered.
                        if (currentPageNo > 1) {
                            currentPageNo--;
                        }
                        // Complete is called here as well, so the indicators stop on failure too.
                        Complete();
                    }
                });
    }

    /*
     * 撤销
     * */
    private void setRevoke(String customerComplainId, final int position) {
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetCustomerComplainCancel("customer_complain_cancel",
                customerComplainId, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)),
                new Response() {
                    @Override
                    public void OK(Object o) {
                        ResultsData bean = (ResultsData) o;
                        if (bean.getStatusCode().equals("100000")) {
                            showToast("撤销成功");
                            // On success only the local row changes to revoked status; the list is
                            // not fetched again.
                            updateView(position);
                        } else {
                            showToast(bean.getStatusStr());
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

    /*
     * 滚轮
     * */
    private void getTimePicker() {
        // The picker opens on today's date, and the same formatted date is used as the first
        // filter value and the first label text.
        calendar = Calendar.getInstance();
        time = TimeUtils.getTime(calendar.getTime());
        tv_date.setText(time);
        timePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // A new date restarts paging at page 1 and empties the list before fetching, so
                // results from the old date are not mixed in.
                time = TimeUtils.getTime(date);
                currentPageNo = 1;
                tv_date.setText(time);
                containListData.clear();
                containAdapter.notifyDataSetChanged();
                initNetData();
            }
        })
                .isDialog(true)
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
            // Stretches the picker content across the full width and attaches it to the bottom of
            // its container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            // The dialog window slides up from the bottom and dims the screen behind it to 0.3
            // opacity.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private void setDataView(ResultsListToPagination<CustomerComplaintListBean> msg) {
        // The last-page flag is stored before the empty check, so an empty first page still stops
        // later load-more requests.
        isLast = msg.getData().isIsLast();
        List<CustomerComplaintListBean> data = msg.getData().getObjects();
        // On page 1 the old rows are discarded; if the page is empty, the empty view replaces the
        // list and the method returns before adding anything.
        if(currentPageNo==1){
            containListData.clear();
            if(data==null||data.size()==0){
                recyclerview.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                return;
            }
            recyclerview.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
        }
        // On later pages the new rows are added after the existing ones.
        containListData.addAll(data);
        containAdapter.notifyDataSetChanged();
    }

    private void updateView(int position) {
        // Sets the item to status 0, which convert shows as revoked with ll_status hidden, so its
        // cancel button disappears.
        CustomerComplaintListBean customerComplaintListBean = containListData.get(position);
        customerComplaintListBean.setStatus(0);
        containListData.set(position, customerComplaintListBean);
        containAdapter.notifyDataSetChanged();
    }
}
