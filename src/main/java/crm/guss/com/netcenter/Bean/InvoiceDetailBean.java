/*
 * Holds one invoice with its firm contact, amounts, tax values and timestamps, plus a nested list
 * of the orders it covers. All fields are read-only and are filled reflectively.
 */
package crm.guss.com.netcenter.Bean;

import java.util.List;

public class InvoiceDetailBean {

    private String firmName;
    private String linkMan;
    private String linkTel;
    private String note;
    /**
     * status is an int that defaults to 0 when unset. The create, cancel and invoiced times sit
     * beside it as separate strings.
     */
    private int status;
    private String createTime;
    private String cancelTime;
    private String invoicedTime;
    /**
     * The invoiced amount, paid amount, rate and tax are all strings, and nothing here relates
     * them to each other. Any check that they add up must parse each one.
     */
    private String invoicedMoney;
    private String realPayMoney;
    private String rate;
    private String taxMoney;
    private List<DetailsListBean> detailsList;

    public String getFirmName() {
        return firmName;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public String getNote() {
        return note;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getInvoicedTime() {
        return invoicedTime;
    }

    public String getInvoicedMoney() {
        return invoicedMoney;
    }

    public String getRealPayMoney() {
        return realPayMoney;
    }

    public String getRate() {
        return rate;
    }

    public String getTaxMoney() {
        return taxMoney;
    }

    public List<DetailsListBean> getDetailsList() {
        return detailsList;
    }

    /**
     * One covered order: its code, creation time and paid amount, all kept as strings.
     */
    public static class DetailsListBean {

        private String orderCode;
        private String createTime;
        private String realPayMoney;

        public String getOrderCode() {
            return orderCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRealPayMoney() {
            return realPayMoney;
        }
    }
}
