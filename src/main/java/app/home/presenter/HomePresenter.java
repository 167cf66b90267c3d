/*
 * Drives the home screen: it reads the saved user, community and house from UserModel, asks the
 * view to fetch remote data, and turns the JSON strings the view hands back into beans and badge
 * visibility changes. refresh reloads the cached house and community fields and starts one request
 * per section, and the load callbacks parse each reply. Switching community saves the new one,
 * swaps push tags and, when the saved house belongs to another community, clears it and requests
 * houses again. loadHouses then picks a default house and calls refresh. Red-dot flags live in
 * AppPreferences and are cleared as their entries are opened.
 */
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

import app.home.presenter.HomeContract.IndexPresenter;
import app.home.presenter.HomeContract.IndexView;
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

public class HomePresenter implements IndexPresenter {
    private IndexView view;
    private UserModel userModel;
    /**
     * Last parsed banner list; onBannerClick indexes into it by position, so its order must match
     * the image list sent to updateBanner.
     */
    private List<BannerInfoBean> banners;
    /**
     * Cached by refresh and read by dialPhone for the fallback phone number; most other methods
     * reload the community from UserModel instead.
     */
    private CommunityBean community;
    /**
     * Tips from the latest onTipsLoaded, used to resolve a clicked title back to its bean.
     */
    private List<NotifyInfoBean> notices;
    /**
     * Set by refresh and loadHouses; null means no house is bound, which blocks the repair,
     * visitor and payment entries.
     */
    private HousesBean houses;
    private String neighbourKey;
    private String mobile;

