/*
 * Shows specification grades as selectable items, each with its name and an underline view. The
 * selection is set by id through setSelectGrade, which redraws every row. Rows whose id matches
 * show the underline and black text, and the rest show gray text. A tap only reports the position
 * to an OnItemClickListener; the adapter never changes the selection itself, so the receiver must
 * call setSelectGrade to move the highlight.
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

public class SpecificationGradeAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<TemplateSubjectBean.SpecificationGradeListBean> mList;
    /**
     * Compared with each bean's id; while it is null no row matches, so every row is drawn
     * unselected.
     */
    private String selectGrade;//选中的等级
    private OnItemClickListener onItemClickListener;

    public SpecificationGradeAdapter(Context context, List<TemplateSubjectBean.SpecificationGradeListBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Takes a grade id, not a position, and redraws all rows so the old and new highlights both
     * update.
     */
    public void setSelectGrade(String selectId) {
        selectGrade = selectId;
        notifyDataSetChanged();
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
            MyViewHolder viewHolder = (MyViewHolder) holder;

            TemplateSubjectBean.SpecificationGradeListBean bean = mList.get(position);
            viewHolder.tv_content.setText(bean.getName());
            //设置选中
            if (bean.getId().equals(selectGrade)) {
                viewHolder.tv_line.setVisibility(View.VISIBLE);
                viewHolder.tv_content.setTextColor(mContext.getResources().getColor(R.color.black));
            } else {
                viewHolder.tv_line.setVisibility(View.INVISIBLE);
                viewHolder.tv_content.setTextColor(mContext.getResources().getColor(R.color.gray));
            }

            // The position is captured when the row is bound; the listener is checked at tap time,
            // so it can be registered after binding.
            viewHolder.ll_level.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, since its size is read directly.
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_level;
        TextView tv_content;
        View tv_line;

        public MyViewHolder(View itemView) {
            super(itemView);

            ll_level = itemView.findViewById(R.id.ll_level);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_line = itemView.findViewById(R.id.tv_line);
        }
    }

}
