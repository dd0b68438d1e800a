/*
 * Shows a filter panel with a date and three toggles, each holding "1", "0" or "" for unset, seeds
 * them from the fragment arguments, and hands the chosen values back through ClickCallBack.
 * initData reads the arguments and paints the toggles, their captions and the date. onClick then
 * rewrites the four current* strings and repaints the matching pair of views. The date comes from
 * the argument, from today via showTime, or from a time picker that is built on the first tap and
 * then kept. The callback should be set before the user taps, since every callback call is skipped
 * while it is null.
 */
package crm.guss.com.crm.fragment.store;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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

public class FiltrateTimeNewcustomerVisitFragment extends BaseFragment implements View.OnClickListener {

    private View dialog_other, dialog_other1;
    private TextView tv_reset, tv_sure, tv_order_desc, tv_visit_desc, tv_new_desc,
            tv_choose_time, tv_order_yes, tv_order_no, tv_visit_yes, tv_visit_no, tv_new_yes, tv_new_no;
    /**
     * The show methods call equals on the three toggle strings, so they must never be null.
     * currentTime holds the label text that confirm sends back.
     */
    private String currentOrder = "", currentVisit = "", currentNew = "",currentTime="";
    /**
     * Receives confirm and dismiss; while it is null those taps change nothing outside this
     * fragment.
     */
    private ClickCallBack clickCallBack;
    /**
     * Built on the first date tap and reused afterwards, so its range and initial selection are
     * fixed by that first build.
     */
    private TimePickerView timePicker;
    /**
     * Captured once in initData; its year, month and day are the default date that reset restores
     * and the upper bound of the picker's range.
     */
    private Calendar calendar;
    /**
     * currentMonthOfYear is the zero-based Calendar month, so showTime adds one before display.
     */
    private int currentYear, currentMonthOfYear, currentDayOfMonth;
    /**
     * When true, confirming requires a non-empty searchData from the arguments; otherwise
     * searchData stays empty and is never checked.
     */
    private boolean isSearch = false;
    private String searchData = "";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_filtrate_time_newcustomer_visit;
    }

    @Override
    protected void initView(View view) {
        // Both dialog_other views act as the area outside the panel; tapping either asks the host
        // to hide it.
        dialog_other = (View) view.findViewById(R.id.dialog_other);
        dialog_other.setOnClickListener(this);
        dialog_other1 = (View) view.findViewById(R.id.dialog_other1);
        dialog_other1.setOnClickListener(this);
        tv_choose_time = (TextView) view.findViewById(R.id.tv_choose_time);
        tv_choose_time.setOnClickListener(this);
        tv_order_yes = (TextView) view.findViewById(R.id.tv_order_yes);
        tv_order_yes.setOnClickListener(this);
        tv_order_no = (TextView) view.findViewById(R.id.tv_order_no);
        tv_order_no.setOnClickListener(this);
        tv_visit_yes = (TextView) view.findViewById(R.id.tv_visit_yes);
        tv_visit_yes.setOnClickListener(this);
        tv_visit_no = (TextView) view.findViewById(R.id.tv_visit_no);
        tv_visit_no.setOnClickListener(this);
        tv_new_yes = (TextView) view.findViewById(R.id.tv_new_yes);
        tv_new_yes.setOnClickListener(this);
        tv_new_no = (TextView) view.findViewById(R.id.tv_new_no);
        tv_new_no.setOnClickListener(this);
        tv_reset = (TextView) view.findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);

        // The caption views get no click listener; they only show text set in initData.
        tv_order_desc = (TextView) view.findViewById(R.id.tv_order_desc);
        tv_visit_desc = (TextView) view.findViewById(R.id.tv_visit_desc);
        tv_new_desc = (TextView) view.findViewById(R.id.tv_new_desc);
    }

    @Override
    protected void initData() {
        // Today's date is read before the arguments so that showTime can fall back to it.
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonthOfYear = calendar.get(Calendar.MONTH);
        currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        Bundle bundle = getArguments();
        // The caller must set arguments that supply currentOrder, currentVisit and currentNew,
        // because Bundle.getString gives null for a missing key and the show methods dereference
        // these values.
        currentTime = bundle.getString("currentTime");
        currentOrder = bundle.getString("currentOrder");
        currentVisit = bundle.getString("currentVisit");
        currentNew = bundle.getString("currentNew");
        isSearch = bundle.getBoolean("isSearch");
        // searchData is read only in search mode; otherwise it keeps its empty initial value.
        if(isSearch){
            searchData = bundle.getString("searchData");
        }
        showOrder();
        showOrderDesc();
        showVisit();
        showVisitDesc();
        showNew();
        showNewDesc();
        // A non-empty argument date wins; an empty or missing one falls back to today, and
        // showTime also writes that date into currentTime.
        if(!TextUtils.isEmpty(currentTime)){
            tv_choose_time.setText(currentTime);
        }else{
            showTime(currentYear, currentMonthOfYear, currentDayOfMonth);
        }
    }

    @Override
    protected void customDestroy() {

    }

    public interface ClickCallBack {
        /**
         * sure receives the date text and the three toggle values as they are at confirm time;
         * hindFrag asks the host to hide the panel.
         */
        void sure(String timu, String order, String visit, String newC);
        void hindFrag();
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public FiltrateTimeNewcustomerVisitFragment setClickCallBack(ClickCallBack callBack){
        this.clickCallBack=callBack;
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_other:
            case R.id.dialog_other1:
                if (clickCallBack != null) {
                    clickCallBack.hindFrag();
                }
                break;
            // Reset restores the date captured in initData and clears the three toggles, then
            // repaints only the toggle buttons; the caption views keep the text initData set.
            case R.id.tv_reset:
                showTime(currentYear, currentMonthOfYear, currentDayOfMonth);
                currentOrder = "";
                currentVisit = "";
                currentNew = "";
                clearShow();
                break;
            case R.id.tv_sure:
                // In search mode an empty searchData shows a prompt and sends nothing; otherwise
                // both branches send the same four values.
                if(isSearch){
                    if(TextUtils.isEmpty(searchData)){
                        showToast("请输入商家、商家ID");
                    }else{
                        if (clickCallBack != null) {
                            clickCallBack.sure(currentTime, currentOrder, currentVisit, currentNew);
                        }
                    }
                }else{
                    if (clickCallBack != null) {
                        clickCallBack.sure(currentTime, currentOrder, currentVisit, currentNew);
                    }
                }
                break;
            case R.id.tv_choose_time:
                // An existing picker is shown again only when it is not already on screen, so
                // repeated taps don't stack dialogs.
                if (timePicker != null) {
                    if (!timePicker.isShowing()) {
                        timePicker.show();
                    }
                } else {
                    Calendar selectedDate = Calendar.getInstance();
                    // The initial selection is parsed from currentTime by TimeUtils, so it follows
                    // the label as it was at the first tap.
                    selectedDate.setTime(TimeUtils.setYearMonthDayToDate(currentTime));
                    Calendar startDate = Calendar.getInstance();
                    // Calendar months are zero-based, so month 0 is January; the selectable range
                    // runs from this start to the day captured in initData.
                    startDate.set(2015, 0, 1);
                    Calendar endDate = Calendar.getInstance();
                    endDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    // Only the year, month and day columns are enabled, and the picker runs as a
                    // dialog that a tap outside can cancel.
                    timePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // A chosen date updates both the label and currentTime, and
                            // currentTime is the value confirm sends.
                            String currentDate = TimeUtils.getTimeToDay(date);
                            tv_choose_time.setText(currentDate);
                            currentTime = currentDate;
                        }
                    })
                            .isDialog(true)
                            .setOutSideCancelable(true)
                            .isCyclic(false)
                            .setRangDate(startDate, endDate)
                            .setDate(selectedDate)
                            .setType(new boolean[]{true, true, true, false, false, false})
                            .setLabel("年", "月", "日", "时", "分", "秒")
                            .setTitleBgColor(getResources().getColor(R.color.main_color))
                            .setCancelColor(getResources().getColor(R.color.white))
                            .setSubmitColor(getResources().getColor(R.color.white))
                            .build();
                    // When the picker has a dialog, its container is stretched to full width and
                    // anchored at the bottom, and the window is pinned to the bottom with a light
                    // dim, so the picker slides up from the bottom edge.
                    Dialog mDialog = timePicker.getDialog();
                    if (mDialog != null) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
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
            // Each yes or no tap stores "1" or "0" and repaints only its own pair, so picking one
            // side greys the other; only reset returns a toggle to unset.
            case R.id.tv_order_yes:
                currentOrder = "1";
                showOrder();
                break;
            case R.id.tv_order_no:
                currentOrder = "0";
                showOrder();
                break;
            case R.id.tv_visit_yes:
                currentVisit = "1";
                showVisit();
                break;
            case R.id.tv_visit_no:
                currentVisit = "0";
                showVisit();
                break;
            case R.id.tv_new_yes:
                currentNew = "1";
                showNew();
                break;
            case R.id.tv_new_no:
                currentNew = "0";
                showNew();
                break;
        }
    }

    /**
     * Builds a year-month-day string by adding one to the zero-based month and padding month and
     * day below 10 with a leading zero; month index 2 and day 5, for example, become "03" and
     * "05". The same text goes to the label and to currentTime.
     */
    private void showTime(int currentYear, int currentMonthOfYear, int currentDayOfMonth) {
        String showMonth = "";
        String showDay = "";
        int realCurrentMonthOfYear = currentMonthOfYear + 1;
        if (realCurrentMonthOfYear <= 9) {
            showMonth = "0" + realCurrentMonthOfYear;
        } else {
            showMonth = String.valueOf(realCurrentMonthOfYear);
        }
        if (currentDayOfMonth <= 9) {
            showDay = "0" + currentDayOfMonth;
        } else {
            showDay = String.valueOf(currentDayOfMonth);
        }
        tv_choose_time.setText(currentYear + "-" + showMonth + "-" + showDay);
        currentTime = currentYear + "-" + showMonth + "-" + showDay;
    }

    /**
     * Paints the selected side white on the blue shape and the other side gray on the gray shape;
     * an empty value paints both gray, and any other value leaves the views as they were.
     */
    private void showOrder() {
        if (currentOrder.equals("1")) {
            tv_order_yes.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_order_yes.setBackgroundResource(R.drawable.shape_arc_blue);
            tv_order_no.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_order_no.setBackgroundResource(R.drawable.shape_arc_gray);
        } else if (currentOrder.equals("0")) {
            tv_order_yes.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_order_yes.setBackgroundResource(R.drawable.shape_arc_gray);
            tv_order_no.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_order_no.setBackgroundResource(R.drawable.shape_arc_blue);
        }else if (currentOrder.equals("")) {
            tv_order_yes.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_order_yes.setBackgroundResource(R.drawable.shape_arc_gray);
            tv_order_no.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_order_no.setBackgroundResource(R.drawable.shape_arc_gray);
        }
    }

    /**
     * Same three-way painting as showOrder, applied to the visit pair.
     */
    private void showVisit() {
        if (currentVisit.equals("1")) {
            tv_visit_yes.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_visit_yes.setBackgroundResource(R.drawable.shape_arc_blue);
            tv_visit_no.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_visit_no.setBackgroundResource(R.drawable.shape_arc_gray);
        } else if (currentVisit.equals("0")) {
            tv_visit_yes.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_visit_yes.setBackgroundResource(R.drawable.shape_arc_gray);
            tv_visit_no.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_visit_no.setBackgroundResource(R.drawable.shape_arc_blue);
        }else if (currentVisit.equals("")) {
            tv_visit_yes.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_visit_yes.setBackgroundResource(R.drawable.shape_arc_gray);
            tv_visit_no.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_visit_no.setBackgroundResource(R.drawable.shape_arc_gray);
        }
    }

    /**
     * Same three-way painting as showOrder, applied to the new pair.
     */
    private void showNew() {
        if (currentNew.equals("1")) {
            tv_new_yes.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_new_yes.setBackgroundResource(R.drawable.shape_arc_blue);
            tv_new_no.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_new_no.setBackgroundResource(R.drawable.shape_arc_gray);
        } else if (currentNew.equals("0")) {
            tv_new_yes.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_new_yes.setBackgroundResource(R.drawable.shape_arc_gray);
            tv_new_no.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_new_no.setBackgroundResource(R.drawable.shape_arc_blue);
        }else if (currentNew.equals("")) {
            tv_new_yes.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_new_yes.setBackgroundResource(R.drawable.shape_arc_gray);
            tv_new_no.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_new_no.setBackgroundResource(R.drawable.shape_arc_gray);
        }
    }

    /**
     * Shows the first caption only when the value is "1"; both "0" and empty get the second
     * caption.
     */
    private void showOrderDesc() {
        if (currentOrder.equals("1")) {
            tv_order_desc.setText("默认是");
        } else {
            tv_order_desc.setText("默认全部");
        }
    }

    /**
     * Same caption rule as showOrderDesc, for the visit toggle.
     */
    private void showVisitDesc() {
        if (currentVisit.equals("1")) {
            tv_visit_desc.setText("默认是");
        } else {
            tv_visit_desc.setText("默认全部");
        }
    }

    /**
     * Same caption rule as showOrderDesc, for the new toggle.
     */
    private void showNewDesc() {
        if (currentNew.equals("1")) {
            tv_new_desc.setText("默认是");
        } else {
            tv_new_desc.setText("默认全部");
        }
    }

    /**
     * Repaints the three toggle pairs from the current state; the captions are not refreshed here.
     */
    private void clearShow(){
        showOrder();
        showVisit();
        showNew();
    }

}
