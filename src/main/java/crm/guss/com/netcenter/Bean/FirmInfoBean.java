/*
 * Describes one firm with its contact, location, VIP and status values, plus a nested list of user
 * phone entries. Like the other beans here it only exposes getters, so a reflective mapper fills
 * it by field name. Renaming a field changes the key that mapper reads.
 */
package crm.guss.com.netcenter.Bean;

import java.util.List;

public class FirmInfoBean {

    private String id;
    private String firmName;
    private String linkMan;
    private String linkTel;
    private String address;
    /**
     * Coordinates are kept as strings, so code that plots them or measures distance must parse
     * them and handle null or blank values.
     */
    private String latitude;
    private String longitude;
    private String websiteNodeName;
    private String deliveryTime;
    private String customers;
    private String aLiCount;
    private String shopExperience;
    private String businessScope;
    private String geographicPosition;
    private String characteristics;
    private String nowLevel;
    /**
     * vip is text while vipGrade is an int, so the two are read and compared in different ways.
     */
    private String vip;
    private int vipGrade;
    private int status;
    /**
     * Stays null when the input carries no such list, so check for null before iterating.
     */
    private List<CuserInfoListBean> cuserInfoList;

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

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getWebsiteNodeName() {
        return websiteNodeName;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getCustomers() {
        return customers;
    }

    public String getaLiCount() {
        return aLiCount;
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

    public String getNowLevel() {
        return nowLevel;
    }

    public String getVip() {
        return vip;
    }

    public int getVipGrade() {
        return vipGrade;
    }

    public int getStatus() {
        return status;
    }

    public List<CuserInfoListBean> getCuserInfoList() {
        return cuserInfoList;
    }

    public static class CuserInfoListBean {

        private String mobile;
        /**
         * isMain and status are ints that default to 0 when unset, so an entry missing these
         * values looks like one explicitly set to 0.
         */
        private int isMain;
        private int status;

        public String getMobile() {
            return mobile;
        }

        public int getIsMain() {
            return isMain;
        }

        public int getStatus() {
            return status;
        }
    }
}
