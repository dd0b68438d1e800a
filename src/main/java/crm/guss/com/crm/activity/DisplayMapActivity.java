/*
 * Shows one shop's position on an AMap map and, when a rider id is passed in, keeps refreshing
 * that rider's position. initView creates the MapView with the saved state. initNetData starts a
 * single device location fix, centres on a default point and, if the intent carries coordinates,
 * re-centres there and draws the shop marker. onResume starts timeHandler, which calls
 * RequestDriverPos every 20 seconds while postManId is non-empty; each response removes the
 * previous rider marker and adds a new one that drops in with a bounce. The device fix is only
 * logged and used to show or hide the error banner. The other lifecycle methods forward to the
 * MapView.
 */
package crm.guss.com.crm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.netcenter.Event.UpLoadResponse;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看单个客户的地理位置
 */
public class DisplayMapActivity extends BaseActivity {

    private MapView mMapView;
    private AMap mMap;
    /**
     * Filled from the intent in initNetData; if the extra is missing or empty, timeHandler makes
     * no request and stops after its first tick.
     */
    private String postManId = "";//骑手id
    /**
     * Zoom used when centring on the shop; rider updates use 15 and the default view uses 10.
     */
    private final int LEVEL = 17;//初始比例尺

    private TextView tv_map_error;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_display_map;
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

