/*
 * Defines the calls the lease fragment makes into its presenter. Header clicks, tab and popup
 * picks, pull to refresh and paging arrive as the on* and load methods. The fragment's network
 * callbacks report their results through onCitiesLoaded, onCommunitiesLoaded and onHousesLoaded.
 */
package lease;

import java.util.List;

import thwy.cust.android.bean.Lease.LeaseHouseInfoBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;

/**
 * 租赁界面
 */
public interface LeasePresenter {

    //初始化数据
    void init();

    //切换租售类型
    void onTypeChanged(int type);

    void onCitySelected(String name);

    void onCitiesLoaded(List<CityBean> data);

    void onHouseClicked(LeaseHouseInfoBean selectedHouse);

    void onCommunitySelected(CommunityBean c);

    void onSendClicked();

    void onSizeSelected(String s);

    void onCommunitiesLoaded(List<CommunityBean> data);

    void loadHouses();

    void onPriceSelected(String s);

    void onHousesLoaded(List<LeaseHouseInfoBean> data);

    void onCityPopupOpened();

    void onCityPopupClosed();

    void onSizePopupOpened();

    void onSizePopupClosed();

    void onAmountPopupOpened();

    void onAmountPopupClosed();

    void loadNextPage();
}
