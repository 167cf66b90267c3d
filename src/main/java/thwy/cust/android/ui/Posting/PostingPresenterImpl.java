/*
 * Drives the posting screen. It reads the selected community and user from UserModel, keeps the
 * list of chosen images and validates form input in two steps. submitBasic or submitDetails checks
 * the fields, splits the chosen images into remote URLs (kept in uploadedUrls) and local paths,
 * and asks the view to upload the local ones. submitMarket2 then joins the uploaded IDs after the
 * remote URLs and hands everything to the view. Because submitMarket2 reads the user, community
 * and form fields saved by the earlier step, it must run after a submit call has passed
 * validation.
 */
package thwy.cust.android.ui.Posting;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.bean.Community.NeighbourBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class PostingPresenterImpl implements PostingContract.PostingPresenter {
    private PostingContract.PostingView view;
    private UserModel userModel;
    /**
     * Created by the first addImage and null until then; removeImage treats null as nothing to
     * remove.
     */
    private List<String> imagePaths;
    /**
     * Kept in step with imagePaths by addImage and removeImage; the submit methods read this list
     * to decide what to upload.
     */
    private List<String> selectedImages = new ArrayList<>();

    private UserBean user;
    private CommunityBean community;

    /**
     * Remote images found by the last submit; each submit replaces it with a fresh list so entries
     * from an earlier attempt do not carry over.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    private String title;
    private String content;

    @Inject
    public PostingPresenterImpl(PostingContract.PostingView homeView, UserModel userModel) {
        this.view = homeView;
        this.userModel = userModel;
    }


    @Override
    public void initView() {
        view.initListener();
        view.initRecyclerView();
        community = userModel.loadCommunity();
        if (community == null) {
            view.showMsg("还没有选择小区，获取名称失败");
            return;
        }
        view.setCommunityName(community.getCommName());
    }

    @Override
    public void showImagePicker() {
        view.showImageSelectMethodView();
    }

    @Override
    public void removeImage(String file) {
        if (imagePaths == null) {
            return;
        }
        //需要移除的不一定是最后一个，所以以下remove只要删除查到的就行
        selectedImages.remove(file);

        // List.remove(Object) drops only the first equal entry, so a path added twice is still
        // listed once afterwards.
        imagePaths.remove(file);
        view.setImageList(imagePaths);
    }

    @Override
    public void openCamera(int requestCode) {
        view.toCameraView(requestCode);
    }

    @Override
    public void openSelect(int requestCode) {
        view.toSelectView(requestCode);
    }

    @Override
    public void addImage(String path) {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        selectedImages.add(path);
        imagePaths.add(path);
        view.setImageList(imagePaths);
    }

    @Override
    public void loadTypes() {
        community = userModel.loadCommunity();
        if (community == null) {
            view.showMsg("");
            return;
        }

        view.getTypes(community.getCorpID());

    }

    @Override
    public void loadDetails(String id) {
        user = userModel.loadUserBean();
        if (user == null) {
            view.showMsg("");
            return;
        }
        view.getDetailsInfo(id, user.getId());
    }

    @Override
    public void onCircleTypesLoaded(List<NeighbourBean> circleType) {
        // A null result becomes an empty list, so setCircleType never receives null.
        if (circleType == null) {
            circleType = new ArrayList<>();
        }
        view.setCircleType(circleType);
    }


    @Override
    public void submitBasic(String title, String content) {
        user = userModel.loadUserBean();
        community = userModel.loadCommunity();
        if (user == null) {
            view.showMsg("登录过期,请从新登录");
            return;
        }
        if (community == null) {
            view.showMsg("");
            return;
        }

        if (CommonUtils.isBlank(title)) {
            view.showMsg("");
            return;
        }
        if (CommonUtils.isBlank(content)) {
            view.showMsg("");
            return;
        }
        this.title = title;
        this.content = content;

        List<String> stringList = new ArrayList<>();
        uploadedUrls = new ArrayList<>();
        // A post with no images at all is rejected here, before any upload starts.
        if (selectedImages == null || selectedImages.size() <= 0) {
            view.showMsg("");
            return;
        } else {
            for (int i = 0; i < selectedImages.size(); i++) {
                // Entries starting with http: or https: are already on a server and go straight to
                // uploadedUrls; anything else is a local path to upload. For example, one https:
                // entry and one local file path put one item in each list.
                if (selectedImages.get(i).startsWith("http:") || selectedImages.get(i).startsWith("https:")) {
                    uploadedUrls.add(selectedImages.get(i));
                } else {
                    stringList.add(selectedImages.get(i));
                }
            }
        }
        // Unlike submitDetails, this always requests an upload, even when every image is remote
        // and the list of local paths is empty.
        view.uploadImage(community.getCommID(), stringList);
    }

    @Override
    public void submitDetails(String title, String content, String type, String amount, String remark, String phone, String unit, String company) {
        user = userModel.loadUserBean();
        community = userModel.loadCommunity();
        if (user == null) {
            view.showMsg("登录过期,请从新登录");
            return;
        }
        if (community == null) {
            view.showMsg("");
            return;
        }

        // Checks run in order and stop at the first failure, so each attempt shows at most one
        // message.
        if (CommonUtils.isBlank(title)) {
            view.showMsg("");
            return;
        }

        if (CommonUtils.isBlank(content)) {
            view.showMsg("");
            return;
        }

        if (CommonUtils.isBlank(unit)) {
            view.showMsg("");
            return;
        }
        if (CommonUtils.isBlank(company)) {
            view.showMsg("请填写销售公司/个人");
            return;
        }
        if (CommonUtils.isBlank(amount)) {
            view.showMsg("");
            return;
        }
        if (CommonUtils.isBlank(remark)) {
            // A blank price is sent as 0, which the lists show as negotiable (Integer.parseInt in
            // submitMarket throws on "").
            this.remark = "0";
        } else {
            this.remark = remark;
        }
        // A blank phone falls back to the logged-in user's mobile number.
        if (CommonUtils.isBlank(phone)) {
            this.phone = user.getMobile();
        } else {
            this.phone = phone;
        }
        // These fields carry the form to submitMarket2, which runs only after the asynchronous
        // upload reports back.
        this.unit = unit;
        this.type = type;
        this.amount = amount;
        this.title = title;
        this.content = content;
        this.company = company;

        //本地选择的图片路径
        List<String> stringList = new ArrayList<>();
        uploadedUrls = new ArrayList<>();
        if (selectedImages == null || selectedImages.size() <= 0) {
            view.showMsg("");
            return;
        } else {
            for (int i = 0; i < selectedImages.size(); i++) {
                //已从服务器下载的图片url
                if (selectedImages.get(i).startsWith("http:") || selectedImages.get(i).startsWith("https:")) {
                    uploadedUrls.add(selectedImages.get(i));
                } else {
                    stringList.add(selectedImages.get(i));
                }
            }
            // When every chosen image is remote there is nothing to upload, so submission
            // continues at once with no uploaded IDs.
            if (stringList!=null&&stringList.size() > 0) {
                view.uploadImage(community.getCommID(), stringList);
            } else {
                submitMarket2("");
            }
        }
    }

    @Override
    public void onSubmitSuccess(String data) {
        view.showMsg("");
        view.exit();
    }

    @Override
    public void submitMarket2(String ids) {

        Log.e("查看返回的图片", ids);
        // Remote URLs are joined with commas and the uploaded IDs are appended after one more
        // comma; with no remote URLs the IDs are used alone. For example, URLs a and b with ids
        // "c" give "a,b,c", and no URLs with ids "c" give "c".
        String images =joinImages(uploadedUrls);
        if (!CommonUtils.isBlank(images)) {
            images = images + ","+ids;
        }else {
            images = ids;
        }

        Log.e("要上传的图片", images);
        view.submitMarket(community.getId(), title, content, images, user.getId(),
                remark, amount, phone, type, unit, company);
    }

    @Override
    public void addImages(List<String> path) {
        // Each path goes through addImage, so the view's image list is refreshed once per path.
        for (String s : path) {
            addImage(s);
        }

    }

    /**
     * Returns null for a null list and an empty string for an empty one. The flag puts a comma
     * before every element except the first, so a, b becomes "a,b".
     */
    public String joinImages(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder стрингбулдер = new StringBuilder();
        boolean ифФёрст = false;
        for (String ель : list) {
            if (ифФёрст) {
                стрингбулдер.append(",");
            } else {
                ифФёрст = true;
            }
            стрингбулдер.append(ель);
        }
        return стрингбулдер.toString();
    }

    /**
     * Form values saved by submitDetails for submitMarket2. remark is never blank here, because a
     * blank input is stored as "0".
     */
    private String type;
    private String remark;
    private String amount;
    private String unit;
    private String phone;
    private String company;
}
