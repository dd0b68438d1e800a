/*
 * Builds a message center with three tabs, each a fragment shown in a ViewPager. initView fills
 * two parallel lists, fragments and titles, and gives both to NewsPagerAdapter. The TabLayout then
 * takes its tabs from the pager. initNetData does nothing here.
 */
package crm.guss.com.crm.activity.news;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.NewsPagerAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.fragment.news.NewsToOvertimeDeliveryFragment;
import crm.guss.com.crm.fragment.news.NewsToPushFragment;
import crm.guss.com.crm.fragment.news.NewsToWarningFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */

public class NewsCenterActivity extends BaseActivity {


    private TabLayout tablayout;
    private ViewPager viewpager;

    //数据
    private List<Fragment> fragmentList;
    /**
     * Kept parallel to fragmentList: the title at each index labels the fragment at the same
     * index.
     */
    private List<String> list_Title;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_news_center;
    }

    @Override
    protected void initView() {
        setTitle("消息");
        setBackAndLeftTitle("首页").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tablayout = (TabLayout)findViewById(R.id.tablayout);
        viewpager = (ViewPager)findViewById(R.id.viewpager);

        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        // The order here must match the titles below: warning, overtime delivery, then general
        // push.
        fragmentList.add(new NewsToWarningFragment());
        fragmentList.add(new NewsToOvertimeDeliveryFragment());
        fragmentList.add(new NewsToPushFragment());
        list_Title.add(getResources().getString(R.string.inventory_warning_message));
        list_Title.add(getResources().getString(R.string.timeout_undelivered_message));
        list_Title.add(getResources().getString(R.string.ordinary_message));

        viewpager.setAdapter(new NewsPagerAdapter(getSupportFragmentManager(),this,fragmentList,list_Title));
        // Tabs come from the pager adapter, so they are created after setAdapter. Calling this
        // before the adapter was set would yield no tabs.
        tablayout.setupWithViewPager(viewpager);
        // getTabAt returns null when no tab exists at that index, so this line relies on the
        // adapter giving at least one tab. Here it opens on the warning tab.
        tablayout.getTabAt(0).select();
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {

    }
}