    @Inject
    public HomePresenter(IndexView view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void init() {
        view.setCompanyText();
        view.initBanner();
        view.initRecyclerViews();
        view.bindClickListeners();
        view.initRefresh();
        view.setTopIcon(R.mipmap.index_location);
        // Widgets are set up before any data arrives; a saved community is then re-applied through
        // onCommunitySelected, which re-tags push and may request houses.
        if (userModel.loadCommunity() != null) {
            onCommunitySelected(userModel.loadCommunity());
        }
    }

    @Override
    public void onBannerClick(int pos) {
        // An empty or not yet loaded banner list makes any click a no-op.
        if (banners == null || banners.size() <= 0) return;
        CommunityBean communitye = userModel.loadCommunity();
        BannerInfoBean info = banners.get(pos);
        if (info == null || communitye == null) {
            return;
        }
        String url = info.getContentURL();
        // Example: with a blank content URL and banner id 12, the page opens SERVICE_WEB_URL
        // followed by Notice/NoticeView/12.
        if(CommonUtils.isBlank(url)) {
            //快捷链接不存在时默认显示公告正文
            url = App.getApplication().getResources().getString(R.string.SERVICE_WEB_URL)
                    + "Notice/NoticeView/"
                    + info.getId();
        }
        view.openWebPage(info.getTitle(),
                url);
    }

    @Override
    public void onRepairClick() {
        if(houses == null) {
            view.showMsg("请选择房屋");
            return;
        }
        // Clearing this flag makes the next refresh hide the second badge.
        AppPreferences.getInstance().setHasDotByPropertRepair(false);
        view.openAllwork();
    }

    public void onVisitorClick() {
        if(houses == null) {
            view.showMsg("请选择房屋");
            return;
        }
        // Clears the flag that refresh reads for the fifth badge.
        AppPreferences.getInstance().setHasDotByRequest2(false);
        view.openCaller();
    }

    @Override
    public void onSelectCommunityClick() {
        view.openSelectCity();
    }

    @Override
    public void onCommunitySelected(CommunityBean communityBean) {
        if(communityBean == null) {
            return;
        }
        // The previously saved community is read before the new one is saved, so the view can drop
        // the old CommID push tag and add the new one.
        CommunityBean communityBeane = userModel.loadCommunity();
        if (communityBeane != null) {
            Set<String> oldCommId = new HashSet<>();//设置之前的小区ID标签
            oldCommId.add(communityBeane.getCommID());
            Set<String> newCommId = new HashSet<>();//设置即将切换小区ID标签
            newCommId.add(communityBean.getCommID());
            Log.e("推送的commId标签", communityBeane.getCommID() + ":" + communityBean.getCommID());
            view.addTags(oldCommId, newCommId);
        }
        // If saving fails nothing further runs, so no broadcast is sent and no houses are
        // requested.
        if (!userModel.saveCommunityBean(communityBean)) {
            view.showMsg("切换小区失败,请重试");
            return;
        }
        view.sendUserBroadcast();
        UserBean userBean = userModel.loadUserBean();
        HousesBean housesBean = userModel.loadHousesBean();
        // Without a logged-in user no house request can be built.
        if (userBean == null)
            return;

        Log.e("查看切换的小区信息", communityBean.getId());
        // A house saved under a different CommID is deleted and the house list reloaded with the
        // community id (getId, not CommID); a house already in the selected community is kept and
        // nothing is requested. Example: saved house in C1, user picks C2, so houses are deleted
        // and requestHouses runs with C2's id.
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
    public void refresh() {
        UserBean user = userModel.loadUserBean();
        // Without a user the refresh spinner is stopped and nothing loads.
        if(user == null) {
            view.stopRefresh();
            return;
        }
        // Reloads the cached fields from storage so later clicks and dialPhone see the current
        // state.
        houses = userModel.loadHousesBean();
        community = userModel.loadCommunity();
        // With no community the user is sent to the picker instead of loading empty sections.
        if (community == null) {
            view.stopRefresh();
            view.showMsg("请先选择小区");
            view.openSelectCity();
            return;
        }
        view.setCityText(community.getCommName());
        // Each request goes out with the community id; results come back through this presenter's
        // matching load callbacks.
        view.loadAnnouncement(community.getId(), "");
        view.loadTips(community.getId(), 1, 4);
        view.loadCommunityNews(community.getId(), 1, 5);
        // The service phone is looked up with an empty room id when no house is bound, while the
        // fee request below needs a house.
        view.loadServiceTel(community.getId(), houses == null ? "" : houses.getRoomID());
        if (houses != null) {
            view.requestFeesNumber(community.getId(), houses.getRoomID());
        }
        view.requestNoticeCount(community.getId(), user.getId());
        view.loadNeighbours(community.getId());

        // Builds whose VERSION_TYPE resource starts with this prefix always show the eighth entry
        // and show the seventh only with a bound house; other builds show the seventh and hide the
        // eighth.
        if (App.getInstance().getString(R.string.VERSION_TYPE).startsWith("zhongji")) {
            view.setSeventhVisible(houses == null ? View.GONE : View.VISIBLE);
            view.setEighthVisible(View.VISIBLE);
        } else {
            view.setSeventhVisible(View.VISIBLE);
            view.setEighthVisible(View.GONE);
        }

        // Each badge mirrors a flag in AppPreferences; the click handlers clear these flags, so a
        // badge disappears on the next refresh after its entry is opened.
        if(AppPreferences.getInstance().isHasDotByRequest()) {
            view.setSixthVisible(View.VISIBLE);
        }else {
            view.setSixthVisible(View.GONE);
        }
        if(AppPreferences.getInstance().isHasDotByPropertRepair()) {
            view.setSecondVisible(View.VISIBLE);
        }else {
            view.setSecondVisible(View.GONE);
        }
        if(AppPreferences.getInstance().isHasDotByRequest2()) {
            view.setFifthVisible(View.VISIBLE);
        }else {
            view.setFifthVisible(View.GONE);
        }
        view.stopRefresh();
    }

    @Override
    public void onTipsLoaded(String data) {
        // Gson returns null for empty input, so a null result is replaced by an empty list before
        // it is stored and shown.
        List<NotifyInfoBean> beans = new Gson().fromJson(data, new TypeToken<List<NotifyInfoBean>>() {
        }.getType());
        if(beans == null) {
            beans = new ArrayList<>();
        }
        // Stored so onTipSelected and openNoticeByHeading can map a shown title back to its bean.
        notices = beans;
        view.showNotifications(beans);
        view.showNotifyTitles(beans);
    }

    @Override
    public void onCommunityNewsLoaded(String data) {
        // Unlike tips, news items are not kept in a field; only the view holds them.
        List<NotifyInfoBean> beans = new Gson().fromJson(data, new TypeToken<List<NotifyInfoBean>>() {
        }.getType());
        if(beans == null) {
            beans = new ArrayList<>();
        }
        view.showNoticeList(beans);
    }

    @Override
    public void onTipSelected(int position) {
        // The looper titles follow the order of notices.
        if (notices == null || position < 0 || position >= notices.size()) {
            return;
        }
        openNotice(notices.get(position));
    }

    public void openOpenApiPage() {
        UserBean user = userModel.loadUserBean();
        CommunityBean community = userModel.loadCommunity();
        HousesBean houses = userModel.loadHousesBean();
        // The query carries the user id, the community's CommID and the room id, with an empty
        // RoomID when no house is bound.
        String url = "http://openapi.partner.example/?UserID=" +
                user.getId() +
                "&CommID=" +
                community.getCommID() +
                "&RoomID=" +
                (houses == null ? "" : houses.getRoomID());
        view.openWebUrl(url);
    }

    @Override
    public void openNotice(NotifyInfoBean noticeInfo) {
        CommunityBean community = userModel.loadCommunity();
        if(noticeInfo == null || community == null) {
            view.showMsg("数据错误!");
            return;
        }
        // Example: community id 7 and InfoID 42 give SERVICE_WEB_URL plus
        // CommunityInfo/CommunityInfoDetail?CommunityId=7&InfoId=42.
        view.openWebPage(noticeInfo.getHeading(),
                App.getApplication().getResources().getString(R.string.SERVICE_WEB_URL)
                        + "CommunityInfo/CommunityInfoDetail"
                        + "?CommunityId=" + community.getId()
                        + "&InfoId=" + noticeInfo.getInfoID());
    }

    public void openNoticeByHeading(String Heading) {
        // Opens the first notice whose heading equals the text exactly; with no match nothing
        // happens.
        for(NotifyInfoBean bean : notices) {
            if(Heading.equals(bean.getHeading())) {
                openNotice(bean);
                return;
            }
        }
    }

    public void openBillList() {
        view.openPayment();
    }

    /**
     * Opens the work list without the house check and flag reset that onRepairClick applies.
     */
    public void openRepairList() {
        view.openAllwork();
    }

    @Override
    public void onAnnouncementLoaded(String data) {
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
        // Image URLs are collected in banner order, so an image index is also the index into
        // banners for onBannerClick.
        for (BannerInfoBean banner : beans) {
            images.add(banner.getImageURL());
        }
        // With no banners a bundled default image is sent as a Base64 string; banners stays empty,
        // so clicks on it are ignored.
        if(images.size() == 0) {
            Bitmap bitmap =  BitmapFactory.decodeResource(App.getApplication()
                    .getResources(), R.mipmap.banner_default);
            images.add(BitmapUtils.toBase64(bitmap));
        }
        view.updateBanner(images);
    }

    /**
     * Same target as onVisitorClick, but without the bound-house check.
     */
    public void openVisitor() {
        AppPreferences.getInstance().setHasDotByRequest2(false);
        view.openCaller();
    }

    @Override
    public void dialPhone(String number) {
        // A blank number falls back to the community phone cached by refresh; with neither, no
        // call is made.
        if(!CommonUtils.isBlank(number)) {
            view.callPhone(number);
        }else if (community != null) {
            view.callPhone(community.getTel());
        }
    }

    @Override
    public void onRequestClick() {
        // Clears the flag behind the sixth badge.
        AppPreferences.getInstance().setHasDotByRequest(false);
        view.openComplaint();
    }

    @Override
    public void loadHouses(String data) {
        List<HousesBean> beans = new Gson().fromJson(data, new TypeToken<List<HousesBean>>() {
        }.getType());
        if (beans == null) {
            beans = new ArrayList<>();
        }
        // An empty or null house list leaves the saved house and the view unchanged.
        if (beans.size() > 0) {
            CommunityBean community = userModel.loadCommunity();
            HousesBean defaultHouse = null;
            if (community != null) {
                //查找是否有当前小区下的房屋数据
                for (HousesBean bean : beans) {
                    // The first house whose CommID matches the saved community becomes the
                    // default; later matches are ignored.
                    if (community.getCommID().equals(bean.getCommID())) {
                        defaultHouse = bean;
                        break;
                    }
                }
                if (defaultHouse != null) {
                    //设置默认房屋
                    userModel.saveHousesBean(defaultHouse);
                    houses = defaultHouse;
                    view.requestFeesNumber(community.getId(), defaultHouse.getRoomID());
                    view.showMsg("已將房屋 （"
                            + defaultHouse.getCommName()
                            + defaultHouse.getRoomSign()
                            + "） 设为当前绑定房屋");
                    //刷新首页
                    refresh();
                }else {
                    // No house in this community, so any saved houses are removed.
                    userModel.deleteAllHousesBean();
                    view.showMsg("该小区下暂无绑定房屋");
                }
                // The broadcast is sent in both branches, but only when a community is saved.
                view.sendUserBroadcast();
            }

        }
    }

    @Override
    public void loadFeesNumber(String data) {
        FeesNumberBean bean = new Gson().fromJson(data,new TypeToken<FeesNumberBean>(){}.getType());
        if(bean == null) {
            return;
        }
        // Any positive debt shows the third badge; zero or negative hides it.
        if(Double.valueOf(bean.getDebtsAmount()) > 0) {
            view.setThirdVisible(View.VISIBLE);
        }else {
            view.setThirdVisible(View.GONE);
        }
    }

    @Override
    public void loadNoticeCount(String data) {
        if(!CommonUtils.isBlank(data)) {
            // The reply is a plain count; a count above zero shows the fourth badge.
            int number = Integer.valueOf(data);
            Log.e("查看物业公告",number+"");
            if(number > 0) {
                view.setFourthVisible(View.VISIBLE);
            }else {
                view.setFourthVisible(View.GONE);
            }
        }
    }

    public void updateCommunity() {
        UserBean userBean = userModel.loadUserBean();
        // Without a user the stored user data is cleared; otherwise the saved community is fetched
        // again by id and handled by onCommunityLoaded.
        if (userBean == null) {
            userModel.deleteAllUser();
            view.showMsg("请先登录");
            return;
        }
        CommunityBean community1 = userModel.loadCommunity();
        if(community1 != null) {
            view.loadCommunity(community1.getId());
        }
    }

    @Override
    public void onCommunityLoaded(String data) {
        CommunityBean community = new Gson().fromJson(data, new TypeToken<CommunityBean>() {
        }.getType());
        if (community == null) {
            view.showMsg("数据异常");
        } else {
            // Overwrites the saved community without touching houses or push tags, unlike
            // onCommunitySelected.
            userModel.saveCommunityBean(community);
        }
    }

    @Override
    public void onNeighboursLoaded(List<NeighbourBean> beans, String callbackName) {
        // The callback name is stored for onSecKillMoreClick. It stays null until this runs.
        neighbourKey = callbackName;
        // A null list is shown as empty.
        view.showNeighbours(beans == null ? new ArrayList<NeighbourBean>() : beans);
    }

    @Override
    public void onSecKillMoreClick() {
        view.openActivityList(neighbourKey);
    }

    @Override
    public void onPaymentClick() {
        if(houses == null) {
            view.showMsg("请选择房屋");
            return;
        }
        // Clears the payment red-dot flag before the bill screen opens.
        AppPreferences.getInstance().setHasDotByPropertPayment(false);
        view.openPayment();
    }

    @Override
    public void onPropertyClick() {
        view.openProperty();
    }

    @Override
    public void onOpenClick() {
        // The door goes through the main screen's key-door check (MainPresenter.loadKeyDoor).
        view.loadKeyDoor();
    }

    @Override
    public void onMoreClick() {
        view.openHint();
    }

    @Override
    public void onCommunityClick() {
        view.openCommunity();
    }

    @Override
    public void onDeclareClick() {
        view.openParcel();
    }

    @Override
    public void onArticleLoaded(String data) {
        // Article text goes to a dialog, while feedback and repair replies below are shown as
        // short messages.
        view.showDialog(data);
    }

    @Override
    public void onFeedbackLoaded(String data) {
        view.showMsg(data);
    }

    @Override
    public void onRepairSubmitted(String data) {
        view.showMsg(data);
    }

    @Override
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
