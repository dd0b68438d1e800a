/*
 * Shows SendBean delivery records in item_send rows with the shop, contact name, receive time and
 * driver. The list is passed once to the constructor and read directly on every bind and count. A
 * tap on the whole row goes to an OnItemClickListener. The call-customer, call-driver,
 * call-receiver and location icons all go to one shared OnMultiClickListener, which receives the
 * tapped view and the row position. Both listeners are checked when the tap happens, so they can
 * be set before or after binding.
 */
package crm.guss.com.crm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.SendBean;

import java.util.List;

public class SendListAdapter extends RecyclerView.Adapter<SendListAdapter.SendHolder> {
    /**
     * Kept as given; getItemCount reads its size with no null check, so the constructor argument
     * must be non-null.
     */
    private List<SendBean> mList;
    private OnMultiClickListener mOnMultiClickListener;
    private OnItemClickListener onItemClickListener;

    public SendListAdapter(List<SendBean> list) {
        mList = list;
    }

    @Override
    public SendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send, parent, false);
        return new SendHolder(view);
    }

    public void setOnMultiClickListener(OnMultiClickListener listener) {
        mOnMultiClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(SendHolder holder, final int position) {
        SendBean sendBean = mList.get(position);
        // The shop line joins entity and entity name with a hyphen; an entity A12 with name North
        // shows A12-North.
        holder.tv_shopName.setText(sendBean.getShopEntity()+"-"+sendBean.getShopEntityName());
        holder.tv_contactName.setText(sendBean.getCustomName());
        holder.tv_receiveTime.setText(sendBean.getReceiveTime());
        holder.tv_driver.setText(sendBean.getPostManName());

        // The position is captured when the row is bound and reported unchanged on every later
        // tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });

        // The four icon handlers are identical, so the receiver must compare the view it gets to
        // decide which action was tapped.
        holder.iv_callToCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnMultiClickListener != null) {
                    mOnMultiClickListener.onMultiClick(view, position);
                }
            }
        });

        holder.iv_callToDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnMultiClickListener != null) {
                    mOnMultiClickListener.onMultiClick(view, position);
                }
            }
        });
        holder.iv_callToReceiver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnMultiClickListener != null) {
                    mOnMultiClickListener.onMultiClick(view, position);
                }
            }
        });
        holder.iv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnMultiClickListener != null) {
                    mOnMultiClickListener.onMultiClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * One callback for all four icon actions of a row.
     */
    public interface OnMultiClickListener {
        void onMultiClick(View v, int position);
    }

    public class SendHolder extends RecyclerView.ViewHolder{
        TextView tv_webNode
                , tv_shopName, tv_receiveTime
                , tv_contactName, tv_driver;
        ImageView iv_callToCustom, iv_location
                , iv_callToReceiver, iv_callToDriver;
        /**
         * Looks up the row's children once per inflated view, so binding only sets text and
         * handlers.
         */
        public SendHolder(View itemView) {
            super(itemView);
            tv_shopName = itemView.findViewById(R.id.tv_shopName);
            tv_receiveTime = itemView.findViewById(R.id.tv_receiveTime);
            tv_contactName = itemView.findViewById(R.id.tv_contactName);
            tv_driver = itemView.findViewById(R.id.tv_driver);
            iv_callToCustom = itemView.findViewById(R.id.iv_callToCustom);
            iv_location = itemView.findViewById(R.id.iv_location);
            iv_callToReceiver = itemView.findViewById(R.id.iv_callToReceiver);
            iv_callToDriver = itemView.findViewById(R.id.iv_callToDriver);
        }
    }
}
