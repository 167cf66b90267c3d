/*
 * Wraps an inflated repair-form layout so callers reach its ten id-bearing views as typed fields
 * instead of looking them up by id. Every static inflate and bind method ends in the constructor.
 * The constructor has mapBindings fill an 11-slot array from the view tree, casts each slot to its
 * field, and marks the binding dirty. No data is bound: executeBindings only clears the dirty
 * flags, so hasPendingBindings turns false after the first scheduled pass, and the views keep
 * whatever the layout or the caller sets.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * Repair form: text, images, house or region, time, contact and submit.
 */
public class ActivityRepairBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; these slot numbers must
     * match the indices the constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView btnBack;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final RecyclerView rvImage;
    @NonNull
    public final TextView tvContentCount;
    @NonNull
    public final EditText tvEtepair;
    @NonNull
    public final TextView tvHouse;
    @NonNull
    public final EditText tvMobile;
    @NonNull
    public final TextView tvSelectTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final LinearLayout rootView;
    /**
     * All bits are set initially, so a binding is reported pending until executeBindings sets the
     * flags to 0.
     */
    private long dirtyFlags = -1L;

    static {
        // The root takes slot 0; the views below take the slots after it.
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.et_content, 3);
        sViewsWithIds.put(R.id.tv_content_count, 4);
        sViewsWithIds.put(R.id.rv_image, 5);
        sViewsWithIds.put(R.id.tv_house, 6);
        sViewsWithIds.put(R.id.tv_select_time, 7);
        sViewsWithIds.put(R.id.tv_etepair, 8);
        sViewsWithIds.put(R.id.tv_mobile, 9);
        sViewsWithIds.put(R.id.btn_submit, 10);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending; requestRebind then schedules the pass that
            // calls executeBindings, which resets the flags to 0.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers, so a check made from another thread sees
            // the latest value.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes 0 to super), so a change never
        // triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock pairs with invalidateAll; no view property is written, so this
        // pass only ends the pending state.
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public ActivityRepairBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count must be one more than the highest slot: 10 ids in the static table plus slot 0
        // for the root gives 11. A smaller count would not cover every index the table uses.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout)bindings[0];
        // Removes the layout tag that bind checks, so this same root cannot pass bind a second
        // time.
        this.rootView.setTag(null);
        this.btnBack = (TextView)bindings[1];
        this.tvTitle = (TextView)bindings[2];
        this.etContent = (EditText)bindings[3];
        this.tvContentCount = (TextView)bindings[4];
        this.rvImage = (RecyclerView)bindings[5];
        this.tvHouse = (TextView)bindings[6];
        this.tvSelectTime = (TextView)bindings[7];
        this.tvEtepair = (EditText)bindings[8];
        this.tvMobile = (EditText)bindings[9];
        this.btnSubmit = (Button)bindings[10];
        // Stores this binding on the root view so the library can later find the binding from the
        // view.
        this.setRootTag(root);
        // Marks the binding dirty at once, so hasPendingBindings is true until the first scheduled
        // pass runs.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil finds the binding class for this layout id and returns it typed as the
        // base class, hence the cast; with attachToRoot true the new view is also added to root.
        return (ActivityRepairBinding) DataBindingUtil.inflate(inflater, R.layout.activity_repair, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRepairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params apply; the new
        // view then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_repair, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRepairBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRepairBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag until the constructor clears it. A view from another
        // layout fails here, and so does a root that is already bound, because its tag is now
        // null: calling bind twice on one view throws "view tag isn't correct on view:null" on the
        // second call.
        if (!"layout/activity_repair_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityRepairBinding(bindingComponent, view);
        }
    }
}
