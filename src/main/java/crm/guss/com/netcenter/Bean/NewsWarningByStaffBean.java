/*
 * Carries the same counts and replacement-name list as the goods-level entries in NewsWarningBean,
 * but keyed by firm id and name instead of goods. Counts default to 0 and the list may be null.
 */
package crm.guss.com.netcenter.Bean;

import java.util.List;

public class NewsWarningByStaffBean {

    private String firmId;
    private String firmName;
    private int unsendNum;
    private int replaceNum;
    private List<String> replaceGoodsNames;

    public String getFirmId() {
        return firmId;
    }

    public String getFirmName() {
        return firmName;
    }

    public int getUnsendNum() {
        return unsendNum;
    }

    public int getReplaceNum() {
        return replaceNum;
    }

    public List<String> getReplaceGoodsNames() {
        return replaceGoodsNames;
    }
}
