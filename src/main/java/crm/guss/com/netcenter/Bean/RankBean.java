/*
 * Models ranking data at two levels, a group rank and a website rank. Each has a level, a change
 * in level, a grade and two boolean flags. The outer bean adds two String fields, isHeader and
 * own. GroupRankEntity also carries a list of per-staff rows. Every nested class is a non-static
 * inner class, so each instance is tied to an enclosing object and must be created through one,
 * for example rankBean.new GroupRankEntity().
 */
package crm.guss.com.netcenter.Bean;

import java.util.List;

public class RankBean {


    private GroupRankEntity groupRank;
    /**
     * Stored as a String and separate from the boolean header flags inside the two entity classes.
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
     * Returns the String field unchanged rather than a boolean, so callers get null when
     * setIsHeader was never called.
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

    /**
     * Repeats the first five fields of WebsiteRankEntity but is not related to it by inheritance,
     * so the two cannot be handled through one type.
     */
    public class GroupRankEntity {
        private boolean website;
        private int level;
        /**
         * level and levelChange are ints that read 0 until set, so an unset value cannot be told
         * apart from a stored 0.
         */
        private int levelChange;
        private String grade;
        private boolean header;
        /**
         * The element type is WebsiteRankEntity.StaffRankDatasEntity, whose rows hold
         * orderFirmMoney, staffName and staffId but no isThisStaff field. The list is stored and
         * returned by reference.
         */
        private List<WebsiteRankEntity.StaffRankDatasEntity> staffRankDatas;

        public void setWebsite(boolean website) {
            this.website = website;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevelChange(int levelChange) {
            this.levelChange = levelChange;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setHeader(boolean header) {
            this.header = header;
        }

        public void setStaffRankDatas(List<WebsiteRankEntity.StaffRankDatasEntity> staffRankDatas) {
            this.staffRankDatas = staffRankDatas;
        }

        public boolean isWebsite() {
            return website;
        }

        public int getLevel() {
            return level;
        }

        public int getLevelChange() {
            return levelChange;
        }

        public String getGrade() {
            return grade;
        }

        public boolean isHeader() {
            return header;
        }

        public List<WebsiteRankEntity.StaffRankDatasEntity> getStaffRankDatas() {
            return staffRankDatas;
        }

        /**
         * Building one takes two outer objects, as in rankBean.new GroupRankEntity().new
         * StaffRankDatasEntity().
         */
        public class StaffRankDatasEntity {
            private String orderFirmMoney;
            private int isThisStaff;
            private String staffName;
            private String staffId;

            public void setOrderFirmMoney(String orderFirmMoney) {
                this.orderFirmMoney = orderFirmMoney;
            }

            public void setIsThisStaff(int isThisStaff) {
                this.isThisStaff = isThisStaff;
            }

            public void setStaffName(String staffName) {
                this.staffName = staffName;
            }

            public void setStaffId(String staffId) {
                this.staffId = staffId;
            }

            public String getOrderFirmMoney() {
                return orderFirmMoney;
            }

            public int getIsThisStaff() {
                return isThisStaff;
            }

            public String getStaffName() {
                return staffName;
            }

            public String getStaffId() {
                return staffId;
            }
        }
    }

    /**
     * Has the same level, levelChange, grade, website and header fields as GroupRankEntity but no
     * staff list.
     */
    public class WebsiteRankEntity {
        private boolean website;
        private int level;
        private int levelChange;
        private String grade;
        private boolean header;

        public void setWebsite(boolean website) {
            this.website = website;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevelChange(int levelChange) {
            this.levelChange = levelChange;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setHeader(boolean header) {
            this.header = header;
        }

        public boolean isWebsite() {
            return website;
        }

        public int getLevel() {
            return level;
        }

        public int getLevelChange() {
            return levelChange;
        }

        public String getGrade() {
            return grade;
        }

        public boolean isHeader() {
            return header;
        }

        /**
         * Rows of this type fill GroupRankEntity's staffRankDatas list. Creating one needs a
         * WebsiteRankEntity instance, which in turn needs a RankBean.
         */
        public class StaffRankDatasEntity {
            /**
             * Kept as text, so amounts are never summed or compared here.
             */
            private String orderFirmMoney;
            private String staffName;
            private String staffId;

            public void setOrderFirmMoney(String orderFirmMoney) {
                this.orderFirmMoney = orderFirmMoney;
            }

            public void setStaffName(String staffName) {
                this.staffName = staffName;
            }

            public void setStaffId(String staffId) {
                this.staffId = staffId;
            }

            public String getOrderFirmMoney() {
                return orderFirmMoney;
            }

            public String getStaffName() {
                return staffName;
            }

            public String getStaffId() {
                return staffId;
            }
        }
    }
}
