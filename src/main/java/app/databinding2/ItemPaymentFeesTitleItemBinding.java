/*
 * Exposes the expandable fee group row, including a RecyclerView for its fees, as typed fields
 * over the item_payment_fees_title_item_new layout. The inflate overloads and bind all end at the
 * constructor, with bind first confirming that the root's tag belongs to that layout. mapBindings
 * fills seven slots by way of viewIdMap. The constructor casts each slot into its field, clears
 * the root tag, attaches itself with setRootTag and calls invalidateAll. executeBindings sets no
 * view values and only resets the flags read by hasPendingBindings.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

public class ItemPaymentFeesTitleItemBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // layout_expand is an inner layout, distinct from the root in slot 0.
    viewIdMap.put(R.id.layout_expand, 1);
    viewIdMap.put(R.id.iv_expand, 2);
    viewIdMap.put(R.id.iv_select, 3);
    viewIdMap.put(R.id.tv_title, 4);
    viewIdMap.put(R.id.tv_amount, 5);
    // rv_fees takes the last slot, 6, which the constructor casts to RecyclerView; the array size
    // of 7 counts this slot plus the root.
    viewIdMap.put(R.id.rv_fees, 6);
  }

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout layoutExpand;

  @NonNull
  public final RecyclerView rvFees;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Overwritten with 1 by the constructor's invalidateAll, so the all-ones value is not what
   * hasPendingBindings sees after construction.
   */
  private long dirtyFlags = -1;

  public ItemPaymentFeesTitleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Seven slots: index 0 for the root and indices 1 through 6 for the ids above.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
    this.rootLayout = (LinearLayout) bindings[0];
    // The tag used by bind and mapBindings is removed.
    this.rootLayout.setTag(null);
    this.layoutExpand = (LinearLayout) bindings[1];
    this.ivExpand = (ImageView) bindings[2];
    this.ivSelect = (ImageView) bindings[3];
    this.tvTitle = (TextView) bindings[4];
    this.tvAmount = (TextView) bindings[5];
    this.rvFees = (RecyclerView) bindings[6];
    // Stores this binding on the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks one pending pass; requestRebind below schedules executeBindings.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // A non-zero value means executeBindings has not yet run since the last invalidateAll.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Every variable id is answered with true, and no state changes.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The copy and reset happen under one lock, so an invalidateAll from another thread is
        // either consumed or left pending, never half-applied.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
  }
  @NonNull
  public static ItemPaymentFeesTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPaymentFeesTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, the row is inflated against root's layout parameters but not added
    // to it.
    return (ItemPaymentFeesTitleItemBinding)DataBindingUtil.<ItemPaymentFeesTitleItemBinding>inflate(inflater, thwy.cust.android.R.layout.item_payment_fees_title_item_new, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemPaymentFeesTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPaymentFeesTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Without a parent, the root's layout_ attributes are not applied.
    return bind(inflater.inflate(thwy.cust.android.R.layout.item_payment_fees_title_item_new, null, false), bindingComponent);
  }
  @NonNull
  public static ItemPaymentFeesTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPaymentFeesTitleItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Any other tag, null included, leads to the exception with the tag in its message.
    if (!"layout/item_payment_fees_title_item_new_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemPaymentFeesTitleItemBinding(bindingComponent, view);
  }
}
