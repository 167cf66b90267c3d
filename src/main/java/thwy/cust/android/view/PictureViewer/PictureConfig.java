/*
 * Carries the viewer's settings as a Serializable value so they can travel in an Intent extra.
 * Callers fill a Builder and call build(); ImagePagerActivity then reads the package-private
 * fields directly.
 */
package thwy.cust.android.view.PictureViewer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What {@link ImagePagerActivity} shows: the image urls, the one to open first, whether to show
 * "n/total", whether the current image may be saved (into downloadPath under the pictures folder)
 * and the placeholder shown while an image loads.
 */
public class PictureConfig implements Serializable {

    /**
     * Never null after construction; it is the same list object that was handed to the builder,
     * not a copy.
     */
    ArrayList<String> listData;
    /**
     * Not range-checked here; ImagePagerActivity clamps it to the list before use.
     */
    int position;
    String downloadPath;
    boolean isShowNumber;
    boolean needDownload;
    /**
     * Drawable resource id; 0 means none, which is how the activity tells whether to set one.
     */
    int placeHolder;

    private PictureConfig(Builder builder) {
        // A builder without setListData gives an empty list, so the viewer shows zero pages
        // instead of failing on size().
        this.listData = builder.listData == null ? new ArrayList<String>() : builder.listData;
        this.position = builder.position;
        this.downloadPath = builder.downloadPath;
        this.isShowNumber = builder.isShowNumber;
        this.needDownload = builder.needDownload;
        this.placeHolder = builder.placeHolder;
    }

    /**
     * Unset fields keep Java defaults: position 0, no number label, no saving, no placeholder,
     * null download path.
     */
    public static class Builder {
        private ArrayList<String> listData;
        private int position;
        private String downloadPath;
        private boolean isShowNumber;
        private boolean needDownload;
        private int placeHolder;

        public Builder setListData(ArrayList<String> listData) {
            this.listData = listData;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        public Builder setIsShowNumber(boolean isShowNumber) {
            this.isShowNumber = isShowNumber;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            this.needDownload = needDownload;
            return this;
        }

        public Builder setPlacrHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return new PictureConfig(this);
        }
    }
}
