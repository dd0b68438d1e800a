/*
 * Shows a filter panel with two yes/no toggles, prepayment and VIP, plus a grid of firm order
 * levels, and reports the choices to a ClickCallBack. initView finds the views, sets this fragment
 * as their click listener and builds the level adapter. initData then restores both toggle values
 * and the level id from the fragment arguments and requests the level list from the server.
 * prepaymentNum, vipNum and chooseLevel are the shared state: clicks change them and setData and
 * the adapter redraw from them. Only tapping tv_sure passes all three to the callback, while
 * tapping either outside view calls hindFrag.
 */
package crm.guss.com.crm.fragment.store;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.FirmOrderLevelAdapter;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.crm.utils.SharedPreferencesUtils;
import crm.guss.com.crm.utils.SpCode;
import crm.guss.com.netcenter.Bean.FirmOrderLevelBean;
import crm.guss.com.netcenter.Bean.ResultsList;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;
import crm.guss.com.netcenter.Utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class FiltratePrepaymentPublicFragment extends BaseFragment implements View.OnClickListener {

    private View dialog_other,dialog_other1;
    private TextView tv_no,tv_yes,tv_vip_yes,tv_vip_no;
    private ClickCallBack clickCallBack;
    /**
     * Two separate toggles with the same encoding: "1" selects the yes button, "2" the no button,
     * and "" neither; setData styles each pair from its own value.
     */
    private String prepaymentNum="",vipNum = "";
    private FirmOrderLevelAdapter levelAdapter;
    private RecyclerView rv_level;
    /**
     * Id of the chosen level from FirmOrderLevelBean.getId(); "" means no level, and each change
     * is forwarded to the adapter so it can mark the matching item.
     */
    private String chooseLevel = "";
    private TextView tv_reset,tv_sure;
    /**
     * Starts empty so the adapter can be built before the reply; getLevelList replaces it with the
     * server's list.
     */
    private List<FirmOrderLevelBean> levelArr = new ArrayList<>();
    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_filtrate_prepayment_public;
    }

    @Override
    protected void initView(View rootView) {
        dialog_other = rootView.findViewById(R.id.dialog_other);
        dialog_other.setOnClickListener(this);
        dialog_other1 = rootView.findViewById(R.id.dialog_other1);
        dialog_other1.setOnClickListener(this);
        tv_yes = rootView.findViewById(R.id.tv_yes);
        tv_yes.setOnClickListener(this);
        tv_no = rootView.findViewById(R.id.tv_no);
        tv_no.setOnClickListener(this);
        tv_vip_yes = rootView.findViewById(R.id.tv_vip_yes);
        tv_vip_yes.setOnClickListener(this);
        tv_vip_no = rootView.findViewById(R.id.tv_vip_no);
        tv_vip_no.setOnClickListener(this);
        tv_reset = rootView.findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);
        tv_sure = rootView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        rv_level = rootView.findViewById(R.id.rv_level);
        // Four spans with vertical orientation, so level items sit four across and the list
        // scrolls vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL);
        rv_level.setLayoutManager(staggeredGridLayoutManager);
        levelAdapter = new FirmOrderLevelAdapter(getActivity(),levelArr,chooseLevel);
        // The tapped index is read from levelArr, which after a reply is the same list given to
        // the adapter, keeping positions in step.
        levelAdapter.setOnItemClickLitener(new FirmOrderLevelAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseLevel = levelArr.get(position).getId();
                levelAdapter.setChooseLevel(chooseLevel);
            }
        });
        rv_level.setAdapter(levelAdapter);
    }

    @Override
    protected void initData() {
        // setData calls equals on both prepaymentNum and vipNum, so the arguments must hold
        // non-null strings under both keys, and the toggle views must already be found by
        // initView.
        Bundle bundle = getArguments();
        prepaymentNum = bundle.getString("currentPrepaymentNum");
        vipNum = bundle.getString("currentVipNum");
        setData();
        // Read after the adapter was built with "", so this level only reaches the adapter through
        // setChooseLevel once the list arrives.
        chooseLevel = bundle.getString("currentOrderLevel");
        getLevelList();
    }

    @Override
    protected void customDestroy() {

    }

    /**
     * Returns this so the callback can be attached while the fragment is being created.
     */
    public FiltratePrepaymentPublicFragment setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
        return this;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            // Both outside views call hindFrag; with no callback set, the tap does nothing.
            case R.id.dialog_other:
            case R.id.dialog_other1:
                if (clickCallBack != null) {
                    clickCallBack.hindFrag();
                }
                break;
            case R.id.tv_yes:
                prepaymentNum = "1";
                setData();
                break;
            case R.id.tv_no:
                prepaymentNum = "2";
                setData();
                break;
            // Each VIP button only sets vipNum, so choosing a VIP answer leaves the prepayment
            // choice as it was, and the reverse holds for tv_yes and tv_no.
            case R.id.tv_vip_no:
                vipNum = "2";
                setData();
                break;
            case R.id.tv_vip_yes:
                vipNum = "1";
                setData();
                break;
            // Clears all three filters inside the panel only; the caller sees the cleared values
            // only after tv_sure is tapped.
            case R.id.tv_reset:
                prepaymentNum = "";
                vipNum = "";
                setData();
                chooseLevel = "";
                levelAdapter.setChooseLevel(chooseLevel);
                break;
            // The one place the values leave the panel, e.g. tv_yes then tv_vip_no with no level
            // picked sends ("1", "2", "").
            case R.id.tv_sure:
                if (clickCallBack != null) {
                    clickCallBack.sure(prepaymentNum,vipNum,chooseLevel);
                }
                break;
        }
    }

    /**
     * Styles the prepayment pair and then the VIP pair, each from its own value, e.g.
     * prepaymentNum "1" with vipNum "" gives a blue tv_yes, a gray tv_no and both VIP buttons
     * gray.
     */
    private void setData() {
        if (prepaymentNum.equals("1")) {
            tv_yes.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_yes.setBackgroundResource(R.drawable.shape_arc_blue);
            tv_no.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_no.setBackgroundResource(R.drawable.shape_arc_gray);
        } else if (prepaymentNum.equals("2")) {
            tv_yes.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_yes.setBackgroundResource(R.drawable.shape_arc_gray);
            tv_no.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_no.setBackgroundResource(R.drawable.shape_arc_blue);
        } else if (prepaymentNum.equals("")) {
            tv_yes.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_yes.setBackgroundResource(R.drawable.shape_arc_gray);
            tv_no.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_no.setBackgroundResource(R.drawable.shape_arc_gray);
        }
        // Checked separately from the prepayment branches, so both pairs are restyled on every
        // call; a value outside "1", "2" and "" leaves that pair unchanged.
        if (vipNum.equals("1")) {
            tv_vip_yes.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_vip_yes.setBackgroundResource(R.drawable.shape_arc_blue);
            tv_vip_no.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_vip_no.setBackgroundResource(R.drawable.shape_arc_gray);
        } else if (vipNum.equals("2")) {
            tv_vip_yes.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_vip_yes.setBackgroundResource(R.drawable.shape_arc_gray);
            tv_vip_no.setTextColor(getActivity().getResources().getColor(R.color.white));
            tv_vip_no.setBackgroundResource(R.drawable.shape_arc_blue);
        } else if (vipNum.equals("")) {
            tv_vip_yes.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_vip_yes.setBackgroundResource(R.drawable.shape_arc_gray);
            tv_vip_no.setTextColor(getActivity().getResources().getColor(R.color.gray));
            tv_vip_no.setBackgroundResource(R.drawable.shape_arc_gray);
        }

    }

    /**
     * Sends the "firm_level_list" request with the stored staff id and the app's token, source,
     * sign and version name; the reply arrives in OK as a ResultsList.
     */
    private void getLevelList(){
        getNetCenter().GetNetCenter(getActivity(), RetrofitBuilder.CreateApi(MyApplication.isHttps).GetOrderLevelList("firm_level_list",SharedPreferencesUtils.getStringValue(SpCode.staffId),MyApplication.getTokenId(),MyApplication.getSource(),MyApplication.getSign(),DeviceUtils.getVersionName(getActivity())), new Response() {
            @Override
            public void OK(Object o) {
                ResultsList result = (ResultsList) o;
                // Only this exact status code counts as success; otherwise the server's status
                // text is shown and the current list stays.
                if(result.getStatusCode().equals("100000")){
                    levelArr = result.getData();
                    levelAdapter.setChooseLevel(levelArr,chooseLevel);
                }else {
                    showToast(result.getStatusStr());
                }
            }

            @Override
            public void Fail(Throwable t) {
            }

            @Override
            public void Complete() {
            }
        });
    }

    /**
     * Implemented by the host: hindFrag is called for taps outside the panel and sure for the
     * confirmed prepayment value, VIP value and level id.
     */
    public  interface ClickCallBack {
        void hindFrag();

        void sure(String prepaymentNum, String vipNum, String level);
    }
}
