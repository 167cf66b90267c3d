/*
 * Gives typed access to the shopping cart screen: a title row, a retry text, an empty-content
 * layout and an animated expandable list. The static block maps five view ids to slots 1 to 5. The
 * constructor has the base class fill a six-slot array and casts each field from it. The inflate
 * and bind helpers all end in the constructor after the root's layout tag is checked. No data is
 * bound, so only a pending flag is raised and cleared.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.AnimatedExpandableListView;

public class ShopCartBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    public final AnimatedExpandableListView expandableListView;
    @NonNull
    public final RelativeLayout noContentLayout;
    @NonNull
    public final TextView retryText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView titleLeftText;

    /**
     * All bits set until the constructor's call to invalidateAll narrows the value to 1.
     */
    private long dirtyFlags = -1L;

    public ShopCartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, which matches the onFieldChange below that always returns false.
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and the five mapped views at 1 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.expandableListView = (AnimatedExpandableListView) bindings[5];
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Clears the layout tag checked in bind, so the same view cannot be bound twice.
        this.rootLayout.setTag(null);
        this.noContentLayout = (RelativeLayout) bindings[4];
        this.retryText = (TextView) bindings[3];
        this.titleText = (TextView) bindings[2];
        this.titleLeftText = (TextView) bindings[1];
        this.setRootTag(root);
        // Queues an initial pass so that hasPendingBindings reports true until executeBindings
        // runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single invalidation bit. Any nonzero value counts as pending.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Uses the same lock that executeBindings holds while it resets the flags.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and zeroes the flags under the lock. There are no view updates to apply
            // afterwards.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ShopCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the optional parent through DataBindingUtil, which builds this binding
        // from the root.
        return DataBindingUtil.<ShopCartBinding>inflate(inflater, R.layout.layout_shop_cart, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShopCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflate that goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.layout_shop_cart, null, false), bindingComponent);
    }

    @NonNull
    public static ShopCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopCartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent
    ) {
        // Throws when the root is not this layout's root or has already been bound and its tag
        // cleared.
        if (!"layout/layout_shop_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopCartBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every id.
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_left, 1);
        // This title id comes from another module's R class.
        sViewsWithIds.put(com.xys.libzxing.R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_retry, 3);
        sViewsWithIds.put(R.id.rl_no_content, 4);
        // The list is the last slot, 5, which is why mapBindings is given a count of 6.
        sViewsWithIds.put(R.id.eplv_shop_cart, 5);
    }
}
