/*
 * Binds a list of order beans into rows that show the order code, creation time and paid amount,
 * plus a check icon whose colour follows each bean's chosen flag. Taps go to a host-supplied
 * listener: a tap on the row calls onShow and a tap on the icon calls onChoosed, each with the
 * bound position. The adapter never changes a bean's chosen flag itself. For the icon to change,
 * the flag must change and the row must be rebound, for example through setmList.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.InvoiceOrderListBean;

import java.util.List;

public class InvoiceChooseOrderAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Held by reference and read by getItemCount and onBindViewHolder, so it must not be null once
     * the adapter is attached.
     */
    private List<InvoiceOrderListBean> mList;
    private OnClickListener onClickListener;

    public InvoiceChooseOrderAdapter(Context context, List<InvoiceOrderListBean> list){
        mContext = context;
        mList = list;
    }

    /**
     * Swaps in the list and rebinds every row through notifyDataSetChanged. Passing the same list
     * again after editing its beans also refreshes the icons.
     */
    public void setmList(List<InvoiceOrderListBean> list){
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
        View contactView = inflater.inflate(R.layout.item_invoice_choose_order, parent, false);
        // Return a new holder instance

        MyViewHolder viewHolder = new MyViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The adapter uses the raw ViewHolder type, so the holder is checked before the cast.
        // onCreateViewHolder only creates MyViewHolder, so the check passes for every row.
        if (holder instanceof MyViewHolder){
            final MyViewHolder myHolder = (MyViewHolder)holder;
            final InvoiceOrderListBean bean = mList.get(position);
            myHolder.tv_orderCode.setText(bean.getOrderCode());
            myHolder.tv_time.setText(bean.getCreateTime());
            myHolder.tv_money.setText(bean.getRealPayMoney());

            // The image is set in both branches because a recycled holder keeps the icon from its
            // previous row.
            if (bean.isChoosed()){
                myHolder.iv_choosed.setImageResource(R.mipmap.icon_choosed_blue);
            }else{
                myHolder.iv_choosed.setImageResource(R.mipmap.icon_choosed_gray);
            }

            // The listener field is read at click time, not bind time, so a listener set after
            // binding still gets clicks. The position is the one captured when the row was bound.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null){
                        onClickListener.onShow(position);
                    }
                }
            });

            // Icon taps are reported separately from row taps, so selecting and opening an order
            // stay two distinct callbacks.
            myHolder.iv_choosed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null){
                        onClickListener.onChoosed(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the four child views once per inflated row so binding only sets text and images.
     */
    protected class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_orderCode,tv_time,tv_money;
        ImageView iv_choosed;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_orderCode = (TextView)itemView.findViewById(R.id.tv_orderCode);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
            tv_money = (TextView)itemView.findViewById(R.id.tv_money);
            iv_choosed = (ImageView)itemView.findViewById(R.id.iv_choosed);
        }
    }

    /**
     * Callback contract for the host. Both methods receive the adapter position of the tapped row,
     * which indexes the list passed to the constructor or to setmList.
     */
    public interface OnClickListener{
        void onShow(int position);
        void onChoosed(int position);
    }
}
