/*
 * Lists invoices, showing the company name, a status label, a time and the invoiced amount. The
 * status value selects both the label color and which of three timestamps to display. setmList
 * replaces the list and redraws. A tap anywhere on a row calls onShow with that row's position if
 * a listener is set.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.InvoiceListBean;

import java.util.List;

/**
 * Extends the raw adapter type, so onBindViewHolder receives the base holder type and casts it
 * after a type check.
 */
public class InvoiceAdapter extends RecyclerView.Adapter  {
    private Context mContext;
    private List<InvoiceListBean> mList;

    public InvoiceAdapter(Context context, List<InvoiceListBean> list){
        mContext = context;
        mList = list;
    }

    /**
     * Replaces the list reference and redraws every row against it.
     */
    public void setmList(List<InvoiceListBean> list){
        mList = list;
        notifyDataSetChanged();
    }

    public static interface OnClickListener{
        void onShow(int postion);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only returns MyViewHolder, so this check always passes here.
        if (holder instanceof MyViewHolder){
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            InvoiceListBean bean = mList.get(position);
            myViewHolder.tv_name.setText(bean.getFirmName());

            // Status 0 shows "处理中" in orange with the creation time. Status 1 shows "已完成" in gray
            // with the invoiced time, and status -1 shows "已作废" in gray with the cancel time. Any
            // other value sets neither the status text nor the time.
            if (bean.getStatus() == 0){
                //处理中
                myViewHolder.tv_status.setText("处理中");
                myViewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.orange));
                myViewHolder.tv_time.setText(bean.getCreateTime());
            }else if (bean.getStatus() == 1){
                //已完成
                myViewHolder.tv_status.setText("已完成");
                myViewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.gray));
                myViewHolder.tv_time.setText(bean.getInvoicedTime());
            }else if (bean.getStatus() == -1){
                //已作废
                myViewHolder.tv_status.setText("已作废");
                myViewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.gray));
                myViewHolder.tv_time.setText(bean.getCancelTime());
            }
            myViewHolder.tv_money.setText(bean.getInvoicedMoney());

            //设置点击事件
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    // The listener is checked when tapped, so one registered after binding still
                    // receives the position.
                    if (onClickListener != null){
                        onClickListener.onShow(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return mList.size();
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder{
        TextView  tv_name , tv_status , tv_time , tv_money;

        public MyViewHolder(View view) {
            super(view);

            tv_name = view.findViewById(R.id.tv_name);
            tv_status = view.findViewById(R.id.tv_status);
            tv_time = view.findViewById(R.id.tv_time);
            tv_money = view.findViewById(R.id.tv_money);
        }
    }

}
