/*
 * Holds the result of a login: a nested staff record plus two String values, tokenId and
 * secretKey. LoginBean keeps one StaffInfoBean reference and returns it from getStaffInfo, so
 * callers reach staff details in two steps, for example bean.getStaffInfo().getMobile(). No method
 * validates or copies anything. Every getter returns exactly what its setter last stored, or null
 * if that setter was never called.
 */
package crm.guss.com.netcenter.Bean;

public class LoginBean {

    /**
     * Null until setStaffInfo is called, so chaining straight into it, as in
     * getStaffInfo().getId(), throws a NullPointerException on a bean whose staff record was never
     * set.
     */
    private StaffInfoBean staffInfo;
    private String tokenId;
    private String secretKey;

    public StaffInfoBean getStaffInfo() {
        return staffInfo;
    }

    public void setStaffInfo(StaffInfoBean staffInfo) {
        this.staffInfo = staffInfo;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    /**
     * Declared static, so a StaffInfoBean can be created and filled on its own, without an
     * enclosing LoginBean, and then attached through setStaffInfo.
     */
    public static class StaffInfoBean {

        private String id;
        private String businessStaffName;
        private String position;
        private String mobile;
        /**
         * Kept apart from mobile with no link in code, so setting one leaves the other unchanged.
         */
        private String newMobile;
        /**
         * Held as a plain String and returned by getPassword exactly as it was set.
         */
        private String password;
        private String staffGrade;
        private String websiteNode;
        private String faceImg;
        private String websiteName;
        /**
         * This flag and isSideline are Strings rather than booleans, so no set of allowed values
         * is enforced here, and any text, including null, is stored as given.
         */
        private String isNewBusiness;
        private String isSideline;

        public String getIsNewBusiness() {
            return isNewBusiness;
        }

        public void setIsNewBusiness(String isNewBusiness) {
            this.isNewBusiness = isNewBusiness;
        }

        public String getIsSideline() {
            return isSideline;
        }

        public void setIsSideline(String isSideline) {
            this.isSideline = isSideline;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBusinessStaffName() {
            return businessStaffName;
        }

        public void setBusinessStaffName(String businessStaffName) {
            this.businessStaffName = businessStaffName;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNewMobile() {
            return newMobile;
        }

        public void setNewMobile(String newMobile) {
            this.newMobile = newMobile;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getStaffGrade() {
            return staffGrade;
        }

        public void setStaffGrade(String staffGrade) {
            this.staffGrade = staffGrade;
        }

        public String getWebsiteNode() {
            return websiteNode;
        }

        public void setWebsiteNode(String websiteNode) {
            this.websiteNode = websiteNode;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public void setFaceImg(String faceImg) {
            this.faceImg = faceImg;
        }

        public String getWebsiteName() {
            return websiteName;
        }

        public void setWebsiteName(String websiteName) {
            this.websiteName = websiteName;
        }
    }
}
