/*
 * Holds one row of staff performance figures as plain text fields, with one public getter and one
 * public setter per field and no other logic. Nothing is computed or checked here. Whatever a
 * setter receives, including null, the matching getter returns unchanged, and every field starts
 * as null.
 */
package crm.guss.com.crm.Bean;

public class ResultBottomResult {

    /**
     * Identifiers are kept as String, so comparing two records by id or groupId has to be a
     * textual comparison rather than a numeric one.
     */
    private String id;
    private String createTime;
    private String websiteName;

    private String websiteNode;
    private String groupId;
    private String staffIds;
    private String staffMobile;
    private String staffName;
    /**
     * Times are text as well. No format is enforced, so any parsing happens wherever the value is
     * read, and a reader must handle null or unexpected text itself.
     */
    private String reportTime;
    /**
     * Money and order figures come in three groups of three fields: expand, steady and sum, each
     * with Money, MoneyD and Orders. All are stored as String, so a caller doing arithmetic must
     * parse them and deal with null or non-numeric text first.
     */
    private String expandMoney;
    private String expandMoneyD;
    private String expandOrders;
    private String steadyMoney;
    private String steadyMoneyD;
    private String steadyOrders;
    /**
     * No field here is derived from another. The sum group is set on its own and is not recomputed
     * from the expand and steady groups, so nothing keeps them consistent.
     */
    private String sumMoney;
    private String sumMoneyD;
    private String sumOrders;
    /**
     * phones is one String, so any several values it carries must be split by whoever reads it.
     */
    private String phones;

    /**
     * Accessors appear in a different order from the fields. Each pair touches only its own field,
     * so their order has no effect on behaviour.
     */
    public String getSteadyMoneyD() {
        return steadyMoneyD;
    }

    public void setSteadyMoneyD(String steadyMoneyD) {
        this.steadyMoneyD = steadyMoneyD;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStaffMobile() {
        return staffMobile;
    }

    public void setStaffMobile(String staffMobile) {
        this.staffMobile = staffMobile;
    }

    public String getSteadyOrders() {
        return steadyOrders;
    }

    public void setSteadyOrders(String steadyOrders) {
        this.steadyOrders = steadyOrders;
    }

    public String getWebsiteNode() {
        return websiteNode;
    }

    public void setWebsiteNode(String websiteNode) {
        this.websiteNode = websiteNode;
    }

    public String getSumOrders() {
        return sumOrders;
    }

    public void setSumOrders(String sumOrders) {
        this.sumOrders = sumOrders;
    }

    public String getPhones() {
        return phones;
    }

    public void setPhones(String phones) {
        this.phones = phones;
    }

    public String getSumMoneyD() {
        return sumMoneyD;
    }

    public void setSumMoneyD(String sumMoneyD) {
        this.sumMoneyD = sumMoneyD;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getSteadyMoney() {
        return steadyMoney;
    }

    public void setSteadyMoney(String steadyMoney) {
        this.steadyMoney = steadyMoney;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getExpandMoney() {
        return expandMoney;
    }

    public void setExpandMoney(String expandMoney) {
        this.expandMoney = expandMoney;
    }

    public String getExpandOrders() {
        return expandOrders;
    }

    public void setExpandOrders(String expandOrders) {
        this.expandOrders = expandOrders;
    }

    public String getExpandMoneyD() {
        return expandMoneyD;
    }

    public void setExpandMoneyD(String expandMoneyD) {
        this.expandMoneyD = expandMoneyD;
    }

    public String getStaffIds() {
        return staffIds;
    }

    public void setStaffIds(String staffIds) {
        this.staffIds = staffIds;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }
}
