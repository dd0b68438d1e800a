/*
 * Holds the server base addresses, each passed through host so that one system property can
 * redirect every address.
 */
package crm.guss.com.netcenter.Url;

/**
 * 功能:服务器地址
 */

public interface ServerAddress {

    //外网地址  手机定位地址
    String POSTIONLOCAL=host("http://location.example/server/api.do?");
    //外网地址 主地址  app日志上传地址
    String BASEURL = host("http://sales.example/api/");
    /**
     * Built from BASEURL, so it follows any host override.
     */
    String EXCEPTION_LOG_UPLOAD = BASEURL+"server/crm.do?";

    //ssl证书主地址
    String BASEURL_HTTPS =host("https://sales.example/api/");

    //设置 crm.server(如 http://127.0.0.1:8080): 设置后所有服务器地址都指向它, 路径不变
    static String host(String address) {
        String server = System.getProperty("crm.server");
        return server == null || server.isEmpty() ? address : address.replaceFirst("^https?://[^/]+", server);
    }
}
