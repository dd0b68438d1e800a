/*
 * Tests of the visit record list: the logged-in staff member's records appear latest first, and a
 * tapped record opens its detail. The paging test adds 15 older records for staff 1003 to the
 * three already there. Reaching the end of the list loads the next page, and once the last page is
 * in, scrolling shows a no-more-data toast.
 */
package crm.guss.com.crm.activity.visit;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import static crm.guss.com.crm.activity.visit.VisitUi.row;
import static crm.guss.com.crm.activity.visit.VisitUi.rows;
import static crm.guss.com.crm.activity.visit.VisitUi.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VisitRecordListActivityTest {

    private static VisitRecordListActivity openRecords() {
        VisitActivity hub = Robolectric.buildActivity(VisitActivity.class).setup().get();
        hub.findViewById(R.id.visit_record).performClick();
        return Robolectric.buildActivity(VisitRecordListActivity.class, shadowOf(hub).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void myRecordsAreListedLatestFirstAndOpenTheirDetail() {
        StubBackend.logIn("13800000003");
        VisitRecordListActivity records = openRecords();
        RecyclerView list = records.findViewById(R.id.recyclerview);
        // Three records before anything is added, listed latest first.
        StubBackend.await(() -> rows(list) == 3);
        assertEquals("老杭州面馆-客情维护", text(row(list, 0), R.id.tv_shopName));
        assertEquals("鲜果便利店-新品推荐", text(row(list, 1), R.id.tv_shopName));
        assertEquals("城西烧烤-新店开发", text(row(list, 2), R.id.tv_shopName));

        row(list, 0).performClick();
        VisitRecordDetailActivity detail = Robolectric.buildActivity(VisitRecordDetailActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        StubBackend.await(() -> text(detail, R.id.tv_visitRecordShopName).equals("老杭州面馆"));
        assertEquals("郑刚", text(detail, R.id.tv_visitRecordContact));
        assertEquals("核对了上周的大米订单，店主满意。", text(detail, R.id.tv_visitRecordContent));
        assertEquals("有效", text(detail, R.id.tv_visitRecordIsEffective));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLast() {
        StubBackend.logIn("13800000003");
        // Fifteen extra visits for staff 1003 and store 2001, each counted as valid.
        for (int i = 0; i < 15; i++) {
            JsonObject v = new JsonObject();
            v.addProperty("id", String.valueOf(6000 + i));
            v.addProperty("staffId", "1003");
            v.addProperty("firmId", "2001");
            v.addProperty("visitReason", "回访" + i);
            v.addProperty("status", 1);
            v.addProperty("isAction", "1");
            // Minutes 10 + i run from 10 to 24, all two digits, so the text order matches the time
            // order and i = 0 is the earliest.
            v.addProperty("visitTime", "2020-01-01 10:" + (10 + i) + ":00");
            StubBackend.server.data.list("visits").add(v);
        }
        RecyclerView list = openRecords().findViewById(R.id.recyclerview);
        // The first load shows 15 of the 18 records: the three existing ones and twelve of the
        // added ones.
        StubBackend.await(() -> rows(list) == 15);
        VisitUi.scrollToEnd(list);
        // The next page adds the last 3 rows, which makes 3 + 15 = 18.
        StubBackend.await(() -> rows(list) == 18);
        // Row 17, the last, is the added record with i = 0, because the list runs latest first and
        // its time is the earliest.
        assertEquals("鲜果便利店-回访0", text(row(list, 17), R.id.tv_shopName));
        VisitUi.scrollToEnd(list);
        // With every row loaded, another scroll to the end fetches nothing and the screen says
        // there is no more data.
        assertEquals("当前已经没有更多数据了", ShadowToast.getTextOfLatestToast());
    }
}
