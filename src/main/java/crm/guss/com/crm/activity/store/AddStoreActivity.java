/*
 * Drives a form that registers a new store: name, region, street, detailed address, contact
 * person, mobile number, store photo, a delivery time window and four classification choices.
 * Region, street and classification lists come from three network calls, and each success callback
 * builds the wheel-picker popup for its data, so a popup exists only once its data has arrived.
 * The confirm buttons on the pickers write the selected codes into fields that add() validates.
 * add() then checks the mobile number with the server, and only after that does reg() send
 * everything, photo included, as one multipart request. A single location lookup supplies the
 * coordinates, which stay 0 if it is never run.
 */
package crm.guss.com.crm.activity.store;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.MiddleClassificationWheelAdapter;
import crm.guss.com.crm.adapter.RoadAdapter;
import crm.guss.com.crm.adapter.StreetAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.GPSToLocation;
import crm.guss.com.crm.utils.GlideEngine;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.widget.ActionSheetDialog;
import crm.guss.com.crm.widget.AlertDialog;
import crm.guss.com.netcenter.Bean.Area;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.ResultsList;
import crm.guss.com.netcenter.Bean.StoreClassificationBean;
import crm.guss.com.netcenter.Bean.StreetBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.NetCenter;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Every clickable view in the form and in the three popups is routed to this activity's onClick,
 * so adding a clickable view means adding its id to that switch. Picker state is kept in fields:
 * codes such as selectCountyCode and chooseToTime are read later by add() and reg(), and the
 * display text is kept only in the TextViews.
 */
public class AddStoreActivity extends BaseActivity implements OnClickListener {
    private LinearLayout layout_register;
    private Button next;// 注册
    private EditText storename;// 门店名
    private TextView area;
    private TextView adress_street;// 街道
    private EditText adress;// 地址
    private ProgressDialog dialog;

    private EditText people;// 负责人
    private EditText mobile;// 手机
    private ImageView store_icon;// 门店头像
    private Spinner arrivetime;// 收货时间
    private Spinner arrivetime_late;// 收货时间

    private Button btn_location;// 校验定位按钮

    private TextView tv_open_store_time;//开店经验
    private TextView tv_open_store_scope;//经营范围
    private TextView tv_open_store_location;//地理位置
    private TextView tv_open_store_style;//经营特色

    /**
     * These hold the server-side type code of each chosen classification item, not its display
     * name. They start empty, and add() refuses to submit while any of them is still empty.
     */
    private String chooseToTime = "";
    private String chooseToScope = "";
    private String chooseToLocation = "";
    private String chooseToStyle = "";
    /**
     * 当前选择分类的状态字段
     * 11：开店经验
     * 22：经营范围
     * 33：地理位置
     * 44：经营特色
     */
    private int currentChooseClassification = 0;
    /**
     * Each list stays null until showStoreData finds the matching type in the classification
     * response, so opening a picker for a category the server never returned leaves the wheel
     * adapter with a null list.
     */
    private List<StoreClassificationBean.DatasBean> openStoreTimeArray = null;
    private List<StoreClassificationBean.DatasBean> openStoreScopeArray = null;
    private List<StoreClassificationBean.DatasBean> openStoreLocationArray = null;
    private List<StoreClassificationBean.DatasBean> openStoreStyleArray = null;

    // pop
    private PopupWindow pop_select_province,// 选择省市区
            pop_select_street,// 选择街道
            pop_select_classification;// 选择门店开店分类

    /**
     * The three left-to-right wheels are province, city and county. The street and road wheels
     * belong to the street popup, and the last wheel is shared by all four classification
     * categories.
     */
    private WheelView wheel_left, wheel_middle, wheel_right, wheel_street, wheel_road, wheel_store_classification_content;
    private TextView text_street_cancel, text_street_commit, text_select_area_cancel, text_select_area_commit, text_store_classification_cancel, text_store_classification_commit;

    /**
     * Created in initStoreClassificationWheelView after classification data loads. onClick uses
     * its null state to tell that the classification popup does not exist yet.
     */
    private MiddleClassificationWheelAdapter classificationWheelAdapter;

    /**
     * Set by the photo callback to the first returned path; reg() builds the upload file from this
     * path.
     */
    private String imagePath = "";// 图像路径
    /**
     * Written only by initStreetWheelView: false when the last street response was empty. It gates
     * both showing the street picker and requiring a street in add().
     */
    private boolean isHaveStreet;//记录当前地区有没有街道

    /**
     * The province list as returned by getProvinces, in display order; the left wheel indexes into
     * it directly.
     */
    private List<Area.DataEntity> mCitylist;//省市区总列表
    /**
     * The keys are the same province objects held in mCitylist, so a lookup with an item taken
     * from mCitylist always finds its city list.
     */
    private HashMap<Area.DataEntity, List<Area.DataEntity.CitiesEntity>> mProvince2shi;
    /**
     * Keyed by the city objects stored in mProvince2shi, so a city reached through that map
     * resolves to its county list.
     */
    private HashMap<Area.DataEntity.CitiesEntity, List<Area.DataEntity.CitiesEntity.CountyEntity>> mShi2qu;

    /**
     * Cleared by reset() and refilled with addAll by initStreet, so it only ever holds the streets
     * of the most recently chosen county.
     */
    private List<StreetBean.DataEntity> mStreetList = new ArrayList<>();
    /**
     * Never cleared, so it also keeps entries for streets of earlier counties. Lookups are always
     * made with objects taken from the current mStreetList.
     */
    private Map<StreetBean.DataEntity, List<StreetBean.DataEntity.RoadListEntity>> mRoadMap = new HashMap<>();

    /**
     * Codes picked in the popups. Only selectCountyCode and selectStreetCode are sent by reg();
     * selectRoadCode is stored on street confirm and cleared by reset().
     */
    private String selectProvinceCode = "", selectCityCode = "", selectCountyCode = "", selectStreetCode = "", selectRoadCode = "";

    /**
     * The county code of the last confirmed region. An empty value makes showStreet refuse, so the
     * street picker can't open before a region is chosen.
     */
    private String selectedArea;
    /**
     * False from reset() until the street response has been processed, so a tap on the street
     * field during the request shows a wait message instead of a stale popup.
     */
    private boolean isLoadStreetJsonFinished;// 街道列表是否加载完成
    // 下拉列表数据
    final String[] spinnerItems = {"06:30", "07:00", "07:30", "08:00", "08:30", "09:00",
            "09:30", "10:00", "10:30", "11:00", "11:30", "12:00"};

