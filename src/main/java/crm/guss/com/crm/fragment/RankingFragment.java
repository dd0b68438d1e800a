/*
 * Shows a staff ranking screen. Four top-level tabs (tv_type_1 to tv_type_4) pick the metric, and
 * three second-level tabs (tv_type_5 to tv_type_7) pick the period; the picks are stored in
 * currentFirst and currentSecond. The first load, each tab click and each pull-to-refresh all call
 * queryData with that pair. A successful response goes to setDataView, which fills the group and
 * site ranks, their changes, the user's own figure and, for header users, the member list.
 * setTitle turns the pair into heading text, and the list adapter reads currentFirst each time it
 * binds a row to choose the unit.
 */
package crm.guss.com.crm.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.RankBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜fragment
 */
public class RankingFragment extends BaseFragment implements View.OnClickListener {

    //一级排行榜类型
    private TextView tv_type_1;
    private TextView tv_type_2;
    private TextView tv_type_3;
    private TextView tv_type_4;
    //二级排行榜类型
    private TextView tv_type_5;
    private TextView tv_type_6;
    private TextView tv_type_7;
    //排行榜标题
    private TextView tv_itemTitle;
    private TextView tv_itemTitle2;
    //我的数字
    private TextView tv_ordernum;
    //我的排行
    private TextView tv_rank_group;
    private TextView tv_rank_webnode;
    //我的排行变化
    private TextView tv_change_group;
    private TextView tv_change_webnode;
    //我的包含人员排行
    private RecyclerView rv;
    //包含人员排行空状态提示
    private TextView tv_empty;
    //包含人员列表
    private LinearLayout ll_contain;
    //下拉刷新
    private SwipeRefreshLayout dataRefresh;

