/*
 * Searches a public pool of firms by text and shows the results as a paged pull-to-refresh list,
 * with dropdown menus for ID sort order and two map views. The search box, clear icon and search
 * button belong to the activity's layout and are found in initData. The keyboard send action, the
 * search button, pull-to-refresh, the sort menu and a successful claim all call nohttp, which
 * resets paging to page 1 and replaces the results. Load-more raises currentPageNo and calls
 * loadeMore, which appends. The shared arrayList backs the adapter, and every row action indexes
 * it by position, while SORT carries the chosen order (1 or -1) into later refresh and load-more
 * requests.
 */
package crm.guss.com.crm.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import crm.guss.com.crm.Bean.FirmStatisticsBean;
import crm.guss.com.crm.Bean.PopBean;
import crm.guss.com.crm.Bean.PubSeaserBean;
import crm.guss.com.crm.Bean.PublicSeaSearchBean;
import crm.guss.com.crm.Bean.SucessBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.activity.MainActivity;
import crm.guss.com.crm.activity.MapActivity;
import crm.guss.com.crm.adapter.PublicSeaSerAdapter;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.new_activity.N_AllShopsActivity;
import crm.guss.com.crm.new_activity.N_FirmDetailActivity;
import crm.guss.com.crm.utils.DiaLogUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.utils.UIUtils;
import crm.guss.com.crm.widget.MyItemAnimator;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/*
   公海搜索
 */
public class PublicSeaSerFragment extends BaseFragment implements PublicSeaSerAdapter.OnItemClickLitener {

    /**
     * Search button from the activity layout, looked up in initData. It runs the same first-page
     * search as the keyboard send action.
     */
    private ImageView ser ;
    private MainActivity mContext;
    /**
     * 搜索的内容
     */
    private EditText edittext ;
    /**
     * The one progress dialog shared by the keyboard and button search paths. The onFinish
     * callback of each request dismisses whichever dialog is currently referenced here.
     */
    private ProgressDialog dialog ;
    /**
     * Created on first use by getRequestQueue and shared by both search requests. onDestroy stops
     * it and sets it to null.
     */
    private RequestQueue requestQueue;
    /**
     * The same list instance is handed to the adapter every time, and click positions from the
     * adapter index into it. nohttp clears it before refilling, while loadeMore only appends, so
     * row positions already shown keep pointing at the same firm.
     */
    private List<PubSeaserBean.DataBean> arrayList;
    /**
     * 第几页
     */
    private int currentPageNo = 1;
    public static final String UTF_8 = "UTF-8";
    /**
     * Read from shared preferences in initData. It is sent with every search request and with
     * claim requests.
     */
    private String staffId ;
    /**
     * Clear icon in the activity layout; tapping it only empties the search box and does not
     * change the displayed results.
     */
    private ImageView empty ;
    /**
     * 排序方式 1 为升序 -1 为降序
     */
    private int SORT = 1 ;

    private static final int RG_REQUEST_SELF = 1 ;
    /**
     * 排序
     */
    private TextView tvPaixu;
    /**
     * 地图
     */
    private TextView tvDitu;
    /**
     * 加载布局
     */
    private PopupWindow paixuWindow;
    private PopupWindow diTuWindow;
    /**
     * Each list holds two entries built by initDataForPaixuAndDItu. Each entry's selected flag
     * decides whether MyAdapter shows the check icon for that row.
     */
    private List<PopBean> paixuList;
    private List<PopBean> diTuList;
    private MyAdapter paixuAdapter;
    private MyAdapter dituAdapter;
    /**
     * 默认选中第一项
     */
    private int currentSelectedSecondItem = 1;
    /**
     * Created with the fragment so initData can attach it to the list. The adapter reports row
     * clicks back through onItemClick because this fragment registers itself as the listener.
     */
    PublicSeaSerAdapter mPublicSeaSerAdapter = new PublicSeaSerAdapter();
    @BindView(R.id.cacheRv)
    XRecyclerView cacherv ;
    public String firmid = "";

