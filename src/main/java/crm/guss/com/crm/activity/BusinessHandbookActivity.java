/*
 * Shows the business handbook: a left category menu, a right module menu for the chosen category,
 * and a paged list of videos for the chosen pair. Loading is a chain: getMenuLeft selects the
 * first category and calls getMenuRight, which adds an "all" entry, selects it and calls
 * getVideoList for page 1. The ids in chooseMenuLeft and chooseMenuRight are the shared state sent
 * with each later request, while currentPageNo, isLast and the refresh and load-more flags drive
 * paging. The module menu appears twice, as a horizontal strip and as a three-column overlay, and
 * both share one list and one selection. Tapping a video opens BusinessHandbookVideoActivity with
 * its id and title.
 */
package crm.guss.com.crm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.HandbookMenuLeftAdapter;
import crm.guss.com.crm.adapter.HandbookMenuRightAdapter;
import crm.guss.com.crm.adapter.HandbookMenuRightMaskAdapter;
import crm.guss.com.crm.adapter.HandbookVideoAdapter;
import crm.guss.com.crm.base.BaseActivity;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.BibleAppBean;
import crm.guss.com.netcenter.Bean.BibleModuleBean;
import crm.guss.com.netcenter.Bean.BibleVideoBean;
import crm.guss.com.netcenter.Bean.ResultsList;
import crm.guss.com.netcenter.Bean.ResultsListToPagination;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

