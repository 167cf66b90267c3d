/*
 * Turns an inflated item_receipt_record view tree into a binding with public fields for its item
 * layout, a check image and text views for charge date, cost name and due amount. All inflate and
 * bind overloads end in the constructor, which pulls the views out of a six-slot array, drops the
 * root's layout tag and schedules a first rebind. With no variables or expressions, the class
 * keeps only a dirty flag: invalidateAll sets it to 1, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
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

public class ItemReceiptRecordBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Each view id maps to its slot in the bindings array; the root takes slot 0, so the five ids
   * take slots 1 to 5.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.item_layout, 1);
    viewIdMap.put(R.id.iv_check, 2);
    viewIdMap.put(R.id.tv_charge_date, 3);
    viewIdMap.put(R.id.tv_cost_name, 4);
    viewIdMap.put(R.id.tv_due_amount, 5);
  }

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvChargeDate;

  @NonNull
  public final TextView tvCostName;

  @NonNull
  public final TextView tvDueAmount;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Every bit is set at first; the constructor's invalidateAll writes 1, and executeBindings
   * writes 0, always under this object's lock.
   */
  private long dirtyFlags = -1;

  public ItemReceiptRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Six slots for the root plus five ids; the cast at each index below must agree with the type
    // of the view that viewIdMap places there, for example an ImageView at slot 2.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
    this.rootLayout = (LinearLayout) bindings[0];
    // After this the root no longer has its layout tag, so bind on the same view fails its check.
    this.rootLayout.setTag(null);
    this.itemLayout = (LinearLayout) bindings[1];
    this.ivCheck = (ImageView) bindings[2];
    this.tvChargeDate = (TextView) bindings[3];
    this.tvCostName = (TextView) bindings[4];
    this.tvDueAmount = (TextView) bindings[5];
    setRootTag(root);
    // The last step, taken once all view fields are assigned, marks the binding dirty and requests
    // a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending means any nonzero flag value, so both -1 and 1 count.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Since the layout declares no variables, nothing is stored, and the method still returns
      // true for every id.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reads and zeroes the flags under the lock; no expressions follow, so the only effect is
        // that pending state ends.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
  }
  @NonNull
  public static ItemReceiptRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemReceiptRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates item_receipt_record, optionally into root, and returns the binding,
    // which is cast to this type.
    return (ItemReceiptRecordBinding)DataBindingUtil.<ItemReceiptRecordBinding>inflate(inflater, thwy.cust.android.R.layout.item_receipt_record, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemReceiptRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemReceiptRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The null parent and the false argument give a detached view, which bind then verifies and
    // wraps.
    return bind(inflater.inflate(thwy.cust.android.R.layout.item_receipt_record, null, false), bindingComponent);
  }
  @NonNull
  public static ItemReceiptRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemReceiptRecordBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // A root from any other layout, or without a tag, throws here with its tag shown in the
    // message.
    if (!"layout/item_receipt_record_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemReceiptRecordBinding(bindingComponent, view);
  }
}
