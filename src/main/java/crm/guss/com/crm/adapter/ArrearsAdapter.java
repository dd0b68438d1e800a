/*
 * Binds ArrearsBean records into item_need_watch rows for a RecyclerView and fits each shop name
 * to the width left beside its badges. The screen width is read once in the constructor, and
 * setData swaps the list and refreshes all rows. Each bind fills the name, the last-order text,
 * the order trend and the status label, and wires click callbacks if a listener is already set. It
 * then shows up to four left-side badges (VIP grade, order level, prepay, new customer), counting
 * them so the name's width can be capped at what remains of the screen.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.netcenter.Bean.ArrearsBean;

import java.util.List;

public class ArrearsAdapter extends RecyclerView.Adapter<ArrearsAdapter.ViewHolder> {

    private List<ArrearsBean> data;
    /**
     * Screen width in pixels, captured once at construction and used in every bind to size the
     * shop name.
     */
    private int screenWidth = 0;
    private Context context;

    public ArrearsAdapter(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    public void setData(List<ArrearsBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public ArrearsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_need_watch, parent, false);
        return new ArrearsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ArrearsAdapter.ViewHolder holder, final int position) {
        final ArrearsBean arrearsBean = data.get(position);

        // Only the firm name is shown here. This text is also what gets measured at the end of the
        // method to size the view.
        holder.storename.setText(arrearsBean.getFirmName());

        // An empty or null last-order amount means no order, so fixed labels replace the order
        // fields and the time shows a dash.
        if (TextUtils.isEmpty(arrearsBean.getLastOrderMoney())) {
            holder.neverxia.setText("从未下单");
            holder.noxiadan.setText("未下单");
            holder.timeago.setText("-");

        } else {
            holder.timeago.setText(""+arrearsBean.getLastOrderTime());
            holder.neverxia.setText(""+arrearsBean.getLastOrderMoney());
            // noxiadan shows only last month's count in this adapter.
            holder.noxiadan.setText(arrearsBean.getLastMonthCount());

        }

        // havebaifang shows the trend from getOrderNumDown. Empty gives "--", a positive number
        // gets an up arrow in green, and zero or negative gets a down arrow in red. For example,
        // "3" gives "↑3" in green, "0" gives "↓0" in red, and "-2" gives "↓-2" in red.
        if (TextUtils.isEmpty(arrearsBean.getOrderNumDown())) {

            holder.havebaifang.setText("--");
        }else {
            try {
                if (Integer.parseInt(arrearsBean.getOrderNumDown())>0) {
                    holder.havebaifang.setText("↑"+arrearsBean.getOrderNumDown());

                    holder.havebaifang.setTextColor(Color.GREEN);
                } else {
                    holder.havebaifang.setText("↓"+arrearsBean.getOrderNumDown());
                    holder.havebaifang.setTextColor(Color.RED);

                }
            }catch (Exception e){

            }


        }

        // Status -2 and -1 each show their own label. Any other status hides the view, which is
        // reset on every bind because holders are reused.
        if (arrearsBean.getStatus() == -2){
            holder.tv_firm_status.setVisibility(View.VISIBLE);
            holder.tv_firm_status.setText("店铺注销中");
        }else if (arrearsBean.getStatus() == -1){
            holder.tv_firm_status.setVisibility(View.VISIBLE);
            holder.tv_firm_status.setText("店铺已注销");
        }else {
            holder.tv_firm_status.setVisibility(View.GONE);
        }


        // Keeps the bean on the row view so it can be read back from the view.
        holder.itemView.setTag(arrearsBean);

        // Callbacks are wired only if a listener exists at bind time. Row taps report holder.ll
        // and icon taps report the icon, all with the position captured now.
        if (mOnItemClickLitener != null) {

            holder.storename.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mOnItemClickLitener.onCopyClick(view, arrearsBean.getId(), arrearsBean.getFirmName());
                    return false;
                }
            });
            holder.callto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(holder.callto, position);
                }
            });
            holder.location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(holder.location, position);
                }
            });
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(holder.more, position);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(holder.ll, position);
                }
            });
        }
        // Number of left-side badges made visible in this bind; each one reserves 30dp before the
        // name.
        int count = 0;
        // The VIP badge shows only when getVip parses to 1 and getVipGrade is 1 to 4. Any other
        // grade or flag hides it, and an empty flag hides it without parsing.
        if (TextUtils.isEmpty(arrearsBean.getVip())){
            holder.vip_icon.setVisibility(View.GONE);
        }else {
            int vip = Integer.parseInt(arrearsBean.getVip());
            if (vip == 1){
                int vipGrade = arrearsBean.getVipGrade();
                switch (vipGrade){
                    case 1:
                        holder.vip_icon.setVisibility(View.VISIBLE);
                        holder.vip_icon.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.icon_vip1_act_square));
                        count++;
                        break;
                    case 2:
                        holder.vip_icon.setVisibility(View.VISIBLE);
                        holder.vip_icon.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.icon_vip2_act_square));
                        count++;
                        break;
                    case 3:
                        holder.vip_icon.setVisibility(View.VISIBLE);
                        holder.vip_icon.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.icon_vip3_act_square));
                        count++;
                        break;
                    case 4:
                        holder.vip_icon.setVisibility(View.VISIBLE);
                        holder.vip_icon.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.icon_vip4_act_square));
                        count++;
                        break;
                    default:
                        holder.vip_icon.setVisibility(View.GONE);
                        break;
                }
            }else {
                holder.vip_icon.setVisibility(View.GONE);
            }

        }

        // Levels "L0" to "L6" each map to their own icon and count as a badge; any other string
        // hides the level badge.
        switch (arrearsBean.getNowLevel()){
            case "L0":
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv0));
                count++;
                break;
            case "L1":
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv1));
                count++;
                break;
            case "L2":
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv2));
                count++;
                break;
            case "L3":
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv3));
                count++;
                break;
            case "L4":
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv4));
                count++;
                break;
            case "L5":
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv5));
                count++;
                break;
            case "L6":
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv6));
                count++;
                break;
            default:
                holder.order_level.setVisibility(View.GONE);
                break;
        }

        // The prepay and new-customer badges each add one to count when shown.
        if (arrearsBean.isPrepayFirm()){
            holder.prepayment_icon.setVisibility(View.VISIBLE);
            count++;
        }else {
            holder.prepayment_icon.setVisibility(View.GONE);
        }

        if (arrearsBean.isNewRegister()){
            holder.newCustomer_icon.setVisibility(View.VISIBLE);
            count++;
        }else {
            holder.newCustomer_icon.setVisibility(View.GONE);
        }
        // The name's width is the screen width minus 30dp per badge, 90dp for the right icons and
        // 40dp more. For example, if dp2px gives 90, 270 and 120 px on a 1080px screen with two
        // badges, that is 1080 - 180 - 270 - 120 = 510px.
        int iconWdith = DisplayUtils.dp2px(context,30)*count;
        int rightIconWdith = DisplayUtils.dp2px(context,90);
        int storeNameWidth = screenWidth-iconWdith-rightIconWdith-DisplayUtils.dp2px(context,40);

        String storeNameStr = holder.storename.getText().toString();

        // A new Paint carrying only the TextView's text size measures the name's pixel width.
        Paint pFont = new Paint();
        pFont.setTextSize(holder.storename.getTextSize());
        int nameWidth = (int)pFont.measureText(storeNameStr);
        // The name gets its measured width, capped at the available width: in the example above, a
        // 600px name becomes 510px wide and a 300px name stays 300px. LinearLayout params are set,
        // so the name's parent is expected to be a LinearLayout.
        if (nameWidth>=storeNameWidth){
            holder.storename.setLayoutParams(new LinearLayout.LayoutParams(storeNameWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }else {
            holder.storename.setLayoutParams(new LinearLayout.LayoutParams(nameWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }


    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up every view of item_need_watch once per holder, including the left badge icons that
     * onBindViewHolder toggles.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView storename;
        TextView timeago;
        TextView xiadanmany;
        TextView baifangjulu;
        TextView neverxia;
        TextView noxiadan;
        TextView havebaifang;
        LinearLayout ll_right_icon;
        ImageView callto;
        ImageView location;
        ImageView more;
        LinearLayout ll_left_icon;
        ImageView vip_icon;
        ImageView order_level;
        ImageView prepayment_icon;
        ImageView newCustomer_icon;
        LinearLayout ll;
        TextView tv_firm_status;

        public ViewHolder(View view) {
            super(view);
            storename = view.findViewById(R.id.storename);
            timeago = view.findViewById(R.id.timeago);
            xiadanmany = view.findViewById(R.id.xiadanmany);
            baifangjulu = view.findViewById(R.id.baifangjulu);
            neverxia = view.findViewById(R.id.neverxia);
            noxiadan = view.findViewById(R.id.noxiadan);
            havebaifang = view.findViewById(R.id.havebaifang);
            ll_right_icon = view.findViewById(R.id.ll_right_icon);
            callto = view.findViewById(R.id.callto);
            location = view.findViewById(R.id.location);
            more = view.findViewById(R.id.more);
            ll_left_icon = view.findViewById(R.id.ll_left_icon);
            vip_icon = view.findViewById(R.id.vip_icon);
            order_level = view.findViewById(R.id.order_level);
            prepayment_icon = view.findViewById(R.id.prepayment_icon);
            newCustomer_icon = view.findViewById(R.id.newCustomer_icon);
            ll = view.findViewById(R.id.ll_item_recy);
            tv_firm_status = view.findViewById(R.id.tv_firm_status);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(
            OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    /**
     * Row and icon taps are told apart by the view passed; onCopyClick gets the shop id and name
     * from a long press on the name.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onCopyClick(View view, String id, String name);
    }
}
