// Stand-in for kankan wheel's WheelView: a scrolling column of the adapter's items (built when the wheel is
// measured); a tap makes an item current, the current item wears the foreground drawable, and the changing
// listeners are told of every change of the current item.
package kankan.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends ScrollView {
    private final LinearLayout items;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private int foreground;
    private boolean itemsDirty;
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onInvalidated() {
            invalidateItems();
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        addView(items);
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        if (adapter != null) adapter.unregisterDataSetObserver(dataObserver);
        adapter = viewAdapter;
        adapter.registerDataSetObserver(dataObserver);
        invalidateItems();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * There is no range check and no scrolling here: the index is stored as given and the column
     * is not moved to show it. Kankan's WheelView ignores an index out of range, or wraps it when
     * the wheel is cyclic, and scrolls the item into the centre.
     */
    public void setCurrentItem(int index) {
        int old = currentItem;
        currentItem = index;
        markCurrent();
        if (old != index) {
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    /** The column just scrolls; it is not drawn as a cylinder. */
    public void setCyclic(boolean cyclic) {
    }

    /** Rows are shown as the wheel's height allows. */
    public void setVisibleItems(int count) {
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setWheelForeground(int resource) {
        foreground = resource;
        markCurrent();
    }

    private void invalidateItems() {
        itemsDirty = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemsDirty) {
            itemsDirty = false;
            items.removeAllViews();
            int count = adapter.getItemsCount();
            if (currentItem >= count) currentItem = 0;
            for (int i = 0; i < count; i++) {
                final int index = i;
                View item = adapter.getItem(i, null, items);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentItem(index);
                    }
                });
                items.addView(item);
            }
            markCurrent();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void markCurrent() {
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            item.setActivated(i == currentItem);
            if (foreground != 0) item.setBackgroundResource(i == currentItem ? foreground : 0);
        }
    }
}
