/*
 * Binds the activity_receipt_detail layout, in which every mapped view is a TextView. The
 * constructor takes the root and fourteen id-mapped views from a single mapBindings walk and
 * stores them in final fields for callers to fill. The inflate and bind overloads converge on the
 * constructor, and bind rejects a root whose tag is not the expected layout name. With no
 * variables bound, the synchronized dirtyFlags field just marks a rebind that is pending between
 * invalidateAll and executeBindings.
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

public class ReceiptDetailBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Values 1 to 14 are array slots; slot 0 is left for the root, which is why the constructor asks
   * mapBindings for 15.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.tv_title_left, 1);
    viewIdMap.put(R.id.tv_invoice, 2);
    viewIdMap.put(R.id.tv_look_invoice, 3);
    viewIdMap.put(R.id.tv_red, 4);
    viewIdMap.put(R.id.tv_look_red, 5);
    viewIdMap.put(R.id.tv_amount, 6);
    // This id is read from the com.xys.libzxing R class rather than the app's, and a layout view
    // must have that numeric id to land in slot 7.
    viewIdMap.put(com.xys.libzxing.R.id.tv_title, 7);
    viewIdMap.put(R.id.tv_duty, 8);
    viewIdMap.put(R.id.tv_content, 9);
    viewIdMap.put(R.id.tv_back, 10);
    viewIdMap.put(R.id.tv_number, 11);
    viewIdMap.put(R.id.tv_phone, 12);
    viewIdMap.put(R.id.tv_mail, 13);
    viewIdMap.put(R.id.tv_id, 14);
  }

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dutyText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView invoiceText;

  @NonNull
  public final TextView leftTitleText;

  @NonNull
  public final TextView lookInvoiceText;

  @NonNull
  public final TextView lookRedText;

  @NonNull
  public final TextView mailText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView redText;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Starts non-zero with all bits set, so hasPendingBindings is true from construction onward
   * until the first executeBindings.
   */
  private long dirtyFlags = -1;

  public ReceiptDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 tells the base class that this binding observes no local fields, which is why
    // onFieldChange can return false.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the string tag that bind() validated, now that bindings[0] holds the root; calling
    // bind() again on this same view would then fail the tag check.
    this.rootLayout.setTag(null);
    this.amountText = (TextView) bindings[6];
    this.backText = (TextView) bindings[10];
    this.contentText = (TextView) bindings[9];
    this.dutyText = (TextView) bindings[8];
    this.idText = (TextView) bindings[14];
    this.invoiceText = (TextView) bindings[2];
    this.lookInvoiceText = (TextView) bindings[3];
    this.lookRedText = (TextView) bindings[5];
    this.mailText = (TextView) bindings[13];
    this.numberText = (TextView) bindings[11];
    this.phoneText = (TextView) bindings[12];
    this.redText = (TextView) bindings[4];
    this.titleText = (TextView) bindings[7];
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
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
  }
  @NonNull
  public static ReceiptDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReceiptDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ReceiptDetailBinding)DataBindingUtil.<ReceiptDetailBinding>inflate(inflater, thwy.cust.android.R.layout.activity_receipt_detail, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ReceiptDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReceiptDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflating detached with a null parent and then calling bind keeps the tag check on this path
    // as well.
    return bind(inflater.inflate(thwy.cust.android.R.layout.activity_receipt_detail, null, false), bindingComponent);
  }
  @NonNull
  public static ReceiptDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReceiptDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Any other tag, including null, throws; for example, a root tagged
    // "layout/activity_receipt_0" is rejected here.
    if (!"layout/activity_receipt_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ReceiptDetailBinding(bindingComponent, view);
  }
}
