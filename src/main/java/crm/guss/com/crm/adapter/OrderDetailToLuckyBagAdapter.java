/*
 * Binds the live-stream bonus goods of an order, each name prefixed with a fixed label, with unit
 * and whole prices and units and a one-piece weight line. The order status passed at construction
 * decides, for every row, whether an actual-weight line is shown. Its weight source depends on the
 * price unit in the same way as the expected weight. Both the list and the status are fixed for
 * the adapter's lifetime.
 */
package crm.guss.com.crm.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.netcenter.Bean.OrderDetailBean;

import java.util.List;

public class OrderDetailToLuckyBagAdapter extends RecyclerView.Adapter<OrderDetailToLuckyBagAdapter.OrderDetailHolder>{

    private List<OrderDetailBean.LuckyBagBean> mList;
    /**
     * Same for all rows; only 3 and 4 reveal the actual-weight container.
     */
    private int orderStatus;

    public OrderDetailToLuckyBagAdapter(List<OrderDetailBean.LuckyBagBean> list,int orderStatus){
        mList = list;
        this.orderStatus = orderStatus;
    }

    @Override
    public OrderDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View orderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_live_luckybag_goods,parent,false);
        return new OrderDetailToLuckyBagAdapter.OrderDetailHolder(orderView);
    }

    @Override
    public void onBindViewHolder(OrderDetailHolder holder, int position) {
        final OrderDetailBean.LuckyBagBean bean = mList.get(position);

        // The name is prefixed with a fixed "live bonus" label so these rows stand apart from
        // ordinary goods lines.
        holder.tv_luckynag_goods_name.setText("直播福利."+bean.getGoodsName());
        holder.tv_luckybag_goods_little_price.setText(bean.getGssPrice());
        holder.tv_luckybag_goods_little_unit.setText(bean.getPriceUnit());
        holder.tv_luckybag_goods_big_price.setText(bean.getWholeGssPrice());
        holder.tv_luckybag_goods_big_unit.setText(bean.getWholePriceSize());
        // Chooses the per-piece weight the same way as ordinary goods lines: net weight for
        // jin-priced goods, otherwise rough then net, else "0". getPriceUnit must be non-null.
        String weight = "0";
        if (bean.getPriceUnit().equals("斤")){
            if (!TextUtils.isEmpty(bean.getNetWeight())){
                weight = bean.getNetWeight();
            }
        }else{
            if (!TextUtils.isEmpty(bean.getRoughWeight())){
                weight = bean.getRoughWeight();
            }else if (!TextUtils.isEmpty(bean.getNetWeight())){
                weight = bean.getNetWeight();
            }
        }

        // Each bonus item counts as one piece, so the line reads "1X", then the weight, "=" and
        // the same weight formatted. For example "2.5" gives "1X2.5=" with the formatted 2.5.
        holder.tv_luckybag_goods_total_weight1.setText("1X"+weight+"="+DisplayUtils.formatDoule(1*Double.parseDouble(weight)));

        // 订单状态为 3 或 4 时显示实际重量
        if (orderStatus == 3||orderStatus == 4){
            holder.ll_luckybag_realContainer.setVisibility(View.VISIBLE);
            // Jin-priced items show the after-sale whole size. Other items reuse the rough or net
            // weight, and "0斤" is shown when both are empty.
            if (bean.getPriceUnit().equals("斤")){
                holder.tv_luckybag_goods_total_weight2.setText(bean.getAfterWholePriceSize()+"斤");
            }else{
                if (!TextUtils.isEmpty(bean.getRoughWeight())){
                    holder.tv_luckybag_goods_total_weight2.setText(bean.getRoughWeight()+"斤");
                }else if (!TextUtils.isEmpty(bean.getNetWeight())){
                    holder.tv_luckybag_goods_total_weight2.setText(bean.getNetWeight()+"斤");
                }else{
                    holder.tv_luckybag_goods_total_weight2.setText("0斤");
                }
            }
        }else{
            holder.ll_luckybag_realContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the text views and the actual-weight container for each inflated bonus row.
     */
    public class OrderDetailHolder extends RecyclerView.ViewHolder{

        TextView tv_luckynag_goods_name,tv_luckybag_goods_little_price,tv_luckybag_goods_little_unit,
                tv_luckybag_goods_big_price,tv_luckybag_goods_big_unit,tv_luckybag_goods_total_weight1,tv_luckybag_goods_total_weight2;
        LinearLayout ll_luckybag_realContainer;

        public OrderDetailHolder(View itemView) {
            super(itemView);
            ll_luckybag_realContainer = itemView.findViewById(R.id.ll_luckybag_realContainer);
            tv_luckynag_goods_name = itemView.findViewById(R.id.tv_luckynag_goods_name);
            tv_luckybag_goods_little_price = itemView.findViewById(R.id.tv_luckybag_goods_little_price);
            tv_luckybag_goods_little_unit = itemView.findViewById(R.id.tv_luckybag_goods_little_unit);
            tv_luckybag_goods_big_price = itemView.findViewById(R.id.tv_luckybag_goods_big_price);
            tv_luckybag_goods_big_unit = itemView.findViewById(R.id.tv_luckybag_goods_big_unit);
            tv_luckybag_goods_total_weight1 = itemView.findViewById(R.id.tv_luckybag_goods_total_weight1);
            tv_luckybag_goods_total_weight2 = itemView.findViewById(R.id.tv_luckybag_goods_total_weight2);
        }


    }
}
