/*
 * Shows a staff member's customer search results as markers on an AMap 2D map, ten results per
 * page, with buttons to step between pages. onCreate binds the views and calls init, which
 * prepares the map and the shared result list, then initContent requests page 1. nohttp posts the
 * search with NoHttp, parses the JSON reply with Gson into arrayList, and calls initData once per
 * result. initData marks results that carry coordinates and starts a one-shot device location fix,
 * whose listener centres the map on the device and marks it. The overrides at the end forward each
 * activity lifecycle call to the MapView.
 */
package crm.guss.com.crm.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

import crm.guss.com.crm.Bean.SelfSeaSearchBean;
import crm.guss.com.crm.Bean.SelfSeaSer;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.SerSelfAdapter;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.utils.MyApplication;
import crm.guss.com.crm.utils.SharePrefrenceUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * The activity is its own click listener for the back image and both page buttons, telling them
 * apart by view id in onClick.
 */
public  class MapActivcity2 extends AppCompatActivity implements View.OnClickListener {
    AMap mMap;
    MapView mMapView;
    private ImageView back;
    private String staffId;
    SerSelfAdapter serAdapter=new SerSelfAdapter();
    /**
     * Holds only the most recent page of results: each fill clears it first; it is created in init
     * before any request can return.
     */
    private ArrayList<SelfSeaSer.DataBean> arrayList;
    public static final String UTF_8 = "UTF-8";
    /**
     * Address of the result read last, passed to initData as the marker title.
     */
    private  String address;
    //纬度
    private String lat;
    //经度
    private String lon;
    private Button btDiTushang;
    private Button btDiTuxia;
    /**
     * One-based page counter; the page buttons change it before sending the request for that page.
     */
    private int currentPageNo=1;
    /**
     * Copied from each successful response and used only to show the last-page toast.
     */
    private boolean isLast;
    /**
     * Zoom level used when the map centres on the device's own location.
     */
    private final int LEVEL=11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_activcity2);
        mMapView = (MapView) findViewById(R.id.mapview4);
        back = (ImageView) findViewById(R.id.imageactivity2);
        btDiTushang = (Button) findViewById(R.id.btditushangyiye);
        btDiTuxia = (Button) findViewById(R.id.btdituxiayiye);
        back.setOnClickListener(this);
        btDiTushang.setOnClickListener(this);
        btDiTuxia.setOnClickListener(this);
        //在super.onCreate(bundle)方法之后调用即可
        init(savedInstanceState);
        initContent();

    }

    //设置点击事件
    @Override
    public void onClick(View v) {
        // The search text is read again from the launching intent on every click, so every page
        // repeats the query that opened the screen.
        String myContent = getIntent().getStringExtra("etcontent");
        switch (v.getId()){
            case R.id.imageactivity2:
                finish();
                break;
            case R.id.btditushangyiye:
                // On page 1 the previous button only shows a toast and sends no request, so the
                // counter never drops below 1.
                if (currentPageNo == 1){
                    Toast.makeText(getApplicationContext(),"已经是第一页数据了",Toast.LENGTH_SHORT).show();
                    break;
                }
                currentPageNo--;
                nohttp(myContent,""+currentPageNo,1);
                break;
            case R.id.btdituxiayiye:
                    // The counter is raised and the next page requested here; the last-page notice
                    // comes from the response handler, not from this branch.
                    currentPageNo++;
                    nohttp(myContent,""+currentPageNo,1);
                    Log.e("currentPageNo2","currentPageNo="+currentPageNo);
                break;

        }

    }
    /**
     * Reads staffId from preferences before the first request, since nohttp sends it as a
     * parameter; the first load always asks for page "1" with sort 1.
     */
    private void initContent() {
        Log.e("方法执行了","initContent");
        String myContent = getIntent().getStringExtra("etcontent");
        Log.e("方法执行了","myContent"+myContent);
        staffId = SharePrefrenceUtil.getStaffId();
        nohttp(myContent,"1",1);
    }
    /**
     * Runs once per result: each call sets the camera to a fixed point at zoom 12; then, only when
     * both coordinates are non-empty, it adds a marker titled with the address and starts a new
     * one-shot location fix. A page of ten results with coordinates therefore adds ten markers and
     * starts ten location clients, and each fix moves the camera to the device again.
     */
    private void initData(String lat,String lon,String address ) {

        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.2741262312, 120.1551386537), 12));

        MarkerOptions markerOptions = new MarkerOptions();
        Log.e("initDatalat","lat"+lat);
        Log.e("initDataLog","lon"+lon);
        // A result with an empty latitude or longitude gets no marker and starts no location fix;
        // the camera move above has already happened.
        if (TextUtils.isEmpty(lat)||TextUtils.isEmpty(lon)){

        }else {

            // Double.valueOf throws NumberFormatException when the coordinate text is not a
            // number.
            double latitude = Double.valueOf(lat);
            double longtude = Double.valueOf(lon);

            markerOptions.position(new LatLng(latitude, longtude)).title(address);
        markerOptions.visible(true);
        //设置 icon（图标）
        BitmapDescriptor bitmap= BitmapDescriptorFactory.fromResource(R.mipmap.loacation_marker2);

        markerOptions.icon(bitmap);

        //添加覆盖物，增加到地图中显示
        mMap.addMarker(markerOptions);
            //初始化定位
            initLocation();
            // 设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mLocationClient.startLocation();}
    }
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // One listener is shared by every client that initLocation creates; an error code of 0
        // means a fix was obtained.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果
                    Log.e("地址",""+amapLocation.getAddress());
                    double latitude = amapLocation.getLatitude();
                    double longitude = amapLocation.getLongitude();
                    // Centres on the device at LEVEL and marks it with a different icon from the
                    // result markers.
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), LEVEL));
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(latitude, longitude));
                    markerOptions.visible(true);
                    BitmapDescriptor bitmap= BitmapDescriptorFactory.fromResource(R.mipmap.loacation_marker);
                    markerOptions.icon(bitmap);

                    //添加覆盖物，增加到地图中显示
                    mMap.addMarker(markerOptions);
                } else {
                    //把错误码和错误信息写入日志
                    Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    //定位出错，再次启动定位
                    mLocationClient.startLocation();
                }
            }
        }
    };

    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Creates a new client bound to the application context on each call and replaces the field;
     * callers must then set mLocationOption on it and start it. The options ask for a single
     * high-accuracy fix that waits for fresh Wi-Fi data and includes an address.
     */
    private void initLocation(){
        //初始化client
        mLocationClient = new AMapLocationClient(MyApplication.context);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否单次定位，单词定位就是定位一次就停止定位
        mLocationOption.setOnceLocation(true);
        //设置是否等待设备wifi刷新
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);

    }

    /**
     * Searches through NetWorkRequest.selfSeaSer instead of NoHttp, replaces the contents of
     * arrayList with the reply, and marks each item through initData.
     */
    private void initMycontent(String searchContent) {
        NetWorkRequest.selfSeaSer(searchContent,staffId, new MySubscriber<SelfSeaSer>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(SelfSeaSer serSelfSeaBean) {
                super.onNext(serSelfSeaBean);
                arrayList.clear();
                arrayList.addAll(serSelfSeaBean.getData());
                Log.e("方法执行了3","onNext");
                Log.e("长度是：","arrayList:"+arrayList.size());
                for (int i=0;i<arrayList.size();i++){
                    Log.e("arraylist","arraylist的值为：="+arrayList.size());
                    //latitude纬度，longitude经度
                    String lat = arrayList.get(i).getLatitude();
                    Log.e("经度 lat","lat"+arrayList.get(i).getLatitude());
                    String lon = arrayList.get(i).getLongitude();
                    Log.e("纬度lon","lat"+arrayList.get(i).getLongitude());
                    address = arrayList.get(i).getAddress();
                   initData(lat,lon,address);
                }
            }
        });
    }
    /**
     * Each call builds a new request queue and sends the query, staff id, sort, page number and a
     * fixed page size of 10. Only an HTTP 200 reply is parsed; any other code leaves the map
     * unchanged.
     */
    private void nohttp(String searchContent,String pageNo,int sort) {

        Log.e("mapSearchContent", "searchContent:" + searchContent);
        Log.e("pageNo", "pageNo:" + pageNo);
        Log.e("sort", "sort:" + sort);
        String url = "http://api.example/service//server/crm.do";
        RequestQueue requestQueue = NoHttp.newRequestQueue();
        Request<String> request = NoHttp.createStringRequest(url);
            request.add("method", "private_firm_search2");
            request.add("staffId", staffId);
            request.add("searchContent", searchContent);
            request.add("sort", sort);
            request.add("pageNo", pageNo);
            request.add("pageSize", "10");
            requestQueue.add(0, request, new OnResponseListener<String>() {
                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    Headers headers = response.getHeaders();
                    if (headers.getResponseCode() == 200) {
                        //请求成功了
                        String result = response.get();
                        Log.e("这是私海搜索的结果====", "结果为：" + result);
                        Gson gson = new Gson();
                        SelfSeaSearchBean bean= gson.fromJson(result, SelfSeaSearchBean.class);
                        arrayList.clear();
                        // Clearing first keeps arrayList limited to the page just received.
                        arrayList.addAll(bean.getData().getObjects());
                        // Compares the page argument of this call, not currentPageNo. For page "1"
                        // the new markers are added to whatever the map already shows; for any
                        // other page mMap.clear() removes every marker first, device markers
                        // included, before the new results and their location fixes add markers
                        // again.
                        if ("1".equals(pageNo)){
                            for (int i = 0; i < arrayList.size(); i++) {
                                Log.e("arraylist==1","arraylist的值为：="+arrayList.size());
                                lat = arrayList.get(i).getLatitude();
                                Log.e("经度 lat","lat"+arrayList.get(i).getLatitude());
                                lon = arrayList.get(i).getLongitude();
                                Log.e("纬度lon","lat"+arrayList.get(i).getLongitude());
                                address = arrayList.get(i).getAddress();
                                initData(lat,lon,address);
                            }
                        }else {
                            mMap.clear();
                            for (int i = 0; i < arrayList.size(); i++) {
                                Log.e("arraylist==1","arraylist的值为：="+arrayList.size());
                                lat = arrayList.get(i).getLatitude();
                                Log.e("经度 lat","lat"+arrayList.get(i).getLatitude());
                                lon = arrayList.get(i).getLongitude();
                                Log.e("纬度lon","lat"+arrayList.get(i).getLongitude());
                                address = arrayList.get(i).getAddress();
                                initData(lat,lon,address);
                            }
                        }

                        // When the server reports the last page a toast says so; currentPageNo is
                        // still left at the value that was just requested.
                        isLast = bean.getData().isLast();
                        if (isLast){
                            Toast.makeText(getApplicationContext(),"已经是最后一页了",Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    //请求失败啦
                    Log.e("请求失败", "=======");
                }

                @Override
                public void onFinish(int what) {

                }
    });

}

    /**
     * Returns true only when the whole string is one or more characters in the range U+4E00 to
     * U+9FA5, so an empty string gives false and null throws NullPointerException.
     */
    public static boolean isChinese(String str){
        String regex = "[\u4e00-\u9fa5]+";
        return str.matches(regex);
    }
    /**
     * 改变编码
     *
     * @param str
     *            转码字符串
     * @param newCharset
     *            需要转成的编码
     * @return
     * @throws java.io.UnsupportedEncodingException
     */
    public String changeCharset(String str, String newCharset)
            throws UnsupportedEncodingException {
        // Encodes with the platform default charset and decodes the bytes as newCharset; a null
        // input returns null, and an unknown charset name throws UnsupportedEncodingException.
        if (str != null) {
            // 用默认字符编码取得字节。
            byte[] bs = str.getBytes();
            // 用新的字符编码生成字符串
            return new String(bs, newCharset);
        }
        return null;
    }

    private void init(Bundle savedInstanceState) {
        // MapView must receive the saved state in onCreate before getMap is used; the null check
        // fetches the map only once.
        mMapView.onCreate(savedInstanceState);
        arrayList=new ArrayList<>();
        if (mMap==null){
            mMap=mMapView. getMap();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked for null because this is the only lifecycle forwarder here that guards the map
        // view; onResume, onPause and onSaveInstanceState call it directly.
        if (mMapView!=null){
            mMapView.onDestroy();
        }
    }
    //必须要重写的方法
    // 在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }
    //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
    //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
}
