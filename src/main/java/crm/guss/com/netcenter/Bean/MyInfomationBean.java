/*
 * Wraps one staff record. The outer object holds only staffInfo, so callers must unwrap it before
 * reading the name, mobile, number, group code or leader contact, and it is null when absent.
 */
package crm.guss.com.netcenter.Bean;

public class MyInfomationBean {

    private StaffInfoBean staffInfo;

    public StaffInfoBean getStaffInfo() {
        return staffInfo;
    }

    /**
     * Because this class is static, a mapper can create it without an outer MyInfomationBean
     * instance.
     */
    public static class StaffInfoBean {

        private String businessStaffName;
        private String mobile;
        private String no;
        private String groupCode;
        private String leaderName;
        private String leaderMobile;

        public String getBusinessStaffName() {
            return businessStaffName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNo() {
            return no;
        }

        public String getGroupCode() {
            return groupCode;
        }

        public String getLeaderName() {
            return leaderName;
        }

        public String getLeaderMobile() {
            return leaderMobile;
        }
    }
}
