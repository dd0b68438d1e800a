/*
 * Holds a status reply whose data block pairs two summaries, one under yesTerday and one under
 * today. Each summary has the same four text counts: createOrders, visitFirms, salesMoney and
 * backMoney. Values go in only through setters and come out through getters. The toString
 * overrides chain downward, so printing the outer object prints the data block, which in turn
 * prints both summaries.
 */
package crm.guss.com.crm.Bean;

public class PersonalResult {

    private String statusStr;
    private DataEntity data;
    private String statusCode;

    /**
     * String concatenation turns a null data or status into the text null instead of throwing, so
     * this works even before any setter has run.
     */
    @Override
    public String toString() {
        return "PersonalResult{" +
                "statusStr='" + statusStr + '\'' +
                ", data=" + data +
                ", statusCode='" + statusCode + '\'' +
                '}';
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public DataEntity getData() {
        return data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Non-static inner class, so it must be created from a PersonalResult instance.
     */
    public class DataEntity {

        /**
         * The yesterday and today summaries have identical fields but are separate types, so one
         * cannot be assigned where the other is expected.
         */
        private YesTerdayEntity yesTerday;
        private TodayEntity today;

        @Override
        public String toString() {
            return "DataEntity{" +
                    "yesTerday=" + yesTerday +
                    ", today=" + today +
                    '}';
        }

        public void setYesTerday(YesTerdayEntity yesTerday) {
            this.yesTerday = yesTerday;
        }

        public void setToday(TodayEntity today) {
            this.today = today;
        }

        public YesTerdayEntity getYesTerday() {
            return yesTerday;
        }

        public TodayEntity getToday() {
            return today;
        }

        /**
         * All four counts are strings, so a count of 12 is stored as the text 12, and comparing
         * yesterday with today as numbers needs parsing first.
         */
        public class YesTerdayEntity {

            private String createOrders;
            private String visitFirms;
            private String salesMoney;
            private String backMoney;

            /**
             * Single quotes around each value mark where each field starts and ends, and a null
             * field prints as null inside them.
             */
            @Override
            public String toString() {
                return "YesTerdayEntity{" +
                        "createOrders='" + createOrders + '\'' +
                        ", visitFirms='" + visitFirms + '\'' +
                        ", salesMoney='" + salesMoney + '\'' +
                        ", backMoney='" + backMoney + '\'' +
                        '}';
            }

            public void setCreateOrders(String createOrders) {
                this.createOrders = createOrders;
            }

            public void setVisitFirms(String visitFirms) {
                this.visitFirms = visitFirms;
            }

            public void setSalesMoney(String salesMoney) {
                this.salesMoney = salesMoney;
            }

            public void setBackMoney(String backMoney) {
                this.backMoney = backMoney;
            }

            public String getCreateOrders() {
                return createOrders;
            }

            public String getVisitFirms() {
                return visitFirms;
            }

            public String getSalesMoney() {
                return salesMoney;
            }

            public String getBackMoney() {
                return backMoney;
            }
        }

        /**
         * Has the same four fields as YesTerdayEntity, but the classes are separate, so changing
         * the fields of one does not change the other.
         */
        public class TodayEntity {

            private String createOrders;
            private String visitFirms;
            private String salesMoney;
            private String backMoney;

            @Override
            public String toString() {
                return "TodayEntity{" +
                        "createOrders='" + createOrders + '\'' +
                        ", visitFirms='" + visitFirms + '\'' +
                        ", salesMoney='" + salesMoney + '\'' +
                        ", backMoney='" + backMoney + '\'' +
                        '}';
            }

            public void setCreateOrders(String createOrders) {
                this.createOrders = createOrders;
            }

            public void setVisitFirms(String visitFirms) {
                this.visitFirms = visitFirms;
            }

            public void setSalesMoney(String salesMoney) {
                this.salesMoney = salesMoney;
            }

            public void setBackMoney(String backMoney) {
                this.backMoney = backMoney;
            }

            public String getCreateOrders() {
                return createOrders;
            }

            public String getVisitFirms() {
                return visitFirms;
            }

            public String getSalesMoney() {
                return salesMoney;
            }

            public String getBackMoney() {
                return backMoney;
            }
        }
    }
}
