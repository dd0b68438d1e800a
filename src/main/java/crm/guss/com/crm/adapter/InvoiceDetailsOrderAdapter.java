/*
 * Shows a read-only list of the orders in one detail bean, one row each with order code, creation
 * time and paid amount. There are no click handlers or update methods, so the list given to the
 * constructor is the only data source.
 */
package crm.guss.com.crm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.InvoiceDetailBean;

import java.util.List;

public class InvoiceDetailsOrderAdapter extends RecyclerView.Adapter<InvoiceDetailsOrderAdapter.FirmOrderListHolder> {

    /**
     * Fixed at construction. Its size is the row count, and it must not be null.
     */
    private List<InvoiceDetailBean.DetailsListBean> mList;

    public InvoiceDetailsOrderAdapter(List<InvoiceDetailBean.DetailsListBean> list){
        mList = list;
    }

    @Override
    public FirmOrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View orderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_details_order,parent,false);
        return new InvoiceDetailsOrderAdapter.FirmOrderListHolder(orderView);
    }

    @Override
    public void onBindViewHolder(FirmOrderListHolder holder, int position) {
        // Values are copied straight from the bean as strings, with no formatting, so the amount
        // appears exactly as the bean holds it.
        final InvoiceDetailBean.DetailsListBean bean = mList.get(position);
        holder.tv_orderCode.setText(bean.getOrderCode());
        holder.tv_time.setText(bean.getCreateTime());
        holder.tv_money.setText(bean.getRealPayMoney());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the three text views of each inflated row.
     */
    class FirmOrderListHolder extends RecyclerView.ViewHolder{

        TextView tv_orderCode,tv_time,tv_money;

        public FirmOrderListHolder(View itemView) {
            super(itemView);
            tv_orderCode = (TextView)itemView.findViewById(R.id.tv_orderCode);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
            tv_money = (TextView)itemView.findViewById(R.id.tv_money);
        }
    }
}
