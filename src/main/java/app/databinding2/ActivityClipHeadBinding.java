/*
 * Gives typed access to the activity_clip_head layout's back text, image view and confirm text.
 * Every inflate and bind overload reaches the constructor, and bind first requires the root's
 * layout tag. The constructor has mapBindings fill four slots, copies them into fields and ends
 * with invalidateAll. The only mutable state is one dirty flag, read and written under the
 * instance lock: set by invalidateAll, cleared by executeBindings and tested by
 * hasPendingBindings.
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
 * Avatar crop: the picked image and confirm.
 */
public class ActivityClipHeadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvConfirm;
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
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.tv_confirm, 3);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only zero versus nonzero matters, so 1 marks a rebind as pending.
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
        // With 0 observed fields passed to the superclass, there is never a change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables; the call accepts any id and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting under the lock is the whole effect. The image in ivImage is never set from
            // here, so callers must load it themselves.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public ActivityClipHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, then tv_back, iv_image and tv_confirm at 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout)bindings[0];
        // The layout marker that bind compared is removed from the root here.
        this.rootView.setTag(null);
        this.tvBack = (TextView)bindings[1];
        this.ivImage = (ImageView)bindings[2];
        this.tvConfirm = (TextView)bindings[3];
        this.setRootTag(root);
        // Called after all assignments so the first pass sees every field set.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityClipHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityClipHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_clip_head under root and returns the binding made for
        // its tag.
        return (ActivityClipHeadBinding) DataBindingUtil.inflate(inflater, R.layout.activity_clip_head, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityClipHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityClipHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attaching; bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_clip_head, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityClipHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityClipHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: "layout/activity_clip_head_0" passes; a null or other tag throws, quoting the
        // found tag.
        if (!"layout/activity_clip_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityClipHeadBinding(bindingComponent, view);
        }
    }
}