public class BusinessHandbookActivity extends BaseActivity {
    private RecyclerView rv_menu_left;
    private HandbookMenuLeftAdapter leftAdapter;
    /**
     * Replaced by the server list in getMenuLeft and passed back into leftAdapter, so the click
     * handler's position indexes the same list the adapter shows.
     */
    private List<BibleAppBean> menuLeftDatas = new ArrayList<>();
    private LinearLayout ll_menu_right;
    private RecyclerView rv_menu_right;
    private HandbookMenuRightAdapter rightAdapter;
    /**
     * Backs both the strip and the overlay adapter, so a position from either one indexes this
     * same list, including the entry prepended at index 0.
     */
    private List<BibleModuleBean> menuRightDatas = new ArrayList<>();
    private ImageView tv_show_menu_right;
    private LinearLayout ll_menu_right_mask;
    private RecyclerView rv_menu_right_mask;
    private HandbookMenuRightMaskAdapter rightMaskAdapter;
    private XRecyclerView xrv_video;
    private HandbookVideoAdapter videoAdapter;
    private List<BibleVideoBean> videoDatas = new ArrayList<>();
    /**
     * Ids of the current category and module selections; every module or video request reads them,
     * and each new menu load resets them to its first entry.
     */
    private String chooseMenuLeft = "";
    private String chooseMenuRight = "";
    /**
     * Copied from each successful video response; startLoadMore checks it to stop asking for
     * further pages.
     */
    private boolean isLast = false;
    /**
     * Tells Complete which XRecyclerView indicator to end: the pull-to-refresh one or the
     * load-more one.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * One-based page number. Any selection change or refresh resets it to 1, so the response
     * replaces the list instead of being appended to it.
     */
    private int currentPageNo = 1;
    private int currentPageSize = 10;
    /**
     * Shown when a menu level or the first video page comes back empty.
     */
    private LinearLayout ll_empty;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_business_handbook;
    }

    @Override
    protected void initView() {
        setTitle("业务宝典");
        setBackAndLeftTitle("首页").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rv_menu_left = findViewById(R.id.rv_menu_left);
        ll_menu_right = findViewById(R.id.ll_menu_right);
        rv_menu_right = findViewById(R.id.rv_menu_right);
        tv_show_menu_right = findViewById(R.id.tv_show_menu_right);
        // The icon only opens the overlay. The overlay closes when its background is tapped, when
        // one of its items is chosen, or when a category is chosen.
        tv_show_menu_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ll_menu_right_mask is assigned a few lines below. The lookup has already run by
                // the time a click can happen.
                ll_menu_right_mask.setVisibility(View.VISIBLE);
            }
        });
        ll_menu_right_mask = findViewById(R.id.ll_menu_right_mask);
        ll_menu_right_mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hindMenuRightMask();
            }
        });
        rv_menu_right_mask = findViewById(R.id.rv_menu_right_mask);
        xrv_video = findViewById(R.id.xrv_video);
        ll_empty = findViewById(R.id.ll_empty);
    }

    /**
     * Every adapter and listener is attached before getMenuLeft starts the request chain, so each
     * response finds an adapter to fill.
     */
    @Override
    protected void initNetData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BusinessHandbookActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_menu_left.setLayoutManager(linearLayoutManager);
        leftAdapter = new HandbookMenuLeftAdapter(BusinessHandbookActivity.this, menuLeftDatas);
        rv_menu_left.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickLitener(new HandbookMenuLeftAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The new category is stored and highlighted, and the overlay is closed.
                // getMenuRight then reloads the modules, which in turn reloads page 1 of the
                // videos.
                chooseMenuLeft = menuLeftDatas.get(position).getId();
                leftAdapter.setChooseMenuLeft(chooseMenuLeft);

                hindMenuRightMask();

                getMenuRight();
            }
        });

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(BusinessHandbookActivity.this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_menu_right.setLayoutManager(linearLayoutManager2);
        rightAdapter = new HandbookMenuRightAdapter(BusinessHandbookActivity.this, menuRightDatas);
        rv_menu_right.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickLitener(new HandbookMenuRightAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both module adapters get the new id, so the strip and the overlay highlight the
                // same item. Resetting the page makes the response replace the video list.
                chooseMenuRight = menuRightDatas.get(position).getId();
                rightAdapter.setChooseMenuRight(chooseMenuRight);
                rightMaskAdapter.setChooseMenuRight(chooseMenuRight);

                currentPageNo = 1;
                getVideoList();
            }
        });

        // The overlay lays out the same module list in three vertical columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rv_menu_right_mask.setLayoutManager(staggeredGridLayoutManager);
        rightMaskAdapter = new HandbookMenuRightMaskAdapter(BusinessHandbookActivity.this, menuRightDatas);
        rv_menu_right_mask.setAdapter(rightMaskAdapter);
        rightMaskAdapter.setOnItemClickLitener(new HandbookMenuRightMaskAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseMenuRight = menuRightDatas.get(position).getId();
                rightAdapter.setChooseMenuRight(chooseMenuRight);
                rightMaskAdapter.setChooseMenuRight(chooseMenuRight);

                // Positions match in both adapters because they share one list, so the strip
                // scrolls to show the item chosen in the overlay.
                rv_menu_right.scrollToPosition(position);

                hindMenuRightMask();

                currentPageNo = 1;
                getVideoList();
            }
        });

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(BusinessHandbookActivity.this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        xrv_video.setLayoutManager(linearLayoutManager3);
        xrv_video.setRefreshProgressStyle(22);
        xrv_video.setLoadingMoreProgressStyle(7);
        xrv_video.setArrowImageView(R.drawable.iconfont_downgrey);
        videoAdapter = new HandbookVideoAdapter(BusinessHandbookActivity.this, videoDatas);
        xrv_video.setAdapter(videoAdapter);
        // Pull-down calls startRefresh and reaching the end calls startLoadMore. Both finish
        // through getVideoList's Complete.
        xrv_video.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }

            @Override
            public void onLoadMore() {
                startLoadMore();
            }
        });
        videoAdapter.setOnItemClickLitener(new HandbookVideoAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(BusinessHandbookActivity.this, BusinessHandbookVideoActivity.class);
                // BusinessHandbookVideoActivity reads these extras under the same two keys.
                intent.putExtra("videoId",videoDatas.get(position).getId());
                intent.putExtra("videoTitle",videoDatas.get(position).getTitle());
                startActivity(intent);
            }
        });

        getMenuLeft();
    }

    /**
     * Clearing and notifying first removes the old items at once. Page 1 is then requested, and
     * its response fills the list again.
     */
    private void startRefresh() {
        videoDatas.clear();
        videoAdapter.notifyDataSetChanged();
        currentPageNo = 1;
        getVideoList();
        isRefresh = true;
    }

    /**
     * On the last page no request is sent, so nothing would reach Complete; the load-more
     * indicator is therefore ended here. Otherwise the next page is asked for, for example page 2
     * becomes 3, and Fail rolls it back if the request fails.
     */
    private void startLoadMore() {
        if (isLast) {
            showToast("当前已经没有更多数据了");
            xrv_video.loadMoreComplete();
            return;
        } else {
            currentPageNo++;
            getVideoList();
            isLoadMore = true;
        }
    }

    /**
     * Hides the overlay only when it is showing. It is called from category clicks, overlay taps
     * and overlay item clicks.
     */
    private void hindMenuRightMask() {
        if (ll_menu_right_mask.getVisibility() == View.VISIBLE) {
            ll_menu_right_mask.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the categories with the staff id and session values. Only status "100000" counts as
     * success. A non-empty list selects its first entry and loads the modules, while an empty list
     * clears all four adapters and shows the empty view. Any other status shows the server's
     * message, and a failure does nothing.
     */
    private void getMenuLeft() {
        getNetCenter().GetNetCenter(BusinessHandbookActivity.this, RetrofitBuilder.CreateApi(MyApplication.isHttps).bibleAppList(
                "bible_app_list",
                SharedPreferencesUtils.getStringValue(SpCode.staffId),
                MyApplication.getTokenId(),
                MyApplication.getSource(),
                MyApplication.getSign(),
                DeviceUtils.getVersionName(this))
                , new Response() {
                    @Override
                    public void OK(Object O) {
                        ResultsList bean = (ResultsList) O;
                        if (bean.getStatusCode().equals("100000")) {
                            menuLeftDatas = bean.getData();
                            if (menuLeftDatas.size() > 0) {
                                chooseMenuLeft = menuLeftDatas.get(0).getId();
                                leftAdapter.setChooseMenuLeft(chooseMenuLeft, menuLeftDatas);

                                getMenuRight();
                            } else {
                                leftAdapter.clearData();
                                rightAdapter.clearData();
                                rightMaskAdapter.clearData();
                                videoAdapter.clearData();

                                ll_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showToast(bean.getStatusStr());
                        }
                    }

                    @Override
                    public void Fail(Throwable throwable) {
                    }

                    @Override
                    public void Complete() {
                    }
                });
    }

    /**
     * Fetches the modules of chooseMenuLeft and handles the response the same way. On success it
     * shows the strip and starts page 1 of the videos.
     */
    private void getMenuRight() {
        getNetCenter().GetNetCenter(BusinessHandbookActivity.this, RetrofitBuilder.CreateApi(MyApplication.isHttps).bibleModuleList(
                "bible_module_list",
                SharedPreferencesUtils.getStringValue(SpCode.staffId),
                chooseMenuLeft,
                MyApplication.getTokenId(),
                MyApplication.getSource(),
                MyApplication.getSign(),
                DeviceUtils.getVersionName(this))
                , new Response() {
                    @Override
                    public void OK(Object O) {
                        ResultsList bean = (ResultsList) O;
                        if (bean.getStatusCode().equals("100000")) {
                            menuRightDatas = bean.getData();
                            if (menuRightDatas.size() > 0) {
                                ll_menu_right.setVisibility(View.VISIBLE);

                                // Prepend an "all" entry with an empty id
                                BibleModuleBean allBean = new BibleModuleBean();
                                allBean.setId("");
                                allBean.setTypeName("全部");
                                menuRightDatas.add(0, allBean);

                                // The selection starts on the prepended entry at index 0, so the
                                // first video page is requested for that entry.
                                chooseMenuRight = menuRightDatas.get(0).getId();
                                rightAdapter.setChooseMenuRight(chooseMenuRight, menuRightDatas);
                                rightMaskAdapter.setChooseMenuRight(chooseMenuRight, menuRightDatas);

                                currentPageNo = 1;
                                getVideoList();
                            } else {
                                // With no modules the whole strip is hidden, and the video adapter
                                // is cleared as well.
                                ll_menu_right.setVisibility(View.GONE);
                                rightAdapter.clearData();
                                rightMaskAdapter.clearData();
                                videoAdapter.clearData();

                                ll_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showToast(bean.getStatusStr());
                        }
                    }

                    @Override
                    public void Fail(Throwable throwable) {
                    }

                    @Override
                    public void Complete() {
                    }
                });
    }

    /**
     * Sends both selected ids and the page values as strings, for example page 2 with size 10 as
     * "2" and "10". The response either replaces or extends videoDatas, depending on
     * currentPageNo.
     */
    private void getVideoList() {
        getNetCenter().GetNetCenter(BusinessHandbookActivity.this, RetrofitBuilder.CreateApi(MyApplication.isHttps).bibleVideoList(
                "bible_video_list",
                SharedPreferencesUtils.getStringValue(SpCode.staffId),
                chooseMenuLeft,
                chooseMenuRight,
                "" + currentPageNo,
                "" + currentPageSize,
                MyApplication.getTokenId(),
                MyApplication.getSource(),
                MyApplication.getSign(),
                DeviceUtils.getVersionName(this))
                , new Response() {
                    @Override
                    public void OK(Object O) {
                        ResultsListToPagination bean = (ResultsListToPagination) O;
                        if (bean.getStatusCode().equals("100000")) {
                            isLast = bean.getData().isIsLast();

                            List<BibleVideoBean> videoList = bean.getData().getObjects();
                            // Page 1 replaces the list. If it is empty, the list view is hidden,
                            // the empty view is shown, and the method returns before setDatas
                            // runs.
                            if (currentPageNo == 1) {
                                videoDatas.clear();

                                if (videoList == null || videoList.size() == 0) {
                                    xrv_video.setVisibility(View.GONE);
                                    ll_empty.setVisibility(View.VISIBLE);
                                    return;
                                } else {
                                    xrv_video.setVisibility(View.VISIBLE);
                                    ll_empty.setVisibility(View.GONE);
                                }
                            }
                            // A later page is appended to the earlier ones. A null page adds
                            // nothing, but the adapter is still handed the list.
                            if (videoList != null) {
                                videoDatas.addAll(videoList);
                            }

                            videoAdapter.setDatas(videoDatas);
                        } else {
                            showToast(bean.getStatusStr());
                        }
                    }

                    @Override
                    public void Fail(Throwable throwable) {
                        // Rolls the page back so the next load-more retries it; for example,
                        // failing on page 3 leaves 2, and the next attempt asks for 3 again. Page
                        // 1 is never decremented. Calling Complete ends any running indicator.
                        if (currentPageNo > 1) currentPageNo--;
                        Complete();
                    }

                    @Override
                    public void Complete() {
                        // The two flags are checked independently, so either indicator or both can
                        // be ended in one call.
                        if (isRefresh) xrv_video.refreshComplete();
                        if (isLoadMore) xrv_video.loadMoreComplete();
                    }
                });
    }

    @Override
    protected void customDestroy() {
    }
}
