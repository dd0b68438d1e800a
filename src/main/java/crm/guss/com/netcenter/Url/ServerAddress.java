package crm.guss.com.netcenter.Url;

/**
 * 功能:服务器地址
 */

public interface ServerAddress {

    //外网地址  手机定位地址
    String POSTIONLOCAL="http://location.example/server/api.do?";
    //外网地址 主地址  app日志上传地址
    String BASEURL = "http://sales.example/api/";
    String EXCEPTION_LOG_UPLOAD = BASEURL+"server/crm.do?";

    //ssl证书主地址
    String BASEURL_HTTPS ="https://sales.example/api/";
}
