/*
 * Gives typed access to every view of the activity_post_details layout through final fields, so
 * callers need no findViewById. Each static factory either inflates the layout or takes an
 * existing root, checks the root's layout tag, and builds the binding. The constructor uses the
 * viewIds table to place each view in an array slot, then copies each slot into its field. No
 * variables are bound. The only state is dirtyFlags: construction sets it, and executeBindings
 * clears it, so a rebind only drops the pending mark and writes nothing to the views.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import thwy.cust.android.R;

public class PostDetailsBinding extends ViewDataBinding {

  /**
   * No included layouts are declared, so mapBindings gets null here and resolves only the ids
   * listed in viewIds.
   */
  @Nullable
  private static final IncludedLayouts includes = null;
  /**
   * Maps each layout id to its slot in the array from mapBindings. Slot 0 is kept for the tagged
   * root, so the ids use slots 1 to 29, and each slot must match the index the constructor reads
   * back.
   */
  @Nullable
  private static final SparseIntArray viewIds;
  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.rl_title, 1);
    viewIds.put(R.id.tv_title_left, 2);
    viewIds.put(R.id.tv_title, 3);
    viewIds.put(R.id.tv_accuse, 4);
    viewIds.put(R.id.refresh, 5);
    viewIds.put(R.id.scrollview, 6);
    viewIds.put(R.id.ll_price, 7);
    viewIds.put(R.id.tv_title_market, 8);
    viewIds.put(R.id.tv_price, 9);
    viewIds.put(R.id.tv_originalprice, 10);
    viewIds.put(R.id.tv_quality, 11);
    viewIds.put(R.id.tv_content, 12);
    viewIds.put(R.id.imgViews, 13);
    viewIds.put(R.id.ll_head_market, 14);
    viewIds.put(R.id.img_head_market, 15);
    viewIds.put(R.id.tv_nickname_market, 16);
    viewIds.put(R.id.tv_time_market, 17);
    viewIds.put(R.id.rl_neighbour_commentCount, 18);
    viewIds.put(R.id.tv_review, 19);
    viewIds.put(R.id.rl_neighbour_comment, 20);
    viewIds.put(R.id.tv_text_empty, 21);
    viewIds.put(R.id.rv_reviews, 22);
    viewIds.put(R.id.ll_market_bottom, 23);
    viewIds.put(R.id.tv_text_zan, 24);
    viewIds.put(R.id.tv_text_marketEdit, 25);
    viewIds.put(R.id.tv_marker_phone, 26);
    viewIds.put(R.id.ll_market_commentedit, 27);
    viewIds.put(R.id.et_review_market, 28);
    viewIds.put(R.id.tv_review_market, 29);
  }
  // views
  @NonNull
  public final android.widget.EditText etReviewMarket;
  @NonNull
  public final thwy.cust.android.view.CircularImage headMarketImage;
  @NonNull
  public final android.support.v7.widget.RecyclerView imageViews;
  @NonNull
  public final android.widget.LinearLayout headMarketLayout;
  @NonNull
  public final android.widget.LinearLayout marketBottomLayout;
  @NonNull
  public final android.widget.LinearLayout commentEditLayout;
  @NonNull
  public final android.widget.LinearLayout rootLayout;
  @NonNull
  public final android.widget.LinearLayout priceLayout;
  @NonNull
  public final com.cjj.MaterialRefreshLayout refreshLayout;
  @NonNull
  public final android.widget.RelativeLayout neighbourCommentLayout;
  @NonNull
  public final android.widget.RelativeLayout neighbourCommentCountLayout;
  @NonNull
  public final android.widget.RelativeLayout titleLayout;
  @NonNull
  public final android.support.v7.widget.RecyclerView reviewsView;
  @NonNull
  public final android.widget.ScrollView scrollView;
  @NonNull
  public final android.widget.TextView accuseText;
  @NonNull
  public final android.widget.TextView contentText;
  @NonNull
  public final android.widget.TextView markerPhoneText;
  @NonNull
  public final android.widget.TextView nicknameText;
  @NonNull
  public final android.widget.TextView originalPriceText;
  @NonNull
  public final android.widget.TextView priceText;
  @NonNull
  public final android.widget.TextView qualityText;
  @NonNull
  public final android.widget.TextView reviewText;
  @NonNull
  public final android.widget.TextView reviewMarketText;
  @NonNull
  public final android.widget.TextView emptyText;
  @NonNull
  public final android.widget.TextView marketEditText;
  @NonNull
  public final android.widget.TextView zanText;
  @NonNull
  public final android.widget.TextView timeText;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.TextView titleLeftText;
  @NonNull
  public final android.widget.TextView marketTitleText;

  /**
   * Starts with every bit set. The constructor's call to invalidateAll then replaces it with 0x1.
   * Every read and write of it happens under the instance lock.
   */
  private long dirtyFlags = -1;
  public PostDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The array size of 30 is the 29 mapped ids plus slot 0 for the root. An id not found in the
    // view tree leaves its slot null, and that null is copied into the matching field.
    final Object[] bindings = mapBindings(bindingComponent, root, 30, includes, viewIds);
    this.etReviewMarket = (android.widget.EditText) bindings[28];
    this.headMarketImage = (thwy.cust.android.view.CircularImage) bindings[15];
    this.imageViews = (android.support.v7.widget.RecyclerView) bindings[13];
    this.headMarketLayout = (android.widget.LinearLayout) bindings[14];
    this.marketBottomLayout = (android.widget.LinearLayout) bindings[23];
    this.commentEditLayout = (android.widget.LinearLayout) bindings[27];
    // Slot 0 is the root LinearLayout. Its layout tag is cleared once mapping is done, so a later
    // call to bind on this same view fails the tag check and throws.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.priceLayout = (android.widget.LinearLayout) bindings[7];
    this.refreshLayout = (com.cjj.MaterialRefreshLayout) bindings[5];
    this.neighbourCommentLayout = (android.widget.RelativeLayout) bindings[20];
    this.neighbourCommentCountLayout = (android.widget.RelativeLayout) bindings[18];
    this.titleLayout = (android.widget.RelativeLayout) bindings[1];
    this.reviewsView = (android.support.v7.widget.RecyclerView) bindings[22];
    this.scrollView = (android.widget.ScrollView) bindings[6];
    this.accuseText = (android.widget.TextView) bindings[4];
    this.contentText = (android.widget.TextView) bindings[12];
    this.markerPhoneText = (android.widget.TextView) bindings[26];
    this.nicknameText = (android.widget.TextView) bindings[16];
    this.originalPriceText = (android.widget.TextView) bindings[10];
    this.priceText = (android.widget.TextView) bindings[9];
    this.qualityText = (android.widget.TextView) bindings[11];
    this.reviewText = (android.widget.TextView) bindings[19];
    this.reviewMarketText = (android.widget.TextView) bindings[29];
    this.emptyText = (android.widget.TextView) bindings[21];
    this.marketEditText = (android.widget.TextView) bindings[25];
    this.zanText = (android.widget.TextView) bindings[24];
    this.timeText = (android.widget.TextView) bindings[17];
    this.titleText = (android.widget.TextView) bindings[3];
    this.titleLeftText = (android.widget.TextView) bindings[2];
    this.marketTitleText = (android.widget.TextView) bindings[8];
    // Stores this binding on the root view, so the binding can later be found from that view.
    setRootTag(root);
    // Sets the dirty bit and schedules a rebind, so hasPendingBindings reports true from here
    // until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1l;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // batch finished
    return;
  }

  @NonNull
  public static PostDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PostDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<PostDetailsBinding>inflate(inflater, R.layout.activity_post_details, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static PostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PostDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.activity_post_details, null, false), bindingComponent);
  }
  @NonNull
  public static PostDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PostDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/activity_post_details_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PostDetailsBinding(bindingComponent, view);
  }
}
