/*
 * Connects N_AddStoreActivity's view fields to its layout and routes clicks to its handler
 * methods. bind looks each view up by its R.id in source, casts it to the field's type and stores
 * it on the target; five of the views also get a DebouncingOnClickListener that calls the matching
 * activity method. unbind only sets the fields back to null, so the listeners attached in bind
 * stay on the views. bind has to run before the activity reads any of these fields.
 */
package crm.guss.com.crm.new_activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import crm.guss.com.crm.R;

public class N_AddStoreActivity$$ViewBinder<T extends N_AddStoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup; it holds the raw View between lookup and
        // cast, and the listeners receive their own view parameter instead of reading it.
        View view;
        // findRequiredView throws, naming the quoted field, when the id is missing from the
        // layout, so every id listed here must exist in the activity's layout.
        view = (View) finder.findRequiredView(source, R.id.layout_register, "field 'layout_register'");
        // castView checks the view against the field's type, so a widget of another class makes
        // bind fail here rather than later at first use.
        target.layout_register = (LinearLayout) finder.castView(view, R.id.layout_register, "field 'layout_register'");
        view = (View) finder.findRequiredView(source, R.id.next, "field 'next' and method 'setnext'");
        target.next = (Button) finder.castView(view, R.id.next, "field 'next'");
        // DebouncingOnClickListener drops clicks that arrive before its reset, posted to the main
        // thread, has run, so a quick double tap on next calls setnext once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // target is final so the anonymous listener can capture it; the handler runs on
                // the activity instance passed to bind.
                target.setnext();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.storename, "field 'storename'");
        target.storename = (EditText) finder.castView(view, R.id.storename, "field 'storename'");
        view = (View) finder.findRequiredView(source, R.id.area, "field 'area' and method 'selectProvince'");
        target.area = (TextView) finder.castView(view, R.id.area, "field 'area'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectProvince();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.adress_street, "field 'adress_street' and method 'selectAddress'");
        target.adress_street = (TextView) finder.castView(view, R.id.adress_street, "field 'adress_street'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectAddress();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.adress, "field 'adress'");
        target.adress = (EditText) finder.castView(view, R.id.adress, "field 'adress'");
        view = (View) finder.findRequiredView(source, R.id.people, "field 'people'");
        target.people = (EditText) finder.castView(view, R.id.people, "field 'people'");
        view = (View) finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
        target.mobile = (EditText) finder.castView(view, R.id.mobile, "field 'mobile'");
        view = (View) finder.findRequiredView(source, R.id.arrivetime, "field 'arrivetime'");
        target.arrivetime = (Spinner) finder.castView(view, R.id.arrivetime, "field 'arrivetime'");
        view = (View) finder.findRequiredView(source, R.id.arrivetime_late, "field 'arrivetime_late'");
        target.arrivetime_late = (Spinner) finder.castView(view, R.id.arrivetime_late, "field 'arrivetime_late'");
        // Tapping the store image calls setshangchuan and the location button below calls
        // setLocation, both through the same debounce as next.
        view = (View) finder.findRequiredView(source, R.id.store_icon, "field 'store_icon' and method 'setshangchuan'");
        target.store_icon = (ImageView) finder.castView(view, R.id.store_icon, "field 'store_icon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setshangchuan();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_location, "field 'btn_location' and method 'setLocation'");
        target.btn_location = (Button) finder.castView(view, R.id.btn_location, "field 'btn_location'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setLocation();
            }
        });
        // The four dianji text views are bound as fields only, with no click handler.
        view = (View) finder.findRequiredView(source, R.id.dianjistore, "field 'dianjistore'");
        target.dianjistore = (TextView) finder.castView(view, R.id.dianjistore, "field 'dianjistore'");
        view = (View) finder.findRequiredView(source, R.id.dianjidizhi, "field 'dianjidizhi'");
        target.dianjidizhi = (TextView) finder.castView(view, R.id.dianjidizhi, "field 'dianjidizhi'");
        view = (View) finder.findRequiredView(source, R.id.dianjifuzeren, "field 'dianjifuzeren'");
        target.dianjifuzeren = (TextView) finder.castView(view, R.id.dianjifuzeren, "field 'dianjifuzeren'");
        view = (View) finder.findRequiredView(source, R.id.dianjishouji, "field 'dianjishouji'");
        target.dianjishouji = (TextView) finder.castView(view, R.id.dianjishouji, "field 'dianjishouji'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field drops the activity's references to the old views; the activity must
        // not read these fields after unbind.
        target.layout_register = null;
        target.next = null;
        target.storename = null;
        target.area = null;
        target.adress_street = null;
        target.adress = null;
        target.people = null;
        target.mobile = null;
        target.arrivetime = null;
        target.arrivetime_late = null;
        target.store_icon = null;
        target.btn_location = null;
        target.dianjistore = null;
        target.dianjidizhi = null;
        target.dianjifuzeren = null;
        target.dianjishouji = null;
    }
}
