/*
 * Binds the parcel row layout's five text views and its root to fields and tracks whether a rebind
 * is pending. Callers get an instance from an inflate overload or from bind, which rejects any
 * view whose tag is not the parcel layout's tag and otherwise calls the constructor. The
 * constructor pulls six slots from mapBindings, keyed by sViewsWithIds, casts them to fields and
 * calls invalidateAll to request a rebind. executeBindings only resets the dirty flags under the
 * object's lock. As a result, hasPendingBindings turns false after the first pass and stays false
 * until invalidateAll runs again.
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
 * Row of the parcel list.
 */
public class ItemParcelBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView tvBill;
    @NonNull
    public final TextView tvExpress;
    @NonNull
    public final TextView tvReachTime;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvTime;
    @NonNull
    private final LinearLayout rootView;
    /**
     * All bits are set initially, so a binding is reported pending until executeBindings sets the
     * flags to 0.
     */
    private long dirtyFlags = -1L;

    static {
        // The root takes slot 0; the views below take the slots after it.
        sViewsWithIds.put(R.id.tv_bill, 1);
        sViewsWithIds.put(R.id.tv_express, 2);
        sViewsWithIds.put(R.id.tv_reach_time, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        // tv_state takes slot 5 even though its field is declared before tvTime; the constructor
        // reads bindings[4] into tvTime and bindings[5] into tvState, so the slot numbers, not the
        // field order, decide which view lands where.
        sViewsWithIds.put(R.id.tv_state, 5);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only a non-zero value matters to hasPendingBindings, and the constructor calls this
            // after the field initializer, so the stored value is 1 from then on until
            // executeBindings runs.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returning inside the synchronized block releases the lock on return, so the read
            // sees the last value written under the same lock.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so false tells the base class that no rebind is
        // needed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and value without storing them.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public ItemParcelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 is root slot 0 plus the five ids registered above; each index cast below must fall
        // inside this size.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout)bindings[0];
        // Removes the layout tag from the root after mapBindings has consumed it.
        this.rootView.setTag(null);
        this.tvBill = (TextView)bindings[1];
        this.tvExpress = (TextView)bindings[2];
        this.tvReachTime = (TextView)bindings[3];
        this.tvTime = (TextView)bindings[4];
        this.tvState = (TextView)bindings[5];
        // setRootTag attaches this binding to the root so the binding can be found from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ItemParcelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemParcelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the layout is added to root; the cast narrows the generic result
        // to this class.
        return (ItemParcelBinding) DataBindingUtil.inflate(inflater, R.layout.item_parcel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemParcelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemParcelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root's layout_ attributes are not applied until the caller
        // adds the view to a parent.
        return bind(inflater.inflate(R.layout.item_parcel, null, false), bindingComponent);
    }

    @NonNull
    public static ItemParcelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemParcelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Putting the literal on the left keeps a null tag from throwing a NullPointerException;
        // null simply fails the match and reaches the exception below.
        if (!"layout/item_parcel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemParcelBinding(bindingComponent, view);
        }
    }
}
