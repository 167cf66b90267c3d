/*
 * Binds the platform list screen, whose root contains an included title bar layout with its own
 * binding, followed by tabs, a pull-to-refresh container and a list. The constructor maps the tree
 * into 5 slots, with the nested title bar binding in slot 1 and plain views in slots 2 to 4. This
 * binding then forwards invalidation, pending checks, lifecycle owner and execution to the title
 * bar. Its 64-bit flag uses bit 0 for a change reported by the title bar and bit 1 for
 * invalidateAll.
 */
package app.databinding2;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.cjj.MaterialRefreshLayout;
import thwy.cust.android.R;

public class ActivityPlatformBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Sizes the include table for all 5 slots. Entry 0, the root, declares one included
        // layout, include_titlebar_new, whose binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"include_titlebar_new"},
            new int[] {1},
            new int[] {R.layout.include_titlebar_new});
    }
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is taken by the included title bar, so the plain views here start at 2. The
        // highest number, 4, fixes the slot count at 5.
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final IncludeTitlebarNewBinding titleBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    public ActivityPlatformBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field is declared, for the title bar binding. Changes it reports arrive in
        // onFieldChange as local field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (IncludeTitlebarNewBinding) bindings[1];
        // Makes this binding the container of the title bar binding, so the title bar's rebinds go
        // through this binding.
        setContainedBinding(this.titleBar);
        this.tabLayout = (TabLayout) bindings[2];
        this.refreshLayout = (MaterialRefreshLayout) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        setRootTag(root);
        // mDirtyFlags is declared lower in the class, but its initializer runs right after the
        // super call and before this body. So it is all ones until this call sets it to 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full invalidation. The title bar is invalidated too, so both
                // bindings run on the next pass.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The title bar has its own flags, so it can be pending while this binding is clean. Both
        // are checked.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without storing anything. The layout exposes no variable
            // here.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included title bar, so both bindings observe on one
        // lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title bar. Any other id is not observed and yields false.
                return onTitleBarChanged((IncludeTitlebarNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleBarChanged(IncludeTitlebarNewBinding TitleBar, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0 and returns true, which makes the base class request a
            // rebind. Other field ids are ignored. For example, after invalidateAll the flags are
            // 0x2, and a title bar change makes them 0x3.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This binding has nothing of its own to write, so the pass consists of clearing the flags
        // and running the title bar's pending bindings.
        executeBindingsOn(titleBar);
    }
    // Level 0: a flag per observed field, then one for invalidateAll.
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPlatformBinding>inflate(inflater, R.layout.activity_platform, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPlatformBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_platform, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPlatformBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPlatformBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag, or a RuntimeException naming the found tag is
        // thrown. The constructor clears that tag, so binding the same root twice fails.
        if (!"layout/activity_platform_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPlatformBinding(bindingComponent, view);
    }
}