    /**
     * The base activity inflates this layout; initView then looks up its views by id.
     */
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_addstore;
    }

    /**
     * Runs setup in a fixed order: init() binds the views and listeners, initLocation() prepares
     * the location client without starting it, and the classification request then starts.
     */
    @Override
    protected void initView() {
        setTitle("添加门店");
        setBackAndLeftTitle("门店").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before any callback touches a view, because every later method reads fields
        // bound here.
        init();
        // Only builds the client and its options; nothing is located until showLocation runs.
        initLocation();
        // Its success callback builds the classification popup. Until then the four classification
        // taps are ignored by the null check in onClick.
        getStoreClassificationData();
    }

    /**
     * Loading provinces here builds the region popup in the success callback. Until it completes,
     * showProvice does nothing because the popup is still null.
     */
    @Override
    protected void initNetData() {
        getProvinces();
    }

    /**
     * One dispatcher for the form buttons and the popup buttons. Ids from the popups reach here
     * because each popup builder registers this activity as its listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                add();
                break;
            case R.id.area:
                showProvice();
                break;
            case R.id.adress_street:
                showStreet();
                break;
            case R.id.btn_location:
                showLocation();
                break;
            case R.id.store_icon:
                choosePictureDialog();
                break;
            case R.id.text_select_area_cancel:// 选择省市地区取消
                if (pop_select_province.isShowing()) {
                    pop_select_province.dismiss();
                }
                break;
            // Reads the three wheel positions to resolve province, then city, then county through
            // the two maps. Example: with wheels at 2, 0 and 3, the county is
            // mShi2qu.get(mProvince2shi.get(mCitylist.get(2)).get(0)).get(3).
            case R.id.text_select_area_commit:// 选择省市地区确定
                Area.DataEntity province = mCitylist.get(wheel_left.getCurrentItem());
                selectProvinceCode = province.getCode();
                Area.DataEntity.CitiesEntity city = mProvince2shi.get(province).get(wheel_middle.getCurrentItem());
                selectCityCode = city.getCode();
                Area.DataEntity.CitiesEntity.CountyEntity county = mShi2qu.get(city).get(wheel_right.getCurrentItem());
                selectCountyCode = county.getCode();

                // The label joins the three names with no separator; only the codes, not this
                // text, are used later besides the empty check in add().
                final String addrDes = province.getName() + city.getName() + county.getName();
                area.setText(addrDes);
                if (pop_select_province.isShowing()) {
                    pop_select_province.dismiss();
                }
                // A new county makes any earlier street choice invalid, so the street state is
                // cleared before the new street request starts.
                selectedArea = county.getCode();
                // reset() must come before initStreet, because initStreet appends to mStreetList
                // with addAll; without the clear, streets of two counties would mix in one wheel.
                reset();
                initStreet(selectedArea);
                break;
            // Street and road are resolved the same way as the region: the street wheel indexes
            // mStreetList, and that street's object keys mRoadMap for the road wheel's list.
            case R.id.text_street_commit:
                if (pop_select_street.isShowing()) {
                    pop_select_street.dismiss();
                }
                String streetName = mStreetList.get(wheel_street.getCurrentItem()).getName();
                StreetBean.DataEntity.RoadListEntity road = mRoadMap.get(mStreetList.get(wheel_street.getCurrentItem())).get(wheel_road.getCurrentItem());
                String roadName = road.getName();
                // Street and road names are shown joined with no separator, and add() only checks
                // that this text is not empty.
                adress_street.setText(streetName + roadName);
                selectStreetCode = mStreetList.get(wheel_street.getCurrentItem()).getCode();
                selectRoadCode = road.getCode();
                break;
            case R.id.text_street_cancel:
                if (pop_select_street.isShowing()) {
                    pop_select_street.dismiss();
                }
                break;
            case R.id.text_store_classification_cancel:
                if (pop_select_classification.isShowing()) {
                    pop_select_classification.dismiss();
                }
                break;
            // Which list the wheel index applies to depends on currentChooseClassification, set
            // when the popup was opened. The chosen item's type goes into the matching chooseTo
            // field and its name into the label.
            case R.id.text_store_classification_commit:
                if (pop_select_classification.isShowing()) {
                    pop_select_classification.dismiss();
                }
                if (currentChooseClassification == 11) {
                    String openTime = openStoreTimeArray.get(wheel_store_classification_content.getCurrentItem()).getName();
                    chooseToTime = openStoreTimeArray.get(wheel_store_classification_content.getCurrentItem()).getType();
                    tv_open_store_time.setText(openTime);
                    Log.e("store", "*****" + chooseToTime + "*****" + openTime);
                } else if (currentChooseClassification == 22) {
                    String openScope = openStoreScopeArray.get(wheel_store_classification_content.getCurrentItem()).getName();
                    chooseToScope = openStoreScopeArray.get(wheel_store_classification_content.getCurrentItem()).getType();
                    tv_open_store_scope.setText(openScope);
                    Log.e("store", "*****" + chooseToScope + "*****" + openScope);
                } else if (currentChooseClassification == 33) {
                    String openLocation = openStoreLocationArray.get(wheel_store_classification_content.getCurrentItem()).getName();
                    chooseToLocation = openStoreLocationArray.get(wheel_store_classification_content.getCurrentItem()).getType();
                    tv_open_store_location.setText(openLocation);
                    Log.e("store", "*****" + chooseToLocation + "*****" + openLocation);
                } else if (currentChooseClassification == 44) {
                    String styleOfOperation = openStoreStyleArray.get(wheel_store_classification_content.getCurrentItem()).getName();
                    chooseToStyle = openStoreStyleArray.get(wheel_store_classification_content.getCurrentItem()).getType();
                    tv_open_store_style.setText(styleOfOperation);
                    Log.e("store", "*****" + chooseToStyle + "*****" + styleOfOperation);
                }
                // Returns the shared wheel to the first item so the next category opened does not
                // start at an index taken from a different list, which could be past that list's
                // end.
                wheel_store_classification_content.setCurrentItem(0);
                break;
            // The four classification taps differ only in the code stored in
            // currentChooseClassification (11, 22, 33 or 44) and the list handed to the shared
            // adapter; the commit branch above reads the same code back.
            case R.id.tv_open_store_time:
                // A null adapter means the classification data has not arrived, so
                // pop_select_classification has not been created either and the tap is ignored.
                if (classificationWheelAdapter == null) break;
                currentChooseClassification = 11;
                classificationWheelAdapter.setDatas(openStoreTimeArray);
                // The adapter data is swapped even when the popup is already showing, so the
                // keyboard hiding and background dimming happen only on the first show.
                if (!pop_select_classification.isShowing()) {
                    DisplayUtils.hintKeyBoard(this);
                    pop_select_classification.showAtLocation(layout_register, Gravity.BOTTOM, 0, 0);
                    DisplayUtils.setBackgroundAlpha(this, 0.4f);
                }
                break;
            case R.id.tv_open_store_scope:
                if (classificationWheelAdapter == null) break;
                currentChooseClassification = 22;
                classificationWheelAdapter.setDatas(openStoreScopeArray);
                if (!pop_select_classification.isShowing()) {
                    DisplayUtils.hintKeyBoard(this);
                    pop_select_classification.showAtLocation(layout_register, Gravity.BOTTOM, 0, 0);
                    DisplayUtils.setBackgroundAlpha(this, 0.4f);
                }
                break;
            case R.id.tv_open_store_location:
                if (classificationWheelAdapter == null) break;
                currentChooseClassification = 33;
                classificationWheelAdapter.setDatas(openStoreLocationArray);
                if (!pop_select_classification.isShowing()) {
                    DisplayUtils.hintKeyBoard(this);
                    pop_select_classification.showAtLocation(layout_register, Gravity.BOTTOM, 0, 0);
                    DisplayUtils.setBackgroundAlpha(this, 0.4f);
                }
                break;
            case R.id.tv_open_store_style:
                if (classificationWheelAdapter == null) break;
                currentChooseClassification = 44;
                classificationWheelAdapter.setDatas(openStoreStyleArray);
                if (!pop_select_classification.isShowing()) {
                    DisplayUtils.hintKeyBoard(this);
                    pop_select_classification.showAtLocation(layout_register, Gravity.BOTTOM, 0, 0);
                    DisplayUtils.setBackgroundAlpha(this, 0.4f);
                }
                break;
        }
    }

    /**
     * Binds every form view by id and attaches this activity as click listener to the fields that
     * open pickers or submit. The popup buttons are bound later by the popup builders.
     */
    private void init() {
        layout_register = findViewById(R.id.layout_register);
        next = findViewById(R.id.next);
        storename = findViewById(R.id.storename);
        area = findViewById(R.id.area);
        adress_street = findViewById(R.id.adress_street);
        adress = findViewById(R.id.adress);
        people = findViewById(R.id.people);
        mobile = findViewById(R.id.mobile);
        store_icon = findViewById(R.id.store_icon);
        arrivetime = findViewById(R.id.arrivetime);
        arrivetime_late = findViewById(R.id.arrivetime_late);
        btn_location = findViewById(R.id.btn_location);
        tv_open_store_time = findViewById(R.id.tv_open_store_time);
        tv_open_store_scope = findViewById(R.id.tv_open_store_scope);
        tv_open_store_location = findViewById(R.id.tv_open_store_location);
        tv_open_store_style = findViewById(R.id.tv_open_store_style);
        // 添加点击事件
        area.setOnClickListener(this);
        adress_street.setOnClickListener(this);
        store_icon.setOnClickListener(this);
        btn_location.setOnClickListener(this);
        next.setOnClickListener(this);
        tv_open_store_time.setOnClickListener(this);
        tv_open_store_scope.setOnClickListener(this);
        tv_open_store_location.setOnClickListener(this);
        tv_open_store_style.setOnClickListener(this);

        // 设置下拉列表的风格
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, spinnerItems);
        // 将adapter 添加到spinner中
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        arrivetime.setAdapter(adapter);
        // Both spinners share one adapter over the twelve half-hour times. The end spinner is then
        // preselected at index 1 (07:00), so the default window 06:30 to 07:00 already passes the
        // order check in add().
        arrivetime_late.setAdapter(adapter);
        // 添加事件Spinner事件监听
        arrivetime_late.setSelection(1);
        arrivetime.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        arrivetime_late.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Prepares high-accuracy mode, a single most recent fix and address lookup. The options are
     * applied to the client in showLocation each time, just before locating starts.
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位参数
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true);
    }

    /**
     * The popup is null until getProvinces succeeds, so a tap before then only hides the keyboard.
     * The background is dimmed here and restored by the popup's dismiss listener.
     */
    private void showProvice() {
        if (pop_select_province != null && !pop_select_province.isShowing()) {
            pop_select_province.showAtLocation(layout_register, Gravity.BOTTOM, 0, 0);
            DisplayUtils.setBackgroundAlpha(this, 0.4f);
        }
        DisplayUtils.hintKeyBoard(this);
    }

    /**
     * The three checks run in this order on purpose. With no county chosen the message asks for a
     * region first, and isHaveStreet comes before the loading flag.
     */
    private void showStreet() {
        if (TextUtils.isEmpty(selectedArea)) {
            showToast("请先选择省市区！");
            return;
        }
        // isHaveStreet keeps its value from the previous county until a new street response is
        // processed, so during a request this check can pass and the loading flag below blocks the
        // tap.
        if (!isHaveStreet) {
            showToast("当前地区没有街道信息");
            return;
        }
        if (!isLoadStreetJsonFinished) {
            showToast("请稍等，正在获取市场列表！");
            return;
        }
        if (!pop_select_street.isShowing()) {
            pop_select_street.showAtLocation(layout_register, Gravity.BOTTOM, 0, 0);
            DisplayUtils.setBackgroundAlpha(this, 0.4f);
        }
        DisplayUtils.hintKeyBoard(this);
    }

    /**
     * Reuses one progress dialog across lookups. The location listener dismisses it once a
     * callback arrives with a location.
     */
    private void showLocation() {
        if (dialog == null)
            dialog = ProgressDialog.show(this, "", "定位中...");
        else
            dialog.show();
        // The options are set again on every call before starting, and the listener stops the
        // client after each callback, so each tap yields one lookup.
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    // 初始化省市
    private void initProvinceAndShiPop() {
        // Built once from the loaded region data. It needs mCitylist, mProvince2shi and mShi2qu
        // filled and the first province and its first city to have non-empty lists, because the
        // initial adapters read index 0 of each.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_select_province_register, null);
        pop_select_province = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_select_province.setFocusable(true);
        // A background drawable is set on the popup window; focusable with outside touches off
        // keeps taps on the screen behind it from passing through.
        pop_select_province.setBackgroundDrawable(new BitmapDrawable());
        pop_select_province.setOutsideTouchable(false);
        pop_select_province.setAnimationStyle(R.style.popopwindows_in_out);

        wheel_left = view.findViewById(R.id.wheel_left);
        wheel_middle = view.findViewById(R.id.wheel_middle);
        wheel_right = view.findViewById(R.id.wheel_right);
        text_select_area_cancel = view.findViewById(R.id.text_select_area_cancel);
        text_select_area_commit = view.findViewById(R.id.text_select_area_commit);

        text_select_area_cancel.setOnClickListener(this);
        text_select_area_commit.setOnClickListener(this);
        pop_select_province.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(AddStoreActivity.this, 1);
            }
        });

        wheel_left.setCyclic(false);
        wheel_right.setCyclic(false);
        wheel_middle.setCyclic(false);
        // The left wheel shows as many rows as there are provinces, while the city and county
        // wheels show 15.
        wheel_left.setVisibleItems(mCitylist.size());
        wheel_right.setVisibleItems(15);
        wheel_middle.setVisibleItems(15);

        wheel_left.setWheelBackground(R.drawable.wheel_bg_person_date);
        wheel_right.setWheelBackground(R.drawable.wheel_bg_person_date);
        wheel_middle.setWheelBackground(R.drawable.wheel_bg_person_date);

        wheel_left.setWheelForeground(R.drawable.wheel_val_person_date);
        wheel_right.setWheelForeground(R.drawable.wheel_val_person_date);
        wheel_middle.setWheelForeground(R.drawable.wheel_val_person_date);

        // The initial adapters show the first province's cities and its first city's counties,
        // matching the wheels' starting position 0.
        wheel_left.setViewAdapter(new LeftWheelAdapter(this, mCitylist));
        wheel_middle.setViewAdapter(new MiddleWheelAdapter(this, mProvince2shi.get(mCitylist.get(0))));
        wheel_right.setViewAdapter(new RightWheelAdapter(this, mShi2qu.get(mProvince2shi.get(mCitylist.get(0)).get(0))));
        // When the province changes, the city wheel gets that province's list and returns to 0;
        // the county wheel is then rebuilt from city 0 so it never shows counties of a city from
        // another province.
        wheel_left.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                Area.DataEntity province = mCitylist.get(wheel_left.getCurrentItem());
                Log.e("xxxxx1", province.getName());
                MiddleWheelAdapter adapter = new MiddleWheelAdapter(AddStoreActivity.this, mProvince2shi.get(province));
                wheel_middle.setViewAdapter(adapter);
                // Resetting to 0 is needed because the new province may have fewer cities than the
                // old index; reading the current item right after gives 0.
                wheel_middle.setCurrentItem(0);
                int cur = wheel_middle.getCurrentItem();
                Log.e("xxxxx2", "" + cur);
                Area.DataEntity.CitiesEntity city = mProvince2shi.get(province).get(cur);
                Log.e("xxxx3", city.getName());
                RightWheelAdapter rightWheelAdapter = new RightWheelAdapter(AddStoreActivity.this, mShi2qu.get(city));
                wheel_right.setViewAdapter(rightWheelAdapter);
                wheel_right.setCurrentItem(0);
            }
        });
        // On a city change only the county wheel is rebuilt, from the county list of the city now
        // under the middle wheel.
        wheel_middle.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                Area.DataEntity province = mCitylist.get(wheel_left.getCurrentItem());
                int cur = wheel_middle.getCurrentItem();
                Area.DataEntity.CitiesEntity city = mProvince2shi.get(province).get(cur);
                Log.e("xxxx4", "" + city.getName());
                Log.e("xxxx6666", "=====" + mShi2qu.containsKey(city));
                List<Area.DataEntity.CitiesEntity.CountyEntity> list = mShi2qu.get(city);
                Log.e("xxxx5", "" + list.get(0).getName());
                Log.e("xxxx", "========================");
                for (int i = 0; i < list.size(); i++) {

                    Log.e("xxxx7", "" + list.get(i).getName());
                }
                Log.e("xxxx", "========================");
                // Resetting the county wheel to 0 keeps its index inside the new, possibly
                // shorter, list before a confirm reads it.
                RightWheelAdapter rightWheelAdapter = new RightWheelAdapter(AddStoreActivity.this, mShi2qu.get(city));
                wheel_right.setViewAdapter(rightWheelAdapter);
                wheel_right.setCurrentItem(0);

            }
        });
    }


    /**
     * Called after every street response, success or not. With an empty list it only records that
     * the county has no streets, so any popup left from an earlier county stays unused because
     * showStreet checks isHaveStreet first.
     */
    private void initStreetWheelView() {
        if (mStreetList == null || mStreetList.size() == 0) {
            isHaveStreet = false;
            showToast("当前地区没有街道信息");
            return;
        }
        // On each non-empty response a new popup and new wheels replace the earlier ones, so the
        // street popup always reflects the current mStreetList.
        isHaveStreet = true;
        View view = LayoutInflater.from(this).inflate(R.layout.pop_select_street, null);
        pop_select_street = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_select_street.setFocusable(true);
        pop_select_street.setBackgroundDrawable(new BitmapDrawable());
        pop_select_street.setOutsideTouchable(false);
        pop_select_street.setAnimationStyle(R.style.popopwindows_in_out);
        wheel_street = view.findViewById(R.id.wheel_street);
        wheel_road = view.findViewById(R.id.wheel_road);
        text_street_cancel = view.findViewById(R.id.text_street_cancel);
        text_street_cancel.setOnClickListener(this);
        text_street_commit = view.findViewById(R.id.text_street_commit);
        text_street_commit.setOnClickListener(this);

        wheel_street.setCyclic(false);
        wheel_street.setVisibleItems(5);
        wheel_street.setWheelBackground(R.drawable.wheel_bg_person_date);
        wheel_street.setWheelForeground(R.drawable.wheel_val_person_date);

        wheel_road.setCyclic(false);
        wheel_road.setVisibleItems(5);
        wheel_road.setWheelBackground(R.drawable.wheel_bg_person_date);
        wheel_road.setWheelForeground(R.drawable.wheel_val_person_date);
        StreetAdapter streetAdapter = new StreetAdapter(this, mStreetList);
        wheel_street.setViewAdapter(streetAdapter);

        // The road wheel starts with the first street's roads, matching the street wheel's
        // starting position 0.
        RoadAdapter roadAdapter = new RoadAdapter(this, mRoadMap.get(mStreetList.get(0)));
        wheel_road.setViewAdapter(roadAdapter);

        pop_select_street.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(AddStoreActivity.this, 1);
            }
        });

        // Moving the street wheel swaps in that street's road list and returns the road wheel to
        // 0, so the commit branch reads a road that belongs to the selected street.
        wheel_street.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                StreetBean.DataEntity street = mStreetList.get(wheel_street.getCurrentItem());
                final List<StreetBean.DataEntity.RoadListEntity> roadList = mRoadMap.get(street);
                RoadAdapter roadAdapter = new RoadAdapter(AddStoreActivity.this, roadList);
                wheel_road.setViewAdapter(roadAdapter);
                wheel_road.setCurrentItem(0);
            }
        });

    }

    /**
     * 初始化开店经验，经营范围，地理位置条件，经营特点
     *
     * @param resultsList
     */
    private void showStoreData(ResultsList<StoreClassificationBean> resultsList) {
        // Picks out each category by its type string; any type not among the four is ignored, and
        // a category missing from the response leaves its list null.
        List<StoreClassificationBean> resultsListData = resultsList.getData();
        for (int i = 0; i < resultsListData.size(); i++) {
            StoreClassificationBean bean = resultsListData.get(i);
            if (bean.getType().equals("shopExperience")) {
                openStoreTimeArray = bean.getDatas();
            } else if (bean.getType().equals("businessScope")) {
                openStoreScopeArray = bean.getDatas();
            } else if (bean.getType().equals("geographicPosition")) {
                openStoreLocationArray = bean.getDatas();
            } else if (bean.getType().equals("characteristics")) {
                openStoreStyleArray = bean.getDatas();
            }
        }
        // If a type code was already chosen, the label is set again from the freshly loaded list
        // by matching the code; with the initial empty codes these loops are skipped.
        if (!TextUtils.isEmpty(chooseToTime)) {
            for (StoreClassificationBean.DatasBean bean1 : openStoreTimeArray) {
                if (bean1.getType().equals(chooseToTime)) {
                    tv_open_store_time.setText(bean1.getName());
                }
            }
        }
        if (!TextUtils.isEmpty(chooseToScope)) {
            for (StoreClassificationBean.DatasBean bean2 : openStoreScopeArray) {
                if (bean2.getType().equals(chooseToScope)) {
                    tv_open_store_scope.setText(bean2.getName());
                }
            }
        }
        if (!TextUtils.isEmpty(chooseToLocation)) {
            for (StoreClassificationBean.DatasBean bean3 : openStoreLocationArray) {
                if (bean3.getType().equals(chooseToLocation)) {
                    tv_open_store_location.setText(bean3.getName());
                }
            }
        }
        if (!TextUtils.isEmpty(chooseToStyle)) {
            for (StoreClassificationBean.DatasBean bean4 : openStoreStyleArray) {
                if (bean4.getType().equals(chooseToStyle)) {
                    tv_open_store_style.setText(bean4.getName());
                }
            }
        }
    }

    /**
     * One popup serves all four categories; onClick swaps the adapter data and records which
     * category is open before showing it.
     */
    private void initStoreClassificationWheelView() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_select_store_classification, null);
        pop_select_classification = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_select_classification.setFocusable(true);
        pop_select_classification.setBackgroundDrawable(new BitmapDrawable());
        pop_select_classification.setOutsideTouchable(false);
        pop_select_classification.setAnimationStyle(R.style.popopwindows_in_out);
        text_store_classification_cancel = view.findViewById(R.id.text_store_classification_cancel);
        text_store_classification_cancel.setOnClickListener(this);
        text_store_classification_commit = view.findViewById(R.id.text_store_classification_commit);
        text_store_classification_commit.setOnClickListener(this);

        wheel_store_classification_content = view.findViewById(R.id.wheel_store_classification_content);
        wheel_store_classification_content.setCyclic(false);
        wheel_store_classification_content.setVisibleItems(5);
        wheel_store_classification_content.setWheelBackground(R.drawable.wheel_bg_person_date);
        wheel_store_classification_content.setWheelForeground(R.drawable.wheel_val_person_date);
        // Created without data; setDatas is called with a category list on each open, before the
        // popup is shown.
        classificationWheelAdapter = new MiddleClassificationWheelAdapter(this);
        wheel_store_classification_content.setViewAdapter(classificationWheelAdapter);
        pop_select_classification.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(AddStoreActivity.this, 1);
            }
        });
        wheel_store_classification_content.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });
    }

    /**
     * Adapters for the city, county and province wheels: each maps a wheel index to the name at
     * that index of its list and reports the list size as the item count.
     */
    class MiddleWheelAdapter extends AbstractWheelTextAdapter {
        List<Area.DataEntity.CitiesEntity> cities;// 多个

        /**
         * A null list would throw in getItemsCount, so callers pass lists taken from the region
         * maps.
         */
        protected MiddleWheelAdapter(Context context, List<Area.DataEntity.CitiesEntity> cities) {
            super(context, R.layout.item_wheel_view, NO_RESOURCE);
            this.cities = cities;
            setItemTextResource(R.id.text_wheel_view);
        }

        @Override
        protected CharSequence getItemText(int index) {
            return cities.get(index).getName();
        }

        @Override
        public int getItemsCount() {
            return cities.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            View view = super.getItem(index, convertView, parent);
            return view;
        }
    }

    /**
     * Backs the county wheel; it is rebuilt each time the province or city changes.
     */
    class RightWheelAdapter extends AbstractWheelTextAdapter {
        List<Area.DataEntity.CitiesEntity.CountyEntity> cities;// 多个

        protected RightWheelAdapter(Context context, List<Area.DataEntity.CitiesEntity.CountyEntity> cities) {
            super(context, R.layout.item_wheel_view, NO_RESOURCE);
            this.cities = cities;
            setItemTextResource(R.id.text_wheel_view);
        }

        @Override
        protected CharSequence getItemText(int index) {
            return cities.get(index).getName();
        }

        @Override
        public int getItemsCount() {
            return cities.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            View view = super.getItem(index, convertView, parent);
            return view;
        }
    }

    /**
     * Backs the province wheel with mCitylist; it is created once when the region popup is built.
     */
    class LeftWheelAdapter extends AbstractWheelTextAdapter {
        List<Area.DataEntity> cities;// 多个

        protected LeftWheelAdapter(Context context, List<Area.DataEntity> cities) {
            super(context, R.layout.item_wheel_view, NO_RESOURCE);
            this.cities = cities;
            setItemTextResource(R.id.text_wheel_view);
        }

        @Override
        protected CharSequence getItemText(int index) {
            return cities.get(index).getName();
        }

        @Override
        public int getItemsCount() {
            return cities.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            View view = super.getItem(index, convertView, parent);
            return view;
        }
    }

    /**
     * Clears the street selection when a new county is confirmed. mRoadMap is kept and
     * isHaveStreet is left unchanged.
     */
    public void reset() {
        mStreetList.clear();
        isLoadStreetJsonFinished = false;
        adress_street.setText("");
        selectStreetCode = "";
        selectRoadCode = "";
    }

    /**
     * Receives results from both the camera and the album. Only the first path is kept, and it is
     * shown in the store icon with a gray placeholder and error image.
     */
    private SelectCallback callback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
            // An empty result leaves imagePath as it was, so a photo chosen earlier is still the
            // one sent.
            if (paths.size() > 0) {
                imagePath = paths.get(0);
                Log.e("截图成功的图片", imagePath);
                if (!TextUtils.isEmpty(imagePath)) {
                    Glide.with(AddStoreActivity.this)
                            .load(imagePath)
                            .placeholder(R.mipmap.gss_gray_icon)
                            .error(R.mipmap.gss_gray_icon)
                            .into(store_icon);
                }
            } else {
                showToast("图片没有拿到，可反馈技术部");
            }
        }
    };

    /**
     * Offers camera or album. Each first checks its permissions; if all are granted the picker
     * starts at once, otherwise it requests them with its own request code and shows a notice view
     * that the permission result handler hides again.
     */
    private void choosePictureDialog() {
        new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("照相机", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The camera path needs camera, audio recording and external
                                // storage permission together.
                                if (ContextCompat.checkSelfPermission(BaseActivity.getActivity(),
                                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                        ContextCompat.checkSelfPermission(BaseActivity.getActivity(),
                                                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                                        ContextCompat.checkSelfPermission(BaseActivity.getActivity(),
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    EasyPhotos.createCamera(AddStoreActivity.this)
                                            .isCrop(true)
                                            .start(callback);
                                } else {
                                    // 需要申请动态权限
                                    ActivityCompat.requestPermissions(BaseActivity.getActivity(),
                                            new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x137);
                                    // The notice stays visible until onRequestPermissionsResult
                                    // runs for this request.
                                    setPermissionNotice().setVisibility(View.VISIBLE);
                                }
                            }
                        })
                .addSheetItem("本地相册", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The album path checks storage and camera permission, in that
                                // order, and requests both with a separate request code.
                                if (ContextCompat.checkSelfPermission(BaseActivity.getActivity(),
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                        ContextCompat.checkSelfPermission(BaseActivity.getActivity(),
                                                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                    EasyPhotos.createAlbum(AddStoreActivity.this, false, GlideEngine.getInstance())
                                            .isCrop(true)
                                            .enableSingleCheckedBack(true)//启用单选回退
                                            .start(callback);
                                } else {
                                    // 需要申请动态权限
                                    ActivityCompat.requestPermissions(BaseActivity.getActivity(),
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                            0x142);
                                    setPermissionNotice().setVisibility(View.VISIBLE);
                                }
                            }
                        })
                .show();
    }

    /**
     * The request codes 0x137 and 0x142 tie each result to the camera or album request made in
     * choosePictureDialog. Only the first entry of grantResults decides whether the picker starts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0x137:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EasyPhotos.createCamera(AddStoreActivity.this)
                            .isCrop(true)
                            .start(callback);
                } else {
                    Toast.makeText(this, "获取权限失败，请手动打开手机相机权限和读取手机存储权限", Toast.LENGTH_LONG).show();
                }
                // The notice is hidden whether or not permission was granted.
                setPermissionNotice().setVisibility(View.GONE);
                break;
            case 0x142:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EasyPhotos.createAlbum(AddStoreActivity.this, false, GlideEngine.getInstance())
                            .isCrop(true)
                            .enableSingleCheckedBack(true)//启用单选回退
                            .start(callback);
                } else {
                    Toast.makeText(this, "获取权限失败，请手动打开手机相机权限和读取手机存储权限", Toast.LENGTH_LONG).show();
                }
                setPermissionNotice().setVisibility(View.GONE);
                break;
        }
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Both stay 0 until a location callback succeeds; reg() sends them as strings, so "0.0" is
     * sent for each if no lookup ever finished.
     */
    private double mLongitude = 0, mLatitude = 0;

    //声明定位回调监听
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // An error code of 0 means the lookup succeeded: the coordinates are stored and the button
        // shows a success label with its background removed.
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    final String address = aMapLocation.getAddress();
                    mLongitude = aMapLocation.getLongitude();
                    mLatitude = aMapLocation.getLatitude();
                    Log.e("Amap", mLongitude + "-------" + mLatitude);
                    btn_location.setTextColor(Color.BLACK);
                    btn_location.setBackground(null);
                    btn_location.setText("校验成功");
                } else {
                    // On failure the error is logged and a native GPS lookup is started as a
                    // fallback. Its returnLocation callback stores the coordinates and marks the
                    // button the same way.
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());

                    // GPS原生定位获得地址
                    GPSToLocation gpsLocation = new GPSToLocation(AddStoreActivity.this);
                    gpsLocation.testLocation();
                    gpsLocation.setLocationCallBack(new GPSToLocation.LocationCallBack() {
                        @Override
                        public void returnLocationAddress(String address) {

                        }

                        @Override
                        public void returnLocation(double longitude, double latitude) {
                            mLongitude = longitude;
                            mLatitude = latitude;
                            btn_location.setTextColor(Color.BLACK);
                            btn_location.setBackground(null);
                            btn_location.setText("校验成功");
                        }
                    });
                }
                // The progress dialog is dismissed only when a location object arrived;
                // showLocation created it before starting the client.
                dialog.dismiss();
            }
            // Stopping after each callback makes every tap on the location button a single lookup.
            mLocationClient.stopLocation();
        }
    };

    /**
     * 比较两个HH:mm格式的时间，前者不晚于后者时返回true
     *
     * @param date1
     * @param date2
     * @return
     */
    public boolean isDate2Bigger(String date1, String date2) {
        boolean isBigger = false;
        // Both strings are parsed with the same HH:mm pattern onto the same day, so the
        // millisecond values compare the time of day. Example: "07:30" against "08:00" gives true
        // because 07:30 is earlier.
        DateFormat df = new SimpleDateFormat("HH:mm");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = df.parse(date1);
            dt2 = df.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        double dif1 = dt1.getTime();
        double dif2 = dt2.getTime();
        // Equal times count as true. Called from add() with the end time first, so an end time
        // equal to or earlier than the start is rejected.
        isBigger = dif1 <= dif2 && dif1 <= dif2;
        return isBigger;
    }

    /**
     * GetStoreClassificationData 获取开店经验，经营范围，地理位置条件，经营特点
     */
    private void getStoreClassificationData() {
        // The status code "100000" is treated as success. The classification popup is built only
        // after showStoreData has filled the lists, so it is never shown without data.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetStoreClassificationData("store_classification", MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object data) {
                ResultsList<StoreClassificationBean> result = (ResultsList<StoreClassificationBean>) data;
                if (result.getStatusCode().equals("100000")) {
                    showStoreData(result);
                    initStoreClassificationWheelView();
                } else {
                    showToast(result.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable t) {
            }

            @Override
            public void Complete() {
            }
        });
    }

    /**
     * GetProvinces: 获取所有城市列表
     */
    private void getProvinces() {
        // Passes the stored website node along with the common token, source, sign and version
        // arguments. Failures and non-success statuses leave the region popup null.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetProvinces("get_pcc", SharedPreferencesUtils.getStringValue(SpCode.websiteNode), MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object data) {
                Area area = (Area) data;
                if (area.getStatusCode().equals("100000")) {
                    mCitylist = area.getData();
                    mProvince2shi = new HashMap<Area.DataEntity, List<Area.DataEntity.CitiesEntity>>();
                    mShi2qu = new HashMap<Area.DataEntity.CitiesEntity, List<Area.DataEntity.CitiesEntity.CountyEntity>>();

                    // The maps are built from the same objects the wheels later read, so the
                    // index-based lookups in the wheel listeners and the commit branch resolve by
                    // those objects.
                    for (Area.DataEntity province : mCitylist) {
                        List<Area.DataEntity.CitiesEntity> cityList = province.getCities();
                        mProvince2shi.put(province, cityList);//map
                        for (Area.DataEntity.CitiesEntity city : cityList) {
                            List<Area.DataEntity.CitiesEntity.CountyEntity> quList = city.getCities();
                            mShi2qu.put(city, quList);
                        }
                    }
                    // Built only after both maps are full, because the popup's initial adapters
                    // read from them.
                    initProvinceAndShiPop();
                } else {
                    showToast(area.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable t) {
            }

            @Override
            public void Complete() {
            }
        });
    }

    /**
     * GetStreet: 获取街道
     *
     * @param code: 传递code
     */
    private void initStreet(String code) {
        // Requests the streets of the given county code; reset() must have cleared mStreetList
        // before this is called.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetStreet("get_street", code, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object data) {
                StreetBean streetBean = (StreetBean) data;
                if (streetBean.getStatusCode().equals("100000")) {
                    // Each street object is stored as the key for its road list, the key the
                    // street wheel listener and the commit branch use later.
                    mStreetList.addAll(streetBean.getData());
                    for (StreetBean.DataEntity street : mStreetList) {
                        mRoadMap.put(street, street.getRoadList());
                    }
                } else {
                    showToast(streetBean.getStatusStr());
                }
                // Set even when the status is not success, so showStreet stops reporting loading;
                // with an empty list initStreetWheelView then reports that the area has no
                // streets.
                isLoadStreetJsonFinished = true;
                initStreetWheelView();
            }

            @Override
            public void Fail(Throwable t) {
            }

            @Override
            public void Complete() {
            }
        });
    }

    /**
     * Add: 添加门店
     */
    private void add() {
        // Checks run in form order and stop at the first problem with a toast, so only one message
        // shows per tap. Text fields are trimmed first, so input made of spaces counts as empty.
        String storeNameStr = storename.getText().toString().trim();
        if (TextUtils.isEmpty(storeNameStr) && storeNameStr.length() == 0) {
            showToast("请填写门店名称");
            return;
        }

        String areaStr = area.getText().toString().trim();
        if (TextUtils.isEmpty(areaStr) && areaStr.length() == 0) {
            showToast("请选择所属地区");
            return;
        }

        String adressStreet = adress_street.getText().toString().trim();
        // A street is only required when the last street response for the chosen county was not
        // empty.
        if (isHaveStreet && TextUtils.isEmpty(adressStreet) && adressStreet.length() == 0) {
            showToast("请选择街道");
            return;
        }

        String adressStr = adress.getText().toString().trim();
        if (TextUtils.isEmpty(adressStr) && adressStr.length() == 0) {
            showToast("请填写详细地址");
            return;
        }

        String peopleStr = people.getText().toString().trim();
        if (TextUtils.isEmpty(peopleStr) && peopleStr.length() == 0) {
            showToast("请填写负责人");
            return;
        }

        String mobileStr = mobile.getText().toString().trim();
        if (mobileStr.isEmpty()) {
            showToast("手机号不能为空");
            return;
        }
        // The mobile number must be 11 characters starting with 1. Example: "1234567890" has 10
        // characters and is rejected.
        if (!mobileStr.startsWith("1") || mobileStr.length() != 11) {
            showToast("请输入正确的联系电话");
            return;
        }

        // 头像
        if (TextUtils.isEmpty(imagePath) && imagePath.length() == 0) {
            showToast("请添加店铺头像");
            return;
        }

        // The window is taken from the two spinners; the earlier spinner is the start and the
        // later one is the end.
        String startTimeStr = arrivetime.getSelectedItem().toString().trim();
        String startEndStr = arrivetime_late.getSelectedItem().toString().trim();
        // Arguments go end first. Example: start 08:00, end 07:30 gives isDate2Bigger("07:30",
        // "08:00") == true, so the form is rejected; start 08:00, end 08:30 passes.
        boolean istimeRight = isDate2Bigger(startEndStr, startTimeStr);
        if (istimeRight) {
            showToast("请检查收货时间");
            return;
        }

        Log.e("add", "名称：" + storeNameStr);
        Log.e("add", "地区：" + areaStr + "----" + selectCountyCode);
        Log.e("add", "街道：" + adressStreet + "----" + selectStreetCode);
        Log.e("add", "详细地址：" + adressStr);

        // Classification codes are checked after the time window, so a missing classification is
        // reported only when every earlier field is valid.
        if (chooseToTime.equals("")) {
            showToast("请选择开店经验");
            return;
        }

        if (chooseToScope.equals("")) {
            showToast("请选择经验范围");
            return;
        }

        if (chooseToLocation.equals("")) {
            showToast("请选择地理位置");
            return;
        }

        if (chooseToStyle.equals("")) {
            showToast("请选择经营特色");
            return;
        }

        // Submission is not direct: the server first checks the mobile number, and its answer
        // decides whether reg() runs right away, after a confirmation dialog, or not at all.
        checkMobile(storeNameStr, peopleStr, mobileStr, adressStr, startTimeStr, startEndStr);
    }

    /**
     * 确定重新注册 框
     */
    private void registerAgainNotice(final String storeNameStr, final String peopleStr,
                                     final String mobileStr, final String adressStr,
                                     final String startTimeStr, final String startEndStr) {
        // Shown when the mobile check reports a number that was registered before and cancelled.
        // Only the positive button goes on to reg(); the negative one just closes.
        new AlertDialog(this).builder()
                .setCanceledOnTouchOutside(false)
                .setTitle("确定重新注册吗？")
                .setMsg("当前手机号以前注册过果速送APP，并且已经完成注销。")
                .setNegativeButton("取消", R.color.gray, null)
                .setPositiveButton("确定", R.color.main_color, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reg(storeNameStr, peopleStr, mobileStr, adressStr, startTimeStr, startEndStr);
                    }
                }).show();
    }

    /**
     * Reg: 提交门店信息
     *
     * @param storeNameStr：名称
     * @param peopleStr：负责人
     * @param mobileStr：手机号
     * @param adressStr：详细地址
     * @param startTimeStr：收货开始时间
     * @param startEndStr：收货结束时间
     */
    private void reg(String storeNameStr, String peopleStr, String mobileStr, String adressStr, String startTimeStr, String startEndStr) {
        // Builds the upload from imagePath, which add() has required to be non-empty.
        File file = new File(imagePath);
        RequestBody photoFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The form field is named faceImg. The file name has colons removed and "jpeg" replaced
        // with "png", so "IMG:1.jpeg" is sent as "IMG1.png".
        MultipartBody.Part photoImage = MultipartBody.Part.createFormData("faceImg", file.getName().replace(":", "").replace("jpeg", "png"), photoFile);
        // Sends the staff id from shared preferences, the county and street codes, the coordinates
        // as strings, and the window joined with a hyphen, such as "08:00-09:00", together with
        // the four classification codes.
        new NetCenter<>().GetNetCenter(this,
                RetrofitBuilder.CreateApi(MyApplication.isHttps).addStore(
                        "firm_base_info_save",
                        SharedPreferencesUtils.getStringValue(SpCode.staffId),
                        storeNameStr,
                        peopleStr,
                        mobileStr,
                        selectCountyCode,
                        selectStreetCode,
                        adressStr,
                        mLongitude + "",
                        mLatitude + "",
                        startTimeStr + "-" + startEndStr,
                        chooseToTime,
                        chooseToScope,
                        chooseToLocation,
                        chooseToStyle,
                        photoImage,
                        MyApplication.getTokenId(),
                        MyApplication.getSource(),
                        MyApplication.getSign(),
                        DeviceUtils.getVersionName(AddStoreActivity.this)),
                new Response() {
                    @Override
                    public void OK(Object data) {
                        ResultsData result = (ResultsData) data;
                        // On success the activity opens the review-waiting screen and finishes, so
                        // the back button does not return to the filled form.
                        if (result.getStatusCode().equals("100000")) {
                            showToast("添加成功，请等待审核！");
                            startActivity(new Intent(BaseActivity.getActivity(), StoreReviewToWaitActivity.class));
                            finish();
                        } else {
                            showToast(result.getStatusStr());
                        }
                    }

                    @Override
                    public void Fail(Throwable t) {
                    }

                    @Override
                    public void Complete() {
                    }
                });
    }

    /**
     * 校验手机号
     *
     * @param storeNameStr：门店名称
     * @param peopleStr：负责人
     * @param mobileStr：手机号
     * @param detailAddressStr：详细地址
     * @param startTimeStr：收货开始时间
     * @param startEndStr：收货结束时间
     */
    private void checkMobile(final String storeNameStr,
                             final String peopleStr, final String mobileStr,
                             final String detailAddressStr, final String startTimeStr,
                             final String startEndStr) {
        // The mobile number is sent alone; the form values travel in the final parameters so the
        // callback can pass them on to reg().
        getNetCenter().GetNetCenter(this,
                RetrofitBuilder.CreateApi(MyApplication.isHttps)
                        .checkUserMobile("check_user_mobile",
                                mobileStr,
                                MyApplication.getTokenId(),
                                MyApplication.getSource(),
                                MyApplication.getSign(),
                                DeviceUtils.getVersionName(this)),
                new Response() {
                    @Override
                    public void OK(Object data) {
                        ResultsData result = (ResultsData) data;
                        // "100000" goes straight to reg(), "100200" asks the user to confirm
                        // re-registration first, and any other status shows the server's message
                        // and stops.
                        if (result.getStatusCode().equals("100000")) {
                            reg(storeNameStr, peopleStr, mobileStr, detailAddressStr, startTimeStr, startEndStr);
                        } else if (result.getStatusCode().equals("100200")) {
                            registerAgainNotice(storeNameStr, peopleStr, mobileStr, detailAddressStr, startTimeStr, startEndStr);
                        } else {
                            showToast(result.getStatusStr());
                        }
                    }

                    @Override
                    public void Fail(Throwable t) {
                    }

                    @Override
                    public void Complete() {
                    }
                });
    }

    @Override
    protected void customDestroy() {

    }
}
