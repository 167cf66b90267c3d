/*
 * Binds the activity_user_detail layout, giving callers typed access to its views: a back
 * TextView, an ImageView, several LinearLayout rows and the TextViews that show values. The id
 * table maps 13 view ids to slots 1 through 13. mapBindings fills those slots from the view tree,
 * and the constructor casts each one to its field, with the root LinearLayout in slot 0. No
 * variables or observed fields exist, so the dirty flags only mark a pending rebind, set by
 * invalidateAll and cleared by executeBindings. Instances are made through inflate or bind, which
 * check the root's layout tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * Profile: avatar, nickname, sex, email, mobile, password and account deletion rows.
 */
public class ActivityUserDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled by the static block below. Static initializers run in order when the class
     * initializes, so the table is complete before any constructor passes it to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView civHead;
    @NonNull
    public final LinearLayout itemClean;
    @NonNull
    public final LinearLayout itemDeleteAccount;
    @NonNull
    public final LinearLayout itemEmail;
    @NonNull
    public final LinearLayout itemRegister;
    @NonNull
    public final LinearLayout itemSex;
    @NonNull
    public final LinearLayout itemUsername;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvMobile;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final TextView tvSex;
    @NonNull
    public final TextView tvTitleBack;
    @NonNull
    public final TextView tvUsername;
    @NonNull
    private final LinearLayout rootView;
    /**
     * All bits are set initially, so a binding is reported pending until executeBindings sets the
     * flags to 0.
     */
    private long dirtyFlags = -1L;

    static {
        // The root takes slot 0; the views below take the slots after it.
        sViewsWithIds.put(R.id.tv_title_back, 1);
        // Rows and their text views take adjacent slots. Each number must equal the index cast in
        // the constructor; for example, tv_email at 10 becomes tvEmail.
        sViewsWithIds.put(R.id.item_register, 2);
        sViewsWithIds.put(R.id.tv_register, 3);
        sViewsWithIds.put(R.id.civ_head, 4);
        sViewsWithIds.put(R.id.item_username, 5);
        sViewsWithIds.put(R.id.tv_username, 6);
        sViewsWithIds.put(R.id.item_sex, 7);
        sViewsWithIds.put(R.id.tv_sex, 8);
        sViewsWithIds.put(R.id.item_email, 9);
        sViewsWithIds.put(R.id.tv_email, 10);
        sViewsWithIds.put(R.id.tv_mobile, 11);
        sViewsWithIds.put(R.id.item_clean, 12);
        sViewsWithIds.put(R.id.item_delete_account, 13);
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
            // True from construction until executeBindings zeroes the flags, then true again after
            // each invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every field change is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id reports success, while nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags is all this does, because the layout has no expressions to apply.
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public ActivityUserDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 is slot 0 for the root plus the 13 ids in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout)bindings[0];
        // Clears the tag that bind matched, so passing this view to bind again throws.
        this.rootView.setTag(null);
        this.tvTitleBack = (TextView)bindings[1];
        this.itemRegister = (LinearLayout)bindings[2];
        this.tvRegister = (TextView)bindings[3];
        this.civHead = (ImageView)bindings[4];
        this.itemUsername = (LinearLayout)bindings[5];
        this.tvUsername = (TextView)bindings[6];
        this.itemSex = (LinearLayout)bindings[7];
        this.tvSex = (TextView)bindings[8];
        this.itemEmail = (LinearLayout)bindings[9];
        this.tvEmail = (TextView)bindings[10];
        this.tvMobile = (TextView)bindings[11];
        this.itemClean = (LinearLayout)bindings[12];
        this.itemDeleteAccount = (LinearLayout)bindings[13];
        this.setRootTag(root);
        // Runs after all 14 slots are cast. dirtyFlags becomes 1 and a rebind is requested.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root and returns the binding for this layout.
        return (ActivityUserDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_user_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then bind verifies the root's tag before construction.
        return bind(inflater.inflate(R.layout.activity_user_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUserDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag, or one whose tag was already cleared by a previous
        // bind, throws.
        if (!"layout/activity_user_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityUserDetailBinding(bindingComponent, view);
        }
    }
}
