/*
 * Shows a firm's details fetched from the server and lets the user add a named contact with a
 * mobile number to that firm. initView looks up the widgets and then calls initData. initData
 * takes the firm id from the launching intent, fetches the firm record and, on a success status,
 * passes the parsed bean to setData2view to fill the read-only labels. The same firm id is sent
 * with the entered name and mobile when the add button passes validation in onClick. Results are
 * reported in dialogs, and the activity closes only after the user confirms a successful add.
 */
package crm.guss.com.crm.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import crm.guss.com.crm.Bean.FirmInfoBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.widget.AlertDialog;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddContactActivity extends N_BaseActivity implements View.OnClickListener {
    private Button btn_add;
    private EditText et_contact;
    private EditText et_mobile;
    /**
     * Set from the intent extra in initData and reused by the add request in onClick; it stays
     * null if the intent carried no such extra.
     */
    private String firmId;
    /**
     * Focus target: initView requests focus here so that neither the contact nor the mobile field
     * starts focused.
     */
    private EditText et_getFocus;


    TextView tv_shopId;
    TextView tv_owner;
    TextView tv_ownerPhone;
    TextView tv_firmAddress;
    TextView tv_isCheckedLocation;
    TextView tv_receiveTime;
    TextView tv_account;
    TextView tv_webNode;
    TextView tv_isBanned;
    TextView tv_accountType;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_add_contact;
    }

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
        tv_account = (TextView) findViewById(R.id.tv_account);
        tv_webNode= (TextView) findViewById(R.id.tv_webNode);
        tv_isBanned = (TextView) findViewById(R.id.tv_isBanned);
        tv_accountType = (TextView) findViewById(R.id.tv_accountType);


        et_contact = (EditText) findViewById(R.id.et_contact);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_getFocus = (EditText) findViewById(R.id.et_getFocus);
        et_getFocus.requestFocus();
        btn_add = (Button) findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);
        // The firm-info request starts only after every view above has been looked up, because its
        // callback writes into those views.
        initData();
    }

    private void initData() {
        firmId=getIntent().getStringExtra("firmId");
        NetMessageUtils.getInstance().getFirmInfo(firmId, new CommonSubscriber.CommonCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                try {
                    // body.string() reads the whole response once, and the same text is parsed
                    // twice: first as a JSONObject to check the status, then by Gson into
                    // FirmInfoBean.
                    String json=  body.string();

                    JSONObject jsonObject=new JSONObject(json);
                    String code = jsonObject.optString("statusCode");
                    // Only status 100000 is treated as success. Any other status, a read error or
                    // malformed JSON leaves the labels untouched, and onFailure ignores transport
                    // errors as well.
                    if ("100000".equals(code)) {

                        Gson gson=new Gson();
                        FirmInfoBean planDetailBean = gson.fromJson(json, FirmInfoBean.class);
                        Log.e("成功",""+planDetailBean.getData().getFirmName());
                        setData2view(planDetailBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        });

    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {

    }

    /**
     * Copies fields of the firm bean into the labels. Only the first entry of the user list is
     * read, so that list must hold at least one item, or get(0) throws.
     */
    public void setData2view(FirmInfoBean planDetailBean) {
        FirmInfoBean.DataBean data = planDetailBean.getData();
        tv_shopId.setText(data.getFirmName());
        tv_owner.setText(data.getLinkMan());
        tv_ownerPhone.setText(data.getLinkTel());
        tv_webNode.setText(data.getWebsiteNodeName());

        tv_firmAddress.setText(data.getAddress());

        // Location counts as verified only when both longitude and latitude are non-empty. For
        // example, a longitude with an empty latitude shows the unverified text.
        if (TextUtils.isEmpty(data.getLongitude()) || TextUtils.isEmpty(data.getLatitude())) {
            tv_isCheckedLocation.setText("未校验");
        } else {
            tv_isCheckedLocation.setText("已校验");
        }
        tv_receiveTime.setText(data.getDeliveryTime());
        tv_account.setText(data.getId());
        // Prefixing an empty string turns isMain into text whatever its type. A value of 1
        // therefore compares equal to "1" and gets the main-account label; anything else,
        // including null, gets the sub-account label.
        String isMain=""+data.getCuserInfoList().get(0).getIsMain();
        if ("1".equals(isMain)) {//主账号
            tv_accountType.setText("主账号：");
        } else {
            tv_accountType.setText("副账号：");
        }
        tv_account.setText(data.getCuserInfoList().get(0).getMobile());
        // Status 1 shows enabled; every other value shows disabled.
        if (1 == data.getStatus()) {
            tv_isBanned.setText("启用");
        } else {
            tv_isBanned.setText("禁用");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_add:
                // Validation checks the contact name first, then the mobile. Each failure shows a
                // dialog whose OK handler does nothing more, so the form stays open for
                // correction.
                String contact = et_contact.getText().toString();
                if (TextUtils.isEmpty(contact)) {
                    new AlertDialog(this).builder().setMsg("联系人为空！")
                            .setTitle("果速送CRM")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                } else {
                    String mobile = et_mobile.getText().toString();
                    // A mobile is accepted when it is non-empty, starts with 1 and has exactly 11
                    // characters. So 13800000000 passes, while a 10-character value or one
                    // starting with 2 gets the check-number dialog.
                    if (!TextUtils.isEmpty(mobile) &&mobile.startsWith("1")&& mobile.length()==11) {
                        Log.e("firmId",""+firmId);
                        // Sends the firm id, contact and mobile. On success, a dialog's OK
                        // finishes the activity; any other status shows the server's statusStr and
                        // keeps the form open. Parse errors are only printed, and transport
                        // failures are ignored.
                        NetMessageUtils.getInstance().addFirmContact(firmId, contact, mobile, new CommonSubscriber.CommonCallback<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody body) {
                                try {
                                    String jsondata = body.string();
                                    Log.e("AddToVisit", jsondata);
                                    JSONObject jsonObject = new JSONObject(jsondata);
                                    String statusCode = jsonObject.optString("statusCode");
                                    String statusStr = jsonObject.optString("statusStr");
                                    //100000:成功
                                    if ("100000".equals(statusCode)) {
                                        new AlertDialog(AddContactActivity.this).builder().setMsg("添加联系人成功")
                                                .setTitle("果速送CRM")
                                                .setPositiveButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        finish();
                                                    }
                                                }).show();
                                    } else {
                                        new AlertDialog(AddContactActivity.this).builder().setMsg(statusStr)
                                                .setTitle("果速送CRM")
                                                .setPositiveButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                    }
                                                }).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {
                            }

                            @Override
                            public void onCompleted() {
                            }
                        });
                    } else {
                        new AlertDialog(this).builder().setMsg("请检查手机号码！")
                                .setTitle("果速送CRM")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    }
                }
                break;
        }
    }
}
