/*
 * Binds upcoming-visit entries into rows through the CommonAdapter base class. convert copies five
 * text fields from each bean into the row and wires the call, location and more buttons. Each
 * button forwards the tapped view and the row position to the registered OnClickLitener, which the
 * caller supplies through setOnClickLitener.
 */
package crm.guss.com.crm.new_adapter;

import android.content.Context;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.Bean.WillToVisitBean;
import crm.guss.com.crm.R;

import java.util.List;

public class N_VisitWillAdapter extends CommonAdapter<WillToVisitBean.DataBean.ObjectsBean> {
    /**
     * Read when a button is tapped, not when the row is bound, so a listener set after binding
     * still receives taps on rows already on screen.
     */
    private OnClickLitener mOnClickLitener;

    public N_VisitWillAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, WillToVisitBean.DataBean.ObjectsBean bean, final int position) {
        // getVip and getVipGrade must not return null here, because equals is called on both
        // results directly.
        String vip = bean.getVip();
        String vipGrade = bean.getVipGrade();

        if (vip.equals("-1") || !vipGrade.equals("1")) {

        }

        // Each value is written into the row, so a recycled row shows the current bean's data
        // rather than the previous one's.
        holder.setText(R.id.storename, bean.getFirmName());
        holder.setText(R.id.timeago, bean.getLastOrderTime());
        holder.setText(R.id.neverxia, bean.getLastOrderMoney());
        holder.setText(R.id.noxiadan, bean.getLastMonthCount());
        holder.setText(R.id.havebaifang, bean.getSignTime());

        // A listener must be registered before the user taps; a tap with none set throws
        // NullPointerException.
        holder.setOnClickListener(R.id.callto, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // holder.getView returns the view cached for that id, the same view that was
                // tapped.
                mOnClickLitener.onClick(holder.getView(R.id.callto), position);
            }
        });
        holder.setOnClickListener(R.id.location, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickLitener.onClick(holder.getView(R.id.location), position);
            }
        });
        holder.setOnClickListener(R.id.more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickLitener.onClick(holder.getView(R.id.more), position);
            }
        });
    }

    /**
     * Callback that receives the tapped button view and the adapter position captured when the row
     * was bound.
     */
    public interface OnClickLitener {
        void onClick(View view, int position);
    }


    public void setOnClickLitener(OnClickLitener mOnItemClickLitener) {
        this.mOnClickLitener = mOnItemClickLitener;
    }


}
