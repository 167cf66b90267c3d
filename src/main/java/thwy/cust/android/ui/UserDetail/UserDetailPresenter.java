/*
 * Presenter for a user-detail screen. It drives the View2 interface, reads the stored user through
 * UserModel, and keeps an editable copy of nickname, sex, email and mobile in its fields.
 * applyUserInfo fills those fields and the widgets from the first element of a JSON array.
 * openEditPage records which field the dialog edits, so it must run before changeName. changeName
 * and changeSex send all four values back through setUserName. The remaining methods forward
 * navigation requests to the view.
 */
package thwy.cust.android.ui.UserDetail;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.bean.User.UserDetailBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

/**
 * 用户详情Presenter
 */

public class UserDetailPresenter implements UserDetailContract.Presenter {
    private UserDetailContract.View2 view;
    private UserModel userModel;
    /**
     * Target of the next changeName call: 1 means nickname and 3 means email. It is set only by
     * openEditPage.
     */
    private int dialogType;
    /**
     * These four fields hold the values from the last applyUserInfo or edit. They stay null or 0
     * until applyUserInfo finds an element.
     */
    private String nickName;
    private int sex;
    private String email;
    private String mobile;

    @Inject
    UserDetailPresenter(UserDetailContract.View2 view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void loadUserInfo() {
        // The title bar, listeners and drawables are set up before refreshView pushes data into
        // the view.
        view.initTitleBar();
        view.initListener();
        view.initDrawable();
        refreshView();
    }

    @Override
    public void applyUserInfo(String result) {
        Gson gson = new Gson();
        // Gson returns null for empty input, and that null is replaced by an empty list below.
        // Malformed JSON throws out of this method.
        List<UserDetailBean> userBean = gson.fromJson(result, new TypeToken<List<UserDetailBean>>() {
        }.getType());
        if (userBean == null) userBean = new ArrayList<>();
        // Only the first element is used. An empty array leaves both the fields and the widgets
        // unchanged.
        if (userBean.size() > 0) {
            nickName = userBean.get(0).getNickName();
            sex = userBean.get(0).getSex();
            email = userBean.get(0).getEmail();
            mobile = userBean.get(0).getMobile();
            // A blank picture URL falls back to the bundled default head image.
            if (CommonUtils.isBlank(userBean.get(0).getUserPic())) view.setCivheadErro(R.mipmap.my_head);
            else view.setCivhead(userBean.get(0).getUserPic());
            view.setTvUsernameText(CommonUtils.isBlank(userBean.get(0).getNickName()) ? "" : userBean.get(0).getNickName());
            view.setTvSexText(userBean.get(0).getSex() == 0 ? "" : "");
            view.setTvEmailText(CommonUtils.isBlank(userBean.get(0).getEmail()) ? "" : userBean.get(0).getEmail());
            view.setTvMobileText(CommonUtils.isBlank(userBean.get(0).getMobile()) ? "" : userBean.get(0).getMobile());
        }
    }

    @Override
    public void showAvatarSourceDialog() {
        view.showImageSelectMethodView();
    }

    @Override
    public void takePhoto(int width) {
        view.toCameraView(width);
    }

    @Override
    public void selectPhoto(int width) {
        view.toSelectView(width);
    }

    @Override
    public void cropAvatar(String picPath) {
        view.toClipHeadActivity(picPath);
    }

    @Override
    public void refreshView() {
        // With no stored user the method returns without touching the view. Otherwise only the
        // mobile number is handed on.
        UserBean user = userModel.loadUserBean();
        if (user == null) return;
        view.initUserInfo(user.getMobile());
    }

    @Override
    public void showAvatar(String url) {
        // A blank URL is ignored, so the current avatar stays.
        if (!CommonUtils.isBlank(url)) view.setCivhead(url);
    }

    @Override
    public void openEditPage(int type) {
        // The type is stored before the dialog opens so the later changeName knows which field the
        // entered text replaces.
        dialogType = type;
        String str = "";
        // 1: 昵称, 3: 邮箱
        switch (type) {
            case 1:
                str = "";
                break;
            case 3:
                str = "";
                break;
        }
        view.showDialog(str);
    }

    @Override
    public void requestSexDialog() {
        view.showDialogSex();
    }

    @Override
    public void changeName(String name) {
        // Any type other than 1 or 3 changes no field, but setUserName is still called.
        switch (dialogType) {
            case 1:
                nickName = name;
                break;
            case 3:
                email = name;
                break;
        }
        // All four values are sent, including the ones not edited. For example, after an email
        // edit with nickname Tom, the call is setUserName(mobile, Tom, sex, newEmail).
        view.setUserName(mobile, nickName, sex, email);
    }

    @Override
    public void changeSex(int i) {
        sex = i;
        view.setTvSexText(sex == 0 ? "" : "");
        view.setUserName(mobile, nickName, sex, email);
    }

    @Override
    public void refreshUserInfo() {
        // Only the name and email widgets are redrawn. A null or blank value shows as empty text.
        view.setTvUsernameText(CommonUtils.isBlank(nickName) ? "" : nickName);
        view.setTvEmailText(CommonUtils.isBlank(email) ? "" : email);
    }

    @Override
    public void openChangePassword() {
        view.toRegisterActivity();
    }

    @Override
    public void openDeleteAccount() {
        view.toCleanActivity();
    }
}
