/*
 * Reports when a horizontal scroll has come to rest, and which way it went. Each scroll change
 * cancels and re-posts one check 100 ms later, so the check runs only after scrolling has paused
 * that long. The check compares the current offset with the offset at the last rest, tells the
 * listener left or right, and stores the new rest offset.
 */
package crm.guss.com.crm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 滚动停止时回调本次滚动的起止位置（向左/向右）
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    /**
     * Quiet time in milliseconds after the last scroll change before the scroll counts as stopped.
     */
    private static final int STOP_CHECK_DELAY = 100;
    private OnScrollStopListner onScrollStopListner;
    /**
     * The offset at the last rest, and the reference point for the next report.
     */
    private int startX = 0;
    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            int endX = getScrollX();
            // No callback fires without a listener, or when the scroll ended back where it
            // started.
            if (onScrollStopListner != null && endX != startX) {
                // A smaller offset means the content moved toward its left edge: going from 300 to
                // 120 reports left with (300, 120), and from 0 to 300 reports right with (0, 300).
                if (endX < startX) {
                    onScrollStopListner.onScrollToLeftEdge(startX, endX);
                } else {
                    onScrollStopListner.onScrollToRightEdge(startX, endX);
                }
            }
            // Updated even when nothing was reported, so the next movement is measured from here.
            startX = endX;
        }
    };

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollStopListner(OnScrollStopListner onScrollStopListner) {
        this.onScrollStopListner = onScrollStopListner;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Removing the pending check first keeps a single check queued, so fast scrolling reports
        // once, not on every frame.
        removeCallbacks(stopCheck);
        postDelayed(stopCheck, STOP_CHECK_DELAY);
    }

    public interface OnScrollStopListner {
        void onScrollToLeftEdge(int startX, int endX);

        void onScrollToRightEdge(int startX, int endX);
    }
}
