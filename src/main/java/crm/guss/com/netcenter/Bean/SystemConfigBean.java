/*
 * Wraps a single paramValue string; QRCodeBean adds a paramCode beside the same field.
 */
package crm.guss.com.netcenter.Bean;

public class SystemConfigBean {

    private String paramValue;

    public String getParamValue() {
        return paramValue;
    }
}
