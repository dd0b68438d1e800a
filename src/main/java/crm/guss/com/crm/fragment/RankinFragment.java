/*
 * Shows a staff ranking screen: three header ranks with their change (group, site, department),
 * and an expandable list with one group per scope listing staff amounts as proportional bars.
 * initView finds the views, fills the two option lists, builds a metric popup and a period popup,
 * then initExpandListView sends the first getRankInfo request. Each popup selection stores a
 * 1-based index and sends a new request with both indices. Every response rebuilds the shared
 * childArray, which ExpandListAdapter reads directly, and reaches the views only through mHandler
 * messages.
 */
package crm.guss.com.crm.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import crm.guss.com.crm.Bean.PopBean;
import crm.guss.com.crm.Bean.RankBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.MainActivity;
import crm.guss.com.crm.ui.MyExpandListView;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.utils.UIUtils;
import crm.guss.com.crm.widget.AlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class RankinFragment extends BaseFragment {
    private TextView tv_itemTitle;
    private TextView tv_rank_group;
    private TextView tv_rank_webNode;
    private TextView tv_rank_dept;
    private TextView tv_change_group;
    private TextView tv_change_webNode;
    private TextView tv_change_dept;
    TextView type_num;
    TextView type_rank;
    /**
     * Message codes for mHandler: REFRESH_UI follows a popup selection, DISPALY_UI follows the
     * first load, and ERRORSHOW carries the server's statusStr.
     */
    private static final int REFRESH_UI = 0;
    private static final int DISPALY_UI = 1;
    private static final int ERRORSHOW = 2;
    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, so
     * handleMessage runs there rather than in the network callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_UI:
                    RankBean rankBean = (RankBean) msg.obj;

                    setData2View(rankBean);
                    // The callback already replaced childArray's contents, so the adapter must be
                    // told before the list redraws.
                    mExpandListAdapter.notifyDataSetChanged();
                    // Both popups are closed here because the metric popup does not close itself
                    // on item click and waits for this refresh.
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    if (mRankDateWindow != null && mRankDateWindow.isShowing()) {
                        mRankDateWindow.dismiss();
                    }
                    break;
                case DISPALY_UI:
                    RankBean rankBean1 = (RankBean) msg.obj;

                    setData2View(rankBean1);
                    break;
                case ERRORSHOW:
                    String statusStr= (String) msg.obj;
                    // Uses the project's AlertDialog widget; its OK button has an empty listener,
                    // so it only closes the dialog.
                    AlertDialog alertDialog= new AlertDialog(getActivity());
                    alertDialog.builder()
                            .setTitle("示例CRM")
                            .setMsg(statusStr)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();
                    break;
            }
        }
    };
    private View view;
    private List<String> groupArray;
    /**
     * Index 0, 1 and 2 hold the staff lists for group, site and department, matching groupArray's
     * order, and each successful response rebuilds it.
     */
    private List<List<RankBean.DataEntity.DeptRankEntity.StaffRankDatasEntity>> childArray;
    private ExpandListAdapter mExpandListAdapter;
    private MainActivity mContext;
    private MyAdapter mMyAdapter;
    private MyAdapter mMyDateAdapter;
    /**
     * 1-based position in list1 (order amount, payment amount, stores visited); sent as a string
     * to getRankInfo, so 1 means the first option.
     */
    private int currentSelectedFirstItem = 1;
    /**
     * 1-based position in list2 (today, this week, this month); starts at 1 to match the option
     * that setData marks selected.
     */
    private int currentSelectedSecondItem = 1;
    private List<PopBean> list1;
    private List<PopBean> list2;
    private PopupWindow mPopupWindow;
    private PopupWindow mRankDateWindow;
    private TextView tv_orderNum;

    @Override
    protected View initView() {
        // The root view is inflated once and kept, but the lookups and listeners below run again
        // on every call.
        if (view == null) {
            view = View.inflate(UIUtils.getActivity(), R.layout.fragment_ranking, null);
        }
        tv_itemTitle = (TextView) view.findViewById(R.id.tv_itemTitle);
        tv_rank_group = (TextView) view.findViewById(R.id.tv_rank_group);
        tv_rank_webNode = (TextView) view.findViewById(R.id.tv_rank_webnode);
        tv_rank_dept = (TextView) view.findViewById(R.id.tv_rank_dept);
        tv_change_group = (TextView) view.findViewById(R.id.tv_change_group);
        tv_change_webNode = (TextView) view.findViewById(R.id.tv_change_webnode);
        tv_change_dept = (TextView) view.findViewById(R.id.tv_change_dept);
        tv_orderNum = (TextView) view.findViewById(R.id.ordernum);
        type_num = (TextView) view.findViewById(R.id.type_num);
        type_rank = (TextView) view.findViewById(R.id.type_rank);
        type_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a popup is open its label shows the up arrow; the popup's dismiss listener
                // puts the down arrow back. setCompoundDrawables draws with the drawable's
                // existing bounds, so they are set to its minimum size first.
                Drawable drawable = getResources().getDrawable(R.mipmap.color_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                type_num.setCompoundDrawables(null, null, drawable, null);
                mPopupWindow.showAsDropDown(type_num);
            }
        });
        type_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable = getResources().getDrawable(R.mipmap.color_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                type_rank.setCompoundDrawables(null, null, drawable, null);
                // The period popup is anchored below type_num, the same anchor the metric popup
                // uses.
                mRankDateWindow.showAsDropDown(type_num);
            }
        });
        // Order matters: mContext is used to inflate the popups and to read the window width, and
        // setData must fill list1 and list2 before the popup adapters take references to them.
        mContext = (MainActivity) getActivity();
        setData();
        mPopupWindow = initPopWindow();
        mRankDateWindow = initDatePopWindow();
        initExpandListView();
        return view;
    }

    private void initExpandListView() {
        groupArray = new ArrayList<>();
        childArray = new ArrayList<>();
        // Group titles are listed in the same order as the three lists added to childArray.
        groupArray.add("组内排名");
        groupArray.add("站点排名");
        groupArray.add("部门排名");

        // The screen width is passed to the adapter to scale the bars.
        int width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        int height = mContext.getWindowManager().getDefaultDisplay().getHeight();
        // First request, sent with the initial indices 1 and 1.
        NetMessageUtils.getInstance().getRankInfo(String.valueOf(currentSelectedFirstItem), String.valueOf(currentSelectedSecondItem), new NetMessageUtils.CallBack() {
            @Override
            public void success(Call call, Response response) {
                if(response.isSuccessful()){
                    try {
                        String json=response.body().string();
                        Gson gson = new Gson();
                        Log.e("请求成功",json);
                        JSONObject object=new JSONObject(json);
                        //解析statusCode statusStr
                        String statusCode=object.optString("statusCode");
                        String statusStr=object.optString("statusStr");
                        // Only statusCode "100000" is treated as success; any other code sends
                        // statusStr to the error dialog.
                        if ("100000".equals(statusCode)){
                            RankBean rankBean = gson.fromJson(json, RankBean.class);
                            // No clear before these adds, since this runs on first load when
                            // childArray starts empty.
                            childArray.add(rankBean.getData().getGroupRank().getStaffRankDatas());
                            childArray.add(rankBean.getData().getWebsiteRank().getStaffRankDatas());
                            childArray.add(rankBean.getData().getDeptRank().getStaffRankDatas());

                            Message msg = Message.obtain();
                            msg.what = DISPALY_UI;
                            msg.obj = rankBean;
                            mHandler.sendMessage(msg);
                        }else {
                            Message message=Message.obtain();
                            message.what=ERRORSHOW;
                            message.obj=statusStr;
                            mHandler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void failed(Call call, Exception e) {
                Log.e("ssss", "网络连接超时");
            }
        });


        // The adapter is attached right after the request is sent, so it can run before any data
        // exists; getChildrenCount returns 0 for groups not yet in childArray.
        MyExpandListView listView = (MyExpandListView) view.findViewById(R.id.list_View);
        listView.setGroupIndicator(null);
        mExpandListAdapter = new ExpandListAdapter(width);
        listView.setAdapter(mExpandListAdapter);
    }

    /**
     * Writes each scope's level and levelChange as text, then looks up the current user's row in
     * the department list to show their order amount.
     */
    private void setData2View(RankBean rankBean) {
        tv_rank_group.setText(String.valueOf(rankBean.getData().getGroupRank().getLevel()));
        tv_rank_webNode.setText(String.valueOf(rankBean.getData().getWebsiteRank().getLevel()));
        tv_rank_dept.setText(String.valueOf(rankBean.getData().getDeptRank().getLevel()));
        tv_change_group.setText(String.valueOf(rankBean.getData().getGroupRank().getLevelChange()));
        tv_change_webNode.setText(String.valueOf(rankBean.getData().getWebsiteRank().getLevelChange()));
        tv_change_dept.setText(String.valueOf(rankBean.getData().getDeptRank().getLevelChange()));
        List<RankBean.DataEntity.DeptRankEntity.StaffRankDatasEntity> rankDatas = rankBean.getData().getDeptRank().getStaffRankDatas();
        // The loop does not stop at the first match, so with duplicate staff ids the last match is
        // shown; with no match tv_orderNum keeps its previous text.
        for (int i = 0; i < rankDatas.size(); i++) {
            RankBean.DataEntity.DeptRankEntity.StaffRankDatasEntity datasEntity = rankDatas.get(i);
            if (datasEntity.getStaffId().equals(SharePrefrenceUtil.getId())) {
                tv_orderNum.setText(datasEntity.getOrderFirmMoney());
            }
        }

    }

    /**
     * Fills the option lists for the two popups; the first entry of each starts selected, matching
     * the initial indices of 1.
     */
    private void setData() {
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list1.add(new PopBean("下单额", true));
        list1.add(new PopBean("回款额", false));
        list1.add(new PopBean("拜访门店数", false));

        list2.add(new PopBean("今日排行", true));
        list2.add(new PopBean("本周排行", false));
        list2.add(new PopBean("本月排行", false));
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the full-screen period popup; tapping the windowBack view closes it, and picking an
     * item re-queries with the new period and the current metric.
     */
    private PopupWindow initDatePopWindow() {
        View view = View.inflate(mContext, R.layout.popwindow, null);
        ListView listView = (ListView) view.findViewById(R.id.pop_list);
        View cancelView = view.findViewById(R.id.windowBack);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRankDateWindow != null) {
                    mRankDateWindow.dismiss();
                }
            }
        });
        mMyDateAdapter = new MyAdapter(list2, mContext);
        listView.setAdapter(mMyDateAdapter);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                type_rank.setText(list2.get(position).getType());
                Log.e("当前位置", "" + position);
                // Clearing every flag before setting the clicked one leaves exactly one option
                // selected and marked in MyAdapter.
                for (int i = 0; i < list2.size(); i++) {
                    list2.get(i).setSlected(false);
                }
                list2.get(position).setSlected(true);
                mMyDateAdapter.notifyDataSetChanged();
                // Converts the 0-based row to the 1-based index, e.g. row 2 (this month) becomes
                // 3.
                currentSelectedSecondItem = position + 1;
                NetMessageUtils.getInstance().getRankInfo(String.valueOf(currentSelectedFirstItem), String.valueOf(currentSelectedSecondItem), new NetMessageUtils.CallBack() {
                    @Override
                    public void success(Call call, Response response) {
                        // Unlike the first load, this path does not check statusCode; a response
                        // without data throws inside the getData() chain and is caught below.
                        if (response.isSuccessful()) {
                            try {
                                String json = response.body().string();
                                Gson gson = new Gson();
                                Log.e("请求成功", json);
                                RankBean rankBean = gson.fromJson(json, RankBean.class);
                                // Cleared so the three new lists replace the old ones instead of
                                // growing childArray to six entries.
                                childArray.clear();
                                childArray.add(rankBean.getData().getGroupRank().getStaffRankDatas());
                                childArray.add(rankBean.getData().getWebsiteRank().getStaffRankDatas());
                                childArray.add(rankBean.getData().getDeptRank().getStaffRankDatas());

                                Message msg = Message.obtain();
                                msg.what = REFRESH_UI;
                                msg.obj = rankBean;
                                mHandler.sendMessage(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void failed(Call call, Exception e) {
                        Log.e("ssss", "网络连接超时");
                    }
                });
                // The popup closes right away, without waiting for the response.
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = getResources().getDrawable(R.mipmap.down2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                type_rank.setCompoundDrawables(null, null, drawable, null);
            }
        });
        return popupWindow;
    }

    /**
     * Builds the metric popup in the same way as the period popup, but picking an item also sets
     * the title and does not close the popup; REFRESH_UI closes it once a response is parsed.
     */
    private PopupWindow initPopWindow() {
        View view = View.inflate(mContext, R.layout.popwindow, null);
        ListView listView = (ListView) view.findViewById(R.id.pop_list);
        View cancelView = view.findViewById(R.id.windowBack);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        mMyAdapter = new MyAdapter(list1, mContext);
        listView.setAdapter(mMyAdapter);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                type_num.setText(list1.get(position).getType());
                Log.e("当前位置", "" + position);
                tv_itemTitle.setText(list1.get(position).getType());

                for (int i = 0; i < list1.size(); i++) {
                    list1.get(i).setSlected(false);
                }
                list1.get(position).setSlected(true);
                mMyAdapter.notifyDataSetChanged();
                // Converts the 0-based row to the 1-based index, e.g. row 1 (payment amount)
                // becomes 2.
                currentSelectedFirstItem = position + 1;
                NetMessageUtils.getInstance().getRankInfo(String.valueOf(currentSelectedFirstItem), String.valueOf(currentSelectedSecondItem), new NetMessageUtils.CallBack() {
                    @Override
                    public void success(Call call, Response response) {
                        if (response.isSuccessful()) {
                            try {
                                String json = response.body().string();
                                Gson gson = new Gson();
                                Log.e("请求成功", json);
                                RankBean rankBean = gson.fromJson(json, RankBean.class);
                                childArray.clear();
                                childArray.add(rankBean.getData().getGroupRank().getStaffRankDatas());
                                childArray.add(rankBean.getData().getWebsiteRank().getStaffRankDatas());
                                childArray.add(rankBean.getData().getDeptRank().getStaffRankDatas());

                                Message msg = Message.obtain();
                                msg.what = REFRESH_UI;
                                msg.obj = rankBean;
                                mHandler.sendMessage(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void failed(Call call, Exception e) {
                        Log.e("ssss", "网络连接超时");
                    }
                });
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = getResources().getDrawable(R.mipmap.down2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                type_num.setCompoundDrawables(null, null, drawable, null);
            }
        });
        return popupWindow;
    }


    /**
     * Maps a 0-based list position to the circled numerals ① to ⑳ for positions 0 to 19; any other
     * value falls back to the decimal position itself, so 20 yields "20".
     */
    public String parseOrderNum(int position) {
        String orderNum = String.valueOf(position);
        switch (position) {
            case 0:
                orderNum = "①";
                break;
            case 1:
                orderNum = "②";
                break;
            case 2:
                orderNum = "③";
                break;
            case 3:
                orderNum = "④";
                break;
            case 4:
                orderNum = "⑤";
                break;
            case 5:
                orderNum = "⑥";
                break;
            case 6:
                orderNum = "⑦";
                break;
            case 7:
                orderNum = "⑧";
                break;
            case 8:
                orderNum = "⑨";
                break;
            case 9:
                orderNum = "⑩";
                break;
            case 10:
                orderNum = "⑪";
                break;
            case 11:
                orderNum = "⑫";
                break;
            case 12:
                orderNum = "⑬";
                break;
            case 13:
                orderNum = "⑭";
                break;
            case 14:
                orderNum = "⑮";
                break;
            case 15:
                orderNum = "⑯";
                break;
            case 16:
                orderNum = "⑰";
                break;
            case 17:
                orderNum = "⑱";
                break;
            case 18:
                orderNum = "⑲";
                break;
            case 19:
                orderNum = "⑳";
                break;
        }
        return orderNum;
    }


    /**
     * Expandable list over the fragment's groupArray and childArray, read live rather than copied,
     * so changes show after notifyDataSetChanged.
     */
    class ExpandListAdapter extends BaseExpandableListAdapter {

        private int windowWid;

        public ExpandListAdapter(int windowWidth) {
            this.windowWid = windowWidth;
        }

        @Override
        public int getGroupCount() {
            return groupArray.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Guards against the window before a response arrives, when childArray has fewer than
            // three lists.
            return groupPosition < childArray.size() ? childArray.get(groupPosition).size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupArray.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Only a null childArray is guarded; positions must already be valid here.
            return childArray == null ? null : childArray.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A fresh view is inflated on every call and convertView is ignored, so each row
            // starts from layout defaults.
            View inflate = View.inflate(mContext, R.layout.group_item, null);
            TextView textView = (TextView) inflate.findViewById(R.id.item_name);

            ImageView imageView = (ImageView) inflate.findViewById(R.id.arrow);
            if (isExpanded) {
                imageView.setBackgroundResource(R.mipmap.showed_arrow);
            } else {
                imageView.setBackgroundResource(R.mipmap.notshow_arrow);
            }
            textView.setText(groupArray.get(groupPosition));
            return inflate;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            RankBean.DataEntity.DeptRankEntity.StaffRankDatasEntity staffRankDatasEntity = childArray.get(groupPosition).get(childPosition);
            View inflate = View.inflate(mContext, R.layout.child_item, null);
            TextView name = (TextView) inflate.findViewById(R.id.name);
            TextView order = (TextView) inflate.findViewById(R.id.order);
            TextView totalMoney = (TextView) inflate.findViewById(R.id.totalMoney);
            ImageView isMineImageView = (ImageView) inflate.findViewById(R.id.ismine);
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.container);
            TextView percentageView = (TextView) inflate.findViewById(R.id.percentage);
            // The maximum bar length is 14/22 of the screen width, divided first in integers: a
            // width of 1080 gives 1080 / 22 = 49, then 49 * 14 = 686 px.
            int length = windowWid / 22 * 14;

            // bar width is scaled against the first (top-ranked) entry of the group
            double currentMoney = Double.parseDouble(staffRankDatasEntity.getOrderFirmMoney());
            double maxMoney = Double.parseDouble(childArray.get(groupPosition).get(0).getOrderFirmMoney());
            // For example, 500 against a top amount of 2000 gives 0.25, so 686 * 0.25 = 171 px. A
            // top amount of 0 gives NaN (cast to 0) or Infinity (cast to Integer.MAX_VALUE), and a
            // non-numeric amount throws NumberFormatException.
            double result = currentMoney / maxMoney;
            int width = (int) (length * result);
            percentageView.setWidth(width);
            String myId = SharePrefrenceUtil.getId();
            // The marker is only ever turned on; rows stay hidden by default because each row is
            // freshly inflated.
            if (staffRankDatasEntity.getStaffId().equals(myId)) {
                isMineImageView.setVisibility(View.VISIBLE);
            }
            name.setText(staffRankDatasEntity.getStaffName());
            // Positions 0, 1 and 2, the top three, are drawn in red.
            if (childPosition <= 2) {
                order.setTextColor(Color.RED);
            }
            order.setText(parseOrderNum(childPosition));
            totalMoney.setText(staffRankDatasEntity.getOrderFirmMoney());
            return inflate;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }

    /**
     * Option list adapter for both popups; it holds the caller's list itself, so selection flags
     * changed in list1 or list2 show after notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {
        private List<PopBean> datas;
        private Context context;

        public MyAdapter(List<PopBean> datas, Context context) {
            this.datas = datas;
            this.context = context;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_pop, null);
            }
            View view1 = convertView.findViewById(R.id.divider);
            View up_divider = convertView.findViewById(R.id.up_divider);
            TextView type = (TextView) convertView.findViewById(R.id.type);
            ImageView image = (ImageView) convertView.findViewById(R.id.isSelected);
            // The first row shows both dividers and the last row hides the lower one; with three
            // options the middle row keeps the layout's default visibility.
            if (position == 0) {
                up_divider.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
            }
            if (position == datas.size() - 1) {
                view1.setVisibility(View.GONE);
            }
            type.setText(datas.get(position).getType());
            if (!datas.get(position).isSlected()) {
                image.setVisibility(View.GONE);
                // The leading 99 in these hex colours is the alpha channel, about 60% opacity, so
                // unselected rows are dimmed black and the selected row uses the accent colour
                // with its check image shown.
                type.setTextColor(Color.parseColor("#99000000"));
            } else {
                image.setVisibility(View.VISIBLE);
                type.setTextColor(Color.parseColor("#99F47C30"));
            }
            return convertView;
        }
    }

}
