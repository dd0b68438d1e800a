/*
 * Carries one record's details as plain text, with a getter and setter for each field: an order
 * code, several people and their phone numbers, a shop, an address, coordinates and two times.
 * Nothing is parsed or checked. Each field is a String that stays null until its setter runs, and
 * each setter simply overwrites the earlier value.
 */
package crm.guss.com.netcenter.Bean;

public class SendBean {

    private String postManId;
    private String websiteNode;
    private String id;
    /**
     * Stored as text, not a number. Using it as a coordinate needs parsing plus a plan for null or
     * non-numeric input. latitude is held separately, and nothing ties the two together.
     */
    private String longitude;
    private String customName;
    private String staffMobile;
    private String postManMobile;
    private String note;
    private String latitude;
    private String linkTel;
    private String shopEntity;
    private String postManName;
    private String customMobile;
    /**
     * receiveTime and createTime are strings, and no format is imposed here. Sorting or comparing
     * them as times depends entirely on the format the text arrives in.
     */
    private String receiveTime;
    private String createTime;
    private String orderCode;
    private String staffId;
    private String shopEntityName;
    private String receiveAddress;

    /**
     * The receiveAddress accessors sit apart from the others. Their position has no effect on
     * behaviour.
     */
    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setPostManId(String postManId) {
        this.postManId = postManId;
    }

    public void setWebsiteNode(String websiteNode) {
        this.websiteNode = websiteNode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setStaffMobile(String staffMobile) {
        this.staffMobile = staffMobile;
    }

    public void setPostManMobile(String postManMobile) {
        this.postManMobile = postManMobile;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public void setShopEntity(String shopEntity) {
        this.shopEntity = shopEntity;
    }

    public void setPostManName(String postManName) {
        this.postManName = postManName;
    }

    public void setCustomMobile(String customMobile) {
        this.customMobile = customMobile;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setShopEntityName(String shopEntityName) {
        this.shopEntityName = shopEntityName;
    }

    /**
     * The getter order differs from the field order. Each one returns its field directly, which is
     * null if its setter was never called.
     */
    public String getPostManId() {
        return postManId;
    }

    public String getWebsiteNode() {
        return websiteNode;
    }

    public String getId() {
        return id;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getCustomName() {
        return customName;
    }

    public String getStaffMobile() {
        return staffMobile;
    }

    public String getPostManMobile() {
        return postManMobile;
    }

    public String getNote() {
        return note;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public String getShopEntity() {
        return shopEntity;
    }

    public String getPostManName() {
        return postManName;
    }

    public String getCustomMobile() {
        return customMobile;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getShopEntityName() {
        return shopEntityName;
    }
}
