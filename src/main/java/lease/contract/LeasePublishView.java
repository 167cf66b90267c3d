/*
 * Lists what the publish form screen does for its presenter on top of UiHost: style the two type
 * tabs, show the chosen city and picked images, open camera or album with a request code, upload
 * images for a community, and send the whole form.
 */
package lease.contract;

import java.util.List;

import thwy.cust.android.ui.Base.UiHost;

public interface LeasePublishView extends UiHost{
    void initTitleBar();
    void initListener();
    void initRecycleView();

    void setTvRentTextColor(int color_ff);

    void setTvRentBackground(int drawable);

    void setTvBuyTextColor(int color_ff);

    void setTvBuyBackground(int drawable);

    void selectCity();

    void setTvCity(String province);

    void send(String community,String userId,String leaseType,String userName,String sex,String city,String detailAddress,String mobile,String pictures);

    void toSendHistory();

    void setImageList(List<String> imageList);

    void exit();

    void showImageSelect();

    void uploadImage(String communityId, List<String> imgList);

    void toCameraView(int requestCode);

    void toSelectView(int requestCode);



}
