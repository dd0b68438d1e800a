/*
 * Fills and clears the view fields of HisLostAdapter.ViewHolder in the ButterKnife ViewBinder
 * form. bind looks up each view by id in source and casts it to the type of its field. unbind sets
 * the same nine fields back to null, so the holder no longer refers to the views.
 */
package crm.guss.com.crm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import crm.guss.com.crm.R;

public class HisLostAdapter$ViewHolder$$ViewBinder<T extends HisLostAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds a view and then casts it into
    // the matching field.
    View view;
    // The quoted text only names the field in the error that findRequiredView raises when the
    // layout lacks this id.
    view = finder.findRequiredView(source, R.id.storename, "field 'storename'");
    target.storename = finder.castView(view, R.id.storename, "field 'storename'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.lasttimedo, "field 'lasttimedo'");
    target.lasttimedo = finder.castView(view, R.id.lasttimedo, "field 'lasttimedo'");
    view = finder.findRequiredView(source, R.id.lasttimedotime, "field 'lasttimedotime'");
    target.lasttimedotime = finder.castView(view, R.id.lasttimedotime, "field 'lasttimedotime'");
    view = finder.findRequiredView(source, R.id.lastvisit, "field 'lastvisit'");
    target.lastvisit = finder.castView(view, R.id.lastvisit, "field 'lastvisit'");
    view = finder.findRequiredView(source, R.id.lastvisittime, "field 'lastvisittime'");
    target.lastvisittime = finder.castView(view, R.id.lastvisittime, "field 'lastvisittime'");
    view = finder.findRequiredView(source, R.id.diaoluo, "field 'diaoluo'");
    target.diaoluo = finder.castView(view, R.id.diaoluo, "field 'diaoluo'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.callto, "field 'callto'");
    target.callto = finder.castView(view, R.id.callto, "field 'callto'");
  }

  /**
   * Clears exactly the fields that bind filled, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.storename = null;
    target.location = null;
    target.lasttimedo = null;
    target.lasttimedotime = null;
    target.lastvisit = null;
    target.lastvisittime = null;
    target.diaoluo = null;
    target.ll = null;
    target.callto = null;
  }
}
