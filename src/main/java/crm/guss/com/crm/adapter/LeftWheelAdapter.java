/*
 * Feeds the names of Area2.DataEntity items to a wheel widget through AbstractWheelTextAdapter.
 * Each item uses item_wheel_view with the name shown in text_wheel_view, and the item count is the
 * list size, so the list must not be null.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import crm.guss.com.crm.Bean.Area2;
import crm.guss.com.crm.R;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class LeftWheelAdapter extends AbstractWheelTextAdapter {
    List<Area2.DataEntity> cities;
    protected LeftWheelAdapter(Context context,List<Area2.DataEntity> cities) {
        // The 0 text resource is replaced right after by setItemTextResource.
        super(context, R.layout.item_wheel_view, 0);
        this.cities = cities;
        setItemTextResource(R.id.text_wheel_view);
    }

    @Override
    protected CharSequence getItemText(int i) {
        return cities.get(i).getName();
    }

    @Override
    public int getItemsCount() {
        return cities.size();
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = super.getItem(index, convertView, parent);
        return view;
    }
}
