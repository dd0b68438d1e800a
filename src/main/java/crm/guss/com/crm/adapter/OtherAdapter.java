/*
 * Shows a two-column list of parameter titles and values for one template subject. Each row's left
 * text is a title from the given array, and the right text is the matching field of the subject
 * bean, or a placeholder when that field is empty. The row count is the array length, so the
 * array's order sets the row order.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.TemplateSubjectBean;

public class OtherAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Row titles. Each title labels its row and also picks which bean field fills that row.
     */
    private String[] mList;
    /**
     * Source of the right-hand values. The constructor stores this reference, and its getters are
     * called on every bind.
     */
    private TemplateSubjectBean mSubjectBean;


    public OtherAdapter(Context context, String[] list, TemplateSubjectBean subjectBean) {
        this.mContext = context;
        this.mSubjectBean = subjectBean;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_template_example_to_parameter, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // Only holders made by onCreateViewHolder pass this check; any other holder is left
        // unbound.
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder vh = (MyViewHolder) viewHolder;
            String title = mList[i];

            // Titles are matched by exact string equality. A title that matches no branch keeps
            // parameter null and gets the placeholder below, so an unknown title still shows a
            // row.
            String parameter = null;
            if (title.equals("SPU名称")) {
                parameter = mSubjectBean.getSpuName();
            } else if (title.equals("糖度参数")) {
                parameter = mSubjectBean.getSugarDegree();
            } else if (title.equals("仓存温度参数")) {
                parameter = mSubjectBean.getTemperatureDegree();
            } else if (title.equals("仓存湿度参数")) {
                parameter = mSubjectBean.getHumidityDegree();
            } else if (title.equals("包装标准参数")) {
                parameter = mSubjectBean.getStandardDegree();
            } else if (title.equals("标准版本号")) {
                parameter = mSubjectBean.getVersion();
            } else if (title.equals("包装要求参数")) {
                parameter = mSubjectBean.getRequireDegree();
            } else if (title.equals("有害物质参数")) {
                parameter = mSubjectBean.getHarmfulDegree();
            } else if (title.equals("备注")) {
                parameter = mSubjectBean.getNote();
            }
            // Null and empty strings both become the placeholder, so the right column is never
            // blank. For example, a bean whose note is an empty string shows the placeholder
            // beside the note title.
            if (TextUtils.isEmpty(parameter)) {
                parameter = "无";
            }
            vh.tv_left.setText(title);
            vh.tv_right.setText(parameter);
        }
    }

    @Override
    public int getItemCount() {
        return mList.length;
    }

    /**
     * Caches the row's two text views so binding does not search the view tree again.
     */
    protected class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_left, tv_right;

        public MyViewHolder(View view) {
            super(view);
            tv_left = view.findViewById(R.id.tv_left);
            tv_right = view.findViewById(R.id.tv_right);
        }

    }
}
