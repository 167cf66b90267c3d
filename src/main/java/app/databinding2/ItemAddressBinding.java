/*
 * Wraps an inflated item_address_manager view tree and gives code typed access to its root and
 * seven id'd children. Every static inflate and bind overload ends at the constructor, which has
 * mapBindings fill an eight-slot array and casts each slot into a field. The layout declares no
 * variables or expressions, so the dirty flag only records whether a rebind is pending. The
 * constructor's invalidateAll sets the flag, and executeBindings clears it.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import thwy.cust.android.R;

public class ItemAddressBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array. Slot 0 is kept for the
        // root, so the seven ids take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.address_area_text, 2);
        sViewsWithIds.put(R.id.address_detail_text, 3);
        sViewsWithIds.put(R.id.mobile_text, 4);
        sViewsWithIds.put(R.id.default_check, 5);
        sViewsWithIds.put(R.id.edit_view, 6);
        sViewsWithIds.put(R.id.delete_view, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView addressAreaText;
    @NonNull
    public final TextView addressDetailText;
    @NonNull
    public final TextView mobileText;
    @NonNull
    public final CheckBox defaultCheck;
    @NonNull
    public final TextView editView;
    @NonNull
    public final TextView deleteView;

    public ItemAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 8 covers the root slot plus slots 1 to 7. mapBindings walks the tree from root and
        // places each view whose id is in sViewsWithIds at its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root has already passed the tag check in bind, so its tag is cleared here and
        // setRootTag below attaches this binding to it instead.
        this.mboundView0.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.addressAreaText = (TextView) bindings[2];
        this.addressDetailText = (TextView) bindings[3];
        this.mobileText = (TextView) bindings[4];
        this.defaultCheck = (CheckBox) bindings[5];
        this.editView = (TextView) bindings[6];
        this.deleteView = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the invalidate-all flag. Setting it under the lock and then calling
                // requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all 64 bits set and executeBindings zeroes it, so this returns
            // false only after a bind has run with no invalidation since.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so any id returns true and the value is not stored.
     */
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
        // Flags are read and zeroed in one locked step, so an invalidateAll that comes afterwards
        // leaves its bit set for the next pass. No view is written here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Level 0: a flag per observed field, then one for invalidateAll.
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemAddressBinding>inflate(inflater, R.layout.item_address_manager, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and no attach returns the layout's own root, which bind
        // then checks.
        return bind(inflater.inflate(R.layout.item_address_manager, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, an untagged view, or a root whose tag an earlier binding
        // cleared fails this check and raises a RuntimeException that shows the tag.
        if (!"layout/item_address_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAddressBinding(bindingComponent, view);
    }
}
