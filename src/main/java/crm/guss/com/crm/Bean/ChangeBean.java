/*
 * Pairs a status code and status text with a payload whose only value is a websiteNode String;
 * every field is read through a getter and never written here.
 */
package crm.guss.com.crm.Bean;

public class ChangeBean {
    private DataBean data;
    private String statusCode;
    private String statusStr;

    public DataBean getData() {
        return data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public static class DataBean {
        private String websiteNode;

        public String getWebsiteNode() {
            return websiteNode;
        }
    }
}
