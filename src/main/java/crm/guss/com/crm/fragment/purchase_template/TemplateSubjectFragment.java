/*
 * Shows the subject behind a template. Quality grades and specification grades appear as
 * horizontal, selectable tabs, and each tab row drives a vertical list of attributes for the
 * selected grade; a further list shows fixed subject fields. initView reads the template bean from
 * the arguments, and initData shows its name and requests the subject by the template's subject
 * id. On a successful reply, setData builds every list. For each kind of grade, the selected grade
 * is shared between the grade adapter, which highlights it by id, and the attribute adapter, which
 * shows its values; tapping a tab updates both.
 */
package crm.guss.com.crm.fragment.purchase_template;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.MyApplication;
import crm.guss.com.crm.R;
import crm.guss.com.crm.adapter.OtherAdapter;
import crm.guss.com.crm.adapter.QualityAdapter;
import crm.guss.com.crm.adapter.QualityGradeAdapter;
import crm.guss.com.crm.adapter.SpecificationAdapter;
import crm.guss.com.crm.adapter.SpecificationGradeAdapter;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.crm.utils.DeviceUtils;
import crm.guss.com.netcenter.Bean.ResultsData;
import crm.guss.com.netcenter.Bean.TemplateListBean;
import crm.guss.com.netcenter.Bean.TemplateSubjectBean;
import crm.guss.com.netcenter.Event.Response;
import crm.guss.com.netcenter.RetrofitBuilder;

import java.util.List;

public class TemplateSubjectFragment extends BaseFragment {
    private TextView tv_name;
    private RecyclerView rv_quality_grade, rv_quality, rv_spec_grade, rv_spec, rv_other;
    private QualityGradeAdapter qualityGradeAdapter;
    private QualityAdapter qualityAdapter;
    private SpecificationGradeAdapter specGradeAdapter;
    private SpecificationAdapter specAdapter;
    private OtherAdapter otherAdapter;
    /**
     * Passed in under "templateBean"; its name fills the title, and its subject id selects what is
     * fetched.
     */
    private TemplateListBean templateBean;
    /**
     * Stays null until the subject request succeeds; setData reads it.
     */
    private TemplateSubjectBean subjectBean;
    /**
     * Row labels for the quality list; each row's value comes from the selected quality grade.
     */
    private String[] qualityDatas = {"果形", "果面", "果肉", "色泽", "风味", "瑕疵"};
    /**
     * Row labels for the specification list; values come from the selected specification grade.
     */
    private String[] specDatas = {"果径大小", "单果重量"};
    /**
     * Row labels for the list built over the whole subjectBean.
     */
    private String[] otherDatas = {"SPU名称", "糖度参数", "仓存温度参数",
            "仓存湿度参数", "包装标准参数", "标准版本号", "包装要求参数",
            "有害物质参数", "备注"};
    private List<TemplateSubjectBean.QualityGradeListBean> qualityGradeDatas;
    /**
     * Grade currently shown in the quality list; set to the first grade in setData and changed by
     * tab taps.
     */
    private TemplateSubjectBean.QualityGradeListBean selectQualityGradeData;
    private List<TemplateSubjectBean.SpecificationGradeListBean> specGradeDatas;
    /**
     * Same role as selectQualityGradeData, for specification grades.
     */
    private TemplateSubjectBean.SpecificationGradeListBean selectSpecGradeData;

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            templateBean = (TemplateListBean) bundle.getSerializable("templateBean");
        }
        tv_name = view.findViewById(R.id.tv_name);
        rv_quality_grade = view.findViewById(R.id.rv_quality_grade);
        rv_quality = view.findViewById(R.id.rv_quality);
        rv_spec_grade = view.findViewById(R.id.rv_spec_grade);
        rv_spec = view.findViewById(R.id.rv_spec);
        rv_other = view.findViewById(R.id.rv_other);
    }

    @Override
    protected void initData() {
        // Relies on initView having already stored templateBean from the arguments.
        tv_name.setText(templateBean.getName());
        getDetail();
    }

    /**
     * Called only from the success branch, after subjectBean is set.
     */
    private void setData() {
        qualityGradeDatas = subjectBean.getQualityGradeList();
        // With no quality grades, the tabs and the quality list get no adapter, so that section
        // stays empty; otherwise the first grade is selected by default.
        if (qualityGradeDatas.size() > 0) {
            selectQualityGradeData = qualityGradeDatas.get(0);
            qualityGradeAdapter = new QualityGradeAdapter(getActivity(), qualityGradeDatas);
            rv_quality_grade.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rv_quality_grade.setAdapter(qualityGradeAdapter);
            // The grade adapter marks the selected tab by comparing grade ids.
            qualityGradeAdapter.setSelectGrade(selectQualityGradeData.getId());

            // The listener uses qualityAdapter, which is assigned a few lines below; taps can only
            // arrive after setData has returned, and by then it is set.
            qualityGradeAdapter.setOnItemClickListener(new QualityGradeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes qualityGradeDatas, the list the tabs show. For example,
                    // tapping the second tab selects element 1, highlights its id and refills the
                    // quality rows from it.
                    selectQualityGradeData = qualityGradeDatas.get(position);
                    qualityGradeAdapter.setSelectGrade(selectQualityGradeData.getId());
                    qualityAdapter.setmQualityBean(selectQualityGradeData);
                }
            });

            qualityAdapter = new QualityAdapter(getActivity(), qualityDatas, selectQualityGradeData);
            rv_quality.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rv_quality.setAdapter(qualityAdapter);

        }

        specGradeDatas = subjectBean.getSpecificationGradeList();
        // Same pattern as the quality section: an empty list skips the section, and otherwise the
        // first grade is selected.
        if (specGradeDatas.size() > 0) {
            selectSpecGradeData = specGradeDatas.get(0);
            specGradeAdapter = new SpecificationGradeAdapter(getActivity(), specGradeDatas);
            rv_spec_grade.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rv_spec_grade.setAdapter(specGradeAdapter);
            specGradeAdapter.setSelectGrade(selectSpecGradeData.getId());

            specGradeAdapter.setOnItemClickListener(new SpecificationGradeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Updates the highlight and the specification rows together so that they
                    // always show the same grade.
                    selectSpecGradeData = specGradeDatas.get(position);
                    specGradeAdapter.setSelectGrade(selectSpecGradeData.getId());
                    specAdapter.setmSpecificationBean(selectSpecGradeData);
                }
            });

            specAdapter = new SpecificationAdapter(getActivity(), specDatas, selectSpecGradeData);
            rv_spec.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rv_spec.setAdapter(specAdapter);
        }

        // Built whether or not either grade list is empty, reading fields straight from
        // subjectBean.
        otherAdapter = new OtherAdapter(getActivity(), otherDatas, subjectBean);
        rv_other.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_other.setAdapter(otherAdapter);
    }

    private void getDetail() {
        getNetCenter().GetNetCenter(getActivity(),
                RetrofitBuilder.CreateApi(MyApplication.isHttps).
                        goods_subject_detail("goods_subject_detail", templateBean.getSubjectId(),
                                MyApplication.getTokenId(), MyApplication.getSource(), MyApplication.getSign(),
                                DeviceUtils.getVersionName(getActivity())),
                new Response() {
                    @Override
                    public void OK(Object object) {
                        ResultsData resultsData = (ResultsData) object;
                        // Any status code other than "100000" is ignored without a message, so
                        // only the name stays visible.
                        if (resultsData.getStatusCode().equals("100000")) {
                            subjectBean = (TemplateSubjectBean) resultsData.getData();
                            setData();
                        }
                    }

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
        return R.layout.fragment_template_subject;
    }
}
