// Stand-in for Android-PickerView 2.x's TimePickerView(context, Type): keeps the settings and shows the
// 4.x-style dialog of com.bigkoo.pickerview.view.TimePickerView, handing the chosen date to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY, HOURS_MINS, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Type type;
    private int startYear = 1900;
    private int endYear = 2100;
    private boolean cyclic = true;
    private boolean cancelable = true;
    private OnTimeSelectListener listener;
    private com.bigkoo.pickerview.view.TimePickerView picker;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        boolean[] shown = {type != Type.HOURS_MINS, type != Type.HOURS_MINS, type == Type.YEAR_MONTH_DAY,
                type == Type.HOURS_MINS, type == Type.HOURS_MINS, false};
        Calendar start = Calendar.getInstance();
        start.set(startYear, Calendar.JANUARY, 1, 0, 0, 0);
        Calendar end = Calendar.getInstance();
        end.set(endYear, Calendar.DECEMBER, 31, 23, 59, 59);
        picker = new com.bigkoo.pickerview.view.TimePickerView(context, shown, null, Calendar.getInstance(),
                start, end, cyclic, cancelable, 0, 0, 0,
                new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (listener != null) listener.onTimeSelect(date);
                    }
                });
        picker.getDialog().setCancelable(cancelable);
        picker.show();
    }

    public boolean isShowing() {
        return picker != null && picker.isShowing();
    }
}
