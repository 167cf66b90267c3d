/*
 * Maps the goods row of item_platform onto public fields: an inner container, a goods image, name
 * and short-name texts, two price texts, a sold count and a cart image. Instances come from the
 * inflate overloads or from bind directly. The inflate overloads inflate the layout and either go
 * through DataBindingUtil or hand the root to bind, which throws unless the root's tag belongs to
 * item_platform. The constructor has mapBindings fill nine slots using sViewsWithIds, casts each
 * to its field, clears the root tag, stores itself on the root and calls invalidateAll. With no
 * variables or observed fields, executeBindings only clears the dirty flags that
 * hasPendingBindings reports.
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

public class ItemPlatformBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // item_container is an inner LinearLayout, separate from the root in slot 0.
        sViewsWithIds.put(R.id.item_container, 1);
        sViewsWithIds.put(R.id.iv_goods_image, 2);
        sViewsWithIds.put(R.id.tv_goods_name, 3);
        sViewsWithIds.put(R.id.tv_goods_simple_name, 4);
        sViewsWithIds.put(R.id.tv_actual_price, 5);
        sViewsWithIds.put(R.id.tv_sale_price, 6);
        sViewsWithIds.put(R.id.tv_sold_count, 7);
        // shop_cart_view is an ImageView in slot 8; the constructor casts each slot to its field's
        // type, so a slot pointing at a view of another type would throw a ClassCastException.
        sViewsWithIds.put(R.id.shop_cart_view, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final ImageView ivGoodsImage;
    @NonNull
    public final TextView tvGoodsName;
    @NonNull
    public final TextView tvGoodsSimpleName;
    @NonNull
    public final TextView tvActualPrice;
    @NonNull
    public final TextView tvSalePrice;
    @NonNull
    public final TextView tvSoldCount;
    @NonNull
    public final ImageView shopCartView;

    public ItemPlatformBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 is the root plus the eight ids above; indices 1 to 8 must stay in range.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag after bind and mapBindings have used it.
        this.mboundView0.setTag(null);
        this.itemContainer = (LinearLayout) bindings[1];
        this.ivGoodsImage = (ImageView) bindings[2];
        this.tvGoodsName = (TextView) bindings[3];
        this.tvGoodsSimpleName = (TextView) bindings[4];
        this.tvActualPrice = (TextView) bindings[5];
        this.tvSalePrice = (TextView) bindings[6];
        this.tvSoldCount = (TextView) bindings[7];
        this.shopCartView = (ImageView) bindings[8];
        // Attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones field value with 1; any non-zero value reads as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true until executeBindings runs after the latest invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // There are no variables, so every id is acknowledged as set and nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no fields are observed, so control falls through to
        // return false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then clear under one lock, so an invalidateAll racing with this pass is either
            // consumed now or remains pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Level 0: a flag per observed field, then one for invalidateAll.
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The generic argument fixes the return type, and attachToRoot decides whether the row
        // joins root.
        return DataBindingUtil.<ItemPlatformBinding>inflate(inflater, R.layout.item_platform, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPlatformBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent returns the row root itself, which bind checks before
        // wrapping.
        return bind(inflater.inflate(R.layout.item_platform, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPlatformBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPlatformBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a view that ItemParcelBinding.bind accepts carries layout/item_parcel_0, so
        // it fails here and the message shows that tag.
        if (!"layout/item_platform_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPlatformBinding(bindingComponent, view);
    }
}
