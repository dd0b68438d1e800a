/*
 * Shows a list of orders in a RecyclerView, choosing one of five row layouts from each order's
 * status code. getItemViewType maps the status of the entry at a position to a view type constant.
 * onCreateViewHolder inflates the matching layout and wraps it in the holder class for that type.
 * onBindViewHolder recognises the holder by its class and fills the same six text fields from the
 * entry. The list passed to the constructor is kept by reference and read at every bind, and row
 * taps go to the listener set through setOnItemClickListener, if there is one.
 */
package crm.guss.com.crm.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import crm.guss.com.crm.Bean.OrderListBean;
import crm.guss.com.crm.R;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter {
    /**
     * Backing data, kept as the same list object the caller passed in, so later changes to it show
     * up only after the caller notifies the adapter.
     */
    private List<OrderListBean.DataEntity.ObjectsEntity> list;
    /**
     * View type constants returned by getItemViewType and switched on in onCreateViewHolder; each
     * value selects one layout and one holder class.
     */
    private static final int TYPE_NOTDELIVER = 0;
    private static final int TYPE_DELIVERED = 1;
    private static final int TYPE_NOTPAY = 2;
    private static final int TYPE_OK = 3;
    private static final int TYPE_INVALID = 4;

    public OrderListAdapter(List<OrderListBean.DataEntity.ObjectsEntity> list) {
        this.list = list;
    }

    //条目点击监听
    private OnItemClickListener mOnItemClickListener;

    //当前类自定义的接口，用于暴露点击事件方法
    public interface OnItemClickListener {
        //注意参数，第一个为view，实现点击监听时要用到，第二个是当前条目的position
        void onItemClick(View view, int position);
    }

    //对外暴露的方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // May be null or set at any time. The click handlers read this field when the click
        // happens, not when the row binds, so a later call still reaches rows already on screen.
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemViewType(int position) {
        int type = -1;
        // Status codes map to view types as 1→0, 2→1, 3→2, 4→3 and -1→4; for example an order with
        // status 3 gives type 2 and is drawn with item_order_notpay.
        int status = list.get(position).getOrderStatus();
        switch (status) {
            case 1://未发货
                type = TYPE_NOTDELIVER;
                break;
            case 2://已发货
                type = TYPE_DELIVERED;
                break;
            case 3://未付款
                type = TYPE_NOTPAY;
                break;
            case 4://交易成功
                type = TYPE_OK;
                break;
            case -1://交易失败
                type = TYPE_INVALID;
                break;
            // Any other status, 0 included, leaves type at its starting value of -1.
            default:
                break;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // Each branch passes the parent so the layout's own layout parameters apply, and
        // attachToRoot false so RecyclerView attaches the view itself.
        switch (viewType) {
            case TYPE_NOTDELIVER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_notdeliver, parent, false);
                holder = new NotDeliveredHolder(view);
                break;
            case TYPE_DELIVERED:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_deliver, parent, false);
                holder = new DeliveredHolder(view);
                break;
            case TYPE_NOTPAY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_notpay, parent, false);
                holder = new NotPayHolder(view);
                break;
            case TYPE_OK:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_ok, parent, false);
                holder = new OKHolder(view);
                break;
            case TYPE_INVALID:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_invalid, parent, false);
                holder = new InvalidHolder(view);
                break;
            // A viewType of -1 from getItemViewType lands here, and holder keeps the null it
            // started with.
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, fixed in onCreateViewHolder, stands in for the view type here. All
        // five branches bind the same six fields and differ only in the holder class, so a change
        // to one usually needs the same change in the others.
        if (holder instanceof NotDeliveredHolder) {
            NotDeliveredHolder notDeliveredHolder = (NotDeliveredHolder) holder;
            // A new listener is set at every bind, replacing the one from the holder's previous
            // row; it reports the position value captured at this bind.
            notDeliveredHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes the tap do nothing.
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(v,position);
                    }
                }
            });
            notDeliveredHolder.tv_shop_name.setText(list.get(position).getShopEntityName());
            notDeliveredHolder.tv_orderCode.setText(list.get(position).getOrderCode());
            // Units are appended as text to the string form of each getter's result: a count of 3
            // shows as "3件", and if getOrderMoney returns 25.5 the money field shows "25.5元";
            // weight gets "斤" the same way.
            notDeliveredHolder.tv_goodNum.setText(list.get(position).getContainGoodsNum() + "件");
            notDeliveredHolder.tv_goodMoney.setText(list.get(position).getOrderMoney() + "元");
            notDeliveredHolder.tv_goodWeight.setText(list.get(position).getContainGoodsWeight() + "斤");
            // The creation time is shown exactly as returned, with no formatting.
            notDeliveredHolder.tv_orderTime.setText(list.get(position).getCreateTime());
        } else if (holder instanceof DeliveredHolder) {
            DeliveredHolder deliveredHolder = (DeliveredHolder) holder;
            deliveredHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(v,position);
                    }
                }
            });
            deliveredHolder.tv_shop_name.setText(list.get(position).getShopEntityName());
            deliveredHolder.tv_orderCode.setText(list.get(position).getOrderCode());
            deliveredHolder.tv_goodNum.setText(list.get(position).getContainGoodsNum() + "件");
            deliveredHolder.tv_goodMoney.setText(list.get(position).getOrderMoney() + "元");
            deliveredHolder.tv_goodWeight.setText(list.get(position).getContainGoodsWeight() + "斤");
            deliveredHolder.tv_orderTime.setText(list.get(position).getCreateTime());
        } else if (holder instanceof NotPayHolder) {
            NotPayHolder notPayHolder = (NotPayHolder) holder;
            notPayHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(v,position);
                    }
                }
            });
            notPayHolder.tv_shop_name.setText(list.get(position).getShopEntityName());
            notPayHolder.tv_orderCode.setText(list.get(position).getOrderCode());
            notPayHolder.tv_goodNum.setText(list.get(position).getContainGoodsNum() + "件");
            notPayHolder.tv_goodMoney.setText(list.get(position).getOrderMoney() + "元");
            notPayHolder.tv_goodWeight.setText(list.get(position).getContainGoodsWeight() + "斤");
            notPayHolder.tv_orderTime.setText(list.get(position).getCreateTime());
        } else if (holder instanceof OKHolder) {
            OKHolder okHolder = (OKHolder) holder;
            okHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(v,position);
                    }
                }
            });
            okHolder.tv_shop_name.setText(list.get(position).getShopEntityName());
            okHolder.tv_orderCode.setText(list.get(position).getOrderCode());
            okHolder.tv_goodNum.setText(list.get(position).getContainGoodsNum() + "件");
            okHolder.tv_goodMoney.setText(list.get(position).getOrderMoney() + "元");
            okHolder.tv_goodWeight.setText(list.get(position).getContainGoodsWeight() + "斤");
            okHolder.tv_orderTime.setText(list.get(position).getCreateTime());
        } else if (holder instanceof InvalidHolder) {
            InvalidHolder invalidHolder = (InvalidHolder) holder;
            invalidHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(v,position);
                    }
                }
            });
            invalidHolder.tv_shop_name.setText(list.get(position).getShopEntityName());
            invalidHolder.tv_orderCode.setText(list.get(position).getOrderCode());
            invalidHolder.tv_goodNum.setText(list.get(position).getContainGoodsNum()+ "件");
            invalidHolder.tv_goodMoney.setText(list.get(position).getOrderMoney()+ "元");
            invalidHolder.tv_goodWeight.setText(list.get(position).getContainGoodsWeight()+ "斤");
            invalidHolder.tv_orderTime.setText(list.get(position).getCreateTime());
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list size directly, so the list passed to the constructor must not be null.
        return list.size();
    }


    /**
     * Holder for not-delivered rows. It extends the ViewHolder nested in RecyclerViewAdapter,
     * itself a RecyclerView.ViewHolder, and looks up its six TextViews once so binding needs no
     * further findViewById calls.
     */
    class NotDeliveredHolder extends RecyclerViewAdapter.ViewHolder {
        TextView tv_shop_name,
                tv_orderCode,
                tv_goodNum,
                tv_goodMoney,
                tv_goodWeight,
                tv_orderTime;

        public NotDeliveredHolder(View itemView) {
            super(itemView);
            // Every one of the five layouts must define these ids; findViewById gives null for an
            // id a layout lacks, and the setText calls in onBindViewHolder would then throw.
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_orderCode = (TextView) itemView.findViewById(R.id.tv_orderCode);
            tv_goodNum = (TextView) itemView.findViewById(R.id.tv_goodNum);
            tv_goodMoney = (TextView) itemView.findViewById(R.id.tv_goodMoney);
            tv_goodWeight = (TextView) itemView.findViewById(R.id.tv_goodWeight);
            tv_orderTime = (TextView) itemView.findViewById(R.id.tv_orderTime);
        }
    }

    /**
     * Holder for delivered rows built from item_order_deliver; it has the same fields and lookups
     * as NotDeliveredHolder.
     */
    class DeliveredHolder extends RecyclerViewAdapter.ViewHolder {
        TextView tv_shop_name,
                tv_orderCode,
                tv_goodNum,
                tv_goodMoney,
                tv_goodWeight,
                tv_orderTime;

        public DeliveredHolder(View itemView) {
            super(itemView);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_orderCode = (TextView) itemView.findViewById(R.id.tv_orderCode);
            tv_goodNum = (TextView) itemView.findViewById(R.id.tv_goodNum);
            tv_goodMoney = (TextView) itemView.findViewById(R.id.tv_goodMoney);
            tv_goodWeight = (TextView) itemView.findViewById(R.id.tv_goodWeight);
            tv_orderTime = (TextView) itemView.findViewById(R.id.tv_orderTime);
        }
    }

    /**
     * Holder for unpaid rows built from item_order_notpay; it has the same fields and lookups as
     * NotDeliveredHolder.
     */
    class NotPayHolder extends RecyclerViewAdapter.ViewHolder {
        TextView tv_shop_name,
                tv_orderCode,
                tv_goodNum,
                tv_goodMoney,
                tv_goodWeight,
                tv_orderTime;

        public NotPayHolder(View itemView) {
            super(itemView);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_orderCode = (TextView) itemView.findViewById(R.id.tv_orderCode);
            tv_goodNum = (TextView) itemView.findViewById(R.id.tv_goodNum);
            tv_goodMoney = (TextView) itemView.findViewById(R.id.tv_goodMoney);
            tv_goodWeight = (TextView) itemView.findViewById(R.id.tv_goodWeight);
            tv_orderTime = (TextView) itemView.findViewById(R.id.tv_orderTime);
        }
    }

    /**
     * Holder for successful orders built from item_order_ok; it has the same fields and lookups as
     * NotDeliveredHolder.
     */
    class OKHolder extends RecyclerViewAdapter.ViewHolder {
        TextView tv_shop_name,
                tv_orderCode,
                tv_goodNum,
                tv_goodMoney,
                tv_goodWeight,
                tv_orderTime;

        public OKHolder(View itemView) {
            super(itemView);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_orderCode = (TextView) itemView.findViewById(R.id.tv_orderCode);
            tv_goodNum = (TextView) itemView.findViewById(R.id.tv_goodNum);
            tv_goodMoney = (TextView) itemView.findViewById(R.id.tv_goodMoney);
            tv_goodWeight = (TextView) itemView.findViewById(R.id.tv_goodWeight);
            tv_orderTime = (TextView) itemView.findViewById(R.id.tv_orderTime);
        }
    }

    /**
     * Holder for failed orders built from item_order_invalid; it has the same fields and lookups
     * as NotDeliveredHolder.
     */
    class InvalidHolder extends RecyclerViewAdapter.ViewHolder {
        TextView tv_shop_name,
                tv_orderCode,
                tv_goodNum,
                tv_goodMoney,
                tv_goodWeight,
                tv_orderTime;

        public InvalidHolder(View itemView) {
            super(itemView);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_orderCode = (TextView) itemView.findViewById(R.id.tv_orderCode);
            tv_goodNum = (TextView) itemView.findViewById(R.id.tv_goodNum);
            tv_goodMoney = (TextView) itemView.findViewById(R.id.tv_goodMoney);
            tv_goodWeight = (TextView) itemView.findViewById(R.id.tv_goodWeight);
            tv_orderTime = (TextView) itemView.findViewById(R.id.tv_orderTime);
        }
    }

}
