/*
 * Holds a staff id, name and check status. The constructor sets all three, and only checkStatus
 * can change afterwards, through its setter. All fields are strings, so the class can go through
 * Java serialization.
 */
package crm.guss.com.netcenter.Bean;

import java.io.Serializable;

public class NextStaffBean implements Serializable {

    private String id;
    private String businessStaffName;
    private String checkStatus;

    public NextStaffBean(String id, String businessStaffName, String checkStatus) {
        this.id = id;
        this.businessStaffName = businessStaffName;
        this.checkStatus = checkStatus;
    }

    public String getId() {
        return id;
    }

    public String getBusinessStaffName() {
        return businessStaffName;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }
}
