/*
 * Shows visit plans as rows with a firm name, a planned time and a colored status, read directly
 * from the list passed to the constructor. Row clicks are forwarded to an optional listener.
 */
package crm.guss.com.crm.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import crm.guss.com.crm.Bean.VisitPlanBean;
import crm.guss.com.crm.R;

import java.util.List;

public class VisitPlanAdapter extends RecyclerView.Adapter<VisitPlanAdapter.VisitPlanHolder> {
    private List<VisitPlanBean.DataEntity.ObjectsEntity> mList;

    private OnItemClickListener mOnItemClickListener;

    /**
     * The list is kept by reference, so later changes to it show up on the next bind. It must not
     * be null, because getItemCount calls size on it.
     */
    public VisitPlanAdapter(List<VisitPlanBean.DataEntity.ObjectsEntity> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public VisitPlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visit_plan, parent,false);
        return new VisitPlanHolder(view);
    }

    @Override
    public void onBindViewHolder(final VisitPlanHolder holder, final int position) {
        // The listener is checked when the click happens, not at bind time, so a listener set
        // after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(v,position);
                }
            }
        });
        holder.tv_shopName.setText(mList.get(position).getFirmName());
        holder.tv_time.setText(mList.get(position).getVisitPlanTime());
        // Only the exact string "1" counts as visited. Any other status, including null, goes to
        // the not-visited branch.
        if("1".equals(mList.get(position).getStatus())) {
            // ARGB opaque green for visited; the else branch uses opaque red.
            holder.tv_status.setTextColor(0xFF00ff00);
            holder.tv_status.setText("已拜访");
        }else {
            holder.tv_status.setTextColor(0xFFFF0000);
            holder.tv_status.setText("未拜访");
        }
    }

    @Override
    public int getItemCount() {
        // This logs on every call, and RecyclerView calls getItemCount often.
        Log.e("拜访计划列表大小",""+mList.size());
        return mList.size();
    }

    class VisitPlanHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView tv_shopName;
        private TextView tv_status;
        public VisitPlanHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_shopName = (TextView) itemView.findViewById(R.id.tv_shopName);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

    public interface OnItemClickListener{
        public void onItemClick(View view,int position);
    }
}
