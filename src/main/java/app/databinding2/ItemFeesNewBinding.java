/*
 * Binds the item_fees_new layout, exposing a selection check box and text views for the date, due
 * amount and debts amount. The inflate overloads resolve a component and lead to DataBindingUtil
 * or to bind. bind checks the root's layout tag before the constructor maps the tree into five
 * slots and casts each into a field. The dirty flag is set by invalidateAll and cleared by
 * executeBindings, and with no variables that is all it tracks.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

public class ItemFeesNewBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Slot 0 is the root. The four ids take slots 1 to 4 in the order the constructor reads them.
    viewIdMap.put(R.id.cb_select, 1);
    viewIdMap.put(R.id.tv_date, 2);
    viewIdMap.put(R.id.tv_due_amount, 3);
    viewIdMap.put(R.id.tv_debts_amount, 4);
  }

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDebtsAmount;

  @NonNull
  public final TextView tvDueAmount;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * All bits set, so the binding reads as pending until the first executeBindings.
   */
  private long dirtyFlags = -1;

  public ItemFeesNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Five slots: the root and the four mapped views.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
    this.rootLayout = (LinearLayout) bindings[0];
    // The tag bind checked is cleared so the root cannot be bound a second time, and setRootTag
    // stores the binding on it.
    this.rootLayout.setTag(null);
    this.cbSelect = (CheckBox) bindings[1];
    this.tvDate = (TextView) bindings[2];
    this.tvDueAmount = (TextView) bindings[3];
    this.tvDebtsAmount = (TextView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 0 under the lock, then schedules executeBindings.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any leftover bit means a rebind has not yet run.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Accepts every id without storing anything.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields, so false is always returned.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and zeroes the flags in one locked step. No views change because there are no
    // expressions.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
  }
  @NonNull
  public static ItemFeesNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemFeesNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ItemFeesNewBinding)DataBindingUtil.<ItemFeesNewBinding>inflate(inflater, thwy.cust.android.R.layout.item_fees_new, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemFeesNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemFeesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the inflated root is returned directly for bind to check.
    return bind(inflater.inflate(thwy.cust.android.R.layout.item_fees_new, null, false), bindingComponent);
  }
  @NonNull
  public static ItemFeesNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemFeesNewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // A null or different tag throws a RuntimeException that shows the tag found.
    if (!"layout/item_fees_new_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemFeesNewBinding(bindingComponent, view);
  }
}
