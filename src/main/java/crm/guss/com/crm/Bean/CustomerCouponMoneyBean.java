/*
 * Wraps one int payload, data, which reads 0 when it was never filled.
 */
package crm.guss.com.crm.Bean;

public class CustomerCouponMoneyBean {
    private int data;

    public int getData() {
        return data;
    }
}
