/*
 * ButterKnife binder for N_CloseReasonActivity: bind injects tv_reason and routes btn_add clicks
 * to btnAddClick, and unbind clears tv_reason.
 */
package crm.guss.com.crm.new_activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import crm.guss.com.crm.R;

public class N_CloseReasonActivity$$ViewBinder<T extends N_CloseReasonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tv_reason'");
    target.tv_reason = finder.castView(view, R.id.tv_reason, "field 'tv_reason'");
    view = finder.findRequiredView(source, R.id.btn_add, "method 'btnAddClick'");
    // The debouncing listener drops clicks that come straight after one already handled, so one
    // tap sends at most one submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnAddClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_reason = null;
  }
}
