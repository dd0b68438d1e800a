/*
 * Sends one request for nearby merchants when the screen opens, using a fixed staff id, longitude,
 * latitude, distance and type. The request goes through a NoHttp string request queue. A
 * successful reply with HTTP code 200 is parsed by Gson into PublicAroundShopsBean, and its data
 * entries are added to arrayList. A failed request is only logged.
 */
package crm.guss.com.crm.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import crm.guss.com.crm.Bean.PublicAroundShopsBean;
import crm.guss.com.crm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边的商家页面
 */

public class PublicAroundShopsActivity extends AppCompatActivity {

    private String staffId = "1";


    /**
     * The search distance, sent as a String along with the other form parameters.
     */
    private String dis = "1000";
    private List<PublicAroundShopsBean.DataBean> arrayList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_around_shops);

        // The arguments are passed in the order staffId, lon, lat, dis, type, matching the method
        // comment below.
        nohttp("1", "120.1807093620", "30.1886676888", dis, "1");

    }

    /**
     *  staffId 经销商id
     *  lon 经度
     *  lat 纬度
     *  dis 距离
     *  type 宗对商家 1  门店  2
     */
    private void nohttp(String staffId, String lon, String lat, String dis, String type) {


        System.out.println("staffId:" + staffId);
        System.out.println("lon:" + lon);
        System.out.println("lat:" + lat);
        System.out.println("type:" + type);

        String url = "http://crm.example/app//server/crm.do";
        // A new request queue is created on every call, and this single request is queued with the
        // "what" code 0.
        RequestQueue requestQueue = NoHttp.newRequestQueue();
        Request<String> request = NoHttp.createStringRequest(url);
        request.add("method", "distance_firm_list");
        request.add("staffId", staffId);
        request.add("lon", lon);
        request.add("lat", lat);
        request.add("dis", dis);
        request.add("type", type);
        requestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {

                Headers headers = response.getHeaders();
                int responseCode = headers.getResponseCode();
                // Only HTTP 200 is parsed. Any other code reaching onSucceed is dropped silently.
                if (responseCode == 200) {
                    String result = response.get();
                    Log.e("result周边商家", "result的结果为:" + result);
                    Gson gson = new Gson();
                    PublicAroundShopsBean publicAroundShopsBean = gson.fromJson(result, PublicAroundShopsBean.class);
                    // The new entries are appended to arrayList and never replace it, so calling
                    // this method again adds more entries to the same list.
                    arrayList.addAll( publicAroundShopsBean.getData());
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                Log.e("请求失败", "=======");
            }

            @Override
            public void onFinish(int what) {
            }
        });


    }

}
