/*
 * CommonSubscriber subclass whose constructor only forwards the callback; its callback interface
 * adds no methods.
 */
package crm.guss.com.crm.network;

/**
 * 同 CommonSubscriber，回调接口另有名字
 */
public class NewsSubscriber<T> extends CommonSubscriber<T> {

    public NewsSubscriber(NewsCallback<T> callback) {
        super(callback);
    }

    public interface NewsCallback<T> extends CommonCallback<T> {
    }
}
