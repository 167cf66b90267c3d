/*
 * Binds an inflated activity_hint layout and exposes typed references to its title text, refresh
 * layout and list, keeping the root private. The constructor passes the static id table to
 * mapBindings and casts the four returned slots into fields. bind enforces the layout's root tag,
 * and the inflate overloads without a root inflate detached and route through it. One dirty flag
 * under synchronized(this) records whether a rebind is outstanding.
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

/**
 * Binds the activity_hint layout and exposes its id'd child views. It holds no variables and no
 * expressions.
 */
public class ActivityHintBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Keys are view ids and values are slots in the bindings array; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }
  // views
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final MaterialRefreshLayout refreshLayout;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvTitle;

  /**
   * All bits stay set until the constructor's invalidateAll replaces them with 1.
   */
  private long mDirtyFlags = -1L;

  public ActivityHintBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 4 slots: root at 0, tv_title at 1, refresh_layout at 2, recycler_view at 3.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // Removes the layout tag, so the bound root no longer matches bind's check.
    this.rootLayout.setTag(null);
    this.tvTitle = (TextView) bindings[1];
    this.refreshLayout = (MaterialRefreshLayout) bindings[2];
    this.recyclerView = (RecyclerView) bindings[3];
    setRootTag(root);
    // Placed after every field is set, because it requests the rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  /**
   * Returns true for any non-zero flag value, including the initial all-bits state.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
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

  /**
   * No observables are registered, so no field change is ever reported.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Zeroes the flags inside the same lock as the other synchronized methods; no view is updated.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ActivityHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityHintBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_hint, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent, so the root's layout_ attributes from the XML are dropped before
    // bind checks the tag.
    return bind(inflater.inflate(R.layout.activity_hint, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityHintBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Throws RuntimeException for any tag other than this layout's root marker, including null.
    if (!"layout/activity_hint_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityHintBinding(bindingComponent, view);
  }
}
