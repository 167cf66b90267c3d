/*
 * Gives typed access to the views of the fragment_community layout and applies no data variables
 * or expressions. The static inflate and bind methods produce a root view, and bind checks that
 * view's layout tag before running the constructor. The constructor calls mapBindings, which walks
 * the tree under the root and fills an array with the root at slot 0 and each listed id at the
 * slot given in sViewsWithIds, then casts each slot into a final field. invalidateAll sets a
 * single dirty bit and schedules executeBindings, which only clears mDirtyFlags, so
 * hasPendingBindings turns false after that first pass.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import thwy.cust.android.R;
import com.youth.banner.Banner;

public class CommunityFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(thwy.cust.android.R.id.tv_post, 2);
        sViewsWithIds.put(thwy.cust.android.R.id.tab, 3);
        sViewsWithIds.put(thwy.cust.android.R.id.refresh, 4);
        sViewsWithIds.put(thwy.cust.android.R.id.neighbour_banner, 5);
        sViewsWithIds.put(thwy.cust.android.R.id.grid_circle_type, 6);
        sViewsWithIds.put(thwy.cust.android.R.id.line_grid_bottom, 7);
        sViewsWithIds.put(thwy.cust.android.R.id.rl_no_content, 8);
        sViewsWithIds.put(thwy.cust.android.R.id.rv_view, 9);
    }
    // views
    @NonNull
    public final RecyclerView gridCircleType;
    @NonNull
    public final View lineGridBottom;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final Banner neighbourBanner;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout noContentLayout;
    @NonNull
    public final RecyclerView rvView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView postText;
    @NonNull
    public final TextView titleText;

    public CommunityFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 10 is the nine listed ids plus the root. An id that the layout does not contain
        // leaves its slot null, and the matching field is then null as well.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.gridCircleType = (RecyclerView) bindings[6];
        this.lineGridBottom = (View) bindings[7];
        // bindings[0] is the root view itself, so clearing its tag removes the layout tag that
        // bind() matched on.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.neighbourBanner = (Banner) bindings[5];
        this.refreshLayout = (MaterialRefreshLayout) bindings[4];
        this.noContentLayout = (RelativeLayout) bindings[8];
        this.rvView = (RecyclerView) bindings[9];
        this.tabLayout = (TabLayout) bindings[3];
        this.postText = (TextView) bindings[2];
        this.titleText = (TextView) bindings[1];
        // Stores this binding on the root view so that DataBindingUtil can find it again from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * One bit, 0x1, stands for the whole layout because there are no variables to track one by
     * one. requestRebind schedules executeBindings rather than running it at once.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * This initializer runs before the constructor body even though it is declared below it, so
     * the value starts at all ones. invalidateAll then sets it to 0x1, and the first
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static CommunityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil applies root and attachToRoot itself and then returns the binding for
        // the inflated view.
        return (CommunityFragmentBinding)DataBindingUtil.<CommunityFragmentBinding>inflate(inflater, thwy.cust.android.R.layout.fragment_community, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommunityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent means the layout_ params on the layout's root view are not
        // applied.
        return bind(inflater.inflate(thwy.cust.android.R.layout.fragment_community, null, false), bindingComponent);
    }
    @NonNull
    public static CommunityFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommunityFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag fails as well, because equals(null) is false; the message then ends
        // in "null".
        if (!"layout/fragment_community_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommunityFragmentBinding(bindingComponent, view);
    }
}
