/*
 * Wraps the activity_property layout: a title bar with a settings image and a refreshable list,
 * each reachable through a typed final field. A factory inflates the layout or takes a root,
 * checks the root's layout tag, and calls the constructor. The constructor fills the fields from
 * mapBindings and marks a rebind as pending, which executeBindings clears without writing to any
 * view.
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

public class PropertyBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts includes = null;
  /**
   * Assigns slots 1 to 6 to the layout ids, and slot 0 is reserved for the root. These numbers
   * must match the indices read in the constructor.
   */
  @Nullable
  private static final SparseIntArray viewIds;
  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.rl_title, 1);
    viewIds.put(R.id.tv_title_left, 2);
    // The title id comes from the com.xys.libzxing R class, and slot 3 feeds titleText.
    viewIds.put(com.xys.libzxing.R.id.tv_title, 3);
    viewIds.put(R.id.im_setting, 4);
    viewIds.put(R.id.refresh, 5);
    viewIds.put(R.id.rv_view, 6);
  }
  // views
  @NonNull
  public final android.widget.ImageView settingImage;
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  public final com.cjj.MaterialRefreshLayout refreshLayout;
  @NonNull
  public final android.widget.RelativeLayout titleLayout;
  @NonNull
  public final android.support.v7.widget.RecyclerView listView;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.TextView titleLeftText;

  /**
   * Set to 0x1 by the constructor's invalidateAll, and back to 0 once executeBindings runs.
   */
  private long dirtyFlags = -1;
  public PropertyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Seven slots: six listed ids plus the root at index 0.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIds);
    this.settingImage = (android.widget.ImageView) bindings[4];
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared after mapping, so passing this root to bind again throws.
    this.rootLayout.setTag(null);
    this.refreshLayout = (com.cjj.MaterialRefreshLayout) bindings[5];
    this.titleLayout = (android.widget.RelativeLayout) bindings[1];
    this.listView = (android.support.v7.widget.RecyclerView) bindings[6];
    this.titleText = (android.widget.TextView) bindings[3];
    this.titleLeftText = (android.widget.TextView) bindings[2];
    setRootTag(root);
    // Leaves a rebind pending, so hasPendingBindings is true until the next pass.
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
  public static PropertyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PropertyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<PropertyBinding>inflate(inflater, R.layout.activity_property, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static PropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PropertyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.activity_property, null, false), bindingComponent);
  }
  @NonNull
  public static PropertyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PropertyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/activity_property_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PropertyBinding(bindingComponent, view);
  }
}
