/*
 * Holds a status code and text with an int amount in data, which is 0 if the response omits it.
 */
package crm.guss.com.netcenter.Bean;

public class CustomerCouponMoneyBean {

    private String statusCode;
    private String statusStr;
    private int data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public int getData() {
        return data;
    }
}
