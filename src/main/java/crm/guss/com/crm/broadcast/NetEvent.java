/*
 * Callback for network state changes: it receives 0 when there is no usable network and 1 when
 * there is one.
 */
package crm.guss.com.crm.broadcast;

/**
 * 网络改变执行接口  0,无网络，1有网络
 */
public interface NetEvent {
    public abstract void onNetChange(int netMobile);
}
