/*
 * Holds one store entry with firm identity, location, contact, count and times as strings, plus an
 * int status, an int VIP grade and two booleans. It carries both id and firmId, so code must pick
 * the one the caller expects.
 */
package crm.guss.com.netcenter.Bean;

public class StoreDropComingBean {

    private String id;
    private String firmId;
    private String firmName;
    private String address;
    private String latitude;
    private String longitude;
    private String linkTel;
    /**
     * The count and the times are strings, so compare them only after parsing.
     */
    private String lastMonthCount;
    private String signTime;
    private String dropOriginally;
    private String nowLevel;
    private int status;
    private String vip;
    private int vipGrade;
    /**
     * Both flags are plain booleans that start false, so an entry missing them reads as neither
     * newly registered nor a prepay firm.
     */
    private boolean newRegister;
    private boolean prepayFirm;

    public String getId() {
        return id;
    }

    public String getFirmId() {
        return firmId;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getAddress() {
        return address;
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

    public String getLastMonthCount() {
        return lastMonthCount;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getDropOriginally() {
        return dropOriginally;
    }

    public String getNowLevel() {
        return nowLevel;
    }

    public int getStatus() {
        return status;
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
