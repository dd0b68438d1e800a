/*
 * Builds the Retrofit Api client once and reuses it; Gson converts bodies, and the RxJava adapter
 * lets Api methods return Observables.
 */
package crm.guss.com.crm.network;

import crm.guss.com.crm.network.Api.Api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * NetWorkRequest 用的 Retrofit 接口（与 NetMessageUtils 同一服务器地址）
 */
public class NetWork {
    private static Api api;

    public static Api getApi() {
        // Created lazily on the first call and kept in the static field for the rest of the
        // process.
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl("http://api.example/app/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }
}
