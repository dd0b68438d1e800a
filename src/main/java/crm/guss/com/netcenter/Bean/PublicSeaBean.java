package crm.guss.com.netcenter.Bean;

public class PublicSeaBean {

    private String id;
    private String firmName;
    private String address;
    private String latitude;
    private String longitude;
    private String linkTel;
    private String lastMonthCount;
    private String lastOrderMoney;
    private String lastOrderTime;
    private String signTime;
    private String nowLevel;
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

    public String getSignTime() {
        return signTime;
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
