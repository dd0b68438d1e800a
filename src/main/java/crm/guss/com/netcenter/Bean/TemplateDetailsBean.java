package crm.guss.com.netcenter.Bean;

import java.util.List;

public class TemplateDetailsBean {

    private List<DescribeAttrListBean> describeAttrList;

    public List<DescribeAttrListBean> getDescribeAttrList() {
        return describeAttrList;
    }

    public static class DescribeAttrListBean {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
