/*
 * Lists what the lease detail screen must give its presenter: banner and title bar setup, a fetch
 * of one lease by id, a setter for each shown text field, and actions to show a message, dial a
 * number or open a photo URL.
 */
package lease.contract;

public interface LeaseDetailView {
    void initConvenientBanner();

    void initTitleBar();

    void setBannerData(String[] url);

    void getLeaseDetail(String leaseId);

    void setTvInstance(String instance);

    void showMsg(String msg);

    void callMobile(String mobile);

    void setTvTime(String time);

    void setTvHouseTitleText(String text);

    void setTvAmount(String amount);

    void setTvMobile(String mobile);

    void setTvHouseType(String houseType);

    void setTvHouseSize(String houseSize);

    void setTvCityName(String cityName);

    void setTvCommName(String commName);

    void setTvAddress(String address);

    void setTvOrientation(String orientation);

    void setFloors(String floor);

    void setTvDecorate(String renovation);

    void setBuildType(String buildingType);

    void setTvDescribe(String description);

    void toPhotoView(String url);

}
