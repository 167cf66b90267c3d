/*
 * Collects per-item reviews for one shop order. handleIntent takes the ShopOrderBean from the
 * Intent and has the view build one row per order item. setupLayout later reads those rows back,
 * joins them into one markup string and hands it to view.sendEval. A missing order, item list or
 * layout shows a message and closes the screen, and init shows the success message and closes it.
 */
package app.presenter;

import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.contract.OrderEvalView;
import app.contract.ShopMainView;
import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopOrderBean;
import thwy.cust.android.bean.shop.ShopOrderItemBean;
import thwy.cust.android.utils.CommonUtils;

public class EvaluatePresenter implements ShopMainView {
    private OrderEvalView view;
    private List<ShopOrderItemBean> items;
    private ShopOrderBean order;

    public EvaluatePresenter(OrderEvalView view) {
        this.view = view;
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent == null) {
            view.showMsg("数据异常");
            view.exit();
            return;
        }
        // The order must come as a Serializable extra; a null Intent, a null order or an empty
        // detail list each end the screen before any view setup.
        order = (ShopOrderBean) intent.getSerializableExtra("ShopOrderBean");
        if (order == null) {
            view.showMsg("数据异常");
            view.exit();
            return;
        }
        items = order.getDetails();
        if (items == null || items.size() == 0) {
            view.showMsg("数据异常");
            view.exit();
            return;
        }
        view.initTitleBar();
        view.initItemView(items);
    }

    @Override
    public void setupLayout(LinearLayoutCompat pFacility) {
        if (pFacility == null) {
            view.showMsg("数据异常");
            view.exit();
            return;
        }
        if (items == null) {
            view.showMsg("数据异常");
            view.exit();
            return;
        }
        int count = pFacility.getChildCount();
        String result = "";
        AppCompatRatingBar ratingBar;
        AppCompatEditText et_content;
        List<String> strList = new ArrayList<>();
        boolean isEval = false;
        // Only LinearLayout children are read, and each must carry its ShopOrderItemBean as the
        // tag of its et_content field.
        for (int i = 0; i < count; i++) {
            View v = pFacility.getChildAt(i);
            if (v instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) v;
                ratingBar = linearLayout.findViewById(R.id.ratingbar);
                et_content = linearLayout.findViewById(R.id.et_content);
                ShopOrderItemBean itemBean = (ShopOrderItemBean) et_content.getTag();
                if (itemBean == null) {
                    view.showMsg("数据异常");
                    return;
                }
                // One row with both text and a rating above 0 is enough to submit. Rows left blank
                // are still sent, with empty Content and StarRating 0.
                if (!CommonUtils.isBlank(et_content.getText().toString())&&ratingBar.getRating()>0) {
                    isEval = true;
                }
                float r = ratingBar.getRating();
                if (r>5) {
                    view.showMsg("数据异常!");
                    return;
                }
                Log.e("assess",et_content.getTag().toString()+" 内容:"+et_content.getText().toString()
                        +" 分数:"+Math.round(r));
                // escape user text so it cannot break out of the <Content> element
                String content = et_content.getText().toString()
                        .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
                // Rows are appended in layout order with nothing between them, and the rating is
                // rounded: 3.5 stars gives 4 and 2.4 gives 2. The escaping above replaces & first,
                // so "a<b" becomes "a&lt;b" and not "a&amp;lt;b".
                result = result+"<ReceiptCode>"+order.getId()+"</ReceiptCode>"+
                        "<RpdCode>"+itemBean.getRpdCode()+"</RpdCode>"+
                        "<ResourcesID>"+itemBean.getResourcesID()+"</ResourcesID>"+
                        "<Content>"+content+"</Content>"+
                        "<StarRating>"+Math.round(r)+"</StarRating>";
            }
        }
        if (!isEval) {
            view.showMsg("至少对一个商品进行评价");
            return;
        }
        if (CommonUtils.isBlank(result)) {
            view.showMsg("数据异常!");
            return;
        }
        Log.e("data",result);
        view.sendEval(result);
    }

    @Override
    public void init() {
        view.showMsg("评价成功");
        view.exit();
    }
}
