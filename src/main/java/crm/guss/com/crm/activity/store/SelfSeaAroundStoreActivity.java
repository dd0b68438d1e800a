/*
 * Shows a map, takes one location fix and marks the nearby shops that the server returns for it.
 * initNetData starts the location request. On success, its listener hides the error text and asks
 * for shops within dis of the fix. On failure, it shows an error message and, for error code 12,
 * explains location use and offers this app's settings page. Each returned shop gets a marker
 * whose icon is a rendered layout carrying its name and address. The activity forwards its
 * lifecycle to the map view, and initLocation uses the mMap that initView obtains.
 */
package crm.guss.com.crm.activity.store;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.SelfSeaAroundShopsBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： SelfSeaAroundStoreActivity 地图显示私海周边店铺
 */
public class SelfSeaAroundStoreActivity extends BaseActivity {

    /**
     * Obtained once from the map view in initView; markers and the location dot are both drawn on
     * it.
     */
    private AMap mMap;
    private MapView mMapView;
    private String staffId;
    /**
     * Shops from each successful response are appended here and then marked on the map.
     */
    private List<SelfSeaAroundShopsBean.DataBean> arrayList = new ArrayList<>();
    /**
     * Latitude and longitude of the last successful fix, sent as strings to the shop request.
     */
    private double latitude;
    private double longitude;
    /**
     * Search radius, sent as a string with every shop request.
     */
    private String dis = "1000";
    /**
     * Replaced in initView by the Intent's int "type" extra (default 1) turned into a string.
     */
    private String type = "1";
    private TextView tv_map_error;

    /**
     * Zoom level applied once, when the map is first obtained.
     */
    private final int LEVEL = 17;

