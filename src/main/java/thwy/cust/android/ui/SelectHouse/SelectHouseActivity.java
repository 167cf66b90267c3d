/*
 * Screen on which the user narrows a community down by building, then unit, then floor, in three
 * lists, and then opens the room list. onCreate builds the DI component, injects apiService, gets
 * the presenter and hands it the intent. The presenter calls back into this view to set up the
 * title, the listeners and the lists, and to load the buildings. Taps on list items go to the
 * presenter, which pushes the matching units or floors back into the adapters. When the room list
 * returns RESULT_OK, this screen also reports RESULT_OK and closes.
 */
package thwy.cust.android.ui.SelectHouse;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import javax.inject.Inject;

import app.databinding2.ActivitySelectHouseBinding;
import app.house2.BuildAdapter;
import app.house2.FloorSelectAdapter;
import app.house2.UnitAdapter;

import storage.RequestCodes;

import thwy.cust.android.R;
import thwy.cust.android.bean.SelectHouse.BuildBean;
import thwy.cust.android.bean.SelectHouse.UnitBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.HouseList.HouseListActivity;
import thwy.cust.android.utils.DensityUtils;

public class SelectHouseActivity extends BaseActivity implements SelectHouseContract.View2 {
    /**
     * Intent extra key for the community id read in presenter.init; if the value is blank, the
     * presenter shows an error and exits.
     */
    public static final String CommunityId = "communityId";

    private SelectHouseContract.Presenter presenter;

    private ActivitySelectHouseBinding binding;
    private BuildAdapter buildAdapter;
    private UnitAdapter unitAdapter;
    private FloorSelectAdapter floorAdapter;

    @Inject
    protected ServiceRequests apiService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // The binding must exist before presenter.init, because init immediately calls
        // initTitleBar, initListener and initListView, which use it.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_select_house);

        SelectHouseComponent diComponent = DaggerSelectHouseComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .selectHouseModule(new SelectHouseModule(this))
                .build();
        // Injection must come before presenter.init, because init ends in getHouseList, which uses
        // apiService.
        diComponent.inject(this);
        this.presenter = diComponent.getPresenter();

        this.presenter.init(getIntent());
    }

    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws nothing without bounds, so the back icon is given an explicit
        // 20dp square first.
        drawable.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20.0F), (int) DensityUtils.dpToPx(this, 20.0F));
        binding.tvBack.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The adapters are created here, and the setReportBuildList, setUnitList and setFloor calls
     * that come later rely on them.
     */
    @Override
    public void initListView() {
        buildAdapter = new BuildAdapter(this);
        binding.buildList.setAdapter(buildAdapter);
        binding.buildList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null building from the adapter is ignored rather than passed to the presenter;
                // the unit list below does the same.
                BuildBean build = buildAdapter.getBuildAt(position);
                if (build != null) {
                    presenter.onBuildSelected(build);
                }
            }
        });

        unitAdapter = new UnitAdapter(this);
        binding.unitList.setAdapter(unitAdapter);
        binding.unitList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               UnitBean unitBean = unitAdapter.getUnitAt(position);
                if (unitBean != null) {
                    presenter.onUnitSelected(unitBean);
                }
            }
        });

        floorAdapter = new FloorSelectAdapter(this);
        binding.floorList.setAdapter(floorAdapter);
        binding.floorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A floor tap goes straight to the presenter, which opens the room list with the
                // current building and unit.
                String floor = floorAdapter.getFloorName(position);
                presenter.onFloorSelected(floor);
            }
        });
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void getHouseList(String communityId) {
        // On success, the response data as a string goes to the presenter as building JSON; a
        // response with success false has its data shown as a message instead.
        addRequest(apiService.getBuildingList(communityId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean success,Object data) {
                super.onSuccess(success,data);
                if (success) {
                    presenter.onBuildListLoaded(data.toString());
                } else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork, String errMsg) {
                showMsg(errMsg);
            }

            @Override
            protected void onStart() {
                // onStart and onFinish show and hide the progress indicator around the request.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setReportBuildList(List<BuildBean> builds) {
        buildAdapter.setBuilds(builds);
    }

    @Override
    public void setUnitList(List<UnitBean> unitBeans) {
        unitAdapter.setUnits(unitBeans);
    }

    @Override
    public void setFloor(String[] floors) {
            floorAdapter.setFloors(floors);
    }

    @Override
    public void toRoomSignSelect(String communityId, int buildSNum, String type, String floor) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_SINGLE_TOP reuses a HouseListActivity that is already on top instead of
        // stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, HouseListActivity.class);
        // The receiving screen must read these exact keys; the unit number goes under "UnitSum"
        // and the floor under "FloorSum".
        intent.putExtra("CommUnityId", communityId);
        intent.putExtra("BuildSum", buildSNum);
        intent.putExtra("UnitSum", type);
        intent.putExtra("FloorSum", floor);
        startActivityForResult(intent, RequestCodes.CODE_F005);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for this request code closes the screen; any other result leaves the user
        // here to choose again.
        if (requestCode == RequestCodes.CODE_F005) {
            if (resultCode == RESULT_OK) {
                // The empty intent carries only the OK status back to whoever opened this screen.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }
}
