/*
 * Gives code typed access to the widgets of the send-history layout: a title bar with left and
 * centre texts, a retry text, a refresh container and the history list. The static inflate and
 * bind methods either inflate the layout or take an already inflated root, check its layout tag,
 * and pass it to the constructor. The constructor walks the view tree once and stores each widget
 * in a final field. Nothing is bound from variables, so the dirty flags only record whether a
 * rebind is still pending.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import thwy.cust.android.R;

public class LeaseHouseSendHistoryBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Gives each layout id its slot in the array that mapBindings fills; slot 0 is the root, so
     * these six ids use slots 1 to 6.
     */
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rl_title_box, 1);
        viewIds.put(R.id.tv_title_left, 2);
        viewIds.put(com.xys.libzxing.R.id.tv_title, 3);
        viewIds.put(R.id.tv_retry, 4);
        viewIds.put(R.id.refresh, 5);
        viewIds.put(R.id.lv_history, 6);
    }
    /**
     * Starts with every bit set (-1); the constructor's invalidateAll sets it to 0x1 and
     * executeBindings sets it to 0, always under this object's lock.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final android.support.v7.widget.LinearLayoutCompat container;
    @NonNull
    public final android.widget.ListView historyList;
    @NonNull
    public final com.cjj.MaterialRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final AppCompatTextView retryText;
    @NonNull
    public final TextView titleLeftText;
    @NonNull
    public final TextView titleText;

    public LeaseHouseSendHistoryBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        super(bindings, root, 0);
        // The count 7 is one more than the highest slot in viewIds, so slots 0 to 6 all exist for
        // the casts below.
        final Object[] bindings2 = mapBindings(bindings, root, 7, includedLayouts, viewIds);
        this.historyList = (android.widget.ListView) bindings2[6];
        this.container = (android.support.v7.widget.LinearLayoutCompat) bindings2[0];
        // Clears the layout tag on the root after mapping, so passing the same root to bind again
        // fails its tag check.
        this.container.setTag(null);
        this.refreshLayout = (com.cjj.MaterialRefreshLayout) bindings2[5];
        this.titleBar = (RelativeLayout) bindings2[1];
        this.retryText = (AppCompatTextView) bindings2[4];
        this.titleLeftText = (TextView) bindings2[2];
        this.titleText = (TextView) bindings2[3];
        setRootTag(root);
        // Leaves the binding dirty (flag 0x1), so hasPendingBindings returns true until the first
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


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
        // Copies and clears the flags in one locked step, so an invalidateAll that lands after
        // this block sets new flags and schedules its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static LeaseHouseSendHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LeaseHouseSendHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LeaseHouseSendHistoryBinding>inflate(inflater, thwy.cust.android.R.layout.layout_lease_house_send_history, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LeaseHouseSendHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LeaseHouseSendHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // binding's root in a view hierarchy.
        return bind(inflater.inflate(thwy.cust.android.R.layout.layout_lease_house_send_history, null, false), bindingComponent);
    }
    @NonNull
    public static LeaseHouseSendHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LeaseHouseSendHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/layout_lease_house_send_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LeaseHouseSendHistoryBinding(bindingComponent, view);
    }
}
