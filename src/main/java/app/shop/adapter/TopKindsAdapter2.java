/*
 * Shows shop categories as rows with a name and an icon, and reports a tapped category to
 * KindClickListener. setKinds replaces the list and refreshes; it uses an empty list when
 * CommonUtils.isListEmpty reports the input as empty. createHolder stores each row's binding in a
 * BaseViewHolder, and bindHolder reads it back to fill in the row.
 */
package app.shop.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemShopTopKindsBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.shop.TopKindsBean;
import thwy.cust.android.utils.CommonUtils;

public class TopKindsAdapter2 extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private Context context;

    private KindClickListener listener;

    private List<TopKindsBean> kinds;

    public TopKindsAdapter2(Context context, KindClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        kinds = new ArrayList<>();
    }

    public void setKinds(List<TopKindsBean> kinds) {
        this.kinds = CommonUtils.isListEmpty(kinds) ? new ArrayList<TopKindsBean>() : kinds;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemShopTopKindsBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.item_shop_top_kinds, parent, false);

        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());

        holder.setBinding(binding);

        return holder;
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        ItemShopTopKindsBinding binding = (ItemShopTopKindsBinding)holder.getBinding();

        // Indexes the list set by setKinds; a null entry leaves the recycled row's previous
        // contents as they were.
        final TopKindsBean kind = kinds.get(position);

        if (kind == null) return;

        // A blank type name is shown as empty text.
        binding.tvKindName.setText(CommonUtils.isBlank(kind.getTypeName()) ? "" : kind.getTypeName());

        // The icon URL starts empty. A comma-separated icon value gives its first entry, and any
        // other non-blank value is used whole.
        String imageUrl = "";

        if (!CommonUtils.isBlank(kind.getIcon())) {
            if (kind.getIcon().contains(",")) {
                // A limit of -1 keeps empty fields, so element 0 always exists. For a value like
                // ",b.png" that element is empty, and the default image is loaded below.
                String[] iconsStr = kind.getIcon().split(",", -1);

                imageUrl = iconsStr[0];
            }
            else {
                imageUrl = kind.getIcon();
            }
        }

        if (!CommonUtils.isBlank(imageUrl)) {
            // A remote icon shows the loading image while it is fetched and the default image if
            // loading fails. Both branches resize to 160x160, which Picasso needs before
            // centerCrop can apply.
            Picasso.with(context).load(imageUrl).placeholder(R.mipmap.loading)
                    .error(R.mipmap.ic_default_adimage).centerCrop().resize(160, 160).into(binding.ivKindIcon);
        }
        else {
            Picasso.with(context).load(R.mipmap.ic_default_adimage).centerCrop()
                    .resize(160, 160).into(binding.ivKindIcon);
        }

        binding.kindItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so one must be passed to the
                // constructor.
                listener.onKindClick(kind);
            }
        });

    }

    @Override
    public int getItemCount() {
        return kinds.size();
    }

    public interface KindClickListener {
        void onKindClick(TopKindsBean kind);
    }
}
