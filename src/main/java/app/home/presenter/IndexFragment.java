/*
 * Runs the home screen of the main activity as the passive view of a presenter pair. It inflates
 * the layout and wires the banner, three lists, pull-to-refresh and the buttons to the presenter.
 * It then carries out the requests, screen launches and dialogs the presenter asks for. Most
 * network methods hand a ServiceRequests call to addRequest2 with a BaseObserver whose success
 * branch forwards the payload text to a matching presenter callback. The presenter is built in
 * onActivityCreated, once the layout binding exists, and is asked to refresh again on every
 * resume. Service numbers fetched by loadServiceTel are kept in userList, which feeds the bottom
 * phone dialog; a row tap there leads, after confirmation, to presenter.dialPhone.
 */
package app.home.presenter;

import android.Manifest;
import logging.ErrorLogger;
import com.google.gson.reflect.TypeToken;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import adapter.NeighbourAdapter;
import adapter.NoticeAdapter;
import adapter.TipAdapter;

import app.databinding2.DialogPhoneListBinding;
import app.databinding2.IndexFragmentBinding;

import org.json.JSONException;
import org.json.JSONObject;

import repair.PhoneAdapter;

import storage.RequestCodes;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.app.AppPreferences;
import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.bean.Main.UserBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Allwork.AllworkActivity;
import thwy.cust.android.ui.Allwork.ComplaintListActivity;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.Caller.CallerActivity;
import thwy.cust.android.ui.CircleList.CircleListActivity;
import thwy.cust.android.ui.Hint.HintActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;
import thwy.cust.android.ui.Parcel.ParcelActivity;
import thwy.cust.android.ui.Payment.PaymentActivity;
import thwy.cust.android.ui.PostDetails.PostDetailsActivity;
import thwy.cust.android.ui.SelectCity.SelectCityActivity;
import thwy.cust.android.ui.property.PropertyActivity;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.GlideImageLoader;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.view.FilterableListDialog;

public class IndexFragment extends BaseFragment implements TipAdapter.TipClickListener, NeighbourAdapter.NeighbourClickListener, NoticeAdapter.NoticeClickListener,PhoneAdapter.PhoneClickListener, HomeContract.IndexView {

    private IndexFragmentBinding binding;
    private HomeContract.IndexPresenter presenter;
    private NoticeAdapter noticeAdapter;
    private TipAdapter tipAdapter;
    private NeighbourAdapter neighbourAdapter;
    FilterableListDialog listDialog;
    private MainActivity mainActivity;
    private AlertDialog alertDialog;
    /**
     * Created on the first showPhoneDialog and reused by later dialogs, with its rows reset from
     * userList each time.
     */
    private PhoneAdapter phoneAdapter;//号码
    /**
     * Service numbers from the last successful loadServiceTel. It starts empty, so a phone dialog
     * opened before that request returns shows no rows.
     */
    private List<UserBean> userList = new ArrayList<>();

