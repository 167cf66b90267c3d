/*
 * Drives a goods detail screen that shows a web page and, when the page is a shop item, offers
 * cart, favorite, store and call actions. handleIntent picks the URL and decides whether it is a
 * shop item. onPageFinished takes the goods id again from each loaded URL that contains the shop
 * detail prefix. Both ask the view for the detail, which comes back through showGoodsDetails and
 * is kept in goodsDetail; setFavorite, refresh, callStore and openCart request it again and show a
 * message while it is still null. Spec choices made in the property popup build up in
 * selectedProperties, and setFavorite turns them into the cart's property string.
 */
package app.presenter;

import android.content.Intent;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.contract.GoodsDetailView;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.Property.PropertyBean;
import thwy.cust.android.bean.shop.PropertyDetailBean;
import thwy.cust.android.bean.shop.ShopGoodsDetailBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

/**
 * 商品详情界面
 */

public class GoodsDetailPresenter implements app.contract.GoodsDetailPresenter
{
    private GoodsDetailView view;
    private UserModel userModel;
    private CommunityBean community;

    private String goodsUrl;
    private String shopUrlPrefix = "";
    private String goodsId;
    private ShopGoodsDetailBean goodsDetail;
    /**
     * A set, so adding an equal bean twice keeps one entry; setFavorite compares its size with the
     * goods' property count.
     */
    private Set<PropertyDetailBean> selectedProperties; // 用户选择的商品属性

    private String ua;
    /**
     * Time of the last favorite tap, read and reset by openCart.
     */
    private long lastClickTime;

    public GoodsDetailPresenter(GoodsDetailView view)
    {
        this.view = view;
        userModel = new UserModel();
        selectedProperties = new HashSet<>();
        community = userModel.loadCommunity();
        // Prefix of the shop detail page address; onPageFinished removes it from a loaded URL to
        // get the goods id, so it must match the URL built in handleIntent.
        shopUrlPrefix = App.getInstance().getResources().getString(R.string.SERVICE_URL)
                + "BusinessDetailsHtml/BusinessDetails.aspx?ResourcesID=";
    }

    @Override
    public void handleIntent(Intent intent)
    {
        goodsUrl = intent.getStringExtra("Url");

        if (CommonUtils.isBlank(goodsUrl)) goodsUrl = "http://www.portal.example/site/index.html";

        goodsId = intent.getStringExtra("GoodsID");

        // With a goods id the page switches to the shop detail URL and the detail is fetched;
        // without one, the given URL or the default URL is shown as a plain page.
        if (!CommonUtils.isBlank(goodsId)) {
            view.isShop(true);
            view.initShopPopView();
            goodsUrl = shopUrlPrefix + goodsId;
            view.getGoodsDetail(goodsId);
        } else {
            view.isShop(false);
        }

        // The web view is set up with the passed user agent before the first load.
        ua = intent.getStringExtra("UA");
        //初始Webview
        view.initWebView(ua);

        view.loadUrl(goodsUrl);
    }

    @Override
    public void setFavorite(boolean isAddToShopCartNow)
    {
        // No detail yet, because the fetch is pending or failed: request it again and let the user
        // retry.
        if (goodsDetail == null)
        {
            view.showMsg("加入购物车失败,请重试");
            view.getGoodsDetail(goodsId);
            return;
        }

        UserBean user = userModel.loadUserBean();
        if (user == null)
        {
            view.toLogin();
            return;
        }

        List<PropertyBean> propertyBean = goodsDetail.getProperty();
        String propertyResult = "";

        // true comes from the popup's confirm step; false is the first tap, which opens the popup
        // or adds directly when the goods have no properties.
        if (isAddToShopCartNow)// 加入购物车
        {
            if (propertyBean == null || propertyBean.size() == 0) {
                view.showMsg("商品数据异常");
                return;
            }
            // Builds propertyId:specId pairs separated by commas; two chosen specs give
            // "p1:s1,p2:s2" once the trailing comma is cut.
            int propertyCount = 0;
            if (selectedProperties != null && selectedProperties.size() > 0) {
                String proResult = "";
                for (PropertyDetailBean bean :
                        selectedProperties) {
                    proResult += bean.getPropertyId() + ":" + bean.getSpecId() + ",";
                    propertyCount++;
                }
                propertyResult = proResult.substring(0, proResult.length() - 1);
            }
            // The number of chosen specs must equal the number of properties; for example, 2
            // properties with 1 choice gives 1 != 2 and stops here.
            if (CommonUtils.isBlank(propertyResult) || propertyCount != propertyBean.size()) {
                view.showMsg("请选择商品属性");
                return;
            }

            // Hides the popup, then adds the item with the store id, user id, pairs and the
            // community corp id parsed as an int; a non-numeric id throws NumberFormatException.
            view.hiddenPop();
            // 加入购物车
            view.addToShopCart(goodsId, goodsDetail.getBussId(), user.getId(), propertyResult, Integer.parseInt(community.getCorpID()));
        } else {
            // 有属性时弹出属性选择框，否则直接加入购物车
            if (propertyBean != null && propertyBean.size() > 0) {
                // The preview is the first entry of the comma-separated image list, or an empty
                // string when the field is blank. The price is sale minus discount (30 - 5 gives
                // 25), and the count text joins the stock value with its unit.
                String[] previews = CommonUtils.isBlank(goodsDetail.getImg()) ? new String[]{""} : goodsDetail.getImg().split(",");
                double price = goodsDetail.getResourcesSalePrice() - goodsDetail.getResourcesDisCountPrice();
                String count = goodsDetail.getResourcesCount() + goodsDetail.getResourcesUnit();
                view.showPop(previews[0], price, count, propertyBean);
            } else
                view.addToShopCart(goodsId, goodsDetail.getBussId(), user.getId(), propertyResult, Integer.parseInt(community.getCorpID()));
        }
    }

