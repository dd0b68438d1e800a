/*
 * Shows coupon rows with the same fields and layout as the chosen-coupon list, but every row shows
 * its status icon. The icon switches between a checked and an unchecked image based on each
 * coupon's isUsed flag. setData replaces the whole list and setPositionData replaces one entry,
 * and both redraw all rows, so a host can toggle one coupon by passing an updated object for its
 * position.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.CouponTemp;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */
public class QuanAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;

    private List<CouponTemp> quanDatas = new ArrayList<>();

    public QuanAdapter2(Context c) {
        context = c;
        inflater = LayoutInflater.from(c);
    }

    /**
     * Clears and then copies in the given coupons, so the adapter holds only this batch.
     */
    public void setData(List<CouponTemp> data) {
        quanDatas.clear();
        quanDatas.addAll(0, data);
        notifyDataSetChanged();
    }

    /**
     * Position must be from 0 to getCount() minus 1, since List.set throws otherwise. The entry is
     * swapped whole, not merged.
     */
    public void setPositionData(int position, CouponTemp data){
        quanDatas.set(position, data);
        notifyDataSetChanged();
    }

    public int getCount() {
        return quanDatas.size();
    }

    public Object getItem(int position) {
        return quanDatas.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches child views only for new row views; recycled ones read the holder
        // back from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_quan_useable, null);
            holder = new ViewHolder();
            holder.CouponMoney = (TextView) convertView.findViewById(R.id.tv_CouponMoney);
            holder.tv_CouponType = (TextView) convertView.findViewById(R.id.tv_CouponType);
            holder.CouponName = (TextView) convertView.findViewById(R.id.tv_CouponName);
            holder.EndTime = (TextView) convertView.findViewById(R.id.tv_EndTime);
            holder.LeastOrderMoney = (TextView) convertView.findViewById(R.id.tv_LeastOrderMoney);
            holder.HowGet = (TextView) convertView.findViewById(R.id.tv_HowGet);
            holder.Status = (ImageView) convertView.findViewById(R.id.iv_Status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CouponTemp data = quanDatas.get(position);
        holder.CouponMoney.setText(data.couponMoney+"元");
        holder.tv_CouponType.setText(getType(data.type));
        holder.CouponName.setText(data.couponName);
        holder.EndTime.setText(data.endTime);
        holder.LeastOrderMoney.setText("单个订单满" + data.leastOrderMoney + "元");
        holder.HowGet.setText(data.sendMethod);
        // Visibility is reset on each bind so the icon always shows, whatever a recycled view held
        // before.
        holder.Status.setVisibility(View.VISIBLE);
        // isUsed true picks the checked image and false the unchecked one. Both branches set an
        // image, so a recycled view never keeps the old state.
        if(data.isUsed) {
            holder.Status.setImageResource(R.mipmap.quan_choose);
        }else{
            holder.Status.setImageResource(R.mipmap.quan_choose_no);
        }
        return convertView;
    }

    public class ViewHolder {
        private TextView CouponMoney;
        private TextView CouponName;
        private TextView EndTime;
        private TextView LeastOrderMoney;
        private TextView HowGet;
        private TextView tv_CouponType;
        private ImageView Status;
    }

    /**
     * Same code-to-label mapping as the other coupon list: codes 1 to 4 give labels, and anything
     * else gives an empty string.
     */
    public String getType(int type) {
        switch (type) {
            case 1:
                return "优惠券";
            case 2:
                return "商品劵";
            case 3:
                return "专项类目劵";
            case 4:
                return "运费劵";
            default:
                return "";
        }

    }
}
