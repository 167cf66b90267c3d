/*
 * Gives typed access to the address manager screen: a list, an empty-content container, and an
 * included title bar that has its own binding. The constructor has the base class fill a four-slot
 * array, where the include occupies slot 1 and two plain views occupy slots 2 and 3. This binding
 * forwards its own invalidation, pending checks, lifecycle owner and execution to the title bar
 * binding. Changes that the title bar reports arrive through onFieldChange and set a dirty bit
 * here.
 */
package app.databinding2;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import thwy.cust.android.R;

public class ShopAddressManagerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 and 3. Slot 1 is taken by the include registered in sIncludes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    public final ListView listView;
    @NonNull
    public final RelativeLayout containerLayout;
    /**
     * The included title bar's own binding. It is registered as a contained binding, so it reports
     * to this one.
     */
    @Nullable
    public final IncludeTitlebarNewBinding titlebar;

    /**
     * Bit value 2 marks a full invalidation of this binding. Bit value 1 marks a change reported
     * by the title bar.
     */
    private long dirtyFlags = -1L;

    public ShopAddressManagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, id 0, which is the contained title bar binding.
        super(bindingComponent, root, 1);
        // Four slots: root 0, title bar 1, container 2, list 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.listView = (ListView) bindings[3];
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.titlebar = (IncludeTitlebarNewBinding) bindings[1];
        // Links the title bar binding as a child so its changes reach onFieldChange with local id
        // 0.
        this.setContainedBinding(this.titlebar);
        this.containerLayout = (RelativeLayout) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2 and drops a pending title bar bit. The title bar is invalidated
            // separately on the next line.
            this.dirtyFlags = 2L;
        }
        // The child is invalidated before this rebind is requested, so one pass refreshes both.
        this.titlebar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending if either this binding or the title bar binding has work. A clean parent with a
        // dirty child still reports true.
        if (this.titlebar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so the included layout observes with the same lifecycle.
        this.titlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the title bar registered through setContainedBinding. Any other id
                // is ignored.
                return this.onTitlebarChanged((IncludeTitlebarNewBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onTitlebarChanged(IncludeTitlebarNewBinding Titlebar, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the title bar as changed. For example, field id 0 sets bit 1
            // and returns true, while field id 5 returns false and leaves the flags as they were.
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The flags are cleared first and then the title bar's own pending bindings are run, so
        // the child is refreshed on every pass.
        executeBindingsOn(this.titlebar);
    }

    @NonNull
    public static ShopAddressManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopAddressManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ShopAddressManagerBinding>inflate(inflater, R.layout.layout_shop_address_manager, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShopAddressManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopAddressManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, which checks the tag.
        return bind(inflater.inflate(R.layout.layout_shop_address_manager, null, false), bindingComponent);
    }

    @NonNull
    public static ShopAddressManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopAddressManagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent
    ) {
        // Rejects any root that lacks this layout's tag. A second bind on the same view fails,
        // because the constructor clears the tag.
        if (!"layout/layout_shop_address_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopAddressManagerBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every id.
        return true;
    }

    static {
        // Sized to the same four slots as mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits directly under the root (index 0) and fills slot 1 with the
        // include_titlebar_new layout.
        sIncludes.setIncludes(0,
                new String[]{"include_titlebar_new"},
                new int[]{1},
                new int[]{R.layout.include_titlebar_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_no_content, 2);
        sViewsWithIds.put(R.id.lv_addres, 3);
    }
}
