/*
 * Wraps the inflated repair-detail layout and exposes its 23 id-bearing views as typed final
 * fields, among them two RecyclerViews, a RatingBar and an EditText. Each static factory reaches
 * the constructor, either through bind or through DataBindingUtil.inflate. There, mapBindings
 * fills 24 slots, with slot 0 for the root, and each slot is cast to its field. The binding holds
 * no data variables: its dirty flags only record whether the first scheduled pass has run, and
 * that pass writes nothing to the views.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * Repair detail: reporter, state steps, content, images, timeline and rating.
 */
public class ActivityRepairDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slot indices; the constructor reads bindings[i] for the
     * same i. Inserting a view means shifting the later slots here and in the constructor, and
     * raising the count passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView civHead;
    @NonNull
    public final EditText edAppraise;
    @NonNull
    public final ImageView ivAccept;
    @NonNull
    public final ImageView ivAssess;
    @NonNull
    public final ImageView ivAssign;
    @NonNull
    public final ImageView ivComplete;
    @NonNull
    public final ImageView ivHandle;
    @NonNull
    public final LinearLayout llScore;
    @NonNull
    public final RatingBar rbScore;
    @NonNull
    public final RecyclerView rvImages;
    @NonNull
    public final RecyclerView rvSchedule;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvSetting;
    @NonNull
    public final TextView tvSide;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvStateTime;
    @NonNull
    public final TextView tvTaskCode;
    @NonNull
    public final TextView tvUserName;
    /**
     * viewAccept through viewComplete are typed as plain View, so any widget at those ids passes
     * the cast in the constructor.
     */
    @NonNull
    public final View viewAccept;
    @NonNull
    public final View viewAssign;
    @NonNull
    public final View viewComplete;
    @NonNull
    public final View viewHandle;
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
        sViewsWithIds.put(R.id.civ_head, 2);
        sViewsWithIds.put(R.id.tv_user_name, 3);
        sViewsWithIds.put(R.id.tv_task_code, 4);
        sViewsWithIds.put(R.id.tv_state, 5);
        sViewsWithIds.put(R.id.tv_state_time, 6);
        sViewsWithIds.put(R.id.iv_accept, 7);
        sViewsWithIds.put(R.id.view_accept, 8);
        sViewsWithIds.put(R.id.iv_assign, 9);
        sViewsWithIds.put(R.id.view_assign, 10);
        sViewsWithIds.put(R.id.iv_handle, 11);
        sViewsWithIds.put(R.id.view_handle, 12);
        sViewsWithIds.put(R.id.iv_complete, 13);
        sViewsWithIds.put(R.id.view_complete, 14);
        sViewsWithIds.put(R.id.iv_assess, 15);
        sViewsWithIds.put(R.id.tv_content, 16);
        sViewsWithIds.put(R.id.rv_images, 17);
        sViewsWithIds.put(R.id.rv_schedule, 18);
        sViewsWithIds.put(R.id.tv_side, 19);
        sViewsWithIds.put(R.id.ll_score, 20);
        sViewsWithIds.put(R.id.rb_score, 21);
        sViewsWithIds.put(R.id.ed_appraise, 22);
        sViewsWithIds.put(R.id.tv_setting, 23);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 1 is enough to make the flags nonzero; requestRebind schedules
            // executeBindings rather than running it here.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Synchronized like every write to dirtyFlags, so the answer reflects the last
            // invalidateAll or executeBindings on any thread.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no tracked field change ever asks for a rebind; none are
        // registered, since super got a count of 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only resets the pending state under the lock; none of the views below are given values
        // by this pass.
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public ActivityRepairDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 23 mapped ids plus the root make 24. The count has to reach past the highest index, 23,
        // or the slot for tvSetting would not exist.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout)bindings[0];
        // Clearing the root's layout tag means a later bind on this view fails its tag check
        // instead of creating a second binding.
        this.rootView.setTag(null);
        this.tvBack = (TextView)bindings[1];
        this.civHead = (ImageView)bindings[2];
        this.tvUserName = (TextView)bindings[3];
        this.tvTaskCode = (TextView)bindings[4];
        this.tvState = (TextView)bindings[5];
        this.tvStateTime = (TextView)bindings[6];
        this.ivAccept = (ImageView)bindings[7];
        // The typed casts around this one throw ClassCastException if the layout changes a view's
        // class, for example if rb_score stopped being a RatingBar.
        this.viewAccept = (View)bindings[8];
        this.ivAssign = (ImageView)bindings[9];
        this.viewAssign = (View)bindings[10];
        this.ivHandle = (ImageView)bindings[11];
        this.viewHandle = (View)bindings[12];
        this.ivComplete = (ImageView)bindings[13];
        this.viewComplete = (View)bindings[14];
        this.ivAssess = (ImageView)bindings[15];
        this.tvContent = (TextView)bindings[16];
        this.rvImages = (RecyclerView)bindings[17];
        this.rvSchedule = (RecyclerView)bindings[18];
        this.tvSide = (TextView)bindings[19];
        this.llScore = (LinearLayout)bindings[20];
        this.rbScore = (RatingBar)bindings[21];
        this.edAppraise = (EditText)bindings[22];
        this.tvSetting = (TextView)bindings[23];
        // Attaches this binding to the root so it can be looked up from the view afterwards.
        this.setRootTag(root);
        // Leaves the binding pending from construction until the scheduled pass clears the flags.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityRepairDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, but with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRepairDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects this class through DataBindingUtil's mapping; the cast narrows the
        // returned base type.
        return (ActivityRepairDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_repair_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRepairDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRepairDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root gets no parent layout params; bind then checks
        // its tag.
        return bind(inflater.inflate(R.layout.activity_repair_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRepairDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRepairDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root still tagged by this layout. Any other tag throws, including null,
        // which is what the constructor leaves behind, so a view cannot be bound twice.
        if (!"layout/activity_repair_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityRepairDetailBinding(bindingComponent, view);
        }
    }
}
