/*
 * Holds two money figures, expandMoney and steadyMoney, as Strings that are stored and returned
 * unchanged, with no parsing or rounding.
 */
package crm.guss.com.netcenter.Bean;

public class ResultMonBean {
    private String expandMoney;
    private String steadyMoney;

    public String getExpandMoney() {
        return expandMoney;
    }

    public void setExpandMoney(String expandMoney) {
        this.expandMoney = expandMoney;
    }

    public String getSteadyMoney() {
        return steadyMoney;
    }

    public void setSteadyMoney(String steadyMoney) {
        this.steadyMoney = steadyMoney;
    }
}