    /**
     * Takes no arguments, so the fragment's arguments bundle carries nothing; all content arrives
     * through the presenter after attachment.
     */
    public static IndexFragment newInstance() {
        return new IndexFragment();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fresh component and presenter are built each time the activity is created, with this
        // fragment passed in as the view so the presenter can call back. The host must be a
        // BaseActivity, and also a MainActivity for the next cast, or a ClassCastException is
        // thrown.
        presenter = DaggerIndexComponent.builder()
                .appComponent(((BaseActivity) getActivity()).getAppComponent())
                .indexModule(new IndexModule(this))
                .build()
                .getPresenter();
        // Set before init so that any callback fired during init can already navigate through the
        // main activity.
        mainActivity = (MainActivity) getActivity();
        // onCreateView has already run by now, so view methods the presenter calls from init can
        // use binding.
        presenter.init();

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_index, container, false);
        return binding.getRoot();
    }


    /**
     * 初始化banner
     */
    @Override
    public void initBanner() {
        binding.banner.setBannerStyle(1);
        binding.banner.setImageLoader(new GlideImageLoader());
        // The banner starts with three copies of one local image. updateBanner later replaces them
        // with whatever list the presenter supplies.
        List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.bannar);
        images.add(R.mipmap.bannar);
        images.add(R.mipmap.bannar);
        binding.banner.setImages(images);
        binding.banner.setBannerAnimation(Transformer.Default);
        binding.banner.isAutoPlay(true);
        binding.banner.setDelayTime(3000);
        binding.banner.setIndicatorGravity(6);
        binding.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Only the clicked position is passed on; what it opens is left to the presenter.
                presenter.onBannerClick(position);
            }
        });
        binding.banner.start();
    }

    /********************************首页*************************************/

    @SuppressLint("SetTextI18n")
    @Override
    public void setCompanyText() {
        binding.keeperNameText.setText(App.getInstance().getString(R.string.company_text) + "管家");
        // The VERSION_TYPE string resource picks the row layout: "zhongji" gives viewLayout a
        // weight sum of 5 and every other value gives 4. A child with layout_weight 1 therefore
        // takes a fifth or a quarter of the row. "zhangtai" also replaces the keeper label set
        // just above.
        switch (getString(R.string.VERSION_TYPE)) {
            case "zhongji":
                binding.viewLayout.setWeightSum(5);
                break;
            case "zhangtai":
                binding.keeperNameText.setText("悦邻汇");
                binding.viewLayout.setWeightSum(4);
                break;
            default:
                binding.viewLayout.setWeightSum(4);
                break;
        }

    }

    @Override
    public void initRecyclerViews() {
        noticeAdapter = new NoticeAdapter(getActivity(), this);
        // Vertical scrolling is switched off on this list and the two below, so scroll gestures
        // are left to the surrounding layout.
        binding.hintRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.hintRecycler.setAdapter(noticeAdapter);
        tipAdapter = new TipAdapter(getActivity(), this);
        binding.communityRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.communityRecycler.setAdapter(tipAdapter);
        neighbourAdapter = new NeighbourAdapter(getContext(), this);
        binding.secKillRecycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A fixed size lets the list skip re-measuring itself when only its item contents change.
        binding.secKillRecycler.setHasFixedSize(true);
        binding.secKillRecycler.setAdapter(neighbourAdapter);

    }

    @Override
    public void initRefresh() {
        binding.rootLayout.setSunStyle(true);
        binding.rootLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down only asks the presenter to refresh; the indicator stays open until
                // stopRefresh closes it.
                presenter.refresh();

            }
        });
    }

    @Override
    public void updateBanner(List<?> images) {
        binding.banner.update(images);
    }

    @Override
    public void setTopIcon(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(getActivity(), resId);
        // setCompoundDrawables draws with the drawable's own bounds, unlike the intrinsic-bounds
        // variant. The bounds are therefore set first to 20 dp square, converted to pixels for the
        // screen density; with the default empty bounds the icon would not be drawn.
        drawable.setBounds(0, 0, (int) DensityUtils.dp2px(getActivity(), 20), (int) DensityUtils.dp2px(getActivity(), 20));
        binding.selectCommunityText.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void setTitleText(String title) {
        binding.phoneText.setText(title);
    }

    @Override
    public void setCityText(String city) {
        binding.selectCommunityText.setText(city);
    }


    /**
     * Each button except the steward one only reports its click to the presenter. The steward
     * button opens the phone dialog directly from userList, without a presenter round trip.
     */
    @Override
    public void bindClickListeners() {
        //报修
        binding.propertyRepairButton.setOnClickListener(v -> presenter.onRepairClick());
        //缴费
        binding.propertyPaymentButton.setOnClickListener(v -> presenter.onPaymentClick());
        //选择小区
        binding.selectCommunityText.setOnClickListener(v -> presenter.onSelectCommunityClick());
        //物业电话
        binding.stewardButton.setOnClickListener(v -> showPhoneDialog());
        //新鲜事更多
        binding.moreText.setOnClickListener(v-> presenter.onMoreClick());
        //小区新鲜事
        binding.communityText.setOnClickListener(v-> presenter.onCommunityClick());
        //物业管家
        binding.propertyButton.setOnClickListener(v->presenter.onPropertyClick());
        //求助
        binding.requestButton.setOnClickListener(v-> presenter.onRequestClick());
        //开门
        binding.openButton.setOnClickListener(v-> presenter.onOpenClick());
        //秒杀更多
        binding.secKillText.setOnClickListener(v-> presenter.onSecKillMoreClick());
        //抽奖
        binding.declareButton.setOnClickListener(v-> presenter.onDeclareClick());
    }

    @Override
    public void openAllwork() {
        Intent intent = new Intent();
        // SINGLE_TOP reuses the target when it is already on top of the task, so a quick double
        // tap does not stack two copies; most screen launches below set the same flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), AllworkActivity.class);
        startActivity(intent);
    }

    @Override
    public void openPayment() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), PaymentActivity.class);
        startActivity(intent);

    }

    @Override
    public void openSelectCity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), SelectCityActivity.class);
        // Started for a result under CODE_F003, so the chosen community comes back through
        // onActivityResult.
        startActivityForResult(intent, RequestCodes.CODE_F003);
    }

    /**
     * 接口加载小区
     */

    @Override
    public void loadCommunity(String communityId) {
        // The progress indicator covers the request. Success hands the payload text to
        // onCommunityLoaded, while a server refusal or a transport failure only shows a message.
        addRequest2(new ServiceRequests().getCommunityInfo(communityId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object o) {

                super.onSuccess(isSuccess, o);
                if (isSuccess) {
                    presenter.onCommunityLoaded(o.toString());
                } else {
                    showMsg(o.toString());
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

    /**
     * 小提示
     */
    @Override
    public void loadTips(String communityId,int currPage,int pageSize) {
        // Requests one page of tips, with currPage and pageSize passed through unchanged. The
        // payload is logged on every response, successful or not, before the branch that sends it
        // to onTipsLoaded.
        addRequest2(new ServiceRequests().getCommunityQQTSList(communityId,currPage,pageSize), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object o) {
                super.onSuccess(isSuccess, o);
                Log.e("小提示",o.toString());
                if (isSuccess) {
                    presenter.onTipsLoaded(o.toString());
                } else {
                    showMsg(o.toString());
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

    /**
     * 小区社区新鲜事
     */
    @Override
    public void loadCommunityNews(String communityId,int currPage,int pageSize) {
        // Same flow as loadTips for a page of community news, with onCommunityNewsLoaded as the
        // target.
        addRequest2(new ServiceRequests().getCommunitySQZXList(communityId,currPage,pageSize), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object o) {
                Log.e("社区新鲜事",o.toString());
                super.onSuccess(isSuccess, o);

                if(isSuccess){
                    presenter.onCommunityNewsLoaded(o.toString());
                }else{
                    showMsg(o.toString());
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

    /**
     * 通知列表
     */
    @Override
    public void showNotifications(List<NotifyInfoBean> infoBeans) {
        // Notifications fill hintRecycler through noticeAdapter, while showNoticeList below fills
        // communityRecycler through tipAdapter.
        noticeAdapter.setList(infoBeans);
    }

    @Override
    public void showNoticeList(List<NotifyInfoBean> list) {
        tipAdapter.setList(list);
    }

    /**
     * The title travels under the key heading. openWebUrl below sends the same url key but no
     * heading.
     */
    @Override
    public void openWebPage(String heading,String url) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), MyWebViewActivity.class);
        intent.putExtra("heading",heading);//标题
        intent.putExtra("url",url);
        startActivity(intent);
    }

    @Override
    public void openWebUrl(String url) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), MyWebViewActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }

    /**
     * 拨打电话
     */
    @Override
    public void callPhone(final String phone) {
        // ACTION_CALL places the call directly and needs CALL_PHONE, so the permission is
        // requested first. If it is refused, the number is copied to the clipboard and a notice
        // explains this instead.
        requestPermission(Manifest.permission.CALL_PHONE, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + phone));
                    startActivity(intent);
                } else {
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("报事联系电话", phone));
                    showMsg("未授予拨打电话权限,已将电话号码复制到剪切板,请自行拨打");
                }
            }
        });


    }

    /**
     * 跳转社区
     */
    @Override
    public void openCommunity() {
        // Hands over to the main activity instead of starting a new screen.
        mainActivity.toCommunity(1);
    }

    @Override
    public void openHint() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(mainActivity, HintActivity.class);
        startActivity(intent);
    }

    @Override
    public void openParcel() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(mainActivity, ParcelActivity.class);
        startActivity(intent);
    }

    /**
     * 获取服务电话
     */
    @Override
    public void loadServiceTel(String communityId, String roomId) {
        // Runs silently, with no progress indicator, and transport failures are ignored. On
        // success the JSON array is parsed into UserBean objects and kept in userList for the
        // phone dialog. The first entry's mobile number becomes the keeper number, both in
        // preferences and in the presenter. An empty list changes neither, while a refusal sets
        // both to an empty string and shows the message.
        addRequest2(new ServiceRequests().getServiceTel(communityId, roomId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object o) {
                super.onSuccess(isSuccess, o);

                if (isSuccess) {
                    // The TypeToken subclass keeps the generic List<UserBean> type for Gson, which
                    // erasure would otherwise drop.
                    List<UserBean> list = new Gson().fromJson(o.toString(), new TypeToken<List<UserBean>>() {
                    }.getType());
                    userList = list;
                    if (!CommonUtils.isListEmpty(list)&&list.size()>0) {
                        presenter.setMobile(list.get(0).getMobileTel());
                        goToLogin(list.get(0).getMobileTel());
                    }
                } else {
                    showMsg(o.toString());
                    goToLogin("");
                    presenter.setMobile("");
                }
            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * Only stores the given number as the keeper mobile in AppPreferences; it starts no screen.
     */
    private void goToLogin(String code) {
        AppPreferences.getInstance().setKeeperMobile(getContext(), code);
    }

    @Override
    public void openProperty() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(mainActivity, PropertyActivity.class);
        startActivity(intent);
    }

    /**
     * *
     * 报事
     */
    @Override
    public void submitRepair(String typeid, String content, String data) {
        // Arguments are forwarded unchanged. Success hands the response text to onRepairSubmitted,
        // a refusal shows it, and the progress indicator covers the request.
        addRequest2(new ServiceRequests().submitRepair(typeid, content, data), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object o) {

                super.onSuccess(isSuccess, o);
                if (isSuccess) {
                    presenter.onRepairSubmitted(o.toString());
                } else {
                    showMsg(o.toString());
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

    /**
     * Builds a new message box on every call and keeps no reference, so repeated calls stack
     * separate dialogs.
     */
    @Override
    public void showDialog(String heading) {
        //创建AlertDialog对象
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        //设置信息等
        builder.setMessage(heading);
        //设置按钮
        builder.setPositiveButton("确定", (dialog, which) -> {
            //关闭提示框
            builder.create().dismiss();
        });
        builder.create().show();
    }

    /**
     * 发送userFragment广播
     */
    @Override
    public void sendUserBroadcast() {
        // Sent from the main activity as a broadcast with the action userFragment and no extras;
        // any receiver registered for that action reacts.
        mainActivity.sendBroadcast(new Intent("userFragment"));
    }

    @Override
    public void openCaller() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(mainActivity, CallerActivity.class);
        startActivity(intent);
    }


    @Override
    public void onIndexChanged(int index){

    }

    @Override
    public void stopRefresh() {
        // Ends both the pull-to-refresh and the load-more states, so one call closes whichever
        // indicator is showing.
        binding.rootLayout.finishRefresh();
        binding.rootLayout.finishRefreshLoadMore();
    }

    @Override
    public void showNotifyTitles(List<NotifyInfoBean> vals) {
        // Headings are collected in the order of vals, so the nth tip shown by looperView is the
        // nth notification.
        List<String> tips = new ArrayList<>();
        for (NotifyInfoBean bean : vals) {
            tips.add(bean.getHeading());
        }
        binding.looperView.setTipList(tips);
        // Each call installs the selection callback again, and it forwards its value straight to
        // onTipSelected.
        binding.looperView.initCallBack(time -> presenter.onTipSelected(time));
    }

    /**
     * The numbered setters map to the dots in this order: second is repair, third payment, fourth
     * property, fifth declare and sixth request. Each takes a View visibility constant such as
     * View.VISIBLE or View.GONE.
     */
    @Override
    public void setSecondVisible(int visible) {
        binding.dotPropertyRepair.setVisibility(visible);//小红点
    }

    @Override
    public void setThirdVisible(int visible) {
        binding.dotPropertyPayment.setVisibility(visible);//小红点
    }

    @Override
    public void setFourthVisible(int vsisible) {
        binding.dotProperty.setVisibility(vsisible);//小红点
    }

    /**
     * 设置抽奖标签
     */
    @Override
    public void setFifthVisible(int visible) {
        binding.dotDeclare.setVisibility(visible);//小红点
    }

    @Override
    public void setSixthVisible(int visible) {
        binding.dotRequest.setVisibility(visible);
    }

    /**
     * 购物求助
     */
    @Override
    public void loadFeedback(String content, String mobileTel, String userId) {
        // userId comes first in the request although it is last here. A server refusal shows
        // nothing; only a transport failure shows a message.
        addRequest2(new ServiceRequests().submitFeedback(userId, content, mobileTel), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object o) {

                super.onSuccess(isSuccess, o);
                if (isSuccess) {
                    presenter.onFeedbackLoaded(o.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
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
    public void loadAnnouncement(String communityId, String getType) {

        // Runs without a progress indicator. Success goes to onAnnouncementLoaded, and a refusal
        // is dropped without a message.
        addRequest2(new ServiceRequests().getNoticeDeskTopInfo(communityId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object o) {
                super.onSuccess(isSuccess, o);
                if (isSuccess) {
                    presenter.onAnnouncementLoaded(o.toString());

                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {

            }
        });

    }

    /**
     * 初始化tag
     */
    @Override
    public void addTags(Set<String> tagSets, Set<String> iterables) {
        // Registers the given set as push tags, using the main activity as context.
        JPushInterface.addTags(mainActivity, 3, iterables);

    }

    @Override
    public void addTag(Set<String> iterables) {
        JPushInterface.addTags(mainActivity, 3, iterables);
    }

    @Override
    public void openComplaint() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(mainActivity, ComplaintListActivity.class);
        startActivity(intent);
    }

    @Override
    public void submitVote(String voteid, String option) {
        // The progress indicator covers the vote, and a refusal or a transport failure shows its
        // message.
        addRequest2(new ServiceRequests().submitVote(voteid, option), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object o) {
                super.onSuccess(isSuccess, o);
                if (isSuccess) {
                    presenter.onOpenClick();
                } else {
                    showMsg(o.toString());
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
    public void loadArticle(String infoId) {
        // Runs without a progress indicator. Success passes the article text to onArticleLoaded,
        // while a refusal or a failure shows a message.
        addRequest2(new ServiceRequests().getArticle(infoId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object o) {
                super.onSuccess(isSuccess, o);
                if (isSuccess) {
                    presenter.onArticleLoaded(o.toString());

                } else {
                    showMsg(o.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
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
    public void setSeventhVisible(int visible) {
        binding.seventhView.setVisibility(visible);
    }

    @Override
    public void setEighthVisible(int visible) {
        binding.eighthView.setVisibility(visible);
    }

    @Override
    public void loadNeighbours(String communityId) {
        // Uses the raw-string onSuccess and parses the envelope itself. The response must be an
        // object such as {"Result":true,"data":"[...]","TypeID":"7"}. A missing key throws
        // JSONException, which is only logged, so nothing reaches the screen.
        addRequest2(ServiceRequests.getSecondHandMarketTopRecommendType(communityId), new BaseObserver() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean result = jsonObject.getBoolean("Result");
                    String data = jsonObject.getString("data");
                    // TypeID is read before Result is checked, so a refusal that lacks TypeID also
                    // ends in the logged exception rather than a message.
                    String typeId = jsonObject.getString("TypeID");
                    if (result) {//请求成功
                        // data holds a JSON array in text form, which Gson turns into
                        // NeighbourBean objects. The list and TypeID are then passed to the
                        // presenter together.
                        List<NeighbourBean> list = new Gson().fromJson(data, new TypeToken<List<NeighbourBean>>() {
                        }.getType());
                        presenter.onNeighboursLoaded(list, typeId);
                    } else {
                        showMsg(data);
                    }

                } catch (JSONException e) {
                    ErrorLogger.log(e);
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
    public void showNeighbours(List<NeighbourBean> list) {
        neighbourAdapter.setList(list);
    }

    @Override
    public void openActivityList(String marketTypeId) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CircleListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The fixed title, marketTypeId and infoType extras tell CircleListActivity what to list.
        intent.putExtra("title", "活动秒杀区");
        intent.putExtra("marketTypeId", marketTypeId);
        intent.putExtra("infoType", 4);
        startActivity(intent);
    }

    /**
     * 欠费数据: the payload goes to the presenter, which shows the fee dot.
     */
    @Override
    public void requestFeesNumber(String communityId, String roomId) {
        addRequest2(new ServiceRequests().getFeesStatisticsZhongJi(communityId, roomId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object o) {
                super.onSuccess(isSuccess, o);
                if (isSuccess) {
                    presenter.loadFeesNumber(o.toString());
                }
            }

            // Transport failures are dropped without a message.
            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
            }
        });
    }

    /**
     * 未读公告数
     */
    @Override
    public void requestNoticeCount(String communityId, String userId) {
        // Same silent shape as requestFeesNumber; a successful payload goes to loadNoticeCount.
        addRequest2(new ServiceRequests().hasUnreadNotice(communityId, userId), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object o) {
                super.onSuccess(isSuccess, o);
                if (isSuccess) {
                    presenter.loadNoticeCount(o.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
            }
        });
    }

    /**
     * 绑定房屋
     */
    @Override
    public void requestHouses(String communityId, String userId, String mobile) {
        // Unlike the two count requests above, a refusal or a failure here shows a message.
        addRequest2(new ServiceRequests().getBindingRoomList(communityId, userId, mobile), new BaseObserver() {
            @Override
            protected void onSuccess(boolean isSuccess, Object o) {
                super.onSuccess(isSuccess, o);
                if (isSuccess) {
                    presenter.loadHouses(o.toString());
                } else {
                    showMsg(o.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }
        });
    }

    /**
     * 开门: the main screen checks the key doors and opens the door screen.
     */
    @Override
    public void loadKeyDoor() {
        mainActivity.loadKeyDoor();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed choice under CODE_F003 reaches the presenter. data is read only in that
        // case, since a cancelled result can carry a null intent.
        if (requestCode == RequestCodes.CODE_F003 && resultCode ==  Activity.RESULT_OK) {
            CommunityBean communityBean = data.getParcelableExtra(" result_community_bean");
            presenter.onCommunitySelected(communityBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, including the first one right after init. Results are
        // delivered before onResume, so after a community is picked, onCommunitySelected is
        // applied before this refresh runs.
        presenter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with stopAutoPlay in onStop, so the banner cycles only while the fragment is
        // started.
        binding.banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.banner.stopAutoPlay();
    }

    /**
     * Both listener callbacks end in openNotice with the chosen item.
     */
    @Override
    public void onNoticeClick(NotifyInfoBean val) {
        presenter.openNotice(val);
    }

    @Override
    public void onNoticeSelected(NotifyInfoBean val) {
        presenter.openNotice(val);
    }

    @Override
    public void openPostDetails(NeighbourBean bean) {
        // Every value the details screen receives is copied from the bean's getters at click time;
        // the Type extra is the same for every post opened from this list.
        Intent intent = new Intent();
        intent.setClass(getActivity(), PostDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Type", 4);//秒杀
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("infoId", bean.getID());
        intent.putExtra("userPic", bean.getUserPic());
        intent.putExtra("userName", bean.getUserName());
        intent.putExtra("userId", bean.getUserID());
        intent.putExtra("imgs", bean.getImages());//图片
        intent.putExtra("price", bean.getPrice());//价格
        intent.putExtra("quality", bean.getQuality());
        intent.putExtra("time", bean.getLastEditDate());//时间
        startActivity(intent);
    }

    public void showPhoneDialog() {
        if (phoneAdapter == null) {
            phoneAdapter = new PhoneAdapter(getContext(), this);
        }
        // A new dialog is built on each call. The local binding declared next shadows the
        // fragment's field and refers to the dialog layout.
        Dialog dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        DialogPhoneListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_phone_list, null, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setHasFixedSize(true);
        // Rows come from userList as left by the last loadServiceTel.
        phoneAdapter.setUsers(userList);
        binding.recyclerView.setAdapter(phoneAdapter);
        binding.cancelButton.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(binding.getRoot());
        final Window dialogWindow = dialog.getWindow();
        // Without a window the dialog is dropped and never shown.
        if (null == dialogWindow)
            return;
        // Pinned to the bottom, with the decor view's padding removed and the width set to
        // MATCH_PARENT, so the sheet spans the full screen width; the default window padding would
        // otherwise leave gaps at the sides.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;// 宽度
        lp.horizontalMargin = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onclick(String phone) {
        // Handles a row tap from the phone list; the number is passed to presenter.dialPhone only
        // after the user confirms.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("是否拨打电话:"+phone);
        builder.setNegativeButton("取消", (dialog, which) -> builder.create().dismiss());
        builder.setPositiveButton("确定", (dialog, which) ->{
            presenter.dialPhone(phone);
            builder.create().dismiss();
        });
        builder.create().show();

    }
}
