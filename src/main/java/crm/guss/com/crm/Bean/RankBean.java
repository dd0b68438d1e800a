/*
 * Holds a ranking reply: a status pair and a DataEntity with three rank blocks (group, department,
 * website) plus an own string. Each block carries a level, a levelChange and a list of staff rows.
 * All three lists use DeptRankEntity.StaffRankDatasEntity as their element type, so one row class
 * serves every block. The nested classes are inner (non-static), so each instance is tied to an
 * instance of the class around it, and the accessors only store and return values.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class RankBean {

    /**
     * Null until setData is called, and getData returns it by reference rather than as a copy.
     */
    private DataEntity data;
    /**
     * statusCode is text, so any check against it is a string comparison.
     */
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
     * This is an inner class, so creating one with new needs an existing RankBean, as in bean.new
     * DataEntity().
     */
    public class DataEntity {

        private GroupRankEntity groupRank;
        private DeptRankEntity deptRank;
        /**
         * own is a plain String held next to the three rank blocks, and nothing here relates it to
         * any rank row.
         */
        private String own;
        private WebsiteRankEntity websiteRank;

        public void setGroupRank(GroupRankEntity groupRank) {
            this.groupRank = groupRank;
        }

        public void setDeptRank(DeptRankEntity deptRank) {
            this.deptRank = deptRank;
        }

        public void setOwn(String own) {
            this.own = own;
        }

        public void setWebsiteRank(WebsiteRankEntity websiteRank) {
            this.websiteRank = websiteRank;
        }

        public GroupRankEntity getGroupRank() {
            return groupRank;
        }

        public DeptRankEntity getDeptRank() {
            return deptRank;
        }

        public String getOwn() {
            return own;
        }

        public WebsiteRankEntity getWebsiteRank() {
            return websiteRank;
        }

        public class GroupRankEntity {

            private int level;
            /**
             * levelChange is an int with no sign rule enforced; a value that was never set reads
             * 0, which is the same as a reported 0.
             */
            private int levelChange;
            /**
             * The element type is declared inside DeptRankEntity, so this list and the department
             * list hold the same row class.
             */
            private List<DeptRankEntity.StaffRankDatasEntity> staffRankDatas;

            public void setLevel(int level) {
                this.level = level;
            }

            public void setLevelChange(int levelChange) {
                this.levelChange = levelChange;
            }

            public void setStaffRankDatas(List<DeptRankEntity.StaffRankDatasEntity> staffRankDatas) {
                this.staffRankDatas = staffRankDatas;
            }

            public int getLevel() {
                return level;
            }

            public int getLevelChange() {
                return levelChange;
            }

            public List<DeptRankEntity.StaffRankDatasEntity> getStaffRankDatas() {
                return staffRankDatas;
            }

        }

        public class DeptRankEntity {

            private int level;
            private int levelChange;
            private List<StaffRankDatasEntity> staffRankDatas;

            public void setLevel(int level) {
                this.level = level;
            }

            public void setLevelChange(int levelChange) {
                this.levelChange = levelChange;
            }

            public void setStaffRankDatas(List<StaffRankDatasEntity> staffRankDatas) {
                this.staffRankDatas = staffRankDatas;
            }

            public int getLevel() {
                return level;
            }

            public int getLevelChange() {
                return levelChange;
            }

            public List<StaffRankDatasEntity> getStaffRankDatas() {
                return staffRankDatas;
            }

            /**
             * The row type shared by all three rank lists. isThisStaff is an int flag that reads 0
             * when unset, and orderFirmMoney is text, so ranking or summing by it needs parsing
             * first.
             */
            public class StaffRankDatasEntity {

                private String staffName;
                private String staffId;
                private String orderFirmMoney;
                private int isThisStaff;

                public void setStaffName(String staffName) {
                    this.staffName = staffName;
                }

                public void setStaffId(String staffId) {
                    this.staffId = staffId;
                }

                public void setOrderFirmMoney(String orderFirmMoney) {
                    this.orderFirmMoney = orderFirmMoney;
                }

                public void setIsThisStaff(int isThisStaff) {
                    this.isThisStaff = isThisStaff;
                }

                public String getStaffName() {
                    return staffName;
                }

                public String getStaffId() {
                    return staffId;
                }

                public String getOrderFirmMoney() {
                    return orderFirmMoney;
                }

                public int getIsThisStaff() {
                    return isThisStaff;
                }

            }
        }

        public class WebsiteRankEntity {

            private int level;
            private int levelChange;
            /**
             * This list is also typed with the department row class, not with the
             * StaffRankDatasEntity declared just below.
             */
            private List<DeptRankEntity.StaffRankDatasEntity> staffRankDatas;

            public void setLevel(int level) {
                this.level = level;
            }

            public void setLevelChange(int levelChange) {
                this.levelChange = levelChange;
            }

            public void setStaffRankDatas(List<DeptRankEntity.StaffRankDatasEntity> staffRankDatas) {
                this.staffRankDatas = staffRankDatas;
            }

            public int getLevel() {
                return level;
            }

            public int getLevelChange() {
                return levelChange;
            }

            public List<DeptRankEntity.StaffRankDatasEntity> getStaffRankDatas() {
                return staffRankDatas;
            }

            /**
             * This class has the same four fields as DeptRankEntity.StaffRankDatasEntity but is a
             * distinct type, so its objects cannot be placed in staffRankDatas, whose element type
             * is the department row.
             */
            public class StaffRankDatasEntity {

                private String staffName;
                private String orderFirmMoney;
                private String staffId;
                private int isThisStaff;

                public void setStaffName(String staffName) {
                    this.staffName = staffName;
                }

                public void setOrderFirmMoney(String orderFirmMoney) {
                    this.orderFirmMoney = orderFirmMoney;
                }

                public void setStaffId(String staffId) {
                    this.staffId = staffId;
                }

                public void setIsThisStaff(int isThisStaff) {
                    this.isThisStaff = isThisStaff;
                }

                public String getStaffName() {
                    return staffName;
                }

                public String getOrderFirmMoney() {
                    return orderFirmMoney;
                }

                public String getStaffId() {
                    return staffId;
                }

                public int getIsThisStaff() {
                    return isThisStaff;
                }

            }
        }
    }
}
