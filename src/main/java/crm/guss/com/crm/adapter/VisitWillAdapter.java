/*
 * Lists firms due for a visit through CommonAdapter. Each row shows the name, last order time,
 * last order amount (an empty amount shows "0.0"), last-month count and sign time. The call,
 * location and more icons all report to the same OnClickLitener.onClick, passing the tapped icon's
 * own view and the row position. The receiver can therefore tell which icon was tapped by the
 * view's id.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.WillToVisitBean;

import java.util.List;

public class VisitWillAdapter extends CommonAdapter<WillToVisitBean> {
    private OnClickLitener mOnClickLitener;

    public VisitWillAdapter(Context context, int layoutId, List<WillToVisitBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(final ViewHolder holder, WillToVisitBean visitStoreBean, final int position) {

        String mchIcon = visitStoreBean.getVip();
        String level = visitStoreBean.getVipGrade();

        if (!mchIcon.equals("-1")) {
            level.equals("1");
        }

        holder.setText(R.id.storename, visitStoreBean.getFirmName());
        holder.setText(R.id.timeago, visitStoreBean.getLastOrderTime());

        // An empty amount string is displayed as "0.0" rather than left blank.
        holder.setText(R.id.neverxia, visitStoreBean.getLastOrderMoney().equals("") ? "0.0" : visitStoreBean.getLastOrderMoney());
        holder.setText(R.id.noxiadan, visitStoreBean.getLastMonthCount());
        holder.setText(R.id.havebaifang, visitStoreBean.getSignTime());

        // holder.getView returns the icon itself, so the callback's view id identifies which of
        // the three icons was tapped.
        holder.setOnClickListener(R.id.callto, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnClickLitener must run
                // before any icon can be tapped.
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

    public interface OnClickLitener {
        void onClick(View view, int position);
    }

    /**
     * 设置点击事件
     */
    public void setOnClickLitener(OnClickLitener mOnClickLitener) {
        // Replaces any earlier listener. Click handlers read this field at tap time, so rows
        // already bound use the new one.
        this.mOnClickLitener = mOnClickLitener;
    }
}
