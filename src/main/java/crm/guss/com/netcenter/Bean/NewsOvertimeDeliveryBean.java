/*
 * Carries one reminder record: the notice text, the staff member and firm it concerns, the
 * courier's name and mobile, the order code, the website node and several time values. Every field
 * is a String, and its getter and setter store and return the value unchanged. Times such as
 * firmTime, createTime and subTime therefore keep whatever text format they were given and are
 * never parsed or compared here.
 */
package crm.guss.com.netcenter.Bean;

/**
 * 超时到货提醒
 */

public class NewsOvertimeDeliveryBean {
    private String id;
    private String notifyMsgName;
    private String notifyMsgContent;
    private String staffId;
    private String firmId;
    private String firmName;
    private String firmTime;
    /**
     * Courier name and mobile come through separate setters and are not tied together, so one can
     * be filled while the other stays null.
     */
    private String postManName;
    private String postManMobile;
    /**
     * Stored as a String, so any leading zeros or letters in the code are kept exactly as given.
     */
    private String orderCode;
    private String createTime;
    private String websiteNode;
    private String subTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNotifyMsgName() {
        return notifyMsgName;
    }

    public void setNotifyMsgName(String notifyMsgName) {
        this.notifyMsgName = notifyMsgName;
    }

    public String getNotifyMsgContent() {
        return notifyMsgContent;
    }

    public void setNotifyMsgContent(String notifyMsgContent) {
        this.notifyMsgContent = notifyMsgContent;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getFirmId() {
        return firmId;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getFirmTime() {
        return firmTime;
    }

    public void setFirmTime(String firmTime) {
        this.firmTime = firmTime;
    }

    public String getPostManMobile() {
        return postManMobile;
    }

    public void setPostManMobile(String postManMobile) {
        this.postManMobile = postManMobile;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getWebsiteNode() {
        return websiteNode;
    }

    public void setWebsiteNode(String websiteNode) {
        this.websiteNode = websiteNode;
    }

    public String getPostManName() {
        return postManName;
    }

    public void setPostManName(String postManName) {
        this.postManName = postManName;
    }

    public String getSubTime() {
        return subTime;
    }

    public void setSubTime(String subTime) {
        this.subTime = subTime;
    }
}
