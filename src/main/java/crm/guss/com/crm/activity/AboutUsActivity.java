/*
 * Runs the about screen. It shows the installed version name and routes taps to a phone call, a
 * web page, a QR code dialog, a terms popup, a safety page and an update check. initNetData
 * fetches the QR image URL into a field that the QR dialog reads later. checkVersion can open an
 * update dialog that leads through checkPermission to downloadAPK, which downloads on a worker
 * thread and reports through a main-thread Handler to installApk. appUrl and appVersion are stored
 * before the permission request so the permission callback can resume the download, and isForce
 * decides whether a failed download ends the process.
 */
package crm.guss.com.crm.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.NetworkUtils;
import crm.guss.com.netcenter.Bean.ProtocolBean;
import crm.guss.com.netcenter.Bean.QRCodeBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.ResultsList;
import crm.guss.com.netcenter.Bean.VersionBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import rx.Observable;

/**
 * Layout, navigation and request hooks come from BaseActivity; this class answers clicks for all
 * six entries itself through onClick.
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvAppVersion;
    private TextView tvServicePhoneNumber;
    private TextView tvWebUrl;
    private LinearLayout llCheckVersion;
    private LinearLayout llCrmQrcode;
    private LinearLayout llService;
    private LinearLayout llSafety;
    /**
     * Stays null until the QR request succeeds and returns an entry whose param code matches; the
     * QR dialog loads whatever value it holds at tap time.
     */
    private String crm_app_qr_code_url;
    /**
     * Created afresh by each initPopWindow call; tvMsgTitle and tvMsgContent point into the most
     * recently created popup's view.
     */
    private PopupWindow popuWindow;
    private TextView tvMsgTitle;
    private TextView tvMsgContent;
    private View popView;
    private ImageView ivClosePop;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initView() {
        setTitle("关于我们");
        setBackAndLeftTitle("首页").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAppVersion = (TextView) findViewById(R.id.tv_app_version);
        tvServicePhoneNumber = (TextView) findViewById(R.id.tv_service_phone_number);
        tvWebUrl = (TextView) findViewById(R.id.tv_web_url);
        llCheckVersion = (LinearLayout) findViewById(R.id.ll_check_version);
        llCrmQrcode = (LinearLayout) findViewById(R.id.ll_crm_qrcode);
        llService = (LinearLayout) findViewById(R.id.ll_service);
        llSafety = (LinearLayout) findViewById(R.id.ll_safety);
        tvServicePhoneNumber.setOnClickListener(this);
        tvWebUrl.setOnClickListener(this);
        llCheckVersion.setOnClickListener(this);
        llCrmQrcode.setOnClickListener(this);
        llService.setOnClickListener(this);
        llSafety.setOnClickListener(this);
        // The same version name is sent as the last argument of every request in this class.
        tvAppVersion.setText(DeviceUtils.getVersionName(this));
    }

    @Override
    protected void initNetData() {
        // The QR URL is only stored here; nothing is shown until the user taps the QR entry.
        getRequestQrCode();
    }

    @Override
    protected void customDestroy() {
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; only the six views registered in initView reach this method.
        switch (v.getId()) {
            case R.id.ll_check_version:
                checkVersion();
                break;
            case R.id.tv_service_phone_number:
                // The number comes from a string resource, so changing it needs no code change.
                DisplayUtils.callPhone(getResources().getString(R.string.service_phone_number), this);
                break;
            case R.id.tv_web_url:
                DisplayUtils.openUrl(getResources().getString(R.string.compnet), this);
                break;
            case R.id.ll_crm_qrcode:
                try {
                    // Inflated without a parent because the view becomes the dialog window's whole
                    // content below.
                    final LinearLayout ll_ercode = (LinearLayout) LayoutInflater.from(AboutUsActivity.this).inflate(R.layout.item_ercode, null);
                    AlertDialog alertdialog = new AlertDialog.Builder(AboutUsActivity.this).create();
                    alertdialog.setCanceledOnTouchOutside(true);//点击弹窗外可消失
                    alertdialog.show();
                    // The content is set after show() because the dialog installs its own layout
                    // the first time it is shown, which would replace content set earlier.
                    alertdialog.getWindow().setContentView(ll_ercode);

                    //获取到二维码图片
                    ImageView picCode = (ImageView) ll_ercode.findViewById(R.id.piccode);
                    // If the load fails, the error image is shown in place of the QR code.
                    Glide.with(AboutUsActivity.this).load(crm_app_qr_code_url).error(R.mipmap.error_qrcode_icon).into(picCode);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_service:
                getCRMProtocol();
                break;
            case R.id.ll_safety:
                Intent intent = new Intent(AboutUsActivity.this, SafetyDescActivity.class);
                // The extra is read by SafetyDescActivity; the value "3" is passed as is.
                intent.putExtra("descType", "3");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //进行下载安装
    private void downloadAPK(final String url, final String version) {

        // The bar runs from 0 to 100 and receives a percentage. It cannot be cancelled, so it
        // stays until a failure or completion message dismisses it.
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(this);
        pd.setTitle("新版本下载中");
        pd.setMessage("正在下载中，请稍等");
        pd.setCancelable(false); //不可以用”返回键”取消
        pd.setCanceledOnTouchOutside(false); //不可以点击弹框外部取消
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置风格为长形样式
        pd.setProgress(0);
        pd.setMax(100);
        pd.show();

        // Built with the no-argument constructor on the calling thread, which is the main thread
        // here (a click or the permission callback), so handleMessage may touch the UI. Codes: 0 =
        // progress with the percentage in arg1, 1 = failed, 2 = storage unavailable, 3 = done with
        // the File in obj.
        final Handler handle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        pd.setProgress(msg.arg1);
                        break;
                    case 1:
                        if (pd.isShowing()) {
                            pd.dismiss();
                            showToast("下载失败");
                        }
                        // isForce was set by checkVersion. When the update was forced, a failed
                        // download ends the process instead of returning to the old version.
                        if (isForce) {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                        break;
                    case 2:
                        showToast("请检查存储设置");
                        break;

                    case 3:
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                        File apkFile = (File) msg.obj;
                        Uri uri = Uri.fromFile(apkFile);
                        installApk(uri, apkFile);
                        break;
                }
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                String sdCardState = Environment.getExternalStorageState();
                // The download is attempted only when external storage is mounted; otherwise code
                // 2 is sent.
                if (sdCardState.equals(Environment.MEDIA_MOUNTED)) {
                    File file = null;
                    //这里是获取了应用自己的内存目录，所以在安装时需要使用相应的provider来获取文件路径
                    File directory = getExternalFilesDir(null);
                    // If the app's external files directory is null, file stays null. The
                    // FileOutputStream below then throws, and the catch reports code 1.
                    if (directory != null) {
                        // Version "2.1.0" gives guoss_crmV2.1.0.apk. createNewFile just returns
                        // false when that file already exists, and the stream below truncates it
                        // anyway.
                        file = new File(directory, "guoss_crmV" + version + ".apk"); //自定义安装包名称
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            handle.sendEmptyMessage(2);
                            return;
                        }
                    }

                    HttpURLConnection connection = null;
                    /**
                     * 开始下载
                     */
                    try {
                        // Any bad URL, connection error or I/O error from here to the completion
                        // message lands in the catch as code 1.
                        URL apkUrl = new URL(url);
                        connection = (HttpURLConnection) apkUrl.openConnection();
                        connection.setRequestMethod("GET");
                        connection.connect();

                        /**
                         * 获取文件大小并写入文件
                         */
                        long lenghtOfFile = connection.getContentLength();
                        // Opening the stream truncates the file, so a leftover file from an
                        // earlier attempt is overwritten rather than appended to.
                        FileOutputStream fos = new FileOutputStream(file);
                        InputStream is = connection.getInputStream();
                        byte[] buffer = new byte[1024];
                        long progress = 0;
                        int i = 0;

                        // Reads in 1024-byte chunks and writes each chunk before posting progress,
                        // so the percentage never counts bytes that are not yet on disk.
                        while ((i = is.read(buffer)) != -1) {
                            progress += i;
                            fos.write(buffer, 0, i);
                            fos.flush();

                            Message msg = handle.obtainMessage();
                            msg.what = 0;
                            // Integer percentage of bytes received against the reported length.
                            // For example, 512000 of 2048000 bytes gives 512000*100/2048000 = 25.
                            msg.arg1 = (int) (progress * 100 / lenghtOfFile);
                            // Each progress update is posted one second late. Messages with equal
                            // delays are delivered in posting order, so the bar still rises in
                            // sequence.
                            handle.sendMessageDelayed(msg, 1000);
                        }
                        fos.close();
                        is.close();

                        /**
                         * 下载完成，通知安装
                         */
                        Message msg = handle.obtainMessage();
                        msg.what = 3;
                        msg.obj = file;
                        // Posted with the same one-second delay as the progress messages, so it is
                        // delivered after the last progress update. The dialog is therefore
                        // dismissed only once the bar has been updated.
                        handle.sendMessageDelayed(msg, 1000);
                    } catch (Exception e) {
                        handle.sendEmptyMessage(1);
                    }
                } else {
                    //SD卡不可用
                    handle.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    /**
     * installApk opens the package installer with ACTION_VIEW and the APK MIME type.
     */
    private void installApk(Uri uri, File apkFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//代表是N版本
            uri = FileProvider.getUriForFile(this, "crm.guss.com.crm.Fileprovider", apkFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 对于不是在Activity中的Context，必须添加该标记
            // Lets the installer read the content URI that was granted from this app's private
            // files directory.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Saved before checkPermission so onRequestPermissionsResult can restart downloadAPK with the
     * same values after the user answers the prompt.
     */
    private String appUrl, appVersion;
    /**
     * Written by checkVersion for each update dialog and read by the download Handler's failure
     * branch.
     */
    private boolean isForce = false;

    /**
     * 检测是否有下载权限
     */
    private void checkPermission(final String url, final String version) {
        //没有下载权限，则检查权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.REQUEST_INSTALL_PACKAGES)
                == PackageManager.PERMISSION_DENIED) {
            // Asks for both permissions if either check fails. The request code 100 is the one
            // matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES}, 100);
        } else {
            downloadAPK(url, version);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // Only the first result, the storage permission, decides whether the download
                // starts. On success it uses the appUrl and appVersion stored by the update
                // dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(AboutUsActivity.this, "获取权限成功", Toast.LENGTH_SHORT).show();
                    //获取权限后再进行下载
                    downloadAPK(appUrl, appVersion);
                } else
                    Toast.makeText(AboutUsActivity.this, "获取权限失败，请手动打开手机存储权限", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 接口：检测最新版本
     */
    private void checkVersion() {
        // Without a network the check ends silently, with no dialog and no message.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) return;
        Observable<ResultsData<VersionBean>> ResultsDataCall = RetrofitBuilder.CreateApi(MyApplication.isHttps).CheckVersion("version_check_android", MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this));
        getNetCenter().GetNetCenter(ResultsDataCall, new Response<ResultsData<VersionBean>>() {
            @Override
            public void OK(final ResultsData<VersionBean> versionBeanResultsData) {
                try {
                    // "100000" is the success code tested by every request in this class; any
                    // other code is ignored.
                    if (versionBeanResultsData.getStatusCode().equals("100000")) {
                        // The dialogs must be created on the main thread, so the comparison and
                        // dialog building are posted there.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson gson = new Gson();
                                final VersionBean versionBean = versionBeanResultsData.getData();
                                // Versions are compared by removing the dots and parsing the rest
                                // as an integer. For example, server "2.1.0" becomes 210 and local
                                // "2.0.9" becomes 209, so 210 > 209 offers the update. Equal or
                                // lower numbers show nothing.
                                int curVersionNumber = Integer.parseInt(versionBean.getNumber().replace(".", ""));
                                int localVersionNumber = Integer.parseInt(DeviceUtils.getVersionName(getActivity()).replace(".", ""));
                                if (curVersionNumber > localVersionNumber) {
                                    //有更新版本
                                    if (!versionBean.getIsForce().equals("1")) {
                                        //默认弹框，非强制更新
                                        isForce = false;
                                        // This dialog keeps the default cancelable behaviour, so
                                        // back or an outside tap closes it just like "later".
                                        final View viewDialog = LayoutInflater.from(getActivity()).inflate(R.layout.view_to_updata, null);
                                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(viewDialog).show();
                                        final TextView tvUpdateContent = (TextView) viewDialog.findViewById(R.id.content);
                                        final TextView tvVersionNumber = (TextView) viewDialog.findViewById(R.id.number);
                                        Button butNow = (Button) viewDialog.findViewById(R.id.now);
                                        Button butLatter = (Button) viewDialog.findViewById(R.id.later);
                                        butNow.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alertDialog.dismiss();
                                                // The URL is trimmed before storing, so surrounding
                                                // whitespace from the server never reaches new URL()
                                                // in downloadAPK.
                                                appUrl = versionBean.getAppUrl().toString().trim();
                                                appVersion = versionBean.getNumber();
                                                checkPermission(appUrl, appVersion);
                                            }
                                        });
                                        butLatter.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                        tvUpdateContent.setText(versionBean.getUpgradeContent());
                                        tvVersionNumber.setText(versionBean.getNumber());
                                    } else {
                                        //强制更新
                                        isForce = true;
                                        final View viewDialog = LayoutInflater.from(getActivity()).inflate(R.layout.view_to_updata, null);
                                        // setCancelable(false) blocks back and outside taps, so
                                        // the user can only update or exit.
                                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(viewDialog).show();
                                        final TextView tvUpdateContent = (TextView) viewDialog.findViewById(R.id.content);
                                        final TextView tvVersionNumber = (TextView) viewDialog.findViewById(R.id.number);
                                        Button butNow = (Button) viewDialog.findViewById(R.id.now);
                                        Button butLatter = (Button) viewDialog.findViewById(R.id.later);
                                        // In the forced dialog the second button is relabelled as
                                        // exit and, below, ends the process instead of just
                                        // closing.
                                        butLatter.setText(getString(R.string.exit_to_app));
                                        tvUpdateContent.setText(versionBean.getUpgradeContent());
                                        tvVersionNumber.setText(versionBean.getNumber());
                                        butNow.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alertDialog.dismiss();
                                                appUrl = versionBean.getAppUrl().toString().trim();
                                                appVersion = versionBean.getNumber();
                                                checkPermission(appUrl, appVersion);
                                            }
                                        });

                                        butLatter.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alertDialog.dismiss();
                                                // Ends this app's own process right after closing
                                                // the dialog.
                                                android.os.Process.killProcess(android.os.Process.myPid());
                                                ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE)).restartPackage(getActivity().getPackageName());
                                            }
                                        });
                                    }
                                }

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * 接口：获取二维码
     */
    private void getRequestQrCode() {
        // Fetches the server parameter list; only the Android QR URL entry is kept.
        Observable<ResultsList<QRCodeBean>> call = RetrofitBuilder.CreateApi(MyApplication.isHttps).GetQRCode("qr_code_show", MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(AboutUsActivity.this));
        getNetCenter().GetNetCenter(call, new Response<ResultsList<QRCodeBean>>() {
            @Override
            public void OK(ResultsList<QRCodeBean> qrCodeBeanResultsList) {
                ResultsList<QRCodeBean> qrCodeBeans = qrCodeBeanResultsList;
                if (qrCodeBeans.getStatusCode().equals("100000")) {
                    List<QRCodeBean> data = qrCodeBeans.getData();
                    // Scans every entry. If several match, the last one wins; if none match, the
                    // field keeps its previous value.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getParamCode().equals("crm_app_qr_code_android_url")) {
                            crm_app_qr_code_url = data.get(i).getParamValue();
                        }
                    }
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

    /*
    获取crm服务协议等条款
     */
    private void getCRMProtocol() {
        // The tap toggles the popup: it dismisses an open one, otherwise it builds and shows a new
        // one. The request below is sent in both cases and fills whichever view the text fields
        // last pointed to.
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        } else {
            initPopWindow();
        }

        // The constant arguments select the terms text to fetch and are passed to the API
        // unchanged.
        Observable<ResultsData<ProtocolBean>> call = RetrofitBuilder.CreateApi(MyApplication.isHttps).GetProtocol("gss_desc", "3301#FWTK-DESC", MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this));
        getNetCenter().GetNetCenter(this, call, new Response<ResultsData<ProtocolBean>>() {
            @Override
            public void OK(ResultsData<ProtocolBean> protocolBeanResultsData) {
                try {
                    if (protocolBeanResultsData.getStatusCode().equals("100000")) {
                        // Filled asynchronously, so the popup first appears empty and shows text
                        // once the response arrives. Exceptions such as missing data are caught
                        // and the popup stays empty.
                        tvMsgTitle.setText(protocolBeanResultsData.getData().getTitle());
                        tvMsgContent.setText(protocolBeanResultsData.getData().getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * initPopWindow builds the full-screen terms popup, shows it and links its close and dismiss
     * handlers, which restore what showing changed.
     */
    private void initPopWindow() {
        //获得上下文的LayoutInflater实例
        popView = getLayoutInflater().inflate(R.layout.pop_protocol, null);
        // MATCH_PARENT in both directions makes the popup cover the whole screen.
        popuWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setFocusable(true);
        // Being focusable and outside-touchable with a background drawable lets back presses and
        // outside touches dismiss the popup, which also runs the dismiss listener.
        popuWindow.setBackgroundDrawable(new ColorDrawable());
        // tvAppVersion serves only as the anchor that supplies the window; the popup is centred
        // with no offset.
        popuWindow.showAtLocation(tvAppVersion, Gravity.CENTER, 0, 0);
        // These fields are reassigned on every call, which is why getCRMProtocol's response always
        // writes into the newest popup.
        tvMsgTitle = (TextView) popView.findViewById(R.id.tv_msg_title);
        tvMsgContent = (TextView) popView.findViewById(R.id.tv_msg_content);
        ivClosePop = (ImageView) popView.findViewById(R.id.iv_close_pop);
        ivClosePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popuWindow != null && popuWindow.isShowing()) {
                    popuWindow.dismiss();
                }
            }
        });
        // Every way of closing the popup (close icon, back, outside touch, toggle) goes through
        // this listener, so the 1.0 value is always restored.
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtils.setBackgroundAlpha(AboutUsActivity.this, 1.0f);
            }
        });
        // Set after the popup is shown; the dismiss listener above sets it back to 1.0.
        DisplayUtils.setBackgroundAlpha(AboutUsActivity.this, 0.4f);
    }
}
