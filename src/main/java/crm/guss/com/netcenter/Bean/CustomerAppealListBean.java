/*
 * Holds one row of an appeal list, with every value kept as text, vipGrard included. Status alone
 * has a setter, so a row's status can be changed in place after parsing.
 */
package crm.guss.com.netcenter.Bean;

public class CustomerAppealListBean {

    private String id;
    private String firmName;
    private String desc;
    private String createTime;
    private String status;
    private String vipGrard;

    public String getId() {
        return id;
    }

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

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVipGrard() {
        return vipGrard;
    }
}
