/*
 * Shows the details of one store, whose id comes from the fragment arguments. Each onResume calls
 * getFirmInfo and reads the body as JSON. Status "100000" is decoded with Gson into FirmInfoBean
 * and written to the views by setData2view. Status "100611" shows a dialog whose button finishes
 * the host activity. Other codes, parse errors and failures leave the views as they were. Most
 * views are looked up in initView, while the two VIP views are bound by annotation.
 */
package crm.guss.com.crm.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import crm.guss.com.crm.Bean.FirmInfoBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.network.CommonSubscriber;
import crm.guss.com.crm.utils.NetMessageUtils;
import crm.guss.com.crm.widget.AlertDialog;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 门店详情界面
 */
@SuppressLint("ValidFragment")
public class FirmInfoFragment extends BaseFragment {
    @BindView(R.id.tv_t_shopVip)
    TextView t_vip;
    @BindView(R.id.tv_shopVip)
    ImageView tv_shopVip;

    private LinearLayout ll_accountContainer;
    TextView tv_shopId;
    TextView tv_shopName;
    TextView tv_owner;
    TextView tv_ownerPhone;
    TextView tv_webNode;
    TextView tv_firmAddress;
    TextView tv_isCheckedLocation;
    TextView tv_receiveTime;

    TextView zfb;
    TextView refund;
    private String firmId;

    /**
     * The id is also put in the arguments, because initView reads it from there, and arguments
     * outlive the framework re-creating the fragment with the no-arg constructor.
     */
    public FirmInfoFragment(String firmId) {
        this.firmId = firmId;
        Bundle bundle = new Bundle();
        bundle.putString("firmId", firmId);
        setArguments(bundle);
    }

