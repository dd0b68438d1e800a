/*
 * Turns a list of activity rows into RecyclerView items built from the item_need_watch layout.
 * Each item shows the firm id and name, the last order figures and the last visit time. setData
 * swaps the list and redraws every row, and getItemCount treats a null list as empty, so no row is
 * bound before data is set. Clicks on the call, location and more icons and on the whole row go to
 * one listener along with the row position, but only if that listener was set before the row was
 * bound.
 */
package crm.guss.com.crm.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import crm.guss.com.crm.Bean.ActivityBean;
import crm.guss.com.crm.R;

import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ViewHolder>  {
    /**
     * Holds the list passed to setData by reference; it stays null until setData is called.
     */
    private List<ActivityBean.DataBean.ObjectsBean> data;
    /**
     * Read only while a row is bound, so rows bound before the listener is set get no click
     * handlers until they are bound again.
     */
    private OnItemClickLitener mOnItemClickLitener;


    public ActivityAdapter() {

    }
    /**
     * Replaces the whole list and redraws every visible row; passing null makes the list show as
     * empty.
     */
    public void setData(List<ActivityBean.DataBean.ObjectsBean> data){
        this.data=data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item itself; the parent is still
        // passed so the layout params in the XML are kept.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_need_watch, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        // Joins id and firm name with a hyphen, for example id 12 and name "Shop" give "12-Shop".
        holder.storename.setText(data.get(position).getId()+"-"+data.get(position).getFirmName());
        // A null or empty last order amount is taken as no order at all, so fixed placeholder
        // texts and a dash fill the three order fields.
        if (TextUtils.isEmpty(data.get(position).getLastOrderMoney())){
            holder.neverxia.setText("从未下单");
            holder.noxiadan.setText("未下单");
            holder.timeago.setText("-");
        }else{
            holder.timeago.setText(data.get(position).getLastOrderTime()+"");
            holder.neverxia.setText(data.get(position).getLastOrderMoney()+"");
            // Shows last month's amount and order count separated by a comma, for example 300 and
            // 5 give "300,5".
            holder.noxiadan.setText(data.get(position).getLastMonthMoney()+","+data.get(position).getLastMonthCount());
        }
        // A null or empty visit time shows a fixed never-visited text instead of a time.
        if (TextUtils.isEmpty(data.get(position).getLastVisitTime())){
            holder.havebaifang.setText("从未拜访");
        }else{
            holder.baifangjulu.setText("(最近)");
            holder.havebaifang.setText(data.get(position).getLastVisitTime()+"");
        }
        // All four handlers share the listener and differ only in the view they report, which is
        // how the callback tells the clicks apart.
        if (mOnItemClickLitener!=null){
            holder.callto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this row was bound.
                    mOnItemClickLitener.onItemClick(holder.callto,position);
                }
            });
            holder.location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.location,position);
                }
            });
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.more,position);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the row reports the ll view rather than itemView.
                    mOnItemClickLitener.onItemClick(holder.ll,position);
                }
            });
        }
        // Stores the bound data object on the row view so code holding only the view can read it
        // back.
        holder.itemView.setTag(data.get(position));
    }


    //创建ViewHolder类
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeago,storename,baifangjulu;
        TextView fruitline;
        TextView xiadanmany,neverxia,noxiadan,havebaifang;
        ImageView location;
        ImageView callto;
        ImageView more;
        LinearLayout ll;

        /**
         * Looks up each child view once per holder, so binding a row does not repeat findViewById.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            storename = (TextView) itemView.findViewById(R.id.storename);
            timeago=(TextView) itemView.findViewById(R.id.timeago);
            xiadanmany=(TextView) itemView.findViewById(R.id.xiadanmany);
            baifangjulu=(TextView) itemView.findViewById(R.id.baifangjulu);
            neverxia=(TextView) itemView.findViewById(R.id.neverxia);
            noxiadan=(TextView) itemView.findViewById(R.id.noxiadan);
            havebaifang=(TextView) itemView.findViewById(R.id.havebaifang);
            callto=(ImageView)itemView.findViewById(R.id.callto);
            location=(ImageView)itemView.findViewById(R.id.location);
            more=(ImageView)itemView.findViewById(R.id.more);
            ll=(LinearLayout)itemView.findViewById(R.id.ll_item_recy);
        }

    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    /**
     * Gets the clicked view and the position in the list that was bound to that row.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
