/*
 * Lets the user fill in or update a store's details: a refund contact, an account number, a
 * delivery time window picked from two spinners, and a location fix. On load, initNetData fetches
 * the store by the id passed through startIntent and preselects the spinners from the stored
 * delivery time. The location button starts a one-shot AMap fix whose listener saves longitude and
 * latitude as strings and marks the button as verified. Save checks that the window's start is
 * before its end, then posts every field, joining the two times with "至", and shows the server's
 * result in a dialog.
 */
package crm.guss.com.crm.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;

import crm.guss.com.crm.Bean.FirmInfoBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.utils.ActivityUtils;
import crm.guss.com.crm.utils.MyApplication;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.widget.AlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ImproveInfoActivity extends N_BaseActivity {

    @BindView(R.id.arrivetime) Spinner arrivetime;
    @BindView(R.id.request_pos_btn) TextView request_pos_btn;
    @BindView(R.id.refund_man) EditText refund_man;
    @BindView(R.id.zfb_count) EditText zfb_count;
    @BindView(R.id.arrivetime_late) Spinner arrivetime_late;


    private ProgressDialog dialog;
    /**
     * Half-hour slots from 06:30 to 12:00 (12 entries); both spinners share this list, so an index
     * means the same time in either of them.
     */
    final String[] spinnerItems = {"06:30", "07:00", "07:30", "08:00", "08:30", "09:00",
            "09:30", "10:00", "10:30", "11:00", "11:30", "12:00"};

    /**
     * Empty until a successful location fix; save sends whatever is here, so a store saved without
     * locating goes out with empty coordinates.
     */
    private String longitude = "", latitude = "";
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Invoked after request_pos_btn has started the client, which is also where dialog is created;
     * that order is what makes the dismiss call below work.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            dialog.dismiss();
            if (amapLocation != null) {
                // An error code of 0 is the success case; only then are the coordinates
                // overwritten, so a failed retry keeps the previous fix.
                if (amapLocation.getErrorCode() == 0) {
                    longitude = amapLocation.getLongitude() + "";
                    latitude = amapLocation.getLatitude() + "";
                    request_pos_btn.setBackgroundColor(getResources().getColor(R.color.white));
                    request_pos_btn.setTextColor(Color.BLACK);
                    request_pos_btn.setText("校验成功");
                } else {
                    //定位失败:错误码和错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    // The button stays clickable, so tapping it again simply runs another location
                    // attempt.
                    request_pos_btn.setText("校验失败,重新获取");
                }
            }
        }
    };
    private int timeFlag = 1;

    /**
     * Only builds the client and its options; the options are applied and location starts later,
     * in request_pos_btn.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(MyApplication.context);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Requests a single, most recent fix rather than continuous updates, so each button tap
        // yields one callback.
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true);
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_improveinfo;
    }

    //静态传参
    private String mFirmId;
    private TimePickerView timePicker;

    /**
     * The id stored under "id" is read back in initView as mFirmId, which both the load and save
     * requests depend on.
     */
    public static void startIntent(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityUtils.startActivity(ImproveInfoActivity.class, bundle);
    }

    @Override
    protected void initView() {
        setTitle("完善门店信息");
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        mFirmId = intent.getStringExtra("id");


        // One adapter backs both spinners, so they always offer exactly the same list of times.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        arrivetime.setAdapter(spinnerAdapter);
        arrivetime_late.setAdapter(spinnerAdapter);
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

        //时间选择器
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        // The picker is configured with a year range and a callback, but nothing in this class
        // shows it.
        timePicker = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);
        //控制时间范围
        timePicker.setRange(1990, year);
        //设置是否循环滚动
        timePicker.setCyclic(false);
        //设置是否可以取消
        timePicker.setCancelable(true);
        //时间选择后回调
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // getTime only formats the date as a string; the result is not stored anywhere
                // here.
                getTime(date);
            }
        });

        initLocation();
    }


    /**
     * Sends the store details only after two guards: a known store id and a delivery window whose
     * start comes before its end.
     */
    @OnClick(R.id.save_btn) void save_btn() {
        if (mFirmId == null || mFirmId.isEmpty()) {
            Toast("未知错误，请返回重试。");
            return;
        }

        //判断开始时间和结束时间
        String begin=arrivetime_late.getSelectedItem().toString();
        String end=arrivetime.getSelectedItem().toString();
        boolean flag=isDate2Bigger(begin,end);
        if (flag) {
            Toast("请检查收货日期");
            return;
        }
        String refundMan = refund_man.getText().toString();
        String zfbCount = zfb_count.getText().toString();
        // The window is sent as start + "至" + end, for example "07:00至09:30", which showArrivetime
        // can split back apart when the screen is loaded again.
        NetMessageUtils.getInstance().saveFirmInfo(mFirmId,"", refundMan, zfbCount,
                arrivetime.getSelectedItem().toString() + "至" + arrivetime_late.getSelectedItem().toString(),
                latitude, longitude,new CommonSubscriber.CommonCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody data) {
                        try {
                            String result = data.string().toString();
                            JSONObject jsonObject = new JSONObject(result);
                            String mStatusCode = jsonObject.optString("statusCode");
                            String mStatatusStr = jsonObject.optString("statusStr");
                            Log.e("ImproveInfo",mStatusCode+mStatatusStr);
                            // "100000" is the status code this screen treats as success; any other
                            // code shows the server's statusStr instead of the success message.
                            if ("100000".equals(mStatusCode))
                            {
                                new AlertDialog(ImproveInfoActivity.this).builder().setCancelable(false).
                                        setMsg("完善信息成功").setNegativeButton("确定", new View.
                                        OnClickListener() {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        finish();
                                    }
                                }).show();
                            }
                            else
                            {
                                // Both the success and the rejection dialogs close the screen when
                                // confirmed.
                                new AlertDialog(ImproveInfoActivity.this).builder().setCancelable(false).
                                        setMsg(mStatatusStr).setNegativeButton("确定", new View.
                                        OnClickListener() {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        finish();
                                    }
                                }).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // On a network failure the dialog's button does nothing, so the user stays
                        // on the screen with their input intact and can save again.
                        new AlertDialog(ImproveInfoActivity.this).builder().setCancelable(false).
                                setMsg("完善信息失败，请重试").setNegativeButton("确定", new View.
                                OnClickListener() {
                            @Override
                            public void onClick(View v)
                            {
                            }
                        }).show();
                    }

                    @Override public void onCompleted()
                    {

                    }
                });

    }


    /**
     * Creates the progress dialog before starting location, so that the listener's dismiss call
     * has a dialog to close.
     */
    @OnClick(R.id.request_pos_btn) void request_pos_btn() {
        dialog = ProgressDialog.show(this, "", "定位中...");
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }



    /**
     * Loads the store's saved details so that the delivery-time spinners open on the stored
     * window; a failure leaves both spinners on their default first entry.
     */
    @Override
    protected void initNetData() {
        NetMessageUtils.getInstance().getFirmInfo(mFirmId, new CommonSubscriber.CommonCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody data) {
                try {
                    // The body can be read only once, so it is kept in str and used both for the
                    // status check and for the Gson mapping.
                    String str = data.string().toString().trim();
                    JSONObject object = new JSONObject(str);
                    String mStatusCode = object.optString("statusCode");
                    object.optString("statusStr");
                    if ("100000".equals(mStatusCode)) {
                        Gson gson = new Gson();
                        FirmInfoBean bean = gson.fromJson(str, FirmInfoBean.class);

                        //拆分arriveTime
                        showArrivetime(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Parses both strings as HH:mm and returns true when the first is at or before the second, and
     * false when the first is later. For example, ("08:30", "08:30") gives true and ("09:00",
     * "08:30") gives false.
     */
    public boolean isDate2Bigger(String str1, String str2) {
        boolean isBigger = false;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dt1.getTime() > dt2.getTime()) {
            isBigger = false;
        } else if (dt1.getTime() <= dt2.getTime()) {
            isBigger = true;
        }
        return isBigger;
    }

    /**
     * Returns true only when Time1 is strictly earlier than Time2, with both in the yyyy-MM-dd
     * HH:mm:ss format.
     */
    private boolean CompareTime(String Time1, String Time2)
    {
        String beginTime = new String(Time1);
        String endTime = new String(Time2);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date sd1 = null;
        Date sd2 = null;
        try
        {
            sd1 = df.parse(beginTime);
            sd2 = df.parse(endTime);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return sd1.before(sd2);
    }

    /**
     * Formats only the hour and minute, for example 14:05, and drops the date part.
     */
    private String getTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String time = sdf.format(date);
        return time;
    }

    /**
     * Accepts either "-" or "至" as the separator; a value containing neither, or one that splits
     * into anything other than two parts, leaves the spinners unchanged.
     */
    private void showArrivetime(FirmInfoBean bean) {
        List<String> times = Arrays.asList(spinnerItems);

        String mDeliveryTime = bean.getData().getDeliveryTime();
        if (!TextUtils.isEmpty(mDeliveryTime)) {
            if (mDeliveryTime.contains("-")) {
                String[] splitTime = mDeliveryTime.split("-");
                if (splitTime.length == 2) {
                    String mArrivetime = splitTime[0];
                    String mArrivetime_late = splitTime[1];
                    // indexOf returns -1 for a time not in spinnerItems, and Math.max turns that
                    // into 0, so an unknown time selects 06:30. For example, "07:00至09:30" selects
                    // indexes 1 and 7.
                    arrivetime.setSelection(Math.max(0, times.indexOf(mArrivetime)));
                    arrivetime_late.setSelection(Math.max(0, times.indexOf(mArrivetime_late)));
                }
            } else if (mDeliveryTime.contains("至")) {
                String[] splitTime = mDeliveryTime.split("至");
                if (splitTime.length == 2) {
                    String mArrivetime = splitTime[0];
                    String mArrivetime_late = splitTime[1];
                    arrivetime.setSelection(Math.max(0, times.indexOf(mArrivetime)));
                    arrivetime_late.setSelection(Math.max(0, times.indexOf(mArrivetime_late)));
                }
            }
        }
    }



    /**
     * Stops any running fix and releases the location client when the screen is torn down.
     */
    @Override
    protected void customDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
}
