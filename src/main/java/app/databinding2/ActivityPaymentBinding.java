/*
 * Exposes the payment screen's back label, house and amount texts, pay button, tab strip and pager
 * as typed fields. The id map gives them slots 1 to 6, mapBindings fills a 7-slot array from one
 * tree walk, and the constructor copies each slot into its field. The pay button is held as a
 * TextView, so its layout element must be a TextView or a subclass of it for the cast to succeed.
 * With no variables or observed fields, the dirty flag only marks whether executeBindings has run
 * since invalidateAll.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

public class ActivityPaymentBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Keys are view ids and values are slot numbers. Slot 0 belongs to the root, so these start at
    // 1 and must not repeat.
    viewIdMap.put(R.id.title_back, 1);
    viewIdMap.put(R.id.house_text, 2);
    viewIdMap.put(R.id.amount_text, 3);
    viewIdMap.put(R.id.pay_button, 4);
    viewIdMap.put(R.id.tab_layout, 5);
    viewIdMap.put(R.id.view_pager, 6);
  }

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView houseText;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleBack;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public ActivityPaymentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Seven slots are needed: the root in slot 0 and the six mapped views in slots 1 to 6.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
    this.rootLayout = (LinearLayout) bindings[0];
    // Removes the layout tag after mapping. A second bind call on this root fails the tag check.
    this.rootLayout.setTag(null);
    this.titleBack = (TextView) bindings[1];
    this.houseText = (TextView) bindings[2];
    this.amountText = (TextView) bindings[3];
    this.payButton = (TextView) bindings[4];
    this.tabLayout = (TabLayout) bindings[5];
    this.viewPager = (ViewPager) bindings[6];
    // Keeps this binding on the root view under the library's key, so DataBindingUtil can return
    // it for the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags with one bit, then requests a rebind. The lock keeps this write
        // atomic with the read-and-clear in executeBindings.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag value counts as pending. Starting at -1 or after invalidateAll, this is
        // true until executeBindings runs.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Answers true for every id and keeps nothing, since no field here holds a bound variable.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields are registered, so no observed change can ever mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copies the flags and clears them inside the lock. Nothing is applied to the views, so
        // the copy has no further use.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityPaymentBinding)DataBindingUtil.<ActivityPaymentBinding>inflate(inflater, thwy.cust.android.R.layout.activity_payment, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent means the inflated root keeps no parent-based layout parameters, and it is
    // handed to bind unattached.
    return bind(inflater.inflate(thwy.cust.android.R.layout.activity_payment, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The root's tag must equal this string exactly. Otherwise a RuntimeException is thrown that
    // shows the tag actually found.
    if (!"layout/activity_payment_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityPaymentBinding(bindingComponent, view);
  }
}
