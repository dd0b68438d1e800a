/*
 * Wraps a status code and text around one firm's statistics: last month's order count and money,
 * the last order's money and time, and the last visit time. Every value, counts and money
 * included, is a String, so numeric use needs parsing, and null means the field was never filled.
 */
package crm.guss.com.crm.Bean;

public class FirmStatisticsSelfBean {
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
        private String lastMonthCount;
        private String lastMonthMoney;
        private String lastOrderMoney;
        private String lastOrderTime;
        private String lastVisitTime;

        public String getLastMonthCount() {
            return lastMonthCount;
        }

        public String getLastMonthMoney() {
            return lastMonthMoney;
        }

        public String getLastOrderMoney() {
            return lastOrderMoney;
        }

        public String getLastOrderTime() {
            return lastOrderTime;
        }

        public String getLastVisitTime() {
            return lastVisitTime;
        }
    }
}
