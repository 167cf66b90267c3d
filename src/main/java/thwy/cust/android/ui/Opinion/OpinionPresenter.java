/*
 * Drives a feedback form. It collects the image paths the user picks, checks that the user is
 * logged in, that a community and a house are chosen and that the text is not blank, and hands all
 * network work to the view. submitOpinion loads the stored user, community and house into fields.
 * It then either asks the view to upload the images or calls onUploadSucceeded directly with an
 * empty string. onUploadSucceeded reads those same fields to send the form, so it must only run
 * after a submitOpinion that passed every check. onSubmitSucceeded shows the server message and
 * closes the screen.
 */
package thwy.cust.android.ui.Opinion;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class OpinionPresenter implements OpinionContract.Presenter {
    private OpinionContract.View2 view;

    private UserModel userModel;

    private UserBean user;

    //已选小区
    private CommunityBean community;

    //已选房号
    private HousesBean _house;

    /**
     * Created on the first appendImage and null until then, so removeImage does nothing before any
     * image has been added.
     */
    private List<String> imageList;


    @Inject
    public OpinionPresenter(OpinionContract.View2 view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void start() {
        view.initActionBar();
        view.initListener();
        view.initRecycleView();
    }

    @Override
    public void addImage() {
        view.showImageSelectMethodView();
    }

    @Override
    public void removeImage(String _addr) {
        if (null == imageList) {
            return;
        }
        selectedImagePaths.remove(_addr);
        imageList.remove(_addr);
        view.setImageList(imageList);
    }

    /**
     * Kept in step with imageList by appendImage and removeImage; submitOpinion uploads from this
     * list.
     */
    private List<String> selectedImagePaths = new ArrayList<>();

    @Override
    public void requestCapture(int requestCode) {
        view.toCameraView(requestCode);
    }

    @Override
    public void requestSelect(int requestCode) {
        view.toSelectView(requestCode);
    }

    @Override
    public void appendImage(String _image) {
        if (null == imageList)
            imageList = new ArrayList<>();
        selectedImagePaths.add(_image);
        imageList.add(_image);
        view.setImageList(imageList);
    }

    //建议内容
    private String opinion;

    @Override
    public void submitOpinion(String _opinion) {
        // These three are reloaded on every submit and kept in fields, because onUploadSucceeded
        // needs them after the upload returns.
        user = userModel.loadUserBean();
        community = userModel.loadCommunity();
        _house = userModel.loadHousesBean();
        if (null == user) {
            view.showMsg("登录过期,请从新登录");
            return;
        }
        if (null == community) {
            view.showMsg("请选择小区");
            return;
        }
        if (null == _house) {
            view.showMsg("请选择房屋");
            return;
        }
        if (CommonUtils.isBlank(_opinion)) {
            view.showMsg("请输入你的建议");
            return;
        }

        this.opinion = _opinion;

        // The paths go into a new list, so later append or remove calls do not change the list
        // handed to the upload.
        List<String> _paths = new ArrayList<>();
        _paths.addAll(selectedImagePaths);
        if (null != _paths && _paths.size() > 0) {
            view.uploadImage(community.getId(), _paths);
        } else {
            // With no images the form is sent at once, with an empty string in the image field.
            onUploadSucceeded("");
        }
    }

    @Override
    public void onUploadSucceeded(String msg) {
        Log.e("查看返回的图片", msg);
        // msg, the upload result, is sent as the image field together with the house's customer
        // and room ids.
        view.submit(user.getId(), community.getId(), opinion, _house.getCustID(),
                msg, _house.getRoomID());
    }

    @Override
    public void onSubmitSucceeded(String msg) {
        view.showMsg(msg);
        view.exit();
    }
}
