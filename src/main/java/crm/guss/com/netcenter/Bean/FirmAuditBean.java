/*
 * Holds a firm record under audit: name, contact person and phone, address, region fields,
 * delivery time, face image URL, note, shop profile text, staff name and creation time. Every
 * value is text with a getter only. Province, city, county and street sit beside cityName,
 * countyName and streetName. There is no province name field, so the province comes only in the
 * province field.
 */
package crm.guss.com.netcenter.Bean;

public class FirmAuditBean {

    private String firmName;
    private String linkMan;
    private String linkTel;
    private String address;
    private String province;
    private String city;
    private String county;
    private String street;
    private String cityName;
    private String countyName;
    private String streetName;
    private String deliveryTime;
    private String faceImgUrl;
    private String isPayOnDelivery;
    private String note;
    private String shopExperience;
    private String businessScope;
    private String geographicPosition;
    private String characteristics;
    private String staffName;
    private String createTime;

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

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getStreet() {
        return street;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getFaceImgUrl() {
        return faceImgUrl;
    }

    /**
     * This is text, not a boolean, and this class fixes no set of expected values, so callers
     * compare it as a string.
     */
    public String getIsPayOnDelivery() {
        return isPayOnDelivery;
    }

    public String getNote() {
        return note;
    }

    public String getShopExperience() {
        return shopExperience;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public String getGeographicPosition() {
        return geographicPosition;
    }

    public String getCharacteristics() {
        return characteristics;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
