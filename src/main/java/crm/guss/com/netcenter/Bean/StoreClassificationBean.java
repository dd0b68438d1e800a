/*
 * Groups classification entries under one type string. Each nested entry carries its own type and
 * name, so the outer and inner type values are separate fields.
 */
package crm.guss.com.netcenter.Bean;

import java.util.List;

public class StoreClassificationBean {

    private String type;
    private List<DatasBean> datas;

    public String getType() {
        return type;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String type;
        private String name;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}
