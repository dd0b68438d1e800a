/*
 * Lists the orders chosen for an invoice request, showing each order's code, creation time and
 * real paid amount. Only the delete icon is clickable. Its tap passes the row position to
 * delToRefresh, and the adapter removes nothing itself. The list is held as given, with no setter
 * to replace it.
 */
package crm.guss.com.crm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.InvoiceOrderListBean;

import java.util.List;

public class InvoiceApplyOrderAdapter extends RecyclerView.Adapter<InvoiceApplyOrderAdapter.FirmOrderListHolder> {
    private List<InvoiceOrderListBean> mList;

    public InvoiceApplyOrderAdapter(List<InvoiceOrderListBean> list){
        mList = list;
    }

    public static interface OnClickListener{
        void delToRefresh(int postion);
    }

    /**
     * Optional; when it is unset, delete taps do nothing.
     */
    private InvoiceApplyOrderAdapter.OnClickListener onClickListener;

    public void setOnClickListener(InvoiceApplyOrderAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public FirmOrderListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_apply_order, parent, false);
        return new FirmOrderListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FirmOrderListHolder holder, final int position) {
        InvoiceOrderListBean bean = mList.get(position);
        holder.tv_orderCode.setText(bean.getOrderCode());
        holder.tv_time.setText(bean.getCreateTime());
        // The real paid amount is passed to setText as returned, with no formatting step.
        holder.tv_money.setText(bean.getRealPayMoney());

        // The handler is attached to iv_del only, so tapping elsewhere on the row does nothing.
        // The position passed on is the one captured at this bind, so after the list changes, rows
        // need rebinding before their positions are current again.
        holder.iv_del.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (onClickListener != null){
                    onClickListener.delToRefresh(position);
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
        ImageView iv_del ;

        public FirmOrderListHolder(View view) {
            super(view);
            tv_orderCode = view.findViewById(R.id.tv_orderCode);
            tv_time = view.findViewById(R.id.tv_time);
            tv_money = view.findViewById(R.id.tv_money);
            iv_del = view.findViewById(R.id.iv_del);
        }
    }
}
