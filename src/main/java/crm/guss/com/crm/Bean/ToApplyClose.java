/*
 * Holds only a status code and status text, both read-only Strings.
 */
package crm.guss.com.crm.Bean;

public class ToApplyClose {
    private String statusCode;
    private String statusStr;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }
}
