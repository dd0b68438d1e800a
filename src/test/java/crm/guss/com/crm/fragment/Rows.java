package crm.guss.com.crm.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** What a list shows: row `position` of a RecyclerView laid out in full, and a TextView's text in a view. */
public final class Rows {

    private Rows() {
    }

    public static View row(RecyclerView list, int position) {
        // UNSPECIFIED lets the list take its full content height, so every row is laid out and
        // none needs scrolling to.
        int unlimited = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        list.measure(unlimited, unlimited);
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
