/*
 * Wraps the inflated activity_allwork layout so callers can reach its back and add buttons,
 * refresh layout and list as typed fields. Every static inflate and bind method ends in the
 * constructor, either through DataBindingUtil or directly; bind first checks the root's layout
 * tag. The constructor has mapBindings fill a five-slot array from the id-to-slot table, copies
 * the slots into fields, then calls invalidateAll. The dirty flag is the only state that changes:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each under the
 * instance lock.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cjj.MaterialRefreshLayout;

import thwy.cust.android.R;

/**
 * Repair list: back, add, pull-to-refresh list.
 */
public class ActivityAllworkBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView addButton;
    @NonNull
    public final TextView backButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @NonNull
    private final LinearLayout rootView;
    /**
     * All bits are set initially, so a binding is reported pending until executeBindings sets the
     * flags to 0.
     */
    private long dirtyFlags = -1L;

    static {
        // The root takes slot 0; the views below take the slots after it.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.add_button, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings true until requestRebind leads to
            // executeBindings, which sets the flag back to 0.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (it passes 0 to the superclass), so no
        // change is ever reported here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id and value is accepted and nothing is
        // stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The read and the reset happen under one lock, so a concurrent invalidateAll lands
            // either before the reset and is cleared, or after it and stays pending. The layout
            // has no expressions, so clearing the flag is all this method does.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public ActivityAllworkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 5 sizes the array: slot 0 is the root and slots 1 to 4 come from
        // sViewsWithIds. The casts below depend on the layout having views with those ids and
        // types.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout)bindings[0];
        // Clearing the root's tag removes the layout marker that bind checked.
        this.rootView.setTag(null);
        this.backButton = (TextView)bindings[1];
        this.addButton = (TextView)bindings[2];
        this.refreshLayout = (MaterialRefreshLayout)bindings[3];
        this.recyclerView = (RecyclerView)bindings[4];
        this.setRootTag(root);
        // Called last, after every field is assigned, so the first rebind sees a complete binding.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityAllworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the app-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAllworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root if asked, and returns the
        // binding made for the layout's tag.
        return (ActivityAllworkBinding) DataBindingUtil.inflate(inflater, R.layout.activity_allwork, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAllworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAllworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then passed straight to bind and
        // its tag check.
        return bind(inflater.inflate(R.layout.activity_allwork, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAllworkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAllworkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a root tagged "layout/activity_allwork_0" passes. Any other tag, including
        // null, throws, and the message shows the tag that was found.
        if (!"layout/activity_allwork_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityAllworkBinding(bindingComponent, view);
        }
    }
}
