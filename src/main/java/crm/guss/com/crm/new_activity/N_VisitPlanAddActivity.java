/*
 * Shows one visit plan's details and lets the user verify their location and file a visit record
 * for it. initNetData loads the plan named by the planId extra into mEntity and the text views,
 * and both taps are ignored until that load succeeds. Tapping the location view runs a single
 * high-accuracy fix; its callback sends the coordinates and the plan's firm id to the server,
 * whose answer sets isWorked and restyles the view. Tapping add posts the plan fields, the shown
 * way, purpose and content, and isWorked. On success it finishes the three newest activities in
 * the app's stack and reopens the plan list.
 */
package crm.guss.com.crm.new_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import crm.guss.com.crm.Bean.PlanDetailBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.utils.MyApplication;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.widget.ActionSheetDialog;
import crm.guss.com.crm.widget.AlertDialog;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拜访计划单
 */

public class N_VisitPlanAddActivity extends N_BaseActivity implements View.OnClickListener {

    /**
     * The content, way and purpose views serve as both display and source: setData2View fills
     * them, and the add request reads them back.
     */
    private TextView tv_visitShopName, tv_visitContact, tv_visitContactPhone, tv_visitTime, tv_visitPurpose, tv_visitContent, tv_location, tv_visitWay;
    private Button btn_add;
    /**
     * One progress dialog is shared by the add and location flows. It is created on first use with
     * that flow's message and then reused, so its text stays whatever the first flow set.
     */
    private ProgressDialog dialog;
    /**
     * Set true when a location check reply arrives, whatever its status code.
     */
    private boolean isCheckedLocation = false;
    /**
     * Holds the location check result sent with the record. It stays "0" if the user never checks
     * location; otherwise it takes whatever string the reply's data field holds.
     */
    private String isWorked = "0";
    private ActionSheetDialog purposeDialog;
    /**
     * Created in initLocation with the application context; its options are applied on each
     * location tap, not at creation.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Coordinates of the last successful fix, which are sent to checkLocation.
     */
    private double mLongitude;
    private double mLatitude;
    /**
     * Null until the detail request succeeds; both click branches and the location callback read
     * from it.
     */
    private PlanDetailBean.DataEntity mEntity;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.n_activity_visit_plan_add;
    }

    @Override
    protected void initView() {
        setTitle("拜访计划详情");
        setBackAndLeftTitle("拜访计划").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_visitShopName = (TextView) findViewById(R.id.tv_visitShopName);
        tv_visitContact = (TextView) findViewById(R.id.tv_visitContact);
        tv_visitContactPhone = (TextView) findViewById(R.id.tv_visitPhone);
        tv_visitTime = (TextView) findViewById(R.id.tv_visitTime);
        tv_visitPurpose = (TextView) findViewById(R.id.tv_visitPurpose);
        tv_visitWay = (TextView) findViewById(R.id.tv_visitWay);
        tv_visitContent = (TextView) findViewById(R.id.tv_visitContent);
        tv_location = (TextView) findViewById(R.id.tv_location);
        btn_add = (Button) findViewById(R.id.btn_add);

        tv_location.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        // initLocation can register mLocationListener here because that field is initialized when
        // the activity object is constructed, before initView runs.
        initLocation();
    }

    @Override
    protected void initNetData() {
        // The launching Intent is expected to carry a planId string extra.
        Bundle extras = getIntent().getExtras();
        String mPlanId = extras.getString("planId");

        // The request is asynchronous, so the views stay empty until onSuccess fills them.
        NetMessageUtils.getInstance().getVisitPlanDetail(mPlanId, new CommonSubscriber.CommonCallback<PlanDetailBean>() {
            @Override
            public void onSuccess(PlanDetailBean bean) {
                mEntity = bean.getData();
                setData2View(mEntity);
            }

            // A failed load leaves mEntity null, so the add and location taps stay inert.
            @Override
            public void onFailure(int status, String errorMsg) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    protected void customDestroy() {

    }

    /**
     * Only prepares the client and options; no location is requested until the location tap calls
     * startLocation.
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(MyApplication.context);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化LocationParams辅助用户自己配置定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，可选值：
        //AMapLocationMode.Battery_Saving：定位模式：低功耗
        //AMapLocationMode.Device_Sensors：定位模式：仅用设备
        //AMapLocationMode.Hight_Accuracy：定位模模式：高精度
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //默认为false，设置为true的时候会阻碍卡着发回调（会发生阻塞一段时间后才发生回调）
        mLocationOption.setOnceLocationLatest(true);
        //地址信息
        mLocationOption.setNeedAddress(true);
    }

    /**
     * Builds a non-cancelable sheet with two visit purposes. Picking one only writes its label
     * into the purpose view, which the add request reads.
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
                        })
                .show();

    }

    /**
     * Copies the loaded plan into the views; the visit method, reason and content shown here
     * become the way, purpose and content that are later submitted.
     */
    public void setData2View(PlanDetailBean.DataEntity dataEntity) {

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
            case R.id.btn_add:
                // Ignored until the plan has loaded, because the request needs the plan's id,
                // contact and phone.
                if (mEntity == null) {
                    break;
                }
                String content = tv_visitContent.getText().toString();
                String way = tv_visitWay.getText().toString();
                String purpose = tv_visitPurpose.getText().toString();
                Log.e("addVisit", mEntity.getId());
                Log.e("addVisit", mEntity.getLinkedMan());
                Log.e("addVisit", mEntity.getLinkedMobile());
                Log.e("addVisit", content);
                Log.e("addVisit", way);
                Log.e("addVisit", purpose);
                Log.e("addVisit", isWorked);


                // Shows the shared dialog; onCompleted dismisses it.
                if (dialog == null) {
                    dialog = ProgressDialog.show(this, "", "loading...");
                } else {
                    dialog.show();
                }
                // Sends the plan id, contact and phone from mEntity, together with the texts
                // currently shown and the current isWorked.
                NetMessageUtils.getInstance().addVisitPlanRecord(mEntity.getId(), mEntity.getLinkedMan(), mEntity.getLinkedMobile()
                        , content, way, purpose, isWorked, new CommonSubscriber.CommonCallback<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody responseBody) {
                                try {
                                    // Reads the whole body as text; the status is then taken from
                                    // its statusCode and statusStr fields.
                                    String json = responseBody.string().toString();
                                    JSONObject jsonObject = new JSONObject(json);
                                    Log.e("addVisit", json + "");
                                    String statusCode = jsonObject.optString("statusCode");
                                    String statusStr = jsonObject.optString("statusStr");
                                    // Only statusCode 100000 counts as success; any other code
                                    // shows the server's statusStr in a toast.
                                    if ("100000".equals(statusCode)) {
                                        Toast("添加拜访记录成功");
                                        Log.e("addVisit大小", MyApplication.stackList.size() + "");
                                        // The loop finishes the three newest entries. With six
                                        // activities in stackList, num is 5, mun is 2, and i runs
                                        // 5, 4, 3.
                                        int num = MyApplication.stackList.size() - 1;
                                        int mun = MyApplication.stackList.size() - 4;
                                        for (int i = num; i > mun; i--) {
                                            Log.e("addVisit大小", MyApplication.stackList.get(i).getLocalClassName());
                                            MyApplication.stackList.get(i).finish();
                                        }
                                        // A fresh plan list is opened after those finishes, and
                                        // then this screen is finished explicitly as well.
                                        startActivity(new Intent(N_VisitPlanAddActivity.this,
                                                N_VisitPlanListActivity.class));
                                        N_VisitPlanAddActivity.this.finish();
                                    } else {
                                        Toast.makeText(MyApplication.context, statusStr, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int status, String errorMsg) {
                                // Failures are only logged; no message reaches the user.
                                Log.e("addVisit", status + ":" + errorMsg);
                            }

                            @Override
                            public void onCompleted() {
                                // Dismisses the dialog that was shown before the request.
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.tv_location:
                // The location check needs the plan's firm id, so locating waits for the plan to
                // load.
                if (mEntity == null) {
                    break;
                }

                if (dialog == null) {
                    dialog = ProgressDialog.show(this, "", "定位中...");
                } else {
                    dialog.show();
                }
                // Options are set right before each start, so every tap uses the one-shot,
                // high-accuracy, address-returning settings from initLocation.
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.startLocation();
                break;
        }
    }

    /**
     * Handles the single fix requested by startLocation and then dismisses the shared dialog.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (null != amapLocation) {
                int errorCode = amapLocation.getErrorCode();
                // Error code 0 means the fix succeeded; any other code logs the code and info and
                // asks the user to retry.
                if (errorCode == 0) {
                    String adress = amapLocation.getAddress();
                    mLongitude = amapLocation.getLongitude();
                    mLatitude = amapLocation.getLatitude();
                    Log.e("定位成功", "与服务器数据做比对");

                    // Sends the fix and the plan's firm id for checking. The dialog is dismissed
                    // below before this reply arrives, so the change to tv_location is the only
                    // feedback.
                    NetMessageUtils.getInstance().checkLocation(mEntity.getFirmId(), mLongitude, mLatitude,
                            new CommonSubscriber.CommonCallback<ResponseBody>() {
                                @Override
                                public void onSuccess(ResponseBody responseBody) {
                                    try {
                                        isCheckedLocation = true;
                                        String json = responseBody.string();
                                        JSONObject jsonObject = new JSONObject(json);
                                        String statusStr = jsonObject.optString("statusStr");
                                        String statusCode = jsonObject.optString("statusCode");
                                        // Status 100614 shows the server's message in an alert
                                        // whose button only closes it; isWorked is left unchanged.
                                        if ("100614".equals(statusCode)) {
                                            new AlertDialog(N_VisitPlanAddActivity.this).builder()
                                                    .setMsg(statusStr)
                                                    .setNegativeButton("确定", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                        }
                                                    })
                                                    .show();
                                        }
                                        if ("100000".equals(statusCode)) {
                                            // isWorked takes the raw data string. "0" turns the
                                            // view into a blue retry button, "1" into plain black
                                            // confirmation text, and any other value changes only
                                            // isWorked.
                                            isWorked = jsonObject.optString("data");
                                            if ("0".equals(isWorked)) {
                                                tv_location.setTextColor(Color.WHITE);
                                                tv_location.setBackgroundResource(R.drawable.shape_arc_blue_5);
                                                tv_location.setText("校验失败，重新获取");
                                            } else if ("1".equals(isWorked)) {
                                                tv_location.setTextColor(Color.BLACK);
                                                tv_location.setBackground(null);
                                                tv_location.setText("校验成功");
                                            }
                                        }
                                        Log.e("数据", json + "");
                                    } catch (IOException e) {
                                        // Read or parse errors are printed and leave isWorked and
                                        // the view as they were.
                                        e.printStackTrace();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A failed check changes nothing, so the previous isWorked is
                                // kept.
                                @Override
                                public void onFailure(int status, String errorMsg) {

                                }

                                @Override
                                public void onCompleted() {

                                }
                            });

                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    // The user is asked to try again, and isWorked keeps its previous value.
                    Toast.makeText(MyApplication.context, "定位失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
            // Runs after every callback, including one with a null location, so the dialog is
            // closed after each fix attempt.
            dialog.dismiss();
        }
    };
}
