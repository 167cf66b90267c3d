/*
 * Binds the activity_user_proving layout to public fields that callers read directly: four
 * EditText inputs, several TextViews, a LinearLayout container and a submit Button. Ten view ids
 * map to slots 1 through 10 in the static table. The constructor casts the array that mapBindings
 * fills, with the root LinearLayout in slot 0. The layout has no variables or observed fields, so
 * the dirty flags only record that a rebind is pending, from the constructor's invalidateAll until
 * executeBindings clears them. inflate and bind both end in the constructor after the root's
 * layout tag is checked.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * House binding check: name, mobile, SMS code, papers and submit.
 */
public class ActivityUserProvingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Populated by the static block below, which runs at class initialization before any
     * constructor can use the table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button btSubmit;
    @NonNull
    public final TextView btVCode;
    @NonNull
    public final EditText etMobile;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etPapers;
    @NonNull
    public final EditText etVCode;
    @NonNull
    public final LinearLayout llPapers;
    @NonNull
    public final TextView tvHouses;
    @NonNull
    public final TextView tvMobile;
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
        sViewsWithIds.put(R.id.tv_title, 1);
        // Each slot number must equal the index cast in the constructor.
        sViewsWithIds.put(R.id.tv_houses, 2);
        sViewsWithIds.put(R.id.et_name, 3);
        sViewsWithIds.put(R.id.tv_mobile, 4);
        sViewsWithIds.put(R.id.et_mobile, 5);
        sViewsWithIds.put(R.id.et_v_code, 6);
        sViewsWithIds.put(R.id.bt_v_code, 7);
        sViewsWithIds.put(R.id.ll_papers, 8);
        sViewsWithIds.put(R.id.et_papers, 9);
        sViewsWithIds.put(R.id.bt_submit, 10);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the lowest bit. The lock keeps this write apart from executeBindings
            // zeroing the same field.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, from the initial -1 or invalidateAll's 1, means pending.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id counts as handled, because there are no variables to set.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags is the only effect; no view is written.
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public ActivityUserProvingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is the root's slot plus the ten ids in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout)bindings[0];
        // Clears the layout tag that bind checked, so the same view cannot be bound again through
        // bind.
        this.rootView.setTag(null);
        this.tvTitle = (TextView)bindings[1];
        this.tvHouses = (TextView)bindings[2];
        this.etName = (EditText)bindings[3];
        this.tvMobile = (TextView)bindings[4];
        this.etMobile = (EditText)bindings[5];
        this.etVCode = (EditText)bindings[6];
        // Slot 7 is cast to TextView, while the control in slot 10 is a Button. Changing a view's
        // type in the layout needs a matching cast here, or the cast throws.
        this.btVCode = (TextView)bindings[7];
        this.llPapers = (LinearLayout)bindings[8];
        this.etPapers = (EditText)bindings[9];
        this.btSubmit = (Button)bindings[10];
        this.setRootTag(root);
        // dirtyFlags drops from -1 to 1 and a rebind is requested.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityUserProvingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserProvingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root and returns the binding for this layout.
        return (ActivityUserProvingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_user_proving, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUserProvingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserProvingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root's tag.
        return bind(inflater.inflate(R.layout.activity_user_proving, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUserProvingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserProvingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged for this layout before any slot is cast.
        if (!"layout/activity_user_proving_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityUserProvingBinding(bindingComponent, view);
        }
    }
}
