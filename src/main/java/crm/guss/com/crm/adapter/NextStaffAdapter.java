/*
 * RecyclerView adapter for a list of staff names. Data arrives through setData, which replaces the
 * list and redraws every row; until then getItemCount returns 0. Row clicks go to the
 * OnItemClickLitener with the view and its bound position.
 */
package crm.guss.com.crm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.NextStaffBean;

import java.util.List;

/**
 * 下属员工列表（分配给下属）
 */
public class NextStaffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<? extends NextStaffBean> data;
    private OnItemClickLitener mOnItemClickLitener;

    public NextStaffAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_next_staff, parent, false);
        return new StaffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        // The cast holds because onCreateViewHolder creates only StaffViewHolder.
        StaffViewHolder holder = (StaffViewHolder) holders;
        holder.tv_staff_name.setText(data.get(position).getBusinessStaffName());
        // The click handler is attached only if a listener exists at bind time, so rows bound
        // before setOnItemClickLitener have no handler until they are rebound; set the listener
        // before calling setData.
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
        // A null list before setData counts as empty.
        return data == null ? 0 : data.size();
    }

    //从外部传进来的数据
    public void setData(List<? extends NextStaffBean> objects) {
        this.data = objects;
        // Full refresh with no diffing, so the positions captured in click listeners are rebound
        // as well.
        notifyDataSetChanged();
    }

    class StaffViewHolder extends RecyclerView.ViewHolder {
        TextView tv_staff_name;

        public StaffViewHolder(View view) {
            super(view);
            tv_staff_name = view.findViewById(R.id.tv_staff_name);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
