/*
 * Shows a list of image urls full screen, one image per page, with an optional "n/total" label and
 * tap-to-close. startActivity packs a PictureConfig into the Intent, and onCreate reads it back
 * and builds the whole layout in code. The ViewPager's adapter creates a fresh ImageView for each
 * page and loads it with Picasso. The page-change listener and the initial position both go
 * through showNumber, so the label follows the pager. When the config allows downloads, a long
 * press hands that page's ImageView to saveImage, which writes its current bitmap under the public
 * pictures folder.
 */
package thwy.cust.android.view.PictureViewer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;

import thwy.cust.android.utils.ImageUtils;

/**
 * Full-screen pager over a list of image urls (see {@link PictureConfig}). A tap closes it; when
 * saving is allowed a long press saves the current image.
 */
public class ImagePagerActivity extends Activity {

    /**
     * Key shared by startActivity and onCreate; the config travels as a Serializable extra under
     * it.
     */
    private static final String EXTRA_CONFIG = "picture_config";

    private PictureConfig config;
    private ViewPager pager;
    private TextView numberText;

    public static void startActivity(Activity activity, PictureConfig config) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything below reads config, so a launch without the extra (one not made through
        // startActivity) finishes here before any view is built.
        config = (PictureConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        numberText = new TextView(this);
        numberText.setTextColor(Color.WHITE);
        // GONE rather than INVISIBLE, so a hidden label takes no space at the top.
        numberText.setVisibility(config.isShowNumber ? View.VISIBLE : View.GONE);
        root.addView(numberText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return config.listData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // whole test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final ImageView imageView = new ImageView(ImagePagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String url = config.listData.get(position);
                // A null or empty url leaves the page blank, but it still closes on tap.
                if (url != null && url.length() > 0) {
                    // 0 is the builder's default and means no placeholder was set.
                    if (config.placeHolder != 0) {
                        Picasso.with(ImagePagerActivity.this).load(url).placeholder(config.placeHolder).into(imageView);
                    } else {
                        Picasso.with(ImagePagerActivity.this).load(url).into(imageView);
                    }
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                if (config.needDownload) {
                    imageView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            saveImage(imageView);
                            // Returning true consumes the long press, so the tap listener does not
                            // also fire and close the screen.
                            return true;
                        }
                    });
                }
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager drops are removed here; revisiting one builds a new ImageView
                // and loads it again.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNumber(position);
            }
        });
        // Clamps the requested start page to the list: with 5 urls, 7 becomes 4 and -2 becomes 0;
        // with an empty list the result is also 0.
        int position = Math.max(0, Math.min(config.position, config.listData.size() - 1));
        pager.setCurrentItem(position);
        showNumber(position);
    }

    private void showNumber(int position) {
        // Positions are zero-based, so page 0 of 5 shows "1/5".
        numberText.setText((position + 1) + "/" + config.listData.size());
    }

    private void saveImage(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        // Also covers a page with nothing loaded yet, since a null drawable fails instanceof;
        // nothing is saved then.
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // A null downloadPath becomes an empty child name, so the file goes straight into the
        // pictures folder.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                config.downloadPath == null ? "" : config.downloadPath);
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        if (ImageUtils.saveBitmap(file.getAbsolutePath(), bitmap)) {
            // Only after a successful write, ask the media scanner to index the file so gallery
            // apps list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, android.net.Uri.fromFile(file)));
        }
    }
}
