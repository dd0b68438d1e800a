/*
 * Holds one appeal's firm name, description, creation time, status and audit remark, all as
 * read-only text. Status is a string here, not a number.
 */
package crm.guss.com.netcenter.Bean;

public class CustomerAppealDetailBean {

    private String firmName;
    private String desc;
    private String createTime;
    private String status;
    private String auditRemark;

    public String getFirmName() {
        return firmName;
    }

    public String getDesc() {
        return desc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    public String getAuditRemark() {
        return auditRemark;
    }
}
