/*
 * Exposes the widgets of the order-detail layout as typed fields. These are a title bar, a scroll
 * view, an order-info card with shop, phone, address and delivery texts, an order card holding a
 * list, a state card holding a RecyclerView, and an empty-content panel. Callers get an instance
 * from inflate or bind; both routes end in the constructor, which fills a slot array from the view
 * tree and casts each slot into its field. With no bound variables, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear a single dirty bit.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import thwy.cust.android.R;

public class OrderDetailBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Each id gets the slot its view will have in the array from mapBindings; slot 0 stays for the
     * root, and the title bar, its left text and the title text take 1, 2 and 3.
     */
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rl_title_box, 1);
        viewIds.put(R.id.tv_title_left, 2);
        viewIds.put(com.xys.libzxing.R.id.tv_title, 3);
        viewIds.put(R.id.scorll_view, 4);
        viewIds.put(R.id.card_order_info, 5);
        viewIds.put(R.id.ll_shop_info, 6);
        viewIds.put(R.id.tv_phone, 7);
        viewIds.put(R.id.tv_address, 8);
        viewIds.put(R.id.tv_express_delivery, 9);
        viewIds.put(R.id.tv_express_delivery_num, 10);
        viewIds.put(R.id.card_order, 11);
        viewIds.put(R.id.lv_order, 12);
        viewIds.put(R.id.card_state, 13);
        viewIds.put(R.id.rv_states, 14);
        viewIds.put(R.id.rl_no_content, 15);
    }
    /**
     * The initial -1 sets all 64 bits, but afterwards only bit 0x1 is written: invalidateAll sets
     * it to mark a pending pass, and executeBindings clears it.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final TextView addressText;
    @NonNull
    private final LinearLayout container;
    @NonNull
    public final TextView expressDeliveryText;
    @NonNull
    public final TextView expressNumText;
    @NonNull
    public final CardView orderCard;
    @NonNull
    public final CardView orderInfoCard;
    @NonNull
    public final android.widget.ListView orderList;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final RelativeLayout noContent;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView titleLeftText;
    @NonNull
    public final android.widget.RelativeLayout titleBar;
    @NonNull
    public final RecyclerView statesList;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final CardView stateCard;
    @NonNull
    public final LinearLayout shopInfo;

    public OrderDetailBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        super(bindings, root, 0);
        // There are 16 slots: the root at 0 and the 15 ids of viewIds at 1 to 15; each cast below
        // takes the slot its id was given.
        final Object[] bindings2 = mapBindings(bindings, root, 16, includedLayouts, viewIds);
        this.addressText = (TextView) bindings2[8];
        this.container = (LinearLayout) bindings2[0];
        // Removes the layout marker from the root so that bind does not accept this root a second
        // time.
        this.container.setTag(null);
        this.expressDeliveryText = (TextView) bindings2[9];
        this.expressNumText = (TextView) bindings2[10];
        this.orderCard = (CardView) bindings2[11];
        this.orderInfoCard = (CardView) bindings2[5];
        this.orderList = (android.widget.ListView) bindings2[12];
        this.phoneText = (TextView) bindings2[7];
        this.noContent = (RelativeLayout) bindings2[15];
        this.titleText = (TextView) bindings2[3];
        this.titleLeftText = (TextView) bindings2[2];
        this.titleBar = (android.widget.RelativeLayout) bindings2[1];
        this.statesList = (RecyclerView) bindings2[14];
        this.scrollView = (ScrollView) bindings2[4];
        this.stateCard = (CardView) bindings2[13];
        this.shopInfo = (LinearLayout) bindings2[6];
        setRootTag(root);
        // Called last, after every field is set, so the scheduled pass finds a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next pass cost a single run.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // True right after construction, since invalidateAll left 0x1, and false once
                // executeBindings has reset the flags.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<OrderDetailBinding>inflate(inflater, thwy.cust.android.R.layout.layout_order_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then goes through bind, so the layout tag check
        // applies to this route too.
        return bind(inflater.inflate(thwy.cust.android.R.layout.layout_order_detail, null, false), bindingComponent);
    }
    @NonNull
    public static OrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact tag, such as a view from another layout or a root this binding
        // already cleared, raises RuntimeException instead of being mapped.
        if (!"layout/layout_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderDetailBinding(bindingComponent, view);
    }
}
