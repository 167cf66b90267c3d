/*
 * Holds the views of the item_house layout: a SwipeItemLayout root, a LinearLayout, four text
 * views, and a TextView used as the delete button. The constructor fills the fields from a
 * seven-slot mapBindings pass, then tags the root and marks the binding dirty. invalidateAll,
 * hasPendingBindings and executeBindings share the flag field under the instance lock. The binding
 * itself sets no view content.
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
import thwy.cust.android.view.SwipeItemLayout;

import thwy.cust.android.R;

/**
 * Swipe row of one bound house with its delete action.
 */
public class HouseItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Declared as a TextView, so the layout's btn_delete view must be a TextView or a subclass of
     * it for the constructor's cast to pass.
     */
    @NonNull
    public final TextView btnDelete;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView tvBindingCount;
    @NonNull
    public final TextView tvCommName;
    @NonNull
    public final TextView tvIdentity;
    @NonNull
    public final TextView tvRoomSign;
    @NonNull
    private final SwipeItemLayout rootView;
    /**
     * All bits are set initially, so a binding is reported pending until executeBindings sets the
     * flags to 0.
     */
    private long dirtyFlags = -1L;

    static {
        // The root takes slot 0; the views below take the slots after it.
        sViewsWithIds.put(R.id.item_layout, 1);
        // The constructor reads the slots in the same order as this table, e.g. tv_comm_name at 2
        // is cast into tvCommName.
        sViewsWithIds.put(R.id.tv_comm_name, 2);
        sViewsWithIds.put(R.id.tv_room_sign, 3);
        sViewsWithIds.put(R.id.tv_identity, 4);
        sViewsWithIds.put(R.id.tv_binding_count, 5);
        sViewsWithIds.put(R.id.btn_delete, 6);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets exactly 1, replacing the -1 from the field initializer; either nonzero value
            // keeps hasPendingBindings true.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            // Clearing the flags is the whole rebind here; the local copy is never used.
            this.dirtyFlags = 0L;
        }
    }

    public HouseItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and the six table ids at 1 to 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // The cast expects the layout's root to be a SwipeItemLayout; any other root type throws
        // ClassCastException here.
        this.rootView = (SwipeItemLayout)bindings[0];
        // Removes the layout string, so a second bind on this view fails the tag check.
        this.rootView.setTag(null);
        this.itemLayout = (LinearLayout)bindings[1];
        this.tvCommName = (TextView)bindings[2];
        this.tvRoomSign = (TextView)bindings[3];
        this.tvIdentity = (TextView)bindings[4];
        this.tvBindingCount = (TextView)bindings[5];
        this.btnDelete = (TextView)bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static HouseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HouseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HouseItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_house, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HouseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HouseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then hands the root to bind for its tag check.
        return bind(inflater.inflate(R.layout.item_house, null, false), bindingComponent);
    }

    @NonNull
    public static HouseItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HouseItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any tag other than this layout's string, null included.
        if (!"layout/item_house_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new HouseItemBinding(bindingComponent, view);
        }
    }
}
