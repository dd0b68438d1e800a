/*
 * Thin CommonSubscriber subclass: the constructor passes its callback straight up, and the nested
 * callback interface adds no methods.
 */
package crm.guss.com.crm.network;

/**
 * 同 CommonSubscriber，回调接口另有名字
 */
public class ChangeNewsStatusSubscriber<T> extends CommonSubscriber<T> {

    public ChangeNewsStatusSubscriber(ChangeNewsStatusCallback<T> callback) {
        super(callback);
    }

    public interface ChangeNewsStatusCallback<T> extends CommonCallback<T> {
    }
}
