/*
 * Binds the dialog_type_select layout to an object exposing four TextViews: a title, two type
 * choices and a clean option. All inflate and bind overloads reach the constructor, which pulls
 * the views from a five-slot array built by mapBindings and requests a first rebind. The layout
 * binds no data, so the dirty flags only record whether that rebind has run.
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

import com.xys.libzxing.R;

public class DialogTypeSelectBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView cleanText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView type1Text;
    @NonNull
    public final TextView type2Text;
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 1; executeBindings then sets it to
     * 0.
     */
    private long dirtyFlags = -1L;

    static {
        // The title id is read from the R class imported above, while the other three ids, and the
        // layout in inflate, come from thwy.cust.android.R; the slot numbers are what tie each id
        // to a field.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(thwy.cust.android.R.id.tv_ty1, 2);
        sViewsWithIds.put(thwy.cust.android.R.id.tv_ty2, 3);
        sViewsWithIds.put(thwy.cust.android.R.id.tv_clean, 4);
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
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The argument is ignored; every id returns true.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public DialogTypeSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 holds the root and slots 1 to 4 hold the views keyed above; for example, tv_clean
        // sits at 4 and is read as cleanText.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        // Removes the root's layout tag once mapping is done, so a later bind on this view would
        // fail the check in bind.
        this.rootLayout.setTag(null);
        this.cleanText = (TextView)bindings[4];
        this.titleText = (TextView)bindings[1];
        this.type1Text = (TextView)bindings[2];
        this.type2Text = (TextView)bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static DialogTypeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTypeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogTypeSelectBinding) DataBindingUtil.inflate(inflater, thwy.cust.android.R.layout.dialog_type_select, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTypeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then validates the root tag in bind.
        return bind(inflater.inflate(thwy.cust.android.R.layout.dialog_type_select, null, false), bindingComponent);
    }

    @NonNull
    public static DialogTypeSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTypeSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from dialog_type_select carries this tag; anything else throws with
        // the tag it had.
        if (!"layout/dialog_type_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogTypeSelectBinding(bindingComponent, view);
        }
    }
}
