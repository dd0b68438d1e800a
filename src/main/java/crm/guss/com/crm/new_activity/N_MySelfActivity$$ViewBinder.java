/*
 * Binds the ll_search view into the activity's field and makes the tv_cancel view call sercancle
 * through a debouncing click listener. findRequiredView fails when either id is missing from the
 * source.
 */
package crm.guss.com.crm.new_activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import crm.guss.com.crm.R;

public class N_MySelfActivity$$ViewBinder<T extends N_MySelfActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'sercancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sercancle();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared here; the click listener stays attached to the cancel view.
    target.ll_search = null;
  }
}
