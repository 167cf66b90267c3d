/*
 * Binds the add-shop-address form: name, phone and address inputs, a save button, and a title bar
 * that comes from an included layout with its own binding. The constructor maps the tree, wires
 * the included binding in with setContainedBinding, and then invalidates both. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on the title bar binding as
 * well as this one. A change reported by the title bar sets this binding's 0x1 flag.
 */
package app.databinding2;

import android.arch.lifecycle.LifecycleOwner;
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

import thwy.cust.android.R;

public class ShopAddressAddBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    static {
        // Describes one include inside the root (slot 0): the view tagged include_titlebar_new
        // goes to slot 1 and is bound from R.layout.include_titlebar_new. The size 6 matches the
        // slot count.
        includedLayouts = new IncludedLayouts(6);
        includedLayouts.setIncludes(0,
            new String[] {"include_titlebar_new"},
            new int[] {1},
            new int[] {R.layout.include_titlebar_new});
    }

    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // Starts at slot 2 because slots 0 and 1 are taken by the root and the included title bar.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.et_name, 2);
        viewIds.put(R.id.et_phone, 3);
        viewIds.put(R.id.ed_address, 4);
        viewIds.put(R.id.btn_save, 5);
    }
    private long dirtyFlags = -1;
    @NonNull
    public final android.widget.EditText addressInput;
    @NonNull
    public final android.widget.Button saveButton;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.EditText nameInput;
    @NonNull
    public final android.widget.EditText phoneInput;
    @Nullable
    public final IncludeTitlebarNewBinding titleBar;

    public ShopAddressAddBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        // The 1 reserves one local field id, id 0, which onFieldChange maps to the title bar
        // binding.
        super(bindings, root, 1);
        final Object[] bindings2 = mapBindings(bindings, root, 6, includedLayouts, viewIds);
        this.saveButton = (Button) bindings2[5];
        this.addressInput = (EditText) bindings2[4];
        this.nameInput = (EditText) bindings2[2];
        this.phoneInput = (EditText) bindings2[3];
        this.container = (android.widget.LinearLayout) bindings2[0];
        this.container.setTag(null);
        this.titleBar = (IncludeTitlebarNewBinding) bindings2[1];
        // Makes the title bar binding a child of this one, so its rebinds are driven through this
        // binding's executeBindings.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses 0x2, while title bar changes use 0x1; so after construction the flags read 0x2,
            // and a title bar change before the next pass makes them 0x3.
            dirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding follows the same lifecycle as this one.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleBarChanged((IncludeTitlebarNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleBarChanged(IncludeTitlebarNewBinding TitleBar, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the only one acted on: it ORs in 0x1 and returns true, while any other
            // id returns false.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the included binding's pending bindings after this binding's flags are cleared.
        executeBindingsOn(titleBar);
    }

    @NonNull
    public static ShopAddressAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopAddressAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ShopAddressAddBinding>inflate(inflater, thwy.cust.android.R.layout.layout_shop_address_add, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShopAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopAddressAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(thwy.cust.android.R.layout.layout_shop_address_add, null, false), bindingComponent);
    }
    @NonNull
    public static ShopAddressAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopAddressAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the root marker of layout_shop_address_add, including
        // a root whose tag this constructor already cleared.
        if (!"layout/layout_shop_address_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopAddressAddBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
