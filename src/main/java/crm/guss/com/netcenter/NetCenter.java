/*
 * Runs an RxJava Observable on the IO scheduler and delivers its results to a Response on the
 * Android main thread. Each item goes to OK, normal completion to Complete, and an error to Fail,
 * which follows a toast when a Context was given. The Activity overload also shows a cancelable
 * progress dialog while the request runs and closes it on completion or error; the other overload
 * shows none.
 */
package crm.guss.com.netcenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.Utils.ToastUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能:执行请求,在主线程回调 Response
 */
public class NetCenter<T> {
    /**
     * Used only for the failure toast; it stays null with the no-argument constructor, and then
     * errors reach Fail without any toast.
     */
    private Context context;

    public NetCenter() {
    }

    /**
     * @param context 请求失败时用于提示
     */
    public NetCenter(Context context) {
        this.context = context;
    }

    /**
     * 后台请求,不显示加载框
     */
    public void GetNetCenter(Observable<? extends T> observable, Response<T> response) {
        subscribe(null, observable, response);
    }

    /**
     * 请求期间在 activity 上显示加载框
     */
    public void GetNetCenter(Activity activity, Observable<? extends T> observable, Response<T> response) {
        ProgressDialog dialog = null;
        // A finishing activity can no longer show a dialog, so the request then runs without one
        // and dismiss receives null.
        if (activity != null && !activity.isFinishing()) {
            dialog = ProgressDialog.show(activity, "", "加载中...", true, true);
        }
        subscribe(dialog, observable, response);
    }

    private void subscribe(final ProgressDialog dialog, Observable<? extends T> observable, final Response<T> response) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                        dismiss(dialog);
                        response.Complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss(dialog);
                        if (context != null) {
                            ToastUtil.showSingleToast(context, "网络出错");
                        }
                        response.Fail(e);
                    }

                    @Override
                    public void onNext(T t) {
                        response.OK(t);
                    }
                });
    }

    private void dismiss(ProgressDialog dialog) {
        // Checks isShowing so that closing works even after the user has already cancelled the
        // dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
