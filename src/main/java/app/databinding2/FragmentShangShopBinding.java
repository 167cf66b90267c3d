/*
 * Binds the shop fragment's layout, exposing a banner, four text buttons and two recycler lists as
 * typed fields. A factory inflates fragment_shang_shop or takes an existing view tagged
 * "layout/fragment_shang_shop_0". The constructor fills an eight-slot array through mapBindings
 * and casts each slot to its field. mDirtyFlags, declared near the bottom, is set to 1 by the
 * constructor's invalidateAll and reset to 0 by executeBindings, always under the instance lock.
 * No variable or expression is bound, so that cycle never writes to the views.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import com.youth.banner.Banner;
import thwy.cust.android.R;

public class FragmentShangShopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Seven ids take slots 1 to 7; with the root in slot 0 the array passed to mapBindings has
        // 8 entries.
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.btn_platform, 2);
        sViewsWithIds.put(R.id.btn_business, 3);
        sViewsWithIds.put(R.id.btn_special_services, 4);
        sViewsWithIds.put(R.id.btn_recommend, 5);
        sViewsWithIds.put(R.id.rv_kinds, 6);
        sViewsWithIds.put(R.id.rv_goods, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Banner banner;
    @NonNull
    public final TextView btnPlatform;
    @NonNull
    public final TextView btnBusiness;
    @NonNull
    public final TextView btnSpecialServices;
    @NonNull
    public final TextView btnRecommend;
    @NonNull
    public final RecyclerView rvKinds;
    @NonNull
    public final RecyclerView rvGoods;

    public FragmentShangShopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared here, so bind on this same view afterwards fails the tag
        // check.
        this.mboundView0.setTag(null);
        // The view with id banner must be com.youth.banner.Banner or a subclass, or the cast
        // throws ClassCastException.
        this.banner = (Banner) bindings[1];
        this.btnPlatform = (TextView) bindings[2];
        this.btnBusiness = (TextView) bindings[3];
        this.btnSpecialServices = (TextView) bindings[4];
        // All four buttons are cast to TextView, so each may be a TextView or a subclass such as
        // Button.
        this.btnRecommend = (TextView) bindings[5];
        this.rvKinds = (RecyclerView) bindings[6];
        // rv_kinds and rv_goods must both be the support RecyclerView for these casts to succeed.
        this.rvGoods = (RecyclerView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks the binding dirty; no other bit is tested in this class.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value is pending: 1 after construction, 0 once executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and stores nothing, whatever the argument.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The read and the reset share one lock, so an invalidateAll from another thread
            // either comes before and is consumed, or after and stays pending.
            mDirtyFlags = 0;
        }
    }
    // Level 0: a flag per observed field, then one for invalidateAll.
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static FragmentShangShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShangShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The explicit type argument makes the call site cast the result, so a binding of another
        // class for this layout id throws ClassCastException.
        return DataBindingUtil.<FragmentShangShopBinding>inflate(inflater, R.layout.fragment_shang_shop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentShangShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShangShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent the root's layout_ attributes are not applied; the inflated view then
        // passes through the same tag check as a supplied one.
        return bind(inflater.inflate(R.layout.fragment_shang_shop, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentShangShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShangShopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings reads the trailing _0 as the root's slot; a missing or different tag throws
        // before any mapping happens.
        if (!"layout/fragment_shang_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShangShopBinding(bindingComponent, view);
    }
}
