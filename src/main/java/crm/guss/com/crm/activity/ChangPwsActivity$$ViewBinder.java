/*
 * Butter Knife binder for ChangPwsActivity: bind looks up five required views by id, casts them
 * into the activity's annotated fields and wires the save button to changePws, and unbind clears
 * those fields.
 */
package crm.guss.com.crm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import crm.guss.com.crm.R;

public class ChangPwsActivity$$ViewBinder<T extends crm.guss.com.crm.activity.ChangPwsActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myAccount, "field 'myAccount'");
    target.myAccount = finder.castView(view, R.id.myAccount, "field 'myAccount'");
    view = finder.findRequiredView(source, R.id.oldPwd, "field 'oldPwd'");
    target.oldPwd = finder.castView(view, R.id.oldPwd, "field 'oldPwd'");
    view = finder.findRequiredView(source, R.id.newPWD, "field 'newPWD'");
    target.newPWD = finder.castView(view, R.id.newPWD, "field 'newPWD'");
    view = finder.findRequiredView(source, R.id.newPWD2, "field 'newPWD2'");
    target.newPWD2 = finder.castView(view, R.id.newPWD2, "field 'newPWD2'");
    // findRequiredView fails if the id is missing from the layout; the DebouncingOnClickListener
    // drops rapid repeat taps before calling changePws.
    view = finder.findRequiredView(source, R.id.savePwd, "field 'savePwd' and method 'changePws'");
    target.savePwd = finder.castView(view, R.id.savePwd, "field 'savePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.changePws();
      }
    });
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.myAccount = null;
    target.oldPwd = null;
    target.newPWD = null;
    target.newPWD2 = null;
    target.savePwd = null;
  }
}
