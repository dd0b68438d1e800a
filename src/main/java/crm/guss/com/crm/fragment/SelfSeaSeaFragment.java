/*
 * Shows a searchable, pageable list of the staff member's own firms and the actions available on
 * each one. A search runs from the host activity's search field, its search icon, or a
 * pull-to-refresh. It sends a "private_firm_search2" request with staffId, the search text, the
 * sort order and a page number. nohttp replaces the list with page 1, and loadeMore appends the
 * next page. arrayListbyser backs the adapter, and every row or popup action looks up its firm in
 * it by position. Two dropdown PopupWindows pick the sort order, which re-runs the search, or open
 * a map screen. A firm transfer stores firmid before starting the staff picker and reads it back
 * in onActivityResult.
 */
package crm.guss.com.crm.fragment;

import android.app.Activity;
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

import crm.guss.com.crm.Bean.DeleteBean;
import crm.guss.com.crm.Bean.ErrorBean;
import crm.guss.com.crm.Bean.FirmStatisticsSelfBean;
import crm.guss.com.crm.Bean.PopBean;
import crm.guss.com.crm.Bean.SelSeaSouSuoBean;
import crm.guss.com.crm.Bean.SelfSeaSearchBean;
import crm.guss.com.crm.Bean.SelfSeaSer;
import crm.guss.com.crm.Bean.SendToStaffBean;
import crm.guss.com.crm.R;
import crm.guss.com.crm.activity.AddContactActivity;
import crm.guss.com.crm.activity.AddToVisitPlan;
import crm.guss.com.crm.activity.DisplayMapActivity;
import crm.guss.com.crm.activity.MapActivcity2;
import crm.guss.com.crm.activity.NextstaffListActivity;
import crm.guss.com.crm.adapter.SerSelfAdapter;
import crm.guss.com.crm.network.MySubscriber;
import crm.guss.com.crm.network.NetWorkRequest;
import crm.guss.com.crm.new_activity.N_FirmDetailActivity;
import crm.guss.com.crm.new_activity.N_SelfSeaAroundShopsActivity;
import crm.guss.com.crm.utils.DiaLogUtils;
import crm.guss.com.crm.utils.SharePrefrenceUtil;
import crm.guss.com.crm.utils.UIUtils;
import crm.guss.com.crm.widget.MyItemAnimator;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's click callback, so taps on any sub-view of a result row arrive in
 * onItemClick with the row position.
 */
public class SelfSeaSeaFragment extends BaseFragment implements SerSelfAdapter.OnItemClickLitener{
    /**
     * Request code for the staff picker started from the transfer action; onActivityResult acts
     * only when it gets this code back.
     */
    private static final int RG_REQUEST_SELF = 1;//转移
    public static final String UTF_8 = "UTF-8";//编码
    /**
     * Mirrors what serAdapter shows, in the same order; positions from onItemClick and MyOnClick
     * index into it. A fresh search clears and refills it, and a load-more appends to it.
     */
    private ArrayList<SelfSeaSer.DataBean> arrayListbyser;
    private String staffId;
    private ImageView ser;
    private EditText edittext;
    private ProgressDialog dialog;
    private RequestQueue requestQueue;

    private int currentSlectedItem = 1;
    private TextView tvDitu;
    private TextView tvPaixu;
    private PopupWindow paixuWindow;
    private PopupWindow dituWindow;
    /**
     * Per-row action popup, built anew by initPopWindow on each "more" tap and closed by MyOnClick
     * after each action.
     */
    private PopupWindow popuWindow;
    private MyAdapter paixuAdapter;
    private MyAdapter dituAdapter;
    private List<PopBean> paixuList;
    private List<PopBean> dituList;
    private List<SelSeaSouSuoBean.DataBean.LocBean> selfseaList;

    private ImageView empty;//清空

    /**
     * Page counter for load-more. nohttp resets it to 1, onLoadMore increments it before
     * requesting, and a failed load decrements it. For example, 1 after a search, 2 on load-more,
     * back to 1 if that request fails, so the next attempt asks for page 2 again.
     */
    private static int currentPageNo = 1;//查询页码为第一页
    /**
     * Sent as the "sort" parameter. It is set only by the sort dropdown and read by the search
     * icon, the IME action, refresh, load-more and the delete action, so all of them keep the
     * chosen order.
     */
    private int SORT = 1;//升序:1  降序:-1   默认升序

