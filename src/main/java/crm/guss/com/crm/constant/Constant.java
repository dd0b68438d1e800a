/*
 * Holds app-wide constants: two server base addresses, a storage-permission request code, a
 * back-key exit flag and two list layout-type codes.
 */
package crm.guss.com.crm.constant;

public class Constant {
	   public final static String BASEURL ="https://xcrm.crmhost.example/gss_xcrm/";
	public final static String POSTIONLOCAL = "https://inching.crmhost.example/server/api.do?";
	public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 0;
	public static boolean BACK_EXIT = false;// 再次按下后退键退出
	public final static int RECYCLERVIEW_LINEAR=1;
	public final static int RECYCLERVIEW_GRIDVIEW=2;
}
