/*
 * Holds one visit plan entry that links a staff id, a firm id and a visit record id, along with
 * the plan's time, name, contact person, status and reason. The getters and setters just read and
 * overwrite fields, and nothing is validated or derived.
 */
package crm.guss.com.netcenter.Bean;

public class VisitPlanBean {
    private String id;
    private String visitRcdId;
    private String visitPlanTime;
    private String visitPlanName;
    private String staffId;
    private String firmId;
    private String linkedMan;
    private String linkedMobile;
    /**
     * Kept as a string here, while VisitBean keeps its status as an int. Moving a value between
     * the two needs parsing and a null check.
     */
    private String status;
    private String createTime;
    private String staffName;
    private String firmName;

    /**
     * These accessors appear before the field they use. Java resolves fields by class rather than
     * by position, so this order compiles and behaves the same as any other.
     */
    public String getVisitReason() {
        return visitReason;
    }

    public void setVisitReason(String visitReason) {
        this.visitReason = visitReason;
    }

    /**
     * Null until setVisitReason runs, like every other field in this class.
     */
    private String visitReason;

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
}
