/*
 * Runs a two-step picker: a list of cities, then the communities of the chosen city. setIntent
 * reads two flags, has the view build its widgets and requests fine-location permission; when it
 * is granted the view looks up the location, which comes back through setLocationCity2. The field
 * selectedCity decides the step: resume shows the city list when it is blank and the community
 * list when it is set. selectCity fills selectedCity and start clears it to step back. The flags
 * isSelect and isHouse decide where a picked city or community goes.
 */
package thwy.cust.android.ui.SelectCity;

import android.Manifest;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.google.gson.reflect.TypeToken;
import io.reactivex.functions.Consumer;

import thwy.cust.android.app.AppPreferences;
import thwy.cust.android.bean.Base.SectionBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.utils.CommonUtils;

public class CityPresenter implements SelectCityContract.Presenter {

    private SelectCityContract.View2 view;

    /**
     * Starts as the placeholder "定位中..." set in the constructor and is replaced only by a
     * non-blank located city.
     */
    private String locationCity;    // 定位的城市
    /**
     * Unset until selectCity accepts a city, and reset to "" by start; resume and start branch on
     * whether it is blank.
     */
    private String selectedCity;    // 选择的城市
    /**
     * When true, picking a community saves its phone number and calls toSelectActivity; otherwise
     * setResult hands the community back.
     */
    private boolean isHouse;        // 是否选择房屋
    /**
     * When true, a picked city is returned at once through setCityResult and the community step is
     * skipped.
     */
    private boolean isSelect;        // 城市选择

    @Inject
    public CityPresenter(SelectCityContract.View2 view) {
        this.view = view;
        // This placeholder must match the literal that selectCity rejects, or the not-yet-located
        // row could be chosen as a city.
        this.locationCity = "定位中...";
    }

    @Override
    public void setIntent(Intent intent) {
        // The two extra keys differ in case ("isHouse" and "IsSelect"), and both default to false
        // when absent.
        isHouse = intent.getBooleanExtra("isHouse", false);
        isSelect = intent.getBooleanExtra("IsSelect", false);
        view.initTitleBar();
        view.initListener();
        view.initRecyclerView();
        view.initSideBar();

        // The location is looked up only after permission is granted; if it is refused, a message
        // is shown and the located-city row keeps the placeholder.
        view.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean success) {
                        if (!success) {
                            view.showMsg("APP无法使用定位权限,请到设置中打开授权");
                            return;
                        }

                        view.getMyLocation();
                    }
                }
        );
    }

    @Override
    public void resume() {
        // The blank check switches the title text and chooses which list to load: initCity for the
        // city step, or initCommunity for the chosen city.
        if (CommonUtils.isBlank(selectedCity)) {
            view.setTvTitleLeftText("返回");
            view.setTvTitleText("城市");
            view.initCity();
        } else {
            view.setTvTitleLeftText("城市");
            view.setTvTitleText("项目");

            view.initCommunity(selectedCity);
        }
    }

    /**
     * 获取所有城市列表成功
     */
    @Override
    public void setCityData(String data) {
        // If Gson yields null, for example for empty input, the list falls back to empty so the
        // "手动选择" section still appears.
        List<CityBean> cityBeans = new Gson().fromJson(data, new TypeToken<List<CityBean>>() {
        }.getType());

        if (cityBeans == null) {
            cityBeans = new ArrayList<CityBean>();
        }

        List<SectionBean<CityBean>> sections = new ArrayList<SectionBean<CityBean>>();

        // 定位城市
        CityBean locationCity = new CityBean();
        // Reads the current field, so data that arrives before the location shows the placeholder
        // "定位中..." in this row.
        locationCity.setCity(this.locationCity);
        List<CityBean> locationList = new ArrayList<CityBean>();
        locationList.add(locationCity);
        SectionBean<CityBean> locationSection = new SectionBean<CityBean>();
        locationSection.setSection("定位城市");
        locationSection.setList(locationList);
        sections.add(locationSection);

        // 所有城市
        SectionBean<CityBean> cityBeanSection = new SectionBean<CityBean>();
        cityBeanSection.setSection("手动选择");
        cityBeanSection.setList(cityBeans);
        sections.add(cityBeanSection);
        view.setCityList(sections);
    }

    /**
     * 选择了一个城市
     */
    @Override
    public void selectCity(CityBean city) {
        if (city == null) {
            return;
        }

        // Blank names and the placeholder row are ignored, so tapping the located-city row before
        // a location arrives does nothing.
        if (CommonUtils.isBlank(city.getCity()) || "定位中...".equals(city.getCity())) {
            return;
        }

        selectedCity = city.getCity();

        if (isSelect){
            view.setCityResult(city);
            return;
        }
        // selectedCity is now non-blank, so resume switches the title to "项目" and loads this
        // city's communities.
        resume();
    }

    /**
     * 设置定位到的城市
     */
    @Override
    public void setLocationCity2(String city) {
        // A blank result is dropped, which keeps the placeholder or the previously located city.
        if (CommonUtils.isBlank(city)) {
            return;
        }

        Log.e("定位城市", city);
        // Stored so that a later setCityData rebuild shows the located city; view.setLocationCity
        // updates the list already on screen.
        locationCity = city;
        view.setLocationCity(city);
    }

    /**
     * 获取所有项目列表成功
     */
    @Override
    public void setCommunityData(String data) {
        List<CommunityBean> communityBeans = new Gson().fromJson(data, new TypeToken<List<CommunityBean>>() {
        }.getType());

        if (communityBeans == null) {
            communityBeans = new ArrayList<CommunityBean>();
        }

        List<SectionBean<CommunityBean>> sections = new ArrayList<SectionBean<CommunityBean>>();
        SectionBean<CommunityBean> communitySection = new SectionBean<CommunityBean>();
        // The header names selectedCity, which resume has already set before it calls
        // initCommunity.
        communitySection.setSection("当前城市:" + selectedCity);
        communitySection.setList(communityBeans);
        sections.add(communitySection);

        view.setCommunityList(sections);
    }

    /**
     * 选择了一个小区
     */
    @Override
    public void selectCommunity(CommunityBean community) {
        if (community == null) {
            return;
        }
        // With isHouse, the community's phone number is saved in AppPreferences and the view moves
        // on with the community id; otherwise the community itself is returned.
        if (isHouse) {
            Log.e("查看社区服务电话001", String.valueOf(community.getTel()));
            AppPreferences.getInstance().setTel(community.getTel());
            Log.e("查看社区服务电话003", AppPreferences.getInstance().getTel());
            view.toSelectActivity(community.getId());
        } else {
            view.setResult(community);
        }
    }

    @Override
    public void start() {  //跳转销毁
        // Acts as a back step: on the city step the screen exits, and on the community step
        // clearing selectedCity and calling resume returns to the city list.
        if (CommonUtils.isBlank(selectedCity)) {
            view.exit();
        } else {
            selectedCity = "";
            resume();
        }
    }
}
