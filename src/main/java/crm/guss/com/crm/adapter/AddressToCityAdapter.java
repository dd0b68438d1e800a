/*
 * RecyclerView adapter for a list of cities with one highlighted row. Because selectedPosition
 * starts at 0, the first city is highlighted before any tap. A tap records the new position,
 * rebinds every row so the highlight moves, and then reports the position to the optional
 * OnItemClickLitener.
 */
package crm.guss.com.crm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.AddressToPublicSeaBean;

import java.util.List;

/**
 * 公海地址筛选：城市列表（选中项高亮，默认第一个）
 */
public class AddressToCityAdapter extends RecyclerView.Adapter<AddressToCityAdapter.ViewHolder> {

    private List<AddressToPublicSeaBean> data;
    /**
     * Index into data; it is not checked against the list size.
     */
    private int selectedPosition = 0;
    private OnItemClickLitener mOnItemClickLitener;

    public AddressToCityAdapter(List<AddressToPublicSeaBean> list) {
        this.data = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_cityName.setText(data.get(position).getName());
        int color = position == selectedPosition ? R.color.main_color : R.color.black_333333;
        // The colour is chosen by comparing with selectedPosition, so each rebind shows the latest
        // selection.
        holder.tv_cityName.setTextColor(holder.itemView.getResources().getColor(color));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the position at bind time; notifyDataSetChanged rebinds
                // every row, which refreshes both the old and new highlight and the captured
                // positions.
                selectedPosition = position;
                notifyDataSetChanged();
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_cityName;

        public ViewHolder(View view) {
            super(view);
            tv_cityName = view.findViewById(R.id.tv_cityName);
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }
}
