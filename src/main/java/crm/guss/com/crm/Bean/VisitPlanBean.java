/*
 * Holds a paged list of visit-plan items as plain mutable fields: a status code and message, a
 * DataEntity with paging numbers, and a list of ObjectsEntity items. Setters store what they get
 * and getters return it, with no checks or computation. Paging values and two ids are ints here,
 * so unlike VisitPlanRecordListBean a missing value reads as 0, not null.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class VisitPlanBean {

    /**
     * data is null until setData runs, so callers must check it before reading paging values or
     * items.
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

    /**
     * Non-static inner class: a DataEntity can only be created from an existing VisitPlanBean, and
     * it keeps a reference to that instance.
     */
    public class DataEntity {

        /**
         * total, pageNo and pageSize are ints, so absent values read as 0. A total of 0 cannot be
         * told apart from a total that was never set.
         */
        private int total;
        private boolean isLast;
        private int pageNo;
        private int pageSize;
        private List<ObjectsEntity> objects;

        public void setTotal(int total) {
            this.total = total;
        }

        public void setIsLast(boolean isLast) {
            this.isLast = isLast;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setObjects(List<ObjectsEntity> objects) {
            this.objects = objects;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Together with setIsLast this gives the bean property isLast; an unset value reads as
         * false.
         */
        public boolean isIsLast() {
            return isLast;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public List<ObjectsEntity> getObjects() {
            return objects;
        }

        /**
         * Each item is an inner class of DataEntity and keeps a reference to it. No equals is
         * overridden, so items with equal fields stay distinct.
         */
        public class ObjectsEntity {

            private String visitPlanName;
            private String status;
            /**
             * staffId and firmId are ints here but Strings in VisitPlanRecordListBean. Matching a
             * plan against a record by these ids therefore needs a conversion such as
             * String.valueOf or Integer.parseInt.
             */
            private int staffId;
            private String createTime;
            private String staffName;
            private String id;
            private String visitPlanTime;
            private int firmId;
            private String visitReason;
            private String firmName;
            private String linkedMan;
            private String linkedMobile;
            /**
             * visitRcdId is a String that nothing in this class links to the record list; it stays
             * null when never set.
             */
            private String visitRcdId;

            /**
             * The visitReason accessors sit ahead of the others but behave the same way: they
             * store and return the reference.
             */
            public String getVisitReason() {
                return visitReason;
            }

            public void setVisitReason(String visitReason) {
                this.visitReason = visitReason;
            }

            public void setVisitPlanName(String visitPlanName) {
                this.visitPlanName = visitPlanName;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStaffId(int staffId) {
                this.staffId = staffId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setStaffName(String staffName) {
                this.staffName = staffName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setVisitPlanTime(String visitPlanTime) {
                this.visitPlanTime = visitPlanTime;
            }

            public void setFirmId(int firmId) {
                this.firmId = firmId;
            }

            public void setFirmName(String firmName) {
                this.firmName = firmName;
            }

            public void setLinkedMan(String linkedMan) {
                this.linkedMan = linkedMan;
            }

            public void setLinkedMobile(String linkedMobile) {
                this.linkedMobile = linkedMobile;
            }

            public void setVisitRcdId(String visitRcdId) {
                this.visitRcdId = visitRcdId;
            }

            public String getVisitPlanName() {
                return visitPlanName;
            }

            public String getStatus() {
                return status;
            }

            public int getStaffId() {
                return staffId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getStaffName() {
                return staffName;
            }

            public String getId() {
                return id;
            }

            public String getVisitPlanTime() {
                return visitPlanTime;
            }

            public int getFirmId() {
                return firmId;
            }

            public String getFirmName() {
                return firmName;
            }

            public String getLinkedMan() {
                return linkedMan;
            }

            public String getLinkedMobile() {
                return linkedMobile;
            }

            public String getVisitRcdId() {
                return visitRcdId;
            }
        }
    }
}
