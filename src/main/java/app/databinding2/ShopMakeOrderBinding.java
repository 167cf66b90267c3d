/*
 * Gives typed access to the order-placing screen: address details, remark input, coupon row, pay
 * and address-manager buttons, and an included title bar with its own binding. The constructor has
 * the base class fill a 13-slot array, with the include in slot 1 and the other views in slots 2
 * to 12. Invalidation, pending checks, lifecycle owner and execution are each forwarded to the
 * title bar binding. Title bar changes come back through onFieldChange and set a dirty bit.
 */
package app.databinding2;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import thwy.cust.android.R;

public class ShopMakeOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 10, the view whose id is R.id.relativeLayout, although the field is typed as a
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    public final AppCompatButton addressManagerButton;
    @NonNull
    public final RelativeLayout couponLayout;
    @NonNull
    public final AppCompatEditText remarkEdit;
    @NonNull
    public final TextView couponText;
    @NonNull
    public final ImageView selectImage;
    /**
     * The included title bar's binding, taken from slot 1 and linked as a contained child.
     */
    @Nullable
    public final IncludeTitlebarNewBinding titlebar;
    @NonNull
    public final AppCompatButton payButton;
    @NonNull
    public final AppCompatTextView addressText;
    @NonNull
    public final LinearLayoutCompat addressInfoLayout;
    @NonNull
    public final AppCompatTextView phoneText;
    @NonNull
    public final AppCompatTextView usernameText;

    /**
     * Bit value 2 is this binding's full invalidation. Bit value 1 is a title bar change.
     */
    private long dirtyFlags = -1L;

    public ShopMakeOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, id 0, which is the title bar binding.
        super(bindingComponent, root, 1);
        // 13 slots: root 0, include 1, and the eleven mapped ids at 2 to 12.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.contentLayout = (LinearLayout) bindings[10];
        this.addressManagerButton = (AppCompatButton) bindings[11];
        this.couponLayout = (RelativeLayout) bindings[7];
        this.remarkEdit = (AppCompatEditText) bindings[6];
        this.couponText = (TextView) bindings[9];
        this.selectImage = (ImageView) bindings[8];
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Clears the tag checked in bind, so a second bind on this view throws.
        this.rootLayout.setTag(null);
        this.titlebar = (IncludeTitlebarNewBinding) bindings[1];
        // Registers the title bar so its field changes report here under local id 0.
        this.setContainedBinding(this.titlebar);
        this.payButton = (AppCompatButton) bindings[12];
        this.addressText = (AppCompatTextView) bindings[5];
        this.addressInfoLayout = (LinearLayoutCompat) bindings[2];
        this.phoneText = (AppCompatTextView) bindings[4];
        this.usernameText = (AppCompatTextView) bindings[3];
        this.setRootTag(root);
        // Queues the first pass and also invalidates the title bar.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole value with bit 2, which discards a pending title bar bit. The
            // title bar is refreshed by its own invalidateAll.
            this.dirtyFlags = 2L;
        }
        // The child is invalidated first, then the parent's rebind is requested, so both update in
        // one pass.
        this.titlebar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // True if the child alone still has work, even when this binding's flags are zero.
        if (this.titlebar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included layout on the same lifecycle owner as this binding.
        this.titlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local id 0, the title bar, is handled. Any other id is ignored and returns
                // false.
                return this.onTitlebarChanged((IncludeTitlebarNewBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onTitlebarChanged(IncludeTitlebarNewBinding Titlebar, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 1 and asks for a rebind by returning true. Other field ids
            // change nothing.
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // After the flags are reset, the title bar's pending bindings are executed so the child
        // never lags the parent.
        executeBindingsOn(this.titlebar);
    }

    @NonNull
    public static ShopMakeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopMakeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the optional parent through DataBindingUtil.
        return DataBindingUtil.<ShopMakeOrderBinding>inflate(inflater, R.layout.layout_shop_make_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShopMakeOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopMakeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflate that still passes through the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_shop_make_order, null, false), bindingComponent);
    }

    @NonNull
    public static ShopMakeOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopMakeOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent
    ) {
        // Only a root tagged for this layout, and not yet bound, is accepted. Otherwise a
        // RuntimeException reports the actual tag.
        if (!"layout/layout_shop_make_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopMakeOrderBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every id.
        return true;
    }

    static {
        // Sized to match the 13 slots given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include under the root (index 0) goes into slot 1 using the include_titlebar_new
        // layout.
        sIncludes.setIncludes(0,
                new String[]{"include_titlebar_new"},
                new int[]{1},
                new int[]{R.layout.include_titlebar_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_address_info, 2);
        sViewsWithIds.put(R.id.tv_username, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.tv_address, 5);
        sViewsWithIds.put(R.id.et_remark, 6);
        sViewsWithIds.put(R.id.rl_coupon, 7);
        sViewsWithIds.put(R.id.im_select, 8);
        sViewsWithIds.put(R.id.tv_coupon, 9);
        sViewsWithIds.put(R.id.relativeLayout, 10);
        sViewsWithIds.put(R.id.btn_address_manager, 11);
        // The pay button takes the last slot, 12, which is why the count is 13.
        sViewsWithIds.put(R.id.btn_to_pay, 12);
    }
}
