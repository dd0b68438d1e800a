/*
 * Runs a screen with a back control, a search action and a content area whose fragment is chosen
 * by setSelect. setSelect opens a transaction in the shared ft field, and hideFragments hides
 * every fragment created so far. setSelect then lazily adds the requested fragment to R.id.content
 * and shows it before committing. initNetData and the cancel handler both select index 0, so
 * N_SelfSeaFragment is the fragment these paths put on screen.
 */
package crm.guss.com.crm.new_activity;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import crm.guss.com.crm.R;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.fragment.SelfSeaSeaFragment;
import crm.guss.com.crm.new_fragment.N_SelfSeaFragment;

public class N_MySelfActivity extends N_BaseActivity {
    /**
     * Holds the open transaction between setSelect and hideFragments, so hideFragments only works
     * after setSelect has assigned it.
     */
    private FragmentTransaction ft;
    Fragment selfseaFragment = null;
    Fragment selfseaSerFragment = null;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_myselfsea;
    }

    @Override
    protected void initView() {
        setTitle("我的私海");
        setBackAndLeftTitle("门店").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setActionBtn(R.mipmap.search_blue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(N_MySelfActivity.this, N_SearchActivity.class);
                intent.putExtra("from", "私海");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initNetData() {
        setSelect(0);
    }

    @Override
    protected void customDestroy() {

    }

    @OnClick(R.id.tv_cancel)
    void sercancle() {
        // Hides the search bar and reselects index 0, which shows the existing list fragment again
        // without creating a new one.
        ll_search.setVisibility(View.GONE);
        setSelect(0);
    }

    private void setSelect(int i) {
        FragmentManager fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        hideFragments();
        switch (i) {
            case 0:
                // A fragment is added only on its first selection; later calls just show the kept
                // instance, so the container never holds two copies of it.
                if (selfseaFragment == null) {
                    selfseaFragment = new N_SelfSeaFragment();
                    ft.add(R.id.content, selfseaFragment);
                }
                ft.show(selfseaFragment);
                break;
            case 1:
                if (selfseaSerFragment == null) {
                    selfseaSerFragment = new SelfSeaSeaFragment();
                    ft.add(R.id.content, selfseaSerFragment);
                }
                ft.show(selfseaSerFragment);

                break;
        }
        ft.commit();
    }

    private void hideFragments() {
        if (selfseaFragment != null) {
            ft.hide(selfseaFragment);
        }

        if (selfseaSerFragment != null) {
            ft.hide(selfseaSerFragment);
        }
    }

}
