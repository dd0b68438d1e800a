/*
 * Presents three message lists as tabs over a ViewPager: warning messages, overtime undelivered
 * messages and ordinary push messages. initView builds the fragments and their titles in matching
 * order, gives both lists to NewsPagerAdapter and links the TabLayout to the pager, then picks the
 * starting tab from the launching intent's "type" extra. No network data is loaded by the activity
 * itself.
 */
package crm.guss.com.crm.activity;

import android.content.Intent;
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
 * 消息中心页面
 */
public class NewsCenterActivity extends BaseActivity {
    private int type=1;
    private TabLayout tablayout;
    private ViewPager viewpager;
    private List<Fragment> fragmentList;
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
                // CLEAR_TOP returns to MainActivity by removing the activities above an existing
                // instance rather than stacking a second copy.
                Intent intent=new Intent(NewsCenterActivity.this,MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        //添加数据
        fragmentList =new ArrayList<>();
        list_Title=new ArrayList<>();
        // The fragment list and title list are paired by index; adding or reordering an entry in
        // one needs the same change in the other.
        fragmentList.add(new NewsToWarningFragment());
        fragmentList.add(new NewsToOvertimeDeliveryFragment());
        fragmentList.add(new NewsToPushFragment());
        list_Title.add(getResources().getString(R.string.inventory_warning_message));
        list_Title.add(getResources().getString(R.string.timeout_undelivered_message));
        list_Title.add(getResources().getString(R.string.ordinary_message));
        //设置适配器
        viewpager.setAdapter(new NewsPagerAdapter(getSupportFragmentManager(),this,fragmentList,list_Title));
        tablayout.setupWithViewPager(viewpager);
        // A missing extra defaults to 1; type 1 selects the first tab, type 2 the second, and any
        // other value makes no explicit selection.
        type=getIntent().getIntExtra("type",1);
        if (type==1){
            tablayout.getTabAt(0).select();//默认是第一个
        }else if (type==2){
            tablayout.getTabAt(1).select();//默认是第二个
        }
    }

    @Override
    protected void initNetData() {
    }

    @Override
    protected void customDestroy() {

    }

}
