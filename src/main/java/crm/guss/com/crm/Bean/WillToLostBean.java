/*
 * Carries a paged list of firms in data with a String total; each ObjectsBean gives an id, firm
 * name, phone, last month's count, a sign time and a dropOriginally value. All values are Strings,
 * counts and times included, so callers parse them before comparing, and each stays null until
 * filled from outside.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class WillToLostBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ObjectsBean> objects;
        private String total;

        public List<ObjectsBean> getObjects() {
            return objects;
        }

        public String getTotal() {
            return total;
        }

        public static class ObjectsBean {
            private String dropOriginally;
            private String firmName;
            private String id;
            private String lastMonthCount;
            private String linkTel;
            private String signTime;

            public String getDropOriginally() {
                return dropOriginally;
            }

            public String getFirmName() {
                return firmName;
            }

            public String getId() {
                return id;
            }

            public String getLastMonthCount() {
                return lastMonthCount;
            }

            public String getLinkTel() {
                return linkTel;
            }

            public String getSignTime() {
                return signTime;
            }
        }
    }
}
