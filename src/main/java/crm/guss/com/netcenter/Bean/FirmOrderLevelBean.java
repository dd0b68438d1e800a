/*
 * Pairs an order-level id with its display name, both as read-only strings.
 */
package crm.guss.com.netcenter.Bean;

public class FirmOrderLevelBean {

    private String id;
    private String orderName;

    public String getId() {
        return id;
    }

    public String getOrderName() {
        return orderName;
    }
}
