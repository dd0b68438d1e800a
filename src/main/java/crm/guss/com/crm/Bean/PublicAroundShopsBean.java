/*
 * Carries a flat list of shops, each with name, address, and latitude and longitude as Strings
 * that must be parsed before use as coordinates; items have no id field.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class PublicAroundShopsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        private String firmName;
        private String latitude;
        private String longitude;

        public String getAddress() {
            return address;
        }

        public String getFirmName() {
            return firmName;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
