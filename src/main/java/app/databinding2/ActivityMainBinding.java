/*
 * Wraps an inflated activity_main tree with a LinearLayout root, exposing five texts and a
 * NoScrollViewPager as typed fields. The constructor maps the tree into a seven-slot array through
 * the id table, assigns the fields, links itself to the root and calls invalidateAll. Afterwards
 * only the dirty flag changes: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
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

import thwy.cust.android.view.NoScrollViewPager;

import thwy.cust.android.R;

/**
 * Binds the activity_main layout and exposes its id'd child views. It holds no variables and no
 * expressions.
 */
public class ActivityMainBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Keys are view ids and values are slots in the bindings array; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_index, 1);
    sViewsWithIds.put(R.id.tv_community, 2);
    sViewsWithIds.put(R.id.tv_design, 3);
    sViewsWithIds.put(R.id.tv_shop, 4);
    sViewsWithIds.put(R.id.tv_user, 5);
    sViewsWithIds.put(R.id.view_pager, 6);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvCommunity;
  @NonNull
  public final TextView tvDesign;
  @NonNull
  public final TextView tvIndex;
  @NonNull
  public final TextView tvShop;
  @NonNull
  public final TextView tvUser;
  @NonNull
  public final NoScrollViewPager viewPager;

  private long mDirtyFlags = -1L;

  public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Seven slots: the root at 0 and the six id'd views at 1 to 6, with view_pager at slot 6 the
    // highest.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's plain tag is cleared, so passing this root to bind later fails the tag check.
    this.rootLayout.setTag(null);
    this.tvIndex = (TextView) bindings[1];
    this.tvCommunity = (TextView) bindings[2];
    this.tvDesign = (TextView) bindings[3];
    this.tvShop = (TextView) bindings[4];
    this.tvUser = (TextView) bindings[5];
    // view_pager must be a NoScrollViewPager in the layout, or this cast throws
    // ClassCastException.
    this.viewPager = (NoScrollViewPager) bindings[6];
    setRootTag(root);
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
   * Reads the flag under the lock; the result is true from construction until executeBindings sets
   * 0, and true again after each invalidateAll.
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

  /**
   * Accepts every id and keeps nothing, so the return is true whatever is passed.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The initial 0 is overwritten at once under the lock, and the copy is never used afterwards.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil picks the binding for R.layout.activity_main; parent and attachToRoot behave
    // as in LayoutInflater.
    return (ActivityMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attach, so the root has no parent layout params; bind performs the tag
    // check.
    return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a view tagged with exactly this string passes; any other throws, and the message shows
    // its tag or null.
    if (!"layout/activity_main_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityMainBinding(bindingComponent, view);
  }
}
