/*
 * Shows a paged list of stores waiting to be closed, fetched through NetMessageUtils with the id
 * from SharePrefrenceUtil and shown in an XRecyclerView whose CommonAdapter renders the shared
 * data list. Pull-to-refresh and the first load reset to page 1 and replace the list, while
 * load-more raises mCurrentPageNo and appends the next page. Each row offers a call, a map view
 * and a tap that opens the store detail screen. A popup menu records its row in selectedPosition,
 * and onClick acts on data at that index. Assigning to a subordinate saves firmid, opens a staff
 * picker for a result, and onActivityResult sends the firm and the chosen staff id to the server.
 */
package crm.guss.com.crm.new_activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.Bean.DeleteBean;
import crm.guss.com.crm.Bean.SendToStaffBean;
import crm.guss.com.crm.Bean.WillCloseBean;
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
import crm.guss.com.crm.utils.DiaLogUtils;
import crm.guss.com.crm.utils.MyApplication;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 待关闭门店
 */

public class N_WillCloseActivity extends N_BaseActivity implements XRecyclerView.LoadingListener,View.OnClickListener {
    /**
     * List that supports pull-to-refresh and load-more, and calls back into this activity as its
     * LoadingListener.
     */
    @BindView(R.id.cacheRv)
    XRecyclerView cacheRv;
    /**
     * Page number sent with each request, starting at 1; getRequest sets it back to 1 and
     * onLoadMore raises it before asking for the next page.
     */
    private int mCurrentPageNo = 1;
    private CommonAdapter<WillCloseBean.DataBean.ObjectsBean> willCAdapter;
    /**
     * Backing list shared by the adapter and the menu handlers; onClick indexes it with
     * selectedPosition.
     */
    private List<WillCloseBean.DataBean.ObjectsBean> data;
    @BindView(R.id.top)
    TextView top;
    private PopupWindow popuWindow;
    /**
     * Index into data of the row the popup menu was opened for, set in initPopWindow and read in
     * onClick.
     */
    private int selectedPosition;
    /**
     * Holds the firm id while the staff picker is open, because the picker's result intent carries
     * only the staff id.
     */
    public String firmid="";
    /**
     * Request code that onActivityResult matches to recognise the staff picker's result.
     */
    static final int RG_REQUEST = 0;
    /**
     * Set by the location handler from the tapped row; the map intent reads the same values
     * straight from the item.
     */
    private String longitude, latitude;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_n__will_close;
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
        // Created before the adapter, which keeps this same list; later loads change it in place
        // with clear and addAll, so the adapter sees each change.
        data=new ArrayList<>();
        willCAdapter=new CommonAdapter<WillCloseBean.DataBean.ObjectsBean>(this,R.layout.item_close_shop,data) {
            @Override
            protected void convert(ViewHolder holder, final WillCloseBean.DataBean.ObjectsBean item, int pos) {
                holder.setText(R.id.storename,item.getFirmName());
                holder.setText(R.id.close_reason,item.getReasonClose());
                // An empty last-month count is shown as "--" instead of a blank cell.
                if(item.getLastMonthCount().isEmpty()){
                    holder.setText(R.id.Month_count,"--");
                }else {
                    holder.setText(R.id.Month_count,item.getLastMonthCount());
                }
                // Reset to "--" first because row views are reused; statuses 1, 2 and 3 then
                // overwrite it, and any other status keeps "--".
                holder.setText(R.id.audit,"--");
                if(item.getStatus()==1){
                    holder.setText(R.id.audit,"审核中");
                }
                if(item.getStatus()==2){
                    holder.setText(R.id.audit,"已通过");
                }
                if(item.getStatus()==3){
                    holder.setText(R.id.audit,"审核不通过");
                }
                holder.setOnClickListener(R.id.callto, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the row's contact phone to DiaLogUtils to place a call.
                        DiaLogUtils.callTo(N_WillCloseActivity.this,item.getLinkTel());
                    }
                });
                holder.setOnClickListener(R.id.location, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent nIntent =new Intent(N_WillCloseActivity.this,DisplayMapActivity.class);
                        latitude = item.getLatitude();
                        longitude = item.getLongitude();
                        nIntent.putExtra("latitude", item.getLatitude());
                        nIntent.putExtra("longitude", item.getLongitude());
                        nIntent.putExtra("shopAddress", item.getAddress());
                        nIntent.putExtra("firmName", item.getFirmName());
                        startActivity(nIntent);
                    }
                });

                // The per-row more button is hidden; tapping the row opens the detail screen
                // instead.
                holder.setVisible(R.id.more,false);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent=new Intent(N_WillCloseActivity.this,N_FirmDetailActivity.class);
                        mIntent.putExtra("firmId",item.getId());
                        // Comma-separated labels of the menu actions the detail screen receives
                        // for this store.
                        mIntent.putExtra("menu","加入拜访计划,完善门店信息,添加联系人,移出我的私海,分配给下属");
                        startActivity(mIntent);
                    }
                });
            }
        };
        cacheRv.setAdapter(willCAdapter);
        cacheRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Routes pull-to-refresh to onRefresh and scrolling to the end to onLoadMore.
        cacheRv.setLoadingListener(this);
    }

    @Override
    protected void initNetData() {
        // The first load takes the same path as a pull-to-refresh.
        getRequest();
    }

    private void getRequest() {
        // Sets the page back to 1 so the success handler clears the old rows before adding page 1;
        // for example, a refresh after pages 1 to 3 leaves only page 1.
        mCurrentPageNo = 1;
        NetMessageUtils.getInstance().getWillCloseShopList(SharePrefrenceUtil.getId(),mCurrentPageNo, new CommonSubscriber.CommonCallback<WillCloseBean>() {
            @Override
            public void onSuccess(WillCloseBean listBean) {
                Log.e("Conker", "onSuccess: " + listBean);
                // Only status code "100000" counts as success; any other code shows the server's
                // status text and leaves the list as it was.
                if ("100000".equals(listBean.getStatusCode())) {
                    // The header shows the server's total, not data.size(), so it gives the full
                    // count even when only some pages are loaded.
                    top.setText("待关闭门店数量： "+listBean.getData().getTotal());
                    if (mCurrentPageNo == 1) {
                        data.clear();
                    }
                    //将新取到的数据加到已有数据的后面
                    data.addAll(listBean.getData().getObjects());
                } else {
                    Toast.makeText(MyApplication.context, listBean.getStatusStr(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                Toast.makeText(MyApplication.context, "网络连接超时", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                // Redraws the list and stops the refresh header spinner once the request finishes.
                willCAdapter.notifyDataSetChanged();
                cacheRv.refreshComplete();
            }
        });
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onRefresh() {
        getRequest();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request, so after pages 1 and 2 are loaded this asks for page 3 and
        // appends it.
        mCurrentPageNo += 1;
        NetMessageUtils.getInstance().getWillCloseShopList(SharePrefrenceUtil.getId(),mCurrentPageNo, new CommonSubscriber.CommonCallback<WillCloseBean>() {
            @Override
            public void onSuccess(WillCloseBean listBean) {
                if ("100000".equals(listBean.getStatusCode())) {
                    top.setText("待关闭门店数量： "+listBean.getData().getTotal());
                    if (mCurrentPageNo == 1) {
                        data.clear();
                    }
                    //将新取到的数据加到已有数据的后面
                    data.addAll(listBean.getData().getObjects());
                } else {
                    Toast.makeText(MyApplication.context, listBean.getStatusStr(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                Toast.makeText(MyApplication.context, "网络连接超时", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                willCAdapter.notifyDataSetChanged();
                // Stops the load-more footer, unlike the refresh path, which stops the header.
                cacheRv.loadMoreComplete();
            }
        });
    }

    //pop菜单
    private void initPopWindow(int position) {
        // Remembered so that onClick later acts on the same row the menu was opened for.
        selectedPosition=position;
        View mview = getLayoutInflater().inflate(R.layout.pup_selfsea_item, null);
        popuWindow = new PopupWindow(mview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable and focusable, together with the background drawable below, let a tap
        // outside or the back key dismiss the popup.
        popuWindow.setOutsideTouchable(true);
        popuWindow.setFocusable(true);
        popuWindow.setAnimationStyle(R.style.popusanima_style);
        popuWindow.setBackgroundDrawable(new ColorDrawable());

        TextView title=(TextView) mview.findViewById(R.id.title);
        LinearLayout plan=(LinearLayout) mview.findViewById(R.id.plan);
        LinearLayout infor=(LinearLayout) mview.findViewById(R.id.infor);
        LinearLayout linkpeo=(LinearLayout) mview.findViewById(R.id.linkpeo);
        LinearLayout selfseadelete= (LinearLayout) mview.findViewById(R.id.selfseadelete);
        LinearLayout tostaff= (LinearLayout) mview.findViewById(R.id.tostaff);
        LinearLayout quxiao=(LinearLayout) mview.findViewById(R.id.quxiao);
        LinearLayout get = (LinearLayout) mview.findViewById(R.id.get);
        LinearLayout complete_shop_info = (LinearLayout) mview.findViewById(R.id.complete_shop_info);
        plan.setVisibility(View.VISIBLE);
        complete_shop_info.setVisibility(View.VISIBLE);
        linkpeo.setVisibility(View.VISIBLE);
        tostaff.setVisibility(View.VISIBLE);
        plan.setVisibility(View.VISIBLE);
        selfseadelete.setVisibility(View.VISIBLE);
        quxiao.setVisibility(View.VISIBLE);
        // Each menu item is handled by this activity's onClick, which switches on the view id.
        get.setOnClickListener(this);
        plan.setOnClickListener(this);
        infor.setOnClickListener(this);
        linkpeo.setOnClickListener(this);
        quxiao.setOnClickListener(this);
        selfseadelete.setOnClickListener(this);
        tostaff.setOnClickListener(this);
        // Dims the window to 0.4 while the popup shows; the dismiss listener sets it back to 1.
        UIUtils.setBackgroundAlpha(N_WillCloseActivity.this, 0.4f);
        popuWindow.showAtLocation(title, Gravity.BOTTOM, 0, 0);
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtils.setBackgroundAlpha(N_WillCloseActivity.this, 1f);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each action case reads the row at selectedPosition in data and closes the popup.
        switch (v.getId()) {
            case R.id.quxiao:
                popuWindow.dismiss();
                break;
            case R.id.plan:
                Intent intent=new Intent(this,AddToVisitPlan.class);
                intent.putExtra("firmId",data.get(selectedPosition).getId());
                startActivity(intent);
                popuWindow.dismiss();
                break;
            case R.id.linkpeo:
                Intent mmIntent=new Intent(this,AddContactActivity.class);
                mmIntent.putExtra("firmId",data.get(selectedPosition).getId());
                startActivity(mmIntent);
                popuWindow.dismiss();
                break;
            case R.id.selfseadelete:
                // Sends the removal request for the selected store; the result is only shown as a
                // toast.
                NetWorkRequest.deleteStore(data.get(selectedPosition).getId(), new MySubscriber<DeleteBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast("移除出错");
                    }

                    @Override
                    public void onNext(DeleteBean deleteBean) {
                        super.onNext(deleteBean);
                        Toast("移除成功");
                    }
                });
                // The popup closes right away, without waiting for the removal response.
                popuWindow.dismiss();
                break;
            case R.id.tostaff:
                // Saved here because the picker's result arrives later in onActivityResult without
                // the firm id.
                firmid=data.get(selectedPosition).getId();
                Intent nintent=new Intent();
                nintent.setClass(getContext(),NextstaffListActivity.class);
                // The staff picker is opened for a result under RG_REQUEST, and the chosen staff
                // id comes back in onActivityResult.
                startActivityForResult(nintent,RG_REQUEST);
                popuWindow.dismiss();
                break;
            case R.id.complete_shop_info:
                popuWindow.dismiss();
                // The popup is dismissed before the store info screen is started.
                ImproveInfoActivity.startIntent(data.get(selectedPosition).getId());
                break;
        }
    }

    /**
     * 接收分配给下属的结果
     **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Goes on only for the staff picker's result with RESULT_OK; a cancelled pick sends
        // nothing.
        if (requestCode == RG_REQUEST && resultCode == RESULT_OK) {
            // Here data is the result Intent parameter, which hides the list field of the same
            // name.
            String nextstaffid = data.getStringExtra("staffid");
            // Pairs the firm saved in the tostaff case with the chosen staff id, and reports the
            // outcome by toast.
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
}
