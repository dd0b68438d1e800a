/*
 * Holds one staff member's id and name with counts of clients, visits, orders and registrations
 * plus a percentage, all kept as strings, so callers must parse them before any arithmetic; only
 * getters exist, so reflection sets the fields.
 */
package crm.guss.com.netcenter.Bean;

public class VisitPercentBean {

    private String staffId;
    private String staffName;
    private String clientNum;
    private String visitNum;
    private String orderNum;
    private String percent;
    private String registerNum;

    public String getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getClientNum() {
        return clientNum;
    }

    public String getVisitNum() {
        return visitNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPercent() {
        return percent;
    }

    public String getRegisterNum() {
        return registerNum;
    }
}
