/*
 * Searches shops by keyword and shows the results in a paged list, with actions for each row.
 * Pressing the keyboard's search key stores the keyword, shows a progress dialog and calls
 * search(), which fetches page 1 and replaces the list. Scrolling to the bottom raises
 * currentPageNo and calls searchLoad(), which appends the next page. A row's "more" button opens a
 * popup whose buttons route through onClick, using po as the chosen row. The "from" intent extra
 * decides which popup actions appear and whether staffId is sent with the search. Assigning a shop
 * to a subordinate goes out with startActivityForResult and comes back in onActivityResult, with
 * the firm id held in firmid between the two calls.
 */
package crm.guss.com.crm.new_activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.Bean.DeleteBean;
import crm.guss.com.crm.Bean.SendToStaffBean;
import crm.guss.com.crm.Bean.SelfSea;
import crm.guss.com.crm.Bean.SucessForOBJBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.AddContactActivity;
import crm.guss.com.crm.activity.AddToVisitPlan;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.activity.ImproveInfoActivity;
import crm.guss.com.crm.activity.NextstaffListActivity;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.new_adapter.N_SelfSeaAdapter;
import crm.guss.com.crm.utils.DiaLogUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.utils.UIUtils;
import crm.guss.com.crm.widget.MyItemAnimator;

import java.util.ArrayList;

/**
 * Listens to row views through the adapter callback and to popup buttons through
 * View.OnClickListener; both look up arrayList by index.
 */
