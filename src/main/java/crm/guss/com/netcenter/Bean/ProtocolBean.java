/*
 * Holds a title and its description text, both as read-only strings.
 */
package crm.guss.com.netcenter.Bean;

public class ProtocolBean {

    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
