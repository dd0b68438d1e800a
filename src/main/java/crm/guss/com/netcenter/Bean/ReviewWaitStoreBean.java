/*
 * Carries a firm's id, name, contact person, phone and address as read-only strings. These are a
 * subset of the fields FirmInfoBean holds under the same names.
 */
package crm.guss.com.netcenter.Bean;

public class ReviewWaitStoreBean {

    private String id;
    private String firmName;
    private String linkMan;
    private String linkTel;
    private String address;

    public String getId() {
        return id;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public String getAddress() {
        return address;
    }
}
