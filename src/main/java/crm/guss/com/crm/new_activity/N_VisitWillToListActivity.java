/*
 * Shows a paged list of stores waiting to be visited, loaded 10 at a time into a pull-to-refresh
 * XRecyclerView, and lets the user act on each store. A refresh, a load-more or a removal sets
 * currentPageNo and calls initNetData; setDataView then appends the returned page to mList and
 * updates the count and empty view. Row buttons reach onClick, which dials, opens the map or
 * builds a popup menu whose MyOnClick listener opens other screens or calls the network. Assigning
 * a store to a subordinate is split in two: MyOnClick saves firmid and starts the staff picker,
 * and onActivityResult sends the assignment.
 */
package crm.guss.com.crm.new_activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import crm.guss.com.crm.Bean.DeleteBean;
import crm.guss.com.crm.Bean.SendToStaffBean;
import crm.guss.com.crm.Bean.WillToVisitBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.AddContactActivity;
import crm.guss.com.crm.activity.AddToVisitPlan;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.activity.ImproveInfoActivity;
import crm.guss.com.crm.activity.NextstaffListActivity;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.new_adapter.N_VisitWillAdapter;
import crm.guss.com.crm.utils.DiaLogUtils;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class N_VisitWillToListActivity extends N_BaseActivity implements N_VisitWillAdapter.OnClickLitener {

    private TextView tv_ordernum;
    private LinearLayout ll_empty;
    private XRecyclerView recyclerview;
    private N_VisitWillAdapter mAdapter;

    //定义当前页,每页的条数
    private boolean isLast=false;
    /**
     * Set once a pull-to-refresh or load-more has started, so that onCompleted knows which
     * XRecyclerView spinner to stop.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Page numbers start at 1; setDataView treats page 1 as a first load that decides between the
     * list and the empty view.
     */
    private int currentPageNo = 1;
    private int pageSize = 10;

    /**
     * All rows loaded so far, page after page, and the list the adapter is built on; positions
     * from the adapter map into it after the header offset is removed.
     */
    private List<WillToVisitBean.DataBean.ObjectsBean> mList = new ArrayList<>();
    private PopupWindow popuWindow;

    /**
     * Request code that pairs the staff-picker launch in MyOnClick with the check in
     * onActivityResult.
     */
    static final int RG_REQUEST=0;
    /**
     * Id of the store chosen for assignment, saved before the staff picker opens and read when its
     * result returns.
     */
    public String firmid="";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.n_activity_visit_will_to_list;
    }

    @Override
    protected void initView() {
        setTitle("待拜访门店");
        setBackAndLeftTitle("拜访").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_ordernum = (TextView) findViewById(R.id.tv_ordernum);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        //设置刷新样式
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);//下拉箭头
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and the page reset before the request, so the response for
                // page 1 replaces the old rows instead of being added to them.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                currentPageNo = 1;
                initNetData();
                // The flag is set after the request is issued, so it depends on the callback
                // arriving later for onCompleted to stop the refresh spinner.
                isRefresh = true;

            }

            @Override
            public void onLoadMore() {
                // The spinner must still be stopped here, because no request runs and onCompleted
                // will not be called.
                if (isLast) {
                    Toast("当前已经没有更多数据了");
                    recyclerview.loadMoreComplete();
                } else {
                    currentPageNo++;
                    initNetData();
                    isLoadMore = true;
                }
            }
        });
        mAdapter = new N_VisitWillAdapter(UIUtils.getContext(), R.layout.item_sea_box, mList);
        mAdapter.setOnClickLitener(this);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                //跳门店详情
                Intent mIntent=new Intent(N_VisitWillToListActivity.this,N_FirmDetailActivity.class);

                // XRecyclerView puts its refresh header at position 0, so the first store arrives
                // as position 1 and is at mList index 0.
                mIntent.putExtra("firmId",mList.get(position-1).getId());
                // Comma-separated menu labels passed to the detail screen as a single string.
                mIntent.putExtra("menu","加入拜访计划,完善门店信息,添加联系人,移出我的私海,分配给下属,关闭门店");
                startActivity(mIntent);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerview.setAdapter(mAdapter);

    }

    @Override
    protected void initNetData() {
        // Requests page currentPageNo with pageSize rows. Success goes to setDataView, and
        // onCompleted stops whichever spinner the flags say is active. Failure is passed over
        // without a message.
        NetMessageUtils.getInstance().getVisitWillToList(currentPageNo,pageSize,new CommonSubscriber.CommonCallback<WillToVisitBean>(){

            @Override
            public void onSuccess(WillToVisitBean bean) {
                setDataView(bean);
            }

            @Override
            public void onFailure(int status,String errorMsg) {

            }

            @Override
            public void onCompleted() {
                if (isRefresh) {
                    recyclerview.refreshComplete();
                }
                if (isLoadMore) {
                    recyclerview.loadMoreComplete();
                }
            }
        });

    }

    private void setDataView(WillToVisitBean bean) {
        // isLast is stored before the empty check, so even an empty first page updates whether
        // more pages may be loaded.
        isLast=bean.getData().isIsLast();
        List<WillToVisitBean.DataBean.ObjectsBean> datas=bean.getData().getObjects();

        // Only the first page can switch between the list and the empty view. Later pages always
        // append, so an empty later page leaves the screen as it is.
        if (currentPageNo == 1 ) { //第一次加载
            if (datas == null || datas.size() ==0) {
                recyclerview.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                // Returns before the append, so the count text keeps its old value when the first
                // page is empty.
                return;
            } else {
                recyclerview.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            }
        }


        mList.addAll(bean.getData().getObjects());
        mAdapter.notifyDataSetChanged();

        // Shows the total number of loaded rows, not the server's total. For example, pages of 10
        // and 4 rows give 14.
        tv_ordernum.setText(mList.size() + "");

    }

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onClick(View view, int position) {

        // Removes the XRecyclerView header offset once, so every case below and the popup use real
        // mList indexes.
        position=position-1;
        switch (view.getId()) {
            case R.id.more:
                // A second tap on "more" while the menu is open closes it instead of building
                // another one.
                if (popuWindow != null && popuWindow.isShowing()) {
                    popuWindow.dismiss();
                } else {
                    initPopWindow(position);
                }
                break;
            case R.id.callto:
                DiaLogUtils.callTo(this,mList.get(position).getLinkTel());
                break;

            //跳转地图
            case R.id.location:
                Intent nIntent = new Intent(this, DisplayMapActivity.class);

                //然后再传输所需信息
                nIntent.putExtra("latitude", mList.get(position).getLatitude());
                nIntent.putExtra("longitude", mList.get(position).getLongitude());
                nIntent.putExtra("shopAddress", mList.get(position).getAddress());
                nIntent.putExtra("firmName", mList.get(position).getFirmName());

                startActivity(nIntent);
                break;
        }
    }

    /**
     * 接收分配给下属的结果
     **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Runs only when the staff picker returns RESULT_OK. The store id comes from firmid, saved
        // when the picker was launched, and the staff id comes from the "staffid" extra.
        if (requestCode == RG_REQUEST && resultCode == RESULT_OK) {
            String nextstaffid=data.getStringExtra("staffid");
            NetWorkRequest.sendnextstaff(firmid, nextstaffid, new MySubscriber<SendToStaffBean>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Toast("分配失败");
                }

                @Override
                public void onNext(SendToStaffBean sendToStaffBean) {
                    super.onNext(sendToStaffBean);

                    Toast("分配成功");

                }
            });

        }

    }

    /**
     * Builds a new popup for each open and binds its actions to one MyOnClick that holds the
     * already adjusted list index.
     */
    private void initPopWindow(final int position) {

        View mview = getLayoutInflater().inflate(R.layout.pup_selfsea_item, null);

        popuWindow = new PopupWindow(mview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches combined with a background drawable let a tap outside the popup dismiss
        // it.
        popuWindow.setOutsideTouchable(true);
        popuWindow.setFocusable(true);
        popuWindow.setAnimationStyle(R.style.popusanima_style);
        popuWindow.setBackgroundDrawable(new ColorDrawable());
        TextView title = (TextView) mview.findViewById(R.id.title);
        LinearLayout plan = (LinearLayout) mview.findViewById(R.id.plan);
        LinearLayout infor = (LinearLayout) mview.findViewById(R.id.infor);
        LinearLayout linkpeo = (LinearLayout) mview.findViewById(R.id.linkpeo);
        LinearLayout selfseadelete = (LinearLayout) mview.findViewById(R.id.selfseadelete);
        LinearLayout tostaff = (LinearLayout) mview.findViewById(R.id.tostaff);
        LinearLayout quxiao = (LinearLayout) mview.findViewById(R.id.quxiao);
        LinearLayout close_shop = (LinearLayout) mview.findViewById(R.id.close_shop);
        LinearLayout complete_shop_info = (LinearLayout) mview.findViewById(R.id.complete_shop_info);

        plan.setVisibility(View.VISIBLE);
        close_shop.setVisibility(View.VISIBLE);
        complete_shop_info.setVisibility(View.VISIBLE);
        linkpeo.setVisibility(View.VISIBLE);
        tostaff.setVisibility(View.VISIBLE);
        plan.setVisibility(View.VISIBLE);
        selfseadelete.setVisibility(View.VISIBLE);
        quxiao.setVisibility(View.VISIBLE);

        MyOnClick click=new MyOnClick(position);
        plan.setOnClickListener(click);
        close_shop.setOnClickListener(click);
        infor.setOnClickListener(click);
        complete_shop_info.setOnClickListener(click);
        linkpeo.setOnClickListener(click);
        quxiao.setOnClickListener(click);
        selfseadelete.setOnClickListener(click);
        tostaff.setOnClickListener(click);

        title.setText("门店00000");
        // Dims the activity to 40% while the menu shows. The dismiss listener below sets the alpha
        // back to 1 on every kind of dismissal.
        UIUtils.setBackgroundAlpha(this, 0.4f);
        popuWindow.showAtLocation(title, Gravity.BOTTOM, 0, 0);
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtils.setBackgroundAlpha(N_VisitWillToListActivity.this, 1f);
            }
        });

    }

    /**
     * Handles the popup's actions for the row index it was created with. It reads mList at click
     * time, so the index assumes the list has not been reloaded while the popup is open.
     */
    class MyOnClick implements View.OnClickListener{

        int po;
        public MyOnClick(int position){

            this.po=position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.plan:
                    Intent intent = new Intent(getContext(), AddToVisitPlan.class);

                    intent.putExtra("firmId",mList.get(po).getId());

                    startActivity(intent);
                    popuWindow.dismiss();
                    break;
                case R.id.infor:
                    Intent mIntent=new Intent(getContext(),N_FirmDetailActivity.class);
                    mIntent.putExtra("firmId",mList.get(po).getId());
                    startActivity(mIntent);
                    popuWindow.dismiss();
                    break;
                case R.id.linkpeo:
                    Intent mmIntent=new Intent(getContext(), AddContactActivity.class);
                    mmIntent.putExtra("firmId",mList.get(po).getId());
                    startActivity(mmIntent);
                    popuWindow.dismiss();
                    break;
                case R.id.selfseadelete:

                    // The popup is closed right after this request starts, without waiting for its
                    // result. On success the whole list reloads from page 1, so the removed store
                    // drops out and the count is rebuilt.
                    NetWorkRequest.deleteStore(mList.get(po).getId(), new MySubscriber<DeleteBean>() {

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Toast("移除出错");
                        }

                        @Override
                        public void onNext(DeleteBean deleteBean) {
                            super.onNext(deleteBean);
                            Toast("移除成功");

                            // Clearing and resetting the page here mirrors onRefresh, without
                            // setting isRefresh, so no refresh spinner is involved.
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                            currentPageNo = 1;
                            initNetData();
                        }
                    });
                    popuWindow.dismiss();
                    break;
                case R.id.tostaff:
                    // The store id must be saved before launching, because the result intent
                    // returns only the chosen staff id.
                    firmid=mList.get(po).getId();
                    Intent nintent=new Intent();
                    nintent.setClass(getContext(), NextstaffListActivity.class);
                    startActivityForResult(nintent, RG_REQUEST);

                    popuWindow.dismiss();
                    break;

                //关闭门店
                case R.id.close_shop:
                    popuWindow.dismiss();
                    Intent res = new Intent(getContext(), N_CloseReasonActivity.class);
                    res.putExtra("firmId",mList.get(po).getId());
                    // The current staff id is read from shared preferences and sent together with
                    // the store id.
                    res.putExtra("staffId", SharePrefrenceUtil.getStaffId());
                    startActivity(res);
                    break;

                //完善门店信息
                case R.id.complete_shop_info:
                    popuWindow.dismiss();
                    ImproveInfoActivity.startIntent(mList.get(po).getId());
                    break;
                case R.id.quxiao:
                    popuWindow.dismiss();
                    break;
            }
        }
    }
}