    /**
     * When the fragment is hidden, the search box is emptied, so the next refresh or load-more
     * only shows a toast until new text is entered. The search results themselves are not cleared
     * here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            edittext.setText("");
        }
    }

    @Override
    protected View initView() {

        // The layout is inflated only once, and a later call reuses the existing view. The
        // listeners and both popup windows are still rebuilt on every call.
        if(view == null){
            view = View.inflate(UIUtils.getActivity(), R.layout.fragment_pubseaser,null);
        }
        tvPaixu = (TextView) view.findViewById(R.id.tv_idpaixu);
        tvPaixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps in the up-arrow icon while the menu is open. The window's dismiss listener
                // puts the down arrow back. setBounds is needed because setCompoundDrawables does
                // not size the drawable by itself.
                Drawable drawable = getResources().getDrawable(R.mipmap.color_up);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tvPaixu.setCompoundDrawables(null,null,drawable,null);
                // paixuWindow is assigned further down in initView, but a click can only arrive
                // after initView has returned, so the field is set by then.
                paixuWindow.showAsDropDown(tvPaixu);
            }
        });

        tvDitu = (TextView) view.findViewById(R.id.tv_ditu);
        tvDitu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same arrow swap as the sort menu, applied to the map label before its dropdown
                // is shown.
                Log.e("click on mapmune~~~~~","map===================");
                Drawable drawable = getResources().getDrawable(R.mipmap.color_up);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tvDitu.setCompoundDrawables(null,null,drawable,null);
                diTuWindow.showAsDropDown(tvDitu);
            }
        });

        //给排序和地图分别准备数据
        initDataForPaixuAndDItu();
        paixuWindow = initPaixuWindow();
        diTuWindow = initDituWindow();

        return view;
    }


    /**
     * Builds the map dropdown. Row 0 opens MapActivity with the current search text and refuses to
     * do so when the text is empty. Row 1 opens the all-shops screen with no extras. The tapped
     * row then becomes the only one marked as selected.
     */
    private PopupWindow initDituWindow() {
        View view = View.inflate(getActivity(), R.layout.popwindow, null);
        //第二个和第三个参数决定弹窗的宽和高
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置返回按钮
        ListView listView = (ListView)view.findViewById(R.id.pop_list);
        View cancelView = view.findViewById(R.id.windowBack);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against the field not yet being assigned, since this listener is created
                // inside initDituWindow before its result is stored in diTuWindow.
                if(diTuWindow!= null){
                    diTuWindow.dismiss();
                }
            }
        });

        dituAdapter = new MyAdapter(diTuList, getActivity());
        listView.setAdapter(dituAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //把点击的项目显示在排序后面
                tvDitu.setText(diTuList.get(position).getType());
                // Clears every flag first so that exactly one row ends up marked.
                for (int i = 0; i < diTuList.size(); i++) {
                    diTuList.get(i).setSlected(false);
                }

                if(position == 0){
                    String trim = edittext.getText().toString().trim();
                    // With empty text the handler returns here, after the flags above were cleared
                    // and before any row is marked again or the adapter is refreshed.
                    if(TextUtils.isEmpty(trim)){
                        UIUtils.toast("搜索内容不能为空",false);
                        return;
                    }
                    Intent intent = new Intent(getActivity(),MapActivity.class);
                    intent.putExtra("etcontent",edittext.getText().toString().trim());
                    startActivity(intent);

                }else if(position == 1){

                    startActivity(new Intent(getActivity(), N_AllShopsActivity.class));
                }

                diTuList.get(position).setSlected(true);
                dituAdapter.notifyDataSetChanged();
                // Records the tapped row as a one-based index; for example, tapping row 1 stores
                // 2.
                currentSelectedSecondItem = position + 1;
            }
        });
        //这里设置显示PopuWindow之后在外面点击是否有效。
        //设置消除触摸的效果,点击弹框外部弹框消失,则PopupWindow的背景属性得设置一个空的value,
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the down-arrow icon whenever the map menu closes, whether it closed by
                // a row tap, the back view, an outside touch or the back key.
                Drawable drawable = getResources().getDrawable(R.mipmap.down2);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tvDitu.setCompoundDrawables(null,null,drawable,null);
            }
        });
        return popupWindow;
    }

    /**
     * Builds the sort dropdown on the same popup layout as the map menu. Choosing a row updates
     * SORT and immediately reruns the search from page 1 in that order.
     */
    private PopupWindow initPaixuWindow() {
        View view = View.inflate(getActivity(), R.layout.popwindow, null);
        //设置返回按钮
        ListView listView = (ListView)view.findViewById(R.id.pop_list);
        View cancelView = view.findViewById(R.id.windowBack);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(paixuWindow!= null){
                    paixuWindow.dismiss();
                }
            }
        });
        paixuAdapter = new MyAdapter(paixuList, getActivity());
        listView.setAdapter(paixuAdapter);
        //第二个和第三个参数决定弹窗的宽和高
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //把点击的项目显示在排序后面
                tvPaixu.setText(paixuList.get(position).getType());
                Log.e("公海页面排序的点击事件",position+"");
                for (int i = 0; i < paixuList.size(); i++) {
                    paixuList.get(i).setSlected(false);
                }
                paixuList.get(position).setSlected(true);
                // Row 0 means ascending and any other row descending. For example, tapping
                // "ID排序(降序)" (row 1) sets SORT to -1 and calls nohttp(text, "1", -1), so later
                // refreshes and load-more pages also ask for sort -1. No progress dialog is shown
                // on this path.
                if(position == 0){
                    SORT = 1;
                    nohttp(edittext.getText().toString().trim(), "1", 1);
                }else {
                    SORT = -1;
                    nohttp(edittext.getText().toString().trim(), "1", -1);
                }

                paixuAdapter.notifyDataSetChanged();
                currentSelectedSecondItem = position + 1;
            }
        });
        //这里设置显示PopuWindow之后在外面点击是否有效。
        //设置消除触摸的效果,点击弹框外部弹框消失,则PopupWindow的背景属性得设置一个空的value,
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));
        //再设置其dimiss的监听，做一些恢复开始的操作。
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the down-arrow icon on the sort label when the sort menu closes.
                Drawable drawable = getResources().getDrawable(R.mipmap.down2);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tvPaixu.setCompoundDrawables(null,null,drawable,null);
            }
        });

        return popupWindow;
    }



    /**
     * 给排序和地图分别准备数据
     */
    private void initDataForPaixuAndDItu() {
        // Row order matters, because the click handlers map positions 0 and 1 to specific actions.
        // The first entries start out selected, which matches the starting SORT value of 1.
        paixuList  = new ArrayList<PopBean>();
        paixuList.add(new PopBean("ID排序(升序)", true));
        paixuList.add(new PopBean("ID排序(降序)", false));

        diTuList = new ArrayList<PopBean>();
        diTuList.add(new PopBean("地图(部分商家)",true));
        diTuList.add(new PopBean("地图(全部商家)",false));
    }

    @Override
    protected void initData() {
        //设置瀑布流布局
        cacherv.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
        // 下拉刷新与加载更多的进度样式
        cacherv.setRefreshProgressStyle(22);
        cacherv.setLoadingMoreProgressStyle(7);
        cacherv.setArrowImageView(R.drawable.iconfont_downgrey);
        cacherv.setItemAnimator(new MyItemAnimator());
        // The adapter is attached here. Its data is only supplied later, by the search responses.
        cacherv.setAdapter(mPublicSeaSerAdapter);
        mPublicSeaSerAdapter.setOnItemClickLitener(this);
        arrayList = new ArrayList<>();
        staffId =     SharePrefrenceUtil.getStaffId();
        /**
         * 初始化的时候,要用activity 去找控件...
         */
        ser = (ImageView)getActivity().findViewById(R.id.serstore);
        empty = (ImageView) getActivity().findViewById(R.id.iv_clear);
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edittext.setText("");
            }
        });
        /**
         * 搜索内容
         * edittext.getText().toString().trim()
         */
        edittext = (EditText) getActivity().findViewById(R.id.et_searchContent);
        // Makes the keyboard show a send key, which the listener below treats as the search
        // trigger.
        edittext.setImeOptions(EditorInfo.IME_ACTION_SEND);
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false ;
                // Accepts either the keyboard's send action or a hardware Enter key. The event can
                // be null for keyboard actions, so it is checked before reading its key code.
                if(actionId == EditorInfo.IME_ACTION_SEND || (event!= null && event.getKeyCode()
                        == KeyEvent.KEYCODE_ENTER)){
                    // Any dialog still showing is dismissed before the field is replaced.
                    // Otherwise the older dialog would lose its only reference and onFinish could
                    // no longer dismiss it.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog = ProgressDialog.show(getActivity(),"","loading...");
                    String searchContent = edittext.getText().toString().trim();
                    nohttp(searchContent, "1", SORT);
                    // Returning true consumes the action so the editor does not handle the key
                    // itself.
                    result = true;
                }
                return result ;
            }
        });

        cacherv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                String trim = edittext.getText().toString().trim();
                if(TextUtils.isEmpty(trim)){
                    UIUtils.toast("什么也没有...",false);
                }else {

                    // Both branches issue the same first-page search with the current order, since
                    // SORT is only ever set to 1 or -1.
                    if(SORT == 1){
                        nohttp(trim, "1", 1);
                    }else if(SORT == -1){
                        nohttp(trim, "1", -1);
                    }
                }
            }

            @Override
            public void onLoadMore() {

                String trim = edittext.getText().toString().trim();
                if(TextUtils.isEmpty(trim)){
                    UIUtils.toast("什么也没有...",false);
                }else {
                    // The page counter is raised before the request is sent, and loadeMore's
                    // onFailed lowers it again. For example, after a search (page 1), load-more
                    // asks for page 2; if that fails the counter goes back to 1, so the next
                    // load-more asks for page 2 again.
                    currentPageNo++;
                    if(SORT == 1){
                        loadeMore(""+currentPageNo, 1);
                    }else if(SORT == -1){
                        loadeMore(""+currentPageNo, -1);
                    }

                }
            }
        });


       // Runs the same first-page search as the keyboard send action, using the current SORT
       // value.
       ser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = ProgressDialog.show(getActivity(),"","loading...");
                String searchContent = edittext.getText().toString().trim();
                nohttp(searchContent, "1", SORT);

            }
        });

    }

    private void serData(String searchContent) {

        String websiteNode = SharePrefrenceUtil.getWebsiteNode();

        NetWorkRequest.pubSeaSer(searchContent, websiteNode, new MySubscriber<PubSeaserBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialog.dismiss();
                Toast("搜索出错");
            }

            @Override
            public void onNext(PubSeaserBean pubSeaserBean) {
                super.onNext(pubSeaserBean);
                arrayList.clear();
                dialog.dismiss();
                arrayList.addAll(pubSeaserBean.getData());
                mPublicSeaSerAdapter.setData(arrayList);
                cacherv.loadMoreComplete();
            }
        });
    }

    /**
     * Requests one further page for the text currently in the search box and appends the rows to
     * arrayList. It then ends the load-more spinner. The search text is read again at request time
     * rather than taken from the original search.
     */
    private void loadeMore(String pageNo, int sort) {
        String websiteNode = SharePrefrenceUtil.getWebsiteNode();
        String seachContent = edittext.getText().toString().trim();

        System.out.println("searchContent:"+seachContent);
        System.out.println("websiteNode"+websiteNode);
        System.out.println("pageNo"+pageNo);
        System.out.println("sort"+sort);

        String url = "https://xcrm.store-crm.example/app_xcrm//server/crm.do";
        // Uses the shared queue, and the request is added with what-code 0.
        RequestQueue requestQueue = getRequestQueue();
        Request<String> request = NoHttp.createStringRequest(url);
        request.add("method", "public_firm_search3");
        request.add("staffId", staffId);
        request.add("searchContent", seachContent);
        request.add("websiteNode", websiteNode);
        request.add("sort", sort);
        request.add("pageNo", pageNo);
        // Pages are fixed at 10 rows, numbered from 1, so page n covers rows 10(n-1)+1 through 10n
        // of the server's ordering.
        request.add("pageSize", "10");
        requestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }
            @Override
            public void onSucceed(int what, Response<String> response) {
                Headers headers = response.getHeaders();
                // Only a 200 response is parsed. Any other status leaves the list as it was, and
                // the load-more spinner is not ended in that branch.
                if (headers.getResponseCode() == 200) {

                    String result = response.get();
                    Log.e("这是结果3", "结果为：" + result);
                    Gson gson = new Gson();
                    PublicSeaSearchBean bean = gson.fromJson(result, PublicSeaSearchBean.class);

                    // New rows go after the existing ones, so positions already shown keep
                    // referring to the same firms.
                    arrayList.addAll(bean.getData().getObjects());
                    mPublicSeaSerAdapter.setData(arrayList);
                    cacherv.loadMoreComplete();

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Undoes the increment made in onLoadMore so the same page is requested again next
                // time.
                currentPageNo--;
                cacherv.loadMoreComplete();
                Log.e("请求失败", "=======");
            }

            @Override
            public void onFinish(int what) {
                // onFinish follows both success and failure, so the search dialog is dismissed
                // either way.
                if (dialog != null && dialog.isShowing()) {

                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Creates the queue lazily on first use and reuses it afterwards. After onDestroy sets it to
     * null, a later call would create a fresh queue.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = NoHttp.newRequestQueue();
        }
        return requestQueue;
    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue on destroy keeps queued responses from reaching this fragment's
            // views after it has been torn down.
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    public String changeCharset(String text, String newCharset) throws UnsupportedEncodingException
    {
        if (text != null){
            byte[] bs = text.getBytes();
            return new String(bs, newCharset);
        }
        return null;
    }

    /**
     * Runs a fresh search. currentPageNo is reset to 1 regardless of the pageNo argument, and
     * every caller passes "1". The result replaces the whole list and ends the pull-to-refresh
     * indicator.
     */
    private void nohttp(String searchContent, String pageNo, int sort) {
        String websiteNode = SharePrefrenceUtil.getWebsiteNode();
        // 重新搜索时从第一页开始分页
        currentPageNo = 1;

        System.out.println("searchContent:"+searchContent);
        System.out.println("websiteNode"+websiteNode);
        System.out.println("pageNo"+pageNo);
        System.out.println("sort"+sort);

        String url = "https://crm.store-crm.example/app_crm//server/crm.do";
        RequestQueue requestQueue = getRequestQueue();
        Request<String> request = NoHttp.createStringRequest(url);
        request.add("method", "public_firm_search3");
        request.add("staffId", staffId);
        request.add("searchContent", searchContent);
        request.add("websiteNode", websiteNode);
        request.add("sort", sort);
        request.add("pageNo", pageNo);
        request.add("pageSize", "10");
        requestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                Headers headers = response.getHeaders();
                if (headers.getResponseCode() == 200) {

                    String result = response.get();
                    Log.e("这是结果3", "结果为：" + result);
                    Gson gson = new Gson();
                    PublicSeaSearchBean bean = gson.fromJson(result, PublicSeaSearchBean.class);

                    // Clearing and refilling the same list instance keeps the adapter and the
                    // click handlers working on one shared list.
                    arrayList.clear();
                    arrayList.addAll(bean.getData().getObjects());
                    mPublicSeaSerAdapter.setData(arrayList);
                    // Ends the pull-to-refresh indicator. It is also called when the search came
                    // from the button, the keyboard or the sort menu.
                    cacherv.refreshComplete();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

                // On failure the previous results stay on screen and only the refresh indicator is
                // stopped.
                cacherv.refreshComplete();
                Log.e("请求失败", "=======");
            }

            @Override
            public void onFinish(int what) {
                if (dialog != null && dialog.isShowing()) {

                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * popuwindow中item的点击事件
     * <p>
     * get: 认领
     * infor:详情
     * quxiao:取消
     */
    private void initPopWindow(int position) {
        // Builds a centred action popup for one row: the title shows the firm's name, and the
        // three buttons share one MyOnClick tied to that row position. The screen is dimmed to 0.4
        // alpha while the popup shows and restored to 1.0 on dismiss. The popuWindow field is
        // reassigned each time, so onItemClick's toggle always sees the newest popup.
        View mview = getActivity().getLayoutInflater().inflate(R.layout.pup_pubsea_item, null);
        // The width is a fixed 500 pixels and the height wraps the content.
        popuWindow = new PopupWindow(mview, 500, LinearLayout.LayoutParams.WRAP_CONTENT);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setFocusable(true);
        popuWindow.setAnimationStyle(R.style.popusanima_style);
        // A background drawable, together with outside-touchable, lets a tap outside the popup
        // dismiss it, which also runs the alpha-restoring listener.
        popuWindow.setBackgroundDrawable(new ColorDrawable());
        TextView  title = (TextView) mview.findViewById(R.id.title);
        LinearLayout get = (LinearLayout) mview.findViewById(R.id.get);
        LinearLayout infor = (LinearLayout) mview.findViewById(R.id.infor);
        LinearLayout quxiao = (LinearLayout)mview.findViewById(R.id.quxiao);
        MyOnClick click = new MyOnClick(position);
        get.setOnClickListener(click);
        infor.setOnClickListener(click);
        quxiao.setOnClickListener(click);
        title.setText(arrayList.get(position).getFirmName());
        UIUtils.setBackgroundAlpha(getActivity(),0.4f);
        popuWindow.showAtLocation(title, Gravity.CENTER, 0, 0);

        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtils.setBackgroundAlpha(getActivity(),1.0f);
            }
        });
    }

    /**
     * 搜索完成之后:
     *          item的点击事件
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {

        // The adapter passes the exact child view that was tapped, so the action is chosen by that
        // view's id and applied to the row at the given position.
        switch (view.getId()){
            case R.id.ll_item_recy:       //进入店铺详情
                Intent mIntent = new Intent(getActivity(), N_FirmDetailActivity.class);
                mIntent.putExtra("firmId", arrayList.get(position).getId());
                startActivity(mIntent);
                break;
            case R.id.callto:              //拨打电话
                DiaLogUtils.callTo(getActivity(),arrayList.get(position).getLinkTel());
                break;
            case R.id.location:            //定位
                Intent nIntent = new Intent(getActivity(), DisplayMapActivity.class);
                nIntent.putExtra("latitude",arrayList.get(position).getLatitude());
                nIntent.putExtra("longitude",arrayList.get(position).getLongitude());
                nIntent.putExtra("shopAddress",arrayList.get(position).getAddress());
                nIntent.putExtra("firmName",arrayList.get(position).getFirmName());
                startActivity(nIntent);

                break;
            case R.id.more:                //更多
                // Acts as a toggle: if the popup is already open it is closed, otherwise a new one
                // is built for the tapped row.
                if (popuWindow != null && popuWindow.isShowing()) {
                    popuWindow.dismiss();
                } else {
                    initPopWindow(position);
                }
                break;
            case R.id.ll_click:
                Log.i("onItemClick", "onItemClick: "+arrayList.get(position).getId());
                // Asks the server for this firm's statistics. The result is handed to the adapter
                // for the same row position.
                firm_statistics_list(arrayList.get(position).getId(),position);
                break;
        }
    }

    private void firm_statistics_list(String firmid, final int position) {

        // A status code of "100000" counts as success and passes the data to the adapter. Any
        // other code, or a request error, passes null for that row instead.
        NetWorkRequest.get_firm_statistics(firmid, new MySubscriber<FirmStatisticsBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mPublicSeaSerAdapter.setData_list(null,position);
            }

            @Override
            public void onNext(FirmStatisticsBean firmStatisticsBean) {
                super.onNext(firmStatisticsBean);
                Log.i("onnext", "onnext: "+firmStatisticsBean.getStatusStr());
                if ("100000".equals(firmStatisticsBean.getStatusCode())){
                    mPublicSeaSerAdapter.setData_list(firmStatisticsBean.getData(),position);
                }else {
                    mPublicSeaSerAdapter.setData_list(null,position);
                }
            }
        });

    }

    private PopupWindow popuWindow;
    /**
     * Handles the three popup buttons. The position is captured when the popup is built, so it
     * refers to arrayList as it was at that moment.
     */
    class MyOnClick implements View.OnClickListener{

        int position = 0;
        public MyOnClick(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()){
                case R.id.get:      //认领
                    // The claim request uses the firm id from the captured row and the signed-in
                    // staff id.
                    PubSeaserBean.DataBean dataBean = arrayList.get(position);
                    NetWorkRequest.renLin(dataBean.getId(), staffId, new MySubscriber<SucessBean>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Toast("认领失败");

                        }

                        @Override
                        public void onNext(SucessBean sucessBean) {
                            super.onNext(sucessBean);
                            // "100000" means the claim succeeded; otherwise the server's status
                            // text is shown. In both cases the search is rerun from page 1 so the
                            // list reflects the claim, while a request error only shows a toast.
                            if (sucessBean.getStatusCode().toString().equals("100000")) {
                                Toast("认领成功");

                            } else {
                                Toast(sucessBean.getStatusStr());
                            }
                            String searchContent = edittext.getText().toString().trim();
                            nohttp(searchContent, "1", SORT);
                        }
                    });
                    // The popup closes as soon as the claim request is sent, without waiting for
                    // the response.
                    popuWindow.dismiss();
                    break;

                case R.id.infor:    //详情
                    // Opens the firm detail screen for the captured row, the same target as
                    // tapping the row itself.
                    Intent mIntent = new Intent(getContext(), N_FirmDetailActivity.class);
                    mIntent.putExtra("firmId", arrayList.get(position).getId());
                    startActivity(mIntent);
                    popuWindow.dismiss();
                    break;
                case R.id.quxiao:
                    popuWindow.dismiss();
                    break;
            }
        }
    }

    /**
     * 排序和地图弹窗列表的适配器
     */
    class MyAdapter extends BaseAdapter {

        /**
         * This is the same list object as paixuList or diTuList, so flag changes made by the click
         * handlers show up here after notifyDataSetChanged.
         */
        private List<PopBean> datas;
        private Context context;

        public MyAdapter(List<PopBean> datas,Context context) {
            this.datas = datas;
            this.context = context;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are inflated only when there is no recycled view to reuse.
            if(convertView == null){
                convertView = View.inflate(context, R.layout.item_pop, null);

            }

            View view = convertView.findViewById(R.id.divider);
            View up_divider = convertView.findViewById(R.id.up_divider);

            TextView textView = (TextView) convertView.findViewById(R.id.type);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.isSelected);
            // Row 0 shows both its top and bottom dividers, and the last row hides its bottom
            // divider. With the two entries used here, row 0 shows both dividers and row 1 hides
            // its bottom one.
            if(position == 0){
                up_divider.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
            }
            if(position == datas.size()-1){
                view.setVisibility(View.GONE);
            }

            textView.setText(datas.get(position).getType());
            // A selected row shows the check icon in accent-coloured text; an unselected row hides
            // the icon and uses dark grey text.
            if (datas.get(position).isSlected() == false) {
                imageView.setVisibility(View.GONE);
                textView.setTextColor(Color.parseColor("#99000000"));
            } else {
                imageView.setVisibility(View.VISIBLE);
                textView.setTextColor(Color.parseColor("#99F47C30"));
            }
            return convertView;
        }

    }
}
