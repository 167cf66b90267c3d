/*
 * Drives the door-check screen through DoorCheckView. init has the view set up its action bar and
 * listeners, and the two state methods switch the screen between a verifying look and a failed
 * look. None of these methods reads any field except view, so they can be called in any order
 * after construction.
 */
package app.opendoor.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.opendoor.contract.DoorCheckPresenter;
import app.opendoor.view.DoorCheckView;
import thwy.cust.android.R;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.DoorService;

public class DoorCheckPresenterImpl implements DoorCheckPresenter {

    private DoorCheckView view;
    private DoorService doorService;
    private List<DoorService.AccessRecord> accessRecords;

    private UserModel userModel;

    public DoorCheckPresenterImpl(DoorCheckView view) {
        this.view = view;
        this.accessRecords = new ArrayList<>();
        this.userModel = new UserModel();
    }

    @Override
    public void init() {
        view.initActionBar();
        view.initListener();
    }

    @Override
    public void showVerifying() {
        // Verifying state: flWater shown, retry hidden, and the title and hint both use black_4c,
        // with the hint asking the user to move close to the community door.
        view.flWaterVisible(View.VISIBLE);
        view.tvRetryVisible(View.GONE);
        view.tvTitleText("手机开门效验中");
        view.tvTitleColor(R.color.black_4c);
        view.tvHintText("请靠近小区门禁");
        view.tvHintColor(R.color.black_4c);
    }

    @Override
    public void showFailed() {
        // Failed state is the reverse of showVerifying: flWater hidden, retry shown, and both
        // texts turn red_d83538, with the hint asking the user to approach the gate or door and
        // tap retry.
        view.flWaterVisible(View.GONE);
        view.tvRetryVisible(View.VISIBLE);
        view.tvTitleText("失败了");
        view.tvTitleColor(R.color.red_d83538);
        view.tvHintText("请靠近小区入口道闸或门禁，并点击重试");
        view.tvHintColor(R.color.red_d83538);
    }
}
