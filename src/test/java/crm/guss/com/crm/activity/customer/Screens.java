package crm.guss.com.crm.activity.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the customer-screen tests share: rows of a list as the user sees them, and screens started for a result. */
final class Screens {
    private Screens() {
    }

    /** Lays the list out and gives the row at the adapter position (behind an XRecyclerView, 1 is the first). */
    static View rowAt(RecyclerView list, int position) {
        // Scrolling first and laying out on a 20000-pixel square gets the wanted position bound;
        // findViewHolderForAdapterPosition gives null for a position with no laid-out holder.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 20000, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row showing text, or null. */
    static View row(RecyclerView list, String text) {
        // Starts at 0, so the header row is searched too; the first matching row wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            if (shows(row, text)) {
                return row;
            }
        }
        return null;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the screen that from has just started, as the system would. */
    static <A extends Activity> A open(Activity from, Class<A> screen) {
        // Fails on the wrong screen here, before setup, rather than later in a cast.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands what the finished screen answered back to the screen that started it. */
    static void answer(Activity from, Activity started) {
        // The started screen's own intent is passed as the request being answered.
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(),
                shadowOf(started).getResultIntent());
    }

    /**
     * Only each TextView's own visibility is checked; a visible TextView inside a hidden parent
     * still counts.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
