/*
 * Declares no fields or methods, so an instance carries no data.
 */
package crm.guss.com.crm.Bean;

public class SendToStaffBean {
}
