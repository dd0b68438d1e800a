/*
 * Lets the user pick a county as an address filter, loading the address list over the network as
 * soon as data is initialised. A successful response fills the left list with every returned entry
 * and the right list with the first entry's counties only. Tapping a county reports it through
 * ClickCallBack.sure and then asks the host to hide the fragment. Tapping either outside area only
 * asks the host to hide it. setDataView writes to the views found in initView, so initView must
 * have run before the response arrives.
 */
package crm.guss.com.crm.fragment.store;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.AddressToCityAdapter;
import crm.guss.com.crm.adapter.AddressToCountyAdapter;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.AddressToPublicSeaBean;
import crm.guss.com.netcenter.Bean.ResultsList;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;
import crm.guss.com.netcenter.Utils.DeviceUtils;

import java.util.List;

//新增地址筛选下面地址列表
public class FiltrateAddresPublicFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView rv_city;
    private RecyclerView rv_county;
    private View dialog_other;
    private View dialog_other1;
    private AddressToCityAdapter cityAdapter;
    private AddressToCountyAdapter countyAdapter;
    private ClickCallBack clickCallBack;
    private TextView tv_empty;
    /**
     * Code of the county currently selected, replaced in initData by the "code" argument; a tapped
     * county whose code equals it is treated as deselecting the filter.
     */
    private String code = "";//地址code

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_filtrate_address_public;
    }

    @Override
    protected void initView(View view) {
        dialog_other = view.findViewById(R.id.dialog_other);
        dialog_other.setOnClickListener(this);
        dialog_other1 = view.findViewById(R.id.dialog_other1);
        dialog_other1.setOnClickListener(this);
        tv_empty = view.findViewById(R.id.tv_empty);
        rv_city = view.findViewById(R.id.rv_city);
        rv_city.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_county = view.findViewById(R.id.rv_county);
        rv_county.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    protected void customDestroy() {
    }


    @Override
    protected void initData() {
        // getArguments() must be non-null here, so the host has to supply an arguments bundle
        // before the fragment starts; the "code" entry is what the reselect check compares
        // against.
        code = getArguments().getString("code");
        getAddressList();
    }

    public FiltrateAddresPublicFragment setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_other:
            case R.id.dialog_other1:
                // The callback is optional; with none set, outside taps do nothing.
                if (clickCallBack != null)
                    clickCallBack.hindFrag();
                break;
        }
    }

    public interface ClickCallBack {
        void hindFrag();

        void sure(AddressToPublicSeaBean.CountyListBean countyBean);
    }

    private void setDataView(final List<AddressToPublicSeaBean> list) {
        // An empty list only shows the empty hint and leaves both lists without adapters.
        if (list.size() > 0) {
            tv_empty.setVisibility(View.GONE);
            cityAdapter = new AddressToCityAdapter(list);
            rv_city.setAdapter(cityAdapter);
            cityAdapter.setOnItemClickLitener(new AddressToCityAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(int position) {
                }
            });
            // Only the counties of the first entry (index 0) are shown, and the current code is
            // handed to the adapter along with them.
            countyAdapter = new AddressToCountyAdapter(getActivity(), list.get(0).getCountyList(), code);
            rv_county.setAdapter(countyAdapter);
            countyAdapter.setOnItemClickLitener(new AddressToCountyAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(AddressToPublicSeaBean.CountyListBean bean) {
                    if (clickCallBack != null) {
                        // Example: with code "A", tapping the county whose code is "A" rewrites
                        // that same bean to code "" and the name 全部区县, so the host receives an
                        // all-counties selection instead of the same county again. The bean inside
                        // the adapter's list is changed in place.
                        if (code.equals(bean.getCode())) {//选的和原来的一样，清除区县
                            bean.setCode("");
                            bean.setName("全部区县");
                        }
                        // sure is called before hindFrag, so the host gets the choice before it is
                        // asked to close the fragment.
                        clickCallBack.sure(bean);
                        clickCallBack.hindFrag();
                    }
                }
            });
        } else {
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    //获取地址列表
    protected void getAddressList() {
        // The request carries the staff id from shared preferences, the token, source and sign
        // from MyApplication, and the app version name read from the activity.
        getNetCenter().GetNetCenter(RetrofitBuilder.CreateApi(MyApplication.isHttps).GetAddressList("address_list",
                SharedPreferencesUtils.getStringValue(SpCode.staffId), MyApplication.getTokenId(), MyApplication.getSource(),
                MyApplication.getSign(), DeviceUtils.getVersionName(getActivity())), new Response() {
            @Override
            public void OK(Object object) {
                // Unchecked cast: OK assumes the response object is a ResultsList of
                // AddressToPublicSeaBean.
                ResultsList<AddressToPublicSeaBean> resultsList = (ResultsList<AddressToPublicSeaBean>) object;
                // Only the status code "100000" leads to the data being shown; any other code
                // shows the server's status text as a toast and leaves the lists unchanged.
                if (resultsList.getStatusCode().equals("100000")) {
                    setDataView(resultsList.getData());
                } else {
                    showToast(resultsList.getStatusStr());
                }
            }

            @Override
            public void Complete() {
            }

            @Override
            public void Fail(Throwable throwable) {
            }
        });
    }
}
