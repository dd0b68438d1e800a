/*
 * Shows a firm's coupons in a RecyclerView, one item_firm_coupon row per FirmCouponBean, with the
 * amount, name, creation time and a coloured status label. The list is fixed at construction and
 * must be non-null because getItemCount reads its size directly. Taps are forwarded with the row
 * position to an optional listener.
 */
package crm.guss.com.crm.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.FirmCouponBean;

import java.util.List;

public class FirmCouponListAdapter extends RecyclerView.Adapter<FirmCouponListAdapter.VisitPlanRecordHolder> {

    /**
     * May stay null; the click handler checks it at tap time, so it can be set before or after
     * rows are bound.
     */
    private OnItemClickListener mOnItemClickListener;
    private List<FirmCouponBean> mList;

    public FirmCouponListAdapter(List<FirmCouponBean> mList) {
        this.mList = mList;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public FirmCouponListAdapter.VisitPlanRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_firm_coupon, parent, false);
        return new FirmCouponListAdapter.VisitPlanRecordHolder(view);
    }

    @Override
    public void onBindViewHolder(FirmCouponListAdapter.VisitPlanRecordHolder holder, final int position) {
        // The position reported is the one captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

        FirmCouponBean bean = mList.get(position);
        holder.tv_CouponMoney.setText(bean.getCouponMoney());
        holder.tv_CouponName.setText(bean.getCouponName());
        holder.tv_CouponTime.setText(bean.getCreateTime());

        // Status -1 shows its label in #ff0000, while 0, 1 and 2 show their own labels in #479ef4,
        // and any other value shows "--". Every branch sets both text and colour so reused rows
        // don't keep a previous row's look.
        switch (bean.getStatus()){
            case -1:
                holder.tv_CouponStatus.setText("过期作废");
                holder.tv_CouponStatus.setTextColor(Color.parseColor("#ff0000"));
                break;
            case 0:
                holder.tv_CouponStatus.setText("未激活");
                holder.tv_CouponStatus.setTextColor(Color.parseColor("#479ef4"));
                break;
            case 1:
                holder.tv_CouponStatus.setText("已激活");
                holder.tv_CouponStatus.setTextColor(Color.parseColor("#479ef4"));
                break;
            case 2:
                holder.tv_CouponStatus.setText("已使用");
                holder.tv_CouponStatus.setTextColor(Color.parseColor("#479ef4"));
                break;
            default:
                holder.tv_CouponStatus.setText("--");
                holder.tv_CouponStatus.setTextColor(Color.parseColor("#479ef4"));
                break;
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Declared as a non-static inner class, so each holder keeps a reference to its enclosing
     * adapter.
     */
    class VisitPlanRecordHolder extends RecyclerView.ViewHolder {
        private TextView tv_CouponMoney;
        private TextView tv_CouponName;
        private TextView tv_CouponTime;

        private TextView tv_CouponStatus;

        public VisitPlanRecordHolder(View itemView) {
            super(itemView);

            tv_CouponMoney = itemView.findViewById(R.id.tv_CouponMoney);
            tv_CouponName = itemView.findViewById(R.id.tv_CouponName);
            tv_CouponTime = itemView.findViewById(R.id.tv_CouponTime);
            tv_CouponStatus = itemView.findViewById(R.id.tv_CouponStatus);

        }
    }
}
