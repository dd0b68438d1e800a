/*
 * Shows a paged, pull-to-refresh list of followed stores for the logged-in staff member, with
 * per-store actions. initView reads the staff id and mobile and wires the XRecyclerView to this
 * fragment. initData fetches the page in currentPageNo, and setDataView appends it to mList, the
 * list that the adapter and every click handler index into. A row's more button opens a bottom
 * popup whose buttons go through onClick, using the row position saved in po. Assigning a store to
 * a subordinate takes two steps: onClick stores firmid and starts NextStaffListActivity, then
 * onActivityResult sends the allocation with the staff id it returns.
 */
package crm.guss.com.crm.fragment.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.activity.store.AddContactActivity;
import crm.guss.com.crm.activity.store.AddToVisitPlanActivity;
import crm.guss.com.crm.activity.store.FirmDetailActivity;
import crm.guss.com.crm.activity.store.ImproveStoreInformationActivity;
import crm.guss.com.crm.activity.store.NextStaffListActivity;
import crm.guss.com.crm.adapter.ActiveAdapter;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.ActiveBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 *    关注的门店
 */
public class ActiveFragment extends BaseFragment implements View.OnClickListener,
                XRecyclerView.LoadingListener ,ActiveAdapter.OnItemClickLitener {


    /**
     * Request code that onActivityResult matches to recognise the reply from the subordinate
     * picker.
     */
    static final int RG_REQUEST = 0;
    private String staffId;
    private String staffMobile;
    private XRecyclerView cacheRv;
    private LinearLayout ll_no_data;
    private PopupWindow popuWindow;
    /**
     * isLast holds the server's last-page flag and stops onLoadMore from requesting more.
     * isRefresh and isLoadMore tell Complete which XRecyclerView spinner to stop. Nothing in this
     * class sets them back to false once they are true.
     */
    private boolean isLast = false,isRefresh = false,isLoadMore = false;
    /**
     * currentPageNo starts at 1, rises by one on each load-more and drops back by one on a failed
     * later page. po holds the row position the popup was opened for, so onClick can find its
     * store.
     */
    private int currentPageNo = 1,currentPageSize = 10,po;
    /**
     * Holds every loaded page in order; positions passed to the click handlers index into it, so
     * it must stay in step with the adapter's data.
     */
    private List<ActiveBean> mList = new ArrayList<>();
    private ActiveAdapter activeAdapter  = new ActiveAdapter();
    private TextView top;
    /**
     * Carries the chosen store's id from onClick to removeStore, or to onActivityResult, which
     * reads it only after the picker returns.
     */
    public String firmid = "";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_active;
    }

    @Override
    protected void initView(View view) {
        // Read once here and sent with every page request; a later change in preferences is not
        // seen until the view is built again.
        staffId = SharedPreferencesUtils.getStringValue(SpCode.staffId);
        staffMobile = SharedPreferencesUtils.getStringValue(SpCode.staffMobile);
        top = view.findViewById(R.id.top);
        cacheRv = view.findViewById(R.id.cacheRv);
        ll_no_data = view.findViewById(R.id.ll_no_data);
        // A staggered grid with one span, so the rows form a single vertical list.
        cacheRv.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        //设置刷新和加载更多的动画样式
        cacheRv.setRefreshProgressStyle(22);
        cacheRv.setLoadingMoreProgressStyle(7);
        cacheRv.setArrowImageView(R.drawable.iconfont_downgrey);
        // The adapter is created with the field, so it already exists here; this fragment receives
        // both row clicks and the refresh and load-more gestures.
        cacheRv.setAdapter(activeAdapter);
        activeAdapter.setOnItemClickLitener(this );
        cacheRv.setLoadingListener(this);
    }

    @Override
    protected void customDestroy() {

    }

    /**
     * Requests one page of the followed-store list: page currentPageNo, size currentPageSize (10),
     * with the staff id and mobile and the session token, source, sign and app version. The
     * Response callbacks run when the call finishes.
     */
    @Override
    protected void initData() {
        //关注的门店
        getNetCenter().GetNetCenter(getActivity(),
                RetrofitBuilder
                        .CreateApi(MyApplication.isHttps)
                        .GetActives("firm_list_order_down", staffId,  staffMobile,
                                currentPageNo + "" , currentPageSize + "", MyApplication.getTokenId()
                                , MyApplication.getSource(),MyApplication.getSign(), DeviceUtils.getVersionName(getActivity()))
                , new Response() {
                    @Override
                    public void OK(Object response) {
                        ResultsListToPagination resultsListToPagination = ((ResultsListToPagination) response);
                        // Only status code "100000" leads to setDataView; any other code shows the
                        // server's message and leaves mList as it was.
                        if (resultsListToPagination.getStatusCode().equals("100000")) {
                            setDataView(resultsListToPagination);
                        } else {
                            showToast(resultsListToPagination.getStatusStr());
                        }
                    }

                    @Override
                    public void Complete() {
                        // Stops whichever spinner the flags mark as active; when both flags are
                        // false, as on the first load, this does nothing.
                        if (isRefresh) {
                            cacheRv.refreshComplete();
                        }
                        if (isLoadMore) {
                            cacheRv.loadMoreComplete();
                        }
                    }

                    @Override
                    public void Fail(Throwable t) {
                        // Undoes the page step from onLoadMore, so the next gesture asks for the
                        // same page again. For example, if page 3 fails, the counter returns to 2
                        // and the next load-more requests 3 again. The counter never goes below 1.
                        if (currentPageNo > 1) {
                            currentPageNo--;
                        }
                        // Called directly so the spinner also stops after a failure.
                        Complete();
                    }
                });
    }

    /**
     * Empties the rows and restarts at page 1, so setDataView treats the reply as a first page and
     * can switch to the empty view. isRefresh is set just after the request is queued, before its
     * callbacks run.
     */
    @Override
    public void onRefresh() {
        //下拉刷新
        mList.clear();
        activeAdapter.notifyDataSetChanged();
        currentPageNo = 1;
        initData();
        isRefresh = true;
    }

    /**
     * After the server has marked the last page, this only shows a toast and stops the spinner.
     * Otherwise it advances the page and fetches it, and setDataView appends the result.
     */
    @Override
    public void onLoadMore() {
        //上拉加载更多
        if (isLast)  {
            showToast("当前已经没有更多数据了");
            cacheRv.loadMoreComplete();
            return;
        }
        currentPageNo ++;
        initData();
        isLoadMore = true;
    }

    /**
     * Dispatches on the id of the clicked child view; position indexes into mList.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_item_recy:
                Intent mIntent = new Intent(getActivity(),FirmDetailActivity.class);
                mIntent.putExtra("firmId", mList.get(position).getId());
                // The detail screen receives its menu entries as one comma-separated string.
                mIntent.putExtra("menu","加入拜访计划,完善门店信息,添加联系人,移出我的私海,分配给下属");
                startActivity(mIntent);
                break;
            case R.id.more:
                // A store with status -2 or -1 gets a toast and no popup. If reading the status
                // throws, the exception is swallowed and the popup still opens.
                try {
                    if (mList.get(position).getStatus() == -2) {
                        showToast("店铺注销中");
                        return ;
                    }
                    if (mList.get(position).getStatus() == -1) {
                        showToast("店铺已注销");
                        return ;
                    }
                }catch (Exception e) {

                }
                // Tapping more while the popup is showing closes it instead of opening a second
                // one.
                if (popuWindow != null && popuWindow.isShowing()) {
                    popuWindow.dismiss();
                    return ;
                }
                initPopWindow(position);
                break;
            case R.id.callto:
                DisplayUtils.callPhone(mList.get(position).getLinkTel(), getActivity());
                break;
            case R.id.location:
                // An empty latitude string means there is no position to show, so the map screen
                // is not opened.
                if (mList.get(position).getLatitude().isEmpty()) {
                    showToast("坐标异常，无法获取位置信息。");
                    return ;
                }
                Intent intent = new Intent(getActivity(), DisplayMapActivity.class);
                intent.putExtra("latitude", mList.get(position).getLatitude());
                intent.putExtra("longitude",mList.get(position).getLongitude());
                intent.putExtra("shopAddress",mList.get(position).getAddress());
                intent.putExtra("firmName", mList.get(position).getFirmName());
                startActivity(intent);
                break;
        }
    }

    /**
     * Passes copy taps from the adapter, with their view, text and type, to the inherited
     * initPopWindowCopy.
     */
    @Override
    public void onCopyClick(View view, String s, String type) {
        initPopWindowCopy(view,s,type);
    }

    /**
     * Builds a new popup on every call and shows it at the bottom of the list. The position is
     * stored in po first, because the buttons' shared onClick needs it to find the row. Outside
     * touch plus focus let a tap outside close the popup.
     */
    private void initPopWindow(int position) {
        //对话框布局
        this.po=position;
        View view = getActivity().getLayoutInflater().inflate(
                R.layout.pup_selfsea_item,null);
        //创建对话框
        popuWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        //点击外围取消对话框
        popuWindow.setOutsideTouchable(true);
        //设置获取焦点
        popuWindow.setFocusable(true);
        popuWindow.setAnimationStyle(R.style.popup_store_style);
        popuWindow.setBackgroundDrawable(new ColorDrawable());

        LinearLayout plan = view.findViewById(R.id.plan);
        LinearLayout linkpeo = view.findViewById(R.id.linkpeo);
        LinearLayout selfseadelete = view.findViewById(R.id.selfseadelete);
        LinearLayout tosaff = view.findViewById(R.id.tostaff);
        LinearLayout complete_shop_info = view.findViewById(R.id.complete_shop_info);
        LinearLayout quxiao = view.findViewById(R.id.quxiao);

        plan.setVisibility(View.VISIBLE);
        plan.setOnClickListener(this);
        linkpeo.setVisibility(View.VISIBLE);
        linkpeo.setOnClickListener(this);

        // When the isSideline preference is "1", the remove option is hidden and gets no listener;
        // any other value shows it and makes it clickable.
        if (SharedPreferencesUtils.getStringValue(SpCode.isSideline).equals("1")) {
            selfseadelete.setVisibility(View.GONE);
        } else {
            selfseadelete.setVisibility(View.VISIBLE);
            selfseadelete.setOnClickListener(this);
        }
        tosaff.setVisibility(View.VISIBLE);
        tosaff.setOnClickListener(this);
        complete_shop_info.setVisibility(View.VISIBLE);
        complete_shop_info.setOnClickListener(this);
        quxiao.setVisibility(View.VISIBLE);
        quxiao.setOnClickListener(this);
        //设置背景颜色渐变透明
        DisplayUtils.setBackgroundAlpha(getActivity(),0.4f);
        //底部显示
        popuWindow.showAtLocation(cacheRv, Gravity.BOTTOM,0,0);
        // Puts the window back to full opacity (1.0) after the 0.4 dim applied before showing,
        // however the popup is closed.
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(getActivity(),1.0f);
            }
        });
    }

    /**
     * Each branch closes the popup first and then acts on mList.get(po), the row the popup was
     * opened for.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.selfseadelete:
                //移出我的私海
                popuWindow.dismiss();
                // firmid is set before removeStore because the request reads the field, not a
                // parameter.
                firmid = mList.get(po).getId();
                removeStore();
                break;
            case R.id.tostaff:
                //分给部下
                popuWindow.dismiss();
                // Stored now because onActivityResult sends it only after the picker activity
                // returns.
                firmid = mList.get(po).getId();
                intent = new Intent();
                intent.setClass(getContext(),NextStaffListActivity.class);
                startActivityForResult(intent,RG_REQUEST);
                break;
            case R.id.plan:
                //加入拜访计划
                popuWindow.dismiss();
                intent = new Intent(getActivity(), AddToVisitPlanActivity.class);
                intent.putExtra("firmId", mList.get(po).getId());
                startActivity(intent);
                break;
            case R.id.complete_shop_info:
                //完善门店信息
                popuWindow.dismiss();
                intent = new Intent(getContext(), ImproveStoreInformationActivity.class);
                intent.putExtra("id",this.mList.get(po).getId());
                startActivity(intent);
                break;
            case R.id.linkpeo:
                //添加联系人
                popuWindow.dismiss();
                intent = new Intent(getActivity(), AddContactActivity.class);
                intent.putExtra("firmId",this.mList.get(po).getId());
                startActivity(intent);
                break;
            case R.id.quxiao:
                //取消
                popuWindow.dismiss();
                break;
        }
    }


    /**
     * Only a RESULT_OK reply to RG_REQUEST sends the allocation, pairing the stored firmid with
     * the picker's "staffid" extra. The list is not reloaded afterwards.
     */
    @Override//分配给所选下属
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RG_REQUEST && resultCode == Activity.RESULT_OK) {
            getNetCenter().GetNetCenter(getActivity(), RetrofitBuilder.CreateApi(MyApplication.isHttps).SendToNext("allocate_firm", firmid, data.getStringExtra("staffid"), MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(getActivity())), new Response() {
                @Override
                public void OK(Object object) {
                    ResultsData resultsData = (ResultsData) object;
                    // Status "100000" shows a success toast; any other code shows the server's
                    // message.
                    showToast(resultsData.getStatusCode().equals("100000") ? "分配成功" : resultsData.getStatusStr());
                }

                @Override
                public void Fail(Throwable throwable) {
                    showToast("分配失败");
                }

                @Override
                public void Complete() {
                }
            });
        }
    }

    /**
     * Sends "drop_private_firm" for firmid and reports the outcome by toast only. mList and the
     * adapter are not changed, so the row stays until the next refresh.
     */
    private void removeStore() {
        getNetCenter().GetNetCenter(getActivity(),
                RetrofitBuilder
                        .CreateApi(MyApplication.isHttps)
                        .RemoveToStore("drop_private_firm", firmid , MyApplication.getTokenId()
                                , MyApplication.getSource(),MyApplication.getSign(), DeviceUtils.getVersionName(getActivity()))
                , new Response() {
                    @Override
                    public void OK(Object response) {
                        ResultsData est = ((ResultsData)response);
                        if (est.getStatusCode().equals("100000")) {
                            showToast("移除成功");
                        } else {
                            showToast(est.getStatusStr());
                        }
                    }

                    @Override
                    public void Fail(Throwable t) {
                        showToast("移除出错");
                    }

                    @Override
                    public void Complete() {

                    }
                });
    }

    /**
     *   显示一页网络数据
     */
    private void setDataView(ResultsListToPagination<ActiveBean> resultsList)  {
        // The header shows the server's total count, not the number of rows loaded so far.
        top.setText("需要关注的门店数量: " + resultsList.getData().getTotal());
        // Updated on every reply, so onLoadMore stops requesting as soon as a page reports that it
        // is the last.
        this.isLast = resultsList.getData().isIsLast();
        List<ActiveBean> mTemp = (List<ActiveBean>) resultsList.getData().getObjects();
        // Only a first page chooses between the list and the empty view; a later page is appended
        // without changing which view is shown.
        if (currentPageNo == 1) {
            if (mTemp == null || mTemp.size() ==0) {
                cacheRv.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
                return;
            } else {
                cacheRv.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
        }
        // Adds the new rows after those already loaded and gives the whole list to the adapter.
        mList.addAll(mTemp);
        activeAdapter.setData(mList);
    }

}
