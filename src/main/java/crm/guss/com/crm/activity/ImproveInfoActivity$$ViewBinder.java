/*
 * Wires the improve-info screen's views into an ImproveInfoActivity: bind looks up each required
 * view by id, casts it into the matching target field and attaches click handlers, and unbind
 * clears those fields again. The "location" and "save" buttons both route their clicks to
 * same-named methods on the target through a debouncing listener.
 */
package crm.guss.com.crm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import crm.guss.com.crm.R;

public class ImproveInfoActivity$$ViewBinder<T extends ImproveInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description if the id is missing from the layout, so
   * every listed view must exist in the inflated layout before bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.arrivetime, "field 'arrivetime'");
    target.arrivetime = finder.castView(view, R.id.arrivetime, "field 'arrivetime'");
    // This view is used twice: it is stored as a field (its text and colours are changed after a
    // location result) and its clicks call request_pos_btn() on the target.
    view = finder.findRequiredView(source, R.id.request_pos_btn, "field 'request_pos_btn' and method 'request_pos_btn'");
    target.request_pos_btn = finder.castView(view, R.id.request_pos_btn, "field 'request_pos_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.request_pos_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.refund_man, "field 'refund_man'");
    target.refund_man = finder.castView(view, R.id.refund_man, "field 'refund_man'");
    view = finder.findRequiredView(source, R.id.zfb_count, "field 'zfb_count'");
    target.zfb_count = finder.castView(view, R.id.zfb_count, "field 'zfb_count'");
    view = finder.findRequiredView(source, R.id.arrivetime_late, "field 'arrivetime_late'");
    target.arrivetime_late = finder.castView(view, R.id.arrivetime_late, "field 'arrivetime_late'");
    // The save button is bound only as a click target and is never stored in a field, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.save_btn, "method 'save_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save_btn();
      }
    });
  }

  /**
   * Only the five stored fields are nulled; click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.arrivetime = null;
    target.request_pos_btn = null;
    target.refund_man = null;
    target.zfb_count = null;
    target.arrivetime_late = null;
  }
}