    @OnClick(R.id.tv_ownerPhone)
    void tv_ownerPhone() {
        // Dials only when a phone number is shown. ACTION_DIAL opens the dialer with the number
        // filled in but does not place the call.
        if (!tv_ownerPhone.getText().toString().isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + tv_ownerPhone.getText().toString());
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * Needed for the framework to re-create the fragment. In that case the id comes from the saved
     * arguments.
     */
    public FirmInfoFragment() {
    }

    @Override
    protected View initView() {
        // Requires arguments that carry "firmId". Both constructors rely on this line to get the
        // id.
        firmId = getArguments().getString("firmId");
        View view = View.inflate(getActivity(), R.layout.fragment_firm_info, null);
        ll_accountContainer = (LinearLayout) view.findViewById(R.id.account_container);
        tv_shopId = (TextView) view.findViewById(R.id.tv_shopId);
        tv_shopName = (TextView) view.findViewById(R.id.tv_shopName);
        tv_owner = (TextView) view.findViewById(R.id.tv_owner);
        tv_ownerPhone = (TextView) view.findViewById(R.id.tv_ownerPhone);
        tv_firmAddress = (TextView) view.findViewById(R.id.tv_firmAddress);
        tv_isCheckedLocation = (TextView) view.findViewById(R.id.tv_isCheckedLocation);
        tv_receiveTime = (TextView) view.findViewById(R.id.tv_receiveTime);
        tv_webNode = (TextView) view.findViewById(R.id.tv_webNode);
        zfb = (TextView) view.findViewById(R.id.zfb_count);
        refund = (TextView) view.findViewById(R.id.refund_man);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, so the details are refreshed after returning from another
        // screen.
        getRequest();
    }

    private void getRequest() {
        NetMessageUtils.getInstance().getFirmInfo(firmId, new CommonSubscriber.CommonCallback<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    // The body is read once into a string, which is then used both for the status
                    // check and for Gson.
                    String json = responseBody.string().toString().trim();
                    JSONObject object = new JSONObject(json);
                    String statusCode = object.optString("statusCode");
                    String statusStr = object.optString("statusStr");
                    // optString turns a numeric statusCode into text as well, so the comparison
                    // works whether the server sends a number or a string.
                    if ("100000".equals(statusCode)) {
                        Gson gson = new Gson();
                        FirmInfoBean bean = gson.fromJson(json, FirmInfoBean.class);
                        setData2view(bean);
                    } else if ("100611".equals(statusCode)){
                        Log.e("ssss","" + statusStr);
                        new AlertDialog(getActivity()).builder()
                                .setMsg(statusStr).setTitle("果速送CRM").setPositiveButton("确定", new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                getActivity().finish();
                            }
                        }).show();


                    }
                } catch (Exception e) {
                    // Network and JSON exceptions are only printed, and the views keep their
                    // earlier values.
                    e.printStackTrace();
                }

            }


            @Override
            public void onFailure(int status, String errorMsg) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * setLayoutDirection on the layout params below is an API 17 (JELLY_BEAN_MR1) method.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setData2view(FirmInfoBean bean) {
        FirmInfoBean.DataBean data = bean.getData();
        tv_shopId.setText(data.getId());
        tv_shopName.setText(bean.getData().getFirmName());
        tv_owner.setText(data.getLinkMan());
        tv_ownerPhone.setText(data.getLinkTel());
        tv_webNode.setText(data.getWebsiteNodeName());
        tv_firmAddress.setText(data.getAddress());
        // A location counts as verified only when both longitude and latitude are non-empty.
        if(!TextUtils.isEmpty(data.getLongitude())&&!TextUtils.isEmpty(data.getLatitude())){
            tv_isCheckedLocation.setText("已校验");
        }else {
            tv_isCheckedLocation.setText("未校验");
        }

        tv_receiveTime.setText(data.getDeliveryTime());
        // An empty count is shown as "--", and the same applies to the customer field below.
        if (bean.getData().getaLiCount().isEmpty()) {
            zfb.setText("--");
        } else {
            zfb.setText(bean.getData().getaLiCount());
        }
        if (bean.getData().getCustomers().isEmpty()) {
            refund.setText("--");
        } else {
            refund.setText(bean.getData().getCustomers());

        }

        // Both VIP views are reset first so that only one is visible afterwards. Grades 1 to 4
        // pick an icon, so grade 3 shows vip_3_color. Any other grade, such as 0, hides the icon
        // and shows the text view instead.
        tv_shopVip.setVisibility(View.VISIBLE);
        t_vip.setVisibility(View.GONE);
        switch (bean.getData().getVipGrade()) {
            case 1:
                tv_shopVip.setImageDrawable(getResources().getDrawable(R.mipmap.vip_1_color));
                break;
            case 2:
                tv_shopVip.setImageDrawable(getResources().getDrawable(R.mipmap.vip_2_color));
                break;
            case 3:
                tv_shopVip.setImageDrawable(getResources().getDrawable(R.mipmap.vip_3_color));
                break;
            case 4:
                tv_shopVip.setImageDrawable(getResources().getDrawable(R.mipmap.vip_4_color));
                break;
            default:
                tv_shopVip.setVisibility(View.GONE);
                t_vip.setVisibility(View.VISIBLE);
                break;
        }
        List<FirmInfoBean.DataBean.CuserInfoListBean> cuserInfoList = data.getCuserInfoList();
        // The container is cleared before the rows are rebuilt, so repeated onResume loads don't
        // add duplicate account rows.
        ll_accountContainer.removeAllViews();
        for (int i = 0; i < cuserInfoList.size(); i++) {
            View view = View.inflate(getActivity(), R.layout.item_account, null);
            TextView tv_account = (TextView) view.findViewById(R.id.tv_account);
            TextView tv_isBanned = (TextView) view.findViewById(R.id.tv_isBanned);
            TextView tv_accountType = (TextView) view.findViewById(R.id.tv_accountType);
            tv_account.setText(data.getId());
            // 1 marks the main account and 2 a secondary one. Any other value leaves the label
            // from the item layout.
            String isMain = data.getCuserInfoList().get(i).getIsMain() + "";
            if ("1".equals(isMain)) {
                tv_accountType.setText("主账号：");
            } else if ("2".equals(isMain)) {
                tv_accountType.setText("副账号：");
            }
            // This overwrites the id set a few lines above, so each row ends up showing the
            // account's mobile number.
            tv_account.setText(data.getCuserInfoList().get(i).getMobile());
            // Status 1 shows enabled and 2 shows disabled. Other values keep the layout's default
            // text.
            if (1 == data.getCuserInfoList().get(i).getStatus()) {
                tv_isBanned.setText("启用");
            } else if (2 == data.getCuserInfoList().get(i).getStatus()) {
                tv_isBanned.setText("禁用");
            }
            ll_accountContainer.addView(view);
        }

        // Replaces the container's layout params with full width, wrapped height and a
        // right-to-left layout direction.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        ll_accountContainer.setLayoutParams(layoutParams);
    }
}
