/*
 * Groups two sets of daily figures, one for today and one for yesterday. Each set has an order
 * count, sales money, back money, ordering firms and visited firms. TodayBean and YesTerdayBean
 * declare the same five String fields with matching accessors but share no common type, so code
 * that handles both must treat them separately. Both nested classes are static, so each can be
 * built on its own and attached through setToday or setYesTerday.
 */
package crm.guss.com.netcenter.Bean;

public class ResultAchBean {
    /**
     * Both references read null until set. getToday and getYesTerday return the stored object
     * itself, so changes made to its fields show through the outer bean.
     */
    private TodayBean today;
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

    public static class TodayBean {
        /**
         * orderNum : 0
         * salesMoney : 0
         * backMoney : 0
         * orderFirms : 0
         * visitFirms : 0
         */
        private String orderNum;
        /**
         * Every figure, even a count, is a String, so summing or comparing them first needs
         * parsing to a number.
         */
        private String salesMoney;
        private String backMoney;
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

    public static class YesTerdayBean {
        /**
         * orderNum : 0
         * salesMoney : 0
         * backMoney : 0
         * orderFirms : 0
         * visitFirms : 0
         */

        private String orderNum;
        /**
         * Same five fields as TodayBean, but declared separately, so changing one class's fields
         * does not carry over to the other.
         */
        private String salesMoney;
        private String backMoney;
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
