/*
 * Sets the contract between the city picker and its presenter. The presenter takes lifecycle
 * calls, list selections and raw response text. The view exposes setup, display, navigation and
 * network-load methods back to it.
 */
package thwy.cust.android.ui.SelectCity;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.Base.SectionBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.ui.Base.UiHost;

public interface SelectCityContract {
  interface ContractModule {
  }

  interface Presenter {
    void start();

    void setIntent(Intent intent);

    void setLocationCity2(String city);

    void selectCity(CityBean cityBean);

    void selectCommunity(CommunityBean communityBean);

    void resume();

    /**
     * Receives the raw response text; SelectCityActivity passes "[]" whenever the city load fails.
     */
    void setCityData(String cityData);

    void setCommunityData(String communityData);
  }

  interface View2 extends UiHost {
    void initTitleBar();

    void initSideBar();

    void initListener();

    void initRecyclerView();

    void setTvTitleText(String text);

    void setTvTitleLeftText(String text);

    void getMyLocation();

    void setLocationCity(String location);

    void setCityList(List<SectionBean<CityBean>> cityData);

    void setCommunityList(List<SectionBean<CommunityBean>> communityData);

    void exit();

    /**
     * It shares its name with Activity.setResult but takes a CommunityBean, so the activity's
     * version is an overload.
     */
    void setResult(CommunityBean communityBean);

    void toSelectActivity(String communityId);

    void initCity();

    void initCommunity(String city);

    void setCityResult(CityBean city);
  }
}
