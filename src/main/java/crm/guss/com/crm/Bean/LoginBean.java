/*
 * Holds a login response: status code and text at the top, and in data a tokenId plus a staff
 * profile. StaffInfoBean carries the staff id, name, mobile, department, position, face image,
 * website name and node, and an int grade. The token and profile are only readable here; nothing
 * in these classes stores or sets them.
 */
package crm.guss.com.crm.Bean;

public class LoginBean {
    private DataBean data;
    private String statusCode;
    private String statusStr;

    public DataBean getData() {
        return data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public static class DataBean {
        private StaffInfoBean staffInfo;
        /**
         * When no data object was filled, getData() returns null, so callers must check it before
         * calling getTokenId().
         */
        private String tokenId;

        public StaffInfoBean getStaffInfo() {
            return staffInfo;
        }

        public String getTokenId() {
            return tokenId;
        }

        public static class StaffInfoBean {
            private String businessStaffName;
            private String dep;
            private String faceImg;
            private String id;
            private String mobile;
            private String position;
            /**
             * staffGrade is the only int in the profile and reads 0 when unset.
             */
            private int staffGrade;
            private String websiteName;
            private String websiteNode;

            public String getBusinessStaffName() {
                return businessStaffName;
            }

            public String getDep() {
                return dep;
            }

            public String getFaceImg() {
                return faceImg;
            }

            public String getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }

            public String getPosition() {
                return position;
            }

            public int getStaffGrade() {
                return staffGrade;
            }

            public String getWebsiteName() {
                return websiteName;
            }

            public String getWebsiteNode() {
                return websiteNode;
            }
        }
    }
}
