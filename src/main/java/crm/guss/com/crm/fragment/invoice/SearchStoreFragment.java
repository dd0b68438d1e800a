/*
 * Lets the user pick a firm for invoicing from a paged search result: the search text comes from
 * the fragment arguments, and getFirmList sends it with page number and size to the
 * invoice_firm_list call. initData loads page 1, pull-to-refresh restarts at page 1 and load-more
 * advances a page, all through getFirmList. Each request first hides the list, and a successful
 * reply, an error status or a failure then shows either the list or the not-found view depending
 * on whether templates holds any items. Tapping a row opens the order chooser with "from" set to
 * "store" and the chosen firm bean.
 */
package crm.guss.com.crm.fragment.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.invoice.InvoiceChooseOrderActivity;
import crm.guss.com.crm.adapter.InvoiceChooseStoreAdapter;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.InvoiceFirmListBean;
import crm.guss.com.netcenter.Bean.ResultsListToPagination2;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchStoreFragment extends BaseFragment {
    /**
     * Firm rows shown by storeAdapter; the adapter holds this same list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<InvoiceFirmListBean> templates = new ArrayList<>();
    private XRecyclerView xrv_search;
    private LinearLayout ll_not_search;
    /**
     * isLast from the latest successful reply stops load-more; isRefresh and isLoadMore pick which
     * spinner Complete stops.
     */
    private boolean isRefresh = false, isLoadMore = false, isLast = false;
    /**
     * pageNo counts from 1 and is the page being requested; pageSize is sent as text with each
     * request.
     */
    private int pageSize = 10, pageNo = 1;
    /**
     * Search text sent with every page request; it stays empty only when the fragment has no
     * arguments at all.
     */
    private String searchName = "";
    private InvoiceChooseStoreAdapter storeAdapter;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_search_template;
    }

    @Override
    protected void initView(View containterView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString returns null when the key is absent, so searchName can become null
            // even though its initial value is empty.
            searchName = bundle.getString("searchContent");
        }

        ll_not_search = (LinearLayout) containterView.findViewById(R.id.ll_not_template);
        xrv_search = (XRecyclerView) containterView.findViewById(R.id.xrv_search);

        storeAdapter = new InvoiceChooseStoreAdapter(getActivity(), templates);
        xrv_search.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        xrv_search.setAdapter(storeAdapter);

        xrv_search.setRefreshProgressStyle(22);
        xrv_search.setLoadingMoreProgressStyle(7);
        xrv_search.setArrowImageView(R.drawable.iconfont_downgrey);
        xrv_search.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                pageNo = 1;
                getFirmList();
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // With the last page already loaded no request is sent, so the load-more spinner
                // is stopped here directly.
                if (isLast) {
                    showToast("当前已经没有更多数据了");
                    if (xrv_search != null)
                        xrv_search.loadMoreComplete();
                } else {
                    pageNo++;
                    getFirmList();
                }
            }
        });

        storeAdapter.setOnClickListener(new InvoiceChooseStoreAdapter.OnClickListener() {
            @Override
            public void onShow(int position) {
                Intent intent = new Intent(getActivity(), InvoiceChooseOrderActivity.class);
                intent.putExtra("from", "store");
                // The chooser gets the whole firm bean; it is cast so that the Serializable
                // overload of putExtra is chosen, and the tapped position indexes templates
                // directly.
                intent.putExtra("firmBean", (Serializable) templates.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Loading starts here rather than in onResume, so coming back to this screen does not by
        // itself refetch page 1.
        pageNo = 1;
        getFirmList();
    }

    @Override
    protected void customDestroy() {

    }

    private void getFirmList() {
        // The list is hidden while a request runs; OK and Fail each set its visibility again from
        // templates.size().
        xrv_search.setVisibility(View.GONE);

        getNetCenter().GetNetCenter(getActivity(), RetrofitBuilder.CreateApi(MyApplication.isHttps).invoice_firm_list("invoice_firm_list", SharedPreferencesUtils.getStringValue(SpCode.staffId), searchName,
                "" + pageNo, "" + pageSize, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(),
                DeviceUtils.getVersionName(getActivity())), new Response() {
            @Override
            public void OK(Object t) {
                ResultsListToPagination2 result = (ResultsListToPagination2) t;
                // Only status code "100000" updates templates; other codes fall to the branch that
                // shows the status text.
                if (result.getStatusCode().equals("100000")) {
                    isLast = result.getData().isLastPage();
                    List<InvoiceFirmListBean> templatesNetList = result.getData().getList();
                    // Checked when the reply arrives: page 1 replaces the rows, later pages
                    // append, e.g. a full page 2 takes 10 rows to 20.
                    if (pageNo == 1) {
                        templates.clear();
                    }
                    templates.addAll(templatesNetList);
                    storeAdapter.notifyDataSetChanged();

                    //判断当前的数据是否为空
                    if (templates.size() > 0) {
                        xrv_search.setVisibility(View.VISIBLE);
                        ll_not_search.setVisibility(View.GONE);
                    } else {
                        xrv_search.setVisibility(View.GONE);
                        ll_not_search.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(result.getStatusStr());
                    // Even on an error status the list is shown again if rows remain from earlier
                    // pages, since it was hidden before the request.
                    xrv_search.setVisibility(templates.size() > 0 ? View.VISIBLE : View.GONE);
                    ll_not_search.setVisibility(templates.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void Complete() {
                if (isRefresh) {
                    xrv_search.refreshComplete();
                }
                if (isLoadMore) {
                    xrv_search.loadMoreComplete();
                }
            }

            @Override
            public void Fail(Throwable t) {
                // Reverts onLoadMore's increment so the failed page is requested again next time;
                // a failed page 2 returns pageNo to 1, and page 1 stays 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                Complete();
                // Restores whichever view matches the rows still held, undoing the hide done
                // before the request.
                xrv_search.setVisibility(templates.size() > 0 ? View.VISIBLE : View.GONE);
                ll_not_search.setVisibility(templates.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

}
