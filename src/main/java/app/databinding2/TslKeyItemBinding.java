/*
 * Exposes an ImageView and two TextViews from an item layout. mapBindings fills a 4-slot array
 * from the inflated tree, the constructor casts each slot into a field, and bind only admits a
 * root tagged for item_tslkey. The root LinearLayout is public here, so callers can work on the
 * whole item view directly. No variables are bound, so executeBindings only clears the pending
 * flag.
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

public class TslKeyItemBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // im_key, tv_key_title and tv_key_house take slots 1, 2 and 3; slot 0 is the root, giving 4
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.im_key, 1);
    sViewsWithIds.put(R.id.tv_key_title, 2);
    sViewsWithIds.put(R.id.tv_key_house, 3);
  }
  // views
  @NonNull
  public final ImageView imKey;
  /**
   * Slot 0 of the bindings array, the root view this binding was created on.
   */
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final TextView tvKeyHouse;
  @NonNull
  public final TextView tvKeyTitle;

  /**
   * -1 marks the binding as pending before invalidateAll sets the value to 1.
   */
  private long mDirtyFlags = -1L;

  public TslKeyItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.imKey = (ImageView) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    // The layout tag is cleared, so a later bind on this view throws.
    this.rootLayout.setTag(null);
    this.tvKeyHouse = (TextView) bindings[3];
    this.tvKeyTitle = (TextView) bindings[2];
    setRootTag(root);
    // Runs last so every field is assigned before a rebind is scheduled.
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
        // Nonzero from construction until executeBindings has run.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // No variable is stored; any id yields true.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so field changes never mark the binding dirty.
    return false;
  }



  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing under the lock keeps hasPendingBindings consistent with a concurrent invalidateAll.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static TslKeyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TslKeyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes DataBindingUtil maps item_tslkey to this class.
    return (TslKeyItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_tslkey, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static TslKeyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TslKeyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.item_tslkey, null, false), bindingComponent);
  }
  @NonNull
  public static TslKeyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TslKeyItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view whose tag is null or belongs to another layout throws with that tag in the message.
    if (!"layout/item_tslkey_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new TslKeyItemBinding(bindingComponent, view);
  }
}
