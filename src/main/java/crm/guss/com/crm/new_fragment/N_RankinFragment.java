/*
 * Shows a sales ranking screen: one of four metrics picked by the first row of tabs (currentFirst
 * 1–4), over one of three periods picked by the second row (currentSecond 1–3). Tab clicks, the
 * swipe-to-refresh gesture and first load all go through queryData, which shows a progress dialog
 * and asks NetMessageUtils for the ranking of the current pair. The network callback hands the raw
 * response text, or an error flag, to mHandler. mHandler ends the loading state and passes
 * successful text to setDataView. setDataView validates and parses the JSON, fills the group and
 * website rank views, and refills the staff list that the RecyclerView adapter reads.
 */
package crm.guss.com.crm.new_fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.Bean.RankBean2;
import crm.guss.com.crm.R;
import crm.guss.com.crm.fragment.BaseFragment;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class N_RankinFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Values for Message.what that are sent from the network callback to mHandler.
     */
    private static final int REFRESH_UI = 0;
    private static final int DISPALY_UI = 1;
    private static final int ERRORSHOW = 2;
    private Activity mActivity;
    private TextView tv_type_1;
    private TextView tv_type_2;
    private TextView tv_type_3;
    private TextView tv_type_4;
    private TextView tv_type_5;
    private TextView tv_type_6;
    private TextView tv_type_7;
    private TextView tv_itemTitle;
    private TextView tv_itemTitle2;
    private ProgressDialog dialog;
    private SwipeRefreshLayout dataRefresh;
    private TextView tv_empty;
    private LinearLayout ll_contain;
    /**
     * Selected metric, set by tabs 1–4; also picks the unit suffix in setDataView and in the
     * adapter, which read it when they run.
     */
    private int currentFirst = 1;
    /**
     * Selected period, set by tabs 5–7; like currentFirst it starts at 1, so the first load asks
     * for metric 1, period 1.
     */
    private int currentSecond = 1;
    private CommonAdapter<RankBean2.DataEntity.WebsiteRankEntity.StaffRankDatasEntity> containAdapter;
    /**
     * Backing list given to containAdapter; setDataView clears and refills this same list object
     * rather than assigning a new one, then notifies the adapter.
     */
    private List<RankBean2.DataEntity.WebsiteRankEntity.StaffRankDatasEntity> containListData = new ArrayList<>();
    private TextView tv_rank_group;
    private TextView tv_rank_webnode;
    private TextView tv_change_group;
    private TextView tv_change_webnode;
    private TextView tv_ordernum;
    private RecyclerView rv;
    private View view;

    @Override
    protected View initView() {
        // The inflated view is kept in a field and reused if initView runs again, but the view
        // lookups and listeners below are repeated each time.
        if(view == null){
            view = View.inflate(UIUtils.getActivity(), R.layout.n_fragment_ranking, null);
        }
        mActivity = getActivity();
        tv_type_1 = (TextView) view.findViewById(R.id.tv_type_1);
        tv_type_2 = (TextView) view.findViewById(R.id.tv_type_2);
        tv_type_3 = (TextView) view.findViewById(R.id.tv_type_3);
        tv_type_4 = (TextView) view.findViewById(R.id.tv_type_4);
        tv_type_5 = (TextView) view.findViewById(R.id.tv_type_5);
        tv_type_6 = (TextView) view.findViewById(R.id.tv_type_6);
        tv_type_7 = (TextView) view.findViewById(R.id.tv_type_7);
        tv_itemTitle = (TextView) view.findViewById(R.id.tv_itemTitle);
        tv_itemTitle2 = (TextView) view.findViewById(R.id.tv_itemTitle2);
        tv_ordernum = (TextView) view.findViewById(R.id.tv_ordernum);
        tv_rank_group = (TextView) view.findViewById(R.id.tv_rank_group);
        tv_rank_webnode = (TextView) view.findViewById(R.id.tv_rank_webnode);
        tv_change_group = (TextView) view.findViewById(R.id.tv_change_group);
        tv_change_webnode = (TextView) view.findViewById(R.id.tv_change_webnode);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        ll_contain = (LinearLayout) view.findViewById(R.id.ll_contain);
        dataRefresh = (SwipeRefreshLayout) view.findViewById(R.id.dataRefresh);

        tv_type_1.setOnClickListener(this);
        tv_type_2.setOnClickListener(this);
        tv_type_3.setOnClickListener(this);
        tv_type_4.setOnClickListener(this);
        tv_type_5.setOnClickListener(this);
        tv_type_6.setOnClickListener(this);
        tv_type_7.setOnClickListener(this);
        // Pulling to refresh reloads whatever metric and period are currently selected, without
        // changing either.
        dataRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryData(currentFirst, currentSecond);
            }
        });
        // Must run after rv and mActivity are assigned above, because setAdapter attaches to rv
        // and builds the adapter with mActivity.
        setAdapter();
        return view;
    }

    @Override
    protected void initData() {
        queryData(currentFirst,currentSecond);
    }

    @Override
    public void onClick(View v) {
        // Tabs 1–4 and tabs 5–7 form two separate groups: a click changes only its own group's
        // value and highlight, and keeps the other group's selection. Each case stores the new
        // value first, so queryData and setTitle both see it. setTitle updates the headings right
        // away, while the data arrives later through mHandler.
        switch (v.getId()) {
            case R.id.tv_type_1:
                currentFirst = 1;
                queryData(currentFirst, currentSecond);
                setTitle();
                tv_type_1.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_type_1.setBackgroundResource(R.drawable.shape_arc_blue_little_4);
                tv_type_2.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_2.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_3.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_3.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_4.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_4.setBackgroundColor(getResources().getColor(R.color.white));

                break;
            case R.id.tv_type_2:
                currentFirst = 2;
                queryData(currentFirst, currentSecond);
                setTitle();
                tv_type_1.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_1.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_2.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_type_2.setBackgroundResource(R.drawable.shape_arc_blue_little_4);
                tv_type_3.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_3.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_4.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_4.setBackgroundColor(getResources().getColor(R.color.white));

                break;
            case R.id.tv_type_3:
                currentFirst = 3;
                queryData(currentFirst, currentSecond);
                setTitle();
                tv_type_1.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_1.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_2.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_2.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_3.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_type_3.setBackgroundResource(R.drawable.shape_arc_blue_little_4);
                tv_type_4.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_4.setBackgroundColor(getResources().getColor(R.color.white));

                break;
            case R.id.tv_type_4:
                currentFirst = 4;
                queryData(currentFirst, currentSecond);
                setTitle();
                tv_type_1.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_1.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_2.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_2.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_3.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_3.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_4.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_type_4.setBackgroundResource(R.drawable.shape_arc_blue_little_4);

                break;
            // From here on the clicks set the period, and only tabs 5–7 are restyled.
            case R.id.tv_type_5:
                currentSecond = 1;
                queryData(currentFirst, currentSecond);
                setTitle();
                tv_type_5.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_type_5.setBackgroundResource(R.drawable.shape_arc_blue_little_4);
                tv_type_6.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_6.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_7.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_7.setBackgroundColor(getResources().getColor(R.color.white));

                break;
            case R.id.tv_type_6:
                currentSecond = 2;
                queryData(currentFirst, currentSecond);
                setTitle();
                tv_type_5.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_5.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_6.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_type_6.setBackgroundResource(R.drawable.shape_arc_blue_little_4);
                tv_type_7.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_7.setBackgroundColor(getResources().getColor(R.color.white));

                break;
            case R.id.tv_type_7:
                currentSecond = 3;
                queryData(currentFirst, currentSecond);
                setTitle();
                tv_type_5.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_5.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_6.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_6.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_7.setTextColor(getResources().getColor(R.color.n_main_color));
                tv_type_7.setBackgroundResource(R.drawable.shape_arc_blue_little_4);

                break;
        }

    }

    /**
     * The dialog is created lazily on first use and shown again on later calls, so only one
     * ProgressDialog instance exists per fragment.
     */
    private void queryData(int first, int second) {
        if (dialog == null) {
            dialog = ProgressDialog.show(mActivity, "",
                    "loading...");
        } else {
            dialog.show();
        }
        // The selections are sent as decimal strings, e.g. metric 2 and period 3 become "2" and
        // "3".
        String rank_first = String.valueOf(first);
        String rank_second = String.valueOf(second);
        NetMessageUtils.getInstance().getRankInfo(rank_first, rank_second, new NetMessageUtils.CallBack() {

            @Override
            public void success(Call call, Response response) {
                // A response outside the 2xx range and a failure while reading the body both send
                // ERRORSHOW, so every path through this callback posts exactly one message to
                // mHandler.
                if (response.isSuccessful()){
                    try {
                        // The body text is read here in the callback, and only the finished String
                        // goes to mHandler, so the UI thread never reads the stream.
                        String s = response.body().string();
                        Message message = Message.obtain();
                        message.what = REFRESH_UI;
                        message.obj = s;
                        mHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(ERRORSHOW);
                    }
                } else {
                    mHandler.sendEmptyMessage(ERRORSHOW);
                }
            }

            @Override
            public void failed(Call call, Exception e) {
                // Any failure reaching this callback is logged with the same fixed timeout text,
                // whatever the exception is.
                Log.e("failed", "网络连接超时");
                Message message = Message.obtain();
                message.what = ERRORSHOW;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Maps the (metric, period) pair to a heading, e.g. currentFirst 2 and currentSecond 3 gives
     * "this month's payment collected". A pair outside 1–4 by 1–3 falls through every branch and
     * sets both headings to the empty string.
     */
    private void setTitle() {
        String msg = "";
        if (currentFirst == 1 && currentSecond == 1) {
            msg = "今日下单额";
        } else if (currentFirst == 1 && currentSecond == 2) {
            msg = "本周下单额";
        } else if (currentFirst == 1 && currentSecond == 3) {
            msg = "本月下单额";
        } else if (currentFirst == 2 && currentSecond == 1) {
            msg = "今日回款额";
        } else if (currentFirst == 2 && currentSecond == 2) {
            msg = "本周回款额";
        } else if (currentFirst == 2 && currentSecond == 3) {
            msg = "本月回款额";
        } else if (currentFirst == 3 && currentSecond == 1) {
            msg = "今日拜访门店数";
        } else if (currentFirst == 3 && currentSecond == 2) {
            msg = "本周拜访门店数";
        } else if (currentFirst == 3 && currentSecond == 3) {
            msg = "本月拜访门店数";
        } else if (currentFirst == 4 && currentSecond == 1) {
            msg = "今日下单量";
        } else if (currentFirst == 4 && currentSecond == 2) {
            msg = "本周下单量";
        } else if (currentFirst == 4 && currentSecond == 3) {
            msg = "本月下单量";
        }
        tv_itemTitle.setText(msg);
        tv_itemTitle2.setText(msg);
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment. Messages from the network callback therefore run here, where views can
     * be touched.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Both the success and error cases dismiss the dialog and stop the swipe spinner,
                // so either outcome ends the loading state. Only the success case changes the
                // displayed data.
                case REFRESH_UI:
                    dialog.dismiss();
                    dataRefresh.setRefreshing(false);
                    setDataView((String) msg.obj);
                    break;
                case DISPALY_UI:
                    break;
                case ERRORSHOW:
                    dialog.dismiss();
                    dataRefresh.setRefreshing(false);
                    break;
            }

        }

        ;
    };

    /**
     * Validation happens in two passes. org.json checks the status field first, and only valid
     * text is parsed into RankBean2 with Gson.
     */
    private void setDataView(String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString returns an empty string for a missing key, so a response without
            // statusCode also fails this check. Any code other than "100000" shows the server's
            // statusStr as a toast and leaves the current views unchanged.
            if (!jsonObject.optString("statusCode").equals("100000")){
                Toast(jsonObject.optString("statusStr"));
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        Gson gson = new Gson();
        RankBean2 rankBean2 = gson.fromJson(json, RankBean2.class);
        RankBean2.DataEntity dataEntity = rankBean2.getData();
        RankBean2.DataEntity.GroupRankEntity groupRankEntity = dataEntity.getGroupRank();
        RankBean2.DataEntity.WebsiteRankEntity websiteRankEntity = dataEntity.getWebsiteRank();

        tv_rank_group.setText(String.valueOf(groupRankEntity.getLevel()));
        tv_rank_webnode.setText(String.valueOf(websiteRankEntity.getLevel()));
        // Rank changes are shown with a sign and a color. Zero is shown plain in dark gray; 2
        // becomes "↑2" in the main color; a negative value gets the down arrow and the red color.
        int chang_group = groupRankEntity.getLevelChange();
        if (chang_group == 0) {
            tv_change_group.setText(String.valueOf(chang_group));
            tv_change_group.setTextColor(getResources().getColor(R.color.black_444444));
        } else if (chang_group > 0) {
            tv_change_group.setText("↑" + String.valueOf(chang_group));
            tv_change_group.setTextColor(getResources().getColor(R.color.n_main_color));
        } else if (chang_group < 0) {
            tv_change_group.setText("↓" + String.valueOf(chang_group));
            tv_change_group.setTextColor(getResources().getColor(R.color.n_red));
        }
        // Same formatting rule as the group change above, applied to the website rank.
        int change_webnode = websiteRankEntity.getLevelChange();
        if (change_webnode == 0) {
            tv_change_webnode.setText(String.valueOf(change_webnode));
            tv_change_webnode.setTextColor(getResources().getColor(R.color.black_444444));
        } else if (change_webnode > 0) {
            tv_change_webnode.setText("↑" + String.valueOf(change_webnode));
            tv_change_webnode.setTextColor(getResources().getColor(R.color.n_main_color));
        } else if (change_webnode < 0) {
            tv_change_webnode.setText("↓" + String.valueOf(change_webnode));
            tv_change_webnode.setTextColor(getResources().getColor(R.color.n_red));
        }
        // Metrics 3 and 4 are counts and get the "个" suffix; metrics 1 and 2 are money and get
        // "元". For example, own = 1500 with currentFirst 1 shows "1500元".
        if (currentFirst == 3 || currentFirst == 4) {
            tv_ordernum.setText(dataEntity.getOwn() + "个");
        } else {
            if (currentFirst == 1 || currentFirst == 2) {
                tv_ordernum.setText(dataEntity.getOwn() + "元");
            }
        }

        // The staff list is shown only when the flag is the string "1". Its rows come from the
        // group rank's staff data. When the list is hidden, containListData keeps its previous
        // contents.
        if (dataEntity.isIsHeader().equals("1")) {
            ll_contain.setVisibility(View.VISIBLE);
            containListData.clear();
            containListData.addAll(groupRankEntity.getStaffRankDatas());
            containAdapter.notifyDataSetChanged();

        } else {
            ll_contain.setVisibility(View.GONE);
        }


    }

    private void setAdapter() {
        // Each row shows the staff name, a 1-based rank (position 0 shows "1") and the amount. The
        // amount uses the same unit rule as tv_ordernum, read from currentFirst when the row is
        // bound.
        containAdapter = new CommonAdapter<RankBean2.DataEntity.WebsiteRankEntity.StaffRankDatasEntity>(mActivity, R.layout.n_item_ranking, containListData) {


            @Override
            protected void convert(ViewHolder holder,
                                   RankBean2.DataEntity.WebsiteRankEntity.StaffRankDatasEntity staffRankDatasEntity, int position) {
                holder.setText(R.id.tv_name,staffRankDatasEntity.getStaffName());
                holder.setText(R.id.tv_ranking_num, position + 1 + "");
                if (currentFirst == 3 || currentFirst == 4) {
                    holder.setText(R.id.tv_money, staffRankDatasEntity.getOrderFirmMoney() + "个");
                } else {
                    if (currentFirst == 1 || currentFirst == 2) {
                        holder.setText(R.id.tv_money, staffRankDatasEntity.getOrderFirmMoney() + "元");
                    }
                }
            }
        };
        rv.setAdapter(containAdapter);
        // Vertical scrolling is turned off in the layout manager, and nested scrolling is disabled
        // below, so the list does not scroll by itself.
        rv.setLayoutManager(new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        rv.setNestedScrollingEnabled(false);
        // Tells RecyclerView that adapter changes do not change its own size; setFocusable(false)
        // keeps the list from taking focus.
        rv.setHasFixedSize(true);
        rv.setFocusable(false);
    }
}
