/*
 * Shows a paged list of product templates fetched from the server, with pull-to-refresh and
 * load-more on an XRecyclerView. Refresh and load-more set pageNo and call getTemplateList, whose
 * response replaces the list on page 1 and appends on later pages. The templates list is shared
 * with the adapter and changed in place. Search text from the keyboard or the search button goes
 * to a fragment placed in the search_template container. Tapping a row opens
 * TemplateExampleActivity with that row's bean.
 */
package crm.guss.com.crm.activity.purchase_template;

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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.ProductTemplateAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.fragment.purchase_template.SearchTemplateFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.netcenter.Bean.ResultsListToPagination2;
import crm.guss.com.netcenter.Bean.TemplateListBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductTemplateActivity extends BaseActivity implements View.OnClickListener {
    private XRecyclerView rv_template;
    private ProductTemplateAdapter templateAdapter;
    /**
     * The adapter holds this same list instance, so it must be cleared and filled in place;
     * assigning a new list would leave the adapter showing stale rows.
     */
    private List<TemplateListBean> templates=new ArrayList<>();
    private boolean isRefresh=false;
    private boolean isLoadMore=false;
    /**
     * Taken from the server's last-page flag on each successful response; onLoadMore reads it to
     * decide whether to request another page.
     */
    private boolean isLast=false;
    private int pageSize=10;
    /**
     * Page numbers start at 1, and page 1 is the one that makes the response clear the list before
     * adding rows.
     */
    private int pageNo=1;
    private EditText et_search;
    private ImageView iv_clear;
    private TextView tv_search;
    private LinearLayout ll_not_template;
    @Override
    protected void initView() {
        setTitle("商品标准");
        setBackAndLeftTitle("首页").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search = (EditText) findViewById(R.id.et_search);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        tv_search = (TextView) findViewById(R.id.tv_search);
        iv_clear.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means input of only spaces, such as "  ", keeps the clear icon hidden.
                if(s.toString().trim().length()>0){
                    iv_clear.setVisibility(View.VISIBLE);
                }else{
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action key is handled. Returning false lets the editor's default
                // action handling still run.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    String search=et_search.getText().toString().trim();
                    if(TextUtils.isEmpty(search)){
                        showToast("输入搜索内容");
                    }else{
                        //搜索
                        gotoSearch(search);
                    }
                }
                return false;
            }
        });
        ll_not_template= (LinearLayout) findViewById(R.id.ll_not_template);
        rv_template= (XRecyclerView) findViewById(R.id.rv_template);
        templateAdapter=new ProductTemplateAdapter(ProductTemplateActivity.this,templates);
        rv_template.setLayoutManager(new LinearLayoutManager(ProductTemplateActivity.this, LinearLayoutManager.VERTICAL, false));
        rv_template.setAdapter(templateAdapter);
        rv_template.setRefreshProgressStyle(22);
        rv_template.setLoadingMoreProgressStyle(7);
        rv_template.setArrowImageView(R.drawable.iconfont_downgrey);
        rv_template.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh=true;
                // Resetting to 1 before the request makes the response replace the list instead of
                // appending to it.
                pageNo=1;
                getTemplateList();
            }

            @Override
            public void onLoadMore() {
                isLoadMore=true;
                //加载更多
                if(isLast){
                    showToast("当前已经没有更多数据了");
                    if(rv_template!=null){
                        rv_template.loadMoreComplete();
                    }
                }else{
                    // pageNo is advanced before the request. For example, going from 1 to 2 sends
                    // page 2, and the response appends its rows because pageNo is no longer 1.
                    pageNo+=1;
                    getTemplateList();
                }
            }
        });
        templateAdapter.setOnClickListener(new ProductTemplateAdapter.OnClickListener() {
            @Override
            public void onShow(int position) {
                Intent intent=new Intent(ProductTemplateActivity.this,TemplateExampleActivity.class);
                // The position indexes templates directly, and the bean is cast to Serializable so
                // it can travel in the intent; TemplateExampleActivity reads it back under the
                // same "templateBean" key.
                intent.putExtra("templateBean",(Serializable) templates.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_product_template;
    }

    @Override
    protected void initNetData() {
        // Loads page 1 once the views from initView exist, since the response writes into the
        // adapter and the empty-state layout.
        getTemplateList();
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_clear:
                et_search.setText("");
                iv_clear.setVisibility(View.GONE);
                // Hides the results fragment only if one was added. It stays in the container, and
                // the next gotoSearch replaces it with a new one.
                Fragment fragment=getSupportFragmentManager().findFragmentById(R.id.search_template);
                if(fragment!=null){
                    getSupportFragmentManager().beginTransaction()
                            .hide(fragment)
                            .commit();
                }
                break;
            case R.id.tv_search:
                String search=et_search.getText().toString().trim();
                if(TextUtils.isEmpty(search)){
                    showToast("输入搜索内容");
                }else{
                    //搜索
                    gotoSearch(search);
                }
                break;
        }
    }

    /**
     * Hides the keyboard, then passes the trimmed query to a new SearchTemplateFragment as the
     * "searchContent" argument. replace swaps out any fragment already in search_template, so
     * repeated searches leave only the latest one.
     */
    private void gotoSearch(String search) {
        DisplayUtils.hintKeyBoard(this);
        SearchTemplateFragment searchTemplateFragment=new SearchTemplateFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("searchContent",search);
        searchTemplateFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.search_template,searchTemplateFragment)
                .commit();
    }
    private void getTemplateList() {
        // Page number and page size are sent as strings, along with the session token, source,
        // sign and app version; the second argument is sent empty.
        getNetCenter().GetNetCenter(this,RetrofitBuilder.CreateApi(MyApplication.isHttps).goods_template_list("goods_template_list",
                "",
                pageNo + "",
                pageSize + "",
                MyApplication.getTokenId(),
                MyApplication.getSource(),
                MyApplication.getSign(),
                DeviceUtils.getVersionName(ProductTemplateActivity.this)), new Response() {
            @Override
            public void OK(Object obj) {
                ResultsListToPagination2 resultsListToPagination = (ResultsListToPagination2) obj;
                // Any other status code shows the server's status text and leaves the list and
                // paging flags as they were.
                if (resultsListToPagination.getStatusCode().equals("100000")) {
                    //拿到模板
                    isLast = resultsListToPagination.getData().isLastPage();
                    List<TemplateListBean> coupons=resultsListToPagination.getData().getList();
                    // Page 1 replaces the contents and later pages append. For example, two pages
                    // of 10 rows give 20 entries.
                    if(pageNo==1){
                        //清理数据
                        templates.clear();
                    }
                    templates.addAll(coupons);
                    templateAdapter.notifyDataSetChanged();
                    // The empty-state layout is shown only when the whole accumulated list is
                    // empty, not when a single later page is empty.
                    if(templates.size()>0){
                        ll_not_template.setVisibility(View.GONE);
                    }else{
                        ll_not_template.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(resultsListToPagination.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable throwable) {

            }

            @Override
            public void Complete() {
                // Stops whichever spinner the flags mark, so a refresh or load-more indicator is
                // not left running.
                if (isRefresh) {
                    rv_template.refreshComplete();
                }
                if (isLoadMore) {
                    rv_template.loadMoreComplete();
                }

            }
        });
    }
}
