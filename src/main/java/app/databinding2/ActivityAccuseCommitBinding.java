/*
 * Holds typed references to the report-submission screen's views from activity_accuse_commit: back
 * and title texts, report type, content field, character count, image grid and submit button. It
 * has no variables or expressions. All static inflate and bind paths funnel into the constructor,
 * which maps the root and seven views in one pass. The dirty flag only tells whether
 * executeBindings has run since invalidation.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * Binds the activity_accuse_commit layout and exposes its id'd child views. It holds no variables and no
 * expressions.
 */
public class ActivityAccuseCommitBinding extends ViewDataBinding {
  /**
   * Null because the layout includes no other binding layouts.
   */
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Keys are view ids and values are slots in the bindings array; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_back, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_report_type, 3);
    sViewsWithIds.put(R.id.et_content, 4);
    sViewsWithIds.put(R.id.tv_count, 5);
    sViewsWithIds.put(R.id.rv_images, 6);
    sViewsWithIds.put(R.id.btn_submit, 7);
  }
  // views
  @NonNull
  public final Button btnSubmit;
  @NonNull
  public final EditText etContent;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final RecyclerView rvImages;
  @NonNull
  public final TextView tvBack;
  @NonNull
  public final TextView tvCount;
  @NonNull
  public final TextView tvReportType;
  @NonNull
  public final TextView tvTitle;

  /**
   * Initially all bits set, so hasPendingBindings is true before the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ActivityAccuseCommitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Eight slots: the root in 0 and the seven ids from sViewsWithIds in 1 to 7.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // Removes the layout tag once mapping is done, so binding this root a second time throws.
    this.rootLayout.setTag(null);
    this.tvBack = (TextView) bindings[1];
    this.tvTitle = (TextView) bindings[2];
    this.tvReportType = (TextView) bindings[3];
    this.etContent = (EditText) bindings[4];
    this.tvCount = (TextView) bindings[5];
    this.rvImages = (RecyclerView) bindings[6];
    this.btnSubmit = (Button) bindings[7];
    // Records this binding on the root view for DataBindingUtil.getBinding.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the flag to 1 and requests a rebind through the base class.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  /**
   * True from construction or invalidation until executeBindings sets the flag back to 0.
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
   * The layout declares no variables; any id is reported as set and ignored.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * No observable fields are bound, so a change never triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Resets the flag and sets no view values, as the layout holds no expressions.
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
  public static ActivityAccuseCommitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAccuseCommitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Lets DataBindingUtil inflate activity_accuse_commit, optionally attaching to root, and
    // returns this class.
    return (ActivityAccuseCommitBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_accuse_commit, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityAccuseCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAccuseCommitBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // With no parent the root is inflated without container layout params.
    return bind(inflater.inflate(R.layout.activity_accuse_commit, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityAccuseCommitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAccuseCommitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only an unbound activity_accuse_commit root passes; any other view throws.
    if (!"layout/activity_accuse_commit_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityAccuseCommitBinding(bindingComponent, view);
  }
}
