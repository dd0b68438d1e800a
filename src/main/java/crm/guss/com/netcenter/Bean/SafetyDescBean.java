/*
 * Wraps a single read-only description string, which is null until filled.
 */
package crm.guss.com.netcenter.Bean;

public class SafetyDescBean {

    private String desc;

    public String getDesc() {
        return desc;
    }
}
