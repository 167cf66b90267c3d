/*
 * Gives typed access to the views of a form layout, among them three EditText inputs, two radio
 * buttons, a RecyclerView and a submit button. The static table gives each identified view a slot,
 * and the constructor has mapBindings fill a 20-slot array and casts each slot into its field. The
 * inflate and bind factories reach the constructor after the root tag is checked. No variables are
 * bound, so executeBindings only clears the pending flag that invalidateAll sets, and callers read
 * inputs and attach listeners through the public fields.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import thwy.cust.android.R;

public class LeaseHouseSendBinding extends ViewDataBinding {
  /**
   * Null, so this layout's views are mapped without any include information.
   */
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the tagged root, so the 19 ids take slots 1 to 19 of a 20-entry array; for example
    // btn_submit maps to 19 and becomes btnSubmit.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_title_box, 1);
    sViewsWithIds.put(R.id.tv_title_left, 2);
    sViewsWithIds.put(com.xys.libzxing.R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_retry, 4);
    sViewsWithIds.put(R.id.scrollView, 5);
    sViewsWithIds.put(R.id.ll_send, 6);
    sViewsWithIds.put(R.id.tv_lease_rent, 7);
    sViewsWithIds.put(R.id.tv_lease_buy, 8);
    sViewsWithIds.put(R.id.appCompatTextView2, 9);
    sViewsWithIds.put(R.id.et_nickname, 10);
    sViewsWithIds.put(R.id.rb_man, 11);
    sViewsWithIds.put(R.id.rb_woman, 12);
    sViewsWithIds.put(R.id.rl_city, 13);
    sViewsWithIds.put(R.id.tv_city, 14);
    sViewsWithIds.put(R.id.imageView, 15);
    sViewsWithIds.put(R.id.et_addr, 16);
    sViewsWithIds.put(R.id.et_mobile, 17);
    sViewsWithIds.put(R.id.rv_image, 18);
    sViewsWithIds.put(R.id.btn_submit, 19);
  }
  // views
  @NonNull
  public final AppCompatTextView tvHint;
  @NonNull
  public final Button btnSubmit;
  @NonNull
  public final EditText etAddr;
  @NonNull
  public final EditText etMobile;
  @NonNull
  public final EditText etNickname;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final LinearLayout llSend;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final AppCompatRadioButton rbMan;
  @NonNull
  public final AppCompatRadioButton rbWoman;
  @NonNull
  public final RelativeLayout rlCity;
  @NonNull
  public final RelativeLayout rlTitleBox;
  @NonNull
  public final RecyclerView rvImage;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final TextView tvCity;
  @NonNull
  public final TextView tvLeaseBuy;
  @NonNull
  public final TextView tvLeaseRent;
  @NonNull
  public final TextView tvRetry;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvTitleLeft;

  /**
   * All bits are set, so the binding is pending before the constructor's invalidateAll narrows the
   * value to 1.
   */
  private long mDirtyFlags = -1L;

  public LeaseHouseSendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Views whose ids are not in the table get no slot, and a table id missing from the inflated
    // tree leaves its slot null.
    final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
    // The view with id appCompatTextView2 sits in slot 9 and is exposed as tvHint, so this field's
    // name does not follow its id.
    this.tvHint = (AppCompatTextView) bindings[9];
    this.btnSubmit = (Button) bindings[19];
    this.etAddr = (EditText) bindings[16];
    this.etMobile = (EditText) bindings[17];
    this.etNickname = (EditText) bindings[10];
    this.imageView = (ImageView) bindings[15];
    this.llSend = (LinearLayout) bindings[6];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the layout tag from the root once mapped, so calling bind again on the same view
    // fails its tag check.
    this.rootLayout.setTag(null);
    this.rbMan = (AppCompatRadioButton) bindings[11];
    this.rbWoman = (AppCompatRadioButton) bindings[12];
    this.rlCity = (RelativeLayout) bindings[13];
    this.rlTitleBox = (RelativeLayout) bindings[1];
    this.rvImage = (RecyclerView) bindings[18];
    this.scrollView = (ScrollView) bindings[5];
    this.tvCity = (TextView) bindings[14];
    this.tvLeaseBuy = (TextView) bindings[8];
    this.tvLeaseRent = (TextView) bindings[7];
    this.tvRetry = (TextView) bindings[4];
    this.tvTitle = (TextView) bindings[3];
    this.tvTitleLeft = (TextView) bindings[2];
    // Saves this binding on the root so it can be found from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // Schedules executeBindings instead of running it now; the flag stays set until then.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value, including the initial -1, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and value, keeps nothing, and returns true in every case.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false tells the base class that no field change needs a rebind.
    return false;
  }



  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing under the lock means a concurrent invalidateAll either lands before and
    // is cleared, or lands after and stays pending.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static LeaseHouseSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LeaseHouseSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil mapping layout_lease_house_send to this class.
    return (LeaseHouseSendBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_lease_house_send, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LeaseHouseSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component, which is null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LeaseHouseSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.layout_lease_house_send, null, false), bindingComponent);
  }
  @NonNull
  public static LeaseHouseSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LeaseHouseSendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A null tag or a tag from another layout throws, and the message carries the tag found; for a
    // view with no tag it ends in "null".
    if (!"layout/layout_lease_house_send_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LeaseHouseSendBinding(bindingComponent, view);
  }
}
