/*
 * Carries one text message, fixed when the event is created.
 */
package crm.guss.com.crm.event;

/**
 * Des: 首页通知主页面开关侧滑菜单
 */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
