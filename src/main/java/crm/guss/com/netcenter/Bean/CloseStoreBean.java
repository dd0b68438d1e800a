/*
 * Holds one store record keyed by firmId rather than id, with name, coordinates, contact phone,
 * check time, reason, level and VIP data. There are getters only and no setters. Coordinates stay
 * text, vipGrade defaults to 0 and the two flags default to false when missing.
 */
package crm.guss.com.netcenter.Bean;

public class CloseStoreBean {

    private String firmId;
    private String firmName;
    private String latitude;
    private String longitude;
    private String linkTel;
    private String checkTime;
    private String reason;
    private String nowLevel;
    private String vip;
    private int vipGrade;
    private boolean newRegister;
    private boolean prepayFirm;

    public String getFirmId() {
        return firmId;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getReason() {
        return reason;
    }

    public String getNowLevel() {
        return nowLevel;
    }

    public String getVip() {
        return vip;
    }

    public int getVipGrade() {
        return vipGrade;
    }

    public boolean isNewRegister() {
        return newRegister;
    }

    public boolean isPrepayFirm() {
        return prepayFirm;
    }
}
