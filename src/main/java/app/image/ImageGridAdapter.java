/*
 * Backs an image picker grid. imagePaths holds up to maxCount image paths, followed by a sentinel
 * tag while there is still room, and that tag renders as an add tile. setImagePaths and
 * setMaxCount rebuild the list. bindViewHolder loads each entry with Glide, either from a URL or
 * from a local file. Taps fan out to every registered ImageActionListener: the add tile raises
 * onAddImageClick, and any other tile raises onImageClick or onImageDelClick with its path.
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

import app.databinding2.ItemImageItemBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.utils.CommonUtils;

public class ImageGridAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The adapter's own display list: copied paths, plus DEFAULT_ADD_IMG_TAG as the last entry
     * when fewer than maxCount paths were given.
     */
    private List<String> imagePaths;
    private LayoutInflater inflater;
    /**
     * Null until the first add; each dispatch checks for that.
     */
    private List<ImageActionListener> listeners;
    /**
     * Cap on real images; with 9, a list of 9 or more paths shows the first 9 and no add tile.
     */
    private int maxCount = 9;
    /**
     * Sentinel stored in imagePaths to mark the add tile; any real path equal to it would also
     * render as the add tile.
     */
    private static final String DEFAULT_ADD_IMG_TAG = "the_default_add_img";

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Starts with just the add tile, so a new grid shows one item.
     */
    public ImageGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imagePaths = new ArrayList<>();
        imagePaths.add(DEFAULT_ADD_IMG_TAG);
    }

    /**
     * With maxCount 9, 4 paths give 5 items (4 images plus the add tile), while 12 paths give the
     * first 9 and no tile; null counts as empty and shows only the tile.
     */
    public void setImagePaths(List<String> imagePaths) {
        if (imagePaths == null)
            imagePaths = new ArrayList<>();
        if (this.imagePaths == null)
            this.imagePaths = new ArrayList<>();
        else
            this.imagePaths.clear();

        if (imagePaths.size() >= maxCount) {
            for (int i = 0; i < maxCount; i++) {
                this.imagePaths.add(imagePaths.get(i));
            }
        } else {
            this.imagePaths.addAll(imagePaths);
            this.imagePaths.add(DEFAULT_ADD_IMG_TAG);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Null returns false; duplicates are allowed, so a listener added twice is called twice on
     * each tap.
     */
    public boolean addListener(ImageActionListener l) {
        if (l == null)
            return false;
        if (listeners == null)
            listeners = new ArrayList<>();
        return listeners.add(l);
    }

    public void addListeners(List<ImageActionListener> listeners) {
        if (listeners == null)
            return;
        if (this.listeners == null)
            this.listeners = new ArrayList<>();
        this.listeners.addAll(listeners);
    }

    /**
     * Removes one matching occurrence; returns false for null, for no registered listeners, or
     * when no match is found.
     */
    public boolean removeListener(ImageActionListener l) {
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
    public boolean removeListeners(List<ImageActionListener> listeners) {
        if (listeners == null)
            return false;
        if (this.listeners == null)
            return false;
        return this.listeners.removeAll(listeners);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ItemImageItemBinding binding = DataBindingUtil.inflate(inflater, R.layout
                .item_image_item, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        ItemImageItemBinding binding = (ItemImageItemBinding) holder.getBinding();
        final String imagePath = imagePaths.get(position);
        // Blank entries take the else branch, which clears the image and both click handlers so a
        // recycled view keeps no earlier listener.
        if (!CommonUtils.isBlank(imagePath)) {
            if (DEFAULT_ADD_IMG_TAG.equals(imagePath)) {
                // The add icon serves as image, placeholder and error, so the tile shows it
                // whatever happens to the load; the delete button is hidden.
                Glide.with(context).load(R.mipmap.image_default_add).override(320, 320)
                        .placeholder(R.mipmap.image_default_add).error(R.mipmap.image_default_add).into(binding
                                .ivImage);
                binding.ivDelete.setVisibility(View.GONE);
            } else {
                // A path starting with http, in any letter case, loads as a URL and anything else
                // as a file; both are decoded at 320x320 through override.
                if (imagePath.toLowerCase().startsWith("http")) {
                    Glide.with(context).load(imagePath).override(320, 320).placeholder(R.mipmap
                            .image_loading).error(R.mipmap.image_loading).into(binding.ivImage);
                } else {
                    Glide.with(context).load(new File(imagePath)).override(320, 320).placeholder(R.mipmap
                            .image_loading).error(R.mipmap.image_loading).into(binding.ivImage);
                }
                binding.ivDelete.setVisibility(View.VISIBLE);
            }
            binding.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // imagePath was captured at bind time, so the tap reports the entry this view
                    // showed when it was bound.
                    if (DEFAULT_ADD_IMG_TAG.equals(imagePath)) {
                        if (listeners != null) {
                            for (ImageActionListener listener : listeners) {
                                // Null entries, which addListeners can insert, are skipped.
                                if (listener != null)
                                    listener.onAddImageClick();
                            }
                        }
                    } else {
                        if (listeners != null) {
                            for (ImageActionListener listener : listeners) {
                                if (listener != null)
                                    listener.onImageClick(imagePath);
                            }
                        }
                    }
                }
            });

            binding.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is already hidden for the tag, and this check also stops a delete
                    // event for it.
                    if (!DEFAULT_ADD_IMG_TAG.equals(imagePath)) {
                        if (listeners != null) {
                            for (ImageActionListener listener : listeners) {
                                if (listener != null)
                                    listener.onImageDelClick(imagePath);
                            }
                        }
                    }
                }
            });
        } else {
            Glide.with(context).load((String) null).into(binding.ivImage);
            binding.ivDelete.setVisibility(View.GONE);
            binding.ivImage.setOnClickListener(null);
            binding.ivDelete.setOnClickListener(null);
        }
        // Applies the binding changes now rather than on the next frame, so the row is complete
        // before it is laid out.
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
        // Shrinks only when the list holds at least maxCount entries. The tag is dropped from the
        // first maxCount entries and the rest go back through setImagePaths. For example, 5 images
        // plus the tag with setMaxCount(3) keeps 3 images and no tile, and 2 images plus the tag
        // with setMaxCount(3) keeps 2 images plus the tile. A raised cap leaves the list as it is
        // until the next setImagePaths call.
        this.maxCount = maxCount;
        if (imagePaths != null && imagePaths.size() >= maxCount) {
            List<String> temp = new ArrayList<>();
            for (int i = 0; i < maxCount; i++) {
                if (DEFAULT_ADD_IMG_TAG.equals(imagePaths.get(i)))
                    continue;
                temp.add(imagePaths.get(i));
            }
            this.setImagePaths(temp);
        }
    }

    /**
     * onImageClick and onImageDelClick receive the tapped path; onAddImageClick takes no path.
     */
    public interface ImageActionListener {
        void onImageClick(String path);

        void onImageDelClick(String path);

        void onAddImageClick();
    }
}
