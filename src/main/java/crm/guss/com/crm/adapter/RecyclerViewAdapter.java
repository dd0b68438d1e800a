/*
 * Shows a staff member's profile as seven fixed label and value rows. The labels come from the
 * item array, and the values come from the StaffInfoBean inside the MyInfomation given to the
 * constructor, picked by position in onBindViewHolder. Every row view shares this adapter as its
 * click handler, which hands the listener the clicked view and the MyInfomation stored in its tag.
 */
package crm.guss.com.crm.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import crm.guss.com.crm.Bean.MyInfomation;
import crm.guss.com.crm.R;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>
        implements View.OnClickListener {

    private OnItemClickListener onItemClickListener;
    /**
     * Row labels in display order. Their count sets getItemCount, and their order must match the
     * position checks in onBindViewHolder.
     */
    private String item[] = {"姓名", "账号", "销售码", "私海门店数", "所在组织", "客户电话", "我的主管"
    };
    private MyInfomation infomation;

    /**
     * Leaves infomation null. onBindViewHolder dereferences it, so rows can be bound only when the
     * one-argument constructor was used.
     */
    public RecyclerViewAdapter() {
    }

    public RecyclerViewAdapter(MyInfomation infomation) {
        this.infomation = infomation;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler,
                parent, false);
        // One click handler serves all rows; a row is told apart by its view and tag, not by a
        // stored position.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyInfomation.DataBean.StaffInfoBean staffInfo = infomation.getData().getStaffInfo();

        String s = item[position];
        holder.item.setText(s);
        if (position == 0) {
            holder.content.setText(staffInfo.getBusinessStaffName());
        } else if (position == 1) {
            holder.content.setText(staffInfo.getMobile());
        } else if (position == 2) {
            holder.content.setText(staffInfo.getNo());
        } else if (position == 3) {
            holder.content.setText(staffInfo.getFirmCounts());
        } else if (position == 4) {
            holder.content.setText(staffInfo.getDep());
        } else if (position == 5) {
            // Row 5 shows a fixed string resource rather than staff data.
            holder.content.setText(R.string.service_phone_number);
        } else if (position == 6) {
            // The leader's name and mobile are joined with no separator, so name "A" and mobile
            // "123" show as "A123".
            holder.content.setText(staffInfo.getLeaderName() + staffInfo.getLeaderMobile());
        } else {
            holder.content.setText(staffInfo.getBusinessStaffName() + staffInfo.getMobile());
        }

        // Every row gets the same MyInfomation tag, which onClick passes on.
        holder.itemView.setTag(infomation);
    }

    @Override
    public int getItemCount() {
        return item.length;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The tag set in onBindViewHolder is cast back to MyInfomation here.
            onItemClickListener.onItemClick(v, (MyInfomation) v.getTag());
        }
    }

    //添加监听方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, MyInfomation item);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView item;
        public TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            item = (TextView) itemView.findViewById(R.id.item);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }
}
