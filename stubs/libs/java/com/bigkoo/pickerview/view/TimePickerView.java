// Stand-in for Android-PickerView 4.x's TimePickerView: a bottom dialog with one NumberPicker per shown field
// (year, month, day, hour, minute, second) and cancel/confirm buttons; confirm hands the date, kept within the
// range, to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Dialog dialog;
    private final LinearLayout container;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar calendar;

    public TimePickerView(Context context, boolean[] type, String[] labels, Calendar date, final Calendar startDate,
                          final Calendar endDate, boolean cyclic, boolean outSideCancelable, int titleBgColor,
                          int cancelColor, int submitColor, final OnTimeSelectListener listener) {
        calendar = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(outSideCancelable);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(titleBgColor != 0 ? titleBgColor : Color.LTGRAY);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button submit = new Button(context);
        submit.setText("确定");
        if (cancelColor != 0) cancel.setTextColor(cancelColor);
        if (submitColor != 0) submit.setTextColor(submitColor);
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        container.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            NumberPicker picker = new NumberPicker(context);
            picker.setWrapSelectorWheel(cyclic);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            // Only the year wheel follows the range here, and the other wheels span their whole
            // field, so a date outside the range is moved to the nearer end on confirm; the
            // library instead narrows the month and day wheels at the ends of the range.
            picker.setMinValue(i == 0 ? startDate.get(Calendar.YEAR) : calendar.getActualMinimum(FIELDS[i]) + offset);
            picker.setMaxValue(i == 0 ? endDate.get(Calendar.YEAR) : calendar.getActualMaximum(FIELDS[i]) + offset);
            picker.setValue(calendar.get(FIELDS[i]) + offset);
            pickers[i] = picker;
            wheels.addView(picker);
            TextView label = new TextView(context);
            label.setText(labels != null ? labels[i] : "");
            wheels.addView(label);
        }
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readPickers();
                if (pickers[2] != null) pickers[2].setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        if (pickers[0] != null) pickers[0].setOnValueChangedListener(dayRange);
        if (pickers[1] != null) pickers[1].setOnValueChangedListener(dayRange);
        container.addView(wheels);

        FrameLayout root = new FrameLayout(context);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog.setContentView(root);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readPickers();
                if (calendar.before(startDate)) calendar.setTimeInMillis(startDate.getTimeInMillis());
                if (calendar.after(endDate)) calendar.setTimeInMillis(endDate.getTimeInMillis());
                dialog.dismiss();
                // Here v is the confirm button, while the library passes the view that was given
                // to show(View).
                listener.onTimeSelect(calendar.getTime(), v);
            }
        });
    }

    private void readPickers() {
        // the day goes in last, within the chosen month
        int day = pickers[2] != null ? pickers[2].getValue() : calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) calendar.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
        }
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
