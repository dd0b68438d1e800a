/*
 * Shows one row per label in a fixed string array, and pairs each label with a grade text read
 * from a quality-grade bean. The bean can be swapped later through setmQualityBean, which redraws
 * every row: the right-hand values follow the new bean while the labels stay the same. Each row
 * finds its value by matching its label text against six fixed strings.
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

public class QualityAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Row labels. The array length sets the item count, and each entry selects which bean getter
     * supplies that row's value.
     */
    private String[] mList;
    private TemplateSubjectBean.QualityGradeListBean mQualityBean;

    public QualityAdapter(Context context, String[] list, TemplateSubjectBean.QualityGradeListBean qualityBean) {
        mContext = context;
        mQualityBean = qualityBean;
        mList = list;
    }

    /**
     * Replaces the grade source and calls notifyDataSetChanged, so all visible rows rebind against
     * the new bean.
     */
    public void setmQualityBean(TemplateSubjectBean.QualityGradeListBean qualityBean) {
        mQualityBean = qualityBean;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_template_example_to_parameter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof MyViewHolder) {
                MyViewHolder myHolder = (MyViewHolder) holder;
                String title = mList[position];
                // Starts empty, so a label that matches none of the six cases falls through to the
                // placeholder below.
                String degree = "";
                if (title.equals("果形"))
                    degree = mQualityBean.getDegreeGX();
                else if (title.equals("果面"))
                    degree = mQualityBean.getDegreeGM();
                else if (title.equals("果肉"))
                    degree = mQualityBean.getDegreeGR();
                else if (title.equals("色泽"))
                    degree = mQualityBean.getDegreeSZ();
                else if (title.equals("风味"))
                    degree = mQualityBean.getDegreeFW();
                else if (title.equals("瑕疵"))
                    degree = mQualityBean.getDegreeXC();

                myHolder.tv_left.setText(title);
                // A null or empty degree shows a fixed placeholder text instead of a blank cell.
                myHolder.tv_right.setText(TextUtils.isEmpty(degree) ? "无" : degree);
            }
    }

    @Override
    public int getItemCount() {
        return mList.length;
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_left, tv_right;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_left = (TextView) itemView.findViewById(R.id.tv_left);
            tv_right = (TextView) itemView.findViewById(R.id.tv_right);
        }
    }
}
