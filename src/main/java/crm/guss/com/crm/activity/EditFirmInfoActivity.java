/*
 * Lets the user view and edit one store's record: whether it is enabled, its delivery time and its
 * coordinates. initData loads the record by firmId and fills the views. The user can then toggle
 * the status through a dialog or take a one-time device location fix. Save sends whatever values
 * mCurrentStatus, latitude, longitude and the delivery-time field hold at that moment. Those
 * fields are shared state: the server reply seeds them, and user actions overwrite them.
 */
package crm.guss.com.crm.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;

import crm.guss.com.crm.Bean.FirmInfoBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.utils.MyApplication;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.widget.AlertDialog;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑门店信息,包括获取地理位置、配送时间以及门店可用状态
 */
public class EditFirmInfoActivity extends BaseActivity implements View.OnClickListener {


    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    private LinearLayout ll_isCanUse;
    private LinearLayout ll_getLocation;
    private LinearLayout ll_deliverTime;
    private EditText et_deliverTime;

    private EditText et_requestFocus;

    private TextView tv_getLocation;
    private TextView tv_isCanUse;
    private Button btn_save;

    /**
     * Status value sent on save, as "1" for enabled or "2" for disabled after the dialog. Until
     * the user picks one, it holds the server's raw status string.
     */
    private String mCurrentStatus;

    /**
     * Coordinates sent on save, kept as strings. They are set from the loaded record and replaced
     * by a successful device fix.
     */
    private String longitude;
    private String latitude;


    /**
     * Store id from the intent. It keys both the load request and the save request.
     */
    private String firmId;

    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 means success. Only then are the coordinates replaced and the label
                // turned green. Other codes are only logged, and the previous values and label
                // stay.
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    longitude = amapLocation.getLongitude() + "";
                    latitude = amapLocation.getLatitude() + "";

