/*
 * Binds the item_community layout, exposing sixteen id'd views such as a neighbour block with user
 * head, name, date, title, price and quality, an image area with two framed images, and a notice
 * block with heading, date and image. Entry is through the inflate or bind factories. Each of them
 * reaches the constructor, which has mapBindings fill seventeen slots and casts every slot into
 * its field. No variables or expressions exist, so the dirty flag only records whether
 * executeBindings has run since the last invalidateAll.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * Binds the item_community layout and exposes its id'd child views. It holds no variables and no
 * expressions.
 */
public class ItemCommunityBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Keys are view ids and values are slots in the bindings array; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    // Ids take slots 1 to 16 in the same order the constructor reads them back. A new view needs a
    // fresh slot here, a larger array size and a matching cast.
    sViewsWithIds.put(R.id.neighbour_layout, 1);
    sViewsWithIds.put(R.id.iv_user_head, 2);
    sViewsWithIds.put(R.id.tv_user_name, 3);
    sViewsWithIds.put(R.id.tv_edit_date, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.tv_price, 6);
    sViewsWithIds.put(R.id.tv_quality, 7);
    sViewsWithIds.put(R.id.images_layout, 8);
    sViewsWithIds.put(R.id.first_image_frame, 9);
    sViewsWithIds.put(R.id.iv_first_image, 10);
    sViewsWithIds.put(R.id.second_image_layout, 11);
    sViewsWithIds.put(R.id.iv_second_image, 12);
    sViewsWithIds.put(R.id.notice_layout, 13);
    sViewsWithIds.put(R.id.tv_heading, 14);
    sViewsWithIds.put(R.id.tv_issue_date, 15);
    sViewsWithIds.put(R.id.iv_notice_image, 16);
  }
  // views
  @NonNull
  public final FrameLayout firstImageFrame;
  @NonNull
  public final LinearLayout imagesLayout;
  @NonNull
  public final ImageView ivFirstImage;
  @NonNull
  public final ImageView ivNoticeImage;
  @NonNull
  public final ImageView ivSecondImage;
  @NonNull
  public final ImageView ivUserHead;
  @NonNull
  public final LinearLayout neighbourLayout;
  @NonNull
  public final LinearLayout noticeLayout;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final FrameLayout secondImageLayout;
  @NonNull
  public final TextView tvEditDate;
  @NonNull
  public final TextView tvHeading;
  @NonNull
  public final TextView tvIssueDate;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final TextView tvQuality;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvUserName;

  /**
   * Every bit starts set, so the binding counts as pending until the first executeBindings zeroes
   * it.
   */
  private long mDirtyFlags = -1L;

  public ItemCommunityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Size 17 is the root slot plus the sixteen mapped slots.
    final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the tag that bind checked means this root cannot be passed to bind again.
    // setRootTag then attaches the binding.
    this.rootLayout.setTag(null);
    this.neighbourLayout = (LinearLayout) bindings[1];
    // Each cast requires the view at that slot to be of the field's class, otherwise a
    // ClassCastException is thrown during construction.
    this.ivUserHead = (ImageView) bindings[2];
    this.tvUserName = (TextView) bindings[3];
    this.tvEditDate = (TextView) bindings[4];
    this.tvTitle = (TextView) bindings[5];
    this.tvPrice = (TextView) bindings[6];
    this.tvQuality = (TextView) bindings[7];
    this.imagesLayout = (LinearLayout) bindings[8];
    this.firstImageFrame = (FrameLayout) bindings[9];
    this.ivFirstImage = (ImageView) bindings[10];
    this.secondImageLayout = (FrameLayout) bindings[11];
    this.ivSecondImage = (ImageView) bindings[12];
    this.noticeLayout = (LinearLayout) bindings[13];
    this.tvHeading = (TextView) bindings[14];
    this.tvIssueDate = (TextView) bindings[15];
    this.ivNoticeImage = (ImageView) bindings[16];
    setRootTag(root);
    // Issued after all seventeen fields are set, so the scheduled rebind runs on a complete
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 stands for invalidate-all, and it replaces whatever value was there.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit remains from construction or from invalidateAll.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Returns true for every id without keeping the object, since the layout has no variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * Nothing is observed, so false is returned for every field.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags atomically with respect to invalidateAll. No view is updated
    // because there are no expressions.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The base-typed result from DataBindingUtil is narrowed by the cast.
    return (ItemCommunityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_community, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent, so the layout's root itself reaches the tag check.
    return bind(inflater.inflate(R.layout.item_community, null, false), bindingComponent);
  }
  @NonNull
  public static ItemCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemCommunityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root tagged layout/item_community_0 passes. Others, including null, throw a
    // RuntimeException naming the tag.
    if (!"layout/item_community_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemCommunityBinding(bindingComponent, view);
  }
}
