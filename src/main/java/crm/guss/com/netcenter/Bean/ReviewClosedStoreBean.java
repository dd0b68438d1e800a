/*
 * Holds one review entry with ids for itself and its firm, firm and staff names, a reason text, an
 * int status and a note field.
 */
package crm.guss.com.netcenter.Bean;

public class ReviewClosedStoreBean {

    private String id;
    private String firmId;
    private String firmName;
    private String staffName;
    private String reason;
    /**
     * Defaults to 0 when unset, so a missing status reads as 0.
     */
    private int status;
    private String cityManagerNote;

    public String getId() {
        return id;
    }

    public String getFirmId() {
        return firmId;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public String getCityManagerNote() {
        return cityManagerNote;
    }
}
