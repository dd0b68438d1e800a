/*
 * Drives the home tab of the app: it inflates the layout, shows the staff name, position and
 * avatar from shared preferences, routes taps to the feature activities, and fills a RecyclerView
 * of summary sections from MainData(). On start it also requests one location fix, stored as
 * strings on MyApplication, and compares the server's version with the installed versionName. When
 * the versions differ it may download and install a new APK, which goes through checkPermission,
 * the permission callback, the download thread and the install step. A separate QR-code dialog
 * pages through server-supplied codes in a ViewPager. mHandler reposts MyRunnable every ScrollTime
 * ms, and mCurrentItem, mRunnable and mQRList are shared between the touch, page and click
 * handlers.
 */
package crm.guss.com.crm.new_fragment;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.Bean.ERCode;
import crm.guss.com.crm.Bean.MainBean;
import crm.guss.com.crm.Bean.QRCodeBean;
import crm.guss.com.crm.Bean.VersionBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.MainActivity;
import crm.guss.com.crm.activity.delivery.DeliveryActivity;
import crm.guss.com.crm.adapter.MyVPAdapter;
import crm.guss.com.crm.event.MessageEvent;
import crm.guss.com.crm.fragment.BaseFragment;
import crm.guss.com.crm.network.BaseWebObserver;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.new_activity.N_CustomerComplaintListActivity;
import crm.guss.com.crm.new_activity.N_NeedToWatchActivity;
import crm.guss.com.crm.new_activity.N_NewsCenterActivity;
import crm.guss.com.crm.new_activity.N_OrderActivity;
import crm.guss.com.crm.new_activity.N_StoreActivity;
import crm.guss.com.crm.new_activity.N_VisitActivity;
import crm.guss.com.crm.new_activity.N_VisitWillToListActivity;
import crm.guss.com.crm.widget.FixedSpeedScroller;
import crm.guss.com.crm.utils.ActivityUtils;
import crm.guss.com.crm.utils.LogUtils;
import crm.guss.com.crm.utils.MyApplication;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.utils.NetWorkUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.utils.UIUtils;
import crm.guss.com.crm.widget.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the header icons and shortcut buttons, as the result callback for
 * bookObserver (ERCode), and as the pull-to-refresh listener.
 */
