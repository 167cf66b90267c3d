/*
 * Sets the two-way contract for the invite form: the view exposes setup, display and request
 * methods, and the presenter receives the user's actions.
 */
package thwy.cust.android.ui.RequestUser;

import thwy.cust.android.ui.Base.UiHost;

public interface RequestUserContract {
  interface ContractModule {

  }

  interface View2 extends UiHost {
    void initActionBar();

    void initListener();

    void setImOwnerImageResult(int resId);

    void setImTenementImageResult(int resId);

    void setTvVillageText(String text);

    void getInviteUser(String community, String usermobile, String relationId, String strName,
        String strMobile, int usertype);

    void toInviteActivity(String userName, String mobile, int state);
  }

  interface Presenter {
    void start();

    /**
     * 1 selects the owner image and 2 the llTenement image; any other value is stored but changes
     * no image.
     */
    void selectType(int state);

    void navigateToInvite(String result);

    void submitInvite(String name, String mobile);
  }
}
