/*
 * Connects AddToVisitPlan's annotated fields and click handlers to the views in its layout. bind
 * looks up each id in source and stores the cast view in the matching field. It also attaches
 * listeners that forward clicks on the time text, the time row and the add button to
 * onClick(View), and clicks on the purpose text to TvPurposeClick. unbind clears all eight fields
 * so the target stops holding the views.
 */
package crm.guss.com.crm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import crm.guss.com.crm.R;

public class AddToVisitPlan$$ViewBinder<T extends crm.guss.com.crm.activity.AddToVisitPlan> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every id here must exist in it.
    view = finder.findRequiredView(source, R.id.tv_shopName, "field 'mTvShopName'");
    target.mTvShopName = finder.castView(view, R.id.tv_shopName, "field 'mTvShopName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onClick'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    // Passes the clicked view on, which lets onClick tell the time text, time row and add button
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_purpose, "field 'tv_purpose' and method 'TvPurposeClick'");
    target.tv_purpose = finder.castView(view, R.id.tv_purpose, "field 'tv_purpose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // TvPurposeClick takes no view, so this listener discards its argument.
        target.TvPurposeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_way, "field 'tv_way'");
    target.tv_way = finder.castView(view, R.id.tv_way, "field 'tv_way'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'onClick'");
    target.mLlTime = finder.castView(view, R.id.ll_time, "field 'mLlTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_planName, "field 'mTvPlanName'");
    target.mTvPlanName = finder.castView(view, R.id.tv_planName, "field 'mTvPlanName'");
    view = finder.findRequiredView(source, R.id.tv_getFocus, "field 'mTvGetFocus'");
    target.mTvGetFocus = finder.castView(view, R.id.tv_getFocus, "field 'mTvGetFocus'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onClick'");
    target.mBtnAdd = finder.castView(view, R.id.btn_add, "field 'mBtnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvShopName = null;
    target.mTvTime = null;
    target.tv_purpose = null;
    target.tv_way = null;
    target.mLlTime = null;
    target.mTvPlanName = null;
    target.mTvGetFocus = null;
    target.mBtnAdd = null;
  }
}
