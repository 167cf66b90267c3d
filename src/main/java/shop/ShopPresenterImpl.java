/*
 * Makes the shop home page's decisions: it orders the view's setup and requests, replaces null
 * request results before they reach the view, gates navigation on the stored login and house, and
 * maps banner clicks to goods. The only state it keeps is the last ad list, which showAds writes
 * and onAdClick reads.
 */
package shop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.shop.GoodsBean;
import thwy.cust.android.bean.shop.TopAdBean;
import thwy.cust.android.bean.shop.TopKindsBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.BitmapUtils;
import thwy.cust.android.utils.CommonUtils;

public class ShopPresenterImpl implements ShopContract.ShopPresenter {
    private ShopContract.ShopView view;
    private List<TopAdBean> topAds;
    private UserModel userModel;

    public ShopPresenterImpl(ShopContract.ShopView shopView) {
        this.view=shopView;
        userModel=new UserModel();
    }

    @Override
    public void loadTopAds() {
        // Buttons, banner and adapters are set up before the three requests start, so their
        // results have somewhere to go.
        view.loadData();
        view.openPlatform();
        view.openBusiness();
        view.loadKindsData();
        view.loadGoodsData();
        view.loadGoodsPage("",1,3);
    }

    @Override
    public void loadKinds() {
        CommunityBean communityBean=userModel.loadCommunity();
        UserBean userBean=userModel.loadUserBean();
        // A missing stored community or user counts as not logged in; the view shows the message
        // and nothing opens.
        if(communityBean==null||userBean==null){
            view.showMsg("请先登录");
            return;
        }
        view.openPlatformPage();
    }

    @Override
    public void loadGoods() {
        CommunityBean communityBean=userModel.loadCommunity();
        UserBean userBean=userModel.loadUserBean();
        if(communityBean==null||userBean==null){
            view.showMsg("请先登录");
            return;
        }
        view.openBusinessPage();
    }

    @Override
    public void onPlatformClick() {
        CommunityBean communityBean=userModel.loadCommunity();
        UserBean userBean=userModel.loadUserBean();
        if(communityBean==null||userBean==null){
            view.showMsg("请先登录");
            return;
        }
        // Special services also needs a bound house, checked only after the login check passes.
        if(userModel.loadHousesBean()==null){
            view.showMsg("请先绑定房屋");
            return;
        }
        view.openAllGoods();
    }


    @Override
    public void showAds(List<TopAdBean> resultLists) {
        if (resultLists == null) {
            resultLists = new ArrayList<>();
        }
        // Stored even when empty, so onAdClick checks bounds against exactly the ads received.
        topAds = resultLists;
        int len = resultLists.size();
        List<String> images = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            images.add(resultLists.get(i).getGoodsImg() );
        }
        // With no ads the banner would be empty, so one default image is added as a Base64 string;
        // for example a null result leaves topAds empty and a one-image banner whose click is
        // ignored.
        if(images.size()==0){
            Bitmap bitmap = BitmapFactory.decodeResource(App.getInstance().getResources(),
                            R.mipmap.banner_default);
            //图像
            images.add(BitmapUtils.toBase64(bitmap));
        }
        view.showBanner(images);
    }

    @Override
    public void onAdClick(int position) {
        if (topAds == null || topAds.size() == 0) {
            return;
        }
        // Position is zero-based: with two ads, position 2 gives size 2 <= 2 and returns.
        if (topAds.size() <= position) {
            return;
        }
        TopAdBean bean = topAds.get(position);
        // An ad without a goods ID is shown but opens nothing.
        if (bean == null || CommonUtils.isBlank(bean.getGoodsID())) {
            return;
        }
        view.openGoodsDetail(bean.getGoodsID());
    }

    @Override
    public void showKinds(List<TopKindsBean> topKindsList) {
        if (topKindsList == null) {
            topKindsList = new ArrayList<>();
        }
        view.showKindsList(topKindsList);
    }

    @Override
    public void showGoods(List<GoodsBean> dataBeen) {
        // Null and empty lists both reach the view as a new empty list, never null.
        if (CommonUtils.isListEmpty(dataBeen)) {
            dataBeen = new ArrayList<>();
        }
        view.showGoodsList(dataBeen);
    }

    @Override
    public void onBusinessClick() {
        // Opens the recommended list with an empty type ID and name and no login check.
        view.openGoodsList("", "", true);
    }
}
