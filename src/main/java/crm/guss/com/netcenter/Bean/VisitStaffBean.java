/*
 * Holds a public pair and a staff pair of firm and order counts, plus one page of per-staff rows,
 * each with a staff id, name, firm count and order count. All counts are strings and only getters
 * exist, so the fields can only be set by reflection, and a missing entry stays null or false.
 */
package crm.guss.com.netcenter.Bean;

import java.util.List;

public class VisitStaffBean {

    private String publicFirmCount;
    private String publicOrderCount;
    private String staffFirmCount;
    private String staffOrderCount;
    private PageBean page;

    public String getPublicFirmCount() {
        return publicFirmCount;
    }

    public String getPublicOrderCount() {
        return publicOrderCount;
    }

    public String getStaffFirmCount() {
        return staffFirmCount;
    }

    public String getStaffOrderCount() {
        return staffOrderCount;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {

        private boolean lastPage;
        /**
         * Null rather than empty when the source has no list entry, so callers must check before
         * iterating.
         */
        private List<ListBean> list;

        public boolean isLastPage() {
            return lastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String staffId;
            private String staffName;
            private String firmCount;
            private String orderNum;

            public String getStaffId() {
                return staffId;
            }

            public String getStaffName() {
                return staffName;
            }

            public String getFirmCount() {
                return firmCount;
            }

            public String getOrderNum() {
                return orderNum;
            }
        }
    }
}
