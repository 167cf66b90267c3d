/*
 * Wraps one item_reviews view tree: a head image, user name, publish date and content texts,
 * follow and agree layouts with their count texts, and a delete text, all public, plus a private
 * root. Each inflate overload and bind path reaches the constructor, which fills a ten-slot array
 * through mapBindings, casts each slot to its field and then marks a rebind pending. The only
 * mutable state is mDirtyFlags, guarded by the instance lock, which invalidateAll sets and
 * executeBindings clears.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * Binds the item_reviews layout and exposes its id'd child views. It holds no variables and no
 * expressions.
 */
public class ItemReviewsBinding extends ViewDataBinding {
  /**
   * Null because no other binding layouts are included, so mapBindings builds no included
   * bindings.
   */
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Keys are view ids and values are slots in the bindings array; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_head, 1);
    sViewsWithIds.put(R.id.tv_user_name, 2);
    sViewsWithIds.put(R.id.tv_pub_date, 3);
    sViewsWithIds.put(R.id.tv_content, 4);
    sViewsWithIds.put(R.id.layout_follow, 5);
    sViewsWithIds.put(R.id.tv_follow_count, 6);
    sViewsWithIds.put(R.id.layout_agree, 7);
    sViewsWithIds.put(R.id.tv_agree_count, 8);
    sViewsWithIds.put(R.id.tv_delete, 9);
  }
  // views
  @NonNull
  public final ImageView ivHead;
  @NonNull
  public final LinearLayout layoutAgree;
  @NonNull
  public final LinearLayout layoutFollow;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvAgreeCount;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvDelete;
  @NonNull
  public final TextView tvFollowCount;
  @NonNull
  public final TextView tvPubDate;
  @NonNull
  public final TextView tvUserName;

  /**
   * All 64 bits are set before the constructor's invalidateAll replaces the value with 1; both
   * values read as pending.
   */
  private long mDirtyFlags = -1L;

  public ItemReviewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Ten slots: the root at 0 and the nine mapped ids at 1 to 9, the order the casts below depend
    // on.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // Dropping the root's layout tag means a later bind on this same view fails its tag check and
    // throws.
    this.rootLayout.setTag(null);
    this.ivHead = (ImageView) bindings[1];
    this.tvUserName = (TextView) bindings[2];
    this.tvPubDate = (TextView) bindings[3];
    this.tvContent = (TextView) bindings[4];
    this.layoutFollow = (LinearLayout) bindings[5];
    this.tvFollowCount = (TextView) bindings[6];
    this.layoutAgree = (LinearLayout) bindings[7];
    this.tvAgreeCount = (TextView) bindings[8];
    this.tvDelete = (TextView) bindings[9];
    setRootTag(root);
    // Comes after all nine view fields are set, so the first rebind is requested for a fully
    // assigned binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Nonzero means pending, which covers both the -1 start value and the 1 from
        // invalidateAll.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable ids exist here; the method stores nothing and still reports every id as set.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so nothing can trigger a rebind through this path.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and zeroing happen together under the lock, so an invalidateAll from another
        // thread lands either before or after the reset, never between the two steps.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ItemReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil builds the binding for item_reviews; the cast to this class turns the
    // ViewDataBinding result into the concrete type.
    return (ItemReviewsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_reviews, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent and not attached, so the root gets no parent LayoutParams; bind then
    // checks and wraps it.
    return bind(inflater.inflate(R.layout.item_reviews, null, false), bindingComponent);
  }
  @NonNull
  public static ItemReviewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemReviewsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only an item_reviews root carries this tag; any other tag, null included, throws before
    // construction.
    if (!"layout/item_reviews_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemReviewsBinding(bindingComponent, view);
  }
}
