/*
 * Holds only a statusStr text, read by getStatusStr and null until filled.
 */
package crm.guss.com.crm.Bean;

public class ErrorBean {
    private String statusStr;

    public String getStatusStr() {
        return statusStr;
    }
}
