/*
 * Response for a two-level list. An envelope with its own status code and message holds entries
 * with a code, a name and a list of road entries, and each road entry also has a code and a name.
 * Unlike ResultsList it is not generic, so it only ever carries this shape.
 */
package crm.guss.com.netcenter.Bean;

import java.util.List;

public class StreetBean {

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
        private List<RoadListEntity> roadList;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<RoadListEntity> getRoadList() {
            return roadList;
        }

        public static class RoadListEntity {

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
