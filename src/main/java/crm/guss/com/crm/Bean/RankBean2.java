/*
 * Holds a second ranking reply shape: a status pair and a DataEntity with a group block, a website
 * block, an isHeader string and an own string. Each block has a text grade, boolean website and
 * header flags, level, levelChange and a list of staff rows. The group list's element type is
 * WebsiteRankEntity.StaffRankDatasEntity, the three-field row without isThisStaff, so both lists
 * hold the same row class. All nested classes are inner, and every method only stores or returns a
 * value.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class RankBean2 {

    /**
     * Null until setData is called; getData hands back that same instance.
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
     * This is an inner class, so it is created through an existing RankBean2, as in bean.new
     * DataEntity().
     */
    public class DataEntity {

        private GroupRankEntity groupRank;
        /**
         * isHeader is a String, not a boolean, while the blocks below carry a boolean header; the
         * two are set separately, and nothing keeps them in step.
         */
        private String isHeader;
        private String own;
        private WebsiteRankEntity websiteRank;

        public void setGroupRank(GroupRankEntity groupRank) {
            this.groupRank = groupRank;
        }

        public void setIsHeader(String isHeader) {
            this.isHeader = isHeader;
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

        /**
         * Despite the is prefix, this returns the String as stored, possibly null, so callers must
         * compare its text rather than treat it as a flag.
         */
        public String isIsHeader() {
            return isHeader;
        }

        public String getOwn() {
            return own;
        }

        public WebsiteRankEntity getWebsiteRank() {
            return websiteRank;
        }

        public class GroupRankEntity {

            private String grade;
            /**
             * website and header are booleans that default to false when unset, while grade is
             * text that defaults to null.
             */
            private boolean website;
            private boolean header;
            private int level;
            private int levelChange;
            /**
             * The element type comes from WebsiteRankEntity, so rows here have only staffName,
             * staffId and orderFirmMoney, with no isThisStaff.
             */
            private List<WebsiteRankEntity.StaffRankDatasEntity> staffRankDatas;

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public void setWebsite(boolean website) {
                this.website = website;
            }

            public void setHeader(boolean header) {
                this.header = header;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setLevelChange(int levelChange) {
                this.levelChange = levelChange;
            }

            public void setStaffRankDatas(List<WebsiteRankEntity.StaffRankDatasEntity> staffRankDatas) {
                this.staffRankDatas = staffRankDatas;
            }

            public String getGrade() {
                return grade;
            }

            public boolean isWebsite() {
                return website;
            }

            public boolean isHeader() {
                return header;
            }

            public int getLevel() {
                return level;
            }

            public int getLevelChange() {
                return levelChange;
            }

            public List<WebsiteRankEntity.StaffRankDatasEntity> getStaffRankDatas() {
                return staffRankDatas;
            }

            /**
             * A four-field row that includes isThisStaff. It is a separate type from the rows held
             * in staffRankDatas, so its objects cannot be added to that list.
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

        /**
         * An inner class with the same fields as the group block; its setWebsite and isWebsite
         * pair stores and returns the flag just as GroupRankEntity's pair does.
         */
        public class WebsiteRankEntity {

            private String grade;
            private boolean website;
            private boolean header;
            private int level;
            private int levelChange;
            /**
             * Declares the row type nested just below, and GroupRankEntity's list uses this same
             * type.
             */
            private List<StaffRankDatasEntity> staffRankDatas;

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public void setHeader(boolean header) {
                this.header = header;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setLevelChange(int levelChange) {
                this.levelChange = levelChange;
            }

            public void setStaffRankDatas(List<StaffRankDatasEntity> staffRankDatas) {
                this.staffRankDatas = staffRankDatas;
            }

            public boolean isWebsite() {
                return website;
            }

            public void setWebsite(boolean website) {
                this.website = website;
            }

            public String getGrade() {
                return grade;
            }

            public boolean isHeader() {
                return header;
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
             * The three-field row shared by both blocks' lists; orderFirmMoney is text, so sorting
             * by amount needs parsing and a null check first.
             */
            public class StaffRankDatasEntity {

                private String staffName;
                private String staffId;
                private String orderFirmMoney;

                public void setStaffName(String staffName) {
                    this.staffName = staffName;
                }

                public void setStaffId(String staffId) {
                    this.staffId = staffId;
                }

                public void setOrderFirmMoney(String orderFirmMoney) {
                    this.orderFirmMoney = orderFirmMoney;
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

            }
        }
    }
}
