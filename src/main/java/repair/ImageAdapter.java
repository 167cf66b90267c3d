/*
 * Shows remote images from an array of URL strings. Each image is loaded through Picasso, resized
 * to 320×240 with a loading placeholder. setImages swaps in a new array and redraws, turning null
 * into an empty array. A tap reports the row's position, its URL and a list of every URL, so the
 * receiver can step through all the images from the tapped one.
 */
package repair;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.databinding2.ItemImageBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.utils.CommonUtils;

public class ImageAdapter extends RecyclerView.Adapter {

    private Context context;
    private final ImageClickListener listener;
    private String[] images;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public interface ImageClickListener {
        void onListClick(int position, String url, List<String> urls);
    }

    public ImageAdapter(Context context, ImageClickListener listener) {
        this.context = context;
        this.listener = listener;
        // The array starts empty, so getItemCount returns 0 until setImages runs.
        images = new String[0];
    }

    public void setImages(String[] images) {
        if (images == null)
            this.images = new String[0];
        else
            this.images = images;

        notifyDataSetChanged();
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        ItemImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_image, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindItem(BaseViewHolder holder, final int position) {
        ItemImageBinding binding = (ItemImageBinding) holder.getBinding();
        final String url = images[position];
        Log.e("查看图片", url);
        // A blank URL cancels any pending Picasso load on this recycled ImageView and clears it.
        // Otherwise an earlier row's image could finish loading into this row.
        if (!CommonUtils.isBlank(url)) {
            Picasso.with(context)
                    .load(url)
                    .resize(320, 240)
                    .placeholder(R.mipmap.loading)
                    .into(binding.ivImage);
        } else {
            Picasso.with(context).cancelRequest(binding.ivImage);
            binding.ivImage.setImageDrawable(null);
        }

        // The URL list is rebuilt on each bind and keeps blank entries, so positions match the
        // array. For example, with {"a", "", "c"}, tapping position 2 reports "c" and a list of
        // size 3.
        final List<String> urls = new ArrayList<>(Arrays.asList(images));
        binding.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is final and called without a null check, so it must be non-null at
                // construction.
                listener.onListClick(position, url, urls);
            }
        });
    }

    @Override
    public int getItemCount() {
        // setImages and the constructor never leave the array null, so this equals images.length.
        return (images == null || images.length == 0) ? 0 : images.length;
    }
}
