/*
 * Binds MeFragment's views and click handlers. bind looks up six required views in the source by
 * id and stores each one in the matching target field. On five of those views it sets a click
 * listener that calls a method on the target. unbind later clears the six fields.
 */
package crm.guss.com.crm.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import crm.guss.com.crm.R;
import crm.guss.com.crm.widget.CircleImageView;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails if its id is absent from the layout, so fragment_me must contain all six
   * ids. The string argument names the field or method for that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head' and method 'changeHead'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    // The debouncing listener drops clicks that follow too quickly. Each inner class calls back
    // through the final target captured here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeHead();
      }
    });
    // name is the only one of the six views bound without a click handler.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.ll_information, "field 'llInformation' and method 'information'");
    target.llInformation = finder.castView(view, R.id.ll_information, "field 'llInformation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.information();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_aboutus, "field 'llAboutus' and method 'aboutUs'");
    target.llAboutus = finder.castView(view, R.id.ll_aboutus, "field 'llAboutus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
    // The exit button runs signUp, which sends the logout request.
    view = finder.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'signUp'");
    target.btExit = finder.castView(view, R.id.bt_exit, "field 'btExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_changpws, "field 'llchangepws' and method 'changePws'");
    target.llchangepws = finder.castView(view, R.id.ll_changpws, "field 'llchangepws'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePws();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.head = null;
    target.name = null;
    target.llInformation = null;
    target.llAboutus = null;
    target.btExit = null;
    target.llchangepws = null;
  }
}
