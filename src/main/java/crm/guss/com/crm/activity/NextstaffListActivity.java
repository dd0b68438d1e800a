/*
 * Lists the current staff member's subordinates and returns the one the user taps to the calling
 * screen. initView sets the title and the back button, then initData sets up the RecyclerView. It
 * also registers this activity as the item-click listener and requests the list for the stored
 * staff id and website node. The response replaces arrayList and fills the adapter, or shows the
 * empty state. A tap puts that entry's id under "staffid" in a RESULT_OK intent and finishes.
 */
package crm.guss.com.crm.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import crm.guss.com.crm.Bean.StaffBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.NextStaffAdapter;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.widget.LinearItemDecoration;

import java.util.ArrayList;

/**
 * 下一级员工列表
 */
public class NextstaffListActivity extends N_BaseActivity implements NextStaffAdapter.OnItemClickLitener {
    @BindView(R.id.cacheRv)RecyclerView cacherv;
    NextStaffAdapter nextStaffAdapter = new NextStaffAdapter();
    private ArrayList<StaffBean.DataBean> arrayList;

    @Override
    protected int getContentLayoutRes() {
        return  R.layout.activity_nextstaff;
    }

    @Override
    protected void initView() {
        setTitle("分配给下属");
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {

    }
    //加载网络数据,下一级员工的数据
    private void initData() {
        arrayList = new ArrayList<>();
        // The loading dialog must be dismissed in both onNext and onError, or it stays on screen.
        dialog = ProgressDialog.show(NextstaffListActivity.this, "", "loading...");
        // A staggered grid with a single vertical span lays the items out as a plain list.
        cacherv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));//网格形式
        cacherv.addItemDecoration(new LinearItemDecoration(Color.GRAY));
        cacherv.setAdapter(nextStaffAdapter);
        nextStaffAdapter.setOnItemClickLitener(this);
        NetWorkRequest.nextstaff(SharePrefrenceUtil.getStaffId(), SharePrefrenceUtil.getWebsiteNode(), new MySubscriber<StaffBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialog.dismiss();
                Toast("网络状况出错");
                // A network error shows a toast and the empty state, so the list stays empty.
                SetNoData(true);
            }

            @Override
            public void onNext(StaffBean staffBean) {
                super.onNext(staffBean);
                dialog.dismiss();
                arrayList.clear();
                arrayList.addAll(staffBean.getData());
                // Only a non-empty result goes to the adapter; an empty one shows the no-data
                // view.
                if(arrayList.size() > 0){
                    nextStaffAdapter.setData(arrayList);
                }else{
                    SetNoData(true);
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent mIntent = new Intent();
        // position indexes arrayList, which must stay in the same order as the adapter's data for
        // the right id to be returned.
        mIntent.putExtra("staffid",arrayList.get(position).getId());
        setResult(RESULT_OK, mIntent);
        finish();
    }
}
