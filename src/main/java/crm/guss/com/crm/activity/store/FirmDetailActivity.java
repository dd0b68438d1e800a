/*
 * Shows one store's detail screen. It reads the store id, status, tab and action list from the
 * launching intent and swaps one of four fragments into the container as tabs are tapped. A bottom
 * popup menu offers store actions, and only the ones named in the comma-separated "menu" extra
 * appear. Most actions either call a server endpoint (claim, remove from private pool) or open
 * another screen with firmId. Assigning to a subordinate is a round trip: NextStaffListActivity
 * returns the chosen staff id, and onActivityResult then posts the allocation for firmId.
 */
package crm.guss.com.crm.activity.store;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.fragment.store.FirmCouponFragment;
import crm.guss.com.crm.fragment.store.FirmInfoFragment;
import crm.guss.com.crm.fragment.store.OrderRecordFragment;
import crm.guss.com.crm.fragment.store.VisitRecordFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

public class FirmDetailActivity extends BaseActivity implements View.OnClickListener {
    private PopupWindow popuWindow;
    /**
     * Selected tab, 1 to 4, matching the cases in showFragment; replaced by the intent's "type"
     * extra in initView.
     */
    private int type = 1;
    /**
     * Request code that onActivityResult checks to recognise a result from the subordinate picker.
     */
    static final int RG_REQUEST = 0;
    private TextView tv_firminfo, tv_order, tv_visit, tv_coupon;
    private LinearLayout ll_firminfo, ll_order, ll_visit, ll_coupon;
    private View line_firminfo, line_order, line_visit, line_coupon;
    /**
     * Store id from the intent, shared by every fragment and every request this screen sends.
     */
    private String firmId;
    private String TAG = "N_FirmDetailActivity";
    /**
     * Read from the intent with default 1; the action menu also refuses to open for -2, which is
     * treated as closure in progress.
     */
    private int status; //-1是注销

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_firm_detail;
    }

    @Override
    protected void initView() {

        showGotoHome();
        setTitle("门店详情");
        setBackAndLeftTitle("返回").setOnClickListener(v -> finish());
        firmId = getIntent().getStringExtra("firmId");
        status = getIntent().getIntExtra("status", 1);
        // Any non-null "delivery" extra, even an empty one, suppresses the action button entirely.
        String delivery = getIntent().getStringExtra("delivery");
        //没有delivery参数时才显示操作菜单
        if (delivery == null) {
            // The status checks run on each tap, so a -1 or -2 store shows a toast and never
            // builds the popup; any exception while building it is logged instead of propagating.
            setActionBtn(R.mipmap.dot_h).setOnClickListener(v -> {
                try {
                    if (status == -2) {
                        showToast("店铺注销中");
                        return;
                    }
                    if (status == -1) {
                        showToast("店铺已注销");
                        return;
                    }
                    // Tapping the button while the popup is open closes it; otherwise a fresh
                    // PopupWindow is built each time.
                    if (popuWindow != null && popuWindow.isShowing()) {
                        popuWindow.dismiss();
                    } else {
                        initPopWindow(0);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onClick: " + e);
                }
            });
        }

        ll_firminfo = findViewById(R.id.ll_firminfo);
        ll_order = findViewById(R.id.ll_order);
        ll_visit = findViewById(R.id.ll_visit);
        ll_coupon = findViewById(R.id.ll_coupon);

        tv_firminfo = findViewById(R.id.tv_firminfo);
        tv_order = findViewById(R.id.tv_order);
        tv_visit = findViewById(R.id.tv_visit);
        tv_coupon = findViewById(R.id.tv_coupon);

        line_firminfo = findViewById(R.id.line_firminfo);
        line_order = findViewById(R.id.line_order);
        line_visit = findViewById(R.id.line_visit);
        line_coupon = findViewById(R.id.line_coupon);

        ll_firminfo.setOnClickListener(this);
        ll_order.setOnClickListener(this);
        ll_visit.setOnClickListener(this);
        ll_coupon.setOnClickListener(this);
        // Read after the tab listeners are attached; a value outside 1 to 4 leaves the container
        // empty because showFragment has no default branch.
        type = getIntent().getIntExtra("type", 1);
        showFragment(type);
    }

    /**
     * Uses replace, so the previous fragment is removed and a new instance is created on every
     * call. For example, type 3 puts a new VisitRecordFragment for firmId into fl_container.
     */
    private void showFragment(int type) {
        switch (type) {
            case 1:
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new FirmInfoFragment(firmId)).commit();
                break;
            case 2:
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new OrderRecordFragment(firmId)).commit();
                break;
            case 3:
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new VisitRecordFragment(firmId)).commit();
                break;
            case 4:
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new FirmCouponFragment(firmId)).commit();
                break;
        }
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {

    }

    /**
     * The argument is handed to MenuOnClick as its position; the only caller passes 0.
     */
    private void initPopWindow(int i) {

        View cacheOpterate = getLayoutInflater().inflate(R.layout.pup_selfsea_item, null);
        popuWindow = new PopupWindow(cacheOpterate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable plus focusable, together with the non-null background set below, lets
        // a tap outside or the back key dismiss the popup.
        popuWindow.setOutsideTouchable(true);
        popuWindow.setFocusable(true);
        popuWindow.setAnimationStyle(R.style.popup_store_style);

        popuWindow.setBackgroundDrawable(new ColorDrawable());

        // The "menu" extra is a comma-separated list of labels; each recognised label makes its
        // row visible and wires it, and unknown labels are ignored. For example, "认领,关闭门店" shows
        // the claim and close rows. Cancel is wired regardless. An empty extra means no popup is
        // shown at all.
        if (!getIntent().getStringExtra("menu").isEmpty()) {
            String str = getIntent().getStringExtra("menu");
            String[] strArr = str.split(",");
            TextView tagitem = cacheOpterate.findViewById(R.id.title);
            LinearLayout llget = cacheOpterate.findViewById(R.id.get);
            LinearLayout llplan = cacheOpterate.findViewById(R.id.plan);
            LinearLayout llcon = cacheOpterate.findViewById(R.id.linkpeo);
            LinearLayout llselfseadelete = cacheOpterate.findViewById(R.id.selfseadelete);
            LinearLayout lltostaff = cacheOpterate.findViewById(R.id.tostaff);
            LinearLayout llcomplete = cacheOpterate.findViewById(R.id.complete_shop_info);
            LinearLayout llclose = cacheOpterate.findViewById(R.id.close_shop);
            LinearLayout llquxiao = cacheOpterate.findViewById(R.id.quxiao);
            MenuOnClick menuOnClick = new MenuOnClick(i);
            llquxiao.setOnClickListener(menuOnClick);

            for (String s : strArr) {
                switch (s) {
                    case "认领":
                        llget.setVisibility(View.VISIBLE);
                        llget.setOnClickListener(menuOnClick);
                        break;
                    case "加入拜访计划":
                        llplan.setVisibility(View.VISIBLE);
                        llplan.setOnClickListener(menuOnClick);
                        break;
                    case "添加联系人":
                        llcon.setVisibility(View.VISIBLE);
                        llcon.setOnClickListener(menuOnClick);
                        break;
                    case "完善门店信息":
                        llcomplete.setVisibility(View.VISIBLE);
                        llcomplete.setOnClickListener(menuOnClick);
                        break;

                    case "移出我的私海":
                        // Even when the server lists this action, it stays hidden if the
                        // isSideline preference equals "1".
                        if (SharedPreferencesUtils.getStringValue(SpCode.isSideline).equals("1")) {
                            llselfseadelete.setVisibility(View.GONE);
                        } else {
                            llselfseadelete.setVisibility(View.VISIBLE);
                            llselfseadelete.setOnClickListener(menuOnClick);
                        }
                        break;

                    case "分配给下属":
                        lltostaff.setVisibility(View.VISIBLE);
                        lltostaff.setOnClickListener(menuOnClick);
                        break;

                    case "关闭门店":
                        llclose.setVisibility(View.VISIBLE);
                        llclose.setOnClickListener(menuOnClick);
                        break;
                }
            }

            // The window is dimmed to 40% while the popup is up; the dismiss listener restores
            // full alpha, so every dismiss path, including the menu actions, undoes the dimming.
            DisplayUtils.setBackgroundAlpha(this, 0.4F);
            // The title view only supplies the window token for anchoring; the popup itself sits
            // at the bottom of the screen.
            popuWindow.showAtLocation(tagitem, Gravity.BOTTOM, 0, 0);
            popuWindow.setOnDismissListener(() -> DisplayUtils.setBackgroundAlpha(FirmDetailActivity.this, 1.0f));
        }
    }

    /**
     * One listener shared by all menu rows, dispatching on the clicked view's id. Each branch
     * dismisses the popup before acting, so the background is restored before any new screen
     * opens.
     */
    class MenuOnClick implements View.OnClickListener {
        int po;

        public MenuOnClick(int position) {
            this.po = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.get:
                    popuWindow.dismiss();
                    getStore();
                    break;
                case R.id.plan:
                    popuWindow.dismiss();
                    Intent intent1 = new Intent(getContext(), AddToVisitPlanActivity.class);
                    intent1.putExtra("firmId", firmId);
                    startActivity(intent1);
                    break;
                case R.id.linkpeo:
                    popuWindow.dismiss();
                    Intent intent2 = new Intent(getContext(), AddContactActivity.class);
                    intent2.putExtra("firmId", firmId);
                    startActivity(intent2);
                    break;
                case R.id.selfseadelete:
                    popuWindow.dismiss();
                    removeStore();
                    break;
                // The allocation is not sent here; the picker returns a staff id, and
                // onActivityResult sends the request.
                case R.id.tostaff:

                    popuWindow.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(getContext(), NextStaffListActivity.class);
                    startActivityForResult(intent, RG_REQUEST);
                    break;
                case R.id.quxiao:
                    popuWindow.dismiss();
                    break;

                case R.id.complete_shop_info:
                    popuWindow.dismiss();
                    Intent intent3 = new Intent(getContext(), ImproveStoreInformationActivity.class);
                    // This screen receives the store id under the key "id", whereas the other
                    // targets use "firmId".
                    intent3.putExtra("id", firmId);
                    startActivity(intent3);
                    break;
                case R.id.close_shop:
                    popuWindow.dismiss();
                    Intent intent4 = new Intent(getContext(), CloseStoreReasonActivity.class);
                    intent4.putExtra("firmId", firmId);
                    // The close request also carries the current staff id from preferences.
                    intent4.putExtra("staffId", SharedPreferencesUtils.getStringValue(SpCode.staffId));
                    startActivity(intent4);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Tab strip handler. The tapped tab's label and underline turn main_color, the other three
     * labels turn black and their underlines white, and then the matching fragment is shown. The
     * four branches mirror each other, so adding a tab means updating every branch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_firminfo:
                tv_firminfo.setTextColor(getResources().getColor(R.color.main_color));
                tv_order.setTextColor(getResources().getColor(R.color.black));
                tv_visit.setTextColor(getResources().getColor(R.color.black));
                tv_coupon.setTextColor(getResources().getColor(R.color.black));

                line_firminfo.setBackgroundColor(getResources().getColor(R.color.main_color));
                line_order.setBackgroundColor(getResources().getColor(R.color.white));
                line_visit.setBackgroundColor(getResources().getColor(R.color.white));
                line_coupon.setBackgroundColor(getResources().getColor(R.color.white));
                showFragment(1);
                break;
            case R.id.ll_order:
                tv_firminfo.setTextColor(getResources().getColor(R.color.black));
                tv_order.setTextColor(getResources().getColor(R.color.main_color));
                tv_visit.setTextColor(getResources().getColor(R.color.black));
                tv_coupon.setTextColor(getResources().getColor(R.color.black));

                line_firminfo.setBackgroundColor(getResources().getColor(R.color.white));
                line_order.setBackgroundColor(getResources().getColor(R.color.main_color));
                line_visit.setBackgroundColor(getResources().getColor(R.color.white));
                line_coupon.setBackgroundColor(getResources().getColor(R.color.white));
                showFragment(2);
                break;
            case R.id.ll_visit:
                tv_firminfo.setTextColor(getResources().getColor(R.color.black));
                tv_order.setTextColor(getResources().getColor(R.color.black));
                tv_visit.setTextColor(getResources().getColor(R.color.main_color));
                tv_coupon.setTextColor(getResources().getColor(R.color.black));

                line_firminfo.setBackgroundColor(getResources().getColor(R.color.white));
                line_order.setBackgroundColor(getResources().getColor(R.color.white));
                line_visit.setBackgroundColor(getResources().getColor(R.color.main_color));
                line_coupon.setBackgroundColor(getResources().getColor(R.color.white));
                showFragment(3);
                break;
            case R.id.ll_coupon:
                tv_firminfo.setTextColor(getResources().getColor(R.color.black));
                tv_order.setTextColor(getResources().getColor(R.color.black));
                tv_visit.setTextColor(getResources().getColor(R.color.black));
                tv_coupon.setTextColor(getResources().getColor(R.color.main_color));

                line_firminfo.setBackgroundColor(getResources().getColor(R.color.white));
                line_order.setBackgroundColor(getResources().getColor(R.color.white));
                line_visit.setBackgroundColor(getResources().getColor(R.color.white));
                line_coupon.setBackgroundColor(getResources().getColor(R.color.main_color));
                showFragment(4);
                break;
        }
    }

    @Override//分配给所选下属
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the picker proceeds; a back press there returns no result and
        // nothing is sent.
        if (requestCode == RG_REQUEST && resultCode == RESULT_OK) {
            // Reads the "staffid" extra set by NextStaffListActivity and sends allocate_firm for
            // this store to that staff member.
            getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).SendToNext("allocate_firm", firmId, data.getStringExtra("staffid"), MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(this)), new Response() {
                @Override
                public void OK(Object object) {
                    ResultsData resultsData = (ResultsData) object;
                    // Status code "100000" is the success code used throughout this file; any
                    // other code shows the server's own status text.
                    showToast(resultsData.getStatusCode().equals("100000") ? "分配成功" : resultsData.getStatusStr());
                }

                @Override
                public void Fail(Throwable throwable) {
                    showToast("分配失败");
                }

                @Override
                public void Complete() {
                }
            });
        }
    }

    /**
     * Sends drop_private_firm for firmId. A "100000" reply toasts success, any other code shows
     * the server's message, and a transport failure shows a generic error. The screen itself is
     * not refreshed either way.
     */
    private void removeStore() {
        getNetCenter().GetNetCenter(this, RetrofitBuilder.CreateApi(MyApplication.isHttps).RemoveToStore("drop_private_firm",
                firmId,
                MyApplication.getTokenId(),
                MyApplication.getSource(),
                MyApplication.getSign(),
                DeviceUtils.getVersionName(FirmDetailActivity.this)), new Response() {
            @Override
            public void OK(Object object) {
                ResultsData resultsData = (ResultsData) object;
                if (resultsData.getStatusCode().equals("100000")) {
                    showToast("移除成功");
                } else {
                    showToast(resultsData.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable t) {
                showToast("移除出错");
            }

            @Override
            public void Complete() {
            }
        });
    }

    /**
     * Sends claim_firm with the logged-in staff id from preferences and firmId, and reports the
     * result the same way as removeStore. This call uses the GetNetCenter overload without the
     * activity argument, unlike the other two requests here.
     */
    private void getStore() {
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetRenLin("claim_firm",
                SharedPreferencesUtils.getStringValue(SpCode.staffId),
                firmId,
                MyApplication.getTokenId(),
                MyApplication.getSource(),
                MyApplication.getSign(),
                DeviceUtils.getVersionName(FirmDetailActivity.this)), new Response() {
            @Override
            public void OK(Object object) {
                ResultsData resultsData = (ResultsData) object;
                if (resultsData.getStatusCode().equals("100000")) {
                    showToast("认领成功");
                } else {
                    showToast(resultsData.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable t) {
                showToast("认领失败");
            }

            @Override
            public void Complete() {
            }
        });
    }
}
