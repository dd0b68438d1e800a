/*
 * Holds an id and a type name, both read-only text.
 */
package crm.guss.com.netcenter.Bean;

public class BibleAppBean {

    private String id;
    private String typeName;

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }
}
