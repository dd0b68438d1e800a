/*
 * Holds one page of firm rows together with two overall counts, as plain fields with getters only.
 * The outer object carries the counts and a PageBean; the PageBean says whether it is the final
 * page and carries the rows, each an ObjectsBean. With no setters or constructors, the fields can
 * only be filled by reflection, and any field the source lacks stays null, false or 0.
 */
package crm.guss.com.netcenter.Bean;

import java.util.List;

public class VisitOrderBean {

    private String firmInfoCount;
    private String orderCount;
    private PageBean page;

    public String getFirmInfoCount() {
        return firmInfoCount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {

        /**
         * The field is named isLast, so a reflective JSON mapping such as Gson's reads the key
         * isLast; the getter name isIsLast has no bearing on that.
         */
        private boolean isLast;
        /**
         * Null, not empty, when the source has no objects entry, so code that loops over
         * getObjects() must check for null first.
         */
        private List<ObjectsBean> objects;

        public boolean isIsLast() {
            return isLast;
        }

        public List<ObjectsBean> getObjects() {
            return objects;
        }

        public static class ObjectsBean {

            private String firmId;
            private String firmName;
            private String linkTel;
            private int firmInfoStatus;
            private String haveOrder;
            private String lastTime;
            private String loginCount;
            private String nowLevel;
            private String vip;
            private int vipGrade;
            private boolean newRegister;
            private boolean prepayFirm;

            public String getFirmId() {
                return firmId;
            }

            public String getFirmName() {
                return firmName;
            }

            public String getLinkTel() {
                return linkTel;
            }

            public int getFirmInfoStatus() {
                return firmInfoStatus;
            }

            public String getHaveOrder() {
                return haveOrder;
            }

            public String getLastTime() {
                return lastTime;
            }

            public String getLoginCount() {
                return loginCount;
            }

            public String getNowLevel() {
                return nowLevel;
            }

            public String getVip() {
                return vip;
            }

            public int getVipGrade() {
                return vipGrade;
            }

            public boolean isNewRegister() {
                return newRegister;
            }

            public boolean isPrepayFirm() {
                return prepayFirm;
            }
        }
    }
}
