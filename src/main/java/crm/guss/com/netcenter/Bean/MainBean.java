/*
 * Models a named, typed entry that holds a list of child notes, and each child also has a name and
 * a type. The two levels share field names but are separate classes.
 */
package crm.guss.com.netcenter.Bean;

import java.util.List;

public class MainBean {

    private String name;
    private String type;
    private List<NotesBean> notes;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public List<NotesBean> getNotes() {
        return notes;
    }

    public static class NotesBean {

        private String name;
        private String type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
