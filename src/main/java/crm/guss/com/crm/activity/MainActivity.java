/*
 * Runs the main screen: a bottom bar swaps three fragments inside one content frame, and a left
 * drawer holds profile and settings entries that a posted MessageEvent toggles. On every resume it
 * re-checks the stored session through the auto-login API, either refreshing the cached staff
 * fields in SharedPreferences or wiping them and opening LoginActivity. Tapping the avatar takes
 * or picks a cropped photo through EasyPhotos, uploads it as multipart, and broadcasts a
 * HeadChangeEvent. At startup it also checks the server version, which can lead to an update
 * dialog, a storage permission check, a background download, a signature comparison and an install
 * intent. The fields appUrl, appVersion and isForce carry state between those steps.
 */
package crm.guss.com.crm.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.event.HeadChangeEvent;
import crm.guss.com.crm.event.MessageEvent;
import crm.guss.com.crm.fragment.HomeFragment;
import crm.guss.com.crm.fragment.RankingFragment;
import crm.guss.com.crm.fragment.ResultFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.GlideEngine;
import crm.guss.com.crm.utils.NetworkUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.widget.ActionSheetDialog;
import crm.guss.com.crm.widget.CircleImageView;
import crm.guss.com.netcenter.Bean.LoginBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.VersionBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.NetCenter;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.os.Process.killProcess;
import static android.os.Process.myPid;

