/*
 * Shows the store home screen, a hub of tiles where each tap opens a separate store-related
 * activity. Tile views are injected into the annotated fields. Each annotated method handles plain
 * clicks, and some are also called from throttled click streams that init subscribes after
 * initView sets the title and back action. The staff grade decides whether the closed-store review
 * tile is shown.
 */
package crm.guss.com.crm.new_activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;

import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.WantToCheckActivity;
import crm.guss.com.crm.activity.store.AddStoreActivity;
import crm.guss.com.crm.base.N_BaseActivity;
import crm.guss.com.crm.utils.SharePrefrenceUtil;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 门店主页面
 */

public class N_StoreActivity extends N_BaseActivity {


    @BindView(R.id.fragment_add)
    LinearLayout fragmentAdd;
    @BindView(R.id.allsea)
    LinearLayout allsea;
    @BindView(R.id.selfsea)
    LinearLayout selfsea;
    @BindView(R.id.needtowatch)
    LinearLayout needtowatch;
    /**
     * The field is named willtocheck, but it is bound to the needtocheck view, the one that
     * setNeedtocheck opens.
     */
    @BindView(R.id.needtocheck)
    LinearLayout willtocheck;

    @BindView(R.id.ll_review_closed_store)
    LinearLayout ll_review_closed_store;
    @BindView(R.id.haslost)
    LinearLayout haslost;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_store;
    }

    /**
     * Nothing is loaded from the network; this screen only navigates.
     */
    @Override
    protected void initNetData() {

    }

    private void init(){

        // throttleFirst passes the first click and drops any later click on the same view within
        // the next 2 seconds. Clicks at 0 s, 1 s and 2.5 s open the screen at 0 s and 2.5 s only.
        RxView.clicks(selfsea)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        setSelfsea();
                    }
                });
        RxView.clicks(allsea)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        setAllsea();
                    }
                });
        RxView.clicks(haslost)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        setHaslost();
                    }
                });
        RxView.clicks(needtowatch)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        setNeedtowatch();
                    }
                });
        // The add tile opens the add-store form.
        RxView.clicks(fragmentAdd)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        rightAdd();
                    }
                });
        // Grade 3 hides the closed-store review tile, and a GONE view takes no taps, so
        // closeStores is reached only for other grades.
        if (SharePrefrenceUtil.getStaffGrade()==3) {
            ll_review_closed_store.setVisibility(View.GONE);
        } else {
            ll_review_closed_store.setVisibility(View.VISIBLE);
        }
        // This stream is subscribed whatever the grade; while the tile is hidden it never emits.
        RxView.clicks(ll_review_closed_store)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        closeStores();
                    }
                });

    }
    @Override
    protected void initView() {
        setTitle("门店");
        // The left title button finishes this screen, which returns the user to the one below it.
        setBackAndLeftTitle("首页").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // init dereferences the tile fields, so they must already be injected when initView runs.
        init();
    }

    @Override
    protected void customDestroy() {

    }

    /**
     * Each handler starts its target screen with a bare Intent, so the opened screen receives no
     * extras from here.
     */
    @OnClick(R.id.needtocheck)
    void setNeedtocheck() {

        startActivity(new Intent(this, WantToCheckActivity.class));

    }

    @OnClick(R.id.needtowatch)
    void setNeedtowatch() {

        startActivity(new Intent(this, N_NeedToWatchActivity.class));
    }

    @OnClick(R.id.haslost)
    void setHaslost() {

        startActivity(new Intent(this, N_HisLostActivity.class));

    }
    /**
     * willtolost, close_shop and will_close_shop are reached only through these annotations,
     * because init adds no throttled stream for them.
     */
    @OnClick(R.id.willtolost)
    void setWilltolost() {

        startActivity(new Intent(this, N_WilltolostActivity.class));
    }


    @OnClick(R.id.close_shop)
    void close_shop() {

        startActivity(new Intent(this, N_HisCloseActivity.class));
    }


    @OnClick(R.id.will_close_shop)
    void will_close_shop() {

        startActivity(new Intent(this, N_WillCloseActivity.class));
    }
    @OnClick(R.id.allsea)
    void setAllsea() {

        startActivity(new Intent(this, N_AllSeaActivity.class));
    }

    @OnClick(R.id.selfsea)
    void setSelfsea() {
        startActivity(new Intent(this, N_MySelfActivity.class));

    }

    @OnClick(R.id.fragment_add)
    void rightAdd() {
        startActivity(new Intent(this, AddStoreActivity.class));

    }

    @OnClick(R.id.ll_review_closed_store)
    void closeStores(){
        startActivity(new Intent(this, N_ReviewClosedStoreActivity.class));
    }

}
