package crm.guss.com.crm.activity.visit;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import crm.guss.com.crm.R;

/** What the visit tests share: rows of the lists as laid out on screen, tabs, dialogs, the date picker. */
public final class VisitUi {

    private VisitUi() {
    }

    /** The rows of a list (an XRecyclerView without its header row). */
    public static int rows(RecyclerView list) {
        // An XRecyclerView's adapter count includes its header row, so one is taken off; an empty
        // XRecyclerView gives 0, not -1.
        return list.getAdapter().getItemCount() - header(list);
    }

    /** Row i of a list as it is laid out on a phone screen (an XRecyclerView has its header row at 0). */
    public static View row(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out.
        // Scrolling to it and running a layout pass binds its holder; skipping either step makes
        // an off-screen row throw.
        list.scrollToPosition(i + header(list));
        layOut(list);
        return list.findViewHolderForAdapterPosition(i + header(list)).itemView;
    }

    /**
     * The offset from a row index to an adapter position.
     */
    private static int header(RecyclerView list) {
        return list instanceof XRecyclerView ? 1 : 0;
    }

    /** The row whose view id shows the text, or null. */
    public static View rowWith(RecyclerView list, int id, String text) {
        // Each row(...) call scrolls and lays the list out again, so a match is laid out twice.
        // Every row must hold a TextView with the id, or getText throws.
        for (int i = 0; i < rows(list); i++) {
            if (text(row(list, i), id).equals(text)) {
                return row(list, i);
            }
        }
        return null;
    }

    /** The user scrolls the list from its top to its end (where an XRecyclerView loads the next page). */
    public static void scrollToEnd(RecyclerView list) {
        // Laying out at the top first gives scrollBy a laid-out start. 100000 px is far beyond the
        // 320-px window, so the scroll ends at the last row.
        list.scrollToPosition(0);
        layOut(list);
        list.scrollBy(0, 100000);
    }

    private static void layOut(RecyclerView list) {
        // An EXACTLY 480 x 320 window makes the size independent of the rows. Only the rows within
        // those 320 px get view holders, which is why row() scrolls first.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 320);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The list of a tab (a fragment of the activity's pager). */
    public static RecyclerView tab(FragmentActivity activity, Class<? extends Fragment> tab) {
        // The match is on the exact class, so a subclass of the tab is not found. A fragment whose
        // view is not created yet makes getView() null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == tab) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        // An AssertionError fails the test with the tab's name rather than a NullPointerException.
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Taps what shows the text in the dialog shown last. */
    public static void tapInDialog(String text) {
        // Tapping the first match in depth-first order. Nothing showing the text throws
        // IndexOutOfBoundsException.
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, TextView.class).get(0).performClick();
    }

    /** The message of the app's alert dialog if it is the dialog shown last and still showing, else "". */
    public static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // No dialog yet, or a dialog without the alert's message view, both give "".
        View msg = d == null ? null : d.getWindow().getDecorView().findViewById(R.id.txt_alert_msg);
        return msg != null && d.isShowing() ? ((TextView) msg).getText().toString() : "";
    }

    /** In the date picker just opened: turns year, month and day to the day and confirms. */
    public static void pickDate(Calendar day) {
        // The wheels are taken in view-tree order and assumed to be year, month, day.
        List<NumberPicker> wheels = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), null,
                NumberPicker.class);
        wheels.get(0).setValue(day.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0 while the wheel counts from 1, so March (2) sets 3.
        wheels.get(1).setValue(day.get(Calendar.MONTH) + 1);
        wheels.get(2).setValue(day.get(Calendar.DAY_OF_MONTH));
        // The dialog's confirm button, found by its label.
        tapInDialog("确定");
    }

    /**
     * Depth-first. A matching view's children are not searched, so the inner views of a
     * NumberPicker are skipped. With text given, a view of the type that is not a TextView throws
     * ClassCastException.
     */
    private static <V extends View> List<V> views(View v, String text, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            out.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) v).getChildAt(i), text, type));
            }
        }
        return out;
    }
}
