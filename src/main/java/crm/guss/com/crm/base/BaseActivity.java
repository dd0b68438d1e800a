/*
 * Provides a shared base screen: it sets a common shell layout with a title bar, a no-network
 * banner, a no-data view and a permission notice, then places each subclass's own layout inside
 * the shell's content container. onCreate runs a fixed order: shell layout, view binding, status
 * bar setup, registration in MyApplication's activity stack, the connectivity receiver, the
 * subclass layout, then the subclass hooks initView and initNetData. Connectivity broadcasts come
 * back through onNetChange and toggle the banner. Helper methods show and fill the title-bar
 * controls and open a popup that copies a store id or name. The last activity created and the
 * application context are kept in static fields for callers outside any activity.
 */
package crm.guss.com.crm.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.MainActivity;
import crm.guss.com.crm.broadcast.NetBroadcastReceiver;
import crm.guss.com.crm.broadcast.NetEvent;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.ToastUtils;
import crm.guss.com.netcenter.NetCenter;

@SuppressLint("InflateParams")
public abstract class BaseActivity extends AppCompatActivity implements NetEvent {

    /**
     * Set from getApplicationContext() in onCreate, so it stays null until the first BaseActivity
     * is created.
     */
    private static Context context;
    /**
     * Replaced in each onCreate, so it holds the most recently created activity, which need not be
     * the one in front.
     */
    private static Activity activity;
    protected PopupWindow popWindowCopy;//复制弹窗
    private Bundle savedInstanceState;
    private NetBroadcastReceiver myReceiver;
    @BindView(R.id.tv_left_title)TextView tvLeftTitle;//带返回按钮的标题
    @BindView(R.id.ll_back)LinearLayout llBack; //返回键
    @BindView(R.id.tv_title) TextView tvTitle;  //标题
    @BindView(R.id.iv_action)ImageView ivAction;//图片操作按钮
    @BindView(R.id.btn_right)TextView btnRight;//右侧操作按钮
    @BindView(R.id.iv_goto_home)ImageView iv_goto_home;//右侧返回首页按钮
    @BindView(R.id.ll_payment_code)LinearLayout llPaymentCode;//收款码页面跳转按钮
    @BindView(R.id.ll_base_title)LinearLayout llBaseTitle;
    @BindView(R.id.ll_no_network)LinearLayout llNoNetwork;
    @BindView(R.id.ll_no_data)LinearLayout llNoData;
    @BindView(R.id.ll_base_layout)LinearLayout llBaseLayout;
    @BindView(R.id.ll_permission_notice)LinearLayout ll_permission_notice;
    @BindView(R.id.permission_logo)ImageView permission_logo;
    @BindView(R.id.permission_title)TextView permission_title;
    @BindView(R.id.permission_content)TextView permission_content;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls super to bypass the override below; that override would otherwise try to add the
        // shell into llBaseLayout, which is still null before binding.
        super.setContentView(R.layout.activity_base);
        this.savedInstanceState = savedInstanceState;
        context = getApplicationContext();
        activity = this;
        // Binding must follow the shell layout, because it looks the title-bar and status views up
        // by id.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {//不需要状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Passing true asks for dark status-bar text; the call does nothing unless the API level
        // is above M.
        changeStatusBarTextColor(true);
        MyApplication.addToStackList(this);//添加该Activity到Activity堆栈中进行管理
        registerBroadcast();
        // Goes through the overridden setContentView, so the subclass layout is added inside
        // llBaseLayout rather than replacing the shell; initView runs after it so the subclass's
        // views already exist.
        setContentView(getContentLayoutRes());
        initView();
        initNetData();
    }

    @Override public void setContentView(int layoutResID) {
        // Inflates with no parent, so the root layout params from the XML are dropped; the
        // overload below supplies MATCH_PARENT for both sizes instead.
        this.setContentView(View.inflate(this, layoutResID, null));
    }

    @Override public void setContentView(@NonNull View view) {
        // If this is called before binding, the view is silently dropped instead of being added.
        if (llBaseLayout != null) {
            llBaseLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 获取请求网络
     * @return NetCenter
     */
    protected NetCenter getNetCenter() {
        // Builds a new NetCenter on every call; nothing is cached between calls.
        return new NetCenter<>(this);
    }

    /**
     * 广播监听,网络结果
     */
    private void registerBroadcast() {
        myReceiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Integer.MAX_VALUE is the highest priority this filter can ask for.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(myReceiver, filter);
        // The receiver reports network changes through onNetChange on this activity.
        myReceiver.setNetEvent(this);
    }

    @Override public void onNetChange(int netState) {
        // A state of 0 shows the no-network banner; any other value hides it.
        if (netState == 0) {
            llNoNetwork.setVisibility(View.VISIBLE);
        } else {
            llNoNetwork.setVisibility(View.GONE);
        }
    }

    /**
     * 设置没有数据
     */
    protected void setNoData(boolean show) {
        if (show) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
        }

    }

    /**
     *得到SavedInstanceState
     */
    protected Bundle getThisActivitySavedInstanceState() {
        return savedInstanceState;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The subclass cleanup hook runs after super.onDestroy() and before the receiver is
        // unregistered and the activity leaves the stack.
        customDestroy();
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
        MyApplication.removeFromStackList(this);
    }

    /**
     * 设置是否显示标题
     * @param show boolean
     */
    protected void setShowTitle(boolean show) {
        if (show) {
            llBaseTitle.setVisibility(View.VISIBLE);
        } else {
            llBaseTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题名称
     * @param title String
     */
    protected void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 设置带返回按钮的标题
     * @param title String
     */
    protected void setLeftTitle(String title) {
        tvLeftTitle.setText(title);
    }

    /**
     * 设置返回按钮和标题
     * @param title String
     * @return View
     */
    protected LinearLayout setBackAndLeftTitle(String title) {
        llBack.setVisibility(View.VISIBLE);
        // A null title throws here; an empty title still shows the back row but hides the text.
        if (title.isEmpty()) {
            tvLeftTitle.setVisibility(View.GONE);
        } else {
            tvLeftTitle.setVisibility(View.VISIBLE);
            tvLeftTitle.setText(title);
        }
        // Returns the back row so the caller can attach its own click handling.
        return llBack;
    }

    /**
     * 设置文本型按钮
     * @param title 显示的文字
     * @param color int color资源
     * @return TextView
     */
    protected TextView setActionRightBtn(String title, int color) {
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(title);
        // color is a color resource id, resolved here, not an ARGB value.
        btnRight.setTextColor(getResources().getColor(color));
        return btnRight;
    }

    /**
     * 设置图像型按钮
     * @param bg int 通过R.mipmap.xx 加载
     * @return ImageView
     */
    protected ImageView setActionBtn(int bg) {
        ivAction.setVisibility(View.VISIBLE);
        ivAction.setImageDrawable(getResources().getDrawable(bg));
        return ivAction;
    }

    /**
     * 设置收款按钮
     */
    protected LinearLayout setPaymentBtn() {
        llPaymentCode.setVisibility(View.VISIBLE);
        return llPaymentCode;
    }

    /**
     * 设置是否需要权限响应
     * @return View
     */
    protected LinearLayout setPermissionNotice() {
        // Returns the notice container without changing its visibility.
        return ll_permission_notice;
    }

    /**
     * 设置是否需要权限响应
     */
    protected void setPermissionNotice(int logo,String title,String content) {
        ll_permission_notice.setVisibility(View.VISIBLE);
        permission_logo.setImageResource(logo);
        permission_title.setText(title);
        permission_content.setText(content);
    }


    /**
     * 显示跳转主页
     */
    protected void showGotoHome() {
        iv_goto_home.setVisibility(View.VISIBLE);
        iv_goto_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity with a plain intent (no flags are set here) and then closes
                // the current screen.
                StartActivityByNoIntent(MainActivity.class);
                finish();
            }
        });
    }

    /**
     * 初始化店铺id和名称复制弹窗
     */
    protected void initPopWindowCopy(View v, int gravity,String storeId,String storeName) {
        // Passing -1 chooses START|TOP, where the x and y offsets below act as screen coordinates.
        gravity = gravity == -1 ? Gravity.START | Gravity.TOP : gravity;
        @SuppressLint("InflateParams")
        View contentView = getLayoutInflater().inflate(R.layout.pup_store_copy, null);
        // Each call builds a new popup and overwrites popWindowCopy.
        popWindowCopy = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popWindowCopy.setOutsideTouchable(true);
        popWindowCopy.setFocusable(true);
        popWindowCopy.setAnimationStyle(R.style.popopwindows_in_out);
        // An empty ColorDrawable background lets an outside tap dismiss the popup.
        popWindowCopy.setBackgroundDrawable(new ColorDrawable());
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Shows the popup two view heights above the anchor's top. For example, an anchor at
        // screen y=800 with height 60 gives y=680.
        popWindowCopy.showAtLocation(v, gravity, location[0], location[1] - v.getHeight() * 2);
        //查找控件id
        TextView tv_shopId = contentView.findViewById(R.id.tv_shopId_copy);
        TextView tv_shopName = contentView.findViewById(R.id.tv_shopName_copy);
        //复制id
        tv_shopId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text through DisplayUtils, then closes the popup and clears the
                // field.
                DisplayUtils.contentCopy(activity,storeId);
                popWindowCopy.dismiss();
                popWindowCopy = null;
            }
        });
        //复制名称
        tv_shopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayUtils.contentCopy(activity,storeName);
                popWindowCopy.dismiss();
                popWindowCopy = null;
            }
        });
    }

    /**
     * 改变状态栏字体颜色
     *
     * @param isConversion true为黑色字体，false为白色字体
     */
    private void changeStatusBarTextColor(boolean isConversion) {
        // Only API levels above M (23) apply the flag; on older versions the status-bar text color
        // is left unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (isConversion) {
                //设置状态栏字体颜色为黑色
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                //设置状态栏字体颜色为白色
                this.getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }
    //隐藏状态栏
    void hideStatusBar() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Turns on only the fullscreen bit and keeps the other window flags; showStatusBar clears
        // the same bit with &=~.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
    }
    //显示状态栏
    void showStatusBar() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
    }
    /**
     * 显示短toast
     * @param msg String
     */
    protected void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * 带Intent跳转页面
     */
    protected void StartActivityByIntent(Intent intent, Class<?> cls) {
        // Overwrites any component the caller already set on the intent; extras and flags stay as
        // they are.
        intent.setClass(this, cls);
        startActivity(intent);
    }
    /**
     * 页面跳转不需要关闭当前页面
     */
    protected void StartActivityByNoIntent(Class<?> cls) {
        //以下是跳转功能
        startActivity(new Intent(this, cls));
    }

    /**
     * 获取上下文引用
     * @return Context
     */
    public static Context getContext() {
        // Returns the application context, not an activity, so it cannot be used for UI that needs
        // an activity.
        return context;
    }

    /**
     * 获取当前活动Activity
     * @return activity
     */
    public static Activity getActivity() {
        return activity;
    }

    /**
     * 初始化页面
     */
    protected abstract void initView();

    /**
     * 联网获取数据
     */
    protected abstract void initNetData();

    /**
     * 获取布局文件
     */
    protected abstract int getContentLayoutRes();

    /**
     * 页面销毁回调
     */
    protected abstract void customDestroy();

    /**
     * OnClick
     * @param view View
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ll_back, R.id.iv_action})
    public void onViewClicked(View view) {
        // ButterKnife sends clicks on the back row and the image action button here; both branches
        // are empty in this class.
        switch (view.getId()) {
            case R.id.ll_back:
                break;
            case R.id.iv_action:
                break;
            default:
        }
    }
}
