/*
 * Loads a merchant's details for the firmId passed in the intent and shows them as read-only text.
 * It then lets the user post a new contact name and mobile number for that merchant. initNetData
 * reads firmId before calling getFirmInfo, and addContant sends the same field, so both requests
 * depend on that step. Success closes the screen from a dialog, and failure shows the server's
 * message in a dialog.
 */
package crm.guss.com.crm.activity.store;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.widget.AlertDialog;
import crm.guss.com.netcenter.Bean.FirmInfoBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

public class AddContactActivity extends BaseActivity implements View.OnClickListener {
    private String firmId;
    TextView tv_shopId;
    TextView tv_owner;
    TextView tv_ownerPhone;
    TextView tv_webNode;
    TextView tv_firmAddress;
    TextView tv_isCheckedLocation;
    TextView tv_receiveTime;
    TextView tv_account;
    TextView tv_accountType;
    TextView tv_isBanned;
    private EditText et_contact;
    private EditText et_mobile;
    /**
     * Receives focus in initView, so neither the contact field nor the mobile field starts
     * focused.
     */
    private EditText et_getFocus;
    private Button btn_add;
    @Override
    protected void initView() {
        setTitle("添加联系人");
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_shopId = (TextView) findViewById(R.id.tv_shopId);
        tv_owner = (TextView) findViewById(R.id.tv_owner);
        tv_ownerPhone = (TextView) findViewById(R.id.tv_ownerPhone);
        tv_firmAddress = (TextView) findViewById(R.id.tv_firmAddress);
        tv_isCheckedLocation = (TextView) findViewById(R.id.tv_isCheckedLocation);
        tv_receiveTime = (TextView) findViewById(R.id.tv_receiveTime);
        tv_account= (TextView) findViewById(R.id.tv_account);
        tv_webNode = (TextView) findViewById(R.id.tv_webNode);
        tv_isBanned = (TextView) findViewById(R.id.tv_isBanned);
        tv_accountType= (TextView) findViewById(R.id.tv_accountType);
        et_contact = (EditText) findViewById(R.id.et_contact);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_getFocus = (EditText) findViewById(R.id.et_getFocus);
        et_getFocus.requestFocus();
        btn_add = (Button) findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_add_contact;
    }

    @Override
    protected void initNetData() {
        // Set here before any request. If the intent carries no "firmId" extra, it is null.
        firmId=getIntent().getStringExtra("firmId");
        getFirmInfo();
    }

    @Override
    protected void customDestroy() {

    }
    /**
     * 设置数据
     * @param firmInfoBean
     */
    public void setDataview(FirmInfoBean firmInfoBean) {
        tv_shopId.setText(firmInfoBean.getFirmName());
        tv_owner.setText(firmInfoBean.getLinkMan());
        tv_ownerPhone.setText(firmInfoBean.getLinkTel());
        tv_webNode.setText(firmInfoBean.getWebsiteNodeName());
        tv_firmAddress.setText(firmInfoBean.getAddress());
        // Marked as verified only when both longitude and latitude are non-empty; if either is
        // missing, it shows as not verified.
        if (TextUtils.isEmpty(firmInfoBean.getLongitude())||TextUtils.isEmpty(firmInfoBean.getLatitude())){
            tv_isCheckedLocation.setText("未校验");
        }else {
            tv_isCheckedLocation.setText("已校验");
        }
        tv_receiveTime.setText(firmInfoBean.getDeliveryTime());
        tv_account.setText(firmInfoBean.getId());

        // Appending "" turns getIsMain into a string whatever its type, and a value of 1 marks the
        // main account. Only the first entry of the user list is read.
        if ("1".equals(firmInfoBean.getCuserInfoList().get(0).getIsMain()+"")) {
            tv_accountType.setText("主账号：");
        } else {
            tv_accountType.setText("副账号：");
        }
        // Replaces the text set from getId above with the first user's mobile number.
        tv_account.setText(firmInfoBean.getCuserInfoList().get(0).getMobile());

        // A status of 1 shows as enabled, and any other value shows as disabled.
        if (1 == firmInfoBean.getStatus()){
            tv_isBanned.setText("启用");
        } else{
            tv_isBanned.setText("禁用");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add:
                // The name is only checked for being empty; it is not trimmed.
                String contant=et_contact.getText().toString();
                if(TextUtils.isEmpty(contant)){
                    showToast("联系人不能为空");
                    return;
                }
                String mobile=et_mobile.getText().toString();
                // The mobile number must be 11 characters and start with "1". For example, "1"
                // followed by ten digits passes, while a 10-character number or one starting with
                // "2" shows the toast and sends nothing.
                if(TextUtils.isEmpty(mobile)||!mobile.startsWith("1")||mobile.length()!=11){
                    showToast("手机号码不能为空");
                    return;
                }
                addContant(contant,mobile);
                break;
        }
    }

    // 获得商家详情
    private void getFirmInfo() {
        // Fetches the merchant by firmId with the session fields. A non-success status only shows
        // a toast, and the fields stay empty.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetFirmInfo("firm_details", firmId, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object obj) {
                ResultsData firmInfoBeanResults = (ResultsData) obj;
                if (firmInfoBeanResults.getStatusCode().equals("100000")) {
                    FirmInfoBean firmInfoBean = (FirmInfoBean) firmInfoBeanResults.getData();
                    setDataview(firmInfoBean);
                } else {
                    showToast(firmInfoBeanResults.getStatusStr());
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

    // 添加联系人
    private void addContant(final String contant, final String mobile) {
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).AddFirmContact("add_cuser_info", firmId, contant, mobile, MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object obj) {
                ResultsData resultsData = (ResultsData) obj;
                // On success, confirming the dialog finishes the activity, which returns to the
                // previous screen.
                if (resultsData.getStatusCode().equals("100000")) {
                    new AlertDialog(AddContactActivity.this).builder().setMsg("添加联系人成功").setTitle("果速送CRM").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show();
                } else {
                    // On failure, the dialog shows the server's status text, and its button
                    // handler does nothing, so the form stays filled for another try.
                    new AlertDialog(AddContactActivity.this).builder().setMsg(resultsData.getStatusStr()).setTitle("果速送CRM").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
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
