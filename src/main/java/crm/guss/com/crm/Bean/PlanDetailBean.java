/*
 * Holds the reply for one visit plan: an outer status text and code around a single DataEntity.
 * Its fields describe the plan, the firm and contact visited, the staff member and the visit
 * itself. Every field is a string set and read through plain accessors, with no checks or
 * conversions.
 */
package crm.guss.com.crm.Bean;

import java.io.Serializable;

/**
 * Unlike OrderListBean, data here is a single object rather than a paged list of rows.
 */
public class PlanDetailBean {

    private String statusStr;
    private DataEntity data;
    private String statusCode;

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public DataEntity getData() {
        return data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Non-static inner class declared Serializable, and each instance keeps a hidden reference to
     * the PlanDetailBean it was created from.
     */
    public class DataEntity implements Serializable {

        /**
         * Every field is a String, including id, status, isAction and visitPlanTime. Unset fields
         * read as null, and flags such as isAction or status need string comparison.
         */
        private String linkedMobile;
        private String createTime;
        /**
         * visitRcdId is stored apart from id, and nothing here links the two.
         */
        private String visitRcdId;
        private String linkedMan;
        private String firmId;
        private String staffId;
        private String firmName;
        private String id;
        private String status;
        private String staffName;
        private String visitPlanName;
        private String visitPlanTime;
        /**
         * isAction, visitMethod, visitReason and visitContent have their getter and setter pairs
         * grouped after the others, but they work the same way: plain assignment and return.
         */
        private String isAction;
        private String visitMethod;
        private String visitReason;
        private String visitContent;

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

        /**
         * Any string, including null, replaces the current status; allowed values are not checked.
         */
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

        /**
         * Returns the time as raw text, in whatever form it was set.
         */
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

        /**
         * Stores the text reference as given; long content is not trimmed or limited.
         */
        public void setVisitContent(String visitContent) {
            this.visitContent = visitContent;
        }
    }
}
