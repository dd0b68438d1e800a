/*
 * Holds one sign record: firm name, address, distance, signTime and staff id as text, with an int
 * status that is 0 when absent. Distance and time are not converted here.
 */
package crm.guss.com.netcenter.Bean;

public class CheckTheCustomerBean {

    private String firmName;
    private String address;
    private String distance;
    private String signTime;
    private String staffId;
    private int status;

    public String getFirmName() {
        return firmName;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getStaffId() {
        return staffId;
    }

    public int getStatus() {
        return status;
    }
}
