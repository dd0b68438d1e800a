/*
 * Lists the labels of a string array as rows of two texts, filling the right-hand text from one
 * SpecificationGradeListBean. Only the labels 果径大小 and 单果重量 are looked up, through getGjdx and
 * getDgzl. Any other label, or a null or empty value, shows 无. Replacing the bean through
 * setmSpecificationBean redraws every row against the new values.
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

public class SpecificationAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private TemplateSubjectBean.SpecificationGradeListBean mSpecificationBean;
    private String[] mList;

    public SpecificationAdapter(Context context, String[] list, TemplateSubjectBean.SpecificationGradeListBean bean) {
        mContext = context;
        mSpecificationBean = bean;
        mList = list;
    }

    /**
     * Only the bean changes; the labels given to the constructor stay the same.
     */
    public void setmSpecificationBean(TemplateSubjectBean.SpecificationGradeListBean bean) {
        mSpecificationBean = bean;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_template_example_to_parameter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;

            String leftText = mList[position];
            String rightText = "";
            // The bean must be non-null whenever a row with one of these two labels is bound,
            // since its getter is called directly.
            if (leftText.equals("果径大小")) {
                rightText = mSpecificationBean.getGjdx();
            } else if (leftText.equals("单果重量")) {
                rightText = mSpecificationBean.getDgzl();
            }
            // TextUtils.isEmpty covers both a null getter result and an empty string, so both show
            // the placeholder.
            if (TextUtils.isEmpty(rightText)) {
                rightText = "无";
            }
            viewHolder.tv_left.setText(leftText);
            viewHolder.tv_right.setText(rightText);
        }
    }

    @Override
    public int getItemCount() {
        // One row per label, so the array must be non-null.
        return mList.length;
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_left, tv_right;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_left = itemView.findViewById(R.id.tv_left);
            tv_right = itemView.findViewById(R.id.tv_right);

        }
    }

}
