/*
 * Carries a list of goods lines for a customer return: the outer object exposes only that list,
 * and each DataBean describes one product with its id, name, bought count and several price, cost
 * and size values. Every value except buyCount is a String, so numeric use needs parsing, and
 * nothing in these classes assigns a field.
 */
package crm.guss.com.crm.Bean;

import java.io.Serializable;
import java.util.List;

public class CustomerBackGoodsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * DataBean implements Serializable, so single items can go through Java serialization; the
     * outer CustomerBackGoodsBean does not implement it, so the whole list object cannot be
     * serialized that way.
     */
    public static class DataBean implements Serializable {
        private String afterCostMoney;
        private String afterWholePriceSize;
        /**
         * buyCount is the only int field and reads 0 when it was never filled.
         */
        private int buyCount;
        private String costMoney;
        private String goodsId;
        private String goodsName;
        private String goodsWholeCount;
        private String gssPrice;
        private String gssPrice2;
        private String priceUnit;
        private String wholeGssPrice;
        private String wholePriceSize;

        public String getAfterCostMoney() {
            return afterCostMoney;
        }

        public String getAfterWholePriceSize() {
            return afterWholePriceSize;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public String getCostMoney() {
            return costMoney;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsWholeCount() {
            return goodsWholeCount;
        }

        public String getGssPrice() {
            return gssPrice;
        }

        public String getGssPrice2() {
            return gssPrice2;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public String getWholeGssPrice() {
            return wholeGssPrice;
        }

        public String getWholePriceSize() {
            return wholePriceSize;
        }
    }
}
