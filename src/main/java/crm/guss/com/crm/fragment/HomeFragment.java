package crm.guss.com.crm.fragment;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.customer.CustomerAppealListActivity;
import crm.guss.com.crm.activity.customer.CustomerComplaintListActivity;
import crm.guss.com.crm.activity.delivery.DeliveryActivity;
import crm.guss.com.crm.activity.invoice.InvoiceActivity;
import crm.guss.com.crm.activity.news.NewsCenterActivity;
import crm.guss.com.crm.activity.order.OrderActivity;
import crm.guss.com.crm.activity.purchase_template.ProductTemplateActivity;
import crm.guss.com.crm.activity.store.StoreActivity;
import crm.guss.com.crm.activity.store.StoreNeedAttentionActivity;
import crm.guss.com.crm.activity.visit.VisitActivity;
import crm.guss.com.crm.activity.visit.VisitPlanListActivity;
import crm.guss.com.crm.adapter.MyVPAdapter;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.crm.event.HeadChangeEvent;
import crm.guss.com.crm.event.MessageEvent;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.crm.utils.DisplayUtils;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.crm.widget.CircleImageView;
import crm.guss.com.crm.widget.FixedSpeedScroller;
import crm.guss.com.crm.widget.MyHorizontalScrollView;
import crm.guss.com.netcenter.Bean.MainBean;
import crm.guss.com.netcenter.Bean.QRCodeBean;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.ResultsList;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private ImageView iv_QRCode, iv_news, iv_my_message_dian, iv_bg1, iv_bg2;
    private CircleImageView civ_head;
    private TextView tv_name, tv_position;


    private LinearLayout ll_store, ll_visit, ll_order, ll_delivery, ll_customer, ll_customer_appeal, ll_goods_template, ll_order_invoice;

    private MyHorizontalScrollView hsv;
    private RecyclerView containBox;
    private SwipeRefreshLayout dataRefresh;
    private NestedScrollView scroll;

    private CommonAdapter<MainBean> containBoxAdapter;
    private List<MainBean> containListData = new ArrayList<>();


    private int scvWidth = 555, screenWidth, distanceWidth;

    //********二维码布局;
    private Dialog mDialog;
    private List<QRCodeBean> mQRList;
    private LinearLayout ll_pointContainer;
    private volatile int mCurrentItem;
    private ViewPager mViewPager;
    private static MyRunnable mRunnable;
    private final int STOPAUTOSCROLL = 0;
    private final int ScrollTime = 5000;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        iv_QRCode = view.findViewById(R.id.iv_qrcode);
        iv_news = view.findViewById(R.id.iv_news);
        iv_my_message_dian = view.findViewById(R.id.iv_my_message_dian);
        tv_name = view.findViewById(R.id.tv_name);
        tv_position = view.findViewById(R.id.tv_position);
        ll_store = view.findViewById(R.id.ll_store);
        ll_visit = view.findViewById(R.id.ll_visit);
        ll_order = view.findViewById(R.id.ll_order);
        ll_delivery = view.findViewById(R.id.ll_delivery);
        ll_customer = view.findViewById(R.id.ll_customer);
        ll_customer_appeal = view.findViewById(R.id.ll_customer_appeal);
        ll_goods_template = view.findViewById(R.id.ll_goods_template);
        ll_order_invoice = view.findViewById(R.id.ll_order_invoice);
        hsv = view.findViewById(R.id.hsv);
        iv_bg1 = view.findViewById(R.id.iv_bg1);
        iv_bg2 = view.findViewById(R.id.iv_bg2);
        containBox = view.findViewById(R.id.containBox);
        scroll = view.findViewById(R.id.scroll);
        dataRefresh = view.findViewById(R.id.dataRefresh);
        civ_head = view.findViewById(R.id.civ_head);

        civ_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent("open"));
            }
        });

        iv_QRCode.setOnClickListener(this);
        iv_news.setOnClickListener(this);
        ll_store.setOnClickListener(this);
        ll_visit.setOnClickListener(this);
        ll_order.setOnClickListener(this);
        ll_delivery.setOnClickListener(this);
        ll_customer.setOnClickListener(this);
        ll_customer_appeal.setOnClickListener(this);
        ll_goods_template.setOnClickListener(this);
        ll_order_invoice.setOnClickListener(this);


