/*
 * Shared helpers for the settle-screen tests. shown reads the labels of the payment-method buttons
 * currently laid out, tap clicks one of them by its label, and codeShown follows the start of the
 * payment-code screen that the tap triggers. codeShown checks the order code and pay type printed
 * on that screen. It then scans the QR image with ZXing and requires it to carry the printed text,
 * so the returned string is both what is shown and what is encoded.
 */
package crm.guss.com.crm.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import crm.guss.com.crm.R;
import crm.guss.com.crm.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The payment methods of the two settle screens, and the payment-code screen they open. */
public final class PayMethods {

    private PayMethods() {
    }

    /** The method buttons on screen. */
    public static List<String> shown(Activity settle) {
        RecyclerView methods = settle.findViewById(R.id.rv_pay_method);
        List<String> out = new ArrayList<>();
        // Only rows the RecyclerView has laid out are its children, so the list holds the buttons
        // on screen, in screen order.
        for (int i = 0; i < methods.getChildCount(); i++) {
            out.add(((TextView) methods.getChildAt(i).findViewById(R.id.btn_pay_name)).getText().toString());
        }
        return out;
    }

    public static void tap(Activity settle, String method) {
        RecyclerView methods = settle.findViewById(R.id.rv_pay_method);
        // The label's index in shown is taken as the child index. A label that is not on screen
        // gives -1, and the lookup then fails instead of tapping another button.
        methods.getChildAt(shown(settle).indexOf(method)).findViewById(R.id.btn_pay_name).performClick();
    }

    /** Waits for the payment-code screen, opens it as started and answers the code it shows. */
    public static String codeShown(Activity settle, String orderCode, String payType) {
        // peek leaves the intent queued, so the wait does not consume it before the next line
        // takes it.
        StubBackend.await(() -> shadowOf(settle).peekNextStartedActivity() != null);
        Intent next = shadowOf(settle).getNextStartedActivity();
        assertEquals(PayCodeActivity.class.getName(), next.getComponent().getClassName());
        PayCodeActivity code = Robolectric.buildActivity(PayCodeActivity.class, next).setup().get();
        assertEquals(orderCode, ((TextView) code.findViewById(R.id.tv_pay_order_code)).getText().toString());
        assertEquals(payType, ((TextView) code.findViewById(R.id.tv_pay_type)).getText().toString());
        String shown = ((TextView) code.findViewById(R.id.tv_pay_qr_code)).getText().toString();
        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_pay_qr_code)).getDrawable()).getBitmap();
        // getPixels fills one int per pixel, row by row, with a stride equal to the width; this is
        // the layout RGBLuminanceSource expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        try {
            assertEquals(shown, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        } catch (ReaderException e) {
            throw new AssertionError("the payment code image does not scan", e);
        }
        return shown;
    }
}
