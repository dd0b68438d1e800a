/*
 * Connects the cacherv field of an N_HisLostActivity to the view with id cacheRv and the top field
 * to id top, failing if either is missing, and sets both to null on unbind.
 */
package crm.guss.com.crm.new_activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.R;

public class N_HisLostActivity$$ViewBinder<T extends N_HisLostActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is spelled cacherv even though the view id is cacheRv. The message text names the
    // field.
    view = finder.findRequiredView(source, R.id.cacheRv, "field 'cacherv'");
    target.cacherv = finder.castView(view, R.id.cacheRv, "field 'cacherv'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
  }

  @Override public void unbind(T target) {
    target.cacherv = null;
    target.top = null;
  }
}
