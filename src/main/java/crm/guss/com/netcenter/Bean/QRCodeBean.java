/*
 * Holds a parameter code and its value as read-only strings; no decoding or validation happens
 * here.
 */
package crm.guss.com.netcenter.Bean;

public class QRCodeBean {

    private String paramCode;
    private String paramValue;

    public String getParamCode() {
        return paramCode;
    }

    public String getParamValue() {
        return paramValue;
    }
}
