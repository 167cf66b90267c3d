/*
 * Chooses how Glide loads each banner source by its runtime type. An Integer is loaded as a
 * resource id, and a String as a location or else as Base64 bytes. Any other object is loaded by
 * its toString text, and a null path loads nothing.
 */
package thwy.cust.android.utils;

import android.content.Context;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner page loader: shows a drawable/mipmap id, an image URL (or file path), or a Base64 image
 * text through Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof Integer) {
            Glide.with(context).load((Integer) path).into(imageView);
        } else if (path instanceof String) {
            String text = (String) path;
            // Only these three prefixes count as a location; any other text, such as a relative
            // path, is first tried as Base64.
            if (text.startsWith("http") || text.startsWith("/") || text.startsWith("file:")) {
                Glide.with(context).load(text).into(imageView);
            } else {
                try {
                    Glide.with(context).load(Base64.decode(text, Base64.DEFAULT)).into(imageView);
                } catch (IllegalArgumentException e) {
                    Glide.with(context).load(text).into(imageView);
                }
            }
        } else if (path != null) {
            Glide.with(context).load(path.toString()).into(imageView);
        }
    }
}
