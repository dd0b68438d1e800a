/*
 * Shows to-do contacts as rows with an "id-firm" title and a phone number. Two icons and two text
 * labels offer call and detail actions. setData replaces the list and refreshes everything, and
 * every click goes to one optional listener along with the view that was tapped. View fields are
 * filled by ButterKnife when the holder is built.
 */
package crm.guss.com.crm.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import crm.guss.com.crm.Bean.WaitToDo;
import crm.guss.com.crm.R;

import java.util.List;

public class WaitToDoAdapter extends RecyclerView.Adapter<WaitToDoAdapter.ViewHolder> {


    /**
     * Null until setData; getItemCount returns 0 meanwhile.
     */
    private List<WaitToDo.DataBean.ObjectsBean> data;

    @Override
    public WaitToDoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_waittodo, parent, false);
        WaitToDoAdapter.ViewHolder vh = new WaitToDoAdapter.ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The bean is fetched once and reused for the texts and the tag.
        WaitToDo.DataBean.ObjectsBean objectsBean = data.get(position);
        holder.name.setText(objectsBean.getId() + "-" + objectsBean.getFirmName());
        // Concatenating with "" turns a null phone into the text "null".
        holder.mobile.setText(objectsBean.getLinkTel() + "");

        // Listeners are attached only if one is already set when the row binds. The call icon and
        // the call label report different views, so the receiver must check both to treat them as
        // the same action, and likewise for the detail pair.
        if (mOnItemClickLitener != null) {
            //打电话
            holder.call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.call, position);
                }
            });
            //联系人详情
            holder.info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.info, position);
                }
            });
            //打电话
            holder.tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.tv_call, position);
                }
            });
            //联系人详情
            holder.tv_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.tv_info, position);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other list adapters, this reports itemView itself for a whole-row
                    // click.
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });


        }
        // The tag lets a holder of the view reach the bean.
        holder.itemView.setTag(objectsBean);
    }

    @Override
    public int getItemCount() {
        return this.data == null ? 0 : data.size();
    }

    /**
     * The annotated fields are package-visible so the generated binder can assign them.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.mobile)
        TextView mobile;
        @BindView(R.id.call)
        ImageView call;
        @BindView(R.id.info)
        ImageView info;
        @BindView(R.id.tv_call)
        TextView tv_call;
        @BindView(R.id.tv_info)
        TextView tv_info;

        public ViewHolder(View itemView) {
            super(itemView);
            // This must run in the constructor so the fields are set before the first
            // onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * The list is kept by reference and the whole list is redrawn; passing null empties it.
     */
    public void setData(List<WaitToDo.DataBean.ObjectsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
