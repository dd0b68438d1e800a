/*
 * Holds one crash record with the app, device, time and exception details. The constructor sets
 * every field once, and the class has no accessors, so its content is reached through field-based
 * serialization such as Gson. callStack holds the stack trace as an array of strings.
 */
package crm.guss.com.crm.exception_log;

/**
 * 一条崩溃记录，由 KqwException 用 Gson 存进 SharedPreferences，之后整体上传
 */
public class ExceptionBean {
    private String appName;         //app名称
    private String appVersion;      //app版本号
    private String bundleId;        //app唯一id
    private String deviceId;        //设备标识
    private String model;           //设备型号
    private String systemVersion;   //系统版本号
    private String date;            //日期
    private String name;            //异常名称
    private String reason;          //详细异常
    private String[] callStack;     //异常堆

    public ExceptionBean(String appName, String appVersion, String bundleId, String deviceId, String model,
                         String systemVersion, String date, String name, String reason, String[] callStack) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.bundleId = bundleId;
        this.deviceId = deviceId;
        this.model = model;
        this.systemVersion = systemVersion;
        this.date = date;
        this.name = name;
        this.reason = reason;
        this.callStack = callStack;
    }
}