                    tv_getLocation.setTextColor(Color.GREEN);
                    tv_getLocation.setText("校验成功");
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_firm_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLocation runs first so mLocationClient and mLocationOption exist before any click on
        // ll_getLocation can use them.
        initLocation();
        initView();
        initData();
    }

    private void initData() {
        firmId = getIntent().getStringExtra("firmId");
        NetMessageUtils.getInstance().getFirmInfo(firmId, new CommonSubscriber.CommonCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody contentData) {
                try {
                    String result = contentData.string();
                    JSONObject jsonObject = new JSONObject(result);
                    String statusCode = jsonObject.optString("statusCode");
                    // The record is applied only when statusCode is "100000". Any other code
                    // leaves the views and fields unchanged, and parse errors are only printed.
                    if ("100000".equals(statusCode)) {

                        Gson gson = new Gson();
                        FirmInfoBean firmInfoBean = gson.fromJson(result, FirmInfoBean.class);
                        longitude = firmInfoBean.getData().getLongitude();
                        latitude = firmInfoBean.getData().getLatitude();

                        mCurrentStatus = firmInfoBean.getData().getStatus() + "";
                        setData2View(firmInfoBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // If loading fails, the activity closes when the dialog is dismissed, so the user
                // never edits an empty record.
                new AlertDialog(EditFirmInfoActivity.this).builder().setCancelable(false)
                        .setMsg("获取门店信息失败，请重试")
                        .setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).show();
            }

            @Override
            public void onCompleted() {
            }
        });

    }

    private void initView() {
        ll_isCanUse = (LinearLayout) findViewById(R.id.ll_isCanUse);
        ll_getLocation = (LinearLayout) findViewById(R.id.ll_getLocation);
        ll_deliverTime = (LinearLayout) findViewById(R.id.ll_deliverTime);

        tv_getLocation = (TextView) findViewById(R.id.tv_getLocation);
        tv_isCanUse = (TextView) findViewById(R.id.tv_isCanUse);
        et_deliverTime = (EditText) findViewById(R.id.et_deliverTime);
        et_requestFocus = (EditText) findViewById(R.id.et_requestFocus);
        // Gives the initial focus to this field rather than to the delivery-time field.
        et_requestFocus.requestFocus();

        btn_save = (Button) findViewById(R.id.btn_save);

        ll_isCanUse.setOnClickListener(this);
        ll_getLocation.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        ll_deliverTime.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_deliverTime:
                // Tapping anywhere on the delivery-time row moves focus into its edit field.
                et_deliverTime.setFocusable(true);
                et_deliverTime.requestFocus();
                break;
            case R.id.ll_isCanUse:
                new AlertDialog(EditFirmInfoActivity.this).builder().setCancelable(false)
                        .setTitle("悦达CRM")
                        .setMsg("是否启用门店")
                        //启用
                        .setNegativeButton("启用", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_isCanUse.setTextColor(Color.GREEN);
                                tv_isCanUse.setText("启用");
                                mCurrentStatus = "1";
                            }
                        }).setPositiveButton("禁用", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_isCanUse.setTextColor(Color.RED);
                        tv_isCanUse.setText("禁用");
                        mCurrentStatus = "2";
                    }
                }).show();
                break;
            case R.id.ll_getLocation:
                //开始定位
                Log.e("EditFirmInfoActivity", "开始定位");
                // The option is applied before each start. Because it asks for a single latest
                // fix, the result arrives once through mLocationListener.
                mLocationClient.setLocationOption(mLocationOption);
                // 启动定位
                mLocationClient.startLocation();
                break;
            case R.id.btn_save:
                String deliveryTime = et_deliverTime.getText().toString().trim();

                // The two empty strings fill fixed argument positions of saveFirmInfo. Coordinates
                // go in as latitude and then longitude, whether they came from the server or from
                // a device fix.
                NetMessageUtils.getInstance().saveFirmInfo(firmId, mCurrentStatus, "", "", deliveryTime, latitude, longitude, new CommonSubscriber.CommonCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody data) {
                        try {
                            String json = data.string().toString();
                            JSONObject jsonObject = new JSONObject(json);
                            String statusCode = jsonObject.optString("statusCode");
                            String statusStr = jsonObject.optString("statusStr");
                            // "100000" shows a success dialog and "100616" shows the server's
                            // statusStr; both close the activity on confirm. Any other code shows
                            // nothing.
                            if ("100000".equals(statusCode)) {

                                new AlertDialog(EditFirmInfoActivity.this).builder().setCancelable(false)
                                        .setMsg("完善信息成功")
                                        .setNegativeButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                finish();
                                            }
                                        }).show();
                            } else if ("100616".equals(statusCode)) {
                                new AlertDialog(EditFirmInfoActivity.this).builder().setCancelable(false)
                                        .setMsg(statusStr)
                                        .setNegativeButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                finish();
                                            }
                                        }).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // Unlike a failed load, the confirm button here does nothing, so the user
                        // stays on the screen and can save again.
                        new AlertDialog(EditFirmInfoActivity.this).builder().setCancelable(false)
                                .setMsg("完善信息失败，请重试")
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();

                    }

                    @Override
                    public void onCompleted() {
                    }
                });

                break;
        }

    }

    public void setData2View(FirmInfoBean firmInfoBean) {
        //是否可以使用
        String status = firmInfoBean.getData().getStatus() + "";
        if ("1".equals(status)) {
            tv_isCanUse.setTextColor(Color.GREEN);
            tv_isCanUse.setText("启用");
        } else if ("2".equals(status) || "0".equals(status)) {
            tv_isCanUse.setTextColor(Color.RED);
            tv_isCanUse.setText("禁用");
        }

        et_deliverTime.setText(firmInfoBean.getData().getDeliveryTime());
        // Both coordinates must be non-empty to count as already located.
        if (!TextUtils.isEmpty(firmInfoBean.getData().getLatitude()) && !TextUtils.isEmpty(firmInfoBean.getData().getLongitude())) {
            //有地址信息 : 绿色的"已获取门店位置"
            tv_getLocation.setTextColor(Color.GREEN);
            tv_getLocation.setText("已获取门店位置");
            // This runs after initView's setOnClickListener, which makes the row clickable, so it
            // overrides that. A store that already has coordinates cannot start a new location fix
            // from this row.
            ll_getLocation.setClickable(false);
            Log.e("EditFirm", "已获取门店位置");
        } else {
            //没有地址信息:提示获取门店位置
            tv_getLocation.setTextColor(Color.RED);
            tv_getLocation.setText("请获取门店位置");
            Log.e("EditFirm", "没有门店位置");
        }

    }


    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(MyApplication.context);
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取最近3s内精度最高的一次定位
        mLocationOption.setOnceLocationLatest(true);

        //返回地址描述信息
        mLocationOption.setNeedAddress(true);

    }

}
