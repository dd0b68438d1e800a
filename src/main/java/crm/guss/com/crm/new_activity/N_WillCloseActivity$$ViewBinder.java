/*
 * Binds the activity's list and header views by resource id and clears them on unbind, so bind
 * must run before the activity touches cacheRv or top.
 */
package crm.guss.com.crm.new_activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.R;

public class N_WillCloseActivity$$ViewBinder<T extends N_WillCloseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, so a layout without
    // cacheRv or top stops at bind time.
    view = (View) finder.findRequiredView(source, R.id.cacheRv, "field 'cacheRv'");
    target.cacheRv = (XRecyclerView) finder.castView(view, R.id.cacheRv, "field 'cacheRv'");
    view = (View) finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = (TextView) finder.castView(view, R.id.top, "field 'top'");
  }

  @Override
  public void unbind(T target) {
    target.cacheRv = null;
    target.top = null;
  }
}
