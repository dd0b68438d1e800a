/*
 * Carries a two-level list of named, typed entries: each DataBean has a name, a type String and a
 * notes list whose NotesBean children have their own name and type. The nested notes list is null
 * when it was never filled.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class MainBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private List<NotesBean> notes;
        private String type;

        public String getName() {
            return name;
        }

        public List<NotesBean> getNotes() {
            return notes;
        }

        public String getType() {
            return type;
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
}
