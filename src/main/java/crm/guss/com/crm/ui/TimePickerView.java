/*
 * Wraps the platform DatePickerDialog, opened on today's date. When the positive button is
 * pressed, it turns the picker's year, month and day into a Date for OnTimeSelectListener.
 */
package crm.guss.com.crm.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 年月日选择弹窗（系统日期选择框），点击确定回调 onTimeSelect
 */
public class TimePickerView extends DatePickerDialog {
    private OnTimeSelectListener onTimeSelectListener;

    public enum Type {
        YEAR_MONTH_DAY
    }

    public TimePickerView(Context context, Type type) {
        // A null date-set listener is passed, so the date is reported only through the onClick
        // override below.
        super(context, null, Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 系统日期选择框没有循环滚动的设置，保持默认
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        if (which == BUTTON_POSITIVE && onTimeSelectListener != null) {
            DatePicker picker = getDatePicker();
            Calendar calendar = Calendar.getInstance();
            // Calendar.getInstance starts at the current moment, so the Date keeps the current
            // time of day. The month is 0-based on both sides, for example March is 2.
            calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            onTimeSelectListener.onTimeSelect(calendar.getTime());
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
