/*
 * Text view that shows the chosen string and, after init, opens a drop-down PopupWindow holding a
 * ListView of the same strings. A tap on a row stores its position, shows its text, closes the
 * popup and then notifies the listener. init must run before showWindow, because showWindow does
 * nothing while the popup is null.
 */
package crm.guss.com.crm.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * 显示当前选项的文本，点击后（showWindow）在下方弹出选项列表
 */
public class IosSpinner extends AppCompatTextView {
    private List<String> items;
    /**
     * Index into items of the shown choice; init resets it to 0, even for an empty list.
     */
    private int selectedItemPosition = 0;
    private PopupWindow popupWindow;
    private OnSpinnerItemClickListener onSpinnerItemClickListener;

    public IosSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context, List<String> items) {
        this.items = items;
        selectedItemPosition = 0;
        // An empty list shows blank text instead of failing on get(0).
        setText(items.isEmpty() ? "" : items.get(0));
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedItemPosition = position;
                setText(IosSpinner.this.items.get(position));
                // The popup is dismissed before the listener runs, so by the time the listener is
                // called the spinner is closed and the new text is already set.
                popupWindow.dismiss();
                if (onSpinnerItemClickListener != null) {
                    onSpinnerItemClickListener.OnSpinnerItemClick(parent, view, position, id);
                }
            }
        });
        // Passing true makes the popup focusable; with the background set and outside touch
        // enabled, a tap outside the popup closes it.
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    public void showWindow() {
        if (popupWindow != null) {
            // The width is read at show time, so the list matches the spinner's current laid-out
            // width.
            popupWindow.setWidth(getWidth());
            popupWindow.showAsDropDown(this);
        }
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setOnSpinnerItemClickListener(OnSpinnerItemClickListener onSpinnerItemClickListener) {
        this.onSpinnerItemClickListener = onSpinnerItemClickListener;
    }

    public interface OnSpinnerItemClickListener {
        void OnSpinnerItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
