/*
 * Defines the two-way contract for the report screen. The view side exposes the screen setup,
 * pickers, image list, network requests and exit. The presenter side receives user actions and
 * request results and chooses the next view call.
 */
package thwy.cust.android.ui.AccuseCommit;

import java.util.List;

public interface AccuseCommitContract {

    interface AccuseCommitView {

        void showToast(String msg);

        /**
         * commId is the selected community's id, supplied by the presenter.
         */
        void uploadImage(String commId, List<String> paths);

        void showDialog();

        void submitContent(String infoId, int type, String userId, int reportType, String reportContent, String images);

        void showImageSelectMethodView();

        void toCameraView(int requestCode);

        void toSelectView(int requestCode);

        void setImageList(List<String> paths);

        void exit();

        void intiTitle();

        void initListener();

        void initRecyclerView();

    }

    interface AccuseCommitPresenter {

        void init();

        void validateAndUpload(String infoId, int type, String userId, int reportType, String reportContent);

        /**
         * Receives the string result of the image upload, or an empty string when the user
         * confirms submitting without images.
         */
        void onImagesUploaded(String imageIds);

        void onSubmitSuccess(String msg);

        void onAddImageClick();

        void removeImage(String path);

        void addImage(String path);

        void addImages(List<String> path);

        void openCamera(int requestCode);

        void openGallery(int requestCode);

    }
}
