/*
 * Gives typed access to the evaluation screen: a title row, a container for evaluation entries and
 * a send button. The static block maps four view ids to slots 1 to 4. The constructor casts fields
 * from the five-slot array that the base class fills. The inflate and bind helpers converge on
 * that constructor after the root's tag is checked. Nothing is bound to data, so the dirty flag
 * only tracks whether a pass is pending.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import thwy.cust.android.R;

public class ShopEvalBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0, the root. It is held so its layout tag can be cleared.
     */
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    public final AppCompatButton sendEvalButton;
    @NonNull
    public final LinearLayoutCompat evalLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView titleLeftText;

    /**
     * Starts fully set. The constructor's invalidateAll reduces it to 1.
     */
    private long dirtyFlags = -1L;

    public ShopEvalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields.
        super(bindingComponent, root, 0);
        // Five slots: root 0, title left 1, title 2, evaluation layout 3, send button 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.sendEvalButton = (AppCompatButton) bindings[4];
        this.evalLayout = (LinearLayoutCompat) bindings[3];
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // After this, bind on the same view sees a null tag and throws.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleLeftText = (TextView) bindings[1];
        this.setRootTag(root);
        // Queues the first binding pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit this binding uses.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending whenever any bit is set. The value drops to zero only inside
            // executeBindings.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Resets under the lock, so a concurrent invalidateAll is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ShopEvalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopEvalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the optional parent and builds the binding from the root.
        return DataBindingUtil.<ShopEvalBinding>inflate(inflater, R.layout.layout_shop_eval, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShopEvalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopEvalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflate followed by the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_shop_eval, null, false), bindingComponent);
    }

    @NonNull
    public static ShopEvalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopEvalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent
    ) {
        // Accepts only an unbound root of this layout.
        if (!"layout/layout_shop_eval_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopEvalBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true without storing anything, whatever the id.
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_left, 1);
        // The title id is taken from another module's R class.
        sViewsWithIds.put(com.xys.libzxing.R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_eval, 3);
        sViewsWithIds.put(R.id.btn_send_eval, 4);
    }
}
