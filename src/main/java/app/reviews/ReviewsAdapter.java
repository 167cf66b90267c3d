/*
 * Shows a list of comments in a RecyclerView, each with avatar, name, text, date, reply count and
 * a like counter. onCreateViewHolder and onBindViewHolder hand off to createHolder and bindHolder,
 * which read the reviews list, the stored user from UserModel and the mode field. Taps on like,
 * delete and the reply area go to ReviewListener, and a like tap also flips the icon and count on
 * screen without a rebind. setReviews replaces the list and addReviews appends to it, and both
 * refresh the whole list.
 */
package app.reviews;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.ItemReviewsBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Reviews.ReviewsBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class ReviewsAdapter extends RecyclerView.Adapter {

    /**
     * Set by setMode; the value 5 hides the reply count in each row bound afterwards.
     */
    private int mode;
    private Context context;
    private ReviewListener listener;
    private List<ReviewsBean> reviews;
    private UserModel userModel;

    public ReviewsAdapter(Context context, ReviewListener listener) {
        this.context = context;
        this.listener = listener;
        this.reviews = new ArrayList<>();
        userModel = new UserModel();
    }

    public void setReviews(List<ReviewsBean> reviews) {
        this.reviews = reviews == null ? new ArrayList<ReviewsBean>() : reviews;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh, so rows already on screen take the new mode only when next bound.
     */
    public void setMode(int mode){
        this.mode = mode;
    }

    public void addReviews(List<ReviewsBean> gridNews) {
        // Appends in place to the list held, which after setReviews is the caller's own list; null
        // adds nothing but still redraws.
        this.reviews.addAll(gridNews == null ? new ArrayList<ReviewsBean>() : gridNews);
        notifyDataSetChanged();
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemReviewsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_reviews, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    /**
     * The user and both like icons are loaded again on each bind. setBounds is needed because
     * setCompoundDrawables draws with the bounds the drawable already has, so without it the icons
     * would have zero size.
     */
    public void bindHolder(BaseViewHolder holder, int position) {
        final ItemReviewsBinding binding = (ItemReviewsBinding) holder.getBinding();
        final ReviewsBean review = reviews.get(position);
        UserBean user = userModel.loadUserBean();
        final Drawable agreedDrawable = context.getResources().getDrawable(R.mipmap.zan_red);
        agreedDrawable.setBounds(0, 0, agreedDrawable.getMinimumWidth(), agreedDrawable.getMinimumHeight());

        final Drawable notAgreedDrawable = context.getResources().getDrawable(R.mipmap.zan_gray);
        notAgreedDrawable.setBounds(0, 0, notAgreedDrawable.getMinimumWidth(), notAgreedDrawable.getMinimumHeight());
        // A null review leaves the row as it was. The like state and count sit in one-element
        // arrays so the click handler can change them, since captured locals must be final; they
        // live only in this row, and the review itself is not written, so a later bind shows the
        // review's own values again.
        if (review != null) {

            //是否点赞
            final int[] agreeState = {
                    review.getIsAgree()
            };
            //总点赞数
            final int agreeCount[] = {
                    review.getAgreeCount()
            };
            //头像
            if (!CommonUtils.isBlank(review.getUserPic())) {
                // A non-blank picture URL loads with a loading placeholder and falls back to
                // my_head on error; with no URL the default head is loaded at 320 by 320.
                Picasso.with(context).load(review.getUserPic()).placeholder(R.mipmap.loading).error(R.mipmap.my_head).into(binding.ivHead);
            } else {
                Picasso.with(context).load(R.mipmap.my_head).resize(320, 320).into(binding.ivHead);
            }
            //物业客服
            if (!CommonUtils.isBlank(review.getUserName()) && "物业客服".equals(review.getUserName())) {
                // For the name 物业客服 (property customer service) with no picture, the keeper head
                // replaces the default head loaded above; with a picture the same URL load is
                // simply repeated.
                if (!CommonUtils.isBlank(review.getUserPic())) {
                    Picasso.with(context).load(review.getUserPic()).placeholder(R.mipmap.loading).error(R.mipmap.my_head).into(binding.ivHead);
                } else {
                    Picasso.with(context).load(R.mipmap.icon_keeper_head).resize(320, 320).into(binding.ivHead);
                }
            }

            if (mode == 5) {
                binding.tvFollowCount.setVisibility(View.GONE);
            }
            binding.tvUserName.setText(review.getUserName());
            binding.tvContent.setText(review.getContent());
            binding.tvPubDate.setText(review.getPubDate());
            // For example a follow count of 3 is shown as "3回复" (replies).
            binding.tvFollowCount.setText(review.getFollowCount() + "回复");

            // Delete shows only when a user is stored and their id equals the review's user id.
            if (user != null && user.getId().equals(review.getUserId())) {
                binding.tvDelete.setVisibility(View.VISIBLE);
            } else {
                binding.tvDelete.setVisibility(View.GONE);
            }
            //判断是否点过赞
            if (agreeState[0] == 1) {
                // The count text is the same in both branches; only the icon depends on the state,
                // red when already liked.
                binding.tvAgreeCount.setText(String.valueOf(agreeCount[0]));
                binding.tvAgreeCount.setCompoundDrawables(agreedDrawable, null, null, null);
            } else {
                binding.tvAgreeCount.setText(String.valueOf(agreeCount[0]));
                binding.tvAgreeCount.setCompoundDrawables(notAgreedDrawable, null, null, null);
            }
            binding.layoutAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles locally before telling the listener: liked with 7 turns gray with 6
                    // and state 0, unliked with 6 turns red with 7 and state 1, and onAgreeClick
                    // receives the new state.
                    if (agreeState[0] == 1) {
                        binding.tvAgreeCount.setCompoundDrawables(notAgreedDrawable, null, null, null);
                        agreeCount[0]--;
                        binding.tvAgreeCount.setText(String.valueOf(agreeCount[0]));
                        agreeState[0] = 0;
                    } else {
                        binding.tvAgreeCount.setCompoundDrawables(agreedDrawable, null, null, null);
                        agreeCount[0]++;
                        binding.tvAgreeCount.setText(String.valueOf(agreeCount[0]));
                        agreeState[0] = 1;
                    }
                    listener.onAgreeClick(review, agreeState[0]);
                }
            });

            binding.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the review captured at bind time.
                    listener.onDeleteClick(review);
                }
            });

            binding.layoutFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the review captured at bind time.
                    listener.onFollowClick(review);
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return reviews == null || reviews.size() == 0 ? 0 : reviews.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        bindHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setListener(ReviewListener listener) {
        // Handlers read this field at click time, so rows already bound use the new listener too.
        this.listener = listener;
    }

    public interface ReviewListener {
        void onDeleteClick(ReviewsBean review);

        void onFollowClick(ReviewsBean review);

        void onAgreeClick(ReviewsBean review, int agreeState);

        void onLongClickLister(ReviewsBean review, View v);

    }

}
