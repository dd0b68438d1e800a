/*
 * Shows one store's detail screen for the firmId passed in the launching intent, with three tab
 * fragments (basic info, order records, visit records) switched by a radio group. Tab fragments
 * are created lazily on first selection, then kept and toggled with hide/show in one transaction
 * per switch. Unless a "delivery" extra is present, a title-bar button toggles a bottom popup
 * whose rows are enabled by a comma-separated "menu" extra. Each row either opens another screen
 * or fires a network request. Assigning to a subordinate needs a round trip: a staff picker is
 * started for a result, and onActivityResult sends the request.
 */
package crm.guss.com.crm.new_activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import crm.guss.com.crm.Bean.DeleteBean;
import crm.guss.com.crm.Bean.SendToStaffBean;
import crm.guss.com.crm.Bean.SucessForOBJBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.AddContactActivity;
import crm.guss.com.crm.activity.AddToVisitPlan;
import crm.guss.com.crm.activity.ImproveInfoActivity;
import crm.guss.com.crm.activity.NextstaffListActivity;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.fragment.FirmInfoFragment;
import crm.guss.com.crm.fragment.store.OrderRecordFragment;
import crm.guss.com.crm.fragment.store.VisitRecordFragment;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.utils.UIUtils;

public class N_FirmDetailActivity extends N_BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {


    private RadioGroup rg_container;
    private FirmInfoFragment mFirmInfoFragment;
    private VisitRecordFragment mVisitRecordFragment;
    private OrderRecordFragment mOrderRecordFragment;
    /**
     * Index of the fragment currently shown; it starts at 0 to match the tab checked in initView.
     */
    private int lastFragmentPosition = 0;
    /**
     * Lets the very first showFragment(0) run even though 0 already equals lastFragmentPosition;
     * initView clears it right after that call.
     */
    private boolean isFirstEnter = true;
    /**
     * Set in initData and passed to every tab fragment and every popup action, so it must be read
     * before any of them is created.
     */
    private String firmId;

    /**
     * Rebuilt on every open; kept as a field so the title-bar button can toggle it and MenuOnClick
     * can dismiss it.
     */
    private PopupWindow popuWindow;
    private String TAG="N_FirmDetailActivity";
    /**
     * Builds a fresh popup from the layout, reveals only the rows named in the "menu" extra, wires
     * every row to one MenuOnClick, and shows it at the bottom of the window.
     */
    private void initPopWindow(final int position) {
        //引用布局文件
        View mview = getLayoutInflater().inflate(R.layout.pup_selfsea_item, null);
        //设置popu布局控件
        popuWindow = new PopupWindow(mview, -1, -2);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setFocusable(true);

        //设置点击外部可以取消
        popuWindow.setBackgroundDrawable(new ColorDrawable());
        // An empty "menu" string builds the window but never shows it or wires any row.
        if (!getIntent().getStringExtra("menu").isEmpty()) {
            // Labels must match a case exactly: "认领,添加联系人" enables both rows, but "认领, 添加联系人"
            // yields " 添加联系人", which matches nothing and is ignored.
            String[] menuList = getIntent().getStringExtra("menu").split(",");
            TextView title = (TextView) mview.findViewById(R.id.title);
            LinearLayout plan = (LinearLayout) mview.findViewById(R.id.plan);
            LinearLayout infor = (LinearLayout) mview.findViewById(R.id.infor);
            // No label maps to this row, so it stays hidden whatever the menu contains.
            infor.setVisibility(View.GONE);
            LinearLayout linkpeo = (LinearLayout) mview.findViewById(R.id.linkpeo);
            LinearLayout complete_shop_info = (LinearLayout) mview.findViewById(R.id.complete_shop_info);
            LinearLayout selfseadelete = (LinearLayout) mview.findViewById(R.id.selfseadelete);
            LinearLayout tostaff = (LinearLayout) mview.findViewById(R.id.tostaff);
            LinearLayout quxiao = (LinearLayout) mview.findViewById(R.id.quxiao);
            LinearLayout get = (LinearLayout) mview.findViewById(R.id.get);
            LinearLayout close_shop = (LinearLayout) mview.findViewById(R.id.close_shop);
            for (String aMenuList : menuList) {
                switch (aMenuList) {
                    case "加入拜访计划":
                        plan.setVisibility(View.VISIBLE);
                        break;
                    case "关闭门店":
                        close_shop.setVisibility(View.VISIBLE);
                        break;
                    case "移出我的私海":
                        selfseadelete.setVisibility(View.VISIBLE);
                        break;
                    case "分配给下属":
                        tostaff.setVisibility(View.VISIBLE);
                        break;
                    case "认领":
                        get.setVisibility(View.VISIBLE);
                        break;
                    case "添加联系人":
                        linkpeo.setVisibility(View.VISIBLE);
                        break;
                    case "完善门店信息":
                        complete_shop_info.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
            // One listener serves all rows and dispatches on the clicked view's id.
            MenuOnClick click = new MenuOnClick(position);
            plan.setOnClickListener(click);
            close_shop.setOnClickListener(click);
            get.setOnClickListener(click);
            linkpeo.setOnClickListener(click);
            quxiao.setOnClickListener(click);
            selfseadelete.setOnClickListener(click);
            tostaff.setOnClickListener(click);
            complete_shop_info.setOnClickListener(click);
            // Set to 0.4f before showing; the dismiss listener below restores 1.0f, so every way
            // of closing the popup undoes it.
            UIUtils.setBackgroundAlpha(this, 0.4f);
            // The title view only supplies the window to attach to; Gravity.BOTTOM with zero
            // offsets pins the popup to the bottom edge.
            popuWindow.showAtLocation(title, Gravity.BOTTOM, 0, 0);
            popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    UIUtils.setBackgroundAlpha(N_FirmDetailActivity.this, 1.0f);
                }
            });
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.n_activity_firm_detail;
    }

