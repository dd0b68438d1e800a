/*
 * Binds the top label, the cacheRv list and the data_less_layout placeholder of an ArrearsFragment
 * to views found by id in the given source. unbind clears those three fields again.
 */
package crm.guss.com.crm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import crm.guss.com.crm.R;

public class ArrearsFragment$$ViewBinder<T extends ArrearsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent, so a layout
    // without any one of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.cacheRv, "field 'cacheRv'");
    target.cacheRv = finder.castView(view, R.id.cacheRv, "field 'cacheRv'");
    view = finder.findRequiredView(source, R.id.data_less_layout, "field 'data_less_layout'");
    target.data_less_layout = finder.castView(view, R.id.data_less_layout, "field 'data_less_layout'");
  }

  @Override public void unbind(T target) {
    target.top = null;
    target.cacheRv = null;
    target.data_less_layout = null;
  }
}
