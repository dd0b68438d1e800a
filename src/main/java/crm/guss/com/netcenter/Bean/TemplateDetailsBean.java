/*
 * Holds one template's descriptive text fields, such as origin, grade, box values and advice, plus
 * a list of free-form key/value attributes. Every field is a String, status included, so all
 * comparisons are textual.
 */
package crm.guss.com.netcenter.Bean;

import java.util.List;

public class TemplateDetailsBean {

    private String origin;
    private String grade;
    private String boxGauge;
    private String boxWeight;
    private String peeling;
    private String badRate;
    private String inspectionStandard;
    private String specialNote;
    private String salesAdvice;
    private String attention;
    private String status;
    private String remark;
    /**
     * Null when absent. Keys are not checked for uniqueness here, so two attributes with the same
     * key can both appear.
     */
    private List<DescribeAttrListBean> describeAttrList;

    public String getOrigin() {
        return origin;
    }

    public String getGrade() {
        return grade;
    }

    public String getBoxGauge() {
        return boxGauge;
    }

    public String getBoxWeight() {
        return boxWeight;
    }

    public String getPeeling() {
        return peeling;
    }

    public String getBadRate() {
        return badRate;
    }

    public String getInspectionStandard() {
        return inspectionStandard;
    }

    public String getSpecialNote() {
        return specialNote;
    }

    public String getSalesAdvice() {
        return salesAdvice;
    }

    public String getAttention() {
        return attention;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public List<DescribeAttrListBean> getDescribeAttrList() {
        return describeAttrList;
    }

    /**
     * One attribute as a key string and a value string, kept in list order rather than in a map.
     */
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
