/*
 * Holds a customer's id, firm name, contact person and phone with a VIP flag and grade. Unlike in
 * ArrearsBean and CloseStoreBean, vipGrade is text here, so comparisons need a conversion.
 */
package crm.guss.com.netcenter.Bean;

public class CustomerBackVipBean {

    private String id;
    private String firmName;
    private String linkMan;
    private String linkTel;
    private String vip;
    private String vipGrade;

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

    public String getVip() {
        return vip;
    }

    public String getVipGrade() {
        return vipGrade;
    }
}
