package crm.guss.com.crm.activity.order;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @Test
    public void probe() {
        StubBackend.logIn("13800000003");
        OrderActivity a = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        StubBackend.await(() -> rv.getAdapter().getItemCount() > 0);
        System.out.println("count " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        StubBackend.await(() -> rv.getChildCount() > 0);
        System.out.println("count " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            System.out.println(((TextView) rv.getChildAt(i).findViewById(R.id.tv_order_number)).getText() + " "
                    + ((TextView) rv.getChildAt(i).findViewById(R.id.tv_order_status)).getText());
        }
    }
}
