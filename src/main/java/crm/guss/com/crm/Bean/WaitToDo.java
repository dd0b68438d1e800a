/*
 * Holds a list of items inside data, each giving only a firm name, an id and a phone number.
 * Unlike the paged lists, it has no total or isLast value.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class WaitToDo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ObjectsBean> objects;

        public List<ObjectsBean> getObjects() {
            return objects;
        }

        public static class ObjectsBean {
            private String firmName;
            private String id;
            private String linkTel;

            public String getFirmName() {
                return firmName;
            }

            public String getId() {
                return id;
            }

            public String getLinkTel() {
                return linkTel;
            }
        }
    }
}
