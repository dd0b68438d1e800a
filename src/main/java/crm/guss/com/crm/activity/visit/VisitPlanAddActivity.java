/*
 * Shows one visit plan's details and records a visit against it, after an optional on-site
 * position check. initNetData fetches the plan for the planId extra into dataEntity and fills the
 * labels. Tapping the location label asks for location permission, takes one position fix and
 * sends it to the server with the plan's firm id. The server's answer sets isWorked to "0" or "1"
 * and restyles the label. Tapping add posts the plan id, contact, the shown visit way, purpose and
 * content, plus the current isWorked, then opens the plan list and closes this screen.
 */
package crm.guss.com.crm.activity.visit;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.GPSToLocation;
import crm.guss.com.crm.widget.ActionSheetDialog;
import crm.guss.com.crm.widget.AlertDialog;
import crm.guss.com.netcenter.Bean.PlanDetailBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

/**
 *    Description: 拜访记录添加页面
 */
public class VisitPlanAddActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_visitShopName, tv_visitContact, tv_visitContactPhone, tv_visitContent, tv_visitWay,
                                   tv_visitTime, tv_visitPurpose, tv_location;
    private Button btn_add;
    private PlanDetailBean dataEntity;
    private String mPlanId;
    private boolean isCheckedLocation = false; // 是否已校验

    //定位
    private String isWorked = "0";
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Last fix from either the AMap client or the fallback GPS reader; both stay at 0.0 until a
     * fix arrives.
     */
    private double mLongitude,mLatitude;
    /**
     * Progress dialog created by the first startLocation and reused after that; the location
     * listener dismisses it.
     */
    private ProgressDialog dialog;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_visit_plan_add;
    }


    @Override
    protected void initView() {
        showGotoHome();
        setTitle("拜访计划详情");
        setBackAndLeftTitle("拜访计划").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_visitShopName = findViewById(R.id.tv_visitShopName);
        tv_visitContact = findViewById(R.id.tv_visitContact);
        tv_visitContactPhone = findViewById(R.id.tv_visitPhone);
        tv_visitTime = findViewById(R.id.tv_visitTime);
        tv_visitPurpose = findViewById(R.id.tv_visitPurpose);
        tv_visitWay = findViewById(R.id.tv_visitWay);
        tv_visitContent = findViewById(R.id.tv_visitContent);
        tv_location = findViewById(R.id.tv_location);
        btn_add = findViewById(R.id.btn_add);
        tv_location.setOnClickListener(this);
        btn_add.setOnClickListener(this);

        // 获取计划id
        mPlanId = getIntent().getExtras().getString("planId");
        // The client is built and configured here but not started; a fix is taken only after the
        // user taps the location label.
        initLocation();
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    protected void initNetData() {
        getDetail();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 10011 is the request code checkPermission passes, so results for any other request are
        // ignored here.
        if (requestCode == 10011) {
            setPermissionNotice().setVisibility(View.GONE);//隐藏提醒背景
            // Only the first result, the fine-location entry of the requested pair, decides; a
            // denial leaves isWorked at its current value.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //成功获取权限
                Toast.makeText(VisitPlanAddActivity.this, "获取权限成功", Toast.LENGTH_SHORT).show();
                startLocation();
            } else {
                //权限获取失败
                Toast.makeText(VisitPlanAddActivity.this, "获取权限失败，请手动打开位置信息权限", Toast.LENGTH_SHORT).show();
            }
        }
    }
    private void checkPermission() {
        // If either permission is missing, both are requested; if both are already granted, the
        // fix starts at once with no prompt.
        if (ContextCompat.checkSelfPermission(VisitPlanAddActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(VisitPlanAddActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_DENIED) {
			//申请权限
			ActivityCompat.requestPermissions(VisitPlanAddActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION}, 10011);
			// Explanation notice shown while the system prompt is up; onRequestPermissionsResult
			// hides it again.
			setPermissionNotice(R.mipmap.loacation_marker, "定位权限使用说明"
					, "果速送CRM需要访问您的地理位置，需要您手动打开位置信息，以及允许我们通过网络或者卫星对您的设备进行定位，，方便后续为您配送商品");

		} else {
			startLocation();
		}
	}

	/**
	 * Builds the single AMap client and its options once: high-accuracy mode, address lookup on,
	 * and the latest fix of a one-shot request. The options are applied to the client in
	 * startLocation, just before each start.
	 */
	private void initLocation() {
		//初始化定位
		mLocationClient = new AMapLocationClient(this);
		//设置定位回调监听
		mLocationClient.setLocationListener(mLocationListener);
		//初始化AMapLocationClientOption对象
		mLocationOption = new AMapLocationClientOption();
		/**
		 * 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
		 * 设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
		 * 设置定位模式为AMapLocationMode.Device_Sensors，仅设备模式。
		 */
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		//获取一次定位结果：
		//单次定位最后的定位结果
		mLocationOption.setOnceLocationLatest(true);

		//需要返回地址信息
		mLocationOption.setNeedAddress(true);
	}
	//声明定位回调监听器
	public AMapLocationListener mLocationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			// A null fix skips everything except dismissing the progress dialog.
			if (amapLocation != null) {
				// Error code 0 is the success case; any other code falls back to the platform GPS
				// reader.
				if (amapLocation.getErrorCode() == 0) {

					mLongitude = amapLocation.getLongitude();
					mLatitude = amapLocation.getLatitude();
					Log.e("定位成功","与服务器数据做比对" + amapLocation.toString());
					// 做校验


					if (dataEntity != null) {
						// The check runs only once the plan detail has loaded; a fix taken earlier
						// is stored but not checked, so isWorked stays as it was. Coordinates go
						// as strings, so 120.15 becomes "120.15".
						checkLocation(dataEntity.getFirmId(), mLongitude+"", mLatitude+"");
					}

				} else {
					Log.e("AmapError","location Error, ErrCode:"
							+ amapLocation.getErrorCode() + ", errInfo:"
							+ amapLocation.getErrorInfo());
					//定位失败，使用原生
					GPSToLocation gpsToLocation = new GPSToLocation(VisitPlanAddActivity.this);
					// The fallback reports through the callback below, which repeats the same
					// store-then-check steps as the success path.
					gpsToLocation.testLocation();
					gpsToLocation.setLocationCallBack(new GPSToLocation.LocationCallBack() {
						@Override
						public void returnLocation(double longitude, double latitude) {
							mLongitude = longitude;
							mLatitude = latitude;

							if (dataEntity != null) {
								checkLocation(dataEntity.getFirmId(), mLongitude+"", mLatitude+"");
							}

						}

						@Override
						public void returnLocationAddress(String LocationAddress) {
						}
					});
				}
				// Stops the one-shot request after both success and failure; the client object
				// stays and is reused by the next startLocation.
				mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
			}
			// The progress dialog closes as soon as this callback ends, before any fallback fix or
			// server check returns.
			dialog.dismiss();
		}
	};
	private void startLocation() {
		// Each tap reshows the same dialog instead of stacking new ones.
		if (dialog == null) {
			dialog = ProgressDialog.show(VisitPlanAddActivity.this, "", "定位中...");
		} else {
			dialog.show();
		}
		//设置定位参数
		mLocationClient.setLocationOption(mLocationOption);
		// 启动定位
		mLocationClient.startLocation();
	}
	private ActionSheetDialog purposeDialog;
    /**
     * Builds a non-cancelable action sheet with two fixed purposes; picking one only replaces the
     * purpose label's text, which the add button later reads.
     */
    private void initVisitPurpose() {
        purposeDialog = new ActionSheetDialog(this);
        purposeDialog.builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("新客拜访", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tv_visitPurpose.setText("新客拜访");
                    }
                })
                .addSheetItem("客情维护", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tv_visitPurpose.setText("客情维护");
                    }
                }).show();
    }

    // 为控件填充数据
    public void setDataView() {
        // Called only after a successful detail fetch, so dataEntity is set. The visit way,
        // purpose and content shown here are what btn_add sends.
        tv_visitShopName.setText(dataEntity.getFirmName());
        tv_visitContact.setText(dataEntity.getLinkedMan());
        tv_visitContactPhone.setText(dataEntity.getLinkedMobile());
        tv_visitTime.setText(dataEntity.getVisitPlanTime());
        tv_visitWay.setText(dataEntity.getVisitMethod());
        tv_visitPurpose.setText(dataEntity.getVisitReason());
        tv_visitContent.setText(dataEntity.getVisitContent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location:
                // Each tap runs a fresh permission check and fix, so a failed check can be
                // retried.
                checkPermission();
                break;
            case R.id.btn_add:
                String visitContent = tv_visitContent.getText().toString();
                String visitWay = tv_visitWay.getText().toString();
                String visitPurpose = tv_visitPurpose.getText().toString();
                // Until the plan detail arrives there is nothing to add, so the tap is ignored.
                if (dataEntity == null) {
                    break;
                }
                Log.e("addVisit", dataEntity.getId());
                Log.e("addVisit", dataEntity.getLinkedMan());
                Log.e("addVisit", dataEntity.getLinkedMobile());
                Log.e("addVisit", visitContent);
                Log.e("addVisit", visitWay);
                Log.e("addVisit", visitPurpose);
                Log.e("addVisit", isWorked);
                // Contact and phone come from the loaded plan, while content, way and purpose come
                // from the labels' current text.
                addPlan(dataEntity.getId(), dataEntity.getLinkedMan(), dataEntity.getLinkedMobile(),
                        visitContent, visitWay, visitPurpose, isWorked);
                break;
        }
    }

    /*
        获取拜访计划详情 getDetail
     */
    private void getDetail() {
        // Fetches the plan for mPlanId. Only status "100000" stores the bean and fills the labels;
        // any other code shows the server's message, and transport failures show nothing.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).
                GetVisitPlanDetail("visit_plan_details", mPlanId, MyApplication.getTokenId(), MyApplication.getSource(),
                        MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object item) {
                ResultsData resultsData = ((ResultsData) item);
                if (resultsData.getStatusCode().equals("100000")) {
                    dataEntity = (PlanDetailBean) resultsData.getData();
                    setDataView();
                } else {
                    showToast(resultsData.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable ex) {

            }

            @Override
            public void Complete() {

            }
        });
    }

    /*
        检查是否在门店附近 checkLocation
        @param firm_id
        @param longitude
        @param latitude
     */
    private void checkLocation(String firm_id, String longitude, String latitude) {
        // Asks the server whether the position is near the plan's firm. On any other status code,
        // a dialog shows the server's message and the label is not restyled.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).
                CheckLocation("validate_position", firm_id, longitude, latitude, MyApplication.getTokenId(), MyApplication.getSource(),
                        MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object item) {
                ResultsData resultsData = ((ResultsData) item);
                if (resultsData.getStatusCode().equals("100000")) {
                    // The result data is serialized back to JSON and only its first character is
                    // read: a leading "0" marks a failed check, a leading "1" a passed one.
                    isWorked = new Gson().toJson(resultsData.getData());
                    if (isWorked.startsWith("0")) {
                        isWorked = "0";
                        // A failed check keeps the label as a blue button inviting another try.
                        tv_location.setTextColor(Color.WHITE);
                        tv_location.setBackgroundResource(R.drawable.shape_arc_blue);
                        tv_location.setText("校验失败，重新获取");
                    } else if (isWorked.startsWith("1")) {
                        isWorked = "1";
                        tv_location.setTextColor(Color.BLACK);
                        // A passed check drops the button background and shows plain black text.
                        tv_location.setBackground(null);
                        tv_location.setText("校验成功");
                    }
                } else {
                    new AlertDialog(VisitPlanAddActivity.this).builder()
                            .setMsg(resultsData.getStatusStr())
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                }
            }

            @Override
            public void Fail(Throwable ex) {

            }

            @Override
            public void Complete() {
            }
        });
    }

    /*
        添加拜访记录 addPlan
        @param id
        @param linkedMan
        @param linkedMobile
        @param visitContent
        @param visitWay
        @param visitPurpose
        @param isWorked
     */
    private void addPlan(String id, String linkedMan, String linkedMobile, String visitContent,
                                String visitWay, String visitPurpose, String isWorked) {
        // Unlike the other two requests, this one also passes the activity to GetNetCenter.
        getNetCenter().GetNetCenter(VisitPlanAddActivity.this, RetrofitBuilder.CreateApi(MyApplication.isHttps).
                AddVisitPlanRecord("add_visit_record", id, linkedMan, linkedMobile, visitContent,
                        visitWay, visitPurpose, isWorked, MyApplication.getTokenId(), MyApplication.getSource(),
                        MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object item) {
                ResultsData resultsData = ((ResultsData) item);
                if (resultsData.getStatusCode().equals("100000")) {
                    showToast("添加拜访记录成功");
                    // The list opens with no extras, so it selects its first tab and gives its
                    // back control its default label.
                    startActivity(new Intent(VisitPlanAddActivity.this, VisitPlanListActivity.class));
                    finish();
                } else {
                    showToast(resultsData.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable ex) {

            }

            @Override
            public void Complete() {

            }
        });
    }
}
