/*
 * Binds the select-dialog layout to typed view fields: an edit text, a clear icon, a list and
 * three text views, looked up once through the id table. The layout has no binding variables, so
 * setVariable, onFieldChange and executeBindings change no views. The only state is the dirty
 * flag, which invalidateAll sets and executeBindings clears. The static inflate overloads either
 * inflate through DataBindingUtil or inflate the raw layout and pass it to bind, which checks the
 * root's layout tag before building the object.
 */
package app.databinding;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import thwy.cust.android.R;

public class DialogBaseSelectBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.et_text, 1);
        viewIdMap.put(R.id.iv_clean, 2);
        viewIdMap.put(R.id.lv_list, 3);
        viewIdMap.put(R.id.tv_clean, 4);
        viewIdMap.put(R.id.tv_no, 5);
        viewIdMap.put(R.id.tv_yes, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final EditText etText;
    @NonNull
    public final ImageView ivClean;
    @NonNull
    public final ListView lvList;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvClean;
    @NonNull
    public final TextView tvNo;
    @NonNull
    public final TextView tvYes;

    public DialogBaseSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIdMap);
        this.etText = (EditText) bindings[1];
        this.ivClean = (ImageView) bindings[2];
        this.lvList = (ListView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag string that bind() checked. setRootTag then records this binding
        // on the root view.
        this.rootLayout.setTag(null);
        this.tvClean = (TextView) bindings[4];
        this.tvNo = (TextView) bindings[5];
        this.tvYes = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this lock, so invalidation on one thread and a rebind
        // on another see the same value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings runs, since the flag starts at
            // -1 and invalidateAll sets it to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id reports success, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static DialogBaseSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBaseSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogBaseSelectBinding>inflate(inflater, thwy.cust.android.R.layout.dialog_base_select, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogBaseSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBaseSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind, so the tag check applies
        // here too.
        return bind(inflater.inflate(thwy.cust.android.R.layout.dialog_base_select, null, false), bindingComponent);
    }
    @NonNull
    public static DialogBaseSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBaseSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag, for example a root inflated from
        // another layout. It throws a RuntimeException naming the tag it found.
        if (!"layout/dialog_base_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBaseSelectBinding(bindingComponent, view);
    }
}
