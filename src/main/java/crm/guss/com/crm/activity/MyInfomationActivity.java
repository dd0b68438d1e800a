/*
 * Shows the signed-in staff member's profile and lets the user dial the leader or the service
 * line. initView binds the views and their tap handlers, then initNetData requests the profile
 * using the staff id from shared preferences plus the token, source and sign from MyApplication. A
 * successful response fills the text views and keeps the profile in staffInfo; the leader phone
 * icon is shown only when a leader number is present. Taps on the two number views hand the number
 * to DisplayUtils.callPhone.
 */
package crm.guss.com.crm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.MyInfomationBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

public class MyInfomationActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvName;
    private TextView tvAccount;
    private TextView tvMymobile;
    private TextView tvSale;
    private TextView tvDep;
    private TextView tvManger;
    private ImageView ivMobileIcon;
    private TextView tvMangerMobile;
    private TextView tvServiceMobile;
    /**
     * Assigned only when a response has status "100000"; it stays null until then.
     */
    private MyInfomationBean.StaffInfoBean staffInfo;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_myinfomation;
    }

    @Override
    protected void initView() {
        setTitle("个人信息");
        // The left "首页" control only finishes this screen, returning to whatever is beneath it.
        setBackAndLeftTitle("首页").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvName = (TextView) findViewById(R.id.tv_name);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        tvMymobile = (TextView) findViewById(R.id.tv_mymobile);
        tvSale = (TextView) findViewById(R.id.tv_sale);
        tvDep = (TextView) findViewById(R.id.tv_dep);
        tvManger = (TextView) findViewById(R.id.tv_manger);
        ivMobileIcon = (ImageView) findViewById(R.id.iv_mobile_icon);
        tvMangerMobile = (TextView) findViewById(R.id.tv_manger_mobile);
        tvServiceMobile = (TextView) findViewById(R.id.tv_service_mobile);
        tvMangerMobile.setOnClickListener(this);
        tvServiceMobile.setOnClickListener(this);
    }

    @Override
    protected void initNetData() {
        // All four values are read once, before the request is built; the token, source and sign
        // come from the application object rather than from this screen.
        final String staffId = SharedPreferencesUtils.getStringValue(SpCode.staffId);
        final String tokenId = MyApplication.getTokenId();
        final String source = MyApplication.getSource();
        final String sign = MyApplication.getSign();
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps)
                .GetMyInformation("staff_info_show", staffId, tokenId, source, sign, DeviceUtils.getVersionName(this)),
                new Response() {
                    @Override
                    public void OK(Object data) {
                        ResultsData baseData = (ResultsData) data;
                        // Only status "100000" fills the views; any other status leaves them as
                        // the layout set them and shows the server message.
                        if (baseData.getStatusCode().equals("100000")) {
                            MyInfomationBean myInfomation = (MyInfomationBean) baseData.getData();
                            staffInfo = myInfomation.getStaffInfo();
                            tvName.setText(staffInfo.getBusinessStaffName());
                            // The same mobile number fills both the account field and the personal
                            // phone field.
                            tvAccount.setText(staffInfo.getMobile());
                            tvMymobile.setText(staffInfo.getMobile());
                            tvSale.setText(staffInfo.getNo());
                            tvDep.setText(staffInfo.getGroupCode());
                            tvServiceMobile.setText(getString(R.string.service_phone_number));
                            tvManger.setText(staffInfo.getLeaderName());
                            // An empty leader mobile hides the phone icon, while the number view
                            // below is still set to that empty text.
                            if (staffInfo.getLeaderMobile().equals("")) {
                                ivMobileIcon.setVisibility(View.GONE);
                            } else {
                                ivMobileIcon.setVisibility(View.VISIBLE);
                            }
                            tvMangerMobile.setText(staffInfo.getLeaderMobile());
                        } else {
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

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_manger_mobile:
                // The number is read back from the view, so it is whatever the last successful
                // response put there.
                DisplayUtils.callPhone(tvMangerMobile.getText().toString().trim(), this);
                break;
            case R.id.tv_service_mobile:
                // Uses the same string resource that initNetData shows in tvServiceMobile.
                DisplayUtils.callPhone(getResources().getString(R.string.service_phone_number), this);
                break;
        }
    }
}
