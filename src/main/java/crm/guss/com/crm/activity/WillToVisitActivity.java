/*
 * Lists stores waiting for a visit by the staff member stored in SharePrefrenceUtil, with
 * pull-to-refresh and paged load-more of 10 rows. onCreate runs initView, which builds the list
 * and the empty arrayList, and then initData, which starts the first-page search. The activity is
 * both the loading listener and the adapter's item-click listener. Item clicks open firm details,
 * dial the contact, open a map, or toggle a popup menu whose MyOnClick handler opens further
 * screens for the tapped store. arrayList is the one data source for the adapter and for every
 * position lookup.
 */
package crm.guss.com.crm.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.Bean.WillToVisitBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.WillToVisitAdapter;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.new_activity.N_FirmDetailActivity;
import crm.guss.com.crm.utils.DiaLogUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.utils.UIUtils;

import java.util.ArrayList;

public class WillToVisitActivity extends BaseActivity implements XRecyclerView.LoadingListener,WillToVisitAdapter.OnItemClickLitener{

    /**
     * Static page counter that every instance shares; initData resets it to 1 and onLoadMore
     * raises it.
     */
    private static int currentPageNo;
    @BindView(R.id.tv_title)
    TextView title;
    /**
     * The view binder attaches this to the back image; it closes the screen.
     */
    @OnClick(R.id.fragment_notship_tv_back) void setBack(){
        finish();
    }
    @BindView(R.id.fragment_notship_tv_back)
    ImageView back;
    @BindView(R.id.cacheRv)
    XRecyclerView cacherv;

    private PopupWindow popuWindow;
    private String staffId;
    private ArrayList<WillToVisitBean.DataBean.ObjectsBean> arrayList;

