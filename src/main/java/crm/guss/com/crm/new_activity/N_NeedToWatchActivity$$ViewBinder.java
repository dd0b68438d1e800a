/*
 * Wires the left and right radio buttons into the activity's fields and routes their check changes
 * to onTagChecked. It also makes the tv_left and tv_right views call left and right through
 * debouncing click listeners. Each lookup fails when its id is missing from the source.
 */
package crm.guss.com.crm.new_activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import crm.guss.com.crm.R;

public class N_NeedToWatchActivity$$ViewBinder<T extends N_NeedToWatchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onTagChecked'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam narrows the CompoundButton passed to the listener to the RadioButton type that
        // onTagChecked declares; p1 is passed on as the checked flag.
        target.onTagChecked(finder.<RadioButton>castParam(p0, "onCheckedChanged", 0, "onTagChecked", 0), p1);
      }
    });
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onTagChecked'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTagChecked(finder.<RadioButton>castParam(p0, "onCheckedChanged", 0, "onTagChecked", 0), p1);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_left, "method 'left'");
    // The same click wiring follows for tv_right, so both text views and both radio buttons lead
    // into the activity's setSelect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.left();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "method 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.right();
      }
    });
  }

  @Override public void unbind(T target) {
    // Clears the two fields; the check and click listeners remain on their views.
    target.left = null;
    target.right = null;
  }
}
