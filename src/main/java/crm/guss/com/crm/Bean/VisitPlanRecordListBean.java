/*
 * Holds a paged list of visit-record items in the same status/data/objects layout as
 * VisitPlanBean, but every paging value and id here is a String. Setters store references as given
 * and getters return them unchanged; nothing is parsed, validated or computed. Each nested
 * DataEntity and ObjectsEntity is a non-static inner class, so it is created through an enclosing
 * instance and keeps that instance reachable.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class VisitPlanRecordListBean {

    /**
     * data stays null until set, so check it before reading pages or items.
     */
    private DataEntity data;
    private String statusCode;
    private String statusStr;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public DataEntity getData() {
        return data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public class DataEntity {

        /**
         * Paging values are Strings, unlike the ints in VisitPlanBean. For example, pageNo "2"
         * must go through Integer.parseInt before adding 1 to ask for the next page, and parseInt
         * throws NumberFormatException on null.
         */
        private String total;
        private boolean isLast;
        private String pageNo;
        private String pageSize;
        /**
         * objects is null until set, and it holds the same list reference that was passed in, not
         * a copy.
         */
        private List<ObjectsEntity> objects;

        public void setTotal(String total) {
            this.total = total;
        }

        public void setIsLast(boolean isLast) {
            this.isLast = isLast;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setObjects(List<ObjectsEntity> objects) {
            this.objects = objects;
        }

        public String getTotal() {
            return total;
        }

        /**
         * Together with setIsLast this gives the bean property isLast; an unset value reads as
         * false.
         */
        public boolean isIsLast() {
            return isLast;
        }

        public String getPageNo() {
            return pageNo;
        }

        public String getPageSize() {
            return pageSize;
        }

        public List<ObjectsEntity> getObjects() {
            return objects;
        }

        /**
         * Items keep a reference to their DataEntity. No equals or hashCode is overridden, so
         * duplicates in the list are not merged.
         */
        public class ObjectsEntity {

            /**
             * staffId and firmId are Strings here but ints in VisitPlanBean, so joining the two
             * needs Integer.parseInt or String.valueOf on one side.
             */
            private String staffId;
            private String linkedPosit;
            private String firmId;
            /**
             * timeStart, timeEnd, planTime and visitTime are separate Strings with no ordering
             * enforced among them, and comparing them needs parsing into a date type.
             */
            private String timeStart;
            private String staffName;
            private String planTime;
            private String id;
            private String visitMethod;
            private String linkedMobile;
            private String timeEnd;
            private String firmName;
            private String visitReason;
            private String visitContent;
            private String visitTime;
            private String linkedMan;
            /**
             * visitPlanId is kept as a String, with no check that it matches any plan's id.
             */
            private String visitPlanId;
            /**
             * status is an opaque String; compare it with equals against the values the data
             * source uses.
             */
            private String status;

            /**
             * Setters store their arguments as given, including null, and a second call replaces
             * the earlier value.
             */
            public void setStaffId(String staffId) {
                this.staffId = staffId;
            }

            public void setLinkedPosit(String linkedPosit) {
                this.linkedPosit = linkedPosit;
            }

            public void setFirmId(String firmId) {
                this.firmId = firmId;
            }

            public void setTimeStart(String timeStart) {
                this.timeStart = timeStart;
            }

            public void setStaffName(String staffName) {
                this.staffName = staffName;
            }

            public void setPlanTime(String planTime) {
                this.planTime = planTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setVisitMethod(String visitMethod) {
                this.visitMethod = visitMethod;
            }

            public void setLinkedMobile(String linkedMobile) {
                this.linkedMobile = linkedMobile;
            }

            public void setTimeEnd(String timeEnd) {
                this.timeEnd = timeEnd;
            }

            public void setFirmName(String firmName) {
                this.firmName = firmName;
            }

            public void setVisitReason(String visitReason) {
                this.visitReason = visitReason;
            }

            public void setVisitContent(String visitContent) {
                this.visitContent = visitContent;
            }

            public void setVisitTime(String visitTime) {
                this.visitTime = visitTime;
            }

            public void setLinkedMan(String linkedMan) {
                this.linkedMan = linkedMan;
            }

            public void setVisitPlanId(String visitPlanId) {
                this.visitPlanId = visitPlanId;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Getters return the stored references, which are null for any field never set.
             */
            public String getStaffId() {
                return staffId;
            }

            public String getLinkedPosit() {
                return linkedPosit;
            }

            public String getFirmId() {
                return firmId;
            }

            public String getTimeStart() {
                return timeStart;
            }

            public String getStaffName() {
                return staffName;
            }

            public String getPlanTime() {
                return planTime;
            }

            public String getId() {
                return id;
            }

            public String getVisitMethod() {
                return visitMethod;
            }

            public String getLinkedMobile() {
                return linkedMobile;
            }

            public String getTimeEnd() {
                return timeEnd;
            }

            public String getFirmName() {
                return firmName;
            }

            public String getVisitReason() {
                return visitReason;
            }

            public String getVisitContent() {
                return visitContent;
            }

            public String getVisitTime() {
                return visitTime;
            }

            public String getLinkedMan() {
                return linkedMan;
            }

            public String getVisitPlanId() {
                return visitPlanId;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
