/*
 * Shows the public-sea (公海) store screen by hosting fragments in R.id.content and opening search
 * from the action button. initView sets up the title bar and then calls initData, which selects
 * page 0. setSelect builds one FragmentTransaction in the ft field, hides every fragment already
 * created, adds the chosen fragment on its first use, shows it, then commits.
 */
package crm.guss.com.crm.new_activity;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.fragment.PublicSeaSerFragment;
import crm.guss.com.crm.new_fragment.N_PublicSeaFragment;

public class N_AllSeaActivity extends N_BaseActivity{

    /**
     * Each stays null until its page is first selected; later selections hide and show the same
     * instance instead of recreating it, so its state survives switching.
     */
    Fragment publicSeaFragment = null, publicSerFragment = null;
    private FragmentTransaction ft;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_allsea;
    }

    @Override
    protected void initView() {
        setTitle("公海");
        setBackAndLeftTitle("门店").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setActionBtn(R.mipmap.search_blue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(N_AllSeaActivity.this, N_SearchActivity.class);
                i.putExtra("from", "公海");
                startActivity(i);
            }
        });
        initData();
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {

    }

    private void initData(){
        setSelect(0);
    }

    private void setSelect(int i){
        FragmentManager fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        // Must follow beginTransaction above, because hideFragments works on the ft field; called
        // earlier, it would act on the previous, already committed transaction or on null.
        hideFragments();
        switch (i){
            case 0:
                if(publicSeaFragment == null) {
                    publicSeaFragment = new N_PublicSeaFragment();
                    ft.add(R.id.content, publicSeaFragment);
                }
                ft.show(publicSeaFragment);
                break;
            case 1:
                if(publicSerFragment == null) {
                    publicSerFragment = new PublicSeaSerFragment();
                    ft.add(R.id.content, publicSerFragment);
                }
                ft.show(publicSerFragment);
                break;
            // Any other index leaves every existing fragment hidden but still commits the
            // transaction.
            default:
                break;
        }
        ft.commit();
    }

    private void hideFragments(){
        if(publicSeaFragment != null) {
            ft.hide(publicSeaFragment);
        }
        if(publicSerFragment != null) {
            ft.hide(publicSerFragment);
        }
    }
}
