/*
 * Exposes an ImageView and two TextViews inside a LinearLayout from an item layout. The
 * constructor fills a 5-slot array through mapBindings and casts each slot, and bind accepts only
 * a root tagged for item_tips_item. No variables are bound, so the binding cycle only sets and
 * clears a pending flag.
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

public class TipsItemBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four ids take slots 1 to 4 after the root's slot 0, which is why mapBindings is asked for 5
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_view, 1);
    sViewsWithIds.put(R.id.im_view, 2);
    // Here tv_title is the app's own R id, not the one from the libzxing resource class.
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_data, 4);
  }
  // views
  @NonNull
  public final ImageView imView;
  @NonNull
  public final LinearLayout llView;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvData;
  @NonNull
  public final TextView tvTitle;

  /**
   * Starts with every bit set, so the item is pending until its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public TipsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.imView = (ImageView) bindings[2];
    this.llView = (LinearLayout) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    // Removes the layout tag after mapping, so this root cannot pass bind's tag check a second
    // time.
    this.rootLayout.setTag(null);
    this.tvData = (TextView) bindings[4];
    this.tvTitle = (TextView) bindings[3];
    setRootTag(root);
    // Schedules a rebind; until it runs, hasPendingBindings returns true.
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns true for any id; no value is kept.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Zeroes the flags under the lock without touching any view.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static TipsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TipsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil builds the binding for item_tips_item, and the result is cast to this class.
    return (TipsItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_tips_item, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static TipsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TipsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Passing null as the parent skips parent layout params and leaves attaching to the caller.
    return bind(inflater.inflate(R.layout.item_tips_item, null, false), bindingComponent);
  }
  @NonNull
  public static TipsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TipsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only the root inflated from item_tips_item has this tag; any other view throws.
    if (!"layout/item_tips_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new TipsItemBinding(bindingComponent, view);
  }
}