//      =====================计算 背景图标移动距离   ( scvWidth - screenWidth ) 是 背景图标 移动的最大范围
        scvWidth = DisplayUtils.dp2px(getActivity(), scvWidth);
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        distanceWidth = scvWidth - screenWidth;
        Log.e("distanceWidth", scvWidth + "--" + screenWidth + "--" + distanceWidth);

        hsv.setOnScrollStopListner(new MyHorizontalScrollView.OnScrollStopListner() {
            @Override
            public void onScrollToLeftEdge(int startX, int endX) {
//                向左滑动
                float f1 = startX * 100 / distanceWidth;
                float f2 = endX * 100 / distanceWidth;
                Log.e("onScrollToLeftEdge", f1 + "-->" + f2);
                ObjectAnimator.ofFloat(iv_bg2, "translationX", DisplayUtils.dp2px(getActivity(), 9) * f1 / 100f, DisplayUtils.dp2px(getActivity(), 9) * f2 / 100f).setDuration(1000).start();
            }

            @Override
            public void onScrollToRightEdge(int startX, int endX) {
                //                向右滑动
                float f1 = startX * 100 / distanceWidth;
                float f2 = endX * 100 / distanceWidth;
                Log.e("onScrollToRightEdge", f1 + "-->" + f2);
                ObjectAnimator.ofFloat(iv_bg2, "translationX", DisplayUtils.dp2px(getActivity(), 9) * f1 / 100f, DisplayUtils.dp2px(getActivity(), 9) * f2 / 100f).setDuration(1000).start();

            }
        });

        dataRefresh.setOnRefreshListener(this);

        if (scroll != null) {
            scroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (dataRefresh != null) {
                        dataRefresh.setEnabled((scroll.getScrollY() == 0));
                    }
                }
            });
        }

    }


    @Override
    protected void initData() {
        setAdapter();
        showMessageRedDot();
        initQrDialog();

    }

    @Override
    public void onResume() {
        super.onResume();
        tv_name.setText(SharedPreferencesUtils.getStringValue(SpCode.staffName));
        Glide.with(getActivity()).load(SharedPreferencesUtils.getStringValue(SpCode.faceImg)).error(R.mipmap.default_header_icon).into(civ_head);
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getStringValue(SpCode.tokenId))
                && !TextUtils.isEmpty(SharedPreferencesUtils.getStringValue(SpCode.staffMobile))) {
            MainData();
            showMessageRedDot();
        }
    }

    @Override
    public void onRefresh() {
        MainData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_qrcode://二维码
                if (mDialog == null) {
                    initQrDialog();
                }
                if (null == mQRList) {
                    break;
                }
                mCurrentItem = mQRList.size() * 1000;
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                    mRunnable = null;
                }
                mRunnable = new MyRunnable(mHandler, mViewPager);
                mHandler.post(mRunnable);
                mDialog.show();
                break;
            case R.id.iv_news://新闻中心
                startActivity(NewsCenterActivity.class);
                break;
            case R.id.ll_store://终端
                startActivity(StoreActivity.class);
                break;
            case R.id.ll_visit://拜访
                startActivity(VisitActivity.class);
                break;
            case R.id.ll_order://订单
                startActivity(OrderActivity.class);
                break;
            case R.id.ll_delivery://送货单
                startActivity(DeliveryActivity.class);
                break;
            case R.id.ll_customer://客户投诉
                startActivity(CustomerComplaintListActivity.class);
                break;
            case R.id.ll_customer_appeal://客户诉求
                startActivity(CustomerAppealListActivity.class);
                break;
            case R.id.ll_goods_template://商品模板
                startActivity(ProductTemplateActivity.class);
                break;
            case R.id.ll_order_invoice://订单开票
                startActivity(InvoiceActivity.class);
                break;
        }
    }


    @Override
    protected void customDestroy() {

    }

    //    监听EventBus 消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HeadChange(HeadChangeEvent event) {
        if (event.isRefresh()) {
            Glide.with(getActivity()).load(SharedPreferencesUtils.getStringValue(SpCode.faceImg)).error(R.mipmap.default_header_icon).into(civ_head);
        }
    }


    void startAct(String s, int x) {
        switch (s) {
            case "1":
                startActivity(VisitPlanListActivity.class);
                break;
            case "2":
                startActivity(StoreNeedAttentionActivity.class);
                break;
            case "3":
                startActivity(OrderActivity.class);
                break;
            case "4":
                startActivity(DeliveryActivity.class);
                break;
            case "5":
                startActivity(CustomerComplaintListActivity.class);
                break;
            case "6":
                startActivity(CustomerAppealListActivity.class);
                break;
        }
    }



    private void setAdapter() {
        containBoxAdapter = new CommonAdapter<MainBean>(getActivity(), R.layout.item_contain_box, containListData) {

            @Override
            protected void convert(ViewHolder viewHolder, MainBean item, int position) {
                viewHolder.setText(R.id.title_name, item.getName());
                viewHolder.setOnClickListener(R.id.showAll, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startAct(item.getType(),0);
                    }
                });

                viewHolder.setOnClickListener(R.id.l1, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                viewHolder.setOnClickListener(R.id.l2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                viewHolder.setOnClickListener(R.id.l3, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

//                全部设置那个不可见
                viewHolder.setVisible(R.id.l1, false);
                viewHolder.setVisible(R.id.l2, false);
                viewHolder.setVisible(R.id.l3, false);

//              动态设置
                switch (item.getNotes().size()) {

                    case 3:
                        viewHolder.setText(R.id.t1, item.getNotes().get(0).getName()).setText(R.id.c1, item.getNotes().get(0).getType()).setText(R.id.t2, item.getNotes().get(1).getName()).setText(R.id.c2, item.getNotes().get(1).getType()).setText(R.id.t3, item.getNotes().get(2).getName()).setText(R.id.c3, item.getNotes().get(2).getType());
                        viewHolder.setVisible(R.id.v1, true);
                        viewHolder.setVisible(R.id.v2, true);
                        viewHolder.setVisible(R.id.l1, true);
                        viewHolder.setVisible(R.id.l2, true);
                        viewHolder.setVisible(R.id.l3, true);
                        break;
                    case 2:
                        viewHolder.setText(R.id.t1, item.getNotes().get(0).getName()).setText(R.id.c1, item.getNotes().get(0).getType()).setText(R.id.t2, item.getNotes().get(1).getName()).setText(R.id.c2, item.getNotes().get(1).getType());
                        viewHolder.setVisible(R.id.v1, true);
                        viewHolder.setVisible(R.id.v2, true);
                        viewHolder.setVisible(R.id.l1, true);
                        viewHolder.setVisible(R.id.l2, true);
                        break;
                    case 1:
                        viewHolder.setText(R.id.t1, item.getNotes().get(0).getName()).setText(R.id.c1, item.getNotes().get(0).getType());
                        viewHolder.setVisible(R.id.v1, true);
                        viewHolder.setVisible(R.id.l1, true);
                        break;
                }
            }
        };

        containBox.setAdapter(containBoxAdapter);
        containBox.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    private void initQrDialog() {

//        ****二维码布局***
        LinearLayout ll_ercodel_dialog = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_ercodel_dialog, null);
        mDialog = new Dialog(getActivity());
//                设置去啊那个标题
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
//                点击效果
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setContentView(ll_ercodel_dialog);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mHandler.removeCallbacks(mRunnable);
                mRunnable = null;
                mDialog = null;
            }
        });

        mViewPager = ll_ercodel_dialog.findViewById(R.id.viewPager);

        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
