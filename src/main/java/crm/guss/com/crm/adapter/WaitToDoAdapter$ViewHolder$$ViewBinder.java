/*
 * ButterKnife binder for WaitToDoAdapter.ViewHolder that fills its six view fields from the row
 * view and clears them on unbind. findRequiredView throws if an id is absent, using the quoted
 * field description in the message.
 */
package crm.guss.com.crm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import crm.guss.com.crm.R;

public class WaitToDoAdapter$ViewHolder$$ViewBinder<T extends WaitToDoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by id and then casts it to the declared type of the target field.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.call, "field 'call'");
    target.call = finder.castView(view, R.id.call, "field 'call'");
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tv_call'");
    target.tv_call = finder.castView(view, R.id.tv_call, "field 'tv_call'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the views after unbinding.
    target.name = null;
    target.mobile = null;
    target.call = null;
    target.info = null;
    target.tv_call = null;
    target.tv_info = null;
  }
}
