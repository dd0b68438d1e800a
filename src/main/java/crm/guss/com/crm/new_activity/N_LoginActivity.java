/*
 * Collects a phone number and password, checks them locally, and sends them to
 * NetWorkRequest.login with the password MD5-hashed. initView makes each input field show its
 * clear icon only while it holds text, and sends clicks from both clear icons and the login button
 * to onClick. If the response status code is "100000", login copies the staff profile and token
 * into SharePrefrenceUtil, clears AppManager, sets the Mi Push alias to the mobile number, then
 * opens N_MainActivity and finishes. Any other status shows the server's status text. A progress
 * dialog is shown for the request and dismissed on both the error and the response path.
 */
package crm.guss.com.crm.new_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.xiaomi.mipush.sdk.MiPushClient;

import crm.guss.com.crm.Bean.LoginBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.utils.AppManager;
import crm.guss.com.crm.utils.Md5Utils;
import crm.guss.com.crm.utils.MyApplication;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.utils.UIUtils;

public class N_LoginActivity extends N_BaseActivity implements View.OnClickListener {


    private EditText et_account_phone;
    private EditText et_account_pwd;
    /**
     * These two icons start hidden or shown per the layout, and from then on their visibility is
     * set only by the text watchers in initView.
     */
    private ImageView iv_account_phone_clean;
    private ImageView iv_account_pwd_clean;
    private Button btn_login;

    @Override
    public void onNetChange(int netState) {

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.n_activity_login;
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    protected void initView() {
        setTitle("登录");
        et_account_phone = (EditText) findViewById(R.id.et_account_phone);
        et_account_pwd = (EditText) findViewById(R.id.et_account_pwd);
        iv_account_phone_clean = (ImageView) findViewById(R.id.iv_account_phone_clean);
        iv_account_pwd_clean = (ImageView) findViewById(R.id.iv_account_pwd_clean);
        btn_login = (Button) findViewById(R.id.btn_login);
        // onTextChanged receives the whole current text, so typing the first character shows the
        // icon and deleting the last one hides it. setText("") from onClick goes through the same
        // path and hides the icon too.
        et_account_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    iv_account_phone_clean.setVisibility(View.VISIBLE);
                } else {
                    iv_account_phone_clean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_account_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    iv_account_pwd_clean.setVisibility(View.VISIBLE);
                } else {
                    iv_account_pwd_clean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        iv_account_phone_clean.setOnClickListener(this);
        iv_account_pwd_clean.setOnClickListener(this);
        btn_login.setOnClickListener(this);
    }

    @Override
    protected void initNetData() {

    }

    @Override
    public void onClick(View v) {
        // Only the two clear icons and the login button get this listener in initView, so these
        // three ids are the only cases.
        switch (v.getId()) {
            case R.id.iv_account_phone_clean:
                et_account_phone.setText("");
                break;
            case R.id.iv_account_pwd_clean:
                et_account_pwd.setText("");
                break;
            case R.id.btn_login:
                login();
                break;
        }
    }

    private void login() {
        // Both values are trimmed, so input made only of spaces counts as empty and is rejected
        // below.
        String user = et_account_phone.getText().toString().trim();
        String pwd = et_account_pwd.getText().toString().trim();

        if (user.isEmpty() || pwd.isEmpty()) {
            Toast("用户名或密码不能为空");
            return;
        }
        // Only the first character and the length are checked. For example, "13800000000" passes,
        // while a 10-character number or one starting with "2" is rejected.
        if (!(user.startsWith("1") && user.length() == 11)) {
            Toast("请输入正确的联系电话");
            return;
        }
        // The dialog is shown before the request starts and is final so the anonymous subscriber
        // can dismiss it.
        final ProgressDialog dialog = ProgressDialog.show(this, "", "loading...");
        NetWorkRequest.login(user, Md5Utils.GetMD5Code(pwd), new MySubscriber<LoginBean>() {
            @Override
            public void onError(Throwable e) {
                // Only this path and onNext dismiss the dialog. onCompleted leaves it alone.
                super.onError(e);
                dialog.dismiss();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onNext(LoginBean loginBean) {
                super.onNext(loginBean);
                // "100000" is the only status code treated as a successful login. Every other code
                // falls through to the toast.
                if (loginBean.getStatusCode().equals("100000")) {
                    // Each value below is read through getData().getStaffInfo(), so the success
                    // path expects both to be present in the response.
                    String Id = loginBean.getData().getStaffInfo().getId();
                    String mobile = loginBean.getData().getStaffInfo().getMobile();
                    String websiteNode = loginBean.getData().getStaffInfo().getWebsiteNode();
                    String websiteName = loginBean.getData().getStaffInfo().getWebsiteName();
                    String faceImg = loginBean.getData().getStaffInfo().getFaceImg();
                    String businessStaffName = loginBean.getData().getStaffInfo().getBusinessStaffName();
                    SharePrefrenceUtil.setName(businessStaffName);
                    SharePrefrenceUtil.setId(Id);
                    SharePrefrenceUtil.setUsed(mobile);
                    SharePrefrenceUtil.setWebsiteNode(websiteNode);
                    SharePrefrenceUtil.setWebsiteName(websiteName);
                    SharePrefrenceUtil.setNeedLogin(false);
                    SharePrefrenceUtil.setFaceImg(faceImg);
                    SharePrefrenceUtil.setPosition(loginBean.getData().getStaffInfo().getPosition());
                    SharePrefrenceUtil.setStaffId(loginBean.getData().getStaffInfo().getId());
                    SharePrefrenceUtil.setStaffGrade(loginBean.getData().getStaffInfo().getStaffGrade());
                    SharePrefrenceUtil.setDep(loginBean.getData().getStaffInfo().getDep());
                    SharePrefrenceUtil.setTokenId(loginBean.getData().getTokenId());
                    SharePrefrenceUtil.setFirst(false);
                    // This stores the same MD5 hash that was sent to the server, not the typed
                    // password.
                    SharePrefrenceUtil.setpws(Md5Utils.GetMD5Code(pwd));
                    AppManager.getInstance().clear();
                    // Registers the logged-in mobile number as this device's Mi Push alias.
                    MiPushClient.setAlias(MyApplication.context,mobile, null);
                    // UIUtils.getContext() is used for the Intent instead of this activity, which
                    // finishes right after starting the main screen.
                    startActivity(new Intent(UIUtils.getContext(), N_MainActivity.class));
                    finish();
                } else {
                    Toast(loginBean.getStatusStr());
                }
                // This runs after both branches. On success it runs after finish(), and on failure
                // after the toast, so the dialog never stays open once a response arrives.
                dialog.dismiss();
            }
        });
    }
}
