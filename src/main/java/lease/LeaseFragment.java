/*
 * Shows the rental and sale listing screen and serves as the LeaseView for LeasePresenterImpl,
 * which holds every filter and decides what to show. This class owns only the widgets, the three
 * filter popups, the adapters and the network requests. User actions reach the presenter: header
 * clicks, tab changes, popup picks, list taps, pull to refresh and load more. The presenter
 * answers through the LeaseView methods here. Request results are parsed from JSON with Gson and
 * passed back to the presenter's on*Loaded methods. The popup views and adapters are built only
 * during presenter.init(), so none of them exist before onActivityCreated has run.
 */
package lease;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.city.AmountAdapter;
import app.city.CityAdapter;
import app.city.CommunityAdapter;
import app.city.HouseListAdapter;
import app.city.SizeAdapter;

import app.databinding2.LeaseFragmentBinding;

import thwy.cust.android.R;
import thwy.cust.android.bean.Lease.LeaseHouseInfoBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.Lease.LeaseHouseDetailActivity;
import thwy.cust.android.ui.Lease.LeaseHouseSendActivity;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.view.CitySortModel;

/**
 * 租赁频道
 */
public class LeaseFragment extends BaseFragment implements View.OnClickListener,LeaseView{

    //VIEW
    private View cityView, sizeView, amountView;
    /**
     * Both lists sit inside the one cityView popup content: the left one lists cities and the
     * other lists the communities of the chosen city.
     */
    private ListView cityListView, communityListView;
    /**
     * Each popup is created the first time it opens and reused afterwards; its dismiss listener
     * reports back to the presenter so the matching header is restyled.
     */
    private PopupWindow cityPopup, sizePopup, amountPopup;
    private LinearLayoutCompat filterLayout;

    //Adapter
    private HouseListAdapter houseAdapter;
    /**
     * Created in showEmpty and attached to cityListView and communityListView by showDialog and
     * goBack; until then the city popup lists have no adapter.
     */
    private CityAdapter cityAdapter;
    private CommunityAdapter communityAdapter;
    /**
     * Created in refresh with sizeListener and amountListener; finishPage and showPrice fill them,
     * so those two calls must come after refresh.
     */
    private SizeAdapter sizeAdapter;
    private AmountAdapter amountAdapter;
    /**
     * Keeps the last list given to showCityList: the sorted cities with the 全部 entry first.
     */
    private List<CitySortModel> cityList;

