/*
 * Shows a paged, pull-to-refresh list of stock-warning messages, each holding a nested list of
 * goods. Tapping a goods name asks the server which of the current staff member's firms are
 * affected. It then shows either a plain message dialog or a bottom sheet of firms, and tapping a
 * firm opens its detail screen. initView wires the XRecyclerView listener, which sets
 * currentPageNo and calls initData, which calls getGoods. Its callback replaces or appends to
 * listData, the same list MyAdapter displays, and its Complete step reads currentPageNo to decide
 * which loading indicator to stop.
 */
package crm.guss.com.crm.fragment.news;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.store.FirmDetailActivity;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.NewsWarningBean;
import crm.guss.com.netcenter.Bean.NewsWarningByStaffBean;
import crm.guss.com.netcenter.Bean.ResultsList;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

public class NewsToWarningFragment extends BaseFragment {


    private LinearLayout ll_no_data;
    private XRecyclerView mRecyclerView;
    /**
     * This is the very list instance handed to MyAdapter, so the clear and addAll calls in
     * getGoods change what the adapter shows; reassigning the field would leave the adapter on the
     * old list.
     */
    private List<NewsWarningBean> listData = new ArrayList<>();
    private Animation mEnterAnim;
    private Animation mExitAnim;
    private MyAdapter mMyAdapter;
    /**
     * Holds a 1-based page number, reset to 1 on pull-to-refresh and raised by one on load-more.
     * The Complete callback reads it to tell the two cases apart.
     */
    private int currentPageNo = 1;
    /**
     * Fixed page size, sent to the server as a string alongside the page number.
     */
    private int currentPageSize = 10;
    private Dialog dialog1;
    /**
     * Kept as a field because DialogAdapter's firm click listener must dismiss this dialog before
     * it starts the detail activity.
     */
    private Dialog dialog2;
    private View viewToDialog1;
    private View viewToDialog2;
    private GoodsAdapter goodsAdapter;
    private List<NewsWarningBean.StoreRemindInfoListBean> goodsDatas = new ArrayList<>();
    private DialogAdapter dialogAdapter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(View view) {
        ll_no_data = view.findViewById(R.id.ll_no_data);
        mRecyclerView = view.findViewById(R.id.recyclerview);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        // progress animation styles for pull-to-refresh and load-more
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the OK callback clear listData before adding results,
                // so a refresh replaces the list rather than extending it.
                currentPageNo = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request, so getGoods asks for the next
                // page; after one full page of 10, load-more requests page 2.
                currentPageNo ++;
                initData();
            }
        });

        mMyAdapter = new MyAdapter(listData);
        mRecyclerView.setAdapter(mMyAdapter);
    }

    @Override
    protected void initData() {
        getGoods();
    }

    private void getGoods() {
        // Paged request for warning messages. The staff mobile comes from shared preferences, and
        // the page number and size are turned into strings by concatenation with an empty string.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetPushMsgToWaringList("store_remind_info_list",
                SharedPreferencesUtils.getStringValue(SpCode.staffMobile),
                currentPageNo + "",
                currentPageSize + "",
                MyApplication.getTokenId(),
                MyApplication.getSource(),
                MyApplication.getSign(),
                DeviceUtils.getVersionName(getActivity())), new Response() {
            @Override
            public void OK(Object result) {
                ResultsList resultsList = (ResultsList) result;
                // The list changes only when the status code equals "100000"; any other code
                // leaves it untouched, while Complete still stops the indicator.
                if (resultsList.getStatusCode().equals("100000")){
                    List<NewsWarningBean> dataItems = resultsList.getData();
                    // On the first page the old items are cleared. An empty result then hides the
                    // list, shows ll_no_data and returns before notifyDataSetChanged. For example,
                    // a refresh that returns 0 items ends with an empty, hidden list and the
                    // no-data view showing.
                    if (currentPageNo == 1){
                        listData.clear();
                        if (dataItems.size() == 0){
                            mRecyclerView.setVisibility(View.GONE);
                            ll_no_data.setVisibility(View.VISIBLE);
                            return;
                        }else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            ll_no_data.setVisibility(View.GONE);
                        }
                    }

                    // Later pages append to the list. For example, page 2 with 10 items grows
                    // listData from 10 to 20 entries before the adapter is told to redraw.
                    listData.addAll(dataItems);
                    mMyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void Complete() {
                // Runs after the request ends, with success or failure. Page 1 came from a
                // pull-to-refresh, so refreshComplete is called; any higher page came from
                // load-more, so loadMoreComplete is called.
                if (currentPageNo == 1){
                    mRecyclerView.refreshComplete();
                }else {
                    mRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void Fail(Throwable e) {

            }
        });
    }
    /**
     * Called from a goods row click, with the parent message's subTime as unSendTime and the goods
     * id as a string. An empty result shows showDialog1 with a message naming the goods, a
     * non-empty result opens the firm list in showDialog2, and a non-matching status code shows
     * the server's status text as a toast.
     */
    private void getGoodsByStaff(String unSendTime, String id, String goodName) {
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetPushMsgToWaringByStaff("store_remind_by_staff",
                SharedPreferencesUtils.getStringValue(SpCode.staffMobile),
                unSendTime,
                id,
                MyApplication.getTokenId(),
                MyApplication.getSource(),
                MyApplication.getSign(),
                DeviceUtils.getVersionName(getActivity())), new Response() {
            @Override
            public void OK(Object result) {
                ResultsList resultsList = (ResultsList) result;
                if (resultsList.getStatusCode().equals("100000")){
                    List<NewsWarningByStaffBean> dataItems = resultsList.getData();
                    if (dataItems.size() == 0){
                        showDialog1("库存预警商品：【" + goodName + "】对应的商家中没有您名下的客户");
                    }else {
                        showDialog2(goodName, dataItems);
                    }
                }else {
                    showToast(resultsList.getStatusStr());
                }
            }

            @Override
            public void Complete() {
            }

            @Override
            public void Fail(Throwable e) {

            }
        });
    }

    @Override
    protected void customDestroy() {

    }

    /**
     * Adapter for the outer message list; it reads the shared listData by reference, so it needs
     * no copy of its own.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyViewHolder>{

        List<NewsWarningBean> datas;

        public MyAdapter(List<NewsWarningBean> datas) {
            this.datas = datas;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_wraning,parent,false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            // Each bind sets a fixed title plus the message's two time fields. It then builds a
            // fresh GoodsAdapter for the nested list, passing this message's subTime down so the
            // goods rows can send it with getGoodsByStaff.
            NewsWarningBean newsWarningBean = datas.get(position);
            holder.tv_newsTitle.setText("商品库存预警");
            holder.tv_newsSubTime.setText(newsWarningBean.getSubTime());
            holder.tv_newsTime.setText(newsWarningBean.getCreateTime());
            goodsDatas = newsWarningBean.getStoreRemindInfoList();
            holder.goods_xr.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));

            goodsAdapter = new GoodsAdapter(newsWarningBean.getSubTime() ,goodsDatas);
            holder.goods_xr.setAdapter(goodsAdapter);

        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_newsTitle;
        public TextView tv_newsSubTime;
        public TextView tv_isRead;
        public TextView tv_newsTime;
        /**
         * Nested list that shows the goods of one message; it gets its own vertical layout manager
         * on every bind.
         */
        RecyclerView goods_xr;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_newsTitle = itemView.findViewById(R.id.tv_newsTitle);
            tv_newsSubTime = itemView.findViewById(R.id.tv_newsSubTime);
            goods_xr = itemView.findViewById(R.id.goods_xr);
            tv_isRead = itemView.findViewById(R.id.tv_isRead);
            tv_newsTime = itemView.findViewById(R.id.tv_newsTime);
        }
    }

    /**
     * Adapter for the goods inside one message. Each row shows the goods name, a count text and a
     * status text, and a click on the name starts the per-staff lookup.
     */
    public class GoodsAdapter extends RecyclerView.Adapter<MyGoodsViewHolder>{

        List<NewsWarningBean.StoreRemindInfoListBean> datas;

        public GoodsAdapter(String unSendTime,List<NewsWarningBean.StoreRemindInfoListBean> datas) {
            this.datas = datas;
            // unSendTime is the subTime of the message that owns these goods rows.
            this.unSendTime = unSendTime;
        }

        String unSendTime;

        @NonNull
        @Override
        public MyGoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_wraning_dou,parent,false);
            return new MyGoodsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyGoodsViewHolder holder, int position) {
            final NewsWarningBean.StoreRemindInfoListBean storeRemindInfoListBean = datas.get(position);
            holder.tv_firm_name.setText(storeRemindInfoListBean.getGoodsName());
            // The listener is set again on every bind so that it captures the bean at this
            // position, not the one from a recycled view.
            holder.tv_firm_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getGoodsByStaff(unSendTime, storeRemindInfoListBean.getGoodsId() + "",storeRemindInfoListBean.getGoodsName());
                }
            });
            int unsendNum = storeRemindInfoListBean.getUnsendNum();
            int replaceNum = storeRemindInfoListBean.getReplaceNum();

            String unSendCount = "",replaceCount = "",info = "";
            // Count and status text are built in parallel so both get the same line breaks. With
            // unsendNum 3 and replaceNum 2, count is "3件\n\n" followed by "2件", and status is
            // "未发货\n\n" followed by the names. With unsendNum 3 and replaceNum 0, they are "3件"
            // and "未发货" with no trailing breaks.
            if (unsendNum != 0 && replaceNum != 0){
                unSendCount = unsendNum + "件\n\n";
                info = "未发货\n\n";
            }else if (unsendNum != 0 && replaceNum == 0){
                unSendCount = unsendNum + "件";
                info = "未发货";
            }

            // With only replacements, for example unsendNum 0 and replaceNum 2, count is "2件" and
            // status is just the text DisplayUtils.listToString builds from the replacement names.
            // With both counts 0, both texts stay empty.
            if(replaceNum != 0){
                List<String> replaceGoodsNames = storeRemindInfoListBean.getReplaceGoodsNames();

                replaceCount = replaceNum + "件";
                info += DisplayUtils.listToString(replaceGoodsNames);
            }

            holder.tv_goods_count.setText(unSendCount + replaceCount);
            holder.tv_goods_status.setText(info);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    public class MyGoodsViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_firm_name;
        public TextView tv_goods_count;
        public TextView tv_goods_status;

        public MyGoodsViewHolder(View itemView) {
            super(itemView);

            tv_firm_name = itemView.findViewById(R.id.tv_firm_name);
            tv_goods_count = itemView.findViewById(R.id.tv_goods_count);
            tv_goods_status = itemView.findViewById(R.id.tv_goods_status);
        }
    }

    /**
     * Adapter for the firm list inside dialog2. It reuses the goods row layout,
     * item_news_wraning_dou, but fills it with firm names.
     */
    public class DialogAdapter extends RecyclerView.Adapter<MyDialogViewHolder>{
        List<NewsWarningByStaffBean> datas;
        public DialogAdapter(List<NewsWarningByStaffBean> datas) {
            this.datas = datas;
        }


        @NonNull
        @Override
        public MyDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_wraning_dou,parent,false);
            return new MyDialogViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyDialogViewHolder holder, int position) {
            final NewsWarningByStaffBean dataBean = datas.get(position);

            holder.tv_firm_name.setText(dataBean.getFirmName());
            holder.tv_firm_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the bottom sheet first, then opens FirmDetailActivity with the firm
                    // id in the "firmId" extra.
                    if (dialog2.isShowing())dialog2.dismiss();
                    Intent intent = new Intent(getActivity(), FirmDetailActivity.class);
                    intent.putExtra("firmId",dataBean.getFirmId());
                    startActivity(intent);
                }
            });
            int unsendNum = dataBean.getUnsendNum();
            int replaceNum = dataBean.getReplaceNum();

            String unSendCount = "",replaceCount = "",info = "";

            // Unlike GoodsAdapter, a non-zero unsendNum always adds the "\n\n" separators. For
            // example, unsendNum 3 with replaceNum 0 gives "3件\n\n" and "未发货\n\n", each ending in
            // blank lines.
            if (unsendNum != 0){
                unSendCount = unsendNum + "件\n\n";
                info = "未发货\n\n";
            }

            if(replaceNum != 0){
                List<String> replaceGoodsNames = dataBean.getReplaceGoodsNames();

                replaceCount = replaceNum + "件";
                info += DisplayUtils.listToString(replaceGoodsNames);
            }

            holder.tv_goods_count.setText(unSendCount + replaceCount);
            holder.tv_goods_status.setText(info);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    public class MyDialogViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_firm_name;
        public TextView tv_goods_count;
        public TextView tv_goods_status;

        public MyDialogViewHolder(View itemView) {
            super(itemView);

            tv_firm_name = itemView.findViewById(R.id.tv_firm_name);
            tv_goods_count = itemView.findViewById(R.id.tv_goods_count);
            tv_goods_status = itemView.findViewById(R.id.tv_goods_status);
        }
    }

    /** * 显示自定义Dialog */
    private void showDialog1(String msg){
        // The dialog size comes from the default display: 70% of its width and 40% of its height.
        // On a 1080x1920 display that gives 756x768, cast down to int.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();

        viewToDialog1 = LayoutInflater.from(getActivity()).inflate(R.layout.view_alertdialog_news1, null);
        LinearLayout layout = (LinearLayout) viewToDialog1.findViewById( R.id.lLayout_bg );
        TextView txt_msg = (TextView) viewToDialog1.findViewById( R.id.txt_msg );
        Button btn_ok = (Button) viewToDialog1.findViewById( R.id.btn_ok );

        // A new Dialog and a newly inflated view are created on every call, replacing the previous
        // references held in dialog1 and viewToDialog1.
        dialog1 = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog1.setContentView(viewToDialog1);

        layout.setLayoutParams(new FrameLayout.LayoutParams((int)(d.getWidth() * 0.7),
                (int) (d.getHeight() * 0.4)));     //设置dialog的大小
        txt_msg.setText(msg);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

        dialog1.show();    //开启
    }

    /**
     * Shows a bottom sheet of the firms returned by getGoodsByStaff. It is anchored to the
     * bottom-left with zero offsets, spans the full display width and takes 45% of its height, for
     * example 864 px on a 1920 px tall display.
     */
    private void showDialog2(String goodName, List<NewsWarningByStaffBean> dataItems) {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        viewToDialog2 = LayoutInflater.from(getActivity()).inflate(R.layout.view_alertdialog_news2, null);
        LinearLayout layout = (LinearLayout) viewToDialog2.findViewById( R.id.lLayout_bg );
        TextView txt_msg = (TextView) viewToDialog2.findViewById( R.id.txt_msg );
        RecyclerView dialog_xr = viewToDialog2.findViewById(R.id.dialog_xr);

        dialog2 = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog2.setContentView(viewToDialog2);

        Window window = dialog2.getWindow();
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;//新位置X坐标
        lp.y = 0; //新位置Y坐标
        window.setAttributes(lp);
        // Sets the window animation style used when this sheet appears and disappears.
        window.setWindowAnimations(R.style.ios_bottom_dialog_anim);
        layout.setLayoutParams(new FrameLayout.LayoutParams(d.getWidth(),
                (int) (d.getHeight() * 0.45)));     //设置dialog的大小
        txt_msg.setText("当前库存预警商品：" + goodName);
        dialog_xr.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // Each call wraps the server's firm list in a new DialogAdapter. Row clicks in that
        // adapter rely on the dialog2 field set above to dismiss this sheet.
        dialogAdapter = new DialogAdapter(dataItems);
        dialog_xr.setAdapter(dialogAdapter);

        dialog2.show();    //开启
    }
}
