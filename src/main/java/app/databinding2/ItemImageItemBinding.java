/*
 * A FrameLayout root with two image views, one of them a delete image, is wrapped here. Every
 * inflate or bind call ends in the constructor. The constructor fills a three-slot array via
 * mapBindings, keeps the two images, clears the root's tag and schedules a first rebind. The dirty
 * flag word is the only state that changes after construction, and each method that touches it
 * holds this binding's lock.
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

import thwy.cust.android.R;

/**
 * Binds the item_image_item layout and exposes its id'd child views. It holds no variables and no
 * expressions.
 */
public class ItemImageItemBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Keys are view ids and values are slots in the bindings array; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_image, 1);
    sViewsWithIds.put(R.id.iv_delete, 2);
  }
  // views
  @NonNull
  public final ImageView ivDelete;
  @NonNull
  public final ImageView ivImage;
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * The initial all-ones value never survives construction: the constructor's invalidateAll
   * replaces it with 1, and executeBindings later with 0.
   */
  private long mDirtyFlags = -1L;

  public ItemImageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Three slots: the root, then iv_image and iv_delete at the indices given in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootLayout = (FrameLayout) bindings[0];
    // With the tag cleared, bind will reject this root if it is passed in a second time.
    this.rootLayout.setTag(null);
    this.ivImage = (ImageView) bindings[1];
    this.ivDelete = (ImageView) bindings[2];
    setRootTag(root);
    // Called after all view fields are set, so the rebind it requests sees a complete binding.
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
        // Any bit counts, so both the 1 set by invalidateAll and the initial all-ones value report
        // pending work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout has no variables; each id is accepted and the value ignored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Read and reset happen in one locked block, so an invalidateAll in between cannot be erased
    // unseen.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ItemImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ItemImageItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_image_item, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached from any parent, then runs the same tag check as bind.
    return bind(inflater.inflate(R.layout.item_image_item, null, false), bindingComponent);
  }
  @NonNull
  public static ItemImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemImageItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root inflated from item_image_item carries this tag, and only until a binding clears
    // it.
    if (!"layout/item_image_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemImageItemBinding(bindingComponent, view);
  }
}
