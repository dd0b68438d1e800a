/*
 * Holds one customer record with name, address, coordinates, contact phone, last-month count, last
 * order money and time, nowLevel, orderNumDown, status and VIP data. Each value has a getter only.
 * Coordinates and money are text for the caller to convert. status and vipGrade are ints that stay
 * 0, and newRegister and prepayFirm are booleans that stay false, when the response leaves them
 * out.
 */
package crm.guss.com.netcenter.Bean;

public class ArrearsBean {

    private String id;
    private String firmName;
    private String address;
    private String latitude;
    private String longitude;
    private String linkTel;
    private String lastMonthCount;
    private String lastOrderMoney;
    private String lastOrderTime;
    private String nowLevel;
    private String orderNumDown;
    private int status;
    private String vip;
    private int vipGrade;
    private boolean newRegister;
    private boolean prepayFirm;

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

    public String getLastOrderMoney() {
        return lastOrderMoney;
    }

    public String getLastOrderTime() {
        return lastOrderTime;
    }

    public String getNowLevel() {
        return nowLevel;
    }

    public String getOrderNumDown() {
        return orderNumDown;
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