    @Override
    public void loadDetailUrl(String url) {
        view.showMsg(url);
    }

    @Override
    public void showGoodsDetails(List<ShopGoodsDetailBean> goodsDetail)
    {
        if (goodsDetail != null && goodsDetail.size() > 0)
        {
            // Only the first bean is used; a null or empty list leaves the earlier detail in
            // place. The cart bar is shown only when getAllowBuy() is 1.
            this.goodsDetail = goodsDetail.get(0);
            // 如果商品不可购买,则隐藏底部加入购物车
            view.setShopCartVisible(this.goodsDetail == null || this.goodsDetail.getAllowBuy() != 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void start()
    {
        // 如果用户未登录，则不能跳转到购物车页面
        if (userModel.loadUserBean() != null)
            view.toShopCart();
        else
            view.toLogin();
    }

    /**
     * 跳转到店铺
     */
    @Override
    public void refresh()
    {
        // The store page needs the store id and name from the detail, so a missing detail triggers
        // a new fetch instead.
        if (goodsDetail == null) {
            view.showMsg("获取商家信息失败,请重试");
            view.getGoodsDetail(goodsId);
            return;
        }
        view.toStoreHome(goodsDetail.getBussId(), goodsDetail.getBussName());
    }

    @Override
    public void onPageFinished(String url)
    {
        // 如果是商品id
        if (url.contains(shopUrlPrefix)) {
            view.isShop(true);
            // 截取加载的商品id
            goodsId = url.replace(shopUrlPrefix, "");
            view.getGoodsDetail(goodsId);
        } else {
            view.isShop(false);
        }
    }

    @Override
    public void callStore()
    {
        if (goodsDetail == null) {
            view.showMsg("暂时无法拨打商家电话");
            view.getGoodsDetail(goodsId);
            return;
        }
        //这里加上判断手机号码是否为空，如果店家的手机号码为空，那么需要友好性提示告知用户
        if (CommonUtils.isBlank(goodsDetail.getBussMobileTel()))
        {
            view.showMsg("商家没有留下联系方式");
            return;
        }
        // Called only when the detail holds a non-blank mobile number.
        view.callStore(goodsDetail.getBussMobileTel());
    }

    @Override
    public void selectProperty(PropertyDetailBean property)
    {
        if (property == null) return;
        if (goodsDetail == null) return;
        // Adds the choice, then recomputes everything from the set. The amount is the sum of the
        // chosen spec prices plus sale minus discount: specs at 2 and 3 on a 30 - 5 item give 30.
        // The text lists the spec names separated by commas.
        selectedProperties.add(property);
        double amount = 0;
        String rep = "";
        for (PropertyDetailBean bean :
                selectedProperties) {
            rep += bean.getSpecName() + ",";
            amount += bean.getPrice();
        }
        amount += goodsDetail.getResourcesSalePrice() - goodsDetail.getResourcesDisCountPrice();
        view.setPopAmount(amount);
        if (CommonUtils.isBlank(rep)) {
            view.setPropertyText("请选择商品属性");
        } else {
            rep = rep.substring(0, rep.length() - 1);
            view.setPropertyText(rep);
        }
    }

    @Override
    public void updateProperty(PropertyDetailBean property) {
        if (property == null) return;
        // Removes a deselected spec and repeats the same recalculation; with nothing left, the
        // price is sale minus discount and the prompt text comes back.
        selectedProperties.remove(property);
        double amount = 0;
        String rep = "";
        for (PropertyDetailBean bean :
                selectedProperties) {
            rep += bean.getSpecName() + ",";
            amount += bean.getPrice();
        }
        amount += goodsDetail.getResourcesSalePrice() - goodsDetail.getResourcesDisCountPrice();
        view.setPopAmount(amount);
        if (CommonUtils.isBlank(rep)) {
            view.setPropertyText("请选择商品属性");
        } else {
            rep = rep.substring(0, rep.length() - 1);
            view.setPropertyText(rep);
        }
    }

    @Override
    public void buyNow()
    {
        if (selectedProperties == null) selectedProperties = new HashSet<>();
        // Clearing here means each purchase popup starts with no chosen specs, so earlier choices
        // don't count toward setFavorite's size check.
        selectedProperties.clear();
    }

    @Override
    public void openCart()
    {
        if (goodsDetail == null)
        {
            view.showMsg("获取商家信息失败,请重试");
            view.getGoodsDetail(goodsId);
            return;
        }
        // Favoriting needs a logged-in user. Only a tap more than 1500 ms after the previous tap
        // sends getStoreUp, and every tap resets the time, so tapping once a second never sends
        // again.
        UserBean user = userModel.loadUserBean();
        if (user != null)
        {
            /*加入收藏夹*/
            if ((System.currentTimeMillis() - lastClickTime) > 1500)
            {
                lastClickTime = System.currentTimeMillis();
                view.getStoreUp(user.getId(), goodsDetail.getResourcesID(), goodsDetail.getBussId());
            } else
                lastClickTime = System.currentTimeMillis();
        } else
            view.showMsg("登录账号后才能收藏");
    }
}
