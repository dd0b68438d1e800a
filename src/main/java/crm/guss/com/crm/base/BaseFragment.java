/*
 * Base for fragments that supply a layout id and lifecycle hooks. onCreateView inflates
 * getContentLayoutRes, then calls initView with the new view and then initData, before returning
 * the view. onDestroy calls customDestroy after the framework's own teardown. It also offers
 * helpers for toasts, starting activities, creating a NetCenter, and a popup that copies a store's
 * id or name.
 */
package crm.guss.com.crm.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import crm.guss.com.crm.R;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.ToastUtils;
import crm.guss.com.netcenter.NetCenter;

/**
 * Fragment 基类,与 BaseActivity 对应
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Holds the popup most recently built by initPopWindowCopy; it is set back to null once either
     * copy action dismisses it.
     */
    protected PopupWindow popWindowCopy;//复制弹窗

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayoutRes(), container, false);
        // initView runs before initData so subclasses can find their views before loading data
        // into them. Both run before onCreateView returns, so getView() is still null inside them.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        customDestroy();
    }

    /**
     * 获取请求网络
     * @return NetCenter
     */
    protected NetCenter getNetCenter() {
        // Builds a new NetCenter tied to the current activity on every call, rather than sharing
        // one instance.
        return new NetCenter<>(getActivity());
    }

    /**
     * 显示短toast
     * @param msg String
     */
    protected void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * 页面跳转
     */
    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * 初始化店铺id和名称复制弹窗
     */
    protected void initPopWindowCopy(View v, final String storeId, final String storeName) {
        // Inflated with a null parent because the PopupWindow, not a view group, hosts this view;
        // the lint check for that is suppressed.
        @SuppressLint("InflateParams")
        View contentView = getLayoutInflater().inflate(R.layout.pup_store_copy, null);
        popWindowCopy = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside-touchable, focusable and a non-null background together let a tap outside the
        // popup, or the back key, close it.
        popWindowCopy.setOutsideTouchable(true);
        popWindowCopy.setFocusable(true);
        popWindowCopy.setAnimationStyle(R.style.popopwindows_in_out);
        popWindowCopy.setBackgroundDrawable(new ColorDrawable());
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Placed at the anchor's left edge and two anchor heights above its top. For example, an
        // anchor at screen y 900 with height 60 puts the popup's top at 780.
        popWindowCopy.showAtLocation(v, Gravity.START | Gravity.TOP, location[0], location[1] - v.getHeight() * 2);
        TextView tv_shopId = contentView.findViewById(R.id.tv_shopId_copy);
        TextView tv_shopName = contentView.findViewById(R.id.tv_shopName_copy);
        //复制id
        tv_shopId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DisplayUtils.contentCopy(getActivity(), storeId);
                // After copying, the popup is dismissed and the field cleared, so the next call to
                // this method builds a fresh popup.
                popWindowCopy.dismiss();
                popWindowCopy = null;
            }
        });
        //复制名称
        tv_shopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DisplayUtils.contentCopy(getActivity(), storeName);
                popWindowCopy.dismiss();
                popWindowCopy = null;
            }
        });
    }

    /**
     * 获取布局文件
     */
    protected abstract int getContentLayoutRes();

    /**
     * 初始化页面
     */
    protected abstract void initView(View view);

    /**
     * 获取数据
     */
    protected abstract void initData();

    /**
     * 页面销毁回调
     */
    protected abstract void customDestroy();
}
