/*
 * Holds one position as latitude and longitude Strings inside data; both are null until filled and
 * need parsing before use as numbers.
 */
package crm.guss.com.crm.Bean;

public class SendManBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
