/*
 * Shows the details of one template. initView reads the template bean from the arguments; initData
 * shows the bean's name and requests its detail by id; on a successful reply, setData builds three
 * vertical lists. Two of the lists use the same adapter type, each over the same detail bean with
 * its own fixed label array (three main fields and nine further fields), and the third lists the
 * reply's describe attributes. Until a successful reply arrives, only the name is shown, and a
 * failed reply or error leaves the lists empty.
 */
package crm.guss.com.crm.fragment.purchase_template;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.TemplateDetailsAdapter;
import crm.guss.com.crm.adapter.TemplateDetailsDescribeAdapter;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.TemplateDetailsBean;
import crm.guss.com.netcenter.Bean.TemplateListBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.List;

/**
 * 模板详情
 */
public class TemplateDetailsFragment extends BaseFragment {
    private TextView tv_name;
    private RecyclerView rv_mian_info, rv_describe, rv_main_other;
    /**
     * Passed in under "templateBean"; its name fills the title, and its id selects which detail is
     * fetched.
     */
    private TemplateListBean templateBean;
    /**
     * Stays null until the detail request succeeds; setData reads it.
     */
    private TemplateDetailsBean detailsBean;
    private TemplateDetailsAdapter mianAdapter, mianOtherAdapter;
    private TemplateDetailsDescribeAdapter describeAdapter;
    /**
     * Row labels for the main-info list; the adapter pairs each label with data from detailsBean.
     */
    private String[] mianDatas = {"产地", "等级", "箱规"};
    /**
     * Labels for the second list, which is built over the same detailsBean.
     */
    private String[] mianOtherDatas = {"箱皮重量", "去皮情况", "坏果率", "验货标准", "特殊说明",
            "销售建议", "注意事项", "状态", "备注"};
    private List<TemplateDetailsBean.DescribeAttrListBean> describeAttrList;

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            templateBean = (TemplateListBean) bundle.getSerializable("templateBean");
        }
        tv_name = view.findViewById(R.id.tv_name);
        rv_mian_info = view.findViewById(R.id.rv_mian_info);
        rv_describe = view.findViewById(R.id.rv_describe);
        rv_main_other = view.findViewById(R.id.rv_main_other);
    }

    @Override
    protected void initData() {
        // Relies on initView having already stored templateBean from the arguments.
        tv_name.setText(templateBean.getName());
        getDetail();
    }

    /**
     * Called only from the success branch, after detailsBean is set; each call creates new
     * adapters for all three lists.
     */
    private void setData() {
        mianAdapter = new TemplateDetailsAdapter(this.getActivity(), mianDatas, detailsBean);
        rv_mian_info.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_mian_info.setAdapter(mianAdapter);

        mianOtherAdapter = new TemplateDetailsAdapter(this.getActivity(), mianOtherDatas, detailsBean);
        rv_main_other.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_main_other.setAdapter(mianOtherAdapter);

        // Unlike the other two lists, the rows here come from the reply itself rather than from a
        // fixed label array.
        describeAttrList = detailsBean.getDescribeAttrList();
        describeAdapter = new TemplateDetailsDescribeAdapter(this.getActivity(), describeAttrList);
        rv_describe.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_describe.setAdapter(describeAdapter);
    }

    private void getDetail() {
        getNetCenter().GetNetCenter(getActivity(),
                RetrofitBuilder.CreateApi(MyApplication.isHttps).
                        goods_template_detail("goods_template_detail", templateBean.getId(),
                                MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(),
                                DeviceUtils.getVersionName(getActivity())),
                new Response() {
                    @Override
                    public void OK(Object object) {
                        ResultsData resultsData = (ResultsData) object;
                        // Any status code other than "100000" is ignored without a message, so the
                        // lists stay empty.
                        if (resultsData.getStatusCode().equals("100000")) {
                            detailsBean = (TemplateDetailsBean) resultsData.getData();
                            setData();
                        }
                    }

                    // Errors are ignored; the screen keeps showing only the template name.
                    @Override
                    public void Fail(Throwable error) {
                    }

                    @Override
                    public void Complete() {
                    }
                });
    }

    @Override
    protected void customDestroy() {
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_template_details;
    }
}
