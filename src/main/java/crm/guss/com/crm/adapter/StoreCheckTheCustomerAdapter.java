/*
 * Fills a RecyclerView list of customer stores from a list of CheckTheCustomerBean, one row per
 * bean, showing the name, enabled state, private or public holding, address, distance and sign
 * time. The list comes in through the constructor or setmList, and it must be non-null because
 * getItemCount reads its size directly. Tapping the name hands its text to
 * DisplayUtils.contentCopy, which needs the constructor's Context to be an Activity for the cast
 * to succeed. Tapping elsewhere on a row reports the row position to the OnClickListener set by
 * setOnClickListener, if one is set.
 */
package crm.guss.com.crm.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.netcenter.Bean.CheckTheCustomerBean;

import java.util.List;

public class StoreCheckTheCustomerAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CheckTheCustomerBean> mList;
    /**
     * Optional; row taps are ignored while it is null, and it can be set or replaced at any time
     * because the null check happens at tap time rather than at bind time.
     */
    private OnClickListener onClickListener;

    public StoreCheckTheCustomerAdapter(Context mContext, List<CheckTheCustomerBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Keeps the given list by reference and calls notifyDataSetChanged, so every visible row is
     * rebound from the new list.
     */
    public void setmList(List<CheckTheCustomerBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_check_the_customer, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {

            final MyViewHolder myViewHolder = (MyViewHolder) holder;

            CheckTheCustomerBean bean = mList.get(position);

            myViewHolder.tv_shopName.setText(bean.getFirmName());

            // Only status 1 counts as enabled; every other value, including 0 or negative codes,
            // gets the grey not-enabled text and background.
            if (bean.getStatus() == 1) {

                myViewHolder.tv_isEnable.setText("启用");
                myViewHolder.tv_isEnable.setTextColor(mContext.getResources().getColor(R.color.main_color));
                myViewHolder.tv_isEnable.setBackgroundResource(R.drawable.store_status_enable_bg);
            } else {
                myViewHolder.tv_isEnable.setText("未启用");
                myViewHolder.tv_isEnable.setTextColor(mContext.getResources().getColor(R.color.gray));
                myViewHolder.tv_isEnable.setBackgroundResource(R.drawable.store_status_un_enable_bg);
            }

            // A non-empty staffId marks the store as privately held (私海); a null or empty staffId
            // gives the public style (公海).
            if (!TextUtils.isEmpty(bean.getStaffId())) {
                myViewHolder.tv_isPrivate.setText("私海");
                myViewHolder.tv_isPrivate.setTextColor(mContext.getResources().getColor(R.color.store_private_color));
                myViewHolder.tv_isPrivate.setBackgroundResource(R.drawable.store_private_bg);
            } else {
                myViewHolder.tv_isPrivate.setText("公海");
                myViewHolder.tv_isPrivate.setTextColor(mContext.getResources().getColor(R.color.store_public_color));
                myViewHolder.tv_isPrivate.setBackgroundResource(R.drawable.store_public_bg);
            }
            myViewHolder.tv_address.setText(bean.getAddress());
            myViewHolder.tv_distance.setText(DisplayUtils.formatDoule(bean.getDistance()) + "km");
            // A null or empty sign time shows "--" so the cell is never left blank.
            myViewHolder.tv_sign_time.setText(TextUtils.isEmpty(bean.getSignTime()) ? "--" : bean.getSignTime());


            myViewHolder.tv_shopName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String s = myViewHolder.tv_shopName.getText().toString().trim();
                    DisplayUtils.contentCopy((Activity) mContext, s);
                }
            });

            // The position reported is the index captured when this row was last bound.
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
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


    /**
     * Looks up the six text views once per inflated row, so binding only has to set their
     * contents.
     */
    protected class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_shopName;
        TextView tv_isEnable;
        TextView tv_isPrivate;
        TextView tv_address;
        TextView tv_distance;
        TextView tv_sign_time;

        public MyViewHolder(View view) {
            super(view);
            tv_shopName = view.findViewById(R.id.tv_shopName);
            tv_isEnable = view.findViewById(R.id.tv_isEnable);
            tv_isPrivate = view.findViewById(R.id.tv_isPrivate);
            tv_address = view.findViewById(R.id.tv_address);
            tv_distance = view.findViewById(R.id.tv_distance);
            tv_sign_time = view.findViewById(R.id.tv_sign_time);
        }
    }

    /**
     * onShow receives the adapter position of the tapped row, which indexes the list most recently
     * passed in.
     */
    public interface OnClickListener {
        void onShow(int pos);
    }
}
