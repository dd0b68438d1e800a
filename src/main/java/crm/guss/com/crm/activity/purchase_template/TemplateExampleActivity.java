/*
 * Shows one template, received through the intent, in two tabs. Each tab is a fragment that gets
 * the same bean under the "templateBean" key, and the tabs are bound to a ViewPager through
 * NewsPagerAdapter.
 */
package crm.guss.com.crm.activity.purchase_template;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.NewsPagerAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.fragment.purchase_template.TemplateDetailsFragment;
import crm.guss.com.crm.fragment.purchase_template.TemplateSubjectFragment;
import crm.guss.com.netcenter.Bean.TemplateListBean;

import java.util.ArrayList;
import java.util.List;

public class TemplateExampleActivity extends BaseActivity {
    private List<Fragment> fragmentList;
    private List<String> list_Title;
    private TabLayout tablayout;
    private ViewPager viewpager;
    private TemplateListBean templateBean;
    private int type=1;
    @Override
    protected void initView() {
        setTitle("标准详情");
        setBackAndLeftTitle("返回").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getSerializableExtra returns null when the extra is absent, and in that case both
        // fragments receive a null bean.
        templateBean=(TemplateListBean) getIntent().getSerializableExtra("templateBean");
        tablayout= (TabLayout) findViewById(R.id.tablayout);
        viewpager= (ViewPager) findViewById(R.id.viewpager);
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        TemplateSubjectFragment subjectFragment=new TemplateSubjectFragment();
        // Each fragment gets its own Bundle, because a fragment keeps the arguments bundle it is
        // given.
        Bundle bundle=new Bundle();
        bundle.putSerializable("templateBean",templateBean);
        subjectFragment.setArguments(bundle);
        fragmentList.add(subjectFragment);
        TemplateDetailsFragment detailsFragment=new TemplateDetailsFragment();
        Bundle bundle2=new Bundle();
        bundle2.putSerializable("templateBean",templateBean);
        detailsFragment.setArguments(bundle2);
        fragmentList.add(detailsFragment);
        // Titles are added in the same order as fragmentList, so title i labels page i; reordering
        // one list without the other mislabels the tabs.
        list_Title.add("主体详情");
        list_Title.add("模版详情");
        viewpager.setAdapter(new NewsPagerAdapter(getSupportFragmentManager(), TemplateExampleActivity.this,fragmentList,list_Title ));
        // setupWithViewPager builds the tabs from the adapter's pages, so it must run after
        // setAdapter. Tab 0, the subject tab, is then selected.
        tablayout.setupWithViewPager(viewpager);
        tablayout.getTabAt(0).select();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_template_example;
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void customDestroy() {

    }
}
