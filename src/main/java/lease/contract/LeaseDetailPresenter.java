/*
 * Declares the lease detail presenter's steps: setup, loading a lease from an Intent, dialing,
 * photo clicks and filling in a detail bean.
 */
package lease.contract;

import android.content.Intent;

import thwy.cust.android.bean.Lease.LeaseHouseDetailBean;

public interface LeaseDetailPresenter {
    void init();
    void loadLease(Intent intent);
    void callPhone(String mobile);
    void onPhotoClick(int position);
    void showDetail(LeaseHouseDetailBean leaseHouseDetailBean);
}
