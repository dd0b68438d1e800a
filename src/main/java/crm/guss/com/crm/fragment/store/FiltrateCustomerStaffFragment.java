/*
 * Shows two three-column multi-select grids, one for staff and one for complaint states, both
 * built from NextStaffBean lists passed in the arguments bundle. Whether an item is selected is
 * stored on the bean itself: checkStatus is "1" when checked and "" when not. The two inner
 * adapters read the fragment's list fields directly, so initData only has to replace those fields
 * and notify. Submit requires at least one checked item in each grid before handing both lists to
 * ClickCallBack.sure. The close icon and the outside area only ask the host to hide the fragment.
 */
package crm.guss.com.crm.fragment.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import crm.guss.com.crm.R;
import crm.guss.com.crm.base.BaseFragment;
import crm.guss.com.netcenter.Bean.NextStaffBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务员及客诉状态筛选
 */
public class FiltrateCustomerStaffFragment extends BaseFragment implements View.OnClickListener {
    private View dialog_other;
    private ImageView iv_close;
    private ImageView iv_clear_staff;
    private ImageView iv_clear_status;
    private Button btn_submit;
    private RecyclerView rv_staff;
    private StaffAdapter staffAdapter;
    private RecyclerView rv_status;
    private TypesAdapter typesAdapter;
    private ClickCallBack clickCallBack;
    /**
     * Starts as an empty list so that the adapter created in initView reports zero items until
     * initData replaces it.
     */
    private List<NextStaffBean> staffList = new ArrayList<>();
    /**
     * Complaint-state options, held in the same bean type as the staff entries.
     */
    private List<NextStaffBean> typesList = new ArrayList<>();
    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_filtrate_customer_staff;
    }

    @Override
    protected void initView(View view) {
        dialog_other=view.findViewById(R.id.dialog_other);
        dialog_other.setOnClickListener(this);
        iv_close=view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        iv_clear_staff =view.findViewById(R.id.iv_clear_staff);
        iv_clear_staff.setOnClickListener(this);
        iv_clear_status=view.findViewById(R.id.iv_clear_status);
        iv_clear_status.setOnClickListener(this);
        btn_submit=view.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        rv_staff=view.findViewById(R.id.rv_staff);
        rv_staff.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        staffAdapter=new StaffAdapter();
        rv_staff.setAdapter(staffAdapter);
        rv_status = view.findViewById(R.id.rv_status);
        rv_status.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        typesAdapter=new TypesAdapter();
        rv_status.setAdapter(typesAdapter);
    }

    @Override
    protected void customDestroy() {
    }

    @Override
    protected void initData() {
        Bundle bundle=getArguments();
        // Both keys must be present and every bean's checkStatus must be non-null, because binding
        // and submit call equals on it. Replacing the fields is enough for the adapters, since
        // they look the fields up on every call.
        staffList= (List<NextStaffBean>) bundle.getSerializable("staffList");
        typesList= (List<NextStaffBean>) bundle.getSerializable("typesList");
        // Redraw is needed because the adapters were attached to the empty lists in initView.
        staffAdapter.notifyDataSetChanged();
        typesAdapter.notifyDataSetChanged();
    }

    public FiltrateCustomerStaffFragment setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_other:
            case R.id.iv_close:
                if (clickCallBack != null)clickCallBack.hindFrag();
                break;
            case R.id.iv_clear_staff://清空已选员工
                // Clearing sets every bean to "" (unchecked) and then redraws the whole grid,
                // because these changes do not go through the item click handlers.
                for (NextStaffBean bean:staffList){
                    bean.setCheckStatus("");
                }
                staffAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_clear_status://清空已选状态
                for (NextStaffBean bean:typesList){
                    bean.setCheckStatus("");
                }
                typesAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_submit:
                // The checked beans are gathered only so they can be counted; if no staff bean is
                // "1", a toast is shown and the method returns without calling back.
                List<NextStaffBean> ss=new ArrayList<>();
                for (NextStaffBean bean:staffList){
                    if (bean.getCheckStatus().equals("1"))ss.add(bean);
                }
                if (ss.size()==0){
                    showToast("至少选择一个业务员");
                    return;
                }
                List<NextStaffBean> ts=new ArrayList<>();
                for (NextStaffBean bean:typesList){
                    if (bean.getCheckStatus().equals("1"))ts.add(bean);
                }
                // The same rule applies to states: at least one must be checked before the
                // callback runs.
                if (ts.size()==0){
                    showToast("至少选择一个客诉状态");
                    return;
                }
                // The full lists are handed over, with the selection carried in each bean's
                // checkStatus, so the receiver has to pick out the beans marked "1". The fragment
                // does not hide itself here.
                if (clickCallBack != null)clickCallBack.sure(staffList,typesList);
                break;
        }
    }

    /**
     * Staff grid; it shares its item layout, colouring and toggle logic with TypesAdapter but
     * reads staffList.
     */
    public class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.ViewHolder> {

        @NonNull
        @Override
        public StaffAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View views = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filtrate_staff, parent, false);
            return new ViewHolder(views);
        }

        @Override
        public void onBindViewHolder(@NonNull StaffAdapter.ViewHolder holder, int position) {
            final NextStaffBean myBean = staffList.get(position);
            // Only "1" draws as selected (white text on the blue shape); any other value draws
            // gray.
            if (myBean.getCheckStatus().equals("1")) {
                holder.tv_content.setTextColor(getActivity().getResources().getColor(R.color.white));
                holder.tv_content.setBackgroundResource(R.drawable.shape_arc_blue);
            } else {
                holder.tv_content.setTextColor(getActivity().getResources().getColor(R.color.gray));
                holder.tv_content.setBackgroundResource(R.drawable.shape_arc_gray);
            }
            holder.tv_content.setText(myBean.getBusinessStaffName());
            // The listener is set again on every bind, so a recycled holder always toggles its
            // current bean.
            holder.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggle: "" becomes "1", and any other value, including "1", becomes "". The
                    // holder is restyled directly instead of being notified, which keeps the bean
                    // and its cell in step without a rebind.
                    if (myBean.getCheckStatus().equals("")) {
                        myBean.setCheckStatus("1");
                        holder.tv_content.setTextColor(getActivity().getResources().getColor(R.color.white));
                        holder.tv_content.setBackgroundResource(R.drawable.shape_arc_blue);
                    } else {
                        myBean.setCheckStatus("");
                        holder.tv_content.setTextColor(getActivity().getResources().getColor(R.color.gray));
                        holder.tv_content.setBackgroundResource(R.drawable.shape_arc_gray);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return staffList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_content;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_content = itemView.findViewById(R.id.tv_content);
            }
        }
    }

    /**
     * State grid; it behaves the same as StaffAdapter but reads typesList, and shows each state's
     * label through getBusinessStaffName.
     */
    public class TypesAdapter extends RecyclerView.Adapter<TypesAdapter.ViewHolder> {

        @NonNull
        @Override
        public TypesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View views = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filtrate_staff, parent, false);
            return new ViewHolder(views);
        }

        @Override
        public void onBindViewHolder(@NonNull TypesAdapter.ViewHolder holder, int position) {
            final NextStaffBean myBean = typesList.get(position);
            if (myBean.getCheckStatus().equals("1")) {
                holder.tv_content.setTextColor(getActivity().getResources().getColor(R.color.white));
                holder.tv_content.setBackgroundResource(R.drawable.shape_arc_blue);
            } else {
                holder.tv_content.setTextColor(getActivity().getResources().getColor(R.color.gray));
                holder.tv_content.setBackgroundResource(R.drawable.shape_arc_gray);
            }
            holder.tv_content.setText(myBean.getBusinessStaffName());
            holder.tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same toggle rule as the staff grid: only "" turns into "1"; everything else
                    // is cleared.
                    if (myBean.getCheckStatus().equals("")) {
                        myBean.setCheckStatus("1");
                        holder.tv_content.setTextColor(getActivity().getResources().getColor(R.color.white));
                        holder.tv_content.setBackgroundResource(R.drawable.shape_arc_blue);
                    } else {
                        myBean.setCheckStatus("");
                        holder.tv_content.setTextColor(getActivity().getResources().getColor(R.color.gray));
                        holder.tv_content.setBackgroundResource(R.drawable.shape_arc_gray);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return typesList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_content;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_content = itemView.findViewById(R.id.tv_content);
            }
        }
    }

    /**
     * hindFrag asks the host to close the fragment; sure delivers both lists with their check
     * states.
     */
    public interface ClickCallBack {
        void hindFrag();

        void sure(List<NextStaffBean> staffList,List<NextStaffBean> typesList);
    }
}
