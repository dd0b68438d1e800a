/*
 * Builds a centered prompt with an optional title, an optional message and up to two buttons.
 * builder() inflates the views and creates the dialog, so it must run before any setter. Setters
 * record what was supplied in the show flags. show() applies those flags to visibility just before
 * displaying and adds a default confirm button when none was set.
 */
package crm.guss.com.crm.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import crm.guss.com.crm.R;

/**
 * iOS 风格的提示框：new AlertDialog(context).builder().setTitle(..).setMsg(..).setPositiveButton(..).show()
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private View img_line;
    /**
     * These flags decide visibility in show(). Each setter turns one on, and setGone turns all of
     * them off.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_ios_alert_dialog, null);
        txt_title = view.findViewById(R.id.txt_alert_title);
        txt_msg = view.findViewById(R.id.txt_alert_msg);
        btn_neg = view.findViewById(R.id.btn_alert_neg);
        btn_pos = view.findViewById(R.id.btn_alert_pos);
        img_line = view.findViewById(R.id.img_alert_line);
        setGone();
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        //宽度为屏幕的85%
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        // A 1080 px wide screen gives a 918 px dialog, and the cast drops any fraction.
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public AlertDialog setTitle(String title) {
        showTitle = true;
        txt_title.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        showMsg = true;
        txt_msg.setText(msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 隐藏标题、内容和按钮（重复使用同一个弹窗前调用）
     */
    public AlertDialog setGone() {
        showTitle = false;
        showMsg = false;
        showPosBtn = false;
        showNegBtn = false;
        txt_title.setVisibility(View.GONE);
        txt_msg.setVisibility(View.GONE);
        btn_neg.setVisibility(View.GONE);
        btn_pos.setVisibility(View.GONE);
        img_line.setVisibility(View.GONE);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        showPosBtn = true;
        setButton(btn_pos, text, listener);
        return this;
    }

    /**
     * The color argument is a color resource id resolved through the resources, not a color value.
     * It is applied before the text and listener.
     */
    public AlertDialog setPositiveButton(String text, int color, View.OnClickListener listener) {
        btn_pos.setTextColor(context.getResources().getColor(color));
        return setPositiveButton(text, listener);
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        showNegBtn = true;
        setButton(btn_neg, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, int color, View.OnClickListener listener) {
        btn_neg.setTextColor(context.getResources().getColor(color));
        return setNegativeButton(text, listener);
    }

    /**
     * Each button click dismisses the dialog first and then calls the listener if one was given,
     * so a null listener just closes the dialog.
     */
    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void show() {
        txt_title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        txt_msg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
        if (!showPosBtn && !showNegBtn) {//没有按钮时给一个“确定”
            // This default has no listener, so tapping it only dismisses. It also sets showPosBtn,
            // which the visibility lines below read.
            setPositiveButton("确定", null);
        }
        btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        // The divider between the buttons shows only when both buttons are present.
        img_line.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }
}
