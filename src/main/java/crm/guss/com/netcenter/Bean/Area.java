/*
 * Holds a region tree: a status code and text plus a list of top-level entries. Each entry has a
 * code, a name and a list of CitiesEntity, and each of those has a code, a name and a list of
 * CountyEntity, giving three levels. The third-level list field is also named cities, the same
 * name used one level up.
 */
package crm.guss.com.netcenter.Bean;

import java.util.List;

public class Area {

    private String statusCode;
    private String statusStr;
    private List<DataEntity> data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String code;
        private String name;
        private List<CitiesEntity> cities;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<CitiesEntity> getCities() {
            return cities;
        }

        public static class CitiesEntity {

            private String code;
            private String name;
            private List<CountyEntity> cities;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public List<CountyEntity> getCities() {
                return cities;
            }

            public static class CountyEntity {

                private String code;
                private String name;

                public String getCode() {
                    return code;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
