/*
 * Lists a staff member's invoices page by page, ten at a time, through the invoice_list call with
 * "2" as its third argument, where the applied list passes "1". initView sets up the recycler view
 * so that pull-to-refresh restarts at page 1 and load-more moves to the next page, both through
 * getList. onResume fetches page 1 again, so the list is rebuilt whenever the fragment returns to
 * the foreground. The reply either replaces or extends invoiceList and then shows the list or the
 * empty view, and a row tap opens the details screen for that invoice's code.
 */
package crm.guss.com.crm.fragment.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.invoice.InvoiceDetailsActivity;
import crm.guss.com.crm.adapter.InvoiceAdapter;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.InvoiceListBean;
import crm.guss.com.netcenter.Bean.ResultsListToPagination2;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

public class InvoicingCompletedFragment extends BaseFragment {

    /**
     * Same list object the adapter was built with; it is only ever cleared and added to, never
     * replaced, so the adapter keeps seeing it.
     */
    private List<InvoiceListBean> invoiceList = new ArrayList<>();
    private XRecyclerView xrv_list;
    private LinearLayout ll_no_data;
    private InvoiceAdapter invoiceAdapter;

    /**
     * isLast comes from the most recent successful reply; isRefresh and isLoadMore tell Complete
     * which recycler spinner to stop.
     */
    private boolean isRefresh = false, isLoadMore = false, isLast = false;
    /**
     * pageNo counts from 1 and is the page being requested; pageSize is sent as a string with each
     * request.
     */
    private int pageSize = 10, pageNo = 1;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_invoice_list;
    }

    @Override
    protected void initView(View containterView) {
        ll_no_data = (LinearLayout) containterView.findViewById(R.id.ll_no_data);
        xrv_list = (XRecyclerView) containterView.findViewById(R.id.xrv_list);

        invoiceAdapter = new InvoiceAdapter(getActivity(), invoiceList);
        xrv_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        xrv_list.setAdapter(invoiceAdapter);

        xrv_list.setRefreshProgressStyle(22);
        xrv_list.setLoadingMoreProgressStyle(7);
        xrv_list.setArrowImageView(R.drawable.iconfont_downgrey);
        xrv_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                pageNo = 1;
                getList();
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // After the last page nothing is fetched, and loadMoreComplete is called directly
                // because no network callback will stop the spinner.
                if(isLast){
                    showToast("当前已经没有更多数据了");
                    if(xrv_list!=null)
                    xrv_list.loadMoreComplete();
                }else {
                    pageNo++;
                    getList();
                }
            }
        });

        invoiceAdapter.setOnClickListener(new InvoiceAdapter.OnClickListener() {
            @Override
            public void onShow(int position) {
                Intent intent = new Intent(getActivity(), InvoiceDetailsActivity.class);
                // The tapped position is used as an index into invoiceList, so adapter order and
                // list order must match.
                intent.putExtra("code", invoiceList.get(position).getCode());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts over at page 1, so pages loaded by earlier scrolling are replaced by
        // the first ten items.
        pageNo = 1;
        getList();
    }

    private void getList() {
        getNetCenter().GetNetCenter(getActivity(), RetrofitBuilder.CreateApi(MyApplication.isHttps).invoice_list("invoice_list", SharedPreferencesUtils.getStringValue(SpCode.staffId), "2", "" + pageNo, "" + pageSize, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(),
                DeviceUtils.getVersionName(getActivity())), new Response() {
            @Override
            public void OK(Object object) {
                ResultsListToPagination2 result = (ResultsListToPagination2) object;
                // Only status code "100000" changes the list; for any other code the server's
                // status text is shown and the items already loaded stay.
                if (result.getStatusCode().equals("100000")) {

                    isLast = result.getData().isLastPage();
                    List<InvoiceListBean> lists = result.getData().getList();
                    // The page check happens when the reply arrives: page 1 clears old items
                    // first, later pages append, so three full pages give 30 items.
                    if (pageNo == 1) {
                        invoiceList.clear();
                    }
                    invoiceList.addAll(lists);
                    invoiceAdapter.notifyDataSetChanged();
                    //判断当前的数据是否为空
                    if(invoiceList.size()>0){
                        xrv_list.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                    }else {
                        xrv_list.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(result.getStatusStr());
                }
            }

            @Override
            public void Complete() {
                if (isRefresh) {
                    xrv_list.refreshComplete();
                }
                if (isLoadMore) {
                    xrv_list.loadMoreComplete();
                }
            }

            @Override
            public void Fail(Throwable t) {
                // Steps back from the page that failed so the next load-more retries it, e.g. a
                // failed page 4 leaves pageNo at 3; page 1 is never decremented below 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                // Failure goes through the same spinner cleanup as a finished request.
                Complete();
            }
        });
    }

    @Override
    protected void customDestroy() {

    }
}
