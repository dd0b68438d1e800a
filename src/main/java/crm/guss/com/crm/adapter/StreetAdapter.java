/*
 * Feeds a list of streets to a wheel picker. Each wheel index shows the name of the entry at that
 * index, drawn in text_wheel_view inside an item_wheel_view row.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.StreetBean;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class StreetAdapter extends AbstractWheelTextAdapter {

    private List<StreetBean.DataEntity> streetList;

    public StreetAdapter(Context context, List<StreetBean.DataEntity> streetList) {
        super(context, R.layout.item_wheel_view, NO_RESOURCE);
        this.streetList = streetList;
        setItemTextResource(R.id.text_wheel_view);
    }

    @Override
    protected CharSequence getItemText(int index) {
        return streetList.get(index).getName();
    }

    @Override
    public int getItemsCount() {
        // The list must be non-null; its size is the number of positions on the wheel.
        return streetList.size();
    }
}
