/*
 * Renders a list of firms. Each row shows the firm name, last order time, amount and count, last
 * visit time, an account status tag, and up to four badge icons. While binding, the adapter counts
 * the visible badges and narrows the name view so the name, the badges and a 90dp button area fit
 * within the screen width read in the constructor. setData supplies the list together with the
 * time-range label choice, then redraws all rows. One listener, if set before binding, receives
 * long-presses on the name and taps on the call, location and more buttons and on the whole row.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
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
import crm.guss.com.netcenter.Bean.PublicSeaBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicSeaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    public PublicSeaAdapter(Context context) {
        this.context = context;
        // Screen width in pixels, read once here. The name width cap in onBindViewHolder is
        // computed from this value.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    /**
     * Chooses the label beside the order count: 1 shows the 30-day label, and any other value
     * shows the 15-day label. setData sets it together with the list.
     */
    private int timeType = 1;//1 是30天，其他是15天
    private int screenWidth = 0;
    /**
     * Filled by setData with one false flag per row position.
     */
    private Map<Integer, Boolean> open_close = new HashMap<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sea_box, viewGroup, false);
        SeaViewHolder viewHolder = new SeaViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final PublicSeaBean publicSeaBean = data.get(position);
        final SeaViewHolder holder = (SeaViewHolder) viewHolder;
        holder.storename.setText(publicSeaBean.getFirmName());
        // An empty last order amount marks a firm with no orders. In that case all three order
        // fields get fixed texts, and the order time and count are not read.
        if (TextUtils.isEmpty(publicSeaBean.getLastOrderMoney())) {
            holder.timeago.setText("-");
            holder.neverxia.setText("从未下单");
            holder.noxiadan.setText("未下单");
        } else {
            holder.timeago.setText("" + publicSeaBean.getLastOrderTime());
            holder.neverxia.setText("" + publicSeaBean.getLastOrderMoney());
            holder.noxiadan.setText(publicSeaBean.getLastMonthCount());
        }
        //判断打标的会员 1就是会员
        int imgCount = 0;
        // imgCount counts the badges made visible below, and each one takes 30dp from the name
        // width later. The VIP badge shows only when the vip flag parses to 1 and the grade is 1
        // to 4; any other grade hides it and adds nothing to the count.
        String isvip = publicSeaBean.getVip();
        if (!TextUtils.isEmpty(isvip) && Integer.parseInt(isvip) == 1) {
            switch (publicSeaBean.getVipGrade()) {
                case 1:
                    imgCount++;
                    holder.vip_icon.setVisibility(View.VISIBLE);
                    holder.vip_icon.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.icon_vip1_act_square));
                    break;
                case 2:
                    imgCount++;
                    holder.vip_icon.setVisibility(View.VISIBLE);
                    holder.vip_icon.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.icon_vip2_act_square));
                    break;
                case 3:
                    imgCount++;
                    holder.vip_icon.setVisibility(View.VISIBLE);
                    holder.vip_icon.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.icon_vip3_act_square));
                    break;
                case 4:
                    imgCount++;
                    holder.vip_icon.setVisibility(View.VISIBLE);
                    holder.vip_icon.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.icon_vip4_act_square));
                    break;
                default:
                    holder.vip_icon.setVisibility(View.GONE);
            }
        } else {
            holder.vip_icon.setVisibility(View.GONE);
        }

        //折扣等级打标
        String orderlevel = publicSeaBean.getNowLevel();
        // Only level codes L0 to L6 show a badge and add to the count; any other code hides the
        // badge.
        switch (orderlevel) {
            case "L0":
                imgCount++;
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv0));
                break;
            case "L1":
                imgCount++;
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv1));
                break;
            case "L2":
                imgCount++;
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv2));
                break;
            case "L3":
                imgCount++;
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv3));
                break;
            case "L4":
                imgCount++;
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv4));
                break;
            case "L5":
                imgCount++;
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv5));
                break;
            case "L6":
                imgCount++;
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv6));
                break;
            default:
                holder.order_level.setVisibility(View.GONE);
        }

        //预付款标记 true就是有预付款 就标记
        boolean isprePay = publicSeaBean.isPrepayFirm();
        if (isprePay) {
            imgCount++;
            holder.prepayment_icon.setVisibility(View.VISIBLE);
        } else {
            holder.prepayment_icon.setVisibility(View.GONE);
        }

        //是否是新客户 true就是新客户，就需要标记
        boolean isNewCustomer = publicSeaBean.isNewRegister();
        if (isNewCustomer) {
            imgCount++;
            holder.newCustomer_icon.setVisibility(View.VISIBLE);
        } else {
            holder.newCustomer_icon.setVisibility(View.GONE);
        }

        //图标总宽度 每个30dp
        int vipWidth = DisplayUtils.dp2px(context, 30);
        // For example, with the VIP and level badges visible, imgCount is 2 and this reserves
        // 60dp, converted to pixels.
        int vipSum = vipWidth * imgCount;

        //计算按钮宽度
        int rightWidth = DisplayUtils.dp2px(context, 90);
        //商户名可用的最大宽度
        int tempWidth = screenWidth - vipSum - rightWidth - DisplayUtils.dp2px(context, 40);

        //按商户名文字实际宽度设置标题宽度
        String storename = holder.storename.getText().toString();
        // Measuring with a Paint at the name view's own text size gives the drawn width of the
        // name in pixels.
        Paint paint = new Paint();
        paint.setTextSize(holder.storename.getTextSize());

        int textSb = (int) paint.measureText(storename);

        // The name view gets its measured width, capped at the space left after the badges, the
        // 90dp button area and a further 40dp; -2 is WRAP_CONTENT for the height. For example, on
        // a 1080px screen at density 3 with two badges, the cap is 1080 - 180 - 270 - 120 = 510px,
        // so a 600px name is held to 510px while a 400px name keeps 400px.
        if (textSb >= tempWidth) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(tempWidth, -2);
            holder.storename.setLayoutParams(linearParams);
        } else {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(textSb, -2);
            holder.storename.setLayoutParams(linearParams);
        }

        if (timeType == 1) {//30天内
            holder.xiadanmany.setText("(近30天)");
        } else {
            holder.xiadanmany.setText("(近15天)");
        }

        // With no visit time only the value is set; the label beside it is set only in the other
        // branch.
        if (TextUtils.isEmpty(publicSeaBean.getSignTime())) {
            holder.havebaifang.setText("--");
        } else {
            holder.baifangjulu.setText("(最近)");
            holder.havebaifang.setText(publicSeaBean.getSignTime() + "");
        }

        // Status -2 and status -1 each show the red-bottomed tag with their own text; any other
        // status hides the tag.
        if (publicSeaBean.getStatus() == -2) {
            holder.tv_firm_status.setBackgroundResource(R.drawable.shape_arc_red_bottom2);
            holder.tv_firm_status.setVisibility(View.VISIBLE);
            holder.tv_firm_status.setText("店铺注销中");
        } else if (publicSeaBean.getStatus() == -1) {
            holder.tv_firm_status.setBackgroundResource(R.drawable.shape_arc_red_bottom2);
            holder.tv_firm_status.setVisibility(View.VISIBLE);
            holder.tv_firm_status.setText("店铺已注销");
        } else {
            holder.tv_firm_status.setVisibility(View.GONE);
        }


        //长按与点击事件
        if (mOnItemClickLitener != null) {
            // These listeners are attached only if a listener was set before this bind. The
            // long-press returns false, leaving the event unconsumed.
            holder.storename.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickLitener.onCopyClick(v, publicSeaBean.getId(), publicSeaBean.getFirmName());
                    return false;
                }
            });

            holder.callto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.callto, position);
                }
            });
            holder.location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.location, position);
                }
            });
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.more, position);
                }
            });
            // A tap anywhere on the row reports the inner row layout rather than itemView. This
            // lets the listener tell the row tap apart from the three buttons by the view it
            // receives.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.ll_item_recy_par, position);
                }
            });

        }

    }

    /**
     * Null until setOnItemClickLitener is called. Rows bound before that get no listeners until
     * they rebind.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    private List<PublicSeaBean> data;

    /**
     * The list must not be null here, because its size is read before the refresh. Storing
     * timeType at the same time makes every redrawn row use the matching label.
     */
    public void setData(List<PublicSeaBean> data, int timeType) {
        this.data = data;
        this.timeType = timeType;
        //添加一组的Boolean值
        for (int i = 0; i < data.size(); i++) {
            open_close.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, each looked up once by id when the holder is created.
     */
    class SeaViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_right_icon;
        ImageView callto;
        ImageView location;
        ImageView more;
        LinearLayout ll_left_icon;
        ImageView vip_icon;
        ImageView order_level;
        ImageView prepayment_icon;
        ImageView newCustomer_icon;
        TextView storename;
        LinearLayout ll_item_recy_par;
        TextView neverxia;
        TextView noxiadan;
        TextView havebaifang;
        TextView xiadanmany;
        TextView timeago;
        TextView baifangjulu;
        TextView tv_firm_status;

        public SeaViewHolder(View view) {
            super(view);
            ll_right_icon = view.findViewById(R.id.ll_right_icon);
            callto = view.findViewById(R.id.callto);
            location = view.findViewById(R.id.location);
            more = view.findViewById(R.id.more);
            ll_left_icon = view.findViewById(R.id.ll_left_icon);
            vip_icon = view.findViewById(R.id.vip_icon);
            order_level = view.findViewById(R.id.order_level);
            prepayment_icon = view.findViewById(R.id.prepayment_icon);
            newCustomer_icon = view.findViewById(R.id.newCustomer_icon);
            storename = view.findViewById(R.id.storename);
            ll_item_recy_par = view.findViewById(R.id.ll_item_recy_par);
            neverxia = view.findViewById(R.id.neverxia);
            noxiadan = view.findViewById(R.id.noxiadan);
            havebaifang = view.findViewById(R.id.havebaifang);
            xiadanmany = view.findViewById(R.id.xiadanmany);
            timeago = view.findViewById(R.id.timeago);
            xiadanmany = view.findViewById(R.id.xiadanmany);
            baifangjulu = view.findViewById(R.id.baifangjulu);
            tv_firm_status = view.findViewById(R.id.tv_firm_status);

        }
    }


    /**
     * onCopyClick receives the firm's id and name when the name is long-pressed. onItemClick
     * receives the tapped view and the row position captured at bind time.
     */
    public interface OnItemClickLitener {

        void onCopyClick(View v, String id, String firmName);

        void onItemClick(View view, int position);

    }
}
