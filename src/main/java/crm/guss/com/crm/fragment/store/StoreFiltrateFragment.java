/*
 * A filter panel fragment that lets the user pick one date and a yes/no order choice, then hands
 * both to a ClickCallBack. initData reads the starting date, order choice and search flag from the
 * arguments bundle. It then paints the two choice buttons through showType and fills the date
 * label from the passed date or from today. Taps go through onClick: the two dialog_other views
 * ask the callback to hide the panel, the date label opens a bottom date picker built on first
 * use, reset restores today and clears the choice, and confirm passes currentTime and
 * currentHaveOrder on. The callback must be set through setClickCallBack, or hide and confirm do
 * nothing.
 */
package crm.guss.com.crm.fragment.store;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.crm.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;

public class StoreFiltrateFragment extends BaseFragment implements View.OnClickListener {

    private TimePickerView timePicker;
    private Calendar calendar;
    /**
     * Today's date, captured once in initData; month is zero-based like Calendar.MONTH, and these
     * values are reused by reset.
     */
    private int currentYear, currentMonthOfYear, currentDayOfMonth;
    private TextView tv_yes, tv_no, tv_choose_time, tv_reset, tv_sure;
    /**
     * showType recognises "1" and "0"; any other value, such as "" after reset, means no choice.
     */
    private String currentHaveOrder = "";
    /**
     * Date text shown on tv_choose_time, written by showTime or by the picker callback and sent to
     * the callback on confirm.
     */
    private String currentTime = "";
    private View dialog_other,dialog_other1;
    /**
     * When true, confirm is refused with a toast unless searchData is non-empty.
     */
    private boolean isSearch = false;
    private String searchData = "";

