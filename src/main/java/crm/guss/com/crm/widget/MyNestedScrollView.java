/*
 * A NestedScrollView that forwards each scroll change to one listener, passing itself and the new
 * horizontal and vertical offsets; the old offsets are not passed on. Only the two-argument
 * constructor is defined, which is the one used when the view is inflated from XML.
 */
package crm.guss.com.crm.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 可监听滚动位置的NestedScrollView
 */
public class MyNestedScrollView extends NestedScrollView {
    private OnScrollistener onScrollistener;

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollistener(OnScrollistener onScrollistener) {
        this.onScrollistener = onScrollistener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollistener != null) {
            onScrollistener.onScroll(this, l, t);
        }
    }

    public interface OnScrollistener {
        void onScroll(MyNestedScrollView scrollView, int x, int y);
    }
}
