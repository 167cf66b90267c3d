/*
 * Binds the removed-users layout, where the root is the only view captured and no child is
 * exposed. The class therefore mostly carries the inflate and bind entry points, the tag check on
 * the root and the registration of the binding on it. With no variables or observed fields,
 * executeBindings only clears the pending flag that invalidateAll sets.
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

import thwy.cust.android.R;

/**
 * Removed-users screen; no view is read by code.
 */
public class ActivityRemoveUserBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Left empty because no child view gets a field; only the root fills a slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootView;
    /**
     * All bits are set initially, so a binding is reported pending until executeBindings sets the
     * flags to 0.
     */
    private long dirtyFlags = -1L;

    static {
        // The root takes slot 0; the views below take the slots after it.
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks one pending bit and then asks the base class to schedule executeBindings. The
            // lock orders this write against the read-and-clear there.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered in the constructor, so no observed change exists and
        // this is false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is treated as set and no value is kept.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock is the only effect, since no view has a bound value to
            // update.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public ActivityRemoveUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot suffices, for the root in slot 0. The cast requires the layout's root element
        // to be a LinearLayout or a subclass of it.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout)bindings[0];
        // After the layout tag is cleared, calling bind again on this root throws.
        this.rootView.setTag(null);
        // Stores this binding on the root view under the library's key, so DataBindingUtil can
        // retrieve it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityRemoveUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRemoveUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, the root's layout parameters come from that parent. The tree is added to
        // it only when attachToRoot is true.
        return (ActivityRemoveUserBinding) DataBindingUtil.inflate(inflater, R.layout.activity_remove_user, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRemoveUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRemoveUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root's layout parameters are dropped, and then goes
        // through bind.
        return bind(inflater.inflate(R.layout.activity_remove_user, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRemoveUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRemoveUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this exact string. A null or different tag raises a
        // RuntimeException that quotes it.
        if (!"layout/activity_remove_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityRemoveUserBinding(bindingComponent, view);
        }
    }
}
