/*
 * Names a template by id and name, along with a subjectId, all as strings. Because every field is
 * a String, an instance can go through Java serialization.
 */
package crm.guss.com.netcenter.Bean;

import java.io.Serializable;

public class TemplateListBean implements Serializable {

    private String id;
    private String name;
    private String subjectId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubjectId() {
        return subjectId;
    }
}
