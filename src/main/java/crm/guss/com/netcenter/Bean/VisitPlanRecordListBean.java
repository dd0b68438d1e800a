/*
 * Holds one visit entry as a mutable data holder of seventeen String fields, each with a matching
 * getter and setter and no other logic. Nothing is computed, converted or checked: times, ids and
 * the status code are kept as text exactly as set, and any field never set reads as null.
 * Instances share no state beyond their own fields, and the calls can come in any order.
 */
package crm.guss.com.netcenter.Bean;

/**
 * All fields are Strings, so numbers and dates pass through unparsed; a caller needing a time
 * value or a numeric status must convert it itself and handle null for anything never set.
 */
public class VisitPlanRecordListBean {

    /**
     * id
     * visitPlanId
     * staffName
     * staffId
     * firmId
     * firmName
     * linkedMan
     * linkedPosit
     * linkedMobile
     * visitMethod  拜访方式
     * visitTime   创建时间
     * visitContent
     * visitReason
     * planTime
     * status
     * timeEnd
     * timeStart
     */

    //结束时间
    private String timeEnd;
    //联系人电话
    private String linkedMobile;
    //拜访方式
    private String visitMethod;
    //拜访目的
    private String visitReason;
    //门店ID
    private String firmId;
    //拜访时间	创建时间
    private String visitTime;
    //联系人职位
    private String linkedPosit;
    //计划开始时间
    private String timeStart;
    //计划时间
    private String planTime;
    //拜访计划id
    private String visitPlanId;
    //创建人名称
    private String staffName;
    //拜访内容
    private String visitContent;
    //店铺名称
    private String firmName;
    /**
     * id has no description of its own and is a separate value from visitPlanId; both are stored
     * as plain text with no link enforced between them.
     */
    private String id;
    //联系人名称
    private String linkedMan;
    //创建人id
    private String staffId;
    //状态	1-已安排 0-取消 2-已拜访
    private String status;

    /**
     * Each setter stores its argument as given, including null or an empty string, with no
     * trimming or format check, so time strings keep whatever format the caller supplied.
     */
    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public void setLinkedMobile(String linkedMobile) {
        this.linkedMobile = linkedMobile;
    }

    public void setVisitMethod(String visitMethod) {
        this.visitMethod = visitMethod;
    }

    public void setVisitReason(String visitReason) {
        this.visitReason = visitReason;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public void setLinkedPosit(String linkedPosit) {
        this.linkedPosit = linkedPosit;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public void setVisitPlanId(String visitPlanId) {
        this.visitPlanId = visitPlanId;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setVisitContent(String visitContent) {
        this.visitContent = visitContent;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Each getter returns the stored reference unchanged; since status is text, compare it as a
     * string such as "2" rather than as a number.
     */
    public String getTimeEnd() {
        return timeEnd;
    }

    public String getLinkedMobile() {
        return linkedMobile;
    }

    public String getVisitMethod() {
        return visitMethod;
    }

    public String getVisitReason() {
        return visitReason;
    }

    public String getFirmId() {
        return firmId;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public String getLinkedPosit() {
        return linkedPosit;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public String getPlanTime() {
        return planTime;
    }

    public String getVisitPlanId() {
        return visitPlanId;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getVisitContent() {
        return visitContent;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getId() {
        return id;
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


}
