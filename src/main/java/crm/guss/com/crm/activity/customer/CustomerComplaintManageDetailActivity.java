/*
 * Shows the full record of one customer complaint, fetched by its id. initView reads the id from
 * the launching Intent, binds every text view and the four thumbnails, and makes the activity
 * their click handler. initNetData then calls requestToDetail, whose success callback hands the
 * returned bean to setDataView. setDataView fills the text fields, derives the overall, city-level
 * and market-level review labels from one status code, and splits the image string into the imgs
 * field. imgs is shared state: showPicture draws thumbnails from it, and onClick later reads the
 * same array to open a full-size view.
 */
package crm.guss.com.crm.activity.customer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.ShowPicActivity;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.netcenter.Bean.CustomerComplaintDetailBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

/**
 * Implements OnClickListener so that one onClick serves all four thumbnails, which it tells apart
 * by view id.
 */
public class CustomerComplaintManageDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key of the complaint to load, read from the Intent extra "customerComplainId" and sent
     * unchanged as a request parameter.
     */
    private String customerComplainId;
    private TextView tv_staff_name;
    private TextView tv_customer_time;
    private TextView tv_customer_status;
    private TextView tv_customer_city_status;
    private TextView tv_customer_market_status;
    private TextView tv_customer_city_notes;
    private TextView tv_customer_market_notes;
    private TextView tv_operation_department_notes;
    private TextView tv_customer_type;
    private TextView tv_customer_ordercode;
    private TextView tv_customer_firmname;
    private TextView tv_customer_ordertime;
    private TextView tv_customer_ordermoney;
    private TextView tv_customer_way;
    private TextView tv_customer_returnWarehouse;
    private TextView tv_customer_goodsname;
    private TextView tv_customer_goodsreason;
    private TextView tv_customer_goodsweight;
    private TextView tv_customer_goodsprice;
    private TextView tv_customer_goodsmoney;
    /**
     * Up to four thumbnails, filled in order from imgs; a view is GONE when there is no path for
     * its slot.
     */
    private ImageView iv1, iv2, iv3, iv4;
    /**
     * Image paths split from the bean's '@'-joined string. setDataView sets it, and both
     * showPicture and onClick read it, so index i always belongs to thumbnail iv(i+1).
     */
    private String[] imgs;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_customer_complaint_manage_detail;
    }

    @Override
    protected void initView() {
        setTitle("详情");
        // The back control finishes this activity rather than starting another one.
        setBackAndLeftTitle("客诉申请").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getStringExtra returns null when the extra is absent, and requestToDetail sends whatever
        // value is read here.
        customerComplainId = getIntent().getStringExtra("customerComplainId");
        tv_staff_name = findViewById(R.id.tv_staff_name);
        tv_customer_time = findViewById(R.id.tv_customer_time);
        tv_customer_type = findViewById(R.id.tv_customer_type);
        tv_customer_status = findViewById(R.id.tv_customer_status);
        tv_customer_city_status = findViewById(R.id.tv_customer_city_status);
        tv_customer_market_status = findViewById(R.id.tv_customer_market_status);
        tv_customer_city_notes = findViewById(R.id.tv_customer_city_notes);
        tv_customer_market_notes = findViewById(R.id.tv_customer_market_notes);
        tv_operation_department_notes = findViewById(R.id.tv_operation_department_notes);
        tv_customer_ordercode = findViewById(R.id.tv_customer_ordercode);
        tv_customer_firmname = findViewById(R.id.tv_customer_firmname);
        tv_customer_ordertime = findViewById(R.id.tv_customer_ordertime);
        tv_customer_ordermoney = findViewById(R.id.tv_customer_ordermoney);
        tv_customer_way = findViewById(R.id.tv_customer_way);
        tv_customer_returnWarehouse = findViewById(R.id.tv_customer_returnWarehouse);
        tv_customer_goodsname = findViewById(R.id.tv_customer_goodsname);
        tv_customer_goodsreason = findViewById(R.id.tv_customer_goodsreason);
        tv_customer_goodsweight = findViewById(R.id.tv_customer_goodsweight);
        tv_customer_goodsprice = findViewById(R.id.tv_customer_goodsprice);
        tv_customer_goodsmoney = findViewById(R.id.tv_customer_goodsmoney);
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3);
        iv4 = findViewById(R.id.iv4);
        // All four thumbnails share this activity's onClick, where a switch maps each view id to
        // its imgs index.
        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this);
        iv3.setOnClickListener(this);
        iv4.setOnClickListener(this);
    }

    @Override
    protected void initNetData() {
        // Only the detail request runs here; the views are filled later, inside the response
        // callback.
        requestToDetail();
    }

    @Override
    protected void customDestroy() {
    }

    private void requestToDetail() {
        // Builds the request from the fixed action name, the complaint id, the session values from
        // MyApplication (token, source, sign) and the app version name, then hands it to the net
        // center together with the callback.
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).GetCustomerComplainDetails("customer_complain_details", customerComplainId,
                MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
            @Override
            public void OK(Object result) {
                ResultsData response = (ResultsData) result;
                // Only status code "100000" takes the success path. Any other code shows the
                // server's status text as a toast and leaves the views as the layout set them.
                if (response.getStatusCode().equals("100000")) {
                    // The data payload is cast straight to the detail bean, so it depends on this
                    // request returning that type.
                    CustomerComplaintDetailBean detailBean = (CustomerComplaintDetailBean) response.getData();
                    setDataView(detailBean);
                } else {
                    showToast(response.getStatusStr());
                }
            }

            @Override
            public void Complete() {

            }

            @Override
            public void Fail(Throwable e) {

            }
        });
    }

    private void setDataView(CustomerComplaintDetailBean detailBean) {
        // Type 1 reads as a normal complaint; any other value, including 0, gets the special
        // label.
        if (detailBean.getType() == 1) {
            tv_customer_type.setText("正常客诉");
        } else {
            tv_customer_type.setText("特殊客诉");
        }
        // One status code drives three labels: the overall state, the city manager's verdict and
        // the market department's verdict, each computed by its own switch below.
        int status = detailBean.getStatus();
        String cityManagerNote = detailBean.getCityManagerNote();
        String marketManagerNote = detailBean.getMarketManagerNote();
        showStatusDesc(status);
        showCity(status, cityManagerNote);
        showMarket(status, marketManagerNote);
        tv_staff_name.setText(detailBean.getStaffName());
        tv_customer_time.setText(detailBean.getCreateTime());
        // The raw notes also show in their own fields, separate from the copies that showCity and
        // showMarket fold into the status labels.
        tv_customer_city_notes.setText(detailBean.getCityManagerNote());
        tv_customer_market_notes.setText(detailBean.getMarketManagerNote());
        tv_operation_department_notes.setText(detailBean.getOperatorNote());
        tv_customer_ordercode.setText(detailBean.getOrderCode());
        tv_customer_firmname.setText(detailBean.getFirmName());
        tv_customer_ordertime.setText(detailBean.getCreateTime());
        tv_customer_ordermoney.setText(detailBean.getRealPayMoney() + "元");
        // Way 1 labels the amount as a coupon top-up, and every other value labels it as a refund.
        // Both branches read the same couponMoney, so 12.5 shows as the word followed by 12.5元.
        if (detailBean.getWay() == 1) {
            tv_customer_way.setText("补劵" + detailBean.getCouponMoney() + "元");
        } else {
            tv_customer_way.setText("退款" + detailBean.getCouponMoney() + "元");
        }
        // returnStock 1 means the goods go back to stock; any other value shows as not returned.
        if (detailBean.getReturnStock() == 1) {
            tv_customer_returnWarehouse.setText("退回");
        } else {
            tv_customer_returnWarehouse.setText("不退回");
        }
        tv_customer_goodsname.setText(detailBean.getGoodsName());
        tv_customer_goodsreason.setText(detailBean.getReason());
        // Size and unit are joined with no space, so size 2 and unit kg give "2kg".
        tv_customer_goodsweight.setText(detailBean.getSize() + detailBean.getPriceUnit());
        tv_customer_goodsprice.setText(DisplayUtils.formatDoule(detailBean.getPrice()) + "元/" + detailBean.getPriceUnit());
        tv_customer_goodsmoney.setText(DisplayUtils.formatDoule(detailBean.getMoney()) + "元");
        String picPath = detailBean.getImgs();
        imgs = picPath.split("@");
        showPicture(imgs);
    }

    /**
     * Maps the status code to the overall label. An unlisted code leaves the text as the layout
     * set it.
     */
    private void showStatusDesc(int status) {
        switch (status) {
            case 1://1城市经理审核中;
                tv_customer_status.setText("城市经理审核中");
                break;
            case -1://-1城市经理审核不通过;
                tv_customer_status.setText("城市经理审核不通过");
                break;
            case 2://2市场部门审核中;
                tv_customer_status.setText("市场部门审核中");
                break;
            case -2://市场部门审核不通过
                tv_customer_status.setText("市场部门审核不通过");
                break;
            case 3://3待运营处理;
                tv_customer_status.setText("等待运营处理");
                break;
            case 4://4审核通过;
                tv_customer_status.setText("审核通过");
                break;
            case 0://    0已撤销
                tv_customer_status.setText("已撤销");
                break;
            default:
                break;
        }
    }

    /**
     * 根据状态展示城市经理情况
     */
    private void showCity(int status, String cityManagerNote) {
        // City review counts as settled once the flow has moved past it, so -2, 2, 3 and 4 all
        // show as passed. For -1 with the note "x", the label becomes 不通过（x）; an empty or null
        // note shows only 不通过.
        switch (status) {
            case -2://市场部门审核不通过
            case 2://2市场部门审核中;
            case 3://3待运营处理;
            case 4://4审核通过;
                tv_customer_city_status.setText("通过");
                break;
            case -1://-1城市经理审核不通过;
                if (!TextUtils.isEmpty(cityManagerNote)) {
                    tv_customer_city_status.setText("不通过（" + cityManagerNote + "）");
                } else {
                    tv_customer_city_status.setText("不通过");
                }
                break;
            case 0://    0已撤销
            case 1://1城市经理审核中;
                // The complaint is withdrawn or still waiting on the city manager, so there is no
                // verdict yet and a dash is shown.
                tv_customer_city_status.setText("--");
                break;
            default:
                break;
        }
    }

    /**
     * 根据状态展示市场部门情况
     */
    private void showMarket(int status, String marketManagerNote) {
        // Market review has no verdict until the status reaches -2, 3 or 4, so -1, 0, 1 and 2 all
        // show a dash. With no default branch, an unlisted code leaves the label untouched.
        switch (status) {
            case -1://-1城市经理审核不通过;
            case 0://    0已撤销
            case 1://1城市经理审核中;
            case 2://2市场部门审核中;
                tv_customer_market_status.setText("--");
                break;
            case -2://市场部门审核不通过
                // Follows the same note rule as showCity: status -2 with the note "late" shows
                // 不通过（late）.
                if (!TextUtils.isEmpty(marketManagerNote)) {
                    tv_customer_market_status.setText("不通过（" + marketManagerNote + "）");
                } else {
                    tv_customer_market_status.setText("不通过");
                }
                break;
            case 3:
            case 4://4审核通过;
                tv_customer_market_status.setText("通过");
                break;
        }

    }

    /**
     * The array length picks how many thumbnails are shown, filled left to right. Any length
     * outside 1 to 4 matches the default branch and hides all four.
     */
    private void showPicture(String[] imgs) {
        switch (imgs.length) {
            default:
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                break;
            case 1:
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                // Glide puts the grey icon in place when a path fails to load, so the slot stays
                // visible.
                Glide.with(this).load(imgs[0]).error(R.mipmap.gss_gray_icon).into(iv1);
                break;
            case 2:
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                Glide.with(this).load(imgs[0]).error(R.mipmap.gss_gray_icon).into(iv1);
                Glide.with(this).load(imgs[1]).error(R.mipmap.gss_gray_icon).into(iv2);
                break;
            case 3:
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.GONE);
                Glide.with(this).load(imgs[0]).error(R.mipmap.gss_gray_icon).into(iv1);
                Glide.with(this).load(imgs[1]).error(R.mipmap.gss_gray_icon).into(iv2);
                Glide.with(this).load(imgs[2]).error(R.mipmap.gss_gray_icon).into(iv3);
                break;
            case 4:
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                Glide.with(this).load(imgs[0]).error(R.mipmap.gss_gray_icon).into(iv1);
                Glide.with(this).load(imgs[1]).error(R.mipmap.gss_gray_icon).into(iv2);
                Glide.with(this).load(imgs[2]).error(R.mipmap.gss_gray_icon).into(iv3);
                Glide.with(this).load(imgs[3]).error(R.mipmap.gss_gray_icon).into(iv4);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each case reloads the tapped thumbnail with a listener, so the full-size screen opens
        // only after that path has loaded.
        switch (v.getId()) {
            case R.id.iv1:
                // Returning false from both callbacks lets Glide still deliver the image, or the
                // error icon, into the thumbnail.
                Glide.with(this).load(imgs[0]).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On a failed load the user sees a toast and no new screen opens.
                        showToast("当前图片不存在");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // ShowPicActivity receives the same path string under the extra
                        // "imagePath".
                        Intent intent = new Intent(CustomerComplaintManageDetailActivity.this, ShowPicActivity.class);
                        intent.putExtra("imagePath", imgs[0]);
                        startActivity(intent);
                        return false;
                    }
                }).error(R.mipmap.gss_gray_icon).into(iv1);
                break;
            case R.id.iv2:
                Glide.with(this).load(imgs[1]).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        showToast("当前图片不存在");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Intent intent = new Intent(CustomerComplaintManageDetailActivity.this, ShowPicActivity.class);
                        intent.putExtra("imagePath", imgs[1]);
                        startActivity(intent);
                        return false;
                    }
                }).error(R.mipmap.gss_gray_icon).into(iv2);
                break;
            case R.id.iv3:
                Glide.with(this).load(imgs[2]).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        showToast("当前图片不存在");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Intent intent = new Intent(CustomerComplaintManageDetailActivity.this, ShowPicActivity.class);
                        intent.putExtra("imagePath", imgs[2]);
                        startActivity(intent);
                        return false;
                    }
                }).error(R.mipmap.gss_gray_icon).into(iv3);
                break;
            case R.id.iv4:
                Glide.with(this).load(imgs[3]).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        showToast("当前图片不存在");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Intent intent = new Intent(CustomerComplaintManageDetailActivity.this, ShowPicActivity.class);
                        intent.putExtra("imagePath", imgs[3]);
                        startActivity(intent);
                        return false;
                    }
                }).error(R.mipmap.gss_gray_icon).into(iv4);
                break;
            // A tap on any other view that uses this listener does nothing.
            default:
                break;
        }
    }
}
