/*
 * Gives typed access to an item_property view tree: a container layout, a heading text and an
 * issue-date text, plus the private root. The static inflate and bind methods all lead to the
 * constructor, which fetches the views by slot, clears the root's layout tag and requests a first
 * rebind. The layout has no variables or expressions, so the only state is a dirty flag that
 * invalidateAll sets and executeBindings clears.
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

import thwy.cust.android.R;

public class ItemPropertyBinding extends ViewDataBinding {
  /**
   * Null because the layout includes no other binding layouts, so mapBindings has no included
   * bindings to fill in.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Keys are view ids and values are their slots; slot 0 belongs to the root, so the three ids use
   * 1, 2 and 3.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.item_container, 1);
    viewIdMap.put(R.id.tv_heading, 2);
    viewIdMap.put(R.id.tv_issue_date, 3);
  }

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvIssueDate;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts at -1 (every bit set) and is overwritten with 1 by the constructor's invalidateAll; it
   * reads as pending until executeBindings sets it to 0.
   */
  private long dirtyFlags = -1;

  public ItemPropertyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The 4 is one root slot plus three id slots; if a slot number in viewIdMap changed, the
    // matching cast below would need the same index.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
    this.rootLayout = (LinearLayout) bindings[0];
    // With the layout tag gone, a second bind call on this view throws instead of building another
    // binding.
    this.rootLayout.setTag(null);
    this.itemContainer = (LinearLayout) bindings[1];
    this.tvHeading = (TextView) bindings[2];
    this.tvIssueDate = (TextView) bindings[3];
    setRootTag(root);
    // Placed after every field assignment, so a rebind is requested only once all the views are
    // stored.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // Returns true for any id, although the layout declares no variables and nothing is stored.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and zeroing under the lock keeps the read and the reset from being split by an
        // invalidateAll on another thread.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
  }
  @NonNull
  public static ItemPropertyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPropertyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Leaves inflating and binding to DataBindingUtil, with attachToRoot deciding whether the new
    // view is added to root.
    return (ItemPropertyBinding)DataBindingUtil.<ItemPropertyBinding>inflate(inflater, thwy.cust.android.R.layout.item_property, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with false means the view is returned detached, and bind then checks its tag.
    return bind(inflater.inflate(thwy.cust.android.R.layout.item_property, null, false), bindingComponent);
  }
  @NonNull
  public static ItemPropertyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemPropertyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The tag names item_property, so a view from any other layout, or one with no tag, is
    // rejected with its actual tag in the message.
    if (!"layout/item_property_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemPropertyBinding(bindingComponent, view);
  }
}
