/*
 * Static UI helpers. They convert dp to pixels and format money strings to two decimals. They also
 * sum an order's discount total from its string amounts and perform small Activity actions:
 * dialing, opening a URL, copying text, hiding the keyboard, dimming the window and joining lists.
 */
package crm.guss.com.crm.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import crm.guss.com.netcenter.Bean.OrderDetailBean;
import crm.guss.com.netcenter.Bean.OrderInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class DisplayUtils {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5+0.5=28.0, so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 保留两位小数(四舍五入),空值为0.00
     */
    public static String formatDoule(String value) {
        return formatDoule(toDouble(value));
    }

    public static String formatDoule(double value) {
        // Going through String.valueOf keeps the short decimal form, so 2.675 rounds HALF_UP to
        // 2.68 rather than to 2.67 from the double's exact binary value.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留两位小数(舍去多余位)
     */
    public static String doubleDownDecimal(double value) {
        // DOWN truncates toward zero: 1.239 gives 1.23 and -1.239 gives -1.23.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 订单详情的优惠总金额
     */
    public static String calYouHuiMoney(OrderDetailBean bean) {
        return calYouHuiMoney2(bean);
    }

    /**
     * 优惠总金额 = 商品折扣 + 满减 + VIP + 代金券 + 商品券 + 类目券 + 运费券(不超过运费)
     */
    public static String calYouHuiMoney2(OrderDetailBean bean) {
        return sumYouHui(bean.getGoodsDiscountMoney(), bean.getOffMoney(), bean.getVipMoney(), bean.getCouponMoney(),
                bean.getGoodsCouponMoney(), bean.getGoodsTypeCouponMoney(), bean.getPostCouponMoney(), bean.getPostCost());
    }

    public static String calYouHuiMoney2(OrderInfo bean) {
        return sumYouHui(bean.goodsDiscountMoney, bean.offMoney, bean.vipMoney, bean.couponMoney,
                bean.goodsCouponMoney, bean.goodsTypeCouponMoney, bean.postCouponMoney, bean.postCost);
    }

    private static String sumYouHui(String goodsDiscountMoney, String offMoney, String vipMoney, String couponMoney,
                                    String goodsCouponMoney, String goodsTypeCouponMoney, String postCouponMoney, String postCost) {
        double sum = toDouble(goodsDiscountMoney) + toDouble(offMoney) + toDouble(vipMoney) + toDouble(couponMoney)
                + toDouble(goodsCouponMoney) + toDouble(goodsTypeCouponMoney)
                + Math.min(toDouble(postCouponMoney), toDouble(postCost));
        // Example: 5 + 3.5 + min(10, 6) = 14.5, which formats as 14.50.
        return formatDoule(sum);
    }

    private static double toDouble(String value) {
        // Null or empty counts as 0; any other text that is not a number throws
        // NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
    }

    /**
     * 拨打电话
     */
    public static void callPhone(String phone, Activity activity) {
        // Unlike DiaLogUtils.callTo, this opens the dialer at once, with no confirmation and no
        // empty check.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 用浏览器打开网址
     */
    public static void openUrl(String url, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 复制到剪贴板
     */
    public static void contentCopy(Activity activity, String content) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null clip label is passed; the toast shows after the clip is set.
        cm.setPrimaryClip(ClipData.newPlainText(null, content));
        Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 隐藏软键盘
     */
    public static void hintKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Nothing happens when no view holds focus, since the window token comes from that view.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 设置窗口背景透明度(弹窗时变暗)
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // 1.0 is fully opaque; smaller values make the whole window more transparent.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 以"、"连接
     */
    public static String listToString(List<String> list) {
        // Example: ["a", "b", "c"] gives "a、b、c"; an empty list gives "".
        return TextUtils.join("、", list);
    }
}
