/*
 * Shows one repair report with its details, pictures, progress steps and the resident's rating,
 * and lets the user rate it, cancel it or phone about it. The activity is the contract's View2. In
 * onCreate it builds the Dagger component with itself as the view, has the service injected and
 * takes a presenter, then hands the launch intent to that presenter. The View2 methods are how the
 * presenter reaches the screen. The request methods report back through onDetailLoaded and
 * onSubmitted. Adapter clicks and dialog choices are forwarded to the presenter as well.
 */
package thwy.cust.android.ui.RepairDetail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.squareup.picasso.Picasso;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import repair.ImageAdapter;
import repair.PhoneAdapter;
import repair.ScheduleAdapter;

import app.databinding2.ActivityRepairDetailBinding;
import app.databinding2.DialogPhoneListBinding;

import thwy.cust.android.R;
import thwy.cust.android.bean.Repair.ScheduleBean;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.service.response.BaseObserver;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.CustomDialogBuilder;
import thwy.cust.android.utils.DensityUtils;
import thwy.cust.android.view.PictureViewer.ImagePagerActivity;
import thwy.cust.android.view.PictureViewer.PictureConfig;

public class RepairDetailActivity extends BaseActivity implements PhoneAdapter.PhoneClickListener, ImageAdapter.ImageClickListener, ScheduleAdapter.ScheduleClickListener, RepairDetailContract.View2 {


