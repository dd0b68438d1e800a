/*
 * Tabbed list of visit plans: a ViewPager holds two fragments, not-visited then visited, and a
 * TabLayout mirrors them. The optional "type" extra chooses the opening tab, and "backContent"
 * sets the back label.
 */
package crm.guss.com.crm.activity.visit;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.NewsPagerAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.fragment.visit.VisitNotFragment;
import crm.guss.com.crm.fragment.visit.VistHaveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *    Description: 拜访计划列表
 */

public class VisitPlanListActivity extends BaseActivity {
    private ViewPager viewpager;
    private TabLayout tablayout;
    private List<Fragment> fragmentList;//存放布局
    private List<String> list_Title;//存放标题
    private int type = 1;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_visit_plan_list;
    }

    @Override
    protected void initView() {
        setTitle("拜访计划");
        // Without a backContent extra, the back label falls back to the visit home title.
        setBackAndLeftTitle(getIntent().getStringExtra("backContent") != null ?
                getIntent().getStringExtra("backContent") : "拜访").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tablayout = findViewById(R.id.tablayout);
        viewpager = findViewById(R.id.viewpager);
        fragmentList = new ArrayList<>();
        // Fragments and titles are paired by index, so both lists must be filled in the same
        // order.
        list_Title = new ArrayList<>();
        //添加子fragment
        fragmentList.add(new VisitNotFragment());
        fragmentList.add(new VistHaveFragment());

        //添加tablayout中的tab的文字
        list_Title.add(getResources().getString(R.string.not_visit));
        list_Title.add(getResources().getString(R.string.have_visit));

        //启用adapter
        viewpager.setAdapter(new NewsPagerAdapter(getSupportFragmentManager(), this, fragmentList, list_Title));
        //tablayout与viewpager联动
        tablayout.setupWithViewPager(viewpager);
        //根据type选中对应的tab
        type = getIntent().getIntExtra("type", 1);
        // Tabs exist only after setupWithViewPager above, so selection comes last. type defaults
        // to 1; 1 opens the first tab, 2 the second, and any other value leaves the pager's
        // default tab selected.
        if (type == 1) tablayout.getTabAt(0).select();
        else if (type == 2) tablayout.getTabAt(1).select();
    }

    @Override
    protected void customDestroy() {

    }

    @Override
    protected void initNetData() {

    }
}
