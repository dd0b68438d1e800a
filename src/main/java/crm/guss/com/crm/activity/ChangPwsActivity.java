/*
 * Lets a logged-in user change their password and then forces a fresh login. The save button
 * checks the network, reads and trims three fields, validates them, and compares the MD5 of the
 * typed old password with the hash kept in shared preferences. Only then does changePwsMe send MD5
 * hashes of the old and new passwords, with the stored token id, to the server. On a success
 * status it stores the new hash and website node, and signUp then logs out. The fields s_oldPwd,
 * s_newPwd and s_newPwd2 are shared with the async callback, so changePwsMe relies on changePws
 * having filled them.
 */
package crm.guss.com.crm.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import crm.guss.com.crm.Bean.ChangeBean;
import crm.guss.com.crm.Bean.LoginOut;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.new_activity.N_LoginActivity;
import crm.guss.com.crm.utils.AppManager;
import crm.guss.com.crm.utils.Md5Utils;
import crm.guss.com.crm.utils.NetWorkUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.utils.UIUtils;

public class ChangPwsActivity extends N_BaseActivity {


    @BindView(R.id.myAccount)
    TextView myAccount;
    @BindView(R.id.oldPwd)
    EditText oldPwd;
    @BindView(R.id.newPWD)
    EditText newPWD;
    @BindView(R.id.newPWD2)
    EditText newPWD2;


    /**
     * Trimmed input from the latest save click, read again later inside the network callback.
     */
    private String s_oldPwd;  //原始密码
    private String s_newPwd;  //新密码
    private String s_newPwd2;  //再次输入新密码
    @BindView(R.id.savePwd)
    Button savePwd;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_changepws;
    }

    @Override
    protected void initView() {
        setTitle("修改密码");
        // The left title acts as a back button and only closes this screen.
        setBackAndLeftTitle("首页").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    @Override
    protected void initNetData() {
        // Shows the account name saved in shared preferences.
        myAccount.setText(SharePrefrenceUtil.getUsed());

    }

    @Override
    protected void customDestroy() {

    }


    @OnClick(R.id.savePwd)
    void changePws() {

        //点击按钮，将字段传入接口，判断
        if (!NetWorkUtils.isNetworkAvailable()) {
            Toast.makeText(this, "当前网络连接不可用", Toast.LENGTH_SHORT).show();
            return;
        }


        // Trimming drops outer spaces, so " abc " and "abc" are treated as the same password.
        s_oldPwd = oldPwd.getText().toString().trim();
        s_newPwd = newPWD.getText().toString().trim();
        s_newPwd2 = newPWD2.getText().toString().trim();


        // Checks run in order and only the first failing one shows a toast; for example, an empty
        // old password with mismatched new ones reports just the empty old password.
        if (TextUtils.isEmpty(s_oldPwd)) {
            Toast.makeText(this, "原始密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(s_newPwd)) {
            Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(s_newPwd2)) {
            Toast.makeText(this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
        } else if (!s_newPwd.equals(s_newPwd2)) {
            Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            //判断 输入的原始密码 与登录个人密码是否一致
            String pwsdCode = SharePrefrenceUtil.getPws();

            // Preferences hold an MD5 hash, so the typed old password is hashed before comparing;
            // on a mismatch no request is sent.
            if (Md5Utils.GetMD5Code(s_oldPwd).equals(pwsdCode)) {
                changePwsMe();
            } else {
                Toast.makeText(this, "原始密码输入有误", Toast.LENGTH_SHORT).show();
            }

        }

    }

    private void changePwsMe() {

        // This progress dialog is dismissed in onCompleted or onError.
        final ProgressDialog dialog = ProgressDialog.show(this, "", "修改中...");

        // After validation s_newPwd equals s_newPwd2, so the last two hash arguments are
        // identical.
        NetWorkRequest.changepws(SharePrefrenceUtil.getTokenId(), Md5Utils.GetMD5Code(s_oldPwd), Md5Utils.GetMD5Code(s_newPwd),
                Md5Utils.GetMD5Code(s_newPwd2), new MySubscriber<ChangeBean>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(ChangeBean changeBean) {
                        super.onNext(changeBean);
                        // Only the literal status "100000" is treated as success; any other code
                        // shows the server's statusStr instead.
                        if (changeBean.getStatusCode().equals("100000")) {
                            Toast.makeText(ChangPwsActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                            // Storing the new hash keeps the local old-password check in step with
                            // the server.
                            SharePrefrenceUtil.setpws(Md5Utils.GetMD5Code(s_newPwd));
                            SharePrefrenceUtil.setWebsiteNode(changeBean.getData().getWebsiteNode());
                            //修改成功后，请求注销
                            signUp();
                        } else {
                            Toast.makeText(ChangPwsActivity.this, changeBean.getStatusStr(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }

    void signUp() {
        final ProgressDialog dialog = ProgressDialog.show(this, "", "修改中...");
        // onNext and onError do the same cleanup, so the user reaches the login screen whether or
        // not the logout request succeeds.
        NetWorkRequest.logOut(SharePrefrenceUtil.getTokenId(), new MySubscriber<LoginOut>() {
            @Override
            public void onNext(LoginOut loginOut) {
                super.onNext(loginOut);
                // Stored data is cleared and AppManager.clear is called before the login activity
                // starts and this one finishes.
                SharePrefrenceUtil.clearAllData();
                AppManager.clear();
                startActivity(new Intent(UIUtils.getContext(), N_LoginActivity.class));
                finish();
                Log.e("lixl", "走接口");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                SharePrefrenceUtil.clearAllData();
                AppManager.clear();
                startActivity(new Intent(UIUtils.getContext(), N_LoginActivity.class));
                finish();
                Log.e("lixl", "不走接口");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                dialog.dismiss();
            }
        });
    }
}
