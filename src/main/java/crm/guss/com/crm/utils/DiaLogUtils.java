/*
 * Asks for confirmation in an AlertDialog before opening the dialer on a given number, or shows a
 * toast when there is no number.
 */
package crm.guss.com.crm.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public class DiaLogUtils {

    /**
     * 确认后拨打门店电话
     */
    public static void callTo(final Activity activity, final String phone) {
        // Null and empty numbers both stop here, so no dialog appears.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(activity, "没有联系电话", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("拨打电话 " + phone + " ?")
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call, so no call permission is needed.
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                })
                .show();
    }
}
