/*
 * Groups the three roles of the feedback screen: an empty Model, the Presenter that screen events
 * and results call into, and View2, the UI actions the presenter can ask for. Those actions run
 * from showing the picker and updating images to uploading, submitting and closing.
 * OpinionActivity implements View2 and OpinionModule implements Model.
 */
package thwy.cust.android.ui.Opinion;

import java.util.List;

import thwy.cust.android.ui.Base.UiHost;

public interface OpinionContract {
    interface Model {

    }

    interface Presenter {
        void start() ;
        void removeImage(String fileName);
        void requestCapture(int requestCode);
        void addImage();
        void appendImage(String fileName);
        void requestSelect(int requestCode);
        void submitOpinion(String textM);
        void onSubmitSucceeded(String uuid);
        void onUploadSucceeded(String msg);
    }

    interface View2 extends UiHost {
        void initActionBar();
        void initListener();
        void initRecycleView();
        void setImageList(List<String> imageList);
        void showImageSelectMethodView();
        void toCameraView(int requestCameraType);
        void toSelectView(int requestCameraType);
        void submit(String userId,
                    String communityId,
                    String consultContent,
                    String custId,
                    String images,
                    String roomId);//提交意见反馈
        void exit();//退出页面
        void uploadImage(String communityId,List<String> files);
    }
}
