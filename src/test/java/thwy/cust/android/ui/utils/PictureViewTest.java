/*
 * Tests the full-screen picture viewer. It loads an uploaded image from the test server under
 * either of two extra names, closes when tapped, and finishes at once when given no picture. png
 * builds a tiny PNG on the JVM with ImageIO so the server's upload store serves real bytes. The
 * public helpers image and loaded find the viewer's ImageView and tell when Glide has set the
 * decoded bitmap.
 */
package thwy.cust.android.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import thwy.cust.android.AppTestCase;

import static org.junit.Assert.assertTrue;

public class PictureViewTest extends AppTestCase {

    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /**
     * Takes the first child of the content root's first child, so it relies on the image being the
     * layout's first view.
     */
    public static ImageView image(Activity activity) {
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (ImageView) ((ViewGroup) content).getChildAt(0);
    }

    /** Glide has put the decoded picture in (cross-fading from the placeholder). */
    public static boolean loaded(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof TransitionDrawable) {
            // Layer 1 of the transition holds the incoming picture; layer 0 is what it fades from.
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return drawable instanceof GlideBitmapDrawable;
    }

    @Test
    public void showsAnUploadedPictureGivenAsPathOrUrl() throws Exception {
        // The upload is stored under the file name that the URL's path ends with.
        server.state().scratch("uploads").put("1_photo.png", png());
        for (String key : new String[]{PictureViewActivity.param, "Url"}) {
            ActivityController<Activity> picture = start(new Intent(application(), PictureViewActivity.class)
                    .putExtra(key, "http://127.0.0.1:18080/UploadFiles/1_photo.png"));
            assertTrue(waitFor(() -> loaded(image(picture.get()))));
            image(picture.get()).performClick();
            assertTrue(picture.get().isFinishing());
        }
    }

    @Test
    public void closesWithoutAPicture() throws Exception {
        ActivityController<Activity> picture = start(new Intent(application(), PictureViewActivity.class));
        assertTrue(picture.get().isFinishing());
    }
}
