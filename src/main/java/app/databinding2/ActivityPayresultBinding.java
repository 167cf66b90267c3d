/*
 * Binds the payment result layout and gives typed access to its back label, the PayResultView and
 * five text views. mapBindings places the root in slot 0 and the seven mapped views in slots 1 to
 * 7 of an 8-slot array, and the constructor unpacks them by those numbers. Construction runs
 * through inflate or bind, and both end in a tag check. No variables or observed fields exist, so
 * the flag field only tracks whether executeBindings has run since invalidateAll.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.ui.PayResult.PayResultView;

import thwy.cust.android.R;

public class ActivityPayresultBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Each view id maps to its slot. The numbers must be unique and start at 1, because slot 0
    // holds the root.
    viewIdMap.put(R.id.title_back, 1);
    viewIdMap.put(R.id.result_view, 2);
    viewIdMap.put(R.id.result_text, 3);
    viewIdMap.put(R.id.hint_data_text, 4);
    viewIdMap.put(R.id.tips_text, 5);
    viewIdMap.put(R.id.time_text, 6);
    // Slot 7 is the highest number, so the constructor asks mapBindings for 8 slots.
    viewIdMap.put(R.id.tel_text, 7);
  }

  @NonNull
  public final TextView hintDataText;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final PayResultView resultView;

  @NonNull
  public final TextView telText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleBack;

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public ActivityPayresultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The casts below depend on the view class at each slot. For example, slot 2 must hold a
    // PayResultView, or the cast throws ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap);
    this.rootLayout = (LinearLayout) bindings[0];
    // The layout tag is cleared after mapping, so bind on this same root view would now throw.
    this.rootLayout.setTag(null);
    this.titleBack = (TextView) bindings[1];
    this.resultView = (PayResultView) bindings[2];
    this.resultText = (TextView) bindings[3];
    this.hintDataText = (TextView) bindings[4];
    this.tipsText = (TextView) bindings[5];
    this.timeText = (TextView) bindings[6];
    this.telText = (TextView) bindings[7];
    // Registers this binding on the root so DataBindingUtil can fetch it from the view later.
    setRootTag(root);
    // Leaves the binding pending and requests its first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough to mark the binding pending. The lock pairs this write with the
        // read-and-clear in executeBindings.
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
      // Every variable id is reported as handled, and nothing is stored.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, since the constructor registers 0 local fields. This is always false.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Takes and zeroes the flags under the lock. There are no bound values to apply to any
        // view.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityPayresultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPayresultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityPayresultBinding)DataBindingUtil.<ActivityPayresultBinding>inflate(inflater, thwy.cust.android.R.layout.activity_payresult, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityPayresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPayresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so root layout parameters are ignored, then the tag check and
    // mapping happen in bind.
    return bind(inflater.inflate(thwy.cust.android.R.layout.activity_payresult, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityPayresultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPayresultBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Only a root carrying exactly this tag is bound. Any other value, or null, ends in a
    // RuntimeException with the tag in its message.
    if (!"layout/activity_payresult_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityPayresultBinding(bindingComponent, view);
  }
}
