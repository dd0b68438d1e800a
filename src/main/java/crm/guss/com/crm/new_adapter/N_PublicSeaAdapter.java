/*
 * Feeds a list of stores, each row showing its name, its last order and its last visit. The call,
 * location and more buttons and the whole row all forward taps, with the row position, to one
 * OnItemClickLitener. setData swaps in a list and redraws everything; setData_list stores
 * statistics for one row in data_map and redraws a single item. The listener must be set before
 * rows are bound, because onBindViewHolder attaches click handlers only when one exists.
 */
package crm.guss.com.crm.new_adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import crm.guss.com.crm.Bean.FirmStatisticsSelfBean;
import crm.guss.com.crm.Bean.PublicSeaBean;
import crm.guss.com.crm.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class N_PublicSeaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickLitener mOnItemClickLitener;
    private List<PublicSeaBean.DataBean.ObjectsBean> data;
    /**
     * Holds only the most recently inflated row.
     */
    View view;
    private Map<Integer, Boolean> open_close = new HashMap<>();
    /**
     * Statistics keyed by row index; setData clears them because the indices then point at other
     * stores.
     */
    private Map<Integer, FirmStatisticsSelfBean.DataBean> data_map = new HashMap<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sea_box, parent, false);
        SeaViewHolder seaViewHolder = new SeaViewHolder(view);
        return seaViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        ((SeaViewHolder)holder).storename.setText(data.get(position).getFirmName());
        // An empty last-order amount means the store never ordered, so all three order fields get
        // placeholders instead of values.
        if (TextUtils.isEmpty(data.get(position).getLastOrderMoney())) {
            ((SeaViewHolder)holder).neverxia.setText("从未下单");
            ((SeaViewHolder)holder).noxiadan.setText("未下单");
            ((SeaViewHolder)holder).timeago.setText("-");
        } else {
            ((SeaViewHolder)holder).timeago.setText( "" + data.get(position).getLastOrderTime());
            ((SeaViewHolder)holder).neverxia.setText("" + data.get(position).getLastOrderMoney());
            ((SeaViewHolder)holder).noxiadan.setText(data.get(position).getLastMonthCount());
        }
        // Without a sign time the visit field shows "--"; baifangjulu is written only when a time
        // exists.
        if (TextUtils.isEmpty(data.get(position).getSignTime())){
            ((SeaViewHolder)holder).havebaifang.setText("--");
        } else {
            ((SeaViewHolder)holder).baifangjulu.setText( "(最近)");
            ((SeaViewHolder)holder).havebaifang.setText( ""+data.get(position).getSignTime());//存在 日期
        }
        // Each handler captures the position at bind time and forwards a different view, so the
        // receiver can switch on its id.
        if (mOnItemClickLitener != null) {
            ((SeaViewHolder)holder).callto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(((SeaViewHolder)holder).callto, position);
                }
            });
            ((SeaViewHolder)holder).location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(((SeaViewHolder)holder).location, position);
                }
            });
            ((SeaViewHolder)holder).more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(((SeaViewHolder)holder).more, position);
                }
            });
            ((SeaViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whole-row taps report ll_item_recy_par rather than itemView, so receivers
                    // match on that id.
                    mOnItemClickLitener.onItemClick(((SeaViewHolder)holder).ll_item_recy_par, position);
                }
            });

        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData is first called.
        return data == null ? 0 : data.size();
    }

    /**
     * Keeps the caller's list reference, which must be non-null because its size is read.
     */
    public void setData(List<PublicSeaBean.DataBean.ObjectsBean> data) {
        this.data = data;
        data_map.clear();
        for (int i = 0; i < data.size(); i++) {
            open_close.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Null statistics are ignored; otherwise they are stored under position and item position + 1
     * is redrawn, so position 3 redraws item 4.
     */
    public void setData_list(FirmStatisticsSelfBean.DataBean data_list, int position) {
        if (data_list != null) {
            data_map.put(position, data_list);
            Log.i("Conker", "setData_list: " + position);
            notifyItemChanged(position + 1);
        }
    }


    /**
     * Looks up the row's child views once per inflated row so binding needn't search again.
     */
    class SeaViewHolder extends RecyclerView.ViewHolder {
        View parent_dashed_view;
        LinearLayout ll_click;
        ImageView callto, location ,more ;
        TextView storename, noxiadan;
        ImageView ll_imageview;
        TextView timeago, neverxia, havebaifang, xiadanmany,baifangjulu;
        LinearLayout ll_item_recy_par;
        TextView fruitline ;

        public SeaViewHolder(View itemView) {
            super(itemView);
            callto= (ImageView) itemView.findViewById(R.id.callto);
            location= (ImageView) itemView.findViewById(R.id.location);
            more= (ImageView) itemView.findViewById(R.id.more);
            storename = (TextView) itemView.findViewById(R.id.storename);
            ll_item_recy_par=(LinearLayout) itemView.findViewById(R.id.ll_item_recy_par);
            neverxia = (TextView) itemView.findViewById(R.id.neverxia); //从未下单
            noxiadan = (TextView) itemView.findViewById(R.id.noxiadan); //上月下单数
            havebaifang = (TextView) itemView.findViewById(R.id.havebaifang);
            xiadanmany = (TextView) itemView.findViewById(R.id.xiadanmany);
            timeago = (TextView) itemView.findViewById(R.id.timeago);
            xiadanmany = (TextView) itemView.findViewById(R.id.xiadanmany);
            baifangjulu = (TextView) itemView.findViewById(R.id.baifangjulu);
        }
    }


    /**
     * One callback for every tap target; the id of the view passed in tells which target was hit.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }

}
