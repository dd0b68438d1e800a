/*
 * Shows a two-page delivery screen: a tab bar bound to a pager that holds an in-delivery list and
 * a completed list. initView builds both pages and their titles, hands them to a shared pager
 * adapter, links the tabs to the pager, and then picks the starting tab from the launching
 * intent's "type" extra. The network and teardown hooks do nothing here.
 */
package crm.guss.com.crm.activity.delivery;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.NewsPagerAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.fragment.delivery.DeliveringFragment;
import crm.guss.com.crm.fragment.delivery.DeliveryCompletedFragment;

import java.util.ArrayList;
import java.util.List;

public class DeliveryActivity extends BaseActivity {

    private TabLayout tablayout;
    private ViewPager viewpager;
    private List<Fragment> fragmentList;
    private List<String> list_Title;  //页卡标题集合
    /**
     * Starting tab requested by the caller: 1 for in delivery, 2 for completed. initView reads it
     * from the intent, defaulting to 1.
     */
    private int type = 1;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_news_center;
    }

    @Override
    protected void initView() {
        setTitle("配送");
        setBackAndLeftTitle("首页").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();

        // Pages and titles are added in the same order, so page 0 pairs with the in-delivery title
        // and page 1 with the completed title.
        fragmentList.add(new DeliveringFragment());
        fragmentList.add(new DeliveryCompletedFragment());

        list_Title.add(getResources().getString(R.string.deliverying));
        list_Title.add(getResources().getString(R.string.delivery_completed));

        NewsPagerAdapter fragmentAdapter = new NewsPagerAdapter(getSupportFragmentManager(), this, fragmentList, list_Title);
        viewpager.setAdapter(fragmentAdapter);

        //TabLayout加载viewpager
        tablayout.setupWithViewPager(viewpager);

        // Tabs exist only after setupWithViewPager has run, so this lookup must come after it. Any
        // type other than 1 or 2 selects nothing, and the pager stays on the page it already
        // shows.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            TabLayout.Tab tab = tablayout.getTabAt(0);
            tab.select();
        } else if (type == 2) {
            TabLayout.Tab tab = tablayout.getTabAt(1);
            tab.select();
        }
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {

    }
}
