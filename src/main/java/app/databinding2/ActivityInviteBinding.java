/*
 * Wraps an inflated activity_invite tree with a LinearLayout root and exposes thirteen id'd views:
 * ten texts, two LinearLayouts and an ImageView. The constructor fills a fourteen-slot array from
 * the id table and copies each slot into its field with a cast, so the slot numbers in the static
 * table and the indexes read in the constructor must match. The only state that changes later is
 * the dirty flag, guarded by the instance lock; executeBindings clears it without touching any
 * view, so whatever these views show is set by the layout or by other code.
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
 * Invitation card: owner or visitor details, QR code, save and share.
 */
public class ActivityInviteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Thirteen entries fill slots 1 to 13; slot 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView ivQrCode;
    @NonNull
    public final LinearLayout llInvite;
    @NonNull
    public final LinearLayout llVisitor;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvBottom;
    @NonNull
    public final TextView tvInviteName;
    @NonNull
    public final TextView tvInviteState;
    @NonNull
    public final TextView tvInviteVillage;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvSetting;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvVisitorDate;
    @NonNull
    public final TextView tvVisitorName;
    @NonNull
    private final LinearLayout rootView;
    /**
     * All bits are set initially, so a binding is reported pending until executeBindings sets the
     * flags to 0.
     */
    private long dirtyFlags = -1L;

    static {
        // The root takes slot 0; the views below take the slots after it.
        sViewsWithIds.put(R.id.tv_back, 1);
        sViewsWithIds.put(R.id.tv_setting, 2);
        sViewsWithIds.put(R.id.ll_invite, 3);
        sViewsWithIds.put(R.id.tv_invite_name, 4);
        sViewsWithIds.put(R.id.tv_invite_state, 5);
        sViewsWithIds.put(R.id.tv_invite_village, 6);
        sViewsWithIds.put(R.id.ll_visitor, 7);
        sViewsWithIds.put(R.id.tv_visitor_name, 8);
        sViewsWithIds.put(R.id.tv_visitor_date, 9);
        sViewsWithIds.put(R.id.iv_qr_code, 10);
        sViewsWithIds.put(R.id.tv_bottom, 11);
        sViewsWithIds.put(R.id.tv_save, 12);
        sViewsWithIds.put(R.id.tv_share, 13);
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
            // Nonzero means pending; both the initial -1 and the 1 set by invalidateAll count.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id without storing anything, so a caller setting a variable never sees
     * a rejection.
     */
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

    public ActivityInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots hold the root plus the thirteen views; a slot number at or above this
        // length would not fit the array.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout)bindings[0];
        // Only the root's tag is cleared, so the tag check in bind rejects this root if it is
        // passed to bind again.
        this.rootView.setTag(null);
        this.tvBack = (TextView)bindings[1];
        this.tvSetting = (TextView)bindings[2];
        // ll_invite and ll_visitor must be LinearLayouts in the layout, and iv_qr_code an
        // ImageView, or their casts throw ClassCastException.
        this.llInvite = (LinearLayout)bindings[3];
        this.tvInviteName = (TextView)bindings[4];
        this.tvInviteState = (TextView)bindings[5];
        this.tvInviteVillage = (TextView)bindings[6];
        this.llVisitor = (LinearLayout)bindings[7];
        this.tvVisitorName = (TextView)bindings[8];
        this.tvVisitorDate = (TextView)bindings[9];
        this.ivQrCode = (ImageView)bindings[10];
        this.tvBottom = (TextView)bindings[11];
        this.tvSave = (TextView)bindings[12];
        this.tvShare = (TextView)bindings[13];
        // setRootTag links this binding to the root view; invalidateAll comes after every field is
        // set, so the pass it schedules sees all the views.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent and attach choice and returns the binding
        // for this layout id, cast to this class.
        return (ActivityInviteBinding) DataBindingUtil.inflate(inflater, R.layout.activity_invite, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflate: the root is not attached and gets no parent layout params, then bind
        // verifies the tag.
        return bind(inflater.inflate(R.layout.activity_invite, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityInviteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInviteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Exact match on the root's tag; a null or different tag throws a RuntimeException that
        // names it.
        if (!"layout/activity_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityInviteBinding(bindingComponent, view);
        }
    }
}