    @BindView(R.id.cacheRv)
    XRecyclerView cacherv;
    SerSelfAdapter serAdapter = new SerSelfAdapter();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // edittext is looked up in the host activity rather than this fragment's view, so this
        // empties the shared search field whenever this fragment is hidden.
        if (hidden) {
            edittext.setText("");
        }
    }

    @Override
    protected View initView() {
        // Inflates the layout only once and reuses the view field after that; the lookups and
        // listeners below run on every call.
        if (view == null) {
            view = View.inflate(UIUtils.getActivity(), R.layout.fragment_selfseasea, null);
        }
        tvDitu = (TextView) view.findViewById(R.id.tv_ditu);
        // Switches the arrow to the "up" icon, then drops the map menu below the label; the
        // popup's dismiss listener puts the "down" icon back.
        tvDitu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCompoundDrawables draws a drawable at its current bounds, so the bounds must
                // be set from its intrinsic size or nothing shows.
                Drawable drawable = getResources().getDrawable(R.mipmap.color_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvDitu.setCompoundDrawables(null, null, drawable, null);
                dituWindow.showAsDropDown(tvDitu);
            }
        });
        tvPaixu = (TextView) view.findViewById(R.id.tv_paixu);
        tvPaixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable = getResources().getDrawable(R.mipmap.color_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPaixu.setCompoundDrawables(null, null, drawable, null);
                paixuWindow.showAsDropDown(tvPaixu);
            }
        });
        // The lists must exist before the two windows are built, because each MyAdapter keeps a
        // reference to its list. The click listeners above read the window fields only when
        // tapped, so they can be set before the windows exist.
        setDataForPaixuAndDitu();
        paixuWindow = initDataPaixu();
        dituWindow = initDataDitu();

        return view;
    }

    /**
     * Builds the map dropdown. Its rows come from dituList, and the "windowBack" view closes it.
     */
    private PopupWindow initDataDitu() {
        View view = View.inflate(getActivity(), R.layout.popwindow, null);
        ListView listView = (ListView) view.findViewById(R.id.pop_list);
        View cancelView = view.findViewById(R.id.windowBack);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dituWindow != null) {
                    dituWindow.dismiss();
                }
            }
        });
        dituAdapter = new MyAdapter(dituList, getActivity());
        listView.setAdapter(dituAdapter);

        // The last argument makes the window focusable; with the background set below, this lets a
        // touch outside close it and fire the dismiss listener.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label changes and every row is cleared before the chosen action runs.
                tvDitu.setText(dituList.get(position).getType());
                for (int i = 0; i < dituList.size(); i++) {
                    dituList.get(i).setSlected(false);
                }
                // Row 0 needs non-empty search text and passes it to MapActivcity2 as "etcontent";
                // with empty text it shows a toast and returns before the row is marked selected.
                // Row 1 opens the all-shops screen and needs no search text.
                if (position == 0) {//选择地图部分商家
                    String trim = edittext.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        UIUtils.toast("搜索内容不能为空", false);
                        return;
                    }
                    Intent intent = new Intent(getActivity(), MapActivcity2.class);
                    intent.putExtra("etcontent",edittext.getText().toString().trim());
                    startActivity(intent);
                } else if (position == 1) {//全部商家
                    Intent intent = new Intent(getActivity(), N_SelfSeaAroundShopsActivity.class);
                    startActivity(intent);
                }
                // Marks the chosen row and redraws, so getView shows the check mark and accent
                // colour only on this entry.
                dituList.get(position).setSlected(true);
                dituAdapter.notifyDataSetChanged();
                currentSlectedItem = position + 1;
            }
        });


        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));

        // Runs on every close, however the popup was closed, so the label never keeps the "up"
        // arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = getResources().getDrawable(R.mipmap.down2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvDitu.setCompoundDrawables(null, null, drawable, null);
            }
        });
        return popupWindow;
    }

    /**
     * Builds the sort dropdown the same way as the map one; choosing a row re-runs the search
     * instead of opening a screen.
     */
    private PopupWindow initDataPaixu() {

        View view = View.inflate(getActivity(), R.layout.popwindow, null);
        ListView listView = (ListView) view.findViewById(R.id.pop_list);
        View cancelView = view.findViewById(R.id.windowBack);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paixuWindow != null) {
                    paixuWindow.dismiss();
                }
            }
        });
        paixuAdapter = new MyAdapter(paixuList, getActivity());
        listView.setAdapter(paixuAdapter);

        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvPaixu.setText(paixuList.get(position).getType());
                Log.e("公海页面排序的点击事件", position + "");
                for (int i = 0; i < paixuList.size(); i++) {
                    paixuList.get(i).setSlected(false);
                }
                paixuList.get(position).setSlected(true);
               //升序和降序数值设置
                if (position == 0) {
                    SORT = 1;
                    nohttp(edittext.getText().toString().trim(), "1", 1);
                } else {
                    SORT = -1;
                    nohttp(edittext.getText().toString().trim(), "1", -1);
                }
                paixuAdapter.notifyDataSetChanged();
                currentSlectedItem = position + 1;
            }
        });


        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = getResources().getDrawable(R.mipmap.down2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPaixu.setCompoundDrawables(null, null, drawable, null);
            }
        });
        return popupWindow;


    }



    /**
     * Both menus start with their first entry selected, which matches SORT's default of 1 and the
     * first map option. The PopBean arguments are the label and the selected flag.
     */
    private void setDataForPaixuAndDitu() {
        paixuList = new ArrayList<>();
        paixuList.add(new PopBean("ID排序(升序)", true));
        paixuList.add(new PopBean("ID排序(降序)", false));

        dituList = new ArrayList<>();
        dituList.add(new PopBean("地图(部分商家)", true));
        dituList.add(new PopBean("地图(全部商家)", false));
    }

    @Override
    protected void initData() {
        // A one-column vertical staggered grid, which lays the results out as a simple list.
        cacherv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));//分布样式
        cacherv.setRefreshProgressStyle(22);
        cacherv.setLoadingMoreProgressStyle(7);
        cacherv.setArrowImageView(R.drawable.iconfont_downgrey);
        cacherv.setItemAnimator(new MyItemAnimator());
        // The adapter is attached before any data arrives; results are pushed in later through
        // serAdapter.setData.
        cacherv.setAdapter(serAdapter);
        arrayListbyser = new ArrayList<>();
        serAdapter.setOnItemClickLitener(this);
        // Read once here, then sent with every search request.
        staffId = SharePrefrenceUtil.getStaffId();
        // ser, empty and edittext are found in the host activity's layout, so that layout must
        // contain these ids; a missing one gives null and the setOnClickListener or setImeOptions
        // call throws.
        ser = (ImageView) getActivity().findViewById(R.id.serstore);
        empty= (ImageView) getActivity().findViewById(R.id.iv_clear);
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edittext.setText("");
            }
        });
        edittext = (EditText) getActivity().findViewById(R.id.et_searchContent);
        edittext.setImeOptions(EditorInfo.IME_ACTION_SEND);
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Searches on the keyboard's send action or a hardware Enter key. It returns true
                // only in those cases, so other editor actions keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    flag = true;
                    // Opens a loading dialog only if none is showing, so repeated Enter presses
                    // don't stack dialogs; the request's onFinish closes it.
                    if (dialog == null || !dialog.isShowing()) {
                        dialog = ProgressDialog.show(getActivity(), "", "loading...");
                    }
                        String trim = edittext.getText().toString().trim();
                        Log.e("=====================", "trim:" + trim );
                        nohttp(trim, "1", SORT);
                }
                return flag;
            }
        });

        ser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = ProgressDialog.show(getActivity(), "", "loading...");
                String trim = edittext.getText().toString().trim();
                nohttp(trim, "1", SORT);
            }
        });
        // Pull-to-refresh repeats the current search from page 1 in the stored order. With empty
        // text it shows a toast and sends no request.
        cacherv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                String trim = edittext.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    UIUtils.toast("什么也没有...", false);
                } else {
                    if (SORT == 1) {
                        nohttp(trim, "1", 1);
                    } else if (SORT == -1) {
                        nohttp(trim, "1", -1);
                    }
                }

            }

            @Override
            public void onLoadMore() {
                String trim = edittext.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    UIUtils.toast("什么也没有...", false);
                } else {
                    // The page is advanced before the request is sent; loadeMore's onFailed rolls
                    // it back.
                    currentPageNo = currentPageNo + 1;
                    if (SORT == 1) {
                        loadeMore("" + currentPageNo, 1);
                    } else if (SORT == -1) {
                        loadeMore("" + currentPageNo, -1);
                    }
                }
            }
        });

    }

    /**
     * 判断输入的是否是中文
     */

    static boolean isChinese(String content) {
        String regex = "[\\u4e00-\\u9fa5]+";
        if (content.matches(regex)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Builds the same request as nohttp but uses the page given as an argument, and re-reads the
     * search text from the field.
     */
    private void loadeMore(String pageNo, int sort) {
        String searchContent = edittext.getText().toString().trim();
        String url = "http://crm-host.example/app_crm//server/crm.do";
        RequestQueue requestQueue = getRequestQueue();
        Request<String> request = NoHttp.createStringRequest(url);
        request.add("method", "private_firm_search2");
        request.add("staffId", staffId);
        request.add("searchContent", searchContent);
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
                    Log.e("这是私海搜索的结果", "结果为：" + result);
                    Gson gson = new Gson();
                    SelfSeaSearchBean bean = gson.fromJson(result, SelfSeaSearchBean.class);
                    arrayListbyser.addAll(bean.getData().getObjects());
                   serAdapter.setData(arrayListbyser);
                    cacherv.loadMoreComplete();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Undoes onLoadMore's increment so the page number matches what has actually been
                // loaded.
                currentPageNo--;
                cacherv.loadMoreComplete();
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
     * Encodes the string with the platform default charset, then decodes those bytes as
     * newCharset. A null input returns null, and an unknown charset name throws
     * UnsupportedEncodingException.
     */
    public String changeCharset(String str, String newCharset)
            throws UnsupportedEncodingException {
        if (str != null) {
            // 用默认字符编码解码字符串。
            byte[] bs = str.getBytes();
            // 用新的字符编码生成字符串
            return new String(bs, newCharset);
        }
        return null;
    }


    private void serData(String searchContent) {
        String ser = searchContent;
        boolean chineseIS = isChinese(searchContent);
        if (chineseIS == true) {
            try {
                changeCharset(searchContent, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else {
            ser = searchContent;
        }
        // A result replaces the whole list and closes the dialog; an error only closes the dialog
        // and leaves the list as it is.
        NetWorkRequest.selfSeaSer(ser, staffId, new MySubscriber<SelfSeaSer>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialog.dismiss();

            }

            @Override
            public void onNext(SelfSeaSer serSelfSeaBean) {
                super.onNext(serSelfSeaBean);
                dialog.dismiss();
                arrayListbyser.clear();
                arrayListbyser.addAll(serSelfSeaBean.getData());
                Log.e("长度", "长度=" + arrayListbyser.size());
                serAdapter.setData(arrayListbyser);
            }
        });
    }
    /**
     * Starts a fresh search. currentPageNo is reset to 1 whatever pageNo is passed, so a later
     * load-more asks for page 2.
     */
    private void nohttp(String searchContent, String pageNo, int sort) {
        currentPageNo = 1;
        String url = "http://xcrm-host.example/app_xcrm//server/crm.do";
        RequestQueue requestQueue = getRequestQueue();
        Request<String> request = NoHttp.createStringRequest(url);
        request.add("method", "private_firm_search2");
        request.add("staffId", staffId);
        request.add("searchContent", searchContent);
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
                    Log.e("这是私海搜索的结果", "结果为：" + result);
                    Gson gson = new Gson();
                    SelfSeaSearchBean bean = gson.fromJson(result, SelfSeaSearchBean.class);
                    // On a 200 reply the list is cleared before refilling, so the old rows are
                    // dropped instead of duplicated. refreshComplete stops the pull-to-refresh
                    // indicator.
                    arrayListbyser.clear();
                    arrayListbyser.addAll(bean.getData().getObjects());
                    serAdapter.setData(arrayListbyser);
                    cacherv.refreshComplete();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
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
     * Requests a message for the given search text and staff, and shows the reply's status string
     * in a toast.
     */
    private void getMessage(String finalSer, String staffId) {
        NetWorkRequest.getSelfSeaSerMessage(finalSer, staffId, new MySubscriber<ErrorBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ErrorBean errorBean) {
                super.onNext(errorBean);
                Toast(errorBean.getStatusStr());
            }
        });
    }


    @Override
    public void onItemClick(View view, int position) {
        Log.e("postion=========", "position"+position);
        Intent mIntent;
        Intent nIntent;
        // The id of the tapped view tells which part of the row was hit; position selects the firm
        // in arrayListbyser.
        switch (view.getId()){
            case R.id.ll_item_recy://门店主页面
                mIntent=new Intent(getActivity(), N_FirmDetailActivity.class);
                mIntent.putExtra("firmId", arrayListbyser.get(position).getId());
                startActivity(mIntent);
                break;
            case  R.id.callto: //拨打电话
                DiaLogUtils.callTo(getActivity(), arrayListbyser.get(position).getLinkTel());
                break;
            case  R.id.location :
                nIntent=new Intent(getActivity(), DisplayMapActivity.class);
                nIntent.putExtra("latitude",arrayListbyser.get(position).getLatitude());
                nIntent.putExtra("longitude",arrayListbyser.get(position).getLongitude());
                nIntent.putExtra("shopAddress",arrayListbyser.get(position).getAddress());
                nIntent.putExtra("firmName",arrayListbyser.get(position).getFirmName());
                startActivity(nIntent);
                break;
            case R.id.more://弹窗
                // Tapping "more" while the action popup is showing closes it; otherwise a new
                // popup is built for this row.
                if (popuWindow != null && popuWindow.isShowing()) {
                    popuWindow.dismiss();
                } else {
                    initPopWindow(position);
                }
                break;
            case R.id.ll_click://统计 每日 周  月

                // Loads the daily, weekly and monthly statistics for this firm and passes the row
                // position along, so the adapter can fill in that row.
                firm_statistics_list(arrayListbyser.get(position).getId(),position);
                break;
        }
    }

    /**
     * Only statusCode "100000" counts as success and passes the data to the row. Any other code,
     * or a network error, passes null for the same position.
     */
    private void firm_statistics_list(String firmid, final int position) {
        NetWorkRequest.get_firm_self_statistics(firmid, new MySubscriber<FirmStatisticsSelfBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                serAdapter.setData_list(null,position);
            }

            @Override
            public void onNext(FirmStatisticsSelfBean firmStatisticsBean) {
                super.onNext(firmStatisticsBean);
                if("100000".equals(firmStatisticsBean.getStatusCode())){
                    serAdapter.setData_list(firmStatisticsBean.getData(),position);
                }else{
                    serAdapter.setData_list(null,position);
                }
            }
        });
    }

    private RequestQueue getRequestQueue() {
        // The queue is created lazily on first use and shared by all searches. onDestroy stops it
        // and clears the field, so a later call would create a new one.
        if (requestQueue == null) {
            requestQueue = NoHttp.newRequestQueue();
        }
        return requestQueue;
    }

    @Override
    public void onDestroy() {
        // Stops the queue before the fragment goes away and drops the reference, so the next
        // getRequestQueue call starts fresh.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Builds a 500-pixel-wide action popup for one row, centred on screen. All six entries share a
     * single MyOnClick bound to this position.
     */
    private void initPopWindow(final int position) {
        View mview = getActivity().getLayoutInflater().inflate(R.layout.pup_selfsea_item, null);
        popuWindow = new PopupWindow(mview, 500, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置外部可触摸
        popuWindow.setOutsideTouchable(true);
        //设置可获取焦点
        popuWindow.setFocusable(true);
        popuWindow.setAnimationStyle(R.style.popusanima_style);
        popuWindow.setBackgroundDrawable(new ColorDrawable());
        //找到布局中的控件
        //点击条目的门店名字
        TextView title = (TextView) mview.findViewById(R.id.title);
        //添加到拜访计划的布局
        LinearLayout plan = (LinearLayout) mview.findViewById(R.id.plan);
        //门店信息的布局
        LinearLayout infor = (LinearLayout) mview.findViewById(R.id.infor);
        //新建联系人
        LinearLayout linkpeo = (LinearLayout) mview.findViewById(R.id.linkpeo);
        //删除门店
        LinearLayout selfseadelete = (LinearLayout) mview.findViewById(R.id.selfseadelete);
        //选择转移给下属
        LinearLayout tostaff = (LinearLayout) mview.findViewById(R.id.tostaff);
        LinearLayout quxiao = (LinearLayout) mview.findViewById(R.id.quxiao);
        MyOnClick click = new MyOnClick(position);
        //给条目中布局添加点击事件
        plan.setOnClickListener(click);
        infor.setOnClickListener(click);
        linkpeo.setOnClickListener(click);
        quxiao.setOnClickListener(click);

        selfseadelete.setOnClickListener(click);

        tostaff.setOnClickListener(click);
        title.setText(arrayListbyser.get(position).getFirmName());
        //设置背景透明度
        UIUtils.setBackgroundAlpha(getActivity(), 0.4f);

        popuWindow.showAtLocation(title, Gravity.CENTER, 0, 0);
        //为PopupWindow 设置一个dismiss监听事件

        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtils.setBackgroundAlpha(getActivity(), 1f);
            }
        });


    }

    /**
     * 当下级的Activity结束时返回上一个Activity的值，回调的方法
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the staff picker's request code with RESULT_OK. It reads the chosen
        // "staffid" and pairs it with the firmid stored by the transfer action.
        if (requestCode == RG_REQUEST_SELF && resultCode == Activity.RESULT_OK) {
            String nextstaffid = data.getStringExtra("staffid");
            NetWorkRequest.sendnextstaff(firmid, nextstaffid, new MySubscriber<SendToStaffBean>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Toast("分配失败");
                }

                @Override
                public void onNext(SendToStaffBean sendToStaffBean) {
                    super.onNext(sendToStaffBean);
                    Toast("分配成功");
                }
            });
        }


    }

    /**
     * 给条目中布局添加点击事件
     */

    class MyOnClick implements View.OnClickListener {
        int po=0;

        public MyOnClick(int position) {
            po = position;

        }

        @Override
        public void onClick(View v) {
            Intent mIntent;
            switch (v.getId()) {

                case R.id.infor://门店信息
                    mIntent=new Intent(getContext(), N_FirmDetailActivity.class);
                    mIntent.putExtra("firmId", arrayListbyser.get(po).getId());
                    startActivity(mIntent);
                    popuWindow.dismiss();
                    break;

                case R.id.quxiao://取消
                    popuWindow.dismiss();
                    break;

                case R.id.plan://添加到拜访计划
                    Intent intent = new Intent(getContext(), AddToVisitPlan.class);
                    intent.putExtra("firmId", arrayListbyser.get(po).getId());
                    startActivity(intent);
                    popuWindow.dismiss();
                    break;
                case R.id.linkpeo://添加联系人
                    Intent mmIntent = new Intent(getContext(), AddContactActivity.class);
                    mmIntent.putExtra("firmId", arrayListbyser.get(po).getId());
                    startActivity(mmIntent);
                    popuWindow.dismiss();
                    break;

                case R.id.selfseadelete://删除门店
                    // On success the search is re-run from page 1 with the current text and SORT,
                    // so the deleted firm leaves the list. The popup closes right away without
                    // waiting for the reply.
                    NetWorkRequest.deleteStore(arrayListbyser.get(po).getId(), new MySubscriber<DeleteBean>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Toast("删除出错");
                        }

                        @Override
                        public void onNext(DeleteBean deleteBean) {
                            super.onNext(deleteBean);
                            nohttp(edittext.getText().toString().trim(), "1", SORT);
                            Toast("删除成功");
                        }
                    });
                    popuWindow.dismiss();
                    break;
                case R.id.tostaff:
                    // The firm id is kept in a field because the staff picker returns only the
                    // staff id; onActivityResult needs both.
                    firmid = arrayListbyser.get(po).getId();
                    Intent nintent = new Intent();
                    nintent.setClass(getContext(), NextstaffListActivity.class);
                    startActivityForResult(nintent, RG_REQUEST_SELF);//进行回调
                    popuWindow.dismiss();
                    break;
            }
        }
    }

    /**
     * Written by the transfer action and read in onActivityResult; it starts as "" until a
     * transfer has been chosen.
     */
    public String firmid = "";

    /**
     * Row adapter shared by both dropdowns. Each row shows a PopBean label, with a check mark and
     * accent colour when its selected flag is true.
     */
    class MyAdapter extends BaseAdapter {

        private List<PopBean> datas;
        private Context context;

        public MyAdapter(List<PopBean> datas, Context context) {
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
            // Reuses a recycled row when one is given, and inflates item_pop only when there is
            // none.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_pop, null);
            }
            View view = convertView.findViewById(R.id.divider);
            View up_divider = convertView.findViewById(R.id.up_divider);
            TextView textView = (TextView) convertView.findViewById(R.id.type);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.isSelected);
            // The top row shows both dividers and the last row hides its bottom divider. With the
            // two entries used here, row 0 shows top and bottom dividers and row 1 shows neither.
            if (position == 0) {
                up_divider.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
            }
            if (position == datas.size() - 1) {
                view.setVisibility(View.GONE);
            }
            textView.setText(datas.get(position).getType());

            // Unselected rows hide the check mark and use the dark text colour; the selected row
            // shows the mark in the accent colour. Both colours are ARGB strings with the same
            // alpha byte.
            if (!datas.get(position).isSlected()) {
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
