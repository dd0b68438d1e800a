/*
 * Shows search results from a CRM server as markers on a map, one page at a time, together with
 * the device's own position. onCreate wires the buttons, prepares the map and list in init, then
 * initContent requests page 1 using the search text from the launching intent. The response
 * callback in nohttp refills arrayList with that page's items and calls initData once for each
 * item. initData adds a marker and starts a one-shot location fix, and mLocationListener then
 * centres the map on the device and adds its marker. The shared fields lat, lon and address carry
 * each item into initData, and every activity lifecycle call is forwarded to the map view.
 */
package crm.guss.com.crm.activity;

import android.app.ProgressDialog;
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

import crm.guss.com.crm.Bean.PubSeaserBean;
import crm.guss.com.crm.Bean.PublicSeaSearchBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.PublicSeaSerAdapter;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.utils.MyApplication;
import crm.guss.com.crm.utils.SharePrefrenceUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class MapActivity extends AppCompatActivity implements View.OnClickListener {
    MapView mMapView;
    AMap mMap;
    private PublicSeaSerAdapter mPublicSeaSerAdapter = new PublicSeaSerAdapter();
    private Button btshang, btxia;
    private ProgressDialog dialog;
    /**
     * Page number sent as pageNo. It starts at 1, and the previous button never lets it go below
     * 1.
     */
    private int currentPageNo = 1;
    /**
     * Zoom level used when centring on the device's own fix, one step wider than the fixed zoom of
     * 12 that initData sets for each result.
     */
    private final int LEVEL = 11;
    /**
     * Holds only the current page's items, because every response clears and refills it, so pages
     * never accumulate.
     */
    private ArrayList<PubSeaserBean.DataBean> arrayList;
    private String lat, lon;
    private String staffId;
    /**
     * Address of the item being drawn. initData reads it as the marker title, so it must be set
     * before initData runs.
     */
    private String address;
    private ImageView back;
    private boolean isLast;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    public static final String UTF_8 = "UTF-8";
    /**
     * Receives the one-shot fix requested in initData. An error code of 0 means success: the
     * camera moves to the device's coordinates at LEVEL and a marker with the loacation_marker
     * icon is added. Any other code logs the error and calls startLocation again on the same
     * client, so each failed fix is retried. A null location is ignored.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    String address = amapLocation.getAddress();
                    Log.e("地址", "" + amapLocation.getAddress());
                    double lat = amapLocation.getLatitude();
                    double lon = amapLocation.getLongitude();
                    //地图开始定位
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), LEVEL));
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(lat, lon));
                    markerOptions.visible(true);
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                            .fromResource(R.mipmap.loacation_marker);
                    markerOptions.icon(bitmapDescriptor);
                    mMap.addMarker(markerOptions);
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    mLocationClient.startLocation();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        mMapView = (MapView) findViewById(R.id.mapview3);
        btshang = (Button) findViewById(R.id.btshangyiye);
        btxia = (Button) findViewById(R.id.btxiayiye);
        back = (ImageView) findViewById(R.id.imageactivity);
        btshang.setOnClickListener(this);
        btxia.setOnClickListener(this);
        back.setOnClickListener(this);
        // init must run before initContent, because nohttp's callback clears arrayList and draws
        // on mMap, and init creates both.
        init(savedInstanceState);
        //处理内容
        initContent();
    }

    @Override
    public void onClick(View v) {
        // The search text is read from the intent on every click, so each page request repeats the
        // original search.
        String myContent = getIntent().getStringExtra("etcontent");
        switch (v.getId()) {
            case R.id.imageactivity:
                finish();
                break;
            case R.id.btshangyiye:
                // On page 1 only the toast is shown and no request is sent. Otherwise the page
                // drops by one, for example 3 becomes 2 and page "2" is requested.
                if (currentPageNo == 1) {
                    Toast.makeText(getApplicationContext(), "已经是第一页数据了", Toast.LENGTH_SHORT).show();
                    break;
                }
                currentPageNo--;
                nohttp(myContent, currentPageNo + "", 1);
                break;
            case R.id.btxiayiye:
                // Next always increments and sends a request. The end is signalled only by the
                // toast in nohttp when the server reports the last page.
                currentPageNo++;
                Log.e("currentPageNo1", "currentPageNo=" + currentPageNo);
                //第一次传过来的搜索内容
                nohttp(myContent, currentPageNo + "", 1);
                Log.e("currentPageNo2", "currentPageNo=" + currentPageNo);
                break;
        }
    }

    private void initContent() {
        Log.e("方法执行了", "initContent");
        String myContent = getIntent().getStringExtra("etcontent");
        Log.e("方法执行了", "myContent" + myContent);
        // staffId must be loaded here before nohttp runs, because the request adds it as a
        // parameter.
        staffId = SharePrefrenceUtil.getStaffId();
        nohttp(myContent, 1 + "", 1);
    }

    //公海搜素数据
    private void initMycontent(String myContent) {
        // Fetches results through NetWorkRequest.pubSeaSer instead of the paged request. onNext
        // replaces the contents of arrayList with the response data and draws each item through
        // initData.
        arrayList = new ArrayList<>();
        Log.e("方法执行了", "initMycontent");
        String websiteNode = SharePrefrenceUtil.getWebsiteNode();
        NetWorkRequest.pubSeaSer(myContent, websiteNode, new MySubscriber<PubSeaserBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PubSeaserBean pubSeaserBean) {
                super.onNext(pubSeaserBean);
                arrayList.clear();
                arrayList.addAll(pubSeaserBean.getData());
                Log.e("方法执行了3", "onNext");
                Log.e("长度是：", "arrayList:" + arrayList.size());
                for (int i = 0; i < arrayList.size(); i++) {
                    Log.e("arraylist", "arraylist的值为：=" + arrayList.size());
                    lat = arrayList.get(i).getLatitude();
                    Log.e("经度 lat", "lat" + arrayList.get(i).getLatitude());
                    lon = arrayList.get(i).getLongitude();
                    Log.e("纬度lon", "lat" + (arrayList.get(i).getLongitude()));
                    address = arrayList.get(i).getAddress();
                    //设置地图数据
                    initData(lat, lon);
                }
            }
        });
    }

    /**
     * Posts a paged search of ten items per page for searchContent, with the stored staff id and
     * website node, then draws the returned page. sort is sent as given, and every caller in this
     * class passes 1.
     */
    private void nohttp(String searchContent, String pageNo, int sort) {
        String websiteNode = SharePrefrenceUtil.getWebsiteNode();
        System.out.println("searchContent:" + searchContent);
        System.out.println("websiteNode" + websiteNode);
        System.out.println("pageNo" + pageNo);
        System.out.println("sort" + sort);
        String url = "http://crm-server.example/crm_app//server/crm.do";
        // A new request queue is created on each call. The request is queued with what set to 0,
        // which the listener never reads.
        RequestQueue requestQueue = NoHttp.newRequestQueue();
        //创建请求
        Request<String> request = NoHttp.createStringRequest(url);
        //添加请求参数
        request.add("method", "public_firm_search3");
        request.add("staffId", staffId);
        request.add("searchContent", searchContent);
        request.add("websiteNode", websiteNode);
        request.add("sort", sort);
        request.add("pageNo", pageNo);
        request.add("pageSize", "10");
        //判断获取数据
        requestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Only HTTP 200 is handled. Any other code leaves the map and the list as they
                // were.
                Headers headers = response.getHeaders();
                int responseCode = headers.getResponseCode();
                if (responseCode == 200) {
                    //请求成功
                    String result = response.get();//响应结果
                    Log.e("这是结果3", "结果为：" + result);
                    Gson gson = new Gson();
                    // Gson maps the body onto PublicSeaSearchBean. getData().getObjects() supplies
                    // the page's items and getData().isLast() supplies the end flag.
                    PublicSeaSearchBean publicSeaSearchBean = gson.fromJson(result, PublicSeaSearchBean.class);
                    arrayList.clear();
                    arrayList.addAll(publicSeaSearchBean.getData().getObjects());
                    // The first branch adds markers on top of whatever the map already shows. The
                    // second branch removes everything from the map, including earlier device
                    // markers, before drawing the page.
                    if (pageNo == "1") {
                        for (int i = 0; i < arrayList.size(); i++) {
                            Log.e("arraylist==1", "arraylist的值为：=" + arrayList.size());
                            lat = arrayList.get(i).getLatitude();
                            Log.e("经度 lat", "lat" + arrayList.get(i).getLatitude());
                            lon = arrayList.get(i).getLongitude();
                            Log.e("纬度lon", "lat" + (arrayList.get(i).getLongitude()));
                            address = arrayList.get(i).getAddress();
                            //设置地图数据
                            initData(lat, lon);
                        }
                    } else {
                        //清空地图
                        mMap.clear();
                        for (int i = 0; i < arrayList.size(); i++) {
                            Log.e("arraylist==1", "arraylist的值为：=" + arrayList.size());
                            lat = arrayList.get(i).getLatitude();
                            Log.e("经度 lat", "lat" + arrayList.get(i).getLatitude());
                            lon = arrayList.get(i).getLongitude();
                            Log.e("纬度lon", "lat" + (arrayList.get(i).getLongitude()));
                            address = arrayList.get(i).getAddress();
                            //设置地图数据
                            initData(lat, lon);
                        }
                    }
                    // isLast is stored but only drives the toast. It does not block the next
                    // button.
                    isLast = publicSeaSearchBean.getData().isLast();
                    if (isLast) {
                        Toast.makeText(getApplicationContext(), "已经是最后一页了", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                //请求失败
                Log.e("请求失败", "=======");
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Matches only when the whole string is one or more characters in the basic CJK ideograph
     * range. An empty string yields false and a null string throws NullPointerException. For
     * example, "公海" gives true and "公海1" gives false.
     */
    static boolean isChinese(String search) {
        String regex = "[\u4e00-\u9fa5]+";
        return search.matches(regex);
    }

    /**
     * @param str 传入的字符串
     * @param charset 要转化成的编码
     * @return 一个字符串
     */
    public String changeCharset(String str, String charset)
            throws UnsupportedEncodingException {
        // getBytes encodes with the platform default charset, and the bytes are then decoded as
        // charset, so when both are UTF-8 the text comes back unchanged. Null input returns null,
        // and an unknown charset name throws UnsupportedEncodingException.
        if (str != null) {
            //用默认字符编码解码字符串。
            byte[] bs = str.getBytes();
            //用新的字符编码生成字符串
            return new String(bs, charset);
        }
        return null;
    }

    private void initData(String lat, String lon) {
        // Every call recentres the camera on the same fixed point at zoom 12. After a page is
        // drawn, the view stays there until a device fix moves it.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.2741262312, 120.1551386537), 12));
        MarkerOptions markerOptions = new MarkerOptions();
        Log.e(" initDatalat", "lat====" + lat);
        Log.e(" initDataLog", "lon===" + lon);
        // An item whose latitude or longitude is null or empty gets no marker and starts no
        // location fix. Non-numeric text makes Double.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            double latitude = Double.valueOf(lat);
            double longtude = Double.valueOf(lon);
            markerOptions.position(new LatLng(latitude, longtude)).title(address);
            markerOptions.visible(true);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.loacation_marker2);
            markerOptions.icon(bitmapDescriptor);
            mMap.addMarker(markerOptions);
            //地图开始定位
            //初始化locationclient
            initLocation();
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }

    }

    private void initLocation() {
        // Built with the application context. The once-location flag together with the
        // latest-location flag gives a single fresh fix and then stops. NeedAddress makes
        // getAddress in the listener return text.
        mLocationClient = new AMapLocationClient(MyApplication.context);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //选择高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置单次定位
        mLocationOption.setOnceLocation(true);
        //设置单次定位的时候获取最新的位置信息
        mLocationOption.setOnceLocationLatest(true);
        //是否需要地址信息，true，会附带地址信息
        mLocationOption.setNeedAddress(true);

    }

    private void init(Bundle savedInstanceState) {
        // The map view's lifecycle must begin with onCreate before getMap is called. The lifecycle
        // overrides below forward the matching calls to the map view.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        //地图数据对象
        arrayList = new ArrayList<>();
        if (mMap == null) {
            mMap = mMapView.getMap();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
}
