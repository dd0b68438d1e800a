/*
 * Lists customer complaint requests for one month, page by page, and lets the user add one, open
 * one, or revoke one. initView wires the month picker and the list, and getTimePicker seeds time
 * with the current month. initNetData then requests page currentPageNo for that month, and
 * setDataView appends each returned page to containListData, which the adapter renders.
 * Pull-to-refresh and picking a month both clear the list and restart at page 1, while load-more
 * moves to the next page. A revoke, done from a row or reported back by the detail screen, ends in
 * updateView marking that row as status 0.
 */
package crm.guss.com.crm.new_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import crm.guss.com.crm.Bean.CustomerComplaintDetailBean;
import crm.guss.com.crm.Bean.CustomerComplaintListBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.utils.NetMessageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 客诉申请列表
 */

public class N_CustomerComplaintListActivity extends N_BaseActivity implements View.OnClickListener {


    private TextView tv_date;
    private ImageView iv_select_data;
    private Button btn_add_customer;
    private XRecyclerView recyclerview;
    private CommonAdapter containAdapter;

    private LinearLayout ll_empty;
    /**
     * Copied from every page response; once true, load-more sends no request and only shows a
     * toast.
     */
    private boolean isLast = false;
    /**
     * Set when a pull-to-refresh starts, so that onCompleted knows to end the refresh header
     * animation; isLoadMore does the same for the load-more footer.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * 1-based page index sent with each request; setDataView treats page 1 as a fresh list and
     * only then chooses between the list and the empty view.
     */
    private int currentPageNo = 1;
    private int pageSize = 10;
    /**
     * Backing list shared by the adapter, both click handlers and updateView; pages are appended
     * in the order they arrive.
     */
    private List<CustomerComplaintListBean.DataBean.ObjectsBean> containListData = new ArrayList<>();


