/*
 * Shows the signed-in staff member's pending stores in a paged pull-to-refresh list. Setup runs in
 * order: initRecycleView configures the list, shows the loading dialog and creates arrayList, then
 * initData sends the first request. search replaces arrayList with page 1, while searchLoad
 * appends later pages. Both hand arrayList to the adapter. Item taps look up rows in arrayList by
 * position to open firm details, dial the contact, or edit firm info.
 */
package crm.guss.com.crm.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.Bean.WaitToDo;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.WaitToDoAdapter;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.new_activity.N_FirmDetailActivity;
import crm.guss.com.crm.utils.DiaLogUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;

import java.util.ArrayList;
import java.util.List;

public class WaitToDoActivity extends BaseActivity implements WaitToDoAdapter.OnItemClickLitener, XRecyclerView.LoadingListener {

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.cacheRv)
    XRecyclerView cacheRv;
    /**
     * Static, so one page counter is shared by every instance of this activity. initData and
     * refresh reset it to 1.
     */
    private static int currentPageNo;
    private final int TOP_REFRESH = 1;
    private final int BOTTOM_REFRESH = 2;
    /**
     * Created with the activity and attached in initRecycleView. Its data is replaced through
     * setData after each response.
     */
    WaitToDoAdapter selfSeaAdapter = new WaitToDoAdapter();
    /**
     * 用户ID
     */
    private String staffId;

    /**
     * 存放服务器返回数据
     */

    private ArrayList<WaitToDo.DataBean.ObjectsBean> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initData: the first response writes into arrayList and uses the dialog,
        // and both are created here.
        initRecycleView();
        initData();


    }

    private void initRecycleView() {
        title.setText("待处理门店");
        dialog = ProgressDialog.show(WaitToDoActivity.this, "", "loading...");
        // A one-column grid, so items appear one per row.
        cacheRv.setLayoutManager(new GridLayoutManager(this, 1));
        cacheRv.setRefreshProgressStyle(22);
        cacheRv.setLoadingMoreProgressStyle(7);
        cacheRv.setArrowImageView(R.drawable.iconfont_downgrey);
        cacheRv.setAdapter(selfSeaAdapter);
        selfSeaAdapter.setOnItemClickLitener(this);
        cacheRv.setLoadingListener(this);
        arrayList = new ArrayList<>();
    }

    private void initData() {
        currentPageNo = 1;
        staffId = SharePrefrenceUtil.getStaffId();
        // Always asks for page "1" with size "10", passing "2" in the isUser argument position.
        search("1", "10", "2");
    }

    private void search(String pagerno, String pagersize, String isUser) {
        NetWorkRequest.WaitTODo(staffId, isUser, pagerno, pagersize, new MySubscriber<WaitToDo>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both outcomes dismiss the loading dialog shown in initRecycleView and end the
                // refresh animation.
                dialog.dismiss();
                Toast("出错了");
                cacheRv.refreshComplete();
            }

            @Override
            public void onNext(WaitToDo waitToDoBean) {
                super.onNext(waitToDoBean);
                // Clearing first makes a refresh replace the list rather than add to it.
                arrayList.clear();
                List<WaitToDo.DataBean.ObjectsBean> objects = waitToDoBean.getData().getObjects();
                dialog.dismiss();
                arrayList.addAll(objects);

                selfSeaAdapter.setData(arrayList);
                cacheRv.refreshComplete();

            }
        });
    }

    private void searchLoad(String pagerno, String pagersize, String isUser) {
        NetWorkRequest.WaitTODo(staffId, isUser, pagerno, pagersize, new MySubscriber<WaitToDo>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast("出错了");
                // On a failed page load the list is put into its no-more-loading state. The page
                // counter has already been raised by dataOption.
                cacheRv.noMoreLoading();
            }

            @Override
            public void onNext(WaitToDo waitToDoBean) {
                super.onNext(waitToDoBean);

                List<WaitToDo.DataBean.ObjectsBean> objects = waitToDoBean.getData().getObjects();

                // Appends without clearing. For example, after page 1 gives 10 rows and page 2
                // gives 10, arrayList holds 20.
                arrayList.addAll(objects);

                selfSeaAdapter.setData(arrayList);

                cacheRv.loadMoreComplete();

            }
        });
    }

    @OnClick(R.id.fragment_notship_tv_back)
    void back() {
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_waittodo;
    }

    /**
     * Several ids lead to the same action. tv_call and call both dial, and tv_info and info both
     * open the edit screen.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_item:
                Intent nIntent = new Intent(this, N_FirmDetailActivity.class);
                // The firm id goes under the "firmId" key to the detail screen.
                nIntent.putExtra("firmId", arrayList.get(position).getId());
                startActivity(nIntent);
                break;

            case R.id.tv_call:
                BoomToDialog(position);

                break;

            case R.id.call:
                BoomToDialog(position);
                break;

            case R.id.tv_info:
                Intent mIntent = new Intent(this, EditFirmInfoActivity.class);
                mIntent.putExtra("firmId", arrayList.get(position).getId());
                startActivity(mIntent);
                break;

            case R.id.info:
                Intent mnIntent = new Intent(this, EditFirmInfoActivity.class);
                mnIntent.putExtra("firmId", arrayList.get(position).getId());
                startActivity(mnIntent);
                break;

        }

    }

    private void BoomToDialog(int position) {
        // Dials the linkTel of the tapped row, found in arrayList by position.
        DiaLogUtils.callTo(this, arrayList.get(position).getLinkTel());

    }


    @Override
    public void onRefresh() {
        dataOption(TOP_REFRESH);
    }

    @Override
    public void onLoadMore() {
        dataOption(BOTTOM_REFRESH);
    }

    /**
     * TOP_REFRESH reloads page 1 in place. BOTTOM_REFRESH raises the counter first, so after page
     * 1 the request is for "2".
     */
    private void dataOption(int option) {
        switch (option) {
            case TOP_REFRESH:
                currentPageNo = 1;
                search("1", "10", "2");
                break;
            case BOTTOM_REFRESH:
                currentPageNo++;
                searchLoad(currentPageNo + "", "10", "2");
                break;
        }

    }


}
