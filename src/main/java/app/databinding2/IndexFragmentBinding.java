/*
 * Gives typed access to the views of the fragment_index layout and applies no data variables or
 * expressions. Static inflate and bind produce and check a root view, which must be a
 * MaterialRefreshLayout. The constructor maps the tree under that root into a 29-slot array and
 * casts each slot into a public field. The same binding also serves as a handle to that root.
 * invalidateAll and executeBindings only set and clear one dirty bit, so the binding's only job
 * after construction is to hand out these view references.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.youth.banner.Banner;

import thwy.cust.android.R;
import thwy.cust.android.view.LooperTextView;

public class IndexFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.tv_select_community, 2);
        sViewsWithIds.put(R.id.tv_keeper_name, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.bt_steward, 5);
        sViewsWithIds.put(R.id.ll_view, 6);
        sViewsWithIds.put(R.id.bt_request, 7);
        sViewsWithIds.put(R.id.dot_request, 8);
        sViewsWithIds.put(R.id.btn_propert_repair, 9);
        sViewsWithIds.put(R.id.dot_propert_repair, 10);
        sViewsWithIds.put(R.id.btn_propert_payment, 11);
        sViewsWithIds.put(R.id.dot_propert_payment, 12);
        sViewsWithIds.put(R.id.btn_property, 13);
        sViewsWithIds.put(R.id.dot_property, 14);
        sViewsWithIds.put(R.id.bt_open, 15);
        sViewsWithIds.put(R.id.bt_declare, 16);
        sViewsWithIds.put(R.id.tv_more, 17);
        sViewsWithIds.put(R.id.rv_hint, 18);
        sViewsWithIds.put(R.id.looper_view, 19);
        sViewsWithIds.put(R.id.ll_park, 20);
        sViewsWithIds.put(R.id.tv_community, 21);
        sViewsWithIds.put(R.id.rv_community, 22);
        sViewsWithIds.put(R.id.ll_sec_kill, 23);
        sViewsWithIds.put(R.id.tv_sec_kill, 24);
        sViewsWithIds.put(R.id.rv_sec_kill, 25);
        sViewsWithIds.put(R.id.dot_declare, 26);
        sViewsWithIds.put(R.id.seventh_view, 27);
        sViewsWithIds.put(R.id.eighth_view, 28);
    }
    // views
    @NonNull
    public final Banner banner;
    @NonNull
    public final Button declareButton;
    @NonNull
    public final Button openButton;
    @NonNull
    public final Button requestButton;
    @NonNull
    public final Button stewardButton;
    @NonNull
    public final Button propertyPaymentButton;
    @NonNull
    public final Button propertyRepairButton;
    @NonNull
    public final Button propertyButton;
    @NonNull
    public final View dotPropertyPayment;
    @NonNull
    public final View dotPropertyRepair;
    @NonNull
    public final View dotProperty;
    @NonNull
    public final View dotRequest;
    @NonNull
    public final View dotDeclare;
    @NonNull
    public final View seventhView;
    @NonNull
    public final View eighthView;
    @NonNull
    public final LinearLayout parkLayout;
    @NonNull
    public final LinearLayout secKillLayout;
    @NonNull
    public final LinearLayout viewLayout;
    @NonNull
    public final LooperTextView looperView;
    @NonNull
    public final MaterialRefreshLayout rootLayout;
    @NonNull
    public final RecyclerView communityRecycler;
    @NonNull
    public final RecyclerView hintRecycler;
    @NonNull
    public final RecyclerView secKillRecycler;
    @NonNull
    public final TextView communityText;
    @NonNull
    public final TextView keeperNameText;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView secKillText;
    @NonNull
    public final TextView selectCommunityText;

    public IndexFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 28 tagged views plus the root at slot 0 gives 29. This must stay one above the highest
        // slot in sViewsWithIds, or the array read below runs out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        // Each cast must match the widget class used in the layout. If rv_hint were declared there
        // as some other view, the cast on slot 18 would throw ClassCastException while the binding
        // is being built.
        this.banner = (Banner) bindings[1];
        this.declareButton = (Button) bindings[16];
        this.openButton = (Button) bindings[15];
        this.requestButton = (Button) bindings[7];
        this.stewardButton = (Button) bindings[5];
        this.propertyPaymentButton = (Button) bindings[11];
        this.propertyRepairButton = (Button) bindings[9];
        this.propertyButton = (Button) bindings[13];
        this.dotPropertyPayment = (View) bindings[12];
        this.dotPropertyRepair = (View) bindings[10];
        this.dotProperty = (View) bindings[14];
        this.dotRequest = (View) bindings[8];
        // Slots 26 to 28 come after the others because they were appended to the end of the id
        // table, which leaves the existing slot numbers unchanged.
        this.dotDeclare = (View) bindings[26];
        this.seventhView = (View) bindings[27];
        this.eighthView = (View) bindings[28];
        this.parkLayout = (LinearLayout) bindings[20];
        this.secKillLayout = (LinearLayout) bindings[23];
        this.viewLayout = (LinearLayout) bindings[6];
        this.looperView = (LooperTextView) bindings[19];
        // Unlike the other bindings, this root field is public, so callers can reach the refresh
        // layout through rootLayout.
        this.rootLayout = (MaterialRefreshLayout) bindings[0];
        // Clears the layout tag that bind() matched on, now that mapping is done.
        this.rootLayout.setTag(null);
        this.communityRecycler = (RecyclerView) bindings[22];
        this.hintRecycler = (RecyclerView) bindings[18];
        this.secKillRecycler = (RecyclerView) bindings[25];
        this.communityText = (TextView) bindings[21];
        this.keeperNameText = (TextView) bindings[3];
        this.moreText = (TextView) bindings[17];
        this.phoneText = (TextView) bindings[4];
        this.secKillText = (TextView) bindings[24];
        this.selectCommunityText = (TextView) bindings[2];
        // Stores the binding on the root so that DataBindingUtil can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, because the layout has no variables to track one by one.
                mDirtyFlags = 0x1L;
        }
        // Defers the work to executeBindings on a later pass instead of running it inside the
        // caller.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings clears the flag, and again after
        // each invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, and no value is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed zero observed fields to super, so there is nothing to react to
        // here and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together under the lock means an invalidateAll that
        // arrives afterwards sets the bit again rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * This initializer runs before the constructor body, so the all-ones start value is replaced
     * by 0x1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static IndexFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IndexFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil honours root and attachToRoot and returns the binding built for
        // fragment_index.
        return (IndexFragmentBinding)DataBindingUtil.<IndexFragmentBinding>inflate(inflater, R.layout.fragment_index, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IndexFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IndexFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the layout_ params of the root view are dropped; bind() still runs
        // the tag check.
        return bind(inflater.inflate(R.layout.fragment_index, null, false), bindingComponent);
    }
    @NonNull
    public static IndexFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IndexFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // An untagged view fails this check too, because equals(null) is false.
        if (!"layout/fragment_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IndexFragmentBinding(bindingComponent, view);
    }
}
