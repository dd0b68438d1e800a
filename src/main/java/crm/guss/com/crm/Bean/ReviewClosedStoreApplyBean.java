/*
 * Holds only a statusCode String, read by getStatusCode and null if unset.
 */
package crm.guss.com.crm.Bean;

public class ReviewClosedStoreApplyBean {
    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}
