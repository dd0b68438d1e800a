/*
 * Shows a paged list of public-sea stores for the current staff member and lets the user sort it,
 * open a store's map or detail page, call it, load its statistics, or claim it. initData first
 * builds the list, adapter and a loading dialog, then reads staffId and fetches page 1. search
 * replaces the list and searchLoad appends a page, and both send the current direction and
 * OrderBy. Direction and page number live in static fields, so every instance shares them, and the
 * refresh, load-more and claim callbacks reread SORT to repeat the last direction.
 */
package crm.guss.com.crm.new_fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.Log;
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

import crm.guss.com.crm.Bean.FirmStatisticsSelfBean;
import crm.guss.com.crm.Bean.PublicSeaBean;
import crm.guss.com.crm.Bean.SucessForOBJBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.fragment.BaseFragment;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.new_activity.N_AllShopsActivity;
import crm.guss.com.crm.new_activity.N_FirmDetailActivity;
import crm.guss.com.crm.new_adapter.N_PublicSeaAdapter;
import crm.guss.com.crm.ui.IosSpinner;
import crm.guss.com.crm.utils.DiaLogUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.utils.UIUtils;
import crm.guss.com.crm.widget.MyItemAnimator;

import java.util.ArrayList;

public class N_PublicSeaFragment extends BaseFragment implements N_PublicSeaAdapter.OnItemClickLitener{
    @BindView(R.id.cacheRv)
    XRecyclerView cacherv;
    private static final String TAG = "sssssss";
    @BindView(R.id.top)
    TextView top;
    private TextView tvDiTu;
    @BindView(R.id.s3)
    TextView s3;
    @BindView(R.id.near_30)
    TextView near_30;
    @BindView(R.id.sign_time)
    TextView sign_time;
    @BindView(R.id.s2_2)
    ImageView s2_2;
    @BindView(R.id.s1_1)
    ImageView s1_1;
    /**
     * Backing list handed to the adapter; search clears and refills it, searchLoad appends to it,
     * and every row action reads from it by position.
     */
    private ArrayList<PublicSeaBean.DataBean.ObjectsBean> arrayList;
    N_PublicSeaAdapter mPublicSeaAdapter = new N_PublicSeaAdapter();
    /**
     * Last direction sent by search, only ever 1 or -1; static, so it is shared by all instances
     * of this class.
     */
    private static int SORT = -1;
    @BindView(R.id.pos_btn)
    ImageView pos_btn;


    @Override
    protected View initView() {
        // Inflates only while view is null, so an instance whose view was already built reuses it
        // instead of inflating the layout again.
        if (view==null){
            view = View.inflate(UIUtils.getActivity(),R.layout.fragment_pubsea,null);
        }
        return view;
    }

    private void showDiTuinfo() {
        startActivity(new Intent(getActivity(), N_AllShopsActivity.class));
    }
    @OnClick(R.id.pos_btn)
    void allShop(){
        startActivity(new Intent(getActivity(), N_AllShopsActivity.class));
    }
    @Override
    protected void initData() {
        // Order matters: initViewfor creates arrayList, the loading dialog and the adapter wiring
        // that the first search's callbacks use.
        initViewfor();
        initDatafor();
    }
    private void initDatafor() {
        staffId= SharePrefrenceUtil.getStaffId();
        currentPageNo=1;
        // The first load matches the starting state of changeState 1 and OrderBy 1, sending
        // direction -1.
        search("1",-1);
    }
    private String staffId;
    // 0/1: sort state of s1, 2/3: sort state of s2
    private int changeState = 1;
    private  int OrderBy = 1;// 1 默认 根据30天排序 2 根据签约时间排序 3 按s3排序
    @OnClick ({R.id.s1,R.id.s2,R.id.s3})
    void clickEvent(View v){
        switch (v.getId()){
            case R.id.s1:
                OrderBy=1;
                near_30.setTextColor(getResources().getColor(R.color.n_main_color));
                sign_time.setTextColor(getResources().getColor(R.color.black));
                // Coming from an s2 state (2 or 3) resets to 0, so the first s1 tap after s2
                // always sends direction -1 and shows sort1.
                if (changeState>1){
                    changeState=0;
                }
                if (changeState==0){
                    s1_1.setImageDrawable(getResources().getDrawable(R.mipmap.sort1));
                    changeState =1;
                    search("1",-1);
                }else if (changeState==1){
                    s1_1.setImageDrawable(getResources().getDrawable(R.mipmap.sort2));
                    changeState =0;
                    search("1",1);
                }
                s2_2.setImageDrawable(getResources().getDrawable(R.mipmap.sort0));
                s3.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.s2:
                OrderBy=2;
                // Coming from an s1 state (0 or 1) jumps to 2, so the first s2 tap after s1 always
                // sends direction -1.
                if (changeState<2){
                    changeState=2;
                }
                sign_time.setTextColor(getResources().getColor(R.color.n_main_color));
                near_30.setTextColor(getResources().getColor(R.color.black));
                if (changeState==2){
                    s2_2.setImageDrawable(getResources().getDrawable(R.mipmap.sort1));
                    changeState =3;
                    search("1",-1);
                }else if (changeState==3){
                    s2_2.setImageDrawable(getResources().getDrawable(R.mipmap.sort2));
                    changeState =2;
                    search("1",1);
                }
                s1_1.setImageDrawable(getResources().getDrawable(R.mipmap.sort0));
                s3.setTextColor(getResources().getColor(R.color.black));
                break;
            // s3 has no toggle: it always sends direction 1 and leaves changeState as it was, so a
            // later s1 or s2 tap continues from its earlier state.
            case R.id.s3:
                OrderBy=3;
                sign_time.setTextColor(getResources().getColor(R.color.black));
                near_30.setTextColor(getResources().getColor(R.color.black));
                s2_2.setImageDrawable(getResources().getDrawable(R.mipmap.sort0));
                s1_1.setImageDrawable(getResources().getDrawable(R.mipmap.sort0));
                near_30.setTextColor(getResources().getColor(R.color.black));
                s3.setTextColor(getResources().getColor(R.color.n_main_color));
                search("1",1);
                break;
            default:break;
        }
    }
    /**
     * Page of the last request; search resets it to 1 and onLoadMore increments it before asking
     * for the next page. Static, so shared across instances.
     */
    private static int currentPageNo;

