/*
 * Binds the activity_tslkey layout, exposing a back TextView and a RecyclerView as public fields.
 * Both come from the array that mapBindings fills in the constructor. Slot 0 holds the root
 * LinearLayout, and the id table assigns slots 1 and 2. No variables or observed fields exist, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear the pending flag.
 * Instances come from the inflate and bind factories, which require the root to carry this
 * layout's tag.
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
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * Door key list: back button and the list of keys.
 */
public class ActivityTslkeyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here are the indexes the constructor casts, so the two must change
        // together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_back, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleBack;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * All bits are set initially, so a binding is reported pending until executeBindings sets the
     * flags to 0.
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the lowest bit, which is enough to make hasPendingBindings true. The lock
            // pairs with executeBindings.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction until executeBindings zeroes the flags, and again after
            // each invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as handled, though nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags is the only work; no view is updated.
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public ActivityTslkeyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the root's slot plus the two ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.titleBack = (TextView) bindings[1];
        // The casts may come before the root is read because each reads a fixed slot.
        this.recyclerView = (RecyclerView) bindings[2];
        this.rootView = (LinearLayout)bindings[0];
        // Clearing the tag that bind matched means a second bind on this view throws.
        this.rootView.setTag(null);
        this.setRootTag(root);
        // Must follow every field assignment. dirtyFlags drops from -1 to 1.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityTslkeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTslkeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates inflation and binding creation to DataBindingUtil, with the given component.
        return (ActivityTslkeyBinding) DataBindingUtil.inflate(inflater, R.layout.activity_tslkey, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTslkeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTslkeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the tag check in bind runs on the new
        // root.
        return bind(inflater.inflate(R.layout.activity_tslkey, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTslkeyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTslkeyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; other views throw before any cast.
        if (!"layout/activity_tslkey_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityTslkeyBinding(bindingComponent, view);
        }
    }
}
