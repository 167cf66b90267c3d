/*
 * Handles the shop cart screen. refresh requests the user's cart, and showItems hands it to the
 * list. Count changes, single deletes and clearing go to the view with the user id; clearing and
 * deleting are split into an ask step that shows a confirmation and a second call that sends the
 * request. showItemsWithTotal turns the chosen items into an XML product list, a names string and
 * a rounded total, then passes them to the payment step with the store id and a platform flag.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.contract.ShopCartView;

import thwy.cust.android.bean.shop.PropertyDetailBean;
import thwy.cust.android.bean.shop.ShopCartInfoBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

/**
 * 商城购物车
 */

public class ShopCartPresenter implements app.contract.ShopCartPresenter
{
    private ShopCartView view;
    private UserModel userModel;

    private List<ShopCartInfoBean> cartList;

    public ShopCartPresenter(ShopCartView view)
    {
        this.view = view;
        userModel = new UserModel();
    }

    @Override
    public void start()
    {
        //初始化适配器
        view.initAdapter();
        //初始化上拉刷新、下拉加载view
        view.initListView();
    }

    @Override
    public void refresh()
    {
        UserBean user = userModel.loadUserBean();
        // Without a logged-in user, no cart is requested.
        if (user != null)
            view.getShopCartData(user.getId());
    }

    @Override
    public void showMessage(String message)
    {
        view.showMsg(message);
    }

    /**
     * 展示购物车数据
     * @param data 购物车数据
     */
    @Override
    public void showItems(List<ShopCartInfoBean> data)
    {
        if (data == null) data = new ArrayList<>();
        view.setShopCartData(data);
    }

    @Override
    public void updateBuyCount(ShopCartInfoBean ShopCartInfoBean)
    {
        if (ShopCartInfoBean == null) return;
        UserBean user = userModel.loadUserBean();
        if (user == null) return;
        // Sends the bean's current number, so the caller must already have set the new count on
        // it.
        view.changeShopCartBuyCount(user.getId(), ShopCartInfoBean.getId(), ShopCartInfoBean.getNumber());
    }
    @SuppressLint("DefaultLocale")
    @Override
    public void showItemsWithTotal(List<ShopCartInfoBean> data, double totalInType, boolean flag)
    {
        if (data == null || data.size() == 0)
        {
            view.showMsg("未选择任何商品");
            return;
        }

        double total = 0;
        StringBuilder goodsStr = new StringBuilder("");
        StringBuilder itemsStr = new StringBuilder("");
        String bussId = "";//如果有多件商品，取得最后一件商品的商家
        ShopCartInfoBean temp;
        List<PropertyDetailBean> properties;
        double amount;
        boolean isPlatform = false;	// 标识是否有平台商家
        // Each item becomes one Product element holding its resource id, quantity, cart record id
        // and a memo of its spec names.
        for (int i = 0; i < data.size(); i++)
        {
            temp = data.get(i);
            itemsStr.append("<Product>");
            itemsStr.append("<Id>");
            itemsStr.append(temp.getResourcesID());
            itemsStr.append("</Id>");
            itemsStr.append("<Quantity>");
            itemsStr.append(temp.getNumber());
            itemsStr.append("</Quantity>");
            itemsStr.append("<ShoppingId>");
            itemsStr.append(temp.getId());//获取获取购物记录Id
            itemsStr.append("</ShoppingId>");
            itemsStr.append("<RpdMemo>");
            properties = temp.getProperty();
            amount = 0;
            if (properties != null && properties.size() > 0) {
                String rep = "";
                for (PropertyDetailBean detailBean :
                        properties) {
                    rep += detailBean.getSpecName() + ",";
                    amount += detailBean.getPrice();
                }
                // Spec names are joined by commas with "+" characters removed, so "Large" and
                // "+Ice" give "Large,Ice". Their prices are added for the line total.
                rep = rep.substring(0, rep.length() - 1);
                Log.e("repmemo", "rep:" + rep);
                rep = rep.replace("+", "");
                Log.e("repmemo", "rep111:" + rep);
                itemsStr.append(rep);
            } else {
                itemsStr.append("");
            }
            itemsStr.append("</RpdMemo>");
            itemsStr.append("</Product>");

            // The line total is number × (sale − discount + spec prices); for example, 2 × (30 − 5
            // + 3) = 56. Names are appended one after another with no separator.
            total += temp.getNumber() * (temp.getResourcesSalePrice() - temp.getResourcesDisCountPrice() + amount);
            goodsStr.append(temp.getResourcesName());

            bussId = temp.getBussId();
            // One item whose store type is 平台商城 sets the platform flag for the whole order.
            if (!CommonUtils.isBlank(temp.getBussNature()) && temp.getBussNature().equals("平台商城")) {
                isPlatform = true;
            }
        }
        // Rounds to two decimals with US formatting so the dot separator parses back; 55.999
        // becomes "56.00" and then 56.0.
        double res = Double.parseDouble(String.format(Locale.US, "%.2f", total));
        //去支付详情界面
        view.toPay(itemsStr.toString(), res, goodsStr.toString(), bussId, totalInType, flag, isPlatform);
    }

    @Override
    public void askClearCart()
    {
        // Only asks for confirmation; clearCart does the clearing.
        view.confirmCleanShopCart();
    }

    @Override
    public void askRemoveItem(ShopCartInfoBean ShopCartInfoBean)
    {
        // Only asks for confirmation; removeItem does the single delete.
        view.confirmDelSingleShopCart(ShopCartInfoBean);
    }

    @Override
    public void clearCart()
    {
        UserBean user = userModel.loadUserBean();
        // Without a logged-in user, nothing is cleared.
        if (user != null)
            view.cleanShopCart(user.getId());
    }

    @Override
    public void removeItem(ShopCartInfoBean ShopCartInfoBean)
    {
        UserBean user = userModel.loadUserBean();
        // Does nothing when either the user or the item is missing.
        if (user == null || ShopCartInfoBean == null) return;
        view.delSingleShopCart(user.getId(), ShopCartInfoBean.getId());
    }
}
