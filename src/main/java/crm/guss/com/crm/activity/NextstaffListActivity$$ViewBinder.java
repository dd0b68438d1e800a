/*
 * Butter Knife binder that finds the required cacheRv view in the given source, casts it into the
 * activity's cacherv field, and sets that field to null on unbind.
 */
package crm.guss.com.crm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import crm.guss.com.crm.R;

public class NextstaffListActivity$$ViewBinder<T extends NextstaffListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cacheRv, "field 'cacherv'");
    target.cacherv = finder.castView(view, R.id.cacheRv, "field 'cacherv'");
  }

  @Override
  public void unbind(T target) {
    target.cacherv = null;
  }
}
