/*
 * Shows store records as rows with the store name, address, a call icon and a location icon, and
 * sends every gesture to one listener supplied by the screen. The screen gives rows through
 * setData and the listener through setOnItemClickLitener. onBindViewHolder fills the texts from
 * the row's bean and wires handlers only if a listener is already set. Taps on the call icon, the
 * location icon and the whole row all reach onItemClick with the position, told apart by the view
 * argument. A long press on the name goes to onCopyClick with the store's id and name.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.StoreDropHistoryBean;

import java.util.List;

/**
 * 掉落门店历史列表
 */
public class StoreDropHistoryAdapter extends RecyclerView.Adapter<StoreDropHistoryAdapter.mViewHolder> {

    /**
     * Null until setData is called; getItemCount counts null as zero rows, so onBindViewHolder
     * never reads it before data arrives.
     */
    private List<StoreDropHistoryBean> data;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;

    public StoreDropHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's own width and height params take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_drop_history, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final mViewHolder holder, final int position) {
        final StoreDropHistoryBean bean = data.get(position);
        holder.storename.setText(bean.getFirmName());
        holder.tv_address.setText(bean.getAddress());

        // Handlers are attached only if a listener exists at bind time. Set the listener before
        // setData, or rows bound earlier stay without handlers until they are rebound.
        if (mOnItemClickLitener != null) {
            holder.storename.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mOnItemClickLitener.onCopyClick(view, bean.getFirmId(), bean.getFirmName());
                    return false;
                }
            });
            // The view passed to onItemClick is how the caller tells the call, location and
            // whole-row taps apart.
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
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A whole-row tap reports holder.ll rather than itemView, so a caller
                    // comparing views must match the ll view, not the row root.
                    mOnItemClickLitener.onItemClick(holder.ll, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onCopyClick(View view, String firmId, String firmName);
    }

    /**
     * Keeps the given list itself and redraws every row; passing null leaves the list showing no
     * rows.
     */
    public void setData(List<StoreDropHistoryBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Looks up the five child views once per row view, so rebinding reuses them instead of
     * searching the layout again.
     */
    protected static class mViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        TextView storename, tv_address;
        ImageView callto, location;

        public mViewHolder(View view) {
            super(view);
            ll = view.findViewById(R.id.ll);
            storename = view.findViewById(R.id.storename);
            tv_address = view.findViewById(R.id.tv_address);
            callto = view.findViewById(R.id.callto);
            location = view.findViewById(R.id.location);
        }
    }
}
