/*
 * Base for screens that share one shell layout: a title bar, a content area, and overlays for no
 * network and no data. onCreate installs the shell and inflates the subclass layout from
 * getContentLayoutRes into the content area. It then binds views, registers a connectivity
 * receiver, and calls initView and initNetData in that order. onDestroy calls customDestroy, then
 * releases the rx subscription and the receiver. The most recently created instance and the
 * application context are kept in static fields for getActivity and getContext.
 */
package crm.guss.com.crm.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import crm.guss.com.crm.R;
import crm.guss.com.crm.broadcast.NetBroadcastReceiver;
import crm.guss.com.crm.broadcast.NetEvent;
import crm.guss.com.crm.utils.ActivityCollector;
import crm.guss.com.crm.utils.LogUtils;
import crm.guss.com.crm.utils.MyApplication;
import crm.guss.com.crm.utils.rxUtils;

public abstract class N_BaseActivity extends AppCompatActivity implements NetEvent {
    /**
     * Overwritten by every onCreate, so it refers to the last created subclass, not necessarily
     * the one on screen.
     */
    protected static Activity activity;
    protected static Context context;

    public ProgressDialog dialog;
    private TextView n_tv_title, n_left_title;//头部元素控件
    private LinearLayout n_back;//返回按钮
    private LinearLayout l_title;
    private LinearLayout l_base_layout;//内容部分
    protected ImageView n_action;//action
    private LinearLayout net_less_layout;//无网络
    private LinearLayout data_less_layout;//无数据
    private Bundle savedInstanceState;
    private NetBroadcastReceiver myReceiver;

    /**
     * 注册广播
     */
    private void registerBroadcast() {
        myReceiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(myReceiver, filter);
        // The receiver reports connectivity changes back to onNetChange once it has this activity
        // as its event target.
        myReceiver.setNetEvent(this);
    }

    @Override
    public void onNetChange(int netState) {
        // A state of 0 shows the no-network overlay and any other value hides it; the overlay
        // field is found during setContentView, which onCreate runs before registering the
        // receiver.
        if (netState == 0) {
            net_less_layout.setVisibility(View.VISIBLE);
        } else {
            net_less_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 子控件调用无数据
     */
    protected void SetNoData(boolean HasData) {
        // Despite the parameter name, true shows the no-data overlay and false hides it.
        if (HasData) {
            data_less_layout.setVisibility(View.VISIBLE);
        } else {
            data_less_layout.setVisibility(View.GONE);
        }

    }


    protected abstract int getContentLayoutRes();

    protected abstract void customDestroy();

    protected abstract void initView();

    protected abstract void initNetData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shell goes in through the superclass method so that the overridden setContentView
        // below can find l_base_layout in it and place the subclass layout inside.
        super.setContentView(R.layout.n_base);
        this.savedInstanceState = savedInstanceState;
        context = getApplicationContext();
        activity = this;
        if (Build.VERSION.SDK_INT < 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        changeStatusBarTextColor(true);
        // Must follow the shell setup: called earlier, the override would find no l_base_layout
        // and the subclass layout would not be shown.
        setContentView(getContentLayoutRes());
        MyApplication.addToStackList(this);
        LogUtils.i("BaseActivity", getClass().getSimpleName());
        // Bound only after the subclass layout is in place, so its annotated views can be found.
        ButterKnife.bind(this);
        init();
        // Registered before initView and initNetData, so network changes during the first load
        // already update the overlay.
        registerBroadcast();
        initView();
        initNetData();
    }

    /**
     * 改变状态栏中文字的颜色
     *
     * @param isBlack true黑色字体
     */
    private void changeStatusBarTextColor(boolean isBlack) {
        // Applies only above API 23; on older versions the status bar text keeps its default
        // color.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {//高于android6.0的版本
            if (isBlack) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//黑色文字
            }

        }
    }

    protected Bundle getThisActivitySavedInstanceState() {
        return savedInstanceState;
    }


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflated with no parent; the LayoutParams come from the call below that adds it to the
        // content area.
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        l_base_layout = (LinearLayout) findViewById(R.id.l_base_layout);
        // Without the shell the view is not added and the title and overlay fields stay null, so
        // later title setters and overlay toggles would throw.
        if (l_base_layout != null) {
            l_base_layout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setTitleWidget(l_base_layout);
        }
    }

    private void setTitleWidget(View v) {
        l_title = (LinearLayout) v.findViewById(R.id.n_title);
        n_tv_title = (TextView) v.findViewById(R.id.n_tv_title);
        n_left_title = (TextView) v.findViewById(R.id.n_left_title);
        n_back = (LinearLayout) v.findViewById(R.id.n_back);
        n_action = (ImageView) v.findViewById(R.id.n_action);
        net_less_layout = (LinearLayout) v.findViewById(R.id.net_less_layout);
        data_less_layout = (LinearLayout) v.findViewById(R.id.data_less_layout);
    }

    private void init() {
        ActivityCollector.addActivity(this);
    }

    private void initWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//显示
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subclass cleanup runs first, then the rx subscription is cancelled and the receiver
        // registered in onCreate is unregistered.
        customDestroy();
        unsubscribe();
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
        MyApplication.removeFromStackList(this);
    }

    protected void unsubscribe() {
        // Cancels the subscription held in rxUtils only when one exists and is still active; since
        // it lives outside this activity, it is whichever subscription was stored there last.
        if ((rxUtils.subscription != null) && (!rxUtils.subscription.isUnsubscribed())) {
            rxUtils.subscription.unsubscribe();
        }
    }

    /**
     * 显示隐藏title栏
     */
    protected void setShowTitle(boolean isShow) {
        if (isShow) {
            l_title.setVisibility(View.VISIBLE);
        } else {
            l_title.setVisibility(View.GONE);
        }
    }

    /**
     * 设置主标题
     *
     */
    protected void setTitle(String title) {
        n_tv_title.setText(title);
    }

    /**
     * 设置左标题
     *
     */
    protected void setLeftTitle(String title) {
        n_left_title.setText(title);
    }

    /**
     * 显示并设置backBtn以及左侧标题
     *
     * @return 点击事件
     */
    protected LinearLayout setBackAndLeftTitle(String title) {
        n_back.setVisibility(View.VISIBLE);
        // A null title throws NullPointerException here; an empty one hides the left title while
        // the back button stays visible. The back layout is returned so callers can attach their
        // own click handler.
        if (title.isEmpty()) {
            n_left_title.setVisibility(View.GONE);
        } else {
            n_left_title.setVisibility(View.VISIBLE);
            n_left_title.setText(title);
        }
        return n_back;
    }

    /**
     * 显示并设置右侧BTN
     *
     * @param Res 需要显示的图片
     * @return 点击事件
     */
    protected ImageView setActionBtn(@DrawableRes int Res) {
        // The action icon is made visible and returned so the caller can attach its own click
        // handler.
        n_action.setVisibility(View.VISIBLE);
        n_action.setImageDrawable(getResources().getDrawable(Res));
        return n_action;
    }

    void hideStatusBar() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Sets only the fullscreen bit and keeps every other window flag; showStatusBar clears
        // that same bit with an inverted mask.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
    }

    void showStatusBar() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
    }

    /**
     * 提示消息
     */
    protected void Toast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    public static Context getContext() {
        return context;
    }

    public static Activity getActivity() {
        return activity;
    }


}
