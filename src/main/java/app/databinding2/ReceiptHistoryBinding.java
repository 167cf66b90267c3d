/*
 * Binds the activity_receipt_history layout: a title bar of three TextViews plus a
 * MaterialRefreshLayout and a RecyclerView, all found in one mapBindings pass and kept in final
 * fields. Callers create it through the inflate or bind overloads, which finish in the constructor
 * once the root's layout tag has been confirmed. dirtyFlags, guarded by the object's lock, only
 * signals whether a rebind is outstanding.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import thwy.cust.android.R;

public class ReceiptHistoryBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * The table holds slots 1 to 5, and the constructor requests 6 so that index 0 can hold the
   * root.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.tv_title_left, 1);
    viewIdMap.put(R.id.tv_right, 2);
    // Slot 3 is keyed by the com.xys.libzxing R id, so the layout's title view must use that exact
    // numeric id.
    viewIdMap.put(com.xys.libzxing.R.id.tv_title, 3);
    viewIdMap.put(R.id.my_fresh, 4);
    viewIdMap.put(R.id.rl_view, 5);
  }

  @NonNull
  public final TextView leftTitleText;

  @NonNull
  public final MaterialRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rightText;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * -1 sets every bit; any non-zero value means a rebind is pending.
   */
  private long dirtyFlags = -1;

  public ReceiptHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // A slot stays null when its id is absent from the tree, and the cast below then leaves the
    // matching field null.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.refreshLayout = (MaterialRefreshLayout) bindings[4];
    this.recyclerView = (RecyclerView) bindings[5];
    this.rightText = (TextView) bindings[2];
    this.titleText = (TextView) bindings[3];
    this.leftTitleText = (TextView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is set before requestRebind, so the scheduled executeBindings sees a pending value.
    synchronized(this) {
        dirtyFlags = 0x1L;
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
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
  }
  @NonNull
  public static ReceiptHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReceiptHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates under the optional parent, attaching only when attachToRoot is
    // true, and the result is cast to this type.
    return (ReceiptHistoryBinding)DataBindingUtil.<ReceiptHistoryBinding>inflate(inflater, thwy.cust.android.R.layout.activity_receipt_history, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ReceiptHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReceiptHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(thwy.cust.android.R.layout.activity_receipt_history, null, false), bindingComponent);
  }
  @NonNull
  public static ReceiptHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReceiptHistoryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // For example, "layout/activity_receipt_history_0" passes, while a null or different tag
    // throws with that tag in the message.
    if (!"layout/activity_receipt_history_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ReceiptHistoryBinding(bindingComponent, view);
  }
}
