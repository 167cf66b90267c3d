/*
 * Holds the report's images and validation for the view. Every image added goes into two parallel
 * lists, and each removal takes it out of both. validateAndUpload checks the community, ids and
 * reason, stores the report fields, then asks the view to upload the pending images.
 * onImagesUploaded joins those stored fields with the upload result for submitContent, so it
 * relies on a successful validateAndUpload having run first.
 */
package thwy.cust.android.ui.AccuseCommit;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class AccuseCommitPresenterImpl implements AccuseCommitContract.AccuseCommitPresenter {
    /**
     * Null until the first addImage; removeImage does nothing before then.
     */
    private List<String> displayImages;
    /**
     * Gets the same adds and removes as displayImages; only this list is read when uploading.
     */
    private List<String> pendingImages = new ArrayList<>();
    private AccuseCommitContract.AccuseCommitView view;
    private UserModel userModel;

    private String infoId, userId, reportReason;
    private int reportType, type;

    public AccuseCommitPresenterImpl(AccuseCommitContract.AccuseCommitView view) {
        this.view = view;
        userModel = new UserModel();
    }

    @Override
    public void init() {
        view.intiTitle();
        view.initListener();
        view.initRecyclerView();
    }

    @Override
    public void validateAndUpload(String infoId, int type, String userId, int reportType, String reportReason) {
        // A null community means none has been chosen yet, so nothing else is checked.
        CommunityBean community = userModel.loadCommunity();
        if (community == null) {
            view.showToast("请先选择小区");
            return;
        }
        if (CommonUtils.isBlank(infoId)) {
            view.showToast("数据错误");
            return;
        }
        if (CommonUtils.isBlank(userId)) {
            view.showToast("数据错误");
            return;
        }
        if (CommonUtils.isBlank(reportReason)) {
            view.showToast("请填写举报理由");
            return;
        }
        this.infoId = infoId;
        this.type = type;
        this.userId = userId;
        this.reportType = reportType;
        this.reportReason = reportReason;
        // A copy is uploaded, so later adds or removes do not change the list already passed to
        // the view.
        List<String> paths = new ArrayList<>(pendingImages);
        if (paths != null && paths.size() > 0) {
            view.uploadImage(community.getCommID(), paths);
        } else {
            // With no pending images only a prompt is shown, though the report fields above are
            // already stored.
            view.showToast("请至少选择一张图片");
        }
    }

    @Override
    public void onImagesUploaded(String images) {
        view.submitContent(infoId, type, userId, reportType, reportReason, images);
    }

    @Override
    public void onSubmitSuccess(String msg) {
        view.showToast("提交成功!");
        view.exit();
    }

    @Override
    public void onAddImageClick() {
        view.showImageSelectMethodView();
    }

    @Override
    public void removeImage(String path) {
        if (displayImages == null) {
            return;
        }
        // List.remove drops only the first entry equal to path from each list.
        pendingImages.remove(path);
        displayImages.remove(path);
        view.setImageList(displayImages);
    }

    @Override
    public void addImage(String path) {
        if (displayImages == null) {
            displayImages = new ArrayList<>();
        }
        pendingImages.add(path);
        displayImages.add(path);
        view.setImageList(displayImages);
    }

    @Override
    public void addImages(List<String> path) {
        // Each path goes through addImage, so the view gets refreshed once per path.
        for (String str : path) {
            addImage(str);
        }
    }

    @Override
    public void openCamera(int requestCode) {
        view.toCameraView(requestCode);
    }

    @Override
    public void openGallery(int requestCode) {
        view.toSelectView(requestCode);
    }
}
