/*
 * Empty RxJava subscriber base; by default only onError does anything, and it logs the error
 * message.
 */
package crm.guss.com.crm.network;

import android.util.Log;

import rx.Subscriber;

/**
 * NetWorkRequest 的回调基类：页面按需覆写 onCompleted / onError / onNext
 */
public class MySubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // String.valueOf turns a null message into the text "null" before logging.
        Log.e("MySubscriber", String.valueOf(e.getMessage()));
    }

    @Override
    public void onNext(T t) {
    }
}
