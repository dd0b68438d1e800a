/*
 * Feeds road entries to a wheel picker, one road name per wheel item, with the item count taken
 * from the list size.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.StreetBean;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class RoadAdapter extends AbstractWheelTextAdapter {


    private List<StreetBean.DataEntity.RoadListEntity> webiteNodeList;

    public RoadAdapter(Context context, List<StreetBean.DataEntity.RoadListEntity> webiteNodeList) {
        // Inflates item_wheel_view for each item. The text view id is set afterwards, so names are
        // written into text_wheel_view.
        super(context, R.layout.item_wheel_view, NO_RESOURCE);
        this.webiteNodeList = webiteNodeList;
        setItemTextResource(R.id.text_wheel_view);
    }

    @Override
    protected CharSequence getItemText(int index) {
        // index must be within the list; the road's name is the text shown.
        return webiteNodeList.get(index).getName();
    }

    @Override
    public int getItemsCount() {
        return webiteNodeList.size();
    }
}