    @Override
    protected void initView(View view) {
        dialog_other = view.findViewById(R.id.dialog_other);
        dialog_other.setOnClickListener(this);
        dialog_other1 = view.findViewById(R.id.dialog_other1);
        dialog_other1.setOnClickListener(this);
        tv_choose_time = view.findViewById(R.id.tv_choose_time);
        tv_choose_time.setOnClickListener(this);

        tv_yes = view.findViewById(R.id.tv_yes);
        tv_yes.setOnClickListener(this);
        tv_no = view.findViewById(R.id.tv_no);
        tv_no.setOnClickListener(this);

        tv_reset = (TextView) view.findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Kept as a field because onClick later reads it for the picker's end date, so "today"
        // means the moment initData ran.
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR); // 获取当前年份
        currentMonthOfYear = calendar.get(Calendar.MONTH);// 获取当前月份
        currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
        Bundle bundle = getArguments();
        currentTime = bundle.getString("currentTime");
        currentHaveOrder = bundle.getString("currentHaveOrder");
        isSearch = bundle.getBoolean("isSearch");
        if (isSearch) {//控制的搜索
            searchData = bundle.getString("searchData");
        }
        // Runs after currentHaveOrder is read so the buttons reflect the passed-in choice.
        showType();
        // Without a passed date, showTime writes today's date both into the label and into
        // currentTime.
        if (!TextUtils.isEmpty(currentTime)) {
            tv_choose_time.setText(currentTime);
        } else {
            showTime(currentYear, currentMonthOfYear, currentDayOfMonth);
        }

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_store_filtrate;
    }


    public interface ClickCallBack {
        void hindFrag();

        void sure(String valueTime, String haveOrder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_other:
            case R.id.dialog_other1:
                if (clickCallBack != null) {
                    clickCallBack.hindFrag();
                }
                break;
            case R.id.tv_choose_time:
                // The picker is built once and reused; later taps only show it again if it is
                // hidden.
                if (timePicker != null) {
                    if (!timePicker.isShowing()) {
                        timePicker.show();
                    }
                } else {
                    Calendar selectedDate = Calendar.getInstance();
                    // The wheels start at the date currently held in currentTime.
                    selectedDate.setTime(TimeUtils.setYearMonthDayToDate(currentTime));
                    Calendar startDate = Calendar.getInstance();
                    startDate.set(2015, 0, 1);// 得到日历 从xxxx年 到当前年 日期选择范围
                    Calendar endDate = Calendar.getInstance();
                    // The range ends at the date captured in initData, so later days cannot be
                    // chosen.
                    endDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    //时间选择器
                    timePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            // A picked date only updates the label and currentTime; the callback
                            // sees it only when confirm is tapped.
                            String timeToDay = TimeUtils.getTimeToDay(date);
                            tv_choose_time.setText(timeToDay);
                            currentTime = timeToDay;
                        }
                    })
                            .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                            .setOutSideCancelable(true)
                            .isCyclic(false)//是否循环滚动
                            .setRangDate(startDate, endDate)//起始终止年月日设定
                            .setDate(selectedDate)
                            .setType(new boolean[]{true, true, true, false, false, false})
                            .setLabel("年", "月", "日", "时", "分", "秒")
                            .setTitleBgColor(getResources().getColor(R.color.main_color))
                            .setCancelColor(getResources().getColor(R.color.white))
                            .setSubmitColor(getResources().getColor(R.color.white))
                            .build();

                    // getDialog is used here because isDialog(true) was set; the container is
                    // stretched to full width and pinned to the bottom with no side margins.
                    Dialog mDialog = timePicker.getDialog();
                    if (mDialog != null) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.BOTTOM);
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        timePicker.getDialogContainerLayout().setLayoutParams(params);
                        Window dialogWindow = mDialog.getWindow();
                        if (dialogWindow != null) {
                            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                            dialogWindow.setDimAmount(0.3f);
                        }
                    }
                    timePicker.show();
                }
                break;

            // Tapping yes or no only sets the choice and repaints; tapping the same button again
            // keeps it, and only reset clears it.
            case R.id.tv_yes:
                currentHaveOrder = "1";
                showType();
                break;
            case R.id.tv_no:
                currentHaveOrder = "0";
                showType();
                break;
            case R.id.tv_reset:
                togo_xml();
                break;
            case R.id.tv_sure:
                // searchData is read only from the arguments, so in search mode this check gives
                // the same result every time confirm is tapped.
                if (isSearch) {
                    if (!TextUtils.isEmpty(searchData)) {
                        if (clickCallBack != null) {
                            clickCallBack.sure(currentTime, currentHaveOrder);
                        }

                    } else {
                        showToast("请输入商家、商家ID");
                    }
                } else {
                    if (clickCallBack != null) {
                        clickCallBack.sure(currentTime, currentHaveOrder);
                    }
                }


                break;
        }
    }


    /**
     * Resets the date to the day captured in initData and clears the order choice so both buttons
     * turn gray.
     */
    private void togo_xml() {
        showTime(currentYear, currentMonthOfYear, currentDayOfMonth);
        currentHaveOrder = "";
        showType();
    }

    /**
     * Zero-padded yyyy-MM-dd text: month 2 becomes i = 3, giving "03", and day 5 gives "05", so
     * the label reads year + "-03-05".
     */
    private void showTime(int year, int month, int day) {
        String mon = "";
        String da = "";
        int i = month + 1;
        if (i <= 9) {
            mon = "0" + i;
        } else {
            mon = String.valueOf(i);

        }
        if (day <= 9) {
            da = "0" + day;
        } else {
            da = String.valueOf(day);
        }
        tv_choose_time.setText(year + "-" + mon + "-" + da);


        currentTime = (year + "-" + mon + "-" + da);
    }


    /**
     * "1" paints yes blue with white text and no gray, "0" does the reverse, and anything else
     * paints both gray.
     */
    private void showType() {
        if (currentHaveOrder.equals("1")) {
            tv_yes.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_yes.setBackgroundResource(R.drawable.shape_arc_blue);

            tv_no.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_no.setBackgroundResource(R.drawable.shape_arc_gray);
        } else if (currentHaveOrder.equals("0")) {
            tv_yes.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_yes.setBackgroundResource(R.drawable.shape_arc_gray);

            tv_no.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_no.setBackgroundResource(R.drawable.shape_arc_blue);
        } else {
            tv_yes.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_yes.setBackgroundResource(R.drawable.shape_arc_gray);

            tv_no.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_no.setBackgroundResource(R.drawable.shape_arc_gray);
        }
    }

    private ClickCallBack clickCallBack;

    /**
     * Returns this so the call can be chained after creating the fragment.
     */
    public StoreFiltrateFragment setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
        return this;
    }

    @Override
    protected void customDestroy() {

    }
}
