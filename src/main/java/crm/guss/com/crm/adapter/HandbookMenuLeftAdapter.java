/*
 * Draws a vertical menu of category names with one chosen row marked. The row whose id equals the
 * chosen id shows an indicator line, main-color text and a white background, while the others hide
 * the line, use dark text and drop their background. The caller sets the chosen id, optionally
 * with a replacement list, through setChooseMenuLeft, and each call redraws every row. clearData
 * empties the held list. Taps on a row's container are passed to the listener with the bound
 * position.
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
import crm.guss.com.netcenter.Bean.BibleAppBean;

import java.util.List;

public class HandbookMenuLeftAdapter extends RecyclerView.Adapter<HandbookMenuLeftAdapter.MenuLeftViewHolder> {

    private Context mContext;

    private List<BibleAppBean> datas;

    /**
     * Starts null, so no row is highlighted until setChooseMenuLeft runs, because
     * bean.getId().equals(null) is false.
     */
    private String chooseMenuLeft ;

    public HandbookMenuLeftAdapter(Context mContext, List<BibleAppBean> datas){
        this.mContext = mContext;
        this.datas = datas;
    }


    @NonNull
    @Override
    public MenuLeftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_handbook_menu_left, parent, false);
        return new MenuLeftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuLeftViewHolder holder, final int position) {
        BibleAppBean bean = datas.get(position);
        holder.tv_menu_name.setText(bean.getTypeName());
        // equals is called on the bean's id, so every bean needs a non-null id, while the chosen
        // id itself may be null.
        if (bean.getId().equals(chooseMenuLeft)){
            holder.menu_line.setVisibility(View.VISIBLE);
            holder.tv_menu_name.setTextColor(mContext.getResources().getColor(R.color.main_color));
            holder.ll_item.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }else {
            // Each branch sets the line visibility, the text color and the background, so a
            // recycled row never keeps the previous row's selected look.
            holder.menu_line.setVisibility(View.GONE);
            holder.tv_menu_name.setTextColor(mContext.getResources().getColor(R.color.black_444444));
            holder.ll_item.setBackground(null);
        }

        //设置点击事件
        holder.ll_item.setOnClickListener(new View.OnClickListener()
        {@
        Override
        public void onClick(View v)
        {
            if (mOnItemClickLitener != null){
                mOnItemClickLitener.onItemClick(v, position);
            }
        }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setChooseMenuLeft(String chooseMenuLeft){
        this.chooseMenuLeft = chooseMenuLeft;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list and the selection in one redraw, so the highlight is never computed against
     * the old list.
     */
    public void setChooseMenuLeft(String chooseMenuLeft , List<BibleAppBean> datas){
        this.chooseMenuLeft = chooseMenuLeft;
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * The list is held by reference, so this empties the caller's own list as well; later binds
     * see zero rows.
     */
    public void clearData(){
        datas.clear();
        notifyDataSetChanged();
    }

    public class MenuLeftViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_item ;
        View menu_line ;
        TextView tv_menu_name;

        public MenuLeftViewHolder(View view) {
            super(view);
            ll_item = view.findViewById(R.id.ll_item);
            menu_line = view.findViewById(R.id.menu_line);
            tv_menu_name = view.findViewById(R.id.tv_menu_name);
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
