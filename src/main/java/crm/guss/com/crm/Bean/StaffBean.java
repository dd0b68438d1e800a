/*
 * Carries a list of DataBean items that take all their members from NextStaffBean.
 */
package crm.guss.com.crm.Bean;

import crm.guss.com.netcenter.Bean.NextStaffBean;

import java.util.List;

public class StaffBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    // 下级业务员，字段同新版的 NextStaffBean，供 NextStaffAdapter 共用
    public static class DataBean extends NextStaffBean {
        /**
         * No-argument constructor, so DataBean can be created without arguments; it passes null
         * for each of the three NextStaffBean constructor arguments.
         */
        public DataBean() {
            super(null, null, null);
        }
    }
}
