/*
 * Wraps an inflated activity_complaint layout and exposes typed references to the root and its
 * nine id'd children. The static id-to-slot table feeds mapBindings in the constructor, and the
 * constructor casts the resulting ten-slot array into the public fields. bind checks the root tag
 * and then calls the constructor, while the four-argument inflate leaves creation to
 * DataBindingUtil. The only mutable state is the dirty flag, guarded by synchronized(this):
 * invalidateAll sets it and executeBindings clears it, and no variable or observable feeds any
 * view.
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

import thwy.cust.android.R;

/**
 * Complaint form: text, images, house, time, contact and submit.
 */
public class ActivityComplaintBinding extends ViewDataBinding {
    /**
     * The layout has no include tags, so mapBindings gets null here and builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final EditText etMobile;
    @NonNull
    public final EditText etRepair;
    @NonNull
    public final RecyclerView rvImage;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvContentCount;
    @NonNull
    public final TextView tvSelectHouse;
    @NonNull
    public final TextView tvSelectTime;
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
        sViewsWithIds.put(R.id.et_content, 2);
        sViewsWithIds.put(R.id.tv_content_count, 3);
        sViewsWithIds.put(R.id.rv_image, 4);
        sViewsWithIds.put(R.id.tv_select_house, 5);
        sViewsWithIds.put(R.id.tv_select_time, 6);
        sViewsWithIds.put(R.id.et_repair, 7);
        sViewsWithIds.put(R.id.et_mobile, 8);
        sViewsWithIds.put(R.id.btn_submit, 9);
    }

    /**
     * Sets the single flag bit and asks for a rebind. Because executeBindings writes nothing to
     * views, the only visible effect is that hasPendingBindings reports true until that rebind
     * runs.
     */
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

    /**
     * The constructor declares 0 observed fields to the superclass, so no field change can mark
     * this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

    public ActivityComplaintBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 is the slot count: slot 0 for the root plus slots 1 to 9 from sViewsWithIds. A new
        // id'd view needs a table entry, a larger count and a new field.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout)bindings[0];
        // Drops the layout tag that bind checked, so the bound root no longer carries it.
        this.rootView.setTag(null);
        this.tvBack = (TextView)bindings[1];
        // Each cast must match the widget in the XML; if et_content became a plain TextView, this
        // line would throw ClassCastException.
        this.etContent = (EditText)bindings[2];
        this.tvContentCount = (TextView)bindings[3];
        this.rvImage = (RecyclerView)bindings[4];
        this.tvSelectHouse = (TextView)bindings[5];
        this.tvSelectTime = (TextView)bindings[6];
        this.etRepair = (EditText)bindings[7];
        this.etMobile = (EditText)bindings[8];
        this.btnSubmit = (Button)bindings[9];
        this.setRootTag(root);
        // Runs last so that every field is assigned before the first rebind is requested.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityComplaintBinding) DataBindingUtil.inflate(inflater, R.layout.activity_complaint, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the root's layout_ attributes from the XML are
        // not applied; bind then verifies the tag.
        return bind(inflater.inflate(R.layout.activity_complaint, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityComplaintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityComplaintBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal is on the left, so a view with a null tag fails the check rather than
        // throwing NullPointerException. Any view not tagged as this layout's root is rejected
        // with RuntimeException.
        if (!"layout/activity_complaint_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityComplaintBinding(bindingComponent, view);
        }
    }
}
