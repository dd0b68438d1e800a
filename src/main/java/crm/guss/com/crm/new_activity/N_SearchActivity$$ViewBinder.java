/*
 * Binds N_SearchActivity's view fields and its cancel handler through Butter Knife. bind looks up
 * each id in source, casts the view to the field's type and assigns it to target. bind also gives
 * tv_canel a debouncing click listener that forwards to MyClikc. unbind clears the same five
 * fields.
 */
package crm.guss.com.crm.new_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.R;

public class N_SearchActivity$$ViewBinder<T extends N_SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing. The quoted text names the field for that error
    // message.
    view = finder.findRequiredView(source, R.id.search_box, "field 'cacherv'");
    target.cacherv = finder.castView(view, R.id.search_box, "field 'cacherv'");
    view = finder.findRequiredView(source, R.id.tv_canel, "field 'tv_canel' and method 'MyClikc'");
    target.tv_canel = finder.castView(view, R.id.tv_canel, "field 'tv_canel'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs MyClikc once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MyClikc(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.data_less_layout, "field 'data_less_layout'");
    target.data_less_layout = finder.castView(view, R.id.data_less_layout, "field 'data_less_layout'");
    view = finder.findRequiredView(source, R.id.data_less_ll, "field 'data_less_ll'");
    target.data_less_ll = finder.castView(view, R.id.data_less_ll, "field 'data_less_ll'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views; any use of them after unbind sees null.
    target.cacherv = null;
    target.tv_canel = null;
    target.et_search = null;
    target.data_less_layout = null;
    target.data_less_ll = null;
  }
}
