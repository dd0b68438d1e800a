/*
 * Holds a named group with its list of counties, each a code and a name. The outer class is
 * read-only, while the county entries have setters so callers can fill or change them.
 */
package crm.guss.com.netcenter.Bean;

import java.util.List;

public class AddressToPublicSeaBean {

    private String name;
    private List<CountyListBean> countyList;

    public String getName() {
        return name;
    }

    public List<CountyListBean> getCountyList() {
        return countyList;
    }

    public static class CountyListBean {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
