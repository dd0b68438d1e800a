/*
 * Shows order levels as selectable chips. The row whose id equals the stored selected id gets
 * white text on a blue arc background, and every other row gets gray text on a gray arc. The
 * selected id comes from the constructor and is replaced through either setChooseLevel overload;
 * each overload redraws every row, and the two-argument overload also swaps the list. Row taps go
 * to the registered listener with the bound position, so the caller decides what a tap selects.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.FirmOrderLevelBean;

import java.util.List;

public class FirmOrderLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FirmOrderLevelBean> data;
    private Context mContext;

    /**
     * Compared with each bean's id during binding by calling equals on this value, so any id
     * passed in must not be null.
     */
    private String chooseLevel = "";//初始化选中

    public FirmOrderLevelAdapter(Context mContext , List<FirmOrderLevelBean> data, String levelId){
        this.mContext = mContext;
        this.data = data;

        this.chooseLevel = levelId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_firm_order_level, parent, false);
        return new LevelHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        FirmOrderLevelBean bean = data.get(position);
        LevelHolder levelHolder = (LevelHolder) holder;
        levelHolder.tv_level_value.setText(bean.getOrderName());
        // Only rows whose id equals the selection get the blue style; for example, with
        // chooseLevel "3" only a bean whose getId() returns "3" is highlighted. Both branches set
        // the color and the background, so a recycled row never keeps an old highlight.
        if (chooseLevel.equals(bean.getId())){
            levelHolder.tv_level_value.setTextColor(mContext.getResources().getColor(R.color.white));
            levelHolder.tv_level_value.setBackgroundResource(R.drawable.shape_arc_blue);
        }else {
            levelHolder.tv_level_value.setTextColor(mContext.getResources().getColor(R.color.gray));
            levelHolder.tv_level_value.setBackgroundResource(R.drawable.shape_arc_gray);
        }

        //设置点击事件
        if (mOnItemClickLitener != null) {
            levelHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at the last bind; because each setter calls
                    // notifyDataSetChanged, rows are rebound and positions stay current after a
                    // list swap.
                    mOnItemClickLitener.onItemClick(v, position);
                }
            });
        }
    }

    /**
     * Replaces the list and the selection together before redrawing, so highlights are computed
     * against the new list's ids.
     */
    public void setChooseLevel(List<FirmOrderLevelBean> data, String levelId){
        this.data = data;
        this.chooseLevel = levelId;
        notifyDataSetChanged();
    }

    public void setChooseLevel(String levelId){
        this.chooseLevel = levelId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return data == null ? 0 : data.size();
    }

    /**
     * 客户级别
     */
    class LevelHolder extends RecyclerView.ViewHolder{
        TextView  tv_level_value;

        public LevelHolder(View view) {
            super(view);
            tv_level_value = view.findViewById(R.id.tv_level_value);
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
