/*
 * Holds typed references to the views of the door-opening layout, so screen code can reach them
 * without lookups. Every construction path ends in the constructor. The inflate methods either
 * pass through DataBindingUtil or inflate the layout themselves and call bind, and bind first
 * checks the layout tag on the root. The constructor walks the view tree once and copies each view
 * out of a slot array, using the numbers in the id map. The layout has no variables and no
 * observed fields, so the dirty flag only records whether executeBindings has run since the last
 * invalidateAll.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import thwy.cust.android.view.WaterWaveView;

import thwy.cust.android.R;

/**
 * Door-opening screen: title bar (back, title), the water-wave area with its close button, hint and retry.
 */
public class ActivityOpenDoorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved
        // for the root, so these numbers run from 1 to 7. Each number must stay unique.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_water, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_hint, 3);
        sViewsWithIds.put(R.id.tv_retry, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_title_back, 6);
        sViewsWithIds.put(R.id.water_wave, 7);
    }
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout flWater;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvRetry;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitleBack;
    @NonNull
    public final WaterWaveView waterWave;

    /**
     * All bits are set initially, so a binding is reported pending until executeBindings sets the
     * flags to 0.
     */
    private long dirtyFlags = -1L;

    /**
     * Writes a single dirty bit and then asks the base class to schedule executeBindings. The lock
     * stops this write from racing with executeBindings, which reads and clears the same field.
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
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * The constructor registers 0 local fields, so no observable can call this. It returns false,
     * so a change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for every variable id and keeps nothing. No view in this layout reads a bound
     * value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under the lock is the whole effect. There is nothing to
        // write to the views, and hasPendingBindings reports false until the next invalidateAll.
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public ActivityOpenDoorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 8 sizes the slot array and must be one more than the highest slot number, 7.
        // If a view is added to the id map with slot 8, this count has to rise as well, or the
        // slot falls outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.flWater = (FrameLayout) bindings[1];
        this.ivClose = (ImageView) bindings[2];
        this.tvHint = (TextView) bindings[3];
        this.tvRetry = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[5];
        this.tvTitleBack = (TextView) bindings[6];
        this.waterWave = (WaterWaveView) bindings[7];
        this.rootView = (LinearLayout)bindings[0];
        // Clears the root's plain tag after the tag check and the tree walk. Because of this, a
        // second bind call on the same view fails its tag check.
        this.rootView.setTag(null);
        // Stores this binding on the root under the library's own key, so DataBindingUtil can find
        // it again from the view.
        this.setRootTag(root);
        // Schedules the first pass through executeBindings. Until that pass runs,
        // hasPendingBindings returns true.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityOpenDoorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOpenDoorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent supplied, the root element's layout parameters are resolved against that
        // parent. When attachToRoot is true, the inflated tree is also added to that parent.
        return (ActivityOpenDoorBinding) DataBindingUtil.inflate(inflater, R.layout.activity_open_door, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOpenDoorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOpenDoorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so layout parameters on the root element are not applied.
        // The new tree then goes through the same tag check in bind.
        return bind(inflater.inflate(R.layout.activity_open_door, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOpenDoorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOpenDoorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag string. A view from another layout, or one already
        // bound and stripped of its tag, fails the check and raises a RuntimeException that names
        // the tag found.
        if (!"layout/activity_open_door_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityOpenDoorBinding(bindingComponent, view);
        }
    }
}
