/*
 * Holds the lease search state (type, city, community id, layout, price range and page) and drives
 * LeaseView from it. Each pick updates one filter, closes its popup and calls loadHouses, which
 * sends the whole state to showSearchResult; the answer comes back through onHousesLoaded. init
 * must run once first: it has the view build its adapters in the needed order, and its loadHouses
 * also starts the single city fetch. loadingMore and pageIndex together separate page-1 loads,
 * which replace the list, from load-more pages, which are appended.
 */
package lease;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Lease.LeaseHouseInfoBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.view.CharacterParser;
import thwy.cust.android.view.CitySortModel;
import thwy.cust.android.view.PinyinComparator;

/**
 * 租赁页面
 */
public class LeasePresenterImpl implements LeasePresenter {

    /**
     * Holds 租售 or 转让. It chooses the price options and the price mapping in onPriceSelected, and
     * it is sent as the search type.
     */
    private String filterType = "";
    /**
     * onHousesLoaded also compares against it: a shorter page is the last.
     */
    private int pageSize = 10;
    /**
     * Reset to 1 by every load not started by loadNextPage; only loadNextPage raises it.
     */
    private int pageIndex = 1;
    private String cityName = "";
    /**
     * Holds a community id, not a name; empty means all communities of the city.
     */
    private String communityId = "";
    private String sizeFilter = "";
    private long minPrice = 0;
    /**
     * Starts at 0..999999999. Picking 全部 sets 0..999999 for 租售 and 0..999999999 for any other
     * type.
     */
    private long maxPrice = 999999999;

    private boolean loadFlag;
    private UserModel userModel;
    private CharacterParser characterParser;
    /**
     * Set only by loadNextPage and cleared when that page's result arrives. While it is set,
     * loadHouses keeps pageIndex and the result is appended.
     */
    private boolean loadingMore;
    /**
     * True until the first loadHouses, which then fetches the city list once.
     */
    private boolean firstLoad;

    private LeaseView view;

    public LeasePresenterImpl(LeaseView view) {
        this.view = view;
        userModel = new UserModel();
        //用于取城市名的拼音
        characterParser = CharacterParser.getInstance();
        firstLoad = true;
        filterType = "租售";
    }

    /**
     * refresh creates the popup views and the layout and price adapters that finishPage and
     * showPrice fill. showEmpty creates the city and community adapters that showDialog and goBack
     * attach. scrollToTop comes first so that the house adapter exists before loadHouses can
     * return results.
     */
    @Override
    public void init() {
        view.scrollToTop();
        view.showLoadingMore();
        view.setLoading(true);

        //初始化界面
        view.refresh();
        view.finishPage();
        view.showPrice(filterType);
        view.showEmpty();
        view.showDialog();
        view.goBack();
        view.showSearchPage();

        //加载房源
        loadHouses();
    }

    @Override
    public void onTypeChanged(int type) {
        // Any value other than 0 or 1 is ignored. Each change rebuilds the price options and
        // reloads page 1 with the new type.
        switch (type){
            case 0:
                filterType = "租售";
                view.showPrice(filterType);
                loadHouses();
                break;
            case 1:
                filterType = "转让";
                view.showPrice(filterType);
                loadHouses();
                break;
        }
    }

    @Override
    public void onHouseClicked(LeaseHouseInfoBean selectedHouse) {
        //房间点击
        if (selectedHouse == null) {
            view.showMsg("数据错误");
        } else {
            view.showHouseDetail(selectedHouse);
        }
    }

    @Override
    public void onCitySelected(String name) {
        //城市选择
        if (name.equals("全部")) {
            view.showSubtitle("城市");
            this.cityName = "";
            communityId = "";
            onCommunitiesLoaded(null);
            view.openMap();
            loadHouses();

        } else {
            view.showSubtitle(name);
            // Must be set before showTitle so that onCommunitiesLoaded sees a non-blank city and
            // adds the 全部小区 row.
            this.cityName = name;
            view.showTitle(name);
        }

    }

