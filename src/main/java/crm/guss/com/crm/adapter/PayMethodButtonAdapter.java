/*
 * Renders one button per payment method, labelled with the method's description, and reports taps
 * to a single listener as the tapped row's position. setList swaps the list and redraws every row.
 * The listener is checked when a tap happens, not at bind time, so it can be set before or after
 * the rows appear.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.PayMethodBean;

import java.util.List;

public class PayMethodButtonAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<PayMethodBean> list;

    public PayMethodButtonAdapter(List<PayMethodBean> list, Context context) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Replaces the list reference and refreshes all rows at once. A null list is accepted and
     * shows nothing, because getItemCount treats null as empty.
     */
    public void setList(List<PayMethodBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pay_method_button, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        PayMethodBean bean = list.get(position);
        MyViewHolder myHolder = (MyViewHolder) viewHolder;
        myHolder.btn_pay_name.setText(bean.getDesc());
        // Each bind sets a new listener, replacing the one left on a recycled button, so the
        // reported position is the one from this bind.
        myHolder.btn_pay_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Null until setOnItemClickListener is called; taps before that are ignored.
     */
    private PayMethodButtonAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(PayMethodButtonAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }

    }

    /**
     * Holds the button from the row layout. The extra itemView field keeps the same root view that
     * the base class receives.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        private Button btn_pay_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            btn_pay_name = (Button) itemView.findViewById(R.id.btn_pay_name);
        }
    }

}
