/*
 * Holds a firm id, name, address, coordinates and phone as read-only strings. These are the
 * location and contact fields of StoreDropComingBean, without the entry id, status or VIP data.
 */
package crm.guss.com.netcenter.Bean;

public class StoreDropHistoryBean {

    private String firmId;
    private String firmName;
    private String address;
    private String latitude;
    private String longitude;
    private String linkTel;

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
}
