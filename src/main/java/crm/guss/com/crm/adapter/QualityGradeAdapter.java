/*
 * Lists quality grades as tappable tabs and highlights the one whose id equals the current
 * selection. The host sets the selected id through setSelectGrade, which rebinds every row, and
 * receives taps through an OnItemClickListener. A tap does not change the selection inside the
 * adapter, so the host must call setSelectGrade to move the highlight.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.TemplateSubjectBean;

import java.util.List;

public class QualityGradeAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<TemplateSubjectBean.QualityGradeListBean> mList;
    /**
     * Id of the highlighted grade. A null value, or an id absent from the list, leaves every row
     * unhighlighted.
     */
    private String selectGrade;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Rebinds all rows so the old highlight is cleared and the new one is drawn.
     */
    public void setSelectGrade(String selectGrade) {
        this.selectGrade = selectGrade;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public QualityGradeAdapter(Context context, List<TemplateSubjectBean.QualityGradeListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_template_example_to_grade, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof MyViewHolder) {
                MyViewHolder myHolder = (MyViewHolder) holder;
                TemplateSubjectBean.QualityGradeListBean bean = mList.get(position);
                myHolder.tv_content.setText(bean.getName());
                // The selected row shows its underline and black text. Other rows hide the
                // underline with INVISIBLE, which keeps its space so the row height does not
                // shift.
                if (bean.getId().equals(selectGrade)) {
                    myHolder.tv_line.setVisibility(View.VISIBLE);
                    myHolder.tv_content.setTextColor(mContext.getResources().getColor(R.color.black));
                } else {
                    myHolder.tv_line.setVisibility(View.INVISIBLE);
                    myHolder.tv_content.setTextColor(mContext.getResources().getColor(R.color.gray));
                }
                // The listener is set again on every bind, replacing the one left from the row
                // view's previous use. A null outer listener makes taps do nothing.
                myHolder.ll_level.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // Reports the position captured when this row was bound.
                            onItemClickListener.onItemClick(v, position);
                        }
                    }
                });
            }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_level;
        TextView tv_content;
        View tv_line;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_level = (LinearLayout) itemView.findViewById(R.id.ll_level);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_line = (View) itemView.findViewById(R.id.tv_line);
        }
    }
}
