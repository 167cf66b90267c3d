/*
 * Holds typed references to the views of the bill-info screen so callers can reach them without
 * looking each one up. The static block maps each view id to a slot index. The constructor has the
 * base class fill a 30-slot array by walking the view tree, then casts each field out of its slot.
 * Every static inflate and bind method ends in that constructor once the root view's layout tag
 * has been checked. Nothing is bound to data here, so invalidation only raises and clears a
 * pending flag.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import thwy.cust.android.R;

public class BillInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View alipayAllLine;
    @NonNull
    public final TextView alipayAllText;
    @NonNull
    public final TextView allinpayAlipayText;
    @NonNull
    public final View allinpayAlipayLine;
    @NonNull
    public final TextView allinpayWechatpayText;
    @NonNull
    public final TextView billAmountText;
    @NonNull
    public final RelativeLayout billInfoBox;
    @NonNull
    public final TextView billContentText;
    @NonNull
    public final RelativeLayout billSettlementBox;
    @NonNull
    public final TextView billSettlementText;
    @NonNull
    public final TextView billTitleText;
    @NonNull
    public final Button payButton;
    @NonNull
    public final LinearLayout payBox;
    @NonNull
    public final View payAlipayLine;
    @NonNull
    public final TextView payAlipayText;
    @NonNull
    public final View payUnionpayLine;
    @NonNull
    public final TextView payUnionpayText;
    @NonNull
    public final View payWechatLine;
    @NonNull
    public final TextView payWechatText;
    /**
     * Slot 0, the root view itself. It is kept only so its layout tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView houseAddrText;
    @NonNull
    public final TextView scoreDescriptionText;
    @NonNull
    public final View splitLine;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView titleLeftText;
    @NonNull
    public final TextView wchatpayAllText;
    @NonNull
    public final View wchatpayAllLine;
    @NonNull
    public final TextView wchatpayAllMiniText;
    @NonNull
    public final View wchatpayAllMiniLine;
    @NonNull
    public final RelativeLayout titleBox;

    /**
     * Starts with all bits set, so the binding counts as pending from the moment it exists. The
     * constructor then narrows it to 1 through invalidateAll.
     */
    private long dirtyFlags = -1L;

    public BillInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this binding watches no observable fields, which is why
        // onFieldChange never has a case to handle.
        super(bindingComponent, root, 0);
        // 30 slots means root slot 0 plus the 29 ids registered in the static block. A slot index
        // larger than this count would fall outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.alipayAllLine = (View) bindings[20];
        this.alipayAllText = (TextView) bindings[19];
        this.allinpayAlipayText = (TextView) bindings[25];
        this.allinpayAlipayLine = (View) bindings[26];
        this.allinpayWechatpayText = (TextView) bindings[27];
        this.billAmountText = (TextView) bindings[9];
        this.billInfoBox = (RelativeLayout) bindings[7];
        this.billContentText = (TextView) bindings[11];
        this.billSettlementBox = (RelativeLayout) bindings[5];
        this.billSettlementText = (TextView) bindings[6];
        this.billTitleText = (TextView) bindings[10];
        this.payButton = (Button) bindings[29];
        this.payBox = (LinearLayout) bindings[12];
        this.payAlipayLine = (View) bindings[14];
        this.payAlipayText = (TextView) bindings[13];
        this.payUnionpayLine = (View) bindings[18];
        this.payUnionpayText = (TextView) bindings[17];
        this.payWechatLine = (View) bindings[16];
        this.payWechatText = (TextView) bindings[15];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the "layout/activity_bill_info_0" tag that bind checked. As a result, calling
        // bind a second time on the same view fails that check with a tag of null.
        this.rootLayout.setTag(null);
        this.houseAddrText = (TextView) bindings[4];
        this.scoreDescriptionText = (TextView) bindings[28];
        this.splitLine = (View) bindings[8];
        this.titleText = (TextView) bindings[3];
        this.titleLeftText = (TextView) bindings[2];
        this.wchatpayAllText = (TextView) bindings[21];
        this.wchatpayAllLine = (View) bindings[22];
        this.wchatpayAllMiniText = (TextView) bindings[23];
        this.wchatpayAllMiniLine = (View) bindings[24];
        this.titleBox = (RelativeLayout) bindings[1];
        // Records this binding on the root view after the view references are taken.
        this.setRootTag(root);
        // Marks everything dirty and schedules a rebind, so the first executeBindings call has
        // work queued.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses. Any nonzero value makes hasPendingBindings
            // report true.
            this.dirtyFlags = 1L;
        }
        // Asks the base class to schedule executeBindings instead of running it inline.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings uses to clear the flags, so a
            // concurrent reset is never half seen.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can affect this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed in one locked step. A call to invalidateAll that arrives
        // afterwards sets them again and is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static BillInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the process-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BillInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and builds the binding from
        // the result.
        return DataBindingUtil.<BillInfoBinding>inflate(inflater, R.layout.activity_bill_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BillInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BillInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the layout-tag check also applies
        // to this path.
        return bind(inflater.inflate(R.layout.activity_bill_info, null, false), bindingComponent);
    }

    @NonNull
    public static BillInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BillInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent
    ) {
        // Only a root carrying exactly this layout's tag is accepted. A wrong layout or an already
        // bound view (tag null) throws here before any cast happens.
        if (!"layout/activity_bill_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BillInfoBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every variable id and value.
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put pairs a view id with its slot. For example, R.id.btn_to_pay maps to 29, and the
        // constructor reads payButton from bindings[29].
        sViewsWithIds.put(R.id.rl_title_box, 1);
        sViewsWithIds.put(R.id.tv_title_left, 2);
        // The title text id is taken from another module's R class, so the view is looked up by
        // that id.
        sViewsWithIds.put(com.xys.libzxing.R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_house_addr, 4);
        sViewsWithIds.put(R.id.rl_bill_settlement_box, 5);
        sViewsWithIds.put(R.id.tv_bill_settlement, 6);
        sViewsWithIds.put(R.id.rl_bill_info_box, 7);
        sViewsWithIds.put(R.id.v_split_line, 8);
        sViewsWithIds.put(R.id.tv_bill_amount, 9);
        sViewsWithIds.put(R.id.tv_bill_title, 10);
        sViewsWithIds.put(R.id.tv_bill_content, 11);
        sViewsWithIds.put(R.id.ll_pay_box, 12);
        sViewsWithIds.put(R.id.tv_pay_alipay, 13);
        sViewsWithIds.put(R.id.line_pay_alipay, 14);
        sViewsWithIds.put(R.id.tv_pay_wchatpay, 15);
        sViewsWithIds.put(R.id.line_pay_wechat, 16);
        sViewsWithIds.put(R.id.tv_pay_unionpay, 17);
        sViewsWithIds.put(R.id.line_pay_unionpay, 18);
        sViewsWithIds.put(R.id.tv_alipay_all, 19);
        sViewsWithIds.put(R.id.line_alipay_all, 20);
        sViewsWithIds.put(R.id.tv_wchatpay_all, 21);
        sViewsWithIds.put(R.id.line_wchatpay_all, 22);
        sViewsWithIds.put(R.id.tv_wchatpay_all_mini, 23);
        sViewsWithIds.put(R.id.line_wchatpay_all_mini, 24);
        sViewsWithIds.put(R.id.tv_allinpay_alipay, 25);
        sViewsWithIds.put(R.id.line_allinpay_alipay, 26);
        sViewsWithIds.put(R.id.tv_allinpay_wechatpay, 27);
        sViewsWithIds.put(R.id.tv_score_description, 28);
        sViewsWithIds.put(R.id.btn_to_pay, 29);
    }
}