    @Override
    public void onCommunitySelected(CommunityBean c) {
        //选择小区
        if (c != null) {
            if (c.getCommName().equals("全部小区")) {
                communityId = "";
                view.showSubtitle(cityName);
            } else {
                view.showSubtitle(c.getCommName());
                communityId = c.getId();
            }
        }
        view.openMap();
        loadHouses();

    }

    @Override
    public void onSendClicked() {
        //用户已登录
        if (userModel.loadUserBean() != null) {
            view.hideKeyboard();
        } else {
            //用户未登录
            view.showContent();
        }
    }

    @Override
    public void onSizePopupOpened() {
        // Each open/close pair recolours its header text and switches its arrow between drop_up
        // and drop_down. The close half runs from the popup's dismiss listener, so it runs however
        // the popup closed.
        view.setCount(R.color.main_selected_color);
        view.setPosition(R.mipmap.drop_up);
        view.resetFilter();

    }


    @Override
    public void onAmountPopupClosed() {
        view.setSelected(R.color.black_00);
        view.setColor(R.mipmap.drop_down);

    }

    @Override
    public void onAmountPopupOpened() {
        view.setSelected(R.color.main_selected_color);
        view.setColor(R.mipmap.drop_up);
        view.showNoNetwork();

    }


    @Override
    public void onCityPopupClosed() {
        view.setStatus(R.color.black_00);
        view.setTabIndex(R.mipmap.drop_down);
    }

    @Override
    public void onCityPopupOpened() {
        view.setStatus(R.color.main_selected_color);
        view.setTabIndex(R.mipmap.drop_up);
        view.hideLoadingMore();
    }

    @Override
    public void onSizePopupClosed() {
        view.setCount(R.color.black_00);
        view.setPosition(R.mipmap.drop_down);
    }

