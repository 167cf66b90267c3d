/*
 * Wraps the inflated user-invitation layout and exposes nine id-bearing views as typed fields: two
 * EditTexts, a Button, and two LinearLayout rows that each hold an ImageView. Both inflate and
 * bind lead to the constructor, which fills 10 slots through mapBindings (root at 0) and casts
 * them in table order. No data variable is bound. dirtyFlags is the only mutable state:
 * invalidateAll in the constructor sets it, and the first executeBindings clears it without
 * changing any view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * House user invitation: relation, name, mobile and submit.
 */
public class ActivityRequestUserBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry pairs a view id with the slot the constructor reads, so an edit here must be
     * matched there and in the count given to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etMobile;
    @NonNull
    public final EditText etName;
    @NonNull
    public final ImageView imOwner;
    @NonNull
    public final ImageView imTenement;
    @NonNull
    public final LinearLayout llOwner;
    @NonNull
    public final LinearLayout llTenement;
    @NonNull
    public final TextView tvTitleLeft;
    @NonNull
    public final TextView tvVillage;
    @NonNull
    private final LinearLayout rootView;
    /**
     * All bits are set initially, so a binding is reported pending until executeBindings sets the
     * flags to 0.
     */
    private long dirtyFlags = -1L;

    static {
        // The root takes slot 0; the views below take the slots after it.
        sViewsWithIds.put(R.id.tv_title_left, 1);
        sViewsWithIds.put(R.id.tv_village, 2);
        sViewsWithIds.put(R.id.ll_owner, 3);
        sViewsWithIds.put(R.id.im_owner, 4);
        sViewsWithIds.put(R.id.ll_tenement, 5);
        sViewsWithIds.put(R.id.im_tenement, 6);
        sViewsWithIds.put(R.id.et_name, 7);
        sViewsWithIds.put(R.id.et_mobile, 8);
        sViewsWithIds.put(R.id.btn_submit, 9);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value means pending; requestRebind then arranges for executeBindings to
            // run and zero it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock as every write, so the value seen is the latest one on
            // any thread.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False because no observable field is tracked; super was told there are 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Ends the pending state under the lock; no view is assigned anything here.
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public ActivityRequestUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine mapped ids plus the root give 10, one more than the highest slot, 9, used by
        // btnSubmit.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout)bindings[0];
        // Removing the layout tag makes any later bind on this view throw instead of wrapping it
        // twice.
        this.rootView.setTag(null);
        this.tvTitleLeft = (TextView)bindings[1];
        this.tvVillage = (TextView)bindings[2];
        this.llOwner = (LinearLayout)bindings[3];
        this.imOwner = (ImageView)bindings[4];
        this.llTenement = (LinearLayout)bindings[5];
        this.imTenement = (ImageView)bindings[6];
        // etName is slot 7 here, after the relation rows, matching the order in the static table.
        this.etName = (EditText)bindings[7];
        this.etMobile = (EditText)bindings[8];
        this.btnSubmit = (Button)bindings[9];
        // Saves this binding on the root view so the library can retrieve it from the view later.
        this.setRootTag(root);
        // Leaves the binding pending until its first scheduled pass.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityRequestUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and otherwise behaves like the four-argument
        // form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRequestUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id picks the binding class inside DataBindingUtil; the cast narrows the
        // returned type.
        return (ActivityRequestUserBinding) DataBindingUtil.inflate(inflater, R.layout.activity_request_user, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRequestUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRequestUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent or attachment, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.activity_request_user, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRequestUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRequestUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout, or one already bound (tag cleared to null), fails here with
        // a RuntimeException naming that tag.
        if (!"layout/activity_request_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityRequestUserBinding(bindingComponent, view);
        }
    }
}
