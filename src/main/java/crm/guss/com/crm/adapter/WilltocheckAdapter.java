/*
 * Fills RecyclerView rows with shop records: firm name, contact phone, contact person, address and
 * a face image loaded with Glide. Callers supply the list through setData, a Context through
 * setContext and a click listener through setOnItemClickLitener. Binding and tapping use all
 * three, so each must be set before rows are shown or tapped.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import crm.guss.com.crm.Bean.WillToCheck;
import crm.guss.com.crm.R;

import java.util.List;

public class WilltocheckAdapter extends RecyclerView.Adapter<WilltocheckAdapter.Viewholder> {
    private List<WillToCheck.DataBean.ObjectsBean> mList;
    private OnItemClickLitener mOnItemClickLitener;

    public void setData(List<WillToCheck.DataBean.ObjectsBean> List) {
        mList = List;
        this.notifyDataSetChanged();
    }

    @Override
    public WilltocheckAdapter.Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_willtocheck, parent, false);
        return new Viewholder(v);
    }

    /**
     * Used only as the Glide context in onBindViewHolder; binding a row before setContext is
     * called passes null to Glide.
     */
    private Context mContext;

    public void setContext(Context context) {
        mContext = context;
    }


    @Override
    public void onBindViewHolder(final WilltocheckAdapter.Viewholder holder, final int position) {
        // Despite their names, tv_time receives the firm name and tv_shopName receives the contact
        // phone.
        holder.tv_time.setText(mList.get(position).getFirmName());
        holder.tv_shopName.setText(mList.get(position).getLinkTel());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is invoked without a null check, so setOnItemClickLitener must be
                // called before any row can be tapped.
                mOnItemClickLitener.onItemClick(holder.itemView, position);
            }
        });
        holder.lasttimedo.setText(mList.get(position).getLinkMan());
        holder.tv_address.setText(mList.get(position).getAddress());
        // The record is kept as the row's tag, so click handling that receives only the view can
        // read it back.
        holder.itemView.setTag(mList.get(position));
        String face_url = mList.get(position).getFaceImgUrl();
        if (mList.get(position).getFaceImgUrl().contains("http://") || mList.get(position).getFaceImgUrl().contains("https://"))
            Glide.with(mContext).load(face_url).into(holder.faceImgUrl);
        else
            Glide.with(mContext).load("http://" + face_url).into(holder.faceImgUrl);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView tv_shopName;
        private TextView tv_address;
        private TextView lasttimedo;
        private ImageView faceImgUrl;

        public Viewholder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.data);
            tv_shopName = (TextView) itemView.findViewById(R.id.storename);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            lasttimedo = (TextView) itemView.findViewById(R.id.lasttimedo);
            faceImgUrl = (ImageView) itemView.findViewById(R.id.faceImgUrl);

        }
    }
}
