/*
 * Checks the purchase-template screens. These are the list of all templates, a search whose page
 * shows either results or an empty view, and the two tabs of the example screen opened from a
 * result, including switching quality grades. setUp logs in and builds a fresh template screen
 * before each test. search drives the search as typed and tapped, tab pages the example screen and
 * returns a tab's view once it exists, and row binds a single list row so its texts can be read or
 * clicked.
 */
package crm.guss.com.crm.activity.purchase_template;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductTemplateActivityTest {

    private ProductTemplateActivity templates;

    @Before
    public void setUp() {
        StubBackend.logIn("13800000003");
        templates = Robolectric.buildActivity(ProductTemplateActivity.class).setup().get();
    }

    @Test
    public void aSearchFindsTemplatesByNameAndOneOpensItsSubjectAndDetails() {
        RecyclerView all = templates.findViewById(R.id.rv_template);
        // The full list loads asynchronously; the wait requires all three templates.
        StubBackend.await(() -> all.getAdapter().getItemCount() == 3);

        View found = search("苹果");
        RecyclerView results = found.findViewById(R.id.xrv_search);
        // Two of the three templates are found.
        assertEquals(2, results.getAdapter().getItemCount());
        View template = row(results, 0);
        assertEquals("富士苹果采购标准", text(template, R.id.tv_template_name));
        template.performClick();
        // Tapping a result starts the example screen, and the queued intent is used to build it
        // directly.
        Intent open = shadowOf(templates).getNextStartedActivity();
        TemplateExampleActivity example = Robolectric.buildActivity(TemplateExampleActivity.class, open).setup().get();

        View subject = tab(example, 0);
        // The tab's lists get their adapters only after the detail reply, so the wait keeps the
        // row reads below from meeting a null adapter.
        StubBackend.await(() -> ((RecyclerView) subject.findViewById(R.id.rv_other)).getAdapter() != null);
        assertEquals("富士苹果采购标准", text(subject, R.id.tv_name));
        assertEquals("富士苹果", text(row(subject.findViewById(R.id.rv_other), 0), R.id.tv_right));
        assertEquals("端正", text(row(subject.findViewById(R.id.rv_quality), 0), R.id.tv_right));
        // Position 1 is the second row of the spec list.
        assertEquals("220-260g", text(row(subject.findViewById(R.id.rv_spec), 1), R.id.tv_right));

        View details = tab(example, 1);
        StubBackend.await(() -> ((RecyclerView) details.findViewById(R.id.rv_mian_info)).getAdapter() != null);
        assertEquals("山东烟台", text(row(details.findViewById(R.id.rv_mian_info), 0), R.id.tv_right));
        assertEquals("≤3%", text(row(details.findViewById(R.id.rv_main_other), 2), R.id.tv_right));
        assertEquals("果径", text(row(details.findViewById(R.id.rv_describe), 0), R.id.tv_left));
    }

    @Test
    public void choosingAnotherQualityGradeShowsItsStandard() {
        row(search("苹果").findViewById(R.id.xrv_search), 0).performClick();
        Intent open = shadowOf(templates).getNextStartedActivity();
        View subject = tab(Robolectric.buildActivity(TemplateExampleActivity.class, open).setup().get(), 0);
        RecyclerView grades = subject.findViewById(R.id.rv_quality_grade);
        StubBackend.await(() -> grades.getAdapter() != null);
        // Tapping the second grade changes the quality list in place, so its first row is re-read
        // from the same tab view.
        row(grades, 1).findViewById(R.id.ll_level).performClick();
        assertEquals("基本端正", text(row(subject.findViewById(R.id.rv_quality), 0), R.id.tv_right));
    }

    @Test
    public void aSearchThatFindsNothingSaysSo() {
        View found = search("榴莲");
        assertEquals(View.VISIBLE, found.findViewById(R.id.ll_not_search).getVisibility());
        // With no match the result list is GONE, not merely hidden, while the empty-result view is
        // visible.
        assertEquals(View.GONE, found.findViewById(R.id.xrv_search).getVisibility());
    }

    /** Searches by name as the user does; answers the result page once it has answered. */
    private View search(String name) {
        ((EditText) templates.findViewById(R.id.et_search)).setText(name);
        templates.findViewById(R.id.tv_search).performClick();
        // The fragment and its view may not exist yet. The wait passes only when one of the two
        // result views is visible, so the caller never reads a page that has not answered.
        StubBackend.await(() -> {
            Fragment f = templates.getSupportFragmentManager().findFragmentById(R.id.search_template);
            return f != null && f.getView() != null && (f.getView().findViewById(R.id.xrv_search).getVisibility() == View.VISIBLE
                    || f.getView().findViewById(R.id.ll_not_search).getVisibility() == View.VISIBLE);
        });
        return templates.getSupportFragmentManager().findFragmentById(R.id.search_template).getView();
    }

    private static View tab(TemplateExampleActivity example, int position) {
        ViewPager pager = example.findViewById(R.id.viewpager);
        // The page's fragment view exists only after the pager has added it, hence the wait below.
        pager.setCurrentItem(position);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        StubBackend.await(() -> tabs.getItem(position).getView() != null);
        return tabs.getItem(position).getView();
    }

    /** A row of a list as the user sees it (after the refresh header of an XRecyclerView). */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // For example, position 0 of an XRecyclerView binds adapter position 1.
        int p = list instanceof XRecyclerView ? position + 1 : position;
        // The holder is created and bound outside the list's layout, so rows that are not on
        // screen can be read too; the returned view belongs to no parent.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(p));
        adapter.bindViewHolder(holder, p);
        return holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
