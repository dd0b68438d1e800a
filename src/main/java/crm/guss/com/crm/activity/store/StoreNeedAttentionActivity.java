/*
 * Two-tab screen that swaps fragments inside the content container: tab 0 shows ArrearsFragment
 * and tab 1 shows ActiveFragment. Each fragment is created and added the first time its tab is
 * picked. After that, fragments are only hidden and shown, never replaced. The highlighted tab is
 * marked by its background color.
 */
package crm.guss.com.crm.activity.store;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.fragment.store.ActiveFragment;
import crm.guss.com.crm.fragment.store.ArrearsFragment;

/**
 * 门店：需关注门店
 */

public class StoreNeedAttentionActivity extends BaseActivity implements  View.OnClickListener  {

    /**
     * Transaction opened in setSelect and used by hideFragments, so hideFragments is only valid
     * after beginTransaction.
     */
    private FragmentTransaction ft;
    /**
     * Tab headers; the selected tab gets the main color and the other gets the background color.
     */
    private RadioButton left,right;
    /**
     * Stays null until tab 1 is first selected; despite its name, it holds the ActiveFragment.
     */
    private Fragment  activityFragment = null;
    private Fragment arrearsFragment = null;
    private TextView tv_left;
    private TextView tv_right;

    /**
     * Routes both the text label and the radio button on each side to onClick, so either one
     * switches tabs.
     */
    @Override
    protected void initView() {
        setTitle("需关注门店");
        setBackAndLeftTitle("门店").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
            tv_left = findViewById(R.id.tv_left);
            tv_right = findViewById(R.id.tv_right);

        left = findViewById(R.id.left);
        right = findViewById(R.id.right);

        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        left.setOnClickListener(this);
        right.setOnClickListener(this);

    }

    /**
     * Opens tab 0 (ArrearsFragment) when the screen first loads.
     */
    @Override
    protected void initNetData() {
        setSelect(0);
    }



    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store_need_attention;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_left:
            case R.id.left:
                setSelect(0);
                break;
            case R.id.tv_right:
            case R.id.right:
                setSelect(1);
                break;
        }
    }

    /**
     * Hides every existing fragment and resets both colors, then adds the chosen fragment if
     * needed, shows it and commits. Example: the first tap on the right tab hides ArrearsFragment,
     * creates and adds ActiveFragment, and shows it.
     */
    private void setSelect(int i){
        ft = this.getSupportFragmentManager().beginTransaction();
        hideFragments();
        reset();

        switch (i){
            case 0:
                if (arrearsFragment == null) {
                    arrearsFragment = new ArrearsFragment();
                    ft.add(R.id.content, (ArrearsFragment) arrearsFragment);
                }
                ft.show(arrearsFragment);
                left.setBackgroundColor(getResources().getColor(R.color.main_color));
                break;
            case 1:
                if(activityFragment == null){
                    activityFragment = new ActiveFragment();
                    ft.add(R.id.content,(ActiveFragment) activityFragment);
                }
                ft.show(activityFragment);
                right.setBackgroundColor(getResources().getColor(R.color.main_color));
                break;

        }

        ft.commit();
    }

    private void reset(){
        left.setBackgroundColor(getResources().getColor(R.color.main_bg));
        right.setBackgroundColor(getResources().getColor(R.color.main_bg));
    }

    /**
     * Skips fragments that are still null, since they were never added.
     */
    private void hideFragments(){
        if(activityFragment != null){
            ft.hide(activityFragment);
        }
        if(arrearsFragment != null){
            ft.hide(arrearsFragment);
        }

    }



    /**
     * Nothing is released here.
     */
    @Override
    protected void customDestroy() {

    }
}