    private LeaseFragmentBinding binding;
    /**
     * Created in onActivityCreated; every listener field below calls it, so none of them may fire
     * before that.
     */
    private LeasePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates here; the click listeners and the presenter are wired in
        // onActivityCreated.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lease, container, false);
        return binding.getRoot();
    }

    public static LeaseFragment newInstance() {
        return new LeaseFragment();
    }

    /**
     * Wires the header clicks, then creates the presenter, whose init() calls back into refresh,
     * showEmpty, showDialog, goBack and the other setup methods here. The popup views and adapters
     * therefore exist only after this method.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.cityLayout.setOnClickListener(this);
        binding.amountLayout.setOnClickListener(this);
        binding.sizeLayout.setOnClickListener(this);
        binding.retryText.setOnClickListener(this);

        //初始化presenter
        presenter = new LeasePresenterImpl(this);
        presenter.init();    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id. The three header ids ask the presenter to open their popups,
        // and tv_retry goes to onSendClicked, which chooses the posting page or the login page
        // depending on whether a user is stored.
        switch (v.getId()){
            case R.id.rl_city:
                presenter.onCityPopupOpened();
                break;
            case R.id.rl_amount:
                presenter.onAmountPopupOpened();
                break;
            case R.id.rl_size:
                presenter.onSizePopupOpened();
                break;
            case R.id.tv_retry:
                presenter.onSendClicked();
                break;
        }
    }

    /**
     * Starts LeaseHouseSendActivity; the presenter calls this only when UserModel returns a stored
     * user.
     */
    @Override
    public void hideKeyboard() {
        //打开发布房源页面
        Intent intent = new Intent();
        // SINGLE_TOP reuses the activity when it is already on top instead of stacking a second
        // copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), LeaseHouseSendActivity.class);
        startActivity(intent);
    }

    /**
     * Inflates the content of the three popups once and gives the layout and price grids three
     * columns each. init calls this before finishPage, showPrice, showDialog and goBack, which all
     * use the views and adapters made here.
     */
    @Override
    public void refresh() {
        //初始化控件
        cityView = LayoutInflater.from(getContext()).inflate(R.layout.item_lease_city, null, false);
        cityListView = cityView.findViewById(R.id.lv_city);
        communityListView = cityView.findViewById(R.id.lv_community);

        sizeView = LayoutInflater.from(getContext()).inflate(R.layout.item_lease_size, null, false);
        RecyclerView recyclerView = sizeView.findViewById(R.id.rv_size);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        sizeAdapter = new SizeAdapter(getContext(), sizeListener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(sizeAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        amountView = LayoutInflater.from(getContext()).inflate(R.layout.item_lease_amount, null, false);
        RecyclerView amountRView = amountView.findViewById(R.id.rv_amount);
        amountRView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        amountAdapter = new AmountAdapter(getContext(),amountListener);
        amountRView.setHasFixedSize(true);
        amountRView.setAdapter(amountAdapter);
        amountRView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void clearList() {
        // Fetches the cities for this app's package name. The presenter calls this only on its
        // first loadHouses, so the city list is loaded once per presenter. On success the JSON
        // goes to onCitiesLoaded. When isSuccess is false nothing is passed on, and a failure only
        // shows its message.
        addRequest(new ServiceRequests().getCityListByPackage(getContext().getPackageName()), new BaseObserver() {
            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                if (isSuccess) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds CityBean items and not maps.
                    List<CityBean> list = gson.fromJson(
                            data.toString(), new TypeToken<List<CityBean>>() {
                            }.getType());
                    presenter.onCitiesLoaded(list);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String message) {
                showMsg(message);
            }
        });
    }

    /**
     * Only creates the city and community adapters. showDialog and goBack attach them to the lists
     * that refresh inflated, so init has to call refresh, showEmpty, showDialog and goBack in that
     * order.
     */
    @Override
    public void showEmpty() {
        //城市列表
        cityAdapter = new CityAdapter(getContext(), cityListener);
        communityAdapter = new CommunityAdapter(getContext(), communityListener);
    }

    @Override
    public void showDialog() {
        //显示城市集合
        cityListView.setAdapter(cityAdapter);

    }

    @Override
    public void goBack() {
        //显示小区集合
        communityListView.setAdapter(communityAdapter);
    }

    /**
     * Adds the two type tabs; position 0 becomes 租售 and position 1 becomes 转让 in the presenter's
     * onTypeChanged. The listener is registered after the tabs are added, so adding them does not
     * reach onTypeChanged. The first search instead uses the 租售 type set in the presenter's
     * constructor.
     */
    @Override
    public void showSearchPage() {
        //tab切换
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("我要租房"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("我要买房"));

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()){
                    case 0 :
                        presenter.onTypeChanged(0);
                        break;
                    case 1 :
                        presenter.onTypeChanged(1);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void showCityList(List<CitySortModel> list) {
        //显示城市集合
        cityList = list;
        cityAdapter.setList(this.cityList);
    }

    /**
     * Loads the communities of the given city. The presenter calls this only for a real city,
     * never for 全部. Results go to onCommunitiesLoaded, which puts a 全部小区 row first. The city popup
     * stays open meanwhile so that a community can be picked.
     */
    @Override
    public void showTitle(String city) {
        //根据城市名获取小区列表信息列表
        addRequest(new ServiceRequests().getCommunityListByCityAndPackage(city,getContext().getPackageName()), new BaseObserver() {
            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                if (isSuccess) {
                    Gson gson = new Gson();
                    List<CommunityBean> list = gson.fromJson(
                            data.toString(), new TypeToken<List<CommunityBean>>() {
                            }.getType());
                    // The presenter reads cityName when the reply arrives; it was set before this
                    // request was made.
                    presenter.onCommunitiesLoaded(list);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String message) {
                showMsg(message);
            }
        });
    }

    @Override
    public void showCommunityList(List<CommunityBean> list) {
        //显示小区集合
        communityAdapter.setList(list);
    }

    /**
     * Turns on pull to refresh and load more; refreshListener forwards them to loadHouses and
     * loadNextPage.
     */
    @Override
    public void showLoadingMore() {
        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setMaterialRefreshListener(refreshListener);
    }

    @Override
    public void setStatus(int res) {
        // res is a colour resource id resolved through ContextCompat. The presenter passes the
        // selected colour while the city popup is open and black_00 after it closes; setCount and
        // setSelected work the same way for the layout and price headers.
        binding.cityText.setTextColor(ContextCompat.getColor(getContext(), res));

    }

    @Override
    public void setTabIndex(int res) {
        // res is a drawable id: drop_up while the city popup is open and drop_down after, and
        // setPosition and setColor do the same for the other two headers.
        binding.cityIcon.setImageResource(res);

    }

    /**
     * Shows the city popup and builds it on first use. It is created focusable, with full width
     * and wrapped height. Its dismiss listener calls onCityPopupClosed however the popup was
     * closed, so the header colour and arrow are always put back.
     */
    @Override
    public void hideLoadingMore() {
        //城市对话框
        if (cityPopup == null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            cityPopup = new PopupWindow(cityView, width, height, true);
            cityPopup.setContentView(cityView);
            cityPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    presenter.onCityPopupClosed();
                }
            });
        }

        // All three popups are anchored below cityLayout with zero offset, so they open in the
        // same place under the filter bar.
        cityPopup.showAsDropDown(binding.cityLayout, 0, 0);

    }

    /**
     * Shows the price popup, built once and reused in the same way as the city popup.
     */
    @Override
    public void showNoNetwork() {
        //价格选择dialog
        if (amountPopup == null) {
            int size = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            amountPopup = new PopupWindow(amountView, size, height, true);
            amountPopup.setContentView(amountView);
            amountPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            amountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    presenter.onAmountPopupClosed();
                }
            });
        }
        amountPopup.showAsDropDown(binding.cityLayout, 0, 0);

    }

    @Override
    public void showRetry() {
        // Runs after a price pick; dismissing fires the listener that resets the price header, and
        // nothing happens if the popup was never created.
        if (amountPopup != null) {
            amountPopup.dismiss();
        }
    }

    @Override
    public void setLoading(boolean flag) {
        // The presenter turns load more off when a page returns fewer than pageSize items and back
        // on for a full page.
        binding.refreshLayout.setLoadMore(flag);
    }

    @Override
    public void showSubtitle(String title) {
        binding.cityText.setText(title);

    }

    @Override
    public void openMap() {
        //关闭对话框
        if (cityPopup != null) {
            cityPopup.dismiss();
        }
    }

    @Override
    public void openFilter() {
        // Runs after a layout pick; dismissing triggers onSizePopupClosed.
        if (sizePopup != null) {
            sizePopup.dismiss();
        }
    }

    @Override
    public void setCount(int res) {
        binding.sizeText.setTextColor(ContextCompat.getColor(getContext(), res));

    }

    @Override
    public void setPosition(int res) {
        binding.sizeIcon.setImageResource(res);

    }

    @Override
    public void setSelected(int res) {
        binding.amountText.setTextColor(ContextCompat.getColor(getContext(), res));

    }

    @Override
    public void setColor(int res) {
        binding.amountIcon.setImageResource(res);


    }

    @Override
    public void resetFilter() {
        // Shows the layout popup, created on first use like the others.
        if (sizePopup == null) {
            int winPopWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            int winHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            sizePopup = new PopupWindow(sizeView, winPopWidth, winHeight, true);
            sizePopup.setContentView(sizeView);
            sizePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            sizePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    presenter.onSizePopupClosed();
                }
            });
        }
        sizePopup.showAsDropDown(binding.cityLayout, 0, 0);

    }

    /**
     * Fills the layout grid. The labels are sent to the server as the size filter exactly as
     * written, except 全部, which onSizeSelected turns into an empty filter.
     */
    @Override
    public void finishPage() {
        //筛选小区的户型信息
        List<String> list = new ArrayList<String>();
        list.add("全部");
        list.add("一室");
        list.add("一室一厅");
        list.add("二室");
        list.add("二室一厅");
        list.add("二室二厅");
        list.add("三室");
        list.add("三室一厅");
        list.add("三室二厅");
        list.add("四室");
        list.add("四室一厅");
        list.add("四室二厅");
        list.add("五室");
        list.add("五室一厅");
        list.add("五室二厅");
        sizeAdapter.setList(list);

    }

    /**
     * Fills the price grid for the current type and makes nativeLayout visible. The labels must
     * match onPriceSelected character for character, because that method maps each one to minPrice
     * and maxPrice by equality. 租售 gets the 元 ranges and any other type gets the 万元 ranges.
     */
    @Override
    public void showPrice(String title) {
        binding.nativeLayout.setVisibility(View.VISIBLE);
        //同样地，筛选价格信息
        List<String> list = new ArrayList<String>();
        if (title.equals("租售")) {
            list.add("全部");
            list.add("500元以下");
            list.add("500-1000元");
            list.add("1000-1500元");
            list.add("1500-2000元");
            list.add("2000-3000元");
            list.add("3000-4500元");
            list.add("4500-5500元");
            list.add("5500元以上");
        } else {
            list.add("全部");
            list.add("50万元以下");
            list.add("50-80万元");
            list.add("80-130万元");
            list.add("130-200万元");
            list.add("200-300万元");
            list.add("300-400万元");
            list.add("400-500万元");
            list.add("500万元以上");
        }
        amountAdapter.setList(list);

    }

    @Override
    public void showAddress(String title) {
        binding.sizeText.setText(title);

    }

    @Override
    public void showHint(String title) {
        binding.amountText.setText(title);

    }

    /**
     * Runs one house search with the filter values the presenter holds. Progress is shown through
     * a cast of getActivity() to MainActivity, so this fragment must be hosted by MainActivity.
     * Both the success and the failure callbacks end in onHousesLoaded: parsed houses on success,
     * and null when isSuccess is false or the request fails.
     */
    @Override
    public void showSearchResult(String type, String cityName, String communityName, String filterSize, long minPrice, long maxPrice, int pageIndex, int pageSize) {
        //搜索租售或者买房信息
        addRequest(new ServiceRequests().getRentalList(getContext().getPackageName(), type, cityName, communityName, filterSize, minPrice, maxPrice, pageIndex, pageSize), new BaseObserver() {
            @Override
            protected void onStart() {
                ((MainActivity) getActivity()).setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                // Stops both the pull-down and the load-more animation, since either one may have
                // started this request.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
                ((MainActivity) getActivity()).setProgressVisible(false);
            }

            @Override
            protected void onSuccess(boolean isSuccess, Object data) {
                if (isSuccess) {
                    Gson gson = new Gson();
                    List<LeaseHouseInfoBean> list = gson.fromJson(
                            data.toString(), new TypeToken<List<LeaseHouseInfoBean>>() {
                            }.getType());
                    presenter.onHousesLoaded(list);
                } else {
                    presenter.onHousesLoaded(null);
                }

            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String message) {
                presenter.onHousesLoaded(null);
            }
        });
    }

    /**
     * Creates the house adapter and attaches it together with the item click listener. init calls
     * this first, before any result can reach showHouseList or showRentHouseList.
     */
    @Override
    public void scrollToTop() {
        //房源列表
        houseAdapter = new HouseListAdapter(getContext());
        binding.leaseList.setAdapter(houseAdapter);
        binding.leaseList.setOnItemClickListener(itemClickListener);

    }

    @Override
    public void showHouseList(List<LeaseHouseInfoBean> list) {
        //加载更多时追加房源
        houseAdapter.addList(list);

    }

    @Override
    public void showRentHouseList(List<LeaseHouseInfoBean> list) {
    // Replaces the whole list; the presenter uses this for every page-1 result, including an empty
    // one.
    houseAdapter.setList(list);

    }

    @Override
    public void showHouseDetail(LeaseHouseInfoBean selectedHouse) {
        //调到租房信息详情页面
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getContext(), LeaseHouseDetailActivity.class);
        // Only the house id is passed, under the key LeaseId.
        intent.putExtra("LeaseId", selectedHouse.getId());
        startActivity(intent);
    }

    /**
     * Opens the login page for a result; onSendClicked calls this when no user is stored.
     */
    @Override
    public void showContent() {
        //如果未登录，则跳到登录界面
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, 2);

    }

    @Override
    public void setIcon(int state) {
        // state is a View visibility constant: GONE when a page-1 result has houses and VISIBLE
        // when it is empty.
        binding.noContentLayout.setVisibility(state);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Field initialisers run when the fragment is constructed, so this listener and the others
     * below already exist when refresh and showEmpty hand them to adapters. A null city is
     * ignored.
     */
    CityAdapter.OnCitySelectedListener cityListener = new CityAdapter.OnCitySelectedListener() {
        @Override
        public void onCitySelected(CitySortModel city) {
            if (city != null) {
                presenter.onCitySelected(city.getName());
            }
        }
    };

    /**
     * Forwards even a null pick; onCommunitySelected then keeps the filters and only closes the
     * popup and reloads.
     */
    CommunityAdapter.OnCommunitySelectedListener communityListener =
            new CommunityAdapter.OnCommunitySelectedListener() {
                @Override
                public void onCommunitySelected(CommunityBean c) {
                    presenter.onCommunitySelected(c);
                }
            };

    /**
     * onRefresh(MaterialRefreshLayout) restarts from page 1 through loadHouses(), while
     * onRefreshLoadMore(MaterialRefreshLayout) requests the next page.
     */
    MaterialRefreshListener refreshListener = new MaterialRefreshListener() {

        @Override
        public void onRefresh(MaterialRefreshLayout rv) {
            presenter.loadHouses();
        }

        @Override
        public void onfinish() {
            super.onfinish();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout rv) {
            super.onRefreshLoadMore(rv);
            // The presenter raises pageIndex and marks the load as paging, so the result is
            // appended rather than replacing the list.
            presenter.loadNextPage();

        }
    };

    /**
     * Passes the chosen label as it is; onSizeSelected treats 全部 as no filter.
     */
    SizeAdapter.OnSizeSelectedListener sizeListener = new SizeAdapter.OnSizeSelectedListener() {
        @Override
        public void onSizeSelected(String s) {
            presenter.onSizeSelected(s);

        }
    };

    /**
     * Passes the chosen label; onPriceSelected maps it to minPrice and maxPrice for the current
     * type.
     */
    AmountAdapter.OnAmountSelectedListener amountListener = new AmountAdapter.OnAmountSelectedListener() {
        @Override
        public void onAmountSelected(String s) {
            presenter.onPriceSelected(s);
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Looks the house up by its list position; if getHouse returns null, onHouseClicked
            // shows an error message instead of opening the details page.
            presenter.onHouseClicked(houseAdapter.getHouse(position));

        }
    };
}
