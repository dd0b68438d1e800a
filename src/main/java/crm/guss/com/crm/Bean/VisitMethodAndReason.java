/*
 * Carries a status code and two String lists, visit methods and visit reasons, inside data; the
 * lists are separate, and nothing here pairs them by index.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class VisitMethodAndReason {
    private DataBean data;
    private String statusCode;

    public DataBean getData() {
        return data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public static class DataBean {
        private List<String> visitMethod;
        private List<String> visitReason;

        public List<String> getVisitMethod() {
            return visitMethod;
        }

        public List<String> getVisitReason() {
            return visitReason;
        }
    }
}