  public static final String IncidentId = "incidentId";
  private ImageAdapter imageAdapter;
  private ScheduleAdapter scheduleAdapter;
  private PhoneAdapter phoneAdapter;
  /**
   * Set once in onCreate from component.presenter(). That method builds a new presenter on every
   * call, so this field holds the only instance the screen uses.
   */
  private RepairDetailContract.Presenter presenter;
  private ActivityRepairDetailBinding binding;
  /**
   * Filled by component.inject in onCreate. The detail and submit requests go through it.
   */
  @Inject
  protected ServiceRequests service;
  /**
   * Holds the most recent phone picker built by showPhoneDialog, so onclick(String) can dismiss
   * it. It stays null until the first picker is shown.
   */
  private AlertDialog phoneDialog;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initStatusBar(true);
    // The binding has to exist before the presenter gets the intent at the end of onCreate,
    // because the view methods it can call write through binding.
    binding = DataBindingUtil
        .setContentView(this, R.layout.activity_repair_detail);
    // The component gets this activity both as the ActivityModule's activity and as
    // RepairDetailModule's view, so the presenter it creates talks back to this screen.
    RepairDetailComponent component = RepairDetailComponentImpl.builder().setAppComponent(getAppComponent())
        .setActivityModule(new ActivityModule(this))
        .setRepairDetailModule(new RepairDetailModule(this)).build();
    // Injection fills service before any request method can run.
    component.inject(this);
    presenter=component.presenter();
    // This comes last so that binding, service and presenter are all ready for whatever the
    // presenter calls.
    presenter.handleIntent(getIntent());
  }

  @Override
  public void initTitleBar() {
    Drawable drawable= ContextCompat.getDrawable(this, R.mipmap.title_back_black);
    // setCompoundDrawables draws nothing for a drawable without bounds, so the back icon is first
    // sized to a 20dp square.
    drawable.setBounds(0,0,(int) DensityUtils.dp2px(this,20.0F),(int) DensityUtils.dp2px(this,20.0F));
    binding.tvBack.setCompoundDrawables(drawable,null,null,null);
  }

  @Override
  public void initListener() {
    binding.tvBack.setOnClickListener(v->finish());
    // Sends the current star rating, the button's own label and the appraisal text. The label is
    // read at click time because tvSettingText can change it.
    binding.tvSetting.setOnClickListener(v-> presenter.submitAppraise(binding.rbScore.getRating(),binding.tvSetting.getText().toString(),binding.edAppraise.getText().toString()));
  }

  @Override
  public void initRecycleview() {
    imageAdapter = new ImageAdapter(this,this);
    // Pictures are laid out in a 4-column grid, and the schedule below them is a plain vertical
    // list.
    binding.rvImages.setLayoutManager(new GridLayoutManager(this,4));
    binding.rvImages.setHasFixedSize(true);
    binding.rvImages.setItemAnimator(new DefaultItemAnimator());
    binding.rvImages.setNestedScrollingEnabled(false); // 自己实现滑动
    binding.rvImages.setAdapter(imageAdapter);
    scheduleAdapter = new ScheduleAdapter(this, this);
    binding.rvSchedule.setLayoutManager(new LinearLayoutManager(this));
    binding.rvSchedule.setNestedScrollingEnabled(false); // 自己实现滑动
    binding.rvSchedule.setHasFixedSize(true);
    binding.rvSchedule.setItemAnimator(new DefaultItemAnimator());
    binding.rvSchedule.setAdapter(scheduleAdapter);
  }

  @Override
  public void initRatingbar() {
    binding.rbScore.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
      if (rating % 1 != 0) {//小数情况
        // Rounds any fractional rating up to the next whole star: 3.5 gives (int) 3.5 + 1 = 4.
        // Setting 4 fires this listener again, but the remainder is then 0, so the change stops
        // there.
        binding.rbScore.setRating(((int) (rating / 1.0f) + 1));
      }
    });
  }

  @Override
  public void incidentDetail(String communityId, String userId, String incidentId) {
    // onStart and onFinish show and hide the progress indicator around the request. A failed call
    // shows the message that BaseObserver hands to onFailure.
    addRequest(service.getIncidentDetail(communityId, userId, incidentId),new BaseObserver(){
      @Override
      protected void onSuccess(boolean result, Object data) {
        super.onSuccess(result, data);
        // A response whose result is false still reaches onSuccess. Its data text is shown as the
        // message.
        if(result){
          // Only the toString form of the data reaches the presenter.
          presenter.onDetailLoaded(data.toString());
        }else {
          showMsg(data.toString());
        }
      }

      @Override
      protected void onFailure(Throwable e, boolean network, String msg) {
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
  public void setTvUserNameText(String end) {
    binding.tvUserName.setText(end);
  }

  @Override
  public void setTvTaskCodeText(String string) {
    binding.tvTaskCode.setText(string);
  }

  @Override
  public void setTvState(String string) {
    binding.tvState.setText(string);
  }

  @Override
  public void setTvStateTime(String end) {
    binding.tvStateTime.setText(end);
  }

  @Override
  public void llScoreVisible(int visible) {
    binding.llScore.setVisibility(visible);
  }

  @Override
  public void setTvContentText(String text) {
    binding.tvContent.setText(text);
  }

  @Override
  public void setImageList(String[] pictures) {
    imageAdapter.setImages(pictures);
  }

  @Override
  public String getAppName() {
    return getString(R.string.app_name);
  }

  @Override
  public void setCivhead(String url) {
    // Loads the avatar from a URL scaled to 320x240. A loading image shows while it loads, and the
    // default head image replaces it if the load fails.
    Picasso.with(this).load(url).resize(320,240).placeholder(R.mipmap.loading).error(R.mipmap.my_head).into(binding.civHead);

  }

  @Override
  public void setCivheadErro(int resrId) {
    // Uses the same Picasso settings as setCivhead, but loads a drawable resource id instead of a
    // URL.
    Picasso.with(this).load(resrId).resize(320,240).placeholder(R.mipmap.loading).error(R.mipmap.my_head).into(binding.civHead);

  }

  @Override
  public void seTvSideText(String end) {
binding.tvSide.setText(end);
  }

  @Override
  public void setList(List<ScheduleBean> schedules) {
scheduleAdapter.setSchedules(schedules);
  }

  @Override
  public void tvSettingVisible(int visible) {
binding.tvSetting.setVisibility(visible);
  }

  @Override
  public void rbStart(float hintScore) {
// Once initRatingbar has run, a fractional value set here is rounded up too, because that listener
// ignores fromUser.
binding.rbScore.setRating(hintScore);
  }

  @Override
  public void rbisIndicator(boolean isIndicator) {
// An indicator RatingBar displays the score but takes no touch input.
binding.rbScore.setIsIndicator(isIndicator);
  }

  @Override
  public void submit(String communityId, String incidentId, String serviceQuality, String custComments) {
    // The arguments are passed on in the same order the presenter supplies them: communityId,
    // incidentId, serviceQuality, then the appraisal text.
    addRequest(service.submitProposal(communityId,incidentId,serviceQuality,custComments),new BaseObserver(){
      @Override
      protected void onSuccess(boolean result, Object data) {
        super.onSuccess(result, data);
        if(result){
          presenter.onSubmitted(data.toString());
        }else {
          showMsg(data.toString());
        }
      }

      @Override
      protected void onFailure(Throwable e, boolean network, String msg) {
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
  public void tvSettingText(String text) {
    binding.tvSetting.setText(text);
  }

  @Override
  public void closeIncident(String communityId, String incidentId) {
    addRequest(new ServiceRequests().cancelIncident(communityId,incidentId),new BaseObserver(){
      @Override
      protected void onSuccess(boolean result, Object data) {
        super.onSuccess(result, data);
        // The server's message is shown whether or not the cancel succeeded. The screen closes
        // only when result is true.
        showMsg(data.toString());
        if(result){
          finish();
        }
      }

      @Override
      protected void onFailure(Throwable e, boolean network, String msg) {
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
  public void showPhoneDialog(String[] phones) {
    // The adapter is created once and reused. Each call refills it with the new numbers.
    if(phoneAdapter==null){
      phoneAdapter = new PhoneAdapter(this, this);
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // A fresh layout and dialog are built on every call, and only the newest dialog is kept in
    // phoneDialog.
    DialogPhoneListBinding phoneBinding = DataBindingUtil
        .inflate(LayoutInflater.from(this), R.layout.dialog_phone_list, null, false);
    phoneBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    phoneBinding.recyclerView.setHasFixedSize(true);
    phoneAdapter.setPhones(phones);
    phoneBinding.recyclerView.setAdapter(phoneAdapter);
    builder.setView(phoneBinding.getRoot());
    phoneDialog = builder.create();
    phoneDialog.show();
  }

  @Override
  public void hintDialog(String str) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // Asks the user to confirm a call to str. Only the confirm button goes on to
    // presenter.dialPhone.
    builder.setMessage("是否拨打电话:"+str);
    builder.setNegativeButton("取消", (dialog, which) -> builder.create().dismiss());
    builder.setPositiveButton("确定", (dialog, which) -> {
      presenter.dialPhone(str);
      builder.create().dismiss();
    });
    builder.create().show();
  }

  @Override
  public void edAppraiseEnable(boolean enabled) {
    binding.edAppraise.setEnabled(enabled);
  }

  @Override
  public void edAppraiseVisible(int visible) {
binding.edAppraise.setVisibility(visible);
  }

  @Override
  public void setEdAppraiseText(String string) {
    binding.edAppraise.setText(string);
  }

  @Override
  public void callPhone(String str) {
    // When CALL_PHONE is granted, the number is called straight away through ACTION_CALL, which
    // skips the dialer screen. When it is refused, the number is copied to the clipboard and a
    // message asks the user to dial it themselves.
    requestPermission(Manifest.permission.CALL_PHONE, new Consumer<Boolean>() {
      @SuppressLint("MissingPermission")
      @Override
      public void accept(Boolean granted) throws Exception {
        if (granted) {
          Intent intentPhoneCall = new Intent(
              Intent.ACTION_CALL,
              Uri.parse("tel:" + str));
          startActivity(intentPhoneCall);
        } else {
          ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
          ClipData clip = ClipData.newPlainText(
              "报事联系电话",
              str);
          clipboard.setPrimaryClip(clip);
          showMsg("未授予拨打电话权限,已将电话号码复制到剪切板,请自行拨打");
        }
      }
    });
  }

  @Override
  public void exit() {
    finish();
  }

  /**
   * Each progress step has an icon image and a connector view. The colour methods set a background
   * resource on the connector, so they take resource ids rather than colour values.
   */
  @Override
  public void initAcceptImage(int redId) {
binding.ivAccept.setImageResource(redId);
  }

  @Override
  public void initAcceptColor(int redId) {
    binding.viewAccept.setBackgroundResource(redId);
  }

  @Override
  public void initAssignImage(int redId) {
    binding.ivAssign.setImageResource(redId);
  }

  @Override
  public void initAssignColor(int redId) {
    binding.viewAssign.setBackgroundResource(redId);
  }

  @Override
  public void initHandleImage(int redId) {
    binding.ivHandle.setImageResource(redId);
  }

  @Override
  public void initHandleColor(int redId) {
    binding.viewHandle.setBackgroundResource(redId);
  }

  @Override
  public void initCompleteImage(int redId) {
    binding.ivComplete.setImageResource(redId);
  }

  @Override
  public void initCompleteColor(int redId) {
    binding.viewComplete.setBackgroundResource(redId);
  }

  @Override
  public void initAssessImage(int redId) {
    binding.ivAssess.setImageResource(redId);
  }

  @Override
  public void showCancleDialog() {
    // Confirming calls presenter.cancelIncident. The cancel button has no listener of its own.
    new CustomDialogBuilder(this).builder().reset().setTitle("提示").setMsg("确认取消该报事").setNegativeButton("取消",null)
        .setPositiveButton("确定",(v)->presenter.cancelIncident()).show();
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Consumes the back key on its down press and closes the screen, so the default back handling
    // never runs for that event.
    if (keyCode == KeyEvent.KEYCODE_BACK
        && event.getAction() == KeyEvent.ACTION_DOWN) {
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onclick(String[] strings) {
    presenter.handlePhones(strings);
  }

  @Override
  public void onclick(String s) {
    // Closes the picker before the presenter acts on the chosen number.
    if(phoneDialog!=null)phoneDialog.dismiss();
    presenter.choosePhone(s);
  }

  @Override
  public void onListClick(int position, String url, List<String> urls) {
    showPictures(position, url, urls);
  }

  /**
   * Opens the full-screen pager at position, with a page counter and downloading into the
   * pictureviewer path.
   */
  private void showPictures(int position, String url, List<String> urls) {
    // Any URL containing mp4 is refused with an error message, and the viewer is not opened.
    if (url.contains("mp4")) {
      showMsg("图片格式错误");
      return;
    }
    // urls is cast to ArrayList, so the caller must pass an ArrayList or the cast throws
    // ClassCastException.
    ImagePagerActivity.startActivity(this, new PictureConfig.Builder()
        .setListData((ArrayList<String>) urls)
        .setPosition(position)
        .setDownloadPath("pictureviewer")
        .setIsShowNumber(true)
        .needDownload(true)
        .setPlacrHolder(R.mipmap.sync_no_imgae)
        .build());
  }
}
