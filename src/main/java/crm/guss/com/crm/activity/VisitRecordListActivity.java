/*
 * Lists visit records in a paged pull-to-refresh list, with a keyword search mode. The activity
 * owns mList and shares that same list with the adapter. Every load passes list, recycler and
 * adapter to NetMessageUtils, which fills them. mIsSearch and mSearchContent decide whether
 * refresh and load-more go to the plain list request or the search request. currentPageNo tracks
 * the last page asked for in either mode.
 */
package crm.guss.com.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.Bean.VisitPlanRecordListBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.VisitPlanRecordListAdapter;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 拜访记录列表
 */
public class VisitRecordListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page numbering starts at 1. It is reset to 1 on refresh, on a new search and on cancel, and
     * goes up by one on each load-more.
     */
    private int currentPageNo = 1;
    XRecyclerView mRecyclerView;
    private VisitPlanRecordListAdapter mAdapter;
    ImageView iv_back;
    ImageView iv_clear;
    ImageView iv_search;
    EditText et_searchContent;
    TextView tv_cancel;
    private LinearLayout ll_titleBar;
    private LinearLayout ll_search;
    private LinearLayout ll_haveResult;
    private RelativeLayout rl_noResult;

    /**
     * The adapter is built around this same list instance. Clearing or filling it must be followed
     * by notifyDataSetChanged so the rows stay in step with it.
     */
    private List<VisitPlanRecordListBean.DataEntity.ObjectsEntity> mList = new ArrayList<VisitPlanRecordListBean.DataEntity.ObjectsEntity>();
    /**
     * True while a search result is on screen. Set by the Enter key with non-empty text, cleared
     * by the cancel button.
     */
    private boolean mIsSearch;
    /**
     * Trimmed search text kept so later pages of the same search reuse the keyword.
     */
    private String mSearchContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: initData hands mRecyclerView and mAdapter to the request, and
        // both are null until initView assigns them.
        initView();
        initData();
    }

    private void initData() {
        // The flag pair (false, false) marks a first load. Pull-to-refresh passes (true, false)
        // and load-more passes (false, true).
        NetMessageUtils.getInstance().getVisitPlanRecordList(currentPageNo, mList, mRecyclerView, mAdapter, false, false);
    }


    private void initView() {
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        iv_back = (ImageView) findViewById(R.id.back);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        ll_titleBar = (LinearLayout) findViewById(R.id.ll_titleBar);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        ll_haveResult = (LinearLayout) findViewById(R.id.ll_haveResult);
        rl_noResult = (RelativeLayout) findViewById(R.id.rl_noResult);
        et_searchContent = (EditText) findViewById(R.id.et_searchContent);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The list is cleared and the adapter told at once, so old rows disappear before
                // page 1 arrives.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                currentPageNo = 1;
                if (mIsSearch) {
                    // In search mode the refresh repeats the stored keyword and also passes the
                    // has-result and no-result containers for the request to toggle.
                    NetMessageUtils.getInstance().searchVisitRecordList(currentPageNo, mSearchContent, mList, mRecyclerView, mAdapter, true, false, ll_haveResult, rl_noResult);
                } else {
                    NetMessageUtils.getInstance().getVisitPlanRecordList(currentPageNo, mList, mRecyclerView, mAdapter, true, false);
                }
            }

            @Override
            public void onLoadMore() {
                // The page number rises before the request. For example, after the first page,
                // currentPageNo becomes 2 and page 2 is requested.
                currentPageNo++;
                if (mIsSearch) {
                    NetMessageUtils.getInstance().searchVisitRecordList(currentPageNo, mSearchContent, mList, mRecyclerView, mAdapter, false, true, ll_haveResult, rl_noResult);
                } else {
                    NetMessageUtils.getInstance().getVisitPlanRecordList(currentPageNo, mList, mRecyclerView, mAdapter, false, true);
                }
            }
        });
        // The adapter is created after the loading listener is set. This works because the
        // listener reads mAdapter only when a refresh or load-more fires.
        mAdapter = new VisitPlanRecordListAdapter(mList);
        mAdapter.setOnItemClickListener(new VisitPlanRecordListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                VisitPlanRecordListBean.DataEntity.ObjectsEntity objectsEntity = mList.get(position);
                Intent intent = new Intent(VisitRecordListActivity.this, VisitRecordDetailActivity.class);
                // Appending "" turns the id into a String. The detail screen reads it with
                // getStringExtra, which would give null for a non-String extra.
                intent.putExtra("visitId", objectsEntity.getId() + "");
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        iv_back.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_clear:
                et_searchContent.setText("");
                break;
            case R.id.tv_cancel:
                // Cancel leaves search mode: the title bar returns, the search bar hides, and the
                // result container is shown again instead of the no-result view.
                ll_titleBar.setVisibility(View.VISIBLE);
                ll_search.setVisibility(View.GONE);
                ll_haveResult.setVisibility(View.VISIBLE);
                rl_noResult.setVisibility(View.GONE);
                InputMethodManager inptMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                if (inptMethodManager.isActive()) {
                    inptMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }
                // Resets paging and reloads the unfiltered list from page 1 as a first load.
                currentPageNo = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                NetMessageUtils.getInstance().getVisitPlanRecordList(currentPageNo, mList, mRecyclerView, mAdapter, false, false);
                mIsSearch = false;
                break;
            case R.id.iv_search:
                ll_search.setVisibility(View.VISIBLE);
                ll_titleBar.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles the Enter key on release for the whole window, so pressing Enter in the search
        // box starts a search.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager inptMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            if (inptMethodManager.isActive()) {
                inptMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
            // Surrounding spaces are trimmed. For example, "  abc " becomes "abc", and input of
            // only spaces counts as empty.
            mSearchContent = et_searchContent.getText().toString().trim();
            if (TextUtils.isEmpty(mSearchContent)) {
                // For empty input only a notice is shown. The event then falls through to
                // super.dispatchKeyEvent, and the current list is left alone.
                new AlertDialog(this).builder().setMsg("搜索内容不能为空，请重试").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            } else {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                // Search mode starts at page 1, so later refresh and load-more go to the search
                // request with this keyword.
                mIsSearch = true;
                currentPageNo = 1;
                NetMessageUtils.getInstance().searchVisitRecordList(currentPageNo, mSearchContent, mList, mRecyclerView, mAdapter, false, false, ll_haveResult, rl_noResult);
                // Returning true consumes the Enter release once a search has started.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
