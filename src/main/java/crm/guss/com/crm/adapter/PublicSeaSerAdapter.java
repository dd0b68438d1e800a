/*
 * Lists stores in a RecyclerView whose rows can expand to show an order and visit summary. setData
 * replaces the store list, clears the per-row statistics cache and marks rows collapsed.
 * setData_list later stores a statistics record for one position. onBindViewHolder reads the
 * store, the expanded flag and any cached record for its position. Tapping the ll_click area flips
 * that position's flag and asks for a redraw, and the icons and the row itself report taps to the
 * listener set through setOnItemClickLitener.
 */
package crm.guss.com.crm.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import crm.guss.com.crm.Bean.FirmStatisticsBean;
import crm.guss.com.crm.Bean.PubSeaserBean;
import crm.guss.com.crm.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicSeaSerAdapter extends RecyclerView.Adapter<PublicSeaSerAdapter.ViewHolder> {
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Store list; it is null until setData runs, and getItemCount treats that as zero rows.
     */
    List<PubSeaserBean.DataBean> data;
    /**
     * Keys are adapter positions. setData fills 0 to size-1 with false, and onBindViewHolder
     * unboxes the value, so every bound position needs an entry.
     */
    private Map<Integer, Boolean> open_close = new HashMap<Integer, Boolean>();//条目是否展开
    /**
     * Entries are added by setData_list and dropped only by setData.
     */
    private Map<Integer, FirmStatisticsBean.DataBean> data_map = new HashMap<Integer, FirmStatisticsBean.DataBean>();//以position为key缓存的店铺统计信息

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_recycleview, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Boolean aBoolean = open_close.get(position);
        Log.e("position", "position:" + position);
        Log.e("publicSeaSer", "aBoolean:" + aBoolean);
        // Both branches set wrap_content height and match_parent width. They differ only in
        // whether the two table rows are VISIBLE or GONE, and the flag written back is the one
        // just read.
        if (aBoolean) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.mTabContent.setVisibility(View.VISIBLE);
            holder.mTabTitle.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(param);
            open_close.put(position, true);
        } else {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.mTabContent.setVisibility(View.GONE);
            holder.mTabTitle.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(param);
            open_close.put(position, false);
        }
        // The title is the id and the name joined by a dash; id 105 and name "Shop" give
        // "105-Shop".
        holder.storename.setText(data.get(position).getId() + "-" + data.get(position).getFirmName());//店名
        holder.fruitline.setText(data.get(position).getWebsiteNodeName());//线路
        FirmStatisticsBean.DataBean dataBean = data_map.get(position);//店铺下单统计信息缓存
        if (dataBean != null) {
            // An empty last-order amount counts as never ordered, and placeholder texts replace
            // the time, amount and monthly figures.
            if (TextUtils.isEmpty(dataBean.getLastOrderMoney())) {
                holder.neverxia.setText("从未下单");//最后下单金额
                holder.noxiadan.setText("未下单");//月下单金额，次数
                holder.timeago.setText("-");//下单时间
                Log.e("下单===", "==============");
            } else {
                holder.timeago.setText("" + dataBean.getLastOrderTime());//下单时间
                holder.neverxia.setText("" + dataBean.getLastOrderMoney());//最后下单金额
                // The monthly summary is amount and count joined by a comma; 300 and 2 give
                // "300,2".
                holder.noxiadan.setText(dataBean.getLastMonthMoney() + "," + dataBean.getLastMonthCount());//月下单金额，次数
            }

            // The visit time is turned into a trimmed string, so a blank one also counts as never
            // visited. getLastVisitTime must return non-null for toString to run.
            if (TextUtils.isEmpty(dataBean.getLastVisitTime().toString().trim())) {
                holder.baifangjulu.setText("");
                holder.havebaifang.setText("从未拜访");
            } else {
                holder.baifangjulu.setText("(最近)");
                holder.havebaifang.setText("" + dataBean.getLastVisitTime());
            }


        } else {
            // With no cached statistics yet, every summary field is blanked so a recycled view
            // does not keep the previous row's values.
            holder.timeago.setText("");
            holder.neverxia.setText("");
            holder.noxiadan.setText("");
            holder.baifangjulu.setText("");
            holder.havebaifang.setText("");
        }
        //判断是否设置了监听器
        if (mOnItemClickLitener != null) {
            // These four handlers are attached only when a listener exists at bind time, so a row
            // bound earlier gets them only when it is bound again. Each reports the position
            // captured at this bind.
            holder.callto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.callto, position);
                }
            });
            holder.location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.location, position);
                }
            });
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.more, position);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row tap reports the ll_item_recy layout as the view, not the itemView
                    // that received the tap.
                    mOnItemClickLitener.onItemClick(holder.ll, position);
                }
            });
        }

        // Set on every bind whether or not a listener exists, because this handler also drives
        // expand and collapse.
        holder.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.llClick, position);
                }
                Log.e("来自公海搜索页面的点击事件", "======我被点了=======");

                //切换展开/收起状态
                Boolean aBoolean = open_close.get(position);
                // A missing flag leaves the state as it is. Otherwise the flag is inverted and
                // notifyItemChanged is called with position + 1, the same offset setData_list
                // uses.
                if (aBoolean != null) {
                    if (aBoolean) {
                        open_close.put(position, false);
                        notifyItemChanged(position + 1);
                    } else {
                        open_close.put(position, true);
                        notifyItemChanged(position + 1);
                    }
                }
            }
        });
        // The row's store bean is kept as the view tag.
        holder.itemView.setTag(data.get(position));

    }

    @Override
    public int getItemCount() {

        return data == null ? 0 : data.size();
    }

    public void setData(List<PubSeaserBean.DataBean> images) {
        this.data = images;
        // Cached statistics belong to the old positions, so they are dropped before the flags for
        // indices 0 to size-1 are reset to collapsed.
        data_map.clear();
        // images must be non-null, since its size is read without a check.
        for (int i = 0; i < images.size(); i++) {
            open_close.put(i, false);
        }
        notifyDataSetChanged();
    }

    public void setData_list(FirmStatisticsBean.DataBean data_list, int position) {
        // A null record is ignored, so the row keeps its blanks or its earlier cached data.
        if (data_list != null) {
            data_map.put(position, data_list);//按条目position缓存统计信息
            Log.i("setData_list", "setData_list: " + position);
            notifyItemChanged(position + 1);//只刷新条目
        }

    }

    //自定义接口
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }


    //设置回调接口
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Holds the views of item_for_recycleview. tb_title and tb_content are the two table rows
     * shown or hidden by the expanded flag, and ll_click is the area whose tap toggles that flag.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView fruitline;//线路
        TextView storename;//门店
        TextView timeago;//下单时间
        TextView xiadanmany;//下单金额次数
        TextView baifangjulu;
        TextView neverxia;
        TextView noxiadan;
        TextView havebaifang;
        ImageView callto;
        ImageView location;
        ImageView more;
        LinearLayout llClick;//展开收起
        TableRow mTabTitle;
        TableRow mTabContent;
        private final LinearLayout ll;//总item

        public ViewHolder(View itemView) {
            super(itemView);
            fruitline = (TextView) itemView.findViewById(R.id.fruitline);
            storename = (TextView) itemView.findViewById(R.id.storename);
            timeago = (TextView) itemView.findViewById(R.id.timeago);
            xiadanmany = (TextView) itemView.findViewById(R.id.xiadanmany);
            baifangjulu = (TextView) itemView.findViewById(R.id.baifangjulu);
            neverxia = (TextView) itemView.findViewById(R.id.neverxia);
            noxiadan = (TextView) itemView.findViewById(R.id.noxiadan);
            havebaifang = (TextView) itemView.findViewById(R.id.havebaifang);
            callto = (ImageView) itemView.findViewById(R.id.callto);
            location = (ImageView) itemView.findViewById(R.id.location);
            more = (ImageView) itemView.findViewById(R.id.more);
            ll = (LinearLayout) itemView.findViewById(R.id.ll_item_recy);
            llClick = (LinearLayout) itemView.findViewById(R.id.ll_click);
            mTabTitle = (TableRow) itemView.findViewById(R.id.tb_title);
            mTabContent = (TableRow) itemView.findViewById(R.id.tb_content);

        }
    }
}
