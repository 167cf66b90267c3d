/*
 * Holds the invite form's state and checks it before anything is sent. start sets up the view and
 * loads the stored community and house, and selectType records the chosen type. submitInvite
 * validates the name and mobile, keeps them, and asks the view to send them with the community id,
 * the stored user's mobile and the house relation. After a successful reply the view calls
 * navigateToInvite, which reuses those kept fields.
 */
package thwy.cust.android.ui.RequestUser;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class RequestUserPresenter implements RequestUserContract.Presenter {
  private RequestUserContract.View2 view;
  private UserModel userModel;
  private int type;
  private HousesBean house;
  private CommunityBean community;
  private String userName = "";
  private String mobile = "";

  @Inject public RequestUserPresenter(RequestUserContract.View2 view,
      UserModel userModel) {
    this.view = view;
    // The type defaults to 1 even though no image changes until selectType is called.
    this.type = 1;
    this.userModel = userModel;
  }

  @Override
  public void start() {
    view.initActionBar();
    view.initListener();
    community = userModel.loadCommunity();
    house = userModel.loadHousesBean();
    // If either one is missing, the village label keeps its layout text and submitInvite later
    // sends nothing.
    if (community != null && house != null) {
      view.setTvVillageText(community.getCommName() + " " + house.getRoomSign());
    }
  }

  @Override public void selectType(int state) {
    this.type = state;
    switch (state) {
      case 1:
        view.setImOwnerImageResult(R.mipmap.select);
        view.setImTenementImageResult(R.mipmap.no_select);
        break;
      case 2:
        view.setImOwnerImageResult(R.mipmap.no_select);
        view.setImTenementImageResult(R.mipmap.select);
        break;
    }
  }

  @Override public void submitInvite(String name, String mobile) {
    if (CommonUtils.isBlank(name)) {
      view.showMsg("请输入住户姓名");
      return;
    }
    if (CommonUtils.isBlank(mobile)) {
      view.showMsg("请输入被邀请者手机号");
      return;
    }
    // Only a minimum length is checked: a 10-character entry is rejected, while any text of 11 or
    // more characters passes, digits or not.
    if (mobile.length() < 11) {
      view.showMsg("手机格式错误");
      return;
    }
    // These are kept so navigateToInvite can pass them on once the asynchronous reply arrives.
    this.userName = name;
    this.mobile = mobile;
    UserBean user = userModel.loadUserBean();
    // If any of the three is null, nothing is sent and no message is shown.
    if (community != null && user != null && house != null) {
      view.getInviteUser(community.getId(), user.getMobile(), house.getRelationID(), name, mobile,type);
    }
  }

  @Override public void navigateToInvite(String result) {
    view.toInviteActivity(userName,mobile,type);
  }
}
