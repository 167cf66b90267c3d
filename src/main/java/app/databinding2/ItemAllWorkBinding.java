/*
 * Binds the item_all_work_item layout and exposes its root LinearLayout, an inner layout and three
 * text views. The factories inflate or accept a view, check its layout tag and construct the
 * binding. The constructor fills a five-slot array through mapBindings and reads each slot into a
 * field. With nothing observed, the dirty flag only tells whether executeBindings has run since
 * the last invalidateAll.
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
 * Row of the repair and complaint lists.
 */
public class ItemAllWorkBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvState;
    @NonNull
    private final LinearLayout rootView;
    /**
     * All bits are set initially, so a binding is reported pending until executeBindings sets the
     * flags to 0.
     */
    private long dirtyFlags = -1L;

    static {
        // The root takes slot 0; the views below take the slots after it.
        sViewsWithIds.put(R.id.item_layout, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.tv_state, 4);
    }

    /**
     * Replaces the all-bits start value with bit 0 under the lock, then asks the base class to
     * schedule executeBindings, which clears it.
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
        // Reads under the same lock that invalidateAll and executeBindings write with, so the
        // answer reflects the latest of those calls.
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Nothing is observed, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags is the only effect, and it is what turns hasPendingBindings false.
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public ItemAllWorkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the four mapped ids at 1 to 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout)bindings[0];
        // The layout tag on the root was checked in bind. It is cleared here, and setRootTag
        // attaches this binding to the root.
        this.rootView.setTag(null);
        this.itemLayout = (LinearLayout)bindings[1];
        this.tvContent = (TextView)bindings[2];
        this.tvDate = (TextView)bindings[3];
        this.tvState = (TextView)bindings[4];
        this.setRootTag(root);
        // Called after every field is assigned, so the scheduled rebind never sees an unset view.
        this.invalidateAll();
    }

    @NonNull
    public static ItemAllWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAllWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemAllWorkBinding) DataBindingUtil.inflate(inflater, R.layout.item_all_work_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAllWorkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAllWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach, so the layout's root itself goes to bind.
        return bind(inflater.inflate(R.layout.item_all_work_item, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAllWorkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAllWorkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag, another layout's tag, or a root already bound and so cleared fails here with
        // a RuntimeException naming the tag.
        if (!"layout/item_all_work_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemAllWorkBinding(bindingComponent, view);
        }
    }
}