public class MainActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout mainLeftDrawerLayout;
    private DrawerLayout mainDrawerLayout;
    private FrameLayout content;
    private ImageView ivHome;
    private TextView tvHome;
    private LinearLayout llHome;
    private ImageView ivYeji;
    private TextView tvYeji;
    private LinearLayout llYeji;
    private ImageView ivPaiming;
    private TextView tvPaiming;
    private LinearLayout llPaiming;
    private CircleImageView civHead;
    private TextView tvName;
    private LinearLayout llInformation;
    private LinearLayout llHandbook;
    private LinearLayout llChangpwd;
    private LinearLayout llAboutus;
    private Button btExit;
    private boolean isShow = false;
    /**
     * Set by checkVersion from the server's force flag. The download handler and the permission
     * result read it: on a forced update a failed download kills the process, and a denied
     * permission opens the app settings screen.
     */
    private boolean isForce = false;

    /**
     * Each tab fragment is created only the first time its tab is selected and then kept. Later
     * switches hide and show the same instances instead of recreating them, so each fragment keeps
     * its state.
     */
    private Fragment homefragment = null;
    private Fragment resultFragment = null;
    private Fragment rankingFragment = null;
    /**
     * Holds the transaction that setSelect is building. hideFragments adds its hide operations to
     * this field, so hideFragments must only run after setSelect has called beginTransaction.
     */
    private FragmentTransaction ft;
    /**
     * Copied from the version response when the user taps update. onRequestPermissionsResult
     * (request 100) can then start the download after the permission prompt returns; both fields
     * stay null until that tap.
     */
    private String appUrl;
    private String appVersion;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        setShowTitle(false);
        // Registering here lets DrawerControl receive MessageEvent posts from the default bus for
        // as long as this activity is registered.
        EventBus.getDefault().register(this);
        mainLeftDrawerLayout = (RelativeLayout) findViewById(R.id.main_left_drawer_layout);
        mainDrawerLayout = (DrawerLayout) findViewById(R.id.main_drawer_layout);
        content = (FrameLayout) findViewById(R.id.content);
        ivHome = (ImageView) findViewById(R.id.iv_home);
        tvHome = (TextView) findViewById(R.id.tv_home);
        llHome = (LinearLayout) findViewById(R.id.ll_home);
        ivYeji = (ImageView) findViewById(R.id.iv_yeji);
        tvYeji = (TextView) findViewById(R.id.tv_yeji);
        llYeji = (LinearLayout) findViewById(R.id.ll_yeji);
        ivPaiming = (ImageView) findViewById(R.id.iv_paiming);
        tvPaiming = (TextView) findViewById(R.id.tv_paiming);
        llPaiming = (LinearLayout) findViewById(R.id.ll_paiming);
        civHead = (CircleImageView) findViewById(R.id.civ_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        llInformation = (LinearLayout) findViewById(R.id.ll_information);
        llHandbook = (LinearLayout) findViewById(R.id.ll_handbook);
        llChangpwd = (LinearLayout) findViewById(R.id.ll_changpwd);
        llAboutus = (LinearLayout) findViewById(R.id.ll_aboutus);
        btExit = (Button) findViewById(R.id.bt_exit);
        // All nine click targets share this activity's onClick, which dispatches on the view id.
        llHome.setOnClickListener(this);
        llYeji.setOnClickListener(this);
        llPaiming.setOnClickListener(this);
        civHead.setOnClickListener(this);
        llInformation.setOnClickListener(this);
        llHandbook.setOnClickListener(this);
        llChangpwd.setOnClickListener(this);
        llAboutus.setOnClickListener(this);
        btExit.setOnClickListener(this);
    }

    @Override
    protected void initNetData() {
        // The first tab is selected before the handbook visibility check and the version check.
        // The handbook entry depends on the isNewBusiness value cached by a previous login.
        setSelect(0);
        isShowHandbook();
        checkVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // checkTokenId finishes asynchronously, so the name and avatar set below still come from
        // the previous cache. Values the auto-login response saves appear only on a later resume,
        // or for the avatar after an upload.
        checkTokenId();
        tvName.setText(SharedPreferencesUtils.getStringValue(SpCode.staffName));
        // If the cached URL fails to load, Glide shows the default header icon instead.
        Glide.with(MainActivity.this)
                .load(SharedPreferencesUtils.getStringValue(SpCode.faceImg))
                .error(R.mipmap.default_header_icon)
                .into(civHead);
    }

    @Override
    public void onClick(View v) {
        // The three tabs map to setSelect indexes 0, 1 and 2. The avatar opens the photo sheet,
        // the four drawer rows open their own activities, and the exit button starts the server
        // logout.
        switch (v.getId()) {
            case R.id.ll_home:
                setSelect(0);
                break;
            case R.id.ll_yeji:
                setSelect(1);
                break;
            case R.id.ll_paiming:
                setSelect(2);
                break;
            case R.id.civ_head:
                choosePictureDialog();
                break;
            case R.id.ll_information:
                StartActivityByNoIntent(MyInfomationActivity.class);
                break;
            case R.id.ll_handbook:
                StartActivityByNoIntent(BusinessHandbookActivity.class);
                break;
            case R.id.ll_changpwd:
                StartActivityByNoIntent(ChangPwdActivity.class);
                break;
            case R.id.ll_aboutus:
                StartActivityByNoIntent(AboutUsActivity.class);
                break;
            case R.id.bt_exit:
                logOut();
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DrawerControl(MessageEvent message) {
        openORclose();
    }

    @Override
    protected void customDestroy() {

    }

    private void openORclose() {
        // Toggles the drawer: open becomes closed and closed becomes open, so two posts in a row
        // return it to its starting state.
        if (mainDrawerLayout.isDrawerOpen(mainLeftDrawerLayout)) {
            mainDrawerLayout.closeDrawer(mainLeftDrawerLayout);
        } else {
            mainDrawerLayout.openDrawer(mainLeftDrawerLayout);
        }
    }

    private void isShowHandbook() {
        // The handbook row is shown only when the cached isNewBusiness string equals "1"; any
        // other value hides it.
        if (SharedPreferencesUtils.getStringValue(SpCode.isNewBusiness).equals("1")) {
            llHandbook.setVisibility(View.VISIBLE);
        } else {
            llHandbook.setVisibility(View.GONE);
        }
    }

    //顶部栏的切换内容，0～2
    @SuppressLint("ResourceAsColor")
    private void setSelect(int index) {
        // Each call builds a fresh transaction. It hides every fragment created so far, resets all
        // tab icons and colors, then adds the chosen fragment if it is new, shows it and
        // highlights its tab. Example: tapping index 1 while only home exists hides home, adds and
        // shows a new ResultFragment, and colors the second tab.
        ft = getSupportFragmentManager().beginTransaction();
        //隐藏上次点击的fragment
        hideFragments();
        resetImgs();
        switch (index) {
            case 0:
                //如果界面为空，就创建并添加到事务里面
                if (homefragment == null) {
                    // Adding happens only on creation. Adding the same instance again in a later
                    // transaction would fail, so the null check guards it.
                    homefragment = new HomeFragment();
                    ft.add(R.id.content, homefragment);
                }
                //将界面展示出来
                ft.show(homefragment);
                ivHome.setImageResource(R.mipmap.homepagecheck);
                tvHome.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 1:
                //如果界面为空，就创建并添加到事务里面
                if (resultFragment == null) {
                    resultFragment = new ResultFragment();
                    ft.add(R.id.content, resultFragment);
                }
                //将界面展示出来
                ft.show(resultFragment);
                ivYeji.setImageResource(R.mipmap.resultscheck);
                tvYeji.setTextColor(getResources().getColor(R.color.main_color));
                break;

            case 2:
                //如果界面为空，就创建并添加到事务里面
                if (rankingFragment == null) {
                    rankingFragment = new RankingFragment();
                    ft.add(R.id.content, rankingFragment);
                }
                //将界面展示出来
                ft.show(rankingFragment);
                ivPaiming.setImageResource(R.mipmap.rankingcheck);
                tvPaiming.setTextColor(getResources().getColor(R.color.main_color));

                break;
        }
        // commit is asynchronous, so the fragment swap takes effect when the main thread processes
        // the transaction, not at this line.
        ft.commit();
    }

    //隐藏fragment
    private void hideFragments() {
        if (homefragment != null) {
            ft.hide(homefragment);
        }
        if (resultFragment != null) {
            ft.hide(resultFragment);
        }
        if (rankingFragment != null) {
            ft.hide(rankingFragment);
        }
    }

    private void resetImgs() {
        // Puts every tab back to its unchecked image and unselected color, so setSelect only has
        // to highlight the chosen one.
        ivHome.setImageResource(R.mipmap.homepageuncheck);
        ivYeji.setImageResource(R.mipmap.resultsuncheck);
        ivPaiming.setImageResource(R.mipmap.rankinguncheck);
        tvHome.setTextColor(getResources().getColor(R.color.home_back_unselected));
        tvYeji.setTextColor(getResources().getColor(R.color.home_back_unselected));
        tvPaiming.setTextColor(getResources().getColor(R.color.home_back_unselected));
    }


    private void choosePictureDialog() {
        // Neither setCancelable nor touch outside can dismiss the sheet. The camera item needs
        // camera, audio and storage permissions, and the album item needs storage and camera. When
        // any is missing, the full set is requested and a notice view is shown;
        // onRequestPermissionsResult hides it for codes 311 and 322.
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("照相机", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            EasyPhotos.createCamera(MainActivity.this)
                                    .isCrop(true)
                                    .start(callback);
                        } else {
                            // Request code 311 routes the result to the camera branch of
                            // onRequestPermissionsResult, which launches the camera when the first
                            // listed permission was granted.
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 311);
                            setPermissionNotice().setVisibility(View.VISIBLE);
                        }
                    }
                }).addSheetItem("本地相册", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onClick(int which) {
                        if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                == PackageManager.PERMISSION_GRANTED && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA))
                                == PackageManager.PERMISSION_GRANTED) {
                            EasyPhotos.createAlbum(MainActivity.this, false, GlideEngine.getInstance())
                                    //参数说明：上下文，是否显示相机按钮，图片引擎
                                    .isCrop(true)
                                    .enableSingleCheckedBack(true).start(callback);
                        } else {
                            //否则申请存储和相机权限
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 322);
                            setPermissionNotice().setVisibility(View.VISIBLE);
                        }
                    }
                }).show();
    }

    /**
     * Shared by every camera and album launch, including the ones started again after a permission
     * prompt. Only the first returned path is used, since the album runs in single-check mode. An
     * empty path list shows a toast, and an empty path string is ignored.
     */
    private SelectCallback callback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
            if (paths.size() > 0) {
                String path = paths.get(0);
                Log.e("截图成功的图片", path);
                if (!TextUtils.isEmpty(path)) {
                    changeHeadImg(path);
                }
            } else {
                showToast("图片没有拿到，可反馈技术部");
            }
        }
    };

    private void changeHeadImg(String path) {
        // Builds a multipart part under form field "faceImg". The file name has colons stripped
        // and "jpeg" replaced by "png", so "IMG:01.jpeg" is sent as "IMG01.png" while the bytes
        // are unchanged.
        File file = new File(path);
        RequestBody photo = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part_img = MultipartBody.Part.createFormData("faceImg", file.getName().replace(":", "").replace("jpeg", "png"), photo);
        new NetCenter<>().GetNetCenter(this,
                RetrofitBuilder.CreateApi(MyApplication.isHttps).upLoadHeadImage("face_img_upload", SharedPreferencesUtils.getStringValue(SpCode.staffId), part_img,
                        MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)),
                new crm.guss.com.netcenter.Event.Response() {
                    @Override
                    public void OK(Object o) {
                        ResultsData results = (ResultsData) o;
                        // A status of "100000" is treated as success, and the data is read as the
                        // new image URL. Any other status shows the server's message, and the
                        // cache and avatar stay as they were.
                        if (results.getStatusCode().equals("100000")) {
                            String img = (String) results.getData();
                            SharedPreferencesUtils.saveValue(SpCode.faceImg, img);
                            Glide.with(MainActivity.this)
                                    .load(img)
                                    .error(R.mipmap.default_header_icon)
                                    .into(civHead);
                            // The HeadChangeEvent lets other subscribers reload the avatar; this
                            // activity has already updated its own view.
                            EventBus.getDefault().post(new HeadChangeEvent(true));
                            showToast("上传成功");
                        } else {
                            showToast(results.getStatusStr());
                        }
                    }

                    // This callback does nothing on a failed upload, so the old avatar stays.
                    @Override
                    public void Fail(Throwable e) {

                    }

                    @Override
                    public void Complete() {

                    }
                });

    }

    private void checkTokenId() {
        // The login screen opens only when both the token and the mobile are empty, and this
        // activity is not finished. If either one exists, the server is asked to log in again with
        // the stored mobile.
        String TokenId = SharedPreferencesUtils.getStringValue(SpCode.tokenId);
        String mobile = SharedPreferencesUtils.getStringValue(SpCode.staffMobile);
        if (TextUtils.isEmpty(TokenId) && TextUtils.isEmpty(mobile)) {
            StartActivityByNoIntent(LoginActivity.class);
        } else {
            getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).AutoLogin("staff_login", mobile,
                    MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)),
                    new crm.guss.com.netcenter.Event.Response() {
                        @Override
                        public void OK(Object o) {
                            ResultsData results = (ResultsData) o;
                            if (results.getStatusCode().equals("100000")) {
                                // On success every cached staff field is overwritten, along with
                                // the secret key and token. The JPush alias is then bound to the
                                // mobile with sequence 1, so pushes target this staff member.
                                LoginBean loginBean = (LoginBean) results.getData();
                                LoginBean.StaffInfoBean staffInfo = loginBean.getStaffInfo();
                                SharedPreferencesUtils.saveValue(SpCode.staffId, staffInfo.getId());
                                SharedPreferencesUtils.saveValue(SpCode.staffName, staffInfo.getBusinessStaffName());
                                SharedPreferencesUtils.saveValue(SpCode.staffPwd, staffInfo.getPassword());
                                SharedPreferencesUtils.saveValue(SpCode.staffMobile, staffInfo.getMobile());
                                SharedPreferencesUtils.saveValue(SpCode.staffGrade, staffInfo.getStaffGrade());
                                SharedPreferencesUtils.saveValue(SpCode.faceImg, staffInfo.getFaceImg());
                                SharedPreferencesUtils.saveValue(SpCode.isNewBusiness, staffInfo.getIsNewBusiness());
                                SharedPreferencesUtils.saveValue(SpCode.isSideline, staffInfo.getIsSideline());
                                SharedPreferencesUtils.saveValue(SpCode.websiteName, staffInfo.getWebsiteName());
                                SharedPreferencesUtils.saveValue(SpCode.websiteNode, staffInfo.getWebsiteNode());
                                SharedPreferencesUtils.saveValue(SpCode.secretKey, loginBean.getSecretKey());
                                SharedPreferencesUtils.saveValue(SpCode.tokenId, loginBean.getTokenId());
                                JPushInterface.setAlias(MyApplication.instance, 1, staffInfo.getMobile());
                            } else {
                                showToast(results.getStatusStr());
                                // The wipe runs before isLogin is written, so the false flag
                                // survives the clear. Reversing these two lines would lose it.
                                SharedPreferencesUtils.clear();
                                SharedPreferencesUtils.saveValue(SpCode.isLogin, false);
                                StartActivityByNoIntent(LoginActivity.class);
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

    private void logOut() {
        new NetCenter<>().GetNetCenter(this,
                RetrofitBuilder.CreateApi(MyApplication.isHttps).LogOut("staff_logout",
                        MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)),
                new crm.guss.com.netcenter.Event.Response() {
                    @Override
                    public void OK(Object o) {
                        ResultsData results = (ResultsData) o;
                        // Server logout success removes the push alias, closes the activity stack
                        // and wipes preferences. Here clear runs after isLogin is saved, so that
                        // flag is removed along with everything else.
                        if (results.getStatusCode().equals("100000")) {
                            showToast("退出成功");
                            JPushInterface.deleteAlias(MyApplication.instance, 1);
                            MyApplication.removeAllStackList();
                            SharedPreferencesUtils.saveValue(SpCode.isLogin, false);
                            SharedPreferencesUtils.clear();
                            StartActivityByNoIntent(LoginActivity.class);
                            finish();
                        } else {
                            showToast(results.getStatusStr());
                        }
                    }

                    @Override
                    public void Fail(Throwable e) {
                        // Even if the logout request fails, the same local cleanup runs, except
                        // that the push alias is not removed. Either way the user ends up on
                        // LoginActivity.
                        SharedPreferencesUtils.saveValue(SpCode.isLogin, false);
                        MyApplication.removeAllStackList();
                        SharedPreferencesUtils.clear();
                        StartActivityByNoIntent(LoginActivity.class);
                        finish();
                    }

                    @Override
                    public void Complete() {

                    }
                });
    }

    /*启动APK更新功能*/
    private void checkVersion() {
        // Skipped entirely when there is no network. The dialog appears only when the server
        // version string differs from the installed one, is not numerically smaller, and has
        // isShow set to "1".
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).CheckVersion("version_check_android",
                    MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)),
                    new Response() {
                        @Override
                        public void OK(Object o) {
                            ResultsData results = (ResultsData) o;
                            VersionBean versionBean = (VersionBean) results.getData();
                            if (versionBean.getNumber().equals(DeviceUtils.getVersionName(getActivity()))) {
                                return;
                            }
                            // Versions are compared as integers after removing the dots. Example:
                            // server "1.2.5" gives 125 and installed "1.2.4" gives 124; 125 is not
                            // less than 124, so the check passes on to the isShow test.
                            if (Integer.parseInt(versionBean.getNumber().replace(".", ""))
                                    < Integer.parseInt(DeviceUtils.getVersionName(getActivity()).replace(".", ""))) {
                                return;
                            }
                            if (!versionBean.getIsShow().equals("1")) {
                                return;
                            }
                            // An optional update uses a cancelable dialog whose later button just
                            // dismisses it. A forced one (the else branch) is not cancelable, and
                            // its later button becomes an exit button.
                            if (!versionBean.getIsForce().equals("1")) {
                                isForce = false;
                                @SuppressLint("InflateParams")
                                View dialog_layout = LayoutInflater.from(getActivity()).inflate(R.layout.view_to_updata, null);
                                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(dialog_layout).show();
                                TextView content = (TextView) dialog_layout.findViewById(R.id.content);
                                TextView number = (TextView) dialog_layout.findViewById(R.id.number);
                                Button now = (Button) dialog_layout.findViewById(R.id.now);
                                Button later = (Button) dialog_layout.findViewById(R.id.later);
                                now.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // The URL and version are stored in fields as well as
                                        // passed on, so the download can resume from
                                        // onRequestPermissionsResult if a prompt is needed.
                                        appUrl = versionBean.getAppUrl().toString().trim();
                                        appVersion = versionBean.getNumber();
                                        checkPermission(appUrl, appVersion);
                                    }
                                });
                                later.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                content.setText(versionBean.getUpgradeContent());
                                number.setText(versionBean.getNumber());
                            } else {
                                isForce = true;
                                @SuppressLint("InflateParams")
                                View dialog_layout = LayoutInflater.from(getActivity()).inflate(R.layout.view_to_updata, null);
                                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(dialog_layout).show();
                                TextView content = (TextView) dialog_layout.findViewById(R.id.content);
                                TextView number = (TextView) dialog_layout.findViewById(R.id.number);
                                Button now = (Button) dialog_layout.findViewById(R.id.now);
                                Button later = (Button) dialog_layout.findViewById(R.id.later);
                                // The same layout is reused here; only the later button's label
                                // changes to the exit text.
                                later.setText(getString(R.string.exit_to_app));
                                content.setText(versionBean.getUpgradeContent());
                                number.setText(versionBean.getNumber());
                                now.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        appUrl = versionBean.getAppUrl().toString().trim();
                                        appVersion = versionBean.getNumber();
                                        checkPermission(appUrl, appVersion);
                                    }
                                });
                                later.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // Declining a forced update ends the app's own process
                                        // instead of returning to the main screen.
                                        killProcess(myPid());
                                        ActivityManager am = ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE));
                                        am.restartPackage(getActivity().getPackageName());
                                    }
                                });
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


    private void downloadAPK(final String appUrl, final String appVersion) {
        // Shows a non-cancelable horizontal progress dialog from 0 to 100. The worker thread below
        // reports to the main thread through this Handler, using what codes 0 for progress, 1 for
        // failure, 2 for a storage problem and 3 for a finished file.
        final ProgressDialog dialogd = new ProgressDialog(getActivity());
        dialogd.setTitle("新版本下载中");
        dialogd.setMessage("正在下载中，请稍等");
        dialogd.setCancelable(false);
        dialogd.setCanceledOnTouchOutside(false);
        dialogd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//下载对话框样式，有圆，有条
        dialogd.setProgress(0);
        dialogd.setMax(100);
        dialogd.show();
        // The no-argument Handler binds to the calling thread's Looper. This method is reached
        // from a click or a permission callback, so messages are handled on the main thread, where
        // the dialog may be touched.
        final Handler handle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        dialogd.setProgress(msg.arg1);
                        break;
                    case 1:
                        if (dialogd.isShowing()) {
                            dialogd.dismiss();
                            showToast("下载失败");
                        }
                        // On a forced update a failed download ends the process, so the app does
                        // not keep running the old version.
                        if (isForce) {
                            killProcess(myPid());
                        }
                        break;
                    case 2:
                        if (dialogd.isShowing()) {
                            dialogd.dismiss();
                        }
                        // The storage toast always shows, even when the dialog was already gone.
                        showToast("请检查存储设置");
                        break;
                    case 3:
                        if (dialogd.isShowing()) {
                            dialogd.dismiss();
                        }
                        File file = (File) (msg.obj);
                        // The plain file Uri is used only below API 24; installApk builds a
                        // content Uri for newer systems.
                        Uri uri = Uri.fromFile(file);
                        installApk(uri, file);
                        break;
                }
            }
        };
        // Network and file I/O run on a separate thread because Android rejects network access on
        // the main thread. All outcomes come back as Handler messages, never as direct UI calls.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The download needs mounted external storage; otherwise message 2 reports a
                // storage problem.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    //创建
                    File dir = getExternalFilesDir(null);
                    // If getExternalFilesDir returns null, file stays null and the
                    // FileOutputStream constructor below throws. The catch turns that into failure
                    // message 1.
                    File file = null;
                    if (dir != null) {
                        // The file lives in the app-specific external directory and is named from
                        // appVersion, so version "1.2.5" gives guoss_crmV1.2.5.apk.
                        file = new File(dir, "guoss_crmV" + appVersion + ".apk");
                        try {
                            // If the file already exists, createNewFile returns false without
                            // throwing, and the FileOutputStream below overwrites it.
                            file.createNewFile();
                        } catch (IOException e) {
                            handle.sendEmptyMessage(2);
                            return;
                        }
                    }
                    try {
                        //URL
                        URL url = new URL(appUrl);
                        //连接
                        HttpURLConnection connect = (HttpURLConnection) url.openConnection();
                        // Any exception from connecting, reading or writing lands in the catch
                        // below as message 1.
                        connect.setRequestMethod("GET");
                        connect.connect();
                        //获取大小
                        long fileSize = connect.getContentLength();
                        //新建流
                        FileOutputStream fileOut = new FileOutputStream(file);
                        //获取输入流
                        InputStream is = connect.getInputStream();
                        long currentSize = 0;
                        //缓冲
                        byte[] buf = new byte[1024];
                        int len = 0;
                        // Data is copied in 1 KB chunks with a flush after each one, and every
                        // chunk queues a progress message.
                        while ((len = is.read(buf)) != -1) {
                            currentSize += len;
                            fileOut.write(buf, 0, len);
                            fileOut.flush();
                            Message msg = handle.obtainMessage();
                            msg.what = 0;
                            // Progress is a percentage of the reported length. For example,
                            // 512,000 of 1,024,000 bytes gives 512,000 × 100 / 1,024,000 = 50.
                            msg.arg1 = (int) (currentSize * 100 / fileSize);
                            // Every progress message is delayed by one second. The completion
                            // message below uses the same delay and is sent later, so it arrives
                            // after all the queued progress updates.
                            handle.sendMessageDelayed(msg, 1000);
                        }
                        fileOut.close();
                        is.close();
                        // A downloaded file whose signatures and package name don't match this app
                        // is deleted and reported as a failure, so it never reaches the installer.
                        if (!isSignedAsThisApp(file)) {
                            file.delete();
                            handle.sendEmptyMessage(1);
                            return;
                        }
                        Message msg = handle.obtainMessage();
                        msg.what = 3;
                        msg.obj = file;
                        handle.sendMessageDelayed(msg, 1000);
                    } catch (Exception e) {
                        handle.sendEmptyMessage(1);
                    }
                } else {
                    handle.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    @SuppressWarnings("deprecation")
    private boolean isSignedAsThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            // Parses the archive's signatures and compares them with those of the installed app. A
            // null archive, an empty signature list, missing installed signatures or a different
            // package name all return false before any comparison.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            // Arrays.equals requires the same number of signatures in the same order, each equal
            // by Signature.equals.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown only if this app's own package can't be found; treated as a mismatch.
            return false;
        }
    }

    private void installApk(Uri uri, File file) {
        //安装, 7.0 需要授权
        if (Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = FileProvider.getUriForFile(getActivity(), "crm.guss.com.crm.Fileprovider", file);
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent1.setDataAndType(contentUri, "application/vnd.android.package-archive");
            startActivity(intent1);
        } else {
            // Below API 24 the installer can read the plain file Uri directly, so no provider is
            // involved.
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            intent2.setDataAndType(uri, "application/vnd.android.package-archive");
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent2);
        }
    }

    /*APK版本*/
    private void checkPermission(String appUrl, String appVersion) {
        // The prompt appears only when both storage permissions are denied; if either one is
        // granted, the download starts at once. Request code 100 routes the result back to the
        // download branch.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        } else {
            downloadAPK(appUrl, appVersion);
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are dispatched by the request codes used in this class, and each branch looks
        // only at the first grant result.
        switch (requestCode) {
            case 100:
                // Code 100 continues with the appUrl and appVersion fields saved when update was
                // tapped. A denial shows a toast, and on a forced update it also opens this app's
                // details settings page.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "获取权限成功", Toast.LENGTH_SHORT).show();
                    downloadAPK(appUrl, appVersion);
                } else {
                    Toast.makeText(this, "获取权限失败，请手动打开手机存储权限", Toast.LENGTH_SHORT).show();
                    if (isForce) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }
                break;
            case 311:
                // Code 311 relaunches the camera with the same crop settings and shared callback
                // used in choosePictureDialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EasyPhotos.createCamera(MainActivity.this)
                            .isCrop(true)
                            .start(callback);
                } else {
                    Toast.makeText(this, "获取权限失败，请手动打开手机相机权限和读取手机存储权限", Toast.LENGTH_LONG).show();
                }
                // The permission notice is hidden whether or not the grant succeeded, undoing the
                // visibility set in choosePictureDialog.
                setPermissionNotice().setVisibility(View.GONE);
                break;
            case 322:
                // Code 322 relaunches the single-pick album, matching the launch in
                // choosePictureDialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EasyPhotos.createAlbum(MainActivity.this, false, GlideEngine.getInstance())
                            //参数说明：上下文，是否显示相机按钮，图片引擎
                            .isCrop(true)
                            .enableSingleCheckedBack(true).start(callback);
                } else {
                    Toast.makeText(this, "获取权限失败，请手动打开手机相机权限和读取手机存储权限", Toast.LENGTH_LONG).show();
                }
                setPermissionNotice().setVisibility(View.GONE);
                break;
        }

    }


}
