/*
 * Binds PublicSeaSerFragment's one required view, the recycler with id cacheRv, to its cacherv
 * field, and clears that field again in unbind.
 */
package crm.guss.com.crm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.R;

public class PublicSeaSerFragment$$ViewBinder<T extends PublicSeaSerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cacheRv, "field 'cacherv'");
    target.cacherv = finder.castView(view, R.id.cacheRv, "field 'cacherv'");
  }

  @Override public void unbind(T target) {
    target.cacherv = null;
  }
}
