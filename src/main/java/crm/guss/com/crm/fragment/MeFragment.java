/*
 * Shows the signed-in user's profile screen: avatar, name, and entries for personal information,
 * about, password change and logout. Glide loads the avatar from a stored URL in initData, in
 * onResume, and whenever a local CART_BROADCAST arrives. Tapping the avatar offers camera or
 * gallery. The chosen picture comes back through onActivityResult, passes through
 * UIUtils.saveBitmapP and is uploaded by UploadAsyncTask. The upload result goes to changeHeadImg,
 * whose reply updates the stored URL, redraws the avatar and fires the same broadcast. Permission
 * requests use codes 10000 and 20000 and resume the camera or gallery flow in
 * onRequestPermissionsResult.
 */
package crm.guss.com.crm.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import crm.guss.com.crm.Bean.LoginOut;
import crm.guss.com.crm.Bean.UpPiture;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.AboutUsActivity;
import crm.guss.com.crm.activity.ChangPwsActivity;
import crm.guss.com.crm.activity.LoginActivity;
import crm.guss.com.crm.activity.MyInfomationActivity;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.utils.AppManager;
import crm.guss.com.crm.utils.ImageLoaderUtils;
import crm.guss.com.crm.utils.MyApplication;
import crm.guss.com.crm.utils.NetWorkUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.utils.UIUtils;
import crm.guss.com.crm.utils.UploadAsyncTask;
import crm.guss.com.crm.widget.ActionSheetDialog;
import crm.guss.com.crm.widget.CircleImageView;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MeFragment extends BaseFragment {
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ll_information)
    LinearLayout llInformation;
    @BindView(R.id.ll_aboutus)
    LinearLayout llAboutus;
    @BindView(R.id.bt_exit)
    Button btExit;
    @BindView(R.id.ll_changpws)
    LinearLayout llchangepws;
    /**
     * Inflated once and kept, so later calls to initView return the same layout instead of
     * inflating again.
     */
    private View view;
    private Intent intent;
    /**
     * Path of the camera output file or the gallery picture. It is set before
     * startActivityForResult and read back in onActivityResult, so it must hold its value until
     * the result arrives.
     */
    private String imagePath;
    private String saveimagePath;
    /**
     * All three are created in initData, and the receiver is unregistered again in onDestroy.
     */
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver mReceiver;
    IntentFilter intentFilter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver call made in initData.
        broadcastManager.unregisterReceiver(mReceiver);
    }

    @Override
    protected View initView() {
        if (view == null)
            view = View.inflate(UIUtils.getActivity(), R.layout.fragment_me, null);
        return view;
    }

    @Override
    protected void initData() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        // Reloads the avatar whenever a CART_BROADCAST is sent locally, which changeHeadImg does
        // after a successful upload.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (SharePrefrenceUtil.getFaceImg().startsWith("http://")) {
                    Glide.with(getActivity()).load(SharePrefrenceUtil.getFaceImg()).into(head);
                } else {
                    Glide.with(getActivity()).load("http://" + SharePrefrenceUtil.getFaceImg()).into(head);
                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);
        // Same prefix rule as the receiver, but here icon_head is shown if loading fails.
        if (SharePrefrenceUtil.getFaceImg().startsWith("http://")) {
            Glide.with(getActivity()).load(SharePrefrenceUtil.getFaceImg()).error(R.mipmap.icon_head).into(head);
        } else {
            Glide.with(getActivity()).load("http://" + SharePrefrenceUtil.getFaceImg()).error(R.mipmap.icon_head).into(head);
        }
        name.setText(SharePrefrenceUtil.getName());

        // A View keeps one OnClickListener, so whichever of this subscription and the binder's
        // listener is set last is the one that runs. throttleFirst lets the first click through
        // and ignores further clicks for 2 seconds. The avatar is not covered here and relies on
        // the binder's listener.
        RxView.clicks(llAboutus)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        aboutUs();
                    }
                });
        RxView.clicks(llInformation)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        information();
                    }
                });

        RxView.clicks(btExit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        signUp();
                    }
                });
        RxView.clicks(llchangepws)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        changePws();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the avatar each time the fragment resumes, so a picture changed on another
        // screen shows on return.
        if (SharePrefrenceUtil.getFaceImg().startsWith("http://")) {
            Glide.with(getActivity()).load(SharePrefrenceUtil.getFaceImg()).error(R.mipmap.icon_head).into(head);
        } else {
            Glide.with(getActivity()).load("http://" + SharePrefrenceUtil.getFaceImg()).error(R.mipmap.icon_head).into(head);
        }
    }

    @OnClick(R.id.ll_changpws)
    void changePws() {
        startActivity(new Intent(MyApplication.context, ChangPwsActivity.class));
    }

    @OnClick(R.id.ll_aboutus)
    void aboutUs() {
        startActivity(new Intent(MyApplication.context, AboutUsActivity.class));
    }

    @OnClick(R.id.ll_information)
    void information() {
        startActivity(new Intent(MyApplication.context, MyInfomationActivity.class));
    }

    @OnClick(R.id.bt_exit)
    void signUp() {
        // Sends the stored token to logOut. Local data is cleared only once a reply reaches
        // onNext; onError only calls super, so a failed request leaves the stored data in place.
        NetWorkRequest.logOut(SharePrefrenceUtil.getTokenId(), new MySubscriber<LoginOut>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(LoginOut loginOut) {
                super.onNext(loginOut);
                // Preferences and AppManager state are cleared before the login screen opens. The
                // host activity is then finished so that back does not return to it.
                SharePrefrenceUtil.clearAllData();
                AppManager.getInstance();
                AppManager.clear();
                startActivity(new Intent(UIUtils.getContext(), LoginActivity.class));
                getActivity().finish();
            }
        });
    }

    @OnClick(R.id.head)
    void changeHead() {
        // A sheet that cannot be cancelled, with two items: camera (照相机) and local album (本地相册).
        new ActionSheetDialog(getActivity())
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("照相机", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // With CAMERA granted and external storage mounted, the photo goes
                                // to a timestamped .png in the public Pictures directory and
                                // capture starts with request code 100. If storage is not mounted,
                                // nothing happens. Without the permission, code 10000 is requested
                                // and capture resumes in onRequestPermissionsResult.
                                if (AndPermission.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(), System.currentTimeMillis() + ".png");
                                        intent = new Intent();
                                        intent.setAction("android.media.action.IMAGE_CAPTURE");
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                                        imagePath = file.getAbsolutePath();
                                        startActivityForResult(intent, 100);
                                    }
                                } else {
                                    AndPermission.with(getActivity()).permission(Manifest.permission.CAMERA)
                                            .requestCode(10000)
                                            .send();
                                }
                            }
                        })
                .addSheetItem("本地相册", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                // The gallery pick is gated on WRITE_EXTERNAL_STORAGE and uses
                                // request code 200. Without that permission, code 20000 is
                                // requested instead.
                                if (AndPermission.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                    startActivityForResult(intent, 200);
                                } else {
                                    AndPermission.with(getActivity())
                                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .requestCode(20000)
                                            .send();
                                }
                            }
                        }).show();
    }

    /**
     * 6.0权限处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // AndPermission matches the result to the codes sent from changeHead. onSucceed repeats
        // the matching camera or gallery action, while onFailed does nothing.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, List<String> grantPermissions) {
                if (requestCode == 10000) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // This path writes into the app-specific Pictures directory rather than
                        // the public one used in changeHead. Either way, imagePath records the
                        // file for onActivityResult.
                        File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), System.currentTimeMillis() + ".png");
                        imagePath = file.getAbsolutePath();
                        intent = new Intent(
                                "android.media.action.IMAGE_CAPTURE");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(file));
                        startActivityForResult(intent, 100);
                    }
                } else if (requestCode == 20000) {
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 200);
                }
            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled capture, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // The captured path goes through saveBitmapP, and the returned path replaces
                // imagePath. An empty return leads to the "picture file not found" toast.
                imagePath = UIUtils.saveBitmapP(imagePath, 200);
                if (!TextUtils.isEmpty(imagePath)) {
                    if (NetWorkUtils.isNetworkAvailable()) {
                        // The upload runs in UploadAsyncTask tagged "png". Its callback hands the
                        // returned string to changeHeadImg.
                        new UploadAsyncTask("png", getActivity(), new UploadAsyncTask.Callback() {
                            @Override
                            public void send(String result) {
                                changeHeadImg(result);
                            }
                        }).execute(imagePath);
                    } else {
                        Toast("网络链接异常，清检查网络后再试");
                    }
                } else {
                    Toast.makeText(getActivity(), "找不到图片文件", Toast.LENGTH_SHORT)
                            .show();
                }
            } else if (requestCode == 200) {
                // The picked content Uri is turned into a file path by reading the DATA column
                // from the first row of a content resolver query.
                if (data != null) {
                    Uri uri = data.getData();
                    Cursor cursor = getActivity().getContentResolver().query(
                            uri, null, null, null, null);
                    cursor.moveToFirst();
                    imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    cursor.close();
                    imagePath = UIUtils.saveBitmapP(imagePath, 200);
                    if (NetWorkUtils.isNetworkAvailable()) {
                        new UploadAsyncTask("png", getActivity(), new UploadAsyncTask.Callback() {
                            @Override
                            public void send(String result) {
                                changeHeadImg(result);
                            }
                        }).execute(imagePath);
                    }
                } else {
                    Toast("网络链接异常，清检查网络后再试");
                }
            } else if (requestCode == 1) {

            } else {
                // Any other request code shows a toast saying no picture was obtained.
                Toast.makeText(getActivity(), "没有获取到您所选择的图片",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 上传头像
     *
     * @param replyString
     */
    private void changeHeadImg(String replyString) {
        /**
         * 判断网络是否链接,无网络直接返回
         */
        if (!NetWorkUtils.isNetworkAvailable()) {
            // Checked again here because changeHeadImg runs after the upload finishes, and the
            // network may have dropped by then.
            Toast("当前网络连接不可用");
            return;
        }

        // Sends the user id with the upload result. The reply's face image URL is saved, drawn
        // into the avatar and announced.
        NetWorkRequest.upLoadPic(SharePrefrenceUtil.getId(), replyString, new MySubscriber<UpPiture>() {

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request only shows an upload-error toast; the stored avatar is left
                // unchanged.
                Toast("上传出错");
            }

            @Override
            public void onNext(UpPiture upPiture) {
                super.onNext(upPiture);
                SharePrefrenceUtil.setFaceImg(upPiture.getData().getFaceImg());
                ImageLoaderUtils.display(getActivity(), head, upPiture.getData().getFaceImg());
                // The same intent is sent through LocalBroadcastManager, which reaches this
                // fragment's own receiver, and also as a regular broadcast on the activity.
                Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                getActivity().sendBroadcast(intent);
            }
        });
    }
}
