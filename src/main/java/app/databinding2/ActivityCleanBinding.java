/*
 * Exposes the activity_clean layout's back, cancel, confirm and get-code texts and the code field
 * as typed views. The inflate and bind overloads all end in the constructor; bind rejects a root
 * whose tag is not the layout marker. The constructor lets mapBindings place the root and five
 * id'd views into six slots, assigns the fields, and then calls invalidateAll. A single dirty
 * flag, guarded by the instance lock, is all this binding tracks: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings tests it.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * Account deletion: SMS code entry with cancel and confirm.
 */
public class ActivityCleanBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView btnBack;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final TextView btnGetCode;
    @NonNull
    public final EditText etCode;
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
        sViewsWithIds.put(R.id.et_code, 2);
        sViewsWithIds.put(R.id.btn_get_code, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
        sViewsWithIds.put(R.id.btn_confirm, 5);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 suffices, since hasPendingBindings only checks for nonzero.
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
        // Nothing is observed (the superclass gets 0 fields), so a change is never reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, every id is accepted and ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is all this does. No view text or state is set from
            // here, so etCode keeps whatever the user typed.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public ActivityCleanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0, then btn_back, et_code, btn_get_code, btn_cancel and
        // btn_confirm at 1 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout)bindings[0];
        // Drops the layout marker from the root after it has been matched.
        this.rootView.setTag(null);
        this.btnBack = (TextView)bindings[1];
        this.etCode = (EditText)bindings[2];
        this.btnGetCode = (TextView)bindings[3];
        this.btnCancel = (TextView)bindings[4];
        this.btnConfirm = (TextView)bindings[5];
        this.setRootTag(root);
        // Runs after every field is set, so the first rebind runs on a complete binding.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_clean, attaches it to root if asked, and returns the
        // binding for its tag.
        return (ActivityCleanBinding) DataBindingUtil.inflate(inflater, R.layout.activity_clean, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCleanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and unattached, then sent through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_clean, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCleanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCleanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Anything other than "layout/activity_clean_0", null included, throws with the found tag
        // in the message.
        if (!"layout/activity_clean_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityCleanBinding(bindingComponent, view);
        }
    }
}
