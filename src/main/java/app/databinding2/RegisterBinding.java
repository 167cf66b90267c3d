/*
 * Binds the activity_register layout and exposes its containers as well as its widgets: the title
 * bar, phone input box, register input box, agreement row and completion box are fields alongside
 * the edit texts, check box, image views and next button. The constructor gets all of them plus
 * the root from a single mapBindings walk over a twenty-slot array. The inflate and bind overloads
 * finish in the constructor, and bind refuses a root whose tag is not this layout's. Nothing is
 * data-bound, so dirtyFlags merely marks a pending rebind, set by invalidateAll and cleared by
 * executeBindings under the object's lock.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import thwy.cust.android.R;

public class RegisterBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * The table has nineteen entries for slots 1 to 19; containers get slots just like widgets, so
   * rl_title_box takes slot 1.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.rl_title_box, 1);
    viewIdMap.put(R.id.iv_back, 2);
    // Slot 3 uses the com.xys.libzxing R id, so the title view must have that numeric id.
    viewIdMap.put(com.xys.libzxing.R.id.tv_title, 3);
    viewIdMap.put(R.id.ll_phone_input_box, 4);
    viewIdMap.put(R.id.tv_state, 5);
    viewIdMap.put(R.id.et_phone, 6);
    viewIdMap.put(R.id.ll_register_input_box, 7);
    viewIdMap.put(R.id.et_password, 8);
    viewIdMap.put(R.id.et_confirm_password, 9);
    viewIdMap.put(R.id.et_phone_verify_code, 10);
    viewIdMap.put(R.id.tv_send_verify_code, 11);
    viewIdMap.put(R.id.et_image_verify_code, 12);
    viewIdMap.put(R.id.iv_image_verify_code, 13);
    viewIdMap.put(R.id.ll_agreement, 14);
    viewIdMap.put(R.id.cb_agreement, 15);
    viewIdMap.put(R.id.tv_agreement, 16);
    viewIdMap.put(R.id.ll_complete_box, 17);
    viewIdMap.put(R.id.tv_complete_tips, 18);
    viewIdMap.put(R.id.btn_next, 19);
  }

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView completeTipsText;

  @NonNull
  public final LinearLayout completeLayout;

  @NonNull
  public final EditText confirmPasswordEdit;

  @NonNull
  public final EditText imageVerifyCodeEdit;

  @NonNull
  public final ImageView imageVerifyCodeImage;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final LinearLayout phoneInputLayout;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText phoneVerifyCodeEdit;

  @NonNull
  public final LinearLayout registerInputLayout;

  @NonNull
  public final TextView sendVerifyCodeText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView titleText;

  /**
   * The initial -1 has every bit set, which keeps the binding pending until executeBindings first
   * runs.
   */
  private long dirtyFlags = -1;

  public RegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 20 is the root at 0 plus slots 1 to 19; each cast below must match the view type at its
    // slot, or construction throws ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 20, includedLayouts, viewIdMap);
    this.nextButton = (Button) bindings[19];
    this.agreementCheckBox = (CheckBox) bindings[15];
    this.confirmPasswordEdit = (EditText) bindings[9];
    this.imageVerifyCodeEdit = (EditText) bindings[12];
    this.passwordEdit = (EditText) bindings[8];
    this.phoneEdit = (EditText) bindings[6];
    this.phoneVerifyCodeEdit = (EditText) bindings[10];
    this.backImage = (ImageView) bindings[2];
    this.imageVerifyCodeImage = (ImageView) bindings[13];
    this.agreementLayout = (LinearLayout) bindings[14];
    this.completeLayout = (LinearLayout) bindings[17];
    this.phoneInputLayout = (LinearLayout) bindings[4];
    this.registerInputLayout = (LinearLayout) bindings[7];
    this.rootLayout = (LinearLayout) bindings[0];
    // bindings[0] is the root, so this clears the "layout/activity_register_0" tag that bind()
    // checked, while the field keeps the view.
    this.rootLayout.setTag(null);
    this.titleLayout = (RelativeLayout) bindings[1];
    this.agreementText = (TextView) bindings[16];
    this.completeTipsText = (TextView) bindings[18];
    this.sendVerifyCodeText = (TextView) bindings[11];
    this.stateText = (TextView) bindings[5];
    this.titleText = (TextView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag is assigned under the lock before requestRebind, so the scheduled pass finds a
        // non-zero value.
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
    // Zeroing under the lock is the whole pass; hasPendingBindings turns false afterwards until
    // invalidateAll runs again.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
  }
  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (RegisterBinding)DataBindingUtil.<RegisterBinding>inflate(inflater, thwy.cust.android.R.layout.activity_register, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached with a null parent, then calls bind(), so this path still enforces the
    // tag.
    return bind(inflater.inflate(thwy.cust.android.R.layout.activity_register, null, false), bindingComponent);
  }
  @NonNull
  public static RegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static RegisterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // A root tagged "layout/activity_receipt_0" or left untagged (null) throws, with the message
    // ending in that tag; only the exact activity_register string passes.
    if (!"layout/activity_register_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new RegisterBinding(bindingComponent, view);
  }
}
