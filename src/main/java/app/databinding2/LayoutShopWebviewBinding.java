/*
 * Binds the layout_shop_webview screen: a back button and title, a progress bar, the WebView from
 * the Tencent smtt SDK and a bottom bar of five action buttons, all reached through public fields.
 * No variables or expressions exist, so the class only locates views and keeps the standard
 * dirty-flag cycle. inflate and bind both end in the constructor; it maps ten views with ids plus
 * the root into an eleven-slot array, then calls invalidateAll, and executeBindings later clears
 * the flags. Every read and write of mDirtyFlags happens under the instance lock.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.tencent.smtt.sdk.WebView;
import thwy.cust.android.R;

public class LayoutShopWebviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id gets a fixed slot from 1 to 10; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        // web_view takes slot 4, and the constructor reads that slot as the smtt WebView.
        sViewsWithIds.put(R.id.web_view, 4);
        sViewsWithIds.put(R.id.ll_shop_bar, 5);
        sViewsWithIds.put(R.id.btn_favorite, 6);
        sViewsWithIds.put(R.id.btn_shop_cart, 7);
        sViewsWithIds.put(R.id.btn_refresh, 8);
        sViewsWithIds.put(R.id.btn_add_cart, 9);
        // The last slot, 10, sets the array size: 10 + 1 = 11 in mapBindings.
        sViewsWithIds.put(R.id.btn_open_cart, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;
    @NonNull
    public final LinearLayout llShopBar;
    @NonNull
    public final TextView btnFavorite;
    @NonNull
    public final TextView btnShopCart;
    @NonNull
    public final TextView btnRefresh;
    @NonNull
    public final TextView btnAddCart;
    @NonNull
    public final TextView btnOpenCart;

    public LayoutShopWebviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 slots, the root plus ten views; a view that is missing from the layout leaves its
        // slot null, and the field stays null despite @NonNull.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag on the root LinearLayout; setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.tvBack = (TextView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.progressBar = (ProgressBar) bindings[3];
        // The layout must declare the Tencent smtt WebView, not the platform one, or this cast
        // throws ClassCastException.
        this.webView = (WebView) bindings[4];
        this.llShopBar = (LinearLayout) bindings[5];
        this.btnFavorite = (TextView) bindings[6];
        this.btnShopCart = (TextView) bindings[7];
        this.btnRefresh = (TextView) bindings[8];
        this.btnAddCart = (TextView) bindings[9];
        this.btnOpenCart = (TextView) bindings[10];
        setRootTag(root);
        // The binding starts with a rebind pending; since no expression exists, running it changes
        // no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with the single invalidate-all bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables: every id is accepted, and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this returns false for every id.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock; for example 1 becomes 0. Nothing is written to the
            // views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Level 0: a flag per observed field, then one for invalidateAll.
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static LayoutShopWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShopWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates layout_shop_webview and, when attachToRoot is true, adds it to
        // root before building this binding.
        return DataBindingUtil.<LayoutShopWebviewBinding>inflate(inflater, R.layout.layout_shop_webview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutShopWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShopWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root tag in bind.
        return bind(inflater.inflate(R.layout.layout_shop_webview, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutShopWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShopWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with no tag or a different tag throws, so a view from another layout cannot be
        // bound by mistake.
        if (!"layout/layout_shop_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutShopWebviewBinding(bindingComponent, view);
    }
}
