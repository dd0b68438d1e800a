// Stand-in for kankan wheel's AbstractWheelTextAdapter: makes one item view per index from an item layout
// and the subclass's getItemText, and tells the wheel when its data changes.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {
    public static final int NO_RESOURCE = 0;

    protected Context context;
    private final int itemResource;
    private int itemTextResource;
    private final DataSetObservable observable = new DataSetObservable();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * No index check here: any index is passed to getItemText, whereas kankan's adapter returns
     * null for an index outside 0 to getItemsCount() - 1.
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = itemResource != NO_RESOURCE
                    ? LayoutInflater.from(context).inflate(itemResource, parent, false) : new TextView(context);
        }
        TextView text = (TextView) (itemTextResource != NO_RESOURCE ? view.findViewById(itemTextResource) : view);
        text.setText(getItemText(index));
        return view;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    protected void notifyDataInvalidatedEvent() {
        observable.notifyInvalidated();
    }
}
