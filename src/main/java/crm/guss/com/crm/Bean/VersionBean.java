/*
 * Holds version details in data: a number, an app URL, upgrade text, and isForce and isShow flags.
 * The flags are Strings, not booleans, so callers decide by comparing text.
 */
package crm.guss.com.crm.Bean;

public class VersionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appUrl;
        private String isForce;
        private String isShow;
        private String number;
        private String upgradeContent;

        public String getAppUrl() {
            return appUrl;
        }

        public String getIsForce() {
            return isForce;
        }

        public String getIsShow() {
            return isShow;
        }

        public String getNumber() {
            return number;
        }

        public String getUpgradeContent() {
            return upgradeContent;
        }
    }
}
