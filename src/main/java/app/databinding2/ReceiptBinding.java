/*
 * Binds the activity_receipt layout to typed view fields. The constructor walks the inflated tree
 * once through mapBindings, which puts the root and thirteen id-mapped views into one array, and
 * it copies them into final fields. The static inflate and bind overloads all end in that
 * constructor, either directly or through DataBindingUtil, and bind first checks the root's layout
 * tag. No variables or observed fields exist, so dirtyFlags only records whether a rebind pass is
 * pending: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each
 * under the object's lock.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

public class ReceiptBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each view id to its slot in the mapBindings array; slot 0 belongs to the root, so the
   * values run 1 to 13 and the array needs 14 slots.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.tv_title_left, 1);
    // mapBindings matches views by numeric id, so slot 2 fills only when the layout's title view
    // carries this id from the com.xys.libzxing R class.
    viewIdMap.put(com.xys.libzxing.R.id.tv_title, 2);
    viewIdMap.put(R.id.ed_amount, 3);
    viewIdMap.put(R.id.ed_title, 4);
    viewIdMap.put(R.id.ed_duty, 5);
    viewIdMap.put(R.id.ed_content, 6);
    viewIdMap.put(R.id.ed_back, 7);
    viewIdMap.put(R.id.ed_number, 8);
    viewIdMap.put(R.id.ed_phone, 9);
    viewIdMap.put(R.id.ed_mail, 10);
    viewIdMap.put(R.id.ed_id, 11);
    viewIdMap.put(R.id.ed_remark, 12);
    viewIdMap.put(R.id.bt_save, 13);
  }

  @NonNull
  public final TextView amountText;

  @NonNull
  public final EditText backEdit;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final EditText dutyEdit;

  @NonNull
  public final EditText idEdit;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final EditText mailEdit;

  @NonNull
  public final EditText numberEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText remarkEdit;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView headerTitle;

  /**
   * The value -1 has all 64 bits set, so the binding counts as pending even before the
   * constructor's invalidateAll narrows it to 1.
   */
  private long dirtyFlags = -1;

  public ReceiptBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap);
    this.saveButton = (Button) bindings[13];
    this.amountText = (TextView) bindings[3];
    this.backEdit = (EditText) bindings[7];
    this.contentEdit = (EditText) bindings[6];
    this.dutyEdit = (EditText) bindings[5];
    this.idEdit = (EditText) bindings[11];
    this.mailEdit = (EditText) bindings[10];
    this.numberEdit = (EditText) bindings[8];
    this.phoneEdit = (EditText) bindings[9];
    this.remarkEdit = (EditText) bindings[12];
    this.titleEdit = (EditText) bindings[4];
    this.rootLayout = (LinearLayout) bindings[0];
    // The root is already held at index 0, so its layout-name string tag, the one bind() compared,
    // is cleared here before setRootTag attaches this binding to the view.
    this.rootLayout.setTag(null);
    this.headerTitle = (TextView) bindings[2];
    this.leftTitle = (TextView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is written under the same lock that executeBindings and hasPendingBindings use, and
    // requestRebind is called only after that lock is released.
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
    // Reading and zeroing happen in one synchronized step, so an invalidateAll that races with
    // this pass either lands before the swap and is consumed, or lands after it and stays pending.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
  }
  @NonNull
  public static ReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ReceiptBinding)DataBindingUtil.<ReceiptBinding>inflate(inflater, thwy.cust.android.R.layout.activity_receipt, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then routes through bind so the tag check
    // still runs on this path.
    return bind(inflater.inflate(thwy.cust.android.R.layout.activity_receipt, null, false), bindingComponent);
  }
  @NonNull
  public static ReceiptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReceiptBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Example: a root tagged "layout/activity_receipt_0" passes; a null tag makes equals return
    // false and throws "view tag isn't correct on view:null".
    if (!"layout/activity_receipt_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ReceiptBinding(bindingComponent, view);
  }
}
