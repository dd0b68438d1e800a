/*
 * Holds a status code and text plus two groups of daily figures: one for today and one under
 * yesTerday. Each group has the same five text values: backMoney, orderNum, salesMoney, orderFirms
 * and visitFirms. All nested classes are static, so they can be created without an enclosing
 * instance.
 */
package crm.guss.com.crm.Bean;

public class N_PersonalResult {

    private String statusCode;
    private String statusStr;
    /**
     * Null until setData runs; reading today or yesTerday through it needs a null check first.
     */
    private DataBean data;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so new N_PersonalResult.DataBean() works without an outer object,
     * unlike the inner classes in the order and news beans.
     */
    public static class DataBean {
        private TodayBean today;
        /**
         * The field and accessor names keep the capital T, so the property is yesTerday, not
         * yesterday.
         */
        private YesTerdayBean yesTerday;

        public YesTerdayBean getYesTerday() {
            return yesTerday;
        }

        public void setYesTerday(YesTerdayBean yesTerday) {
            this.yesTerday = yesTerday;
        }

        public TodayBean getToday() {
            return today;
        }

        public void setToday(TodayBean today) {
            this.today = today;
        }

        /**
         * Same five fields as YesTerdayBean but a separate type, so a method written for one
         * cannot take the other, and a field added to one is absent from the other.
         */
        public static class TodayBean {
            /**
             * All five figures are text; totals or differences between days need parsing first,
             * e.g. "120" minus "100" gives 20.
             */
            private String backMoney;
            private String orderNum;
            private String salesMoney;
            private String orderFirms;
            private String visitFirms;

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public String getSalesMoney() {
                return salesMoney;
            }

            public void setSalesMoney(String salesMoney) {
                this.salesMoney = salesMoney;
            }

            public String getBackMoney() {
                return backMoney;
            }

            public void setBackMoney(String backMoney) {
                this.backMoney = backMoney;
            }

            public String getOrderFirms() {
                return orderFirms;
            }

            public void setOrderFirms(String orderFirms) {
                this.orderFirms = orderFirms;
            }

            public String getVisitFirms() {
                return visitFirms;
            }

            public void setVisitFirms(String visitFirms) {
                this.visitFirms = visitFirms;
            }
        }

        /**
         * Mirrors TodayBean field for field; both are plain holders, with no logic that relates
         * one day to the other.
         */
        public static class YesTerdayBean {
            private String backMoney;
            private String orderNum;
            private String salesMoney;
            private String orderFirms;
            private String visitFirms;

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public String getSalesMoney() {
                return salesMoney;
            }

            public void setSalesMoney(String salesMoney) {
                this.salesMoney = salesMoney;
            }

            public String getBackMoney() {
                return backMoney;
            }

            public void setBackMoney(String backMoney) {
                this.backMoney = backMoney;
            }

            public String getOrderFirms() {
                return orderFirms;
            }

            public void setOrderFirms(String orderFirms) {
                this.orderFirms = orderFirms;
            }

            public String getVisitFirms() {
                return visitFirms;
            }

            public void setVisitFirms(String visitFirms) {
                this.visitFirms = visitFirms;
            }
        }
    }
}
