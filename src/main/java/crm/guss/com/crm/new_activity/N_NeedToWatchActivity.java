/*
 * Switches one content area between two fragments, ArrearsFragment at index 0 and ActiveFragment
 * at index 1, and colors the matching radio button. A click on tv_left or tv_right and a check on
 * the left or right radio button all end in setSelect. setSelect opens a transaction in ft, hides
 * every fragment created so far and resets both buttons to the bg color. It then lazily adds and
 * shows the chosen fragment and paints its button with n_main_color. initNetData opens index 0.
 */
package crm.guss.com.crm.new_activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.fragment.ActiveFragment;
import crm.guss.com.crm.fragment.ArrearsFragment;
import crm.guss.com.crm.utils.UIUtils;

public class N_NeedToWatchActivity extends N_BaseActivity {
    @BindView(R.id.left)
    RadioButton left;
    @BindView(R.id.right)
    RadioButton right;
    Fragment activityFragment = null;
    Fragment arrearsFragment = null;
    private FragmentTransaction ft;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_needto;
    }

    @Override
    protected void initView() {
        setTitle("需关注门店");
        setBackAndLeftTitle("门店").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initNetData() {
        initData();
    }

    @Override
    protected void customDestroy() {

    }

    private void initData() {
        setSelect(0);
    }

    @OnClick(R.id.tv_left)
    void left() {
        setSelect(0);
    }

    @OnClick(R.id.tv_right)
    void right() {
        setSelect(1);
    }

    @OnCheckedChanged({R.id.left, R.id.right})
    void onTagChecked(RadioButton Rb, boolean checked) {
        // Only the button that became checked selects a fragment; an event reporting an uncheck
        // does nothing.
        if (checked) {
            switch (Rb.getId()) {
                case R.id.left:
                    setSelect(0);
                    break;
                case R.id.right:
                    setSelect(1);
                    break;
            }
        }
    }

    private void setSelect(int i) {
        FragmentManager fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        hideFragments();
        // Both backgrounds return to bg first, so for index 0 or 1 exactly one button, the
        // selected one, ends with n_main_color. Any other index leaves both buttons reset and all
        // fragments hidden.
        reset();
        switch (i) {
            case 0:
                if (arrearsFragment == null) {
                    arrearsFragment = new ArrearsFragment();
                    ft.add(R.id.content, arrearsFragment);
                }
                ft.show(arrearsFragment);
                // Only the background changes here; the radio button's checked state is not set,
                // so a tv_left click highlights left without checking it.
                left.setBackgroundColor(UIUtils.getColor(R.color.n_main_color));
                break;
            case 1:
                if (activityFragment == null) {
                    activityFragment = new ActiveFragment();
                    ft.add(R.id.content, activityFragment);
                }
                ft.show(activityFragment);
                right.setBackgroundColor(UIUtils.getColor(R.color.n_main_color));

                break;
        }
        ft.commit();
    }

    private void reset() {
        left.setBackgroundColor(UIUtils.getColor(R.color.bg));
        right.setBackgroundColor(UIUtils.getColor(R.color.bg));
    }

    private void hideFragments() {
        if (activityFragment != null) {
            ft.hide(activityFragment);
        }
        if (arrearsFragment != null) {
            ft.hide(arrearsFragment);
        }
    }
}
