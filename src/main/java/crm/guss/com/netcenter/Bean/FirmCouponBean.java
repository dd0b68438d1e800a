/*
 * Holds one coupon record as read-only data. Every field is private with only a getter, and there
 * is no setter or constructor, so values can only arrive through reflection, as a field-name-based
 * mapper such as Gson uses. Otherwise they stay null or 0.
 */
package crm.guss.com.netcenter.Bean;

public class FirmCouponBean {

    private String id;
    private String couponName;
    private String couponNum;
    /**
     * Amounts, including the minimum order amount, are text rather than numbers, so any comparison
     * or sum must parse them first and cope with null.
     */
    private String couponMoney;
    private String leastOrderMoney;
    private String activeTime;
    private String realDays;
    private String endTime;
    private String createTime;
    private String orderCode;
    private String useTime;
    private String assignTime;
    /**
     * An int defaults to 0, so a record that never receives a status reads the same as one whose
     * status is 0.
     */
    private int status;

    public String getId() {
        return id;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public String getLeastOrderMoney() {
        return leastOrderMoney;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public String getRealDays() {
        return realDays;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getAssignTime() {
        return assignTime;
    }

    public int getStatus() {
        return status;
    }
}
