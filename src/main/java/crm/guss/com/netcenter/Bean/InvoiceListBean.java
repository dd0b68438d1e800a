/*
 * Summarises one invoice in a list: its code, firm name, status, timestamps and invoiced amount,
 * all read-only.
 */
package crm.guss.com.netcenter.Bean;

public class InvoiceListBean {

    private String code;
    private String firmName;
    /**
     * An int status defaults to 0, so an entry whose status is missing from the input looks like
     * status 0.
     */
    private int status;
    private String createTime;
    private String invoicedTime;
    private String cancelTime;
    private String invoicedMoney;

    public String getCode() {
        return code;
    }

    public String getFirmName() {
        return firmName;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getInvoicedTime() {
        return invoicedTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getInvoicedMoney() {
        return invoicedMoney;
    }
}
