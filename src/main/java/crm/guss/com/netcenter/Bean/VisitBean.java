/*
 * Holds one visit entry: the staff member and firm involved, the planned time, the reason, method
 * and content of the visit, contact details, a status and an action flag. Each field has a plain
 * getter and setter that read or overwrite it with no checks.
 */
package crm.guss.com.netcenter.Bean;

public class VisitBean {
    private String id;
    private String staffId;
    private String firmId;
    private String createTime;
    /**
     * visitPlanTime and createTime are strings with no format enforced. Comparing them as times
     * needs parsing that tolerates null.
     */
    private String visitPlanTime;
    private String visitReason;
    private String visitMethod;
    private String visitContent;
    private String firmName;
    private String staffName;
    private String websiteNode;
    private String linkedMan;
    private String linkedMobile;
    /**
     * A primitive int, so it is never null. A bean whose status was never set reads 0, which
     * cannot be told apart from an explicit 0.
     */
    private int status;
    /**
     * A string rather than a boolean. Callers must compare its text, and null means it was never
     * set.
     */
    private String isAction;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getVisitPlanTime() {
        return visitPlanTime;
    }

    public void setVisitPlanTime(String visitPlanTime) {
        this.visitPlanTime = visitPlanTime;
    }

    public String getVisitReason() {
        return visitReason;
    }

    public void setVisitReason(String visitReason) {
        this.visitReason = visitReason;
    }

    public String getVisitMethod() {
        return visitMethod;
    }

    public void setVisitMethod(String visitMethod) {
        this.visitMethod = visitMethod;
    }

    public String getVisitContent() {
        return visitContent;
    }

    public void setVisitContent(String visitContent) {
        this.visitContent = visitContent;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getWebsiteNode() {
        return websiteNode;
    }

    public void setWebsiteNode(String websiteNode) {
        this.websiteNode = websiteNode;
    }

    public String getLinkedMan() {
        return linkedMan;
    }

    public void setLinkedMan(String linkedMan) {
        this.linkedMan = linkedMan;
    }

    public String getLinkedMobile() {
        return linkedMobile;
    }

    public void setLinkedMobile(String linkedMobile) {
        this.linkedMobile = linkedMobile;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int without a range check.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getIsAction() {
        return isAction;
    }

    public void setIsAction(String isAction) {
        this.isAction = isAction;
    }
}
