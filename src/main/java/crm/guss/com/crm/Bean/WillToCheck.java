/*
 * Holds a list of firms inside data, each with name, address, contact man and phone, and a face
 * image URL. Items have no id field, so they cannot be matched to other records by id from this
 * class alone, and there is no total or isLast for paging.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class WillToCheck {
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
            private String address;
            private String faceImgUrl;
            private String firmName;
            private String linkMan;
            private String linkTel;

            public String getAddress() {
                return address;
            }

            public String getFaceImgUrl() {
                return faceImgUrl;
            }

            public String getFirmName() {
                return firmName;
            }

            public String getLinkMan() {
                return linkMan;
            }

            public String getLinkTel() {
                return linkTel;
            }
        }
    }
}
