/*
 * Holds an order code and its real paid amount as two Serializable Strings. The fields are
 * package-private, so classes in this package can also write them without the setters.
 */
package crm.guss.com.netcenter.Bean;

import java.io.Serializable;

public class InvoiceOrderListBeanCheck implements Serializable{
    String orderCode;
    String realPayMoney;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getRealPayMoney() {
        return realPayMoney;
    }

    public void setRealPayMoney(String realPayMoney) {
        this.realPayMoney = realPayMoney;
    }
}
