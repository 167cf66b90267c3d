/*
 * Keeps direct references to the views of the fragment_user layout, so callers reach them without
 * lookups by id. The static table gives each id'd view a slot, and the constructor has mapBindings
 * fill those slots in one walk of the tree before casting each one into its field. Construction
 * then tags the root with the binding and marks it dirty. invalidateAll, hasPendingBindings and
 * executeBindings share the dirty flags under the instance lock. Each inflate overload ends either
 * in DataBindingUtil.inflate or in bind, and bind rejects any view whose tag is not this layout's.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * Binds the fragment_user layout and exposes its id'd child views. It holds no variables and no
 * expressions.
 */
public class FragmentUserBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Keys are view ids and values are slots in the bindings array; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the indexes the constructor reads: user_info_layout gets 1 here and
    // the constructor casts bindings[1] to LinearLayout, so moving an id or changing its view type
    // means changing both places.
    sViewsWithIds.put(R.id.user_info_layout, 1);
    sViewsWithIds.put(R.id.user_detail_layout, 2);
    sViewsWithIds.put(R.id.head_image, 3);
    sViewsWithIds.put(R.id.nick_name_text, 4);
    sViewsWithIds.put(R.id.house_layout, 5);
    sViewsWithIds.put(R.id.house_info_text, 6);
    sViewsWithIds.put(R.id.house_user_layout, 7);
    sViewsWithIds.put(R.id.role_text, 8);
    sViewsWithIds.put(R.id.binding_count_text, 9);
    sViewsWithIds.put(R.id.allwork_layout, 10);
    sViewsWithIds.put(R.id.order_layout, 11);
    sViewsWithIds.put(R.id.order_divider, 12);
    sViewsWithIds.put(R.id.order_type1_layout, 13);
    sViewsWithIds.put(R.id.order_type2_layout, 14);
    sViewsWithIds.put(R.id.order_type3_layout, 15);
    sViewsWithIds.put(R.id.order_type4_layout, 16);
    sViewsWithIds.put(R.id.shop_cart_layout, 17);
    sViewsWithIds.put(R.id.shop_cart_divider, 18);
    sViewsWithIds.put(R.id.store_up_layout, 19);
    sViewsWithIds.put(R.id.store_up_divider, 20);
    sViewsWithIds.put(R.id.my_post_layout, 21);
    sViewsWithIds.put(R.id.receipt_layout, 22);
    sViewsWithIds.put(R.id.receipt_divider, 23);
    sViewsWithIds.put(R.id.opinion_layout, 24);
    sViewsWithIds.put(R.id.notify_layout, 25);
    sViewsWithIds.put(R.id.about_layout, 26);
    sViewsWithIds.put(R.id.logout_button, 27);
  }
  // views
  @NonNull
  public final LinearLayout aboutLayout;
  @NonNull
  public final LinearLayout allworkLayout;
  @NonNull
  public final TextView bindingCountText;
  @NonNull
  public final ImageView headImage;
  @NonNull
  public final TextView houseInfoText;
  @NonNull
  public final LinearLayout houseLayout;
  @NonNull
  public final LinearLayout houseUserLayout;
  @NonNull
  public final Button logoutButton;
  @NonNull
  public final LinearLayout myPostLayout;
  @NonNull
  public final TextView nickNameText;
  @NonNull
  public final LinearLayout notifyLayout;
  @NonNull
  public final LinearLayout opinionLayout;
  @NonNull
  public final View orderDivider;
  @NonNull
  public final LinearLayout orderLayout;
  @NonNull
  public final LinearLayout orderType1Layout;
  @NonNull
  public final LinearLayout orderType2Layout;
  @NonNull
  public final LinearLayout orderType3Layout;
  @NonNull
  public final LinearLayout orderType4Layout;
  @NonNull
  public final View receiptDivider;
  @NonNull
  public final LinearLayout receiptLayout;
  @NonNull
  public final TextView roleText;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final View shopCartDivider;
  @NonNull
  public final LinearLayout shopCartLayout;
  @NonNull
  public final View storeUpDivider;
  @NonNull
  public final LinearLayout storeUpLayout;
  @NonNull
  public final LinearLayout userDetailLayout;
  @NonNull
  public final LinearLayout userInfoLayout;

  /**
   * The initializer runs after super returns and before the constructor body, so the flags start
   * with every bit set; the constructor's invalidateAll then narrows them to 1, which still counts
   * as pending until executeBindings clears them.
   */
  private long mDirtyFlags = -1L;

  public FragmentUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 28 is the slot count: the root at 0 plus the 27 ids in the table, so the slots run from 0 to
    // 27 and the last one, 27, becomes logoutButton.
    final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the root's plain tag removes the layout string that bind checks, so a later bind
    // call on this same view fails that check instead of building a second binding.
    this.rootLayout.setTag(null);
    this.userInfoLayout = (LinearLayout) bindings[1];
    this.userDetailLayout = (LinearLayout) bindings[2];
    this.headImage = (ImageView) bindings[3];
    this.nickNameText = (TextView) bindings[4];
    this.houseLayout = (LinearLayout) bindings[5];
    this.houseInfoText = (TextView) bindings[6];
    this.houseUserLayout = (LinearLayout) bindings[7];
    this.roleText = (TextView) bindings[8];
    this.bindingCountText = (TextView) bindings[9];
    this.allworkLayout = (LinearLayout) bindings[10];
    this.orderLayout = (LinearLayout) bindings[11];
    this.orderDivider = (View) bindings[12];
    this.orderType1Layout = (LinearLayout) bindings[13];
    this.orderType2Layout = (LinearLayout) bindings[14];
    this.orderType3Layout = (LinearLayout) bindings[15];
    this.orderType4Layout = (LinearLayout) bindings[16];
    this.shopCartLayout = (LinearLayout) bindings[17];
    this.shopCartDivider = (View) bindings[18];
    this.storeUpLayout = (LinearLayout) bindings[19];
    this.storeUpDivider = (View) bindings[20];
    this.myPostLayout = (LinearLayout) bindings[21];
    this.receiptLayout = (LinearLayout) bindings[22];
    this.receiptDivider = (View) bindings[23];
    this.opinionLayout = (LinearLayout) bindings[24];
    this.notifyLayout = (LinearLayout) bindings[25];
    this.aboutLayout = (LinearLayout) bindings[26];
    this.logoutButton = (Button) bindings[27];
    // Attaches this binding to the root view once the layout tag is gone, so the binding can later
    // be looked up from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any earlier bits are replaced by the single bit; nothing
        // here tests single bits, only zero against nonzero.
        mDirtyFlags = 1L;
    }
    // Runs after the lock is released, with the flag already set for any rebind it schedules.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and stores nothing, because the class declares no variable fields;
    // the result is true for every input, null included.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copies and then zeroes the flags under the lock. The copy is never read again, so the
        // only effect of a rebind is that hasPendingBindings returns false until the next
        // invalidateAll.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil returning the binding class it maps to fragment_user.
    return (FragmentUserBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_user, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent; the
    // result still passes through bind and its tag check.
    return bind(inflater.inflate(R.layout.fragment_user, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view with a null tag or another layout's tag fails here, e.g. a root inflated from
    // item_goods_list carries its own layout string and throws with that string in the message.
    if (!"layout/fragment_user_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentUserBinding(bindingComponent, view);
  }
}
