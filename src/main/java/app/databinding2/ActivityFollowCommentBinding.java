/*
 * Binds an inflated activity_follow_comment layout and exposes typed references to its root and
 * thirteen id'd children. The static table assigns each id a slot; the constructor passes the
 * table to mapBindings and casts the fourteen slots into fields. bind rejects views without this
 * layout's root tag, and the overloads without a root go through bind after inflating detached.
 * mDirtyFlags is accessed only under synchronized(this): invalidateAll sets it and executeBindings
 * zeroes it. No data variables exist.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import thwy.cust.android.R;

/**
 * Binds the activity_follow_comment layout and exposes its id'd child views. It holds no variables and no
 * expressions.
 */
public class ActivityFollowCommentBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  /**
   * Filled only in the static block; after that it is read-only and shared across instances.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Keys are view ids and values are slots in the bindings array; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.refresh_layout, 3);
    sViewsWithIds.put(R.id.scroll_view, 4);
    sViewsWithIds.put(R.id.avatar, 5);
    sViewsWithIds.put(R.id.user_name_text, 6);
    sViewsWithIds.put(R.id.time_text, 7);
    sViewsWithIds.put(R.id.content_text, 8);
    sViewsWithIds.put(R.id.reply_count_text, 9);
    sViewsWithIds.put(R.id.recycler_view, 10);
    sViewsWithIds.put(R.id.empty_view, 11);
    sViewsWithIds.put(R.id.reply_input, 12);
    sViewsWithIds.put(R.id.submit_button, 13);
  }
  // views
  @NonNull
  public final ImageView avatar;
  @NonNull
  public final TextView back;
  @NonNull
  public final TextView contentText;
  @NonNull
  public final TextView emptyView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final MaterialRefreshLayout refreshLayout;
  @NonNull
  public final TextView replyCountText;
  @NonNull
  public final EditText replyInput;
  /**
   * Private because only the constructor touches the root, to clear its tag.
   */
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final Button submitButton;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView userNameText;

  /**
   * Starts with every bit set, so a new binding reports pending bindings before its first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ActivityFollowCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 14 slots: root at 0 plus slots 1 to 13 from sViewsWithIds, so the highest index used below
    // is 13.
    final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the layout marker that bind checked on this root.
    this.rootLayout.setTag(null);
    this.back = (TextView) bindings[1];
    this.titleText = (TextView) bindings[2];
    // refresh_layout must be the library's MaterialRefreshLayout and scroll_view a ScrollView; any
    // other widget class in the XML makes these casts throw ClassCastException.
    this.refreshLayout = (MaterialRefreshLayout) bindings[3];
    this.scrollView = (ScrollView) bindings[4];
    this.avatar = (ImageView) bindings[5];
    this.userNameText = (TextView) bindings[6];
    this.timeText = (TextView) bindings[7];
    this.contentText = (TextView) bindings[8];
    this.replyCountText = (TextView) bindings[9];
    this.recyclerView = (RecyclerView) bindings[10];
    this.emptyView = (TextView) bindings[11];
    this.replyInput = (EditText) bindings[12];
    this.submitButton = (Button) bindings[13];
    setRootTag(root);
    // The last step, so the rebind it requests sees fully assigned fields.
    invalidateAll();
  }

  /**
   * Overwrites the flags with 1 and schedules a rebind; with no expressions, that rebind only
   * clears the flag.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  /**
   * The lock keeps the read consistent with writes from invalidateAll and executeBindings; the
   * result is true whenever any bit remains.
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
   * No observables are registered, since the superclass got 0, so this always reports no change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Zeroes mDirtyFlags under the lock; no view is written.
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
  public static ActivityFollowCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFollowCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil looks up the binding by layout id; the cast relies on
    // activity_follow_comment resolving to this class.
    return (ActivityFollowCommentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_follow_comment, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityFollowCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFollowCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflated with a null parent and no attach, so layout_ attributes on the root are ignored.
    return bind(inflater.inflate(R.layout.activity_follow_comment, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityFollowCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFollowCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Putting the literal first means a null tag returns false instead of throwing, so the
    // RuntimeException covers both an absent tag and a wrong tag.
    if (!"layout/activity_follow_comment_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityFollowCommentBinding(bindingComponent, view);
  }
}
