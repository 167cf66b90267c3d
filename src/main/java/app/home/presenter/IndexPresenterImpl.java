package app.home.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.app.AppPreferences;
import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Main.BannerInfoBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.BitmapUtils;
import thwy.cust.android.utils.CommonUtils;

/**
 * Home tab presenter. It follows the rules of HomePresenter (the older home presenter written for
 * IndexContract): banner link fallback, push-tag swap on a community change, dots from the
 * preference flags, notice pages under SERVICE_WEB_URL.
 */
public class IndexPresenterImpl implements HomeContract.IndexPresenter {
    private HomeContract.IndexView view;
    private UserModel userModel;
    private List<BannerInfoBean> banners;
    private List<NotifyInfoBean> tips = new ArrayList<>();
    private CommunityBean community;
    private HousesBean houses;
    private String mobile;
    private String neighbourTypeId;

    @Inject
    public IndexPresenterImpl(HomeContract.IndexView view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void init() {
        view.initBanner();
        view.setCompanyText();
        view.initRecyclerViews();
        view.initRefresh();
        view.bindClickListeners();
        view.setTopIcon(R.mipmap.index_location);
    }

    @Override
    public void refresh() {
        UserBean user = userModel.loadUserBean();
        if (user == null) {
            view.stopRefresh();
            return;
        }
        houses = userModel.loadHousesBean();
        community = userModel.loadCommunity();
        if (community == null) {
            view.stopRefresh();
            view.showMsg("请先选择小区");
            view.openSelectCity();
            return;
        }
        view.setCityText(community.getCommName());
        view.setTitleText(community.getTel());
        view.loadCommunity(community.getId());
        view.loadAnnouncement(community.getId(), "");
        view.loadTips(community.getId(), 1, 4);
        view.loadCommunityNews(community.getId(), 1, 5);
        view.loadNeighbours(community.getId());
        view.loadUserInfo(community.getId(), houses == null ? "" : houses.getRoomID());

        view.setSecondVisible(AppPreferences.getInstance().isHasDotByPropertRepair() ? View.VISIBLE : View.GONE);
        view.setThirdVisible(AppPreferences.getInstance().isHasDotByPropertPayment() ? View.VISIBLE : View.GONE);
        view.setFourthVisible(AppPreferences.getInstance().isHasDotByProperty() ? View.VISIBLE : View.GONE);
        view.setSixthVisible(AppPreferences.getInstance().isHasDotByRequest() ? View.VISIBLE : View.GONE);
        view.stopRefresh();
    }

    @Override
    public void onBannerClick(int position) {
        // Clicks are ignored until banners arrive, and while only the default image is shown.
        if (banners == null || banners.size() <= position) return;
        CommunityBean current = userModel.loadCommunity();
        BannerInfoBean info = banners.get(position);
        if (info == null || current == null) {
            return;
        }
        String url = info.getContentURL();
        if (CommonUtils.isBlank(url)) {
            url = App.getInstance().getResources().getString(R.string.SERVICE_WEB_URL)
                    + "Notice/NoticeView/"
                    + info.getId();
        }
        view.openWebPage(info.getTitle(), url);
    }

    @Override
    public void onRepairClick() {
        if (houses == null) {
            view.showMsg("请选择房屋");
            return;
        }
        AppPreferences.getInstance().setHasDotByPropertRepair(false);
        view.openAllwork();
    }

    @Override
    public void onPaymentClick() {
        if (houses == null) {
            view.showMsg("请选择房屋");
            return;
        }
        AppPreferences.getInstance().setHasDotByPropertPayment(false);
        view.openPayment();
    }

    @Override
    public void onSelectCommunityClick() {
        view.openSelectCity();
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
    public void onPropertyClick() {
        AppPreferences.getInstance().setHasDotByProperty(false);
        view.setLoginHint();
    }

    @Override
    public void onRequestClick() {
        AppPreferences.getInstance().setHasDotByRequest(false);
        view.openComplaint();
    }

    @Override
    public void onOpenClick() {
        if (houses == null) {
            view.showMsg("请选择房屋");
            return;
        }
        view.openCaller();
    }

    @Override
    public void onSecKillMoreClick() {
        view.openActivityList(neighbourTypeId);
    }

    @Override
    public void onDeclareClick() {
        view.openParcel();
    }

    @Override
    public void onCommunityLoaded(String data) {
        CommunityBean bean = new Gson().fromJson(data, new TypeToken<CommunityBean>() {
        }.getType());
        if (bean == null) {
            view.showMsg("数据异常");
            return;
        }
        userModel.saveCommunityBean(bean);
        community = bean;
        view.setCityText(bean.getCommName());
        view.setTitleText(bean.getTel());
    }

    @Override
    public void onTipsLoaded(String data) {
        List<NotifyInfoBean> list = parseNotices(data);
        tips = list;
        view.showNotifications(list);
        view.showNotifyTitles(list);
    }

    @Override
    public void onCommunityNewsLoaded(String data) {
        view.showNoticeList(parseNotices(data));
    }

    @Override
    public void onAnnouncementLoaded(String data) {
        List<BannerInfoBean> beans = new Gson().fromJson(data, new TypeToken<List<BannerInfoBean>>() {
        }.getType());
        if (beans == null) {
            beans = new ArrayList<>();
        }
        banners = beans;
        List<String> images = new ArrayList<>();
        for (BannerInfoBean banner : beans) {
            images.add(banner.getImageURL());
        }
        // With no banners a bundled default image is shown (as Base64); clicks on it are ignored.
        if (images.size() == 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(App.getInstance()
                    .getResources(), R.mipmap.banner_default);
            images.add(BitmapUtils.toBase64(bitmap));
        }
        view.updateBanner(images);
    }

    @Override
    public void onArticleLoaded(String data) {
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

    @Override
    public void onTipSelected(int position) {
        if (tips == null || position < 0 || position >= tips.size()) {
            return;
        }
        openNotice(tips.get(position));
    }

    @Override
    public void onNeighboursLoaded(List<NeighbourBean> list, String typeId) {
        neighbourTypeId = typeId;
        view.showNeighbours(list == null ? new ArrayList<NeighbourBean>() : list);
    }

    @Override
    public void onCommunitySelected(CommunityBean communityBean) {
        if (communityBean == null) {
            return;
        }
        CommunityBean old = userModel.loadCommunity();
        // The push tag of the new community is added; a previous one is passed along as the old
        // tag set.
        Set<String> newCommId = new HashSet<>();
        newCommId.add(communityBean.getCommID());
        if (old != null) {
            Set<String> oldCommId = new HashSet<>();
            oldCommId.add(old.getCommID());
            view.addTags(oldCommId, newCommId);
        } else {
            view.addTag(newCommId);
        }
        if (!userModel.saveCommunityBean(communityBean)) {
            view.showMsg("切换小区失败,请重试");
            return;
        }
        community = communityBean;
        // A saved house of another community no longer applies; MainActivity reloads the houses
        // of the new one when it resumes.
        HousesBean housesBean = userModel.loadHousesBean();
        if (housesBean != null && !communityBean.getCommID().equals(housesBean.getCommID())) {
            userModel.deleteAllHousesBean();
        }
        view.setCityText(communityBean.getCommName());
        view.sendUserBroadcast();
    }

    @Override
    public void openNotice(NotifyInfoBean notice) {
        CommunityBean current = userModel.loadCommunity();
        if (notice == null || current == null) {
            view.showMsg("数据错误!");
            return;
        }
        view.openWebPage(notice.getHeading(),
                App.getInstance().getResources().getString(R.string.SERVICE_WEB_URL)
                        + "CommunityInfo/CommunityInfoDetail"
                        + "?CommunityId=" + current.getId()
                        + "&InfoId=" + notice.getInfoID());
    }

    @Override
    public void dialPhone(String phone) {
        // A blank number falls back to the steward mobile, then to the community phone.
        if (!CommonUtils.isBlank(phone)) {
            view.callPhone(phone);
        } else if (!CommonUtils.isBlank(mobile)) {
            view.callPhone(mobile);
        } else if (community != null) {
            view.callPhone(community.getTel());
        }
    }

    private List<NotifyInfoBean> parseNotices(String data) {
        List<NotifyInfoBean> list = new Gson().fromJson(data, new TypeToken<List<NotifyInfoBean>>() {
        }.getType());
        return list == null ? new ArrayList<NotifyInfoBean>() : list;
    }
}
