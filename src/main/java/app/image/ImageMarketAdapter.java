/*
 * Shows a row of image paths, each loaded with Glide from a URL or a local file, with no delete
 * button. setImages copies at most maxCount paths into imagePaths and refreshes the list.
 * bindViewHolder loads each entry and attaches a tap handler that calls the constructor listener
 * first and then each added listener in order. Of the ImageClickListener methods, only
 * onImageClick is called here.
 */
package app.image;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemImageMarketItemBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.utils.CommonUtils;

/**
 * Image row with no add tile. It shows up to maxCount paths, and taps go to the listener given to
 * the constructor and to any added listeners.
 */
public class ImageMarketAdapter extends RecyclerView.Adapter {
    /**
     * Called before any added listener on every tap.
     */
    private ImageClickListener listener;
    private Context context;
    private List<String> imagePaths;
    private LayoutInflater inflater;
    /**
     * Null until the first add; taps iterate over a copy, so a callback can add or remove
     * listeners without a ConcurrentModificationException.
     */
    private List<ImageClickListener> listeners;
    /**
     * With the default of 10, passing 12 paths keeps the first 10.
     */
    private int maxCount = 10;
    /**
     * This adapter never inserts the tag itself; setMaxCount filters it out if a caller's path
     * happens to match it.
     */
    private static final String DEFAULT_ADD_IMG_TAG = "the_default_add_img";

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Starts empty, so nothing shows until setImages is called.
     */
    public ImageMarketAdapter(Context context, ImageClickListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
        imagePaths = new ArrayList<>();
    }

    /**
     * With maxCount 10, 4 paths show 4 items and 15 show the first 10; null counts as empty and
     * clears the row.
     */
    public void setImages(List<String> images) {
        if (images == null)
            images = new ArrayList<>();
        if (this.imagePaths == null)
            this.imagePaths = new ArrayList<>();
        else
            this.imagePaths.clear();

        if (images.size() >= maxCount) {
            for (int i = 0; i < maxCount; i++) {
                this.imagePaths.add(images.get(i));
            }
        } else {
            this.imagePaths.addAll(images);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Null returns false; duplicates are allowed and are called once per occurrence.
     */
    public boolean addListener(ImageClickListener l) {
        if (l == null)
            return false;
        if (listeners == null)
            listeners = new ArrayList<>();
        return listeners.add(l);
    }

    public void addListeners(List<ImageClickListener> listeners) {
        if (listeners == null)
            return;
        if (this.listeners == null)
            this.listeners = new ArrayList<>();
        this.listeners.addAll(listeners);
    }

    public boolean removeListener(ImageClickListener l) {
        if (l == null)
            return false;
        if (listeners == null)
            return false;
        return listeners.remove(l);
    }

    /**
     * removeAll drops every occurrence of each given listener and returns true if any were
     * removed.
     */
    public boolean removeListeners(List<ImageClickListener> listeners) {
        if (listeners == null)
            return false;
        if (this.listeners == null)
            return false;
        return this.listeners.removeAll(listeners);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ItemImageMarketItemBinding binding = DataBindingUtil.inflate(inflater, R.layout
                .item_image_market_item, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        ItemImageMarketItemBinding binding = (ItemImageMarketItemBinding) holder
                .getBinding();
        final String imagePath = imagePaths.get(position);
        if (!CommonUtils.isBlank(imagePath)) {
            // A path starting with http in any letter case loads as a URL, anything else as a
            // local file. Blank paths clear the image.
            if (imagePath.toLowerCase().startsWith("http")) {
                // No size override here, so Glide sizes the load to the target view; failed loads
                // show the default ad image.
                Glide.with(context).load(imagePath).placeholder(R.mipmap
                                .image_loading).error(R.mipmap
                                .ic_default_adimage)
                        .into(binding
                                .ivImage);
            } else {
                Glide.with(context).load(new File(imagePath)).placeholder(R.mipmap
                                .image_loading).error(R.mipmap
                                .ic_default_adimage)
                        .into(binding
                                .ivImage);
            }
        } else {
            Glide.with(context).load((String) null).into(binding.ivImage);
        }
        // The handler is set even for blank paths, so a tap on a blank item reports its blank
        // path.
        binding.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(imagePath);
                if (listeners != null) {
                    for (ImageClickListener l : new ArrayList<>(listeners)) {
                        l.onImageClick(imagePath);
                    }
                }
            }
        });
        // Applies the binding changes now, so the row is complete before it is laid out.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return imagePaths == null ? 0 : imagePaths.size();
    }

    /**
     * 设置图片展示张数
     *
     * @param maxCount 最大张数
     */
    public void setMaxCount(int maxCount) {
        // Shrinks only when at least maxCount entries are shown; for example, 10 shown with
        // setMaxCount(5) keeps the first 5. A larger cap has no effect until the next setImages
        // call.
        this.maxCount = maxCount;
        if (imagePaths != null && imagePaths.size() >= maxCount) {
            List<String> temp = new ArrayList<>();
            for (int i = 0; i < maxCount; i++) {
                if (DEFAULT_ADD_IMG_TAG.equals(imagePaths.get(i)))
                    continue;
                temp.add(imagePaths.get(i));
            }
            this.setImages(temp);
        }
    }

    /**
     * Only onImageClick is ever called by this adapter.
     */
    public interface ImageClickListener {
        void onImageClick(String path);

        void onImageDelClick(String path);

        void onAddImageClick();
    }
}
