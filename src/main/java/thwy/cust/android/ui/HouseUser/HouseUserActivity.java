/*
 * Shows the members bound to the current house in two tabs, present and removed, and lets the user
 * unbind one or open the request screen. onCreate builds the component, injects apiService, takes
 * the presenter and calls init, which calls back into initTitleBar, initListener and
 * initRecycleview. onResume asks the presenter to load, and the presenter then calls getUserInfo
 * here. Network replies go back to the presenter as strings. The presenter then chooses, through
 * setList or removeList, which of two adapters the single RecyclerView shows.
 */
package thwy.cust.android.ui.HouseUser;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.List;

import javax.inject.Inject;

import app.databinding2.ActivityHouseUserBinding;

import house.HousePresentAdapter;
import house.HouseUserAdapter;

import thwy.cust.android.R;
import thwy.cust.android.bean.User.HousePresentBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.RequestUser.RequestUserActivity;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.view.SwipeItemLayout;

/**
 * HouseUserAdapter receives this activity as its remove listener, so remove() below is where the
 * items it reports arrive.
 */
public class HouseUserActivity extends BaseActivity implements HouseUserAdapter.OnRemoveListener, HouseUserContract.View2 {

    /**
     * Stays null until inject(this) in onCreate, so no request may be started before that line.
     */
    @Inject
    protected ServiceRequests apiService;
    private HouseUserContract.Presenter presenter;
    private ActivityHouseUserBinding binding;
    private HouseUserAdapter presentAdapter;
    private HousePresentAdapter removedAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // The binding must exist before presenter.init, because the init callbacks it triggers all
        // touch binding views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_house_user);
        // HouseUserModule receives this activity as the View2, so the presenter built from this
        // component calls back into this same instance.
        HouseUserComponent houseUserComponent = DaggerHouseUserComponent.builder().appComponent(getAppComponent()).activityModule
                (new ActivityModule(this)).houseUserModule(new HouseUserModule(this)).build();
        houseUserComponent.inject(this);
        presenter = houseUserComponent.getPresenter();
        // Must run after presenter is assigned, because the click listeners set up during init
        // read the presenter field.
        presenter.init();
    }

    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_black);
        // Sets the icon to 20dp square converted to pixels; explicit bounds are needed because
        // setCompoundDrawables draws the drawable at its bounds.
        drawable.setBounds(0, 0, (int) DensityUtils.dp2px(this, 20.0F), (int) DensityUtils.dp2px(this, 20.0F));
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
        binding.tvPresent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab index 0 is the present list and 1 is the removed list; the presenter ignores
                // any other value.
                presenter.switchTab(0);
            }
        });
        binding.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.switchTab(1);
            }
        });
        binding.tvRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onAddClick();
            }
        });
    }

    @Override
    public void initRecycleview() {
        // Two adapters are kept and the RecyclerView is switched between them, so each tab keeps
        // its own adapter instance.
        removedAdapter = new HousePresentAdapter(this);
        presentAdapter = new HouseUserAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The swipe touch listener is attached once and stays in place whichever adapter is
        // showing.
        binding.recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        binding.recyclerView.setAdapter(presentAdapter);
    }

    @Override
    public void tvPresentBanckgrand(int drawable) {
        binding.tvPresent.setBackgroundResource(drawable);
    }

    @Override
    public void tvPresentTextColor(int colorId) {
        binding.tvPresent.setTextColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void tvRemoveBankgrand(int drawable) {
        binding.tvRemove.setBackgroundResource(drawable);
    }

    @Override
    public void tvRemoveTextColor(int colorId) {
        binding.tvRemove.setTextColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void getUserInfo(String userId, String comuId, String roomId) {
        // The progress indicator is shown from start to finish of the request; a successful
        // payload is handed to the presenter as text, and an unsuccessful one is shown to the user
        // as the message.
        addRequest(apiService.getBindingUserList(userId, comuId, roomId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object object) {
                super.onSuccess(isSuccess, object);
                if (isSuccess) {
                    presenter.parsePresentList(object.toString());
                } else {
                    String errMsg = object.toString();
                    showMsg(errMsg);
                }
            }

            @Override
            protected void onFailure(Throwable ex, boolean isNetwork, String errMsg) {
                showMsg(errMsg);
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
    public void setList(List<HousePresentBean> list) {
        // The adapter is set again because switchTab(1) may have put removedAdapter in its place.
        binding.recyclerView.setAdapter(presentAdapter);
        presentAdapter.setUsers(list);
    }

    @Override
    public void removeList(List<HousePresentBean> list) {
        binding.recyclerView.setAdapter(removedAdapter);
        removedAdapter.setPresents(list);
    }

    @Override
    public void unBinding(String reletionId) {
        // No progress indicator is shown for this request, because its start and finish hooks do
        // nothing.
        addRequest(apiService.unbindRoomById(reletionId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object object) {
                super.onSuccess(isSuccess, object);
                if (isSuccess) {
                    // The presenter shows the returned text and reloads the list, so the unbound
                    // member leaves the present tab.
                    presenter.onUnbindSuccess(object.toString());
                } else {
                    String errMsg = object.toString();
                    showMsg(errMsg);
                }
            }

            @Override
            protected void onFailure(Throwable ex, boolean isNetwork, String errMsg) {
                showMsg(errMsg);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void toRequestUserActivity() {
        Intent intent = new Intent();
        // With SINGLE_TOP, an existing RequestUserActivity already at the top of the stack is
        // reused instead of being started a second time.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, RequestUserActivity.class);
        startActivity(intent);
    }

    @Override
    public void remove(HousePresentBean present) {
        // Reached from the present-tab adapter; the presenter does nothing for a null item.
        presenter.unbindHouse(present);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, which loads the list on first display and refreshes it after
        // returning from RequestUserActivity.
        presenter.loadUserInfo();
    }
}
