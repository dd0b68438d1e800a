/*
 * Holds an app version record (number, show and force flags, download address, upgrade notes), all
 * as strings with getters only, so only reflection can fill the fields.
 */
package crm.guss.com.netcenter.Bean;

public class VersionBean {

    private String number;
    private String isShow;
    private String isForce;
    private String appUrl;
    private String upgradeContent;

    public String getNumber() {
        return number;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getIsForce() {
        return isForce;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getUpgradeContent() {
        return upgradeContent;
    }
}
