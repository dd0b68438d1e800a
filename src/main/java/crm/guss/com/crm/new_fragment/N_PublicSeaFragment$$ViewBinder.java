/*
 * Connects the public-sea fragment's layout to its fields and click handlers. bind looks up each
 * id in the source view and casts it into the matching field on the target. It wraps clicks in
 * debouncing listeners that forward to clickEvent or allShop. unbind clears the same eight fields,
 * so bind must have run before any of them is read.
 */
package crm.guss.com.crm.new_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.R;

public class N_PublicSeaFragment$$ViewBinder<T extends N_PublicSeaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so a missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.cacheRv, "field 'cacherv'");
    target.cacherv = finder.castView(view, R.id.cacheRv, "field 'cacherv'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    // One lookup serves both the field and the listener, and clickEvent tells s1, s2 and s3 apart
    // by the clicked view's id.
    view = finder.findRequiredView(source, R.id.s3, "field 's3' and method 'clickEvent'");
    target.s3 = finder.castView(view, R.id.s3, "field 's3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.near_30, "field 'near_30'");
    target.near_30 = finder.castView(view, R.id.near_30, "field 'near_30'");
    view = finder.findRequiredView(source, R.id.sign_time, "field 'sign_time'");
    target.sign_time = finder.castView(view, R.id.sign_time, "field 'sign_time'");
    view = finder.findRequiredView(source, R.id.s2_2, "field 's2_2'");
    target.s2_2 = finder.castView(view, R.id.s2_2, "field 's2_2'");
    view = finder.findRequiredView(source, R.id.s1_1, "field 's1_1'");
    target.s1_1 = finder.castView(view, R.id.s1_1, "field 's1_1'");
    view = finder.findRequiredView(source, R.id.pos_btn, "field 'pos_btn' and method 'allShop'");
    target.pos_btn = finder.castView(view, R.id.pos_btn, "field 'pos_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.allShop();
      }
    });
    // s1 and s2 get no field; they are looked up only to attach the shared clickEvent listener, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.s1, "method 'clickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.s2, "method 'clickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the listeners on s1, s2, s3 and pos_btn stay attached.
   */
  @Override public void unbind(T target) {
    target.cacherv = null;
    target.top = null;
    target.s3 = null;
    target.near_30 = null;
    target.sign_time = null;
    target.s2_2 = null;
    target.s1_1 = null;
    target.pos_btn = null;
  }
}
