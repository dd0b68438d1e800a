/*
 * Feeds category names to a wheel picker. Each item inflates the wheel item layout, and the
 * library fills its text view with the name of the bean at that index. setDatas must be called
 * before the wheel asks for items, because getItemsCount reads the list directly.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.StoreClassificationBean;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class MiddleClassificationWheelAdapter extends AbstractWheelTextAdapter {
    List<StoreClassificationBean.DatasBean> datas;

    /**
     * Stores the list and fires the library's invalidation event so the wheel re-reads the count
     * and texts.
     */
    public void setDatas(List<StoreClassificationBean.DatasBean> datas) {
        this.datas = datas;
        notifyDataInvalidatedEvent();
    }

    public MiddleClassificationWheelAdapter(Context context) {
        // NO_RESOURCE tells the text adapter there is no separate empty-item layout. The text view
        // id is set just below.
        super(context, R.layout.item_wheel_view, NO_RESOURCE);
        setItemTextResource(R.id.text_wheel_view);
    }


    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = super.getItem(index, cachedView, parent);
        return view;
    }

    @Override
    public int getItemsCount() {
        // Throws a NullPointerException if setDatas has not been called yet.
        return datas.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return datas.get(index).getName();
    }


}
