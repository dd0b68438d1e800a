/*
 * Carries a status code and a list of DataEntity items whose members all come from the netcenter
 * QRCodeBean, named in full because its simple name equals this class's.
 */
package crm.guss.com.crm.Bean;

import java.util.List;

public class QRCodeBean {
    private List<DataEntity> data;
    private String statusCode;

    public List<DataEntity> getData() {
        return data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    // 与新版的二维码项字段相同（paramCode / paramValue），供 MyVPAdapter 共用
    public static class DataEntity extends crm.guss.com.netcenter.Bean.QRCodeBean {
    }
}
