/*
 * Shows the profile of one store, picked by the firm id passed in through the fragment arguments.
 * Every onResume sends a firm_details request. On status code 100000, setDataview fills the text
 * and icon views, rebuilds one row per account and stores the store's four classification codes in
 * the chooseTo fields. It then requests the store_classification list, and showStoreData turns the
 * stored codes into display names, so it depends on setDataview having run first. Any other status
 * from the details request opens a dialog whose confirm button closes the host activity.
 */
package crm.guss.com.crm.fragment.store;

import android.text.TextUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.widget.AlertDialog;
import crm.guss.com.netcenter.Bean.FirmInfoBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.ResultsList;
import crm.guss.com.netcenter.Bean.StoreClassificationBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.List;

public class FirmInfoFragment extends BaseFragment {

    /**
     * Holds one inflated item_account row per account; setDataview clears it before adding rows,
     * so repeated loads do not stack up copies.
     */
    private LinearLayout ll_accountContainer;

    private TextView tv_shopId;  //门店ID
    private TextView tv_shopName;  //门店名称
    private TextView tv_owner; //老板
    private TextView tv_ownerPhone; //老板电话
    private TextView tv_firmAddress;//门店地址
    private TextView tv_isCheckedLocation;//位置校验
    private TextView tv_receiveTime;//配送时间
    private TextView tv_webNode;//所属网点
    private ImageView iv_shopId_copy;
    private ImageView iv_shopName_copy;
    private TextView zfb;
    private TextView refund;
    private TextView t_vip;
    private ImageView tv_shopVip;
    private TextView t_level;
    private ImageView tv_orderLevel;
    /**
     * Id of the store shown; it is sent with the details request and read back from the arguments
     * in initView.
     */
    private String firmId;

    private TextView tv_open_store_time;
    private TextView tv_open_store_scope;
    private TextView tv_open_store_location;
    private TextView tv_open_store_style;
    /**
     * Classification codes copied from the store details in setDataview; an empty string is shown
     * as "--" by showStoreData.
     */
    private String chooseToTime = "";
    private String chooseToScope = "";
    private String chooseToLocation = "";
    private String chooseToStyle = "";
    /**
     * Item lists for each classification, filled from the store_classification response; they stay
     * null until that response arrives.
     */
    private List<StoreClassificationBean.DatasBean> openStoreTimeArray = null;
    private List<StoreClassificationBean.DatasBean> openStoreScopeArray = null;
    private List<StoreClassificationBean.DatasBean> openStoreLocationArray = null;
    private List<StoreClassificationBean.DatasBean> openStoreStyleArray = null;

    /**
     * Puts the firm id into the arguments as well as the field, so initView can read it back from
     * the Bundle when the framework recreates the fragment through the no-argument constructor.
     */
    public FirmInfoFragment(String firmId){
        this.firmId = firmId;
        Bundle bundle = new Bundle();
        bundle.putString("firmId", firmId);
        setArguments(bundle);
    }

    /**
     * No-argument constructor that the fragment framework uses on recreation; the firm id then
     * comes only from the saved arguments.
     */
    public FirmInfoFragment(){

    }

