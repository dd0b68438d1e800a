/*
 * Constant key names for SharedPreferencesUtils; each constant's value is the same text as its
 * name.
 */
package crm.guss.com.crm.utils;

/**
 * SharedPreferences 存储的键
 */
public class SpCode {
    /**
     * Some of these strings, such as staffId, tokenId and faceImg, also appear as keys in
     * SharePrefrenceUtil. That class writes a different file, so the values do not mix.
     */
    public static final String staffId = "staffId";
    public static final String staffName = "staffName";
    public static final String staffPwd = "staffPwd";
    public static final String staffMobile = "staffMobile";
    public static final String staffGrade = "staffGrade";
    public static final String faceImg = "faceImg";
    public static final String isNewBusiness = "isNewBusiness";
    public static final String isSideline = "isSideline";
    public static final String websiteName = "websiteName";
    public static final String websiteNode = "websiteNode";
    public static final String secretKey = "secretKey";
    public static final String tokenId = "tokenId";
    public static final String isLogin = "isLogin";
    //异常日志
    public static final String ExceptionData = "ExceptionData";
    public static final String appVersion = "appVersion";
    public static final String bundleID = "bundleID";
    public static final String model = "model";
    public static final String systemVersion = "systemVersion";
}
