/*
 * Builds Retrofit implementations of ApiService and sends one form POST to a separate positioning
 * address, all over one shared OkHttpClient. That client logs through MyHttpLoggingInterceptor,
 * with 30-second connect and read timeouts and a 60-second write timeout. CreateApi picks the base
 * address by its flag and returns calls converted by Gson as RxJava observables, the kind
 * NetCenter runs. RequestDriverPos goes around Retrofit and reports through UpLoadResponse on
 * OkHttp's worker thread.
 */
package crm.guss.com.netcenter;

import crm.guss.com.netcenter.Event.UpLoadResponse;
import crm.guss.com.netcenter.Log.MyHttpLoggingInterceptor;
import crm.guss.com.netcenter.Url.ApiService;
import crm.guss.com.netcenter.Url.ServerAddress;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 功能:创建请求接口
 */
public class RetrofitBuilder {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new MyHttpLoggingInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * @param isHttps 是否使用https主地址
     */
    public static ApiService CreateApi(boolean isHttps) {
        // A new Retrofit is built on every call, but each one uses the same client, so they all
        // share its connections and its logging interceptor.
        return new Retrofit.Builder()
                .baseUrl(isHttps ? ServerAddress.BASEURL_HTTPS : ServerAddress.BASEURL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * 获取派送员位置(定位服务器),回调在子线程
     */
    public static void RequestDriverPos(String method, String postManId, final UpLoadResponse response) {
        FormBody body = new FormBody.Builder()
                .add("method", method)
                .add("postManId", postManId)
                .build();
        Request request = new Request.Builder().url(ServerAddress.POSTIONLOCAL).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                response.UpLoadFail(call, e);
            }

            @Override
            public void onResponse(Call call, Response resp) throws IOException {
                // The whole body is read into one string; a reply with an error status still
                // arrives here, because UpLoadFail gets only transport failures.
                response.UpLoad(resp.body().string());
            }
        });
    }
}
