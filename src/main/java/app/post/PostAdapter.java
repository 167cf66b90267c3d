/*
 * Lists the user's posts, one item_my_post row each, with title, last-edit date and a 320x320
 * thumbnail. The thumbnail is the first entry of the comma-separated images field. A tap on the
 * row body calls PostActionListener.edit and a tap on the delete button calls delete, both with
 * that row's bean. setPosts replaces the list, addPosts appends to it, and both redraw every row.
 */
package app.post;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemMyPostBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.utils.CommonUtils;

/**
 * 我的帖子列表适配器
 */

public class PostAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Never null after construction, because setPosts turns null into an empty list.
     */
    private List<NeighbourBean> list;

    private PostActionListener listener;//删除 和 点击编辑 的监听器

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public PostAdapter(Context context, PostActionListener listener){
        this.context = context;
        this.listener = listener;
        list = new ArrayList<>();
    }

    public void setPosts(List<NeighbourBean> list) {
        this.list = list==null?new ArrayList<>():list;
        notifyDataSetChanged();
    }

    public void addPosts(List<NeighbourBean> list) {
        // Only the parameter is swapped for an empty list, so null input appends nothing.
        list = list==null?new ArrayList<>():list;
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemMyPostBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_my_post, parent, false);
        BaseViewHolder holder = new BaseViewHolder(mBinding.getRoot());
        holder.setBinding(mBinding);
        return holder;
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        ItemMyPostBinding mBinding = (ItemMyPostBinding) holder.getBinding();
        NeighbourBean neighbourBean = list.get(position);

        if (neighbourBean != null) {
            mBinding.tvContent.setText(neighbourBean.getTitle());
            mBinding.tvTime.setText(neighbourBean.getLastEditDate());
            // Stays empty when the post has no images; the isBlank check below then picks the
            // default picture.
            String gifImage = "";
            if (!CommonUtils.isBlank(neighbourBean.getImages())) {         //多张图片时取第一张
                if (neighbourBean.getImages().contains(",")) {
                    // The -1 limit keeps trailing empty parts, though only index 0 is read.
                    // Example: "a.jpg,b.jpg" gives "a.jpg", while ",b.jpg" gives an empty first
                    // part that falls through to the default image.
                    gifImage = neighbourBean.getImages().split(",", -1)[0];
                } else {
                    gifImage = neighbourBean.getImages();
                }
            }
            if (!CommonUtils.isBlank(gifImage)) {
                Picasso.with(context).load(gifImage).placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage).resize(320,320).into(mBinding.ivImage);
            } else {
                // The resource image is loaded with no placeholder or error drawable, only the
                // same 320x320 resize.
                Picasso.with(context).load(Integer.valueOf(R.mipmap.ic_default_adimage)).resize(320,320).into(mBinding.ivImage);
            }
        }

        // Both listeners are set on every bind, outside the null check, so a null bean is passed
        // on to edit or delete as it is.
        mBinding.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.edit(neighbourBean);
            }
        });

        mBinding.btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.delete(neighbourBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the same as size() for an empty list; the extra test only guards against null.
        if (list == null || list.size()==0) {
            return 0;
        }
        return list.size();
    }

    public interface PostActionListener {
        void edit(NeighbourBean bean);
        void delete(NeighbourBean bean);
    }
}
