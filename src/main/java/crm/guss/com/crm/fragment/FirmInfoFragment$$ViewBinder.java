/*
 * Looks up the VIP text and image views of a FirmInfoFragment and attaches a click handler to the
 * owner phone view that calls the fragment's tv_ownerPhone method.
 */
package crm.guss.com.crm.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import crm.guss.com.crm.R;

public class FirmInfoFragment$$ViewBinder<T extends FirmInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_t_shopVip, "field 't_vip'");
    target.t_vip = finder.castView(view, R.id.tv_t_shopVip, "field 't_vip'");
    view = finder.findRequiredView(source, R.id.tv_shopVip, "field 'tv_shopVip'");
    target.tv_shopVip = finder.castView(view, R.id.tv_shopVip, "field 'tv_shopVip'");
    view = finder.findRequiredView(source, R.id.tv_ownerPhone, "method 'tv_ownerPhone'");
    // The debouncing listener ignores a second tap that comes before the first has been handled,
    // so a double tap does not open the dialer twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_ownerPhone();
        }
      });
  }

  /**
   * Only the two fields are cleared; the owner phone view keeps its click listener.
   */
  @Override public void unbind(T target) {
    target.t_vip = null;
    target.tv_shopVip = null;
  }
}
