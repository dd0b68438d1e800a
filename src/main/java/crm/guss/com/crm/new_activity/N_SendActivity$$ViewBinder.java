/*
 * Binds N_SendActivity's annotated fields to views found by id in the source, and wires the two
 * tab texts to the activity's click methods. bind looks up each required view, casts it to the
 * field type and stores it on the target. unbind sets the same six fields back to null, so the
 * activity stops holding the views.
 */
package crm.guss.com.crm.new_activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import crm.guss.com.crm.R;

public class N_SendActivity$$ViewBinder<T extends N_SendActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field description when the id is
        // absent, so each of these ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.sending_complete, "field 'sending_complete' and method 'sending_complete'");
        target.sending_complete = finder.castView(view, R.id.sending_complete, "field 'sending_complete'");
        // DebouncingOnClickListener drops rapid repeat taps and then calls sending_complete on the
        // target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.sending_complete();
            }
        });
        target.sending_complete_view = finder.findRequiredView(source, R.id.sending_complete_view, "field 'sending_complete_view'");
        view = finder.findRequiredView(source, R.id.sending, "field 'sending' and method 'sending'");
        target.sending = finder.castView(view, R.id.sending, "field 'sending'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.sending();
            }
        });
        target.sending_view = finder.findRequiredView(source, R.id.sending_view, "field 'sending_view'");
        // The view with id top_of_send is stored in the field named top.
        view = finder.findRequiredView(source, R.id.top_of_send, "field 'top'");
        target.top = finder.castView(view, R.id.top_of_send, "field 'top'");
        view = finder.findRequiredView(source, R.id.top_rl, "field 'top_rl'");
        target.top_rl = finder.castView(view, R.id.top_rl, "field 'top_rl'");
    }

    @Override public void unbind(T target) {
        target.sending_complete = null;
        target.sending_complete_view = null;
        target.sending = null;
        target.sending_view = null;
        target.top = null;
        target.top_rl = null;
    }
}
