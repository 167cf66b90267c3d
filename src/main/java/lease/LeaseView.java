/*
 * Declares the callbacks a lease screen implements so that other code can drive it: navigation to
 * search results, the search page, the map, the filter and a house detail; loading, empty, retry,
 * no-network and load-more states; and delivery of city, community and house lists.
 */
package lease;

import java.util.List;

import thwy.cust.android.bean.Lease.LeaseHouseInfoBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.view.CitySortModel;

/**
 * showSearchResult carries a whole search in one call: a text argument, community, price and
 * house-type IDs, an area range as two longs, a rent type and a request type.
 */
public interface LeaseView {

    /**
     * 导航进入搜索结果页
     */
    void showSearchResult(String s, String communityID, String housePriceID,
                          String houseTypeID, long houseAreaFrom, long houseAreaTo, int rentType, int requestType);

    void showSearchPage();

    void showTitle(String city);

    void showSubtitle(String s);

    void openMap();

    void setStatus(int status);

    void setCount(int count);

    void showNoNetwork();

    void showRetry();

    void showLoadingMore();

    void hideLoadingMore();

    void showContent();

    void showPrice(String s);

    void setIcon(int icon);

    void showEmpty();

    void showAddress(String s);

    void setLoading(boolean loading);

    void setColor(int color);

    void setSelected(int selected);

    void showDialog();

    void showHint(String s);

    void finishPage();

    void showCityList(List<CitySortModel> list);

    void goBack();

    void showMsg(String s);

    void setPosition(int position);

    void scrollToTop();

    void setTabIndex(int index);

    void clearList();

    void refresh();

    void openFilter();

    void resetFilter();

    void hideKeyboard();

    void showCommunityList(List<CommunityBean> list);

    void showHouseDetail(LeaseHouseInfoBean bean);

    void showHouseList(List<LeaseHouseInfoBean> list);

    void showRentHouseList(List<LeaseHouseInfoBean> list);
}
