/*
 * Lists the houses bound to the user. The user can unbind a house, mark one as their house after a
 * confirmation dialog, or add one through the city selection screen. onCreate builds the
 * component, injects the service, takes a HousePresenter and calls its start method. The activity
 * sends three kinds of request — bound rooms, community info and unbind — and passes each
 * successful response string to the matching presenter handler. An OK result from the selection
 * screen makes the presenter reload the list.
 */
package thwy.cust.android.ui.House;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.List;

import javax.inject.Inject;

import app.databinding2.ActivityHouseBinding;

import app.house.HouseListAdapter;

import storage.RequestCodes;

import thwy.cust.android.R;
import thwy.cust.android.bean.House.HouseBean;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.HouseUser.HouseUserActivity;
import thwy.cust.android.ui.SelectCity.SelectCityActivity;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.view.SwipeItemLayout;

/**
 * Serves both as the list adapter's action listener and as the contract view; both click and
 * delete events come back here.
 */
public class HouseActivity extends BaseActivity implements HouseListAdapter.HouseActionListener, HouseContract.View2 {

    @Inject
    protected ServiceRequests apiService;

    private ActivityHouseBinding binding;
    private HouseContract.Presenter presenter;

    private HouseListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // binding must exist before presenter.start, because the presenter's setup calls back into
        // methods that use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_house);
        HouseComponent component = HouseComponentImpl
                .builder()
                .setAppComponent(getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .setHouseModule(new HouseModule(this))
                .build();
        // inject must run before start, because the request methods use the injected apiService.
        component.inject(this);
        presenter = component.getPresenter();
        presenter.start();

    }

    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // setCompoundDrawables needs explicit bounds, so the back icon is sized to a 20dp square.
        drawable.setBounds(0, 0, (int) DensityUtils.dp2px(this, 20.0F), (int) DensityUtils.dp2px(this, 20.0F));
        binding.tvTitle.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void initListener() {
        binding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The add button only notifies the presenter; the presenter decides what to open.
        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onAddHouse();
            }
        });

    }

    @Override
    public void initRecyclerView() {
        // The adapter receives this activity both as context and as the HouseActionListener for
        // row callbacks.
        adapter = new HouseListAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initHouse(String communityId, String userId, String mobile) {
        // The user and mobile arguments come from the presenter. A successful body goes to
        // handleHouseList as text.
        addRequest(apiService.getBindingRoomList(communityId, userId, mobile), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object content) {
                super.onSuccess(isSuccess, content);
                // A reply with isSuccess false shows its content as a message, and the list is
                // left unchanged.
                if (isSuccess) {
                    presenter.handleHouseList(content.toString());
                } else {
                    showMsg(content.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                showMsg(message);
            }

            @Override
            protected void onStart() {
                // This screen has no pull-to-refresh, so the progress indicator is the only busy
                // state to show and then clear.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setList(List<HouseBean> list) {
        // Replaces every row with the list the presenter parsed.
        adapter.setHouses(list);
    }

    @Override
    public void showDialog() {
        // Confirming calls presenter.setAsMyHouse. Because the dialog is cancelable, back or an
        // outside tap closes it without any action.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置");
        builder.setMessage("是否将当前房屋设置为我的房屋");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.setAsMyHouse();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AlertDialog alert = builder.create();
                alert.dismiss();
            }
        });

        builder.setCancelable(true);
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void toselectHouse() {
        Intent intent = new Intent();
        // SINGLE_TOP avoids stacking a second selection screen. The isHouse extra tells the target
        // it was opened from this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(HouseActivity.this, SelectCityActivity.class);
        intent.putExtra("isHouse", true);
        // The result comes back in onActivityResult under CODE_F007.
        startActivityForResult(intent, RequestCodes.CODE_F007);
    }

    @Override
    public void getHouseCommunity(String communityId) {
        // The community info reply goes to the presenter as text through handleCommunityList.
        addRequest(apiService.getCommunityInfo(communityId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object content) {
                super.onSuccess(isSuccess, content);
                if (isSuccess) {
                    presenter.handleCommunityList(content.toString());
                } else {
                    showMsg(content.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                showMsg(message);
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
    public void delete(String relationId, String communityId) {

        // The unbind reply goes to handleDeleteResult; whether the list is then refreshed is up to
        // the presenter.
        addRequest(apiService.unbindRoom(relationId, communityId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object content) {
                super.onSuccess(isSuccess, content);
                if (isSuccess) {
                    presenter.handleDeleteResult(content.toString());
                } else {
                    showMsg(content.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                showMsg(message);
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
    public void toHouseUserUserActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(HouseActivity.this, HouseUserActivity.class);
        startActivity(intent);
    }

    @Override
    public void onclick(HousesBean bean, int i, int position) {
        // Adapter row callbacks pass the bean, i and position to the presenter unchanged.
        presenter.onHouseClick(bean, i, position);
    }

    @Override
    public void delete(HousesBean bean, int i, int position) {
        presenter.onHouseDelete(bean, i, position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only CODE_F007 is handled. A canceled selection, or any other request code, leaves the
        // list as it is.
        switch (requestCode) {
            case RequestCodes.CODE_F007:
                if (resultCode == RESULT_OK) {
                    presenter.reloadHouses();
                }
                break;
        }
    }
}
