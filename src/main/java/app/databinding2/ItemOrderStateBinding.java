/*
 * Holds typed references to the views of the order-state row layout and keeps the rebind
 * bookkeeping the data-binding base class expects. The static inflate overloads build the view
 * tree, either through DataBindingUtil or through a plain inflater followed by bind, and bind
 * checks the root's layout tag before running the constructor. The constructor has mapBindings
 * fill a four-slot array using the id-to-slot table, casts each slot into its field and calls
 * invalidateAll. That sets the dirty flags to 1 and asks for a rebind. executeBindings later
 * clears the flags under the same lock, and that is all it does, since no view values are bound
 * here.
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

public class ItemOrderStateBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indices the constructor reads: tv_state lands in
        // bindings[1], tv_description in bindings[2] and tv_date in bindings[3], while slot 0 is
        // taken by the root.
        sViewsWithIds.put(R.id.tv_state, 1);
        sViewsWithIds.put(R.id.tv_description, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvDate;

    public ItemOrderStateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 4 is one root slot plus the three ids in sViewsWithIds; a smaller size would
        // leave an index read below out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind matched, now that mapBindings has used it.
        this.mboundView0.setTag(null);
        this.tvState = (TextView) bindings[1];
        this.tvDescription = (TextView) bindings[2];
        this.tvDate = (TextView) bindings[3];
        // Records this binding on the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the 1 set by invalidateAll, means a pass is still
            // owed; executeBindings sets it back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // This layout declares no variables, so any id and value are accepted, nothing is
            // stored and true is returned.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With no observed fields, no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock makes them one step, so a concurrent
            // invalidateAll is either consumed by this pass or stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Level 0: a flag per observed field, then one for invalidateAll.
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemOrderStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemOrderStateBinding>inflate(inflater, R.layout.item_order_state, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOrderStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attach false returns the bare layout root, which bind
        // then checks and wraps.
        return bind(inflater.inflate(R.layout.item_order_state, null, false), bindingComponent);
    }
    @NonNull
    public static ItemOrderStateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderStateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, fails the check; for example, a null
        // tag gives "view tag isn't correct on view:null".
        if (!"layout/item_order_state_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderStateBinding(bindingComponent, view);
    }
}
