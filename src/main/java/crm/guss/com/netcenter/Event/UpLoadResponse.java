/*
 * Callback receiving an upload's result string or the failed OkHttp call.
 */
package crm.guss.com.netcenter.Event;

import java.io.IOException;

import okhttp3.Call;

public interface UpLoadResponse {
    void UpLoad(String str);
    void UpLoadFail(Call call, IOException e);
}
