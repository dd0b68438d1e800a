/*
 * Lists customer firms to visit. The constructor records the screen width, and setData swaps in
 * the list and refreshes every row. onBindViewHolder fills the text fields and toggles up to four
 * badges: VIP grade, order level, prepay and new customer. It counts the visible badges and uses
 * that count with the screen width to fix the store-name width. Taps on the phone icon and long
 * presses on the store name are forwarded to the OnItemClickLitener set through
 * setOnItemClickLitener; while none is set, they are ignored.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Display;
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
import crm.guss.com.netcenter.Bean.VisitOrderBean;

import java.util.List;

//拜访客户的列表
public class VisitOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setData is called; getItemCount treats null as an empty list.
     */
    private List<VisitOrderBean.PageBean.ObjectsBean> data;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Display width in pixels, read only once in the constructor. It is the base for the
     * store-name width budget in onBindViewHolder.
     */
    private int screenWidth = 0;
    private Context mContext;

    public VisitOrderAdapter(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        screenWidth = display.getWidth();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visit_order, parent, false);
        SeaViewHolder holder = new SeaViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holderx, final int position) {
        // Counts the badges made visible in this row. It starts at 0 on every bind and feeds the
        // width calculation further down.
        final int[] iconNum = {0};
        // Also captured by the long-press listener, so the copy callback receives this row's firm
        // id and name.
        final VisitOrderBean.PageBean.ObjectsBean oneBean = data.get(position);
        SeaViewHolder holder = (SeaViewHolder) holderx;

        //显示商店名称
        holder.storeName.setText(oneBean.getFirmName());
        //显示商店编号
        holder.storeId.setText(oneBean.getFirmId());


        //显示拜访次数
        String temp = oneBean.getLoginCount();
        // A null or empty login count is treated as "0". Non-numeric text would make
        // Integer.parseInt throw NumberFormatException.
        temp = (TextUtils.isEmpty(temp)) ? "0" : temp;
        // Caps the display, e.g. 123456 shows "99999+" and 500 shows "500".
        holder.tv_visitNum.setText(Integer.parseInt(temp) > 99999 ? "99999+" : temp);
        //显示是否下单
        holder.noxiadan.setText(oneBean.getHaveOrder().equals("0") ? "否" : "是");
        //显示上次拜访时间
        holder.lastTime.setText(oneBean.getLastTime());



        //是否为Vip用户 首先--->是否为vip (首先为vip才看是哪一个等级的)
        String vip = oneBean.getVip();
        // The VIP icon is considered only when vip parses to exactly 1. Every branch sets the
        // visibility explicitly, because a recycled holder would otherwise keep the previous row's
        // icon.
        if (!TextUtils.isEmpty(vip) && Integer.parseInt(vip) == 1) {
            //如果为vip用户 -----我们看一看是哪一个等级的-----vip -->1,2,3,4  等级-->1,2,3,4
            switch (oneBean.getVipGrade()) {
                // Grades 1 to 4 each select their own icon and add one to the badge count.
                case 1:
                    iconNum[0] = iconNum[0] + 1;
                    holder.vip_icon.setVisibility(View.VISIBLE);
                    holder.vip_icon.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.icon_vip1_act_square));
                    break;
                case 2:
                    iconNum[0] = iconNum[0] + 1;
                    holder.vip_icon.setVisibility(View.VISIBLE);
                    holder.vip_icon.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.icon_vip2_act_square));
                    break;
                case 3:
                    iconNum[0] = iconNum[0] + 1;
                    holder.vip_icon.setVisibility(View.VISIBLE);
                    holder.vip_icon.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.icon_vip3_act_square));
                    break;
                case 4:
                    iconNum[0] = iconNum[0] + 1;
                    holder.vip_icon.setVisibility(View.VISIBLE);
                    holder.vip_icon.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.icon_vip4_act_square));
                    break;
                // A grade outside 1 to 4 hides the icon and adds nothing to the count.
                default:
                    holder.vip_icon.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.vip_icon.setVisibility(View.GONE);
        }



        // Levels "L0" to "L6" pick the matching level icon and add one to the count; any other
        // string hides it. A null level would make this String switch throw NullPointerException.
        switch (oneBean.getNowLevel()) {
            case "L0":
                iconNum[0] = iconNum[0] + 1;
                //找到对应的ImageView并根据级别显示
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv0));
                break;
            case "L1":
                iconNum[0] = iconNum[0] + 1;
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv1));
                break;
            case "L2":
                iconNum[0] = iconNum[0] + 1;
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv2));
                break;
            case "L3":
                iconNum[0] = iconNum[0] + 1;
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv3));
                break;
            case "L4":
                iconNum[0] = iconNum[0] + 1;
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv4));
                break;

            case "L5":
                iconNum[0] = iconNum[0] + 1;
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv5));
                break;
            case "L6":
                iconNum[0] = iconNum[0] + 1;
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv6));
                break;
            default:
                holder.order_level.setVisibility(View.GONE);
                break;
        }
        // The prepay and new-customer badges each add one to the count when shown. Each is hidden
        // otherwise, so recycled rows are reset.
        if (oneBean.isPrepayFirm()) {
            iconNum[0] = iconNum[0] + 1;
            holder.prepayment_icon.setVisibility(View.VISIBLE);
        } else {
            holder.prepayment_icon.setVisibility(View.GONE);
        }
        if (oneBean.isNewRegister()) {
            iconNum[0] = iconNum[0] + 1;
            holder.newCustomer_icon.setVisibility(View.VISIBLE);
        } else {
            holder.newCustomer_icon.setVisibility(View.GONE);
        }

        //整个商店名称宽度固定 (通过计算图标和其他控件的宽度来计算)
        // 屏幕宽度 - (图标个数+1)*30dp - 20dp - 40dp
        int a = DisplayUtils.dp2px(mContext, 30) * (iconNum[0] + 1);
        // The name budget is screen width - (badges + 1) * 30dp - 20dp - 40dp. For example, with a
        // 1080px screen, 2 badges, and 30dp, 20dp and 40dp equal to 90px, 60px and 120px, the
        // budget is 1080 - 270 - 60 - 120 = 630px.
        int b = DisplayUtils.dp2px(mContext, 20);
        int contain = (screenWidth - a - b - DisplayUtils.dp2px(mContext, 40));

        //获取整个店名字符串
        String shopName = holder.storeName.getText().toString();
        // Measures the name at the TextView's current text size to get its pixel width. Only the
        // size is copied onto this Paint.
        Paint paint = new Paint();
        paint.setTextSize(holder.storeName.getTextSize());
        //整个字符串宽度
        int shopNameLen = (int) paint.measureText(shopName);

        //如果整个字符串宽度大于指定的宽度 直接将整个宽度赋值给字符串
        if (shopNameLen >= contain) {
            // A name at least as wide as the budget is clamped to the budget; a narrower one gets
            // exactly its measured width. New params are set on every bind, so a recycled row
            // never keeps an old width. These LinearLayout params assume the name's parent is a
            // LinearLayout.
            holder.storeName.setLayoutParams(new LinearLayout.LayoutParams(contain, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            holder.storeName.setLayoutParams(new LinearLayout.LayoutParams(shopNameLen, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        //店铺注销状态
        if (oneBean.getFirmInfoStatus() == -2) {
            // Status -2 shows "店铺注销中" and -1 shows "店铺已注销". Any other status hides the label, so a
            // recycled row drops an earlier one.
            holder.tv_firm_status.setVisibility(View.VISIBLE);
            holder.tv_firm_status.setText("店铺注销中");
        } else if (oneBean.getFirmInfoStatus() == -1) {
            holder.tv_firm_status.setVisibility(View.VISIBLE);
            holder.tv_firm_status.setText("店铺已注销");
        } else {
            holder.tv_firm_status.setVisibility(View.GONE);
        }


        //电话
        holder.callto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener field is read at click time, so a listener set after binding still
                // receives clicks. position is the value captured when this row was bound.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.callClick(view, position);
                }
            }
        });
        //长按复制
        holder.storeName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onCopyClick(v, oneBean.getFirmId(), oneBean.getFirmName());
                }
                // Returning false leaves the long press unconsumed, so the view's own long-click
                // handling can still run after the copy callback.
                return false;
            }
        });
    }

    /**
     * Can be called before or after setData, since both click handlers read the field only when an
     * event occurs.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    //从外部传进来的数据
    public void setData(List<VisitOrderBean.PageBean.ObjectsBean> objects) {
        this.data = objects;
        // Stores the given list reference and rebinds every row, which also recomputes badges and
        // name widths.
        notifyDataSetChanged();
    }



    /**
     * Holds the row views looked up once per inflated layout. onBindViewHolder overwrites every
     * shown field on each bind.
     */
    class SeaViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item_recy_par;
        TextView storeName, storeId, noxiadan, lastTime, tv_visitNum, tv_firm_status;
        ImageView order_level, vip_icon, prepayment_icon, newCustomer_icon, callto;
        LinearLayout ll_left_icon;

        public SeaViewHolder(View view) {
            super(view);

            ll_item_recy_par = view.findViewById(R.id.ll_item_recy_par);
            storeName = view.findViewById(R.id.storeName);//店铺名称
            storeId = view.findViewById(R.id.storeId);//店铺id
            ll_left_icon = view.findViewById(R.id.ll_left_icon);//level和vip图标
            vip_icon = view.findViewById(R.id.vip_icon);//vip
            order_level = view.findViewById(R.id.order_level);//level
            prepayment_icon = view.findViewById(R.id.prepayment_icon);//预付款
            newCustomer_icon = view.findViewById(R.id.newCustomer_icon);//新客户

            callto = view.findViewById(R.id.callto);//call
            tv_visitNum = view.findViewById(R.id.tv_visitNum);//拜访次数
            noxiadan = view.findViewById(R.id.noxiadan);
            lastTime = view.findViewById(R.id.lastTime);
            tv_firm_status = view.findViewById(R.id.tv_firm_status);
        }
    }

    /**
     * callClick receives the row position for the phone icon. onCopyClick receives the firm id and
     * name directly, so the receiver does not need to look up the list.
     */
    public interface OnItemClickLitener {
        //拨打电话
        void callClick(View view, int position);

        //复制
        void onCopyClick(View v, String firmId, String firmName);
    }
}
