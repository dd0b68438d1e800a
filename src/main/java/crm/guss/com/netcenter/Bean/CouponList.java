/*
 * Holds four lists of CouponTemp, one for each category named in the field comments, so a caller
 * can read or replace each list on its own. Every field starts as null, and each getter returns
 * whatever list was stored last.
 */
package crm.guss.com.netcenter.Bean;

import java.io.Serializable;
import java.util.List;

public class CouponList implements Serializable {

    /**
     * These fields are public as well as having accessors, so writing a field directly has the
     * same effect as calling its setter.
     */
    public List<CouponTemp> cis;       // 通用优惠券
    public List<CouponTemp> gcis;      // 商品优惠券
    public List<CouponTemp> tcis;      // 超市优惠券
    public List<CouponTemp> pcis;      // 采购

    /**
     * Returns the stored reference itself, so changes to the returned list are seen by every
     * holder of this object.
     */
    public List<CouponTemp> getCis() {
        return cis;
    }

    public void setCis(List<CouponTemp> cis) {
        this.cis = cis;
    }

    public List<CouponTemp> getGcis() {
        return gcis;
    }

    public void setGcis(List<CouponTemp> gcis) {
        this.gcis = gcis;
    }

    public List<CouponTemp> getTcis() {
        return tcis;
    }

    public void setTcis(List<CouponTemp> tcis) {
        this.tcis = tcis;
    }

    public List<CouponTemp> getPcis() {
        return pcis;
    }

    public void setPcis(List<CouponTemp> pcis) {
        this.pcis = pcis;
    }
}
