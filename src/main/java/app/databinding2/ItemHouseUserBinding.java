/*
 * Binds the item_house_user row, whose root is a SwipeItemLayout holding a user image, name and
 * type texts and a remove text view; the layout declares no variables or expressions. The inflate
 * overloads and the bind overloads all finish in the constructor. The constructor maps views into
 * five slots by id, keeps typed references, clears the root's layout tag and requests a first
 * rebind. The only mutable state is the dirty flag word, and every method that touches it holds
 * this binding's lock.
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
import android.widget.ImageView;
import android.widget.TextView;
import thwy.cust.android.view.SwipeItemLayout;

import thwy.cust.android.R;

/**
 * Swipe row of a house user with its remove action.
 */
public class ItemHouseUserBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView ivUserPic;
    @NonNull
    public final TextView removeButton;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvType;
    /**
     * Cast to SwipeItemLayout in the constructor, so a layout whose root is any other view type
     * fails there with ClassCastException.
     */
    @NonNull
    private final SwipeItemLayout rootView;
    /**
     * All bits are set initially, so a binding is reported pending until executeBindings sets the
     * flags to 0.
     */
    private long dirtyFlags = -1L;

    static {
        // The root takes slot 0; the views below take the slots after it.
        sViewsWithIds.put(R.id.iv_user_pic, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_type, 3);
        sViewsWithIds.put(R.id.remove_button, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough, because hasPendingBindings only asks whether the word is
            // nonzero.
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
        // The superclass call declares zero observed fields, so nothing can change and the answer
        // is always false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id by answering true while storing nothing, since the layout has
        // none.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Swapping the word for 0 under the lock keeps a concurrent invalidateAll from being lost;
        // no view is set afterwards as there are no expressions.
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public ItemHouseUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids from sViewsWithIds, with removeButton last at
        // slot 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootView = (SwipeItemLayout)bindings[0];
        // Removes the layout tag once mapping is done, so a second bind on this root fails the tag
        // check.
        this.rootView.setTag(null);
        this.ivUserPic = (ImageView)bindings[1];
        this.tvName = (TextView)bindings[2];
        this.tvType = (TextView)bindings[3];
        this.removeButton = (TextView)bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ItemHouseUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHouseUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library creates the binding for this layout id and returns the base type, which the
        // cast narrows.
        return (ItemHouseUserBinding) DataBindingUtil.inflate(inflater, R.layout.item_house_user, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHouseUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHouseUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_house_user, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHouseUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHouseUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against binding a view not inflated from item_house_user; the message shows
        // whatever tag was found, null included.
        if (!"layout/item_house_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemHouseUserBinding(bindingComponent, view);
        }
    }
}
