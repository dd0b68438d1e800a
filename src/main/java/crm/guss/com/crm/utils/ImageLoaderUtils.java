/*
 * Loads an image URL into an ImageView with Glide, tying the request to the activity's lifecycle.
 */
package crm.guss.com.crm.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoaderUtils {

    public static void display(Activity activity, ImageView imageView, String url) {
        Glide.with(activity).load(url).into(imageView);
    }
}
