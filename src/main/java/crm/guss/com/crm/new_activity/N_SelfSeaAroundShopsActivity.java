/*
 * Shows the user's own position and nearby firms on an AMap 2D map. initView finds the MapView,
 * passes the saved state to it and starts a single low-power location request. When a fix arrives,
 * the listener stores it in latitude and longitude, draws a "my position" marker, stops locating
 * and posts a distance_firm_list query with that position. The response is parsed with Gson into
 * arrayList, and each firm becomes a marker whose icon is an inflated label view. The MapView
 * lifecycle is forwarded from onResume, onPause, onSaveInstanceState and customDestroy.
 */
package crm.guss.com.crm.new_activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.google.gson.Gson;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import crm.guss.com.netcenter.Bean.SelfSeaAroundShopsBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.utils.MyApplication;
import crm.guss.com.crm.utils.SharePrefrenceUtil;

import java.util.ArrayList;
import java.util.List;

public class N_SelfSeaAroundShopsActivity extends N_BaseActivity {

    /**
     * Sent unchanged as the dis parameter of the nearby-firm query.
     */
    private String dis = "1000";// 半径距离
    /**
     * Sent unchanged as the type parameter of the same query.
     */
    private String type = "2";
    private MapView mMapView;
    private AMap mMap;
    /**
     * Device position from the last successful fix. It stays 0.0 until the listener sets it, and
     * every marker call centers the camera here.
     */
    double latitude;
    double longitude;
    /**
     * Zoom level used each time PaintMarketOnMap moves the camera.
     */
    private final int LEVEL = 17;

    /**
     * Holds the firms from the response. The callback only appends to it with addAll.
     */
    private List<SelfSeaAroundShopsBean.DataBean> arrayList;
    private String staffId;

    private ImageView selfaround;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_self_sea_aroudn_shops;
    }

    /**
     * Must run after mMapView is found in initView. MapView.onCreate receives the saved state
     * first, and then the controller is fetched once and kept in mMap.
     */
    private void init() {
        mMapView.onCreate(getThisActivitySavedInstanceState());
        // 高德地图的地图控制器的初始化
        if (mMap == null) {
            mMap = mMapView.getMap();
        }
    }

    /**
     * 在地图上画出标记
     */
    private void PaintMarketOnMap(String lat, String lon, String address) {

        // Centers on the device position held in the fields, not on the marker being added,
        // because the local latitude declared below is not yet in scope here. So each firm marker
        // also re-centers the view on the user at zoom 17.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), LEVEL));

        // 设置客户的一条定位数据marker
        MarkerOptions markerOptions = new MarkerOptions();
        // Double.valueOf throws NumberFormatException for a blank or non-numeric coordinate and
        // NullPointerException for null.
        double latitude = Double.valueOf(lat);
        double longtude = Double.valueOf(lon);
        markerOptions.position(new LatLng(latitude, longtude));

        markerOptions.visible(true);

        // The label layout is inflated without a parent and rendered to a bitmap by fromView, so
        // the marker shows the text as an image. The ImageView in it is looked up but left
        // unchanged.
        View v_temp = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_map_view, null);
        final TextView tv_temp = (TextView) v_temp.findViewById(R.id.map1);
        final ImageView view = (ImageView) v_temp.findViewById(R.id.map2);
        String title = address;
        tv_temp.setText(title);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(v_temp);

        markerOptions.icon(bitmapDescriptor);
        mMap.addMarker(markerOptions);

    }

    @Override
    protected void initView() {

        setTitle("地图");

        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMapView = (MapView) findViewById(R.id.selfmap);

        // Read once here and sent later with the nearby-firm query.
        staffId = SharePrefrenceUtil.getStaffId();

        // Created before location starts so that the response callback has a list to append to.
        arrayList = new ArrayList<SelfSeaAroundShopsBean.DataBean>();
        init();

        // Must follow init, because the location listener draws on mMap.
        initLocation();

    }

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;


    /**
     * On success it first draws the user marker, which also moves the camera, and then fires the
     * query with longitude before latitude, matching the parameter order of nohttp. A nonzero
     * error code is only logged, so no marker is drawn and no query is sent.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        //定位成功后会回调这个方法，并且携带相应的定位信息
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null)
                //定位回调后，检查返回对象中的errCode是否为 0。0代表定位成功
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调解析AMapLocation对象的信息
                    amapLocation.getAddress();
                    Log.e("地址", "" + amapLocation.getAddress());
                    //获取经纬度
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();
                    // The doubles are turned into strings because PaintMarketOnMap parses strings;
                    // for example, 31.2 becomes "31.2" and is parsed back.
                    PaintMarketOnMap("" + latitude, "" + longitude, "我的位置");
                    nohttp(staffId, "" + longitude, "" + latitude, dis, type);
                    //停止定位
                    mLocationClient.stopLocation();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                }
        }
    };

    private void initLocation() {
        // Built with the application context from MyApplication rather than with the activity.
        mLocationClient = new AMapLocationClient(MyApplication.context);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);

        //获取最近精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // The result arrives asynchronously in mLocationListener, so nothing is drawn before it
        // does.
        mLocationClient.startLocation();

    }

    /**
     * Creates a new request queue on every call and adds the query as form parameters. The value 0
     * passed to add is the "what" that the callbacks receive.
     */
    private void nohttp(String staffId, String lon, String lat, String dis, String type) {
        String url = "http://crm.example/crm_app//server/crm.do";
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
                // Only HTTP 200 is parsed. Any other code is ignored, and onFailed only logs.
                if (responseCode == 200) {

                    String result = response.get();

                    Log.e("result周边商家", "result的结果为:" + result);
                    Gson gson = new Gson();
                    // Gson maps the JSON body to SelfSeaAroundShopsBean, and getData supplies the
                    // list of firms.
                    SelfSeaAroundShopsBean bean = gson.fromJson(result, SelfSeaAroundShopsBean.class);

                    arrayList.addAll(bean.getData());
                    int size = arrayList.size();
                    // Tests the accumulated list, so the toast appears only when no firm has been
                    // added at all.
                    if (size == 0) {
                        Toast.makeText(getApplicationContext(), "附近没有商家...", Toast.LENGTH_SHORT).show();

                    } else {

                        for (int i = 0; i < arrayList.size(); i++) {

                            Log.e("arraylist", "arraylist的值为：=" + arrayList.size());
                            String lat = arrayList.get(i).getLatitude();
                            String lon = arrayList.get(i).getLongitude();
                            String address = arrayList.get(i).getAddress();
                            String name = arrayList.get(i).getFirmName();
                            // Name and address are joined with a line break so the label shows
                            // them on two lines.
                            PaintMarketOnMap(lat, lon, name + "\n\r" + address);

                        }
                    }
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

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {

        // Destroys both the map and the location client, and does so only when the map view was
        // found.
        if (mMapView != null) {

            mMapView.onDestroy();
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView has to receive these lifecycle calls from the activity that hosts it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

}
