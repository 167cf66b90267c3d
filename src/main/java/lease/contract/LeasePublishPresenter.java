/*
 * Declares the presenter of a publish-listing form: switching between two listing types, picking a
 * city, adding and removing images, submitting the form and handing it on for sending.
 */
package lease.contract;

import java.util.List;

public interface LeasePublishPresenter {

    void init();
    void switchType(int type);
    void selectCity();
    void submit(String userName, String sex, String city, String detailAddress, String mobile);
    void onSubmitSuccess(String infoNo);
    void openSendHistory();
    void removeImage(String image);
    void showImagePicker();
    void openCamera(int requestCode);
    void openAlbum(int requestCode);
    void addImage(String path);
    void addImages(List<String> imageList);
    void doSend(String infoNo);
}
