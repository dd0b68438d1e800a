/*
 * Holds a response made of a status code, status text and one DataEntity record whose seventeen
 * String fields are set and read only through plain accessors. Nothing is validated or converted,
 * so times, status and identifiers come back exactly as they were set, and any field left unset
 * reads null.
 */
package crm.guss.com.crm.Bean;

public class PlanRecordDetailBean {

    /**
     * Null until setData is called. getData returns this same DataEntity, so changes made through
     * it are seen by every holder of this bean.
     */
    private DataEntity data;
    /**
     * Kept as a String, so a check against a code must use equals rather than ==.
     */
    private String statusCode;
    private String statusStr;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public DataEntity getData() {
        return data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getStatusStr() {
        return statusStr;
    }

    /**
     * An inner class, not a static one, so each DataEntity is bound to an enclosing
     * PlanRecordDetailBean and is created as outer.new DataEntity(). Code that can only call a
     * no-argument constructor cannot build it, because its implicit constructor takes the
     * enclosing instance as a parameter.
     */
    public class DataEntity {

        private String firmId;
        private String staffId;
        /**
         * Status is a String here, whereas ObjectsBean in PublicSeaFujingBean stores its status as
         * an int, so the two cannot be compared directly.
         */
        private String status;
        /**
         * visitTime, planTime, timeStart and timeEnd are raw Strings. Nothing checks their format
         * or that timeStart comes before timeEnd, and String order matches time order only when
         * every value shares one fixed-width format.
         */
        private String visitTime;
        private String firmName;
        private String id;
        private String linkedMan;
        private String linkedPosit;
        private String linkedMobile;
        private String visitMethod;
        private String visitReason;
        private String visitContent;
        /**
         * visitPlanId is kept apart from id, and setting one never touches the other.
         */
        private String visitPlanId;
        private String staffName;
        private String planTime;
        private String timeStart;
        private String timeEnd;

        public void setFirmId(String firmId) {
            this.firmId = firmId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setVisitTime(String visitTime) {
            this.visitTime = visitTime;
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

        public void setLinkedPosit(String linkedPosit) {
            this.linkedPosit = linkedPosit;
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

        public void setVisitContent(String visitContent) {
            this.visitContent = visitContent;
        }

        public void setVisitPlanId(String visitPlanId) {
            this.visitPlanId = visitPlanId;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public void setPlanTime(String planTime) {
            this.planTime = planTime;
        }

        public void setTimeStart(String timeStart) {
            this.timeStart = timeStart;
        }

        public void setTimeEnd(String timeEnd) {
            this.timeEnd = timeEnd;
        }

        public String getFirmId() {
            return firmId;
        }

        public String getStaffId() {
            return staffId;
        }

        public String getStatus() {
            return status;
        }

        public String getVisitTime() {
            return visitTime;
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

        public String getLinkedPosit() {
            return linkedPosit;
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

        public String getVisitContent() {
            return visitContent;
        }

        public String getVisitPlanId() {
            return visitPlanId;
        }

        public String getStaffName() {
            return staffName;
        }

        public String getPlanTime() {
            return planTime;
        }

        public String getTimeStart() {
            return timeStart;
        }

        public String getTimeEnd() {
            return timeEnd;
        }
    }
}