//            给viewPager 设置滚动动画 快带
            FixedSpeedScroller fixedSpeedScroller = new FixedSpeedScroller(mViewPager.getContext(), new AccelerateInterpolator());
            field.set(mViewPager, fixedSpeedScroller);
            fixedSpeedScroller.setmDuration(200);
        } catch (Exception e) {
        }

        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mHandler.sendEmptyMessage(STOPAUTOSCROLL);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mRunnable != null) {
                            mRunnable = null;
                        }
                        mRunnable = new MyRunnable(mHandler, mViewPager);
                        mHandler.postDelayed(mRunnable, ScrollTime);
                        break;
                }
                return false;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentItem = position;
                for (int i = 0; i < mQRList.size(); i++) {
                    ImageView iv = (ImageView) ll_pointContainer.getChildAt(i);
                    if (position % mQRList.size() == i) {
                        if (iv != null) {
                            iv.setImageResource(R.mipmap.point_selected);
                        }
                    } else {
                        if (iv != null) {
                            iv.setImageResource(R.mipmap.poitn_unselected);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ll_pointContainer = ll_ercodel_dialog.findViewById(R.id.point_container);
        final Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.poitn_unselected);

        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetQRCode
                        ("qr_code_show", MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(getActivity()))
                , new Response() {
                    @Override
                    public void OK(Object object) {
                        ResultsList<QRCodeBean> resultsList = (ResultsList<QRCodeBean>) object;
                        if (resultsList.getStatusCode().equals("100000")) {
                            mQRList = resultsList.getData();
                            mCurrentItem = mQRList.size() * 1000;//设置起始位置

//                            设置指示器  小 图标
                            for (int i = 0; i < mQRList.size(); i++) {
                                ImageView iv = new ImageView(getActivity());
                                if (i == 0) {
                                    iv.setImageResource(R.mipmap.point_selected);
                                } else {
                                    iv.setImageResource(R.mipmap.poitn_unselected);
                                }
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
                                if (mQRList.size() != i) {
                                    lp.setMargins(0, 0, 15, 0);
                                }
                                iv.setLayoutParams(lp);
                                ll_pointContainer.addView(iv);
                            }

                            mViewPager.setAdapter(new MyVPAdapter(getActivity(), mQRList));
                            mViewPager.setCurrentItem(mCurrentItem);
                            mRunnable = new MyRunnable(mHandler, mViewPager);
                        }
                    }

                    @Override
                    public void Complete() {
                        dataRefresh.setRefreshing(false);
                    }

                    @Override
                    public void Fail(Throwable e) {
                        dataRefresh.setRefreshing(false);
                    }
                });
    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == STOPAUTOSCROLL) {
                if (mRunnable != null) {
                    removeCallbacks(mRunnable);
                }
            }

        }
    };

    class MyRunnable implements Runnable {
        private Handler handler;
        private ViewPager viewPager;

        public MyRunnable(Handler handler, ViewPager viewPager) {
            this.handler = handler;
            this.viewPager = viewPager;
        }

        @Override
        public void run() {
            viewPager.setCurrentItem(mCurrentItem);
            mCurrentItem++;
            handler.postDelayed(mRunnable, ScrollTime);
        }
    }


    private void MainData() {
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetMainData
                        ("main", SharedPreferencesUtils.getStringValue(SpCode.staffId), MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(getActivity()))
                , new Response() {
                    @Override
                    public void Complete() {
                        dataRefresh.setRefreshing(false);
                    }

                    @Override
                    public void Fail(Throwable e) {
                        dataRefresh.setRefreshing(false);
                    }

                    @Override
                    public void OK(Object object) {
                        ResultsList<MainBean> resultsList = (ResultsList<MainBean>) object;
                        if (resultsList.getStatusCode().equals("100000")) {
                            containListData.clear();
                            containListData.addAll(resultsList.getData());
                            containBoxAdapter.notifyDataSetChanged();
                        } else {
                            showToast(resultsList.getStatusStr());
                        }
                    }
                });
    }

    private void showMessageRedDot() {
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).UnReadMsgNum("unread_msg_num"
                        , SharedPreferencesUtils.getStringValue(SpCode.staffId), MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(), DeviceUtils.getVersionName(getActivity()))
                , new Response() {
                    @Override
                    public void Complete() {
                    }

                    @Override
                    public void Fail(Throwable e) {
                    }

                    @Override
                    public void OK(Object object) {
                        ResultsData<String> resultsData = (ResultsData<String>) object;
                        if (resultsData.getStatusCode().equals("100000")) {
                            if (resultsData.getData().equals("0")) {
                                iv_my_message_dian.setVisibility(View.GONE);
                            } else {
                                iv_my_message_dian.setVisibility(View.VISIBLE);
                            }

                        } else {
                            showToast(resultsData.getStatusStr());
                        }
                    }
                });
    }
}
