/*
 * Carries a page of store-closing records: DataBean gives the list and an isLast flag read via
 * isIsLast(), and each ObjectsBean gives an id, firm name, staff name, reason, a city manager note
 * and an int status. Nothing here writes a field, so Strings read null and status reads 0 until
 * filled from outside.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class ReviewClosedStoreBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ObjectsBean> objects;
        private boolean isLast;

        public List<ObjectsBean> getObjects() {
            return objects;
        }

        public boolean isIsLast() {
            return isLast;
        }

        public static class ObjectsBean {
            private String cityManagerNote;
            private String firmName;
            private String id;
            private String reason;
            private String staffName;
            private int status;

            public String getCityManagerNote() {
                return cityManagerNote;
            }

            public String getFirmName() {
                return firmName;
            }

            public String getId() {
                return id;
            }

            public String getReason() {
                return reason;
            }

            public String getStaffName() {
                return staffName;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
