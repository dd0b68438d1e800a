/*
 * Turns a list of firms to watch into RecyclerView items built from item_need_watch. Each item
 * shows the firm name, the last order figures, the change in order count as a colored arrow, and a
 * VIP badge chosen by grade. setData swaps the list and redraws all rows, and getItemCount treats
 * a null list as empty. When a listener is set before a row is bound, clicks on the call, location
 * and more icons and on the row are passed to it with the row position.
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

import crm.guss.com.crm.Bean.NeedToWatchBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.utils.UIUtils;

import java.util.List;

public class NeedWatchAdapter extends RecyclerView.Adapter<NeedWatchAdapter.ViewHolder>  {
    /**
     * Stays null until setData is called.
     */
    private List<NeedToWatchBean.DataBean.ObjectsBean> data;


    public NeedWatchAdapter() {
    }

    /**
     * Replaces the list by reference and redraws every row; null shows an empty list.
     */
    public void setData(List<NeedToWatchBean.DataBean.ObjectsBean> data){
        this.data=data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_need_watch, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        holder.storename.setText(data.get(position).getFirmName());
        // A null or empty last order amount is taken as no order, so fixed placeholders and a dash
        // fill the order fields.
        if (TextUtils.isEmpty(data.get(position).getLastOrderMoney())){
            holder.neverxia.setText("从未下单");
            holder.noxiadan.setText("未下单");
            holder.timeago.setText("-");
        }else{
            holder.timeago.setText(data.get(position).getLastOrderTime()+"");
            holder.neverxia.setText(data.get(position).getLastOrderMoney()+"");
            // Shows only last month's order count.
            holder.noxiadan.setText(data.get(position).getLastMonthCount());
        }

        // A null or empty change value shows "--" in place of an arrow.
        if (TextUtils.isEmpty(data.get(position).getOrderNumDown())){
            holder.havebaifang.setText("--");
        }else{
            /**
             * 大于0 显示绿色上箭头，否则显示红色下箭头
             */
            try{
                // A value that does not parse as an int, such as "2.5", throws here; the empty
                // catch leaves havebaifang with whatever text and color it already had.
                int OrderDown=Integer.parseInt(data.get(position).getOrderNumDown());
                // Zero counts as a drop, so "0" gives "↓0" in red, while "3" gives "↑3" in green.
                if (OrderDown>0){
                    holder.havebaifang.setText("↑"+data.get(position).getOrderNumDown());
                    // ARGB with full alpha, so this is opaque green; the other branch sets opaque
                    // red.
                    holder.havebaifang.setTextColor(0xFF00FF00);
                }else{
                    holder.havebaifang.setText("↓"+data.get(position).getOrderNumDown());
                    holder.havebaifang.setTextColor(0xFFFF0000);
                }
            }catch (Exception e){

            }
        }


        if (mOnItemClickLitener!=null){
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
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.more,position);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the row reports the ll view, not itemView.
                    mOnItemClickLitener.onItemClick(holder.ll,position);
                }
            });
        }
        // The badge is made visible first because a recycled holder may still be hidden from an
        // earlier row whose grade had no icon.
        holder.vip_icon.setVisibility(View.VISIBLE);
        // Grades 1 to 4 each pick their own colored icon; any other grade hides the badge.
        switch (data.get(position).getVipGrade()) {
            case 1:
                holder.vip_icon.setImageDrawable(UIUtils.getContext().
                        getResources().getDrawable(R.mipmap.vip_1_color));
                break;
            case 2:
                holder.vip_icon.setImageDrawable(UIUtils.getContext().
                        getResources().getDrawable(R.mipmap.vip_2_color));
                break;
            case 3:
                holder.vip_icon.setImageDrawable(UIUtils.getContext().
                        getResources().getDrawable(R.mipmap.vip_3_color));
                break;
            case 4:
                holder.vip_icon.setImageDrawable(UIUtils.getContext().
                        getResources().getDrawable(R.mipmap.vip_4_color));
                break;
            default:
                holder.vip_icon.setVisibility(View.GONE);

                break;
        }
        // Keeps the bound data object on the row view for code that only has the view.
        holder.itemView.setTag(data.get(position));
    }


    //创建ViewHolder类
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeago,storename,baifangjulu;
        TextView xiadanmany,neverxia,noxiadan,havebaifang;
        ImageView location;
        ImageView callto;
        /**
         * Badge whose icon and visibility depend on the VIP grade.
         */
        ImageView vip_icon;
        ImageView more;
        LinearLayout ll;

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
            vip_icon=(ImageView)itemView.findViewById(R.id.vip_icon);
            location=(ImageView)itemView.findViewById(R.id.location);
            more=(ImageView)itemView.findViewById(R.id.more);
            ll=(LinearLayout)itemView.findViewById(R.id.ll_item_recy);
        }

    }

    @Override
    public int getItemCount() {
        // Null-safe count; zero means no row is bound.
        return data==null?0:data.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    /**
     * Read during binding, so it must be set before rows are bound for their clicks to be handled.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