        tv_map_error = findViewById(R.id.tv_map_error);
        mMapView = findViewById(R.id.mapview);
        // The MapView must receive the saved state before getMap is used; mMap is fetched only
        // once for each instance.
        mMapView.onCreate(getThisActivitySavedInstanceState());
        if (mMap == null) mMap = mMapView.getMap();
    }

    @Override
    protected void initNetData() {

        //开始定位
        initLocation();
        // Default view at zoom 10; it remains in place only when the intent has no usable
        // coordinates, since the shop branch below replaces it.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.2741262312, 120.1551386537), 10));
        //获取骑手id
        postManId = getIntent().getStringExtra("postManId");

            /*
             * 画工厂水印
             */
        String longitude = getIntent().getStringExtra("latitude");
        String latitude = getIntent().getStringExtra("longitude");

        Log.e("map", "longitude：" + longitude + "，latitude" + latitude);


        String shopAddress = getIntent().getStringExtra("shopAddress");
        String firmName = getIntent().getStringExtra("firmName");
        // The marker label is the firm name and the address on two lines; if an extra is missing,
        // Java string concatenation puts the text null in its place.
        String markerMsg = firmName + "\r\n" + shopAddress;
        // Both values must be present; a non-numeric value makes Double.valueOf throw
        // NumberFormatException here.
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(longitude), Double.valueOf(latitude)), LEVEL));
            PaintMarketOnMap(longitude, latitude, markerMsg);//画工厂图标
        }

    }

    /**
     * 跳转设置界面
     */
    private void jumpSetting() {
        // The dialog cannot be dismissed by back or an outside tap, so the user must pick a
        // button. Only the positive button opens this app's system details page, where location
        // permission can be enabled.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("定位权限申请");
        dialog.setMessage("定位权限已经关闭，请到设置界面开启");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //引导用户到设置中去进行设置
                Uri packageURI = Uri.parse("package:crm.guss.com.crm");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        dialog.setCancelable(false);
        dialog.create().show();
    }

    private void RequestDriverPos() {
        // The callback runs off the main thread, so parsing and every map change are posted to the
        // UI thread. The reply's "data" value is parsed again as JSON and must hold "lon" and
        // "lat"; a missing key throws JSONException and shows the retry toast. UpLoadFail does
        // nothing, so the next timer tick simply tries again.
        RetrofitBuilder.RequestDriverPos("get_position", postManId, new UpLoadResponse() {
            @Override
            public void UpLoad(String result) {
                DisplayMapActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject_back = new JSONObject(result);
                            String string = jsonObject_back.getString("data");
                            JSONObject jsonObject = new JSONObject(string);
                            String lon = jsonObject.getString("lon");
                            String lat = jsonObject.getString("lat");
                            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                                //画板车位置
                                double latitude = Double.valueOf(lat);
                                double longitude = Double.valueOf(lon);
                                //移除司机移动位置的marker
                                List<Marker> allMarkers = mMap.getMapScreenMarkers();
                                for (int i = 0; i < allMarkers.size(); i++) {
                                    Marker marker = allMarkers.get(i);
                                    Object object = marker.getObject();
                                    if (object instanceof String) {
                                        marker.remove();
                                    }
                                }
                                // Every update re-centres at zoom 15, which undoes any pan or zoom
                                // the user made since the last poll.
                                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.position(new LatLng(latitude, longitude));
                                markerOptions.icon(bitmapDescriptor("司机位置", R.mipmap.pos_postman));
                                Marker marker = mMap.addMarker(markerOptions);
                                //让marker从上落下
                                dropInto(marker);
                                // The tag is what lets the removal loop above find this marker on
                                // the next poll.
                                marker.setObject("driver");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("定位失败，请重试");
                        }

                    }
                });
            }

            @Override
            public void UpLoadFail(Call call, IOException e) {

            }
        });
    }

    //让marker从高处下落
    private void dropInto(final Marker m) {
        // The drop lasts about one second. Elapsed milliseconds divided by 1000 give the
        // interpolator input, and its output t blends from the start point to the real position,
        // as in lat = t*target + (1-t)*start. At 0 ms t is 0, so the marker sits at the start
        // point. A new frame is posted every 16 ms while t is below 1.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mMap.getProjection();
        final LatLng markerLatlng = m.getPosition();
        Point startPoint = proj.toScreenLocation(markerLatlng);
        // A negative y offset moves up the screen, so the drop starts 100 pixels above the
        // marker's real position.
        startPoint.offset(0, -100);
        //这个是设置marker开始下落的位置
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation(elapsed / 1000.0f);
                double lng = t * markerLatlng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude;
                m.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * Requests a single high-accuracy fix with address lookup and mock locations refused; the
     * result arrives in mLocationListener, which only logs the position and updates tv_map_error.
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        //是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
        //注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
        // 在定位结束后，在合适的生命周期调用onDestroy()方法
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        mLocationClient.startLocation();
    }

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null result is ignored. Error code 0 hides the banner; any other code shows it.
            // Code 12 also shows the permission notice and opens the settings dialog.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    tv_map_error.setVisibility(View.GONE);
                    String address = aMapLocation.getAddress();
                    String lat = aMapLocation.getLatitude() + "";
                    String lon = aMapLocation.getLongitude() + "";
                    Log.e("单个店铺定位Succuss", lat + "--" + lon + "--" + address);
                } else {
                    //定位失败:
                    Log.e("单个店铺定位Error", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    tv_map_error.setVisibility(View.VISIBLE);
                    if (aMapLocation.getErrorCode() == 4) {
                        tv_map_error.setText("请检查网络是否通畅");
                    }
                    //12.代表sdk没有获取到定位权限
                    if (aMapLocation.getErrorCode() == 12) {
                        tv_map_error.setText("手机系统的定位服务功能未开启，无法定位");
                        //定位权限否被拒绝，弹出定位权限使用说明
                        setPermissionNotice(R.mipmap.loacation_marker, "定位权限使用说明",
                                "果速送CRM需要访问您的地理位置，需要您手动打开位置信息，以及允许我们通过网络或者卫星对您的设备进行定位，方便在地图上查看店铺位置。");
                        //定位权限被关闭，引导至设置界面打开权限
                        jumpSetting();
                    } else {
                        tv_map_error.setText("定位失败，请重试");
                    }
                }
            }
        }
    };


    /**
     * A fresh item_map_view is inflated on each call and rendered into the icon, so the label and
     * image are fixed in the bitmap; changing them later means building a new descriptor.
     */
    private BitmapDescriptor bitmapDescriptor(String firmName, int resId) {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_map_view, null);
        TextView map1 = view.findViewById(R.id.map1);//工厂名称
        ImageView map2 = view.findViewById(R.id.map2);//标记车头
        map1.setText(firmName);
        map2.setImageResource(resId);
        return BitmapDescriptorFactory.fromView(view);
    }

    //在地图上画店铺图标
    private Marker PaintMarketOnMap(String longitude, String latitude, String shopAddress) {
        //工厂图标
        MarkerOptions markerOptions = new MarkerOptions();
        // Non-numeric strings make Double.valueOf throw NumberFormatException; the caller checks
        // only for empty values.
        double dlon = Double.valueOf(longitude);
        double dlat = Double.valueOf(latitude);
        markerOptions.position(new LatLng(dlon, dlat));
        markerOptions.visible(true);
        markerOptions.icon(bitmapDescriptor(shopAddress, R.mipmap.pos_firm));
        Marker marker = mMap.addMarker(markerOptions);
        return marker;
    }


    @Override
    protected void customDestroy() {
        // The map view and the location client are released together, only when the view exists.
        // Pending timer messages are removed in every case, so no RequestDriverPos runs after
        // destroy.
        if (mMapView != null) {
            mMapView.onDestroy();
            //停止定位
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }

        timeHandler.removeCallbacksAndMessages(null);
    }

    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1535 is only the message id shared with onResume. Each handled tick posts itself
            // again after 8000*2+4000 = 20000 ms, but only while postManId is non-empty.
            final int tTime = 1535;
            if (msg.what == tTime) {
                if (!TextUtils.isEmpty(postManId)) {
                    //刷新骑手位置
                    RequestDriverPos();
                    timeHandler.sendEmptyMessageDelayed(tTime, 8000 * 2 + 4000);
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) mMapView.onResume();
        //开始定时查询骑手位置
        timeHandler.removeMessages(1535);
        timeHandler.sendEmptyMessageDelayed(1535, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) mMapView.onPause();
    }

    /**
     * 保存地图当前的状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView needs its own state saved so it can be restored through the onCreate call in
        // initView.
        if (mMapView != null) mMapView.onSaveInstanceState(outState);
    }
}
