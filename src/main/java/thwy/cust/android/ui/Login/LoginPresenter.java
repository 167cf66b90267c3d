/*
 * Login logic between LoginActivity and UserModel. start wires the listeners and fills in the
 * saved phone. login validates before asking the view to send the request, and onLoginSuccess
 * parses the reply, saves the user, its community and the phone, then opens the main screen. The
 * register and forgotten-password clicks map to modes 1 and 2.
 */
package thwy.cust.android.ui.Login;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.app.AppPreferences;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.View2 view;
    private UserModel userModel;

    @Inject
    public LoginPresenter(LoginContract.View2 view, UserModel model) {
        this.view = view;
        this.userModel = model;
    }

    @Override
    public void start() {
        view.initListener();
        view.setPhone(AppPreferences.getInstance().getMobile());
    }

    @Override
    public void login(String mobile, String password) {
        // An empty phone or password is refused here, with UserModel's message.
        String msg = userModel.validation(mobile, password);
        if (msg != null) {
            view.showMsg(msg);
            return;
        }
        view.login(mobile, password);
    }

    @Override
    public void onLoginSuccess(String mobile, String data) {
        // data is a list holding the user, whose Community is the user's community.
        List<UserBean> users;
        // When the reply does not parse, or holds no user, the raw text is shown and nothing is
        // saved.
        try {
            users = new Gson().fromJson(data, new TypeToken<List<UserBean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            view.showMsg(data);
            return;
        }
        if (users == null || users.isEmpty()) {
            view.showMsg(data);
            return;
        }
        UserBean user = users.get(0);
        // The user table binds Id, Mobile and NickName as NOT NULL.
        if (user.getId() == null) {
            user.setId("");
        }
        // A reply without Mobile takes the phone the user typed.
        if (user.getMobile() == null) {
            user.setMobile(mobile);
        }
        if (user.getNickName() == null) {
            user.setNickName("");
        }
        userModel.saveUserBean(user);
        // The community is written only when the reply carries one.
        if (user.getCommunity() != null) {
            userModel.saveCommunityBean(user.getCommunity());
        }
        // The phone is kept so that start fills it in on the next visit.
        AppPreferences.getInstance().setMobile(mobile);
        view.toMainActivity();
    }

    @Override
    public void onRegisterClick() {
        view.toRegisterActivity(1);
    }

    @Override
    public void onForgetPasswordClick() {
        view.toRegisterActivity(2);
    }
}