public class N_SearchActivity extends N_BaseActivity implements N_SelfSeaAdapter.OnItemClickLitener
        , View.OnClickListener {

    @BindView(R.id.tv_canel)
    TextView tv_canel;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.search_box)
    XRecyclerView cacherv;
    @BindView(R.id.data_less_layout)
    LinearLayout data_less_layout;
    @BindView(R.id.data_less_ll)
    LinearLayout data_less_ll;
    private static int SORT = 1;
    /**
     * Reset to 1 on each keyboard action and raised by one on each load-more, so the first
     * load-more after a search asks for page 2.
     */
    private int currentPageNo;//当前页
    N_SelfSeaAdapter selfSeaAdapter = new N_SelfSeaAdapter();
    /**
     * Backing list given to the adapter; both position in onItemClick and po in onClick index into
     * it, so it must not change between opening a popup and clicking a button.
     */
    private ArrayList<SelfSea.DataBean.ObjectsBean> arrayList = new ArrayList<>();

    /**
     * A new popup is built on each open; onItemClick checks isShowing on the last one to toggle
     * it.
     */
    private PopupWindow popuWindow;
    /**
     * Row index saved when the popup opens and read by every popup button.
     */
    private int po;
    private String s1;
    private String s2;
    private String staffId;
    /**
     * Request code matched in onActivityResult to recognise the subordinate picker's reply.
     */
    static final int RG_REQUEST = 0;//请求码

    /**
     * Keeps the chosen firm's id while the subordinate picker is open, because onActivityResult
     * only receives the staff id.
     */
    public String firmid = "";

    /**
     * Empty until initView copies the "from" extra into it.
     */
    private String from = "";// 从哪个界面跳转过来的

    private int orderBy = 1;

    /**
     * Last submitted keyword; both search methods send this, not the text now in the box.
     */
    private String mSearchWord = "";

    /**
     * Builds and shows a bottom popup for one row. When the "from" extra equals "私海" it shows the
     * plan, info, contact, transfer, delete, close and cancel rows; otherwise it shows only the
     * claim row. Listeners are set on all rows either way, so only the visible ones can be tapped.
     */
    private void initPopWindow(int position) {
        po = position;
        View mview = getLayoutInflater().inflate(R.layout.pup_selfsea_item, null);
        popuWindow = new PopupWindow(mview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setFocusable(true);
        popuWindow.setAnimationStyle(R.style.popusanima_style);
        // An empty background drawable is set so that outside touches and the back key dismiss the
        // popup.
        popuWindow.setBackgroundDrawable(new ColorDrawable());
        TextView title = (TextView) mview.findViewById(R.id.title);
        LinearLayout plan = (LinearLayout) mview.findViewById(R.id.plan);
        LinearLayout infor = (LinearLayout) mview.findViewById(R.id.infor);
        LinearLayout linkpeo = (LinearLayout) mview.findViewById(R.id.linkpeo);
        LinearLayout selfseadelete = (LinearLayout) mview.findViewById(R.id.selfseadelete);
        LinearLayout tostaff = (LinearLayout) mview.findViewById(R.id.tostaff);
        LinearLayout close_shop = (LinearLayout) mview.findViewById(R.id.close_shop);
        LinearLayout quxiao = (LinearLayout) mview.findViewById(R.id.quxiao);
        LinearLayout get = (LinearLayout) mview.findViewById(R.id.get);
        LinearLayout complete_shop_info = (LinearLayout) mview.findViewById(R.id.complete_shop_info);
        if (getIntent().getStringExtra("from").equals("私海")) {
            plan.setVisibility(View.VISIBLE);
            complete_shop_info.setVisibility(View.VISIBLE);
            linkpeo.setVisibility(View.VISIBLE);
            tostaff.setVisibility(View.VISIBLE);
            plan.setVisibility(View.VISIBLE);
            selfseadelete.setVisibility(View.VISIBLE);
            close_shop.setVisibility(View.VISIBLE);
            quxiao.setVisibility(View.VISIBLE);
        } else {
            get.setVisibility(View.VISIBLE);
        }
        get.setOnClickListener(this);
        plan.setOnClickListener(this);
        infor.setOnClickListener(this);
        linkpeo.setOnClickListener(this);
        close_shop.setOnClickListener(this);
        quxiao.setOnClickListener(this);
        selfseadelete.setOnClickListener(this);
        tostaff.setOnClickListener(this);
        complete_shop_info.setOnClickListener(this);
        title.setText(arrayList.get(position).getFirmName());
        // Dims the window behind the popup to 0.4 alpha; the dismiss listener below restores 1.0,
        // so every way of closing the popup undims the screen.
        UIUtils.setBackgroundAlpha(this, 0.4f);
        popuWindow.showAtLocation(title, Gravity.BOTTOM, 0, 0);
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtils.setBackgroundAlpha(N_SearchActivity.this, 1f);
            }
        });
    }

    void setEditSearch() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = true;
                // The page is reset before the action is checked, so any search restarts paging
                // from page 1.
                currentPageNo =1;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String input = et_search.getText().toString();
                    // Empty input does nothing, but the action still returns true, so it is
                    // consumed.
                    if(!TextUtils.isEmpty(input)){
                        // The dialog field comes from the base activity and is dismissed in the
                        // search() callbacks.
                        N_SearchActivity.this.dialog = ProgressDialog.show(N_SearchActivity.this,
                                "", "加载中...");
                        mSearchWord = input;
                        hide_keyboard_from(et_search);
                        search();
                    }
                } else {
                    // Other editor actions return false so the system handles them.
                    handled = false;
                }
                return handled;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each case acts on arrayList.get(po), the row whose popup was opened.
        switch (v.getId()) {
            case R.id.close_shop: {
                popuWindow.dismiss();
                Intent res=new Intent(getContext(),N_CloseReasonActivity.class);
                res.putExtra("firmId",arrayList.get(po).getId());
                res.putExtra("staffId", SharePrefrenceUtil.getStaffId());
                startActivity(res);
            }
            break;
            case R.id.quxiao:
                popuWindow.dismiss();
                break;
            case R.id.plan: {
                Intent intent = new Intent(this, AddToVisitPlan.class);
                intent.putExtra("firmId", arrayList.get(po).getId());
                startActivity(intent);
                popuWindow.dismiss();
                break;
            }
            case R.id.linkpeo: {
                Intent mmIntent = new Intent(this, AddContactActivity.class);
                mmIntent.putExtra("firmId", arrayList.get(po).getId());
                startActivity(mmIntent);
                popuWindow.dismiss();
            }
            break;
            case R.id.get:
                final SelfSea.DataBean.ObjectsBean objectsBean = arrayList.get(po);
                // Claims the shop for the logged-in staff. A status code of "100000" counts as
                // success; any other code shows the server's status string. The popup closes at
                // once without waiting for the reply.
                NetWorkRequest.renLin(objectsBean.getId(), staffId, new MySubscriber<SucessForOBJBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast("认领失败");
                    }

                    @Override
                    public void onNext(SucessForOBJBean sucessBean) {
                        super.onNext(sucessBean);
                        if (sucessBean.getStatusCode().toString().equals("100000")) {
                            Toast("认领成功");
                        } else {
                            Toast(sucessBean.getStatusStr());
                        }
                    }
                });
                popuWindow.dismiss();
                break;
            case R.id.selfseadelete:
                // After a successful delete, currentPageNo goes back to 1 and search() reloads
                // page 1, so the removed shop leaves the list.
                NetWorkRequest.deleteStore(arrayList.get(po).getId(), new MySubscriber<DeleteBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast("移除出错");
                    }

                    @Override
                    public void onNext(DeleteBean deleteBean) {
                        super.onNext(deleteBean);
                        dialog.dismiss();
                        Toast("移除成功");
                        currentPageNo = 1;
                        search();
                    }
                });
                popuWindow.dismiss();
                break;
            case R.id.tostaff: {
                // Saved before the picker opens so onActivityResult can send it with the chosen
                // staff id.
                firmid = arrayList.get(po).getId();
                Intent nintent = new Intent();
                nintent.setClass(this, NextstaffListActivity.class);
                startActivityForResult(nintent, RG_REQUEST);
                popuWindow.dismiss();
                break;
            }
            case R.id.complete_shop_info: {
                popuWindow.dismiss();
                // Closes the popup first, then opens the info screen through its static starter
                // with the firm id.
                ImproveInfoActivity.startIntent(arrayList.get(po).getId());
            }
            break;
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_n__search;
    }

    @Override
    protected void initView() {
        setShowTitle(false);
        // Cached once; used for claiming and for choosing the staff filter in both search methods.
        staffId = SharePrefrenceUtil.getStaffId();
        cacherv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        cacherv.setRefreshProgressStyle(22);
        cacherv.setLoadingMoreProgressStyle(7);
        cacherv.setArrowImageView(R.drawable.iconfont_downgrey);
        cacherv.setItemAnimator(new MyItemAnimator());
        cacherv.setAdapter(selfSeaAdapter);
        selfSeaAdapter.setOnItemClickLitener(this);
        // Pull-to-refresh is off, so onRefresh is left empty and only load-more drives paging.
        cacherv.setPullRefreshEnabled(false);
        cacherv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Example: after a search for "abc", the first scroll to the bottom makes
                // currentPageNo 2 and calls searchLoad(2), which appends that page.
                currentPageNo++;
                String input = et_search.getText().toString();
                if(!TextUtils.isEmpty(input)){
                    searchLoad(currentPageNo);
                }else{
                    // If the box has been cleared, load-more empties the list instead of paging,
                    // and still ends the loading state.
                    arrayList.clear();
                    selfSeaAdapter.notifyDataSetChanged();
                    cacherv.loadMoreComplete();
                }
            }

        });
        setEditSearch();
        // Read here so from is set before search() or searchLoad() read it.
        from = getIntent().getStringExtra("from");
    }

    @Override
    protected void initNetData() {


    }

    @Override
    protected void customDestroy() {

    }

    @OnClick({R.id.tv_canel})
    void MyClikc(View v) {
        switch (v.getId()) {
            case R.id.tv_canel: {
                finish();
            }
            break;
        }
    }


    //自动隐藏键盘
    public void hide_keyboard_from(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Always asks for page 1 and replaces the whole list. The staff id is sent only when from is
     * empty or equals "私海"; otherwise an empty string is sent.
     */
    private void search() {

        String tempStaffId = "";
        if (from.isEmpty() || from.equals("私海")) {
            tempStaffId = staffId;
        }

        NetWorkRequest.get_search_shop_list(tempStaffId, mSearchWord, 1, SharePrefrenceUtil.getWebsiteNode(),
                new MySubscriber<SelfSea>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Dismisses the progress dialog and ends the refresh spinner so the screen
                        // does not stay busy after a failure.
                        dialog.dismiss();
                        Toast("网络状况出错");
                        cacherv.refreshComplete();
                    }

                    @Override
                    public void onNext(SelfSea selfSeaBean) {
                        super.onNext(selfSeaBean);
                        arrayList.clear();
                        arrayList.addAll(selfSeaBean.getData().getObjects());
                        // Checked for null because search() also runs after a delete, not only
                        // from the keyboard action.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        selfSeaAdapter.setData(arrayList);
                        cacherv.refreshComplete();

                        // Shows the no-data layout when the page is empty and hides it otherwise.
                        if (arrayList.size() <= 0) {
                            data_less_ll.setVisibility(View.VISIBLE);
                        } else {
                            data_less_ll.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Fetches the page number passed in and appends it to the list. The staff id is sent unless
     * from is empty or equals "公海". The no-data layout is not changed here.
     */
    private void searchLoad(int pagerno) {
        String tempStaffId = "";
        if (!from.isEmpty() && !from.equals("公海")) {
            tempStaffId = staffId;
        }
        NetWorkRequest.get_search_shop_list(tempStaffId, mSearchWord, pagerno,SharePrefrenceUtil.getWebsiteNode(), new MySubscriber<SelfSea>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast("网络状况出错");
                // Ends the load-more state on failure so the list can try again.
                cacherv.loadMoreComplete();
            }

            @Override
            public void onNext(SelfSea selfSeaBean) {
                super.onNext(selfSeaBean);
                arrayList.addAll(selfSeaBean.getData().getObjects());
                selfSeaAdapter.setData(arrayList);
                cacherv.loadMoreComplete();
            }

        });
    }


    @Override
    public void onItemClick(View view, int position) {
        // Dispatches on the id of the view tapped inside the row; position indexes arrayList.
        switch (view.getId()) {
            // Places a call to the shop's contact number through the dialog helper.
            case R.id.callto:
                DiaLogUtils.callTo(this, arrayList.get(position).getLinkTel());
                break;
            case R.id.location: {
                Intent nIntent = new Intent(this, DisplayMapActivity.class);
                Log.e("这是私海地图显示", "position" + position);
                s1 = arrayList.get(position).getLatitude();
                s2 = arrayList.get(position).getLongitude();
                nIntent.putExtra("latitude", arrayList.get(position).getLatitude());
                nIntent.putExtra("longitude", arrayList.get(position).getLongitude());
                nIntent.putExtra("shopAddress", arrayList.get(position).getAddress());
                nIntent.putExtra("firmName", arrayList.get(position).getFirmName());
                startActivity(nIntent);
            }
            break;
            case R.id.more:
                // A tap on "more" while a popup is showing closes it; otherwise a new popup is
                // built for this row.
                if (popuWindow != null && popuWindow.isShowing()) {
                    popuWindow.dismiss();
                } else {
                    initPopWindow(position);
                }
                break;
            case R.id.ll_item_recy_par:
                Intent mIntent = new Intent(this, N_FirmDetailActivity.class);
                mIntent.putExtra("firmId", arrayList.get(position).getId());
                // Gives the detail screen its menu as one comma-separated string of action labels.
                mIntent.putExtra("menu",
                        "加入拜访计划,完善门店信息,添加联系人,移出我的私海,分配给下属");
                startActivity(mIntent);
                break;
        }
    }

    /**
     * 接收分配给下属的结果
     **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the picker's request code with RESULT_OK; a cancelled pick sends nothing.
        if (requestCode == RG_REQUEST && resultCode == RESULT_OK) {
            // The picker returns the chosen subordinate under the lowercase key "staffid", which
            // is sent with the saved firmid.
            String nextstaffid = data.getStringExtra("staffid");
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
