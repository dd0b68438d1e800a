/*
 * Connects N_StoreActivity's tiles to its fields and click methods. bind looks up each view in
 * source by resource id, stores the seven views that have fields on the target, and gives every
 * looked-up view a click listener that calls the matching target method. Three views (the
 * will-lose, closed-shop and will-close-shop tiles) get only a listener. unbind clears the seven
 * fields but leaves the listeners on the views.
 */
package crm.guss.com.crm.new_activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class N_StoreActivity$$ViewBinder<T extends N_StoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; each block finds a view, casts it into a field when one
    // exists, then sets its listener.
    View view;
    // findRequiredView throws an exception that names this description string when source has no
    // view with the id, so a layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, 2131624274, "field 'fragmentAdd' and method 'rightAdd'");
    target.fragmentAdd = finder.castView(view, 2131624274, "field 'fragmentAdd'");
    // DebouncingOnClickListener shares one enabled flag across all its instances and turns it back
    // on at the next main-thread post, so a second tap on any bound tile in that window is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightAdd();
      }
    });
    view = finder.findRequiredView(source, 2131624265, "field 'selfsea' and method 'setSelfsea'");
    target.selfsea = finder.castView(view, 2131624265, "field 'selfsea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSelfsea();
      }
    });
    view = finder.findRequiredView(source, 2131624273, "field 'allsea' and method 'setAllsea'");
    target.allsea = finder.castView(view, 2131624273, "field 'allsea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAllsea();
      }
    });
    view = finder.findRequiredView(source, 2131624266, "field 'needtowatch' and method 'setNeedtowatch'");
    target.needtowatch = finder.castView(view, 2131624266, "field 'needtowatch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNeedtowatch();
      }
    });
    // The field name and the method name differ, but both refer to this one view.
    view = finder.findRequiredView(source, 2131624272, "field 'willtocheck' and method 'setNeedtocheck'");
    target.willtocheck = finder.castView(view, 2131624272, "field 'willtocheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNeedtocheck();
      }
    });
    view = finder.findRequiredView(source, 2131624271, "field 'll_review_closed_store' and method 'closeStores'");
    target.ll_review_closed_store = finder.castView(view, 2131624271, "field 'll_review_closed_store'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeStores();
      }
    });
    view = finder.findRequiredView(source, 2131624268, "field 'haslost' and method 'setHaslost'");
    target.haslost = finder.castView(view, 2131624268, "field 'haslost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHaslost();
      }
    });
    // This view has no field, so it is looked up only to attach its listener, and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, 2131624267, "method 'setWilltolost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setWilltolost();
      }
    });
    view = finder.findRequiredView(source, 2131624270, "method 'close_shop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_shop();
      }
    });
    view = finder.findRequiredView(source, 2131624269, "method 'will_close_shop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.will_close_shop();
      }
    });
  }

  /**
   * Only the fields are nulled; the views keep their listeners, and those listeners still hold
   * target.
   */
  @Override
  public void unbind(T target) {
    target.fragmentAdd = null;
    target.selfsea = null;
    target.allsea = null;
    target.needtowatch = null;
    target.willtocheck = null;
    target.ll_review_closed_store = null;
    target.haslost = null;
  }
}
