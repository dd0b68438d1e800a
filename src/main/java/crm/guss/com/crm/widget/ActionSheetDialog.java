/*
 * Builds a bottom-anchored option menu. builder() must run first, because it creates the dialog
 * and the row container that the other methods use. addSheetItem only records a name, color and
 * listener in three lists kept at matching indexes, and show() turns them into rows. Tapping a row
 * or the cancel view dismisses the dialog, and a row then reports its position.
 */
package crm.guss.com.crm.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import crm.guss.com.crm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * iOS 风格的底部选择菜单：new ActionSheetDialog(context).builder().addSheetItem(..).show()
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout ll_sheet_items;
    private final List<String> itemNames = new ArrayList<>();
    private final List<SheetItemColor> itemColors = new ArrayList<>();
    private final List<OnSheetItemClickListener> itemListeners = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet_dialog, null);
        ll_sheet_items = view.findViewById(R.id.ll_sheet_items);
        view.findViewById(R.id.tv_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window is pinned to the bottom edge and stretched to full width, with its height
        // following the rows.
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        itemNames.add(name);
        itemColors.add(color);
        itemListeners.add(listener);
        return this;
    }

    public void show() {
        // Clearing first means a second show() rebuilds the rows instead of adding duplicates.
        ll_sheet_items.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < itemNames.size(); i++) {
            // Positions passed to listeners start at 1, so the first item added reports 1 and the
            // third reports 3.
            final int which = i + 1;//从1开始
            final OnSheetItemClickListener listener = itemListeners.get(i);
            TextView item = new TextView(context);
            item.setText(itemNames.get(i));
            item.setTextSize(18);
            item.setGravity(Gravity.CENTER);
            item.setBackgroundColor(Color.WHITE);
            // Each row's text color comes from parsing the hex string held by its enum value.
            item.setTextColor(Color.parseColor(itemColors.get(i).getName()));
            // Row height is 48 dp converted to pixels, for example 144 px at density 3.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density));
            // The 1 px top margin on each row after the first leaves a gap between rows. It is in
            // raw pixels and not scaled by density.
            params.topMargin = i == 0 ? 0 : 1;//1px分隔线
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling the listener, so a null listener only closes the
                    // menu.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(which);
                    }
                }
            });
            ll_sheet_items.addView(item, params);
        }
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
