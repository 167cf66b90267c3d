/*
 * Binds the views of the activity_special_services layout to public fields: text views, three
 * EditText inputs, two RecyclerViews, two LinearLayout rows, a Button and a MaterialRefreshLayout.
 * The static id table gives each view id a slot in the array that mapBindings fills from the
 * inflated tree, and the constructor casts each slot to its field. No variables or observed fields
 * exist, so the dirty-flag methods only track whether a rebind is pending: invalidateAll sets it
 * and executeBindings clears it. Callers get an instance through the inflate or bind factories,
 * and each of them ends in the constructor.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cjj.MaterialRefreshLayout;
import thwy.cust.android.R;

public class ActivitySpecialServicesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots run 1 through 16 with no gaps, and each must match the index cast in the
        // constructor. Adding a view means adding an entry here, raising the count passed to
        // mapBindings and casting the new slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_back, 1);
        sViewsWithIds.put(R.id.tv_leave_msg, 2);
        sViewsWithIds.put(R.id.tv_reply, 3);
        sViewsWithIds.put(R.id.ll_leave_msg, 4);
        sViewsWithIds.put(R.id.tv_room_sign, 5);
        sViewsWithIds.put(R.id.et_mobile, 6);
        sViewsWithIds.put(R.id.et_title, 7);
        sViewsWithIds.put(R.id.et_content, 8);
        sViewsWithIds.put(R.id.tv_content_count, 9);
        sViewsWithIds.put(R.id.rv_images, 10);
        sViewsWithIds.put(R.id.tv_choose_album, 11);
        sViewsWithIds.put(R.id.ll_service_tel, 12);
        sViewsWithIds.put(R.id.tv_service_tel, 13);
        sViewsWithIds.put(R.id.btn_submit, 14);
        sViewsWithIds.put(R.id.refresh_layout, 15);
        sViewsWithIds.put(R.id.rv_my_services, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvLeaveMsg;
    @NonNull
    public final TextView tvReply;
    @NonNull
    public final LinearLayout llLeaveMsg;
    @NonNull
    public final TextView tvRoomSign;
    @NonNull
    public final EditText etMobile;
    @NonNull
    public final EditText etTitle;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextView tvContentCount;
    @NonNull
    public final RecyclerView rvImages;
    @NonNull
    public final TextView tvChooseAlbum;
    @NonNull
    public final LinearLayout llServiceTel;
    @NonNull
    public final TextView tvServiceTel;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvMyServices;

    public ActivitySpecialServicesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 17 is slot 0 for the root plus the 16 ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Slot 0 is the root view whose layout tag bind just checked, and clearing it means a
        // second call to bind with the same view fails that check.
        this.mboundView0.setTag(null);
        this.tvBack = (TextView) bindings[1];
        this.tvLeaveMsg = (TextView) bindings[2];
        this.tvReply = (TextView) bindings[3];
        this.llLeaveMsg = (LinearLayout) bindings[4];
        this.tvRoomSign = (TextView) bindings[5];
        this.etMobile = (EditText) bindings[6];
        this.etTitle = (EditText) bindings[7];
        this.etContent = (EditText) bindings[8];
        this.tvContentCount = (TextView) bindings[9];
        this.rvImages = (RecyclerView) bindings[10];
        this.tvChooseAlbum = (TextView) bindings[11];
        this.llServiceTel = (LinearLayout) bindings[12];
        this.tvServiceTel = (TextView) bindings[13];
        this.btnSubmit = (Button) bindings[14];
        this.refreshLayout = (MaterialRefreshLayout) bindings[15];
        this.rvMyServices = (RecyclerView) bindings[16];
        // Stores this binding on the root view so the library can find it again from the view.
        setRootTag(root);
        // Runs last so every field is assigned before a rebind is requested. mDirtyFlags, all ones
        // from its initializer, becomes 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only the lowest bit. The lock keeps this write from interleaving with
        // executeBindings reading and zeroing the same field.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, whether it is the initial all-ones or the 1 set by
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, because the layout declares no variables.
        // The true result tells callers the id was handled.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every id falls through to false and no field
        // change leads to a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under one lock, so hasPendingBindings reports false
        // afterwards. With no binding expressions, there are no view updates to apply.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Level 0: a flag per observed field, then one for invalidateAll.
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivitySpecialServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpecialServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root and returns the binding it creates for
        // it.
        return DataBindingUtil.<ActivitySpecialServicesBinding>inflate(inflater, R.layout.activity_special_services, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySpecialServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpecialServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root's tag
        // is checked.
        return bind(inflater.inflate(R.layout.activity_special_services, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySpecialServicesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySpecialServicesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks a root inflated from this layout. Any other view, or a root already bound,
        // throws here before any slot is cast to a wrong type.
        if (!"layout/activity_special_services_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySpecialServicesBinding(bindingComponent, view);
    }
}
