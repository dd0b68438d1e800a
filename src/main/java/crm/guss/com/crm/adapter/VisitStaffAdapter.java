/*
 * Shows one summary row per staff member: name, a description label, firm count and order count.
 * setData replaces the list and refreshes all rows; until it is called, the list is empty. Row
 * taps go to the OnItemClickLitener, but only for rows bound after it was registered.
 */
package crm.guss.com.crm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.VisitStaffBean;

import java.util.List;

public class VisitStaffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setData runs; getItemCount returns 0 in that case.
     */
    private List<VisitStaffBean.PageBean.ListBean> data;
    private OnItemClickLitener mOnItemClickLitener;

    public VisitStaffAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visit_staff, parent, false);
        SeaViewHolder holder = new SeaViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        VisitStaffBean.PageBean.ListBean bean = data.get(position);
        SeaViewHolder holder = (SeaViewHolder) holders;
        holder.tv_staff_name.setText(bean.getStaffName());
        // The entry named "公海" is labelled "门店数量", and every other staff name gets "私海门店数量". A
        // null name would throw here.
        if (bean.getStaffName().equals("公海")) {
            holder.tv_desc.setText("门店数量");
        } else {
            holder.tv_desc.setText("私海门店数量");
        }
        holder.tv_self_sea_count.setText(bean.getFirmCount());
        holder.tv_order_count.setText(bean.getOrderNum());
        // Rows bound before a listener is registered get no click handler. Calling setData
        // afterwards rebinds them and attaches it.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(view, position);
                }
            });
        }

    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    //从外部传进来的数据
    public void setData(List<VisitStaffBean.PageBean.ListBean> objects) {
        this.data = objects;
        // Stores the given reference and rebinds every row.
        notifyDataSetChanged();
    }

    class SeaViewHolder extends RecyclerView.ViewHolder {

        //姓名，描述，私海数量，订单数量
        TextView tv_staff_name, tv_desc, tv_self_sea_count, tv_order_count;

        public SeaViewHolder(View view) {
            super(view);
            tv_staff_name = view.findViewById(R.id.tv_staff_name);
            tv_desc = view.findViewById(R.id.tv_desc);
            tv_self_sea_count = view.findViewById(R.id.tv_self_sea_count);
            tv_order_count = view.findViewById(R.id.tv_order_count);
        }
    }

    /**
     * onItemClick gets the tapped row view and its adapter position.
     */
    public interface OnItemClickLitener {
        //详情
        void onItemClick(View view, int position);

    }
}
