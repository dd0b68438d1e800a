/*
 * Holds one shared request subscription and cancels it only when it is set and still active. A
 * null or already cancelled subscription is left alone.
 */
package crm.guss.com.crm.utils;

import rx.Subscription;

/**
 * NetWorkRequest 的当前请求：新请求发出前取消上一个
 */
public class rxUtils {
    public static Subscription subscription;

    public static void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
