/*
 * Event object carrying one flag that tells receivers whether the header should refresh; the flag
 * can be changed after the object is created.
 */
package crm.guss.com.crm.event;

/**
 * Des: 头部状态改变 是否刷新
 */
public class HeadChangeEvent {
    private boolean isRefresh;

    public HeadChangeEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
