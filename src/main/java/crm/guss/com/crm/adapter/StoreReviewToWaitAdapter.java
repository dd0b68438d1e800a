/*
 * Lists store records with the name, contact person, phone and address, and passes taps to a
 * listener. setData replaces the list and refreshes every row. onBindViewHolder fills the four
 * text views from the row's bean. When a listener is set, a tap on the row goes to onItemClick and
 * a long press on the name goes to onCopyClick.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.ReviewWaitStoreBean;

import java.util.List;

/**
 * 我提交的待审核门店
 */
public class StoreReviewToWaitAdapter extends RecyclerView.Adapter<StoreReviewToWaitAdapter.Viewholder> {
    private List<ReviewWaitStoreBean> mList;
    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;

    /**
     * Stores the caller's list reference, not a copy, and notifyDataSetChanged redraws all rows;
     * passing null shows an empty list.
     */
    public void setData(List<ReviewWaitStoreBean> list) {
        mList = list;
        this.notifyDataSetChanged();
    }

    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_review_wait, parent, false);
        return new Viewholder(v);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {
        // position indexes mList directly; getItemCount returns 0 while mList is null, so this
        // read only happens after setData.
        final ReviewWaitStoreBean bean = mList.get(position);
        holder.storename.setText(bean.getFirmName());
        holder.tv_link_man.setText(bean.getLinkMan());
        holder.tv_link_tel.setText(bean.getLinkTel());
        holder.tv_address.setText(bean.getAddress());
        // Wiring happens only if a listener was set before binding. Rows bound earlier keep no
        // handlers until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
            holder.storename.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The bean's getId value fills the firmId parameter, so the id offered for
                    // copying is this record's id.
                    mOnItemClickLitener.onCopyClick(v, bean.getId(), bean.getFirmName());
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which keeps onBindViewHolder from running before data
        // is set.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onCopyClick(View view, String firmId, String firmName);
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        private TextView storename;
        private TextView tv_link_man;
        private TextView tv_link_tel;
        private TextView tv_address;

        public Viewholder(View itemView) {
            super(itemView);
            storename = itemView.findViewById(R.id.storename);
            tv_link_man = itemView.findViewById(R.id.tv_link_man);
            tv_link_tel = itemView.findViewById(R.id.tv_link_tel);
            tv_address = itemView.findViewById(R.id.tv_address);
        }
    }
}
