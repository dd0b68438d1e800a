/*
 * Carries one goods entry: its identity, images, weight and counts, its prices and cost, and a
 * second set of after* values for cost and pack size. Almost every value is held as text, so any
 * arithmetic on prices or counts needs parsing first. Only buyCount and goodsNum are int, and they
 * start at 0 rather than null.
 */
package crm.guss.com.netcenter.Bean;

import java.io.Serializable;

public class CustomerBackGoodsBean implements Serializable{


    /**
     * Prices and money are Strings, so comparing them as text gives the wrong order. For example,
     * "10.00".compareTo("9.50") is negative because '1' sorts before '9'. Parse them, for instance
     * with BigDecimal, before comparing or adding.
     */
    private String normalPrice;
    private String gssPrice;
    private String costMoney;
    /**
     * goodsWholeCount is a String while buyCount and goodsNum are int, so any total that mixes
     * them needs Integer.parseInt. That call throws NumberFormatException on null as well as on
     * non-numeric text.
     */
    private String goodsWholeCount;
    private String afterCostMoney;
    private String afterWholePriceSize;
    private String afterWholePriceUnit;
    /**
     * Unlike the String fields, an unset buyCount reads as 0, so a caller cannot tell "never set"
     * from "set to zero".
     */
    private int buyCount;

    private String wholePriceSize;

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    private String wholeGssPrice;

    public String getWholeGssPrice() {
        return wholeGssPrice;
    }

    public void setWholeGssPrice(String wholeGssPrice) {
        this.wholeGssPrice = wholeGssPrice;
    }

    public String getWholePriceSize() {
        return wholePriceSize;
    }

    public void setWholePriceSize(String wholePriceSize) {
        this.wholePriceSize = wholePriceSize;
    }

    public String getCostMoney() {
        return costMoney;
    }

    public void setCostMoney(String costMoney) {
        this.costMoney = costMoney;
    }

    public String getGoodsWholeCount() {
        return goodsWholeCount;
    }

    public void setGoodsWholeCount(String goodsWholeCount) {
        this.goodsWholeCount = goodsWholeCount;
    }

    public String getAfterCostMoney() {
        return afterCostMoney;
    }

    public void setAfterCostMoney(String afterCostMoney) {
        this.afterCostMoney = afterCostMoney;
    }

    public String getAfterWholePriceSize() {
        return afterWholePriceSize;
    }

    public void setAfterWholePriceSize(String afterWholePriceSize) {
        this.afterWholePriceSize = afterWholePriceSize;
    }

    public String getAfterWholePriceUnit() {
        return afterWholePriceUnit;
    }

    public void setAfterWholePriceUnit(String afterWholePriceUnit) {
        this.afterWholePriceUnit = afterWholePriceUnit;
    }

    public String getNormalPrice() {
        return normalPrice;
    }

    public void setNormalPrice(String normalPrice) {
        this.normalPrice = normalPrice;
    }

    public String getGssPrice() {
        return gssPrice;
    }

    public void setGssPrice(String gssPrice) {
        this.gssPrice = gssPrice;
    }



    /**
     * These are the goods' identity and display fields. All of them stay null until their setters
     * run, and no setter checks its input.
     */
    private String id;
    private String goodsId;
    private String goodsCode;
    private String goodsName;
    private String goodsLogo;
    private String goodsWeight;
    private int goodsNum;

    private String orderCode;

    public String getGoodsPics() {
        return goodsPics;
    }

    public void setGoodsPics(String goodsPics) {
        this.goodsPics = goodsPics;
    }

    public String getGssPrice2() {
        return gssPrice2;
    }

    public void setGssPrice2(String gssPrice2) {
        this.gssPrice2 = gssPrice2;
    }


    /**
     * gssPrice2 is a separate field from gssPrice, and setting one leaves the other unchanged.
     * Callers must fill the one they later read.
     */
    private String goodsPics;
    private String gssPrice2;
    private String priceUnit;

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }


}
