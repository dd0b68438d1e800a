/*
 * Forwards its callback to CommonSubscriber unchanged; the nested callback interface declares
 * nothing beyond CommonCallback.
 */
package crm.guss.com.crm.network;

/**
 * 同 CommonSubscriber，回调接口另有名字
 */
public class ResultSubscriber<T> extends CommonSubscriber<T> {

    public ResultSubscriber(ResultInfoCallback<T> callback) {
        super(callback);
    }

    public interface ResultInfoCallback<T> extends CommonCallback<T> {
    }
}
