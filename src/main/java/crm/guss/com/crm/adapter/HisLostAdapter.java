/*
 * Shows rows that carry a drop reason, drop time and last visit time in RecyclerView items built
 * from item_hislost. ButterKnife fills the holder's annotated view fields when the holder is made.
 * setData swaps the list and redraws all rows. When a listener is set, clicks on the row and on
 * the call and location icons are passed to it with the row position.
 */
package crm.guss.com.crm.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import crm.guss.com.crm.Bean.HisLostBean;
import crm.guss.com.crm.R;

import java.util.List;

public class HisLostAdapter extends RecyclerView.Adapter<HisLostAdapter.ViewHolder>   {
    /**
     * Stays null until setData is called; getItemCount then reports zero.
     */
    private List<HisLostBean.DataBean.ObjectsBean> data;
    public HisLostAdapter() {

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hislost, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.diaoluo.setText(data.get(position).getDropReason());
        // Title is firm id and name joined by a hyphen, for example 7 and "Shop" give "7-Shop".
        holder.storename.setText(data.get(position).getFirmId()+"-"+data.get(position).getFirmName());
        holder.lastvisittime.setText(data.get(position).getLastVisitTime());
        holder.lasttimedotime.setText(data.get(position).getDropTime());
        // Handlers are attached only if the listener already exists when the row is bound.
        if (mOnItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the row reports itemView itself.
                    mOnItemClickLitener.onItemClick(holder.itemView,position);
                }
            });
            holder.callto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.callto,position);
                }
            });
            holder.location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.location,position);
                }
            });
        }

        // Keeps the bound data object on the row view for code that only has the view.
        holder.itemView.setTag(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    /**
     * Replaces the list by reference and redraws every row; null shows an empty list.
     */
    public void setData(List<HisLostBean.DataBean.ObjectsBean> data){
        this.data=data;
        notifyDataSetChanged();
    }

    //创建ViewHolder类
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.storename)
        TextView storename;
        @BindView(R.id.location)
        ImageView location;
        @BindView(R.id.lasttimedo)
        TextView lasttimedo;
        @BindView(R.id.lasttimedotime)
        TextView lasttimedotime;
        @BindView(R.id.lastvisit)
        TextView lastvisit;
        @BindView(R.id.lastvisittime)
        TextView lastvisittime;
        @BindView(R.id.diaoluo)
        TextView diaoluo;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.callto)
        ImageView callto;

        public ViewHolder(final View itemView) {
            super(itemView);

            // Fills every @BindView field from itemView, which onBindViewHolder needs before it
            // can set any text.
            ButterKnife.bind(this,itemView);
        }

    }
    /**
     * Optional callback for all clickable parts of a row.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
