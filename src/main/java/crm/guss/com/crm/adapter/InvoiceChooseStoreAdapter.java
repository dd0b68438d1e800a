/*
 * Binds a list of firm beans into rows that show the firm name, contact person and contact phone.
 * A tap anywhere on a row goes to an optional host listener as onShow with the bound position. The
 * list can be replaced through setmList, which redraws every row, and the host can map the
 * reported position back to that list.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.InvoiceFirmListBean;

import java.util.List;

public class InvoiceChooseStoreAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Shared by reference with the caller, must be non-null, and is indexed directly by the bound
     * position.
     */
    private List<InvoiceFirmListBean> mList;
    private OnClickListener onClickListener;

    public InvoiceChooseStoreAdapter(Context context, List<InvoiceFirmListBean> list){
        mContext = context;
        mList = list;
    }

    /**
     * Replaces the list and rebinds everything with notifyDataSetChanged, since no finer change
     * events are sent.
     */
    public void setmList(List<InvoiceFirmListBean> list){
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener listener){
        onClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.item_invoice_choose_store, parent, false);
        // Return a new holder instance

        MyViewHolder viewHolder = new MyViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Guarded cast because the adapter is declared with the raw holder type. Only MyViewHolder
        // is created here, so every row passes.
        if (holder instanceof MyViewHolder){
            final MyViewHolder myHolder = (MyViewHolder)holder;
            final InvoiceFirmListBean bean = mList.get(position);
            myHolder.tv_name.setText(bean.getFirmName());
            myHolder.tv_link_name.setText(bean.getLinkMan());
            myHolder.tv_link_tel.setText(bean.getLinkTel());

            // The listener may be null; taps are then ignored. The field is checked when the tap
            // happens, so setting it later still works for rows already shown.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null){
                        onClickListener.onShow(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_name,tv_link_name,tv_link_tel;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            tv_link_name = (TextView)itemView.findViewById(R.id.tv_link_name);
            tv_link_tel = (TextView)itemView.findViewById(R.id.tv_link_tel);
        }
    }

    /**
     * Single callback with the adapter position of the tapped firm row.
     */
    public interface OnClickListener{
        void onShow(int position);
    }
}
