/*
 * Binds the goods lines of an order: name, count, unit and whole prices and units, a total weight
 * computed from count and per-piece weight, and the cost. Two flags set by the host decide whether
 * the block of after-sale actual quantity, weight and cost is shown. The flags can be changed
 * through setOK and setNotPay, but neither setter triggers a rebind, so the caller must notify the
 * adapter for existing rows to update.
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

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.OrderDetailHolder> {

    private List<OrderDetailBean.OrderDetailsListEntity> mList;
    /**
     * Together with mIsOK, controls whether the actual-values block is made visible. Either flag
     * being true is enough.
     */
    private boolean mIsNotPay;
    private boolean mIsOK;

    /**
     * Argument order matters: the second argument sets mIsNotPay and the third sets mIsOK.
     */
    public OrderDetailAdapter(List<OrderDetailBean.OrderDetailsListEntity> list,boolean is,boolean isOK){
        mList = list;
        mIsOK = isOK;
        mIsNotPay = is;
    }

    /**
     * Only stores the flag; rows already bound change only when rebound.
     */
    public void setOK(boolean isOK){
        mIsOK = isOK;
    }

    public void setNotPay(boolean is){
        mIsNotPay = is;
    }

    @Override
    public OrderDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View orderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail,parent,false);
        return new OrderDetailHolder(orderView);
    }

    @Override
    public void onBindViewHolder(OrderDetailHolder holder, int position) {
        final OrderDetailBean.OrderDetailsListEntity bean = mList.get(position);
        holder.tv_name.setText(bean.getGoodsName());
        // The count is an int, so it is concatenated with an empty string to avoid setText
        // resolving it as a string resource id.
        holder.tv_num.setText(bean.getBuyCount()+"");
        holder.tv_money.setText(bean.getGssPrice());
        holder.tv_unit.setText(bean.getPriceUnit());
        holder.tv_totalMoney.setText(bean.getWholeGssPrice());
        holder.tv_totalUnit.setText(bean.getWholePriceSize());
        holder.tv_totalNum.setText(bean.getBuyCount()+"");
        String weight = "0";
        // For goods priced per jin the net weight is used. Otherwise rough weight is preferred and
        // net weight is the fallback. "0" remains when both are empty. getPriceUnit must be
        // non-null here.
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

        // For example, a count of 3 and a weight of "2.5" give "3X2.5=" followed by the formatted
        // 7.5. A non-numeric weight string makes parseDouble throw.
        holder.tv_totalWeight.setText(bean.getBuyCount()+"X"+weight+"="+DisplayUtils.formatDoule(bean.getBuyCount()*
                Double.parseDouble(weight)));
        holder.tv_totalAllMoney.setText(bean.getCostMoney());
        // There is no else branch, so this block only ever makes the container visible. Its
        // initial visibility comes from the layout.
        if (mIsNotPay||mIsOK){
            holder.ll_realContainer.setVisibility(View.VISIBLE);
            // Missing actual values show "--" with the unit suffix. The actual cost is appended as
            // it is, without that fallback.
            holder.tv_realCount.setText((TextUtils.isEmpty(bean.getAfterGoodsNum())?"--":bean.getAfterGoodsNum())+"件");
            String afterGoodsWeight = "--";
            if (!TextUtils.isEmpty(bean.getAfterGoodsWeight())){
                afterGoodsWeight = bean.getAfterGoodsWeight();
            }
            holder.tv_realWeight.setText(afterGoodsWeight+"斤");
            holder.tv_realMoney.setText(bean.getAfterCostMoney()+"元");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class OrderDetailHolder extends RecyclerView.ViewHolder{

        TextView tv_name,tv_num,tv_money,tv_unit,
                tv_totalMoney,tv_totalUnit,tv_totalNum,tv_totalWeight,tv_totalAllMoney,
                tv_realCount,tv_realWeight,tv_realMoney;
        LinearLayout ll_realContainer;

        public OrderDetailHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            tv_totalMoney = itemView.findViewById(R.id.tv_totalMoney);
            tv_totalUnit = itemView.findViewById(R.id.tv_totalUnit);
            tv_totalNum = itemView.findViewById(R.id.tv_totalNum);
            tv_totalWeight = itemView.findViewById(R.id.tv_totalWeight);
            tv_totalAllMoney = itemView.findViewById(R.id.tv_totalAllMoney);
            tv_realCount = itemView.findViewById(R.id.tv_realCount);
            tv_realWeight = itemView.findViewById(R.id.tv_realWeight);
            tv_realMoney = itemView.findViewById(R.id.tv_realMoney);
            ll_realContainer = itemView.findViewById(R.id.ll_realContainer);
        }
    }
}
