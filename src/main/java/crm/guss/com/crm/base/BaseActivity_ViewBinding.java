/*
 * Connects BaseActivity's annotated view fields to views found by id and sends clicks on the back
 * row and the image action button to onViewClicked. Binding happens in the constructor and is
 * undone in unbind(), which clears every field and listener and may run only once.
 */
package crm.guss.com.crm.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import crm.guss.com.crm.R;

public class BaseActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind(); its nulling marks the binding as cleared.
     */
    private BaseActivity target;

    /**
     * The back and action views are kept so unbind() can remove their click listeners.
     */
    private View llBackView;
    private View ivActionView;

    public BaseActivity_ViewBinding(BaseActivity target) {
        // Searches the window's decor view, so the shell layout must already be set; BaseActivity
        // sets it before binding.
        this(target, target.getWindow().getDecorView());
    }

    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;
        // Throws if the id is missing or the view has a different type; the description string
        // names the field in that error.
        target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // ButterKnife's debouncing listener ignores rapid repeat taps before it forwards the click
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_action, "field 'ivAction' and method 'onViewClicked'");
        target.ivAction = Utils.castView(view, R.id.iv_action, "field 'ivAction'", ImageView.class);
        ivActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
        target.llPaymentCode = Utils.findRequiredViewAsType(source, R.id.ll_payment_code, "field 'llPaymentCode'", LinearLayout.class);
        target.llBaseTitle = Utils.findRequiredViewAsType(source, R.id.ll_base_title, "field 'llBaseTitle'", LinearLayout.class);
        target.llNoNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.llBaseLayout = Utils.findRequiredViewAsType(source, R.id.ll_base_layout, "field 'llBaseLayout'", LinearLayout.class);
        target.ll_permission_notice = Utils.findRequiredViewAsType(source, R.id.ll_permission_notice, "field 'll_permission_notice'", LinearLayout.class);
        target.permission_logo = Utils.findRequiredViewAsType(source, R.id.permission_logo, "field 'permission_logo'", ImageView.class);
        target.permission_title = Utils.findRequiredViewAsType(source, R.id.permission_title, "field 'permission_title'", TextView.class);
        target.permission_content = Utils.findRequiredViewAsType(source, R.id.permission_content, "field 'permission_content'", TextView.class);
        target.iv_goto_home = Utils.findRequiredViewAsType(source, R.id.iv_goto_home, "field 'iv_goto_home'", ImageView.class);
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) {
            // A second unbind() fails here because target was nulled on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvLeftTitle = null;
        target.llBack = null;
        target.tvTitle = null;
        target.ivAction = null;
        target.btnRight = null;
        target.llPaymentCode = null;
        target.llBaseTitle = null;
        target.llNoNetwork = null;
        target.llNoData = null;
        target.llBaseLayout = null;
        target.ll_permission_notice = null;
        target.permission_logo = null;
        target.permission_title = null;
        target.permission_content = null;
        target.iv_goto_home = null;

        // Removing the listeners stops these views from keeping a path back to the activity
        // through the anonymous classes.
        llBackView.setOnClickListener(null);
        llBackView = null;
        ivActionView.setOnClickListener(null);
        ivActionView = null;
    }
}
