/*
 * Shows the user's position and the shops around it on a 2D AMap map. initView binds the MapView,
 * creates the map through init, reads the staff id and starts a location request configured for a
 * single fix. When the fix succeeds, the listener stores latitude and longitude and draws a "my
 * location" marker. It then posts those coordinates, with the radius dis and the type, to the
 * server through nohttp; on error it restarts location. The response is parsed with Gson into
 * arrayList, and each shop becomes a marker labelled with its name and address. The activity's
 * resume, pause, save and destroy hooks forward to the MapView.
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

import crm.guss.com.crm.Bean.PublicAroundShopsBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.utils.MyApplication;
import crm.guss.com.crm.utils.SharePrefrenceUtil;

import java.util.ArrayList;
import java.util.List;

public class N_AllShopsActivity extends N_BaseActivity {

    private RequestQueue mRequestQueue;
    private ImageView back;
    /**
     * Filled only by onSucceed, which appends the parsed data and then draws a marker for every
     * entry now in the list.
     */
    private List<PublicAroundShopsBean.DataBean> arrayList; //附近的商家
    /**
     *经度
     */
    double longitude;
    /**
     *纬度
     */
    double latitude;

    /**
     * Both values go out unchanged as the dis and type parameters of the distance_firm_list
     * request.
     */
    private String dis = "1000";//半径
    private String type = "1";

    private AMap mMap;
    private MapView mMapView;
    /**
     * Zoom passed to newLatLngZoom each time a marker is painted.
     */
    private final int LEVEL = 17;// 更改地图显示的级别（越大地图越详细）

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_all_shops;
    }

    private String  staffId;
    /**
     * Must run after mMapView has been found; MapView.onCreate gets the saved state before getMap
     * is asked for the map object.
     */
    private void init(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        if (mMap == null) {
            mMap = mMapView.getMap();
        }

    }


    /**
     * 地图定位marker
     *
     * @param wgsLength 纬度
     * @param wgsWidth  经度
     */
    private void PaintMarketOnMap(String wgsLength, String wgsWidth, String Name) {
        // The camera centres on the fields latitude and longitude, the user's last fix, not on
        // this marker. Every shop marker therefore keeps the view on the user at LEVEL zoom.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(latitude, longitude), LEVEL));
        MarkerOptions markerOptions = new MarkerOptions();


        // This local latitude shadows the field. Double.valueOf throws NumberFormatException on
        // non-numeric text and NullPointerException on null, so a shop without coordinates stops
        // the drawing loop.
        double latitude = Double.valueOf(wgsLength);
        double longtude = Double.valueOf(wgsWidth);
        markerOptions.position(new LatLng(latitude, longtude));
        markerOptions.visible(true);
        // The marker icon is a snapshot of an inflated layout. The label is set on its text view
        // before BitmapDescriptorFactory.fromView turns the view into a bitmap.
        View v_temp = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_map_view, null);
        TextView tv_temp = (TextView) v_temp.findViewById(R.id.map1);
        ImageView iv = (ImageView) v_temp.findViewById(R.id.map2);
        tv_temp.setText(Name);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(v_temp);
        markerOptions.icon(bitmapDescriptor);
        mMap.addMarker(markerOptions);
    }


    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationListener mLocationListener =new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // An error code of 0 marks a successful fix.
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    String address = amapLocation.getAddress();
                    /**
                     *纬度
                     */
                    latitude = amapLocation.getLatitude();
                    /**
                     *经度
                     */
                    longitude = amapLocation.getLongitude();


                    // The coordinates are turned into text with + "" (for example 31.2 becomes
                    // "31.2") and parsed back inside PaintMarketOnMap.
                    PaintMarketOnMap(latitude + "", longitude + "", "我的位置");
                    // Relies on staffId, which initView reads before initLocation starts the
                    // request.
                    nohttp(staffId,longitude+"",latitude+"",dis,type);
                    mLocationClient.stopLocation();//定位成功后即可停止定位

                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    // On failure location is started again, so a lasting error keeps retrying
                    // through this same listener.
                    mLocationClient.startLocation();
                }
            }
        }
    };

    /**
     * The client is built on the application context and gets the listener before startLocation,
     * so the first result is not missed.
     */
    private void initLocation(){
        //初始化client
        mLocationClient = new AMapLocationClient(MyApplication.context);
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving低功耗模式，Device_Sensors仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //单次定位时取最近的定位结果
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true);
        mLocationClient.startLocation();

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
        //获取地图控件引用
        mMapView = (MapView) findViewById(R.id.mapall);
        Bundle saveInstanceState=getThisActivitySavedInstanceState();
        init(saveInstanceState);
        // Must exist before any response arrives, because onSucceed calls addAll on it.
        arrayList=new ArrayList<>();
        staffId=SharePrefrenceUtil.getStaffId();
        initLocation();
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
            mLocationClient.onDestroy();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mMapView. onPause (),实现地图生命周期管理
        mMapView.onPause();

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Builds a new request queue on every call and sends one string request carrying the method
     * name, staff id, coordinates, radius and type.
     */
    private void nohttp(String staffId,String lon, String lat, String dis, String type) {
        String url ="http://crm.example/gss_xcrm//server/crm.do";
        RequestQueue requestQueue = NoHttp.newRequestQueue();
        Request<String> request = NoHttp.createStringRequest(url);
        request.add("method", "distance_firm_list");//设置请求参数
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
                Headers headers = response.getHeaders();// 响应头
                // Only HTTP 200 is parsed; any other response code is ignored with no message.
                if (headers.getResponseCode() == 200) {
                    String result = response.get();// 响应结果
                    Gson gson = new Gson();
                    // If the body has no data list, getData gives null and addAll throws.
                    PublicAroundShopsBean bean = gson.fromJson(result, PublicAroundShopsBean.class);
                    arrayList.addAll(bean.getData());
                  int size=  arrayList.size();
                    if (size == 0) {
                        Toast.makeText(N_AllShopsActivity.this .getApplicationContext(), "附近没有商家...", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e("arraylist", "arraylist的值为：=" + arrayList.size());
                        for (int i = 0; i < arrayList.size(); i++) {
                            String latitude = arrayList.get(i).getLatitude();
                            String longitude = arrayList.get(i).getLongitude();
                            String address = arrayList.get(i).getAddress();
                            String name = arrayList.get(i).getFirmName();
                            // The marker label puts the address under the name, joined by "\n\r".
                            PaintMarketOnMap(latitude, longitude, name + "\n\r" + address);

                        }
                    }

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A failed request is only logged and the map keeps just the user's marker.
                Log.e("请求失败", "=======");
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }
}
