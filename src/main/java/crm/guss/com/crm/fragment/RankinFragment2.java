/*
 * Shows a staff ranking screen with group and site rank numbers and, for a user the server marks
 * as a group head, an expandable list of per-staff amounts drawn as bars. initView wires the views
 * and two dropdown pickers, then initExpandListView sends the first request with both selections
 * at 1. Each pick in a picker updates a 1-based index and repeats the same request. Every response
 * is parsed into a RankBean2 and posted to mHandler, which fills the header and either builds the
 * list adapter (first load) or refreshes it and closes the pickers (later loads).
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
import com.google.gson.reflect.TypeToken;

import crm.guss.com.crm.Bean.PopBean;
import crm.guss.com.crm.Bean.RankBean2;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.MainActivity;
import crm.guss.com.crm.ui.MyExpandListView;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.utils.UIUtils;
import crm.guss.com.crm.widget.AlertDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class RankinFragment2 extends BaseFragment {

    private View view;
    private MyExpandListView mMyExpandListView;
    /**
     * Holds exactly two titles, added in initExpandListView; its index order (group first, site
     * second) must match the order in which staff lists are added to childArray.
     */
    private List<String> groupArray;//组列表
    /**
     * One staff list per group: index 0 is the group ranking and index 1 the site ranking. It is
     * only filled when the response marks the user as a head, and ExpandListAdapter reads it
     * directly.
     */
    private List<List<RankBean2.DataEntity.WebsiteRankEntity.StaffRankDatasEntity>> childArray;//子项列表
    /**
     * Picker for the ranked metric, built by initPopWindow from list1; mRankDateWindow below is
     * the period picker built from list2.
     */
    private PopupWindow mPopupWindow;
    private PopupWindow mRankDateWindow;
    /**
     * The hosting activity; the cast means this fragment only works inside MainActivity. It must
     * be set before the pickers are built and before the screen width is read.
     */
    private MainActivity mContext;
    private ExpandListAdapter mExpandListAdapter;
    private MyAdapter mMyAdapter;
    /**
     * 1-based index of the metric picked in list1, sent as the first request argument; picking
     * list position 0 stores 1, position 2 stores 3.
     */
    private int currentSelectedFirstItem = 1;//选择的第几个
    /**
     * 1-based index of the period picked in list2, sent as the second request argument.
     */
    private int currentSelectedSecondItem = 1;
    private TextView tv_rank_group;
    private TextView tv_rank_webNode;
    private TextView tv_change_group;
    private TextView tv_change_webNode;
    private TextView tv_itemTitle;
    private TextView tv_orderNum;
    /**
     * Message codes for mHandler: REFRESH_UI after a picker change, DISPALY_UI after the first
     * load, ERRORSHOW for a non-success status.
     */
    private static final int REFRESH_UI = 0;
    private static final int DISPALY_UI = 1;
    private static final int ERRORSHOW = 2;
    private MyAdapter mMyDateAdapter;
    /**
     * Screen width in pixels, read in initExpandListView and passed to ExpandListAdapter to scale
     * the bars.
     */
    private int mWidth;
    TextView type_num;
    TextView type_rank;
    /**
     * Option rows for the two pickers, created in setData; each picker's adapter keeps a reference
     * to one of these lists, so flag changes show after notifyDataSetChanged.
     */
    private List<PopBean> list1;
    private List<PopBean> list2;
    //定义Handler对象
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Reached after a picker change: header texts are rewritten and the existing list
                // adapter is told to redraw.
                case REFRESH_UI:
                    RankBean2 rankBean2 = (RankBean2) msg.obj;
                    //设置各个模块的显示
                    setData2View(rankBean2);
                    //刷新Adapter
                    if (isHeaderCharge(rankBean2)) {
                        mExpandListAdapter.notifyDataSetChanged();
                    }
                    // Both pickers are closed here because the metric picker does not dismiss
                    // itself on a pick; it stays open until the new data arrives.
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    if (mRankDateWindow != null && mRankDateWindow.isShowing()) {
                        mRankDateWindow.dismiss();
                    }
                    break;
                // Reached only after the first request; for a head user a fresh adapter is created
                // and attached, using the width captured earlier.
                case DISPALY_UI:

                    RankBean2 rankBean2_1 = (RankBean2) msg.obj;
                    //设置各个模块的显示
                    setData2View(rankBean2_1);
                    if (isHeaderCharge(rankBean2_1)) {
                        mExpandListAdapter = new ExpandListAdapter(mWidth);
                        mMyExpandListView.setAdapter(mExpandListAdapter);
                    }
                    break;
                // The server's statusStr is shown as the dialog message; the positive button's
                // listener does nothing extra.
                case ERRORSHOW:
                    String statusStr = (String) msg.obj;
                    AlertDialog top = new AlertDialog(getActivity()).builder().setTitle("果速送CRM").setMsg(statusStr).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    top.show();
                    break;
            }
        }
    };

    @Override
    protected View initView() {
        // The inflated layout is cached across calls, but the view lookups and listeners below are
        // redone every time initView runs.
        if (view == null) {
            view = View.inflate(UIUtils.getActivity(), R.layout.fragment_ranking2, null);
        }

        //初始化控件
        tv_itemTitle = view.findViewById(R.id.tv_itemTitle);
        tv_rank_group = view.findViewById(R.id.tv_rank_group);
        tv_rank_webNode = view.findViewById(R.id.tv_rank_webnode);
        tv_change_group = view.findViewById(R.id.tv_change_group);
        tv_change_webNode = view.findViewById(R.id.tv_change_webnode);
        tv_orderNum = view.findViewById(R.id.ordernum);
        type_num = (TextView) view.findViewById(R.id.type_num);
        type_rank = (TextView) view.findViewById(R.id.type_rank);//时间
        // Swaps the trailing arrow to the up icon and opens the metric picker under this label;
        // the picker's dismiss listener puts the down icon back.
        type_num.setOnClickListener(new View.OnClickListener() {//下单额点击事件
            @Override
            public void onClick(View v) {
                Drawable drawable = getResources().getDrawable(R.mipmap.color_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                type_num.setCompoundDrawables(null, null, drawable, null);
                mPopupWindow.showAsDropDown(type_num);
            }

        });
        // Same arrow swap for the period label, then opens the period picker.
        type_rank.setOnClickListener(new View.OnClickListener() {//日期点击事件
            @Override
            public void onClick(View v) {
                Drawable drawable = getResources().getDrawable(R.mipmap.color_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                type_rank.setCompoundDrawables(null, null, drawable, null);
                mRankDateWindow.showAsDropDown(type_num);
            }
        });
        // Order matters: mContext is needed by the picker builders and initExpandListView, and
        // setData must run before the pickers because their adapters wrap list1 and list2.
        mContext = (MainActivity) getActivity();
        setData();
        // 初始化popwindow下单额及日期
        mPopupWindow = initPopWindow();
        mRankDateWindow = initDatePopWindow();

        // Runs last so the list view, lists and width exist before the first request's callback
        // uses them.
        initExpandListView();
        return view;
    }

    /**
     * listview数据的加载
     */
    private void initExpandListView() {
        // Fresh lists on each call, which is why the head branch below can append without clearing
        // first.
        groupArray = new ArrayList<String>();
        childArray = new ArrayList<List<RankBean2.DataEntity.WebsiteRankEntity.StaffRankDatasEntity>>();
        groupArray.add("组内排名");
        groupArray.add("站点排名");
        // Width is kept in mWidth for the adapter; the height value on the next line is read and
        // discarded.
        mWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
        mContext.getWindowManager().getDefaultDisplay().getHeight();
        mMyExpandListView = view.findViewById(R.id.list_View);
        // Removing the default indicator leaves getGroupView's own arrow image as the only expand
        // marker.
        mMyExpandListView.setGroupIndicator(null);

        // First load uses the default selections, so the request is sent with "1" and "1".
        NetMessageUtils.getInstance().getRankInfo2(String.valueOf(currentSelectedFirstItem), String.valueOf(currentSelectedSecondItem), new NetMessageUtils.CallBack() {
            @Override
            public void success(Call call, Response response) {
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        Log.e("请求成功", result);
                        JSONObject resultObject = new JSONObject(result);
                        String statusCode = resultObject.optString("statusCode");
                        String statusStr = resultObject.optString("statusStr");
                        // Only statusCode "100000" counts as success; any other value, including a
                        // missing one read as "", sends statusStr to the error dialog.
                        if ("100000".equals(statusCode)) {
                            String data = resultObject.optString("data");
                            JSONObject dataObject = new JSONObject(data);
                            //请求成功
                            String isHeader = dataObject.optString("isHeader");
                            //1.是组长
                            RankBean2 rankBean2 = null;
                            // For a head user Gson maps the whole response into RankBean2, and the
                            // two staff lists are appended in group-then-site order to match
                            // groupArray.
                            if ("1".equals(isHeader)) {//是组长
                                rankBean2 = gson.fromJson(result, RankBean2.class);
                                childArray.add(rankBean2.getData().getGroupRank().getStaffRankDatas());
                                childArray.add(rankBean2.getData().getWebsiteRank().getStaffRankDatas());
                            } else {//不是组长
                                // For anyone else the bean is built by hand from the JSON. The
                                // inner classes need an enclosing instance, hence the extra
                                // RankBean2 and DataEntity objects created only to construct them.
                                rankBean2 = new RankBean2();
                                RankBean2.DataEntity dataEntity = new RankBean2().new DataEntity();
                                RankBean2.DataEntity.WebsiteRankEntity websiteRank = new RankBean2().new DataEntity().new WebsiteRankEntity();
                                RankBean2.DataEntity.GroupRankEntity groupRank = new RankBean2().new DataEntity().new GroupRankEntity();

                                dataEntity.setIsHeader(isHeader);

                                //这里解析Data
                                String dataEntity1 = dataObject.optString("groupRank");
                                String dataEntity2 = dataObject.optString("websiteRank");
                                // If "groupRank" is absent, optString returns "" and new
                                // JSONObject("") throws a JSONException, which lands in the catch
                                // block below so no message is sent.
                                JSONObject groupRankJson = new JSONObject(dataEntity1);
                                int level = groupRankJson.optInt("level");
                                int levelChange = groupRankJson.optInt("levelChange");
                                String staffRankDatas = groupRankJson.optString("staffRankDatas");
                                // The anonymous TypeToken subclass keeps the generic element type
                                // at runtime so Gson builds a list of StaffRankDatasEntity rather
                                // than of plain maps.
                                Type type = new TypeToken<ArrayList<RankBean2.DataEntity.WebsiteRankEntity.StaffRankDatasEntity>>() {
                                }.getType();
                                Gson mgson = new Gson();
                                ArrayList<RankBean2.DataEntity.WebsiteRankEntity.StaffRankDatasEntity> staffRankDatas1 = mgson.fromJson(staffRankDatas, type);
                                groupRank.setLevel(level);
                                groupRank.setLevelChange(levelChange);
                                groupRank.setStaffRankDatas(staffRankDatas1);

                                // Only level and levelChange are read for the site ranking here;
                                // its staff list is left unset, and setData2View hides the list
                                // for a non-head user anyway.
                                JSONObject groupRankJson2 = new JSONObject(dataEntity2);
                                int level2 = groupRankJson2.optInt("level");
                                int levelChange2 = groupRankJson2.optInt("levelChange");
                                websiteRank.setLevel(level2);
                                websiteRank.setLevelChange(levelChange2);

                                dataEntity.setGroupRank(groupRank);
                                dataEntity.setWebsiteRank(websiteRank);
                                rankBean2.setData(dataEntity);

                            }
                            //发消息更新UI
                            Message msg = Message.obtain();
                            msg.what = DISPALY_UI;
                            msg.obj = rankBean2;
                            mHandler.sendMessage(msg);
                        } else {//请求出错
                            Message msg = Message.obtain();
                            msg.what = ERRORSHOW;
                            msg.obj = statusStr;
                            mHandler.sendMessage(msg);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("解析出错了傻逼", "5555");
                    }
                }
            }

            @Override
            public void failed(Call call, Exception e) {
                Log.e("ssss", "网络连接超时");
            }
        });
    }

    /**
     * Hides the staff list for a non-head user, then writes the four numbers as plain strings; a
     * group level 3 with change -1 shows "3" and "-1".
     */
    private void setData2View(RankBean2 rankBean2) {
        if (!isHeaderCharge(rankBean2)) {
            mMyExpandListView.setVisibility(View.GONE);
        } else {
            mMyExpandListView.setVisibility(View.VISIBLE);

        }
        tv_rank_group.setText(String.valueOf(rankBean2.getData().getGroupRank().getLevel()));
        tv_rank_webNode.setText(String.valueOf(rankBean2.getData().getWebsiteRank().getLevel()));
        tv_change_group.setText(String.valueOf(rankBean2.getData().getGroupRank().getLevelChange()));
        tv_change_webNode.setText(String.valueOf(rankBean2.getData().getWebsiteRank().getLevelChange()));
    }

    /**
     * The first entry of each list starts selected, matching the default index 1 in both selection
     * fields.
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

    /**
     * 判断是否为组长
     */
    private boolean isHeaderCharge(RankBean2 rankBean2) {
        boolean CHARGE = false;
        if ("1".equals(rankBean2.getData().isIsHeader())) {
            CHARGE = true;
        } else if ("0".equals(rankBean2.getData().isIsHeader())) {
            CHARGE = false;
        }
        return CHARGE;
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the period picker over list2. Unlike the metric picker, it closes itself as soon as a
     * row is tapped, before the new data arrives.
     */
    private PopupWindow initDatePopWindow() {
        View popView = View.inflate(mContext, R.layout.popwindow, null);
        ListView listView = (ListView) popView.findViewById(R.id.pop_list);
        // The popup fills the screen, so taps on this backdrop view are what close it.
        View windowBack = popView.findViewById(R.id.windowBack);
        windowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRankDateWindow != null) {
                    mRankDateWindow.dismiss();
                }
            }
        });
        mMyDateAdapter = new MyAdapter(list2, mContext);
        listView.setAdapter(mMyDateAdapter);
        // Full-screen and focusable, so the popup takes touches and the back key while open.
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);//创建PopWindow
        //为listview设置监听事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Updates the label, moves the single selected flag to the tapped row, and stores
                // position + 1; tapping the third row stores 3 and requests with the current
                // metric index and "3".
                type_rank.setText(list2.get(position).getType());
                Log.e("当前位置", position + "");
                for (int i = 0; i < list2.size(); i++) {
                    list2.get(i).setSlected(false);
                }
                list2.get(position).setSlected(true);
                mMyDateAdapter.notifyDataSetChanged();
                currentSelectedSecondItem = position + 1;
                NetMessageUtils.getInstance().getRankInfo2(String.valueOf(currentSelectedFirstItem), String.valueOf(currentSelectedSecondItem), new NetMessageUtils.CallBack() {
                    @Override
                    public void success(Call call, Response response) {
                        if (response.isSuccessful()) {
                            try {
                                String result = response.body().string();
                                Gson gson = new Gson();
                                Log.e("请求成功", result);
                                JSONObject resultObject = new JSONObject(result);
                                String statusCode = resultObject.optString("statusCode");
                                String statusStr = resultObject.optString("statusStr");
                                if ("100000".equals(statusCode)) {
                                    String data = resultObject.optString("data");
                                    JSONObject dataObject = new JSONObject(data);
                                    //请求成功
                                    String isHeader = dataObject.optString("isHeader");
                                    //1.是组长
                                    RankBean2 rankBean2 = null;
                                    // Same parsing as the first load, but the message sent is
                                    // REFRESH_UI so the existing adapter is redrawn.
                                    if ("1".equals(isHeader)) {//是组长
                                        rankBean2 = gson.fromJson(result, RankBean2.class);
                                        // Cleared before refilling so childArray always holds
                                        // exactly the two current lists; appending without this
                                        // would grow it past the two groups.
                                        childArray.clear();
                                        childArray.add(rankBean2.getData().getGroupRank().getStaffRankDatas());
                                        childArray.add(rankBean2.getData().getWebsiteRank().getStaffRankDatas());
                                    } else {//不是组长
                                        rankBean2 = new RankBean2();
                                        RankBean2.DataEntity dataEntity = new RankBean2().new DataEntity();
                                        RankBean2.DataEntity.WebsiteRankEntity websiteRank = new RankBean2().new DataEntity().new WebsiteRankEntity();
                                        RankBean2.DataEntity.GroupRankEntity groupRank = new RankBean2().new DataEntity().new GroupRankEntity();

                                        dataEntity.setIsHeader(isHeader);

                                        //这里解析Data
                                        String dataEntity1 = dataObject.optString("groupRank");
                                        String dataEntity2 = dataObject.optString("websiteRank");
                                        JSONObject groupRankJson = new JSONObject(dataEntity1);
                                        int level = groupRankJson.optInt("level");
                                        int levelChange = groupRankJson.optInt("levelChange");
                                        String staffRankDatas = groupRankJson.optString("staffRankDatas");
                                        Type type = new TypeToken<ArrayList<RankBean2.DataEntity.WebsiteRankEntity.StaffRankDatasEntity>>() {
                                        }.getType();
                                        Gson mgson = new Gson();
                                        ArrayList<RankBean2.DataEntity.WebsiteRankEntity.StaffRankDatasEntity> staffRankDatas1 = mgson.fromJson(staffRankDatas, type);
                                        groupRank.setLevel(level);
                                        groupRank.setLevelChange(levelChange);
                                        groupRank.setStaffRankDatas(staffRankDatas1);

                                        JSONObject groupRankJson2 = new JSONObject(dataEntity2);
                                        int level2 = groupRankJson2.optInt("level");
                                        int levelChange2 = groupRankJson2.optInt("levelChange");
                                        websiteRank.setLevel(level2);
                                        websiteRank.setLevelChange(levelChange2);

                                        dataEntity.setGroupRank(groupRank);
                                        dataEntity.setWebsiteRank(websiteRank);
                                        rankBean2.setData(dataEntity);

                                    }
                                    //发消息更新UI
                                    Message msg = Message.obtain();
                                    // REFRESH_UI also closes any picker still open.
                                    msg.what = REFRESH_UI;
                                    msg.obj = rankBean2;
                                    mHandler.sendMessage(msg);
                                } else {//请求出错
                                    Message msg = Message.obtain();
                                    msg.what = ERRORSHOW;
                                    msg.obj = statusStr;
                                    mHandler.sendMessage(msg);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("解析出错了傻逼", "5555");
                            }
                        }
                    }

                    @Override
                    public void failed(Call call, Exception e) {
                        Log.e("ssss", "网络连接超时");
                    }
                });
                // Dismissed right after the request is sent, which triggers the dismiss listener
                // below to restore the down arrow.
                popupWindow.dismiss();
            }
        });
        // A background drawable is set because PopupWindow has long relied on one for back-key and
        // outside-touch dismissal.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));

        // Runs on every dismissal, whether from a pick, the backdrop or the back key, and resets
        // the period label's arrow to the down icon.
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
     * Builds the metric picker over list1. A pick also retitles tv_itemTitle, and the popup is not
     * closed here; REFRESH_UI or the backdrop closes it, so after a failed request it stays open.
     */
    private PopupWindow initPopWindow() {
        View popView = View.inflate(mContext, R.layout.popwindow, null);
        ListView listView = (ListView) popView.findViewById(R.id.pop_list);
        View windowBack = popView.findViewById(R.id.windowBack);
        windowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        mMyAdapter = new MyAdapter(list1, mContext);
        listView.setAdapter(mMyAdapter);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);//创建PopWindow
        //为listview设置监听事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The label and the section title both take the picked metric's text.
                type_num.setText(list1.get(position).getType());
                Log.e("当前位置", position + "");
                tv_itemTitle.setText(list1.get(position).getType());
                for (int i = 0; i < list1.size(); i++) {
                    list1.get(i).setSlected(false);
                }
                list1.get(position).setSlected(true);
                mMyAdapter.notifyDataSetChanged();
                // Picking the second metric stores 2; the period index is left as it was and sent
                // alongside it.
                currentSelectedFirstItem = position + 1;
                NetMessageUtils.getInstance().getRankInfo2(String.valueOf(currentSelectedFirstItem), String.valueOf(currentSelectedSecondItem), new NetMessageUtils.CallBack() {
                    @Override
                    public void success(Call call, Response response) {
                        if (response.isSuccessful()) {
                            try {
                                String result = response.body().string();
                                Gson gson = new Gson();
                                Log.e("请求成功", result);
                                JSONObject resultObject = new JSONObject(result);
                                String statusCode = resultObject.optString("statusCode");
                                String statusStr = resultObject.optString("statusStr");
                                if ("100000".equals(statusCode)) {
                                    String data = resultObject.optString("data");
                                    JSONObject dataObject = new JSONObject(data);
                                    //请求成功
                                    String isHeader = dataObject.optString("isHeader");
                                    //1.是组长
                                    RankBean2 rankBean2 = null;
                                    if ("1".equals(isHeader)) {//是组长
                                        rankBean2 = gson.fromJson(result, RankBean2.class);
                                        // Same clear-then-append as in the period picker, keeping
                                        // group at index 0 and site at index 1.
                                        childArray.clear();
                                        childArray.add(rankBean2.getData().getGroupRank().getStaffRankDatas());
                                        childArray.add(rankBean2.getData().getWebsiteRank().getStaffRankDatas());
                                    } else {//不是组长
                                        rankBean2 = new RankBean2();
                                        RankBean2.DataEntity dataEntity = new RankBean2().new DataEntity();
                                        RankBean2.DataEntity.WebsiteRankEntity websiteRank = new RankBean2().new DataEntity().new WebsiteRankEntity();
                                        RankBean2.DataEntity.GroupRankEntity groupRank = new RankBean2().new DataEntity().new GroupRankEntity();

                                        dataEntity.setIsHeader(isHeader);

                                        //这里解析Data
                                        String dataEntity1 = dataObject.optString("groupRank");
                                        String dataEntity2 = dataObject.optString("websiteRank");
                                        JSONObject groupRankJson = new JSONObject(dataEntity1);
                                        int level = groupRankJson.optInt("level");
                                        int levelChange = groupRankJson.optInt("levelChange");
                                        String staffRankDatas = groupRankJson.optString("staffRankDatas");
                                        Type type = new TypeToken<ArrayList<RankBean2.DataEntity.WebsiteRankEntity.StaffRankDatasEntity>>() {
                                        }.getType();
                                        Gson mgson = new Gson();
                                        ArrayList<RankBean2.DataEntity.WebsiteRankEntity.StaffRankDatasEntity> staffRankDatas1 = mgson.fromJson(staffRankDatas, type);
                                        groupRank.setLevel(level);
                                        groupRank.setLevelChange(levelChange);
                                        groupRank.setStaffRankDatas(staffRankDatas1);

                                        JSONObject groupRankJson2 = new JSONObject(dataEntity2);
                                        int level2 = groupRankJson2.optInt("level");
                                        int levelChange2 = groupRankJson2.optInt("levelChange");
                                        websiteRank.setLevel(level2);
                                        websiteRank.setLevelChange(levelChange2);

                                        dataEntity.setGroupRank(groupRank);
                                        dataEntity.setWebsiteRank(websiteRank);
                                        rankBean2.setData(dataEntity);

                                    }
                                    //发消息更新UI
                                    Message msg = Message.obtain();
                                    msg.what = REFRESH_UI;
                                    msg.obj = rankBean2;
                                    mHandler.sendMessage(msg);
                                } else {//请求出错
                                    Message msg = Message.obtain();
                                    msg.what = ERRORSHOW;
                                    msg.obj = statusStr;
                                    mHandler.sendMessage(msg);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("解析出错了傻逼", "5555");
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

        //为popView设置背景色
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
     * 用于解析数字变为特殊符号
     *
     * @return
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
     * 自定义的Adapter
     */
    class ExpandListAdapter extends BaseExpandableListAdapter {
        /**
         * Screen width passed at construction; getChildView scales each bar against it.
         */
        private int windowWid;

        public ExpandListAdapter(int windowWid) {
            this.windowWid = windowWid;
        }

        @Override
        public int getGroupCount() {
            return groupArray.size();
        }

        //子listview中的项数
        @Override
        public int getChildrenCount(int groupPosition) {
            // Assumes childArray has an entry for every group index; with two titles in groupArray
            // that means two staff lists.
            return childArray.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupArray.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // childArray is never reassigned to null after initExpandListView, so in practice the
            // else branch is taken.
            if (childArray == null) {
                return null;
            } else {
                return childArray.get(groupPosition).get(childPosition);
            }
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
            // Ids are plain positions, which change when the data is replaced, so they are
            // reported as unstable.
            return false;
        }

        /**
         * getView 代表的是组 ，第几个组
         *
         * @param groupPosition
         * @param isExpanded
         * @param convertView
         * @param parent
         * @return
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View groupView = View.inflate(mContext, R.layout.group_item, null);
            TextView item_name = (TextView) groupView.findViewById(R.id.item_name);
            ImageView iv_arrow = (ImageView) groupView.findViewById(R.id.arrow);
            // The arrow image follows the group's expanded state each time the row is drawn.
            if (isExpanded) {//根据开关的状态完成图片的转换
                iv_arrow.setBackgroundResource(R.mipmap.showed_arrow);
            } else {
                iv_arrow.setBackgroundResource(R.mipmap.notshow_arrow);
            }


            item_name.setText(groupArray.get(groupPosition));
            return groupView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            // The staff entry for this row; its amount is a string that may be empty.
            RankBean2.DataEntity.WebsiteRankEntity.StaffRankDatasEntity firmMoney = childArray.get(groupPosition).get(childPosition);
            View mChild = View.inflate(mContext, R.layout.child_item, null);
            TextView nameTextView = (TextView) mChild.findViewById(R.id.name);
            TextView orderNum = (TextView) mChild.findViewById(R.id.order);
            TextView orderMoney = (TextView) mChild.findViewById(R.id.totalMoney);
            ImageView ismine = (ImageView) mChild.findViewById(R.id.ismine);
            LinearLayout container = (LinearLayout) mChild.findViewById(R.id.container);
            TextView percentage = (TextView) mChild.findViewById(R.id.percentage);
            //计算柱状图的长度
            double xWidth = windowWid / 22 * 14;
            // An empty amount counts as 0; any other text must parse as a double or the exception
            // escapes getChildView.
            double firmMoneyProportion = "".equals(firmMoney.getOrderFirmMoney()) ? 0 : Double.parseDouble(firmMoney.getOrderFirmMoney());
            // The group's first entry serves as the largest amount, so every bar is sized relative
            // to it. With 1000 at the top and 500 here, the proportion is 0.5 and the bar is 343
            // pixels on the 1080-pixel example.
            String bigestMoney = childArray.get(groupPosition).get(0).getOrderFirmMoney();
            double bigest = "".equals(bigestMoney) ? 0 : Double.parseDouble(bigestMoney);
            // This is double division, so a zero maximum does not throw; 0 / 0 gives NaN, which
            // the int cast below turns into 0.
            double proprotion = firmMoneyProportion / bigest;
            int realWidth = (int) (xWidth * proprotion);
            percentage.setWidth(realWidth);

            nameTextView.setText(firmMoney.getStaffName());
            // Positions 0, 1 and 2, the top three, get a red rank numeral.
            if (childPosition <= 2) {
                orderNum.setTextColor(Color.RED);
            }
            orderNum.setText(parseOrderNum(childPosition));
            // Both "0.0" and an empty amount are displayed as "0".
            if ("0.0".equals(firmMoney.getOrderFirmMoney()) || "".equals(firmMoney.getOrderFirmMoney())) {
                orderMoney.setText("0");
            } else {
                orderMoney.setText(firmMoney.getOrderFirmMoney());
            }

            return mChild;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children cannot be selected, so rows only display data.
            return false;
        }
    }

    /**
     * Row adapter for both pickers. It reads the shared PopBean list, so the selection flags set
     * in the click handlers appear once notifyDataSetChanged is called.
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
            // Recycled rows are reused; only a missing convertView causes a new inflation.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_pop, null);
            }
            View divider = (View) convertView.findViewById(R.id.divider);
            View up_divider = (View) convertView.findViewById(R.id.up_divider);
            TextView type = (TextView) convertView.findViewById(R.id.type);
            ImageView check = (ImageView) convertView.findViewById(R.id.isSelected);
            // The first row shows both the top and bottom dividers, and the last row hides its
            // bottom divider.
            if (position == 0) {
                up_divider.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
            if (position == datas.size() - 1) {
                divider.setVisibility(View.GONE);
            }
            type.setText(datas.get(position).getType());
            // Unselected rows hide the check mark and use the first text colour; the selected row
            // shows it and uses the second. Both colours carry a 0x99 alpha, so they are partly
            // transparent.
            if (!datas.get(position).isSlected()) {
                check.setVisibility(View.GONE);
                type.setTextColor(Color.parseColor("#99000000"));
            } else {
                check.setVisibility(View.VISIBLE);
                type.setTextColor(Color.parseColor("#99F47C30"));
            }
            return convertView;

        }
    }
}
