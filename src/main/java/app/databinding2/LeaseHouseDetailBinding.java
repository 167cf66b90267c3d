/*
 * Gives typed access to the views of the house detail layout. A static table assigns each
 * identified view a slot. The constructor has mapBindings fill a 19-slot array from the inflated
 * tree and casts each slot into its field, and the inflate and bind factories reach that
 * constructor only after the root tag is checked. No variables are bound, so the binding cycle
 * only tracks a pending flag: invalidateAll raises it, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import thwy.cust.android.R;
import thwy.cust.android.view.customBanner.ConvenientBanner;

/**
 * @description 房源详情
 */
public class LeaseHouseDetailBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to array slots; slot 0 is the tagged root, so slots 1 to 18 need a 19-entry
    // array. For example tv_amount maps to 7, so tvAmount is cast from bindings[7].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title_left, 1);
    // This id comes from the com.xys.libzxing resource class rather than the app's own.
    sViewsWithIds.put(com.xys.libzxing.R.id.tv_title, 2);
    sViewsWithIds.put(R.id.scrollView, 3);
    sViewsWithIds.put(R.id.convenientBanner, 4);
    sViewsWithIds.put(R.id.tv_city_name, 5);
    sViewsWithIds.put(R.id.tv_project_name, 6);
    sViewsWithIds.put(R.id.tv_amount, 7);
    sViewsWithIds.put(R.id.tv_project_address, 8);
    sViewsWithIds.put(R.id.tv_house_type, 9);
    sViewsWithIds.put(R.id.tv_house_size, 10);
    sViewsWithIds.put(R.id.tv_orientation, 11);
    sViewsWithIds.put(R.id.tv_floors, 12);
    sViewsWithIds.put(R.id.tv_decorate, 13);
    sViewsWithIds.put(R.id.tv_build_type, 14);
    sViewsWithIds.put(R.id.tv_time, 15);
    sViewsWithIds.put(R.id.tv_describe, 16);
    sViewsWithIds.put(R.id.ll_phone, 17);
    sViewsWithIds.put(R.id.tv_phone, 18);
  }
  // views
  @NonNull
  public final ConvenientBanner convenientBanner;
  @NonNull
  public final LinearLayout llPhone;
  @NonNull
  private final LinearLayoutCompat rootLayout;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final AppCompatTextView tvAmount;
  @NonNull
  public final AppCompatTextView tvBuildType;
  @NonNull
  public final TextView tvCityName;
  @NonNull
  public final AppCompatTextView tvDecorate;
  @NonNull
  public final AppCompatTextView tvDescribe;
  @NonNull
  public final AppCompatTextView tvFloors;
  @NonNull
  public final AppCompatTextView tvHouseSize;
  @NonNull
  public final AppCompatTextView tvHouseType;
  @NonNull
  public final AppCompatTextView tvOrientation;
  @NonNull
  public final TextView tvPhone;
  @NonNull
  public final TextView tvProjectAddress;
  @NonNull
  public final TextView tvProjectName;
  @NonNull
  public final AppCompatTextView tvTime;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvTitleLeft;

  /**
   * -1 sets every bit, so the binding counts as pending from construction; invalidateAll then
   * narrows the value to the single bit 1.
   */
  private long mDirtyFlags = -1L;

  public LeaseHouseDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // mapBindings walks the tree under root and stores each view whose id is in sViewsWithIds at
    // its slot; a slot with no matching view stays null.
    final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
    this.convenientBanner = (ConvenientBanner) bindings[4];
    this.llPhone = (LinearLayout) bindings[17];
    this.rootLayout = (LinearLayoutCompat) bindings[0];
    // Clears the root's layout tag once mapping is done, so bind's tag check no longer matches
    // this view.
    this.rootLayout.setTag(null);
    this.scrollView = (ScrollView) bindings[3];
    this.tvAmount = (AppCompatTextView) bindings[7];
    this.tvBuildType = (AppCompatTextView) bindings[14];
    this.tvCityName = (TextView) bindings[5];
    this.tvDecorate = (AppCompatTextView) bindings[13];
    this.tvDescribe = (AppCompatTextView) bindings[16];
    this.tvFloors = (AppCompatTextView) bindings[12];
    this.tvHouseSize = (AppCompatTextView) bindings[10];
    this.tvHouseType = (AppCompatTextView) bindings[9];
    this.tvOrientation = (AppCompatTextView) bindings[11];
    this.tvPhone = (TextView) bindings[18];
    this.tvProjectAddress = (TextView) bindings[8];
    this.tvProjectName = (TextView) bindings[6];
    this.tvTime = (AppCompatTextView) bindings[15];
    this.tvTitle = (TextView) bindings[2];
    this.tvTitleLeft = (TextView) bindings[1];
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind that runs executeBindings.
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
        // True from construction until executeBindings resets the flags to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without storing the value; this class has no variable fields.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are tracked, so field changes never trigger a rebind.
    return false;
  }



  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the same lock as hasPendingBindings; no view is written, so
    // the only effect is that no binding stays pending.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static LeaseHouseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LeaseHouseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil picks the binding class registered for the layout id; the cast holds only if
    // that is this class.
    return (LeaseHouseDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_lease_house_detail, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LeaseHouseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LeaseHouseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so no parent layout params are applied, then checks the tag in
    // bind.
    return bind(inflater.inflate(R.layout.layout_lease_house_detail, null, false), bindingComponent);
  }
  @NonNull
  public static LeaseHouseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LeaseHouseDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only the root of this layout carries this tag; any other view, or this root after a
    // constructor cleared it, throws with the current tag in the message.
    if (!"layout/layout_lease_house_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LeaseHouseDetailBinding(bindingComponent, view);
  }
}
