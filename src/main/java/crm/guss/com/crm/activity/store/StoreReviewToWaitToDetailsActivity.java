/*
 * Shows the details of one store awaiting audit, found by the "firmId" intent extra, and lets the
 * reviewer choose pass or not pass, add a note and submit the result. Each onResume calls
 * getRequestFirm. On success it calls setDataview, which fills the text views, keeps the four
 * classification codes in the chooseTo* fields and then requests the classification lists.
 * showStoreData turns those codes into display names. Submitting goes through a confirmation
 * dialog to agreeOrReject, which uses the examinePass and examineNote values set in onClick and
 * closes the screen on success.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.widget.AlertDialog;
import crm.guss.com.netcenter.Bean.FirmAuditBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.ResultsList;
import crm.guss.com.netcenter.Bean.StoreClassificationBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.List;

public class StoreReviewToWaitToDetailsActivity extends BaseActivity implements View.OnClickListener{
    /**
     * 业务员姓名
     */
    private TextView tv_staffName;
    /**
     * 提交时间
     */
    private TextView tv_submitTime;
    /**
     * 门店名称
     */
    private TextView tv_shopName;
    /**
     * 联系人
     */
    private TextView tv_linkMan;
    /**
     * 联系电话
     */
    private TextView tv_linkTel;
    /**
     * 联系地址
     */
    private TextView tv_linkAddr;
    /**
     * 收货时间
     */
    private TextView tv_receiveTime;
    /**
     * 镇区
     */
    private TextView tv_area;
    /**
     * 街道
     */
    private TextView tv_street;
    /**
     * 开店时长
     */
    private TextView tv_open_store_time;
    /**
     * 经营范围
     */
    private TextView tv_open_store_scope;
    /**
     * 店铺位置
     */
    private TextView tv_open_store_location;
    /**
     * 店铺风格
     */
    private TextView tv_open_store_style;
    /**
     * 是否货到付款
     */
    private TextView tv_cash_on_delivery;
    /**
     * 店铺备注
     */
    private TextView tv_note;
    /**
     * 开店时长选中的类型
     */
    private String chooseToTime = "";
    /**
     * 经营范围选中的类型
     */
    private String chooseToScope = "";
    /**
     * 店铺位置选中的类型
     */
    private String chooseToLocation= "";
    /**
     * 店铺风格选中的类型
     */
    private String chooseToStyle= "";
    /**
     * Each list is null until showStoreData finds a group whose type string matches it, and it is
     * replaced each time a classification response arrives.
     */
    private List<StoreClassificationBean.DatasBean> openStoreTimeArray = null;
    private List<StoreClassificationBean.DatasBean> openStoreScopeArray = null;
    private List<StoreClassificationBean.DatasBean> openStoreLocationArray = null;
    private List<StoreClassificationBean.DatasBean> openStoreStyleArray = null;
    private TextView tv_pick_up;
    private ImageView iv_pick_up;
    /**
     * Tapping this row toggles isPickUp and shows or hides ll_other_info. Because isPickUp starts
     * true, the first tap expands the section.
     */
    private LinearLayout ll_pick_up;
    private LinearLayout ll_other_info;
    /**
     * 剩余信息的展开/收起状态
     */
    private boolean isPickUp = true;
    /**
     * 审核备注
     */
    private EditText et_examine_note;
    /**
     * 审核通过按钮
     */
    private TextView tv_examine_pass;
    /**
     * 审核不通过按钮
     */
    private TextView tv_examine_notpass;
    private Button btn_submit;
    /**
     * 审核结果，"通过"或"不通过"
     */
    private String examinePass = "通过";
    /**
     * Set only when submit is pressed, from the trimmed note text, and read later by agreeOrReject
     * when the dialog is confirmed.
     */
    private String examineNote;
    /**
     * Read once in initView and then reused by the detail request, the audit request and the edit
     * screen intent.
     */
    private String firmId;
    private LinearLayout ll_close;
    private LinearLayout ll_edit;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_review_wait_details;
    }

    @Override
    protected void initView() {
        setShowTitle(false);
        // If the extra is absent this stays null, and it is still sent as the id in every request.
        firmId = getIntent().getStringExtra("firmId");
        ll_close = findViewById(R.id.ll_close);
        ll_close.setOnClickListener(this);

        // Opens the edit screen for the same firmId. Since onResume fetches again, the details
        // reload when the user returns.
        ll_edit = findViewById(R.id.ll_edit);
        ll_edit.setOnClickListener(this);
        tv_staffName = findViewById(R.id.tv_staffName);
        tv_submitTime = findViewById(R.id.tv_submitTime);
        tv_shopName = findViewById(R.id.tv_shopName);
        tv_linkMan = findViewById(R.id.tv_linkMan);
        tv_linkTel = findViewById(R.id.tv_linkTel);
        tv_linkAddr = findViewById(R.id.tv_linkAddr);
        tv_receiveTime = findViewById(R.id.tv_receiveTime);
        tv_area= findViewById(R.id.tv_area);
        tv_street = findViewById(R.id.tv_street);
        tv_open_store_time = findViewById(R.id.tv_open_store_time);
        tv_open_store_scope = findViewById(R.id.tv_open_store_scope);
        tv_open_store_location = findViewById(R.id.tv_open_store_location);
        tv_open_store_style = findViewById(R.id.tv_open_store_style);
        tv_cash_on_delivery = findViewById(R.id.tv_cash_on_delivery);
        tv_note = findViewById(R.id.tv_note);
        tv_examine_pass = findViewById(R.id.tv_examine_pass);
        tv_examine_notpass = findViewById(R.id.tv_examine_notpass);
        et_examine_note = findViewById(R.id.et_examine_note);
        btn_submit = findViewById(R.id.btn_submit);
        // Submit validates the note and then asks for confirmation. The pass and not-pass options
        // set examinePass and restyle both buttons.
        btn_submit.setOnClickListener(this);

        tv_examine_pass.setOnClickListener(this);
        tv_examine_notpass.setOnClickListener(this);

        // 展开/收起剩余信息
        ll_other_info = findViewById(R.id.ll_other_info);
        ll_pick_up = findViewById(R.id.ll_pick_up);
        tv_pick_up = findViewById(R.id.tv_pick_up);
        iv_pick_up = findViewById(R.id.iv_pick_up);
        ll_pick_up.setOnClickListener(this);

    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so the details are re-fetched each time the screen
        // comes back to the front.
        getRequestFirm();
    }

    /**
     * 按钮点击
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_edit:
                Intent intent1 = new Intent(this,StoreReviewToWaitToDetailsEditActivity.class);
                intent1.putExtra("firmId",firmId);
                startActivity(intent1);
                break;
            case R.id.ll_close:
                finish();
                break;
            case R.id.tv_examine_pass:
                //审核通过
                examinePass = "通过";
                examinePass(true);
                break;
            case R.id.tv_examine_notpass:
                //审核未通过
                examinePass ="不通过";
                examinePass(false);
                break;
            case R.id.btn_submit:
                //审核备注
                examineNote = et_examine_note.getText().toString().trim();
                // A note is required for both outcomes. A note made only of spaces trims to empty
                // and is rejected with a toast.
                if (TextUtils.isEmpty(examineNote)){
                    showToast("请输入备注");
                    return;
                }
                // 提交审核结果
                new AlertDialog(this)
                        .builder()
                        .setCanceledOnTouchOutside(false)
                        .setTitle("是否确认提交？")
                        .setMsg("审核结果："+examinePass+"；备注："+examineNote)
                        .setNegativeButton("确定", R.color.main_color,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Only this "确定" button, wired as the negative button,
                                        // triggers the request. The "取消" positive button has a
                                        // null listener and only dismisses the dialog.
                                        agreeOrReject();
                                    }
                                }).setPositiveButton("取消", R.color.gray, null).show();
                break;
            case R.id.ll_pick_up:
                // 切换剩余信息的展开/收起
                isPickUp = !isPickUp;
                // isPickUp is already flipped at this point, so true means the section has just
                // been collapsed and false means it has just been expanded.
                if (isPickUp){
                    // 收起
                    ll_other_info.setVisibility(View.GONE);
                    tv_pick_up.setText("剩余信息");
                    iv_pick_up.setImageResource(R.mipmap.show_down);
                } else {
                    // 展开
                    ll_other_info.setVisibility(View.VISIBLE);
                    tv_pick_up.setText("点击收起");
                    iv_pick_up.setImageResource(R.mipmap.show_up);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 切换审核结果按钮的样式
     * @param isPass true通过，false不通过
     */
    private void examinePass(boolean isPass){
        // Highlights the chosen option with main_color text and the blue shape, and resets the
        // other option to gray text on the white shape, so exactly one option looks selected.
        if(isPass){
            tv_examine_pass.setTextColor(getResources().getColor(R.color.main_color));
            tv_examine_pass.setBackgroundResource(R.drawable.shape_arc_blue_blue);
            tv_examine_notpass.setTextColor(getResources().getColor(R.color.black_444444));
            tv_examine_notpass.setBackgroundResource(R.drawable.shape_arc_gray_white);
        } else {
            tv_examine_pass.setTextColor(getResources().getColor(R.color.black_444444));
            tv_examine_pass.setBackgroundResource(R.drawable.shape_arc_gray_white);
            tv_examine_notpass.setTextColor(getResources().getColor(R.color.main_color));
            tv_examine_notpass.setBackgroundResource(R.drawable.shape_arc_blue_blue);
        }
    }

    /**
     * 设置详情
     * @param data
     */
    public void setDataview(FirmAuditBean data){
        tv_staffName.setText(data.getStaffName());
        tv_submitTime.setText(data.getCreateTime());
        tv_shopName.setText(data.getFirmName());
        tv_linkMan.setText(data.getLinkMan());
        tv_linkTel.setText(data.getLinkTel());
        tv_linkAddr.setText(data.getAddress());
        tv_receiveTime.setText(data.getDeliveryTime());
        // City and county names are joined with no separator between them.
        tv_area.setText(data.getCityName()+data.getCountyName());
        tv_street.setText(data.getStreetName());
        // An empty or null value leaves the field blank, "1" shows 是, and any other value, for
        // example "0", shows 否.
        if (TextUtils.isEmpty(data.getIsPayOnDelivery())){
            tv_cash_on_delivery.setText("");
        } else {
            if (data.getIsPayOnDelivery().equals("1")){
                // 是
                tv_cash_on_delivery.setText("是");
            } else {
                // 不是
                tv_cash_on_delivery.setText("否");
            }
        }

        tv_note.setText(data.getNote());
        //获取后台给到的各个选择
        chooseToTime = data.getShopExperience();
        chooseToScope=data.getBusinessScope();
        chooseToLocation=data.getGeographicPosition();
        chooseToStyle=data.getCharacteristics();
        // 请求门店分类各种数据进行显示
        getStoreClassificationData();

    }

    /**
     * 门店筛选列表
     */
    private void showStoreData(ResultsList<StoreClassificationBean> result) {
        // The first loop sorts the groups by their type string. Unknown types are ignored, and a
        // later group with the same type replaces an earlier one.
        List<StoreClassificationBean> data = result.getData();
        //循环遍历data(开店时长，经营范围，店铺位置，店铺风格)
        for (int i = 0; i < data.size(); i++) {
            StoreClassificationBean cm = data.get(i);
            if (cm.getType().equals("shopExperience")){
                //开店时长
                openStoreTimeArray = cm.getDatas();
            } else if (cm.getType().equals("businessScope")){
                //经营范围
                openStoreScopeArray =  cm.getDatas();
            } else if (cm.getType().equals("geographicPosition")){
                //店铺位置
                openStoreLocationArray =  cm.getDatas();
            } else if (cm.getType().equals("characteristics")){
                //店铺风格
                openStoreStyleArray =  cm.getDatas();
            }
        }
        // For a non-empty code, every matching entry sets the text, so the last match wins. If
        // nothing matches, the view keeps whatever text it already had. An empty or null code
        // shows "--".
        if (!TextUtils.isEmpty(chooseToTime)){
            for (StoreClassificationBean.DatasBean datasBean:openStoreTimeArray){
                if (datasBean.getType().equals(chooseToTime)){
                    tv_open_store_time.setText(datasBean.getName());
                }
            }
        } else {
            tv_open_store_time.setText("--");
        }

        // Same lookup as above, applied to the business scope code.
        if (!TextUtils.isEmpty(chooseToScope)){
            for (StoreClassificationBean.DatasBean datasBean:openStoreScopeArray){
                if (datasBean.getType().equals(chooseToScope)){
                    tv_open_store_scope.setText(datasBean.getName());
                }
            }
        } else {
            tv_open_store_scope.setText("--");
        }

        // Same lookup as above, applied to the location code.
        if (!TextUtils.isEmpty(chooseToLocation)){
            for (StoreClassificationBean.DatasBean datasBean:openStoreLocationArray){
                if (datasBean.getType().equals(chooseToLocation)){
                    tv_open_store_location.setText(datasBean.getName());
                }
            }
        } else {
            tv_open_store_location.setText("--");
        }

        // Same lookup as above, applied to the style code.
        if (!TextUtils.isEmpty(chooseToStyle)){
            for (StoreClassificationBean.DatasBean datasBean:openStoreStyleArray){
                if (datasBean.getType().equals(chooseToStyle)){
                    tv_open_store_style.setText(datasBean.getName());
                }
            }
        } else {
            tv_open_store_style.setText("--");
        }

    }

    /**
     * 请求数据方法
     */
    private void getRequestFirm() {
        // Only status "100000" fills the view. Other statuses and network failures leave the
        // screen as it was, with no message.
        getNetCenter().GetNetCenter(getActivity(), RetrofitBuilder.CreateApi(MyApplication.isHttps).StoreReviewToWaitDetali(
                "firm_audit_detail",firmId, MyApplication.getTokenId(),
                MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsData data = (ResultsData) o;
                // The response data is cast straight to FirmAuditBean and passed on to
                // setDataview.
                if (data.getStatusCode().equals("100000")){
                    FirmAuditBean bean = (FirmAuditBean) data.getData();
                    setDataview(bean);
                }
            }

            @Override
            public void Fail(Throwable e) {

            }

            @Override
            public void Complete() {

            }
        });
    }

    /**
     * 请求筛选数据
     */
    private void getStoreClassificationData() {
        // Fetches all four classification groups in one request. It is started only from
        // setDataview, so the chooseTo* codes are already set when showStoreData runs.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetStoreClassificationData(
                "store_classification",
                MyApplication.getTokenId(),
                MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsList result = (ResultsList) o;
                if (result.getStatusCode().equals("100000")){
                    showStoreData(result);
                } else {
                    // A status other than "100000" shows the server's status text as a toast.
                    showToast(result.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable e) {

            }

            @Override
            public void Complete() {

            }
        });
    }

    /**
     * 审批同意或不同意
     *
     */
    private void agreeOrReject() {
        // The action name is "agree_firm_audit" when examinePass equals "通过" and
        // "reject_firm_audit" otherwise. The reviewer id is read from shared preferences under
        // SpCode.staffId.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).StoreAuditAgreeOrReject(
               examinePass.equals("通过")? "agree_firm_audit" : "reject_firm_audit",
                firmId,
                SharedPreferencesUtils.getStringValue(SpCode.staffId),
                examineNote,MyApplication.getTokenId(),
                MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object o) {
                ResultsData data = (ResultsData) o;
                // On success the screen shows a toast and finishes. Any other status leaves the
                // screen open with no message.
                if (data.getStatusCode().equals("100000")){
                    showToast("操作成功");
                    finish();
                }
            }

            @Override
            public void Fail(Throwable e) {

            }

            @Override
            public void Complete() {

            }
        });
    }

}
