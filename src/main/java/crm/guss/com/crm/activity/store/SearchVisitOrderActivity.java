/*
 * Searches visit orders for one staff member by keyword, with optional visit-date and has-ordered
 * filters, and shows the results as a paged list. The keyboard's search action or confirming the
 * filter panel calls startRefresh, which empties the list and asks for page 1. Reaching the bottom
 * of the list calls startLoadMore, which asks for the next page unless the last response was
 * marked as the last one. Both paths go through startSearch, which sends the current keyword,
 * filters and page number. setDataView then appends the returned rows to the shared mList that the
 * adapter displays. The filter panel is a fragment built on demand and forgotten after each use.
 */
package crm.guss.com.crm.activity.store;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.VisitOrderAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.fragment.store.StoreFiltrateFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.VisitOrderBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the click listener for the back, clear and filter views in initView.
 */
public class SearchVisitOrderActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llBack;
    private LinearLayout ll_filtrate;
    private EditText et_search;
    private ImageView iv_clear, iv_show;
    /**
     * Staff id from the launching Intent's "staffId" extra; it is sent next to the logged-in staff
     * id that is read from shared preferences.
     */
    private String staffId;
    //============加载相关====================
    private LinearLayout ll_empty;
    private XRecyclerView cacherv;
    private VisitOrderAdapter storeAdapter;


    //==========控制逻辑==============
    private boolean isLast = false;
    /**
     * isRefresh and isLoadMore are set once a refresh or load-more has been requested, and are not
     * cleared in this class, so Complete may end both indicators after one request.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    /**
     * 1-based page number sent with each request; setDataView treats page 1 as a fresh result that
     * decides between showing the list and the empty view.
     */
    private int currentPageNo = 1;
    private int currentPageSize = 10;
    /**
     * Rows gathered across pages; the adapter is given this list, and the phone callback indexes
     * into it by adapter position.
     */
    private List<VisitOrderBean.PageBean.ObjectsBean> mList = new ArrayList<>();
    /**
     * Non-null only while the filter panel is open, so tapping the filter bar again while it is
     * open changes only the arrow icon.
     */
    private StoreFiltrateFragment filtrateFragment = null;


    //==========查询参数=================
    private String mSearchWord = "";
    /**
     * Filter values are empty until the panel is confirmed; they are sent in every request and
     * handed back to the panel so it reopens with the current choice.
     */
    private String visitTime = "";
    private String isDownOrder = "";//是否下单

    @Override
    protected void initView() {
        setShowTitle(false);
        staffId = getIntent().getStringExtra("staffId");
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llBack.setOnClickListener(this);
        ll_filtrate = (LinearLayout) findViewById(R.id.ll_filtrate);
        ll_filtrate.setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        iv_show = (ImageView) findViewById(R.id.iv_show);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        cacherv = (XRecyclerView) findViewById(R.id.search_rv);
        // A one-column vertical staggered grid, so rows lay out as a plain vertical list.
        cacherv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        cacherv.setRefreshProgressStyle(22);
        cacherv.setLoadingMoreProgressStyle(7);
        cacherv.setArrowImageView(R.drawable.iconfont_downgrey);
        storeAdapter = new VisitOrderAdapter(this);
        storeAdapter.setOnItemClickLitener(new VisitOrderAdapter.OnItemClickLitener() {
            @Override
            public void callClick(View view, int position) {
                DisplayUtils.callPhone(mList.get(position).getLinkTel(), SearchVisitOrderActivity.this);
            }

            @Override
            public void onCopyClick(View view, String data, String storeName) {
                initPopWindowCopy(view, -1, data, storeName);
            }
        });
        cacherv.setAdapter(storeAdapter);
        // Pull-to-refresh is off, so refreshes come only from the search action and the filter
        // panel; load-more at the bottom is not disabled here.
        cacherv.setPullRefreshEnabled(false);
        cacherv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }

            @Override
            public void onLoadMore() {
                startLoadMore();
            }
        });
        setEditSearch();//初始化搜索按钮
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.iv_clear:
                // Emptying the text updates mSearchWord through the text watcher but does not
                // reload the list.
                et_search.setText("");
                break;
            case R.id.ll_filtrate:
                iv_show.setImageResource(R.mipmap.show_up);
                if (null == filtrateFragment) {
                    filtrateFragment = new StoreFiltrateFragment();
                    filtrateFragment.setClickCallBack(new StoreFiltrateFragment.ClickCallBack() {
                        @Override
                        public void sure(String date, String isReplaceCallTime) {
                            iv_show.setImageResource(R.mipmap.show_down);
                            // Hides and forgets the panel, keeps its date and order-status
                            // choices, then reloads from page 1 with the current keyword.
                            getSupportFragmentManager().beginTransaction().hide(filtrateFragment).commit();
                            // Dropping the reference lets the next tap build a new panel; hide
                            // leaves the old fragment added to the manager.
                            filtrateFragment = null;
                            visitTime = date;
                            isDownOrder = isReplaceCallTime;
                            startRefresh();
                        }

                        @Override
                        public void hindFrag() {
                            iv_show.setImageResource(R.mipmap.show_down);
                            getSupportFragmentManager().beginTransaction().hide(filtrateFragment).commit();
                            filtrateFragment = null;
                        }
                    });
                    //传值
                    Bundle bundle = new Bundle();
                    // The panel receives the current filters, a search flag and the current
                    // keyword as its arguments.
                    bundle.putString("currentTime",visitTime);
                    bundle.putString("currentHaveOrder",isDownOrder);
                    bundle.putBoolean("isSearch",true);
                    bundle.putString("searchData",mSearchWord);
                    filtrateFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_filtrate, filtrateFragment).show(filtrateFragment).commit();
                }
                break;
        }
    }


    /**
     * 编辑框点击搜索联网请求
     */
    void setEditSearch() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tracks the raw, untrimmed text on every edit, so the panel and later requests
                // see what is typed even before search is pressed.
                mSearchWord = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //初始化搜索键盘
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The page is reset before the action check, so any editor action resets it to 1,
                // not only search.
                currentPageNo = 1;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed, so input made only of spaces counts as empty and shows a toast
                    // instead of searching.
                    mSearchWord = et_search.getText().toString().trim();
                    if (!TextUtils.isEmpty(mSearchWord)) {
                        DisplayUtils.hintKeyBoard(SearchVisitOrderActivity.this);
                        startRefresh();
                    } else {
                        showToast("输入内容为空");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initNetData() {

    }

    /**
     * 请求回来后，刷新适配器
     */
    private void setDataView(ResultsData<VisitOrderBean> resultsData) {
        // Assumes the response carries data and a page object.
        VisitOrderBean.PageBean page = resultsData.getData().getPage();
        // Kept for startLoadMore, which stops asking for pages once this is true.
        isLast = page.isIsLast();
        List<VisitOrderBean.PageBean.ObjectsBean> objects = page.getObjects();
        // Only page 1 can switch to the empty view; a later page skips this check and is simply
        // appended.
        if (currentPageNo == 1) {
            if (null == objects || objects.size() == 0) {
                cacherv.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                return;
            } else {
                cacherv.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
            }
        }
        // Example: with 10 rows per page, after pages 1 and 2 mList holds 20 rows and the adapter
        // is given the same list again.
        mList.addAll(objects);
        storeAdapter.setData(mList);
    }


    /**
     * 开始刷新
     */
    private void startRefresh() {
        // The list is emptied and the adapter updated first, so old rows disappear before the new
        // response arrives.
        mList.clear();
        storeAdapter.setData(mList);
        currentPageNo = 1;
        startSearch();
        isRefresh = true;
    }

    /**
     * 开始加载
     */
    private void startLoadMore() {
        // When the previous page was the last, the loading indicator is ended at once and the page
        // number stays unchanged.
        if (isLast) {
            showToast("当前已经没有更多数据了");
            cacherv.loadMoreComplete();
            return;
        }
        // Example: after pages 1 and 2 have loaded, this asks for page 3, whose rows setDataView
        // appends after the first 20.
        currentPageNo++;
        startSearch();
        isLoadMore = true;
    }

    /**
     * 开始联网搜索
     */
    private void startSearch() {
        // Sends, as strings: the action name, the logged-in staff id, the Intent staff id, the
        // page number and size, the visit date, the keyword and the order filter, then two empty
        // fields, the token, source, sign and app version.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).visitOrder2("firm_visit_order2", SharedPreferencesUtils.getStringValue(SpCode.staffId),
                staffId, currentPageNo + "", currentPageSize + "", visitTime, mSearchWord, isDownOrder, "", "",
                MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsData<VisitOrderBean> visitOrderBeanResultsData = (ResultsData<VisitOrderBean>) o;
                // Only status code "100000" reaches setDataView; any other code shows the server's
                // status text as a toast.
                if (visitOrderBeanResultsData.getStatusCode().equals("100000")) {
                    setDataView(visitOrderBeanResultsData);
                } else {
                    showToast(visitOrderBeanResultsData.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable e) {

            }

            @Override
            public void Complete() {
                // Ends whichever list indicators the request flags say have been started.
                if (isRefresh) {
                    cacherv.refreshComplete();
                }
                if (isLoadMore) {
                    cacherv.loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_search_visit_order;
    }

}
