/*
 * Lists an order's prepayment records, one row per record. Each row shows the paid amount
 * formatted by DisplayUtils.formatDoule and the pay time as given. The amount label comes from a
 * fixed title table indexed by row, so the first record is labelled as the initial prepayment and
 * each later record as the next add-on purchase in turn.
 */
package crm.guss.com.crm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.netcenter.Bean.OrderDetailBean;

import java.util.List;

public class PreOrderPaymentRecordAdapter extends RecyclerView.Adapter<PreOrderPaymentRecordAdapter.MyHolder> {

    private List<OrderDetailBean.PrepayOrderBean> list;

    public PreOrderPaymentRecordAdapter(List<OrderDetailBean.PrepayOrderBean> list) {

        this.list = list;
    }


    /**
     * Ordinal labels indexed by row position, 20 entries in all. Index 0 is the initial
     * prepayment, and index n is the n-th add-on purchase.
     */
    private String[] titles = {"首次预付", "一次加购", "二次加购", "三次加购", "四次加购", "五次加购",
            "六次加购", "七次加购", "八次加购", "九次加购", "十次加购", "十一次加购", "十二次加购", "十三次加购",
            "十四次加购", "十五次加购", "十六次加购", "十七次加购", "十八次加购", "十九次加购"};


    @Override
    public PreOrderPaymentRecordAdapter.MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_preorder_payment_record, viewGroup, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PreOrderPaymentRecordAdapter.MyHolder myHolder, int i) {
        OrderDetailBean.PrepayOrderBean prepayOrderBean = list.get(i);

        myHolder.tv_premoney.setText(DisplayUtils.formatDoule(prepayOrderBean.getRealPayMoney()));

        String payTime = prepayOrderBean.getPayTime();
        myHolder.tv_paytime.setText(payTime);

        // The label depends on the row index, not on any field of the record, so the list has to
        // be in payment order. For example, row 2 gets the second add-on title followed by the
        // amount suffix.
        myHolder.tv_left1.setText(titles[i] + "金额：");
        myHolder.tv_left2.setText("支付时间：");

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Ids are the positions themselves, so an id follows the row rather than the record.
     * RecyclerView uses ids only when stable ids are enabled.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_premoney, tv_paytime, tv_left1, tv_left2;


        public MyHolder(View view) {
            super(view);

            tv_left1 = view.findViewById(R.id.tv_left1);
            tv_left2 = view.findViewById(R.id.tv_left2);
            tv_premoney = view.findViewById(R.id.tv_premoney);
            tv_paytime = view.findViewById(R.id.tv_paytime);
        }
    }
}
