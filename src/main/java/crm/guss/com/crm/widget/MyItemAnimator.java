package crm.guss.com.crm.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * 门店列表的条目动画（沿用DefaultItemAnimator的动画）
 */
public class MyItemAnimator extends DefaultItemAnimator {
}
