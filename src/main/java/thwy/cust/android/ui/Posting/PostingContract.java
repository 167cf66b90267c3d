/*
 * Defines what the posting screen and its presenter may call on each other. The view side holds UI
 * operations and network calls: type lists, detail loading, image upload and market submission.
 * The presenter side takes user actions and the callbacks the view reports back. The empty marker
 * interface is implemented by the screen's Dagger module.
 */
package thwy.cust.android.ui.Posting;

import java.util.List;

import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.ui.Base.UiHost;

public interface PostingContract {
    interface PostingMarker{

    }
    interface PostingView extends UiHost {
        void initRecyclerView();

        void getTypes(String id);

        void exit();

        void setCommunityName(String communityName);

        void getDetailsInfo(String caId, String uId);

        void setCircleType(List<NeighbourBean> types);

        void submit(String title, String content, String contactNumber, String name,String address);

        void initListener();

        void showImageSelectMethodView();


        /**
         * open the image selection view
         */
        void toSelectView(int requestCode);

        void toCameraView(int requestCode);

        void setImageList(List<String> imagesFiles);

        /**
         * In the presenter's calls, the first argument is the community's CommID and the list
         * holds only local paths.
         */
        void uploadImage(String type,List<String> paths);

        void submitMarket(String userId, String content, String title, String images,
                          String caId, String deadline, String amount,String date,String time,String unit,String msgBoard);

        void showDialog();
    }

    interface PostingPresenter {
        void initView();

        void showImagePicker();

        void removeImage(String file);

        void openCamera(int requestCode);

        void openSelect(int requestCode);

        void addImage(String path);

        void loadTypes();

        void loadDetails(String id);

        void onCircleTypesLoaded(List<NeighbourBean> circleType);

        void submitBasic(String title, String content);

        void submitDetails(String title, String content, String type, String amount, String remark, String phone, String unit, String company);

        void onSubmitSuccess(String data);

        /**
         * Receives the comma-separated result of an image upload, or an empty string when nothing
         * needed uploading. The implementation appends it after the already remote URLs before
         * submitting.
         */
        void submitMarket2(String ids);

        void addImages(List<String> path);
    }
}
