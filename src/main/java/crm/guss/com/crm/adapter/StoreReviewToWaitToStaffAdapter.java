/*
 * Lists audit records with the store name, phone and address, plus call and location icons, and
 * routes each gesture to its own listener method. setData swaps the list and refreshes it. When a
 * listener is set, onBindViewHolder sends a row tap to onItemClick and a long press on the name to
 * onCopyClick with the record id and name. The call icon goes to callClick and the location icon
 * to locationClick, each with only the position. Because the icons have their own callbacks, the
 * caller never needs to compare views to know what was tapped.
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
import crm.guss.com.netcenter.Bean.FirmAuditListBean;

import java.util.List;

/**
 * 下属提交的待审核门店
 */
public class StoreReviewToWaitToStaffAdapter extends RecyclerView.Adapter<StoreReviewToWaitToStaffAdapter.Viewholder> {
    private List<FirmAuditListBean> mList;
    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;

    public void setData(List<FirmAuditListBean> list) {
        mList = list;
        this.notifyDataSetChanged();
    }

    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_review_wait_to_staff, parent, false);
        return new Viewholder(v);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {
        // position indexes mList directly; getItemCount returns 0 while mList is null, so this
        // read only runs after setData.
        final FirmAuditListBean bean = mList.get(position);
        holder.storename.setText(bean.getFirmName());
        holder.tv_link_tel.setText(bean.getLinkTel());
        holder.tv_address.setText(bean.getAddress());
        // Handlers are wired only if a listener was set before this row was bound. Set it before
        // setData so every row gets them.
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
                    // The record's getId value is what arrives as firmId in onCopyClick.
                    mOnItemClickLitener.onCopyClick(v, bean.getId(), bean.getFirmName());
                    return false;
                }
            });
            // Icon taps carry only the position, so the callback must look the record up in the
            // list it passed to setData.
            holder.callto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.callClick(position);
                }
            });
            holder.location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.locationClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * The screen implements this. onItemClick fires for the whole row, onCopyClick for a long
     * press on the name, and callClick and locationClick for the two icons.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onCopyClick(View view, String firmId, String firmName);

        void callClick(int position);

        void locationClick(int position);
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        private TextView storename;
        private TextView tv_link_tel;
        private TextView tv_address;
        private ImageView callto;
        private ImageView location;

        public Viewholder(View itemView) {
            super(itemView);
            storename = itemView.findViewById(R.id.storename);
            tv_link_tel = itemView.findViewById(R.id.tv_link_tel);
            tv_address = itemView.findViewById(R.id.tv_address);
            callto = itemView.findViewById(R.id.callto);
            location = itemView.findViewById(R.id.location);
        }
    }
}
