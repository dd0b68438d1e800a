/*
 * Groups CouponTemp lists into eight buckets: unusable and useable lists for three prefixes, plus
 * the posteable and postdisable lists. Each bucket can be read or replaced separately. Every list
 * is null until set, and each setter stores the caller's list without copying it.
 */
package crm.guss.com.netcenter.Bean;

import java.io.Serializable;
import java.util.List;

public class CouponList2 implements Serializable {

    /**
     * The fields are public, so reading or writing them directly has the same effect as the
     * getters and setters below. Those accessors do nothing else and check nothing, including
     * null.
     */
    public List<CouponTemp> unusable;      //通用券
    public List<CouponTemp> gunusable;     //商品券
    public List<CouponTemp> tunusable;     //超市券
    public List<CouponTemp> useable;
    public List<CouponTemp> guseable;
    public List<CouponTemp> tuseable;
    public List<CouponTemp> posteable;
    public List<CouponTemp> postdisable;

    /**
     * The accessors are not in field order. Each one reads or writes only its own field, so the
     * order in which they are called does not matter.
     */
    public List<CouponTemp> getTunusable() {
        return tunusable;
    }

    public void setTunusable(List<CouponTemp> tunusable) {
        this.tunusable = tunusable;
    }

    public List<CouponTemp> getGunusable() {
        return gunusable;
    }

    public void setGunusable(List<CouponTemp> gunusable) {
        this.gunusable = gunusable;
    }

    public List<CouponTemp> getUseable() {
        return useable;
    }

    public void setUseable(List<CouponTemp> useable) {
        this.useable = useable;
    }

    public List<CouponTemp> getGuseable() {
        return guseable;
    }

    public void setGuseable(List<CouponTemp> guseable) {
        this.guseable = guseable;
    }

    public List<CouponTemp> getUnusable() {
        return unusable;
    }

    public void setUnusable(List<CouponTemp> unusable) {
        this.unusable = unusable;
    }

    public List<CouponTemp> getPosteable() {
        return posteable;
    }

    public void setPosteable(List<CouponTemp> posteable) {
        this.posteable = posteable;
    }

    public List<CouponTemp> getPostdisable() {
        return postdisable;
    }

    public void setPostdisable(List<CouponTemp> postdisable) {
        this.postdisable = postdisable;
    }

    public List<CouponTemp> getTuseable() {
        return tuseable;
    }

    public void setTuseable(List<CouponTemp> tuseable) {
        this.tuseable = tuseable;
    }
}
