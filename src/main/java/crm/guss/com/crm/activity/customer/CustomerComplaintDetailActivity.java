/*
 * Shows the full detail of one customer complaint and lets the user withdraw it while it is still
 * under review. The launching intent supplies the complaint id and a list position. `initNetData`
 * fetches the detail, and `setDataView` fans the returned bean out to the status, department,
 * order, goods and picture views through the small `show*` helpers, all keyed on the same numeric
 * status. The revoke button asks for confirmation through a reused dialog, then calls the cancel
 * endpoint. On success it hands the position back to the list screen as the activity result and
 * closes.
 */
package crm.guss.com.crm.activity.customer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.ShowPicActivity;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.widget.AlertDialog;
import crm.guss.com.netcenter.Bean.CustomerComplaintDetailBean;
import crm.guss.com.netcenter.Bean.CustomerComplaintListBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

/**
 * 我的客诉申请详情
 */

public class CustomerComplaintDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the launching intent and sent as the key in both the detail request and the cancel
     * request.
     */
    private String customerComplainId;
    /**
     * Row index of this complaint in the list screen, defaulting to 0 when the extra is absent; it
     * is never used here except to be returned unchanged after a successful revoke.
     */
    private int position;
    /**
     * Picture URLs produced by `setDataView` splitting the bean's image string on "@"; `imgs[0]`
     * to `imgs[3]` belong to `iv1` to `iv4`, and the field stays null until the first successful
     * detail response.
     */
    private String[] imgs;
    private TextView tv_customer_type, tv_customer_status, tv_customer_city_status,
            tv_customer_market_status, tv_customer_city_notes,
            tv_customer_market_notes, tv_operation_department_notes,
            tv_customer_ordercode, tv_customer_firmname, tv_customer_ordertime,
            tv_customer_ordermoney, tv_customer_way, tv_customer_returnWarehouse,
            tv_customer_goodsname, tv_customer_goodsreason, tv_customer_goodsweight,
            tv_customer_goodsprice, tv_customer_goodsmoney, tv_refundStatus;
    /**
     * Four fixed picture slots; `showPicture` decides which are visible, and `onClick` opens the
     * matching `imgs` entry in the full-screen viewer.
     */
    private android.widget.ImageView iv1;
    private android.widget.ImageView iv2;
    private android.widget.ImageView iv3;
    private android.widget.ImageView iv4;
    /**
     * `ll_revoke` is shown only while the complaint is pending (status 1 or 2); `ll_refundStatus`
     * only when the compensation way is a refund.
     */
    private LinearLayout ll_revoke, ll_refundStatus;
    private Button btn_revoke;
    /**
     * Built once in `initView` and reconfigured on every revoke tap, so each tap sets its message
     * and buttons again before showing it.
     */
    private AlertDialog myDialog;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_customer_complaint_detail;
    }

    @Override
    protected void initView() {
        showGotoHome();
        setTitle("详情");
        setBackAndLeftTitle("客诉申请").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myDialog = new AlertDialog(this).builder();
        // Both extras must be put by the caller before launch; `position` is kept only to be
        // echoed back in the result intent.
        position = getIntent().getIntExtra("position", 0);
        customerComplainId = getIntent().getStringExtra("customerComplainId");
        tv_customer_type = (TextView) findViewById(R.id.tv_customer_type);
        tv_customer_status = (TextView) findViewById(R.id.tv_customer_status);
        tv_customer_city_status = (TextView) findViewById(R.id.tv_customer_city_status);
        tv_customer_market_status = (TextView) findViewById(R.id.tv_customer_market_status);
        tv_customer_city_notes = (TextView) findViewById(R.id.tv_customer_city_notes);
        tv_customer_market_notes = (TextView) findViewById(R.id.tv_customer_market_notes);
        tv_operation_department_notes = (TextView) findViewById(R.id.tv_operation_department_notes);
        tv_customer_ordercode = (TextView) findViewById(R.id.tv_customer_ordercode);
        tv_customer_firmname = (TextView) findViewById(R.id.tv_customer_firmname);
        tv_customer_ordertime = (TextView) findViewById(R.id.tv_customer_ordertime);
        tv_customer_ordermoney = (TextView) findViewById(R.id.tv_customer_ordermoney);
        tv_customer_way = (TextView) findViewById(R.id.tv_customer_way);
        tv_customer_returnWarehouse = (TextView) findViewById(R.id.tv_customer_returnWarehouse);
        tv_customer_goodsname = (TextView) findViewById(R.id.tv_customer_goodsname);
        tv_customer_goodsreason = (TextView) findViewById(R.id.tv_customer_goodsreason);
        tv_customer_goodsweight = (TextView) findViewById(R.id.tv_customer_goodsweight);
        tv_customer_goodsprice = (TextView) findViewById(R.id.tv_customer_goodsprice);
        tv_customer_goodsmoney = (TextView) findViewById(R.id.tv_customer_goodsmoney);
        iv1 = (android.widget.ImageView) findViewById(R.id.iv1);
        iv2 = (android.widget.ImageView) findViewById(R.id.iv2);
        iv3 = (android.widget.ImageView) findViewById(R.id.iv3);
        iv4 = (android.widget.ImageView) findViewById(R.id.iv4);
        // The image views and the revoke button share this activity as their click listener, and
        // `onClick` tells them apart by view id.
        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this);
        iv3.setOnClickListener(this);
        iv4.setOnClickListener(this);
        ll_revoke = (LinearLayout) findViewById(R.id.ll_revoke);
        btn_revoke = (Button) findViewById(R.id.btn_revoke);
        btn_revoke.setOnClickListener(this);
        ll_refundStatus = (LinearLayout) findViewById(R.id.ll_refundStatus);
        tv_refundStatus = (TextView) findViewById(R.id.tv_refundStatus);

    }

    @Override
    protected void initNetData() {
        requestToDetail();
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_revoke:
                // The "确定" (confirm) label sits on the dialog's negative button and is the one
                // that triggers `setRevoke`. The "取消" (cancel) label sits on the positive button
                // with no listener of its own. Touches outside the dialog are disabled so the user
                // must pick one.
                myDialog.setGone().setCanceledOnTouchOutside(false).setMsg(getString(R.string.appeal_are_revoked)).
                        setNegativeButton("确定", R.color.main_color, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setRevoke();
                            }
                        }).setPositiveButton("取消", R.color.main_color, null).show();
                break;
            case R.id.iv1:
                // Tapping a picture reloads it with a listener instead of opening the viewer
                // straight away. The viewer opens only when the load succeeds; a failed load shows
                // the toast "当前图片不存在" (the picture does not exist) instead.
                RequestListener<Drawable> requestListener1 = new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        showToast("当前图片不存在");
                        // Returning false lets Glide go on and put the `gss_gray_icon` error image
                        // into the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Intent intent = new Intent(CustomerComplaintDetailActivity.this, ShowPicActivity.class);
                        intent.putExtra("imagePath", imgs[0]);
                        CustomerComplaintDetailActivity.this.startActivity(intent);
                        // Returning false lets Glide still set the loaded drawable into `iv1`
                        // after the viewer has been started.
                        return false;
                    }
                };
                Glide.with(this).load(imgs[0]).listener(requestListener1).error(R.mipmap.gss_gray_icon).into(iv1);

                break;
            case R.id.iv2:
                // Same flow as `iv1`, bound to `imgs[1]`.
                RequestListener<Drawable> requestListener2 = new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        showToast("当前图片不存在");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Intent intent = new Intent(CustomerComplaintDetailActivity.this, ShowPicActivity.class);
                        intent.putExtra("imagePath", imgs[1]);
                        CustomerComplaintDetailActivity.this.startActivity(intent);
                        return false;
                    }
                };
                Glide.with(this).load(imgs[1]).listener(requestListener2).error(R.mipmap.gss_gray_icon).into(iv2);
                break;
            case R.id.iv3:
                // Same flow as `iv1`, bound to `imgs[2]`.
                RequestListener<Drawable> requestListener3 = new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        showToast("当前图片不存在");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Intent intent = new Intent(CustomerComplaintDetailActivity.this, ShowPicActivity.class);
                        intent.putExtra("imagePath", imgs[2]);
                        CustomerComplaintDetailActivity.this.startActivity(intent);
                        return false;
                    }
                };
                Glide.with(this).load(imgs[2]).listener(requestListener3).error(R.mipmap.gss_gray_icon).into(iv3);
                break;
            case R.id.iv4:
                // Same flow as `iv1`, bound to `imgs[3]`.
                RequestListener<Drawable> requestListener4 = new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        showToast("当前图片不存在");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Intent intent = new Intent(CustomerComplaintDetailActivity.this, ShowPicActivity.class);
                        intent.putExtra("imagePath", imgs[3]);
                        CustomerComplaintDetailActivity.this.startActivity(intent);
                        return false;
                    }
                };
                Glide.with(this).load(imgs[3]).listener(requestListener4).error(R.mipmap.gss_gray_icon).into(iv4);
                break;
        }
    }


    /**
     * Calls the "customer_complain_details" action with the complaint id plus the app-wide token,
     * source, sign and version name. The parsed reply reaches the `Response` callback below.
     */
    private void requestToDetail() {
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).
                        GetCustomerComplainDetails("customer_complain_details",
                                customerComplainId,
                                MyApplication.getTokenId(),
                                MyApplication.getSource(),
                                MyApplication.getSign(), DeviceUtils.getVersionName(this)),
                new Response() {
                    @Override
                    public void OK(Object data) {
                        ResultsData results = (ResultsData) data;
                        // "100000" is the only status code treated as success. For any other code
                        // the server's own status text is toasted and the views keep what they
                        // showed before.
                        if (results.getStatusCode().equals("100000")) {
                            CustomerComplaintDetailBean bean = (CustomerComplaintDetailBean) results.getData();
                            setDataView(bean);
                        } else {
                            showToast(results.getStatusStr());
                        }
                    }

                    @Override
                    public void Fail(Throwable error) {

                    }

                    @Override
                    public void Complete() {

                    }

                });
    }

    /**
     * 撤销
     */
    private void setRevoke() {
        // Calls the "customer_complain_cancel" action with the same identity parameters as the
        // detail request. It is reached only through the confirm button of the revoke dialog.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps)
                        .GetCustomerComplainCancel("customer_complain_cancel",
                                customerComplainId,
                                MyApplication.getTokenId(),
                                MyApplication.getSource(),
                                MyApplication.getSign(), DeviceUtils.getVersionName(this)),
                new Response() {
                    @Override
                    public void OK(Object data) {
                        ResultsData results = (ResultsData) data;
                        if (results.getStatusCode().equals("100000")) {
                            showToast("撤销成功");
                            // On success the list screen receives result code 200 with the
                            // original position, then this screen closes. On a non-success code
                            // the screen stays open and shows the server message.
                            Intent i = new Intent(CustomerComplaintDetailActivity.this, CustomerComplaintListActivity.class);
                            i.putExtra("position", position);
                            setResult(200, i);
                            finish();
                        } else {
                            showToast(results.getStatusStr());
                        }
                    }

                    @Override
                    public void Fail(Throwable error) {
                    }

                    @Override
                    public void Complete() {
                    }

                });
    }


    /**
     * Fills every view from one detail bean. Each status-dependent helper is given the same
     * status, so the overall label, the two department verdicts and the revoke button always
     * agree. For example, status -1 gives "城市经理审核不通过" overall, the city verdict "不通过" (with the
     * city note in brackets if one exists), "--" for the market, and a hidden revoke area.
     */
    private void setDataView(CustomerComplaintDetailBean bean) {
        //客诉类型
        if (bean.getType() == 1) {
            tv_customer_type.setText("正常客诉");
        } else {
            tv_customer_type.setText("特殊客诉");
        }
        int status = bean.getStatus();
        String cityManagerNote = bean.getCityManagerNote();
        String marketManagerNote = bean.getMarketManagerNote();
        showStatusDesc(status);
        showCity(status, cityManagerNote);
        showMarket(status, marketManagerNote);
        showRevoke(status);
        //部门意见
        tv_customer_city_notes.setText(bean.getCityManagerNote());
        tv_customer_market_notes.setText(bean.getMarketManagerNote());
        tv_operation_department_notes.setText(bean.getOperatorNote());
        //客诉详情
        tv_customer_ordercode.setText(bean.getOrderCode());
        tv_customer_firmname.setText(bean.getFirmName());
        tv_customer_ordertime.setText(bean.getCreateTime());
        tv_customer_ordermoney.setText(bean.getRealPayMoney() + "元");
        // Way 1 is shown as a coupon top-up and any other value as a refund. Both wordings take
        // the amount from `getCouponMoney`, and only the refund case shows the refund-progress
        // row.
        if (bean.getWay() == 1) {

            tv_customer_way.setText("补劵" + bean.getCouponMoney() + "元");
            ll_refundStatus.setVisibility(View.GONE);
        } else {
            tv_customer_way.setText("退款" + bean.getCouponMoney() + "元");
            ll_refundStatus.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            // The refund-apply object is tested through its `toString()`, so a non-empty text is
            // needed before it is parsed.
            if (!TextUtils.isEmpty(bean.getRefundApply().toString())) {
                // The object is turned into JSON and parsed again, which converts whatever type
                // the getter returns into the typed `RefundApplyBean`. That bean's `refundStatus`
                // then maps as follows: 1 is awaiting finance, 2 is refunding, 3 is refunded, and
                // anything else shows "--".
                CustomerComplaintListBean.RefundApplyBean refundApplyBean = gson.fromJson(gson.toJson(bean.getRefundApply()), CustomerComplaintListBean.RefundApplyBean.class);
                int refundStatus = refundApplyBean.getRefundStatus();
                if (refundStatus == 1) {
                    tv_refundStatus.setText("待财务操作");
                } else if (refundStatus == 2) {
                    tv_refundStatus.setText("退款中");
                } else if (refundStatus == 3) {
                    tv_refundStatus.setText("已退款");
                } else {
                    tv_refundStatus.setText("--");
                }
            } else {
                tv_refundStatus.setText("--");
            }
        }


        // Only 1 means the goods go back to the warehouse ("退回"); every other value shows "不退回".
        if (bean.getReturnStock() == 1) {
            tv_customer_returnWarehouse.setText("退回");
        } else {
            tv_customer_returnWarehouse.setText("不退回");
        }
        tv_customer_goodsname.setText(bean.getGoodsName());
        tv_customer_goodsreason.setText(bean.getReason());
        // Size and price unit are joined with no separator; for example, a size of 5 with unit "箱"
        // displays "5箱".
        tv_customer_goodsweight.setText(bean.getSize() + bean.getPriceUnit());
        tv_customer_goodsprice.setText(DisplayUtils.formatDoule(bean.getPrice()) + "元/" + bean.getPriceUnit());
        tv_customer_goodsmoney.setText(DisplayUtils.formatDoule(bean.getMoney()) + "元");
        imgs = bean.getImgs().split("@");
        showPicture(imgs);
    }

    /**
     * 显示客诉状态
     */
    private void showStatusDesc(int status) {
        switch (status) {
            case -2:
                tv_customer_status.setText("市场部门审核不通过");
                break;
            case -1:
                tv_customer_status.setText("城市经理审核不通过");
                break;
            case 0://已撤回
                tv_customer_status.setText("已撤销");
                break;
            case 1://城市经理审核中
                tv_customer_status.setText("城市经理审核中");
                break;
            case 2://市场部门审核中
                tv_customer_status.setText("市场部门审核中");
                break;
            case 3:
                tv_customer_status.setText("等待运营处理");
                break;
            case 4:
                tv_customer_status.setText("审核通过");
                break;
        }
    }

    /**
     * 城市经理
     */
    private void showCity(int status, String refuseReason) {
        // The city manager reviews first, so any status past that stage (2, 3, 4, and -2, which
        // means rejected later by the market) counts as a city pass. Statuses 0 and 1 have no city
        // verdict yet, and -1 is the city rejection, with the note appended in brackets when it is
        // non-empty.
        switch (status) {
            case -2:
            case 2:
            case 3:
            case 4:
                tv_customer_city_status.setText("通过");
                break;
            case 0:
            case 1:
                tv_customer_city_status.setText("--");
                break;
            case -1:
                if (!TextUtils.isEmpty(refuseReason)) {
                    tv_customer_city_status.setText("不通过（" + refuseReason + "）");
                } else {
                    tv_customer_city_status.setText("不通过");
                }
                break;
        }
    }

    /**
     * 市场部门
     */
    private void showMarket(int status, String refuseReason) {
        // The market department passes only at 3 or 4 and rejects only at -2. Every earlier or
        // city-rejected state (0, 1, 2, -1) shows "--". As with the city, a non-empty note is
        // appended in brackets to the rejection.
        switch (status) {
            case 3:
            case 4:
                tv_customer_market_status.setText("通过");
                break;
            case 0:
            case 1:
            case 2:
            case -1:
                tv_customer_market_status.setText("--");
                break;
            case -2:
                if (!TextUtils.isEmpty(refuseReason)) {
                    tv_customer_market_status.setText("不通过（" + refuseReason + "）");
                } else {
                    tv_customer_market_status.setText("不通过");
                }
                break;
        }
    }

    /**
     * 显示撤回
     */
    private void showRevoke(int status) {
        // Withdrawal is offered only while the complaint is still in a review stage (1 or 2).
        // Final, rejected and already-withdrawn states hide it, and unknown values leave the
        // visibility unchanged.
        switch (status) {
            case -2:
            case -1:
            case 0:
            case 3:
            case 4:
                ll_revoke.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                ll_revoke.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showPicture(String[] imagePaths) {
        // Shows exactly as many slots as there are paths, from 1 to 4, filling them in order and
        // hiding the rest. Each load falls back to `gss_gray_icon` on error. For example, three
        // paths make `iv1` to `iv3` visible and hide `iv4`.
        switch (imagePaths.length) {
            case 1:
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                Glide.with(this).load(imagePaths[0]).error(R.mipmap.gss_gray_icon).into(iv1);
                break;
            case 2:
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                Glide.with(this).load(imagePaths[0]).error(R.mipmap.gss_gray_icon).into(iv1);
                Glide.with(this).load(imagePaths[1]).error(R.mipmap.gss_gray_icon).into(iv2);
                break;
            case 3:
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.GONE);
                Glide.with(this).load(imagePaths[0]).error(R.mipmap.gss_gray_icon).into(iv1);
                Glide.with(this).load(imagePaths[1]).error(R.mipmap.gss_gray_icon).into(iv2);
                Glide.with(this).load(imagePaths[2]).error(R.mipmap.gss_gray_icon).into(iv3);
                break;
            case 4:
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                Glide.with(this).load(imagePaths[0]).error(R.mipmap.gss_gray_icon).into(iv1);
                Glide.with(this).load(imagePaths[1]).error(R.mipmap.gss_gray_icon).into(iv2);
                Glide.with(this).load(imagePaths[2]).error(R.mipmap.gss_gray_icon).into(iv3);
                Glide.with(this).load(imagePaths[3]).error(R.mipmap.gss_gray_icon).into(iv4);
                break;
            // A count of 0 or more than 4 hides all four slots, so no picture is shown rather than
            // only the first four.
            default:
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                break;

        }
    }

}
