/*
 * Lists orders one row each, showing the order code, the creation time and the order amount passed
 * through DisplayUtils.formatDoule. Taps report the row's position to an optional listener. The
 * list reference given to the constructor is never replaced, so this adapter and its caller share
 * the same list. After the caller changes that list, a RecyclerView notify call is needed before
 * the rows reflect it.
 */
package crm.guss.com.crm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.netcenter.Bean.FirmOrderListBean;

import java.util.List;

public class FirmOrderListAdapter extends RecyclerView.Adapter<FirmOrderListAdapter.FirmOrderListHolder> {

    private List<FirmOrderListBean> mList;

    public FirmOrderListAdapter(List<FirmOrderListBean> list){
        mList = list;
    }

    /**
     * 点击回调接口
     */
    public interface OnItemClickListener
    {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener)
    {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public FirmOrderListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_send, parent, false);
        return new FirmOrderListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FirmOrderListHolder holder, final int position) {
        FirmOrderListBean bean = mList.get(position);
        holder.tv_orderCode.setText(bean.getOrderCode());
        holder.tv_time.setText(bean.getCreateTime());
        holder.tv_money.setText(DisplayUtils.formatDoule(bean.getOrderMoney()));

        //设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {@
        Override
        public void onClick(View v)
        {
            // The listener is checked when the tap happens rather than at bind, so a listener
            // registered after rows are shown still receives their taps.
            if (mOnItemClickListener != null){
                mOnItemClickListener.onItemClick(v, position);
            }
        }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return mList.size();
    }

    class FirmOrderListHolder extends RecyclerView.ViewHolder{
        TextView  tv_orderCode , tv_time , tv_money ;

        public FirmOrderListHolder(View view) {
            super(view);
            tv_orderCode = view.findViewById(R.id.tv_orderCode);
            tv_time = view.findViewById(R.id.tv_time);
            tv_money = view.findViewById(R.id.tv_money);
        }
    }

}
