/*
 * Holds one notice as an integer status plus a name, a creation time and content strings, each
 * read and written through a plain getter and setter pair.
 */
package crm.guss.com.netcenter.Bean;

public class NewsBean {
    /**
     * A primitive int, so it reads 0 until setStatus is called, while the three String fields read
     * null instead.
     */
    private int status;
    private String notifyMsgName;
    private String createTime;
    private String notifyMsgContent;

    public NewsBean() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setNotifyMsgName(String notifyMsgName) {
        this.notifyMsgName = notifyMsgName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setNotifyMsgContent(String notifyMsgContent) {
        this.notifyMsgContent = notifyMsgContent;
    }

    public String getNotifyMsgName() {
        return notifyMsgName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNotifyMsgContent() {
        return notifyMsgContent;
    }
}
