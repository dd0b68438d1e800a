/*
 * Shows a list of firm rows, each with an "id-name" title and a node name, plus optional per-row
 * order and visit statistics and a collapsible detail area made of two table rows. setData must
 * come first: it replaces the list, drops all statistics and marks every index collapsed.
 * setData_list then attaches statistics for one position at a time, and each one triggers a
 * rebind. Every bind reads two position-keyed maps, open_close for the expanded flag and data_map
 * for statistics, so both must be kept in step with the list's indexes. Clicks on the icons, the
 * row and the toggle area all go to one listener with the clicked view and position.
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

import crm.guss.com.crm.Bean.FirmStatisticsSelfBean;
import crm.guss.com.crm.Bean.SelfSeaSer;
import crm.guss.com.crm.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SerSelfAdapter extends RecyclerView.Adapter<SerSelfAdapter.ViewHolder> {

    /**
     * Null until setData is called; getItemCount reports 0 in that state, so no bind reads it
     * before then.
     */
    private List<SelfSeaSer.DataBean> data;
    //初始化一个map存放点击的position和状态
    private Map<Integer, Boolean> open_close = new HashMap<>();
    /**
     * Statistics keyed by adapter position, filled by setData_list and emptied by setData. A
     * position with no entry shows blank statistic fields.
     */
    private Map<Integer, FirmStatisticsSelfBean.DataBean> data_map = new HashMap<>();

    @Override
    public SerSelfAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_for_recycleview, parent, false);
        SerSelfAdapter.ViewHolder vh = new SerSelfAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The flag is unboxed directly, so it relies on setData having put an entry for every
        // bound position.
        Boolean aBoolean = open_close.get(position);
        if (aBoolean) {
            // The params are reassigned so the row re-measures at full width with wrap-content
            // height. With the table rows GONE, the row shrinks to its remaining content.
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            holder.mTb_content.setVisibility(View.VISIBLE);
            holder.mTb_title.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(param);
            open_close.put(position, true);

        } else {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            holder.mTb_content.setVisibility(View.GONE);
            holder.mTb_title.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(param);
            open_close.put(position, false);

        }

        // For example, id 12 and firm name "Shop" give "12-Shop".
        holder.storename.setText(data.get(position).getId() + "-" + data.get(position).getFirmName());
        holder.fruitline.setText(data.get(position).getWebsiteNodeName());
        FirmStatisticsSelfBean.DataBean dataBean = data_map.get(position);
        if (dataBean != null) {
            // An empty last-order amount means the firm has never ordered, so placeholder texts
            // are shown. Otherwise the last order time and amount appear, and last month shows as
            // "money,count", for example 300 and 5 give "300,5".
            if (TextUtils.isEmpty(dataBean.getLastOrderMoney())) {
                holder.neverxia.setText("从未下单");
                holder.noxiadan.setText(("未下单"));
                holder.timeago.setText("-");
            } else {
                holder.timeago.setText("" + dataBean.getLastOrderTime());
                holder.neverxia.setText("" + dataBean.getLastOrderMoney());
                holder.noxiadan.setText(dataBean.getLastMonthMoney() + "," + dataBean.getLastMonthCount());
            }
            // An empty last visit time shows the never-visited text with no "(recent)" label
            // beside it.
            if (TextUtils.isEmpty(((FirmStatisticsSelfBean.DataBean) dataBean).getLastVisitTime())) {
                holder.baifangjulu.setText("");
                holder.havebaifang.setText("从未拜访");
            } else {
                holder.baifangjulu.setText("(最近)");
                holder.havebaifang.setText("" + ((FirmStatisticsSelfBean.DataBean) dataBean).getLastVisitTime());
            }
        } else {
            // Every field is cleared because holders are recycled and would otherwise keep another
            // row's statistics.
            holder.timeago.setText("");
            holder.neverxia.setText("");
            holder.noxiadan.setText("");
            holder.baifangjulu.setText("");
            holder.havebaifang.setText("");
        }

        // These listeners are attached only if a listener is already set at bind time. Rows bound
        // before setOnItemClickLitener get no icon or row clicks until they are rebound.
        if (mOnItemClickLitener != null) {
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
                    // The whole-row click reports holder.ll rather than the clicked itemView, so
                    // the receiver must compare against that view.
                    mOnItemClickLitener.onItemClick(holder.ll, position);
                }
            });
        }

        // The listener is notified first, and then the expanded flag for this position is flipped.
        // After that a rebind is requested for position + 1, and onBindViewHolder applies whatever
        // flag it finds for the row it binds.
        holder.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("这是来自私海搜索页面的点击事件", "被点击了~~~~~~~~~~~~~~~~~~~~~");
                mOnItemClickLitener.onItemClick(holder.llClick, position);
                Boolean aBoolean = open_close.get(position);
                Log.i("onClick", "onClick: " + aBoolean);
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

        // The tag lets code that holds only the row view reach its bean.
        holder.itemView.setTag(data.get(position));

    }

    /**
     * Entries in open_close beyond the new size, left from a longer earlier list, remain but are
     * never read because getItemCount limits binding to the new size.
     */
    public void setData(List<SelfSeaSer.DataBean> data) {
        this.data = data;
        data_map.clear();
        for (int i = 0; i < data.size(); i++) {
            open_close.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored. Otherwise the bean replaces any earlier statistics for that
     * position, and a rebind is requested for position + 1.
     */
    public void setData_list(FirmStatisticsSelfBean.DataBean data_list, int position) {
        if (data_list != null) {
            data_map.put(position, data_list);
            Log.i("setData_list", "setData_list: " + position);
            notifyItemChanged(position + 1);
        }
    }

    @Override
    public int getItemCount() {
        return this.data == null ? 0 : data.size();
    }

    /**
     * Each view is looked up once when a row is inflated and then reused across binds.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        TextView fruitline;
        TextView storename;
        TextView timeago;
        TextView xiadanmany;
        TextView baifangjulu;
        TextView neverxia;
        TextView noxiadan;
        TextView havebaifang;
        ImageView callto;
        ImageView location;
        ImageView more;
        LinearLayout ll;
        LinearLayout llClick;
        TableRow mTb_content, mTb_title;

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
            mTb_content = (TableRow) itemView.findViewById(R.id.tb_content);
            mTb_title = (TableRow) itemView.findViewById(R.id.tb_title);
        }
    }

    /**
     * Set through setOnItemClickLitener; it stays null until then.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view,int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
