/*
 * Binds the views of the activity_pre_store layout to typed final fields. These cover a title bar,
 * amount and house labels, a tab bar, a refreshable record list, an amount input, and balance and
 * last-payment labels. Each static factory inflates the layout or wraps a given root, after
 * checking that root's layout tag. The constructor looks views up through the id-to-slot table.
 * Nothing is data-bound: dirtyFlags only records whether a rebind is pending, and executeBindings
 * clears it without touching any view.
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

import thwy.cust.android.R;

public class PreStoreBinding extends ViewDataBinding {

  /**
   * Null because this layout declares no included layouts, so mapBindings resolves only the ids
   * below.
   */
  @Nullable
  private static final IncludedLayouts includes = null;
  /**
   * Each id gets a fixed slot from 1 to 24 in the mapped array, and slot 0 belongs to the root.
   * The constructor reads the same indices, so a slot changed here must change there too.
   */
  @Nullable
  private static final SparseIntArray viewIds;
  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.rl_title, 1);
    viewIds.put(R.id.tv_title_left, 2);
    // The tv_title id is taken from the com.xys.libzxing R class, not the app's own R class. The
    // slot is still 3, which the constructor reads into titleText.
    viewIds.put(com.xys.libzxing.R.id.tv_title, 3);
    viewIds.put(R.id.tv_amount, 4);
    viewIds.put(R.id.tv_house, 5);
    viewIds.put(R.id.my_tab, 6);
    viewIds.put(R.id.ll_history, 7);
    viewIds.put(R.id.my_fresh, 8);
    viewIds.put(R.id.rl_view, 9);
    viewIds.put(R.id.ll_cost, 10);
    viewIds.put(R.id.ll_title, 11);
    viewIds.put(R.id.tv_time_title, 12);
    viewIds.put(R.id.tv_cost_name, 13);
    viewIds.put(R.id.view_title, 14);
    viewIds.put(R.id.ll_num, 15);
    viewIds.put(R.id.ed_amount, 16);
    viewIds.put(R.id.view_num, 17);
    viewIds.put(R.id.ll_view_added, 18);
    viewIds.put(R.id.tv_balance, 19);
    viewIds.put(R.id.tv_yesterday_end_num, 20);
    viewIds.put(R.id.tv_last_amount, 21);
    viewIds.put(R.id.tv_last_date, 22);
    viewIds.put(R.id.tv_pre_store, 23);
    viewIds.put(R.id.ll_currency, 24);
  }
  // views
  @NonNull
  public final android.widget.EditText amountEdit;
  @NonNull
  public final android.widget.RelativeLayout costLayout;
  @NonNull
  public final android.widget.LinearLayout currencyLayout;
  @NonNull
  public final android.widget.LinearLayout historyLayout;
  @NonNull
  public final android.widget.LinearLayout numLayout;
  @NonNull
  public final android.widget.LinearLayout titleContainerLayout;
  @NonNull
  public final android.widget.LinearLayout viewAddedLayout;
  /**
   * Private root layout, touched only in the constructor to clear its tag.
   */
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  public final com.cjj.MaterialRefreshLayout refreshLayout;
  @NonNull
  public final android.support.design.widget.TabLayout tabLayout;
  @NonNull
  public final android.widget.RelativeLayout titleLayout;
  @NonNull
  public final android.support.v7.widget.RecyclerView recordsView;
  @NonNull
  public final android.widget.TextView amountText;
  @NonNull
  public final android.widget.TextView balanceText;
  @NonNull
  public final android.widget.TextView costNameText;
  @NonNull
  public final android.widget.TextView houseText;
  @NonNull
  public final android.widget.TextView lastAmountText;
  @NonNull
  public final android.widget.TextView lastDateText;
  @NonNull
  public final android.widget.TextView preStoreText;
  @NonNull
  public final android.widget.TextView timeTitleText;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.TextView titleLeftText;
  @NonNull
  public final android.widget.TextView yesterdayEndNumText;
  @NonNull
  public final View numView;
  @NonNull
  public final View titleView;

  /**
   * Every bit starts set, and invalidateAll narrows this to 0x1 before any rebind can run. Every
   * access is made under the instance lock.
   */
  private long dirtyFlags = -1;
  public PreStoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The size of 25 is 24 mapped ids plus the root slot at index 0.
    final Object[] bindings = mapBindings(bindingComponent, root, 25, includes, viewIds);
    this.amountEdit = (android.widget.EditText) bindings[16];
    this.costLayout = (android.widget.RelativeLayout) bindings[10];
    this.currencyLayout = (android.widget.LinearLayout) bindings[24];
    this.historyLayout = (android.widget.LinearLayout) bindings[7];
    this.numLayout = (android.widget.LinearLayout) bindings[15];
    this.titleContainerLayout = (android.widget.LinearLayout) bindings[11];
    this.viewAddedLayout = (android.widget.LinearLayout) bindings[18];
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag once mapping is done. Because of this, bind rejects the same root if
    // it is passed in again.
    this.rootLayout.setTag(null);
    this.refreshLayout = (com.cjj.MaterialRefreshLayout) bindings[8];
    // The view with id my_tab is expected to be a design-library TabLayout; any other view type
    // makes this cast throw.
    this.tabLayout = (android.support.design.widget.TabLayout) bindings[6];
    this.titleLayout = (android.widget.RelativeLayout) bindings[1];
    this.recordsView = (android.support.v7.widget.RecyclerView) bindings[9];
    this.amountText = (android.widget.TextView) bindings[4];
    this.balanceText = (android.widget.TextView) bindings[19];
    this.costNameText = (android.widget.TextView) bindings[13];
    this.houseText = (android.widget.TextView) bindings[5];
    this.lastAmountText = (android.widget.TextView) bindings[21];
    this.lastDateText = (android.widget.TextView) bindings[22];
    this.preStoreText = (android.widget.TextView) bindings[23];
    this.timeTitleText = (android.widget.TextView) bindings[12];
    this.titleText = (android.widget.TextView) bindings[3];
    this.titleLeftText = (android.widget.TextView) bindings[2];
    this.yesterdayEndNumText = (android.widget.TextView) bindings[20];
    // The view with id view_num is kept as a plain View. Only View methods are available on it
    // without a further cast.
    this.numView = (View) bindings[17];
    this.titleView = (View) bindings[14];
    setRootTag(root);
    // Leaves the binding pending until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1l;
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // batch finished
    return;
  }

  @NonNull
  public static PreStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PreStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<PreStoreBinding>inflate(inflater, R.layout.activity_pre_store, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static PreStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PreStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.activity_pre_store, null, false), bindingComponent);
  }
  @NonNull
  public static PreStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PreStoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/activity_pre_store_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PreStoreBinding(bindingComponent, view);
  }
}
