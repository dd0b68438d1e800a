/*
 * Holds one visit plan with its linked visit record, the firm visited, the contact person and
 * mobile, the staff member, and the reason, content and method of the visit. Every field is a
 * String, including status and isAction, so a status code is held as text, for example "1" rather
 * than 1. Setters for the first twelve fields come first and their getters follow as a block.
 * isAction, visitMethod, visitReason and visitContent each have their getter and setter side by
 * side.
 */
package crm.guss.com.netcenter.Bean;

public class PlanDetailBean {


    /**
     * visitPlanName : 拜访计划名称
     * visitRcdId : 拜访记录ID(必须)
     * linkedMan : 联系人
     * firmName : 客户名称
     * id : 拜访计划ID(必须)
     * status : 0已创建,1已跟踪,2跟踪拜访, 3跟踪拜访关闭
     * isAction:是否跟进
     */

    private String staffName;
    private String firmId;
    private String linkedMobile;
    private String visitPlanName;
    private String createTime;
    private String staffId;
    private String visitRcdId;
    private String linkedMan;
    private String firmName;
    private String id;
    /**
     * Kept apart from createTime. Both are plain Strings with no format check, so either may hold
     * any text or null.
     */
    private String visitPlanTime;
    private String status;
    /**
     * Like status, isAction is a String that reads null until setIsAction stores a value, so
     * "never set" is distinct from any explicit value.
     */
    private String isAction;
    /**
     * These three visit details are stored exactly as set and are never checked against status, so
     * they may be filled on a plan in any state.
     */
    private String visitReason;
    private String visitContent;
    private String visitMethod;

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setVisitRcdId(String visitRcdId) {
        this.visitRcdId = visitRcdId;
    }

    public void setLinkedMobile(String linkedMobile) {
        this.linkedMobile = linkedMobile;
    }

    public void setVisitPlanName(String visitPlanName) {
        this.visitPlanName = visitPlanName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVisitPlanTime(String visitPlanTime) {
        this.visitPlanTime = visitPlanTime;
    }

    public void setLinkedMan(String linkedMan) {
        this.linkedMan = linkedMan;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFirmId() {
        return firmId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getVisitRcdId() {
        return visitRcdId;
    }

    public String getLinkedMobile() {
        return linkedMobile;
    }

    public String getVisitPlanName() {
        return visitPlanName;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getId() {
        return id;
    }

    public String getVisitPlanTime() {
        return visitPlanTime;
    }

    public String getLinkedMan() {
        return linkedMan;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getStatus() {
        return status;
    }

    public String getIsAction() {
        return isAction;
    }

    public void setIsAction(String isAction) {
        this.isAction = isAction;
    }

    public String getVisitMethod() {
        return visitMethod;
    }

    public void setVisitMethod(String visitMethod) {
        this.visitMethod = visitMethod;
    }

    public String getVisitReason() {
        return visitReason;
    }

    public void setVisitReason(String visitReason) {
        this.visitReason = visitReason;
    }

    public String getVisitContent() {
        return visitContent;
    }

    public void setVisitContent(String visitContent) {
        this.visitContent = visitContent;
    }
}
