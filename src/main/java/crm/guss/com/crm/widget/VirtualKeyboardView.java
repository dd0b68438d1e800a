/*
 * Builds a three-column grid of twelve keys in four rows from a fixed key table. Each entry holds
 * a "name" value for callers and a "label" that SimpleAdapter binds into the key layout. Callers
 * attach click handling through getGridView and read the value at the clicked position from
 * getValueList.
 */
package crm.guss.com.crm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import crm.guss.com.crm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义数字键盘：1-9、“.”、0、删除（位置9为“.”，位置11为删除），每个键的值在 "name" 中
 */
public class VirtualKeyboardView extends LinearLayout {
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", ""};
    private final GridView gridView;
    private final ArrayList<Map<String, String>> valueList = new ArrayList<>();

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < KEYS.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", KEYS[i]);
            // Only position 11 gets a label that differs from its name: its name is "", while its
            // label shows the delete text.
            map.put("label", i == 11 ? "删除" : KEYS[i]);
            valueList.add(map);
        }
        gridView = new GridView(context);
        gridView.setNumColumns(3);
        gridView.setAdapter(new SimpleAdapter(context, valueList, R.layout.item_virtual_keyboard_key,
                new String[]{"label"}, new int[]{R.id.tv_keyboard_key}));
        addView(gridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ArrayList<Map<String, String>> getValueList() {
        // Returns the list the adapter uses, not a copy, so changes to it alter the adapter's
        // data.
        return valueList;
    }

    public GridView getGridView() {
        return gridView;
    }
}
