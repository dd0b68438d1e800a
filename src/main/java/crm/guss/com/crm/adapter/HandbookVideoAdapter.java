/*
 * Lists videos, each row showing a title, a creation time and a cover image loaded by Glide, with
 * a fallback icon when the load fails. setDatas swaps in a new list and clearData empties the
 * current one; both redraw all rows. Taps on a row container go to the listener with the position
 * captured at bind.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.BibleVideoBean;

import java.util.List;

public class HandbookVideoAdapter extends RecyclerView.Adapter<HandbookVideoAdapter.VideoViewHolder> {

    private Context mContext;

    private List<BibleVideoBean> datas;

    public HandbookVideoAdapter(Context mContext, List<BibleVideoBean> datas){
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Keeps the new list by reference; notifyDataSetChanged makes every visible row rebind against
     * it.
     */
    public void setDatas(List<BibleVideoBean> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Empties the list object itself, which is the one the caller supplied, so the caller sees it
     * emptied too.
     */
    public void clearData(){
        datas.clear();
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_handbook_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, final int position) {
        BibleVideoBean bean = datas.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_time.setText(bean.getCreatTime());
        // A load is started on every bind, so a recycled ImageView gets a new request for its
        // current bean. If loading fails, the gss_gray_icon mipmap is shown instead of the cover.
        Glide.with(mContext).load(bean.getVideoCoverUrl()).error(R.mipmap.gss_gray_icon).into(holder.iv_video_bg);
        //设置点击事件
        holder.ll_item.setOnClickListener(new View.OnClickListener()
        {@
        Override
        public void onClick(View v)
        {
            // The listener is read at tap time, so setting it after binding still delivers taps.
            if (mOnItemClickLitener != null){
                mOnItemClickLitener.onItemClick(v, position);
            }
        }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null.
        return datas.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_item;
        ImageView iv_video_bg;
        TextView tv_title , tv_time;

        public VideoViewHolder(View view) {
            super(view);
            ll_item = view.findViewById(R.id.ll_item);
            iv_video_bg = view.findViewById(R.id.iv_video_bg);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
        }
    }

    /**
     * 点击回调接口
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
