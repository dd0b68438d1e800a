/*
 * Renders module names as selectable chips using the mask row layout. The chip whose id equals the
 * chosen id gets white text on a blue arc, and the others get dark text on a small gray arc.
 * Either setChooseMenuRight overload changes the chosen id, optionally replacing the list, and
 * redraws all rows. clearData empties the shared list. Taps on a row container report the bound
 * position to the listener.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.BibleModuleBean;

import java.util.List;

public class HandbookMenuRightMaskAdapter extends RecyclerView.Adapter<HandbookMenuRightMaskAdapter.MenuRightViewHolder> {

    private Context mContext;

    private List<BibleModuleBean> datas;

    /**
     * Null at first, which matches no bean id, so nothing is highlighted until a setter is called.
     */
    private String chooseMenuRight ;

    public HandbookMenuRightMaskAdapter(Context mContext, List<BibleModuleBean> datas){
        this.mContext = mContext;
        this.datas = datas;
    }


    @NonNull
    @Override
    public MenuRightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows come from the mask layout, which must contain ll_item and tv_name, because the
        // holder looks up both.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_handbook_menu_right_mask, parent, false);
        return new MenuRightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuRightViewHolder holder, final int position) {
        BibleModuleBean bean = datas.get(position);
        holder.tv_name.setText(bean.getTypeName());

        // equals is called on the bean's id, which therefore must be non-null. Both branches
        // restyle the text color and the background, so a recycled chip never keeps an earlier
        // highlight.
        if (bean.getId().equals(chooseMenuRight)){
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_name.setBackgroundResource(R.drawable.shape_arc_blue);
        }else {
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.black_444444));
            holder.tv_name.setBackgroundResource(R.drawable.shape_arc_gray_little);
        }

        //设置点击事件
        holder.ll_item.setOnClickListener(new View.OnClickListener()
        {@
        Override
        public void onClick(View v)
        {
            // The listener is checked at tap time rather than bind time, so registering it late
            // still works.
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

    public void setChooseMenuRight(String chooseMenuRight){
        this.chooseMenuRight = chooseMenuRight;
        notifyDataSetChanged();
    }

    /**
     * Swapping the list and the selection before one redraw keeps the highlight consistent with
     * the new ids.
     */
    public void setChooseMenuRight(String chooseMenuRight , List<BibleModuleBean> datas){
        this.chooseMenuRight = chooseMenuRight;
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void clearData(){
        // The list is held by reference, so the caller's list is emptied too.
        datas.clear();
        notifyDataSetChanged();
    }

    public class MenuRightViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_item ;
        TextView tv_name;

        public MenuRightViewHolder(View view) {
            super(view);
            ll_item = view.findViewById(R.id.ll_item);
            tv_name = view.findViewById(R.id.tv_name);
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
