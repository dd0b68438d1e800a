/*
 * Holds one customer record: id, firm name, address, coordinates, contact phone, last-month
 * figures, last order and last visit. Only getters exist, so nothing here changes a value after
 * parsing. Coordinates, counts and money amounts are kept as text for the caller to convert, while
 * status is an int that stays 0 when the field is absent.
 */
package crm.guss.com.netcenter.Bean;

public class ActiveBean {

    private String id;
    private String firmName;
    private String address;
    private String latitude;
    private String longitude;
    private String linkTel;
    private String lastMonthCount;
    private String lastMonthMoney;
    private String lastOrderMoney;
    private String lastOrderTime;
    private String lastVisitTime;
    private int status;

    public String getId() {
        return id;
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

    public String getLastMonthMoney() {
        return lastMonthMoney;
    }

    public String getLastOrderMoney() {
        return lastOrderMoney;
    }

    public String getLastOrderTime() {
        return lastOrderTime;
    }

    public String getLastVisitTime() {
        return lastVisitTime;
    }

    public int getStatus() {
        return status;
    }
}
