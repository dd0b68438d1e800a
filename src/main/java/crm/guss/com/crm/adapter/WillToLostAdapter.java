/*
 * Shows firm rows with name, sign time, last month count and a dropped-reason text, using "--" for
 * any empty value. setData replaces the list and redraws it. Clicks on three icons and on the row
 * go to one optional listener with the view and position.
 */
package crm.guss.com.crm.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import crm.guss.com.crm.Bean.WillToLostBean;
import crm.guss.com.crm.R;

import java.util.List;

public class WillToLostAdapter extends RecyclerView.Adapter<WillToLostAdapter.mViewHolder> {

    /**
     * Null until setData; getItemCount returns 0 in that state.
     */
    private List<WillToLostBean.DataBean.ObjectsBean> data;

    @Override
    public WillToLostAdapter.mViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        // Inflates the same item layout as SerSelfAdapter, but looks up a different set of ids.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_for_recycleview, parent, false);
        WillToLostAdapter.mViewHolder vh = new WillToLostAdapter.mViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final mViewHolder holder, final int position) {

        holder.storename.setText(data.get(position).getFirmName());
        // Each of the three text fields is checked for emptiness. An empty value shows "--", and
        // any other value is shown as-is, so these getters are expected to return non-null
        // strings.
        if (data.get(position).getSignTime().isEmpty()) {
            holder.tv_sign_time.setText("--");
        } else {
            holder.tv_sign_time.setText(data.get(position).getSignTime());
        }
        if (data.get(position).getLastMonthCount().isEmpty()) {
            holder.month_day.setText("--");
        } else {
            holder.month_day.setText(data.get(position).getLastMonthCount());
        }
        if (data.get(position).getDropOriginally().isEmpty()) {
            holder.left_season.setText("--");
        } else {
            holder.left_season.setText(data.get(position).getDropOriginally());
        }
        // Listeners are attached only when one is set at bind time, so rows bound earlier stay
        // without click handling until rebound.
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
                    // A whole-row click reports holder.ll, not the clicked itemView.
                    mOnItemClickLitener.onItemClick(holder.ll, position);
                }
            });

        }
        // The tag lets code holding only the view reach the bean.
        holder.itemView.setTag(data.get(position));
    }

    @Override
    public int getItemCount() {
        return this.data == null ? 0 : data.size();
    }

    /**
     * Views are looked up once per inflated row and reused across binds.
     */
    protected static class mViewHolder extends RecyclerView.ViewHolder {

        TextView storename;
        TextView tv_sign_time;
        TextView month_day;
        TextView left_season;
        ImageView callto;
        ImageView location;
        ImageView more;
        LinearLayout ll;

        public mViewHolder(View itemView) {
            super(itemView);

            tv_sign_time = (TextView) itemView.findViewById(R.id.tv_sign_time);
            left_season = (TextView) itemView.findViewById(R.id.left_season);
            month_day = (TextView) itemView.findViewById(R.id.month_day);
            storename = (TextView) itemView.findViewById(R.id.storename);
            callto = (ImageView) itemView.findViewById(R.id.callto);
            location = (ImageView) itemView.findViewById(R.id.location);
            more = (ImageView) itemView.findViewById(R.id.more);
            ll = (LinearLayout) itemView.findViewById(R.id.ll_item_recy);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * The list is kept by reference and the whole list is redrawn; passing null empties it.
     */
    public void setData(List<WillToLostBean.DataBean.ObjectsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
