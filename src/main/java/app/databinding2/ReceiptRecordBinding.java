/*
 * Binds the activity_receipt_record layout, which covers a title bar, a MaterialRefreshLayout, a
 * RecyclerView, an ImageView, two further text views and a next button. One mapBindings walk of
 * the inflated tree fills a nine-slot array, and the constructor copies slot 0 (the root) and
 * slots 1 to 8 into final fields. The inflate and bind overloads end in the constructor, and bind
 * rejects a root with any other tag. dirtyFlags then tracks, under the object's lock, whether a
 * rebind is pending.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import thwy.cust.android.R;

public class ReceiptRecordBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * This is the id-to-slot table; its values run 1 to 8, with slot 0 held back for the root.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.tv_title_left, 1);
    // Slot 2 is keyed by the com.xys.libzxing R id rather than the app's.
    viewIdMap.put(com.xys.libzxing.R.id.tv_title, 2);
    viewIdMap.put(R.id.my_fresh, 3);
    viewIdMap.put(R.id.rl_view, 4);
    viewIdMap.put(R.id.im_view, 5);
    viewIdMap.put(R.id.tv_all, 6);
    viewIdMap.put(R.id.tv_amount, 7);
    viewIdMap.put(R.id.bt_next, 8);
  }

  @NonNull
  public final TextView allText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView leftTitleText;

  @NonNull
  public final MaterialRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * All bits are set initially, so the binding is pending from the moment it exists.
   */
  private long dirtyFlags = -1;

  public ReceiptRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 9 is the root slot plus the eight table entries; changing the table means changing this
    // count and the casts below together.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap);
    this.nextButton = (Button) bindings[8];
    this.imageView = (ImageView) bindings[5];
    this.rootLayout = (LinearLayout) bindings[0];
    // Dropping the root's layout string tag after capturing the view means bind() on this view
    // would no longer match.
    this.rootLayout.setTag(null);
    this.refreshLayout = (MaterialRefreshLayout) bindings[3];
    this.recyclerView = (RecyclerView) bindings[4];
    this.allText = (TextView) bindings[6];
    this.amountText = (TextView) bindings[7];
    this.titleText = (TextView) bindings[2];
    this.leftTitleText = (TextView) bindings[1];
    setRootTag(root);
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
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // A local copy is taken under the lock and this.dirtyFlags is reset to 0, which leaves
    // hasPendingBindings false until the next invalidateAll.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
  }
  @NonNull
  public static ReceiptRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReceiptRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ReceiptRecordBinding)DataBindingUtil.<ReceiptRecordBinding>inflate(inflater, thwy.cust.android.R.layout.activity_receipt_record, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ReceiptRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReceiptRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, then passes the view to bind, which applies the tag check.
    return bind(inflater.inflate(thwy.cust.android.R.layout.activity_receipt_record, null, false), bindingComponent);
  }
  @NonNull
  public static ReceiptRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReceiptRecordBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Only the exact string "layout/activity_receipt_record_0" passes; a null tag throws too.
    if (!"layout/activity_receipt_record_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ReceiptRecordBinding(bindingComponent, view);
  }
}
