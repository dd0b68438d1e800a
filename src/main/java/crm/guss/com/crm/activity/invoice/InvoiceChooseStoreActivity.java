/*
 * Lists the firms of the logged-in staff member page by page, and opens InvoiceChooseOrderActivity
 * with from "store" and the tapped firm. The staff id is read from shared preferences for every
 * page request. Searches started by the keyboard action or the search button place a new
 * SearchStoreFragment with the keyword in the search_store container. Clearing the text hides that
 * fragment so the list shows again. Paging follows pageNo and isLast, and a failed load-more steps
 * pageNo back.
 */
package crm.guss.com.crm.activity.invoice;

import android.content.Intent;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.InvoiceChooseStoreAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.fragment.invoice.SearchStoreFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.InvoiceFirmListBean;
import crm.guss.com.netcenter.Bean.ResultsListToPagination2;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvoiceChooseStoreActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_search;
    private ImageView iv_clear;
    private TextView tv_search;

    private LinearLayout ll_not_store;

    private XRecyclerView rv_store;
    private InvoiceChooseStoreAdapter storeAdapter;

    /**
     * Loaded firms in page order; the adapter holds this same list instance.
     */
    private List<InvoiceFirmListBean> firms = new ArrayList();
    /**
     * isRefresh and isLoadMore are set by the loading listener and checked in Complete to stop the
     * matching indicator.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Copied from each successful response; when true, load-more makes no request.
     */
    private boolean isLast = false;
    private int pageSize = 10;
    /**
     * One-based page index; reset to 1 on refresh, and a page-1 response replaces the list.
     */
    private int pageNo = 1;

    @Override
    protected void initView() {

        setTitle("\u9009\u62e9\u5546\u5bb6");
        setBackAndLeftTitle("\u8fd4\u56de").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        et_search = (EditText) findViewById(R.id.et_search);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        tv_search = (TextView) findViewById(R.id.tv_search);

        iv_clear.setOnClickListener(this);
        tv_search.setOnClickListener(this);

        // show the clear button only while there is search text
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so the clear button stays hidden.
                if (s.toString().trim().length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false leaves the event unconsumed.
                // Blank input shows a toast instead of searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    String keywords = et_search.getText().toString().trim();
                    if (TextUtils.isEmpty(keywords)) {
                        showToast("\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
                    } else {
                        gotoSearch(keywords);
                    }
                }
                return false;
            }
        });

        ll_not_store = (LinearLayout) findViewById(R.id.ll_not_store);

        rv_store = (XRecyclerView) findViewById(R.id.rv_store);

        // A single-span staggered grid lays the firms out as one vertical column.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_store.setLayoutManager(manager);

        rv_store.setRefreshProgressStyle(22);
        rv_store.setLoadingMoreProgressStyle(7);
        rv_store.setArrowImageView(R.drawable.iconfont_downgrey);
        rv_store.setLoadingMoreEnabled(true);

        storeAdapter = new InvoiceChooseStoreAdapter(InvoiceChooseStoreActivity.this, firms);

        rv_store.setAdapter(storeAdapter);
        rv_store.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                isRefresh = true;
                pageNo = 1;
                getFirmList();
            }

            @Override
            public void onLoadMore() {

                isLoadMore = true;
                // At the last page only the spinner is stopped and pageNo is left as it is.
                if (isLast) {
                    showToast("\u5f53\u524d\u5df2\u7ecf\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                    if (rv_store != null) {
                        rv_store.loadMoreComplete();
                    }
                } else {
                    // Advanced before the request; Fail steps it back if the request fails.
                    pageNo++;
                    getFirmList();
                }
            }
        });

        storeAdapter.setOnClickListener(new InvoiceChooseStoreAdapter.OnClickListener() {
            @Override
            public void onShow(int position) {

                // from "store" makes the order screen start the apply screen itself instead of
                // returning a result.
                Intent intent = new Intent(InvoiceChooseStoreActivity.this, InvoiceChooseOrderActivity.class);
                intent.putExtra("from", "store");
                intent.putExtra("firmBean", (Serializable) firms.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initNetData() {

        getFirmList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:

                // Clearing the text also fires the watcher; the button is hidden here as well.
                et_search.setText("");
                iv_clear.setVisibility(View.GONE);

                // hide the search results, if shown
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.search_store);
                if (fragment != null) {
                    // The fragment is hidden, not removed; the next search replaces it.
                    getSupportFragmentManager().beginTransaction().hide(fragment).commit();
                }
                break;
            case R.id.tv_search:

                String keywords = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(keywords)) {
                    showToast("\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
                } else {
                    gotoSearch(keywords);
                }
                break;
        }
    }

    /***
     * Shows the search results for the given keywords.
     *
     * @param keywords
     */
    private void gotoSearch(String keywords) {
        // Hides the keyboard first; each search builds a new fragment that replaces any fragment
        // in search_store, with the keyword under "searchContent".
        DisplayUtils.hintKeyBoard(InvoiceChooseStoreActivity.this);

        SearchStoreFragment historySearchFragment = new SearchStoreFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("searchContent", keywords);
        historySearchFragment.setArguments(bundle);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.search_store, historySearchFragment)
                .commit();
    }

    private void getFirmList() {

        // Requests the current page for the staff id stored in preferences; the third argument is
        // sent empty.
        getNetCenter().GetNetCenter(InvoiceChooseStoreActivity.this, RetrofitBuilder.CreateApi(MyApplication.isHttps).invoice_firm_list(
                "invoice_firm_list",
                SharedPreferencesUtils.getStringValue(SpCode.staffId),
                "",
                pageNo + "",
                pageSize + "",
                MyApplication.getTokenId(),
                MyApplication.getSource(),
                MyApplication.getSign(),
                DeviceUtils.getVersionName(InvoiceChooseStoreActivity.this)
        ), new Response() {
            @Override
            public void OK(Object data) {

                ResultsListToPagination2<InvoiceFirmListBean> pagination2 = (ResultsListToPagination2<InvoiceFirmListBean>) data;
                // The page is applied only for status "100000"; other codes show the status text
                // and keep the list.
                if (pagination2.getStatusCode().equals("100000")) {

                    isLast = pagination2.getData().isLastPage();

                    List<InvoiceFirmListBean> newList = pagination2.getData().getList();

                    // Page 1 replaces the list, so a refresh discards earlier pages.
                    if (pageNo == 1) {
                        firms.clear();
                    }

                    firms.addAll(newList);
                    storeAdapter.notifyDataSetChanged();

                    // An empty result swaps the list for the empty-state layout.
                    if (firms.size() > 0) {
                        rv_store.setVisibility(View.VISIBLE);
                        ll_not_store.setVisibility(View.GONE);
                    } else {
                        rv_store.setVisibility(View.GONE);
                        ll_not_store.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(pagination2.getStatusStr());
                }
            }

            @Override
            public void Complete() {
                // Ends whichever indicator the listener started.
                if (isRefresh) {
                    rv_store.refreshComplete();
                }

                if (isLoadMore) {
                    rv_store.loadMoreComplete();
                }
            }

            @Override
            public void Fail(Throwable e) {
                // Undoes the load-more step so a retry asks for the same page; for example, a
                // failed page 3 sets pageNo back to 2. Page 1 is never decremented.
                if (pageNo > 1) {
                    pageNo--;
                }
                // Stops the indicators on failure as well.
                Complete();
            }
        });
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    protected int getContentLayoutRes() {
        // Layout that must contain the search views, the list, the empty state and the
        // search_store container.
        return R.layout.activity_invoice_choose_store;
    }
}