    private TimePickerView timePicker;
    private Calendar calendar;
    /**
     * Month key in yyyy-MM form sent as the list filter; getTimePicker sets it first and each pick
     * replaces it.
     */
    private String time;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.n_activity_customer_complaint_list;
    }

    @Override
    protected void initView() {
        setTitle("客诉申请");
        setBackAndLeftTitle("首页").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_date = (TextView) findViewById(R.id.tv_date);
        iv_select_data = (ImageView) findViewById(R.id.iv_select_data);
        btn_add_customer = (Button) findViewById(R.id.btn_add_customer);

        iv_select_data.setOnClickListener(this);
        btn_add_customer.setOnClickListener(this);

        setAdapter();

        // getTimePicker fills time and the date label, which every list request reads as its month
        // filter.
        getTimePicker();
    }

    @Override
    protected void initNetData() {

        // One request serves the first load, refresh, load-more and a month change; the caller
        // sets currentPageNo and time just before calling. onFailure does nothing, so the list
        // keeps whatever rows it had.
        NetMessageUtils.getInstance().getCustomerComplainList(time, currentPageNo, pageSize, new CommonSubscriber.CommonCallback<CustomerComplaintListBean>() {
            @Override
            public void onSuccess(CustomerComplaintListBean customerComplaintListBean) {
                setDataView(customerComplaintListBean);
            }

            @Override
            public void onFailure(int status, String errorMsg) {

            }

            @Override
            public void onCompleted() {
                // Runs after success or failure, so the header or footer spinner stops either way.
                if (isRefresh) {
                    recyclerview.refreshComplete();
                }
                if (isLoadMore) {
                    recyclerview.loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_customer:
                startActivity(new Intent(N_CustomerComplaintListActivity.this, N_CustomerComplaintAddActivity.class));
                break;
            case R.id.iv_select_data:
                // The check keeps a second tap from reopening a picker that is already showing.
                if (timePicker != null && !timePicker.isShowing()) {
                    timePicker.show();
                }
                break;

        }
    }

    // 客诉数据列表

    private void setAdapter() {
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);

        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(N_CustomerComplaintListActivity.this.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);


        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // Clearing before going back to page 1 stops the fresh first page from being
                // appended after the old rows.
                containListData.clear();
                containAdapter.notifyDataSetChanged();

                currentPageNo = 1;
                initNetData();
                isRefresh = true;
            }

            @Override
            public void onLoadMore() {
                // No request is sent on the last page, so loadMoreComplete is called here to stop
                // the footer spinner.
                if (isLast) {
                    Toast("当前已经没有更多数据了");
                    recyclerview.loadMoreComplete();
                } else {
                    // The next page's rows are appended by setDataView after the current ones.
                    currentPageNo++;
                    initNetData();
                    isLoadMore = true;
                }
            }
        });


        containAdapter = new CommonAdapter<CustomerComplaintListBean.DataBean.ObjectsBean>(this, R.layout.n_item_customer_complaint, containListData) {

            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, CustomerComplaintListBean.DataBean.ObjectsBean customerBean, int position) {
                holder.setText(R.id.tv_name, customerBean.getFirmName());
                holder.setText(R.id.tv_reason, customerBean.getReason());
                holder.setText(R.id.tv_time, customerBean.getCreateTime());
                // Type 1 is labelled a normal complaint and any other type a special one; way 1
                // shows the amount as compensation and any other way as a refund.
                if (customerBean.getType() == 1) {
                    holder.setText(R.id.tv_customer_number, customerBean.getOrderCode() + "-正常客诉");
                } else {
                    holder.setText(R.id.tv_customer_number, customerBean.getOrderCode() + "-特殊客诉");
                }
                int way = customerBean.getWay();
                if (way == 1) {
                    holder.setText(R.id.tv_money, "补偿" + customerBean.getCouponMoney() + "元");
                } else {
                    holder.setText(R.id.tv_money, "退款" + customerBean.getCouponMoney() + "元");
                }

                // Status picks the label and colour: -2 and -1 not approved, 0 revoked, both
                // hiding ll_status; 1 and 2 under review, 3 waiting for operations, 4 approved,
                // all keeping ll_status shown.
                if (customerBean.getStatus() == -2 || customerBean.getStatus() == -1) {
                    holder.setText(R.id.tv_customer_status, "不通过").setTextColorRes(R.id.tv_customer_status, R.color.black);
                    holder.setVisible(R.id.ll_status, false);
                } else if (customerBean.getStatus() == 0) {
                    holder.setText(R.id.tv_customer_status, "已撤销").setTextColorRes(R.id.tv_customer_status, R.color.black);
                    holder.setVisible(R.id.ll_status, false);
                } else if (customerBean.getStatus() == 1 || customerBean.getStatus() == 2) {
                    holder.setText(R.id.tv_customer_status, "审核中").setTextColorRes(R.id.tv_customer_status, R.color.n_red);
                    holder.setVisible(R.id.ll_status, true);
                } else if (customerBean.getStatus() == 3) {
                    holder.setText(R.id.tv_customer_status, "等待运营处理").setTextColorRes(R.id.tv_customer_status, R.color.n_red);
                    holder.setVisible(R.id.ll_status, true);
                } else if (customerBean.getStatus() == 4) {
                    holder.setText(R.id.tv_customer_status, "审核成功").setTextColorRes(R.id.tv_customer_status, R.color.black);
                    holder.setVisible(R.id.ll_status, true);
                }

                holder.setOnClickListener(R.id.tv_customer_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel button reads the row one below the reported position, so a
                        // reported 3 revokes containListData item 2; that index is passed on so
                        // updateView marks the same row.
                        int choosePosition = position;
                        choosePosition--;
                        setRevoke(containListData.get(choosePosition).getId(), choosePosition);
                    }
                });

            }
        };

        containAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Same one-step shift as the cancel button: a reported 1 opens containListData
                // item 0. The shifted index goes out as "position" so the detail screen can hand
                // it back.
                position--;
                Intent intent = new Intent(N_CustomerComplaintListActivity.this, N_CustomerComplaintDetailActivity.class);

                intent.putExtra("customerComplainId", containListData.get(position).getId());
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

        // Result 200 for request 100 comes from the detail screen with the "position" extra it was
        // given; that row is then shown as revoked.
        if (resultCode == 200 && requestCode == 100) {
            int position = data.getIntExtra("position", 0);
            updateView(position);
        }

    }

    //点击撤销的网络连接
    private void setRevoke(String customerComplainId, int position) {

        // The dialog blocks the screen until onCompleted dismisses it, after success or failure.
        final ProgressDialog dialog = ProgressDialog.show(this, "", "loading...");

        NetMessageUtils.getInstance().getCustomerComplainCancel(customerComplainId, new CommonSubscriber.CommonCallback<CustomerComplaintDetailBean>() {
            @Override
            public void onSuccess(CustomerComplaintDetailBean bean) {
                // On success only the local row changes to revoked; the list is not fetched again.
                updateView(position);
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                // A failed revoke is only logged, and the row keeps its status.
                Log.e("TAG", status + "-----" + errorMsg);
            }

            @Override
            public void onCompleted() {
                dialog.dismiss();
            }
        });
    }


    private void getTimePicker() {

        // The current month is both the first filter and the label text before any pick.
        calendar = Calendar.getInstance();

        time = getTime(calendar.getTime());
        tv_date.setText(time);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        timePicker = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);
        // Month-level picker limited to 1990 through the current year, with no wraparound.
        timePicker.setRange(1990, currentYear);
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                Log.i("time", date.toString());
                // A picked date is reduced to its month, so any day of a month gives the same key;
                // the list then restarts at page 1 for that month.
                time = getTime(date);
                tv_date.setText(time);

                containListData.clear();
                containAdapter.notifyDataSetChanged();

                currentPageNo = 1;
                initNetData();

            }
        });
    }


    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Keeps only the four-digit year and two-digit month, the form the list request takes as
        // its filter.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String time = sdf.format(date);
        return time;
    }


    //更新数据
    private void setDataView(CustomerComplaintListBean customerComplaintListBean) {
        // Taken from every page so load-more knows when to stop.
        isLast = customerComplaintListBean.getData().isIsLast();
        List<CustomerComplaintListBean.DataBean.ObjectsBean> datas = customerComplaintListBean.getData().getObjects();

        // Only the first page chooses between the list and the empty view; an empty later page
        // appends nothing and leaves the view as it is.
        if (currentPageNo == 1) {
            if (datas == null || datas.size() == 0) {
                recyclerview.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                return;
            } else {
                recyclerview.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            }
        }

        containListData.addAll(datas);
        containAdapter.notifyDataSetChanged();
    }

    //点击撤销之后操作
    private void updateView(int position) {
        // Status 0 makes convert show the row as revoked with ll_status hidden; the whole list is
        // redrawn.
        CustomerComplaintListBean.DataBean.ObjectsBean updateData = containListData.get(position);
        updateData.setStatus(0);
        containListData.set(position, updateData);
        containAdapter.notifyDataSetChanged();
    }


}
