/*
 * Describes one subject with an spu name, a version, several degree values and a note, plus two
 * grade lists. All scalar values are strings, so any numeric use needs parsing and a null check.
 */
package crm.guss.com.netcenter.Bean;

import java.util.List;

public class TemplateSubjectBean {

    /**
     * spuName and version are separate strings, and nothing here combines them into a key.
     */
    private String spuName;
    private String version;
    /**
     * The degree values are free text; no range or unit is enforced here, so parsing must tolerate
     * non-numeric input.
     */
    private String sugarDegree;
    private String temperatureDegree;
    private String humidityDegree;
    private String standardDegree;
    private String requireDegree;
    private String harmfulDegree;
    private String note;
    /**
     * Either list stays null if the input omits it.
     */
    private List<QualityGradeListBean> qualityGradeList;
    private List<SpecificationGradeListBean> specificationGradeList;

    public String getSpuName() {
        return spuName;
    }

    public String getVersion() {
        return version;
    }

    public String getSugarDegree() {
        return sugarDegree;
    }

    public String getTemperatureDegree() {
        return temperatureDegree;
    }

    public String getHumidityDegree() {
        return humidityDegree;
    }

    public String getStandardDegree() {
        return standardDegree;
    }

    public String getRequireDegree() {
        return requireDegree;
    }

    public String getHarmfulDegree() {
        return harmfulDegree;
    }

    public String getNote() {
        return note;
    }

    public List<QualityGradeListBean> getQualityGradeList() {
        return qualityGradeList;
    }

    public List<SpecificationGradeListBean> getSpecificationGradeList() {
        return specificationGradeList;
    }

    /**
     * One quality grade with an id, a name and six degree strings. Each string is filled by
     * matching its own field name, so renaming a field breaks the mapping for that value.
     */
    public static class QualityGradeListBean {

        private String id;
        private String name;
        private String degreeGX;
        private String degreeGM;
        private String degreeGR;
        private String degreeSZ;
        private String degreeFW;
        private String degreeXC;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDegreeGX() {
            return degreeGX;
        }

        public String getDegreeGM() {
            return degreeGM;
        }

        public String getDegreeGR() {
            return degreeGR;
        }

        public String getDegreeSZ() {
            return degreeSZ;
        }

        public String getDegreeFW() {
            return degreeFW;
        }

        public String getDegreeXC() {
            return degreeXC;
        }
    }

    /**
     * One specification grade with an id, a name and two more strings, gjdx and dgzl, read as they
     * arrive.
     */
    public static class SpecificationGradeListBean {

        private String id;
        private String name;
        private String gjdx;
        private String dgzl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGjdx() {
            return gjdx;
        }

        public String getDgzl() {
            return dgzl;
        }
    }
}
