/*
 * Supplies a list of strings as the items of a wheel picker, each drawn into text_wheel_view of
 * item_wheel_view. setDatas must be called before the wheel asks for items or a count. It fires an
 * invalidation so the wheel redraws.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import crm.guss.com.crm.R;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class CashDeliveryWheelAdapter extends AbstractWheelTextAdapter {
    List<String> datas;

    public void setDatas(List<String> mDatas){
        this.datas = mDatas;
        notifyDataInvalidatedEvent();
    }
    public CashDeliveryWheelAdapter(Context context) {
        super(context, R.layout.item_wheel_view, 0);

        setItemTextResource(R.id.text_wheel_view);
    }

    @Override
    protected CharSequence getItemText(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemsCount() {
        return datas.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {

        return super.getItem(index, convertView, parent);
    }
}
