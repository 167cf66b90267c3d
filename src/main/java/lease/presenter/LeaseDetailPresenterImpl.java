/*
 * Drives the lease detail screen: loadLease reads a lease id from the Intent and asks the view to
 * fetch it, and showDetail later formats the fetched bean into the view's fields. The image URLs
 * split in showDetail are kept so onPhotoClick can open the tapped one.
 */
package lease.presenter;

import android.content.Intent;

import lease.contract.LeaseDetailPresenter;
import lease.contract.LeaseDetailView;
import thwy.cust.android.bean.Lease.LeaseHouseDetailBean;
import thwy.cust.android.utils.CommonUtils;

public class LeaseDetailPresenterImpl implements LeaseDetailPresenter {

    private LeaseDetailView view;
    private String[] images;

    public LeaseDetailPresenterImpl(LeaseDetailView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.initConvenientBanner();
        view.initTitleBar();
    }

    @Override
    public void loadLease(Intent intent) {
        if (intent == null) {
            view.showMsg("数据错误");
            return;
        }
        String leaseId = intent.getStringExtra("LeaseId");
        // A missing or blank "LeaseId" extra gets the same error message as a null Intent, and no
        // fetch is made.
        if (CommonUtils.isBlank(leaseId)) {
            view.showMsg("数据错误");
        } else {
            view.getLeaseDetail(leaseId);
        }
    }

    @Override
    public void callPhone(String mobile) {
        if (CommonUtils.isBlank(mobile)) {
            view.showMsg("电话号码不存在");
        } else {
            // Only the length is checked: a 10-digit number gets the message, while any
            // 11-character string is passed to callMobile.
            if (mobile.length() != 11) {
                view.showMsg("电话号码不是有效的11位移动号码,无法自动拨打");
            } else {
                view.callMobile(mobile);
            }
        }
    }

    @Override
    public void showDetail(LeaseHouseDetailBean bean) {
        if (bean == null) return;

        // A comma-separated img such as "a.jpg,b.jpg" becomes two URLs; a blank one becomes a
        // one-element array so the banner still gets an entry.
        images = (CommonUtils.isBlank(bean.getImg())) ?new String[]{""}:bean.getImg().split(",");
        view.setBannerData(images);

        view.setTvHouseTitleText(bean.getTitle());
        // A bussType of "租售" shows the monthly rent with 元/月; any other type shows the total
        // amount with 元/套.
        if (bean.getBussType().equals("租售")) {
            view.setTvAmount(bean.getRent() + "元/月");
        } else {
            view.setTvAmount(bean.getAmount() + "元/套");
        }
        view.setTvMobile(bean.getMobile());
        view.setTvTime(CommonUtils.isBlank(bean.getPubDate())?"":bean.getPubDate());
        view.setTvHouseType(bean.getHouseType());
        view.setTvHouseSize(bean.getBuildArea()+"㎡");
        view.setTvCityName("[" + bean.getProvince() + "/" + bean.getCity() + "]");
        view.setTvCommName(bean.getCommName());
        view.setTvAddress("项目位置：" + bean.getAddress());
        view.setTvOrientation(bean.getOrientation());
        view.setFloors(bean.getFloor()+"层");
        view.setTvDecorate(bean.getRenovation());
        view.setBuildType(bean.getBuildingType());
        view.setTvDescribe(bean.getDescription());

    }

    @Override
    public void onPhotoClick(int position) {
        // position must fall inside the images array built by the last showDetail call.
        view.toPhotoView(images[position]);
    }


}
