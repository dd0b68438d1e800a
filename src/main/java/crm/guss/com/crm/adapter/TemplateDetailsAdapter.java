/*
 * Shows a two-column table built from a fixed array of titles and one details bean. Each row puts
 * titles[position] on the left and, on the right, the bean field that getValue matches to that
 * title. When that value is null or empty, the row shows "无" instead. The row count is the length
 * of the titles array, so the caller decides which rows appear and in what order.
 */
package crm.guss.com.crm.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.TemplateDetailsBean;

/**
 * 模板详情：每行一个标题及其在详情中的值
 */
public class TemplateDetailsAdapter extends RecyclerView.Adapter {

    private Activity mActivity;
    private String[] titles;
    private TemplateDetailsBean bean;

    public TemplateDetailsAdapter(Activity activity, String[] titles, TemplateDetailsBean bean) {
        this.mActivity = activity;
        this.titles = titles;
        this.bean = bean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_template_example_to_parameter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates MyViewHolder, so this check always passes; it
        // narrows the raw ViewHolder type.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.tv_left.setText(titles[position]);
            String value = getValue(titles[position]);
            // Example: for the title "等级" with getGrade() returning null, TextUtils.isEmpty is
            // true and the right column shows "无".
            myViewHolder.tv_right.setText(TextUtils.isEmpty(value) ? "无" : value);
        }
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    /**
     * Maps each known title text to one bean getter. A title that is not listed, or is spelled
     * differently, returns "" and so shows "无". bean must be non-null whenever a title matches.
     */
    private String getValue(String title) {
        switch (title) {
            case "产地":
                return bean.getOrigin();
            case "等级":
                return bean.getGrade();
            case "箱规":
                return bean.getBoxGauge();
            case "箱皮重量":
                return bean.getBoxWeight();
            case "去皮情况":
                return bean.getPeeling();
            case "坏果率":
                return bean.getBadRate();
            case "验货标准":
                return bean.getInspectionStandard();
            case "特殊说明":
                return bean.getSpecialNote();
            case "销售建议":
                return bean.getSalesAdvice();
            case "注意事项":
                return bean.getAttention();
            case "状态":
                return bean.getStatus();
            case "备注":
                return bean.getRemark();
            default:
                return "";
        }
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_left, tv_right;

        public MyViewHolder(View view) {
            super(view);
            tv_left = view.findViewById(R.id.tv_left);
            tv_right = view.findViewById(R.id.tv_right);
        }
    }
}
