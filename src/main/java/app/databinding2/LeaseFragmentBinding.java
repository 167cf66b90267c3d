/*
 * Gives typed access to the views of the fragment_lease layout and applies no data variables or
 * expressions. The views include a tab bar, three filter rows that each pair a label with an icon,
 * a refresh layout holding a ListView, and an empty-content panel. bind checks the root's layout
 * tag, and the constructor maps the tree into an 18-slot array whose slot 0 is the root, which
 * must be a LinearLayoutCompat. The dirty flag is set once by invalidateAll and cleared by
 * executeBindings, and nothing else is bound.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.widget.ListView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cjj.MaterialRefreshLayout;

import thwy.cust.android.R;

public class LeaseFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_retry, 2);
        // This entry takes its id constant from a different R class than the others. mapBindings
        // matches views by the integer id, so the slot is filled only if that value is the one the
        // layout's title view carries.
        sViewsWithIds.put(com.xys.libzxing.R.id.tv_title, 3);
        sViewsWithIds.put(R.id.m_tab_layout, 4);
        sViewsWithIds.put(R.id.ll_native, 5);
        sViewsWithIds.put(R.id.rl_city, 6);
        sViewsWithIds.put(R.id.tv_city, 7);
        sViewsWithIds.put(R.id.iv_city, 8);
        sViewsWithIds.put(R.id.rl_size, 9);
        sViewsWithIds.put(R.id.tv_size, 10);
        sViewsWithIds.put(R.id.iv_size, 11);
        sViewsWithIds.put(R.id.rl_amount, 12);
        sViewsWithIds.put(R.id.tv_amount, 13);
        sViewsWithIds.put(R.id.iv_amount, 14);
        sViewsWithIds.put(R.id.refresh, 15);
        sViewsWithIds.put(R.id.lv_lease, 16);
        sViewsWithIds.put(R.id.rl_no_content, 17);
    }
    // views
    @NonNull
    public final AppCompatImageView amountIcon;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final AppCompatImageView cityIcon;
    @NonNull
    public final AppCompatImageView sizeIcon;
    @NonNull
    public final LinearLayout nativeLayout;
    @NonNull
    public final ListView leaseList;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout amountLayout;
    @NonNull
    public final RelativeLayout cityLayout;
    @NonNull
    public final RelativeLayout noContentLayout;
    @NonNull
    public final RelativeLayout sizeLayout;
    @NonNull
    public final AppCompatTextView amountText;
    @NonNull
    public final AppCompatTextView cityText;
    @NonNull
    public final AppCompatTextView retryText;
    @NonNull
    public final AppCompatTextView sizeText;
    @NonNull
    public final AppCompatTextView titleText;

    public LeaseFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 18 is the 17 listed ids plus the root. A listed id missing from the layout
        // leaves its slot, and its field, null.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        // A cast that does not match the class in the layout throws ClassCastException here. For
        // example, slot 16 must be a ListView.
        this.amountIcon = (AppCompatImageView) bindings[14];
        this.backIcon = (AppCompatImageView) bindings[1];
        this.cityIcon = (AppCompatImageView) bindings[8];
        this.sizeIcon = (AppCompatImageView) bindings[11];
        this.nativeLayout = (LinearLayout) bindings[5];
        this.leaseList = (ListView) bindings[16];
        this.tabLayout = (TabLayout) bindings[4];
        // The root field is private and is used only to clear its tag, which removes the layout
        // tag that bind() matched on.
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (MaterialRefreshLayout) bindings[15];
        this.amountLayout = (RelativeLayout) bindings[12];
        this.cityLayout = (RelativeLayout) bindings[6];
        this.noContentLayout = (RelativeLayout) bindings[17];
        this.sizeLayout = (RelativeLayout) bindings[9];
        this.amountText = (AppCompatTextView) bindings[13];
        this.cityText = (AppCompatTextView) bindings[7];
        this.retryText = (AppCompatTextView) bindings[2];
        this.sizeText = (AppCompatTextView) bindings[10];
        this.titleText = (AppCompatTextView) bindings[3];
        // Stores the binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // One bit covers the whole layout, since there are no variables to track separately.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings runs, and again after any later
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
        // Reports success for every id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, since super received zero, so false is returned and
        // no rebind is asked for.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and reset happen under one lock, so an invalidateAll racing with this pass
        // either lands before it or sets the bit again afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Set to all ones before the constructor body runs, then set to 0x1 by the constructor's
     * invalidateAll and to 0 by the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static LeaseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LeaseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LeaseFragmentBinding)DataBindingUtil.<LeaseFragmentBinding>inflate(inflater, R.layout.fragment_lease, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LeaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LeaseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root view's layout_ params are not applied, and then
        // validates through bind().
        return bind(inflater.inflate(R.layout.fragment_lease, null, false), bindingComponent);
    }
    @NonNull
    public static LeaseFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LeaseFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag also fails, because equals(null) is false; the message then shows "null".
        if (!"layout/fragment_lease_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LeaseFragmentBinding(bindingComponent, view);
    }
}
