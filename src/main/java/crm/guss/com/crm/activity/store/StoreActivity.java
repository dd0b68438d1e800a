/*
 * Builds a store-management menu screen whose entries each open another screen. initView looks up
 * fourteen LinearLayout entries in the activity_store layout and registers this activity as their
 * shared click listener. It then calls two helpers that read stored preference values and hide or
 * show entries. onClick switches on the tapped view's id and starts the matching activity. The
 * private-sea and visit-order entries also get extras built from the stored staff id, name and the
 * current date.
 */
package crm.guss.com.crm.activity.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.customer.CustomerComplaintManageListActivity;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.utils.TimeUtils;

/**
 * Description: 门店
 */
public class StoreActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each field is one tappable menu entry. All are assigned in initView and stay null until it
     * runs, and the visibility helpers and onClick registration depend on that.
     */
    private LinearLayout ll_selfsea,           // 私海
                         ll_need_attention_shop,// 需关注
                         ll_drop_coming_shop,   // 即将掉落门店
                         ll_drop_history_shop,  // 历史掉落
                         ll_will_close_shop,    // 即将停业
                         ll_close_shop,         // 已停业门店
                         ll_review_closed_shop, // 回收已停业
                         ll_review_wait_shop,   // 回收待分
                         ll_review_wait_shop_tostaff, // 回收待分至业务员
                         ll_customer,           // 客诉处理\门店投诉
                         ll_allsea,             // 公海
                         ll_add,                // 新增
                         ll_visit_order,        // 拜访下单
                         ll_visit_staff;        // 拜访下单[业务员]

    @Override
    protected void initView() {
        setTitle("门店");
        // The back control, labelled with the home screen's title, only finishes this activity,
        // which returns to whatever screen launched it.
        setBackAndLeftTitle("首页").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The action-bar button opens the customer-check screen rather than a menu entry, so it
        // has its own listener instead of going through onClick.
        setActionBtn(R.mipmap.check_customer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StoreActivity.this, StoreCheckTheCustomerActivity.class));
            }
        });
        // Every id must exist in activity_store, because findViewById returns null for a missing
        // id and the setOnClickListener calls below would then throw.
        ll_selfsea = findViewById(R.id.ll_selfsea);
        ll_need_attention_shop = findViewById(R.id.ll_need_attention_shop);
        ll_drop_coming_shop = findViewById(R.id.ll_drop_coming_shop);
        ll_drop_history_shop = findViewById(R.id.ll_drop_history_shop);
        ll_will_close_shop = findViewById(R.id.ll_will_close_shop);
        ll_close_shop = findViewById(R.id.ll_close_shop);
        ll_review_closed_shop = findViewById(R.id.ll_review_closed_shop);
        ll_review_wait_shop = findViewById(R.id.ll_review_wait_shop);
        ll_review_wait_shop_tostaff = findViewById(R.id.ll_review_wait_shop_tostaff);
        ll_customer = findViewById(R.id.ll_customer);
        ll_allsea = findViewById(R.id.ll_allsea);
        ll_add = findViewById(R.id.ll_add);
        ll_visit_order = findViewById(R.id.ll_visit_order);
        ll_visit_staff = findViewById(R.id.ll_visit_staff);

        // One listener serves all entries, so a new entry needs both a registration here and a
        // matching case in onClick, or taps on it do nothing.
        ll_selfsea.setOnClickListener(this);
        ll_visit_order.setOnClickListener(this);
        ll_visit_staff.setOnClickListener(this);
        ll_need_attention_shop.setOnClickListener(this);
        ll_drop_coming_shop.setOnClickListener(this);
        ll_drop_history_shop.setOnClickListener(this);
        ll_will_close_shop.setOnClickListener(this);
        ll_close_shop.setOnClickListener(this);
        ll_review_closed_shop.setOnClickListener(this);
        ll_review_wait_shop.setOnClickListener(this);
        ll_review_wait_shop_tostaff.setOnClickListener(this);
        ll_customer.setOnClickListener(this);
        ll_allsea.setOnClickListener(this);
        ll_add.setOnClickListener(this);
        // Both helpers run only after the fields are bound because they dereference them. They
        // touch disjoint sets of entries, so their relative order does not matter.
        showStaffGrade();
        isShowHandbook();
    }

    /**
     * Nothing is registered outside the view hierarchy, so there is nothing to release on destroy.
     */
    @Override
    protected void customDestroy() {

    }

    @Override
    protected int getContentLayoutRes() {
        // The base class inflates this layout, and initView's findViewById lookups resolve against
        // it.
        return R.layout.activity_store;
    }

    /**
     * No network request is made, because the menu is static apart from the preference-driven
     * visibility.
     */
    @Override
    protected void initNetData() {

    }

    /**
     * The lint suppression allows switching on R.id values, which lint warns may not be
     * compile-time constants.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent;
        // A view id with no matching case falls through the switch without any action.
        switch (v.getId()){
            case R.id.ll_selfsea:   // 我的私海
                // Passing the logged-in staff id as lookStaffId makes the shared private-sea
                // screen show the current user's own stores. title and backTitle set its header
                // text.
                intent = new Intent(getActivity(), StoreMySelfActivity.class);
                intent.putExtra("title", "我的私海");
                intent.putExtra("backTitle", "门店");
                intent.putExtra("lookStaffId", SharedPreferencesUtils.getStringValue(SpCode.staffId));
                startActivity(intent);
                break;
            case R.id.ll_need_attention_shop:// 需关注
                startActivity(new Intent(this, StoreNeedAttentionActivity.class));
                break;
            case R.id.ll_drop_coming_shop:   // 即将掉落门店
                startActivity(new Intent(this, StoreDropComingActivity.class));
                break;
            case R.id.ll_drop_history_shop:  // 历史掉落
                startActivity(new Intent(this, StoreDropHistoryActivity.class));
                break;
            case R.id.ll_will_close_shop:    // 即将停业
                startActivity(new Intent(this, StoreWillClosedActivity.class));
                break;
            case R.id.ll_close_shop:         // 已停业
                startActivity(new Intent(this, StoreClosedHistoryActivity.class));
                break;
            case R.id.ll_review_closed_shop: // 回收已停业
                startActivity(new Intent(this, StoreReviewToClosedActivity.class));
                break;
            case R.id.ll_review_wait_shop:   // 回收待分
                startActivity(new Intent(this, StoreReviewToWaitActivity.class));
                break;
            case R.id.ll_review_wait_shop_tostaff:   // 回收待分至业务
                startActivity(new Intent(this, StoreReviewToWaitToStaffActivity.class));
                break;
            case R.id.ll_customer:   // 客诉处理
                startActivity(new Intent(this, CustomerComplaintManageListActivity.class));
                break;
            case R.id.ll_allsea:     // 公海
                startActivity(new Intent(this, StorePublicSeaActivity.class));
                break;
            case R.id.ll_add:        // 新增门店
                startActivity(new Intent(this, AddStoreActivity.class));
                break;
            case R.id.ll_visit_order:   // 拜访下单
                // The visit-order screen is opened for the current user: staff id and name come
                // from preferences, and visitTime is today's date from TimeUtils.getCurrentDate1.
                // currentOrder, currentVisit and currentNew are passed as empty strings.
                intent = new Intent(getActivity(), VisitOrderActivity.class);
                intent.putExtra("title", "访问下单[我的]");
                intent.putExtra("backTitle", "返回");
                intent.putExtra("lookStaffId", SharedPreferencesUtils.getStringValue(SpCode.staffId));
                intent.putExtra("lookStaffName", SharedPreferencesUtils.getStringValue(SpCode.staffName));
                intent.putExtra("visitTime", TimeUtils.getCurrentDate1());// 访问时间
                intent.putExtra("currentOrder", "");
                intent.putExtra("currentVisit", "");
                intent.putExtra("currentNew", "");
                startActivity(intent);
                break;
            case R.id.ll_visit_staff:  // 拜访下单[业务员]
                // Only a title is passed here, with no staff id, unlike the personal visit-order
                // entry above.
                intent = new Intent(this, VisitStaffActivity.class);
                intent.putExtra("title", "访问下单[业务员]");
                startActivity(intent);
                break;
        }

    }

    /**
     * 是否显示公海\即将掉落\历史掉落
     */
    private void isShowHandbook(){
        // Only the exact string "1" hides the public-sea, coming-drop and drop-history entries.
        // Any other stored value shows all three, and the else branch restores them explicitly.
        if (SharedPreferencesUtils.getStringValue(SpCode.isSideline).equals("1")){
            ll_allsea.setVisibility(View.GONE);
            ll_drop_coming_shop.setVisibility(View.GONE);
            ll_drop_history_shop.setVisibility(View.GONE);
        }else {
            ll_allsea.setVisibility(View.VISIBLE);
            ll_drop_coming_shop.setVisibility(View.VISIBLE);
            ll_drop_history_shop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据角色显示不同的显示
     */
    private void showStaffGrade(){
        // Only grade "3" hides the review-closed, visit-staff, review-wait-to-staff and complaint
        // entries. ll_visit_order is set visible in both branches, so every grade keeps it. For
        // example, a stored grade of "2" takes the else branch and shows all five entries.
        if (SharedPreferencesUtils.getStringValue(SpCode.staffGrade).equals("3")){
            ll_review_closed_shop.setVisibility(View.GONE);
            ll_visit_order.setVisibility(View.VISIBLE);
            ll_visit_staff.setVisibility(View.GONE);
            ll_review_wait_shop_tostaff.setVisibility(View.GONE);
            ll_customer.setVisibility(View.GONE);
        }else{
            ll_review_closed_shop.setVisibility(View.VISIBLE);
            ll_visit_order.setVisibility(View.VISIBLE);
            ll_visit_staff.setVisibility(View.VISIBLE);
            ll_review_wait_shop_tostaff.setVisibility(View.VISIBLE);
            ll_customer.setVisibility(View.VISIBLE);
        }
    }
}
