/*
 * Binds the dialog_sex layout to an object exposing three TextViews, tv_man, tv_girl and
 * tv_remove, under the field names manText, girlText and removeText. Inflate and bind both end in
 * the constructor, which gets the views from a four-slot array filled by mapBindings and then
 * calls invalidateAll. No values are bound, so the text views are driven entirely by the code
 * holding the binding.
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

import thwy.cust.android.R;

public class DialogSexBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView girlText;
    @NonNull
    public final TextView manText;
    @NonNull
    public final TextView removeText;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // Slots follow this order: tv_man 1, tv_girl 2, tv_remove 3; slot 0 is reserved for the
        // root.
        sViewsWithIds.put(R.id.tv_man, 1);
        sViewsWithIds.put(R.id.tv_girl, 2);
        sViewsWithIds.put(R.id.tv_remove, 3);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        // Asks the framework to run executeBindings later, once the lock above is released.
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
        // Returning false tells the base class nothing changed, so no rebind follows.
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
            // Zero ends the pending state; hasPendingBindings returns false until invalidateAll
            // runs again.
            this.dirtyFlags = 0L;
        }
    }

    public DialogSexBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is one root slot plus three id slots, matching the highest index, 3, in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        // girlText reads slot 2 and manText reads slot 1, the reverse of their declaration order,
        // so any index change in the static block must be matched here.
        this.girlText = (TextView)bindings[2];
        this.manText = (TextView)bindings[1];
        this.removeText = (TextView)bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static DialogSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogSexBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_sex, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogSexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and then checked by bind, so a layout whose root lacks the
        // expected tag fails here.
        return bind(inflater.inflate(R.layout.dialog_sex, null, false), bindingComponent);
    }

    @NonNull
    public static DialogSexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSexBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/dialog_sex_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogSexBinding(bindingComponent, view);
        }
    }
}
