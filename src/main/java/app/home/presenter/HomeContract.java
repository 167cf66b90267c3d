/*
 * Declares the two sides of the home tab in model-view-presenter style. IndexView lists what the
 * screen can do: set up its widgets, update text and visibility, open other screens, and start
 * requests keyed by community, room or user ids. IndexPresenter lists what the screen reports
 * back: lifecycle entry points, clicks, and results that arrive as String data or as lists of
 * beans. Only the method shapes are fixed here; HomePresenter and the view must agree on which
 * load call is answered by which callback.
 */
package app.home.presenter;

import java.util.List;
import java.util.Set;

import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.ui.Base.UiHost;

/**
 * Home tab (IndexFragment) contract: the view's screen operations and requests, and the
 * presenter's (HomePresenter) reactions to clicks and loaded data.
 */
public interface HomeContract {

    /** Marker implemented by IndexModule. */
    interface IndexComponent {
    }

    /**
     * Besides its own methods, the view also has to meet every method of UiHost, which it extends.
     */
    interface IndexView extends UiHost {
        void initBanner();

        void setCompanyText();

        void initRecyclerViews();

        void initRefresh();

        void updateBanner(List<?> images);

        void setTopIcon(int resId);

        void setTitleText(String title);

        void setCityText(String city);

        void bindClickListeners();

        void openAllwork();

        void openPayment();

        void openSelectCity();

        /**
         * Request methods of this kind take plain String ids and return nothing, so their results
         * reach the presenter through a callback rather than a return value.
         */
        void loadCommunity(String communityId);

        /**
         * Paged requests take both the page number and the page size as ints, so the caller tracks
         * which page comes next.
         */
        void loadTips(String communityId, int currPage, int pageSize);

        void loadCommunityNews(String communityId, int currPage, int pageSize);

        void showNotifications(List<NotifyInfoBean> infoBeans);

        void showNoticeList(List<NotifyInfoBean> list);

        void showNotifyTitles(List<NotifyInfoBean> vals);

        void openWebPage(String heading, String url);

        void openWebUrl(String url);

        void callPhone(String phone);

        void openCommunity();

        void openHint();

        void openParcel();

        void loadServiceTel(String communityId, String roomId);

        void openProperty();

        void submitRepair(String typeid, String content, String data);

        void showDialog(String heading);

        void sendUserBroadcast();

        void openCaller();

        /**
         * Reports a change of position as an int, which the view receives from the presenter.
         */
        void onIndexChanged(int index);

        void stopRefresh();

        /**
         * Six separate setters, from second to eighth, each take one int value for one numbered
         * element, rather than a single indexed call.
         */
        void setSecondVisible(int visible);

        void setThirdVisible(int visible);

        void setFourthVisible(int visible);

        void setFifthVisible(int visible);

        void setSixthVisible(int visible);

        void setSeventhVisible(int visible);

        void setEighthVisible(int visible);

        void loadFeedback(String content, String mobileTel, String userId);

        void loadAnnouncement(String communityId, String getType);

        void addTags(Set<String> tagSets, Set<String> iterables);

        void addTag(Set<String> iterables);

        void openComplaint();

        void submitVote(String voteid, String option);

        void loadArticle(String infoId);

        void loadNeighbours(String communityId);

        void showNeighbours(List<NeighbourBean> list);

        void openActivityList(String marketTypeId);

        void requestFeesNumber(String communityId, String roomId);

        void requestNoticeCount(String communityId, String userId);

        void requestHouses(String communityId, String userId, String mobile);

        void loadKeyDoor();
    }

    /**
     * Calls made by the view on the presenter, flowing the other way from IndexView.
     */
    interface IndexPresenter {
        /**
         * init and refresh take no arguments, so the presenter works from state it already holds.
         */
        void init();

        void refresh();

        void onBannerClick(int position);

        void onRepairClick();

        void onPaymentClick();

        void onSelectCommunityClick();

        void onMoreClick();

        void onCommunityClick();

        void onPropertyClick();

        void onRequestClick();

        void onOpenClick();

        void onSecKillMoreClick();

        void onDeclareClick();

        /**
         * Each on...Loaded callback gets the unparsed response as one String, so parsing happens
         * in the presenter.
         */
        void onCommunityLoaded(String data);

        void onTipsLoaded(String data);

        void onCommunityNewsLoaded(String data);

        void onAnnouncementLoaded(String data);

        void onArticleLoaded(String data);

        void onFeedbackLoaded(String data);

        void onRepairSubmitted(String data);

        void setMobile(String mobile);

        void onTipSelected(int position);

        /**
         * Unlike the String callbacks, this one receives beans that are already parsed, plus a
         * type id.
         */
        void onNeighboursLoaded(List<NeighbourBean> list, String typeId);

        void onCommunitySelected(CommunityBean communityBean);

        void openNotice(NotifyInfoBean notice);

        void dialPhone(String phone);

        void loadHouses(String data);

        void loadFeesNumber(String data);

        void loadNoticeCount(String data);
    }
}
