/*
 * Shows a paged, pull-to-refresh list of visit plans fetched by getVisitPlanList with 0 as its
 * first argument, and opens N_VisitPlanAddActivity for a tapped plan. initView builds the
 * XRecyclerView and an adapter over the shared mList. The refresh and load-more listeners adjust
 * currentPageNo and call initData, whose success callback hands the response to setDataView to
 * append rows. Each request asks for 15 items, and the isLast flag from the last response decides
 * whether load-more fetches again or only shows a toast. The isRefresh and isLoadMore flags tell
 * onCompleted which spinner to stop.
 */
package crm.guss.com.crm.new_fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import crm.guss.com.crm.Bean.VisitPlanBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.fragment.BaseFragment;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.new_activity.N_VisitPlanAddActivity;
import crm.guss.com.crm.new_adapter.N_VisitNotAdapter;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des:拜访(未完成)的Fragment
 */

public class N_VisitNotFragment extends BaseFragment {

    /**
     * Copied from each response in setDataView; once true, onLoadMore stops requesting pages.
     */
    private boolean isLast=false;
    private boolean isRefresh=false;
    private boolean isLoadMore=false;
    /**
     * One-based page to request next; refresh resets it to 1, load-more raises it, and a failed
     * later page lowers it again.
     */
    private int currentPageNo=1;
    private int pageSize=15;

    private XRecyclerView recyclerview;
    private LinearLayout ll_empty;

    private List<VisitPlanBean.DataEntity.ObjectsEntity> mList=new ArrayList<VisitPlanBean.DataEntity.ObjectsEntity>();
    private N_VisitNotAdapter mAdapter;

    @Override
    protected View initView() {
        // The view field comes from BaseFragment, so the layout is inflated only once and later
        // calls reuse that root.
        if (view == null) {
            view = View.inflate(UIUtils.getActivity(), R.layout.n_fragment_visit_not, null);
        }
        ll_empty=(LinearLayout)view.findViewById(R.id.ll_empty);
        recyclerview=(XRecyclerView)view.findViewById(R.id.recyclerview);

        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The old rows are cleared before page 1 is refetched; setDataView appends, so
                // without this a refresh would duplicate the list.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                currentPageNo=1;
                initData();
                isRefresh=true;
            }

            @Override
            public void onLoadMore() {
                // No request is made here, so onCompleted will not run; the load-more spinner has
                // to be stopped directly.
                if(isLast){
                    Toast("当前已经没有更多数据了");
                    recyclerview.loadMoreComplete();
                }else{
                    // The page is advanced before the request, and onFailure rolls it back if that
                    // page fails.
                    currentPageNo++;
                    initData();
                    isLoadMore=true;
                }
            }
        });

        mAdapter=new N_VisitNotAdapter(UIUtils.getContext(),R.layout.item_visit_plan,mList);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Subtracting one maps the clicked position to an mList index, so position 1 opens
                // the first plan in the list.
                VisitPlanBean.DataEntity.ObjectsEntity entity=mList.get(position-1);

                Intent intent=new Intent(getActivity(), N_VisitPlanAddActivity.class);
                Bundle bundle=new Bundle();
                // The plan id is passed under the key "planId" for the opened activity to read.
                bundle.putString("planId",entity.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerview.setAdapter(mAdapter);

        return view;
    }

    @Override
    protected void initData() {
        NetMessageUtils.getInstance().getVisitPlanList(0, currentPageNo, pageSize, new CommonSubscriber.CommonCallback<VisitPlanBean>() {
            @Override
            public void onSuccess(VisitPlanBean visitPlanBean) {
                    setDataView(visitPlanBean);
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again: if page 3 fails, currentPageNo goes back to 2 and the next pull
                // requests 3. Page 1 is never lowered below 1.
                if(currentPageNo>1){
                    currentPageNo--;
                }
                Toast(errorMsg);
            }

            @Override
            public void onCompleted() {
                // Each flag stops only the spinner that started this request; both are checked
                // because either gesture can lead here.
                if(isRefresh){
                    recyclerview.refreshComplete();
                }
                if(isLoadMore){
                    recyclerview.loadMoreComplete();
                }
            }
        });
    }

    private void setDataView(VisitPlanBean visitPlanBean) {
            // isLast is stored before the empty check, so an empty first page still blocks later
            // load-more calls.
            isLast=visitPlanBean.getData().isIsLast();
            List<VisitPlanBean.DataEntity.ObjectsEntity> datas=visitPlanBean.getData().getObjects();
            // Only the first page can swap the list for the empty view; an empty list on a later
            // page adds nothing and leaves the current rows showing.
            if(currentPageNo==1){
                if(datas==null || datas.size()==0){
                    recyclerview.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                    return ;
                }else{
                    recyclerview.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                }
            }
            // Rows are appended, so mList grows page by page; the adapter was built over this same
            // list, so notifying it is enough to redraw.
            mList.addAll(visitPlanBean.getData().getObjects());
            mAdapter.notifyDataSetChanged();
    }
}
