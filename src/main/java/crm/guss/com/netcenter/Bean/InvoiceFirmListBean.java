/*
 * Carries a firm's id, name, contact and website-node value as read-only strings. Implementing
 * Serializable works because every field is a String, so an instance can go through Java
 * serialization.
 */
package crm.guss.com.netcenter.Bean;

import java.io.Serializable;

public class InvoiceFirmListBean implements Serializable {

    private String id;
    private String firmName;
    private String linkMan;
    private String linkTel;
    private String websiteNode;

    public String getId() {
        return id;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public String getWebsiteNode() {
        return websiteNode;
    }
}