    /**
     * Selected metric, 1 to 4. It starts at 1, so the first load asks for pair (1, 1), which
     * setTitle maps to today's order amount. queryData, setTitle, setDataView and the adapter's
     * convert all read this field.
     */
    private int currentFirst = 1;
    /**
     * Selected period, 1 to 3 (today, this week, this month). It is kept apart from currentFirst
     * so that changing one tab row keeps the other row's choice.
     */
    private int currentSecond = 1;
    /**
     * Built once in setAdapter. setDataView calls notifyDataSetChanged on it, so it must exist
     * before any response arrives.
     */
    private CommonAdapter<RankBean.WebsiteRankEntity.StaffRankDatasEntity> containAdapter;
    /**
     * The adapter is given this exact list object. Rows must therefore be changed in place with
     * clear/addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<RankBean.WebsiteRankEntity.StaffRankDatasEntity> containListData = new ArrayList<>();

    @Override
    protected void initView(View rootView) {
        tv_type_1 = rootView.findViewById(R.id.tv_type_1);
        tv_type_2 = rootView.findViewById(R.id.tv_type_2);
        tv_type_3 = rootView.findViewById(R.id.tv_type_3);
        tv_type_4 = rootView.findViewById(R.id.tv_type_4);
        tv_type_5 = rootView.findViewById(R.id.tv_type_5);
        tv_type_6 = rootView.findViewById(R.id.tv_type_6);
        tv_type_7 = rootView.findViewById(R.id.tv_type_7);
        tv_itemTitle = rootView.findViewById(R.id.tv_itemTitle);
        tv_itemTitle2 = rootView.findViewById(R.id.tv_itemTitle2);
        tv_ordernum = rootView.findViewById(R.id.tv_ordernum);
        tv_rank_group = rootView.findViewById(R.id.tv_rank_group);
        tv_rank_webnode = rootView.findViewById(R.id.tv_rank_webnode);
        tv_change_group = rootView.findViewById(R.id.tv_change_group);
        tv_change_webnode = rootView.findViewById(R.id.tv_change_webnode);
        rv = rootView.findViewById(R.id.rv);
        tv_empty = rootView.findViewById(R.id.tv_empty);
        ll_contain = rootView.findViewById(R.id.ll_contain);
        dataRefresh = rootView.findViewById(R.id.dataRefresh);

        // All seven tabs share the single onClick handler below, which tells them apart by view
        // id.
        tv_type_1.setOnClickListener(this);
        tv_type_2.setOnClickListener(this);
        tv_type_3.setOnClickListener(this);
        tv_type_4.setOnClickListener(this);
        tv_type_5.setOnClickListener(this);
        tv_type_6.setOnClickListener(this);
        tv_type_7.setOnClickListener(this);

        // A pull-to-refresh reloads the current pair without changing any tab. The spinner is
        // turned off in queryData's Fail and Complete callbacks.
        dataRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryData(currentFirst, currentSecond);
            }
        });

        // setAdapter uses rv, so it must run after the findViewById calls above.
        setAdapter();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_ranking;
    }

    @Override
    protected void initData() {
        // The first load uses the default pair (1, 1). setTitle is not called here, so the heading
        // keeps whatever text the layout gives it until a tab is clicked.
        queryData(currentFirst, currentSecond);
    }

    @Override
    protected void customDestroy() {

    }


    @Override
    public void onClick(View v) {
        // Each case follows the same order: store the new value, request data, refresh the
        // heading, then restyle its tab row. The picked tab gets main_color text and the
        // shape_arc_blue_little background, and the others in the same row get black_444444 text
        // on white. Rows 1–4 and 5–7 are styled separately, so each row keeps its own highlight.
        switch (v.getId()) {
            case R.id.tv_type_1:
                // The field is set before the request. When the response arrives, setDataView and
                // the adapter read currentFirst to pick the unit, so the unit follows the latest
                // selection.
                currentFirst = 1;
                queryData(1, currentSecond);
                // setTitle must come after the field is updated, because it reads both fields
                // rather than taking parameters.
                setTitle();
                tv_type_1.setTextColor(getResources().getColor(R.color.main_color));
                tv_type_1.setBackgroundResource(R.drawable.shape_arc_blue_little);
                tv_type_2.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_2.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_3.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_3.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_4.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_4.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_type_2:
                currentFirst = 2;
                queryData(2, currentSecond);
                setTitle();
                tv_type_1.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_1.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_2.setTextColor(getResources().getColor(R.color.main_color));
                tv_type_2.setBackgroundResource(R.drawable.shape_arc_blue_little);
                tv_type_3.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_3.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_4.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_4.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_type_3:
                currentFirst = 3;
                queryData(3, currentSecond);
                setTitle();
                tv_type_1.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_1.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_2.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_2.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_3.setTextColor(getResources().getColor(R.color.main_color));
                tv_type_3.setBackgroundResource(R.drawable.shape_arc_blue_little);
                tv_type_4.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_4.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_type_4:
                currentFirst = 4;
                queryData(4, currentSecond);
                setTitle();
                tv_type_1.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_1.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_2.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_2.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_3.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_3.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_4.setTextColor(getResources().getColor(R.color.main_color));
                tv_type_4.setBackgroundResource(R.drawable.shape_arc_blue_little);
                break;
            case R.id.tv_type_5:
                //今日
                currentSecond = 1;
                // Only the period changes here; the metric stays at whatever currentFirst holds,
                // for example (3, 1) if the third metric tab was picked before.
                queryData(currentFirst, 1);
                setTitle();
                tv_type_5.setTextColor(getResources().getColor(R.color.main_color));
                tv_type_5.setBackgroundResource(R.drawable.shape_arc_blue_little);
                tv_type_6.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_6.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_7.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_7.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_type_6:
                //本周
                currentSecond = 2;
                queryData(currentFirst, 2);
                setTitle();
                tv_type_5.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_5.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_6.setTextColor(getResources().getColor(R.color.main_color));
                tv_type_6.setBackgroundResource(R.drawable.shape_arc_blue_little);
                tv_type_7.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_7.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_type_7:
                //本月
                currentSecond = 3;
                queryData(currentFirst, 3);
                setTitle();
                tv_type_5.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_5.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_6.setTextColor(getResources().getColor(R.color.black_444444));
                tv_type_6.setBackgroundColor(getResources().getColor(R.color.white));
                tv_type_7.setTextColor(getResources().getColor(R.color.main_color));
                tv_type_7.setBackgroundResource(R.drawable.shape_arc_blue_little);
                break;
        }
    }

    /**
     * 请求排行榜数据
     *
     * @param first  1,2,3,4（一级排行类型）
     * @param second 1,2,3（二级排行：今日、本周、本月）
     */
    private void queryData(int first, int second) {
        // Sends the staff id stored in SharedPreferences, the two type values as strings, and the
        // session, source, sign and app version values. The response is handled through the
        // Response callbacks below.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetRanking("staff_ranking2",
                SharedPreferencesUtils.getStringValue(SpCode.staffId), String.valueOf(first), String.valueOf(second),
                MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(),
                DeviceUtils.getVersionName(getActivity()))
                , new Response() {
                    @Override
                    public void OK(Object response) {
                        ResultsData data = (ResultsData) response;
                        // Only the status code "100000" leads to setDataView. Any other code shows
                        // the server's status text as a toast and leaves the current views
                        // unchanged.
                        if (data.getStatusCode().equals("100000")) {
                            setDataView((RankBean) data.getData());
                        } else {
                            showToast(data.getStatusStr());
                        }
                    }

                    @Override
                    public void Fail(Throwable error) {
                        // Both Fail and Complete stop the refresh spinner, so it is cleared on
                        // either outcome; OK leaves that to Complete.
                        dataRefresh.setRefreshing(false);
                    }

                    @Override
                    public void Complete() {
                        dataRefresh.setRefreshing(false);
                    }
                });
    }

    private void setTitle() {
        // Stays empty if the pair falls outside the 4×3 table below, so both title views would
        // then be cleared.
        String title = "";

        // Maps (metric, period) to a heading. For example, currentFirst = 2 and currentSecond = 3
        // gives "本月回款额". Metrics 1–4 are order amount, payment collected, stores visited and order
        // count; periods 1–3 are today, this week and this month.
        if (currentFirst == 1 && currentSecond == 1) {
            title = "今日下单额";
        } else if (currentFirst == 1 && currentSecond == 2) {
            title = "本周下单额";
        } else if (currentFirst == 1 && currentSecond == 3) {
            title = "本月下单额";
        } else if (currentFirst == 2 && currentSecond == 1) {
            title = "今日回款额";
        } else if (currentFirst == 2 && currentSecond == 2) {
            title = "本周回款额";
        } else if (currentFirst == 2 && currentSecond == 3) {
            title = "本月回款额";
        } else if (currentFirst == 3 && currentSecond == 1) {
            title = "今日拜访门店数";
        } else if (currentFirst == 3 && currentSecond == 2) {
            title = "本周拜访门店数";
        } else if (currentFirst == 3 && currentSecond == 3) {
            title = "本月拜访门店数";
        } else if (currentFirst == 4 && currentSecond == 1) {
            title = "今日下单量";
        } else if (currentFirst == 4 && currentSecond == 2) {
            title = "本周下单量";
        } else if (currentFirst == 4 && currentSecond == 3) {
            title = "本月下单量";
        }
        // Both title views always get the same text.
        tv_itemTitle.setText(title);
        tv_itemTitle2.setText(title);

    }

    private void setDataView(RankBean bean) {
        RankBean.GroupRankEntity groupRank = bean.getGroupRank();
        RankBean.WebsiteRankEntity websiteRank = bean.getWebsiteRank();
        // Assumes the response carries both a group rank and a website rank.
        tv_rank_group.setText(String.valueOf(groupRank.getLevel()));
        tv_rank_webnode.setText(String.valueOf(websiteRank.getLevel()));

        // The sign picks the arrow and colour. A change of 0 shows "0" in black_444444, 3 shows
        // "↑3" in main_color, and -2 shows "↓-2" in red, because the number is printed with its
        // own sign.
        int groupC = groupRank.getLevelChange();
        if (groupC == 0) {
            tv_change_group.setText(String.valueOf(groupC));
            tv_change_group.setTextColor(getResources().getColor(R.color.black_444444));
        } else if (groupC > 0) {
            tv_change_group.setText("↑" + String.valueOf(groupC));
            tv_change_group.setTextColor(getResources().getColor(R.color.main_color));
        } else if (groupC < 0) {
            tv_change_group.setText("↓" + String.valueOf(groupC));
            tv_change_group.setTextColor(getResources().getColor(R.color.red));
        }

        // Same three-way rule as the group change, applied to the website rank.
        int websiteC = websiteRank.getLevelChange();
        if (websiteC == 0) {
            tv_change_webnode.setText(String.valueOf(websiteC));
            tv_change_webnode.setTextColor(getResources().getColor(R.color.black_444444));
        } else if (websiteC > 0) {
            tv_change_webnode.setText("↑" + String.valueOf(websiteC));
            tv_change_webnode.setTextColor(getResources().getColor(R.color.main_color));
        } else if (websiteC < 0) {
            tv_change_webnode.setText("↓" + String.valueOf(websiteC));
            tv_change_webnode.setTextColor(getResources().getColor(R.color.red));
        }

        // Metrics 3 and 4 are counts and get the "个" suffix. Metrics 1 and 2 are amounts,
        // formatted by DisplayUtils.formatDoule and given the "元" suffix. The unit follows
        // currentFirst when the response is handled, not when it was requested.
        if (currentFirst == 3 || currentFirst == 4) {
            tv_ordernum.setText(bean.getOwn() + "个");
        } else if (currentFirst == 1 || currentFirst == 2) {
            tv_ordernum.setText(DisplayUtils.formatDoule(bean.getOwn()) + "元");
        }

        //判断是否显示组内人员列表
        if (bean.isIsHeader().equals("1")) {
            ll_contain.setVisibility(View.VISIBLE);
            // Clearing before adding replaces the rows rather than appending, so refreshing twice
            // does not duplicate members. The rows come from the group rank even though their
            // element type is declared under WebsiteRankEntity.
            containListData.clear();
            containListData.addAll(groupRank.getStaffRankDatas());
            containAdapter.notifyDataSetChanged();
        } else {
            ll_contain.setVisibility(View.GONE);
        }
    }

    private void setAdapter() {
        // Each row shows the staff name, a rank number and the member's value with a unit. The
        // values come from containListData, which setDataView refills.
        containAdapter = new CommonAdapter<RankBean.WebsiteRankEntity.StaffRankDatasEntity>(getActivity(),
                R.layout.item_ranking, containListData) {
            @Override
            protected void convert(ViewHolder holder, RankBean.WebsiteRankEntity.StaffRankDatasEntity entity, int position) {
                holder.setText(R.id.tv_name, entity.getStaffName());
                // The rank number is the list position plus one, so the first row shows 1. It
                // relies on the server returning members already in rank order.
                holder.setText(R.id.tv_ranking_num, position + 1 + "");
                // Uses the same unit rule as tv_ordernum. Because convert reads currentFirst at
                // bind time, the notifyDataSetChanged call in setDataView re-labels all rows with
                // the current unit.
                if (currentFirst == 3 || currentFirst == 4) {
                    holder.setText(R.id.tv_money, entity.getOrderFirmMoney() + "个");
                } else if (currentFirst == 1 || currentFirst == 2) {
                    holder.setText(R.id.tv_money, entity.getOrderFirmMoney() + "元");
                }

            }
        };

        rv.setAdapter(containAdapter);
        // Turning off vertical scrolling in the layout manager, together with nested scrolling
        // below, stops the list from scrolling on its own.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setNestedScrollingEnabled(false);
        // This tells RecyclerView that adapter changes do not change the list's own size.
        rv.setHasFixedSize(true);
        // Stops the list from taking focus.
        rv.setFocusable(false);
    }
}
