/*
 * An expandable list that measures tall enough to show every row, so it can sit inside a scrolling
 * parent without scrolling itself.
 */
package crm.guss.com.crm.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 在ScrollView中全部展开显示的ExpandableListView
 */
public class MyExpandListView extends ExpandableListView {

    public MyExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度不受限制，显示全部条目
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
