/*
 * Runs the main screen: a content frame that swaps among three tab fragments, and a left drawer
 * that shows the user's name and avatar, navigation rows and a logout button. Tab rows call
 * changeFragment, which goes to setSelect. setSelect opens one transaction in the shared ft field,
 * hides every fragment created so far, resets all tab icons and colours, creates the chosen
 * fragment on first use and shows it. Tapping the avatar offers camera or gallery.
 * onActivityResult then passes the chosen file through UIUtils.saveBitmapP, uploads it with
 * UploadAsyncTask, and hands the returned string to changeHeadImg, which sends it to the server
 * and refreshes the avatar. Any MessageEvent posted on EventBus toggles the drawer while the
 * activity is registered, that is between initView and customDestroy.
 */
package crm.guss.com.crm.new_activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.yanzhenjie.permission.AndPermission;

import crm.guss.com.crm.Bean.LoginOut;
import crm.guss.com.crm.Bean.UpPiture;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.AboutUsActivity;
import crm.guss.com.crm.activity.ChangPwsActivity;
import crm.guss.com.crm.activity.MyInfomationActivity;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.event.MessageEvent;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.new_fragment.N_HomeFragment;
import crm.guss.com.crm.new_fragment.N_RankinFragment;
import crm.guss.com.crm.new_fragment.N_ResultFragment;
import crm.guss.com.crm.utils.AppManager;
import crm.guss.com.crm.utils.ImageLoaderUtils;
import crm.guss.com.crm.utils.NetWorkUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.utils.UIUtils;
import crm.guss.com.crm.utils.UploadAsyncTask;
import crm.guss.com.crm.widget.ActionSheetDialog;
import crm.guss.com.crm.widget.CircleImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面，使用Fragment实现三个子页面的切换
 */
public class N_MainActivity extends N_BaseActivity {

