/*
 * Shows a paged, pull-to-refresh list of product templates that match a search string taken from
 * the fragment arguments, and opens a template's example screen when an item is tapped. initView
 * wires up the list, its loading listener and the item click. initData and the refresh and
 * load-more callbacks each set pageNo and then call getTemplateList, which requests that page and
 * then replaces or extends the shared templates list that the adapter reads. pageNo, isLast and
 * the two loading flags are shared between the callbacks and the response handler. onRequestFailed
 * rolls pageNo back so that a page whose request failed is asked for again.
 */
package crm.guss.com.crm.fragment.purchase_template;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.purchase_template.TemplateExampleActivity;
import crm.guss.com.crm.adapter.ProductTemplateAdapter;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.netcenter.Bean.ResultsListToPagination2;
import crm.guss.com.netcenter.Bean.TemplateListBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchTemplateFragment extends BaseFragment {
    private LinearLayout ll_not_search;
    private XRecyclerView xrv_search;
    /**
     * Backing list shared with templateAdapter; it is only cleared and appended in place, so the
     * adapter always reads this same instance.
     */
    private List<TemplateListBean> templates = new ArrayList<>();
    private ProductTemplateAdapter templateAdapter;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Set from the server's last-page flag on each successful reply; onLoadMore checks it and
     * sends no request once the end is reached.
     */
    private boolean isLast = false;
    private int pageSize = 10;
    /**
     * 1-based page index sent with each request; onLoadMore advances it before requesting, and
     * onRequestFailed rolls it back.
     */
    private int pageNo = 1;
    /**
     * Sent as the name filter; stays empty when the fragment has no arguments.
     */
    private String searchName = "";

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchName = bundle.getString("searchContent");
        }
        ll_not_search = view.findViewById(R.id.ll_not_search);
        xrv_search = view.findViewById(R.id.xrv_search);
        templateAdapter = new ProductTemplateAdapter(this.getActivity(), templates);
        xrv_search.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));
        xrv_search.setAdapter(templateAdapter);

        xrv_search.setRefreshProgressStyle(22);
        xrv_search.setLoadingMoreProgressStyle(7);
        xrv_search.setArrowImageView(R.drawable.iconfont_downgrey);
        xrv_search.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, which makes the success handler clear the list
                // before adding the new results.
                isRefresh = true;
                pageNo = 1;
                getTemplateList();

            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // At the last page no request is sent, and loadMoreComplete is called here
                // directly so the footer's loading indicator still stops.
                if (isLast) {
                    showToast("当前已经没有更多数据了");
                    if (xrv_search != null) {
                        xrv_search.loadMoreComplete();
                    }
                } else {
                    // pageNo is incremented before the call because getTemplateList reads it; for
                    // example, with pages 1 and 2 loaded, this requests page 3.
                    pageNo += 1;
                    getTemplateList();
                }

            }
        });

        templateAdapter.setOnClickListener(new ProductTemplateAdapter.OnClickListener() {
            @Override
            public void onShow(int position) {
                Intent intent = new Intent(getActivity(), TemplateExampleActivity.class);
                // position indexes templates, the same list the adapter was built with; the bean
                // is cast to Serializable so it can travel as an intent extra.
                intent.putExtra("templateBean", (Serializable) templates.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        pageNo = 1;
        getTemplateList();
    }

    private void getTemplateList() {
        // The list is hidden for every request, and it shows again only from the success or
        // failure handling, depending on whether templates has any items.
        xrv_search.setVisibility(View.GONE);
        // Page number and page size are sent as strings, together with token, source, sign and app
        // version.
        getNetCenter().GetNetCenter(getActivity(),
                RetrofitBuilder.CreateApi(MyApplication.isHttps).
                        goods_template_list("goods_template_list", searchName, pageNo + "", pageSize + "",
                                MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(),
                                DeviceUtils.getVersionName(getActivity())),
                new Response() {
                    @Override
                    public void OK(Object object) {
                        ResultsListToPagination2 listToPagination2 = (ResultsListToPagination2) object;
                        // Only status code "100000" is read as data; any other code shows its
                        // status text as a toast and is handled like a failed request.
                        if (listToPagination2.getStatusCode().equals("100000")) {
                            isLast = listToPagination2.getData().isLastPage();
                            List<TemplateListBean> list = (List<TemplateListBean>) listToPagination2.getData().getList();
                            // Page 1 replaces the list and later pages append to it. For example,
                            // a refresh that returns 10 items over 3 old ones leaves 10, and
                            // loading page 2 with 4 items onto 10 gives 14.
                            if (pageNo == 1) {
                                templates.clear();
                            }
                            templates.addAll(list);
                            templateAdapter.notifyDataSetChanged();
                            // An empty result switches from the list to the not-found view.
                            if (templates.size() > 0) {
                                ll_not_search.setVisibility(View.GONE);
                                xrv_search.setVisibility(View.VISIBLE);
                            } else {
                                ll_not_search.setVisibility(View.VISIBLE);
                                xrv_search.setVisibility(View.GONE);
                            }
                        } else {
                            showToast(listToPagination2.getStatusStr());
                            onRequestFailed();
                        }
                    }

                    @Override
                    public void Fail(Throwable error) {
                        // Fail calls Complete itself, so the refresh and load-more indicators also
                        // stop after a network error.
                        onRequestFailed();
                        Complete();
                    }

                    @Override
                    public void Complete() {
                        // Stops whichever loading indicator the listener callbacks started,
                        // according to their flags.
                        if (isRefresh) {
                            xrv_search.refreshComplete();
                        }
                        if (isLoadMore) {
                            xrv_search.loadMoreComplete();
                        }
                    }
                });
    }

    private void onRequestFailed() {
        // Undoes the increment made in onLoadMore, so the next load-more asks for the same page
        // again; page 1 is never decremented. For example, a failed page 3 sets pageNo back to 2.
        if (pageNo > 1) {
            pageNo -= 1;
        }
        // Pages loaded earlier stay visible after a failure; the not-found view appears only when
        // nothing has loaded yet.
        if (templates.size() > 0) {
            ll_not_search.setVisibility(View.GONE);
            xrv_search.setVisibility(View.VISIBLE);
        } else {
            ll_not_search.setVisibility(View.VISIBLE);
            xrv_search.setVisibility(View.GONE);
        }
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_search_template;
    }
}
