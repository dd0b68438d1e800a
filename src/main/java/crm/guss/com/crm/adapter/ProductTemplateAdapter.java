/*
 * RecyclerView adapter for product template names. The list is passed to the constructor and kept
 * by reference, so changes the caller makes to it appear after a notify call. Tapping a row calls
 * onShow with the bound position on the listener given to setOnClickListener, if one is set.
 */
package crm.guss.com.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import crm.guss.com.crm.R;
import crm.guss.com.netcenter.Bean.TemplateListBean;

import java.util.List;

/**
 * 商品模板列表
 */
public class ProductTemplateAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<TemplateListBean> mList;
    private OnClickListener onClickListener;

    public ProductTemplateAdapter(Context mContext, List<TemplateListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_template, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder returns only MyViewHolder, so this check always passes here.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.tv_template_name.setText(mList.get(position).getName());
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so it can be set after binding and still
                    // take effect.
                    if (onClickListener != null) {
                        onClickListener.onShow(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_template_name;

        public MyViewHolder(View view) {
            super(view);
            tv_template_name = view.findViewById(R.id.tv_template_name);
        }
    }

    /**
     * Called with the adapter position of the tapped template.
     */
    public interface OnClickListener {
        void onShow(int pos);
    }
}