    /**
     * Each tab fragment stays null until its tab is first selected. After that the same instance
     * is only hidden or shown, and hideFragments relies on null meaning the fragment was never
     * added.
     */
    Fragment homefragment = null, resultFragment = null, rankingFragment = null, meFragment = null;
    /**
     * Holds the transaction begun in the current setSelect call so that hideFragments can queue
     * its hide operations on it. It is only meaningful between beginTransaction and commit inside
     * setSelect.
     */
    private FragmentTransaction ft;
    @BindView(R.id.main_drawer_layout)
    DrawerLayout main_drawer_layout;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.iv_yeji)
    ImageView ivYeji;
    @BindView(R.id.tv_yeji)
    TextView tvYeji;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_yeji)
    LinearLayout llYeji;
    @BindView(R.id.iv_paiming)
    ImageView ivPaiming;
    @BindView(R.id.tv_paiming)
    TextView tvPaiming;
    @BindView(R.id.ll_paimin)
    LinearLayout llPaimin;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.bt_exit)
    Button bt_exit;

    /**
     * Path of the avatar image in progress. It is set to the camera output file before capture,
     * and onActivityResult replaces it with the result of UIUtils.saveBitmapP. It must keep its
     * value between startActivityForResult and the result.
     */
    private String used;
    private String imagePath;
    /**
     * Shared by both action-sheet items. Each tap overwrites it with a new Intent before
     * launching.
     */
    private Intent intent;
    private String websiteName;
    private String websiteNode;
    private String faceimage;
    @BindView(R.id.main_left_drawer_layout)
    RelativeLayout main_left_drawer_layout;

    protected int getContentLayoutRes() {
        return R.layout.n_activity_main;
    }

    /**
     * Delivered on the main thread whichever thread posted the event, which the DrawerLayout calls
     * need. The event's content is ignored, so every MessageEvent toggles the drawer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DrawerControl(MessageEvent message) {
        openORclose();
    }

    private void openORclose() {
        // Flips the current state: an open drawer is closed and a closed one is opened. Two events
        // in a row therefore leave the drawer as it started.
        if (main_drawer_layout.isDrawerOpen(main_left_drawer_layout)) {
            main_drawer_layout.closeDrawer(main_left_drawer_layout);
        } else {
            main_drawer_layout.openDrawer(main_left_drawer_layout);
        }
    }

    /**
     * The EventBus registration here is paired with unregister in customDestroy. DrawerControl
     * only receives events between the two.
     */
    @Override
    protected void initView() {
        setShowTitle(false);
        checkVersion();
        CheckPermission();
        EventBus.getDefault().register(this);
    }

    /**
     * Runs each time the screen comes back to the front, so an avatar or name stored in
     * SharePrefrenceUtil by another screen appears without restarting.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showPic();
        tv_name.setText(SharePrefrenceUtil.getName());
    }

    /**
     * Opens on the home tab. This first call creates and adds N_HomeFragment.
     */
    @Override
    protected void initNetData() {
        setSelect(0);
    }

    @Override
    protected void customDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    private void checkVersion() {
    }
    /**
     * Request code handed to ActivityCompat.requestPermissions by CheckPermission.
     */
    private int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 100;

    void CheckPermission() {
        // -1 is PackageManager.PERMISSION_DENIED. If any of the three permissions is denied, all
        // three are requested together, and the system only prompts for the ones not yet granted.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == -1) ||
                (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == -1) ||
                (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_READ_CONTACTS);
        }
    }

    /**
     * Shared handler for six rows. The first three switch tabs in place. The last three open
     * separate activities and leave the current tab unchanged. Any other id matches no case and
     * does nothing.
     */
    @OnClick({R.id.ll_home, R.id.ll_yeji, R.id.ll_paimin,
            R.id.ll_information, R.id.ll_changpws, R.id.ll_aboutus})
    public void changeFragment(View v) {
        switch (v.getId()) {
            case R.id.ll_home:
                setSelect(0);
                break;
            case R.id.ll_yeji:
                setSelect(1);
                break;
            case R.id.ll_paimin:
                setSelect(2);
                break;
            case R.id.ll_information:
                startActivity(new Intent(this, MyInfomationActivity.class));
                break;
            case R.id.ll_changpws:
                startActivity(new Intent(this, ChangPwsActivity.class));
                break;
            case R.id.ll_aboutus:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
        }
    }

    /**
     * Each option checks its own permission at tap time instead of relying on CheckPermission, and
     * requests it through AndPermission if it is missing. This handler does nothing more after the
     * request, so the user has to tap again.
     */
    @OnClick(R.id.civ_head)
    void changeHead() {
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("照相机", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        boolean hasPermission = AndPermission.hasPermission(N_MainActivity.this, Manifest.permission.CAMERA);
                        if (hasPermission) {
                            // If external storage is not mounted, the camera option returns
                            // without any message.
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                // The millisecond timestamp in the file name gives each capture
                                // its own file in the public Pictures directory.
                                File outImage = new File(Environment.getExternalStoragePublicDirectory
                                        (Environment.DIRECTORY_PICTURES).getAbsolutePath(), System.currentTimeMillis() + ".png");
                                intent = new Intent();
                                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);      //——MediaStore.ACTION_IMAGE_CAPTURE  照相
                                // The camera app writes to a content URI from the FileProvider
                                // whose authority is the package name plus ".Fileprovider". That
                                // authority must match a provider declared by the app, or
                                // getUriForFile throws IllegalArgumentException.
                                Uri photoURI = FileProvider.getUriForFile(N_MainActivity.this, getApplicationContext().getPackageName() + ".Fileprovider", outImage);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                // Saved before launching because onActivityResult gets no file
                                // path back for request code 100 and reads this field instead.
                                imagePath = outImage.getAbsolutePath();
                                // Request codes 100 (camera) and 200 (gallery) choose the branch
                                // in onActivityResult.
                                startActivityForResult(intent, 100);
                            }
                        } else {
                            AndPermission.with(N_MainActivity.this)
                                    .permission(Manifest.permission.CAMERA)
                                    .requestCode(10000)
                                    .send();
                        }
                    }
                })
                .addSheetItem("本地相册", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        boolean hasPermission = AndPermission.hasPermission(N_MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (hasPermission) {
                            // ACTION_PICK on the external images collection returns the chosen
                            // image as a content URI in the result's data.
                            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);  //Images.Media.EXTERNAL_CONTENT_URI 外部存储的Uri
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, 200);
                        } else {
                            AndPermission.with(N_MainActivity.this)
                                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .requestCode(20000)
                                    .send();
                        }
                    }

                })
                .show();
    }

    void showPic() {
        if (SharePrefrenceUtil.getFaceImg().startsWith("http://")) {
            Glide.with(this).load(SharePrefrenceUtil.getFaceImg()).error(R.mipmap.tx).into(civ_head);
        } else {
            Glide.with(this).load("http://" + SharePrefrenceUtil.getFaceImg()).error(R.mipmap.tx).into(civ_head);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled capture or pick, are ignored with no
        // message.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {               //——相机 启动
                // The captured path is replaced by whatever saveBitmapP returns for a limit of
                // 200. An empty return skips the upload and shows the "image file not found"
                // toast.
                imagePath = UIUtils.saveBitmapP(imagePath, 200);
                if (!TextUtils.isEmpty(imagePath)) {
                    if (NetWorkUtils.isNetworkAvailable()) {
                        // The upload runs as an AsyncTask with type "png". Its callback hands the
                        // result string to changeHeadImg, which makes the second request.
                        new UploadAsyncTask("png", this, new UploadAsyncTask.Callback() {
                            @Override
                            public void send(String strResult) {
                                changeHeadImg(strResult);
                            }
                        }).execute(imagePath);
                    } else {
                        Toast("网络链接异常，清检查网络后再试");
                    }

                } else {
                    Toast.makeText(this, "找不到图片文件", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 200) {    //——本地 启动
                if (data != null) {
                    Uri dataUri = data.getData();          //——  Uri 统一资源定位符  (打开动作  数据类型)
                    // Turns the picked content URI back into a file path through the DATA column,
                    // because saveBitmapP and the upload both take a path.
                    Cursor cursor = this.getContentResolver().query(dataUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null); //——获取图片
                    cursor.moveToFirst();
                    // getColumnIndexOrThrow throws IllegalArgumentException if the DATA column is
                    // not in the cursor.
                    imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    cursor.close();
                    imagePath = UIUtils.saveBitmapP(imagePath, 200);
                    // In this branch, an unavailable network skips the upload without showing a
                    // toast.
                    if (NetWorkUtils.isNetworkAvailable()) {
                        new UploadAsyncTask("png", this, new UploadAsyncTask.Callback() {
                            @Override
                            public void send(String strResult) {
                                changeHeadImg(strResult);
                            }
                        }).execute(imagePath);
                    }
                } else {
                    Toast("网络链接异常，清检查网络后再试");
                }
            } else if (requestCode == 1) {
            } else {
                Toast.makeText(this, "没有获取到您所选择的图片", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Checks the network again before the second request and returns early with a toast if there
     * is no connection.
     */
    private void changeHeadImg(String strResult) {
        if (!NetWorkUtils.isNetworkAvailable()) {
            Toast("当前网络连接不可用");
            return;
        }
        NetWorkRequest.upLoadPic(SharePrefrenceUtil.getStaffId(), strResult, new MySubscriber<UpPiture>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast("上传出错");
            }

            @Override
            public void onNext(UpPiture upPiture) {
                super.onNext(upPiture);
                // Only the status code "100000" takes this branch: the new face image is saved,
                // displayed and announced. Any other code shows the server's status text.
                if (upPiture.getStatusCode().equals("100000")) {
                    SharePrefrenceUtil.setFaceImg(upPiture.getData().getFaceImg());
                    ImageLoaderUtils.display(N_MainActivity.this, civ_head, upPiture.getData().getFaceImg());
                    // The same CART_BROADCAST intent goes out through LocalBroadcastManager and as
                    // a system-wide broadcast, so receivers registered either way are notified.
                    Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                    LocalBroadcastManager.getInstance(N_MainActivity.this).sendBroadcast(intent);
                    sendBroadcast(intent);
                    Toast("头像上传成功");
                    showPic();
                } else {
                    Toast(upPiture.getStatusStr());
                }
            }
        });
    }

    /**
     * Only bt_exit is bound to this handler. Any other id reaches the empty default and does
     * nothing.
     */
    @OnClick(R.id.bt_exit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_exit:
                signUp();
                break;
            default:
        }
    }

    /**
     * 根据tabPosition设置tab切换
     *
     * @param position 标记tab的标号
     */
    private void setSelect(int position) {
        //初始化fragment管理器
        FragmentManager fragmentManager = getSupportFragmentManager();
        //开启一个事务
        ft = fragmentManager.beginTransaction();
        //隐藏所有fragment
        hideFragments();
        //将所有的底部控件的图片和字体颜色重置
        resetImgs();
        // Example: after visiting tabs 0 and then 2, calling with 1 hides home and ranking, adds a
        // new N_ResultFragment, shows it and highlights only the middle tab. A position outside 0
        // to 2 hides everything, highlights no tab and commits an empty content area.
        switch (position) {
            case 0://切换到第一个tab
                // A fragment is added only once. Adding the same instance again would throw
                // IllegalStateException, so the null check doubles as an "already added" check.
                if (homefragment == null) {
                    homefragment = new N_HomeFragment();//如果homefragment为空，则创建一个并添加到界面上
                    ft.add(R.id.content, homefragment);
                }
                // For a reused fragment, this show cancels the hide that hideFragments queued
                // earlier in the same transaction.
                ft.show(homefragment);//显示homefragment
                ivHome.setImageResource(R.drawable.homepagecheck);//改变选中的控件的图片为按下图片
                tvHome.setTextColor(getResources().getColor(R.color.n_main_color));//改变选中控件的字体颜色
                break;
            case 1://切换到第二个tab
                if (resultFragment == null) {
                    resultFragment = new N_ResultFragment();//如果resultFragment为空，则创建一个并添加到界面上
                    ft.add(R.id.content, resultFragment);
                }
                ft.show(resultFragment);//显示resultFragment
                ivYeji.setImageResource(R.drawable.resultscheck);//改变选中的控件的图片为按下图片
                tvYeji.setTextColor(getResources().getColor(R.color.n_main_color));//改变选中控件的字体颜色
                break;
            case 2://切换到第三个tab
                if (rankingFragment == null) {
                    rankingFragment = new N_RankinFragment();//如果rankingFragment为空，则创建一个并添加到界面上
                    ft.add(R.id.content, rankingFragment);
                }
                ft.show(rankingFragment);//显示rankingFragment
                ivPaiming.setImageResource(R.drawable.rankingcheck);//改变选中的控件的图片为按下图片
                tvPaiming.setTextColor(getResources().getColor(R.color.n_main_color));//改变选中控件的字体颜色
                break;
            default:
                break;
        }
        //提交事务
        ft.commit();
    }

    /**
     * 当选中其中一个tab时，则隐藏所有的fragment，以免重叠
     */
    private void hideFragments() {
        // Must run after setSelect has assigned ft, since each hide is queued on that transaction.
        if (homefragment != null) {//隐藏homefragment
            ft.hide(homefragment);
        }

        if (resultFragment != null) {//隐藏resultFragment
            ft.hide(resultFragment);
        }

        if (rankingFragment != null) {//隐藏rankingFragment
            ft.hide(rankingFragment);
        }
    }

    /**
     * 当选中其中一个tab时，重置其他选项卡
     */
    private void resetImgs() {
        // Puts every tab back to its unselected icon and colour, so setSelect only has to
        // highlight the chosen one.
        ivHome.setImageResource(R.drawable.homepageuncheck);
        ivYeji.setImageResource(R.drawable.resultsuncheck);
        ivPaiming.setImageResource(R.drawable.rankinguncheck);
        tvHome.setTextColor(getResources().getColor(R.color.home_back_unselected));
        tvYeji.setTextColor(getResources().getColor(R.color.home_back_unselected));
        tvPaiming.setTextColor(getResources().getColor(R.color.home_back_unselected));
    }

    void signUp() {
        // Sends the token to the logout request. onNext and onError handle the result the same
        // way: the local session is cleared and the user is sent to N_LoginActivity.
        NetWorkRequest.logOut(SharePrefrenceUtil.getTokenId(), new MySubscriber<LoginOut>() {


            public void onNext(LoginOut loginOut) {
                super.onNext(loginOut);
                // Clears all stored preferences and calls AppManager.clear before opening the
                // login screen. finish then removes this activity so Back does not return to it.
                SharePrefrenceUtil.clearAllData();
                AppManager.getInstance();
                AppManager.clear();
                startActivity(new Intent(UIUtils.getContext(), N_LoginActivity.class));
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Same teardown as onNext, so a failed logout request still signs the user out
                // locally.
                SharePrefrenceUtil.clearAllData();
                AppManager.getInstance();
                AppManager.clear();
                startActivity(new Intent(UIUtils.getContext(), N_LoginActivity.class));
                finish();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });


    }
}