    @Override
    protected void initView() {
        setTitle("门店详情");
        //设置返回
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回键
                finish();
            }
        });
        // The action button, and with it the whole popup menu, exists only when the intent carries
        // no "delivery" extra.
        if (getIntent().getStringExtra("delivery") == null) {
            setActionBtn(R.mipmap.dot_h).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception thrown while building or showing the popup is logged here
                    // instead of reaching the click dispatcher.
                    try {
                        //右侧按钮
                        if (popuWindow != null && popuWindow.isShowing()) {
                            popuWindow.dismiss();
                        } else {
                            initPopWindow(0);
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "onClick: "+e );
                    }
                }
            });
        }
        // Must come before showFragment, because the fragments are constructed with firmId.
        initData();
        //查找控件
        rg_container = (RadioGroup) findViewById(R.id.rg_container);
        ((RadioButton) rg_container.getChildAt(0)).setChecked(true);
        showFragment(0);//初始化显示基本信息页面
        isFirstEnter = false;
        initListener();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only logs focus changes before passing the event to the base class.
        if (hasFocus) {
            Log.e("FirmDetail", "获得的焦点");
        } else {
            Log.e("FirmDetail", "失去的焦点");
        }
        super.onWindowFocusChanged(hasFocus);
    }

    private void initData() {
        firmId = getIntent().getStringExtra("firmId");
    }


    private void initListener() {
        rg_container.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initNetData() {

    }


    @Override
    protected void customDestroy() {

    }

    /**
     * Maps each tab's radio button id to a fragment position; unknown ids change nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_firmInfo:
                //跳转基本信息页面
                showFragment(0);
                break;
            case R.id.rb_orderRecord:
                //订单记录页面
                showFragment(1);
                break;
            case R.id.rb_visitRecord:
                //拜访记录页面
                showFragment(2);
                break;
            default:
                break;
        }

    }

    /**
     * 根据点击的RadioButton显示对应的Fragment
     *
     * @param clickedFragmentPosition 点击的RadioButton的位置
     *                                0-基本信息页面
     *                                1-订单记录页面
     *                                2-拜访记录页面
     */
    private void showFragment(int clickedFragmentPosition) {
        // Example: after startup lastFragmentPosition is 0, so tapping the info tab again is
        // skipped, while tapping visits (2) runs a transaction and records 2.
        if (isFirstEnter || clickedFragmentPosition != lastFragmentPosition) {
            //用这个标记来分别到底是不是第一次加载和上次加载哪个界面了
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // Every existing fragment is hidden first so that only the chosen one is visible after
            // commit; fragments stay alive, keeping their state between tab switches.
            hideFragment(transaction);
            switch (clickedFragmentPosition) {
                case 0: {
                    //基本信息
                    if (mFirmInfoFragment == null) {
                        mFirmInfoFragment = new FirmInfoFragment(firmId);
                        transaction.add(R.id.fl_container, mFirmInfoFragment);
                    }
                    transaction.show(mFirmInfoFragment);
                    break;
                }
                case 1: {
                    //订单记录
                    if (mOrderRecordFragment == null) {
                        mOrderRecordFragment = new OrderRecordFragment(firmId);
                        transaction.add(R.id.fl_container, mOrderRecordFragment);
                    }
                    transaction.show(mOrderRecordFragment);
                    break;
                }
                case 2: {
                    //拜访记录
                    if (mVisitRecordFragment == null) {
                        mVisitRecordFragment = new VisitRecordFragment(firmId);
                        transaction.add(R.id.fl_container, mVisitRecordFragment);
                    }
                    transaction.show(mVisitRecordFragment);
                    break;
                }
                default:
                    break;
            }
            // Recorded before commit so the next call compares against this position.
            lastFragmentPosition = clickedFragmentPosition;
            transaction.commit();
        }
    }

    /**
     * Hides whichever of the three fragments have been created; ones never opened are still null
     * and are skipped.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mFirmInfoFragment != null) {
            //基本信息
            transaction.hide(mFirmInfoFragment);
        }
        if (mVisitRecordFragment != null) {
            //拜访记录
            transaction.hide(mVisitRecordFragment);
        }
        if (mOrderRecordFragment != null) {
            //订单记录
            transaction.hide(mOrderRecordFragment);
        }
    }

    /**
     * Only a view with id back finishes the screen; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Popu 操作
     */
    class MenuOnClick implements View.OnClickListener {
        /**
         * Stores the position given to initPopWindow; the click handling below depends only on the
         * view id and firmId.
         */
        public MenuOnClick(int position) {
            po = position;
        }

        int po;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_shop:
                    // The close-reason screen receives both the store id and the logged-in staff
                    // id from shared preferences.
                    popuWindow.dismiss();
                    Intent res = new Intent(N_BaseActivity.getContext(), N_CloseReasonActivity.class);
                    res.putExtra("firmId", firmId);
                    res.putExtra("staffId", SharePrefrenceUtil.getStaffId());
                    startActivity(res);
                    break;
                case R.id.quxiao:
                    popuWindow.dismiss();
                    break;
                case R.id.plan:
                    //加入计划
                    Intent intent = new Intent(N_FirmDetailActivity.this, AddToVisitPlan.class);
                    intent.putExtra("firmId", firmId);
                    startActivity(intent);
                    popuWindow.dismiss();
                    break;
                case R.id.linkpeo:
                    //添加联系人
                    Intent mmIntent = new Intent(N_BaseActivity.getContext(), AddContactActivity.class);
                    mmIntent.putExtra("firmId", firmId);
                    startActivity(mmIntent);
                    popuWindow.dismiss();
                    break;
                case R.id.get:
                    //认领
                    NetWorkRequest.renLin(firmId, SharePrefrenceUtil.getStaffId(), new MySubscriber<SucessForOBJBean>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Toast("认领失败");
                        }

                        @Override
                        public void onNext(SucessForOBJBean sucessBean) {
                            super.onNext(sucessBean);
                            // Only a status code whose string form equals "100000" takes the
                            // success toast; any other code shows the server's status text.
                            if (sucessBean.getStatusCode().toString().equals("100000")) {
                                Toast("认领成功");
                            } else {
                                Toast(sucessBean.getStatusStr());
                            }
                        }
                    });
                    // The popup closes at once, without waiting for the request; the toast appears
                    // when the reply arrives.
                    popuWindow.dismiss();
                    break;
                case R.id.selfseadelete:
                    // Removes the store by firmId; any reply delivered to onNext is shown as
                    // success without looking at its contents.
                    NetWorkRequest.deleteStore(firmId, new MySubscriber<DeleteBean>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Toast("移除出错");
                        }

                        @Override
                        public void onNext(DeleteBean deleteBean) {
                            super.onNext(deleteBean);
                            Toast("移除成功");
                        }
                    });
                    popuWindow.dismiss();
                    break;
                case R.id.tostaff:
                    //分配给下属
                    Intent nintent = new Intent();
                    nintent.setClass(N_BaseActivity.getContext(), NextstaffListActivity.class);
                    // Request code 0 equals RG_REQUEST, which onActivityResult checks to recognise
                    // the picker's answer.
                    startActivityForResult(nintent, 0);
                    popuWindow.dismiss();
                    break;
                case R.id.complete_shop_info:
                    popuWindow.dismiss();
                    //完善门店信息
                    ImproveInfoActivity.startIntent(firmId);
                    break;
                default:
                    break;


            }
        }
    }
    /**
     * Request code shared by the staff picker launch and onActivityResult.
     */
    static final int RG_REQUEST = 0;

    /**
     * 接收分配给下属的结果
     **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 0 triggers the request; cancelling the picker does
        // nothing.
        if (requestCode == RG_REQUEST && resultCode == RESULT_OK) {
            // The picker returns the chosen subordinate under the "staffid" key.
            String nextstaffid = data.getStringExtra("staffid");
            NetWorkRequest.sendnextstaff(firmId, nextstaffid, new MySubscriber<SendToStaffBean>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Toast("分配失败");
                }

                @Override
                public void onNext(SendToStaffBean sendToStaffBean) {
                    super.onNext(sendToStaffBean);
                    Toast("分配成功");
                }
            });
        }
    }
}