public class N_HomeFragment extends BaseFragment implements View.OnClickListener,
        BaseWebObserver.WebData_CallBack<ERCode>, SwipeRefreshLayout.OnRefreshListener {

    private ImageView iv_QRCode;
    private ImageView iv_news;
    private TextView tv_name;
    private TextView tv_position;
    private Button btn_store;
    private Button btn_visit;
    private Button btn_order;
    private Button btn_send;
    private Button btn_customer;
    private View view;
    private BaseWebObserver<ERCode> bookObserver;
    /**
     * Public, and set only by netCallbackOK with the last ERCode received.
     */
    public ERCode code;
    private SwipeRefreshLayout dataRefresh;
    private RecyclerView containBox;
    private CircleImageView civ_head;
    private Context context;
    private CommonAdapter<MainBean.DataBean> containBoxAdapter;
    private ScrollView scroll;
    //broadcastReceiver事件处理
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("头像更改", "头像更改");
            // The log above runs for every delivery; only this action string leads to the reload.
            if ("android.intent.action.CART_BROADCAST".equals(intent.getAction())) {
                Log.e("头像更改", "头像更改");
                if (SharePrefrenceUtil.getFaceImg().startsWith("http://")) {
                    Glide.with(getActivity()).load(SharePrefrenceUtil.getFaceImg()).error(R.mipmap.tx).into(civ_head);
                } else {
                    Glide.with(getActivity()).load("http://" + SharePrefrenceUtil.getFaceImg()).error(R.mipmap.tx).into(civ_head);
                }
            }
        }
    };
    private MainActivity mActivity;

    public N_HomeFragment() {

    }

    /**
     * Maps a section type from the server list to an activity: "1" to "5" each open one screen,
     * and any other string does nothing.
     */
    void startAct(String type, int menu) {
        switch (type) {
            case "1":
                startActivity(new Intent(context, N_VisitWillToListActivity.class));
                break;
            case "2":
                startActivity(new Intent(context, N_NeedToWatchActivity.class));
                break;
            case "3":
                startActivity(new Intent(context, N_OrderActivity.class));
                break;
            case "4":
                startActivity(new Intent(context, DeliveryActivity.class));
                break;
            case "5":
                // Type "5" goes through ToActivity, which starts from getActivity() instead of the
                // attached context.
                ToActivity(null, N_CustomerComplaintListActivity.class);
                break;
        }
    }

    /**
     * Binds containListData itself, the same list object MainData() clears and refills, so
     * notifyDataSetChanged on this adapter is enough to show new data. It must run before the
     * first MainData() response arrives, because that response calls containBoxAdapter.
     */
    private void setAdapter() {
        containBoxAdapter = new CommonAdapter<MainBean.DataBean>(context, R.layout.item_contain_box, containListData) {
            @Override
            protected void convert(ViewHolder holder, final MainBean.DataBean s, int position) {

                // Each section row shows its name, and the showAll view opens the screen for the
                // section's type through startAct.
                holder.setText(R.id.title_name, s.getName());
                holder.setOnClickListener(R.id.showAll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startAct(s.getType(), 0);
                    }
                });
                // Taps on the three note rows are consumed with no action.
                holder.setOnClickListener(R.id.l1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                holder.setOnClickListener(R.id.l2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                holder.setOnClickListener(R.id.l3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Holders are recycled, so all three note rows are hidden before the switch turns
                // on only as many as this section has. Without this, a holder that last showed
                // three notes would keep l2 and l3 visible for a one-note section.
                holder.setVisible(R.id.l1, false);
                holder.setVisible(R.id.l2, false);
                holder.setVisible(R.id.l3, false);

                // The number of notes picks the layout. One, two or three fill that many rows,
                // each with the note's name in tN and its type in cN, while zero or more than
                // three match no case and leave every row hidden.
                switch (s.getNotes().size()) {
                    case 1:
                        holder.setText(R.id.t1, s.getNotes().get(0).getName())
                                .setText(R.id.c1, s.getNotes().get(0).getType());
                        holder.setVisible(R.id.v1, true);
                        holder.setVisible(R.id.l1, true);
                        break;
                    case 2:
                        // For example, two notes put note 0 into t1/c1 and note 1 into t2/c2, show
                        // rows l1 and l2, and leave l3 hidden from the reset above.
                        holder.setText(R.id.t1, s.getNotes().get(0).getName())
                                .setText(R.id.c1, s.getNotes().get(0).getType())
                                .setText(R.id.t2, s.getNotes().get(1).getName())
                                .setText(R.id.c2, s.getNotes().get(1).getType());
                        holder.setVisible(R.id.v1, true);
                        holder.setVisible(R.id.v2, true);
                        holder.setVisible(R.id.l1, true);
                        holder.setVisible(R.id.l2, true);
                        break;
                    case 3:
                        holder.setText(R.id.t1, s.getNotes().get(0).getName())
                                .setText(R.id.c1, s.getNotes().get(0).getType())
                                .setText(R.id.t2, s.getNotes().get(1).getName())
                                .setText(R.id.c2, s.getNotes().get(1).getType())
                                .setText(R.id.t3, s.getNotes().get(2).getName())
                                .setText(R.id.c3, s.getNotes().get(2).getType());
                        holder.setVisible(R.id.v1, true);
                        holder.setVisible(R.id.v2, true);
                        holder.setVisible(R.id.l1, true);
                        holder.setVisible(R.id.l2, true);
                        holder.setVisible(R.id.l3, true);
                        break;
                }
            } };
        // Vertical, non-reversed list layout.
        containBox.setAdapter(containBoxAdapter);
        containBox.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Builds the page. The inflated view is cached in the field and reused if this runs again, but
     * every widget is looked up and every listener is rebound each time. The trailing order
     * matters: setAdapter() must come before MainData() and checkVersion(), whose callbacks call
     * notifyDataSetChanged on containBoxAdapter, and on startup the main data can be requested
     * both here and again from checkVersion's callback.
     */
    @Override
    protected View initView() {
        if (view == null) {
            view = View.inflate(UIUtils.getActivity(), R.layout.n_fragment_home, null);
        }
        //初始化控件
        iv_QRCode = (ImageView) view.findViewById(R.id.iv_qrcode);
        iv_news = (ImageView) view.findViewById(R.id.iv_news);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_position = (TextView) view.findViewById(R.id.tv_position);
        btn_store = (Button) view.findViewById(R.id.btn_store);
        btn_visit = (Button) view.findViewById(R.id.btn_visit);
        btn_order = (Button) view.findViewById(R.id.btn_order);
        btn_send = (Button) view.findViewById(R.id.btn_send);
        btn_customer = (Button) view.findViewById(R.id.btn_customer);
        containBox = (RecyclerView) view.findViewById(R.id.containBox);
        scroll = (ScrollView) view.findViewById(R.id.scroll);
        dataRefresh = (SwipeRefreshLayout) view.findViewById(R.id.dataRefresh);
        civ_head = (CircleImageView) view.findViewById(R.id.civ_head);
        // Tapping the avatar only posts a MessageEvent "open" on the default EventBus; any
        // subscriber elsewhere decides what opens.
        civ_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送消息
                EventBus.getDefault().post(new MessageEvent("open"));
            }
        });
        iv_QRCode.setOnClickListener(this);
        iv_news.setOnClickListener(this);
        btn_store.setOnClickListener(this);
        btn_visit.setOnClickListener(this);
        btn_order.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        btn_customer.setOnClickListener(this);
        //初始化数据
        tv_name.setText(SharePrefrenceUtil.getName());
        tv_position.setText(SharePrefrenceUtil.getPosition());
        if (SharePrefrenceUtil.getFaceImg().startsWith("http://")) {
            Glide.with(getActivity()).load(SharePrefrenceUtil.getFaceImg()).error(R.mipmap.tx).into(civ_head);
        } else {
            Glide.with(getActivity()).load("http://" + SharePrefrenceUtil.getFaceImg()).error(R.mipmap.tx).into(civ_head);
        }
        dataRefresh.setOnRefreshListener(this);
        // Pull-to-refresh is enabled only while the ScrollView sits at scrollY 0. Further down, a
        // downward drag scrolls the content back up instead of starting a refresh.
        if (scroll != null) {
            scroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override

                public void onScrollChanged() {

                    if (dataRefresh != null) {
                        dataRefresh.setEnabled(scroll.getScrollY() == 0);
                    }
                } });
        }
        setAdapter();
        initLocation();
        MainData();
        checkVersion();
        return view;
    }

    /**
     * Reloads the avatar on every resume so edits made in other screens show up. The error
     * fallback here is R.mipmap.icon_head, not R.mipmap.tx as in initView and the receiver.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SharePrefrenceUtil.getFaceImg().startsWith("http://")) {
            Glide.with(getActivity()).load(SharePrefrenceUtil.getFaceImg()).error(R.mipmap.icon_head).into(civ_head);
        } else {
            Glide.with(getActivity()).load("http://" + SharePrefrenceUtil.getFaceImg())
                    .error(R.mipmap.icon_head)
                    .into(civ_head);
        }
    }

    //获取最新版本接口
    private void checkVersion() {
        // Without a network nothing is requested, and MainData() is not called from this path
        // either.
        if (NetWorkUtils.isNetworkAvailable()) {
            NetWorkRequest.getVersion(new MySubscriber<VersionBean>() {
                @Override
                public void onError(Throwable e) {
                    // On a failed version check, the error message is toasted and the home data is
                    // still loaded.
                    super.onError(e);
                    LogUtils.d("sss", "ssss");
                    Toast(e.getMessage());
                    MainData();
                }

                @Override
                public void onNext(final VersionBean versionBean) {
                    super.onNext(versionBean);
                    // The comparison is exact string equality with the installed versionName, so
                    // "1.2" and "1.2.0" count as different and the update flow runs.
                    if (versionBean.getData().getNumber().
                            equals(ActivityUtils.getPackageInfo(getActivity()).versionName)) {
                        Toast("已是最新版本");
                        MainData();
                    } else if (versionBean.getData().getIsShow().equals("1")) {
                        if (versionBean.getData().getIsForce().equals("1")) {
                            //强制更新
                            isForce = true;
                            View view = LayoutInflater.from(context).inflate(R.layout.updata_view, null);
                            AlertDialog dialog = new AlertDialog.Builder(context).setView(view).show();
                            // Not cancelable, so the back key cannot close the forced dialog. The
                            // only ways out are updating or the relabelled exit button.
                            dialog.setCancelable(false);
                            TextView content = (TextView) view.findViewById(R.id.content);
                            TextView number = (TextView) view.findViewById(R.id.number);
                            Button now = (Button) view.findViewById(R.id.now);
                            Button later = (Button) view.findViewById(R.id.later);
                            later.setText("退出");
                            content.setText(versionBean.getData().getUpgradeContent());
                            number.setText(versionBean.getData().getNumber());
                            now.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // Kept in fields because, when storage permission is missing,
                                    // onRequestPermissionsResult has to start the same download
                                    // later with these values.
                                    appUrl = versionBean.getData().getAppUrl().toString().trim();
                                    appVersion = versionBean.getData().getNumber();
                                    checkPermission(appUrl, appVersion);
                                    MainData();
                                }
                            });
                            later.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    //杀死当前APP进程
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    ActivityManager activitymanager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                                    activitymanager.restartPackage(context.getPackageName());
                                }
                            });
                        } else {
                            // Optional update: the dialog stays cancelable, and "later" just
                            // closes it and loads the home data.
                            isForce = false;
                            View view = LayoutInflater.from(context).inflate(R.layout.updata_view, null);
                            AlertDialog dialog = new AlertDialog.Builder(context).setView(view).show();
                            TextView content = (TextView) view.findViewById(R.id.content);
                            TextView number = (TextView) view.findViewById(R.id.number);
                            Button now = (Button) view.findViewById(R.id.now);
                            Button later = (Button) view.findViewById(R.id.later);
                            now.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    appUrl = versionBean.getData().getAppUrl().toString().trim();
                                    appVersion = versionBean.getData().getNumber();
                                    checkPermission(appUrl, appVersion);
                                    MainData();
                                }
                            });
                            later.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    MainData();
                                }
                            });
                            content.setText(versionBean.getData().getUpgradeContent());
                            number.setText(versionBean.getData().getNumber());
                        }
                    } else {
                        MainData();
                    }
                }
            });
        }
    }

    /**
     * Download target saved between the update dialog and the permission result.
     */
    private String appUrl;
    private String appVersion;
    /**
     * True only after a forced update prompt. A failed download then kills the process instead of
     * leaving the app running on the old version.
     */
    private boolean isForce = false;

    /**
     * 描述：下载新版本
     */
    private void downloadAPK(final String apkUrl, final String version) {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle("新版本下载中");
        dialog.setMessage("正在下载中，请稍等");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setProgress(0);
        dialog.setMax(100);
        dialog.show();
        // Created on the thread that calls downloadAPK (the UI thread when called from the dialog
        // or permission callback), so all dialog updates below run there.
        final Handler handle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        dialog.setProgress(msg.arg1);
                        break;
                    case 1:
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            Toast("下载失败");

                        }
                        //杀死当前APP进程
                        if (isForce) {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }

                        break;
                    case 2:
                        Toast("请检查存储设置");
                        break;
                    case 3:
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Rebuilds the full path from the public Downloads directory and the bare
                        // file name sent by the worker thread.
                        Uri uri = Uri.fromFile(new File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                (String) msg.obj));
                        installApk(uri, (String) msg.obj);
                        break;
                }
            }
        };
        // The worker writes to "guoss V<version>.apk" in public Downloads. An existing file with
        // that name is not deleted but is overwritten from the start by the FileOutputStream.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = null;
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +
                            "/guoss V" + version + ".apk");
                    if (!file.exists()) {
                        try {
                            file.createNewFile();

                        } catch (IOException e) {

                            // Creation failure ends the thread after asking the Handler to show
                            // the storage toast; the progress dialog stays up.
                            handle.sendEmptyMessage(2);
                            return;
                        }
                    }
                }
                try {
                    URL url = new URL(apkUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    // HttpURLConnection reports -1 here when the server sends no length.
                    long maxLenght = connection.getContentLength();
                    FileOutputStream fos = new FileOutputStream(file);
                    InputStream in = connection.getInputStream();
                    int len = 0;
                    byte[] buf = new byte[1024];
                    int size = 0;
                    // Reads in 1024-byte chunks and flushes after each, so progress messages track
                    // bytes actually written.
                    while ((size = in.read(buf)) != -1) {
                        len += size;
                        fos.write(buf, 0, size);
                        fos.flush();
                        Message msg = handle.obtainMessage();
                        msg.what = 0;
                        // Percent is computed in long arithmetic so large files don't overflow
                        // int. For example, 1,536,000 of 3,072,000 bytes gives 1,536,000 × 100 /
                        // 3,072,000 = 50, and 30,000,000 × 100 would not fit in an int.
                        msg.arg1 = (int) (len * 100L / maxLenght);
                        // Every progress message is delayed by 1000 ms, and the completion message
                        // below uses the same delay so it lands after the last progress update.
                        handle.sendMessageDelayed(msg, 1000);
                    }
                    fos.close();
                    in.close();
                    Message message = handle.obtainMessage();
                    message.what = 3;
                    message.obj = file.getName();
                    handle.sendMessageDelayed(message, 1000);
                } catch (Exception e) {
                    // Any exception during connect, read or write becomes failure code 1, which
                    // closes the dialog and toasts.
                    handle.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    /**
     * Opens the system installer for the downloaded APK and then ends this process. From Android N
     * on, the file is shared through the FileProvider authority "crm.guss.com.crm.Fileprovider" as
     * a content URI, and apkUri is used only below N.
     */
    private void installApk(Uri apkUri, String obj) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 7.0以上要加上这句，设置读取的权限
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), obj);
            Uri contentUri = FileProvider.getUriForFile(context, "crm.guss.com.crm.Fileprovider", file);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
            startActivity(install);
        } else {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        }
        //杀死当前APP进程
        android.os.Process.killProcess(android.os.Process.myPid());
        ActivityManager activitymanager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activitymanager.restartPackage(context.getPackageName());
    }

    /**
     * Starts the download at once when storage write permission is granted; otherwise it requests
     * it with code 100, and the download resumes in onRequestPermissionsResult using the appUrl
     * and appVersion fields.
     */
    private void checkPermission(String appUrl, String appVersion) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            downloadAPK(appUrl, appVersion);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // Only one permission is requested, so the first grant result decides. An empty
                // result array, as on a cancelled request, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, "获取权限成功", Toast.LENGTH_SHORT).show();
                    downloadAPK(appUrl, appVersion);
                } else {
                    Toast.makeText(context, "获取权限失败，请手动打开手机存储权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //-----------------------------------------------地图-----------------------------------------------------------
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * On success, longitude and latitude are stored on MyApplication as decimal strings for use
     * elsewhere. A non-zero error code restarts location at once, so a failing fix is retried on
     * every callback.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    amapLocation.getAddress();
                    Log.e("地址", "" + amapLocation.getAddress());
                    try {
                        MyApplication.mLongitude = amapLocation.getLongitude() + "";
                        MyApplication.mLatitude = amapLocation.getLatitude() + "";
                    } catch (Exception e) {
                        Log.e("Conker地址", e.getMessage() + "");
                    }
                } else {
                    //定位失败，重新定位
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());

                    // Restarting from inside the callback keeps trying without any delay or retry
                    // limit.
                    mLocationClient.startLocation();
                }
            }
        }
    };

    //初始化定位client和AMapLocationClientOption对象

    private void initLocation() {

//初始化client

        mLocationClient = new AMapLocationClient(MyApplication.context);

        // The listener must be attached before startLocation so the first result is delivered.
        mLocationClient.setLocationListener(mLocationListener);

        mLocationOption = new AMapLocationClientOption();

        // High-accuracy mode, a single latest fix, and address lookup are all set on the option
        // object before it is handed to the client.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocationLatest(true);

        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();

    }

    /**
     * Registers the avatar broadcast receiver (unregistered in onDestroy), creates the ERCode
     * observer with this fragment as its callback, and builds the QR dialog, which also starts
     * fetching the QR list.
     */
    @Override

    protected void initData() {
        //动态注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.CART_BROADCAST");
        getActivity().registerReceiver(mReceiver, filter);

        bookObserver = new BaseWebObserver<>(this);
        initDialog();
    }

    private LinearLayout ll_pointContainer;
    private ViewPager mViewPager;
    /**
     * Message code handled by mHandler to stop the auto-scroll chain.
     */
    private final int STOPAUTOSCROLL = 0;
    /**
     * Static, so one pending auto-scroll runnable is shared by every instance of this fragment.
     */
    private static MyRunnable mRunnable;
    private List<QRCodeBean.DataEntity> mQRList;
    /**
     * Written by the page listener, the click handler and the fetch callback, and read and
     * incremented by MyRunnable.
     */
    private volatile int mCurrentItem;
    private Dialog mDialog;
    /**
     * Builds the QR dialog and starts fetching the codes. On dismiss, auto-scroll is stopped and
     * mDialog is cleared, so the next QR tap calls this again and refetches.
     */
    private void initDialog() {
        LinearLayout mLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.scroll_dialog, null);
        mDialog = new Dialog(getActivity());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setContentView(mLayout);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mHandler.removeCallbacks(mRunnable);
                mRunnable = null;
                mDialog = null;
            }
        });
        mViewPager = (ViewPager) mLayout.findViewById(R.id.viewPager);
        try {
            // 通过反射替换ViewPager的Scroller以控制翻页速度
            Field viewPagerField = ViewPager.class.getDeclaredField("mScroller");
            viewPagerField.setAccessible(true);
            FixedSpeedScroller newScroller = new FixedSpeedScroller(mViewPager.getContext(), new AccelerateInterpolator());
            viewPagerField.set(mViewPager, newScroller);
            // Page turns animate over 200 ms.
            newScroller.setmDuration(200);
        } catch (Exception e) {

        }
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: // 按下
                        // A finger down stops auto-scroll. Lifting it schedules a fresh runnable
                        // one ScrollTime (5000 ms) later, so paging resumes 5 s after the user
                        // lets go.
                        mHandler.sendEmptyMessage(STOPAUTOSCROLL);
                        break;
                    case MotionEvent.ACTION_MOVE: // 移动
                        break;
                    case MotionEvent.ACTION_UP:
                        if (null != mRunnable) {
                            mRunnable = null;
                        }
                        mRunnable = new MyRunnable(mHandler, mViewPager);
                        mHandler.postDelayed(mRunnable, ScrollTime);
                        break;
                }
                // Returning false leaves the touch to the ViewPager, so manual swipes still work.
                return false;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps mCurrentItem on the page the user landed on so auto-scroll continues from
                // there. The dot index is position % size; with 3 codes, position 3001 lights dot
                // 1.
                mCurrentItem = position;
                for (int i = 0; i < mQRList.size(); i++) {
                    ImageView imageView = (ImageView) ll_pointContainer.getChildAt(i);
                    if (position % mQRList.size() == i) {
                        if (imageView != null) {
                            imageView.setImageResource(R.mipmap.point_selected);
                        }
                    } else {
                        if (imageView != null) {
                            imageView.setImageResource(R.mipmap.poitn_unselected);
                        }

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ll_pointContainer = (LinearLayout) mLayout.findViewById(R.id.point_container);
        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.poitn_unselected);
        // The QR list arrives asynchronously. Until onSuccess runs with status "100000", mQRList
        // stays null and QR taps show nothing.
        NetMessageUtils.getInstance().getQRCode(new CommonSubscriber.CommonCallback<QRCodeBean>() {
            @Override
            public void onSuccess(QRCodeBean qrCodeBean) {
                if ("100000".equals(qrCodeBean.getStatusCode())) {
                    mQRList = qrCodeBean.getData();
                    // Starting at size × 1000 gives a multiple of the list size, so position %
                    // size selects dot 0, matching the dot marked selected below. For example, 4
                    // codes start at item 4000 and 4000 % 4 = 0.
                    mCurrentItem = mQRList.size() * 1000;
                    for (int i = 0; i < mQRList.size(); i++) {
                        ImageView imageView = new ImageView(getActivity());
                        if (i == 0) {
                            imageView.setImageResource(R.mipmap.point_selected);
                        } else {
                            imageView.setImageResource(R.mipmap.poitn_unselected);
                        }
                        // Dots are sized from the unselected dot bitmap decoded above and spaced
                        // by a 15 px right margin.
                        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
                        if (mQRList.size() != i) {
                            layoutParam.setMargins(0, 0, 15, 0);
                        }
                        imageView.setLayoutParams(layoutParam);
                        ll_pointContainer.addView(imageView);
                    }
                    mViewPager.setAdapter(new MyVPAdapter(getActivity(), mQRList));
                    mViewPager.setCurrentItem(mCurrentItem);
                    // The runnable is created here but not posted; posting happens when the QR
                    // icon is tapped.
                    mRunnable = new MyRunnable(mHandler, mViewPager);
                }
            }

            @Override
            public void onFailure(int status, String errorMsg) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }


    /**
     * 销毁接收器
     */
    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in initData.
        super.onDestroy();
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_qrcode:
                // The dialog is null after a dismiss, so it is rebuilt here. When the list has not
                // arrived yet, the tap stops after that and nothing is shown.
                if (null == mDialog) {
                    initDialog();
                }
                if (null == mQRList) {
                    break;
                }
                // Resetting to size × 1000 restarts the cycle on the first code each time the
                // dialog opens.
                mCurrentItem = mQRList.size() * 1000;

                // Any pending runnable is removed first so two chains never advance the pager at
                // once. The new one is posted immediately, so the first code shows without waiting
                // 5 s.
                if (null != mRunnable) {
                    mHandler.removeCallbacks(mRunnable);
                    mRunnable = null;
                }
                mRunnable = new MyRunnable(mHandler, mViewPager);
                mHandler.post(mRunnable);
                mDialog.show();
                break;
            case R.id.iv_news:
                ToActivity(null, N_NewsCenterActivity.class);
                break;
            case R.id.btn_store:
                ToActivity(null, N_StoreActivity.class);
                break;
            case R.id.btn_visit:
                ToActivity(null, N_VisitActivity.class);
                break;
            case R.id.btn_order:
                ToActivity(null, N_OrderActivity.class);
                break;
            case R.id.btn_send:
                ToActivity(null, DeliveryActivity.class);
                break;
            case R.id.btn_customer:
                ToActivity(null, N_CustomerComplaintListActivity.class);
                break;
        }
    }

    /**
     * Starts the target activity from the host activity, attaching the bundle's extras only when a
     * bundle is given.
     */
    private void ToActivity(Bundle bundle, Class<?> activity) {
        Intent intent = new Intent(getActivity(), activity);
        if (bundle != null) intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    @Override
    public void netCallbackOK(ERCode erCode) {
        code = erCode;
        String crm_app_qr_code_url = erCode.getData().getCrm_app_qr_code_url();
        String guoss_app_qr_code_android_url = erCode.getData().getGuoss_app_qr_code_android_url();
        String guoss_app_qr_code_url = erCode.getData().getGuoss_app_qr_code_url();
    }

    @Override
    public void netCallbackError(Throwable e) {

    }



    /**
     * Shared with the adapter, and replaced in place by MainData().
     */
    private List<MainBean.DataBean> containListData = new ArrayList<>();
    @Override
    public void onRefresh() {
        MainData();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    /**
     * Requests the home sections for the staff id stored in preferences. On success the shared
     * list is cleared and refilled, the adapter is notified, and the refresh spinner is stopped on
     * both success and error.
     */
    private void MainData() {
        NetWorkRequest.GetMainData(SharePrefrenceUtil.getStaffId(), new MySubscriber<MainBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dataRefresh.setRefreshing(false);
            }

            @Override
            public void onNext(MainBean selfSeaBean) {
                super.onNext(selfSeaBean);
                containListData.clear();
                containListData.addAll(selfSeaBean.getData());
                containBoxAdapter.notifyDataSetChanged();
                dataRefresh.setRefreshing(false);
            }
        });
    }
    /**
     * Each run shows page mCurrentItem, advances the counter and schedules itself again after
     * ScrollTime. Starting at 4000, it shows 4000, then 4001 five seconds later, and so on until
     * callbacks are removed.
     */
    class MyRunnable implements Runnable {
        private Handler handler;
        private ViewPager viewPager;

        public MyRunnable(Handler handler,ViewPager viewPager) {
            this.handler = handler;
            this.viewPager=viewPager;
        }

        @Override
        public void run() {
            Log.e("HomeFrag","执行ing");
            viewPager.setCurrentItem(mCurrentItem);
            mCurrentItem++;
            // Reposts whatever the static mRunnable field currently holds, not necessarily this
            // instance, so replacing or clearing the field changes which runnable continues the
            // chain.
            handler.postDelayed(mRunnable, ScrollTime);
        }
    }
    /**
     * Interval in milliseconds between automatic page turns, and also the pause after a touch
     * before paging resumes.
     */
    private final int ScrollTime = 5000;
    /**
     * Runs on the thread that creates the fragment. Only STOPAUTOSCROLL is handled, by removing
     * the pending runnable so the chain stops until a touch-up or QR tap posts a new one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STOPAUTOSCROLL:
                    if (null != mRunnable) {
                        removeCallbacks(mRunnable);
                    }
                    break;
            }
        }
    };
}