    /**
     * A null list counts as no cities.
     */
    @Override
    public void onCitiesLoaded(List<CityBean> data) {
        if (data == null) {
            data = new ArrayList<>();
        }

        //把城市列表转换成排序模型
        List<CitySortModel> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            String city = data.get(i).getCity();
            CitySortModel model = new CitySortModel();
            model.setName(city);
            //按拼音首字母分组
            String pinyin = characterParser.getSelling(city);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                if (pinyin.startsWith("zhongqing")) {
                    model.setSortLetters("C");
                } else {
                    model.setSortLetters(sortString.toUpperCase());
                }
            }
            list.add(model);
        }
        //按拼音排序
        Collections.sort(list, new PinyinComparator());
        //加入全部
        CitySortModel city = new CitySortModel();
        // Inserted at index 0 after sorting, so 全部 is always first, whatever the comparator would
        // do with #.
        city.setName("全部");
        city.setSortLetters("#");
        list.add(0, city);

        // Clears the city filter, so the community list shown next starts empty and without the
        // 全部小区 row.
        this.cityName = "";

        //显示城市列表
        view.showCityList(list);
        onCommunitiesLoaded(null);

    }

    @Override
    public void onCommunitiesLoaded(List<CommunityBean> data) {
        //根据城市列表加载小区
        if (data == null){
            data = new ArrayList<>();
        }
        // The 全部小区 row appears only once a city is chosen. With a blank cityName the list stays as
        // given, for example empty after 全部.
        if (!CommonUtils.isBlank(cityName)){
            //制作一个小区包装类
            CommunityBean community = new CommunityBean();
            community.setCommName("全部小区");
            //添加到第一条小区集合
            data.add(0,community);
        }
        // Every new community list drops the previous community filter.
        communityId = "";
        //显示加载的小区集合
        view.showCommunityList(data);
    }

    @Override
    public void onSizeSelected(String s) {
        //选择户型
        if (s.equals("全部")){
            sizeFilter = "";
            view.showAddress("厅室");
        }else{
            view.showAddress(s);
            sizeFilter = s;
        }
        view.openFilter();
        loadHouses();
    }

    @Override
    public void loadHouses() {
        //首次加载时先获取城市列表
        if (firstLoad == true){
            firstLoad = false;
            view.clearList();
        }
        // Every load not started by loadNextPage begins at page 1, so filter changes and pull to
        // refresh replace the list.
        if (loadingMore == false){
            pageIndex = 1;
        }
        view.showSearchResult(filterType,cityName,communityId,sizeFilter,minPrice,maxPrice,pageIndex,pageSize);

    }

    @Override
    public void onPriceSelected(String s) {

        //租赁或者购买的分段处理
        if (filterType.equals("租售")){
            if (s.equals("全部")){
                minPrice = 0;
                maxPrice = 999999;
                view.showHint("价格");
            }else{
                view.showHint(s);
                if (s.equals("500元以下")){
                    minPrice = 0;
                    maxPrice = 500;
                }
                if (s.equals("500-1000元")){
                    minPrice = 500;
                    maxPrice = 1000;
                }
                if (s.equals("1000-1500元")){
                    minPrice = 1000;
                    maxPrice = 1500;
                }
                if (s.equals("1500-2000元")){
                    minPrice = 1500;
                    maxPrice = 2000;
                }
                if (s.equals("2000-3000元")){
                    minPrice = 2000;
                    maxPrice = 3000;
                }
                if (s.equals("3000-4500元")){
                    minPrice = 3000;
                    maxPrice = 4500;
                }
                if (s.equals("4500-5500元")){
                    minPrice = 4500;
                    maxPrice = 5500;
                }
                if (s.equals("5500元以上")){
                    minPrice = 5500;
                    maxPrice = 999999;
                }
            }
        }else{
            if (s.equals("全部")){
                minPrice = 0;
                maxPrice = 999999999;
                view.showHint("价格");
            }else{
                view.showHint(s);
                if (s.equals("50万元以下")){
                    minPrice = 0;
                    maxPrice = 500000;
                }
                if (s.equals("50-80万元")){
                    minPrice = 500000;
                    maxPrice = 800000;
                }
                if (s.equals("80-130万元")){
                    minPrice = 800000;
                    maxPrice = 1300000;
                }
                if (s.equals("130-200万元")){
                    minPrice = 1300000;
                    maxPrice = 2000000;
                }
                if (s.equals("200-300万元")){
                    minPrice = 2000000;
                    maxPrice = 3000000;
                }
                if (s.equals("300-400万元")){
                    minPrice = 3000000;
                    maxPrice = 4000000;
                }
                if (s.equals("400-500万元")){
                    minPrice = 4000000;
                    maxPrice = 5000000;
                }
                if (s.equals("500万元以上")){
                    minPrice = 5000000;
                    maxPrice = 999999999;
                }
            }
        }

        // Closes the price popup before reloading page 1.
        view.showRetry();
        loadHouses();

    }

    /**
     * null from a failed request becomes an empty page, so the paging flag below is still cleared.
     * A failed next page also steps pageIndex back, so the next load-more asks for it again.
     */
    @Override
    public void onHousesLoaded(List<LeaseHouseInfoBean> data) {
        if (data == null){
            data = new ArrayList<>();
            if (loadingMore == true){
                pageIndex--;
            }
        }
        if (data.size() == 0){
            if (loadingMore == true){
                view.showMsg("没有更多数据了!");

            }else{
                view.showMsg("暂无数据!");
            }
        }
        // With pageSize 10, a page of 10 keeps load more on, while 7 or 0 items turn it off.
        if (data.size() < pageSize){
            view.setLoading(false);
        }else{
            view.setLoading(true);
        }
        // A load-more result is appended and the flag cleared. Otherwise the list is replaced, and
        // the no-content layout shows only when it is empty.
        if (loadingMore == true){
            loadingMore = false;
            view.showHouseList(data);
        }else{
            view.setIcon(data.size() > 0 ? View.GONE : View.VISIBLE);
            view.showRentHouseList(data);
        }
    }

    @Override
    public void loadNextPage() {
        // Raised before loadingMore is set so that loadHouses sends the next page; after page 1
        // this sends 2, and a null result steps it back to 1.
        pageIndex++;
        loadingMore = true;
        loadHouses();
    }
}
