/*
 * Records the outcome of a planned shop visit. The plan arrives as the "data" extra of the
 * launching Intent, and its shop and contact details fill the form. The visit methods and reasons
 * are loaded from the server into two wheel pickers, and an optional location check compares the
 * device position with the shop. The network callbacks and pickers write mCurrentMethod,
 * mCurrentReason, isWorked and isCheckedLocation, and the submit button reads them. initData must
 * run before initView because setData2View reads mEntity.
 */
package crm.guss.com.crm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import crm.guss.com.crm.Bean.PlanDetailBean;
import crm.guss.com.crm.Bean.VisitMethodAndReason;
import crm.guss.com.crm.R;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.ui.WheelView;
import crm.guss.com.crm.utils.MyApplication;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.widget.AlertDialog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述 : 新增拜访记录
 */
public class AddVisitPlanActivity extends BaseActivity implements View.OnClickListener {
    private InputMethodManager mInputMethodManager;
    private TextView tv_visitShopName, tv_visitContact, tv_visitContactPhone, tv_visitTime, tv_visitPurpose, tv_visitWay, tv_location;
    private EditText tv_visitContent;
    private LinearLayout ll_allContainer, ll_visitWay, ll_visitReason;
    private FrameLayout mWheelContainer;
    private WheelView mMethodWheelView, mReasonWheelView;
    private Button btn_add;
    private ImageView iv_back;
    /**
     * Plan passed in by the caller; it supplies the displayed shop fields, the id and contact sent
     * on submit, and the firm id used by the location check.
     */
    private PlanDetailBean.DataEntity mEntity;
    private boolean isLocateSuccessed = false;
    /**
     * Set true as soon as any location-check response arrives, pass or fail; when the method is
     * 上门拜访, submitting requires it.
     */
    private boolean isCheckedLocation = false;
    /**
     * Server-supplied picker lists; they stay null until a successful getVisitMethodAndReason
     * response.
     */
    private List<String> mVisitMethod, mVisitReason;
    /**
     * Method and reason sent on submit; they stay "" until the lists load, so the 上门拜访 gate cannot
     * trigger before then.
     */
    private String mCurrentMethod = "";
    private String mCurrentReason = "";
    /**
     * Location-check result sent with the record; it stays "0" unless a check response with status
     * 100000 replaces it with its data field.
     */
    private String isWorked = "0";
    /**
     * Coordinates of the last successful fix, passed to checkLocation.
     */
    private double mLongitude;
    private double mLatitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_visit_plan;
    }

    /**
     * Order matters: initData sets mEntity, initView calls setData2View(mEntity), and the location
     * client is built last but only started on a tap of tv_location.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        initLocation();
    }

    /**
     * Creates the client and its options without starting a fix; the options are applied on each
     * tv_location click, just before startLocation.
     */
    private void initLocation() {

        mLocationClient = new AMapLocationClient(MyApplication.context);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        mLocationOption = new AMapLocationClientOption();
        /**
         * //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
         **/
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocationLatest(true);
        /**
         * 设置是否返回地址信息
         */
        mLocationOption.setNeedAddress(true);

    }

    /**
     * Reads the plan from the Intent extras and asks the server for the picker lists; the callback
     * writes to views that initView assigns, so it must not run before initView has finished.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        mEntity = (PlanDetailBean.DataEntity) bundle.getSerializable("data");

        NetMessageUtils.getInstance().getVisitMethodAndReason(new CommonSubscriber.CommonCallback<VisitMethodAndReason>() {

            @Override
            public void onSuccess(VisitMethodAndReason s) {

                // Only status "100000" fills the pickers; any other status or a failure leaves the
                // lists null and the selections "".
                if ("100000".equals(s.getStatusCode())) {

                    mVisitMethod = s.getData().getVisitMethod();
                    mVisitReason = s.getData().getVisitReason();
                    // The first item of each list becomes the default: for methods ["A","B"],
                    // tv_visitWay shows "A" and mCurrentMethod is "A", which replaces the plan
                    // name set by setData2View.
                    tv_visitWay.setText(mVisitMethod.get(0));

                    mCurrentMethod = mVisitMethod.get(0);
                    mCurrentReason = mVisitReason.get(0);
                    tv_visitPurpose.setText(mVisitReason.get(0));

                    mMethodWheelView.setItems(mVisitMethod);
                    mMethodWheelView.setOffset(1);
                    // A wheel selection updates both the label and the value that will be
                    // submitted.
                    mMethodWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                        @Override
                        public void onSelected(int selectedIndex, String item) {
                            tv_visitWay.setText(item);
                            mCurrentMethod = item;
                        }
                    });

                    mReasonWheelView.setItems(mVisitReason);
                    mReasonWheelView.setOffset(1);
                    mReasonWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                        @Override
                        public void onSelected(int selectedIndex, String item) {
                            tv_visitPurpose.setText(item);
                            mCurrentReason = item;
                        }
                    });

                }
            }

            @Override
            public void onFailure(int status, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        });

    }

    /**
     * Binds the views and routes their clicks to onClick, then fills the form from mEntity, which
     * initData must already have set.
     */
    private void initView() {
        iv_back = (ImageView) findViewById(R.id.back);
        tv_visitShopName = (TextView) findViewById(R.id.tv_visitShopName);
        tv_visitContact = (TextView) findViewById(R.id.tv_visitContact);
        tv_visitContactPhone = (TextView) findViewById(R.id.tv_visitPhone);
        tv_visitTime = (TextView) findViewById(R.id.tv_visitTime);
        tv_visitPurpose = (TextView) findViewById(R.id.tv_visitPurpose);
        tv_visitWay = (TextView) findViewById(R.id.tv_visitWay);
        tv_visitContent = (EditText) findViewById(R.id.tv_visitContent);
        tv_location = (TextView) findViewById(R.id.tv_location);
        ll_visitWay = (LinearLayout) findViewById(R.id.ll_visitWay);
        ll_visitReason = (LinearLayout) findViewById(R.id.ll_visitReason);
        ll_allContainer = (LinearLayout) findViewById(R.id.ll_allContainer);
        btn_add = (Button) findViewById(R.id.btn_add);
        mMethodWheelView = (WheelView) findViewById(R.id.methodWheelView);
        mReasonWheelView = (WheelView) findViewById(R.id.reasonWheelView);
        mWheelContainer = (FrameLayout) findViewById(R.id.wheelContainer);
        tv_location.setOnClickListener(this);
        ll_visitWay.setOnClickListener(this);
        ll_visitReason.setOnClickListener(this);
        ll_allContainer.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        tv_visitContent.setOnClickListener(this);
        setData2View(mEntity);
    }

    /**
     * tv_visitWay first shows the plan's name here; it is replaced by the first visit method once
     * the lists load.
     */
    public void setData2View(PlanDetailBean.DataEntity entity) {
        tv_visitShopName.setText(entity.getFirmName());
        tv_visitContact.setText(entity.getLinkedMan());
        tv_visitContactPhone.setText(entity.getLinkedMobile());
        tv_visitTime.setText(entity.getVisitPlanTime());
        tv_visitWay.setText(entity.getVisitPlanName());
    }

    /**
     * Each back press closes one open picker, the reason picker first; only when neither is
     * showing does the activity close. mWheelContainer stays visible.
     */
    @Override
    public void onBackPressed() {
        if (mReasonWheelView.isShowing()) {
            mReasonWheelView.setVisibility(View.INVISIBLE);
            return;
        }
        if (mMethodWheelView.isShowing()) {
            mMethodWheelView.setVisibility(View.INVISIBLE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                final String content = tv_visitContent.getText().toString();
                // For 上门拜访 a finished location check is required; a failed check also satisfies
                // this, because its result travels in isWorked rather than blocking submission.
                if ("上门拜访".equals(mCurrentMethod)) {
                    if (!isCheckedLocation) {

                        new AlertDialog(this).builder().setMsg("请先校验位置信息！").setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                        return;
                    }
                }
                // TextUtils.isEmpty rejects only null or zero length; the text is not trimmed, so
                // whitespace-only content is accepted.
                if (!TextUtils.isEmpty(content)) {
                    Log.e("addVisit", mEntity.getId());
                    Log.e("addVisit", "" + mEntity.getLinkedMan());
                    Log.e("addVisit", "" + mEntity.getLinkedMobile());
                    Log.e("addVisit", content);
                    Log.e("addVisit", mCurrentMethod);
                    Log.e("addVisit", mCurrentReason);
                    Log.e("addVisit", isWorked);
                    // Sends the plan id, contact, content, chosen method and reason, and the
                    // location result isWorked.
                    NetMessageUtils.getInstance().addVisitPlanRecord(mEntity.getId(), mEntity.getLinkedMan(), mEntity.getLinkedMobile(), content, mCurrentMethod, mCurrentReason, isWorked, new CommonSubscriber.CommonCallback<ResponseBody>() {

                        @Override
                        public void onSuccess(ResponseBody s) {
                            try {
                                String str = s.string().toString();
                                JSONObject o = new JSONObject(str);
                                Log.e("addVisit", "" + str);
                                // The body is parsed by hand; only statusCode "100000" shows the
                                // success dialog, other codes produce no message, and read or
                                // parse exceptions are only printed.
                                String code = o.optString("statusCode");
                                if ("100000".equals(code)) {

                                    new AlertDialog(AddVisitPlanActivity.this).builder().setMsg("添加拜访记录成功").setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.e("addVisit大小", "" + MyApplication.stackList.size());

                                            // 关闭栈顶的三个页面，再回到拜访计划列表
                                            int start = MyApplication.stackList.size() - 1;
                                            // Example: with 5 entries in stackList, start is 4 and
                                            // end is 1, so entries 4, 3 and 2 are finished.
                                            int end = MyApplication.stackList.size() - 4;
                                            for (int i = start; i > end; i--) {
                                                Log.e("addVisit大小", MyApplication.stackList.get(i).getLocalClassName());
                                                MyApplication.stackList.get(i).finish();
                                            }

                                            // After finishing those entries, opens the plan list
                                            // and finishes this activity.
                                            Intent intent = new Intent(AddVisitPlanActivity.this, VisitPlanListActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }).show();

                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int status, String msg) {
                            Log.e("addVisit", "" + status + ":" + msg);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });

                } else {
                    new AlertDialog(AddVisitPlanActivity.this).builder().setMsg("拜访内容不能为空").setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
                break;
            case R.id.back:
                finish();
                break;
            // A tap on the background hides whichever picker is open; the wheel container itself
            // stays visible.
            case R.id.ll_allContainer:
                if (mReasonWheelView.isShowing()) {
                    mReasonWheelView.setVisibility(View.INVISIBLE);
                }
                if (mMethodWheelView.isShowing()) {
                    mMethodWheelView.setVisibility(View.INVISIBLE);
                }
                break;
            // Only one picker is shown at a time: opening the method picker hides the reason
            // picker, and the reverse happens for ll_visitReason.
            case R.id.ll_visitWay:
                if (mReasonWheelView.isShowing()) {
                    mReasonWheelView.setVisibility(View.INVISIBLE);
                }
                mWheelContainer.setVisibility(View.VISIBLE);
                mMethodWheelView.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_visitReason:
                if (mMethodWheelView.isShowing()) {
                    mMethodWheelView.setVisibility(View.INVISIBLE);
                }
                mWheelContainer.setVisibility(View.VISIBLE);
                mReasonWheelView.setVisibility(View.VISIBLE);
                break;
            // The options are re-applied before each start; the fix is delivered to
            // mLocationListener.
            case R.id.tv_location:
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.startLocation();
                break;
        }
    }

    /**
     * 声明定位回调监听器
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // Null results are ignored. Error code 0 is treated as a successful fix: the coordinates
        // are stored and sent with the shop's firm id for comparison on the server. Any other code
        // logs the code and info and shows a retry toast, leaving isCheckedLocation unchanged.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    String addressStr = amapLocation.getAddress();
                    mLongitude = amapLocation.getLongitude();
                    mLatitude = amapLocation.getLatitude();
                    isLocateSuccessed = true;
                    Log.e("定位成功", "与服务器数据做比对");
                    NetMessageUtils.getInstance().checkLocation(mEntity.getFirmId(), mLongitude, mLatitude, new CommonSubscriber.CommonCallback<ResponseBody>() {

                        @Override
                        public void onSuccess(ResponseBody s) {
                            try {
                                // Set before the body is read, so even an IOException or
                                // JSONException after this line still counts as a completed check.
                                isCheckedLocation = true;
                                String str = s.string().toString();
                                JSONObject obj = new JSONObject(str);
                                String statusStr = obj.optString("statusStr");
                                String statusCode = obj.optString("statusCode");

                                // For status "100614" the server's statusStr is shown in a dialog,
                                // and isWorked keeps its previous value.
                                if("100614".equals(statusCode)){
                                    new AlertDialog(AddVisitPlanActivity.this).builder().setMsg(statusStr).setNegativeButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();
                                }

                                if ("100000".equals(statusCode)) {
                                    // "0" shows a red 校验失败 and "1" shows a green 校验成功; any other
                                    // data value is still stored and sent on submit, but the label
                                    // is left as it was.
                                    isWorked = obj.optString("data");
                                    if ("0".equals(isWorked)) {
                                        tv_location.setTextColor(Color.RED);
                                        tv_location.setText("校验失败");
                                    } else if ("1".equals(isWorked)) {
                                        tv_location.setTextColor(Color.GREEN);
                                        tv_location.setText("校验成功");
                                    }
                                }
                                Log.e("数据", "" + str);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int status, String msg) {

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
                    Toast.makeText(MyApplication.context, "定位失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * 定位客户端
     */
    public AMapLocationClient mLocationClient = null;

    /**
     * 定位参数
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 编码转换
     *
     * @param oldStr
     * @return
     */
    public String encode2U8(String oldStr) {
        String newStr = null;
        try {
            newStr = new String(oldStr.getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            newStr = "编码错误";
        }
        return newStr;
    }
}