    private int currentSlectedItem;
    private PopupWindow popuWindow;
    private IosSpinner mIosSpinner;

    private void initViewfor() {
        arrayList = new ArrayList<>();
        // The dialog is dismissed only in search's callbacks, so the first search has to follow
        // this call.
        dialog = ProgressDialog.show(getContext(),"","loading...");
        cacherv.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
        cacherv.setRefreshProgressStyle(22);
        cacherv.setLoadingMoreProgressStyle(7);
        cacherv.setArrowImageView(R.drawable.iconfont_downgrey);
        cacherv.setItemAnimator(new MyItemAnimator());
        cacherv.setAdapter(mPublicSeaAdapter);
        mPublicSeaAdapter.setOnItemClickLitener(this);
        cacherv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // Refresh repeats the last direction from page 1; OrderBy carries over because
                // search reads the field.
                if (SORT ==1){
                    search("1",1);
                }else if (SORT ==-1){
                    search("1",-1);
                }

            }

            @Override
            public void onLoadMore() {
                // Example: after a search currentPageNo is 1, so the first load-more requests "2"
                // and the next one "3".
                currentPageNo++;
                if (SORT ==1){
                    searchLoad(""+currentPageNo,1);
                }else if (SORT ==-1){
                    searchLoad(""+currentPageNo,-1);
                }

            }
        });
    }

    private ProgressDialog dialog;
    /**
     * Requests pages of 15 rows and replaces the list. currentPageNo is reset to 1 whatever
     * pagerno holds, so load-more continues from page 2.
     */
    private void search(String pagerno, int sort){
        currentPageNo=1;
        SORT=sort;
        NetWorkRequest.PublicSea(staffId,pagerno, "15",sort,OrderBy,new MySubscriber<PublicSeaBean>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // refreshComplete runs on both paths so the pull-to-refresh indicator stops even
                // when the request fails.
                dialog.dismiss();
                Toast("网络状况出错");
                cacherv.refreshComplete();

            }

            @Override
            public void onNext(PublicSeaBean ge) {
                super.onNext(ge);
                dialog.dismiss();
                // Clearing before adding makes the response replace the whole list; top shows the
                // total reported by the server, not the number of rows loaded.
                arrayList.clear();
                arrayList.addAll(ge.getData().getObjects());
                mPublicSeaAdapter.setData(arrayList);
                cacherv.refreshComplete();
                top.setText("公海门店数量： "+ge.getData().getTotal());
            }
        });
    }
    private void searchLoad(String pagerno,int sort){
        NetWorkRequest.PublicSea(staffId,pagerno, "15",sort,OrderBy,new MySubscriber<PublicSeaBean>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast("网络状况出错");
                cacherv.loadMoreComplete();
            }

            @Override
            public void onNext(PublicSeaBean ge) {
                super.onNext(ge);
                // Appends to the same list and hands it to the adapter again, so the adapter holds
                // every page loaded so far.
                arrayList.addAll(ge.getData().getObjects());
                mPublicSeaAdapter.setData(arrayList);
                cacherv.loadMoreComplete();
            }
        });
    }

    @Override
    public void onItemClick(View view,int position) {
        switch (view.getId()){
            case R.id.callto:
                DiaLogUtils.callTo(getActivity(),arrayList.get(position).getLinkTel());
                break;
            case R.id.location:
                Intent nIntent = new Intent(getActivity(), DisplayMapActivity.class);
                nIntent.putExtra("latitude", arrayList.get(position).getLatitude());
                nIntent.putExtra("longitude", arrayList.get(position).getLongitude());
                nIntent.putExtra("shopAddress", arrayList.get(position).getAddress());
                nIntent.putExtra("firmName", arrayList.get(position).getFirmName());
                startActivity(nIntent);
                break;
            case R.id.more:
                // The more button toggles: a tap while the menu is showing closes it instead of
                // building another.
                if (popuWindow!=null && popuWindow.isShowing()){
                    popuWindow.dismiss();
                } else {
                    initPopWindow(position);
                }

                break;
            case R.id.ll_item_recy_par:
                Intent mIntent = new Intent(getActivity(), N_FirmDetailActivity.class);
                mIntent.putExtra("firmId", arrayList.get(position).getId());
                // Unlike the popup's info entry, a row tap also passes the menu extra to the
                // detail screen.
                mIntent.putExtra("menu","认领");
                startActivity(mIntent);
                break;
            case R.id.ll_click:
                Log.i(TAG, "onItemClick: "+ arrayList.get(position).getId());
                firm_statistics_list(arrayList.get(position).getId(),position);
                break;
            default:break;
        }
    }

    /**
     * Fetches one store's statistics and gives the result to the adapter for that row. A network
     * error or any status code other than "100000" passes null for the row instead.
     */
    private void firm_statistics_list(String firmid, final int position) {
        NetWorkRequest.get_firm_statistics(firmid, new MySubscriber<FirmStatisticsSelfBean>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mPublicSeaAdapter.setData_list(null,position);
            }

            @Override
            public void onNext(FirmStatisticsSelfBean firmStatisticsBean) {
                super.onNext(firmStatisticsBean);
                Log.i(TAG, "onnext: "+ firmStatisticsBean.getStatusStr());
                if ("100000".equals(firmStatisticsBean.getStatusCode())){
                    mPublicSeaAdapter.setData_list(firmStatisticsBean.getData(),position);
                }else {
                    mPublicSeaAdapter.setData_list(null,position);
                }
            }
        });
    }

    /**
     * Builds a fresh bottom popup for one row on each call; the row's position is captured in one
     * MyOnClick shared by all three entries.
     */
    private void initPopWindow(int position) {
        View mview = getActivity().getLayoutInflater().inflate(R.layout.pup_pubsea_item, null);
        popuWindow = new PopupWindow(mview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setFocusable(true);
        popuWindow.setAnimationStyle(R.style.popusanima_style);
        // A background drawable is set so that the outside-touch setting can close the popup.
        popuWindow.setBackgroundDrawable(new ColorDrawable());
        TextView title = (TextView) mview.findViewById(R.id.title);
        // The title is hidden but still receives the firm name and serves as the anchor whose
        // window shows the popup.
        title.setVisibility(View.GONE);
        LinearLayout get = (LinearLayout) mview.findViewById(R.id.get);
        LinearLayout infor = (LinearLayout) mview.findViewById(R.id.infor);
        LinearLayout quxiao = (LinearLayout) mview.findViewById(R.id.quxiao);
        MyOnClick click = new MyOnClick(position);
        get.setOnClickListener(click);
        infor.setOnClickListener(click);
        quxiao.setOnClickListener(click);
        title.setText(arrayList.get(position).getFirmName());
        // Dims the activity to 0.4 while the popup is up. The dismiss listener restores full
        // opacity, so every dismiss path, including the entries below, undoes the dim.
        UIUtils.setBackgroundAlpha(getActivity(), 0.4f);
        popuWindow.showAtLocation(title, Gravity.BOTTOM, 0, 0);
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtils.setBackgroundAlpha(getActivity(), 1f);
            }
        });

    }
    /**
     * po is fixed when the popup opens and is used to index arrayList at click time.
     */
    class MyOnClick implements View.OnClickListener{
          int po;

        public MyOnClick(int position) {
            po=position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.infor:
                    Intent mIntent = new Intent(getContext(), N_FirmDetailActivity.class);
                    mIntent.putExtra("firmId", arrayList.get(po).getId());
                    startActivity(mIntent);
                    popuWindow.dismiss();
                    break;
                case R.id.get:
                    final PublicSeaBean.DataBean.ObjectsBean objectsBean = arrayList.get(po);
                    // Claims the store for staffId; the popup closes right away rather than after
                    // the reply.
                    NetWorkRequest.renLin(objectsBean.getId(), staffId, new MySubscriber<SucessForOBJBean>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Toast("认领失败");
                        }

                        @Override
                        public void onNext(SucessForOBJBean sucessBean) {
                            super.onNext(sucessBean);
                            if ("100000".equals(sucessBean.getStatusCode().toString())){
                                Toast("认领成功");
                            }else{
                                Toast(sucessBean.getStatusStr());
                            }

                            // After any reply, success or not, the list reloads from page 1 in the
                            // last direction; a network error only shows the toast.
                            if (SORT ==1){
                                search("1",1);
                            }else if (SORT ==-1){
                                search("1",-1);
                            }
                        }
                    });
                    popuWindow.dismiss();
                    break;
                case R.id.quxiao:
                    popuWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    }
}
