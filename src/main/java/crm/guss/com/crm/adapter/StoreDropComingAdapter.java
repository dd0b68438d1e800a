/*
 * Binds StoreDropComingBean records to the rows of a RecyclerView list of stores. Each row shows
 * the name, up to four badge icons, the sign time, the last-month count, the original drop value
 * and a cancellation notice. Each bind counts the visible left-hand badges and uses that count,
 * together with the screen width read in the constructor, to size the name view: long names are
 * capped, and short ones shrink to fit. Data arrives only through setData. The click listener must
 * be set before rows are bound, because onBindViewHolder attaches handlers only when a listener
 * exists at that moment. Taps on the call, location and more icons or on the row report the tapped
 * view and position, and a long press on the name reports the firm id and name.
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
import crm.guss.com.netcenter.Bean.StoreDropComingBean;

import java.util.List;

public class StoreDropComingAdapter extends RecyclerView.Adapter<StoreDropComingAdapter.mViewHolder> {

    private List<StoreDropComingBean> data;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Full display width in pixels. It is read once when the adapter is built and is not updated
     * afterwards.
     */
    private int screenWidth = 0;

    public StoreDropComingAdapter(Context context) {
        this.context = context;
        // 获取屏幕宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drop_coming, parent, false);
        return new mViewHolder(view);
    }


    @Override
    public void onBindViewHolder(mViewHolder holder, final int position) {

        // data must have been supplied by setData before any bind. While it is null, getItemCount
        // returns 0, so no bind happens.
        final StoreDropComingBean dropComingBean = data.get(position);

        holder.storename.setText(dropComingBean.getFirmName());

        // Counts the left-side badges that end up visible on this row (VIP, level, prepay, new
        // customer), from 0 to 4, for the width calculation below.
        int countIcon = 0;
        String vip = dropComingBean.getVip();
        // A non-empty vip must be a numeric string, because Integer.parseInt throws otherwise;
        // only the value 1 means VIP is open.
        if (TextUtils.isEmpty(vip) || Integer.parseInt(vip) != 1) {//未开通vip
            holder.vip_icon.setVisibility(View.GONE);
        } else {//已开通vip
            int vipGrade = dropComingBean.getVipGrade();
            // Grades 1 to 4 each select their own square badge and count toward the badge width;
            // any other grade hides the badge and adds nothing.
            switch (vipGrade) {
                case 1:
                    countIcon++;
                    holder.vip_icon.setVisibility(View.VISIBLE);
                    holder.vip_icon.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.icon_vip1_act_square));
                    break;
                case 2:
                    countIcon++;
                    holder.vip_icon.setVisibility(View.VISIBLE);
                    holder.vip_icon.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.icon_vip2_act_square));
                    break;
                case 3:
                    countIcon++;
                    holder.vip_icon.setVisibility(View.VISIBLE);
                    holder.vip_icon.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.icon_vip3_act_square));
                    break;
                case 4:
                    countIcon++;
                    holder.vip_icon.setVisibility(View.VISIBLE);
                    holder.vip_icon.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.icon_vip4_act_square));
                    break;
                default:
                    holder.vip_icon.setVisibility(View.GONE);
                    break;
            }
        }

        // nowLevel must be non-null, because switching on a null String throws
        // NullPointerException. L0 to L6 show the matching level badge; anything else, such as an
        // empty string or a lowercase l1, hides it.
        String nowLevel = dropComingBean.getNowLevel();
        switch (nowLevel) {
            case "L0":
                countIcon++;
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv0));
                break;
            case "L1":
                countIcon++;
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv1));
                break;
            case "L2":
                countIcon++;
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv2));
                break;
            case "L3":
                countIcon++;
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv3));
                break;
            case "L4":
                countIcon++;
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv4));
                break;
            case "L5":
                countIcon++;
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv5));
                break;
            case "L6":
                countIcon++;
                holder.order_level.setVisibility(View.VISIBLE);
                holder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv6));
                break;
            default:
                holder.order_level.setVisibility(View.GONE);
                break;
        }


        // The prepay and new-register flags each add one badge, independently of the VIP and level
        // badges.
        boolean prepayFirm = dropComingBean.isPrepayFirm();
        if (prepayFirm) {
            countIcon++;
            holder.prepayment_icon.setVisibility(View.VISIBLE);
        } else {
            holder.prepayment_icon.setVisibility(View.GONE);
        }

        boolean newRegister = dropComingBean.isNewRegister();
        if (newRegister) {
            countIcon++;
            holder.newCustomer_icon.setVisibility(View.VISIBLE);
        } else {
            holder.newCustomer_icon.setVisibility(View.GONE);
        }

        // 左边Icon的宽度
        int leftWidth = DisplayUtils.dp2px(context, 30) * countIcon;

        // 右侧Icon的宽度
        int rightWidth = DisplayUtils.dp2px(context, 90);

        // 左，右两侧Icon宽度，以及预留的40dp
        int leftAndRightWidth = leftWidth + rightWidth + DisplayUtils.dp2px(context, 40);

        // 实际的店名的区域显示宽度
        int actualWidth = this.screenWidth - leftAndRightWidth;

        // 根据店名长度，设置适合的宽度
        String name = holder.storename.getText().toString();
        // Example: if dp2px returns 90, 270 and 120 for 30, 90 and 40 dp, a row with two badges on
        // a 1080 px screen leaves 1080 - (180 + 270 + 120) = 510 px for the name, which is then
        // measured at the view's current text size.
        Paint paint = new Paint();
        paint.setTextSize(holder.storename.getTextSize());
        int textLength = (int) paint.measureText(name);

        // 如果店名width过大，就用实际宽度，否则就用显示宽度
        if (textLength >= actualWidth) {
            // Continuing the example, a name measuring 600 px is capped at 510 px, while one
            // measuring 300 px gets exactly 300 px. Both branches set fresh layout params, so a
            // recycled row never keeps the previous store's width.
            holder.storename.setLayoutParams(new LinearLayout.LayoutParams(actualWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            holder.storename.setLayoutParams(new LinearLayout.LayoutParams(textLength, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        
        // The sign time, last-month count and original drop value each show "--" when empty. These
        // getters must not return null, because isEmpty is called on them directly.
        if (dropComingBean.getSignTime().isEmpty()) {
            holder.tv_sign_time.setText("--");
        } else {
            holder.tv_sign_time.setText(dropComingBean.getSignTime());
        }

        if (dropComingBean.getLastMonthCount().isEmpty()) {
            holder.month_day.setText("--");
        } else {
            holder.month_day.setText(dropComingBean.getLastMonthCount());
        }

        if (dropComingBean.getDropOriginally().isEmpty()) {
            holder.left_season.setText("--");
        } else {
            holder.left_season.setText(dropComingBean.getDropOriginally());
        }

        // Status -2 and -1 show the two cancellation notices. Every other status hides the notice,
        // which also clears it on recycled rows.
        if (dropComingBean.getStatus() == -2) {
            holder.tv_firm_status.setVisibility(View.VISIBLE);
            holder.tv_firm_status.setText("店铺注销中");
        } else if (dropComingBean.getStatus() == -1) {
            holder.tv_firm_status.setVisibility(View.VISIBLE);
            holder.tv_firm_status.setText("店铺已注销");
        } else {
            holder.tv_firm_status.setVisibility(View.GONE);
        }

        // Handlers are attached only when a listener is already set at bind time; rows bound
        // before that get no handlers until they are bound again.
        if (mOnItemClickLitener != null) {

            holder.storename.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mOnItemClickLitener.onCopyClick(view, dropComingBean.getFirmId(), dropComingBean.getFirmName());
                    // Returning false leaves the long press unconsumed after onCopyClick has run.
                    return false;
                }
            });

            holder.callto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each icon passes itself as the view, so a single onItemClick can tell the
                    // call, location and more actions apart by view; the position is the one
                    // captured at this bind.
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
                    // A tap on the row as a whole reports holder.ll, the view found by
                    // R.id.ll_item_recy, rather than itemView itself.
                    mOnItemClickLitener.onItemClick(holder.ll, position);
                }
            });
        }
        // Tags the row view with its bean, so the bean can be read back from the view through
        // getTag.
        holder.itemView.setTag(dropComingBean);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData supplies a list, and 0 again if setData is given null.
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onCopyClick(View view, String firmId, String firmName);
    }

    /**
     * Stores the list by reference and rebinds every row; passing null empties the list.
     */
    public void setData(List<StoreDropComingBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Static holder that caches the row's child views once per inflated row, so binding only has
     * to update them.
     */
    protected static class mViewHolder extends RecyclerView.ViewHolder {

        TextView tv_sign_time;
        TextView left_season;
        TextView month_day;
        TextView storename;
        LinearLayout ll_left_icon;
        ImageView vip_icon, order_level, prepayment_icon, newCustomer_icon;// 左侧icon
        LinearLayout ll_right_icon;
        ImageView callto, location, more;  // 右侧icon
        LinearLayout ll;
        TextView tv_firm_status;

        public mViewHolder(View view) {
            super(view);
            tv_sign_time = view.findViewById(R.id.tv_sign_time);
            left_season = (TextView) view.findViewById(R.id.left_season);
            month_day = (TextView) view.findViewById(R.id.month_day);
            storename = (TextView) view.findViewById(R.id.storename);
            ll_left_icon = (LinearLayout) view.findViewById(R.id.ll_left_icon);
            vip_icon = (ImageView) view.findViewById(R.id.vip_icon);
            order_level = (ImageView) view.findViewById(R.id.order_level);
            prepayment_icon = (ImageView) view.findViewById(R.id.prepayment_icon);
            newCustomer_icon = (ImageView) view.findViewById(R.id.newCustomer_icon);
            ll_right_icon = (LinearLayout) view.findViewById(R.id.ll_right_icon);
            callto = (ImageView) view.findViewById(R.id.callto);
            location = (ImageView) view.findViewById(R.id.location);
            more = (ImageView) view.findViewById(R.id.more);
            ll = (LinearLayout) view.findViewById(R.id.ll_item_recy);
            tv_firm_status = view.findViewById(R.id.tv_firm_status);
        }
    }
}
