/*
 * Each time this receiver gets a broadcast, it reads the active network from the application-wide
 * connectivity service and reports 1 (usable) or 0 (absent or unavailable) to its single
 * registered NetEvent listener. If no listener has been set through setNetEvent, it only logs
 * "null".
 */
package crm.guss.com.crm.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import crm.guss.com.crm.MyApplication;

/**
 * 网络状态改变接收类  添加到程序清单文件:  <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />
 * 需要注册和销毁
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    private NetEvent netEvent;
    @Override
    public void onReceive(Context context, Intent intent) {
        // The service is looked up through the application instance instead of the broadcast
        // context.
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A null result means there is no active network, so it is reported as 0, the same as an
        // unavailable one.
        if (info != null && info.isAvailable()) {
            if (netEvent != null) {
                netEvent.onNetChange(1);
                Log.e("NetBroadcastReceiver", "当前网络正常");
            } else {
                Log.e("NetBroadcastReceiver", "null");
            }
        } else {
            if (netEvent != null) {
                netEvent.onNetChange(0);
                Log.e("NetBroadcastReceiver", "当前网络处于断网");
            } else {
                Log.e("NetBroadcastReceiver", "null");
            }
        }
    }
    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null stops
     * notifications.
     */
    public void setNetEvent(NetEvent event) {
        netEvent = event;
    }
}
