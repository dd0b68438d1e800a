/*
 * Binds WillToVisitActivity's views. bind stores the required views tv_title,
 * fragment_notship_tv_back and cacheRv into title, back and cacherv. It also attaches a click
 * listener to the back view that calls setBack. unbind sets all three fields to null.
 */
package crm.guss.com.crm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import crm.guss.com.crm.R;

public class WillToVisitActivity$$ViewBinder<T extends WillToVisitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.fragment_notship_tv_back, "field 'back' and method 'setBack'");
    target.back = finder.castView(view, R.id.fragment_notship_tv_back, "field 'back'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession, so
    // one tap triggers setBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBack();
      }
    });
    view = finder.findRequiredView(source, R.id.cacheRv, "field 'cacherv'");
    target.cacherv = finder.castView(view, R.id.cacheRv, "field 'cacherv'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.back = null;
    target.cacherv = null;
  }
}
