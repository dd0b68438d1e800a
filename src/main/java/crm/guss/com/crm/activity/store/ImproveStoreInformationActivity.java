/*
 * Lets the user complete a store's details for the firm id passed in the launching Intent. On
 * start it loads the firm's saved data and fills the delivery-time spinners, the payee and Alipay
 * fields and four classification codes. It then loads the classification lists, builds the bottom
 * popup wheel used to pick them, and shows the saved codes as their names. The location button
 * asks for coarse-location permission and takes a one-shot AMap fix, with a GPS fallback, into
 * longitude and latitude. The save button checks the time range and the four codes, then submits
 * everything and closes on success.
 */
package crm.guss.com.crm.activity.store;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.MiddleClassificationWheelAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.GPSToLocation;
import crm.guss.com.netcenter.Bean.FirmInfoBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.ResultsList;
import crm.guss.com.netcenter.Bean.StoreClassificationBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * 完善门店信息
 */
public class ImproveStoreInformationActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout layout_register;
	private Spinner arrivetime;
	private TextView request_pos_btn;
	private EditText refund_man;
	private EditText zfb_count;
	private Spinner arrivetime_late;
	private Button save_btn;
    /**
     * Half-hour slots from 06:30 to 12:00, twelve entries, shared by both spinners; showArrivetime
     * finds a saved time by its position in this array, so a time outside it cannot be
     * preselected.
     */
    final String[] spinnerItems = {"06:30","07:00","07:30","08:00","08:30","09:00","09:30","10:00","10:30","11:00","11:30","12:00"};

	/**
	 * These four hold type codes, not display names: saveStoreClassification seeds them from the
	 * server and the popup's confirm button replaces them; save_btn rejects an empty one and sends
	 * them as they are.
	 */
	private String chooseToTime = "";//开店经验
	private String chooseToScope = "";//经营范围
	private String chooseToLocation = "";//地理位置
	private String chooseToStyle = "";//经营特色

	private String mFirmId;
	private TextView tv_open_store_time, tv_open_store_scope, tv_open_store_location, tv_open_store_style;
	private PopupWindow pop_select_classification;
	private TextView text_store_classification_cancel;
	private TextView text_store_classification_commit;
	private WheelView wheel_store_classification_content;

	/**
	 * Set when one of the four fields opens the popup, and read by the confirm button to choose
	 * both the list to index into and the field to write.
	 */
	private int currentChooseClassification = 0;//0:没有，11:门店经验，22:经商范围,33:地理位置，44:经营特色
	private List<StoreClassificationBean.DatasBean> openStoreTimeArray = null;
	private List<StoreClassificationBean.DatasBean> openStoreScopeArray = null;
	private List<StoreClassificationBean.DatasBean> openStoreLocationArray = null;
	private List<StoreClassificationBean.DatasBean> openStoreStyleArray = null;

	@Override
	protected int getContentLayoutRes() {
		return R.layout.activity_improve_store_info;
	}

	/**
	 * Binds the views, gives both spinners the same slot adapter and registers this activity as
	 * the click handler. The spinner listeners do nothing, because the selections are only read at
	 * save time. The location client is created here, before any button can start a fix.
	 */
	@Override
	protected void initView() {
		setTitle("完善门店信息");
		setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mFirmId = getIntent().getStringExtra("id");
		layout_register = (LinearLayout) findViewById(R.id.layout_register);
		arrivetime = (Spinner) findViewById(R.id.arrivetime);
		request_pos_btn = (TextView) findViewById(R.id.request_pos_btn);
		refund_man = (EditText) findViewById(R.id.refund_man);
		zfb_count = (EditText) findViewById(R.id.zfb_count);
		arrivetime_late = (Spinner) findViewById(R.id.arrivetime_late);
		save_btn = (Button) findViewById(R.id.save_btn);

		tv_open_store_time = (TextView) findViewById(R.id.tv_open_store_time);//开店经验
		tv_open_store_scope = (TextView) findViewById(R.id.tv_open_store_scope);//经营范围
		tv_open_store_location = (TextView) findViewById(R.id.tv_open_store_location);//地理位置
		tv_open_store_style = (TextView) findViewById(R.id.tv_open_store_style);//经营特色

		request_pos_btn.setOnClickListener(this);
		save_btn.setOnClickListener(this);

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(ImproveStoreInformationActivity.this,
                android.R.layout.simple_spinner_item,spinnerItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        arrivetime.setAdapter(spinnerAdapter);
		arrivetime_late.setAdapter(spinnerAdapter);
		// Start defaults to index 0 (06:30) and end to index 1 (07:00), so an untouched form
		// already passes the end-after-start check in save_btn.
		arrivetime_late.setSelection(1);//默认选中
        arrivetime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		arrivetime_late.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		tv_open_store_time.setOnClickListener(this);//开店经验
		tv_open_store_scope.setOnClickListener(this);//经营范围
		tv_open_store_location.setOnClickListener(this);//地理位置
		tv_open_store_style.setOnClickListener(this);//经营特色

		// 初始化定位
		initLocation();
	}

	@Override
	protected void initNetData() {
		getRequest();
	}

	/**
	 * Routes every click here by view id, including the two popup buttons registered in
	 * initStoreClassificationWheelView.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.save_btn:
				// 点击“完成”按钮
				save_btn();
				break;

			case R.id.request_pos_btn:
				// 点击“获取我的定位”按钮
				checkPermission();
				break;

			case R.id.tv_open_store_time:
				//开店经验
				if (pop_select_classification == null) break;
				currentChooseClassification = 11;
				// The shared wheel adapter is refilled with this field's list, so the wheel index
				// read on confirm must be used with the same list.
				classificationWheelAdapter.setDatas(openStoreTimeArray);
				if (!pop_select_classification.isShowing()) {
					DisplayUtils.hintKeyBoard(this);
					pop_select_classification.showAtLocation(layout_register, Gravity.BOTTOM, 0, 0);
					// Dims the window while the popup is open; the popup's dismiss listener sets
					// it back to 1.
					DisplayUtils.setBackgroundAlpha(this, 0.4f);
				}
				break;
			case R.id.tv_open_store_scope:
				//经营范围
				if (pop_select_classification == null) break;
				currentChooseClassification = 22;
				classificationWheelAdapter.setDatas(openStoreScopeArray);
				if (!pop_select_classification.isShowing()) {
					DisplayUtils.hintKeyBoard(this);
					pop_select_classification.showAtLocation(layout_register, Gravity.BOTTOM, 0, 0);
					DisplayUtils.setBackgroundAlpha(this, 0.4f);
				}
				break;
			case R.id.tv_open_store_location:
				//地理位置
				if (pop_select_classification == null) break;
				currentChooseClassification = 33;
				classificationWheelAdapter.setDatas(openStoreLocationArray);
				if (!pop_select_classification.isShowing()) {
					DisplayUtils.hintKeyBoard(this);
					pop_select_classification.showAtLocation(layout_register, Gravity.BOTTOM, 0, 0);
					DisplayUtils.setBackgroundAlpha(this, 0.4f);
				}
				break;
			case R.id.tv_open_store_style:
				//经营特色
				if (pop_select_classification == null) break;
				currentChooseClassification = 44;
				classificationWheelAdapter.setDatas(openStoreStyleArray);
				if (!pop_select_classification.isShowing()) {
					DisplayUtils.hintKeyBoard(this);
					pop_select_classification.showAtLocation(layout_register, Gravity.BOTTOM, 0, 0);
					DisplayUtils.setBackgroundAlpha(this, 0.4f);
				}
				break;

			case R.id.text_store_classification_commit://确定
				if (pop_select_classification.isShowing()) {
					pop_select_classification.dismiss();
				}
				// The wheel index selects an entry of the active list: its name is shown in the
				// field and its type is kept as the code to submit.
				if (currentChooseClassification == 11) {
					//开店经验
					String time = openStoreTimeArray.get(wheel_store_classification_content.getCurrentItem()).getName();
					chooseToTime = openStoreTimeArray.get(wheel_store_classification_content.getCurrentItem()).getType();
					tv_open_store_time.setText(time);
					Log.e("currentChoose", "*****" + chooseToTime + "*****" + time);
				} else if (currentChooseClassification == 22) {
					//经营范围
					String scope = openStoreScopeArray.get(wheel_store_classification_content.getCurrentItem()).getName();
					chooseToScope = openStoreScopeArray.get(wheel_store_classification_content.getCurrentItem()).getType();
					tv_open_store_scope.setText(scope);
					Log.e("currentChoose", "*****" + chooseToScope + "*****" + scope);
				} else if (currentChooseClassification == 33) {
					//地理位置
					String location = openStoreLocationArray.get(wheel_store_classification_content.getCurrentItem()).getName();
					chooseToLocation = openStoreLocationArray.get(wheel_store_classification_content.getCurrentItem()).getType();
					tv_open_store_location.setText(location);
					Log.e("currentChoose", "*****" + chooseToLocation + "*****" + location);
				} else if (currentChooseClassification == 44) {
					//经营特色
					String style = openStoreStyleArray.get(wheel_store_classification_content.getCurrentItem()).getName();
					chooseToStyle = openStoreStyleArray.get(wheel_store_classification_content.getCurrentItem()).getType();
					tv_open_store_style.setText(style);
					Log.e("currentChoose", "*****" + chooseToStyle + "*****" + style);
				}
				// Resets the wheel so the next field opened starts at its first entry instead of
				// the last index picked.
				wheel_store_classification_content.setCurrentItem(0);
				break;

			// Closes the popup without touching the stored code or the field text.
			case R.id.text_store_classification_cancel://取消
				if (pop_select_classification.isShowing()) {
					pop_select_classification.dismiss();
				}
				break;

		}
	}

	/**
	 * Handles the reply to the request made in checkPermission, matched by the same 10011 code. It
	 * hides the explanation banner either way, and starts a fix only if the first permission was
	 * granted.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 10011) {
			setPermissionNotice().setVisibility(View.GONE);
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(this, "获取权限成功", Toast.LENGTH_SHORT).show();
				request_pos_btn();
			} else {
				Toast.makeText(this, "获取权限失败，请手动打开位置信息权限", Toast.LENGTH_SHORT).show();
			}

		}

	}

	/**
	 * Starts a fix at once if coarse location is granted; otherwise it asks the system and shows
	 * the explanation banner until onRequestPermissionsResult runs.
	 */
	private void checkPermission() {
		// 检测是否有权限申请
		int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
		if (checkCallPhonePermission == PackageManager.PERMISSION_DENIED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 10011);
			setPermissionNotice(R.mipmap.loacation_marker, "定位权限使用说明", "快鲜通需要访问您的地理位置，需要您手动打开位置信息，以及允许我们通过网络或者卫星对您的设备进行定位，方便后续为您配送商品。");
		} else {
			// 已有权限，直接定位
			request_pos_btn();
		}
	}

	/**
	 * 高德地图定位
	 */
	public AMapLocationClientOption mLocationOption = null;
	/**
	 * Created in initLocation and reused for every fix; each request resets it with the same
	 * option object.
	 */
	private AMapLocationClient mLocationClient = null;
	/**
	 * Receives the single fix that each request produces, closes the progress dialog opened in
	 * request_pos_btn, and stores the coordinates as strings.
	 */
	public AMapLocationListener mLocationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			// Dismissed first so the dialog closes whether or not a fix came back.
			dialog.dismiss();
			if (aMapLocation != null) {
				// AMap reports success as error code 0; any other code takes the GPS fallback
				// branch.
				if (aMapLocation.getErrorCode() == 0) {
					longitude = aMapLocation.getLongitude() + "";
					latitude = aMapLocation.getLatitude() + "";
					request_pos_btn.setBackgroundColor(getResources().getColor(R.color.white));
					request_pos_btn.setTextColor(Color.BLACK);
					request_pos_btn.setText("校验成功");
				}else {
					//定位失败，改用GPS定位
					Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
					// If the fallback reports coordinates through the callback, they replace the
					// stored ones and the button shows the success label again, overwriting the
					// failure text set below.
					GPSToLocation gpsToLocation = new GPSToLocation(ImproveStoreInformationActivity.this);
					gpsToLocation.testLocation();
					gpsToLocation.setLocationCallBack(new GPSToLocation.LocationCallBack() {
						@Override
						public void returnLocation(double longitude1, double latitude2) {
							longitude = longitude1 + "";
							latitude = latitude2 + "";
							request_pos_btn.setBackgroundColor(getResources().getColor(R.color.white));
							request_pos_btn.setTextColor(Color.BLACK);
							request_pos_btn.setText("校验成功");
						}

						@Override
						public void returnLocationAddress(String s) {

						}
					});
					request_pos_btn.setText("校验失败,重新获取");
				}
			}
			// Stops the client after each callback so the next tap starts a new request.
			mLocationClient.stopLocation();
		}
	};

	/**
	 * Sets up the client and options used by request_pos_btn.
	 */
	private void initLocation() {
		mLocationClient = new AMapLocationClient(this);
		mLocationClient.setLocationListener(mLocationListener);
		mLocationOption = new AMapLocationClientOption();
		mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// One fix per request, matching the stop-then-start pattern used in request_pos_btn.
		mLocationOption.setOnceLocation(true);
		mLocationOption.setNeedAddress(true);
		// Cache disabled so each tap asks for a fresh position rather than an old one.
		mLocationOption.setLocationCacheEnable(false);
		// Network timeout in milliseconds, 20 seconds.
		mLocationOption.setHttpTimeOut(20000);
	}
	/**
	 * Progress dialog shown by request_pos_btn and dismissed by the location listener.
	 */
	private ProgressDialog dialog;
	/**
	 * Both stay empty until a fix succeeds; save_btn sends them whatever their value, so saving
	 * does not require a location.
	 */
	private String longitude = "";
	private String latitude = "";

	/**
	 * 获取定位
	 */
	private void request_pos_btn() {
		// Replaces any earlier dialog reference; the listener dismisses only the latest one.
		dialog = ProgressDialog.show(ImproveStoreInformationActivity.this, "", "定位中...");
		if (null != mLocationClient) {
			mLocationClient.setLocationOption(mLocationOption);
			// Stops any request still running before starting a new one with the current options.
			mLocationClient.stopLocation();
			mLocationClient.startLocation();
		}
	}

	/***
	 * 跳转到设置界面
	 */
	private void jumpSetting() {
		// Shows a dialog that cannot be cancelled by touching outside. Its confirm button opens
		// the system app-details settings screen for the package in the URI, and its cancel button
		// only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("定位权限申请");
		builder.setMessage("定位权限已经关闭，请到设置界面开启");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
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
		builder.setCancelable(false);
		builder.create().show();
	}

	@Override
	protected void customDestroy() {

	}

	/**
	 * Loads the firm's saved details by mFirmId; any other status code than 100000 is shown as a
	 * toast.
	 */
	private void getRequest() {
		getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetFirmInfo("firm_details",
				mFirmId, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(),
				DeviceUtils.getVersionName(ImproveStoreInformationActivity.this)), new Response() {
			@Override
			public void OK(Object o) {
				ResultsData data = (ResultsData) o;
				if (data.getStatusCode().equals("100000")) {
					FirmInfoBean firmInfo = (FirmInfoBean) data.getData();
					showArrivetime(firmInfo);//收货时间
					shouAliAccount(firmInfo);//收款人，支付宝账号
					// Must run last: it seeds the classification codes and then starts the second
					// request, whose result turns those codes into names.
					saveStoreClassification(firmInfo);//门店信息
				} else {
					showToast(data.getStatusStr());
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

	//初始化门店分类信息列表
	private void getStoreClassificationData() {
		// Fetches every classification group in one call; on success the lists are stored before
		// the popup is built.
		getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetStoreClassificationData("store_classification",
				MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(),
				DeviceUtils.getVersionName(this)), new Response() {
			@Override
			public void OK(Object o) {
				ResultsList responseListBean = (ResultsList) o;
				if (responseListBean.getStatusCode().equals("100000")) {
					// showStoreData fills the lists and field names first; only then does
					// initStoreClassificationWheelView create the popup, so the field click cases
					// see a non-null popup only once lists are present.
					showStoreData(responseListBean);
					initStoreClassificationWheelView();
				} else {
					showToast(responseListBean.getStatusStr());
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

	/**
	 * Builds the popup and its wheel once per successful list load. Both popup buttons are routed
	 * to onClick, and the single adapter is refilled there for each field.
	 */
	private void initStoreClassificationWheelView() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.pop_select_store_classification, null);
		pop_select_classification = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pop_select_classification.setFocusable(true);
		pop_select_classification.setBackgroundDrawable(new BitmapDrawable());
		pop_select_classification.setOutsideTouchable(false);
		pop_select_classification.setAnimationStyle(R.style.popopwindows_in_out);

		text_store_classification_cancel = (TextView) contentView.findViewById(R.id.text_store_classification_cancel);
		text_store_classification_cancel.setOnClickListener(this);
		text_store_classification_commit = (TextView) contentView.findViewById(R.id.text_store_classification_commit);
		text_store_classification_commit.setOnClickListener(this);
		wheel_store_classification_content = (WheelView) contentView.findViewById(R.id.wheel_store_classification_content);
		wheel_store_classification_content.setCyclic(false);
		// Five rows are visible and the wheel does not wrap, so index 0 is the top of the list.
		wheel_store_classification_content.setVisibleItems(5);
		wheel_store_classification_content.setWheelBackground(R.drawable.wheel_bg_person_date);
		wheel_store_classification_content.setWheelForeground(R.drawable.wheel_val_person_date);
		classificationWheelAdapter = new MiddleClassificationWheelAdapter(this);
		wheel_store_classification_content.setViewAdapter(classificationWheelAdapter);

		// Restores full window brightness however the popup closes, pairing with the 0.4 alpha set
		// when it opens.
		pop_select_classification.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				DisplayUtils.setBackgroundAlpha(getActivity(), 1);
			}
		});

		wheel_store_classification_content.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});
	}

	/**
	 * Shared by all four fields and created in initStoreClassificationWheelView; onClick calls
	 * setDatas on it for whichever field is active.
	 */
	private MiddleClassificationWheelAdapter classificationWheelAdapter;

	//判断时间大小：开始时间不晚于结束时间时返回true
	public boolean isDate2Bigger(String startTime, String endTime) {
		// Both times are parsed as HH:mm and compared as times on the same day. For example,
		// "08:00" and "09:30" returns true, and "09:30" and "08:00" returns false; equal times
		// return true.
		boolean flag = false;
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Date dateStartTime = null;
		Date dateEndTime = null;
		try {
			dateStartTime = sdf.parse(startTime);
			dateEndTime = sdf.parse(endTime);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		if (dateStartTime.getTime() <= dateEndTime.getTime()) {
			flag = true;
		} else {
			flag = false;
		}

		return flag;
	}

	//获取某个日期的时间字符串
	private String getTime(Date user_time) {
		// Formats a Date as HH:mm, the same pattern isDate2Bigger parses.
		String re_StrTime = null;
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm"); // 初始化format格式
		re_StrTime = sdf.format(user_time);
		return re_StrTime;
	}

	/**
	 * Splits the saved delivery range on "-" or on "至", the separator save_btn writes. Only a
	 * two-part result is used. For example, "08:00-10:00" selects index 3 and index 7. If a value
	 * is empty or has no separator, both spinners keep their defaults.
	 */
	private void showArrivetime(FirmInfoBean firmInfo) {
		List<String> spinnerItemsList = Arrays.asList(spinnerItems);
		String deliveryTime = firmInfo.getDeliveryTime();
		if (!TextUtils.isEmpty(deliveryTime)) {
			if (deliveryTime.contains("-")) {
				String[] timeSplit = deliveryTime.split("-");
				if (timeSplit.length == 2) {
					String startTime = timeSplit[0];
					String endTime = timeSplit[1];
					selectTime(arrivetime, spinnerItemsList, startTime);//设置默认值
					selectTime(arrivetime_late, spinnerItemsList, endTime);//设置默认值
				}
			} else if (deliveryTime.contains("至")) {
				String[] timeSplit = deliveryTime.split("至");
				if (timeSplit.length == 2) {
					String startTime = timeSplit[0];
					String endTime = timeSplit[1];
					selectTime(arrivetime, spinnerItemsList, startTime);//设置默认值
					selectTime(arrivetime_late, spinnerItemsList, endTime);//设置默认值
				}
			}
		}
	}

	/**
	 * Changes the selection only when the time is in the list; otherwise the spinner keeps its
	 * current slot.
	 */
	private void selectTime(Spinner spinner, List<String> items, String time) {
		int index = items.indexOf(time);
		if (index >= 0) {
			spinner.setSelection(index);
		}
	}

	/**
	 * Fills the payee and Alipay account fields only when the server has a non-empty value, so an
	 * empty value leaves the field as the layout has it.
	 */
	private void shouAliAccount(FirmInfoBean firmInfo) {
		//收款人
		if (!TextUtils.isEmpty(firmInfo.getCustomers())) {
			refund_man.setText(firmInfo.getCustomers());
		}
		//支付宝账号
		if (!TextUtils.isEmpty(firmInfo.getaLiCount())) {
			zfb_count.setText(firmInfo.getaLiCount());
		}
	}

	/**
	 * Stores the server's codes first so showStoreData can look up their names once the lists
	 * arrive.
	 */
	private void saveStoreClassification(FirmInfoBean firmInfo) {
		chooseToTime = firmInfo.getShopExperience();//开店经验
		chooseToScope = firmInfo.getBusinessScope();//经营范围
		chooseToLocation = firmInfo.getGeographicPosition();//地理位置
		chooseToStyle = firmInfo.getCharacteristics();//经营特色
		getStoreClassificationData();//初始化门店信息
	}

	//配置门店信息
	private void showStoreData(ResultsList<StoreClassificationBean> responseListBean) {
		// Assigns each list by its group's type string; groups with any other type are ignored. A
		// later group with the same type replaces an earlier one.
		List<StoreClassificationBean> datas = responseListBean.getData();
		for (int i = 0; i < datas.size(); i++) {
			StoreClassificationBean classificationBean = datas.get(i);
			if (classificationBean.getType().equals("shopExperience")) {
				//门店经验
				openStoreTimeArray = classificationBean.getDatas();
			} else if (classificationBean.getType().equals("businessScope")) {
				//经营范围
				openStoreScopeArray = classificationBean.getDatas();
			} else if (classificationBean.getType().equals("geographicPosition")) {
				//地理位置
				openStoreLocationArray = classificationBean.getDatas();
			} else if (classificationBean.getType().equals("characteristics")) {
				//经营特色
				openStoreStyleArray = classificationBean.getDatas();
			}
		}
		// Finds the entry whose type equals the saved code and shows its name; if several match,
		// the last one wins. If none match, the field keeps its text while the code stays set.
		if (!TextUtils.isEmpty(chooseToTime)) {
			//门店经验
			for (StoreClassificationBean.DatasBean bean : openStoreTimeArray) {
				if (bean.getType().equals(chooseToTime)) {
					tv_open_store_time.setText(bean.getName());
				}
			}
		}
		if (!TextUtils.isEmpty(chooseToScope)) {
			//经营范围
			for (StoreClassificationBean.DatasBean bean : openStoreScopeArray) {
				if (bean.getType().equals(chooseToScope)) {
					tv_open_store_scope.setText(bean.getName());
				}
			}
		}
		if (!TextUtils.isEmpty(chooseToLocation)) {
			//地理位置
			for (StoreClassificationBean.DatasBean bean : openStoreLocationArray) {
				if (bean.getType().equals(chooseToLocation)) {
					tv_open_store_location.setText(bean.getName());
				}
			}
		}
		if (!TextUtils.isEmpty(chooseToStyle)) {
			//经营特色
			for (StoreClassificationBean.DatasBean bean : openStoreStyleArray) {
				if (bean.getType().equals(chooseToStyle)) {
					tv_open_store_style.setText(bean.getName());
				}
			}
		}
	}

	// 点击“完成”按钮

	private void save_btn() {
		// Without a firm id nothing can be saved, so it stops with an error toast.
		if (mFirmId == null || mFirmId.isEmpty()) {
			showToast("未知错误，请返回重试。");
		} else {
			// The end slot is passed first, so b is true when the end is not after the start. For
			// example, 08:00 to 08:00 is rejected, while 07:00 to 09:00 gives false and goes on.
			boolean b = isDate2Bigger(arrivetime_late.getSelectedItem().toString(), arrivetime.getSelectedItem().toString());
			if (b) {
				showToast("请检查收货时间");
				return;
			} else {
				String refund_mainString = refund_man.getText().toString();//退货，收款人
				String zfb_countString = zfb_count.getText().toString();//支付宝账号
				// The codes are checked in form order, and only the first missing one is reported.
				if (chooseToTime.equals("")) {
					showToast("请选择开店经验");
				} else if (chooseToScope.equals("")) {
					showToast("请选择经验范围");
				} else if (chooseToLocation.equals("")) {
					showToast("请选择地理位置");
				} else if (chooseToStyle.equals("")) {
					showToast("请选择经营特色");
				} else {
					// The delivery range is sent as "start至end", for example "07:00至09:00", which
					// showArrivetime can split again on "至". The activity closes only on status
					// 100000; any other status is shown as a toast.
					getNetCenter().GetNetCenter(ImproveStoreInformationActivity.this, RetrofitBuilder.CreateApi(MyApplication.isHttps)
							.SaveFirmInfo("firm_info_improve", mFirmId, refund_mainString, zfb_countString, "",
									arrivetime.getSelectedItem().toString() + "至" + arrivetime_late.getSelectedItem().toString(), latitude, longitude,
									chooseToTime, chooseToScope, chooseToLocation, chooseToStyle, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(ImproveStoreInformationActivity.this))
							, new Response() {
								@Override
								public void OK(Object o) {
									ResultsData data = (ResultsData) o;
									if (data.getStatusCode().equals("100000")) {
										showToast("完善信息成功");
										finish();
									} else {
										showToast(data.getStatusStr());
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
			}
		}
	}

}
