/*
 * Searches stores by keyword and the device's current location, and shows the results a page at a
 * time in a list with pull-to-refresh and load-more. initView wires up the search box, the list,
 * its row taps and the sort and location controls. initNetData builds a one-shot location client
 * and then checks the location permission, asking for it when it is denied. Each successful
 * location fix stores longitude and latitude strings, and gotoSearch sends them with the keyword,
 * pageNo and pageSize. pageNo, isLast and firms are shared by the search, refresh and load-more
 * paths, so each caller sets pageNo before it calls gotoSearch.
 */
package crm.guss.com.crm.activity.store;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.StoreCheckTheCustomerAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.CheckTheCustomerBean;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 查客：按关键词和当前定位分页搜索门店
 */
public class StoreCheckTheCustomerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shown in place of the list whenever the merged result list is empty.
     */
    private LinearLayout ll_not_store;
    private EditText et_search;
    /**
     * Trimmed keyword saved when a search is submitted; refresh and load-more reuse it, so they
     * repeat the last submitted search rather than the box's current text.
     */
    private String searchContent;
    private ImageView iv_clear;
    private TextView tv_search;
    private XRecyclerView rv_store;
    private StoreCheckTheCustomerAdapter storeAdapter;
    /**
     * The adapter gets this same list object, and gotoSearch changes it in place before notifying,
     * so the field must not be given a new list.
     */
    private List<CheckTheCustomerBean> firms = new ArrayList<>();
    /**
     * Set by the list's refresh callback and read in Complete to decide whether to stop the
     * refresh spinner.
     */
    private boolean isRefresh = false;
    /**
     * Set by the load-more callback and read in Complete to decide whether to stop the load-more
     * spinner.
     */
    private boolean isLoadMore = false;
    /**
     * Last-page flag copied from each successful response; while it is true, load-more only shows
     * a toast and sends no request.
     */
    private boolean isLast = false;
    private int pageSize = 10;
    /**
     * One-based page index; it is sent as a string with pageSize, for example "2" and "10" for the
     * second load.
     */
    private int pageNo = 1;
    private ImageView iv_sort_area;//区域排序
    private ImageView iv_sort_distance;//距离排序
    private ImageView iv_sort_sign_time;//时间排序
    private TextView tv_choosed_area;//选定区域
    private TextView tv_choosed_distance;//选定距离
    private TextView tv_choosed_sign_time;//选定签约时间
    /**
     * Filled as decimal strings by the location callback and left empty until the first successful
     * fix, so a search made before that sends empty coordinates.
     */
    private String longitude = "", latitude = "";//检查客户自动定位标志点
    private TextView tv_loation_address;//位置显示
    private LinearLayout ll_refresh_location;//刷新定位按钮

    @Override
    protected void initView() {
        setTitle("查客");
        // The left title button closes this screen.
        setBackAndLeftTitle("门店").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search = (EditText) findViewById(R.id.et_search);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        tv_search = (TextView) findViewById(R.id.tv_search);
        iv_clear.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only when the text is not blank after trimming, so
                // whitespace alone keeps it hidden.
                if (s.toString().trim().length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });
        //输入法搜索点击
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; returning false still lets
                // the editor do its default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent = et_search.getText().toString().trim();
                    if (TextUtils.isEmpty(searchContent)) {
                        showToast("输入关键词开始搜索");
                    } else {
                        //请求搜索接口
                        pageNo = 1;
                        // pageNo is reset first, so the response takes the page-1 branch and
                        // replaces the list instead of appending to it.
                        gotoSearch();
                    }
                }
                return false;
            }
        });
        // Focuses the search box and asks for the soft keyboard so typing can start at once.
        et_search.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_search, InputMethodManager.SHOW_IMPLICIT);
        ll_not_store = (LinearLayout) findViewById(R.id.ll_not_store);

        rv_store = (XRecyclerView) findViewById(R.id.rv_store);
        // A staggered grid with one vertical column lays the rows out as a plain list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager
                (1, StaggeredGridLayoutManager.VERTICAL);
        rv_store.setLayoutManager(staggeredGridLayoutManager);
        rv_store.setRefreshProgressStyle(22);
        rv_store.setLoadingMoreProgressStyle(7);
        rv_store.setArrowImageView(R.drawable.iconfont_downgrey);
        rv_store.setLoadingMoreEnabled(true);
        storeAdapter = new StoreCheckTheCustomerAdapter(this, firms);
        rv_store.setAdapter(storeAdapter);
        rv_store.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // Pull-to-refresh starts again at page 1, using the last submitted keyword and the
                // stored coordinates.
                pageNo = 1;
                gotoSearch();
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // At the last page the load-more spinner is stopped here, because no request runs
                // and so Complete is never called.
                if (isLast) {
                    showToast("当前已经没有更多数据了");
                    if (rv_store != null) {
                        rv_store.loadMoreComplete();
                    }
                } else {
                    // The page is advanced before the request; Fail moves it back, so the next
                    // load-more asks for the same page again.
                    pageNo++;
                    gotoSearch();
                }
            }
        });
        storeAdapter.setOnClickListener(new StoreCheckTheCustomerAdapter.OnClickListener() {
            @Override
            public void onShow(int position) {
                // Only rows whose staffId is empty open the store search screen, which gets the
                // "公海" source tag, the current user's staffId and the firm name; tapping any other
                // row does nothing.
                if (TextUtils.isEmpty(firms.get(position).getStaffId())) {
                    Intent intent = new Intent(StoreCheckTheCustomerActivity.this,
                            SearchStoreActivity.class);
                    intent.putExtra("from", "公海");
                    intent.putExtra("lookStaffId", SharedPreferencesUtils.getStringValue(SpCode.staffId));
                    intent.putExtra("firmName", firms.get(position).getFirmName());
                    startActivity(intent);
                }
            }
        });

        iv_sort_area = (ImageView) findViewById(R.id.iv_sort_area);
        iv_sort_distance = (ImageView) findViewById(R.id.iv_sort_distance);
        iv_sort_sign_time = (ImageView) findViewById(R.id.iv_sort_sign_time);
        tv_choosed_area = (TextView) findViewById(R.id.tv_choosed_area);
        tv_choosed_distance = (TextView) findViewById(R.id.tv_choosed_distance);
        tv_choosed_sign_time = (TextView) findViewById(R.id.tv_choosed_sign_time);
        iv_sort_area.setOnClickListener(this);
        iv_sort_distance.setOnClickListener(this);
        iv_sort_sign_time.setOnClickListener(this);
        tv_choosed_area.setOnClickListener(this);
        tv_choosed_distance.setOnClickListener(this);
        tv_choosed_sign_time.setOnClickListener(this);
        //定位
        tv_loation_address = (TextView) findViewById(R.id.tv_loation_address);
        ll_refresh_location = (LinearLayout) findViewById(R.id.ll_refresh_location);
        ll_refresh_location.setOnClickListener(this);
    }

    @Override
    protected void initNetData() {
        // The client has to exist before checkPermission, because checkPermission may call
        // startLocation at once, and startLocation does nothing while the client is null.
        initLocation();
        checkPermission();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_check_the_customer;
    }

    @Override
    protected void customDestroy() {
        // Stops and releases the location client with the screen; the null check covers a screen
        // destroyed before initNetData ran.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Clearing the text also triggers afterTextChanged, which hides the icon as well;
                // hiding it here directly gives the same end state.
                et_search.setText("");
                iv_clear.setVisibility(View.GONE);
                break;
            case R.id.tv_search:
                // Same rules as the keyboard search action: a blank keyword gives a toast, and any
                // other keyword searches from page 1.
                searchContent = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(searchContent)) {
                    showToast("输入关键词开始搜索");
                } else {
                    //请求搜索接口
                    pageNo = 1;
                    gotoSearch();
                }
                break;
            case R.id.iv_sort_area:
            case R.id.tv_choosed_area:
                showToast("选择区域");
                break;
            case R.id.iv_sort_distance:
            case R.id.tv_choosed_distance:
                showToast("选择距离");
                break;
            case R.id.iv_sort_sign_time:
            case R.id.tv_choosed_sign_time:
                showToast("选择签约时间");
                break;
            case R.id.ll_refresh_location:
                // Refreshing the location goes through the permission check again, so a permission
                // denied earlier is requested again before locating.
                checkPermission();
                break;
        }
    }

    //定位部分
    //权限申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 10011 is the request code that checkPermission passes when it asks for fine
            // location.
            case 10011:
                // Hides the explanation banner put up by checkPermission, whether or not the
                // permission was granted.
                setPermissionNotice().setVisibility(View.GONE);
                // Only the first result is checked because exactly one permission is requested; an
                // empty array, from a cancelled request, counts as a failure.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "获取权限成功", Toast.LENGTH_SHORT).show();
                    startLocation();
                } else {
                    Toast.makeText(this, "获取权限失败，请手动打开位置信息权限",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //如果权限存在就定位否则去申请
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10011);
            // The banner explains why location is needed and shows next to the system permission
            // dialog until the result arrives.
            setPermissionNotice(R.mipmap.loacation_marker, "定位权限使用说明",
                    "优鲜达CRM需要访问您的地理位置，需要您手动打开位置信息，以及允许我们通过网络或者卫星对您的设备进行定位，方便后续为您配送商品。");
        } else {
            startLocation();
        }
    }

    //初始化定位
    public AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mLocationClient = null;

    /**
     * Builds the client once and attaches the listener and options; with once-location set, each
     * startLocation gives a single callback in battery-saving mode, with address details filled
     * in.
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(this);
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        // 创建定位参数对象
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为低电耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 需要地址描述
        mLocationOption.setNeedAddress(true);
        // 设置是否只定位一次，默认为false
        mLocationOption.setOnceLocation(true);
        // 设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        // 设置定位间隔
        mLocationOption.setInterval(2000);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    //开始定位
    private void startLocation() {
        if (null != mLocationClient) {
            // Stopping first makes repeated refresh taps restart the request cleanly instead of
            // starting a second one on top of a running one.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    //定位回调
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    // Coordinates become strings by concatenation, so a longitude of 120.5 is
                    // stored as "120.5" and sent that way in gotoSearch.
                    longitude = location.getLongitude() + "";//获取经度
                    latitude = location.getLatitude() + "";//获取纬度
                    // The label shows the POI name of the fix, not a full street address.
                    String addressDetail = location.getPoiName();//获取POI名称
                    tv_loation_address.setText(addressDetail);
                } else {
                    //定位失败,刷新重试地址定位
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    String error = "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo();
                    Log.e("AmapError", error);

                    // On failure the stored coordinates keep their earlier values, so later
                    // searches use the last good fix, or empty strings if there has been none.
                    tv_loation_address.setText("定位失败,刷新重试");
                    // Error code 4 gets a network hint, code 12 gets a permission hint and the
                    // settings dialog, and any other code shows the raw error text.
                    if (location.getErrorCode() == 4) {
                        showToast("请检查网络是否通畅");
                    } else if (location.getErrorCode() == 12) {
                        showToast("定位权限未开启，前往设置去打开");
                        jumpSetting();
                    } else {
                        showToast(error);
                    }
                }
            }
            // The client is stopped after every callback, including one with a null location.
            mLocationClient.stopLocation();
        }
    };

    //跳转到应用设置界面
    private void jumpSetting() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("定位权限申请");
        builder.setMessage("定位权限已经关闭，请到设置界面开启");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The settings page is opened for a hard-coded package name, not one read from the
                // running context.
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
        // The dialog cannot be dismissed by back or by tapping outside it, so the user has to
        // choose one of the two buttons.
        builder.setCancelable(false);
        builder.create().show();
    }
//定位部分结束

    /**
     * 查客：按关键词和定位分页请求，第一页时替换列表
     */
    private void gotoSearch() {
        // Sends the website node from preferences, the stored coordinates, the keyword, the page
        // values as strings, the session credentials and the app version name.
        getNetCenter().GetNetCenter(this,
                RetrofitBuilder.CreateApi(MyApplication.isHttps).checkTheCustomer("firm_info_data_by_paging",
                        SharedPreferencesUtils.getStringValue(SpCode.websiteNode),
                        longitude,
                        latitude,
                        searchContent,
                        pageNo + "",
                        pageSize + "",
                        MyApplication.getTokenId(),
                        MyApplication.getSource(),
                        MyApplication.getSign(),
                        DeviceUtils.getVersionName(this)),
                new Response<ResultsListToPagination<CheckTheCustomerBean>>() {
                    @Override
                    public void OK(ResultsListToPagination<CheckTheCustomerBean> data) {
                        // Only status "100000" counts as success; any other status shows the
                        // server's status text and leaves the list and isLast unchanged.
                        if (data.getStatusCode().equals("100000")) {
                            isLast = data.getData().isIsLast();
                            List<CheckTheCustomerBean> objects = data.getData().getObjects();
                            // Page 1 replaces the results; for a later page with 10 rows already
                            // shown, 10 more are appended, giving 20.
                            if (pageNo == 1) {
                                firms.clear();
                            }
                            firms.addAll(objects);
                            storeAdapter.notifyDataSetChanged();
                            // The list and the empty view are switched on the merged total, so a
                            // later page that comes back empty still leaves the earlier rows
                            // visible.
                            if (firms.size() > 0) {
                                rv_store.setVisibility(View.VISIBLE);
                                ll_not_store.setVisibility(View.GONE);
                            } else {
                                rv_store.setVisibility(View.GONE);
                                ll_not_store.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showToast(data.getStatusStr());
                        }
                    }

                    @Override
                    public void Complete() {
                        // Stops whichever spinners their flags ask for; this is called on
                        // completion and again by Fail.
                        if (isRefresh) {
                            rv_store.refreshComplete();
                        }
                        if (isLoadMore) {
                            rv_store.loadMoreComplete();
                        }
                    }

                    @Override
                    public void Fail(Throwable e) {
                        // Moves back the page that onLoadMore advanced, but never below 1, so a
                        // failed first page stays at 1; Complete is then called so the spinners
                        // stop on error too.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        Complete();
                    }
                });
    }
}
