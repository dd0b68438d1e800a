/*
 * Vertical ScrollView that stacks one fixed-height TextView per item, padded with offset blank
 * rows above and below. It sizes itself to 2*offset+1 rows, so the middle row is the selection.
 * When a finger lifts, a Runnable polls the scroll position every 50 ms until it stops changing,
 * then snaps to the nearest row and reports it. Setting items or offset rebuilds the rows.
 */
package crm.guss.com.crm.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择：中间一行为选中项，上下各留offset行；滚动停止后对齐并回调 onSelected
 */
public class WheelView extends ScrollView {
    private static final int ITEM_HEIGHT_DP = 40;
    private final LinearLayout container;
    /**
     * Row height in pixels: 40dp times the screen density, truncated. At density 2.75 that is 110.
     */
    private final int itemHeight;
    private List<String> items = new ArrayList<>();
    private int offset = 1;
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;
    /**
     * Because of the offset padding, a scrollY of k*itemHeight puts item k in the middle row.
     * Example with itemHeight 110: a stop at scrollY 95 gives 95/110 ≈ 0.86, which rounds to 1, so
     * the view snaps to 110 and reports items[1].
     */
    private final Runnable scrollStopCheck = new Runnable() {
        @Override
        public void run() {
            // A fling keeps scrolling after the finger lifts, so the check repeats until two polls
            // 50 ms apart see the same position.
            if (getScrollY() != lastScrollY) {//仍在滚动
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            if (items.isEmpty()) {
                return;
            }
            // The min keeps the index inside items.
            int index = Math.min(Math.round(getScrollY() / (float) itemHeight), items.size() - 1);
            smoothScrollTo(0, index * itemHeight);
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(index, items.get(index));
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) (ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setItems(List<String> items) {
        this.items = items;
        refreshItems();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        refreshItems();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    private void refreshItems() {
        container.removeAllViews();
        // Builds items.size()+2*offset rows; indices below 0 or past the end are the blank padding
        // rows.
        for (int i = -offset; i < items.size() + offset; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(i >= 0 && i < items.size() ? items.get(i) : "");
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);
            container.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // Needed because the height set in onMeasure depends on offset.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度固定为 (2*offset+1) 行
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            // Drops any pending check so that only one polling chain runs per gesture.
            removeCallbacks(scrollStopCheck);
            postDelayed(scrollStopCheck, 50);
        }
        return super.onTouchEvent(ev);
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