    //=====定位相关变量=====
    private MyLocationStyle myLocationStyle;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null fix is ignored and shows neither shops nor an error.
            if (null != amapLocation) {
                // Error code 0 is the success path; any other code shows the error text.
                if (amapLocation.getErrorCode() == 0) {
                    tv_map_error.setVisibility(View.GONE);
                    //定位成功回调信息，设置相关消息
                    String locationAddress = amapLocation.getAddress();
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();
                    //周边的店铺请求接口
                    nohttp(staffId, longitude + "", latitude + "", dis, type);
                    Log.e("周边店铺定位Succuss", latitude + "--" + longitude + "--" + locationAddress);
                } else {
                    //定位失败
                    Log.e("周边店铺定位Error", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    tv_map_error.setVisibility(View.VISIBLE);
                    if (amapLocation.getErrorCode() == 4) {
                        tv_map_error.setText("请检查网络是否通畅");
                    }
                    if (amapLocation.getErrorCode() == 12) {
                        tv_map_error.setText("手机系统的定位服务功能未开启，无法定位");
                        // Code 12 shows the location-use notice and then the dialog that can open
                        // this app's settings page.
                        setPermissionNotice(R.mipmap.loacation_marker, "定位权限使用说明",
                                "云易CRM需要访问您的地理位置，需要您手动打开位置信息，以及允许我们通过网络或者卫星对您的设备进行定位，方便在地图上查看店铺位置。");
                        jumpSetting();//跳转设置界面
                    } else {
                        tv_map_error.setText("定位失败，请重试");
                    }
                }
            }
        }
    };

    @Override
    protected void initView() {
        setTitle("地图");//标题
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        staffId = SharedPreferencesUtils.getStringValue(SpCode.staffId);
        // getIntExtra returns 1 when the extra is absent, so type becomes "1".
        type = getIntent().getIntExtra("type", 1) + "";
        tv_map_error = (TextView) findViewById(R.id.tv_map_error);

        mMapView = (MapView) findViewById(R.id.selfmap);
        // The map view receives the saved state in onCreate before getMap is called.
        mMapView.onCreate(getThisActivitySavedInstanceState());
        // Null only on first creation, so the zoom is set once.
        if (mMap == null) {
            mMap = mMapView.getMap();
            mMap.moveCamera(CameraUpdateFactory.zoomTo(LEVEL));
        }
    }

    @Override
    protected void initNetData() {
        initLocation();//定位
    }

    protected int getContentLayoutRes() {
        return R.layout.activity_self_sea_around_shops;
    }

    //跳转设置
    private void jumpSetting() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("定位权限申请");
        builder.setMessage("定位权限已经关闭，请到设置界面开启");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A package URI for the app's package name makes the settings intent open that
                // app's details page.
                Uri packageURI = Uri.parse("package:crm.guss.com.crm");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // The dialog cannot be dismissed by back or outside taps; one of its two buttons must be
        // pressed.
        builder.setCancelable(false);//不能取消
        builder.create().show();
    }

    /**
     * 初始化定位相关-----定位
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setNeedAddress(true);//设置是否返回地址信息
        // Only one fix is taken per startLocation, so the listener sends the shop request at most
        // once for each start.
        mLocationOption.setOnceLocation(true);//设置是否只定位一次
        mLocationOption.setWifiActiveScan(true);//设置是否强制刷新WIFI
        mLocationOption.setMockEnable(false);//设置是否允许模拟位置
        mLocationOption.setInterval(2000);//设置定位间隔,单位毫秒
        mLocationClient.setLocationOption(mLocationOption);//为AMapLocationClient设置定位参数
        // 设置定位蓝点的Style
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(2);
        myLocationStyle.showMyLocation(true);//设置是否显示定位小蓝点
        mMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        // The blue dot is drawn by the map itself, apart from the fix that the location client
        // delivers to the listener.
        mMap.setMyLocationEnabled(true);//启动显示定位蓝点
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 生成带文字的标记图标
     *
     * @param i 标记上显示的文字
     * @return 标记图标
     */
    //LayoutInflater是用来找layout文件夹下的xml布局文件
    private BitmapDescriptor bitmapDescriptor(String i) {
        //面板,把一个布局文件（一个View）转换为一个View对象
        View view = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.item_map_view, null);
        // The layout's text view receives the label and its image view receives the pin icon.
        TextView tv = (TextView) view.findViewById(R.id.map1);
        ImageView iv = (ImageView) view.findViewById(R.id.map2);
        tv.setText(i);
        iv.setImageResource(R.mipmap.pos);
        // Renders the inflated view into a bitmap, so the marker shows the label text together
        // with the pin.
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
        return descriptor;
    }

    /**
     * 作用1：在地图上描绘一个基于已知经纬度的基于描绘的显示
     * 作用2：是地图上显示文字
     *
     * @param latitude
     * @param longitude
     * @param marketName
     */
    private void PaintMarketOnMap(String latitude, String longitude, String marketName) {
        MarkerOptions optionMarket = new MarkerOptions();
        // Coordinates come as strings; Double.valueOf throws on null or non-numeric text, so such
        // a shop would interrupt the marker loop.
        double lati = Double.valueOf(latitude);
        double longi = Double.valueOf(longitude);
        LatLng dql = new LatLng(lati, longi);
        optionMarket.position(dql);
        optionMarket.visible(true);
        optionMarket.icon(bitmapDescriptor(marketName));//自定义的标记图标
        mMap.addMarker(optionMarket);
    }

    /**
     * 请求周边店铺并在地图上标记
     */
    private void nohttp(String staffId, String longitude, String latitude, String distance, String type) {
        // Sends the action name, staff id, longitude, latitude, distance and type, then the token,
        // source, sign and app version.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).ShowAroundStores("distance_firm_list2", staffId,
                longitude, latitude, distance, type,MyApplication.getTokenId(),MyApplication.getSource(),MyApplication.getSign(),DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                SelfSeaAroundShopsBean response = (SelfSeaAroundShopsBean) o;
                // Only status code "100000" leads to markers; any other code shows the server's
                // status text as a toast.
                if (response.getStatusCode().equals("100000")) {
                    arrayList.addAll(response.getData());
                    // An empty result after appending shows the "no shops nearby" toast and adds
                    // no markers.
                    if (arrayList.size() == 0) {
                        Toast.makeText(getApplicationContext(), "附近没有商家...", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < arrayList.size(); i++) {
                            Log.e("周边店铺地址arraylist", "arraylist的值为：=" + arrayList.size());
                            String latitude = arrayList.get(i).getLatitude();
                            String longitude = arrayList.get(i).getLongitude();
                            String address = arrayList.get(i).getAddress();
                            String firmName = arrayList.get(i).getFirmName();
                            // The label puts the firm name above the address, split by "\n\r", so
                            // the marker shows two lines.
                            PaintMarketOnMap(latitude, longitude, firmName + "\n\r" + address);
                        }
                    }
                } else {
                    showToast(response.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable e) {

            }

            @Override
            public void Complete() {

            }
        });
    }


    @Override
    protected void customDestroy() {
        // Destroys the map view and stops and releases the location client when the map view
        // exists.
        if (mMapView != null) {
            mMapView.onDestroy();
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            // The map view is resumed, paused and given saved state together with the activity, as
            // AMap's MapView requires.
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }
}
