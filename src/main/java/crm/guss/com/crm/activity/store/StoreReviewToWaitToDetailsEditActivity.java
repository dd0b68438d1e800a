/*
 * Edits a store record that is waiting for review, identified by the "firmId" intent extra: the
 * detail request fills the form, and a save request sends the edited values back and closes the
 * screen on success. Region, street, four store classifications and pay-on-delivery are chosen in
 * bottom popups built from wheel views. Each popup is created only after its data arrives, so the
 * code that opens them first checks for a missing popup, adapter or load flag. The prefill and the
 * pickers both write shared fields (region codes, classification types, cashValue, imagePath),
 * which add() validates before updateStore() reads them. A photo taken or picked is shown and
 * uploaded at once, and the returned URL replaces imagePath.
 */
package crm.guss.com.crm.activity.store;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.CashDeliveryWheelAdapter;
import crm.guss.com.crm.adapter.MiddleClassificationWheelAdapter;
import crm.guss.com.crm.adapter.RoadAdapter;
import crm.guss.com.crm.adapter.StreetAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.GlideEngine;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.widget.ActionSheetDialog;
import crm.guss.com.netcenter.Bean.Area;
import crm.guss.com.netcenter.Bean.FirmAuditBean;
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
import java.util.Arrays;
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
import rx.Observable;

public class StoreReviewToWaitToDetailsEditActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Anchor view for every bottom popup: each showAtLocation call in this class passes it as the
     * parent.
     */
    private LinearLayout layout_register;//有可能会弹出的布局
    private Button next ;

    //主要是要获取的值（重点）
    private EditText storename;//门店名称
    private TextView area;//地区
    private TextView adress_street;//街道
    private EditText adress;//详细地址
    private EditText people;//负责人
    private EditText mobile;//电话号码
    private TextView tv_open_store_time;//开店经验
    private TextView tv_open_store_scope;//经营范围
    private TextView tv_open_store_location;//地理位置
    private TextView tv_open_store_style;//经营特色
    private ImageView store_icon;//门店头像

    private EditText et_note;//备注

    //PopupWindow and wheelView
    private PopupWindow pop_select_province;//选择省市区弹窗
    private PopupWindow pop_select_street;//选择街道弹窗
    private PopupWindow pop_select_cash;//选择货到付款时支持现金支付弹窗
    private WheelView wheel_left;//地区
    private WheelView wheel_middle;
    private WheelView wheel_right;
    private TextView text_select_area_cancel;
    private TextView text_select_area_commit;

    private TextView text_street_cancel;
    private TextView text_street_commit;
    private WheelView wheel_street;//街道
    private WheelView wheel_road;//市场

    private PopupWindow pop_select_classification;//选择门店相关的分类弹窗（开店时间、经营范围）
    private TextView text_store_classification_cancel;
    private TextView text_store_classification_commit;
    private WheelView wheel_store_classification_content;
    private TextView text_cash_cancel;
    private TextView text_cash_commit;
    private WheelView wheel_cash_content;
    private MiddleClassificationWheelAdapter classificationWheelAdapter;//门店相关的adapter
    private CashDeliveryWheelAdapter cashDeliveryWheelAdapter;

    /**
     * Read from the intent in initView before any request is built, then reused by the detail
     * request, the face image upload and the final update.
     */
    private String firmId;

    /**
     * 门店相关的分类选择
     * 开店经验
     * 经营范围
     */
    private String chooseToTime ="";//服务器接口上传用的值（type）
    private String chooseToScope="";//服务器接口上传用的值（type）
    private String chooseToLocation="";
    private String chooseToStyle="";
    /**
     * Besides 11 and 22, the code also uses 33 for geographic position and 44 for business
     * characteristics; the commit branch reads this to decide which list and which TextView the
     * shared wheel's position applies to.
     */
    private int currentChooseClassification=0;//当前选择的是那个（11，开店经验；22，经营范围）
    /**
     * The four lists stay null until the classification request succeeds; showStoreData fills each
     * from the server group whose type matches.
     */
    private List<StoreClassificationBean.DatasBean> openStoreTimeArray =null;
    private List<StoreClassificationBean.DatasBean> openStoreScopeArray=null;
    private List<StoreClassificationBean.DatasBean> openStoreLocationArray=null;
    private List<StoreClassificationBean.DatasBean> openStoreStyleArray=null;


    /**
     * Starts as the server's face image URL from the detail record and is replaced by the URL
     * returned from a successful upload; add() refuses to submit while it is empty.
     */
    private String imagePath=""; //门面照片或门店头像路径

    /**
     * Set only by a successful province request; the two maps below are keyed by the very entity
     * objects held in this list, so wheel lookups always use objects from the same response.
     */
    private List<Area.DataEntity> mCitylist;//省、市、区来自于接口
    private HashMap<Area.DataEntity, List<Area.DataEntity.CitiesEntity>> mProvince2shi;
    private HashMap<Area.DataEntity.CitiesEntity, List<Area.DataEntity.CitiesEntity.CountyEntity>> mShi2qu;
    private List<StreetBean.DataEntity> mStreetList = new ArrayList<>();//获取来的街道列表
    private Map<StreetBean.DataEntity, List<StreetBean.DataEntity.RoadListEntity>> mRoadMap = new HashMap<>();

    /**
     * The four codes are first copied from the server record in setDataview and overwritten by the
     * area and street pickers; updateStore sends them as they stand at submit time.
     */
    private String selectProvinceCode =""; //选择的省码
    private String selectCityCode =""; //选择的市码
    private String selectCountyCode="";//选择的区县码
    private String selectStreetCode="";//选择的街道码

    /**
     * Set true when a street response arrives, whatever its status, and set false again by reset()
     * when a new county is committed.
     */
    private boolean isLoadStreetJsonFinished;
    /**
     * Decided by initStreetWheelView from whether the last street response held any entries; add()
     * requires a street only while this is true.
     */
    private boolean isHaveStreet;
    /**
     * Set only when a county is committed in the area picker, so after a plain prefill it stays
     * null and showStreet asks for a region first.
     */
    private String selectedArea;//选中的区域

    /**
     * Twelve half-hour slots from 06:30 to 12:00; both spinners share one adapter over this array,
     * and showArrivetime maps saved times back to indexes in it.
     */
    final String[] spinnerItems = new String[]{"06:30","07:00","07:30","08:00","08:30","09:00","09:30",
            "10:00","10:30","11:00","11:30","12:00"};
    private Spinner arrivetime;
    private Spinner arrivetime_late;
    /**
     * Holds the display value "是" or "否" while editing; add() turns it into "1" or "0" just before
     * updateStore, and an empty value is sent unchanged.
     */
    private String cashValue="";//是否支持货到付款
    /**
     * Built in initCashDeliveryWheelView with "否" at index 0 and "是" at index 1, so the cash
     * wheel's position indexes this list directly.
     */
    private List<String> cashList;
    private TextView tv_cash_on_delivery;//是否支持货到付款

    /**
     * firmId must be read before init() and before initNetData runs, because every request built
     * later passes it.
     */
    @Override
    protected void initView() {
        setTitle("门店详情");
        setBackAndLeftTitle("门店").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        firmId = getIntent().getStringExtra("firmId");
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return  R.layout.activity_store_review_wait_details_edit;
    }

    /**
     * Starts both loads: the store detail (which in turn triggers the classification request and
     * builds the cash popup) and the province list (which builds the area popup).
     */
    @Override
    protected void initNetData() {
        getRequestFirm();
        getProvinces();
    }

    /**
     * One dispatcher for the form fields and for the cancel and commit buttons inside the popups,
     * since each popup registers this activity as its click listener when it is built.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area:
                showProvice();
                break;
            case R.id.adress_street:
                showStreet();
                break;
            case R.id.next:
                add();
                break;
            case R.id.store_icon:
                choosePictureDialog();
                break;
            case R.id.tv_open_store_time:
                // The classification adapter is created only after the classification request
                // succeeds, so taps before then are ignored; the same shared wheel and popup serve
                // all four classification fields, and the code written below tells the commit
                // branch which list is showing.
                if (classificationWheelAdapter == null) break;
                currentChooseClassification=11;
                classificationWheelAdapter.setDatas(openStoreTimeArray);
                if (!pop_select_classification.isShowing()) {
                    DisplayUtils.hintKeyBoard(this);
                    pop_select_classification.showAtLocation(layout_register, Gravity.BOTTOM, 0, 0);
                    DisplayUtils.setBackgroundAlpha(this, 0.4f);
                }
                break;
            case R.id.tv_open_store_scope:
                if (classificationWheelAdapter == null) break;
                currentChooseClassification=22;
                classificationWheelAdapter.setDatas(openStoreScopeArray);
                if (!pop_select_classification.isShowing()) {
                    DisplayUtils.hintKeyBoard(this);
                    pop_select_classification.showAtLocation(layout_register, Gravity.BOTTOM, 0, 0);
                    DisplayUtils.setBackgroundAlpha(this, 0.4f);
                }
                break;
            case R.id.tv_cash_on_delivery:
                // The cash popup exists only after setDataview has run, so taps before the detail
                // response arrive do nothing.
                if (pop_select_cash == null) break;
                if (!pop_select_cash.isShowing()) {
                    DisplayUtils.hintKeyBoard(this);
                    pop_select_cash.showAtLocation(layout_register, Gravity.BOTTOM, 0, 0);
                    DisplayUtils.setBackgroundAlpha(this, 0.4f);
                }
                break;
            case R.id.tv_open_store_location:
                if (classificationWheelAdapter == null) break;
                currentChooseClassification=33;
                classificationWheelAdapter.setDatas(openStoreLocationArray);
                if (!pop_select_classification.isShowing()) {
                    DisplayUtils.hintKeyBoard(this);
                    pop_select_classification.showAtLocation(layout_register, Gravity.BOTTOM, 0, 0);
                    DisplayUtils.setBackgroundAlpha(this, 0.4f);
                }
                break;
            case R.id.tv_open_store_style:
                if (classificationWheelAdapter == null) break;
                currentChooseClassification=44;
                classificationWheelAdapter.setDatas(openStoreStyleArray);
                if (!pop_select_classification.isShowing()) {
                    DisplayUtils.hintKeyBoard(this);
                    pop_select_classification.showAtLocation(layout_register, Gravity.BOTTOM, 0, 0);
                    DisplayUtils.setBackgroundAlpha(this, 0.4f);
                }
                break;

            case R.id.text_select_area_commit:
                // Resolves the three wheel positions through the same maps the wheel adapters were
                // built from: province from mCitylist, city from that province's list, county from
                // that city's list, then stores the three codes.
                Area.DataEntity province = (Area.DataEntity) mCitylist.get(wheel_left.getCurrentItem());
                selectProvinceCode = province.getCode();
                int currentItem = wheel_middle.getCurrentItem();
                Area.DataEntity.CitiesEntity city = (Area.DataEntity.CitiesEntity) ((List<Area.DataEntity.CitiesEntity>)mProvince2shi.get(province)).get(currentItem);
                selectCityCode = city.getCode();
                Area.DataEntity.CitiesEntity.CountyEntity county = (Area.DataEntity.CitiesEntity.CountyEntity) ((List<Area.DataEntity.CitiesEntity.CountyEntity>)mShi2qu.get(city)).get(wheel_right.getCurrentItem());
                selectCountyCode= county.getCode();
                // The label joins province, city and county names, while the prefill in
                // setDataview shows only city and county.
                String areaStr = province.getName()+city.getName()+county.getName();

                area.setText(areaStr);
                if (pop_select_province.isShowing()) {
                    pop_select_province.dismiss();
                }
                // A newly committed county clears the previous street choice through reset() and
                // requests that county's streets; the county code is also what showStreet checks
                // before opening.
                selectedArea = county.getCode();
                reset();
                initStreet(selectedArea);
                break;
            case R.id.text_select_area_cancel:
                if (pop_select_province.isShowing()) {
                    pop_select_province.dismiss();
                }
                break;
            case R.id.text_street_commit:
                if (pop_select_street.isShowing()) {
                    pop_select_street.dismiss();
                }
                //街道和市场的数据在界面上显示
                String streetValue = mStreetList.get(wheel_street.getCurrentItem()).getName();
                String roadValue = mRoadMap.get(mStreetList.get(wheel_street.getCurrentItem())).get(wheel_road.getCurrentItem()).getName();
                adress_street.setText(streetValue+roadValue);
                // Only the street code is kept for submission; the road name is used just for the
                // displayed text.
                selectStreetCode=mStreetList.get(wheel_street.getCurrentItem()).getCode();


                break;

            case R.id.text_street_cancel:
                if (pop_select_street.isShowing()) {
                    pop_select_street.dismiss();
                }
                break;
            case R.id.text_cash_commit:
                if (pop_select_cash.isShowing()) {
                    pop_select_cash.dismiss();
                }

                // The wheel position is also the index into cashList, for example position 1 gives
                // "是".
                int currentItemPosition = wheel_cash_content.getCurrentItem();
                cashValue=cashList.get(currentItemPosition);
                tv_cash_on_delivery.setText(cashValue);

                break;
            case R.id.text_cash_cancel:
                if (pop_select_cash.isShowing()) {
                    pop_select_cash.dismiss();
                }
                break;

            case R.id.text_store_classification_commit:
                if (pop_select_classification.isShowing()) {
                    pop_select_classification.dismiss();
                }


                // Each branch reads the item at the shared wheel's position from the list that
                // matches currentChooseClassification, stores its type for upload and shows its
                // name; a code outside 11, 22, 33 and 44 changes nothing.
                if(currentChooseClassification==11){
                    String name = openStoreTimeArray.get(wheel_store_classification_content.getCurrentItem()).getName();
                    String type = openStoreTimeArray.get(wheel_store_classification_content.getCurrentItem()).getType();
                    chooseToTime=type;//获取的类型
                    tv_open_store_time.setText(name);
                    Log.e("store","*****"+chooseToTime+"*****"+name);
                }else if(currentChooseClassification==22){
                    String name = openStoreScopeArray.get(wheel_store_classification_content.getCurrentItem()).getName();
                    String type = openStoreScopeArray.get(wheel_store_classification_content.getCurrentItem()).getType();
                    chooseToScope=type;//获取的类型
                    tv_open_store_scope.setText(name);
                    Log.e("store","*****"+chooseToScope+"*****"+name);

                }else if(currentChooseClassification==33){
                    String name = openStoreLocationArray.get(wheel_store_classification_content.getCurrentItem()).getName();
                    String type = openStoreLocationArray.get(wheel_store_classification_content.getCurrentItem()).getType();
                    chooseToLocation=type;//获取的类型
                    tv_open_store_location.setText(name);
                    Log.e("store","*****"+chooseToLocation+"*****"+name);

                }else if(currentChooseClassification==44){
                    String name = openStoreStyleArray.get(wheel_store_classification_content.getCurrentItem()).getName();
                    String type = openStoreStyleArray.get(wheel_store_classification_content.getCurrentItem()).getType();
                    chooseToStyle=type;//获取的类型
                    tv_open_store_style.setText(name);
                    Log.e("store","*****"+chooseToStyle+"*****"+name);
                }

                // After a commit the shared wheel goes back to its first item, so the next
                // classification list opens at the top; cancel leaves the position as it was.
                wheel_store_classification_content.setCurrentItem(0);//设置下一次默认选择
                break;
            case R.id.text_store_classification_cancel:
                if (pop_select_classification.isShowing()) {
                    pop_select_classification.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binds the form views and wires their clicks; popup views are bound later, when each popup is
     * built after its data loads.
     */
    private void init() {
        layout_register = (LinearLayout) findViewById(R.id.layout_register);

        next = (Button) findViewById(R.id.next);


        storename = (EditText) findViewById(R.id.storename);
        area = (TextView) findViewById(R.id.area);
        adress_street = (TextView) findViewById(R.id.adress_street);
        adress = (EditText) findViewById(R.id.adress);
        people = (EditText) findViewById(R.id.people);
        mobile = (EditText) findViewById(R.id.mobile);
        store_icon = (ImageView) findViewById(R.id.store_icon);
        arrivetime = (Spinner) findViewById(R.id.arrivetime);
        arrivetime_late = (Spinner) findViewById(R.id.arrivetime_late);
        tv_open_store_time = (TextView) findViewById(R.id.tv_open_store_time);
        tv_open_store_scope = (TextView) findViewById(R.id.tv_open_store_scope);
        tv_open_store_location = (TextView) findViewById(R.id.tv_open_store_location);
        tv_open_store_style = (TextView) findViewById(R.id.tv_open_store_style);


        area.setOnClickListener(this);
        adress_street.setOnClickListener(this);
        store_icon.setOnClickListener(this);
        next.setOnClickListener(this);
        tv_open_store_time.setOnClickListener(this);
        tv_open_store_scope.setOnClickListener(this);
        tv_open_store_location.setOnClickListener(this);
        tv_open_store_style.setOnClickListener(this);


        // The same adapter feeds both spinners, so they always offer identical time slots.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, spinnerItems);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        arrivetime.setAdapter(adapter);
        arrivetime_late.setAdapter(adapter);
        // The later spinner starts one slot after the earlier one (07:00 against 06:30), so the
        // default pair passes the time-order check in add().
        arrivetime_late.setSelection(1);
        arrivetime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        arrivetime_late.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        et_note = (EditText) findViewById(R.id.et_note);
        tv_cash_on_delivery = (TextView) findViewById(R.id.tv_cash_on_delivery);
        tv_cash_on_delivery.setOnClickListener(this);


    }

    /**
     * The area popup is null until the province request succeeds, so a tap before then only hides
     * the keyboard.
     */
    private void showProvice() {
        if (pop_select_province != null && !pop_select_province.isShowing()) {
            pop_select_province.showAtLocation(layout_register, Gravity.BOTTOM, 0, 0);
            DisplayUtils.setBackgroundAlpha(this, 0.4f);
        }
        DisplayUtils.hintKeyBoard(this);


    }
    /**
     * Checks run in a fixed order: a county must have been committed, the last street response
     * must have held streets, and the load must have finished. Because isHaveStreet is tested
     * before the load flag, a pending first load reports the no-street message rather than the
     * wait message.
     */
    private void showStreet(){
        if (TextUtils.isEmpty(selectedArea)){
            showToast("请先选择省市区！");
        }else if (!isHaveStreet){
            showToast("当前地区没有街道信息");
        }else  if (!isLoadStreetJsonFinished){
            showToast("请稍等，正在获取市场列表！");
        }else {
            if (!pop_select_street.isShowing()) {
                pop_select_street.showAtLocation(layout_register, Gravity.BOTTOM, 0, 0);
                DisplayUtils.setBackgroundAlpha(this, 0.4f);
            }
            DisplayUtils.hintKeyBoard(this);
        }
    }


    /**
     * 初始化城市选择弹窗
     */
    private void initProvinceAndShiPop() {
        // Expects mCitylist to hold at least one province whose first city exists, since the
        // initial middle and right adapters are built from index 0 of each level.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_select_province_register, null);
        pop_select_province = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_select_province.setFocusable(true);//响应手机键
        // Keeps the popup focusable so the back key closes it instead of finishing the activity.
        pop_select_province.setBackgroundDrawable(new BitmapDrawable());//它可以消费掉back事件，不让back键将Activity直接finish掉，所以设置空背景
        pop_select_province.setOutsideTouchable(false);//不响应外部触摸
        pop_select_province.setAnimationStyle(R.style.popopwindows_in_out);

        wheel_left = (WheelView) contentView.findViewById(R.id.wheel_left);
        wheel_middle = (WheelView) contentView.findViewById(R.id.wheel_middle);
        wheel_right = (WheelView) contentView.findViewById(R.id.wheel_right);
        text_select_area_cancel = (TextView) contentView.findViewById(R.id.text_select_area_cancel);
        text_select_area_commit = (TextView) contentView.findViewById(R.id.text_select_area_commit);
        text_select_area_cancel.setOnClickListener(this);
        text_select_area_commit.setOnClickListener(this);
        //设置popuwindow状态监听，用于设置背景
        pop_select_province.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(StoreReviewToWaitToDetailsEditActivity.this, 1f);
            }
        });

        wheel_left.setCyclic(false);
        wheel_right.setCyclic(false);
        wheel_middle.setCyclic(false);

        //设置每个滚轮的可见的条目数目
        wheel_left.setVisibleItems(mCitylist.size());
        wheel_right.setVisibleItems(15);
        wheel_middle.setVisibleItems(15);

        //设置滚轮的背景
        wheel_left.setWheelBackground(R.drawable.wheel_bg_person_date);
        wheel_right.setWheelBackground(R.drawable.wheel_bg_person_date);
        wheel_middle.setWheelBackground(R.drawable.wheel_bg_person_date);
        wheel_left.setWheelForeground(R.drawable.wheel_val_person_date);
        wheel_right.setWheelForeground(R.drawable.wheel_val_person_date);
        wheel_middle.setWheelForeground(R.drawable.wheel_val_person_date);

        wheel_left.setViewAdapter(new LeftWheelAdapter(this, mCitylist));
        // The initial middle and right wheels show the first province's cities and that province's
        // first city's counties, which matches the left wheel's starting position 0.
        wheel_middle.setViewAdapter(new MiddleWheelAdapter(this, mProvince2shi.get(mCitylist.get(0))));
        wheel_right.setViewAdapter(new RightWheelAdapter(this, mShi2qu.get(((List<Area.DataEntity.CitiesEntity>) mProvince2shi.get(mCitylist.get(0))).get(0))));

        // Changing the province rebuilds the city wheel and resets it to 0, then rebuilds the
        // county wheel from that first city and resets it to 0, so all three positions stay valid
        // for the commit branch.
        wheel_left.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue0) {
                Area.DataEntity province = (Area.DataEntity) mCitylist.get(wheel_left.getCurrentItem());
                Log.e("xxxxx1",province.getName());
                wheel_middle.setViewAdapter(new MiddleWheelAdapter(StoreReviewToWaitToDetailsEditActivity.this,mProvince2shi.get(province)));
                wheel_middle.setCurrentItem(0);

                int currentItem =  wheel_middle.getCurrentItem();
                Log.e("xxxxx2",currentItem+"");
                Area.DataEntity.CitiesEntity city = (Area.DataEntity.CitiesEntity) ((List<Area.DataEntity.CitiesEntity>)mProvince2shi.get(province)).get(currentItem);
                Log.e("xxxx3",city.getName());
                wheel_right.setViewAdapter(new RightWheelAdapter(StoreReviewToWaitToDetailsEditActivity.this,mShi2qu.get(city)));
                wheel_right.setCurrentItem(0);
            }
        });
        // Changing the city rebuilds only the county wheel and resets it to 0; the logging reads
        // countyEntities.get(0), so this listener expects each city to have at least one county.
        wheel_middle.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                Area.DataEntity province = (Area.DataEntity) mCitylist.get(wheel_left.getCurrentItem());
                int currentIndex = wheel_middle.getCurrentItem();
                Area.DataEntity.CitiesEntity city = (Area.DataEntity.CitiesEntity) ((List<Area.DataEntity.CitiesEntity>)mProvince2shi.get(province)).get(currentIndex);
                Log.e("xxxx4",city.getName()+"");
                Log.e("xxxx6666","====="+mShi2qu.containsKey(city));
                List<Area.DataEntity.CitiesEntity.CountyEntity> countyEntities = mShi2qu.get(city);
                Log.e("xxxx5",countyEntities.get(0).getName()+"");
                Log.e("xxxx","========================");
                for (int i = 0; i < countyEntities.size(); i++) {
                    Log.e("xxxx7",countyEntities.get(i).getName()+"");
                }

                Log.e("xxxx","========================");

                wheel_right.setViewAdapter(new RightWheelAdapter(StoreReviewToWaitToDetailsEditActivity.this,mShi2qu.get(city)));
                wheel_right.setCurrentItem(0);
            }
        });

    }

    /**
     * With no streets it records that fact and returns without building a popup, which showStreet
     * and add() then rely on; otherwise it builds a new street popup for each response.
     */
    private void initStreetWheelView() {
        if (mStreetList == null || mStreetList.size() == 0) {
            isHaveStreet = false;
            showToast("当前地区没有街道信息");
            return;
        }
        isHaveStreet = true;
        View streetContentView = LayoutInflater.from(this).inflate(R.layout.pop_select_street, null);
        pop_select_street = new PopupWindow(streetContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_select_street.setFocusable(true);//响应手机键
        pop_select_street.setBackgroundDrawable(new BitmapDrawable());//它可以消费掉back事件，不让back键将Activity直接finish掉，所以设置空背景
        pop_select_street.setOutsideTouchable(false);//不响应外部触摸
        pop_select_street.setAnimationStyle(R.style.popopwindows_in_out);

        wheel_street = (WheelView) streetContentView.findViewById(R.id.wheel_street);
        wheel_road = (WheelView) streetContentView.findViewById(R.id.wheel_road);
        text_street_cancel = (TextView) streetContentView.findViewById(R.id.text_street_cancel);
        text_street_commit = (TextView) streetContentView.findViewById(R.id.text_street_commit);
        text_street_cancel.setOnClickListener(this);
        text_street_commit.setOnClickListener(this);

        wheel_street.setCyclic(false);
        wheel_street.setVisibleItems(5);
        wheel_street.setWheelBackground(R.drawable.wheel_bg_person_date);
        wheel_street.setWheelForeground(R.drawable.wheel_val_person_date);

        wheel_road.setCyclic(false);
        wheel_road.setVisibleItems(5);
        wheel_road.setWheelBackground(R.drawable.wheel_bg_person_date);
        wheel_road.setWheelForeground(R.drawable.wheel_val_person_date);

        wheel_street.setViewAdapter(new StreetAdapter(this, mStreetList));
        // The road wheel starts on the first street's roads to match the street wheel's starting
        // position 0.
        wheel_road.setViewAdapter(new RoadAdapter(this,mRoadMap.get(mStreetList.get(0))));

        pop_select_street.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(StoreReviewToWaitToDetailsEditActivity.this, 1f);
            }
        });
        // Moving the street wheel swaps in that street's road list from mRoadMap and resets the
        // road wheel to its first item.
        wheel_street.addChangingListener(new OnWheelChangedListener() {

            public void onChanged(WheelView wheel, int oldValue, int newValue0) {
                StreetBean.DataEntity streetEntity = mStreetList.get(wheel_street.getCurrentItem());
                List<StreetBean.DataEntity.RoadListEntity> roadListEntities = mRoadMap.get(streetEntity);
                wheel_road.setViewAdapter(new RoadAdapter(StoreReviewToWaitToDetailsEditActivity.this,roadListEntities));
                wheel_road.setCurrentItem(0);
            }
        });
    }

    //设置数据
    public  void  setDataview(FirmAuditBean data){
        // Fills the form and the shared selection state from the server record, so a save without
        // any changes resubmits the same codes, image URL and classification types.
        storename.setText(data.getFirmName());
        area.setText(data.getCityName()+data.getCountyName());
        adress_street.setText(data.getStreetName());
        adress.setText(data.getAddress());
        imagePath = data.getFaceImgUrl();
        selectProvinceCode = data.getProvince();
        selectCityCode = data.getCity();
        selectCountyCode = data.getCounty();
        selectStreetCode=data.getStreet();

        people.setText(data.getLinkMan());
        mobile.setText(data.getLinkTel());
        // Moves both spinners to the saved delivery window; see showArrivetime for the accepted
        // formats.
        showArrivetime(data);
        Glide.with(this)
                .load(data.getFaceImgUrl()).placeholder(R.mipmap.gss_gray_icon)
                .error(R.mipmap.gss_gray_icon)
                .into(store_icon);
        // "1" shows and stores "是"; any other non-empty value shows "否"; an empty value leaves
        // cashValue empty, so the picker must be used before the option is sent.
        if(TextUtils.isEmpty(data.getIsPayOnDelivery())){
            tv_cash_on_delivery.setText("");
        }else if(data.getIsPayOnDelivery().equals("1")){
            tv_cash_on_delivery.setText("是");
            cashValue="是";
        }else{
            tv_cash_on_delivery.setText("否");
            cashValue="否";
        }


        et_note.setText(data.getNote());

        // The saved classification types must be in place before the classification request,
        // because showStoreData uses them to turn each type into its display name.
        chooseToTime = data.getShopExperience();
        chooseToScope = data.getBusinessScope();
        chooseToLocation = data.getGeographicPosition();
        chooseToStyle = data.getCharacteristics();

        getStoreClassificationData();
        // The cash popup is built here, so it exists only once a detail response has been applied.
        initCashDeliveryWheelView();
    }

    /**
     * Accepts a window split by "-" (the form updateStore sends) or by "至"; anything else, or a
     * split that does not give exactly two parts, leaves the spinners as they were.
     */
    private void  showArrivetime(FirmAuditBean data){
        List<String> list = Arrays.asList(spinnerItems);
        String deliveryTime = data.getDeliveryTime();

        if(!TextUtils.isEmpty(deliveryTime)){
            if(deliveryTime.contains("-")){
                String[] time = deliveryTime.split("-");
                if(time.length==2){
                    String str1 = time[0];
                    String str2 = time[1];

                    // indexOf returns -1 for a time outside the slot list, and Math.max turns that
                    // into 0. For example, "07:00-08:30" selects indexes 1 and 4, while
                    // "05:00-08:30" selects 0 and 4.
                    arrivetime.setSelection(Math.max(0, list.indexOf(str1)));
                    arrivetime_late.setSelection(Math.max(0, list.indexOf(str2)));
                }

            }else  if(deliveryTime.contains("至")){
                String[] time = deliveryTime.split("至");
                if(time.length==2){
                    String str1 = time[0];
                    String str2 = time[1];

                    arrivetime.setSelection(Math.max(0, list.indexOf(str1)));
                    arrivetime_late.setSelection(Math.max(0, list.indexOf(str2)));
                }
            }

        }

    }

    //添加
    private void add() {

        //门店名称
        String str = storename.getText().toString().trim();
        // Validates the form top to bottom, showing one toast and returning at the first problem,
        // so nothing is sent until every check passes.
        if (TextUtils.isEmpty(str) && str.length()==0) {
            showToast("请填写门店名称");
            return;
        }

        //所属地区
        String str2 = area.getText().toString().trim();
        if (TextUtils.isEmpty(str2) && str2.length()==0) {
            showToast("请选择所属地区");
            return;
        }
        //选择街道（是否为店地区，街道又可能为空）
        String street_name = adress_street.getText().toString().trim();
        // A street is required only when the last street response for the committed county held
        // entries; a record that was only prefilled skips this check.
        if (isHaveStreet){

            if (TextUtils.isEmpty(street_name) && street_name.length()==0) {
                showToast("请选择街道");
                return;
            }
        }
        //详细地址
        String str3 = adress.getText().toString().trim();
        if (TextUtils.isEmpty(str3) && str3.length()==0) {
            showToast("请填写详细地址");
            return;
        }
        //负责人姓名
        String str5 = people.getText().toString().trim();
        if (TextUtils.isEmpty(str5) && str5.length()==0) {
            showToast("请填写负责人");
            return;
        }
        //负责人电话
        String str6 = mobile.getText().toString().trim();
        // The number must be exactly 11 characters and start with "1"; a 10- or 12-character
        // value, or one starting with 0, is rejected.
        if (str6.isEmpty()) {
            showToast("手机号不能为空");
            return;
        } else if (!(str6.startsWith("1") && str6.length() == 11)) {
            showToast("请输入正确的联系电话");
            return;
        }
        //店面照片
        if (TextUtils.isEmpty(imagePath) && imagePath.length()==0) {
            showToast("请添加店铺头像");
            return;
        }
        //delivery_time
        String deliveryTime11 = arrivetime.getSelectedItem().toString().trim();
        String deliveryTime22 = arrivetime_late.getSelectedItem().toString().trim();
        if(isDate2Bigger(deliveryTime22,deliveryTime11)){
            showToast("请检查收货时间");
            return;
        }

        Log.e("add", "名称：" + str);
        Log.e("add", "地区：" + str2 + "----" + selectCountyCode);
        Log.e("add", "街道：" + street_name + "----" + selectStreetCode);
        Log.e("add", "详细地址：" + str3 );

        //自建门店类型需要的参数（门店）
        if(chooseToTime.equals("")){
            showToast("请选择开店经验");
            return;
        }
        if(chooseToScope.equals("")){
            showToast("请选择经验范围");
            return;
        }
        if(chooseToLocation.equals("")){
            showToast("请选择地理位置");
            return;
        }
        if(chooseToStyle.equals("")){
            showToast("请选择经营特色");
            return;
        }
        // Turns the display value into the upload code only now, after validation; a second submit
        // after a failed save finds "1" or "0" and sends it unchanged.
        if (cashValue.equals("是")){
            cashValue="1";
        }else if (cashValue.equals("否")){
            cashValue="0";
        }

        // Argument order matters: name, contact person, phone, address, then the early and late
        // delivery times.
        updateStore( str,str5, str6, str3, deliveryTime11, deliveryTime22);




    }



    /**
     * Runs only from setDataview, so it starts after the detail record has set the saved
     * classification types.
     */
    private void getStoreClassificationData() {

        Observable<ResultsList<StoreClassificationBean>> call = RetrofitBuilder.CreateApi(MyApplication.isHttps).GetStoreClassificationData("store_classification", MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(),DeviceUtils.getVersionName(this));
        getNetCenter().GetNetCenter(call, new Response<ResultsList<StoreClassificationBean>>() {
            @Override
            public void OK(ResultsList<StoreClassificationBean> data) {
                if (data.getStatusCode().equals("100000")) {

                    // The lists must be stored before the popup is built, because building the
                    // popup creates the adapter that enables the classification taps in onClick.
                    showStoreData(data);//获取数据回来的显示进行

                    initStoreClassificationWheelView();

                } else {
                    showToast(data.getStatusStr());
                }
            }

            @Override
            public void Complete() {

            }

            @Override
            public void Fail(Throwable e) {

            }
        });
    }

    /**
     * Each server group is routed by its type string to one of the four lists; a group with any
     * other type is ignored.
     */
    private void showStoreData(ResultsList<StoreClassificationBean> data) {
        List<StoreClassificationBean> datas = data.getData();
        for (int i = 0; i < datas.size(); i++) {
            StoreClassificationBean storeClassificationBean = datas.get(i);
            if(storeClassificationBean.getType().equals("shopExperience")){
               openStoreTimeArray =storeClassificationBean.getDatas();
            }else if(storeClassificationBean.getType().equals("businessScope")){
                openStoreScopeArray =storeClassificationBean.getDatas();
            }else if(storeClassificationBean.getType().equals("geographicPosition")){
                openStoreLocationArray =storeClassificationBean.getDatas();
            }else if(storeClassificationBean.getType().equals("characteristics")){
                openStoreStyleArray =storeClassificationBean.getDatas();
            }

        }
        //赋值操作

        if(!TextUtils.isEmpty(chooseToTime)){
            for (StoreClassificationBean.DatasBean datasBean2:openStoreTimeArray) {
                if(datasBean2.getType().equals(chooseToTime)) tv_open_store_time.setText(datasBean2.getName());

            }
        }
        if(!TextUtils.isEmpty(chooseToScope)){
            for (StoreClassificationBean.DatasBean datasBean2:openStoreScopeArray){
                if(datasBean2.getType().equals(chooseToScope)) tv_open_store_scope.setText(datasBean2.getName());
            }

        }

        if(!TextUtils.isEmpty(chooseToLocation)){
            for (StoreClassificationBean.DatasBean datasBean2:openStoreLocationArray){
                if(datasBean2.getType().equals(chooseToLocation)) tv_open_store_location.setText(datasBean2.getName());
            }

        }

        if(!TextUtils.isEmpty(chooseToStyle)){
            for (StoreClassificationBean.DatasBean datasBean2:openStoreStyleArray){
                if(datasBean2.getType().equals(chooseToStyle)) tv_open_store_style.setText(datasBean2.getName());
            }

        }
    }

    /**
     * Builds the single classification popup whose wheel and adapter are reused for all four
     * fields; onClick swaps the adapter's data before each opening.
     */
    private void initStoreClassificationWheelView() {
        View openStoreTimeView = LayoutInflater.from(this).inflate(R.layout.pop_select_store_classification, null);
        pop_select_classification = new PopupWindow(openStoreTimeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_select_classification.setFocusable(true);//响应手机键
        pop_select_classification.setBackgroundDrawable(new BitmapDrawable());//它可以消费掉back事件，不让back键将Activity直接finish掉，所以设置空背景
        pop_select_classification.setOutsideTouchable(false);//不响应外部触摸
        pop_select_classification.setAnimationStyle(R.style.popopwindows_in_out);

        text_store_classification_cancel = (TextView) openStoreTimeView.findViewById(R.id.text_store_classification_cancel);
        text_store_classification_commit = (TextView) openStoreTimeView.findViewById(R.id.text_store_classification_commit);
        text_store_classification_cancel.setOnClickListener(this);
        text_store_classification_commit.setOnClickListener(this);

        wheel_store_classification_content = (WheelView) openStoreTimeView.findViewById(R.id.wheel_store_classification_content);

        wheel_store_classification_content.setCyclic(false);
        wheel_store_classification_content.setVisibleItems(5);
        wheel_store_classification_content.setWheelBackground(R.drawable.wheel_bg_person_date);
        wheel_store_classification_content.setWheelForeground(R.drawable.wheel_val_person_date);
        // The adapter starts without data; onClick supplies the list for whichever field was
        // tapped.
        classificationWheelAdapter = new MiddleClassificationWheelAdapter(this);
        wheel_store_classification_content.setViewAdapter(classificationWheelAdapter);
        //设置popuwindow状态监听，用于设置背景
        pop_select_classification.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(StoreReviewToWaitToDetailsEditActivity.this, 1f);
            }
        });
        wheel_store_classification_content.addChangingListener(new OnWheelChangedListener() {

            public void onChanged(WheelView wheel, int oldValue, int newValue0) {

            }
        });
    }

    /**
     * Builds the pay-on-delivery popup with a fixed two-item list, called once per applied detail
     * record.
     */
    private void initCashDeliveryWheelView() {
        View cashDelivery = LayoutInflater.from(this).inflate(R.layout.pop_select_store_cash, null);
        pop_select_cash = new PopupWindow(cashDelivery, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop_select_cash.setFocusable(true);//响应手机键
        pop_select_cash.setBackgroundDrawable(new BitmapDrawable());//它可以消费掉back事件，不让back键将Activity直接finish掉，所以设置空背景
        pop_select_cash.setOutsideTouchable(false);//不响应外部触摸
        pop_select_cash.setAnimationStyle(R.style.popopwindows_in_out);

        text_cash_cancel = (TextView) cashDelivery.findViewById(R.id.text_cash_cancel);
        text_cash_commit = (TextView) cashDelivery.findViewById(R.id.text_cash_commit);
        text_cash_cancel.setOnClickListener(this);
        text_cash_commit.setOnClickListener(this);

        wheel_cash_content = (WheelView) cashDelivery.findViewById(R.id.wheel_cash_content);

        wheel_cash_content.setCyclic(false);
        wheel_cash_content.setVisibleItems(5);
        wheel_cash_content.setWheelBackground(R.drawable.wheel_bg_person_date);
        wheel_cash_content.setWheelForeground(R.drawable.wheel_val_person_date);
        cashDeliveryWheelAdapter = new CashDeliveryWheelAdapter(this);
        wheel_cash_content.setViewAdapter(cashDeliveryWheelAdapter);
        //设置popuwindow状态监听，用于设置背景
        pop_select_cash.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(StoreReviewToWaitToDetailsEditActivity.this, 1f);
            }
        });

        // The order fixes the mapping used by the commit branch: position 0 is "否" and position 1
        // is "是".
        cashList = new ArrayList<>();
        cashList.add("否");
        cashList.add("是");
        cashDeliveryWheelAdapter.setDatas(cashList);
    }

    /**
     * 城市的wheelviewAdapter，
     */

    class LeftWheelAdapter extends AbstractWheelTextAdapter {
        /**
         * Province wheel adapter: item text is each province's name, and the item count follows
         * the list's size.
         */
        List<Area.DataEntity> cities;

        protected LeftWheelAdapter(Context context, List<Area.DataEntity> cities) {
            super(context, R.layout.item_wheel_view, NO_RESOURCE);
            this.cities = cities;
            setItemTextResource(R.id.text_wheel_view);
        }

        @Override
        protected CharSequence getItemText(int i) {
            return cities.get(i).getName();
        }


        @Override
        public int getItemsCount() {
            return cities.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            return super.getItem(index, convertView, parent);
        }
    }

    class MiddleWheelAdapter extends AbstractWheelTextAdapter {
        /**
         * City wheel adapter, rebuilt with a new list whenever the province wheel moves.
         */
        List<Area.DataEntity.CitiesEntity> cities;

        protected MiddleWheelAdapter(Context context, List<Area.DataEntity.CitiesEntity> cities) {
            super(context, R.layout.item_wheel_view, NO_RESOURCE);
            this.cities = cities;
            setItemTextResource(R.id.text_wheel_view);
        }

        @Override
        protected CharSequence getItemText(int i) {
            return cities.get(i).getName();
        }


        @Override
        public int getItemsCount() {
            return cities.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            return super.getItem(index, convertView, parent);
        }
    }

    class RightWheelAdapter extends AbstractWheelTextAdapter {
        /**
         * County wheel adapter, rebuilt with a new list whenever the province or city wheel moves.
         */
        List<Area.DataEntity.CitiesEntity.CountyEntity> cities;

        protected RightWheelAdapter(Context context, List<Area.DataEntity.CitiesEntity.CountyEntity> cities) {
            super(context, R.layout.item_wheel_view, NO_RESOURCE);
            this.cities = cities;
            setItemTextResource(R.id.text_wheel_view);//显示的文本区
        }

        @Override
        protected CharSequence getItemText(int i) {
            return cities.get(i).getName();
        }

        @Override
        public int getItemsCount() {
            return cities.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            return super.getItem(index, convertView, parent);
        }
    }

    /**
     * Clears the previous county's streets and street selection so a new street response does not
     * mix with the old one; road entries stay in mRoadMap but are looked up only through current
     * street entities.
     */
    public void reset() {
        mStreetList.clear();
        isLoadStreetJsonFinished = false;
        adress_street.setText("");
        selectStreetCode="";
    }

    /**
     * Offers camera or album. Each path first checks its permissions and, if any is missing,
     * requests them with a request code that onRequestPermissionsResult uses to resume the same
     * path. Both paths crop and deliver the result to callback.
     */
    private void choosePictureDialog() {
        new ActionSheetDialog(StoreReviewToWaitToDetailsEditActivity.this).builder()
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("照相机", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The camera path needs camera, audio recording and storage write
                                // permissions; a missing one triggers the request with code 311
                                // and shows the permission notice until the result arrives.
                                if (ContextCompat.checkSelfPermission(BaseActivity.getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(BaseActivity.getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(BaseActivity.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(BaseActivity.getActivity(), new String[]{Manifest.permission.CAMERA,
                                            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    }, 311);
                                    setPermissionNotice().setVisibility(View.VISIBLE);
                                } else {
                                    EasyPhotos.createCamera(StoreReviewToWaitToDetailsEditActivity.this)
                                            .isCrop(true)
                                            .start(callback);
                                }
                            }
                        }).addSheetItem("本地相册", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The album path needs storage write and camera permissions and uses
                        // request code 322.
                        if (ContextCompat.checkSelfPermission(BaseActivity.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(BaseActivity.getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(BaseActivity.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 322);
                            setPermissionNotice().setVisibility(View.VISIBLE);
                        } else {
                            EasyPhotos.createAlbum(StoreReviewToWaitToDetailsEditActivity.this, false, GlideEngine.getInstance())
                                    .isCrop(true)
                                    .enableSingleCheckedBack(true)
                                    .start(callback);
                        }
                    }
                }).show();
    }

    /**
     * Resumes the path that asked: 322 opens the album and 311 opens the camera. Only the first
     * result is checked (storage for 322, camera for 311), and the permission notice is hidden
     * whether or not it was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 322:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EasyPhotos.createAlbum(StoreReviewToWaitToDetailsEditActivity.this, false, GlideEngine.getInstance())
                            .isCrop(true)
                            .enableSingleCheckedBack(true)
                            .start(callback);
                } else {
                    Toast.makeText(this, "获取权限失败，请手动打开手机相机权限和读取手机存储权限", Toast.LENGTH_LONG).show();
                }
                setPermissionNotice().setVisibility(View.GONE);
                break;
            case 311:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EasyPhotos.createCamera(StoreReviewToWaitToDetailsEditActivity.this)
                            .isCrop(true)
                            .start(callback);
                } else {
                    Toast.makeText(this, "获取权限失败，请手动打开手机相机权限和读取手机存储权限", Toast.LENGTH_LONG).show();
                }
                setPermissionNotice().setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    /**
     * Shared by both camera and album launches; only the first returned path is used, shown at
     * once in the image view and then uploaded.
     */
    private SelectCallback callback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
            // 若是想获得图片的原始尺寸及大小等信息，请遍历Photo实体类，自行实现
            if(paths.size() > 0){
                String path = paths.get(0);
                Log.e("截图成功的图片", path);
                if (!TextUtils.isEmpty(path)){
                    Glide.with(StoreReviewToWaitToDetailsEditActivity.this)
                            .load(path).placeholder(R.mipmap.gss_gray_icon)
                            .error(R.mipmap.gss_gray_icon)
                            .into(store_icon);
                    changeHeadImg(path);
                }
            }else {
                showToast("图片没有拿到，可反馈技术部");

            }

        }
    };

    /**
     * Parses both strings as HH:mm times and returns true when the first is at or before the
     * second, for example ("07:30", "08:00") and ("08:00", "08:00") both give true.
     */
    public  boolean isDate2Bigger(String str1,String str2){
        boolean isBigger = false;
        DateFormat df = new SimpleDateFormat("HH:mm");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = df.parse(str1);
            dt2 = df.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dt1.getTime() <= dt2.getTime() && dt1.getTime() <= dt2.getTime()) {
            isBigger = true;
        }
        return isBigger;
    }
    /**
     * 把本地头像上传到服务器
     * @param localPath
     */
    private  void changeHeadImg(String localPath){
        // Uploads the chosen image as multipart field "faceImg" with the store's firmId; imagePath
        // changes only when the server answers with the success code.
        File file = new File(localPath);
        //根据类型获取response_body
        RequestBody responseFile =
                RequestBody.create(MediaType.parse("image/*"), file);
        //faceImg传入服务器进行解析（记住：字段用后台给的）
        //multipartFile转化为part
        MultipartBody.Part part =
                MultipartBody.Part.createFormData("faceImg",
                        file.getName().replace(":","").replace("jpeg","png"), responseFile);

        Observable<ResultsData<String>> call = RetrofitBuilder.CreateApi(MyApplication.isHttps).upLoadHeadImage3("face_img_upload3",firmId,part,MyApplication.getTokenId(), MyApplication.getSource(),  MyApplication.getSign(),DeviceUtils.getVersionName(this));
        NetCenter<ResultsData<String>>strings = new NetCenter<>();
        strings.GetNetCenter(this, call, new Response<ResultsData<String>>() {
            @Override
            public void OK(ResultsData<String> data) {
                // The returned data is the stored image URL, which add() later checks and
                // updateStore sends.
                if(data.getStatusCode().equals("100000")){
                    imagePath = data.getData();
                }else {
                    showToast(data.getStatusStr());
                }
            }

            @Override
            public void Complete() {

            }

            @Override
            public void Fail(Throwable e) {

            }
        });



    }

    private void updateStore(String name,String people,String mobile,String address,String deliveryTime1,String deliveryTime2){
        // Sends the staff id from preferences, the region and street codes, the delivery window
        // joined with "-" (for example "07:00-07:30", the form showArrivetime can read back), the
        // image URL, the four classification types, the converted cash value and the trimmed note.
        Observable<ResultsData<Object>> call = RetrofitBuilder.CreateApi(MyApplication.isHttps).updateStore("update_firm_info",
                SharedPreferencesUtils.getStringValue(SpCode.staffId),firmId,name,people,mobile,selectProvinceCode,selectCityCode,selectCountyCode,selectStreetCode,address,
                deliveryTime1+"-"+deliveryTime2,imagePath,chooseToTime,chooseToScope,chooseToLocation,chooseToStyle,cashValue,et_note.getText().toString().trim(),
                MyApplication.getTokenId(), MyApplication.getSource(),  MyApplication.getSign(),DeviceUtils.getVersionName(this));
        NetCenter<ResultsData> resultsDataNetCenter = new NetCenter<>();
        resultsDataNetCenter.GetNetCenter(this, call, new Response<ResultsData>() {
            @Override
            public void OK(ResultsData data) {
                // Only the success code closes the screen; any other status shows the server's
                // message and keeps the form open for another attempt.
                if(data.getStatusCode().equals("100000")){
                    showToast("保存提交成功");
                    finish();
                }else {
                    showToast(data.getStatusStr());
                }
            }

            @Override
            public void Complete() {

            }

            @Override
            public void Fail(Throwable e) {

            }
        });
    }
    @Override
    protected void customDestroy() {

    }
    /* --------------
     *
     * 街道、市场相关接口以及数据展示处理
     * ---------------
     */
    /**
     * 初始化街道（市场）列表
     */
    private void initStreet(String code) {
        // Requests the streets of the given county code; the response fills mStreetList and
        // mRoadMap and then builds the street popup.
        Observable<StreetBean> call = RetrofitBuilder.CreateApi(MyApplication.isHttps)
                .GetStreet("get_street",code, MyApplication.getTokenId(), MyApplication.getSource(),MyApplication.getSign(),
                        DeviceUtils.getVersionName(this));
        getNetCenter().GetNetCenter(call, new Response<StreetBean>() {
            @Override
            public void OK(StreetBean data) {
                if (data.getStatusCode().equals("100000")) {
                    // Appends to the list that reset() cleared on county commit, then maps each
                    // street entity to its own road list for the road wheel.
                    mStreetList.addAll(data.getData());
                        for (StreetBean.DataEntity dataEntity : mStreetList) {
                            mRoadMap.put(dataEntity,dataEntity.getRoadList());
                        }
                } else {
                    showToast(data.getStatusStr());
                }
                // The load is marked finished even when the status is not success, so showStreet
                // then reports the empty-street case instead of waiting.
                isLoadStreetJsonFinished = true;
                initStreetWheelView();//网络请求成功之后，初始化街道wheelview弹窗

            }

            @Override
            public void Complete() {
            }

            @Override
            public void Fail(Throwable e) {
            }
        });
    }
    /**
     * 获取省份列表
     */
    private void getProvinces() {
        // The province tree is requested for the website node stored in preferences.
        Observable<Area> call = RetrofitBuilder.CreateApi(MyApplication.isHttps)
                .GetProvinces("get_pcc",SharedPreferencesUtils.getStringValue(SpCode.websiteNode),MyApplication.getTokenId(), MyApplication.getSource(),MyApplication.getSign(),
                        DeviceUtils.getVersionName(this));
        getNetCenter().GetNetCenter(call, new Response<Area>() {
            @Override
            public void OK(Area data) {
                if (data.getStatusCode().equals("100000")) {
                    mCitylist = data.getData();
                    mProvince2shi = new HashMap<>();
                    mShi2qu = new HashMap<>();

                    //建立省、市、区三级联动映射
                    for (Area.DataEntity dataEntity : mCitylist) {
                        List<Area.DataEntity.CitiesEntity> cities = dataEntity.getCities();
                        mProvince2shi.put(dataEntity, cities);
                        for (Area.DataEntity.CitiesEntity citiesEntity : cities) {
                            List<Area.DataEntity.CitiesEntity.CountyEntity> counties = citiesEntity.getCities();
                            mShi2qu.put(citiesEntity, counties);
                        }
                    }
                    // The area popup is built only here, which is why showProvice checks for null.
                    initProvinceAndShiPop();//网络请求成功之后，初始化省、市、区wheelview弹窗
                } else {
                    //获取地址信息失败
                    showToast(data.getStatusStr());
                }
            }

            @Override
            public void Complete() {
            }

            @Override
            public void Fail(Throwable e) {

            }
        });

    }

    /**
     * 门店详情数据
     */
    private void getRequestFirm() {
        // Loads the record being edited; a success fills the form through setDataview, while any
        // other status leaves the form empty and no classification or cash popup is built.
        Observable<ResultsData<FirmAuditBean>>call=RetrofitBuilder.CreateApi(MyApplication.isHttps).StoreReviewToWaitDetali("firm_audit_detail",firmId,MyApplication.getTokenId(),MyApplication.getSource(),
                MyApplication.getSign(),DeviceUtils.getVersionName(this));
        getNetCenter().GetNetCenter(getActivity(), call, new Response<ResultsData<FirmAuditBean>>() {
            @Override
            public void OK(ResultsData<FirmAuditBean>data) {
                if (data.getStatusCode().equals("100000")) {
                    FirmAuditBean dataInfo = data.getData();
                    setDataview(dataInfo);
                }
            }

            @Override
            public void Complete() {

            }

            @Override
            public void Fail(Throwable e) {

            }
        });
    }

}
