/*
 * Profile tab fragment that shows the signed-in user's avatar, nickname, house, role and binding
 * count, and sends each menu row to another screen. It is the view half of a presenter pair.
 * onCreateView inflates the layout and creates the broadcast receiver, onActivityCreated registers
 * that receiver, builds the Dagger component and starts the presenter, and onResume asks the
 * presenter to reload user data. The presenter calls back into this class for navigation and for
 * two network requests, whose results it then handles itself. Registration needs the receiver and
 * start needs the binding, so onCreateView must run before onActivityCreated, which the fragment
 * lifecycle ensures.
 */
package thwy.cust.android.ui.Main.UserFragment;

import android.annotation.SuppressLint;
import logging.ErrorLogger;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jpush.android.api.JPushInterface;

import com.squareup.picasso.Picasso;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;

import app.databinding2.FragmentUserBinding;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.About.AboutActivity;
import thwy.cust.android.ui.Allwork.AllworkActivity;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.House.HouseActivity;
import thwy.cust.android.ui.HouseUser.HouseUserActivity;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.MyPost.MyPostActivity;
import thwy.cust.android.ui.Notify.NotifyActivity;
import thwy.cust.android.ui.Opinion.OpinionActivity;
import thwy.cust.android.ui.UserDetail.UserDetailActivity;
import thwy.cust.android.ui.business.MyOrderActivity;
import thwy.cust.android.ui.business.MyStoreUpActivity;
import thwy.cust.android.ui.business.ShopCartActivity;
import thwy.cust.android.ui.receipt.ReceiptHistoryActivity;

public class UserFragment extends BaseFragment implements UserContract.View2 {

