/*
 * Holds one complaint row for a list: the id plus a subset of the detail bean's fields. Status is
 * the only field with a setter, so a row's status can be changed in place. The refund part stays
 * untyped until a caller converts it into the nested RefundApplyBean, which carries just an int
 * refundStatus.
 */
package crm.guss.com.netcenter.Bean;

public class CustomerComplaintListBean {

    private String id;
    private String firmName;
    private String orderCode;
    private String createTime;
    private String staffName;
    private String reason;
    private String couponMoney;
    private int type;
    private int way;
    private int status;
    private Object refundApply;  // callers re-parse it with Gson into RefundApplyBean

    public String getId() {
        return id;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getReason() {
        return reason;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public int getType() {
        return type;
    }

    public int getWay() {
        return way;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getRefundApply() {
        return refundApply;
    }

    public static class RefundApplyBean {

        private int refundStatus;

        /**
         * Returns 0 when the refund data has no refundStatus.
         */
        public int getRefundStatus() {
            return refundStatus;
        }
    }
}
