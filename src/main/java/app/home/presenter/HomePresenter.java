package app.home.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.home.presenter.IndexContract.IndexPresenter;
import app.home.presenter.IndexContract.IndexView;
import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.app.AppPreferences;
import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Main.BannerInfoBean;
import thwy.cust.android.bean.Main.FeesNumberBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.BitmapUtils;
import thwy.cust.android.utils.CommonUtils;

import com.google.gson.reflect.TypeToken;

/**
 * Presenter for the home screen. It keeps the last loaded banners, notices, community and house so
 * click handlers can act without reloading them.
 */
public class HomePresenter implements IndexPresenter {
    private IndexView view;
    private UserModel userModel;
    private List<BannerInfoBean> banners;
    private CommunityBean community;
    private List<NotifyInfoBean> notices;
    private HousesBean houses;
    private String neighbourKey;

    @Inject
    public HomePresenter(IndexView view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void start() {
        view.initTitleBar(false);
        view.initBanner();
        view.initNoticeView();
        view.initListener();
        view.initMenu();
        view.initNeighbourView();
        view.setLocationIcon(R.mipmap.index_location);
        // This runs only when a community is already saved. It then re-applies that same
        // community, so the old and new push tags carry the same CommID.
        if (userModel.loadCommunity() != null) {
            switchCommunity(userModel.loadCommunity());
        }
    }

    @Override
    public void onBannerClick(int pos) {
        // Clicks are ignored until banners arrive, and while only the default image is shown. pos
        // indexes banners, so it must follow the order given to setBannerImages.
        if (banners == null || banners.size() <= 0) return;
        CommunityBean communitye = userModel.loadCommunity();
        BannerInfoBean info = banners.get(pos);
        if (info == null || communitye == null) {
            return;
        }
        String url = info.getContentURL();
        // A blank link falls back to the notice page, built as SERVICE_WEB_URL +
        // "Notice/NoticeView/" + id.
        if(CommonUtils.isBlank(url)) {
            //快捷链接不存在时默认显示公告正文
            url = App.getApplication().getResources().getString(R.string.SERVICE_WEB_URL)
                    + "Notice/NoticeView/"
                    + info.getId();
        }
        view.openWebView(info.getTitle(),
                url);
    }

    @Override
    public void onRepairClick() {
        if(houses == null) {
            view.showMsg("请选择房屋");
            return;
        }
        AppPreferences.getInstance().setHasDotByPropertRepair(false);
        view.toRepair();
    }

    @Override
    public void onVisitorClick() {
        if(houses == null) {
            view.showMsg("请选择房屋");
            return;
        }
        AppPreferences.getInstance().setHasDotByPropertPayment(false);
        view.toVisitor();
    }

    @Override
    public void openCommunityList() {
        view.toCommunityList();
    }

    @Override
    public void switchCommunity(CommunityBean communityBean) {
        if(communityBean == null) {
            return;
        }
        CommunityBean communityBeane = userModel.loadCommunity();
        // Push tags are swapped before the new community is saved, and only when a previous one
        // exists. The first selection sends no old tag.
        if (communityBeane != null) {
            Set<String> oldCommId = new HashSet<>();//设置之前的小区ID标签
            oldCommId.add(communityBeane.getCommID());
            Set<String> newCommId = new HashSet<>();//设置即将切换小区ID标签
            newCommId.add(communityBean.getCommID());
            Log.e("推送的commId标签", communityBeane.getCommID() + ":" + communityBean.getCommID());
            view.updatePushTags(oldCommId, newCommId);
        }
        // On a failed save the method stops here, but the tag update above has already been sent.
        if (!userModel.saveCommunityBean(communityBean)) {
            view.showMsg("切换小区失败,请重试");
            return;
        }
        UserBean userBean = userModel.loadUserBean();
        HousesBean housesBean = userModel.loadHousesBean();
        // Without a logged-in user, no house request is made.
        if (userBean == null)
            return;

        Log.e("查看切换的小区信息", communityBean.getId());
        // A saved house in the same CommID is kept. One from another community is deleted and
        // houses are requested again. With no saved house, houses are always requested.
        if (housesBean != null) {
            if (!communityBean.getCommID().equals(housesBean.getCommID())){//选择了其他小区
                //删除房屋信息
                userModel.deleteAllHousesBean();
                //刷新小区数据
                view.requestHouses(communityBean.getId(), userBean.getId() ,userBean.getMobile());
            }
        } else {//未绑定房屋时，切换小区，刷新数据
            view.requestHouses(communityBean.getId(), userBean.getId(), userBean.getMobile());
        }
    }

    @Override
    public void refreshHomeView() {
        UserBean user = userModel.loadUserBean();
        if(user == null) {
            return;
        }
        // The cached fields are re-read from storage on every refresh, because the other handlers
        // rely on houses and community.
        houses = userModel.loadHousesBean();
        community = userModel.loadCommunity();
        if (community == null) {
            view.showMsg("请先选择小区");
            view.toCommunityList();
            return;
        }
        view.setCommunityName(community.getCommName());
        view.requestBanners(community.getId());
        view.requestNotices(community.getId(), 1, 4);
        view.requestCommunityInfos(community.getId(), 1, 5);
        // Fee and payment requests need a RoomID, so they run only with a bound house.
        if (houses != null) {
            view.requestFeesNumber(community.getId(), houses.getRoomID());
            view.requestPayHistory(community.getId(), houses.getRoomID(), houses.getCustID());
        }
        view.requestNoticeCount(community.getId(), user.getId());
        view.refreshModules();
        view.requestNeighbours(community.getId());

        // Builds whose VERSION_TYPE starts with "zhongji" show the finance view and hide the house
        // view until a house is bound. Other builds always show the house view.
        if (App.getInstance().getString(R.string.VERSION_TYPE).startsWith("zhongji")) {
            view.setHouseViewVisibility(houses == null ? View.GONE : View.VISIBLE);
            view.setFinanceViewVisibility(View.VISIBLE);
            view.requestCloudData(community.getId());
        } else {
            view.setHouseViewVisibility(View.VISIBLE);
            view.setFinanceViewVisibility(View.GONE);
        }

        // Each dot mirrors a preference flag. Handlers clear the flag before navigating, so the
        // dot disappears on the next refresh.
        if(AppPreferences.getInstance().isHasDotByRequest()) {
            view.setRequestDotVisibility(View.VISIBLE);
        }else {
            view.setRequestDotVisibility(View.GONE);
        }
        if(AppPreferences.getInstance().isHasDotByPropertRepair()) {
            view.setRepairDotVisibility(View.VISIBLE);
        }else {
            view.setRepairDotVisibility(View.GONE);
        }
        if(AppPreferences.getInstance().isHasDotByRequest2()) {
            view.setRequest2DotVisibility(View.VISIBLE);
        }else {
            view.setRequest2DotVisibility(View.GONE);
        }
    }

    @Override
    public void loadNotices(String data) {
        // Gson yields null for empty input. An empty list is used instead, so later lookups in
        // notices simply find nothing.
        List<NotifyInfoBean> beans = new Gson().fromJson(data, new TypeToken<List<NotifyInfoBean>>() {
        }.getType());
        if(beans == null) {
            beans = new ArrayList<>();
        }
        // Only this list is kept for openNoticeByHeading; search results are not stored.
        notices = beans;
        view.setNotices(beans);
    }

    @Override
    public void loadSearchNotices(String data) {
        List<NotifyInfoBean> beans = new Gson().fromJson(data, new TypeToken<List<NotifyInfoBean>>() {
        }.getType());
        if(beans == null) {
            beans = new ArrayList<>();
        }
        view.setSearchNotices(beans);
    }

    @Override
    public void openOpenApiPage() {
        UserBean user = userModel.loadUserBean();
        CommunityBean community = userModel.loadCommunity();
        HousesBean houses = userModel.loadHousesBean();
        // RoomID is left empty when no house is bound. Values are appended as they are, without
        // URL encoding.
        String url = "http://openapi.partner.example/?UserID=" +
                user.getId() +
                "&CommID=" +
                community.getCommID() +
                "&RoomID=" +
                (houses == null ? "" : houses.getRoomID());
        view.toOpenApi(url);
    }

    @Override
    public void openNoticeDetail(NotifyInfoBean noticeInfo) {
        CommunityBean community = userModel.loadCommunity();
        if(noticeInfo == null || community == null) {
            view.showMsg("数据错误!");
            return;
        }
        view.openWebView(noticeInfo.getHeading(),
                App.getApplication().getResources().getString(R.string.SERVICE_WEB_URL)
                        + "CommunityInfo/CommunityInfoDetail"
                        + "?CommunityId=" + community.getId()
                        + "&InfoId=" + noticeInfo.getInfoID());
    }

    @Override
    public void openNoticeByHeading(String Heading) {
        // The first notice whose heading matches exactly wins. With no match, nothing happens.
        for(NotifyInfoBean bean : notices) {
            if(Heading.equals(bean.getHeading())) {
                openNoticeDetail(bean);
                return;
            }
        }
    }

    @Override
    public void showNotice(String msgId) {
        if(!CommonUtils.isBlank(msgId)) {
            view.toNoticeDetail(msgId);
        }
    }

    @Override
    public void openBillList() {
        view.toBillList();
    }

    @Override
    public void openRepairList() {
        view.toRepairList();
    }

    @Override
    public void loadBanners(String data) {
        List<BannerInfoBean> beans = new Gson().fromJson(data, new TypeToken<List<BannerInfoBean>>() {
        }.getType());
        if(beans == null) {
            beans = new ArrayList<>();
        }
        if(banners != null) {
            banners.clear();
        }
        banners = beans;
        //获取Banners图片数据（如果有的话）
        List<String> images = new ArrayList<>();
        for (BannerInfoBean banner : beans) {
            images.add(banner.getImageURL());
        }
        // With no banners, a bundled default image is sent as Base64 so the banner view is never
        // empty. banners stays empty, so clicks on it are ignored.
        if(images.size() == 0) {
            Bitmap bitmap =  BitmapFactory.decodeResource(App.getApplication()
                    .getResources(), R.mipmap.banner_default);
            images.add(BitmapUtils.toBase64(bitmap));
        }
        view.setBannerImages(images);
    }

    @Override
    public void openVisitor() {
        AppPreferences.getInstance().setHasDotByRequest2(false);
        view.toVisitorList();
    }

    @Override
    public void dialPhone(String number) {
        // A blank number falls back to the community phone cached by the last refresh.
        if(!CommonUtils.isBlank(number)) {
            view.callPhone(number);
        }else {
            view.callPhone(community.getTel());
        }
    }

    @Override
    public void openComplaint() {
        AppPreferences.getInstance().setHasDotByProperty(false);
        view.toComplaint();
    }

    @Override
    public void loadHouses(String data) {
        List<HousesBean> beans = new Gson().fromJson(data, new TypeToken<List<HousesBean>>() {
        }.getType());
        if (beans == null) {
            beans = new ArrayList<>();
        }
        // A null or empty result changes nothing; the saved house is neither replaced nor deleted.
        if (beans.size() > 0) {
            CommunityBean community = userModel.loadCommunity();
            HousesBean defaultHouse = null;
            if (community != null) {
                //查找是否有当前小区下的房屋数据
                for (HousesBean bean : beans) {
                    // The first house whose CommID equals the saved community becomes the default.
                    if (community.getCommID().equals(bean.getCommID())) {
                        defaultHouse = bean;
                        break;
                    }
                }
                if (defaultHouse != null) {
                    //设置默认房屋
                    userModel.saveHousesBean(defaultHouse);
                    houses = defaultHouse;
                    view.requestFeesNumber(this.community.getId(), defaultHouse.getRoomID());
                    view.showHouseTip("已將房屋 （"
                            + defaultHouse.getCommName()
                            + defaultHouse.getRoomSign()
                            + "） 设为当前绑定房屋");
                    //刷新首页
                    refreshHomeView();
                }else {
                    // When no house belongs to this community, all saved houses are cleared.
                    userModel.deleteAllHousesBean();
                    view.showMsg("该小区下暂无绑定房屋");
                }
                // This is reached whether or not a house matched. It is not reached when no
                // community is saved or the list is empty.
                view.onHousesLoaded();
            }

        }
    }

    @Override
    public void openHouseDetail() {
        if(houses == null) {
            view.showMsg("请选择房屋");
            return;
        }
        AppPreferences.getInstance().setHasDotByRequest(false);
        view.toHouseDetail();
    }

    @Override
    public void loadFeesNumber(String data) {
        FeesNumberBean bean = new Gson().fromJson(data,new TypeToken<FeesNumberBean>(){}.getType());
        if(bean == null) {
            return;
        }
        // DebtsAmount arrives as text and is parsed here. Any positive amount, e.g. "0.01", shows
        // the fee dot. Non-numeric text throws NumberFormatException.
        if(Double.valueOf(bean.getDebtsAmount()) > 0) {
            view.setFeesDotVisibility(View.VISIBLE);
        }else {
            view.setFeesDotVisibility(View.GONE);
        }
    }

    @Override
    public void loadNoticeCount(String data) {
        // Blank data leaves the dot unchanged. Text that is not an integer throws
        // NumberFormatException.
        if(!CommonUtils.isBlank(data)) {
            int number = Integer.valueOf(data);
            Log.e("查看物业公告",number+"");
            if(number > 0) {
                view.setNoticeDotVisibility(View.VISIBLE);
            }else {
                view.setNoticeDotVisibility(View.GONE);
            }
        }
    }

    @Override
    public void openOwnerInfo() {
        view.toOwnerInfo();
    }

    @Override
    public void updateCommunity() {
        UserBean userBean = userModel.loadUserBean();
        // A missing user clears all stored user data and asks for login.
        if (userBean == null) {
            userModel.deleteAllUser();
            view.showMsg("请先登录");
            return;
        }
        CommunityBean community1 = userModel.loadCommunity();
        if(community1 != null) {
            view.requestCommunity(community1.getId(), userBean.getId());
        }
    }

    @Override
    public void loadCommunity(String data) {
        CommunityBean community = new Gson().fromJson(data, new TypeToken<CommunityBean>() {
        }.getType());
        if (community == null) {
            view.showMsg("数据异常");
        } else {
            // The result is saved without checking it. Push tags and saved houses are not touched
            // here.
            userModel.saveCommunityBean(community);
        }
    }

    @Override
    public void setNeighbours(List<NeighbourBean> beans, String callbackName) {
        // The callback name is stored for showNeighbours. It stays null until this runs.
        neighbourKey = callbackName;
        view.setNeighbourList(beans);
    }

    @Override
    public void showNeighbours() {
        view.showNeighbourList(neighbourKey);
    }

}
