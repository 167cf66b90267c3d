/*
 * Banner page that creates one stretched ImageView and reuses it for every item. A blank string
 * shows the bundled default picture; otherwise Picasso loads the URL into that view.
 */
package thwy.cust.android.view.customBanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import thwy.cust.android.R;
import thwy.cust.android.utils.CommonUtils;

/**
 * Banner page that shows an image loaded from a URL (the default image when the URL is blank).
 */
public class NetworkImageHolderView implements Holder<String> {
    /**
     * Set by createView and used by every UpdateUI call, so createView has to run first.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        if (CommonUtils.isBlank(data)) {
            imageView.setImageResource(R.mipmap.ic_default_adimage);
        } else {
            // Picasso shows the loading image until the download ends and shows the default
            // picture if the download fails.
            Picasso.with(context).load(data).placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage).into(imageView);
        }
    }
}
