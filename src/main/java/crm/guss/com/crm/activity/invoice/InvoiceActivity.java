/*
 * Lists invoice requests on two tabbed pages, applied and completed, and offers a header button
 * that starts a new request by opening the store chooser. Page fragments and their titles go into
 * parallel lists. A shared pager adapter turns them into pages, and the tab bar is bound to that
 * pager before the first tab is selected. Nothing is loaded or released in the network and
 * teardown hooks.
 */
package crm.guss.com.crm.activity.invoice;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.NewsPagerAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.fragment.invoice.InvoicingAppliedFragment;
import crm.guss.com.crm.fragment.invoice.InvoicingCompletedFragment;

import java.util.ArrayList;
import java.util.List;

public class InvoiceActivity extends BaseActivity {

    private TabLayout tablayout;
    private ViewPager viewpager;
    private List<Fragment> fragmentList;
    private List<String> list_Title;  //页卡标题集合
    private int type = 1;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void initView() {
        setTitle("订单开票");
        setBackAndLeftTitle("首页").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The right header button begins a new invoice request at store selection. This screen
        // only launches that flow and does not wait for a result.
        setActionRightBtn("申请开票", R.color.main_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvoiceActivity.this, InvoiceChooseStoreActivity.class);
                startActivity(intent);
            }
        });

        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();

        // Fragments and titles are appended in matching order: index 0 is applied and index 1 is
        // completed.
        fragmentList.add(new InvoicingAppliedFragment());
        fragmentList.add(new InvoicingCompletedFragment());

        list_Title.add(getResources().getString(R.string.invoicing_applied));
        list_Title.add(getResources().getString(R.string.invoicing_completed));

        NewsPagerAdapter fragmentAdapter = new NewsPagerAdapter(getSupportFragmentManager(), this, fragmentList, list_Title);
        viewpager.setAdapter(fragmentAdapter);

        //TabLayout加载viewpager
        tablayout.setupWithViewPager(viewpager);

        // This runs after setupWithViewPager because only then are the tabs created from the
        // adapter. The applied page is always the starting one, since this screen reads no extra
        // to choose a tab.
        TabLayout.Tab tab = tablayout.getTabAt(0);
        tab.select();

    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {

    }
}
