/*
 * Signs a staff member in: two input fields with clear buttons, an agreement toggle and a login
 * button feed login(), which checks the input locally and then sends the credentials through the
 * shared network center. The agreement state lives only in isAgree, which taps on iv_agree flip,
 * and login() sends nothing until it is true. On status "100000" the staff profile, secret key and
 * token are written to shared preferences, the activity stack is cleared, a push alias is set and
 * MainActivity starts; any other status shows the server's message. Pressing back on this screen
 * ends the whole process.
 */
package crm.guss.com.crm.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.Md5Utils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.LoginBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_agree;
    private EditText et_account_phone,et_account_pwd;
    private ImageView iv_account_phone_clean,iv_account_pwd_clean;
    private Button btn_login;
    /**
     * Starts false, so each new login screen needs an explicit tap on the agreement icon; the icon
     * image is the only visible sign of this state, and onClick changes both together.
     */
    private boolean isAgree=false;
    private TextView protocol;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setTitle("登录");
        iv_agree=findViewById(R.id.iv_agree);
        et_account_phone=findViewById(R.id.et_account_phone);
        et_account_pwd=findViewById(R.id.et_account_pwd);
        iv_account_phone_clean=findViewById(R.id.iv_account_phone_clean);
        iv_account_pwd_clean=findViewById(R.id.iv_account_pwd_clean);
        btn_login=findViewById(R.id.btn_login);
        protocol=findViewById(R.id.protocol);
        // Shows the clear icon only while the phone field holds at least one character; deleting
        // the last digit hides it again. The password watcher below does the same for its own
        // icon.
        et_account_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length()>0){
                    iv_account_phone_clean.setVisibility(View.VISIBLE);
                }else {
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
                if (s.toString().length()>0){
                    iv_account_pwd_clean.setVisibility(View.VISIBLE);
                }else {
                    iv_account_pwd_clean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        iv_agree.setOnClickListener(this);
        iv_account_phone_clean.setOnClickListener(this);
        iv_account_pwd_clean.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        protocol.setOnClickListener(this);
    }

    @Override
    protected void initNetData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_agree://是否同意相关协议
                // The image is chosen from the state before the flip: while isAgree is false the
                // blue icon is set, and then isAgree becomes true.
                if (!isAgree){
                    iv_agree.setImageResource(R.mipmap.icon_choose_blue);
                }else {
                    iv_agree.setImageResource(R.mipmap.icon_choose_gray);
                }
                isAgree=!isAgree;
                break;
            case R.id.iv_account_phone_clean://清空用户名
                // Setting empty text fires the field's watcher, which also hides this clear icon.
                et_account_phone.setText("");
                break;
            case R.id.iv_account_pwd_clean://清空密码
                et_account_pwd.setText("");
                break;
            case R.id.btn_login://登录按钮
                login();
                break;
            case R.id.protocol://隐私政策
                // Passing "3" makes SafetyDescActivity take its web page branch, since it handles
                // only "2" differently.
                Intent intent=new Intent(this, SafetyDescActivity.class);
                intent.putExtra("descType","3");
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void customDestroy() {

    }

    /**
     * 点击返回键,应用退出
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Clears the app's activity stack and kills the current process, so back from the login
        // screen exits the app.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.removeAllStackList();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理登录按钮
     */
    private void login() {
        // Both values are trimmed, so input made only of spaces counts as empty and surrounding
        // spaces never reach the server.
        final String userName=et_account_phone.getText().toString().trim();
        final String pwd=et_account_pwd.getText().toString().trim();
        if (userName.isEmpty()||pwd.isEmpty()){
            showToast("用户名或密码不能为空");
            return;
        }
        // This check comes after the empty-field test, so a user with blank fields sees that
        // message first even when the agreement is unticked.
        if (!isAgree){
            showToast("同意相关隐私政策才可登录");
            return;
        }
        // The password is sent only as its MD5 digest, together with the action name "staff_login"
        // and the app version name.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).Login("staff_login",userName,Md5Utils.GetMD5Code(pwd), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object data) {
                ResultsData baseData= (ResultsData) data;
                // Only status code "100000" leads to storing the session; any other code shows
                // getStatusStr() and leaves the user on this screen.
                if (baseData.getStatusCode().equals("100000")){
                    LoginBean loginBean= (LoginBean) baseData.getData();
                    LoginBean.StaffInfoBean staffInfoBean=loginBean.getStaffInfo();
                    SharedPreferencesUtils.saveValue(SpCode.staffId,staffInfoBean.getId());
                    SharedPreferencesUtils.saveValue(SpCode.staffName,staffInfoBean.getBusinessStaffName());
                    SharedPreferencesUtils.saveValue(SpCode.staffPwd,staffInfoBean.getPassword());
                    SharedPreferencesUtils.saveValue(SpCode.staffMobile,staffInfoBean.getMobile());
                    SharedPreferencesUtils.saveValue(SpCode.staffGrade,staffInfoBean.getStaffGrade());
                    SharedPreferencesUtils.saveValue(SpCode.faceImg,staffInfoBean.getFaceImg());
                    SharedPreferencesUtils.saveValue(SpCode.isNewBusiness,staffInfoBean.getIsNewBusiness());
                    SharedPreferencesUtils.saveValue(SpCode.isSideline,staffInfoBean.getIsSideline());
                    SharedPreferencesUtils.saveValue(SpCode.websiteName,staffInfoBean.getWebsiteName());
                    SharedPreferencesUtils.saveValue(SpCode.websiteNode,staffInfoBean.getWebsiteNode());
                    SharedPreferencesUtils.saveValue(SpCode.secretKey,loginBean.getSecretKey());
                    SharedPreferencesUtils.saveValue(SpCode.tokenId,loginBean.getTokenId());
                    // isLogin is written last, after every profile field, the secret key and the
                    // token have been saved.
                    SharedPreferencesUtils.saveValue(SpCode.isLogin,true);
                    MyApplication.removeAllStackList();
                    // The staff mobile number becomes the push alias, with 1 as the request
                    // sequence number.
                    JPushInterface.setAlias(MyApplication.instance, 1, staffInfoBean.getMobile());//设置别名
                    StartActivityByNoIntent(MainActivity.class);
                    showToast("登录成功");
                    // Closing this screen after starting MainActivity keeps the login page out of
                    // the back stack.
                    finish();
                }else {
                    showToast(baseData.getStatusStr());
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
}
