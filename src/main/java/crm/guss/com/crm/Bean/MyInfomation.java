/*
 * Holds a staff profile nested as data.staffInfo: name, department, mobile, number, firm count and
 * a leader's name and mobile. firmCounts is a String, so it must be parsed before any arithmetic,
 * and every field stays null until filled from outside, since no setter or constructor exists
 * here.
 */
package crm.guss.com.crm.Bean;

public class MyInfomation {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private StaffInfoBean staffInfo;

        public StaffInfoBean getStaffInfo() {
            return staffInfo;
        }

        public static class StaffInfoBean {
            private String businessStaffName;
            private String dep;
            private String firmCounts;
            /**
             * The leader fields are plain Strings, not a link to another StaffInfoBean object.
             */
            private String leaderMobile;
            private String leaderName;
            private String mobile;
            private String no;

            public String getBusinessStaffName() {
                return businessStaffName;
            }

            public String getDep() {
                return dep;
            }

            public String getFirmCounts() {
                return firmCounts;
            }

            public String getLeaderMobile() {
                return leaderMobile;
            }

            public String getLeaderName() {
                return leaderName;
            }

            public String getMobile() {
                return mobile;
            }

            public String getNo() {
                return no;
            }
        }
    }
}
