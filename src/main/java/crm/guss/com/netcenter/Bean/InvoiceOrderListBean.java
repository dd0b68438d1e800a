/*
 * Holds one order row with its code, type, time and paid amount. It also has a choosed flag that,
 * unlike the other fields, can be changed through its setter.
 */
package crm.guss.com.netcenter.Bean;

import java.io.Serializable;

public class InvoiceOrderListBean implements Serializable {

    private String orderCode;
    private int orderType;
    private String createTime;
    private String realPayMoney;
    /**
     * A plain boolean starts false, so a freshly filled row counts as not chosen until setChoosed
     * is called, unless the input supplies a value.
     */
    private boolean choosed;

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRealPayMoney() {
        return realPayMoney;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