    /**
     * Set in onCreateView. Every setter and click binding below reads it, so none of them may run
     * before inflation.
     */
    private FragmentUserBinding binding;
    /**
     * Created in onActivityCreated. onResume and the receiver both call it.
     */
    private UserContract.Presenter presenter;
    private UserComponent component;
    /**
     * Host activity, kept so that onDestroyView unregisters the receiver on the same context that
     * registered it.
     */
    private MainActivity activity;
    /**
     * Created in onCreateView and registered in onActivityCreated for the "userFragment" action.
     * Any broadcast with that action reloads user info.
     */
    private MyBroadReceiver receiver;


    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initStatusBar3(true);
        // The cast assumes the host is MainActivity, and any other host throws ClassCastException
        // here.
        activity = (MainActivity) getActivity();
        IntentFilter intentFilter = new IntentFilter("userFragment");
        activity.registerReceiver(receiver, intentFilter);
        // UserModule carries this fragment as the view, so the presenter built below calls back
        // into this instance.
        component = DaggerUserComponent.builder()
                .appComponent(((BaseActivity) getActivity()).getAppComponent())
                .userModule(new UserModule(this))
                .build();
        presenter = component.getPresenter();//近 Presenter 注入到 View 中
        // start() binds click listeners and sets menu visibility, and both touch binding, which
        // was inflated earlier in onCreateView.
        presenter.start();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user, container, false);
        receiver = new MyBroadReceiver();
        // The receipt row and its divider show only for builds whose VERSION_TYPE string starts
        // with "zhongji". Every other build hides both.
        if(!this.getString(R.string.VERSION_TYPE).startsWith("zhongji")){
            binding.receiptLayout.setVisibility(View.GONE);
            binding.receiptDivider.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    @Override
    @SuppressLint("NewApi")
    public void bindClickListeners() {
        // Three entries here open the user detail screen through openUserDetail.
        binding.userInfoLayout.setOnClickListener(v -> presenter.openUserDetail());
        binding.headImage.setOnClickListener(v -> presenter.openUserDetail());//头像修改
        binding.userDetailLayout.setOnClickListener(v -> presenter.openUserDetail());
        binding.allworkLayout.setOnClickListener(v -> presenter.openAllwork());
        // The logout button goes through loadKeyDoor, which clears the push alias, logs out of the
        // lock SDK, deletes saved users and opens the login screen.
        binding.logoutButton.setOnClickListener(v -> presenter.loadKeyDoor());//退出登录
        binding.houseLayout.setOnClickListener(v -> presenter.openHouse());
        // Passes the role text currently on screen, so access depends on what saveHouses last
        // displayed. Only "业主" opens the house user screen.
        binding.houseUserLayout.setOnClickListener(v -> presenter.checkOwnerAccess(binding.roleText.getText().toString()));
        binding.opinionLayout.setOnClickListener(v -> presenter.openOpinion());//反馈意见
        binding.notifyLayout.setOnClickListener(v -> presenter.openNotify());//通知列表
        binding.aboutLayout.setOnClickListener(v -> presenter.openAbout());//关于我们
        binding.myPostLayout.setOnClickListener(v -> presenter.openMyPost());//我的帖子
        binding.receiptLayout.setOnClickListener(v -> presenter.openReceiptHistory());//物业缴费

        // Tags 1 to 4 reach MyOrderActivity unchanged as the "MyOrderType" extra. The presenter
        // sends the user to login first if no user is saved.
        binding.orderType1Layout.setOnClickListener(v -> presenter.selectTab(1));
        binding.orderType2Layout.setOnClickListener(v -> presenter.selectTab(2));
        binding.orderType3Layout.setOnClickListener(v -> presenter.selectTab(3));
        binding.orderType4Layout.setOnClickListener(v -> presenter.selectTab(4));

        binding.shopCartLayout.setOnClickListener(v -> presenter.openShopCart());//打开购物车
        binding.storeUpLayout.setOnClickListener(v -> presenter.openStoreUp());//打开我的收藏
    }

    @Override
    public void setAvatar(int id) {
        // Picasso falls back to the my_head image if the resource cannot be loaded.
        Picasso.with(getContext())
                .load(id)
                .error(R.mipmap.my_head)
                .into(binding.headImage);
    }

    @Override
    public void setAvatarUrl(String url) {
        // Same as setAvatar but loads from a URL, and any load error shows the default my_head
        // image.
        Picasso.with(getContext())
                .load(url)
                .error(R.mipmap.my_head)
                .into(binding.headImage);
    }

    @Override
    public void setNickName(String nickName) {
        binding.nickNameText.setText(nickName);
    }

    @Override
    public void setHouseInfo(String houseInfo) {
        binding.houseInfoText.setText(houseInfo);
    }

    @Override
    public void setRole(String role) {
        binding.roleText.setText(role);
    }

    @Override
    public void setBindingCount(String bindingCount) {
        binding.bindingCountText.setText(bindingCount);
    }


    @Override
    public void navigateToAllwork() {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_SINGLE_TOP keeps a second copy of the target from stacking when it is
        // already on top. Every navigation in this class sets it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), AllworkActivity.class);
        startActivity(intent);
    }


    @Override
    public void navigateToUserDetail() {
        //UserDetailActivity
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(),  UserDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void navigateToLogin() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), LoginActivity.class);
        startActivity(intent);
        // Finishing the host means pressing back on the login screen does not return to the main
        // screen after logout.
        getActivity().finish();
    }

    @Override
    public void navigateToHouse() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), HouseActivity.class);
        startActivity(intent);
    }

    @Override
    public void navigateToHouseUser() {

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), HouseUserActivity.class);
        startActivity(intent);
    }

    @Override
    public void bindHouse(String mobile, String communityCode, String houseCode) {
        // Requests the identity and binding count for the given mobile, community and room. A
        // successful result goes to presenter.saveHouses, which sets the role and count, and a
        // rejected one shows data as a message. The progress indicator is shown in onStart and
        // hidden in onFinish.
        BaseObserver subscriber = new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, Object data) {
                super.onSuccess(result, data);
                if (result) {
                    presenter.saveHouses(data);
                } else {
                    showMsg(data.toString());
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
        };

        ServiceRequests serviceRequests = new ServiceRequests();
        addRequest2(serviceRequests.getIdentityAndBindingCount(mobile,
                communityCode, houseCode), subscriber);
    }

    @Override
    public void unbindHouse(String mobile) {
        // Fetches the user record for the mobile. On success its JSON text goes to
        // presenter.applyUserDetail, which updates the avatar and nickname; otherwise the returned
        // data is shown as a message. Progress handling matches bindHouse.
        BaseObserver subscriber = new BaseObserver() {
            @Override
            protected void onSuccess(boolean result, Object data) {
                super.onSuccess(result, data);
                if (result) {
                    presenter.applyUserDetail(data.toString());
                } else {
                    showMsg(data.toString());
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
        };

        ServiceRequests serviceRequests = new ServiceRequests();
        addRequest2(serviceRequests.getUserInfo(mobile), subscriber);
    }

    /**
     * 反馈意见
     */
    @Override
    public void navigateToOpinion() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), OpinionActivity.class);
        startActivity(intent);
    }

    /**
     * 关于我们
     */
    @Override
    public void navigateToAbout() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), AboutActivity.class);
        startActivity(intent);
    }

    /**
     * 我的帖子
     */
    @Override
    public void navigateToMyPost() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), MyPostActivity.class);
        startActivity(intent);
    }

    @Override
    public void navigateToNotify() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), NotifyActivity.class);
        startActivity(intent);
    }

    @Override
    public void logout2() {
        // Logs out of the lock SDK. A TerminusCheckException is logged and not rethrown, so the
        // caller's logout sequence carries on.
        try {
            TerminusSDK.getInstance(App.getInstance()).logout();
        } catch (TerminusCheckException e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * 物业缴费
     */
    @Override
    public void navigateToReceiptHistory() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), ReceiptHistoryActivity.class);
        startActivity(intent);
    }

    @Override
    public void setMenuVisibility(int tag) {
        // One visibility value, View.VISIBLE or View.GONE from the presenter's start(), is applied
        // together to the order, shop cart and store-up rows and their dividers, so rows and
        // dividers always match.
        binding.orderLayout.setVisibility(tag);
        binding.orderDivider.setVisibility(tag);
        binding.shopCartLayout.setVisibility(tag);
        binding.shopCartDivider.setVisibility(tag);
        binding.storeUpLayout.setVisibility(tag);
        binding.storeUpDivider.setVisibility(tag);
    }

    @Override
    public void navigateToMyOrder(int tag) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), MyOrderActivity.class);
        intent.putExtra("MyOrderType", tag);
        startActivity(intent);
    }

    @Override
    public void navigateToShopCart() {
        Intent intent = new Intent(getContext(), ShopCartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void navigateToStoreUp() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), MyStoreUpActivity.class);
        startActivity(intent);
    }

    @Override
    public void clearPushAlias(String userName) {
        // Asks JPush to delete the alias registered for this device.
        JPushInterface.deleteAlias(getContext(), 10);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onActivityCreated. If the receiver stayed registered,
        // broadcasts could reach the presenter after this view is gone.
        activity.unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the tab resumes, so changes made on the detail or house screens show
        // on return.
        presenter.loadUserInfo();
    }

    /**
     * Lets other screens force a refresh through the "userFragment" broadcast while the receiver
     * is registered.
     */
    public class MyBroadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("UserFragment", "onResume");
            presenter.loadUserInfo();
        }
    }
}
