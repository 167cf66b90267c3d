/*
 * Exposes the views of the activity_posting layout as final fields: the post title and content
 * inputs, the price, seller and phone inputs, the picture list, and the cancel and commit
 * controls. A root reaches the constructor through a static factory, and only after its layout tag
 * passes the check in bind. The constructor resolves views through the viewIds table, then marks
 * the binding dirty. No variables or observable fields are bound, so each rebind only clears that
 * mark.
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

public class PostingBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts includes = null;
  /**
   * Slot numbers 1 to 15 index into the array from mapBindings, and slot 0 is reserved for the
   * root. Adding a view here means adding its slot, raising the array size and reading the slot in
   * the constructor.
   */
  @Nullable
  private static final SparseIntArray viewIds;
  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.tv_cancel, 1);
    viewIds.put(R.id.tv_title, 2);
    viewIds.put(R.id.et_title, 3);
    viewIds.put(R.id.et_content, 4);
    viewIds.put(R.id.tv_content_count, 5);
    viewIds.put(R.id.rl_pic, 6);
    viewIds.put(R.id.ll_editMarket_posting, 7);
    viewIds.put(R.id.tv_posting_communityName, 8);
    viewIds.put(R.id.et_seller_man, 9);
    viewIds.put(R.id.et_originalPrice_posting, 10);
    viewIds.put(R.id.et_price_posting, 11);
    viewIds.put(R.id.et_linkPhone_posting, 12);
    viewIds.put(R.id.tv_marketType_posting, 13);
    viewIds.put(R.id.tv_quality_posting, 14);
    viewIds.put(R.id.tv_commit, 15);
  }
  // views
  @NonNull
  public final android.widget.EditText contentEdit;
  @NonNull
  public final android.widget.EditText linkPhoneEdit;
  @NonNull
  public final android.widget.EditText originalPriceEdit;
  @NonNull
  public final android.widget.EditText priceEdit;
  @NonNull
  public final android.widget.EditText sellerEdit;
  @NonNull
  public final android.widget.EditText titleEdit;
  @NonNull
  public final android.widget.LinearLayout editMarketLayout;
  /**
   * Only the constructor uses the root; it is private and reached only to clear its tag.
   */
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  public final android.support.v7.widget.RecyclerView picsView;
  @NonNull
  public final android.widget.TextView cancelText;
  @NonNull
  public final android.support.v7.widget.AppCompatButton commitButton;
  @NonNull
  public final android.widget.TextView contentCountText;
  @NonNull
  public final android.widget.TextView marketTypeText;
  @NonNull
  public final android.widget.TextView communityNameText;
  @NonNull
  public final android.widget.TextView qualityText;
  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Holds the pending-rebind bits. The constructor sets it to 0x1, and executeBindings resets it
   * to 0.
   */
  private long dirtyFlags = -1;
  public PostingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Sixteen slots: the 15 ids in viewIds plus the root at index 0.
    final Object[] bindings = mapBindings(bindingComponent, root, 16, includes, viewIds);
    this.contentEdit = (android.widget.EditText) bindings[4];
    this.linkPhoneEdit = (android.widget.EditText) bindings[12];
    this.originalPriceEdit = (android.widget.EditText) bindings[10];
    this.priceEdit = (android.widget.EditText) bindings[11];
    this.sellerEdit = (android.widget.EditText) bindings[9];
    this.titleEdit = (android.widget.EditText) bindings[3];
    this.editMarketLayout = (android.widget.LinearLayout) bindings[7];
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag after mapping, so a second call to bind on the same root
    // throws.
    this.rootLayout.setTag(null);
    this.picsView = (android.support.v7.widget.RecyclerView) bindings[6];
    this.cancelText = (android.widget.TextView) bindings[1];
    // The view with id tv_commit is cast to AppCompatButton. If the layout holds another TextView
    // there, this cast throws ClassCastException.
    this.commitButton = (android.support.v7.widget.AppCompatButton) bindings[15];
    this.contentCountText = (android.widget.TextView) bindings[5];
    this.marketTypeText = (android.widget.TextView) bindings[13];
    this.communityNameText = (android.widget.TextView) bindings[8];
    this.qualityText = (android.widget.TextView) bindings[14];
    this.titleText = (android.widget.TextView) bindings[2];
    setRootTag(root);
    // Schedules the first rebind; until it runs, hasPendingBindings returns true.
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
  public static PostingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PostingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<PostingBinding>inflate(inflater, R.layout.activity_posting, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static PostingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PostingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.activity_posting, null, false), bindingComponent);
  }
  @NonNull
  public static PostingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PostingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/activity_posting_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PostingBinding(bindingComponent, view);
  }
}
