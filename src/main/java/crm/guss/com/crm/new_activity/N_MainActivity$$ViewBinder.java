/*
 * Connects N_MainActivity's layout to its fields and click handlers through ButterKnife. bind
 * looks up each required view by resource id in the source, casts it into the matching field of
 * the target, and gives clickable rows a debouncing listener that forwards to changeFragment,
 * changeHead or onClick. unbind sets the same fifteen fields back to null so the activity no
 * longer holds those views. Three rows (ll_changpws, ll_information, ll_aboutus) get a listener
 * but no field, so unbind has nothing to clear for them.
 */
package crm.guss.com.crm.new_activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import crm.guss.com.crm.R;
import crm.guss.com.crm.widget.CircleImageView;

/**
 * The bound T lets this binder serve N_MainActivity or any subclass, because it only reads and
 * writes members declared on N_MainActivity.
 */
public class N_MainActivity$$ViewBinder<T extends N_MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, using the quoted description in its message, when an id is not in the
   * source, so binding stops at the first missing view. The single local view is reassigned for
   * each lookup, so each listener must be attached before the next findRequiredView call.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_drawer_layout, "field 'main_drawer_layout'");
    target.main_drawer_layout = finder.castView(view, R.id.main_drawer_layout, "field 'main_drawer_layout'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'");
    target.ivHome = finder.castView(view, R.id.iv_home, "field 'ivHome'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    view = finder.findRequiredView(source, R.id.iv_yeji, "field 'ivYeji'");
    target.ivYeji = finder.castView(view, R.id.iv_yeji, "field 'ivYeji'");
    view = finder.findRequiredView(source, R.id.tv_yeji, "field 'tvYeji'");
    target.tvYeji = finder.castView(view, R.id.tv_yeji, "field 'tvYeji'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // One view backs both a field and a handler, so the description names both. The listener
    // passes the clicked view on so that changeFragment can switch on its id.
    view = finder.findRequiredView(source, R.id.ll_yeji, "field 'llYeji' and method 'changeFragment'");
    target.llYeji = finder.castView(view, R.id.ll_yeji, "field 'llYeji'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a quick double tap does not run changeFragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeFragment(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_paiming, "field 'ivPaiming'");
    target.ivPaiming = finder.castView(view, R.id.iv_paiming, "field 'ivPaiming'");
    view = finder.findRequiredView(source, R.id.tv_paiming, "field 'tvPaiming'");
    target.tvPaiming = finder.castView(view, R.id.tv_paiming, "field 'tvPaiming'");
    view = finder.findRequiredView(source, R.id.ll_paimin, "field 'llPaimin' and method 'changeFragment'");
    target.llPaimin = finder.castView(view, R.id.ll_paimin, "field 'llPaimin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeFragment(p0);
      }
    });
    // changeHead takes no parameter, so the clicked view p0 is not passed on here.
    view = finder.findRequiredView(source, R.id.civ_head, "field 'civ_head' and method 'changeHead'");
    target.civ_head = finder.castView(view, R.id.civ_head, "field 'civ_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeHead();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_exit, "field 'bt_exit' and method 'onClick'");
    target.bt_exit = finder.castView(view, R.id.bt_exit, "field 'bt_exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_left_drawer_layout, "field 'main_left_drawer_layout'");
    target.main_left_drawer_layout = finder.castView(view, R.id.main_left_drawer_layout, "field 'main_left_drawer_layout'");
    view = finder.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'changeFragment'");
    target.llHome = finder.castView(view, R.id.ll_home, "field 'llHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeFragment(p0);
      }
    });
    // The activity keeps no field for this row or the two after it, so only the click handler is
    // bound and nothing for them appears in unbind.
    view = finder.findRequiredView(source, R.id.ll_changpws, "method 'changeFragment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeFragment(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_information, "method 'changeFragment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeFragment(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_aboutus, "method 'changeFragment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeFragment(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.main_drawer_layout = null;
    target.content = null;
    target.ivHome = null;
    target.tvHome = null;
    target.ivYeji = null;
    target.tvYeji = null;
    target.tv_name = null;
    target.llYeji = null;
    target.ivPaiming = null;
    target.tvPaiming = null;
    target.llPaimin = null;
    target.civ_head = null;
    target.bt_exit = null;
    target.main_left_drawer_layout = null;
    target.llHome = null;
  }
}
