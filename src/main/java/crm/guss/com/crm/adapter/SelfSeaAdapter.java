/*
 * Binds a list of SelfSeaBean customer records into item_sea_box rows. Each row shows the firm
 * name, up to four status icons, last-order figures, the latest sign time and a shop-cancellation
 * label. The caller supplies rows through setData, optionally with a time type that picks the
 * label of the order-count period, and each call redraws the whole list. Binding also sizes the
 * firm-name view so it fits beside whichever icons are visible in that row. Clicks and long clicks
 * go to one OnItemClickLitener, which must be registered before rows are bound for their handlers
 * to be attached.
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
import crm.guss.com.netcenter.Bean.SelfSeaBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfSeaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SelfSeaBean> data;
    private Context context;
    /**
     * Picks the period label shown in xiadanmany: 1 gives the 30-day text and any other value the
     * 15-day text; only the two-argument setData changes it.
     */
    private int timeType = 1;
    /**
     * Keyed by list position; each setData call puts false for every index of the new list,
     * overwriting earlier entries with the same index.
     */
    private Map<Integer, Boolean> open_close = new HashMap<>();
    /**
     * Screen width in pixels, read once in the constructor and used as the total row width when
     * the firm-name view is sized.
     */
    private int screenWidth = 0;
    private OnItemClickLitener mOnItemClickLitener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sea_box, parent, false);
        RecyclerView.ViewHolder holder = new SeaViewHolder(view);
        return holder;
    }

    public SelfSeaAdapter(Context context) {
        this.context = context;
        // getDefaultDisplay().getWidth() gives the display width in pixels at the moment the
        // adapter is created; the value is not read again later.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SelfSeaBean selfSeaBean = data.get(position);
        SeaViewHolder seaHolder = (SeaViewHolder) holder;
        seaHolder.storename.setText(selfSeaBean.getFirmName());
        // Counts how many of the four left icons (VIP, order level, prepayment, new customer) end
        // up visible in this row, so the value is 0 to 4; each visible icon reserves 30 dp in the
        // width calculation below.
        int iconCount = 0;
        int iconPadding = 0;
        String isVip = selfSeaBean.getVip();
        // The VIP flag arrives as a string. A null or empty flag hides the icon, and any non-empty
        // flag must parse as an integer or parseInt throws. Only a flag of 1 with grade 1 to 4
        // shows an icon, and every branch sets the visibility explicitly so a recycled holder does
        // not keep the previous row's icon.
        if (!TextUtils.isEmpty(isVip) && Integer.parseInt(isVip) == 1) {
            int vipGrade = selfSeaBean.getVipGrade();
            switch (vipGrade) {
                case 1:
                    iconCount++;
                    seaHolder.vip_icon.setVisibility(View.VISIBLE);
                    seaHolder.vip_icon.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.icon_vip1_act_square));
                    break;
                case 2:
                    iconCount++;
                    seaHolder.vip_icon.setVisibility(View.VISIBLE);
                    seaHolder.vip_icon.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.icon_vip2_act_square));
                    break;
                case 3:
                    iconCount++;
                    seaHolder.vip_icon.setVisibility(View.VISIBLE);
                    seaHolder.vip_icon.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.icon_vip3_act_square));
                    break;
                case 4:
                    iconCount++;
                    seaHolder.vip_icon.setVisibility(View.VISIBLE);
                    seaHolder.vip_icon.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.icon_vip4_act_square));
                    break;
                default:
                    seaHolder.vip_icon.setVisibility(View.GONE);
            }
        } else {
            seaHolder.vip_icon.setVisibility(View.GONE);
        }

        // getNowLevel must not return null, because a switch on a null String throws
        // NullPointerException; any value other than L0 to L6 hides the level icon.
        String level = selfSeaBean.getNowLevel();
        switch (level) {
            case "L0":
                iconCount++;
                seaHolder.order_level.setVisibility(View.VISIBLE);
                seaHolder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv0));
                break;
            case "L1":
                iconCount++;
                seaHolder.order_level.setVisibility(View.VISIBLE);
                seaHolder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv1));
                break;
            case "L2":
                iconCount++;
                seaHolder.order_level.setVisibility(View.VISIBLE);
                seaHolder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv2));
                break;
            case "L3":
                iconCount++;
                seaHolder.order_level.setVisibility(View.VISIBLE);
                seaHolder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv3));
                break;
            case "L4":
                iconCount++;
                seaHolder.order_level.setVisibility(View.VISIBLE);
                seaHolder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv4));
                break;
            case "L5":
                iconCount++;
                seaHolder.order_level.setVisibility(View.VISIBLE);
                seaHolder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv5));
                break;
            case "L6":
                iconCount++;
                seaHolder.order_level.setVisibility(View.VISIBLE);
                seaHolder.order_level.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv6));
                break;
            default:
                seaHolder.order_level.setVisibility(View.GONE);
        }

        //判断预存款
        if (selfSeaBean.isPrepayFirm()) {
            iconCount++;
            seaHolder.prepayment_icon.setVisibility(View.VISIBLE);
        } else {
            seaHolder.prepayment_icon.setVisibility(View.GONE);
        }

        //判断是否新注册
        if (selfSeaBean.isNewRegister()) {
            iconCount++;
            seaHolder.newCustomer_icon.setVisibility(View.VISIBLE);
        } else {
            seaHolder.newCustomer_icon.setVisibility(View.GONE);
        }

        //给storeName定宽度
        int iconWidth = DisplayUtils.dp2px(context, 30) * iconCount;
        iconPadding = DisplayUtils.dp2px(context, 40);
        int rightWidth = DisplayUtils.dp2px(context, 90);
        // The name gets the screen width minus 30 dp per visible icon, a fixed 40 dp and 90 dp for
        // the right-hand block. For example, if dp2px returns 90, 120 and 270 for 30, 40 and 90,
        // then a 1080 px screen with two icons leaves 1080 - 180 - 120 - 270 = 510 px.
        int storeNameLayoutWidth = screenWidth - iconWidth - iconPadding - rightWidth;
        // The name is read back from the view after setText, so the measurement uses exactly the
        // text shown; a Paint set to the view's text size gives its width in pixels.
        String firmNameText = seaHolder.storename.getText().toString();
        Paint paint = new Paint();
        paint.setTextSize(seaHolder.storename.getTextSize());
        float textLength = paint.measureText(firmNameText);
        int textMeasureLength = (int) textLength;
        // A name that fits gets its own measured width, and a longer one is held to the computed
        // limit. For example, against a 510 px limit, a name measuring 620 px gets 510 px and one
        // measuring 300 px gets 300 px.
        if (textMeasureLength >= storeNameLayoutWidth) {
            seaHolder.storename.setLayoutParams(new LinearLayout.LayoutParams(storeNameLayoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            seaHolder.storename.setLayoutParams(new LinearLayout.LayoutParams(textMeasureLength, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // An empty last-order amount counts as no order at all, so the three order fields get
        // placeholder text instead of time, amount and monthly count.
        if (TextUtils.isEmpty(selfSeaBean.getLastOrderMoney())) {
            seaHolder.timeago.setText("-");
            seaHolder.neverxia.setText("从未下单");
            seaHolder.noxiadan.setText("未下单");
        } else {
            seaHolder.timeago.setText(selfSeaBean.getLastOrderTime() + "");
            seaHolder.neverxia.setText(selfSeaBean.getLastOrderMoney() + "");
            seaHolder.noxiadan.setText(selfSeaBean.getLastMonthCount());
        }
        if (timeType == 1) {
            seaHolder.xiadanmany.setText("(近30天)");
        } else {
            seaHolder.xiadanmany.setText("(近15天)");
        }

        // Without a sign time, only havebaifang is given a placeholder; baifangjulu is set only
        // when a time exists.
        if (TextUtils.isEmpty(selfSeaBean.getSignTime())) {
            seaHolder.havebaifang.setText("--");
        } else {
            seaHolder.baifangjulu.setText("(最近)");
            seaHolder.havebaifang.setText(selfSeaBean.getSignTime() + "");
        }

        // Status -2 and -1 each show their cancellation label; any other status hides the label
        // view.
        if (selfSeaBean.getStatus() == -2) {
            seaHolder.tv_firm_status.setVisibility(View.VISIBLE);
            seaHolder.tv_firm_status.setText("店铺注销中");
        } else if (selfSeaBean.getStatus() == -1) {
            seaHolder.tv_firm_status.setVisibility(View.VISIBLE);
            seaHolder.tv_firm_status.setText("店铺已注销");
        } else {
            seaHolder.tv_firm_status.setVisibility(View.GONE);
        }

        // Handlers are attached only if a listener is registered when the row is bound. Rows bound
        // earlier get no handlers until they are bound again, so setOnItemClickLitener should come
        // before setData.
        if (mOnItemClickLitener != null) {
            seaHolder.storename.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A long press on the name passes the record's id and firm name rather than a
                    // position; returning false leaves the long click unconsumed.
                    mOnItemClickLitener.onCopyClick(view, selfSeaBean.getId(), selfSeaBean.getFirmName());
                    return false;
                }
            });
            seaHolder.callto.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Each click reports the position captured when the row was bound, together
                    // with the child view that names the action, so the receiver tells call,
                    // location and more apart by that view.
                    mOnItemClickLitener.onItemClick(((SeaViewHolder) holder).callto, position);
                }
            });
            seaHolder.location.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(((SeaViewHolder) holder).location, position);
                }
            });
            seaHolder.more.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(((SeaViewHolder) holder).more, position);
                }
            });
            seaHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // A tap anywhere on the row reports ll_item_recy_par as the view, not itemView
                    // itself.
                    mOnItemClickLitener.onItemClick(((SeaViewHolder) holder).ll_item_recy_par, position);
                }
            });
        }

    }

    /**
     * onItemClick serves the call, location, more and whole-row taps; onCopyClick serves the long
     * press on the name.
     */
    public interface OnItemClickLitener {
        public void onItemClick(View view, int position);

        public void onCopyClick(View view, String id, String firmName);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData has supplied a list.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up every child view once per inflated row, so binding never repeats findViewById.
     */
    class SeaViewHolder extends RecyclerView.ViewHolder {

        public SeaViewHolder(View view) {
            super(view);
            ll_right_icon = (LinearLayout) view.findViewById(R.id.ll_right_icon);
            callto = (ImageView) view.findViewById(R.id.callto);
            location = (ImageView) view.findViewById(R.id.location);
            more = (ImageView) view.findViewById(R.id.more);
            ll_left_icon = (LinearLayout) view.findViewById(R.id.ll_left_icon);
            vip_icon = (ImageView) view.findViewById(R.id.vip_icon);
            order_level = (ImageView) view.findViewById(R.id.order_level);
            prepayment_icon = (ImageView) view.findViewById(R.id.prepayment_icon);
            newCustomer_icon = (ImageView) view.findViewById(R.id.newCustomer_icon);
            storename = (TextView) view.findViewById(R.id.storename);
            neverxia = (TextView) view.findViewById(R.id.neverxia);
            noxiadan = (TextView) view.findViewById(R.id.noxiadan);
            havebaifang = (TextView) view.findViewById(R.id.havebaifang);
            xiadanmany = (TextView) view.findViewById(R.id.xiadanmany);
            ll_item_recy_par = (LinearLayout) view.findViewById(R.id.ll_item_recy_par);
            timeago = (TextView) view.findViewById(R.id.timeago);
            xiadanmany = (TextView) view.findViewById(R.id.xiadanmany);
            baifangjulu = (TextView) view.findViewById(R.id.baifangjulu);
            tv_firm_status = view.findViewById(R.id.tv_firm_status);
        }

        LinearLayout ll_right_icon, ll_left_icon;
        ImageView callto, location, more, prepayment_icon, newCustomer_icon, vip_icon, order_level;
        TextView noxiadan, neverxia, havebaifang, timeago, xiadanmany, baifangjulu, tv_firm_status;
        TextView storename;
        LinearLayout ll_item_recy_par;
    }

    /**
     * The list must be non-null, since its size is read. Each call replaces the list and redraws
     * every row, keeping the current timeType.
     */
    public void setData(List<SelfSeaBean> data) {
        this.data = data;
        for (int i = 0; i < data.size(); i++) {
            open_close.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Works like the one-argument version but also stores timeType, so the redraw changes the
     * period label of every row.
     */
    public void setData(List<SelfSeaBean> data, int timeType) {
        this.data = data;
        this.timeType = timeType;
        for (int i = 0; i < data.size(); i++) {
            open_close.put(i, false);
        }
        notifyDataSetChanged();
    }
}
