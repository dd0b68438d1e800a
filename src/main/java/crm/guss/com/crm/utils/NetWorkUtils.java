/*
 * Checks connectivity through NetworkUtils, using the static MyApplication.context.
 */
package crm.guss.com.crm.utils;

public class NetWorkUtils {

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(MyApplication.context);
    }
}
