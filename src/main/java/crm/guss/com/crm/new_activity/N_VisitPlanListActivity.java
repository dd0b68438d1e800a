/*
 * Hosts a two-tab screen where a RadioGroup switches the container fl_container between a
 * not-visited fragment and a visited fragment. initView checks the first button and shows tab 0
 * before the change listener is attached, so that first check never reaches onCheckedChanged.
 * After that, each checked change maps the button id to index 0 or 1 and passes it to
 * showFragment. showFragment creates each fragment once on first use and adds it, and afterwards
 * only hides and shows it, so both keep their view state across tab switches.
 */
package crm.guss.com.crm.new_activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.new_fragment.N_VisitNotFragment;
import crm.guss.com.crm.new_fragment.N_VistHaveFragment;

/**
 * 拜访计划 RadioGroup+fragment:
 * 未拜访(0)和已拜访(1)
 */

public class N_VisitPlanListActivity extends N_BaseActivity implements RadioGroup.OnCheckedChangeListener {


    private RadioGroup rg_container;
    /**
     * Null until index 0 is first selected, then kept and reused for the activity's lifetime;
     * haveFragment follows the same rule for index 1.
     */
    private N_VisitNotFragment notFragment;
    private N_VistHaveFragment haveFragment;
    //判断当前界面是否是第一次进入
    private boolean isFirstEnter = true;
    //标记上一个显示的Fragment的下标，初始值为0
    private int lastFragmentPosition = 0;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.n_activity_visit_plan_list;
    }

    @Override
    protected void initView() {
        setTitle("拜访计划");
        setBackAndLeftTitle("拜访").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rg_container = (RadioGroup) findViewById(R.id.rg_container);

        //设置默认选中未拜访界面
        ((RadioButton) rg_container.getChildAt(0)).setChecked(true);
        // Called while isFirstEnter is still true because lastFragmentPosition already starts at
        // 0; without the flag, showFragment(0) would see no change and nothing would be added.
        showFragment(0);
        // Cleared before the listener is attached, so from here on only a real change of tab
        // starts a transaction.
        isFirstEnter = false;
        //设置按钮监听器,重写onCheckedChanged
        rg_container.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_not_visited:
                showFragment(0);
                break;
            case R.id.rb_have_visited:
                showFragment(1);
                break;
            default:
                break;
        }
    }


    /**
     * 显示Fragment，第一次进入时初始化界面
     * 防止重复添加，根据点击与上次点击进行比较
     */
    private void showFragment(int clickedFragmentPosition) {
        // Repeat taps on the current tab are ignored: with lastFragmentPosition 1, tapping index 1
        // again skips the whole transaction.
        if (isFirstEnter || clickedFragmentPosition != lastFragmentPosition) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            //隐藏以前的显示当前选中fragment
            hideFragment(transaction);
            switch (clickedFragmentPosition) {
                case 0:
                    // add runs only in the same step that creates the fragment, so one instance is
                    // never added to the container twice.
                    if (notFragment == null) {
                        notFragment = new N_VisitNotFragment();
                        transaction.add(R.id.fl_container, notFragment);
                    }
                    transaction.show(notFragment);
                    break;
                case 1:
                    if (haveFragment == null) {
                        haveFragment = new N_VistHaveFragment();
                        transaction.add(R.id.fl_container, haveFragment);
                    }
                    transaction.show(haveFragment);
                    break;
                default:
                    break;
            }
            lastFragmentPosition = clickedFragmentPosition;
            transaction.commit();
        }
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        // The null checks cover fragments not yet created; on first entry neither exists and
        // nothing is hidden.
        if (notFragment != null) {
            transaction.hide(notFragment);
        }
        if (haveFragment != null) {
            transaction.hide(haveFragment);
        }
    }


}
