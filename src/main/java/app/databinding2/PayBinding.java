/*
 * Wraps the pay layout's widgets in typed fields: a title row, a subject label and value, and a
 * show layout with amount and balance texts. It also covers two selectable payment rows, each with
 * an image and a selection icon (the first also has a text), and a pay button. inflate and bind
 * create or accept the root, verify its layout tag and call the constructor, which maps the tree
 * into a 16-slot array and casts each slot into a field. No values are bound, so the dirty bit
 * only reports whether a rebind pass is still due.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import thwy.cust.android.R;

public class PayBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Keys are layout ids and values are slots; the first payment row takes slots 8 to 11 and the
     * second takes 12 to 14, with no text slot of its own.
     */
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_title_left, 1);
        viewIds.put(com.xys.libzxing.R.id.tv_title, 2);
        viewIds.put(R.id.tv_subject, 3);
        viewIds.put(R.id.tv_subject_value, 4);
        viewIds.put(R.id.ly_show, 5);
        viewIds.put(R.id.tv_amount, 6);
        viewIds.put(R.id.tv_balance, 7);
        viewIds.put(R.id.rl_alipay, 8);
        viewIds.put(R.id.view10, 9);
        viewIds.put(R.id.textView, 10);
        viewIds.put(R.id.iv_alipay_select, 11);
        viewIds.put(R.id.rl_wchatpay, 12);
        viewIds.put(R.id.view11, 13);
        viewIds.put(R.id.iv_wchatpay_select, 14);
        viewIds.put(R.id.btn_pay, 15);
    }
    /**
     * Starts at -1 (all bits set); invalidateAll then holds it at 0x1 until executeBindings sets
     * it to 0. Every access holds this object's lock.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView alipaySelect;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView alipayDivider;
    @NonNull
    public final RelativeLayout alipayTab;
    @NonNull
    public final AppCompatTextView amountText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    private final android.support.v7.widget.LinearLayoutCompat container;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView hintText;
    @NonNull
    public final AppCompatButton payButton;
    @NonNull
    public final RelativeLayout wechatTab;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView wechatDivider;
    @NonNull
    public final AppCompatTextView subjectText;
    @NonNull
    public final AppCompatTextView subjectValueText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView titleLeftText;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView wechatSelect;
    @NonNull
    public final LinearLayout showLayout;

    public PayBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        super(bindings, root, 0);
        // 16 is the root's slot 0 plus the 15 mapped ids. The field order below differs from slot
        // order, so check each cast against its id in viewIds: for example, payButton reads slot
        // 15, which is btn_pay.
        final Object[] bindings2 = mapBindings(bindings, root, 16, includedLayouts, viewIds);
        this.alipaySelect = (android.support.v7.widget.AppCompatImageView) bindings2[11];
        this.alipayDivider = (android.support.v7.widget.AppCompatImageView) bindings2[9];
        this.alipayTab = (RelativeLayout) bindings2[8];
        this.amountText = (AppCompatTextView) bindings2[6];
        this.balanceText = (TextView) bindings2[7];
        this.container = (android.support.v7.widget.LinearLayoutCompat) bindings2[0];
        // Clears the root's layout tag once mapping has used it, so bind rejects this root if it
        // is passed in again.
        this.container.setTag(null);
        this.hintText = (android.support.v7.widget.AppCompatTextView) bindings2[10];
        this.payButton = (AppCompatButton) bindings2[15];
        this.wechatTab = (RelativeLayout) bindings2[12];
        this.wechatDivider = (android.support.v7.widget.AppCompatImageView) bindings2[13];
        this.subjectText = (AppCompatTextView) bindings2[3];
        this.subjectValueText = (AppCompatTextView) bindings2[4];
        this.titleText = (TextView) bindings2[2];
        this.titleLeftText = (TextView) bindings2[1];
        this.wechatSelect = (android.support.v7.widget.AppCompatImageView) bindings2[14];
        this.showLayout = (LinearLayout) bindings2[5];
        // Stores the binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Queues a pass rather than running executeBindings inline, so this is cheap to call
        // repeatedly.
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

        // No observable fields are registered (the constructor passed 0 to super), so no change
        // ever marks this binding dirty.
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
            // The flags are copied and reset under the lock before any work, so a request that
            // arrives after this point is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static PayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the new view is added to root; with false, root only supplies
        // layout parameters.
        return android.databinding.DataBindingUtil.<PayBinding>inflate(inflater, thwy.cust.android.R.layout.layout_pay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(thwy.cust.android.R.layout.layout_pay, null, false), bindingComponent);
    }
    @NonNull
    public static PayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from layout_pay and not yet bound carries this tag; any other view
        // throws, and the message shows whatever tag was found.
        if (!"layout/layout_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PayBinding(bindingComponent, view);
    }
}
