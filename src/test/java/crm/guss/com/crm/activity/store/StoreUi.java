package crm.guss.com.crm.activity.store;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the store screens' tests share: bound list rows, the store action popup, the subordinate picker. */
final class StoreUi {

    private StoreUi() {
    }

    /** Row i of the screen's list, bound as the list binds it (an XRecyclerView has its header row at 0). */
    static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        int at = list instanceof XRecyclerView ? i + 1 : i;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(at));
        adapter.bindViewHolder(holder, at);
        return holder.itemView;
    }

    /** The rows of a screen's list (without the header row); none while the list has no adapter yet. */
    static int count(RecyclerView list) {
        // Before the data arrives there is no adapter. Returning 0 lets await() keep polling
        // instead of failing.
        if (list.getAdapter() == null) {
            return 0;
        }
        // The header row is counted by the adapter, so it is taken off here.
        return list.getAdapter().getItemCount() - (list instanceof XRecyclerView ? 1 : 0);
    }

    /** The names the list's rows show, in order. */
    static List<String> names(RecyclerView list, int nameId) {
        List<String> names = new ArrayList<>();
        // count() is re-read on every pass, so a list still loading just yields fewer names.
        for (int i = 0; i < count(list); i++) {
            names.add(text(row(list, i), nameId));
        }
        return names;
    }

    /** Taps the row of the list that shows the name (waiting for the list to show it). */
    static void tap(RecyclerView list, int nameId, String name) {
        StubBackend.await(() -> names(list, nameId).contains(name));
        // The names are re-read after the wait. indexOf picks the first match, so with duplicate
        // names the first such row is tapped.
        row(list, names(list, nameId).indexOf(name)).performClick();
    }

    /** The backend's row of a store. */
    static JsonObject firm(String id) {
        return StubBackend.server.data.find("firms", id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps an entry of the store action popup that the row's "more" button opens. */
    static void menu(View row, int entry) {
        row.findViewById(R.id.more).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A hidden entry fails here instead of being clicked while invisible.
        assertEquals(View.VISIBLE, popup.findViewById(entry).getVisibility());
        popup.findViewById(entry).performClick();
    }

    /** Lets the app locate the device at the given place (network fix, the location permission granted). */
    static void standAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The app reads this as the last known network fix, which needs the network provider
        // enabled and the permission granted above.
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    static void awaitToast(String text) {
        StubBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** In the subordinate picker the caller started for a result, taps the named staff member and hands the result back. */
    static void pickSubordinate(Activity caller, String name) {
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(NextStaffListActivity.class.getName(), started.getComponent().getClassName());
        NextStaffListActivity picker = Robolectric.buildActivity(NextStaffListActivity.class, started).setup().get();
        tap(picker.findViewById(R.id.cacheRv), R.id.tv_staff_name, name);
        // The original started intent is passed back so the caller can match the result to its
        // request.
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
