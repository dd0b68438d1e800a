/*
 * Lists the counties of an AddressToPublicSeaBean in a RecyclerView. The county whose code equals
 * the code given at construction is marked with a check icon and the main colour. Tapping a row
 * hands that county's bean to the listener, which must be set before the first tap because the
 * click handler calls it directly.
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
import crm.guss.com.netcenter.Bean.AddressToPublicSeaBean;

import java.util.List;

public class AddressToCountyAdapter extends RecyclerView.Adapter<AddressToCountyAdapter.ViewHolder>  {

    private List<AddressToPublicSeaBean.CountyListBean> data;
    /**
     * Code of the county to highlight. It is set only in the constructor, so a different selection
     * needs a new adapter instance.
     */
    private String code = "";
    private Context mContext;
    public AddressToCountyAdapter(Context context, List<AddressToPublicSeaBean.CountyListBean> list, String 县区编码) {
        this.mContext = context;
        this.data = list;
        this.code = 县区编码;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_county, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( final ViewHolder holder, final int position) {
        final AddressToPublicSeaBean.CountyListBean countyBean = data.get(position);
        holder.tv_countyName.setText(countyBean.getName());

        // An exact string match against code decides the highlight. Both branches set visibility
        // and colour because recycled holders may carry the previous row's state.
        if (countyBean.getCode().equals(code)){
            holder.iv_county_choosed.setVisibility(View.VISIBLE);
            holder.tv_countyName.setTextColor(mContext.getResources().getColor(R.color.main_color));
        }else {
            holder.iv_county_choosed.setVisibility(View.GONE);
            holder.tv_countyName.setTextColor(mContext.getResources().getColor(R.color.black_333333));
        }



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the bean rather than the position, so the listener receives the county
                // directly.
                mOnItemClickLitener.onItemClick(countyBean);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_countyName;
        ImageView iv_county_choosed;
        public ViewHolder(View view) {
            super(view);
            tv_countyName = view.findViewById(R.id.tv_countyName);
            iv_county_choosed = view.findViewById(R.id.iv_county_choosed);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(
            OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public interface OnItemClickLitener {
        void onItemClick(AddressToPublicSeaBean.CountyListBean countyBean);
    }
}