    @Override
    protected void initView(View view) {
        // Reads the id from the arguments rather than the field, which is not set after
        // recreation.
        firmId = getArguments().getString("firmId");
        ll_accountContainer = view.findViewById(R.id.account_container);
        tv_shopId = view.findViewById(R.id.tv_shopId);
        tv_shopName = view.findViewById(R.id.tv_shopName);
        tv_owner = view.findViewById(R.id.tv_owner);
        tv_ownerPhone = view.findViewById(R.id.tv_ownerPhone);
        tv_firmAddress = view.findViewById(R.id.tv_firmAddress);
        tv_isCheckedLocation = view.findViewById(R.id.tv_isCheckedLocation);
        tv_receiveTime = view.findViewById(R.id.tv_receiveTime);
        tv_webNode = view.findViewById(R.id.tv_webNode);
        iv_shopId_copy = view.findViewById(R.id.iv_shopId_copy);
        iv_shopName_copy = view.findViewById(R.id.iv_shopName_copy);

        zfb = view.findViewById(R.id.zfb_count);
        refund = view.findViewById(R.id.refund_man);

        t_vip = view.findViewById(R.id.tv_t_shopVip);
        tv_shopVip = view.findViewById(R.id.tv_shopVip);
        t_level = view.findViewById(R.id.tv_t_orderLevel);
        tv_orderLevel = view.findViewById(R.id.tv_orderLevel);

        tv_open_store_time = view.findViewById(R.id.tv_open_store_time);
        tv_open_store_scope = view.findViewById(R.id.tv_open_store_scope);
        tv_open_store_location = view.findViewById(R.id.tv_open_store_location);
        tv_open_store_style = view.findViewById(R.id.tv_open_store_style);


        // Tapping the phone number passes its trimmed text to DisplayUtils.callPhone.
        tv_ownerPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DisplayUtils.callPhone(tv_ownerPhone.getText().toString().trim(), getActivity());
            }
        });

        // Both copy icons copy the trimmed text shown in the matching view, so they copy whatever
        // setDataview last wrote there.
        iv_shopName_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = tv_shopName.getText().toString().trim();
                DisplayUtils.contentCopy(getActivity(), content);
            }
        });

        iv_shopId_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = tv_shopId.getText().toString().trim();
                DisplayUtils.contentCopy(getActivity(), content);
            }
        });


    }

    @Override
    protected void initData() { }

    /**
     * The details are fetched again each time the fragment returns to the foreground, not only on
     * first display.
     */
    @Override
    public void onResume() {
        super.onResume();
        getRequestFirm();
    }

    /**
     * Sends firm_details for firmId with the session token, source, sign and app version. The
     * result is handled only in OK, because Complete and Fail do nothing.
     */
    private void getRequestFirm() {
        getNetCenter().GetNetCenter(
                getActivity(),
                RetrofitBuilder.CreateApi(MyApplication.isHttps).GetFirmInfo(
                        "firm_details",
                        firmId,
                        MyApplication.getTokenId(),
                        MyApplication.getSource(),
                        MyApplication.getSign(),
                        DeviceUtils.getVersionName(getActivity())),
                new Response() {
                    @Override
                    public void OK(Object object) {
                        ResultsData resultData = (ResultsData) object;
                        // 100000 is the success code that every request in these fragments checks;
                        // any other code is shown to the user with its status text.
                        if (resultData.getStatusCode().equals("100000")) {
                            FirmInfoBean firmInfoBean = (FirmInfoBean) resultData.getData();
                            setDataview(firmInfoBean);
                        } else {
                            new AlertDialog(getActivity()).builder()
                                    .setMsg(resultData.getStatusStr()).setTitle("示例CRM")
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Confirming the error closes the whole host activity,
                                            // not just this fragment.
                                            getActivity().finish();
                                        }
                                    }).show();
                        }
                    }

                    @Override
                    public void Complete() { }

                    @Override
                    public void Fail(Throwable e) { }
                });
    }

    /**
     * Fetches the classification lists. It is started only from the end of setDataview, after the
     * chooseTo codes are set. A non-success status is shown as a toast, and a failed request
     * leaves the four labels as they were.
     */
    private void getStoreClassificationData() {
        getNetCenter().GetNetCenter(
                RetrofitBuilder.CreateApi(MyApplication.isHttps).GetStoreClassificationData(
                        "store_classification",
                        MyApplication.getTokenId(),
                        MyApplication.getSource(),
                        MyApplication.getSign(),
                        DeviceUtils.getVersionName(getActivity())),
                new Response() {
                    @Override
                    public void OK(Object object) {
                        ResultsList resultsList = (ResultsList) object;
                        if (resultsList.getStatusCode().equals("100000")) {
                            showStoreData(resultsList);
                        } else {
                            showToast(resultsList.getStatusStr());
                        }
                    }

                    @Override
                    public void Complete() { }

                    @Override
                    public void Fail(Throwable e) { }
                });
    }

    /**
     * Matches each group's type against the four known names and keeps its item list. Unknown
     * types are ignored, and a repeated type overwrites the earlier list.
     */
    private void showStoreData(ResultsList<StoreClassificationBean> resultsList) {
        List<StoreClassificationBean> results = resultsList.getData();

        for (int i = 0; i < results.size(); i++) {
            StoreClassificationBean bean = results.get(i);
            if (bean.getType().equals("shopExperience")) {
                openStoreTimeArray = bean.getDatas();
            }else if (bean.getType().equals("businessScope")){
                openStoreScopeArray = bean.getDatas();
            }else if (bean.getType().equals("geographicPosition")){
                openStoreLocationArray = bean.getDatas();
            }else if (bean.getType().equals("characteristics")){
                openStoreStyleArray = bean.getDatas();
            }
        }

        // Each label gets the name of the item whose type equals the stored code. With several
        // matches the last one wins; with no match the label keeps its previous text. Example: if
        // chooseToTime is "2" and an item of type "2" is named X, the label shows X.
        if (!TextUtils.isEmpty(chooseToTime)) {
            for (StoreClassificationBean.DatasBean bean : openStoreTimeArray) {
                if (bean.getType().equals(chooseToTime)) {
                    tv_open_store_time.setText(bean.getName());
                }
            }
        }else {
            tv_open_store_time.setText("--");
        }
        if (!TextUtils.isEmpty(chooseToScope)) {
            for (StoreClassificationBean.DatasBean bean : openStoreScopeArray) {
                if (bean.getType().equals(chooseToScope)) {
                    tv_open_store_scope.setText(bean.getName());
                }
            }
        }else {
            tv_open_store_scope.setText("--");
        }
        if (!TextUtils.isEmpty(chooseToLocation)) {
            for (StoreClassificationBean.DatasBean bean : openStoreLocationArray) {
                if (bean.getType().equals(chooseToLocation)) {
                    tv_open_store_location.setText(bean.getName());
                }
            }
        }else {
            tv_open_store_location.setText("--");
        }
        if (!TextUtils.isEmpty(chooseToStyle)) {
            for (StoreClassificationBean.DatasBean bean : openStoreStyleArray) {
                if (bean.getType().equals(chooseToStyle)) {
                    tv_open_store_style.setText(bean.getName());
                }
            }
        }else {
            tv_open_store_style.setText("--");
        }
    }

    /**
     * Writes one FirmInfoBean into the views and then starts getStoreClassificationData for the
     * four classification labels, so it needs the views already found by initView.
     */
    public void setDataview(FirmInfoBean firmInfoBean) {

        tv_shopId.setText(firmInfoBean.getId());
        tv_shopName.setText(firmInfoBean.getFirmName());
        tv_owner.setText(firmInfoBean.getLinkMan());
        tv_ownerPhone.setText(firmInfoBean.getLinkTel());
        //网点名称
        tv_webNode.setText(firmInfoBean.getWebsiteNodeName());

        tv_firmAddress.setText(firmInfoBean.getAddress());

        // The location counts as checked only when both longitude and latitude are non-empty; one
        // missing coordinate is enough for "未校验".
        if (TextUtils.isEmpty(firmInfoBean.getLongitude()) || TextUtils.isEmpty(firmInfoBean.getLatitude())) {
            tv_isCheckedLocation.setText("未校验");
        } else {
            tv_isCheckedLocation.setText("已校验");
        }
        tv_receiveTime.setText(firmInfoBean.getDeliveryTime());

        // An empty count shows "--" instead of a blank field.
        if (firmInfoBean.getaLiCount().isEmpty()){
            zfb.setText("--");
        }else {
            zfb.setText(firmInfoBean.getaLiCount());
        }
        if (firmInfoBean.getCustomers().isEmpty()){
            refund.setText("--");
        }else {
            refund.setText(firmInfoBean.getCustomers());
        }
        //vip等级
        tv_shopVip.setVisibility(View.VISIBLE);
        // Starts with the icon shown and the text label hidden, and switches to the label whenever
        // no icon applies.
        t_vip.setVisibility(View.GONE);
        String vip = firmInfoBean.getVip();
        // An icon is shown only when vip parses to 1 and vipGrade is 1 to 4. For example, vip "1"
        // with grade 3 shows the vip3 icon, while grade 5, vip "0" or an empty vip shows the text
        // label.
        if (!TextUtils.isEmpty(vip)){
            if (Integer.parseInt(vip)==1){
                int vipGrade = firmInfoBean.getVipGrade();
                if(vipGrade == 1){
                    tv_shopVip.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip1_act_square));
                } else if (vipGrade == 2){
                    tv_shopVip.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip2_act_square));
                } else if (vipGrade == 3){
                    tv_shopVip.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip3_act_square));
                } else if (vipGrade == 4){
                    tv_shopVip.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip4_act_square));
                } else {
                    tv_shopVip.setVisibility(View.GONE);
                    t_vip.setVisibility(View.VISIBLE);
                }
            }else{
                tv_shopVip.setVisibility(View.GONE);
                t_vip.setVisibility(View.VISIBLE);
            }

        }else {
            tv_shopVip.setVisibility(View.GONE);
            t_vip.setVisibility(View.VISIBLE);
        }

        //订单等级
        tv_orderLevel.setVisibility(View.VISIBLE);
        // Same pattern for the order level: the icon is visible by default, and the label replaces
        // it for any level outside L0 to L6.
        t_level.setVisibility(View.GONE);
        // Matching is exact and case-sensitive, so "l3" or "L7" falls to the default branch.
        switch (firmInfoBean.getNowLevel()) {
            case "L0":
                tv_orderLevel.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv0));
                break;
            case "L1":
                tv_orderLevel.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv1));
                break;
            case "L2":
                tv_orderLevel.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv2));
                break;
            case "L3":
                tv_orderLevel.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv3));
                break;
            case "L4":
                tv_orderLevel.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv4));
                break;
            case "L5":
                tv_orderLevel.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv5));
                break;
            case "L6":
                tv_orderLevel.setImageDrawable(MyApplication.instance.getResources().getDrawable(R.mipmap.lv6));
                break;
                default:
                    tv_orderLevel.setVisibility(View.GONE);
                    t_level.setVisibility(View.VISIBLE);
                    break;
        }

        //账号信息
        ll_accountContainer.removeAllViews();

        List<FirmInfoBean.CuserInfoListBean> accounts = firmInfoBean.getCuserInfoList();

        // Builds one row per entry of cuserInfoList, in list order.
        for (int i = 0; i < accounts.size(); i++) {
            View view_account = View.inflate(getActivity(), R.layout.item_account, null);
            TextView account = view_account.findViewById(R.id.tv_account);
            TextView isBanned = view_account.findViewById(R.id.tv_isBanned);
            TextView accountType = view_account.findViewById(R.id.tv_accountType);
            account.setText(firmInfoBean.getId());
            // isMain is turned into a string, so 1 gives the main-account label and 2 the
            // sub-account label. Any other value leaves the label as the item layout defines it;
            // the account text ends up as the entry's mobile number.
            String role = "" + firmInfoBean.getCuserInfoList().get(i).getIsMain();
            if ("1".equals(role)) {
                accountType.setText("主账号：");
            } else if ("2".equals(role)) {
                accountType.setText("副账号：");
            }
            //账号
            account.setText(firmInfoBean.getCuserInfoList().get(i).getMobile());//使用手机号
            //是否被禁用
            if (1 == firmInfoBean.getCuserInfoList().get(i).getStatus()) {
                // Status 1 is shown as enabled and 2 as disabled; other values leave the layout
                // text.
                isBanned.setText("启用");
            } else if (2 == firmInfoBean.getCuserInfoList().get(i).getStatus()) {
                isBanned.setText("禁用");
            }
            ll_accountContainer.addView(view_account);
        }
        // Replaces the container's layout params with full width and wrap-content height, with
        // right-to-left set as the params' layout direction.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        ll_accountContainer.setLayoutParams(layoutParams);

        // The codes are stored before the classification request, so showStoreData can look them
        // up when its response arrives.
        chooseToTime = firmInfoBean.getShopExperience();
        chooseToScope = firmInfoBean.getBusinessScope();
        chooseToLocation = firmInfoBean.getGeographicPosition();
        chooseToStyle = firmInfoBean.getCharacteristics();

        // Started after every successful details load, so each resume runs both requests in
        // sequence.
        getStoreClassificationData();
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_firm_info;
    }

}
