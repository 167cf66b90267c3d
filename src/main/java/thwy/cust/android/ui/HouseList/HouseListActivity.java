/*
 * Screen that lists room signs for one floor and passes the picked one on. onCreate sets the
 * layout, builds the component, injects apiService and gives the intent to the presenter. The
 * presenter calls back initTitleBar, initListener, initListView and getRoomSign in that order. The
 * response goes to presenter.onRoomSignsResponse, which fills the adapter through setRoomSignList.
 * A click opens UserProvingActivity for a result, and on RESULT_OK this screen closes with
 * RESULT_OK too.
 */
package thwy.cust.android.ui.HouseList;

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

import app.house2.RoomSignAdapter;
import app.databinding2.ActivityHouseRoomSignSelectBinding;

import storage.RequestCodes;

import thwy.cust.android.R;
import thwy.cust.android.bean.SelectHouse.RoomSignBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.UserProving.UserProvingActivity;
import thwy.cust.android.utils.DensityUtils;

public class HouseListActivity extends BaseActivity implements HouseListContract.View2 {

    /**
     * Intent extra keys. Each of the first four has the same value as a literal that
     * HouseListPresenter.handleIntent reads, and BuildSum is read as an int.
     */
    public static final String CommUnityId = "CommUnityId";
    public static final String BuildSum = "BuildSum";
    public static final String UnitSum = "UnitSum";
    public static final String FloorSum = "FloorSum";
    public static final String RoomSignBean = "RoomSignBean";
    private HouseListContract.Presenter presenter;
    private ActivityHouseRoomSignSelectBinding binding;
    private RoomSignAdapter adapter;
    @Inject
    protected ServiceRequests apiService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // binding must exist before handleIntent, because the view callbacks it triggers all use
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_house_room_sign_select);

        // 依赖注入

        HouseListComponent component = DaggerHouseListComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(new thwy.cust.android.ui.Base.ActivityModule(this))
                .presenterModule(new HouseListModule(this))
                .build();
        // Injection comes before handleIntent, whose getRoomSign call uses apiService.
        component.inject(this);
        presenter = component.getPresenter();
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to a 20
        // dp square converted to pixels.
        drawable.setBounds(0, 0, (int) DensityUtils.dp2px(this, 20), (int) DensityUtils.dp2px(this, 20));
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

    @Override
    public void initListView() {
        // The adapter is made here, and the presenter calls initListView before getRoomSign, so
        // setRoomSignList finds it.
        adapter = new RoomSignAdapter(this);
        binding.lvRoomSign.setAdapter(adapter);
        binding.lvRoomSign.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RoomSignBean roomSignBean = adapter.getRoomSignAt(position);
                // The presenter ignores a null bean.
                presenter.onRoomSignClick(roomSignBean);
            }
        });
    }

    @Override
    public void getRoomSign(String communityId, int buildSum, String unitSum, String floorSum) {
        // Progress shows on onStart and hides on onFinish. A successful reply's body goes to the
        // presenter as JSON text; otherwise the body or failure message is shown.
        addRequest(apiService.getFloorRoomList(communityId, buildSum, unitSum, floorSum),
                new BaseObserver() {
                    @Override
                    protected void onSuccess(boolean isSuccess, Object obj) {
                        super.onSuccess(isSuccess, obj);
                        if (isSuccess) {
                            presenter.onRoomSignsResponse(obj.toString());

                        } else {
                            showMsg(obj.toString());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                        showMsg(msg);
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                    }
                });
    }

    @Override
    public void setRoomSignList(List<RoomSignBean> list) {
        adapter.setRoomSigns(list);
    }

    @Override
    public void toUserProvingActivity(String communityId, RoomSignBean bean) {
        Intent i = new Intent();
        // SINGLE_TOP reuses the target activity if it already sits on top of the task.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.setClass(HouseListActivity.this, UserProvingActivity.class);
        i.putExtra("CommunityId", communityId);
        i.putExtra("Roomsign", bean.getRoomSign());
        i.putExtra("RoomID", bean.getRoomID());
        // The same request code is matched in onActivityResult.
        startActivityForResult(i, RequestCodes.CODE_F006);
    }

    @Override
    public void setTvPresenterText(String buildSumName) {
        binding.tvPresenter.setText(buildSumName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodes.CODE_F006) {
            // Any other result, such as a cancel, leaves this screen open.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }
}
