/*
 * Groups goods-level reminder entries under two time strings. Each entry names a goods item and
 * carries two int counts, unsendNum and replaceNum, plus a list of replacement goods names.
 */
package crm.guss.com.netcenter.Bean;

import java.util.List;

public class NewsWarningBean {

    private String subTime;
    private String createTime;
    private List<StoreRemindInfoListBean> storeRemindInfoList;

    public String getSubTime() {
        return subTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<StoreRemindInfoListBean> getStoreRemindInfoList() {
        return storeRemindInfoList;
    }

    public static class StoreRemindInfoListBean {

        private String goodsId;
        private String goodsName;
        private int unsendNum;
        private int replaceNum;
        /**
         * Null when absent. Nothing ties its length to replaceNum, so don't index the list by that
         * count.
         */
        private List<String> replaceGoodsNames;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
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
}
