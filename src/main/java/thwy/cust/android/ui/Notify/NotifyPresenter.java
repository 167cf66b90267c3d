/*
 * Holds the notification settings for the screen. start() loads the community and stored
 * NotifyBean from UserModel and pushes them to the view. After that, switch changes are written
 * into editedSettings until save() stores it. editedSettings is the loaded bean itself when one
 * exists, and otherwise the blank bean made in the constructor. start() must therefore run before
 * any edits for them to build on the stored values.
 */
package thwy.cust.android.ui.Notify;

import android.view.View;

import javax.inject.Inject;

import thwy.cust.android.app.App;
import thwy.cust.android.bean.NotifyBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class NotifyPresenter implements NotifyContract.Presenter {
    private NotifyContract.View2 view;
    private String communityId;
    private UserModel userModel;
    private CommunityBean community;
    private NotifyBean settings;
    private NotifyBean editedSettings;

    @Inject
    public NotifyPresenter(NotifyContract.View2 view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
        this.communityId = "";
        // Without stored settings, edits start from a new bean.
        editedSettings = new NotifyBean();
    }

    @Override
    public void start() {
        view.initTitleBar();
        community = userModel.loadCommunity();
        settings = userModel.loadNotifyBean();
        // Edits start from the loaded settings, so a switch the user leaves alone keeps its
        // stored value.
        if (settings != null) {
            editedSettings = settings;
        }
        applySettings();
    }

    private void applySettings() {
        if (community != null) {
            communityId = community.getCommID();
        }
        // Listeners are attached before the switches are set, so each setChecked that changes a
        // switch fires its listener. The stored state is sent to JPush again and echoed into
        // editedSettings. For example, stored news=true turns switchNews on, which re-adds its tag
        // and calls onSettingChanged(true, 1).
        view.initListener(communityId);
        if (settings != null) {
            view.setNewsCheckd(settings.getNews());
            view.setNotifyCheckd(settings.getNotify());
            view.setManagerCheckd(settings.getManager());
            view.setHouseCheckd(settings.getHouse());
            view.setCallerCheckd(settings.getCaller());
        }
        // The tag-query button appears only when the application reports itself debuggable.
        if (CommonUtils.isDebuggable(App.getApplication())) {
            view.setTvRightVisible(View.VISIBLE);
        } else {
            view.setTvRightVisible(View.GONE);
        }
    }

    @Override
    public void onSettingChanged(boolean adopt, int toWhat) {
        // Codes map to fields: 0 manager, 1 news, 2 notify, 4 house, 5 caller, 6 community. Code 3
        // and any other value change nothing.
        switch (toWhat) {
            case 0:
                editedSettings.setManager(adopt);
                break;
            case 1:
                editedSettings.setNews(adopt);
                break;
            case 2:
                editedSettings.setNotify(adopt);
                break;
            case 4:
                editedSettings.setHouse(adopt);
                break;
            case 5:
                editedSettings.setCaller(adopt);
                break;
            case 6:
                editedSettings.setCommunity(adopt);
                break;
        }
    }

    @Override
    public void save() {
        // Stores the edited bean even if nothing changed. If start() found no stored settings,
        // this is the constructor's new bean plus whatever switches were edited.
        userModel.saveNotifyBean(editedSettings);
    }

    @Override
    public void showTags() {
        view.requestPushTags();
    }
}
