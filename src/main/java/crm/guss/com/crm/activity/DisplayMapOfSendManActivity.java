/*
 * Shows one delivery person's live position on a map, polling the server for it every few seconds,
 * around the store location passed in by the caller. initData draws the store marker and range
 * circle and starts the first request. Each OkHttp callback runs off the UI thread, so it reports
 * back through mHandler. The handler places the marker on the first fix, animates it on later
 * fixes, and schedules the next request, which closes the loop. onDestroy stops the loop by
 * setting mDestroyed and clearing pending messages.
 */
package crm.guss.com.crm.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.google.gson.Gson;

import crm.guss.com.crm.Bean.SendManBean;
import crm.guss.com.crm.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图展示
 */
public class DisplayMapOfSendManActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Message codes for mHandler: failure, a parsed fix, the next poll, and a reply whose data
     * field is empty.
     */
    private static final int REQUEST_LOCATION_FAILED = 1000;
    private static final int REQUEST_LOCATION_SUCCESS = 1001;
    private static final int REQUEST_LOCATION_RECYCLE = 1002;
    private static final int NO_LOCATION_INFO = 1003;
    ImageView iv_back;
    private AMap mMap;
    Marker marker;
    /**
     * Zoom level used for every camera move on this screen.
     */
    private final int LEVEL = 13;

    /**
     * Set to false once the first fix has created the marker, so later fixes animate that marker
     * instead of adding another.
     */
    private boolean isFirstEnter = true;

    /**
     * Checked by the handler because network callbacks can still post messages after onDestroy has
     * cleared the queue.
     */
    private boolean mDestroyed = false;

    /**
     * Also used as the marker animation length, so each move lasts about as long as the gap until
     * the next fix.
     */
    private static final int REQUEST_LOCATION_TIME = 5;//每5秒更新定位

    public AMapLocationClientOption mLocationOption = null;

    private int move_interval = 0;

    /**
     * Last position applied to the marker; moveLocation uses it as the start point when it
     * computes the heading.
     */
    private double currentLong;
    private double currentLat;
    private double lon, lat;
    /**
     * Radius of the shaded circle around the store, in metres as AMap CircleOptions expects.
     */
    private final int CIRCLE_RADIUS = 2000;

    private OkHttpClient client;

    private String postManId, postManName;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread, so map and Toast calls made here are on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mDestroyed) {
                return;
            }
            switch (msg.what) {
                case REQUEST_LOCATION_FAILED:
                    //请求失败
                    sendEmptyMessage(REQUEST_LOCATION_RECYCLE);
                    break;
                case REQUEST_LOCATION_SUCCESS:
                    SendManBean sendManBean = (SendManBean) msg.obj;
                    String t_latitude = sendManBean.getData().getLatitude().trim();
                    String t_longtitude = sendManBean.getData().getLongitude().trim();
                    // Empty coordinates leave the map unchanged, but the next poll is still
                    // scheduled below.
                    if (!locationIsEmpty(t_latitude, t_longtitude)) {
                        if (isFirstEnter) {
                            currentLat = Double.valueOf(t_latitude);
                            currentLong = Double.valueOf(t_longtitude);
                            LatLng latLng2 = new LatLng(currentLat, currentLong);
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng2, LEVEL));
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.location_car);
                            // The anchor at 0.5,0.5 centres the icon on the point, so rotating it
                            // in moveLocation spins the car icon in place.
                            marker = mMap.addMarker(new MarkerOptions().
                                    belowMaskLayer(true).position(latLng2).icon(bitmapDescriptor)
                                    .title("")
                                    .anchor(0.5f, 0.5f));
                            mMap.setInfoWindowAdapter(mInfoWindowAdapter);
                            marker.showInfoWindow();
                            isFirstEnter = false;
                        } else {
                            moveLocation(sendManBean);
                        }

                    }
                    // Only a successful reply schedules the next poll. After NO_LOCATION_INFO
                    // nothing is rescheduled, so polling stops there.
                    sendEmptyMessageDelayed(REQUEST_LOCATION_RECYCLE, REQUEST_LOCATION_TIME * 1000);
                    break;
                case REQUEST_LOCATION_RECYCLE:
                    getLocationFromNet();
                    break;
                case NO_LOCATION_INFO:
                    Toast.makeText(DisplayMapOfSendManActivity.this, "暂无配送员位置消息,请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    MapView mMapView;

    public DisplayMapOfSendManActivity() {
        // The client is built once per activity and shared by every poll, with a 10 s connect
        // timeout.
        client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_display_map2;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData because initData uses mMap, which is obtained from the
        // MapView.
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        initData();

    }

    private void initData() {
        /**
         * 设置默认的放大级别(进入这个页面时的级别)
         */
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.2741262312, 120.1551386537), LEVEL));


        String temLat = getIntent().getStringExtra("latitude").trim();
        String tempLong = getIntent().getStringExtra("longitude").trim();
        postManId = getIntent().getStringExtra("postManId");
        postManName = getIntent().getStringExtra("postManName");
        if (!TextUtils.isEmpty(temLat) && !TextUtils.isEmpty(tempLong)) {
            lat = Double.valueOf(temLat);
            lon = Double.valueOf(tempLong);
            Log.e("longitude", "" + lon);
            Log.e("latitude", "" + lat);

            //添加当前门店位置标识,添加一个范围圈

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(lat, lon));
            markerOptions.visible(true);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.loacation_marker2);

            markerOptions.icon(bitmapDescriptor);
            mMap.addMarker(markerOptions);



            LatLng center = new LatLng(lat, lon);
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(center);
            circleOptions.radius(CIRCLE_RADIUS);
            // The colour is ARGB, so the circle is filled with black at very low alpha.
            circleOptions.fillColor(Color.parseColor("#11000000"));
            circleOptions.strokeColor(Color.BLACK);
            circleOptions.strokeWidth(0.5f);
            mMap.addCircle(circleOptions);

            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), LEVEL));


        }
        // Starts the poll loop; later polls come from REQUEST_LOCATION_RECYCLE messages.
        getLocationFromNet();

    }

    private void initView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.back);
        iv_back.setOnClickListener(this);
        mMapView = (MapView) findViewById(R.id.mapview);
        mMapView.onCreate(savedInstanceState);
        if (mMap == null) {
            mMap = mMapView.getMap();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        mDestroyed = true;
        // The null token removes every pending message, including a delayed poll up to 5 s away.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }

    }

    /**
     * Called only after the first fix has created marker. It slides the marker to the new point
     * over REQUEST_LOCATION_TIME seconds and turns it toward the direction of travel.
     */
    public void moveLocation(SendManBean sendManBean) {
        Log.e("我的最新位置", "longtitude=" + currentLong + "lat" + currentLat);
        String t_latitude = sendManBean.getData().getLatitude().trim();
        String t_longtitude = sendManBean.getData().getLongitude().trim();
        if (!locationIsEmpty(t_latitude, t_longtitude)) {
            double driveLat = Double.valueOf(t_latitude);
            double driveLong = Double.valueOf(t_longtitude);
            LatLng drivePoint = new LatLng(driveLat, driveLong);
            TranslateAnimation translateAnimation = new TranslateAnimation(drivePoint);
            translateAnimation.setInterpolator(new LinearInterpolator());
            translateAnimation.setDuration(REQUEST_LOCATION_TIME * 1000);
            // 根据前后两点计算车辆朝向
            float rotate = getRotate(new LatLng(currentLat, currentLong), drivePoint);
            // The heading is subtracted from 360 and the map bearing is added. Example: due east
            // gives rotate 90, and at bearing 0 the angle is 270.
            marker.setRotateAngle(360 - rotate + mMap.getCameraPosition().bearing);

            marker.setAnimation(translateAnimation);
            marker.startAnimation();
            // Stored after the animation starts so the next fix measures its heading from this
            // point.
            updateLocation(driveLat,driveLong);
        }

    }

    private boolean locationIsEmpty(String t_latitude, String t_longtitude) {
        return TextUtils.isEmpty(t_latitude) || TextUtils.isEmpty(t_longtitude);
    }

    //记录配送员最新位置
    private void updateLocation(double driveLat, double driveLong) {
        currentLat = driveLat;
        currentLong = driveLong;
    }

    /**
     * 获取车辆角度
     */
    private float getRotate(LatLng curPos, LatLng nextPos) {
        double x1 = curPos.latitude;
        double x2 = nextPos.latitude;
        double y1 = curPos.longitude;
        double y2 = nextPos.longitude;
        return (float) (Math.atan2(y2 - y1, x2 - x1) / Math.PI * 180.0);
    }

    private void getLocationFromNet() {

        FormBody.Builder builder = new FormBody.Builder();

        // The parameters go into a map and are copied into the form body. Their order in the body
        // follows the HashMap and does not matter for form fields.
        HashMap<String, String> param = new HashMap<>();
        param.put("method", "location_get");
        param.put("postManId", postManId);

        Set<Map.Entry<String, String>> entries = param.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            builder.add(next.getKey(), next.getValue());
        }
        RequestBody body = builder.build();

        Request request = new Request.Builder().url("http://crm-server.example/crm/server/crm.do?").post(body).build();


        Call call = client.newCall(request);

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(REQUEST_LOCATION_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A reply counts as a fix only when statusCode is "100000" and data is non-empty.
                // Any other code, a non-2xx reply or bad JSON is treated as a failure and retried
                // at once.
                if (response.isSuccessful()) {
                    try {
                        String resultString = response.body().string();
                        JSONObject jsonObject = new JSONObject(resultString);
                        String statusCode = jsonObject.optString("statusCode");
                        String statusStr = jsonObject.optString("statusStr");

                        String data = jsonObject.optString("data");
                        if ("100000".equals(statusCode)) {//获取位置成功
                            if (TextUtils.isEmpty(data)) {
                                //暂无当前配送员信息
                                mHandler.sendEmptyMessage(NO_LOCATION_INFO);
                            } else {

                                Gson gson = new Gson();
                                // The whole response is parsed into SendManBean, not just the data
                                // field.
                                SendManBean sendManBean = gson.fromJson(resultString, SendManBean.class);
                                // The parsed bean travels to the UI thread as message.obj.
                                Message message = Message.obtain();
                                message.what = REQUEST_LOCATION_SUCCESS;
                                message.obj = sendManBean;
                                mHandler.sendMessage(message);

                            }
                        } else {
                            mHandler.sendEmptyMessage(REQUEST_LOCATION_FAILED);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(REQUEST_LOCATION_FAILED);
                    }

                } else {
                    mHandler.sendEmptyMessage(REQUEST_LOCATION_FAILED);
                }
            }
        });


    }

    LinearLayout infoWindowLayout;
    TextView title;

    /**
     * Builds the info window view once and reuses it afterward. postManName is read only on that
     * first build.
     */
    private View getInfoWindowView(Marker marker) {

        if (infoWindowLayout == null) {
            infoWindowLayout = new LinearLayout(this);
            infoWindowLayout.setOrientation(LinearLayout.VERTICAL);

            title = new TextView(this);
            title.setTextColor(Color.BLACK);
            title.setText(postManName);
            title.setTextSize(15);
            infoWindowLayout.setBackgroundResource(R.drawable.infowindow_bg);
            infoWindowLayout.addView(title);
        }
        return infoWindowLayout;
    }


    /**
     * Both adapter methods return the same view, so the name bubble looks the same whichever
     * method AMap calls.
     */
    private AMap.InfoWindowAdapter mInfoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            return getInfoWindowView(marker);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return getInfoWindowView(marker);
        }
    };
}
