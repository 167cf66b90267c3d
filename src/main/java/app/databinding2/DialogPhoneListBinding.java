/*
 * Binds the dialog_phone_list layout to an object exposing a hint TextView, a hint view, a
 * RecyclerView and a cancel TextView. The constructor fills a five-slot array through mapBindings
 * and reads each field from the slot that sViewsWithIds gives its id, then marks the binding
 * dirty. The layout binds no data, so list contents and clicks are set up by whoever holds the
 * binding.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

public class DialogPhoneListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final View hintView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView hintText;
    private long dirtyFlags = -1L;

    static {
        // Slots run 1 to 4 in this order; slot 0 is the root, and the constructor reads each field
        // from the same number.
        sViewsWithIds.put(R.id.tv_hint, 1);
        sViewsWithIds.put(R.id.hint_view, 2);
        sViewsWithIds.put(R.id.rl_view, 3);
        sViewsWithIds.put(R.id.bt_cancel, 4);
    }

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
            // Any non-zero flag counts as pending; the flags go from -1 at creation to 1 after
            // invalidateAll and to 0 after executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public DialogPhoneListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root plus the four ids above. For example, tv_hint lands in slot 1 and is
        // read as hintText, and bt_cancel lands in slot 4 as cancelButton.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cancelButton = (TextView)bindings[4];
        // Cast to plain View, so any view type with id hint_view fits.
        this.hintView = (View)bindings[2];
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView)bindings[3];
        this.hintText = (TextView)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static DialogPhoneListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPhoneListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding itself; the result is cast
        // to this class.
        return (DialogPhoneListBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_phone_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogPhoneListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPhoneListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_phone_list, null, false), bindingComponent);
    }

    @NonNull
    public static DialogPhoneListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPhoneListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the one the dialog_phone_list root gets when inflated.
        if (!"layout/dialog_phone_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogPhoneListBinding(bindingComponent, view);
        }
    }
}
