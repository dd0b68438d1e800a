/*
 * Shows a list of visit records. Each row has the visit date (the first 10 characters of the visit
 * time), the visit reason, and a validity label. Status "1" shows "有效" in blue; anything else,
 * including null, shows "无效" in red. A row tap is forwarded with its position when a listener has
 * been set.
 */
package crm.guss.com.crm.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.VisitPlanRecordListBean;

import java.util.List;

public class VisitPlanRecordListAdapter extends RecyclerView.Adapter<VisitPlanRecordListAdapter.VisitPlanRecordHolder> {

    /**
     * The list is held as the constructor's reference and must not be null, because getItemCount
     * calls size() on it directly.
     */
    private List<VisitPlanRecordListBean> mList;
    private OnItemClickListener mOnItemClickListener;


    public VisitPlanRecordListAdapter(List<VisitPlanRecordListBean> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public VisitPlanRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visit_plan_record, parent, false);
        VisitPlanRecordHolder holder = new VisitPlanRecordHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(VisitPlanRecordHolder holder, final int position) {
        // A new click listener is attached on each bind, capturing the position bound at that
        // moment. The listener field itself is read only when a tap occurs.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
        // For a value in yyyy-MM-dd HH:mm:ss form, this keeps yyyy-MM-dd. A time shorter than 10
        // characters throws StringIndexOutOfBoundsException, and a null time throws
        // NullPointerException.
        holder.tv_visitTime.setText(mList.get(position).getVisitTime().substring(0, 10));
        holder.tv_visitReason.setText(mList.get(position).getVisitReason());
        // The literal-first equals sends a null status to the "无效" branch.
        if ("1".equals(mList.get(position).getStatus())) {
            holder.tv_isWorked.setText("有效");
            holder.tv_isWorked.setTextColor(Color.parseColor("#479ef4"));
        } else {
            holder.tv_isWorked.setTextColor(Color.parseColor("#ff0000"));
            holder.tv_isWorked.setText("无效");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class VisitPlanRecordHolder extends RecyclerView.ViewHolder {
        private TextView tv_visitTime;
        private TextView tv_visitReason;
        private TextView tv_isWorked;

        public VisitPlanRecordHolder(View itemView) {
            super(itemView);
            tv_visitTime = (TextView) itemView.findViewById(R.id.tv_visitTime);
            tv_visitReason = (TextView) itemView.findViewById(R.id.tv_visitReason);
            tv_isWorked = (TextView) itemView.findViewById(R.id.tv_isWorked);
        }

    }


    /**
     * onItemClick receives the tapped row view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }


}
