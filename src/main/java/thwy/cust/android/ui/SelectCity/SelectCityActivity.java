/*
 * Runs the city and community picker. onCreate builds the component, which fills apiService, takes
 * the presenter built around this activity, and hands it the launching intent. The View2 methods
 * let that presenter set titles, lists and location and start the two network loads, which always
 * end in setCityData or setCommunityData, with "[]" on failure. List taps, the back key, the
 * title's left button and onResume are all forwarded to the presenter. A choice leaves through
 * setResult, through setCityResult, or through the house screen started with CODE_F004, whose OK
 * result closes this screen too.
 */
package thwy.cust.android.ui.SelectCity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.List;

import javax.inject.Inject;

import app.city2.CitySelectAdapter;
import app.databinding2.ActivitySelectCityBinding;

import storage.RequestCodes;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.Base.SectionBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.SelectHouse.SelectHouseActivity;
import thwy.cust.android.utils.DensityUtils;

public class SelectCityActivity extends BaseActivity
    implements CitySelectAdapter.CitySelectListener, SelectCityContract.View2 {
  public static final String IsSelect = "IsSelect";
  public static final  String IsSelectHouse = "isHouse";
  /**
   * The key starts with a space, so code that reads the result must use this constant rather than
   * retyping the text.
   */
  public static final String result_community_bean = " result_community_bean";

  private ActivitySelectCityBinding binding;
  private SelectCityContract.Presenter presenter;
  private CitySelectAdapter adapter;
  /**
   * Filled by the component's inject in onCreate; it must be set before initCity or initCommunity
   * run.
   */
  @Inject protected ServiceRequests apiService;
  private LocationClient locationClient;
  /**
   * A single listener instance is kept so onDestroy can unregister the same object that
   * getMyLocation registered.
   */
  private final LocationListener locationListener = new LocationListener();

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initStatusBar(true);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_select_city);
    SelectCityComponent component = DaggerSelectCityComponent.builder()
        .appComponent(getAppComponent())
        .activityModule(new ActivityModule(this))
        .selectCityModule(new SelectCityModule(this))
        .build();
    // Runs before the presenter is obtained, so apiService is already set when any later request
    // reads it.
    component.inject(this);
    presenter = component.getPresenter();
    presenter.setIntent(getIntent());
  }

  @Override public void initTitleBar() {
    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
    // setCompoundDrawables uses the drawable's bounds, so they are set first: a 20dp square
    // converted to pixels.
    drawable.setBounds(0, 0, (int) DensityUtils.dp2px(this, 20.0F), (int) DensityUtils.dp2px(this, 20.0F));
    binding.tvTitleLeft.setCompoundDrawables(drawable, null, null, null);
  }

  @Override public void initSideBar() {
  }

  @Override public void initListener() {
    binding.tvTitleLeft.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The title's left button calls presenter.start, the same path as the back key, rather
        // than finishing directly.
        presenter.start();
      }
    });
  }

  @Override public void initRecyclerView() {
    adapter = new CitySelectAdapter(this, this);
    binding.rvList.setLayoutManager(new LinearLayoutManager(this));
    DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_recyclerview_divider_eeeeee));
    binding.rvList.addItemDecoration(divider);
    binding.rvList.setAdapter(adapter);
  }

  @Override public void setTvTitleLeftText(String text) {
    binding.tvTitleLeft.setText(text);
  }

  @Override public void initCity() {
    addRequest(apiService.getCityListByPackage(App.getApplication().getPackageName()),
        new BaseObserver() {
          @Override protected void onSuccess(boolean isSucess, Object object) {
            if (isSucess) {
              presenter.setCityData(object.toString());
            } else {
              showMsg(object.toString());
              // On a server-side failure the message is shown and "[]" is passed, so the presenter
              // still receives empty list text.
              presenter.setCityData("[]");
            }
          }

          @Override protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
            showMsg(msg);
            // Network and other failures also pass "[]", so the presenter gets city data on both
            // failure paths.
            presenter.setCityData("[]");
          }

          @Override protected void onStart() {
            setProgressVisible(true);
          }

          @Override protected void onFinish() {
            setProgressVisible(false);
          }
        });
  }

  @Override public void initCommunity(String city) {
    addRequest(apiService.getCommunityListByCityAndPackage(city, getPackageName()),
        new BaseObserver() {
          @Override protected void onSuccess(boolean isSucess, Object object) {
            if (isSucess) {
              presenter.setCommunityData(object.toString());
            } else {
              // Same pattern as initCity, except that the empty "[]" is passed before the message
              // is shown.
              presenter.setCommunityData("[]");
              showMsg(object.toString());
            }
          }

          @Override protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
            showMsg(msg);
            presenter.setCommunityData("[]");
          }

          @Override protected void onStart() {
            setProgressVisible(true);
          }

          @Override protected void onFinish() {
            setProgressVisible(false);
          }
        });
  }

  @Override public void getMyLocation() {
    // The LocationClient is made once and reused. Results arrive through LocationListener.
    if (locationClient == null) {
      locationClient = new LocationClient(getApplicationContext());
      LocationClientOption option = new LocationClientOption();
      option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
      option.setCoorType("bd09ll");
      option.setIsNeedAddress(true);
      option.setOpenGps(true);
      option.setIgnoreKillProcess(false);
      option.setAddrType("all");
      locationClient.setLocOption(option);
      locationClient.registerLocationListener(locationListener);
    }
    // start is called every time, and LocationListener stops the client again on its first
    // callback.
    locationClient.start();
  }

  @Override public void setCityList(List<SectionBean<CityBean>> data) {
    adapter.setSections(data);
  }

  @Override public void setCommunityList(List<SectionBean<CommunityBean>> data) {
    // City and community sections both go into the one adapter through setSections.
    adapter.setSections(data);
  }

  @Override public void exit() {
    finish();
  }

  @Override public void setTvTitleText(String text) {
    binding.tvTitle.setText(text);
  }

  @Override public void setLocationCity(String text) {
    adapter.updateCity(text);
  }

  /**
   * Overloads Activity.setResult by parameter type, so the inner call resolves to the framework
   * method rather than back to this one; the bean rides in the intent under result_community_bean.
   */
  @Override public void setResult(CommunityBean data) {
    Intent intent = new Intent();
    intent.putExtra(result_community_bean, data);
    setResult(RESULT_OK, intent);
    this.exit();
  }

  @Override public void toSelectActivity(String communityId) {
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.setClass(this,SelectHouseActivity.class);
    intent.putExtra("communityId",communityId);
    // The house screen is started for a result so onActivityResult can close this picker once the
    // house screen returns OK.
    startActivityForResult(intent, RequestCodes.CODE_F004);
  }

  @Override public void setCityResult(CityBean city) {
    Intent intent = new Intent();
    // The caller reads the city name under the "City" extra key.
    intent.putExtra("City", city.getCity());
    setResult(RESULT_OK, intent);
    this.finish();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result from the house screen closes this one, passing OK with an empty intent up
    // the chain; any other result leaves the picker open.
    if (requestCode == RequestCodes.CODE_F004) {
      if (resultCode == RESULT_OK) {
        setResult(RESULT_OK, new Intent());
        this.finish();
      }
    }
  }

  @Override public void onSelectCity(CityBean city) {
    presenter.selectCity(city);
  }

  @Override public void onSelectCommunity(CommunityBean community) {
    presenter.selectCommunity(community);
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Consuming the back key stops the default finish, so leaving is handled by presenter.start.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      presenter.start();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override protected void onResume() {
    super.onResume();
    presenter.resume();
  }

  @Override protected void onDestroy() {
    // The client exists only if getMyLocation ran; the listener is removed and updates stopped
    // before the base class tears down.
    if (locationClient != null) {
      locationClient.unRegisterLocationListener(locationListener);
      locationClient.stop();
    }
    super.onDestroy();
  }

  private class LocationListener implements BDLocationListener {

    @Override public void onReceiveLocation(final BDLocation bdLocation) {
      // Receive Location
      if (locationClient != null) {
        // The client is stopped on the first callback, whether or not a location came back.
        locationClient.stop();
      }
      if (bdLocation == null) {
        return;
      }
      // The presenter is reached through the activity's post rather than straight from the
      // location callback.
      SelectCityActivity.this.post(new Runnable() {
        @Override public void run() {
          presenter.setLocationCity2(bdLocation.getCity());
        }
      });
    }
  }
}