    WillToVisitAdapter mwillToVisitAdapter = new WillToVisitAdapter();
    /**
     * initView must run before initData, because the search callbacks dismiss the dialog and fill
     * arrayList, and initView creates both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }
    private void initData(){
        currentPageNo = 1;
        staffId = SharePrefrenceUtil.getStaffId();
        search("1","10");
    }

    private void initView(){
        title.setText("待拜访门店");
        dialog = ProgressDialog.show(this, "", "loading...");

        // The constructor takes a span count and then an orientation; VERTICAL's value is 1, so
        // this gives one vertical column.
        cacherv.setLayoutManager(new StaggeredGridLayoutManager(StaggeredGridLayoutManager.VERTICAL,StaggeredGridLayoutManager.VERTICAL));

        cacherv.setRefreshProgressStyle(22);
        cacherv.setLoadingMoreProgressStyle(7);
        cacherv.setArrowImageView( R.drawable.iconfont_downgrey);
        cacherv.setAdapter(mwillToVisitAdapter);
        mwillToVisitAdapter.setOnItemClickLitener(this);
        cacherv.setLoadingListener(this);

        arrayList = new ArrayList<>();

    }

    /**
     * Loads one page and replaces the list with it; used for the first page at start and on
     * refresh. It reads the staff id from SharePrefrenceUtil on each call rather than using the
     * staffId field.
     */
    private void search(String pagerno, String pagersize) {
        NetWorkRequest.getWillToVisitDa(pagerno,pagersize, SharePrefrenceUtil.getStaffId(), new MySubscriber<WillToVisitBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialog.dismiss();
                cacherv.refreshComplete();
                Toast("网络出错");
                cacherv.loadMoreComplete();
            }
            @Override
            public void onNext(WillToVisitBean willToVisitBean) {
                super.onNext(willToVisitBean);

                // A null response skips the empty-list toast and leaves the list empty after the
                // clear below.
                if (willToVisitBean!=null){
                    int size = willToVisitBean.getData().getObjects().size();
                    if (size==0){
                        Toast("目前没有待拜访门店");
                    }
                }
                cacherv.refreshComplete();
                dialog.dismiss();
                // Clearing before the add makes a refresh replace the old rows instead of
                // appending to them.
                arrayList.clear();
                cacherv.loadMoreComplete();
                if (willToVisitBean!=null){
                    arrayList.addAll(willToVisitBean.getData().getObjects());
                }

                mwillToVisitAdapter.setData(arrayList);
                cacherv.loadMoreComplete();
            }
        });
    }

    /**
     * Appends the requested page to arrayList and hands the full list to the adapter, so rows from
     * earlier pages stay in place.
     */
    private void searchLoad(String pagerno, String pagersize) {
        NetWorkRequest.getWillToVisitDa(pagerno,pagersize, SharePrefrenceUtil.getStaffId(), new MySubscriber<WillToVisitBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast("网络出错");
                cacherv.loadMoreComplete();
                cacherv.refreshComplete();
            }

            @Override
            public void onNext(WillToVisitBean willToVisitBean) {
                super.onNext(willToVisitBean);
                if (willToVisitBean!=null){
                    arrayList.addAll(willToVisitBean.getData().getObjects());
                }
                mwillToVisitAdapter.setData(arrayList);
                cacherv.loadMoreComplete();
            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_willtovisit;
    }

    /**
     * position indexes arrayList directly, so it must match the adapter's row order; each case
     * reads the store at that index.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()){
            case R.id.ll_item_recy:
                Intent mIntent = new Intent(this, N_FirmDetailActivity.class);
                mIntent.putExtra("firmId",arrayList.get(position).getId());
                startActivity(mIntent);
                break;
            case R.id.callto:
                DiaLogUtils.callTo(this,arrayList.get(position).getLinkTel());
                break;
            case R.id.location:
                Intent nIntent = new Intent(this, DisplayMapActivity.class);
                nIntent.putExtra("latitude","");
                nIntent.putExtra("longitude","");
                startActivity(nIntent);
                break;
            // Works as a toggle: a tap while the popup is showing only closes it, and otherwise a
            // new popup is built for this row.
            case R.id.more:
                if (popuWindow!=null&&popuWindow.isShowing()){
                    popuWindow.dismiss();
                    return;
                }
                    initPopWindow(position);
                break;
        }
    }
    /**
     * Builds a new popup for one store on each call. The window is 500 pixels wide, closes on an
     * outside touch, and dims the screen behind it to 40% opacity until it is dismissed.
     */
    private void initPopWindow(final int position) {
        View mview;
        mview = this.getLayoutInflater().inflate(R.layout.pup_item, null);
         popuWindow = new PopupWindow(mview, 500, ViewGroup.LayoutParams.WRAP_CONTENT);
         popuWindow.setOutsideTouchable(true);
         popuWindow.setFocusable(true);

         // A non-null background drawable, together with setOutsideTouchable and setFocusable,
         // lets a touch outside the window dismiss it.
         popuWindow.setBackgroundDrawable(new ColorDrawable());
         popuWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        TextView title = (TextView) mview.findViewById(R.id.title);
        LinearLayout plan = (LinearLayout) mview.findViewById(R.id.plan);
         LinearLayout infor = (LinearLayout) mview.findViewById(R.id.infor);
        LinearLayout linkpeo = (LinearLayout) mview.findViewById(R.id.linkpeo);
        LinearLayout quxiao = (LinearLayout) mview.findViewById(R.id.quxiao);
            // One listener instance serves all four options and carries the row position.
            WillToVisitActivity.MyOnClick  click = new WillToVisitActivity.MyOnClick(position);
            plan.setOnClickListener(click);
            infor.setOnClickListener(click);
            linkpeo.setOnClickListener(click);
        quxiao.setOnClickListener(click);
        // The header shows the id, a hyphen and the firm name; for id 12 it starts with "12-".
        title.setText(arrayList.get(position).getId()+"-"+arrayList.get(position).getFirmName());
        UIUtils.setBackgroundAlpha(this, 0.4f);
        popuWindow.showAtLocation(title, Gravity.CENTER, 0, 0);
        // Restores full opacity however the popup closes, whether through an option, cancel or an
        // outside touch.
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtils.setBackgroundAlpha(WillToVisitActivity.this, 1f);
            }
        });
    }





    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Raises the page before requesting it: after a refresh the counter is 1, so the first
     * load-more fetches page 2 with 10 rows.
     */
    @Override
    public void onLoadMore() {
        currentPageNo++;
        searchLoad("" + currentPageNo, "10");
    }

     /**
      * Declared as an inner class so clicks can reach the activity's arrayList, popuWindow and
      * startActivity. position is fixed when the popup is built and is looked up in arrayList when
      * the click happens.
      */
     class MyOnClick implements View.OnClickListener {
        int position;

        public MyOnClick(int position) {
            this.position =  position;
        }

        @Override
        public void onClick(View v) {
            // Each option passes the store's id as firmId to the screen it opens and then closes
            // the popup; cancel only closes it.
            switch (v.getId()) {
                case R.id.plan:
                    Intent intent = new Intent(getContext(), AddToVisitPlan.class);
                    intent.putExtra("firmId", arrayList.get(position).getId());
                    startActivity(intent);
                    popuWindow.dismiss();
                    break;
                case R.id.linkpeo:
                    Intent mmIntent = new Intent(getContext(), AddContactActivity.class);
                    mmIntent.putExtra("firmId",arrayList.get(position).getId());
                    startActivity(mmIntent);
                    popuWindow.dismiss();
                    break;
                case R.id.infor:
                    Intent mIntent = new Intent(getContext(), N_FirmDetailActivity.class);
                    mIntent.putExtra("firmId", arrayList.get(position).getId());
                    startActivity(mIntent);
                    popuWindow.dismiss();
                    break;
                case R.id.quxiao:
                    popuWindow.dismiss();
                    break;
            }
        }
    }
}
