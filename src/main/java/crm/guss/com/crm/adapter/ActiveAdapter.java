/*
 * Binds a list of ActiveBean records into item_need_watch rows for a RecyclerView, one shop per
 * row. setData swaps the list and redraws every row. Each bind fills the name, the last-order
 * figures, the last-visit text and a status label. Then, if a listener was already set, it wires
 * row, icon and long-press callbacks.
 */
package crm.guss.com.crm.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.ActiveBean;

import java.util.List;

public class ActiveAdapter extends RecyclerView.Adapter<ActiveAdapter.ViewHolder> {

    /**
     * Null until setData is called; getItemCount treats null as an empty list.
     */
    private List<ActiveBean> data;

    /**
     * Replaces the whole list by reference and redraws every row; no per-item change events are
     * sent.
     */
    public void setData(List<ActiveBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public ActiveAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_need_watch, parent, false);
        return new ActiveAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ActiveAdapter.ViewHolder holder, final int position) {
        final ActiveBean activeBean = data.get(position);

        // The name is the id and the firm name joined by a hyphen, e.g. id 105 and name "Store A"
        // give "105-Store A".
        holder.storename.setText(activeBean.getId()+ "-"+activeBean.getFirmName());

        // An empty or null last-order amount counts as no order. The three order fields then get
        // fixed labels, and the other order getters are not read.
        if (TextUtils.isEmpty(activeBean.getLastOrderMoney())) {
            holder.neverxia.setText("从未下单");
            holder.noxiadan.setText("未下单");
            holder.timeago.setText("-");

        } else {
            holder.timeago.setText(""+activeBean.getLastOrderTime());
            holder.neverxia.setText(""+activeBean.getLastOrderMoney());
            // Last month's amount and count share one view, comma-separated, e.g. 320 and 4 give
            // "320,4".
            holder.noxiadan.setText(activeBean.getLastMonthMoney() + "," + activeBean.getLastMonthCount());

        }

        // A non-empty last visit time is shown with a fixed marker in baifangjulu; otherwise
        // havebaifang gets a fixed label.
        if (!TextUtils.isEmpty(activeBean.getLastVisitTime())) {
            holder.baifangjulu.setText("(最近)");

            holder.havebaifang.setText("" + activeBean.getLastVisitTime());
        } else {
            //未拜访过
            holder.havebaifang.setText("从未拜访");

        }

        // Status -2 and -1 each show their own label; any other value hides the view, which has to
        // be reset because holders are reused across rows.
        if (activeBean.getStatus() == -2) {
            holder.tv_firm_status.setVisibility(View.VISIBLE);
            holder.tv_firm_status.setText("店铺注销中");
        } else if (activeBean.getStatus() == -1) {
            holder.tv_firm_status.setVisibility(View.VISIBLE);
            holder.tv_firm_status.setText("店铺已注销");
        } else {
            holder.tv_firm_status.setVisibility(View.GONE);
        }


        // Listeners are attached only if one is set at bind time, so setOnItemClickLitener should
        // come before rows are bound. Each callback reports the position captured in this bind.
        if (mOnItemClickLitener != null) {
            holder.storename.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mOnItemClickLitener.onCopyClick(view, activeBean.getId(), activeBean.getFirmName());

                    return false;
                }
            });
            holder.callto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(holder.callto, position);
                }
            });
            holder.location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(holder.location, position);
                }
            });
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(holder.more, position);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap anywhere on the row reports holder.ll rather than the tapped view, so
                    // the listener can tell row taps from icon taps by view identity.
                    mOnItemClickLitener.onItemClick(holder.ll, position);
                }
            });
        }
        // Stores the bound bean on the row view so it can be read back from the view alone.
        holder.itemView.setTag(activeBean);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView storename;
        TextView timeago;
        TextView xiadanmany;
        TextView baifangjulu;
        TextView neverxia;
        TextView noxiadan;
        TextView havebaifang;
        TextView fruitline;
        ImageView more;
        ImageView callto;
        ImageView location;
        LinearLayout ll;
        TextView tv_firm_status;

        public ViewHolder(View view) {
            super(view);
            storename = view.findViewById(R.id.storename);
            timeago = view.findViewById(R.id.timeago);
            xiadanmany = view.findViewById(R.id.xiadanmany);
            baifangjulu = view.findViewById(R.id.baifangjulu);
            neverxia = view.findViewById(R.id.neverxia);
            noxiadan = view.findViewById(R.id.noxiadan);
            havebaifang = view.findViewById(R.id.havebaifang);
            callto = view.findViewById(R.id.callto);
            location = view.findViewById(R.id.location);
            more = view.findViewById(R.id.more);
            ll = view.findViewById(R.id.ll_item_recy);
            tv_firm_status = view.findViewById(R.id.tv_firm_status);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(
            OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onCopyClick(View view, String id, String name);
    }
}
