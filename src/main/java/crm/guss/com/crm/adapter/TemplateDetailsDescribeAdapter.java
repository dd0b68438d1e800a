/*
 * Shows a list of key/value attribute pairs in a RecyclerView, one row per entry, inflating a
 * two-column row layout. onBindViewHolder puts the key on the left and, on the right, the value
 * after passing it through splitContent. splitContent keeps only the segment after the first "|"
 * and shows "无" for an empty value. The list given to the constructor is stored as the same
 * reference, so the row count follows whatever that list holds when getItemCount is called.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.TemplateDetailsBean;

import java.util.List;

public class TemplateDetailsDescribeAdapter extends RecyclerView.Adapter {

    private List<TemplateDetailsBean.DescribeAttrListBean> mList;
    private Context mContext;

    public TemplateDetailsDescribeAdapter(Context context, List<TemplateDetailsBean.DescribeAttrListBean> datas) {
        this.mContext = context;
        this.mList = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_example_to_parameter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Position indexes mList directly, so the list must not shrink without the adapter
            // being notified.
            TemplateDetailsBean.DescribeAttrListBean bean = mList.get(position);
            myViewHolder.tv_left.setText(bean.getKey());
            myViewHolder.tv_right.setText(splitContent(bean.getValue()));
            myViewHolder.tv_right.setGravity(Gravity.LEFT);//值文本靠左
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_left, tv_right;

        public MyViewHolder(View view) {
            super(view);
            //在这里通过view找到相应的控件
            tv_left = (TextView) view.findViewById(R.id.tv_left);
            tv_right = (TextView) view.findViewById(R.id.tv_right);
        }
    }

    /**
     * 只显示“|”后面的文本
     */
    private String splitContent(String text) {
        // A null or empty value shows "无" instead of a blank cell.
        if (TextUtils.isEmpty(text))
            return "无";
        // split takes a regex, so the pipe must be escaped. For example, "A|B|C" gives
        // ["A","B","C"] and returns "B", while "A" returns "A". "A|" yields only ["A"] because
        // trailing empty strings are dropped, so the whole "A|" is returned.
        String strings[] = text.split("\\|");
        if (strings.length > 1)
            return strings[1];
        else
            return text;
    }
}
