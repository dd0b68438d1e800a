/*
 * Adapts an RxJava Observer to WebData_CallBack: onNext goes to netCallbackOK, onError goes to
 * netCallbackError, and onCompleted is ignored.
 */
package crm.guss.com.crm.network;

import android.util.Log;

import rx.Observer;

public class BaseWebObserver<T> implements Observer<T> {

    private static final String TAG = "BaseWebObserver";
    private WebData_CallBack<T> mCallBack;

    /**
     * WebData_CallBack has no completion method, so nothing is forwarded from here.
     */
    @Override
    public void onCompleted() {

    }

    public BaseWebObserver(WebData_CallBack<T> callBack){this.mCallBack = callBack;}

    @Override
    public void onError(Throwable e) {
        // With no callback set, events are dropped; setWebDataCallBack can supply a callback
        // later.
        if (mCallBack != null) {
            mCallBack.netCallbackError(e);
        }
    }

    @Override
    public void onNext(T t) {
        Log.d(TAG, "onNext in");
        if (mCallBack != null) {
            mCallBack.netCallbackOK(t);
        }
    }


    public void setWebDataCallBack(WebData_CallBack<T> callBack) {
        this.mCallBack = callBack;
    }

    //定义一个接口回传数据
    public interface WebData_CallBack<T> {
        void netCallbackOK(T result);
        void netCallbackError(Throwable e);
    }
}
