/*
 * Runs the publish-listing form, holding the chosen listing type, the community and user loaded
 * once at construction, and the picked image paths. submit saves and validates the form, then
 * either hands the images to the view for upload or calls doSend, which builds the final send call
 * from the saved fields. Adding or removing an image updates two lists in step and pushes the
 * displayed one back to the view.
 */
package lease.presenter;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import lease.contract.LeasePublishPresenter;
import lease.contract.LeasePublishView;
import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class LeasePublishPresenterImpl implements LeasePublishPresenter {

    /**
     * Either "租售" or "转让"; set by switchType and passed as the leaseType of the send call.
     */
    private String leaseType;
    private LeasePublishView view;
    private UserModel userModel;
    private List<String> selectedImages;
    /**
     * selectedImages exists from construction, while imageList stays null until the first
     * addImage; both receive the same paths.
     */
    private List<String> imageList;
    private CommunityBean community;
    private UserBean user;

    private String name, detailAddress, phone, sex, city;

    public LeasePublishPresenterImpl(LeasePublishView view) {
        this.view = view;
        leaseType = "租售";
        userModel = new UserModel();
        selectedImages = new ArrayList<>();
        community = userModel.loadCommunity();
        user = userModel.loadUserBean();
    }

    @Override
    public void init() {
        view.initTitleBar();
        view.initListener();
        view.initRecycleView();
    }

    @Override
    public void switchType(int type) {
        // 0 selects the rent tab; any other value selects the transfer tab, swapping the two tabs'
        // colours and backgrounds.
        if (type == 0) {
            view.setTvRentTextColor(R.color.white_ff);
            view.setTvRentBackground(R.drawable.btn_aika_left_select);

            view.setTvBuyTextColor(R.color.black_00);
            view.setTvBuyBackground(R.drawable.btn_aika_right_unselect);

            leaseType = "租售";
        } else {
            view.setTvRentTextColor(R.color.black_00);
            view.setTvRentBackground(R.drawable.btn_aika_left_unselect);

            view.setTvBuyTextColor(R.color.white_ff);
            view.setTvBuyBackground(R.drawable.btn_aika_right_select);

            leaseType = "转让";
        }
    }

    @Override
    public void selectCity() {
        view.selectCity();
    }

    @Override
    public void submit(String userName, String sex, String city, String detailAddress, String mobile) {
        // Saved before validation because doSend, which takes only the pictures, reads the form
        // values from these fields.
        this.name = userName;
        this.sex = sex;
        this.city = city;
        this.detailAddress = detailAddress;
        this.phone = mobile;

        if (CommonUtils.isBlank(userName)) {
            view.showMsg("姓名不能空");
            return;
        }
        // A city equal to "请选择" is rejected the same as a blank one.
        if (CommonUtils.isBlank(city) || "请选择".equals(city)) {
            view.showMsg("请选择所在城市");
            return;
        }
        if (CommonUtils.isBlank(mobile)) {
            view.showMsg("联系电话不能为空");
            return;
        }

        // community and user were loaded once in the constructor; these checks guard doSend, which
        // dereferences both.
        if (community == null) {
            view.showMsg("当前小区为空");
            return;
        }
        if (user == null) {
            view.showMsg("请先登录");
            return;
        }

        // With images, the view uploads them under the community's id; without, doSend goes out
        // with an empty pictures argument unless the build check below demands an image.
        if (selectedImages!=null&&selectedImages.size()>0) {
            view.uploadImage(community.getId(),selectedImages);
        } else {
            // Builds of this version type require at least one image
            if (App.getApplication().getString(R.string.VERSION_TYPE).startsWith("zhangtai")) {
                view.showMsg("请添加图片");
            } else {
                doSend("");
            }
        }
    }

    @Override
    public void onSubmitSuccess(String infoNo) {
        view.showMsg("提交成功，请保持电话畅通，经纪人稍后将会联系您");
        view.exit();
    }

    @Override
    public void openSendHistory() {
        view.toSendHistory();
    }

    @Override
    public void removeImage(String image) {
        // Nothing can be removed before the first addImage creates imageList. List.remove drops
        // only the first equal path, so a path added twice stays once.
        if (imageList == null) return;
        imageList.remove(image);
        selectedImages.remove(image);
        view.setImageList(imageList);
    }

    @Override
    public void showImagePicker() {
        view.showImageSelect();
    }

    @Override
    public void openCamera(int requestCode) {
        view.toCameraView(requestCode);
    }

    @Override
    public void openAlbum(int requestCode) {
        view.toSelectView(requestCode);
    }

    @Override
    public void addImage(String path) {
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        Log.e("新增的图片",path);
        selectedImages.add(path);
        imageList.add(path);
        view.setImageList(imageList);
    }

    @Override
    public void addImages(List<String> imageList) {
        // The parameter hides the imageList field; each path goes through addImage, so the view is
        // refreshed once per path.
        for (String url : imageList) {
            addImage(url);
        }
    }

    @Override
    public void doSend(String pictures) {
        // Uses the values saved by the last submit; reached after submit's checks, community and
        // user are non-null.
        view.send(community.getId(),user.getId(), leaseType, name, sex, city, detailAddress, phone,pictures);
    }
}
