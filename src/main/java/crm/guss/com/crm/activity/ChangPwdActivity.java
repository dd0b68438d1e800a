/*
 * Lets a logged-in staff member change their password and then forces a fresh login. The save
 * button leads to checkData, which checks the network first, then three non-empty fields, then
 * that the two new entries match, and last that the MD5 of the old entry equals the stored
 * staffPwd value; it stops at the first failure with a toast. Only when every check passes does
 * changePwsMe send the hashes to the server. Only a "100000" status from that call triggers
 * logOut, which clears stored preferences and the activity stack and then opens LoginActivity.
 */
package crm.guss.com.crm.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.Md5Utils;
import crm.guss.com.crm.utils.NetworkUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.NetCenter;
import crm.guss.com.netcenter.RetrofitBuilder;

public class ChangPwdActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvAccount;
    private EditText etPwdOld;
    private EditText etPwdNew;
    private EditText etPwdNewAgain;
    private Button btnSavePwd;

    /**
     * Trimmed field text captured by checkData; changePwsMe reads these fields later, so checkData
     * must have filled them before the request is built.
     */
    private String s_oldPwd;
    private String s_newPwd;
    private String s_newPwd2;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_changepwd;
    }

    @Override
    protected void initView() {
        setTitle("修改密码");
        setBackAndLeftTitle("首页").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvAccount = findViewById(R.id.tv_account);

        etPwdOld = findViewById(R.id.et_pwd_old);
        etPwdNew = findViewById(R.id.et_pwd_new);
        etPwdNewAgain = findViewById(R.id.et_pwd_new_again);
        btnSavePwd = findViewById(R.id.btn_save_pwd);
        btnSavePwd.setOnClickListener(this);

    }

    @Override
    protected void initNetData() {
        // The account label shows the staff name kept in local preferences; nothing is fetched
        // from the network here.
        tvAccount.setText(SharedPreferencesUtils.getStringValue(SpCode.staffName));
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_pwd:
                checkData();
                break;
        }
    }

    void checkData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("当前网络连接不可用");
            return;
        }

        // Because of trim, leading or trailing spaces never become part of the hashed password,
        // and a field holding only spaces counts as empty in the checks below.
        s_oldPwd = etPwdOld.getText().toString().trim();
        s_newPwd = etPwdNew.getText().toString().trim();
        s_newPwd2 = etPwdNewAgain.getText().toString().trim();

        if (TextUtils.isEmpty(s_oldPwd)) {
            Toast.makeText(this, "原始密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(s_newPwd)) {
            Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(s_newPwd2)) {
            Toast.makeText(this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }


        // Only the two new entries are compared with each other; nothing compares the new password
        // with the old one.
        if (!s_newPwd.equals(s_newPwd2)) {
            Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        // The check is done locally on hashes: the typed old password is MD5-hashed and must equal
        // the stored staffPwd string exactly, otherwise no request is sent.
        String oldPwd = SharedPreferencesUtils.getStringValue(SpCode.staffPwd);
        if (!Md5Utils.GetMD5Code(s_oldPwd).equals(oldPwd)) {
            Toast.makeText(this, "原始密码输入有误", Toast.LENGTH_SHORT).show();
            return;
        }

        changePwsMe();

    }


    private void changePwsMe() {
        NetCenter netCenter = new NetCenter();

        // All three passwords go out as MD5 hashes, together with token, source, sign and the app
        // version name; the result arrives in the Response callbacks below.
        netCenter.GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps)
                .ChangePwd("staff_update_pwd",
                        Md5Utils.GetMD5Code(s_oldPwd),
                        Md5Utils.GetMD5Code(s_newPwd),
                        Md5Utils.GetMD5Code(s_newPwd2),
                        MyApplication.getTokenId(),
                        MyApplication.getSource(),
                        MyApplication.getSign(),
                        DeviceUtils.getVersionName(this)), new crm.guss.com.netcenter.Event.Response() {
            @Override
            public void OK(Object Obj) {
                ResultsData resultsData = (ResultsData) Obj;
                // "100000" is the only status treated as success; any other status shows the
                // server's status text and keeps the user on this screen. Fail and Complete are
                // empty, so a transport error ends without any message.
                if (resultsData.getStatusCode().equals("100000")) {
                    logOut();
                } else {
                    showToast(resultsData.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable throwable) {
            }

            @Override
            public void Complete() {
            }
        });
    }

    private void logOut() {
        NetCenter netCenter = new NetCenter();

        // Called only after the server accepted the new password; it uses the same token, source
        // and sign the password change used.
        netCenter.GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps)
                .LogOut("staff_logout",
                        MyApplication.getTokenId(),
                        MyApplication.getSource(),
                        MyApplication.getSign(),
                        DeviceUtils.getVersionName(this)), new crm.guss.com.netcenter.Event.Response() {
            @Override
            public void OK(Object Obj) {
                ResultsData resultsData = (ResultsData) Obj;
                // On success the push alias is deleted, every activity in the app stack is
                // dropped, the login flag is set false and preferences are cleared before
                // LoginActivity starts.
                if (resultsData.getStatusCode().equals("100000")) {
                    showToast("修改成功，请重新登录");
                    JPushInterface.deleteAlias(MyApplication.instance, 1);
                    MyApplication.removeAllStackList();
                    SharedPreferencesUtils.saveValue(SpCode.isLogin, false);
                    SharedPreferencesUtils.clear();

                    StartActivityByNoIntent(LoginActivity.class);
                    finish();
                }else {
                    showToast(resultsData.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable throwable) {
                // A failed logout request still clears the local session and opens LoginActivity,
                // but unlike the success path it neither shows a toast nor deletes the push alias.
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
}
