/*
 * Binds the activity's list view. bind looks up the required view with id cacheRv in source, casts
 * it and stores it in mRecyclerView, and unbind sets that field back to null.
 */
package crm.guss.com.crm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.R;

public class WantToCheckActivity$$ViewBinder<T extends WantToCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cacheRv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.cacheRv, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
