/*
 * Runs the app's main tabbed screen. onCreate builds a MainComponentImpl to get a MainPresenter
 * bound to this activity, and the presenter then calls back through the MainContract.View2 methods
 * below. Tab taps go to presenter.selectTab, which sets every tab's icon and colour and then calls
 * switchView to change the ViewPager page. onResume asks the presenter to refresh house data,
 * which leads to the room-list request and the push alias and tag setup. Door opening is a chain:
 * loadKeyDoor, then the presenter, then the getLoadKeyDoor request, then presenter.openDoor, then
 * isOpenBlue, and finally OpenDoorActivity.
 */
package thwy.cust.android.ui.Main;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import community.CommunityFragment;

import app.databinding2.ActivityMainBinding;

import app.home.presenter.IndexFragment;

import fragments.FragmentPagerListAdapter;

import lease.LeaseFragment;

import shop.ShopFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import storage.RequestCodes;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.app.AppPreferences;
import thwy.cust.android.service.DoorService;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Main.UserFragment.UserFragment;
import thwy.cust.android.ui.OpenDoor.OpenDoorActivity;
import thwy.cust.android.ui.tslKey.TslKeyActivity;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.utils.UpdateChecker;

public class MainActivity extends BaseActivity implements MainContract.View2 {

    private MainContract.Presenter presenter;
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Builder.build throws IllegalStateException if any of the three parts is missing.
        // presenter() creates a new MainPresenter on each call, so this single reference is the
        // one the whole screen uses.
        presenter = MainComponentImpl.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .mainModule(new MainModule(this))
                .build()
                .presenter();
        // start calls back into initViewPager, selectTab(0), initListener and checkUpdate, so
        // binding must already be set by the line above.
        presenter.start();
    }

    @Override
    public void initViewPager() {
        // Page order must match the indices passed to selectTab: Index 0, Community 1, Lease 2,
        // then Shop 3 only in the two VERSION_TYPE builds below, and User last at 4 or 3.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(IndexFragment.newInstance());
        fragmentList.add(CommunityFragment.newInstance());
        fragmentList.add(LeaseFragment.newInstance());
        // Only the chengkai and zhangtai builds get a Shop page and a visible Shop tab; otherwise
        // this method leaves tvShop's visibility as the layout defines it.
        if (App.getInstance().getString(R.string.VERSION_TYPE).equals("chengkai")||App.getInstance().getString(R.string.VERSION_TYPE).equals("zhangtai")) {
            binding.tvShop.setVisibility(View.VISIBLE);
            fragmentList.add(ShopFragment.newInstance());
        }
        fragmentList.add(UserFragment.newInstance());
        FragmentPagerListAdapter adapter = new FragmentPagerListAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewPager.setAdapter(adapter);
        // Setting the offscreen limit to the page count keeps every tab's fragment created instead
        // of rebuilding it when the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(fragmentList.size());
        binding.viewPager.setPagingEnabled(false);
    }

    @Override
    public void initListener() {
        binding.tvIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectTab(0);
            }
        });

        binding.tvCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectTab(1);
            }
        });

        binding.tvDesign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectTab(2);
            }
        });

        // This listener is attached in every build, but it sends index 3, which is the Shop page
        // only when the Shop page was added in initViewPager.
        binding.tvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectTab(3);
            }
        });

        binding.tvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The User page's index depends on whether Shop was inserted before it: 4 in the
                // chengkai and zhangtai builds, 3 otherwise, matching its position in
                // fragmentList.
                if (App.getInstance().getString(R.string.VERSION_TYPE).equals("chengkai")||App.getInstance().getString(R.string.VERSION_TYPE).equals("zhangtai")) {
                    presenter.selectTab(4);
                } else {
                    presenter.selectTab(3);
                }

            }
        });
    }

    @Override
    public void switchView(int codeIndex) {
        // Passing false jumps straight to the page without the smooth-scroll animation.
        binding.viewPager.setCurrentItem(codeIndex,false);
    }

    /**
     * 切换至指定页面
     * @param index 页面位置
     */
    public void toCommunity(int index){
        // Lets hosted fragments switch tabs with the same index numbering the tab listeners use,
        // so the icons and colours stay in step with the page.
        presenter.selectTab(index);
    }

    /**
     * 开门 (from the home tab): key doors of the community, then the door screen
     */
    public void loadKeyDoor(){
        presenter.loadKeyDoor();
    }

    @Override
    public void setTvIndexDrawable(@DrawableRes int resId) {
        Drawable img_index = ContextCompat.getDrawable(this, resId);
        // setCompoundDrawables draws with the drawable's own bounds, so the icon is given an
        // explicit 20dp square, converted to pixels, before it is attached above the text.
        img_index.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        binding.tvIndex.setCompoundDrawables(null, img_index, null, null);
    }

    @Override
    public void setTvCommunityDrawable(@DrawableRes int resId) {
        Drawable img_index = ContextCompat.getDrawable(this, resId);
        // Same 20dp top-icon setup as the Index tab.
        img_index.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        binding.tvCommunity.setCompoundDrawables(null, img_index, null, null);
    }

    @Override
    public void setTvDesignDrawable(@DrawableRes int resId) {
        Drawable img_index = ContextCompat.getDrawable(this, resId);
        img_index.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        binding.tvDesign.setCompoundDrawables(null, img_index, null, null);
    }

    @Override
    public void setTvShopDrawable(int resId) {
        Drawable img_index = ContextCompat.getDrawable(this, resId);
        img_index.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        binding.tvShop.setCompoundDrawables(null, img_index, null, null);
    }

    @Override
    public void setTvUserDrawable(@DrawableRes int resId) {
        Drawable img_index = ContextCompat.getDrawable(this, resId);
        img_index.setBounds(0, 0, (int) DensityUtils.dpToPx(this, 20), (int) DensityUtils.dpToPx(this, 20));
        binding.tvUser.setCompoundDrawables(null, img_index, null, null);
    }

    @Override
    public void setTvIndexColor(int colorId) {
        // colorId is a color resource id, such as R.color.gray_9b, not an ARGB value, so it is
        // resolved through the resources first.
        binding.tvIndex.setTextColor(getResources().getColor(colorId));
    }

    @Override
    public void setTvCommunityColor(int colorId) {
        binding.tvCommunity.setTextColor(getResources().getColor(colorId));
    }

    @Override
    public void setTvDesignColor(int colorId) {
        binding.tvDesign.setTextColor(getResources().getColor(colorId));
    }

    @Override
    public void setTvShopColor(int colorId) {
        binding.tvShop.setTextColor(getResources().getColor(colorId));
    }

    @Override
    public void setTvUserColor(int colorId) {
        binding.tvUser.setTextColor(getResources().getColor(colorId));
    }

    @Override
    public void toLoginActivity() {
        Intent intent = new Intent();
        // SINGLE_TOP reuses the login screen if it is already on top. finish then removes this
        // screen so Back cannot return to it after logging out.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void checkUpdate() {
        // Called once per creation, from presenter.start.
        UpdateChecker checker = new UpdateChecker(this);
        checker.check();
    }

    @Override
    public DoorService initOneKeyControl() {
        //判断蓝牙状态
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Returns null when the device has no Bluetooth adapter or when the controller fails to
        // initialise, so callers must check for null.
        if (adapter == null) {
            showMsg("此设备不支持蓝牙");
            return null;
        }
        // If Bluetooth is off, this asks the user to turn it on with request code CODE_F008, but
        // it carries on at once without waiting for the answer.
        if (!adapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, RequestCodes.CODE_F008);
        }

        // Results from the controller arrive in OpenDoorCallback.onEvent, which turns the code
        // into a toast.
        DoorService oneKeyController = new OpenDoorCallback();
        if (!oneKeyController.init(this)) {
            showMsg("无法初始化蓝牙设备");
            return null;
        }
        return oneKeyController;
    }

    @Override
    public void isOpenBlue() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The door screen opens only when an adapter exists and is enabled. The two failure cases
        // get different messages, and nothing here asks the user to enable Bluetooth.
        if (adapter != null && adapter.isEnabled()) {
            toOpenDoorActivity();
        } else {
            if (adapter == null) {
                showMsg("此设备不支持蓝牙");
            } else {
                showMsg("该功能需要打开蓝牙");
            }
        }
    }

    @Override
    public void toOpenDoorActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, OpenDoorActivity.class);
        startActivity(intent);
    }

    @Override
    public void tslOpenDoor() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, TslKeyActivity.class);
        startActivity(intent);
    }

    @Override
    public void initHouse(String xqId, String userId, String mobile) {
        // On a true result, the room list is handed to presenter.saveHouses. On false, data is
        // shown as the error message. The progress indicator stays visible from onStart until
        // onFinish.
        addRequest(new ServiceRequests().getBindingRoomList(xqId, userId, mobile), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, Object data) {
                super.onSuccess(result, data);
                if(result){
                    presenter.saveHouses(data);
                }else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWork, String msg) {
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
    public void checkJPush(String tag) {
        // Push delivery is resumed first if it was stopped, so that the alias and tag calls below
        // take effect.
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        }
        // The sequence can be any int. It is stored in the preferences together with the tag,
        // which is the mobile number passed in by refreshHouseData.
        int sequence = new Random().nextInt();

        AppPreferences.getInstance().setMobile(tag);
        AppPreferences.getInstance().setJpushSequence(sequence);
        // When an alias is already recorded, the alias is only queried if more than 2000 ms have
        // passed since the stored time. For example, stored 10000 and now 11500 gives 1500, so the
        // query is skipped. Otherwise the alias is set to tag.
        if (AppPreferences.getInstance().isSetAlias()) {
            long curTime = System.currentTimeMillis();
            long lastTime = AppPreferences.getInstance().getTime();
            long inter = curTime - lastTime;
            if (inter > 2000L) {
                Log.e("查看推送标签的状态","001");
                JPushInterface.getAlias(getApplicationContext(), sequence);
            }
        } else {
            Log.e("查看推送标签的状态","002");
            JPushInterface.setAlias(getApplicationContext(), sequence, tag);

        }
        // Tags are registered only until setTags marks them as done, so later resumes skip this
        // step.
        if (!AppPreferences.getInstance().isSetTags()) {
            presenter.registerPushTags();
        }
    }

    @Override
    public void setTags(Set<String> tags) {
        Log.e("查看推送标签的状态","003");
        // Tags always use sequence 0. The flag is set as soon as the call is made, without waiting
        // for a confirmation.
        JPushInterface.setTags(getApplicationContext(), 0, tags);
        AppPreferences.getInstance().setSetTags(true);
    }

    @Override
    public void getLoadKeyDoor(String xqId, String userId) {
        addRequest(new ServiceRequests().loadKeyDoor(xqId, userId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, Object data) {
                super.onSuccess(result, data);
                // A true result means the user is allowed to use the community's doors, so the
                // flow continues to the presenter's checks for community, house and door rights.
                if(result){
                    //表示有权限
                    presenter.openDoor(MainActivity.this);
                }else {
                    showMsg(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWork, String msg) {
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
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen fetches the rooms again and
        // repeats the push check. It may also redirect to login if no user is stored.
        presenter.refreshHouseData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background instead of finishing this screen. Returning
        // true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //禁止返回键回到之前Activity,当产生后退动作时,退到最底层
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Inner class so it can reach this activity's setProgressVisible and showMsg. Code 0 means the
     * door opened, and any other code is reported as a failure.
     */
    public class OpenDoorCallback extends DoorService {
        @Override
        public void onEvent(int code) {
            setProgressVisible(false);
            Log.e("蓝牙回调参数", "" + code);
            if (code == 0) {
                showMsg("开门成功");
            }else {
                showMsg("开门失败,请重试");
            }
        }
    }
}
