/*
 * Binds the activity_storeup layout: a back TextView, a MaterialRefreshLayout and a ListView
 * become public fields. mapBindings reads them from the view tree once, in the constructor. The id
 * table gives each view id its array slot, and slot 0 is the root LinearLayout. With no variables
 * or observed fields, the dirty-flag methods only record whether a rebind is pending, and
 * executeBindings clears them without touching any view. inflate and bind are the entry points,
 * and both lead to the check of the root's layout tag.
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
import android.widget.ListView;
import android.widget.TextView;
import com.cjj.MaterialRefreshLayout;
import thwy.cust.android.R;

public class ActivityStoreupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 must match the indexes cast in the constructor. A new view needs an entry
        // here, a higher count in mapBindings and a cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.storeup_list, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView backButton;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @NonNull
    public final ListView storeupList;

    public ActivityStoreupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 covers slot 0 for the root plus the three ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so calling bind on this view a second time
        // throws.
        this.mboundView0.setTag(null);
        this.backButton = (TextView) bindings[1];
        this.refreshLayout = (MaterialRefreshLayout) bindings[2];
        this.storeupList = (ListView) bindings[3];
        setRootTag(root);
        // mDirtyFlags goes from all ones to 1 here, and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the lowest bit is set. The lock pairs with the one in executeBindings,
                // which zeroes the same field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending, so invalidateAll's 1 counts just like the initial all-ones
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id, known or not, returns true, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty: with no observed fields, every id returns false and no rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags is the only effect, which leaves hasPendingBindings false until the
        // next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Level 0: a flag per observed field, then one for invalidateAll.
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityStoreupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStoreupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root, attaching only if asked, and returns the binding
        // for this layout.
        return DataBindingUtil.<ActivityStoreupBinding>inflate(inflater, R.layout.activity_storeup, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStoreupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStoreupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind verifies the root's tag.
        return bind(inflater.inflate(R.layout.activity_storeup, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityStoreupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStoreupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout before any slot is cast.
        if (!"layout/activity_storeup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStoreupBinding(bindingComponent, view);
    }
}
