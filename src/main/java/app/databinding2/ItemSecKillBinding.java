/*
 * Provides typed fields for the views of an item_sec_kill row, a content layout, an image and
 * title and price texts, and keeps the root private. All inflate and bind overloads reach the
 * constructor, which fills a five-slot array from the id table, casts each slot to its field and
 * requests a first rebind. Because nothing is bound by expressions, the instance only tracks
 * mDirtyFlags under its lock, set by invalidateAll and cleared by executeBindings.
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
 * Binds the item_sec_kill layout and exposes its id'd child views. It holds no variables and no
 * expressions.
 */
public class ItemSecKillBinding extends ViewDataBinding {
  /**
   * Null because the layout includes no other binding layouts.
   */
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Keys are view ids and values are slots in the bindings array; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_content, 1);
    sViewsWithIds.put(R.id.iv_image, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_price, 4);
  }
  // views
  @NonNull
  public final ImageView ivImage;
  @NonNull
  public final LinearLayout llContent;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final TextView tvTitle;

  /**
   * The -1 start value, with every bit set, is overwritten with 1 by the constructor's
   * invalidateAll; both count as pending.
   */
  private long mDirtyFlags = -1L;

  public ItemSecKillBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Five slots for the root plus four ids; ll_content takes slot 1 and tv_price slot 4, in line
    // with the casts below.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // Once the layout tag is cleared, calling bind on the same root again throws.
    this.rootLayout.setTag(null);
    this.llContent = (LinearLayout) bindings[1];
    this.ivImage = (ImageView) bindings[2];
    this.tvTitle = (TextView) bindings[3];
    this.tvPrice = (TextView) bindings[4];
    setRootTag(root);
    // Called last, when all view fields hold their views, and marks the first rebind.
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
        // Any nonzero flag, whether -1 or 1, reports a rebind as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This layout has no variables, so nothing is stored, yet every id gets a true result.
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
    synchronized(this) {
        // The read and the reset share one locked step; afterwards hasPendingBindings returns
        // false until the next invalidateAll.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ItemSecKillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemSecKillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil returns a ViewDataBinding for item_sec_kill, and the cast narrows it to this
    // class.
    return (ItemSecKillBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_sec_kill, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemSecKillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemSecKillBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflated detached, with no parent for LayoutParams, and then verified and wrapped by bind.
    return bind(inflater.inflate(R.layout.item_sec_kill, null, false), bindingComponent);
  }
  @NonNull
  public static ItemSecKillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemSecKillBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only an item_sec_kill root has this tag; a null or different tag throws before any binding
    // is made.
    if (!"layout/item_sec_kill_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemSecKillBinding(bindingComponent, view);
  }
}
