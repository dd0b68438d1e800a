/*
 * Generic callback for a request's success value, failure, then completion.
 */
package crm.guss.com.netcenter.Event;

/**
 * 请求回去数据
 */

public interface Response<T> {
    void OK(T value);
    void Fail(Throwable throwable);
    void Complete();
}
