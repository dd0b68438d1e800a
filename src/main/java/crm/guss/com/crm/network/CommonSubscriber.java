/*
 * Turns RxJava Subscriber events into CommonCallback calls and reduces every error to a status
 * code plus a message.
 */
package crm.guss.com.crm.network;

import android.util.Log;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class CommonSubscriber<T> extends Subscriber<T> {

    private CommonCallback mCommonCallback;

    public CommonSubscriber(CommonCallback commonCallback){
        this.mCommonCallback = commonCallback;
    }

    @Override
    public void onCompleted() {
        mCommonCallback.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        Log.e("ss",String.valueOf(e.getMessage()));
        e.printStackTrace();
        // HTTP failures keep their status code, while any other error reports code 0 with its own
        // message.
        if (e instanceof HttpException){
            HttpException httpException = (HttpException) e;
            int responseCode = httpException.code();
            String msg = httpException.getMessage();
            // A 504 response replaces the message with a fixed user-facing text.
            if(responseCode == 504){
                msg = "网络不给力";
            }

            mCommonCallback.onFailure(responseCode,msg);
        }else {
            mCommonCallback.onFailure(0,e.getMessage());
        }
        // RxJava does not call onCompleted after onError, so this call makes the callback's
        // onCompleted run on both success and failure.
        mCommonCallback.onCompleted();
    }

    @Override
    public void onNext(T t) {
        mCommonCallback.onSuccess(t);
    }


    public interface CommonCallback<T>{
        void onSuccess(T t);
        void onFailure(int responseCode,String msg);
        void onCompleted();
    }
}
