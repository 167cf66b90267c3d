/*
 * Holds typed references to the widgets of the my-order layout: a title row and four tabs (all,
 * wait pay, wait goods, wait evaluation), each pairing a text with an underline view. It also
 * holds a refresh container around the order list and an empty-content panel. The static inflate
 * and bind methods produce or accept the root view, check its layout tag and construct the
 * binding, whose constructor maps the whole tree in one pass. No variables or observable fields
 * are bound, so the rebind cycle only moves the dirty flag between 0x1 and 0.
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

public class MyOrderBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Slot numbers run in layout order, and each tab takes three consecutive slots for its
     * container, text and underline: for example, wait pay uses 6, 7 and 8, and wait evaluation
     * uses 12, 13 and 14.
     */
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_title_left, 1);
        viewIds.put(com.xys.libzxing.R.id.tv_title, 2);
        viewIds.put(R.id.rl_all, 3);
        viewIds.put(R.id.tv_all, 4);
        viewIds.put(R.id.line_all, 5);
        viewIds.put(R.id.rl_wait_pay, 6);
        viewIds.put(R.id.tv_wait_pay, 7);
        viewIds.put(R.id.line_wait_pay, 8);
        viewIds.put(R.id.rl_wait_goods, 9);
        viewIds.put(R.id.tv_wait_goods, 10);
        viewIds.put(R.id.line_wait_goods, 11);
        viewIds.put(R.id.rl_wait_evaluation, 12);
        viewIds.put(R.id.tv_wait_evaluation, 13);
        viewIds.put(R.id.line_wait_evaluation, 14);
        viewIds.put(R.id.refresh, 15);
        viewIds.put(R.id.lv_order, 16);
        viewIds.put(R.id.rl_no_content, 17);
    }
    /**
     * Every bit is set until the constructor's invalidateAll runs; after that it holds 0x1 while a
     * rebind is pending and 0 once executeBindings has run.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final View lineAll;
    @NonNull
    public final View lineWaitEvaluation;
    @NonNull
    public final View lineWaitGoods;
    @NonNull
    public final View lineWaitPay;
    @NonNull
    public final android.widget.ListView orderList;
    @NonNull
    private final android.support.v7.widget.LinearLayoutCompat container;
    @NonNull
    public final com.cjj.MaterialRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout allTab;
    @NonNull
    public final AppCompatTextView allText;
    @NonNull
    public final RelativeLayout noContent;
    @NonNull
    public final RelativeLayout waitEvaluationTab;
    @NonNull
    public final AppCompatTextView waitEvaluationText;
    @NonNull
    public final RelativeLayout waitGoodsTab;
    @NonNull
    public final AppCompatTextView waitGoodsText;
    @NonNull
    public final RelativeLayout waitPayTab;
    @NonNull
    public final AppCompatTextView waitPayText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView titleLeftText;

    public MyOrderBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        super(bindings, root, 0);
        // Asks for 18 slots: slot 0 for the root plus the 17 ids in viewIds. Each cast below must
        // match its slot's view type, since a mismatch throws ClassCastException here.
        final Object[] bindings2 = mapBindings(bindings, root, 18, includedLayouts, viewIds);
        this.lineAll = (View) bindings2[5];
        this.lineWaitEvaluation = (View) bindings2[14];
        this.lineWaitGoods = (View) bindings2[11];
        this.lineWaitPay = (View) bindings2[8];
        this.orderList = (android.widget.ListView) bindings2[16];
        this.container = (android.support.v7.widget.LinearLayoutCompat) bindings2[0];
        // The root's tag held the layout marker that bind checked; clearing it means the same root
        // cannot pass that check again.
        this.container.setTag(null);
        this.refreshLayout = (com.cjj.MaterialRefreshLayout) bindings2[15];
        this.allTab = (RelativeLayout) bindings2[3];
        this.allText = (AppCompatTextView) bindings2[4];
        this.noContent = (RelativeLayout) bindings2[17];
        this.waitEvaluationTab = (RelativeLayout) bindings2[12];
        this.waitEvaluationText = (AppCompatTextView) bindings2[13];
        this.waitGoodsTab = (RelativeLayout) bindings2[9];
        this.waitGoodsText = (AppCompatTextView) bindings2[10];
        this.waitPayTab = (RelativeLayout) bindings2[6];
        this.waitPayText = (AppCompatTextView) bindings2[7];
        this.titleText = (TextView) bindings2[2];
        this.titleLeftText = (TextView) bindings2[1];
        // Records this binding on the root view, where DataBindingUtil can look it up later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any earlier flags are replaced, not merged; with only one flag bit in use, this is
            // the same as marking everything dirty.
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

        // Nothing here is observed, so every field change is reported as not causing a rebind.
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
    public static MyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout under root and, when attachToRoot is true,
        // attach it there before returning the binding.
        return android.databinding.DataBindingUtil.<MyOrderBinding>inflate(inflater, thwy.cust.android.R.layout.layout_my_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MyOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(thwy.cust.android.R.layout.layout_my_order, null, false), bindingComponent);
    }
    @NonNull
    public static MyOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails for a view inflated from another layout or one already bound here, since neither
        // carries the layout_my_order tag; the message includes the tag that was found, which may
        // be null.
        if (!"layout/layout_my_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyOrderBinding(bindingComponent, view);
    }
}
