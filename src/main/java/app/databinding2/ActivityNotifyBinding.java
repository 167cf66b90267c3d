/*
 * Wraps an inflated activity_notify tree with a LinearLayout root and exposes two texts and five
 * Switch widgets as typed fields. The constructor fills an eight-slot array through the id table,
 * casts each slot to its field and calls invalidateAll. Switch states are neither read nor written
 * here; the binding's own state is just the dirty flag, set by invalidateAll and cleared by
 * executeBindings under the instance lock.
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
import android.widget.Switch;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * Binds the activity_notify layout and exposes its id'd child views. It holds no variables and no
 * expressions.
 */
public class ActivityNotifyBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  /**
   * Slots 1 and 2 are the two texts and 3 to 7 the switches; the constructor reads exactly these
   * indexes.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Keys are view ids and values are slots in the bindings array; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_back, 1);
    sViewsWithIds.put(R.id.tv_right, 2);
    sViewsWithIds.put(R.id.switch_news, 3);
    sViewsWithIds.put(R.id.switch_notify, 4);
    sViewsWithIds.put(R.id.switch_manager, 5);
    sViewsWithIds.put(R.id.switch_house, 6);
    sViewsWithIds.put(R.id.switch_caller, 7);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final Switch switchCaller;
  @NonNull
  public final Switch switchHouse;
  @NonNull
  public final Switch switchManager;
  @NonNull
  public final Switch switchNews;
  @NonNull
  public final Switch switchNotify;
  @NonNull
  public final TextView tvBack;
  @NonNull
  public final TextView tvRight;

  /**
   * Starts with all bits set, so hasPendingBindings is true before any pass.
   */
  private long mDirtyFlags = -1L;

  public ActivityNotifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Length 8 gives slot 0 to the root and one slot to each of the seven id'd views.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // With the root's plain tag cleared, bind on this same root would later throw.
    this.rootLayout.setTag(null);
    this.tvBack = (TextView) bindings[1];
    this.tvRight = (TextView) bindings[2];
    // Each switch cast throws ClassCastException if the layout uses another widget class for that
    // id.
    this.switchNews = (Switch) bindings[3];
    this.switchNotify = (Switch) bindings[4];
    this.switchManager = (Switch) bindings[5];
    this.switchHouse = (Switch) bindings[6];
    this.switchCaller = (Switch) bindings[7];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the flag to 1 under the lock and requests a rebind outside it, which schedules
   * executeBindings.
   */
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Returns true for every id while storing nothing.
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

  /**
   * Takes and zeroes the flags under the lock; no view is touched, so the pass has no visible
   * effect.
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
  public static ActivityNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates R.layout.activity_notify with the given parent and attach choice
    // and returns its binding, cast here.
    return (ActivityNotifyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_notify, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Parentless inflate, so no parent layout params reach the root; bind checks the tag.
    return bind(inflater.inflate(R.layout.activity_notify, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityNotifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The tag must match exactly; otherwise a RuntimeException carries the tag it found, shown as
    // null when there is none.
    if (!"layout/activity_notify_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityNotifyBinding(bindingComponent, view);
  }
}
