/*
 * Stacks loading, error, empty and success views in one FrameLayout and shows only the one
 * matching the static STATE_CURRENT. The constructors inflate the first three at once. showPage,
 * handed to UIUtils.runOnMainThread, sets their visibilities and inflates the success view from
 * the subclass's layoutId() the first time it runs. onLoad resets the state to loading and asks
 * url(); when that is empty it takes the SUCCESS result, and loadPage copies its state into
 * STATE_CURRENT, redraws and hands the success view to onSuccess. Being static, STATE_CURRENT is
 * shared by every instance.
 */
package crm.guss.com.crm.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import crm.guss.com.crm.R;
import crm.guss.com.crm.utils.UIUtils;

/**
 * des:自定义View实现自定义页面状态显示控件
 */

public abstract class LoadingPage extends FrameLayout {
    /**
     * 加载
     */
    public static final int STATE_LOADING = 1;
    /**
     * 状态错误→错误
     */
    public static final int STATE_ERROR = 2;
    /**
     * 数据为空→空
     */
    public static final int STATE_EMPTY = 3;
    /**
     * 数据成功→成功
     */
    public static final int STATE_SUCCESS = 4;
    /**
     * 页面当前状态，默认加载
     */
    public static int STATE_CURRENT = STATE_LOADING;

    /**
     * Each state view is created at most once and kept as a child of this layout.
     */
    View loadingView = null;
    View errorView = null;
    View emptyView = null;
    View successView = null;
    private Context mContext = null;
    /**
     * Result chosen by onLoad; loadPage reads its state to pick the visible view.
     */
    private ResultSate resultSate = null;

    /**
     * The shorter constructors chain to the three-argument one, so init runs for every way of
     * creating the view.
     */
    public LoadingPage(Context context) {
        this(context, null);
    }

    public LoadingPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }
    /**
     * @描述 初始化
     */
    private void init() {
        // loading
        if (loadingView == null) {
            loadingView = View.inflate(mContext, R.layout.page_loading, null);
            addView(loadingView);
        }
        // error
        if (errorView == null) {
            errorView = View.inflate(mContext, R.layout.page_error, null);
            addView(errorView);
        }
        // empty
        if (emptyView == null) {
            emptyView = View.inflate(mContext, R.layout.page_empty, null);
            addView(emptyView);
        }
        // Hides every view but the one for the current state as soon as the views exist.
        showSafePage();
    }

    /**
     * @描述 显示安全页面
     */
    private void showSafePage() {
        UIUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Visibility changes and inflation go through UIUtils.runOnMainThread rather than
                // running directly.
                showPage();
            }
        });
    }

    /**
     * @描述 显示页面布局
     */
    private void showPage() {
        if (loadingView != null) {
            loadingView.setVisibility((STATE_CURRENT == STATE_LOADING) ? VISIBLE : GONE);
        }
        if (errorView != null) {
            errorView.setVisibility((STATE_CURRENT == STATE_ERROR) ? VISIBLE : GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility((STATE_CURRENT == STATE_EMPTY) ? VISIBLE : GONE);
        }
        // The success layout comes from the subclass's layoutId() and is inflated on the first
        // showPage call only.
        if (successView == null) {
            successView = View.inflate(mContext, layoutId(), null);
            addView(successView);
        }
        if (successView != null) {
            successView.setVisibility((STATE_CURRENT == STATE_SUCCESS) ? VISIBLE : GONE);
        }

    }

    /**
     * @描述 数据请求
     */
    public void onLoad() {
        // Any previous state is replaced by loading before a new request.
        if (STATE_CURRENT != STATE_LOADING) {
            STATE_CURRENT = STATE_LOADING;
        }
        String url = url();
        //全部正常显示
        if (TextUtils.isEmpty(url)) {
            resultSate = ResultSate.SUCCESS;
            // Enum constants are single shared objects, so this content is seen by every user of
            // SUCCESS.
            resultSate.setContent("");
            // 绑定数据
            loadPage();
        }
    }

    private void loadPage() {
        // For SUCCESS this sets STATE_CURRENT to 4, so showPage leaves only successView visible.
        STATE_CURRENT = resultSate.getState();
        showSafePage();
        // onSuccess gets the success view and result only when the state is success.
        if (STATE_CURRENT == STATE_SUCCESS) {
            onSuccess(successView, resultSate);
        }
    }


    /**
     * @描述 数据url
     */
    protected abstract String url();


    /**
     * @描述 主界面布局
     */
    public abstract int layoutId();

    /**
     * @描述 主页面成功时调用
     */
    protected abstract void onSuccess(View successView, ResultSate resultSate);

    /**
     * @描述 返回数据成功的状态值
     */
    public enum ResultSate {

        /**
         * Each constant carries the matching STATE_ value, which loadPage copies into
         * STATE_CURRENT.
         */
        ERROR(STATE_ERROR), EMPTY(STATE_EMPTY), SUCCESS(STATE_SUCCESS);

        private int state;

        private String content;

        /**
         * Changing the state of a constant changes it for every place that uses that constant.
         */
        public void setState(int state) {
            this.state = state;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }


        public int getState() {
            return state;
        }

        ResultSate(int state) {
            this.state = state;
        }
    }
}
