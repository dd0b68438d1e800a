/*
 * Shows delivery orders in a paged pull-to-refresh list with two tabs, "sending" and "sending
 * complete". mSearchContent holds the status value sent with each query ("3" or "4"), and
 * mCurrentPageNo holds the page number. Both are passed, along with mList, mAdapter and the result
 * views, to NetMessageUtils.searchSendOrderList. Switching tabs or refreshing clears the list and
 * starts again at page 1, while load-more only advances the page. A row tap opens the firm detail
 * screen, the location icon opens a map, and the phone icons go through initDialogAndShow to the
 * dialer.
 */
package crm.guss.com.crm.new_activity;

import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.Bean.SendBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.adapter.SendListAdapter;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class N_SendActivity extends N_BaseActivity implements View.OnClickListener {

    TextView tv_cancel;

    private LinearLayout ll_haveResult;

    private RelativeLayout rl_noResult;

    EditText et_searchContent;

    XRecyclerView mRecyclerView;

    private SendListAdapter mAdapter;

    private boolean mIsSearch;

    /**
     * Page of the latest request. It starts at 1, only load-more raises it, and dataLoading resets
     * it.
     */
    private int mCurrentPageNo = 1;

    private List<SendBean.DataEntity.ObjectsEntity> mList;

    @BindView(R.id.top_rl)
    RelativeLayout top_rl;

    TextView tv_sendNum;
    /**
     * Status value sent with every query: "3" for the sending tab and "4" for the completed tab.
     * The tab handlers compare against it so that tapping the tab already shown does not reload.
     */
    private String mSearchContent = "3";

    @Override
    protected void SetNoData(boolean HasData) {
    }

    @OnClick(R.id.sending)
    void sending() {

        // Tapping the active tab does nothing. Otherwise this tab is highlighted, its underline
        // and top_rl are shown, and the list reloads from page 1.
        if (!mSearchContent.equals("3")){
            sending.setTextColor(getResources().getColor(R.color.n_main_color));
            sending_complete.setTextColor(getResources().getColor(R.color.black));
            sending_view.setVisibility(View.VISIBLE);
            sending_complete_view.setVisibility(View.GONE);
            top_rl.setVisibility(View.VISIBLE);
            mSearchContent = "3";
            dataLoading();
        }
    }

    @OnClick(R.id.sending_complete)
    void sending_complete() {

        if (!mSearchContent.equals("4")){
            sending_complete.setTextColor(getResources().getColor(R.color.n_main_color));
            sending.setTextColor(getResources().getColor(R.color.black));
            sending_complete_view.setVisibility(View.VISIBLE);
            sending_view.setVisibility(View.GONE);
            // The completed tab hides top_rl, and the sending tab shows it again.
            top_rl.setVisibility(View.GONE);
            mSearchContent = "4";
            dataLoading();
        }
    }

    @BindView(R.id.sending)
    TextView sending;

    @BindView(R.id.sending_view)
    View sending_view;

    @BindView(R.id.sending_complete)
    TextView sending_complete;

    @BindView(R.id.sending_complete_view)
    View sending_complete_view;

    @BindView(R.id.top_of_send)
    TextView top;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_send;
    }

    @Override
    protected void initView() {

        setTitle("配送");

        setBackAndLeftTitle("首页").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These views are looked up by id directly, while the tab views and top_rl come from the
        // ButterKnife binder.
        tv_cancel = ((TextView) findViewById(R.id.tv_cancel));
        ll_haveResult = ((LinearLayout) findViewById(R.id.ll_haveResult));
        rl_noResult = ((RelativeLayout) findViewById(R.id.rl_noResult));
        et_searchContent = ((EditText) findViewById(R.id.et_searchContent));
        mRecyclerView = ((XRecyclerView) findViewById(R.id.recyclerview));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        initData();

        initListerner();
    }

    /**
     * Must run after mRecyclerView is found. mList is given to both the adapter and the first
     * query, which asks for page 1 of the default "3" tab.
     */
    private void initData() {

        mList = new ArrayList<>();
        mAdapter = new SendListAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);

        NetMessageUtils.getInstance().searchSendOrderList(mCurrentPageNo, mSearchContent, mList, mRecyclerView, mAdapter, true, false, tv_sendNum, ll_haveResult, rl_noResult,top);
    }

    /**
     * Clears the list and notifies the adapter before the request, so rows from the other tab or
     * an earlier load are not shown while the new page 1 loads.
     */
    private void dataLoading() {
        mList.clear();
        mAdapter.notifyDataSetChanged();
        mCurrentPageNo = 1;
        NetMessageUtils.getInstance().searchSendOrderList(mCurrentPageNo, mSearchContent, mList, mRecyclerView, mAdapter, true, false, tv_sendNum, ll_haveResult, rl_noResult,top);
    }

    private void initListerner() {

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                dataLoading();
            }

            // Unlike refresh, this keeps mList and asks for the next page, with the two boolean
            // flags reversed (false, true).
            @Override
            public void onLoadMore() {
                mCurrentPageNo++;
                NetMessageUtils.getInstance().searchSendOrderList(mCurrentPageNo, mSearchContent, mList, mRecyclerView, mAdapter, false, true, tv_sendNum, ll_haveResult, rl_noResult,top);
            }
        });
        mAdapter.setOnItemClickListener(new SendListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // The row's getShopEntity value is passed as "firmId", together with a "delivery"
                // extra of "1".
                Intent intent = new Intent(N_SendActivity.this, N_FirmDetailActivity.class);
                // position indexes mList directly, so the adapter's positions must match the list
                // order.
                String firmIds = mList.get(position).getShopEntity();
                intent.putExtra("firmId", firmIds);
                intent.putExtra("delivery", "1");
                startActivity(intent);
            }
        });
        mAdapter.setOnMultiClickListener(new SendListAdapter.OnMultiClickListener() {

            @Override
            public void onMultiClick(View v, int position) {
                // One listener serves four icons, chosen by view id. Each case reads the row at
                // position.
                switch (v.getId()) {
                    case R.id.iv_callToCustom:
                        initDialogAndShow(mList.get(position).getLinkTel());
                        break;
                    case R.id.iv_location:
                        String longitude = mList.get(position).getLongitude();
                        String latitude = mList.get(position).getLatitude();
                        // Both coordinates must be non-empty before the map opens. If either is
                        // missing, the same toast is shown and the method returns.
                        if (TextUtils.isEmpty(longitude)){
                            Toast.makeText(N_SendActivity.this,"经纬度不完善",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(latitude)){
                            Toast.makeText(N_SendActivity.this,"经纬度不完善",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(N_SendActivity.this, DisplayMapActivity.class);
                        intent.putExtra("longitude", longitude);
                        intent.putExtra("postManId", mList.get(position).getPostManId());
                        intent.putExtra("latitude", latitude);
                        intent.putExtra("shopAddress", mList.get(position).getReceiveAddress());
                        intent.putExtra("firmName", mList.get(position).getShopEntityName());
                        startActivity(intent);
                        break;
                    case R.id.iv_callToReceiver:
                        initDialogAndShow(mList.get(position).getCustomMobile());
                        break;
                    case R.id.iv_callToDriver:
                        initDialogAndShow(mList.get(position).getPostManMobile());
                        break;
                }
            }
        });

    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {

    }

    /**
     * Holds the most recent call dialog. Each call with a number builds a new one and replaces it.
     */
    AlertDialog mAlertDialog;

    @Override
    public void onClick(View v) {

        // No case is listed, so any click routed here does nothing.
        switch (v.getId()) {

        }
    }

    /**
     * A null or empty number shows a notice with a single confirm button. Otherwise the number is
     * shown with cancel and call buttons.
     */
    public void initDialogAndShow(final String telPhone) {

        if (TextUtils.isEmpty(telPhone)) {

            new AlertDialog(this).builder()
                    .setMsg("电话不存在")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .show();
        } else {

            // Only drops the reference to the earlier dialog before a new one is built.
            if (mAlertDialog != null) {
                mAlertDialog = null;
            }
            mAlertDialog = new AlertDialog(this).builder()
                    .setMsg(telPhone)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setPositiveButton("呼叫", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL with a tel: URI opens the dialer with the number filled
                            // in and leaves placing the call to the user.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + telPhone);
                            intent.setData(data);
                            startActivity(intent);
                        }
                    })
                    .setCancelable(false);
            mAlertDialog.show();
        }
    }

}
