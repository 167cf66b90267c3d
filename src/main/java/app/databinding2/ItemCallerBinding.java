/*
 * Binds the item_caller layout, exposing its root, an inner LinearLayout and three text views for
 * the visitor name, validity date and status. Construction goes through bind's tag check, then
 * mapBindings fills five slots that the constructor casts into fields. The dirty flag is set by
 * invalidateAll and cleared by executeBindings. hasPendingBindings reports only that flag, because
 * no variables or expressions exist.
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

/**
 * Row of the visitor pass list.
 */
public class ItemCallerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout callerItem;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvValidDate;
    @NonNull
    public final TextView tvVisitorName;
    @NonNull
    private final LinearLayout rootView;
    /**
     * All bits are set initially, so a binding is reported pending until executeBindings sets the
     * flags to 0.
     */
    private long dirtyFlags = -1L;

    static {
        // The root takes slot 0; the views below take the slots after it.
        sViewsWithIds.put(R.id.caller_item, 1);
        sViewsWithIds.put(R.id.tv_visitor_name, 2);
        sViewsWithIds.put(R.id.tv_valid_date, 3);
        sViewsWithIds.put(R.id.tv_status, 4);
    }

    /**
     * Bit 0 marks a full invalidation. requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each
        // invalidateAll until the next one.
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * No observable is registered, so false is always returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables exist, so every id is reported set and the argument is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // The lock pairs with invalidateAll. A call that arrives after this block sets the flag
        // again and requests its own rebind.
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public ItemCallerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root. Slots 1 to 4 follow the static table, so the array size must stay
        // one above the highest slot.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout)bindings[0];
        // The tag has served its check in bind, and clearing it keeps the same root from being
        // bound twice.
        this.rootView.setTag(null);
        this.callerItem = (LinearLayout)bindings[1];
        this.tvVisitorName = (TextView)bindings[2];
        this.tvValidDate = (TextView)bindings[3];
        this.tvStatus = (TextView)bindings[4];
        this.setRootTag(root);
        // Runs last so the first rebind follows a fully built binding.
        this.invalidateAll();
    }

    @NonNull
    public static ItemCallerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCallerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCallerBinding) DataBindingUtil.inflate(inflater, R.layout.item_caller, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCallerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCallerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates standalone, then relies on bind to confirm the root's tag.
        return bind(inflater.inflate(R.layout.item_caller, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCallerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCallerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal layout/item_caller_0. A null or different tag throws a
        // RuntimeException that shows it.
        if (!"layout/item_caller_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemCallerBinding(bindingComponent, view);
        }
    }
}
