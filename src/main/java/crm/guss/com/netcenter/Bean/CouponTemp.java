/*
 * Plain coupon record with public fields. Because it is Serializable, it can be passed whole in an
 * Intent or Bundle.
 */
package crm.guss.com.netcenter.Bean;

import java.io.Serializable;

public class CouponTemp implements Serializable {

    public String id;
    public int type;
    public String couponName;
    public String couponMoney;
    public String leastOrderMoney;
    public String endTime;
    public String sendMethod;
    public boolean isUsed;
}
